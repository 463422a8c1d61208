/*
 * Turns the page's ordered section blocks into section items, keeps them grouped by block index,
 * and publishes the visible ones as one flat list through sectionsLiveData. initBlocks must run
 * first: it fills the id-to-block map and the per-block maps that requestSectionRefresh,
 * recreateBlockSections and refreshAllBlocks use. Parcelable state is kept per section id and
 * dropped when that id disappears after a rebuild. The lifecycle overrides pass each event on to
 * every stored section, and clearSections resets all of this state.
 */
package app.detail

import androidx.fragment.app.Fragment
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.injection.PageListFragment
import app.injection.SectionItem
import app.pages.PageItem
import app.sections.ListContentSource
import app.sections.SectionBlock
import app.sections.SectionBlock.BasicBlock
import app.sections.SectionBlock.BlockRenderer
import de.elmenex.messeapp.core.tools.ConsumableValue

abstract class SectionedPage : PageItem() {

    /**
     * Holds the flattened visible sections: null means initBlocks failed, and an empty list means
     * the sections were cleared.
     */
    val sectionsLiveData = MutableLiveData<List<SectionItem>?>()

    var scrollEvents = MutableLiveData<ConsumableValue<Pair<Int, (() -> Unit)?>>>()
        private set

    /**
     * Keyed by section id, so saved state outlives a block rebuild only if the new section keeps
     * the same id.
     */
    private val savedStates = mutableMapOf<String, Parcelable>()

    abstract val sectionBlocks: List<SectionBlock>

    override fun createFragment(): Fragment = PageListFragment()

    // Maps sectionId → blockIndex so we can locate the owning block quickly.
    private val sectionIndexById = mutableMapOf<String, Int>()

    // All sections per block index, visible or not.
    private val sectionsByBlock = sortedMapOf<Int, List<SectionItem>>()

    // Visible sections per block index; blocks without any visible section are left out.
    protected val configuredSections = sortedMapOf<Int, List<SectionItem>>()

    open fun sectionsForBasicBlock(sectionBlock: BasicBlock): List<SectionItem>? {
        return sectionBlock.createSections(null)
    }

    abstract fun sectionsForSectionBlock(sectionBlock: BlockRenderer<*>): List<SectionItem>?

    private fun sectionsForBlock(block: SectionBlock): List<SectionItem> {
        // The when takes the first branch that matches, so a block that is both a
        // ListContentSource and a renderer is built here with createSections(null).
        val sections = when (block) {
            is ListContentSource -> block.createSections(null)

            is BlockRenderer<*> -> sectionsForSectionBlock(block)

            is BasicBlock -> sectionsForBasicBlock(block)
        }

        // A null list means this page does not support the block type, and it is turned into an
        // ApiException that initBlocks or recreateBlockSections catches.
        return sections
            ?: throw ApiException("Section block ${block::class.java.name} not supported for Page ${this::class.java.name}")
    }

    private fun removeStaleSectionKeys(oldSections: List<SectionItem>?, newSections: List<SectionItem>) {
        oldSections?.let { old ->
            val staleIds = old.map { it.getSectionId() } - newSections.map { it.getSectionId() }
            staleIds.forEach { savedStates.remove(it) }
        }
    }

    fun initBlocks() {
        try {
            // Every map is reset first, so calling initBlocks again rebuilds from scratch and
            // discards all saved states.
            sectionIndexById.clear()
            sectionsByBlock.clear()
            configuredSections.clear()
            savedStates.clear()

            sectionBlocks.forEachIndexed { index, block ->
                block.index = index

                val blockSections = sectionsForBlock(block)
                blockSections.forEach {
                    sectionIndexById[it.getSectionId()] = index
                    it.pageItem = this
                    it.onDetach()
                }

                // An empty visible list becomes null, so the block gets no entry in
                // configuredSections.
                val visibleSections = blockSections.filter { it.isVisible() }.takeIf { it.isNotEmpty() }

                sectionsByBlock[index] = blockSections
                visibleSections?.let { configuredSections[index] = it }
            }

            // configuredSections is sorted by index, so the flat list keeps block order: with
            // blocks 0 and 2 visible and block 1 all hidden, it holds block 0's sections followed
            // by block 2's.
            sectionsLiveData.postValue(configuredSections.values.flatten())
        } catch (e: Exception) {
            // Any failure, including an unsupported block, publishes null instead of a partial
            // list.
            Log.e("SectionedPageItem", "initBlocks() failed: ${e.message}", e)
            sectionsLiveData.postValue(null)
        }
    }

