/*
 * Draws exhibitor logos as flat, centred map markers and keeps the resulting marker for each stand
 * in one map, which showLogos fills and both show and hide methods read. Building a logo looks up
 * the picture URL in Realm on the main thread, downloads and decodes it on the IO dispatcher,
 * scales it, and adds the marker back on the main thread.
 */
package solrarix

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.model2.ExhibitorItem
import app.taltetra.StandFeature
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.tools.dpToPx
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * Draws the logo of a stand's exhibitor at the stand's logo place. A stand without a logo place or without an
 * exhibitor logo gets none; logos are loaded once and then only shown or hidden.
 */
class StandLogoManager @AssistedInject constructor(@Assisted private val googleMap: GoogleMap) {

    @dagger.assisted.AssistedFactory
    interface Factory {
        fun create(googleMap: GoogleMap): StandLogoManager
    }

    private val logos = mutableMapOf<StandFeature, Marker?>()

    suspend fun showLogos(stands: Iterable<StandFeature>) {
        for (stand in stands) {
            // Checks containsKey rather than null, because a stand whose logo could not be built
            // is stored as null and is not loaded again.
            if (!logos.containsKey(stand)) {
                logos[stand] = addLogo(stand)
            }
            // Only the marker's visibility is changed on the main thread; the logos map is read
            // and written in the caller's context.
            withContext(Dispatchers.Main) { logos[stand]?.isVisible = true }
        }
    }

    suspend fun hideLogos(stands: Iterable<StandFeature>) = withContext(Dispatchers.Main) {
        stands.forEach { logos[it]?.isVisible = false }
    }

    private suspend fun addLogo(stand: StandFeature): Marker? {
        val place = stand.feature.properties.logoPlace ?: return null
        // The Realm lookup runs on the main thread, and a stand with no matching picture URL gets
        // no marker.
        val url = withContext(Dispatchers.Main) { logoUrlOf(stand.id) } ?: return null
        val bitmap = withContext(Dispatchers.IO) {
            // A failure while opening or decoding the stream becomes null, so the stand gets no
            // logo instead of an exception.
            runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull()
        } ?: return null
        val size = dpToPx(LOGO_SIZE_DP)
        // The bitmap is stretched to a square of this many pixels, so a logo that is not square
        // loses its aspect ratio.
        val icon = BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap, size, size, true))
        return withContext(Dispatchers.Main) {
            // A flat marker lies on the map surface and turns with the camera; LOGO_Z_INDEX places
            // it above markers with a lower zIndex.
            googleMap.addMarker(
                MarkerOptions().position(place.toLatLng()).icon(icon).anchor(0.5f, 0.5f).zIndex(LOGO_Z_INDEX).flat(true)
            )
        }
    }

    /** The logo of the first exhibitor bound to the stand. */
    private fun logoUrlOf(standId: String): String? {
        // A Realm instance is opened for each lookup, and the finally block closes it even when
        // the query throws.
        val realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration())
        try {
            // Of the exhibitors bound to the stand, the first one with a non-empty picture URL is
            // used; an empty URL counts as none.
            return realm.where(ExhibitorItem::class.java)
                .equalTo("stand.realmId", standId)
                .findAll()
                .firstNotNullOfOrNull { it.exhibitor?.pictureUrl?.takeIf(String::isNotEmpty) }
        } finally {
            realm.close()
        }
    }

    companion object {
        private const val LOGO_SIZE_DP = 40f
        private const val LOGO_Z_INDEX = 50f
    }
}
