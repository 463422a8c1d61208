/*
 * Injectable PageItemBuilder for ListPageItem pages, passing the injected Provider to its base
 * class.
 */
package app.pages

import javax.inject.Inject
import javax.inject.Provider

class ListPageItemFactory @Inject constructor(
    pageItemProvider: Provider<ListPageItem>
) : PageItemBuilder<ListPageItemFactory, ListPageItem>(pageItemProvider)
