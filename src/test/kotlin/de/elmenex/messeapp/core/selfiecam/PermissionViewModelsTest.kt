/*
 * Checks the permission mapper and two view models with only a bare Application and no activity.
 * It covers the mapper's string ids for a denied permission, the order in which CameraViewModel
 * hands out results, and how PermissionHandlingViewModel moves on after a grant and resets on
 * Initialized. Main-looper work is drained with the Robolectric shadow before results are read,
 * and every wait is bounded by a timeout.
 */
package de.elmenex.messeapp.core.selfiecam

import android.app.Application
import android.os.Looper
import app.permission.contract.PermissionHandlingEvent
import app.permission3.ViewModelEvent
import app.permission5.CameraPermissionError
import app.permission5.PermissionEvent
import app.permission5.PermissionResult
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import de.elmenex.messeapp.core.fragments.permission.viewmodel.PermissionHandlingViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import mapper.PermissionTypeToCameraPermissionErrorMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionViewModelsTest {

    private val mapper = PermissionTypeToCameraPermissionErrorMapper()

    @Test
    fun aDeniedPermissionGivesTheErrorOfWhatTheCameraCannotDoWithoutIt() {
        // A storage denial gets its own message but shares the common error title.
        val storage = mapper.map(PermissionType.WRITE_EXTERNAL_STORAGE)
        assertEquals(StringIds.permissionErrorWriteStorageMessage, storage.message)
        assertEquals(StringIds.permissionErrorTitle, storage.title)
        assertEquals(StringIds.permissionErrorCameraMessage, mapper.map(PermissionType.CAMERA_SELFIE).message)
    }

    @Test
    fun theCameraViewModelReportsEachPermissionResultOnce() {
        val viewModel = CameraViewModel(mapper)
        viewModel.onEvent(PermissionEvent.OnPermissionDenied(PermissionType.CAMERA_SELFIE))
        viewModel.onEvent(PermissionEvent.OnPermissionGranted)
        // Drains the main looper, so any work the view model queued there has run before
        // collection starts.
        shadowOf(Looper.getMainLooper()).idle()

        val results = runBlocking {
            withTimeout(5_000) {
                // Both events were sent before anything collected, so uiEvents must hold them
                // until read; two successive first calls must get them in send order, each once.
                // The 5,000 ms timeout fails a missing event rather than hanging.
                listOf(viewModel.uiEvents.first(), viewModel.uiEvents.first())
            }
        }
        assertEquals(
            PermissionResult.PermissionDenied(CameraPermissionError(message = StringIds.permissionErrorCameraMessage)),
            results[0]
        )
        assertEquals(PermissionResult.PermissionGranted, results[1])
    }

    @Test
    fun aGrantedPermissionMovesThePermissionFlowOnAndTheRationaleIsRemembered() {
        val viewModel = PermissionHandlingViewModel()
        val next = runBlocking {
            // The collector subscribes before the event is sent (the flow keeps no replay).
            val pending = async(Dispatchers.Unconfined, start = CoroutineStart.UNDISPATCHED) { viewModel.eventFlow.first() }
            viewModel.onEvent(PermissionHandlingEvent.RationaleChecked(visible = true))
            viewModel.onEvent(PermissionHandlingEvent.Granted)
            shadowOf(Looper.getMainLooper()).idle()
            withTimeout(5_000) { pending.await() }
        }
        assertEquals(ViewModelEvent.NextRequested, next)
        assertTrue(viewModel.isGranted())
        // The Granted event does not clear the rationale flag set by RationaleChecked.
        assertTrue(viewModel.isRationaleShown)

        viewModel.onEvent(PermissionHandlingEvent.Initialized)
        assertFalse(viewModel.isGranted())
        // Initialized clears both the grant and the rationale flag.
        assertFalse(viewModel.isRationaleShown)
    }
}
