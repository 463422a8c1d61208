/*
 * Resolves asset names to a copy under the current language's folder when that copy exists,
 * otherwise to the plain name. It does this both for WebView-style file URIs and for opened
 * streams, and it probes existence by opening and closing the asset.
 */
package de.elmenex.messeapp.core.tools

import de.elmenex.messeapp.core.AppGlobals
import java.io.IOException
import java.io.InputStream

object AssetResolver {

    private fun toLocalizedPath(name: String): String {
        val languageCode = AppUtils.getLanguageCode()
        val localizedName = "$languageCode/$name"
        // For example, with language code "de", "img.png" becomes "de/img.png" only if that asset
        // opens.
        return if (assetExists(localizedName)) localizedName else name
    }

    fun toAssetUri(fileName: String): String =
        "file:///android_asset/${toLocalizedPath(fileName.removePrefix("file:///android_asset/"))}"

    fun assetExists(fileName: String): Boolean = try {
        AppGlobals.assetManager.open(fileName).close()
        true
    } catch (e: Throwable) {
        false
    }

    @Throws(IOException::class)
    fun openAsset(fileName: String): InputStream {
        return AppGlobals.assetManager.open(toLocalizedPath(fileName))
    }
}
