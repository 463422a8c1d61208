package de.elmenex.messeapp.core.presentation.appointments.edit

import app.calendar.entry.ParticipantsModel
import de.elmenex.messeapp.core.business.domain.model.appsync.Location
import de.elmenex.messeapp.core.business.domain.model.appsync.User
import java.util.Date

/** What the edit page sends to [EditCalendarEntryViewModel]: the user's edits and requests. */
sealed class Event {
    object EntryChanged : Event()
    object SaveRequested : Event()
    object BackPressed : Event()
    object ShowAllInvitees : Event()
    data class TitleChanged(val title: String) : Event()
    data class NotesChanged(val notes: String) : Event()
    /** The day changed; start and end keep their times. */
    data class DateChanged(val date: Date) : Event()
    data class StartTimeChanged(val time: Date) : Event()
    data class EndTimeChanged(val time: Date) : Event()
    data class VirtualToggled(val virtual: Boolean) : Event()
    data class LocationChanged(val location: Location?) : Event()
    data class LocationSelected(val location: Location?) : Event()
    data class UsersSelected(val users: List<User>) : Event()
    /** A tap on an invitee, which removes the invitee. */
    data class ParticipantClicked(val participant: ParticipantsModel.ParticipantEntity) : Event()
}
