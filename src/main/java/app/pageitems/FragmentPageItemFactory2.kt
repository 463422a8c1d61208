package app.pageitems

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

/**
 * Passes the injected FragmentPageItem2 provider to PageItemBuilder, which produces the items.
 */
class FragmentPageItemFactory2 @Inject constructor(
    pageItemProvider: Provider<FragmentPageItem2>
) : PageItemBuilder<FragmentPageItemFactory2, FragmentPageItem2>(pageItemProvider)
