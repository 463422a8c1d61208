package de.elmenex.messeapp.core.presentation.appointments.edit

import android.app.Activity
import android.content.Intent
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntry
import org.androidannotations.annotations.EActivity

/**
 * Shows the appointment edit page (the page item its intent names) without navigation drawer and
 * hands the saved appointment back to the screen that started it ([CalendarEntryEdit]).
 */
@EActivity(resName = "activity_home_as_up")
open class EditCalendarEntryActivity : EditCalendarEntryActivityBase(), EditListener {

    override val isNavigationEnabled: Boolean
        get() = false

    override fun supportsNavigationUp(): Boolean = true

    override fun onEntryResult(calendarEntry: CalendarEntry) {
        setResult(Activity.RESULT_OK, Intent().putExtra(CalendarEntryEdit.KEY_CALENDAR_ENTRY, calendarEntry))
    }
}
