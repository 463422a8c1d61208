package app.extensions

import android.util.Log
import de.elmenex.messeapp.core.tools.AppUtils
import ej.d0_2
import ej.v_2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * This reads the map written by storeEtag, and a missing file gives an empty map. Read errors
 * reach the caller.
 */
private fun loadEtags(): MutableMap<String, String?> {
    val storedEtags = File(AppUtils.getFilesPath(), "etags")
    return if (storedEtags.exists()) {
        ObjectInputStream(FileInputStream(storedEtags)).use { ois ->
            ois.readObject() as MutableMap<String, String?>
        }
    } else {
        mutableMapOf()
    }
}

private fun cacheKey(url: v_2) = "${url.i()}${url.d()}"

/**
 * A missing or unparseable Content-Length gives 0 instead of failing, so 0 also means unknown.
 */
val d0_2.contentLength: Long
    get() = if (S().a("Content-Length") == null) {
            Log.w("NetworkUtils", "no content length set, returning 0")
            0
        } else {
            try {
                S().a("Content-Length")?.toLong() ?: 0
            } catch (e: NumberFormatException) {
                Log.e("NetworkUtils", "invalid number format for content length", e)
                0
            }
        }

/**
 * A missing ETag gives an empty string.
 */
val d0_2.etag: String
    get() = if (S().a("ETag") == null) {
        Log.w("NetworkUtils", "no ETag set, returning empty string")
        ""
    } else {
        S().a("ETag") ?: ""
    }

/**
 * A change is reported when no etag is stored for this key or the stored one differs. Any read
 * error also counts as a change.
 */
val d0_2.hasModifiedEtag: Boolean
    get() = when {
        !T() -> false
        else -> {
            try {
                val storedEtags = loadEtags()
                val newEtag = S().a("etag")
                val cacheKey = cacheKey(E0().l())
                val oldEtag = storedEtags[cacheKey]
                val result = oldEtag == null || oldEtag != newEtag

                if (result) Log.d("NetworkUtils", "modified etag for $cacheKey, old: $oldEtag, new: $newEtag");

                result
            } catch (e: Exception) {
                Log.e("NetworkUtils", "error reading etags file", e)
                true
            }
        }
    }

/**
 * The whole etags file is rewritten with this entry added or replaced, and errors are not caught
 * here.
 */
fun d0_2.storeEtag() {
    val newEtag = S().a("etag")
    val storedEtags = loadEtags()

    val storedEtagsFile = File(AppUtils.getFilesPath(), "etags")
    val cacheKey = cacheKey(E0().l())
    storedEtags.put(cacheKey, newEtag)
    Log.d("NetworkUtils", "store etag $newEtag for $cacheKey");

    ObjectOutputStream(FileOutputStream(storedEtagsFile)).use { oos ->
        oos.writeObject(storedEtags)
        oos.flush()
    }
}
