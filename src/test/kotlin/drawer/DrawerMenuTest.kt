/*
 * Tests DrawerMenu's selection rules on a RecyclerView placed as the start drawer of a
 * DrawerLayout. menu() builds a fresh menu over four items: home at position 0, a divider at 1,
 * the non-selectable update at 2 and news at 3. Its listener records each clicked item's tag in
 * clicks and returns keepOpen. The item objects are fields handed to the menu, so the tests read
 * selection straight from them.
 */
package drawer

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import de.elmenex.messeapp.core.R
import items.DividerItem
import items.ListItemBase
import model.NavItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrawerMenuTest {

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var list: RecyclerView
    private lateinit var activity: AppCompatActivity
    /**
     * Holds the tags of the items the listener fired for, in firing order. An empty list means the
     * listener never ran.
     */
    private val clicks = mutableListOf<Any?>()
    /**
     * The listener returns this value. No test changes it, so it stays false throughout.
     */
    private var keepOpen = false

    private val home = ListItemBase().withTag("home")
    /**
     * update is the only item here that cannot be selected. The tests check that it still reaches
     * the listener.
     */
    private val update = ListItemBase().withTag("update").setSelectable(false)
    private val news = ListItemBase().withTag("news")

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        // The theme is set before any view is built, so the drawer and list are created under the
        // app's theme.
        activity.setTheme(R.style.AppTheme_NoActionBar)
        drawerLayout = DrawerLayout(activity)
        list = RecyclerView(activity)
        // START gravity in the layout params makes the list the drawer's content, not its main
        // view.
        drawerLayout.addView(list, DrawerLayout.LayoutParams(200, DrawerLayout.LayoutParams.MATCH_PARENT, GravityCompat.START))
    }

    private fun menu(): DrawerMenu {
        val menu = DrawerMenu(activity, drawerLayout, list, null) { _: View?, _: Int, item: NavItem ->
            clicks += item.tag
            keepOpen
        }
        menu.setItems(listOf(home, DividerItem(), update, news))
        return menu
    }

    @Test
    fun selectTagMarksOnlyTheSelectableItemWithThatTag() {
        val menu = menu()
        // The tag matches the selectable news item, so news becomes selected and home stays
        // unselected.
        menu.selectTag("news")
        assertTrue(news.isSelected)
        assertFalse(home.isSelected)

        // A tag of a non-selectable item selects nothing.
        menu.selectTag("update")
        assertFalse(news.isSelected)
        assertFalse(update.isSelected)
    }

    @Test
    fun selectingAPositionFiresTheListenerOnlyWhenAsked() {
        val menu = menu()
        // Passing false selects home without calling the listener.
        menu.selectItem(0, false)
        assertTrue(home.isSelected)
        assertTrue(clicks.isEmpty())

        // Passing true fires the listener for news. The selection also moves from home to news.
        menu.selectItem(3, true)
        assertEquals(listOf<Any?>("news"), clicks)
        assertTrue(news.isSelected)
        assertFalse(home.isSelected)
    }

    @Test
    fun aNonSelectableItemRunsItsActionButKeepsTheSelection() {
        val menu = menu()
        menu.selectItem(0, false)
        // Position 2 is the non-selectable update item. Its tag reaches the listener, but home
        // keeps the selection.
        menu.selectItem(2, true)
        assertEquals(listOf<Any?>("update"), clicks)
        assertTrue(home.isSelected)
        assertFalse(update.isSelected)
    }
}
