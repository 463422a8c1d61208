/*
 * Stacks an initials circle under an image view in a FrameLayout, so the image covers the initials
 * once it has loaded. setImage makes the initials visible again, then either clears the image for
 * an empty URL or loads the URL with Coil. A successful load hides the initials; a failed one
 * hides the image, so the initials show through. setDisplayMode switches the image between plain
 * fit-centre and a circular, centre-cropped clip.
 */
package de.elmenex.messeapp.core.view

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import coil.dispose
import coil.load

/**
 * A picture loaded from a URL; without one, the initials are shown instead.
 */
class IconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    enum class DisplayMode { FIT_CENTER, CIRCLE_AND_CENTER_CROP }

    private val image = ImageView(context)
    private val initials = TextView(context)

    init {
        initials.gravity = Gravity.CENTER
        initials.setTextColor(Color.WHITE)
        initials.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.GRAY)
        }
        addView(initials, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added after the initials, so it draws on top of them.
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setDisplayMode(DisplayMode.FIT_CENTER)
    }

    fun setDisplayMode(mode: DisplayMode) {
        if (mode == DisplayMode.CIRCLE_AND_CENTER_CROP) {
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The oval is taken from the view's current size, so the circle follows the
                    // bounds after layout.
                    outline.setOval(0, 0, view.width, view.height)
                }
            }
            image.clipToOutline = true
        } else {
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            image.clipToOutline = false
        }
    }

    /** Shows the image at [url]; while it is missing or fails, the [initials] are shown. */
    fun setImage(url: String?, initials: String?) {
        this.initials.text = initials
        // The initials are made visible first, so a reused view does not keep them hidden after an
        // earlier successful load.
        this.initials.visibility = VISIBLE
        if (url.isNullOrEmpty()) {
            // Cancels any request still running for an earlier URL, so its result cannot refill
            // the cleared image or hide the initials.
            image.dispose()
            image.setImageDrawable(null)
            image.visibility = GONE
            return
        }
        image.visibility = VISIBLE
        image.load(url) {
            listener(
                onSuccess = { _, _ -> this@IconView.initials.visibility = GONE },
                onError = { _, _ -> image.visibility = GONE },
            )
        }
    }
}
