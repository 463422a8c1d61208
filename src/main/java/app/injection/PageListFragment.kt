/*
 * Fragment that lists the sections of a SectionedPage page item in a RecyclerView. It observes the
 * page's section list and its scroll requests, and closes itself when there is no page item or the
 * list arrives as null. scrollTo registers a one-shot idle listener and then starts a smooth
 * scroll that snaps the target item to the top. Starting a new scroll detaches the previous
 * listener, so an interrupted scroll's callback never runs.
 */
package app.injection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.detail.SectionedPage
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.tools.ConsumableValue

open class PageListFragment : HiltFragmentBase() {

    companion object

    private lateinit var recycler: RecyclerView
    /**
     * The adapter is created lazily because it needs a context, which only exists once the
     * fragment is attached.
     */
    protected val adapter by lazy { SectionAdapter2(requireContext()) }
    /**
     * This holds the last idle listener so a later scroll can detach it before it fires.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    open val layoutRes: Int = R.layout.fragment_recycler

    /** Smoothly scrolls [position] to the top; [onComplete] runs once the list is idle again. */
    protected open fun scrollTo(position: Int, onComplete: (() -> Unit)? = null) {
        // A detached fragment ignores the request.
        if (context == null) return

        val listener = scrollListener
        if (listener != null) recycler.removeOnScrollListener(listener)
        ScrollIdleListener(onComplete).also {
            recycler.addOnScrollListener(it)
            scrollListener = it
        }

        // A scroll only starts with a LinearLayoutManager. With any other layout manager the
        // listener stays registered but no scroll begins.
        val scroller = TopSnapScroller(context).also { it.targetPosition = position }
        val layoutManager = recycler.layoutManager
        if (layoutManager is LinearLayoutManager) {
            layoutManager.startSmoothScroll(scroller)
        }
    }

    class TopSnapScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    }

    class ScrollIdleListener(private val callback: (() -> Unit)?) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The listener removes itself so the callback runs at most once per scroll.
                recyclerView.removeOnScrollListener(this)
                callback?.invoke()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        (getPageItem() as SectionedPage?)?.takeIf { isMyPageItem(it) }?.apply { clearSections() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recycler = view.findViewById(R.id.recycler)
        recycler.adapter = adapter
        // Setting the animator to null turns off item change animations when lists are submitted.
        recycler.itemAnimator = null

        when (val pageItem = getPageItem() as SectionedPage?) {
            null -> commitSuicide()
            else -> {
                // initBlocks only runs when isCreated() returns true, while the observers are
                // always attached.
                if (isCreated()) pageItem.initBlocks()
                pageItem.sectionsLiveData.observe(viewLifecycleOwner, ::onItemsChanged)
                pageItem.scrollEvents.observe(viewLifecycleOwner, ::onScrollRequest)
            }
        }
    }

    private fun onItemsChanged(items: List<SectionItem>?) {
        when (items) {
            null -> commitSuicide()
            else -> {
                val layoutManager = recycler.layoutManager as? LinearLayoutManager
                // The position is captured before the new list is submitted. It is null when the
                // layout manager is not linear.
                val first = layoutManager?.findFirstCompletelyVisibleItemPosition()
                adapter.submitList(items) {
                    // If the list was fully at its first item, it scrolls back to the top after
                    // the diff is applied, so items inserted above become visible.
                    if (first == 0) scrollTo(0)
                }
            }
        }
    }

    private fun onScrollRequest(data: ConsumableValue<Pair<Int, (() -> Unit)?>>) {
        // take() yielding null means there is nothing to consume, and no scroll starts.
        data.take()?.let {
            scrollTo(it.first, it.second)
        }
    }

}
