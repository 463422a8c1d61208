/*
 * Shows highlight items as a horizontally snapping carousel, with one indicator per item and a
 * timed auto scroll. With two or more items, the adapter list is wrapped with a copy of the last
 * item in front and a copy of the first item at the end. When scrolling comes to rest on a copy,
 * the recycler jumps without animation to the matching real page, so paging never reaches an end.
 * One main-looper Handler drives the auto scroll: onBind schedules it, drags and indicator taps
 * push it back, and attach, unbind and show cancel it. The resting position is stored through
 * saveState and restored on the next bind.
 */
package app.category.sections

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.CompactPageIndicatorBinding
import app.binding.ImageSpacerBinding
import app.binding.PageIndicatorBinding
import app.extensions.layoutInflater
import app.extensions.pxToDp
import app.injection.SectionBase
import app.injection.SectionViewHolder2
import app.sections.HighlightSection
import com.squareup.picasso.Picasso
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils

class CarouselSection(
    sectionId: String? = null,
    private val initialDelaySeconds: Int,
    private val autoScrollSeconds: Int,
    private val defaultIndicatorColor: Int,
    private val selectedIndicatorColor: Int,
    private val dotThreshold: Int,
    private val heightRatio: Double = 1.0,
    private val pageData: HighlightSection.HighlightData
) : SectionBase<CarouselSection.PageViewHolder>(sectionId) {

    /**
     * Binds every entry of pages, including the two wrap-around copies, to an ImageSpacerBinding
     * page.
     */
    inner class PageAdapter : RecyclerView.Adapter<IndicatorViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndicatorViewHolder {
            val binding = ImageSpacerBinding.inflate(parent.layoutInflater, parent, false)
            return IndicatorViewHolder(binding)
        }

        override fun getItemCount(): Int = pages.size

        override fun onBindViewHolder(holder: IndicatorViewHolder, position: Int) {
            val item = pages[position]
            val binding = holder.binding

            // Sizes are scaled from the holder's lazily captured originals rather than from the
            // current params, so rebinding a recycled holder does not compound the ratio. With
            // ratio 0.5, a 400 px spacer stays 200 px on every bind.
            binding.spacer.layoutParams.height =
                (holder.imageHeight * heightRatio).toInt()
            binding.imageThree.layoutParams.height =
                (holder.iconHeight * heightRatio).toInt()

            // textSize holds a dp value from pxToDp, and setTextSize(Float) reads it as sp.
            binding.titleText.setTextSize((holder.textSize * heightRatio).toFloat())
            binding.titleText.text = item.title
            item.textColor?.let { binding.titleText.setTextColor(it) }

            Picasso
                .with(binding.root.context)
                .load(item.backgroundImageUrl)
                .into(binding.imageTwo)

            item.iconResId?.let { binding.imageThree.setImageResource(it) }

            // a tap on the page runs the item's action
            binding.root.setOnClickListener(null)
            // Holders are recycled, so the listener was cleared first. Without that, an item with
            // no action type would still run the action of the item bound before it.
            item.actionType?.let { type ->
                binding.root.setOnClickListener { v ->
                    onActionClick(type, item, v)
                }
            }
        }

        private fun onActionClick(actionType: String, item: HighlightSection.HighlightItem, v: View) {
            val link = AppGlobals.database.actionHandler()
            // actionParam is spread as zero or one extra argument, so a null param adds no entry.
            link.handleRawLink(null, actionType, *listOfNotNull(item.actionParam).toTypedArray())
        }
    }

    // ViewHolder using ViewBinding and lazy properties
    class IndicatorViewHolder(val binding: ImageSpacerBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * These lazy values are first read in onBindViewHolder, before it overwrites the params,
         * so they keep the layout's unscaled sizes.
         */
        val imageHeight: Int by lazy { binding.spacer.layoutParams.height }

        val textSize: Int by lazy { binding.titleText.textSize.pxToDp() }
        val iconHeight: Int by lazy { binding.imageThree.layoutParams.height }
    }

    class PageViewHolder(view: View) : SectionViewHolder2(view) {
        val recycler: RecyclerView = view.findViewById(ViewIds.recycler)
        val indicatorContainer: ViewGroup = view.findViewById(ViewIds.container_page_indicator)
        /**
         * First read in onBind, after init has set the base height, so repeated binds scale from
         * the same base.
         */
        val recyclerHeight: Int by lazy { recycler.layoutParams.height }

        init {
            val actionBarHeight = AppUtils.getActionBarHeight(recycler.context)
            // The base height is three quarters of the screen minus two action bar heights. A 2000
            // px screen with a 150 px bar gives (2000 - 300) * 0.75 = 1275 px.
            recycler.layoutParams.height = ((AppUtils.getScreenHeight() - (actionBarHeight * 2)) * 0.75).toInt()
        }
    }

    /**
     * Shared by every bind of this section, so removeCallbacksAndMessages(null) also clears tasks
     * posted by an earlier bind.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val looping: Boolean = pageData.items.size >= 2

    /**
     * Items A, B, C become C, A, B, C, A: the real pages sit at indices 1 to 3, and the two ends
     * hold copies.
     */
    private val pages: List<HighlightSection.HighlightItem> = if (looping) {
        val first = pageData.items.first()
        val last = pageData.items.last()
        listOf(last) + pageData.items + first
    } else {
        pageData.items
    }

    override fun isVisible(): Boolean {
        return pageData.items.isNotEmpty()
    }

    // Its own layout: the section list takes the layout as the view type, and the titled carousels use section_carousel.
    override fun getViewType(): Int = R.layout.section_highlights

    override fun onBind(holder: PageViewHolder) {
        // Set by the auto scroll and by indicator taps, and read while the list settles so the
        // destination dot is highlighted before it stops.
        var currentScroller: RecyclerView.SmoothScroller? = null
        holder.recycler.layoutParams.run { height = (heightRatio * holder.recyclerHeight).toInt() }

        val autoScrollTask = object : Runnable {
            override fun run() {
                currentScroller = SnapToStartScroller(holder.recycler.context).apply {
                    // Moves one page ahead of the first visible index, wrapping with the modulus.
                    // Landing on the trailing copy is turned back into the first real page by the
                    // idle handler.
                    targetPosition = (holder.recycler.findFirstVisiblePosition() + 1) % pages.size
                }
                (holder.recycler.layoutManager as LinearLayoutManager)
                    .startSmoothScroll(currentScroller)
                // Reposts itself, so later steps repeat every initialDelaySeconds.
                handler.postDelayed(this, initialDelaySeconds * 1000L)
            }
        }


        // Drops all pending posts and restarts the auto scroll after autoScrollSeconds. The
        // Boolean is the result of postDelayed.
        val onUserScroll: () -> Boolean = {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(autoScrollTask, autoScrollSeconds * 1000L)
        }

        holder.indicatorContainer.removeAllViews()
        val inflater = LayoutInflater.from(holder.itemView.context)
        val indicatorBindings = pageData.items.map {
            // The compact indicator layout is used once the item count reaches dotThreshold.
            if (pageData.items.size >= dotThreshold) {
                CompactPageIndicatorBinding.inflate(inflater, holder.indicatorContainer, false)
            } else {
                PageIndicatorBinding.inflate(inflater, holder.indicatorContainer, false)
            }
        }
        indicatorBindings.forEachIndexed { i, binding ->
            binding.root.setOnClickListener {
                currentScroller = SnapToStartScroller(holder.recycler.context).apply {
                    // Because of the leading copy, nextPosition(i) is item i's index in pages: dot
                    // 0 targets position 1.
                    targetPosition = nextPosition(i)
                }
                (holder.recycler.layoutManager as LinearLayoutManager)
                    .startSmoothScroll(currentScroller)
                onUserScroll.invoke()
            }
            holder.indicatorContainer.addView(binding.root)

        }

        val indicatorViews: List<View> = indicatorBindings.mapNotNull { binding ->
            when (binding) {
                is PageIndicatorBinding -> binding.indicator
                is CompactPageIndicatorBinding -> binding.indicator
                else -> null
            }
        }

        // Resets every indicator to the default color, then colors only the selected one. selected
        // must be a real item index.
        val indicatorHighlighter: (Int) -> Unit = { selected ->
            indicatorViews.forEach { it.setBackgroundColor(defaultIndicatorColor) }
            indicatorViews[selected].setBackgroundColor(selectedIndicatorColor)
        }

        val lastIndex = pageData.items.size - 1
        holder.recycler.apply {
            adapter = PageAdapter()
            layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // PagerSnapHelper refuses to attach to a RecyclerView that already has an
            // OnFlingListener, and a previous bind leaves one behind, so it is cleared first.
            onFlingListener = null
            PagerSnapHelper().attachToRecyclerView(holder.recycler)
            // Removes the listener from an earlier bind, so state changes are not handled twice.
            clearOnScrollListeners()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            val currentIndex = holder.recycler.findFirstVisiblePosition()
                            when {
                                // With three items, index 0 (the copy of C) jumps to
                                // nextPosition(2) = 3, and index 4 (the copy of A) jumps to
                                // nextPosition(0) = 1.
                                currentIndex <= 0 -> holder.recycler.scrollToPosition(nextPosition(lastIndex))
                                currentIndex >= pages.size - 1 -> holder.recycler.scrollToPosition(nextPosition(0))
                            }
                            // The saved index is the one from before any jump and may be a copy;
                            // toPagerIndex still maps it to the right dot.
                            saveRecyclerIndex(currentIndex)
                            indicatorHighlighter(toPagerIndex(currentIndex))

                        }


                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            onUserScroll.invoke()
                        }

                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            // targetPosition returns to NO_POSITION (-1) once a smooth scroller
                            // stops, so a later user fling does not reuse a finished target.
                            currentScroller?.targetPosition
                                ?.takeIf { it >= 0 }
                                ?.let { target -> indicatorHighlighter(toPagerIndex(target)) }
                        }
                    }
                }
            })
        }

        // A single item gets no copies, no restored position and no auto scroll.
        if (looping) {
            holder.recycler.scrollToPosition(getRecyclerIndex())
            indicatorHighlighter(toPagerIndex(getRecyclerIndex()))
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(autoScrollTask, initialDelaySeconds * 1000L)
        }
    }

    fun RecyclerView.findFirstVisiblePosition(): Int {
        return (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    override fun createViewHolder(view: View): PageViewHolder = PageViewHolder(view)

    /**
     * This hook, onUnbind and onShow each cancel the pending auto scroll, and onBind schedules it
     * again.
     */
    override fun onAttach() {
        handler.removeCallbacksAndMessages(null)
    }

    override fun onUnbind(holder: PageViewHolder) {
        handler.removeCallbacksAndMessages(null)
    }

    override fun onShow() {
        super.onShow()
        handler.removeCallbacksAndMessages(null)
    }

    fun nextPosition(current: Int): Int = current + 1

    // maps a position in the looped page list to the index of its indicator
    fun toPagerIndex(recyclerIndex: Int): Int = when {
        // With three items, pages has size 5: index 0 maps to 2, index 4 maps to 0, and index 2
        // maps to 1.
        recyclerIndex <= 0 -> pageData.items.size - 1
        recyclerIndex >= pages.size - 1 -> 0
        else -> recyclerIndex - 1
    }

    fun getRecyclerIndex(): Int {
        // Falls back to 1, the first real page, when no state was saved.
        return (restoreState() as Bundle?)?.getInt("recyclerIndex") ?: 1

    }

    fun saveRecyclerIndex(i: Int) {
        val bundle = Bundle()
        bundle.putInt("recyclerIndex", i)
        saveState(bundle)
    }
    companion object {}

    /**
     * Aligns the target page's start edge with the recycler's start, so programmatic scrolls end
     * on a whole page.
     */
    private class SnapToStartScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }

        override fun getHorizontalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
}
