/*
 * Runs a first full update against the class's content server, waiting for its result event, then
 * checks that organization "o-aalto" is stored. It stores a note for the same key in the
 * user-content Realm. It then switches the device language twice, calling isDataCurrent after each
 * switch before reading loadProblems. After the switch to "de", a full update must leave no
 * organization while the note survives.
 */
package app.update

import android.content.res.Resources
import app.storage.PersistedSession
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import events.ResultSummaryEvent
import matchdata.ExhibitorStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

/**
 * The rule on the stored content: it is in the app's language, so a change of that language
 * (not a device language the app does not speak) makes it stale, and the next full update first
 * wipes it, keeping the person's notes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class LanguageChangeDataTest {

    @Test
    fun aChangedAppLanguageWipesTheContentAndKeepsTheNotes() {
        // Robolectric's StatFs reports no space until told. Here "/" gets 1 shl 20 = 1,048,576
        // blocks in all and 1 shl 19 = 524,288 free and available.
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)
        val db = AppGlobals.database
        db.navigation.context = RuntimeEnvironment.getApplication()
        db.topicManager.ensureSelectedTopic()
        val updates = db.updateManager
        updates.isDataCurrent()
        loadContent(updates)
        assertNotNull(organization())
        db.userContentRealm.executeTransaction {
            // The note lives in userContentRealm, apart from the content, and under the
            // organization's own id.
            it.insertOrUpdate(PersistedSession().apply { setKey("o-aalto"); notes = "ask for the catalogue" })
        }

        deviceSpeaks("fr")
        updates.isDataCurrent()
        assertFalse(UpdateManager.Problem.LANGUAGE_INVALID in updates.loadProblems())

        deviceSpeaks("de")
        updates.isDataCurrent()
        assertTrue(UpdateManager.Problem.LANGUAGE_INVALID in updates.loadProblems())
        // The assertion right after needs the wipe done by the time this call returns, since no
        // result event is awaited here.
        updates.startFullUpdate(false)
        assertNull(organization())
        assertEquals("ask for the catalogue", db.userContentRealm.where(PersistedSession::class.java).findFirst()?.notes)
    }

    /** The person switches the device language; Android hands the app the new configuration. */
    private fun deviceSpeaks(language: String) {
        // The qualifiers change the resources first; then the application gets the system
        // configuration, as Android's configuration change would hand it over.
        RuntimeEnvironment.setQualifiers(language)
        RuntimeEnvironment.getApplication().onConfigurationChanged(Resources.getSystem().configuration)
    }

    /**
     * The store is closed in finally, even when the lookup throws. The result is null once
     * "o-aalto" is gone.
     */
    private fun organization(): Any? {
        val exhibitors = ExhibitorStore.builder().build()
        try {
            return exhibitors.findByRealmId("o-aalto")
        } finally {
            exhibitors.close()
        }
    }

    /** The app's first full update, run to its end. */
    private fun loadContent(updates: UpdateManager) {
        // EventBus needs a registered object with a @Subscribe method. Any ResultSummaryEvent,
        // successful or not, ends the wait.
        val done = object {
            var ended = false
            @Subscribe
            fun onResult(event: ResultSummaryEvent) {
                ended = true
            }
        }
        EventBus.getDefault().register(done)
        try {
            assertTrue(updates.startFullUpdate(false))
            // At most two minutes of wall time, in settle rounds of up to 5 seconds that stop
            // after 500 ms unchanged. Running out of time only ends the loop and fails nothing
            // here.
            val end = System.nanoTime() + Duration.ofMinutes(2).toNanos()
            while (!done.ended && System.nanoTime() < end) AppHost().settle(Duration.ofSeconds(5), Duration.ofMillis(500))
        } finally {
            // Unregistered in finally, so later updates in the test do not reach this object.
            EventBus.getDefault().unregister(done)
        }
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
