package mapper

import android.net.Uri
import lifecycle.ContextProvider

class StringToUriMapper : DataMapper<String, Uri> {
    /**
     * Never returns null. Uri.parse does not validate, so malformed strings still yield a URI.
     */
    override fun map(data: String, options: ContextProvider): Uri = Uri.parse(data)
}
