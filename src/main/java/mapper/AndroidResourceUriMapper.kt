/*
 * Rewrites android.resource URIs of the form package/type/name into the numeric-id form
 * package/id. It returns null for any other URI, so Coil does not apply this mapper.
 */
package mapper

import coil.map.Mapper
import android.net.Uri
import coil.request.Options

class AndroidResourceUriMapper : Mapper<Uri, Uri> {
    override fun map(data: Uri, options: Options): Uri? {
        if (!data.isAndroidResourceUri()) return null

        val authority = data.authority ?: ""
        val packageResources = options.context.packageManager.getResourcesForApplication(authority)
        // path segments are <type>/<name>
        val resId = packageResources.getIdentifier(
            data.pathSegments[1], data.pathSegments[0], authority
        )
        check(resId != 0) { "Invalid android.resource URI: $data" }
        return Uri.parse("android.resource://${authority}/$resId")
    }

    private fun Uri.isAndroidResourceUri(): Boolean {
        return scheme == "android.resource" &&
            !authority.isNullOrBlank() &&
            pathSegments.size == 2
    }
}
