package mapper

import coil.map.Mapper
import android.net.Uri
import java.io.File
import coil.request.Options
import util.ConfigurationUtils

class UriToFileMapper : Mapper<Uri, File> {
    override fun map(data: Uri, options: Options): File? {
        if (!data.isFileUri()) return null

        // A file URI gives its decoded path; a scheme-less URI is taken literally as the path.
        return File(
            if (data.scheme != null) data.path!!
            else data.toString()
        )
    }

    private fun Uri.isFileUri(): Boolean {
        // Special URIs never map to a file, even when they carry an absolute path.
        if (ConfigurationUtils.isSpecialUri(this)) return false
        if (scheme != null && scheme != "file") return false
        // Relative or missing paths are rejected.
        if (!(path ?: "").startsWith('/')) return false
        return ConfigurationUtils.getLocalPath(this) != null
    }
}
