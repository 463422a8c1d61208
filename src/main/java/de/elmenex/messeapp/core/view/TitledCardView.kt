/*
 * Puts a vertical LinearLayout with 16dp padding inside the card. Its first child is the title
 * view, and each addItem call appends an inflated row below the earlier ones. The title stays
 * hidden until it is set to non-empty text.
 */
package de.elmenex.messeapp.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView

/**
 * A card with a title and rows added below it.
 */
class TitledCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CardView(context, attrs) {

    private val rows = LinearLayout(context)
    private val titleView = TextView(context)

    init {
        rows.orientation = LinearLayout.VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        rows.setPadding(padding, padding, padding, padding)
        titleView.visibility = GONE
        rows.addView(titleView)
        addView(rows, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
            // A null or empty title hides the view, so no blank line appears above the rows.
            titleView.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
        }

    /** Inflates a row from [layoutRes] below the previous ones and returns it. */
    fun addItem(@LayoutRes layoutRes: Int): View {
        // Inflating with rows as the parent but without attaching gives the row LinearLayout
        // params from its layout attributes; the next line attaches it.
        val row = LayoutInflater.from(context).inflate(layoutRes, rows, false)
        rows.addView(row)
        return row
    }
}
