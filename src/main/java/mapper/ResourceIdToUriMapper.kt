/*
 * Turns a drawable resource id into an android.resource URI for the app's own package, and returns
 * null when the id has no resource entry.
 */
package mapper

import coil.map.Mapper
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.DrawableRes
import coil.request.Options

class ResourceIdToUriMapper : Mapper<Int, Uri> {
    override fun map(@DrawableRes data: Int, options: Options): Uri? {
        if (!options.context.hasResourceEntry(data)) return null
        return Uri.parse("android.resource://${options.context.packageName}/$data")
    }

    /**
     * getResourceEntryName throws for unknown ids, and that exception is caught as false.
     */
    private fun Context.hasResourceEntry(@DrawableRes resId: Int) = try {
        resources.getResourceEntryName(resId) != null
    } catch (_: Resources.NotFoundException) {
        false
    }
}
