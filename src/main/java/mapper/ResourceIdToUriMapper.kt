package mapper

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.DrawableRes
import lifecycle.ContextProvider

class ResourceIdToUriMapper : DataMapper<Int, Uri> {
    override fun map(@DrawableRes data: Int, options: ContextProvider): Uri? {
        // IDs without a resource entry yield null instead of a URI that fails when loaded.
        if (!options.context.hasResourceEntry(data)) return null
        return Uri.parse("android.resource://${options.context.packageName}/$data")
    }

    /**
     * getResourceEntryName throws for unknown IDs; that is reported as false.
     */
    private fun Context.hasResourceEntry(@DrawableRes resId: Int) = try {
        resources.getResourceEntryName(resId) != null
    } catch (_: Resources.NotFoundException) {
        false
    }
}
