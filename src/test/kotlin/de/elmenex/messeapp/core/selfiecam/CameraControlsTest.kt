/*
 * Grants the camera permission, declares the camera feature and registers a single back-facing
 * camera before the camera page is displayed. It then checks that the switch button is disabled
 * and clicks the flash button three times, comparing the shown icon and the stored flash
 * preference after each step. The shadows are set up before host.start, so they are in place when
 * the activity and the camera page come up.
 */
package de.elmenex.messeapp.core.selfiecam

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.widget.ImageButton
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.tools.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera

/**
 * The selfie camera's controls: with one camera there is nothing to switch to; the flash button
 * steps through the camera's flash modes (auto, on, off), back to the first after the last, and
 * the camera remembers the step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CameraControlsTest {

    @Test
    fun oneCameraCannotBeSwitchedAndTheFlashStepsRoundItsModes() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        AppGlobals.database.pageManager().cameraPageItemBuilder.build().displayPage()
        host.settle()
        val camera = host.activity!!

        assertFalse(camera.findViewById<ImageButton>(R.id.button_switch_camera).isEnabled)
        val flash = camera.findViewById<ImageButton>(R.id.button_switch_flash)
        // Drawables loaded from the same resource share a ConstantState, so comparing these checks
        // which icon resource is shown rather than which drawable instance.
        val shown = { flash.drawable.constantState }
        val icon = { id: Int -> camera.getDrawable(id)!!.constantState }
        assertEquals(icon(ResourceIdsMain.flashAuto), shown())
        flash.performClick()
        assertEquals(icon(ResourceIdsMain.flashOn), shown())
        flash.performClick()
        assertEquals(icon(ResourceIdsMain.flashOff), shown())
        // After two clicks the mode is off, stored as 2; the -1 default makes the check fail if
        // nothing was written.
        assertEquals(2, AppUtils.getPreferences().getInt("SelfieTime.LastFlashMode", -1))
        flash.performClick()
        assertEquals(icon(ResourceIdsMain.flashAuto), shown())
        // The third click wraps round to auto, stored as 0.
        assertEquals(0, AppUtils.getPreferences().getInt("SelfieTime.LastFlashMode", -1))
    }
}
