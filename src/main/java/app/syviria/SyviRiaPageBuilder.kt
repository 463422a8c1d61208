/*
 * Builds SyviRiaPage instances through the provider-based base builder, then copies the id given
 * to withSyviRiaId onto the page. Without that call, the page's id stays null.
 */
package app.syviria

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class SyviRiaPageBuilder @Inject constructor(
    pageItemProvider: Provider<SyviRiaPage>,
) : PageItemBuilder<SyviRiaPageBuilder, SyviRiaPage>(
    pageItemProvider,
) {
    private var syviRiaId: String? = null

    override fun build(): SyviRiaPage {
        val page = super.build()
        page.syviRiaId = syviRiaId
        return page
    }

    fun withSyviRiaId(syviRiaId: String): SyviRiaPageBuilder {
        this.syviRiaId = syviRiaId
        return this
    }
}
