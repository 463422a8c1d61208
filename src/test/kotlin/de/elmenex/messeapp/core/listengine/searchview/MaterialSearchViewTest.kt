/*
 * Drives one MaterialSearchView, built on the Robolectric application, through opening, closing,
 * setting a query and clicking its two icon buttons. The listeners set up in init record every
 * submitted query, every changed text and each opened or closed event into lists that the tests
 * compare against. JUnit makes a new instance for each test, so the view and all three lists start
 * fresh every time.
 */
package de.elmenex.messeapp.core.listengine.searchview

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaterialSearchViewTest {

    private val searchView = MaterialSearchView(RuntimeEnvironment.getApplication())
    private val submitted = mutableListOf<String?>()
    private val changed = mutableListOf<String?>()
    private val events = mutableListOf<String>()

    init {
        searchView.setOnQueryTextListener(object : MaterialSearchView.QueryTextListener {
            // A list's add always returns true, so both callbacks report each query as handled.
            override fun onQueryTextSubmit(query: String?): Boolean = submitted.add(query)
            override fun onQueryTextChange(newText: String?): Boolean = changed.add(newText)
        })
        searchView.setOnSearchViewListener(object : MaterialSearchView.SearchViewCloseListener {
            override fun onSearchViewClosed() { events += "closed" }
            override fun onSearchViewOpened() { events += "opened" }
        })
    }

    /**
     * Lists the ImageButton children of the view's first child in layout order; the destructuring
     * in the last test takes the first as navigation and the second as close, and throws if fewer
     * than two exist.
     */
    private fun buttons(): List<ImageButton> =
        ((searchView.getChildAt(0) as ViewGroup).let { bar -> (0 until bar.childCount).map { bar.getChildAt(it) } })
            .filterIsInstance<ImageButton>()

    @Test
    fun queryModeOpensAndClosesWhileAlwaysOpenStaysShown() {
        searchView.showSearch(false, false)
        assertEquals(View.VISIBLE, searchView.visibility)
        searchView.closeSearch(false, true)
        assertEquals(View.GONE, searchView.visibility)
        // Events are only ever appended, so this list shows exactly one open followed by one
        // close.
        assertEquals(listOf("opened", "closed"), events)

        searchView.setSearchViewMode(MaterialSearchView.SearchViewMode.ALWAYS_OPEN)
        // In ALWAYS_OPEN mode the same close call leaves the view shown.
        searchView.closeSearch(false, true)
        assertEquals(View.VISIBLE, searchView.visibility)
    }

    @Test
    fun onlyASubmittedQueryIsSearched() {
        searchView.setQuery("hall", false)
        // Without the submit flag neither callback runs, yet the text is still set.
        assertTrue(submitted.isEmpty())
        assertTrue(changed.isEmpty())
        assertEquals("hall", searchView.query)

        searchView.setQuery("stand", true)
        assertEquals(listOf<String?>("stand"), submitted)
    }

    @Test
    fun anInactiveSearchViewStaysHidden() {
        searchView.setActive(false)
        searchView.showSearch(false, false)
        // While the view is inactive, showSearch has no effect: the view stays gone and is not
        // reported as open.
        assertEquals(View.GONE, searchView.visibility)
        assertFalse(searchView.isSearchOpen)
    }

    @Test
    fun closeClearsAQueryFirstAndTheNavigationIconCallsItsListener() {
        var collapsed = 0
        searchView.setNavigationIconMode(MaterialSearchView.SearchIconMode.BACK) { collapsed++ }
        searchView.showSearch(false, false)
        searchView.setQuery("hall", false)
        val (navigation, close) = buttons()

        // With text present, the first close click only clears it, which submits the empty query
        // and keeps the bar visible; the second click, on an empty query, closes the bar.
        close.performClick()
        assertEquals("", searchView.query)
        assertEquals(listOf<String?>(""), submitted)
        assertEquals(View.VISIBLE, searchView.visibility)
        close.performClick()
        // The bar fades out before it is hidden.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.GONE, searchView.visibility)

        navigation.performClick()
        // The lambda given with BACK mode runs once per navigation click.
        assertEquals(1, collapsed)
    }
}
