package uri.keys

import android.content.ContentResolver
import android.net.Uri
import lifecycle.ContextProvider
import util.ConfigurationUtils

class UriKeyer : Keyer<Uri> {
    override fun key(uri: Uri, contextProvider: ContextProvider) : String {
        // android.resource URIs get a suffix derived from the current configuration
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$uri-${ConfigurationUtils.configurationKey(contextProvider.context.resources.configuration)}"
        } else {
            // Other schemes key on the URI string alone, so the configuration never changes their
            // key.
            uri.toString()
        }
    }
}
