/*
 * Reads size and ETag headers from OkHttp responses and keeps a map of last-seen ETags, serialized
 * to an etags file in the app files directory. hasModifiedEtag compares a response's ETag with the
 * stored one, and storeEtag records it. Each of them loads the whole map, and storeEtag rewrites
 * the whole file on every call.
 */
@file:JvmName("NetworkUtilsKt")

package app.extensions

import android.util.Log
import de.elmenex.messeapp.core.tools.AppUtils
import okhttp3.Response
import okhttp3.HttpUrl
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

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

/**
 * The query string is left out, so URLs that differ only in their query share one entry.
 */
private fun cacheKey(url: HttpUrl) = "${url.host}${url.encodedPath}"

val Response.contentLength: Long
    get() = if (headers.get("Content-Length") == null) {
            Log.w("NetworkUtils", "no content length set, returning 0")
            0
        } else {
            try {
                headers.get("Content-Length")?.toLong() ?: 0
            } catch (e: NumberFormatException) {
                Log.e("NetworkUtils", "invalid number format for content length", e)
                0
            }
        }

val Response.etag: String
    get() = if (headers.get("ETag") == null) {
        Log.w("NetworkUtils", "no ETag set, returning empty string")
        ""
    } else {
        headers.get("ETag") ?: ""
    }

fun Response.hasModifiedEtag(): Boolean =
    when {
        // Unsuccessful responses never count as modified.
        !isSuccessful -> false
        else -> {
            try {
                val storedEtags = loadEtags()
                val newEtag = headers.get("etag")
                val cacheKey = cacheKey(request.url)
                val oldEtag = storedEtags[cacheKey]
                // With no stored entry, or a stored null from a response that had no ETag, the
                // result is true.
                val result = oldEtag == null || oldEtag != newEtag

                if (result) Log.d("NetworkUtils", "modified etag for $cacheKey, old: $oldEtag, new: $newEtag");

                result
            } catch (e: Exception) {
                Log.e("NetworkUtils", "error reading etags file", e)
                // A file that cannot be read or deserialized is treated as modified.
                true
            }
        }
    }

fun Response.storeEtag() {
    val newEtag = headers.get("etag")
    val storedEtags = loadEtags()

    val storedEtagsFile = File(AppUtils.getFilesPath(), "etags")
    val cacheKey = cacheKey(request.url)
    storedEtags.put(cacheKey, newEtag)
    Log.d("NetworkUtils", "store etag $newEtag for $cacheKey");

    ObjectOutputStream(FileOutputStream(storedEtagsFile)).use { oos ->
        oos.writeObject(storedEtags)
        oos.flush()
    }
}
