package app.imageview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.PictureDrawable
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import de.elmenex.messeapp.core.tools.AppUtils
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The icon provider of the dashboard tiles, the drawer and the transport cells: an icon name names
 * an SVG among the downloaded files ("name" or "name.svg" under AppUtils.getFilesPath()), else a
 * drawable resource of the app. SVG pictures are kept per name and colour.
 *
 * PictureDrawables need a software layer on the ImageView that shows them.
 */
@Singleton
open class IconProvider @Inject constructor(private val context: Context) {

    private val svgCache = HashMap<String, SVG>()

    /** The icon as it is, or null when no file or resource has that name. */
    open fun loadDrawable(name: String?): Drawable? = getIcon(name, null)

    /**
     * The icon drawn in [hexColor] ("#rrggbb"; null keeps the icon's own colours), or null when no
     * file or resource has that name.
     */
    open fun getIcon(name: String?, hexColor: String?): Drawable? {
        if (name.isNullOrEmpty()) return null
        val svg = loadSvg(name)
        if (svg != null) {
            val options = RenderOptions()
            if (hexColor != null) options.css("* { fill: $hexColor; stroke: $hexColor; }")
            return PictureDrawable(svg.renderToPicture(options))
        }
        val resId = context.resources.getIdentifier(name.substringBeforeLast('.'), "drawable", context.packageName)
        if (resId == 0) return null
        val drawable = ContextCompat.getDrawable(context, resId)?.mutate() ?: return null
        val color = parseColor(hexColor)
        if (color != null) DrawableCompat.setTint(DrawableCompat.wrap(drawable), color)
        return drawable
    }

    /**
     * The inverted form: the icon in white on a round background of [hexColor] (transparent when
     * null), or null when no icon has that name.
     */
    open fun getInvertedIcon(name: String?, hexColor: String?): Drawable? {
        val icon = getIcon(name, "#ffffff") ?: return null
        val circle = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(parseColor(hexColor) ?: Color.TRANSPARENT)
        }
        return LayerDrawable(arrayOf(circle, icon))
    }

    /** The icon as a bitmap of [size], drawn in the colour [variant] when given (MapIcon's map markers). */
    open fun getBitmap(name: String?, variant: String?, size: ImageViewSize): Bitmap? {
        val drawable = getIcon(name, variant) ?: return null
        val bitmap = Bitmap.createBitmap(size.widthPx, size.heightPx, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, size.widthPx, size.heightPx)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    private fun loadSvg(name: String): SVG? {
        svgCache[name]?.let { return it }
        val dir = AppUtils.getFilesPath() ?: return null
        val file = listOf(File(dir, name), File(dir, "$name.svg"))
            .firstOrNull { it.isFile && it.name.endsWith(".svg", ignoreCase = true) }
            ?: return null
        return try {
            file.inputStream().use { SVG.getFromInputStream(it) }.also { svgCache[name] = it }
        } catch (e: Exception) {
            Log.w(TAG, "icon $name could not be read: $e")
            null
        }
    }

    private fun parseColor(hexColor: String?): Int? =
        try {
            hexColor?.let { Color.parseColor(it) }
        } catch (e: IllegalArgumentException) {
            null
        }

    private companion object {
        const val TAG = "IconProvider"
    }
}
