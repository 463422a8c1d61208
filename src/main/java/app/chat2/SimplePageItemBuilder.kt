/*
 * Builder for SimplePageItem that adds no options of its own beyond PageItemBuilder.
 */
package app.chat2

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class SimplePageItemBuilder @Inject constructor(pageItemProvider: Provider<SimplePageItem>) :
    PageItemBuilder<SimplePageItemBuilder, SimplePageItem>(pageItemProvider)
