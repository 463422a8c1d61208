package app.imageview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.PictureDrawable
import android.util.Log
import app.files.LocalFile
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import de.elmenex.messeapp.core.tools.AppUtils
import io.realm.Realm
import io.realm.RealmConfiguration
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The icons named by the navigation items, hall plan POIs and routing connections: SVG files the
 * update stored in the files directory (a LocalFile whose id or file name is the icon name), drawn
 * in the requested color.
 */
@Singleton
class Coordinates @Inject constructor(
    private val realmConfiguration: RealmConfiguration,
) {

    /** The icon drawn in [hexColor] (its own colors when null), or null when there is no such icon. */
    fun getIcon(name: String?, hexColor: String?): Drawable? =
        loadSvg(name)?.let { PictureDrawable(it.renderToPicture(renderOptions(hexColor))) }

    /** The icon drawn in [hexColor] on a white disc, for tiles whose background has that color. */
    fun getInvertedIcon(name: String?, hexColor: String?): Drawable? {
        val icon = getIcon(name, hexColor) ?: return null
        val disc = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.WHITE)
        }
        return LayerDrawable(arrayOf(disc, icon))
    }

    /** The icon as a bitmap of [size], drawn in the color [variant] (a hex color) when given. */
    fun getBitmap(name: String?, variant: String?, size: ImageViewSize): Bitmap? {
        val svg = loadSvg(name) ?: return null
        val bitmap = Bitmap.createBitmap(size.widthPx, size.heightPx, Bitmap.Config.ARGB_8888)
        svg.renderToCanvas(Canvas(bitmap), renderOptions(variant).viewPort(0f, 0f, size.widthPx.toFloat(), size.heightPx.toFloat()))
        return bitmap
    }

    private fun renderOptions(hexColor: String?): RenderOptions {
        val options = RenderOptions.create()
        if (!hexColor.isNullOrBlank()) {
            val color = if (hexColor.startsWith("#")) hexColor else "#$hexColor"
            options.css("* { fill: $color; }")
        }
        return options
    }

    private fun loadSvg(name: String?): SVG? {
        if (name.isNullOrBlank()) return null
        val fileName = findFileName(name) ?: return null
        return try {
            FileInputStream(File(AppUtils.getFilesPath(), fileName)).use { SVG.getFromInputStream(it) }
        } catch (e: IOException) {
            Log.w(TAG, "icon '$name' not readable", e)
            null
        } catch (e: SVGParseException) {
            Log.w(TAG, "icon '$name' is no valid svg", e)
            null
        }
    }

    /** The stored file of the icon: matched by id, then by file name with or without ".svg". */
    private fun findFileName(name: String): String? =
        Realm.getInstance(realmConfiguration).use { realm ->
            val file = realm.where(LocalFile::class.java).equalTo("realmId", name).findFirst()
                ?: realm.where(LocalFile::class.java).`in`("localFilename", arrayOf(name, "$name.svg")).findFirst()
            file?.localFilename
        }

    companion object {
        private const val TAG = "Coordinates"
    }
}
