package de.elmenex.messeapp.core.business.domain.model.appsync

import de.elmenex.messeapp.core.match.data.UserProfile
import java.util.Date
import java.util.concurrent.TimeUnit

/** A calendar entry being created (no id yet) or edited. */
data class EditableCalendarEntry(
    val id: String?,
    val title: String?,
    val description: String?,
    val start: Date,
    val end: Date,
    val location: Location?,
    val virtual: Boolean,
    val organizer: User,
    val participations: List<EditableCalendarEntryParticipation>
) {
    /** The entry as the edit page hands it back; a new entry has an empty id and title. */
    fun toCalendarEntry() = CalendarEntry(
        id = id ?: "",
        title = title ?: "",
        description = description,
        isVirtual = virtual,
        location = location,
        start = start,
        end = end,
        organizer = organizer
    ).also { entry ->
        entry.participations = participations.map {
            CalendarEntryParticipation(it.user.id, it.status, it.user)
        }
    }

    companion object {
        /**
         * A new appointment organized by the profile's user with the given invitees, starting now
         * and lasting an hour.
         */
        @JvmStatic
        fun emptyInstance(profile: UserProfile, participations: List<EditableCalendarEntryParticipation>): EditableCalendarEntry {
            val start = Date()
            return EditableCalendarEntry(
                id = null,
                title = null,
                description = null,
                start = start,
                end = Date(start.time + TimeUnit.HOURS.toMillis(1)),
                location = null,
                virtual = false,
                organizer = User(profile.requireId, profile.displayName ?: "", profile.logoUrl),
                participations = participations
            )
        }
    }
}