    fun getSavedState(section: SectionItem): Parcelable? = savedStates[section.getSectionId()]

    // Blocks with a refresh already posted to the main thread.
    private val pendingRefreshes = mutableSetOf<Int>()

    fun requestSectionRefresh(section: SectionItem) {
        // Sections that no build or rebuild has registered are ignored.
        val blockIndex = sectionIndexById[section.getSectionId()] ?: return
        // Repeated requests for one block collapse into a single rebuild until the posted runnable
        // runs, e.g. three requests from block 2's sections before the main loop gets there cause
        // one rebuild.
        if (pendingRefreshes.contains(blockIndex)) return
        pendingRefreshes.add(blockIndex)
        Handler(Looper.getMainLooper()).post {
            recreateBlockSections(blockIndex)
            pendingRefreshes.remove(blockIndex)
        }
    }

    /**
     * Each index is rebuilt inside its own try, so a failing index, including one outside
     * sectionBlocks, is logged and the others still run; the list is posted once at the end.
     */
    fun recreateBlockSections(vararg blockIndices: Int) {
        blockIndices.forEach { index ->
            try {
                val oldSections = sectionsByBlock[index]
                oldSections?.forEach {
                    // Old ids are unmapped before the new ones are added, so an id present in both
                    // old and new sections ends up mapped again.
                    sectionIndexById.remove(it.getSectionId())
                    it.onAttach()
                }

                val newSections = sectionsForBlock(sectionBlocks[index])
                newSections.forEach {
                    sectionIndexById[it.getSectionId()] = index
                    it.pageItem = this
                    it.onDetach()
                }

                removeStaleSectionKeys(oldSections, newSections)

                sectionsByBlock[index] = newSections

                val configured = newSections.filter { it.isVisible() }.takeIf { it.isNotEmpty() }
                // A block whose new sections are all hidden drops out of the visible list.
                if (configured != null) {
                    configuredSections[index] = configured
                } else {
                    configuredSections.remove(index)
                }
            } catch (e: Exception) {
                Log.e("SectionedPageItem", "recreateBlockSections($index) failed: ${e.message}", e)
            }
        }
        // postValue delivers on the main thread, and when several posts happen before delivery
        // only the latest value arrives.
        sectionsLiveData.postValue(configuredSections.values.flatten())
    }

    fun saveSectionState(section: SectionItem, parcelable: Parcelable) {
        savedStates[section.getSectionId()] = parcelable
    }

    fun scrollTo(position: Int, doOnComplete: (() -> Unit)? = null) {
        scrollEvents.postValue(ConsumableValue(position to doOnComplete))
    }

    override fun onDestroyInternal() {
        super.onDestroyInternal()
        clearSections()
    }

    override fun onPause() {
        super.onPause()
        sectionsByBlock.values.forEach { sections ->
            sections.forEach { it.onShow() }
        }
    }

    override fun onStart() {
        super.onStart()
        sectionsByBlock.values.forEach { sections ->
            sections.forEach { it.onHide() }
        }
    }

    override fun onDetach() {
        super.onDetach()
        sectionsByBlock.values.forEach { sections ->
            sections.forEach { it.onPageEnter() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sectionsByBlock.values.forEach { sections ->
            sections.forEach { it.onPageLeave() }
        }
    }

    /**
     * Notifies each stored section, then empties every map and posts an empty list, so
     * refreshAllBlocks called afterwards has no blocks to rebuild.
     */
    fun clearSections() {
        sectionsByBlock.values.forEach { sections ->
            sections.forEach { it.onAttach() }
        }
        sectionsByBlock.clear()
        configuredSections.clear()
        sectionIndexById.clear()
        savedStates.clear()
        sectionsLiveData.postValue(emptyList())
    }

    // Recreates the sections of all blocks.
    fun refreshAllBlocks() {
        // Only the block indices stored by initBlocks or by earlier rebuilds are rebuilt.
        recreateBlockSections(*sectionsByBlock.keys.toIntArray())
    }

    companion object
}
