/*
 * Builder that obtains PageItem instances through the injected Provider.
 */
package pageitems

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class PageItemAdapter @Inject constructor(pageItemProvider: Provider<PageItem>) : PageItemBuilder<PageItemAdapter, PageItem>(pageItemProvider)
