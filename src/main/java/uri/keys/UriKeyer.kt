/*
 * Builds Coil cache keys from URIs, so resource URIs differ per configuration.
 */
package uri.keys

import coil.key.Keyer
import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import util.ConfigurationUtils

class UriKeyer : Keyer<Uri> {
    override fun key(uri: Uri, options: Options) : String {
        // android.resource URIs get a suffix derived from the current configuration
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$uri-${ConfigurationUtils.configurationKey(options.context.resources.configuration)}"
        } else {
            // Any other scheme, or a null one, keys on the URI string alone.
            uri.toString()
        }
    }
}
