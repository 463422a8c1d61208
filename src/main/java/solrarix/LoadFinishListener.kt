/*
 * Re-enables all map gestures when a camera animation ends, whether it finishes or is cancelled.
 */
package solrarix

import com.google.android.gms.maps.GoogleMap

class LoadFinishListener internal constructor(private val googleMap: GoogleMap) : GoogleMap.CancelableCallback {
  override fun onCancel() {
    googleMap.uiSettings.setAllGesturesEnabled(true)
  }

  override fun onFinish() {
    googleMap.uiSettings.setAllGesturesEnabled(true)
  }
}
