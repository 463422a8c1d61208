/*
 * Hosts ViewPager2 pages as fragments that are added by tag into one FrameLayout per holder,
 * inside the child fragment manager of the given fragment. A page is placed when its holder is
 * bound while attached, or when it later attaches to the window. placeFragment reuses the tagged
 * fragment only if it was built for the same item id; otherwise it builds a new one with
 * createFragment and records the id in itemIdByTag. Page selection re-caps every tracked
 * fragment's lifecycle, and recycling or destroying the fragment's view removes pages. Placement,
 * recycling and lifecycle updates return early once the manager's state is saved.
 */
package de.elmenex.messeapp.core.fragments.pager

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager2 adapter whose page fragments live in the child fragment manager of [fragment] under
 * the tags [getItemTag] gives, so they can be found by tag. Only the shown page is resumed; the
 * others are kept started.
 */
abstract class CSFragmentStateAdapter(private val fragment: Fragment) : RecyclerView.Adapter<CSFragmentStateAdapter.PageHolder>() {

    class PageHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    /** The item id each tagged fragment was built for. */
    private val itemIdByTag = mutableMapOf<String, Long>()
    private var viewPager: ViewPager2? = null

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateMaxLifecycles()
        }
    }

    init {
        // Stable ids come from getItemId, so position 3 always has id 3.
        setHasStableIds(true)
    }

    abstract fun createFragment(position: Int): Fragment

    abstract fun getItemTag(position: Int): String

    override fun getItemId(position: Int): Long = position.toLong()

    /** Fragments built for an item id that is no longer contained are dropped. */
    open fun containsItem(itemId: Long): Boolean = itemId in 0 until itemCount

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Only set when the RecyclerView's parent is a ViewPager2. Otherwise viewPager stays null,
        // so every page is capped at STARTED and updateMaxLifecycles does nothing.
        viewPager = recyclerView.parent as? ViewPager2
        viewPager?.registerOnPageChangeCallback(pageChangeCallback)
        // The pages' containers go with the fragment's view, so its pages go too (a next view's adapter builds its own).
        fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            val fm = fragment.childFragmentManager
            if (event == Lifecycle.Event.ON_DESTROY) fm.beginTransaction().apply { itemIdByTag.keys.mapNotNull(fm::findFragmentByTag).forEach { remove(it) } }.commitNowAllowingStateLoss()
        })
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        viewPager = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val container = FrameLayout(parent.context)
        // Each holder gets its own generated id, which the add transaction in placeFragment uses
        // as the container id.
        container.id = View.generateViewId()
        container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.isSaveEnabled = false
        return PageHolder(container)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // Binding a detached holder does nothing here; placement then waits for
        // onViewAttachedToWindow.
        if (holder.container.isAttachedToWindow) {
            placeFragment(holder)
        }
    }

    override fun onViewAttachedToWindow(holder: PageHolder) {
        placeFragment(holder)
    }

    override fun onViewRecycled(holder: PageHolder) {
        val fm = fragment.childFragmentManager
        if (fm.isStateSaved) {
            return
        }
        // The page is found by its view's parent rather than by tag, because the holder may now
        // serve another position.
        fm.fragments.firstOrNull { it.view?.parent === holder.container }?.let { page ->
            fm.beginTransaction().remove(page).commitNowAllowingStateLoss()
            itemIdByTag.remove(page.tag)
        }
    }

    private fun placeFragment(holder: PageHolder) {
        val position = holder.bindingAdapterPosition
        val fm = fragment.childFragmentManager
        if (position == RecyclerView.NO_POSITION || fm.isStateSaved || fm.isDestroyed) {
            return
        }
        val tag = getItemTag(position)
        val itemId = getItemId(position)
        var page = fm.findFragmentByTag(tag)
        // Nothing to do when the tagged fragment already sits in this container and was built for
        // this item id.
        if (page != null && page.view?.parent === holder.container && itemIdByTag[tag] == itemId) {
            return
        }
        val transaction = fm.beginTransaction()
        if (page != null) {
            transaction.remove(page)
            // The old fragment is kept for re-adding only if it was built for this id and that id
            // is still contained. For example, tag "b" recorded for id 2 but now needed for id 1
            // gets a fresh fragment.
            if (itemIdByTag[tag] != itemId || !containsItem(itemIdByTag[tag] ?: -1)) {
                page = null
            }
        }
        // Any other fragment still in this container, such as one left from the holder's previous
        // position, is removed in the same transaction.
        fm.fragments.filter { it !== page && it.view?.parent === holder.container }.forEach { transaction.remove(it) }
        // The removal is committed before the add, so a kept fragment can be added again under the
        // same tag.
        transaction.commitNow()

        val shown = page ?: createFragment(position)
        itemIdByTag[tag] = itemId
        // Only the pager's current item may reach RESUMED; every other page is held at STARTED.
        fm.beginTransaction()
            .add(holder.container.id, shown, tag)
            .setMaxLifecycle(shown, if (position == viewPager?.currentItem) Lifecycle.State.RESUMED else Lifecycle.State.STARTED)
            .commitNow()
    }

    private fun updateMaxLifecycles() {
        val pager = viewPager ?: return
        val fm = fragment.childFragmentManager
        if (fm.isStateSaved || fm.isDestroyed) {
            return
        }
        // A current item outside 0 until itemCount yields no tag, so every page is capped at
        // STARTED.
        val currentTag = if (pager.currentItem in 0 until itemCount) getItemTag(pager.currentItem) else null
        val transaction = fm.beginTransaction()
        itemIdByTag.keys.mapNotNull { fm.findFragmentByTag(it) }.forEach { page ->
            transaction.setMaxLifecycle(page, if (page.tag == currentTag) Lifecycle.State.RESUMED else Lifecycle.State.STARTED)
        }
        transaction.commitNow()
    }
}
