package de.elmenex.messeapp.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import java.util.Date

/**
 * A pie showing how much of a time range has passed now: empty before it starts, full after it
 * ended.
 */
class PieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }
    private val bounds = RectF()

    /** The part of the range passed, 0 to 1. */
    var fraction = 0f
        private set

    fun setRange(start: Date?, end: Date?) {
        fraction = passedFraction(start, end, System.currentTimeMillis())
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = ringPaint.strokeWidth
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawOval(bounds, ringPaint)
        canvas.drawArc(bounds, -90f, 360f * fraction, true, fillPaint)
    }

    companion object {
        /** The part of [start, end] that lies before [now]; a missing or empty range counts as 0. */
        @JvmStatic
        fun passedFraction(start: Date?, end: Date?, now: Long): Float {
            if (start == null || end == null || !end.after(start)) {
                return 0f
            }
            return ((now - start.time).toFloat() / (end.time - start.time)).coerceIn(0f, 1f)
        }
    }
}
