package app.pageitems

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

/**
 * Passes the injected ProgressBarPageItem provider to PageItemBuilder, which produces the items.
 */
class FragmentPageItemFactory2 @Inject constructor(
    pageItemProvider: Provider<ProgressBarPageItem>
) : PageItemBuilder<FragmentPageItemFactory2, ProgressBarPageItem>(pageItemProvider)
