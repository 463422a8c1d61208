/*
 * Denies the camera permission on Robolectric's shadow application and then starts
 * CameraActivity_. It then looks up the coordinator fragment by its class-name tag and checks that
 * its dialog is showing and that four app strings are among the shown texts.
 */
package app.permission

import android.Manifest
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.selfiecam.CameraActivity_
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The selfie camera without the camera permission shows the permission coordinator's sheet
 * with the camera item (title, text and buttons from the app's permission item factory).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CameraPermissionFlowTest {

    @Test
    fun cameraWithoutPermissionShowsTheCoordinatorSheetWithTheCameraItem() {
        val app = RuntimeEnvironment.getApplication()
        // The denial is set before the activity starts, because the sheet is checked straight
        // after start with no further settling.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val host = AppHost()
        val activity = host.start(CameraActivity_::class.java) as FragmentActivity

        // The safe calls make one check fail in three cases: no fragment under that tag, a
        // fragment without a dialog, or a dialog that is not showing.
        val sheet = activity.supportFragmentManager.findFragmentByTag(PermissionCoordinatorFragment::class.java.name) as DialogFragment?
        assertTrue(sheet?.dialog?.isShowing == true)
        // The four ids are resolved through the application's resources, so they are compared in
        // the same language the screen uses.
        val cameraItem = listOf(StringIds.t7, StringIds.q7, StringIds.p7, StringIds.o7).map(app::getString)
        assertTrue(host.texts().toString(), host.texts().containsAll(cameraItem))
    }
}
