package de.elmenex.messeapp.core.presentation.appointments.edit

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntry

/** Starts the edit page of an appointment in its own activity and reads the saved appointment back. */
object CalendarEntryEdit {

    const val KEY_CALENDAR_ENTRY = "CalendarEntryEdit.CalendarEntry"

    fun launchEdit(laucher: ActivityResultLauncher<Intent>, context: Context, calendarEntry: CalendarEntry) {
        val component = AppGlobals.database.getAppComponent()
        val page = component.editCalendarEntryPageItemBuilder.withCalendarEntry(calendarEntry).build()
        // The activity shows the page that its intent names, so the page must be found by id.
        if (!component.isPageItemRegistered(page)) {
            component.registerTemporaryPageItem(page)
        }
        laucher.launch(Intent(context, EditCalendarEntryActivity_::class.java).putExtra("PageItem.targetPageId", page.pageId))
    }

    /** The saved appointment; null when the edit was left without saving. */
    fun parseResult(result: ActivityResult): CalendarEntry? =
        result.data?.getParcelableExtra(KEY_CALENDAR_ENTRY)
}
