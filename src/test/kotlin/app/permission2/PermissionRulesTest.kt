/*
 * Grants permissions step by step on the shadow application and checks RequiredPermissions,
 * PermissionChecker and PermissionCoordinator after each step. The grants pile up within a test,
 * so the order of the steps decides each expected result. The first test covers the location and
 * Bluetooth rules, and the second covers which items the coordinator still creates. A plain
 * Application replaces the manifest's, so only the objects built here take part.
 */
package app.permission2

import android.Manifest
import android.app.Application
import app.device.BluetoothHelper
import app.device.NotificationHelper
import app.permission4.Android10Check
import app.permission4.ForegroundLocationCheck
import app.permission4.PreAndroid11Check
import app.permission4.RequiredPermissions
import de.elmenex.messeapp.core.fragments.permission.model.PermissionCoordinatorItem
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permission.PermissionCoordinator

/** The permission rules: what each permission type asks the system for, and which pages the permission sheet shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionRulesTest {
    /**
     * JUnit builds a new instance for each test, so these fields are fresh in each one.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val required = RequiredPermissions(PreAndroid11Check(), ForegroundLocationCheck())
    /**
     * The checker is given the same RequiredPermissions instance that the first test queries
     * directly.
     */
    private val checker = PermissionChecker(BluetoothHelper(app), NotificationHelper(app), required, Android10Check())

    @Test
    fun locationAsksForBothUntilBothAreHeldAndBluetoothCountsOnlyWithBothNearbyPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // With only coarse location held, LOCATION_INDOOR still asks for both location
        // permissions. A set is compared, so their order does not matter.
        assertEquals(LOCATION, required.getRequiredPermissions(app, PermissionType.LOCATION_INDOOR).toSet())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Once fine location is held too, nothing is asked, here for LOCATION_GPS.
        assertEquals(emptyList<String>(), required.getRequiredPermissions(app, PermissionType.LOCATION_GPS))
        assertTrue(checker.isGranted(app, PermissionType.LOCATION_INDOOR))

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN)
        // Holding only BLUETOOTH_SCAN gives "not granted" and "disabled" (true). After CONNECT is
        // also held, both answers flip.
        assertFalse(checker.isGranted(app, PermissionType.BLUETOOTH))
        // It is compared with true rather than asserted, so the call's Boolean result is checked
        // as a value.
        assertEquals(true, checker.isBluetoothDisabled(app))
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        assertTrue(checker.isGranted(app, PermissionType.BLUETOOTH))
        assertEquals(false, checker.isBluetoothDisabled(app))
    }

    @Test
    fun theSheetHasAPageOnlyForWhatIsNotAllowedYet() {
        val coordinator = PermissionCoordinator(checker, ForegroundLocationCheck())
        val asked = listOf(PermissionType.LOCATION_INDOOR, PermissionType.BLUETOOTH, PermissionType.CAMERA_SCAN)
            .map { PermissionCoordinatorItem(it, true) }
        // Nothing is granted yet in this test, so each asked type gets an item, in the asked
        // order.
        assertEquals(asked.map { it.permissionType }, coordinator.createItems(app, asked).map { it.type })

        // The spread passes the location set's two entries and the camera permission as one vararg
        // list. Afterwards only Bluetooth lacks its permissions.
        shadowOf(app).grantPermissions(*LOCATION.toTypedArray(), Manifest.permission.CAMERA)
        assertEquals(listOf(PermissionType.BLUETOOTH), coordinator.createItems(app, asked).map { it.type })
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // With scan and connect also held, every asked type is allowed and the coordinator creates
        // no item.
        assertEquals(emptyList<PermissionType>(), coordinator.createItems(app, asked).map { it.type })
    }

    /**
     * Both location permissions live in one set, shared by the grants and the comparison of
     * required permissions.
     */
    private companion object {
        val LOCATION = setOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
