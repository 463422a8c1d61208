/*
 * Grants the camera permission, declares the camera feature and registers a single front-facing
 * camera. It then reaches the selfie camera by tapping through My fair and Services, captures a
 * picture, and checks that the preview screen follows and that the saved selfie decodes as a
 * bitmap. The overlay count of one is the frame served by the class rule's content server.
 */
package de.elmenex.messeapp.core.selfiecam

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.widget.LinearLayout
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera

/**
 * The selfie camera (navigation SELFIECAM page, in My fair's services menu) offers the topic's served frame, takes a
 * picture with the front camera and shows the framed selfie on the preview screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SelfieCameraTest {

    @Test
    fun aSelfieIsTakenWithTheServedFrameAndShownOnThePreview() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 270 })
        val host = AppHost()
        host.start()
        host.tap("My fair")
        host.tap("Services")
        host.tap("Selfie camera")
        val camera = host.activity!!
        assertEquals(1, camera.findViewById<LinearLayout>(R.id.camera_overlays).childCount)
        camera.findViewById<android.view.View>(R.id.button_capture).performClick()
        host.settle()

        // The last screen recorded by the host after the capture must be the preview.
        assertEquals("PreviewActivity_", host.screens.last().name)
        // When no picture was saved, the error message lists the texts on screen.
        val selfie = PictureSaver.picture.value ?: error("no selfie on ${host.texts()}")
        // decodeFile returns null for a missing or non-image file, so this checks that a readable
        // image was written.
        assertNotNull(BitmapFactory.decodeFile(selfie.absolutePath))
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
