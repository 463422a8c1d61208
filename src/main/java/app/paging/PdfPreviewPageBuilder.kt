package app.paging

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

/**
 * Passes itself as PageItemBuilder's first type argument, with a PdfPreviewPage provider.
 */
class PdfPreviewPageBuilder @Inject constructor(pageItemProvider: Provider<PdfPreviewPage>) :
    PageItemBuilder<PdfPreviewPageBuilder, PdfPreviewPage>(pageItemProvider)
