/*
 * An invitee's answer: requested and still open, accepted or declined.
 */
package de.elmenex.messeapp.core.business.domain.model.appsync

enum class CalendarEntryParticipationStatus { REQUESTED, ACCEPTED, DECLINED }
