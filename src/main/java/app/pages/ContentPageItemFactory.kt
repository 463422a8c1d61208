/*
 * Injectable PageItemBuilder for ContentPageItem pages, passing the injected Provider to its base
 * class.
 */
package app.pages

import javax.inject.Inject
import javax.inject.Provider

class ContentPageItemFactory @Inject constructor(
    pageItemProvider: Provider<ContentPageItem>
) : PageItemBuilder<ContentPageItemFactory, ContentPageItem>(pageItemProvider)
