/*
 * Parses any string into a Uri for Coil, without validation.
 */
package mapper

import coil.map.Mapper
import android.net.Uri
import coil.request.Options

class StringToUriMapper : Mapper<String, Uri> {
    override fun map(data: String, options: Options): Uri = Uri.parse(data)
}
