/*
 * Collects an entry and the all-invitees flag through chained setters and copies them onto a page
 * item when build runs. super.build obtains the item from the injected provider. The fields are
 * assigned before anything reads the page's lazy sections or page key. Without an entry the
 * default title is the new-appointment title; otherwise it is the edit title.
 */
package de.elmenex.messeapp.core.presentation.appointments.edit

import app.pages.PageItemBuilder
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntry
import de.elmenex.messeapp.core.business.domain.model.appsync.EditableCalendarEntry
import de.elmenex.messeapp.core.tools.AppUtils
import javax.inject.Inject
import javax.inject.Provider

class EditCalendarEntryPageItemBuilder @Inject constructor(
        pageItemProvider: Provider<EditCalendarEntryPageItem>
) : PageItemBuilder<EditCalendarEntryPageItemBuilder, EditCalendarEntryPageItem>(pageItemProvider) {

    private var entry: EditableCalendarEntry? = null
    private var allInvitees = false

    override fun getDefaultTitle(): String? {
        return AppUtils.resString2(
                if (entry == null)
                    StringIds.new_appointment_title
                else
                    StringIds.edit_appointment_title
        )
    }

    override fun build(): EditCalendarEntryPageItem {
        val result = super.build()
        result.calendarEntry = entry
        result.allInvitees = allInvitees
        return result
    }


    /**
     * Converts a stored entry with toEditable. Whichever of this and withEditableCalendarEntry is
     * called last wins.
     */
    fun withCalendarEntry(entry: CalendarEntry): EditCalendarEntryPageItemBuilder {
        this.entry = entry.toEditable()
        return this
    }

    fun withEditableCalendarEntry(entry: EditableCalendarEntry): EditCalendarEntryPageItemBuilder {
        this.entry = entry
        return this
    }

    fun withAllInvitees(allInvitees : Boolean): EditCalendarEntryPageItemBuilder {
        this.allInvitees = allInvitees
        return this
    }


}
