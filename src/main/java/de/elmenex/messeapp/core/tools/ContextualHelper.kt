package de.elmenex.messeapp.core.tools

import android.util.Log

import app.navigation.ToolbarContext

import java.io.File
import java.io.IOException
import java.io.InputStream

import javax.inject.Inject

/**
 * Writes files for sharing into the app's cache folder: CSV rows (the favourites export) or a
 * downloaded stream (the contacts CSV). Each result goes to the listener or callback set before.
 */
class ContextualHelper @Inject constructor(private val contextProvider: ToolbarContext) {

    interface ShareListener {
        fun shareFile(file: File)
        fun onError(e: Exception?)
    }

    interface Callback {
        fun onSuccess(file: File)
        fun onFailure(e: Exception?)
    }

    private var shareListener: ShareListener? = null
    private var callback: Callback? = null
    private var rows: List<List<String>> = emptyList()
    private var inputStream: InputStream? = null

    fun setShareListener(listener: ShareListener) {
        shareListener = listener
    }

    fun setRows(rows: List<List<String>>) {
        this.rows = rows
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setInputStream(inputStream: InputStream) {
        this.inputStream = inputStream
    }

    /**
     * Writes the rows set before as CSV and hands the file to the share listener. A write failure
     * is logged and reported to the listener; nothing is shared.
     */
    fun writeCsv(fileName: String) {
        try {
            val file = outputFile(fileName)
            file.writeText(rows.joinToString("\r\n") { row -> row.joinToString(",") { csvField(it) } } + "\r\n")
            shareListener?.shareFile(file)
        } catch (e: IOException) {
            Log.e(TAG, "writing $fileName failed", e)
            shareListener?.onError(e)
        }
    }

    /**
     * Copies the stream set before into the file and closes it; the callback gets the file or the
     * failure.
     */
    fun createFile(fileName: String) {
        val stream = inputStream
        val callback = callback ?: return
        if (stream == null) {
            callback.onFailure(IllegalStateException("no input stream set"))
            return
        }
        try {
            val file = outputFile(fileName)
            stream.use { input -> file.outputStream().use { input.copyTo(it) } }
            inputStream = null
            callback.onSuccess(file)
        } catch (e: IOException) {
            Log.e(TAG, "creating $fileName failed", e)
            callback.onFailure(e)
        }
    }

    private fun outputFile(fileName: String): File {
        val dir = File(contextProvider.context.cacheDir, "shared")
        if (!dir.isDirectory && !dir.mkdirs()) {
            throw IOException("cannot create $dir")
        }
        return File(dir, fileName)
    }

    /**
     * A field holding a separator, quote or line break is quoted, and its quotes are doubled.
     */
    private fun csvField(value: String?): String {
        val text = value ?: ""
        return if (text.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) {
            "\"" + text.replace("\"", "\"\"") + "\""
        } else {
            text
        }
    }

    companion object {
        private const val TAG = "ContextualHelper"
    }
}
