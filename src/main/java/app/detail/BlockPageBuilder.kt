/*
 * Builds a StartPageItem from the injected provider and then passes it the block index set through
 * withBlockIndex, which stays null if that was never called.
 */
package app.detail

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class BlockPageBuilder @Inject constructor(
    pageItemProvider: Provider<StartPageItem>
) : PageItemBuilder<BlockPageBuilder, StartPageItem>(pageItemProvider) {

    private var blockIndex: Int? = null

    override fun build(): StartPageItem {
        return super.build().also { it.setSelectedIndex(blockIndex) }
    }

    fun withBlockIndex(blockIndex: Int): BlockPageBuilder {
        this.blockIndex = blockIndex
        return this
    }
}
