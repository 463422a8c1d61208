/*
 * Robolectric tests for three custom views, each built against the application context held in a
 * field. They cover how PieView turns a time range into a filled fraction, how BadgesLayout adds
 * badges and wraps them into rows, and how AnchorSheetBehavior maps its anchor state and attaches
 * to a sheet. The tests share no state beyond that context.
 */
package de.elmenex.messeapp.core.view

import android.app.Application
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun pieShowsThePassedPartOfTheRange() {
        val start = Date(1_000)
        val end = Date(5_000)
        // The range runs from 1000 to 5000. A time of 500 lies before the start and gives 0. A
        // time of 3000 gives (3000 − 1000) / (5000 − 1000) = 0.5. A time of 9000 lies past the end
        // and gives 1.
        assertEquals(0f, PieView.passedFraction(start, end, 500), 0f)
        assertEquals(0.5f, PieView.passedFraction(start, end, 3_000), 0f)
        assertEquals(1f, PieView.passedFraction(start, end, 9_000), 0f)
        // A missing or empty range shows an empty pie.
        assertEquals(0f, PieView.passedFraction(null, end, 3_000), 0f)
        // Here the arguments are swapped, so the end (1000) lies before the start (5000).
        assertEquals(0f, PieView.passedFraction(end, start, 3_000), 0f)
    }

    @Test
    fun textBadgesShowTheirTextInTheTextColour() {
        val badges = BadgesLayout(context)
        // text, text colour, border colour, fill colour (0 = transparent, an outlined badge)
        badges.addBadge("Hall", Color.RED, Color.RED, 0)
        // The four arguments are in the same order as addBadge's, but the badge has an opaque
        // white fill.
        badges.addTextBadge("Stand", Color.BLACK, Color.GRAY, Color.WHITE)
        val first = badges.getChildAt(0) as TextView
        assertEquals("Hall", first.text.toString())
        // The text colour argument, not the border or fill colour, decides the colour of the first
        // badge's text.
        assertEquals(Color.RED, first.currentTextColor)
        assertEquals("Stand", (badges.getChildAt(1) as TextView).text.toString())
        assertEquals(2, badges.childCount)
    }

    @Test
    fun badgesWrapOntoANewLineWhenTheRowIsFull() {
        val badges = BadgesLayout(context)
        repeat(3) { badges.addIconBadge(android.R.drawable.star_on, Color.BLACK, Color.WHITE) }
        // Both measure specs of 0 decode as UNSPECIFIED with size 0, so each badge takes its
        // natural width. That width becomes the unit for the row width below.
        val size = badges.getChildAt(0).let { badges.measure(0, 0); it.measuredWidth }
        // Room for two badges and the spacing between them, not for three.
        val width = size * 2 + size / 2
        // The row has an exact width of 2.5 badge widths and an unbounded height, so the layout
        // must decide the wrap by itself.
        badges.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        badges.layout(0, 0, width, badges.measuredHeight)
        // The first two badges fit on one row and share a top edge. The third badge moves below
        // them.
        assertEquals(badges.getChildAt(0).top, badges.getChildAt(1).top)
        assertEquals(true, badges.getChildAt(2).top > badges.getChildAt(0).top)
    }

    @Test
    fun theAnchorStateIsTheHalfExpandedOneAndTheBehaviourIsInstalledOnce() {
        val parent = CoordinatorLayout(context)
        val sheet = FrameLayout(context)
        parent.addView(sheet, CoordinatorLayout.LayoutParams(100, 100))
        val behavior = AnchorSheetBehavior.from(sheet)
        // A second from() on the same sheet returns the behaviour already attached instead of
        // installing a new one.
        assertSame(behavior, AnchorSheetBehavior.from(sheet))

        behavior.state = AnchorSheetBehavior.STATE_ANCHOR
        // Reading the state back after setting STATE_ANCHOR gives the bottom sheet's half-expanded
        // state.
        assertEquals(BottomSheetBehavior.STATE_HALF_EXPANDED, behavior.state)

        // Declared in a layout (app:layout_behavior), the behaviour takes the sheet attributes set there.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.layout_width, "match_parent")
            .addAttribute(android.R.attr.layout_height, "match_parent")
            .addAttribute(R.attr.layout_behavior, AnchorSheetBehavior::class.java.name)
            .addAttribute(R.attr.behavior_peekHeight, "120px")
            .addAttribute(R.attr.behavior_hideable, "true")
            .build()
        // generateLayoutParams resolves layout_behavior by class name. The behaviour it builds
        // must be an AnchorSheetBehavior that has read the 120px peek height and the hideable
        // flag.
        val declared = parent.generateLayoutParams(attrs).behavior as AnchorSheetBehavior<*>
        assertEquals(120, declared.peekHeight)
        assertEquals(true, declared.isHideable)
    }
}
