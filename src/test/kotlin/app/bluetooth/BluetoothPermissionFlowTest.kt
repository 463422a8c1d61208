/*
 * Drives the permission sheet under Robolectric: location and Bluetooth permissions start denied,
 * the hall plan page is shown from copied topic files, and the own-position button opens the
 * sheet. The allow helper plays both the person and the system dialog. It presses the sheet's
 * button, grants the permissions and passes a granted result back to the activity's permission
 * callback. The sheet is looked up by a fragment tag equal to the coordinator fragment's class
 * name.
 */
package app.bluetooth

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import app.permission.PermissionCoordinatorFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import contentserver.ContentServer
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.tools.AppUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The Bluetooth permission: the map hall plan's own-position button without location permission opens
 * the permission sheet; once the person allows location there, the sheet asks for Bluetooth
 * (app.bluetooth.PermissionRequestFragment, from Android 12 on the nearby-devices permissions); allowing that
 * too closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BluetoothPermissionFlowTest {

    @Test
    fun ownPositionAsksForLocationThenBluetoothAndClosesOnceBothAreAllowed() {
        val app = RuntimeEnvironment.getApplication()
        // With all four denied up front, the button opens the sheet and both of its steps are
        // reached.
        shadowOf(app).denyPermissions(*LOCATION, *BLUETOOTH)
        // The hall plan files are copied into the app's files dir, replacing any left from an
        // earlier run.
        File(TOPIC_DIR, "files/hallplan").copyRecursively(File(AppUtils.getFilesPath(), "hallplan"), overwrite = true)
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        AppGlobals.database.pageManager().gmSolrarixPageItemBuilder.build().displayPage()
        host.settle()
        host.activity!!.findViewById<View>(R.id.current_location_button).performClick()
        host.settle()
        allow(host, *LOCATION)
        // These two strings, resolved through the app's resources, mark the sheet's Bluetooth
        // step.
        val bluetooth = listOf(StringIds.a7, StringIds.V6).map(app::getString)
        assertTrue(host.texts().toString(), host.texts().containsAll(bluetooth))
        allow(host, *BLUETOOTH)
        // A sheet that is gone and a sheet whose dialog is hidden both count as closed.
        assertFalse(sheet(host.activity!!)?.dialog?.isShowing == true)
    }

    /** The person presses the sheet's allow button and grants what the system dialog asks for. */
    private fun allow(host: AppHost, vararg permissions: String) {
        val sheet = sheet(host.activity!!)!!
        sheet.dialog!!.findViewById<View>(R.id.allowButton).performClick()
        // Idling the main looper runs the work the click posted, so the activity has recorded the
        // permission request read next.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = host.activity!!
        val request = shadowOf(activity).lastRequestedPermission
        // the system's permission dialog is no screen of the app
        shadowOf(RuntimeEnvironment.getApplication()).apply { nextStartedActivityForResult; nextStartedActivity }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        // Every requested permission is reported granted, matching the grants made just before.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        host.settle()
    }

    private fun sheet(activity: Activity) = (activity as FragmentActivity).supportFragmentManager
        .findFragmentByTag(PermissionCoordinatorFragment::class.java.name) as DialogFragment?

    companion object {
        private val TOPIC_DIR = File(ContentServer.defaultDataDir(), "cdn/2023_imm/en")
        private val LOCATION = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        private val BLUETOOTH = arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
    }
}
