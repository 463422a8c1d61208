/*
 * Specialises the sheet so that its half-expanded position fits the first rows of an embedded
 * list. Because init adds this view as a lifecycle observer, onStart and onStop keep it registered
 * with EventBus only while the owner is started. An ItemTitle event whose value matches
 * fragmentTag refreshes the header, measures the list, sets peek height and anchor, and
 * half-expands. The same work repeats once after the next layout pass, after which the listener is
 * told that the list has loaded.
 */
package de.elmenex.messeapp.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.extensions.hide
import app.extensions.dpToPx
import app.extensions.invisible
import app.extensions.setTextOrHide
import app.extensions.show
import app.list.ListPageFragment
import app.value.ItemTitle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.listengine.recycler.RecyclerListView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("OverridingDeprecatedMember")
class SolraRixBottomSheet : BottomSheet {
    var onStandListLoadedListener: OnStandListLoadedListener? = null
    /**
     * Init typed attributes and android resources
     */
    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
        : super(context, attributeSet, defStyleAttr)

    /**
     * Replaces the base peek update: the first posted pass measures the list, if there is one, and
     * leaves the sheet hidden.
     */
    override fun schedulePeekHeight() {
        post { updateLayoutDeferred(this) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListLoadedEvent(event: ItemTitle) {
        // Events for other pages, or events arriving after the owner drops below STARTED, are
        // ignored.
        if (event.value == fragmentTag && lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // Update title and subtitle
            titleTv.setTextOrHide(title)
            subtitleTv.setTextOrHide(subtitle)
            // Row heights may only be final after the next layout, so the measurement runs once
            // more then. The listener removes itself first so that it fires a single time.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    updateLayout(BottomSheetBehavior.STATE_HALF_EXPANDED)
                    onStandListLoadedListener?.onStandListLoaded()
                }
            })
            updateLayout(BottomSheetBehavior.STATE_HALF_EXPANDED)
        }
    }

    private fun updateLayoutDeferred(sheet: SolraRixBottomSheet) {
        sheet.updateLayout(BottomSheetBehavior.STATE_HIDDEN)
    }

    /**
     * Without a list in the container, the base peek update is posted instead; either way the
     * requested state is applied at the end.
     */
    private fun updateLayout(state: Int) {
        val recyclerView = pageItemContainer.findViewById<RecyclerListView>(ViewIds.recycler_list_view)
        if (recyclerView != null) {
            val empty = findViewById<TextView>(ViewIds.text_empty)
            var height = 0
            // An empty list hides the container, shows the empty text and reserves 50.dpToPx()
            // for it.
            if (recyclerView.childCount == 0 && recyclerView.parent.parent is RelativeLayout) {
                pageItemContainer.invisible()
                empty?.also { textView ->
                    textView.text = (pageItem as? ListPageFragment<*>)?.emptyTitle
                    textView.show()
                }
                height += 50.dpToPx()
            } else {
                pageItemContainer.show()
                empty?.hide()

                // Half expanded shows the first two rows plus a 25.dpToPx() hint of a third.
                if (recyclerView.childCount > 0) {
                    height += recyclerView.getChildAt(0).height
                }
                if (recyclerView.childCount > 1) {
                    height += recyclerView.getChildAt(1).height
                }
                if (recyclerView.childCount > 2) {
                    height += 25.dpToPx()
                }
            }

            val layoutParams = this.layoutParams as CoordinatorLayout.LayoutParams
            val topMargin = layoutParams.topMargin
            val parentContainer = parent as CoordinatorLayout

            // Layout size
            val recyclerTopOffset = 8.dpToPx()
            val screenHeight = parentContainer.height - topMargin
            val titleBottomOffset = pageItemContainer.y.toInt()
            // Worked example: parent height 2000 px, top margin 0 after init, container top at 300
            // px, 8dp as 24 px, and rows of 120 and 150 plus a 75 px hint give 2000 - (300 + 24 +
            // 345) = 1331 as the anchor.
            val visibleHeight = screenHeight - (titleBottomOffset + recyclerTopOffset + height)

            behavior.peekHeight = titleBottomOffset
            behavior.anchor = visibleHeight
        } else {
            super.schedulePeekHeight()
        }

        // Hidden and any unlisted state both hide the sheet.
        when(state) {
            BottomSheetBehavior.STATE_HALF_EXPANDED -> halfExpand()
            BottomSheetBehavior.STATE_COLLAPSED -> collapse()
            BottomSheetBehavior.STATE_EXPANDED -> expand()
            else -> hide()
        }
    }

    /**
     * Called only from the global layout listener, after the second measurement.
     */
    interface OnStandListLoadedListener {
        fun onStandListLoaded()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        EventBus.getDefault().register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        EventBus.getDefault().unregister(this)
    }
}
