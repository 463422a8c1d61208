/*
 * Runs one GeoFenceConfigWorker through WorkManager against data from the content server rule,
 * then reads the outcome from two places: the work's final state and the LocalNotificationConfig
 * rows in Realm. An activity is started first, the work is enqueued, and the host settles before
 * anything is read, so both checks see finished work.
 */
package app.geofence

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.notify.LocalNotificationConfig
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.solrarix.geofencing.data.network.GeoFenceConfigWorker
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The geofence config worker fetches the served local-notification templates from the
 * backend (stubs/contentserver) and stores them as the app's notification configs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GeoFenceConfigTest {

    @Test
    fun configWorkerStoresTheServedNotificationTemplates() {
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        val request = OneTimeWorkRequest.Builder(GeoFenceConfigWorker::class.java).build()
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        work.enqueue(request)
        // The state and the store are read only after settling, because the queued work may not
        // have run before then.
        host.settle()

        // get() blocks on the returned future until the info is there. The !! fails the test if no
        // info exists for the request's id.
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfoById(request.id).get()!!.state)
        val stored = AppGlobals.database.getRealm().use { realm ->
            realm.where(LocalNotificationConfig::class.java).findAll().map { it.realmId }
        }
        // Comparing whole lists checks two things at once: the one served template is stored, and
        // no other config sits beside it.
        assertEquals(listOf("lnt-hall1"), stored)
    }

    companion object {
        /**
         * As a ClassRule, one server is started before the class's tests and stopped after them.
         */
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
