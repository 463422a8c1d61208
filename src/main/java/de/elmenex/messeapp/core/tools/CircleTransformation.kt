/*
 * Acts as a Picasso transformation that centre-crops a bitmap to a square and paints it as an
 * anti-aliased circle on a new bitmap of the same size. It recycles the intermediate bitmaps it no
 * longer returns.
 */
package de.elmenex.messeapp.core.tools

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

class CircleTransformation : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = Math.min(source.width, source.height)

        // For a 300x200 source, size is 200, so x = 50 and y = 0, keeping the middle square.
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
        // Picasso expects the source to be recycled when a different bitmap is returned, but
        // createBitmap can hand back the source itself, so it is recycled only when it differs.
        if (squaredBitmap != source) {
            source.recycle()
        }

        val bitmap = Bitmap.createBitmap(size, size, source.config)

        val canvas = Canvas(bitmap)
        val paint = Paint()
        val shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        paint.isAntiAlias = true

        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)

        squaredBitmap.recycle()
        return bitmap
    }

    /**
     * Picasso uses this key in its cache key, so circular results are cached apart from the plain
     * images.
     */
    override fun key(): String = "circle"
}
