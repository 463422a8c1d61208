package de.elmenex.messeapp.core.tools

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ColorIds
import de.elmenex.messeapp.core.StringIds

/**
 * View related utility functions.
 */
object ViewUtils {
    /**
     * Traverses the view hierarchy starting with the given [root] and returns a list of views
     * by looking up the passed [tagRegex] against the view's `tag` properties.
     */
    fun findViewsByTag(root: ViewGroup, tagRegex: String): List<View> {
        // Depth-first: a group's matching descendants come before the group itself, and root is
        // never tested.
        val collectedViews = mutableListOf<View>()
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            if (child is ViewGroup) {
                collectedViews.addAll(findViewsByTag(child, tagRegex))
            }
            if (tagMatches(child.tag, tagRegex)) {
                collectedViews.add(child)
            }
        }
        return collectedViews
    }

    /**
     * Uses a [Regex] to check if the given [tag] _contains_ the given [tagRegex].
     * The tag parameter is expected to be of type `String`.
     */
    private fun tagMatches(tag: Any?, tagRegex: String): Boolean = (tag as? String)?.let {
        // Partial match, so "item" also matches "item_2"; anchor with ^ and $ for an exact tag.
        // Non-String tags never match.
        Regex(tagRegex).containsMatchIn(it)
    } ?: false

    /**
     * Shows a popup menu anchored to the given view [v] with an action for copying the given [text].
     */
    fun showCopyMenu(
        context: Context,
        v: View,
        clipboardLabel: String,
        text: CharSequence
    ) {
        // The menu holds a single item, so any click copies.
        PopupMenu(context, v).apply {
            setOnMenuItemClickListener {
                copyTextToClipboard(context, clipboardLabel, text, it)
            }
            menu.add(StringIds.copy)
        }.also {
            it.show()
        }
    }

    /**
     * Copies the passed [text] to the android systems' clipboard.
     */
    private fun copyTextToClipboard(context: Context, clipboardLabel: String, text: CharSequence, item: MenuItem): Boolean {
        // If the service is unavailable nothing is copied, yet the toast below still shows.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText(clipboardLabel, text)
        clipboard?.setPrimaryClip(clip)

        AppUtils.toastRes(StringIds.copiedToClipboard)
        // true marks the click as consumed.
        return true
    }

    /**
     * Adds the [fragment] to the back stack using the default container.
     */
    fun addFragment(fragment: Fragment, args: Bundle?) {
        addFragmentToBackStack(fragment, args)
    }

    /**
     * Adds a [Fragment] into the android's back stack, attaching it to the container with
     * the given [containerId].
     */
    fun addFragmentToBackStack(fragment: Fragment, args: Bundle?, containerId: Int = android.R.id.content) {
        // Without a current activity nothing happens, and args are not applied to the fragment
        // either.
        AppGlobals.database.activityTracker().currentActivity()?.supportFragmentManager?.let {
            args?.let { bundle ->
                fragment.arguments?.putAll(bundle) ?: fragment.run { arguments = bundle }
            }
            val transaction = it.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            // add keeps the previous fragment underneath, and addToBackStack lets back remove this
            // one again.
            transaction
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Adds a radio button for each of the [possibleValues] to the [radioGroup] and checks the one
     * equal to [selectedValue].
     */
    fun <T> bindRadioButtons(radioGroup: RadioGroup, possibleValues: Array<T>, selectedValue: T) {
        val context = radioGroup.context
        // Both states use the same color, so the tint does not change when a button is disabled.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(
                    -android.R.attr.state_enabled,
                ),  // Disabled
                intArrayOf(
                    android.R.attr.state_enabled
                ) // Enabled
            ), intArrayOf(
                context.resources.getColor(ColorIds.radioButton),  // disabled
                context.resources.getColor(ColorIds.radioButton) // enabled
            )
        )
        for (value in possibleValues) {
            val button = RadioButton(context)
            // A unique id is needed for radioGroup.check below.
            button.id = AppUtils.nextId()
            CompoundButtonCompat.setButtonTintList(button, colorStateList)
            button.text = value.toString()
            radioGroup.addView(button)
            // check runs after addView because the group looks the button up among its children;
            // if several values equal selectedValue, the last one stays checked.
            if (value == selectedValue) {
                radioGroup.check(button.id)
            }
        }
    }
}
