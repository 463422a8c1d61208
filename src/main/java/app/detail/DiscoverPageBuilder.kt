/*
 * Builds a DiscoverPage from the injected provider and assigns it the section blocks given through
 * withSectionBlocks before returning it.
 */
package app.detail

import app.pages.PageItemBuilder
import app.sections.SectionBlock
import javax.inject.Inject
import javax.inject.Provider

class DiscoverPageBuilder @Inject constructor(
    pageItemProvider: Provider<DiscoverPage>
) : PageItemBuilder<DiscoverPageBuilder, DiscoverPage>(pageItemProvider) {

    lateinit var sectionBlocks: List<SectionBlock>

    override fun build(): DiscoverPage {
        // Fails with IllegalStateException when withSectionBlocks was never called, before any
        // page instance is built.
        check(::sectionBlocks.isInitialized) { "sectionBlocks must be set." }
        return super.build().also {
            it.blocks = sectionBlocks
        }
    }

    fun withSectionBlocks(blocks: List<SectionBlock>): DiscoverPageBuilder {
        this.sectionBlocks = blocks
        return this
    }
}
