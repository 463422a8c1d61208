package de.elmenex.messeapp.core.fragments

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.navigation.ToolbarContext
import app.pages.PageItem
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Shows page fragments in containers and gives the fragment manager of the current activity.
 */
@Singleton
class FragmentNavigator @Inject constructor(private val toolbarContext: ToolbarContext) {

    /** The fragment manager of the current activity, null while there is none. */
    val topFragmentManager: FragmentManager?
        get() = toolbarContext.activity?.supportFragmentManager

    /**
     * Replaces the container's content with the page's fragment, tagged with the page's next
     * fragment tag, and returns that tag.
     */
    fun replaceFragment(
        fragment: Fragment,
        fragmentManager: FragmentManager,
        @IdRes containerViewId: Int,
        pageItem: PageItem,
    ): String {
        val tag = pageItem.nextFragmentTag() ?: fragment.javaClass.name
        fragmentManager.beginTransaction()
            .replace(containerViewId, fragment, tag)
            .commit()
        return tag
    }
}
