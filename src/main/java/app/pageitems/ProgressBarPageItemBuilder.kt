package app.pageitems

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

/**
 * Passes the injected ProgressBarPageItem provider to PageItemBuilder, which produces the items.
 */
class ProgressBarPageItemBuilder @Inject constructor(
    pageItemProvider: Provider<ProgressBarPageItem>
) : PageItemBuilder<ProgressBarPageItemBuilder, ProgressBarPageItem>(pageItemProvider)
