package de.elmenex.messeapp.core.selfiecam

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.Camera
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.elmenex.messeapp.core.AppGlobals
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors

/**
 * Makes the selfie in the background: the photo (turned upright, mirrored for the front camera)
 * with the chosen overlay drawn over it, written to a file in the cache directory. The preview
 * screen follows [picture].
 */
object PictureSaver {

    private val executor = Executors.newSingleThreadExecutor()
    private val result = MutableLiveData<File?>(null)

    /** The finished picture; null while it is being made or after [reset]. */
    @JvmStatic
    val picture: LiveData<File?>
        get() = result

    /** A camera photo (JPEG [data]) from the camera [cameraId]. */
    @JvmStatic
    fun savePicture(data: ByteArray, overlay: File?, cameraId: Int) {
        result.value = null
        executor.execute {
            val photo = BitmapFactory.decodeByteArray(data, 0, data.size) ?: return@execute
            result.postValue(write(compose(orient(photo, cameraId), overlay)))
        }
    }

    /** A picture picked from the gallery ([bitmap], loaded from [path]). */
    @JvmStatic
    fun saveGalleryPicture(bitmap: Bitmap?, path: String?, overlay: File?) {
        result.value = null
        val source = bitmap ?: path?.let { BitmapFactory.decodeFile(it) } ?: return
        executor.execute {
            result.postValue(write(compose(source, overlay)))
        }
    }

    /** Forgets the last picture and deletes its file. */
    @JvmStatic
    fun reset() {
        result.value?.delete()
        result.postValue(null)
    }

    private fun orient(photo: Bitmap, cameraId: Int): Bitmap {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        val matrix = Matrix()
        matrix.postRotate(info.orientation.toFloat())
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            matrix.postScale(-1f, 1f)
        }
        return Bitmap.createBitmap(photo, 0, 0, photo.width, photo.height, matrix, true)
    }

    private fun compose(photo: Bitmap, overlay: File?): Bitmap {
        val overlayBitmap = overlay?.let { BitmapFactory.decodeFile(it.absolutePath) } ?: return photo
        val picture = photo.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(picture).drawBitmap(overlayBitmap, null, Rect(0, 0, picture.width, picture.height), null)
        return picture
    }

    private fun write(picture: Bitmap): File {
        val file = File(AppGlobals.context.cacheDir, "selfie.jpg")
        FileOutputStream(file).use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }
}
