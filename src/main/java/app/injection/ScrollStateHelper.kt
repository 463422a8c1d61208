/*
 * Sets up a horizontal, start-snapping RecyclerView and keeps its scroll position in a Bundle
 * owned by the delegate, keyed by the RecyclerView's id as a string. setupWith fills the adapter,
 * restores the position when the delegate has a bundle, and registers the listener. The listener
 * writes the layout manager state back each time scrolling comes to rest.
 */
package app.injection

import android.os.Bundle
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
class ScrollStateHelper<T>(private val scrollStateDelegate: ScrollStateDelegate) {

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                saveScrollState(recyclerView)
            }
        }
    }

    private fun saveScrollState(view: RecyclerView) {
        val layoutManager = view.layoutManager as LinearLayoutManager
        val state = layoutManager.onSaveInstanceState() ?: return
        // The existing bundle is loaded first so that entries for other RecyclerViews sharing this
        // delegate are kept. RecyclerViews with the same id overwrite each other's entry.
        val bundle = scrollStateDelegate.loadBundle() ?: Bundle()
        bundle.putParcelable(view.id.toString(), state)
        scrollStateDelegate.saveBundle(bundle)
    }

    fun setupWith(recyclerView: RecyclerView, adapter: BaseListAdapter<T, *>, dataList: List<T>) {
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT)
        adapter.setItems(dataList)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false).apply {
            val bundle = scrollStateDelegate.loadBundle()
            if (bundle != null) {
                onRestoreInstanceState(bundle.getParcelable(recyclerView.id.toString()))
            }
        }
        // Removing the listener before adding it means repeated setup calls register it only once.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
        // A snap helper cannot attach while another fling listener is set, so one is added only on
        // the first setup.
        if (recyclerView.onFlingListener == null) {
            GravitySnapHelper(Gravity.START).attachToRecyclerView(recyclerView)
        }
    }

    interface ScrollStateDelegate {
        fun saveBundle(bundle: Bundle)
        fun loadBundle(): Bundle?
    }
}
