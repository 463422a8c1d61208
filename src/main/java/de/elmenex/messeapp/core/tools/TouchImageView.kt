/*
 * Shows the drawable through a matrix that pinches scale and one-finger drags move. fitImage
 * resets the matrix whenever the size or drawable changes, and the scale listener and onTouchEvent
 * then change it in place, each through applyMatrix. zoom is the factor above the fitted scale,
 * and it decides whether a drag may pan.
 */
package de.elmenex.messeapp.core.tools

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view the user zooms with two fingers (from the fitted size up to [setMaxZoom] times)
 * and moves with one finger while zoomed.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private val zoomMatrix = Matrix()
    private var zoom = 1f
    private var maxZoom = 3f
    private val lastTouch = PointF()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Zoom is clamped to 1..maxZoom and the matrix scales only by the ratio left: zoom
            // 2.5, maxZoom 3 and a pinch of 1.5 give zoom 3 and a scale of 1.2.
            val newZoom = (zoom * detector.scaleFactor).coerceIn(1f, maxZoom)
            val factor = newZoom / zoom
            zoom = newZoom
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            applyMatrix()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setMaxZoom(maxZoom: Float) {
        this.maxZoom = maxZoom
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitImage()
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        fitImage()
    }

    /** Shows the whole image centred in the view, unzoomed. */
    private fun fitImage() {
        val d = drawable ?: return
        // Waits until the view is laid out and the drawable has a size, which also avoids dividing
        // by zero.
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) {
            return
        }
        // The smaller ratio fits the whole image: 1000x500 in a 500x500 view gives 0.5, then 125
        // px of space above and below.
        val scale = minOf(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
        zoomMatrix.setScale(scale, scale)
        zoomMatrix.postTranslate((width - d.intrinsicWidth * scale) / 2f, (height - d.intrinsicHeight * scale) / 2f)
        zoom = 1f
        applyMatrix()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastTouch.set(event.x, event.y)
            // Panning works only while zoomed in and not pinching; lastTouch moves on so each
            // event adds only the new delta.
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && zoom > 1f) {
                zoomMatrix.postTranslate(event.x - lastTouch.x, event.y - lastTouch.y)
                applyMatrix()
                lastTouch.set(event.x, event.y)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // When one finger lifts, the drag continues from a finger still down, so the image
                // does not jump.
                val keep = if (event.actionIndex == 0) 1 else 0
                lastTouch.set(event.getX(keep), event.getY(keep))
            }
        }
        return true
    }

    private fun applyMatrix() {
        setImageMatrix(zoomMatrix)
        invalidate()
    }
}
