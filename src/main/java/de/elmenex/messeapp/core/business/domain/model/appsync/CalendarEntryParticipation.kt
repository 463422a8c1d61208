package de.elmenex.messeapp.core.business.domain.model.appsync

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One invitee of a calendar entry and the invitee's answer. */
@Parcelize
data class CalendarEntryParticipation(
    val id: String,
    val status: CalendarEntryParticipationStatus,
    val user: User
) : Parcelable
