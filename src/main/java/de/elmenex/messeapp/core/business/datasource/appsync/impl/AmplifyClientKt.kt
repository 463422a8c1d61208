/*
 * Converts Amplify-generated AppSync models and raw date strings into the app's domain models:
 * conversations, users, calendar entries, participations, messages and local notifications. Dates
 * are read and written through one thread-local SimpleDateFormat. The participation converters
 * take each field from the response object first and use the caller's arguments only as fallbacks.
 * When a required field is missing from both, they throw IllegalStateException, and
 * toUserCalendarEntryParticipationOrNull turns that into null.
 */
package de.elmenex.messeapp.core.business.datasource.appsync.impl

import android.util.Log

import com.amplifyframework.datastore.generated.model.CalendarEntryParticipation
import com.amplifyframework.datastore.generated.model.ConversationType
import com.amplifyframework.datastore.generated.model.Notification
import com.amplifyframework.datastore.generated.model.NotificationType
import com.amplifyframework.datastore.generated.model.User
import com.amplifyframework.datastore.generated.model.UserConversation
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.databind.ObjectMapper

import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntry
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus
import de.elmenex.messeapp.core.business.domain.model.appsync.Conversation
import de.elmenex.messeapp.core.business.domain.model.appsync.Location
import de.elmenex.messeapp.core.business.domain.model.appsync.Message
import de.elmenex.messeapp.core.business.domain.model.appsync.UserCalendarEntryParticipation
import de.elmenex.messeapp.core.tools.LinkType

import app.links.toTypeName
import app.notify.LocalNotification

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * SimpleDateFormat is not thread-safe, so each thread gets its own instance. The same pattern is
 * used for both parsing and formatting.
 */
private val appSyncDateFormat = object : ThreadLocal<SimpleDateFormat>() {
    override fun initialValue() = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.ENGLISH
    )
}

/**
 * Parses an AppSync timestamp string. If the string does not match the pattern, it logs the error
 * and returns the current time instead of throwing.
 */
private fun toDate(string: String): Date {
    var dateString = string
    return try {
        // we need to replace the "Z" suffix as SimpleDateFormat expects "+0000" instead of "Z"
        if (dateString.endsWith("Z")) {
            // For example, "2021-03-04T10:15:30.000Z" becomes "2021-03-04T10:15:30.000+0000". Only
            // the last "Z" is replaced.
            dateString = dateString.substringBeforeLast("Z") + "+0000"
        }

        appSyncDateFormat.get()!!.parse(dateString)!!
    } catch (e: ParseException) {
        Log.e("Amplify", "invalid date format", e)
        Date()
    }

}

/**
 * Formats with the same thread-local formatter that toDate uses, so its output follows the pattern
 * toDate parses.
 */
internal fun Date.toISO8601String(): String {
    return appSyncDateFormat.get()!!.format(this)
}

/**
 * One-to-one mapping from the generated enum to the domain enum. Because this `when` is
 * exhaustive, a new generated constant makes this fail to compile until a branch is added.
 */
private fun toConversationType(type: ConversationType): de.elmenex.messeapp.core.business.domain.model.appsync.ConversationType {
    return when (type) {
        ConversationType.PRIVATE -> de.elmenex.messeapp.core.business.domain.model.appsync.ConversationType.PRIVATE
        ConversationType.GROUP -> de.elmenex.messeapp.core.business.domain.model.appsync.ConversationType.GROUP
        ConversationType.PUBLIC -> de.elmenex.messeapp.core.business.domain.model.appsync.ConversationType.PUBLIC
        ConversationType.CALENDARENTRY -> de.elmenex.messeapp.core.business.domain.model.appsync.ConversationType.CALENDARENTRY
        ConversationType.CALL -> de.elmenex.messeapp.core.business.domain.model.appsync.ConversationType.CALL
    }
}

/**
 * A null name becomes an empty string, while a null pictureUrl stays null.
 */
private fun toUser(user: User) = de.elmenex.messeapp.core.business.domain.model.appsync.User(
    id = user.id, name = user.name ?: "", pictureUrl = user.pictureUrl
)

/**
 * One-to-one mapping. The exhaustive `when` keeps it in step with the generated enum.
 */
private fun toCalendarEntryParticipationStatus(calendarEntryParticipationStatus: com.amplifyframework.datastore.generated.model.CalendarEntryParticipationStatus): de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus {
    return when (calendarEntryParticipationStatus) {
        com.amplifyframework.datastore.generated.model.CalendarEntryParticipationStatus.REQUESTED -> CalendarEntryParticipationStatus.REQUESTED
        com.amplifyframework.datastore.generated.model.CalendarEntryParticipationStatus.ACCEPTED -> CalendarEntryParticipationStatus.ACCEPTED
        com.amplifyframework.datastore.generated.model.CalendarEntryParticipationStatus.DECLINED -> CalendarEntryParticipationStatus.DECLINED
    }
}

/**
 * Status and user come from the response object when present, otherwise from the arguments. If
 * both are null, it throws IllegalStateException. Called from toCalendarEntry with no fallbacks,
 * so there every participant must carry its own status and user.
 */
private fun toCalendarEntryParticipation(
    calendarEntryParticipation: CalendarEntryParticipation,
    calendarEntryParticipationStatus: de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus? = null,
    user: de.elmenex.messeapp.core.business.domain.model.appsync.User? = null
) = de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipation(
    id = calendarEntryParticipation.id,
    status = (calendarEntryParticipation.status?.let {
        toCalendarEntryParticipationStatus(
            it
        )
    } ?: calendarEntryParticipationStatus)
        ?: throw IllegalStateException(),
    user = calendarEntryParticipation.user?.let { toUser(it) } ?: user
    ?: throw IllegalStateException()
)

/**
 * Returns null instead of propagating IllegalStateException. This covers a missing entry, status
 * or user, including one thrown while converting the nested entry's participants.
 */
internal fun CalendarEntryParticipation.toUserCalendarEntryParticipationOrNull(
    calendarEntry: CalendarEntry? = null,
    participationStatus: de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus? = null,
    user: de.elmenex.messeapp.core.business.domain.model.appsync.User? = null
) = try {
    toUserCalendarEntryParticipation(this, calendarEntry, participationStatus, user)
} catch (e: IllegalStateException) {
    null
}

/**
 * Each field prefers the response's nested value over the fallback argument. So a calendarEntry
 * present in the response wins over the one passed in, and the exception message names the field
 * missing from both.
 */
internal fun toUserCalendarEntryParticipation(
    calendarEntryParticipation: CalendarEntryParticipation,
    calendarEntry: CalendarEntry? = null,
    calendarEntryParticipationStatus: de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus? = null,
    user: de.elmenex.messeapp.core.business.domain.model.appsync.User? = null
) = UserCalendarEntryParticipation(
    calendarEntry = calendarEntryParticipation.calendarEntry?.toCalendarEntry()
        ?: calendarEntry ?: throw IllegalStateException("CalendarEntry is missing in response"),
    id = calendarEntryParticipation.id,
    status = (calendarEntryParticipation.status?.let {
        toCalendarEntryParticipationStatus(
            it
        )
    } ?: calendarEntryParticipationStatus) ?: throw IllegalStateException(
        "CalendarEntryParticipationStatus is missing in response"
    ),
    user = calendarEntryParticipation.user?.let { toUser(it) } ?: user
    ?: throw IllegalStateException("User is missing in response")
)

/**
 * Converting participants can throw IllegalStateException when a participant lacks status or user.
 * The whole conversion then fails.
 */
internal fun com.amplifyframework.datastore.generated.model.CalendarEntry.toCalendarEntry(): CalendarEntry {
    val calendarEntry = this
    return CalendarEntry(
        id = calendarEntry.id,
        title = calendarEntry.title,
        description = calendarEntry.description,
        isVirtual = calendarEntry.isVirtual ?: false,
        location = calendarEntry.locationName?.takeUnless { it.isBlank() }?.let {
            // A location is built only for a non-null, non-blank name, so "  " yields no location.
            // The action type and parameter are passed on unchanged.
            Location(
                it, LinkType.findByTypeName(calendarEntry.locationActionType), calendarEntry.locationActionParam
            )
        },
        start = calendarEntry.start.toDate(),
        end = calendarEntry.end.toDate(),
        organizer = toUser(calendarEntry.user)
    ).apply {
        // Set after construction rather than through the constructor, so every participant is
        // converted with no fallback status or user.
        participations = calendarEntry.participants.map {
            toCalendarEntryParticipation(it)
        }
    }
}

/**
 * Content comes from the conversation, while the mute flag comes from the given UserConversation.
 * Null members become an empty list.
 */
internal fun com.amplifyframework.datastore.generated.model.Conversation.toConversation(
    userConversation: UserConversation
): Conversation {
    val conversation = this
    return Conversation(
        id = conversation.id,
        type = toConversationType(conversation.type),
        name = conversation.name,
        mostRecentMessage = conversation.mostRecentMessage,
        mostRecentMessageCreatedAt = conversation.mostRecentMessageCreatedAt?.toDate(),
        isMuted = userConversation.isMuted,
        members = conversation.members?.map { toUser(it.user) } ?: emptyList())
}

/**
 * Unlike the overload above, the most recent message time is read from the UserConversation rather
 * than from the conversation, and a null mute flag defaults to false.
 */
internal fun UserConversation.toConversation(): Conversation {
    val userConversation = this
    return Conversation(
    id = userConversation.conversation.id,
    type = toConversationType(userConversation.conversation.type),
    name = userConversation.conversation.name,
    mostRecentMessage = userConversation.conversation.mostRecentMessage,
    mostRecentMessageCreatedAt = userConversation.mostRecentMessageCreatedAt.toDate(),
    isMuted = userConversation.isMuted ?: false,
    members = userConversation.conversation.members.map { toUser(it.user) })
}

/**
 * createdAt is parsed by toDate, so a malformed timestamp becomes the current time rather than an
 * error.
 */
internal fun AmplifyMessage.toMessage() = Message(
    id = id,
    authorId = authorId,
    content = content,
    createdAt = toDate(createdAt)
)

/**
 * Returns null for any type other than LOCAL and for content without text. Content JSON that does
 * not map onto NotificationContent throws JsonMappingException to the caller.
 */
@Throws(JsonMappingException::class)
internal fun Notification.toLocalNotification(): LocalNotification? {
    val notification = this
    if (notification.type != NotificationType.LOCAL) return null

    val content = ObjectMapper().readValue(
        notification.content,
        NotificationContent::class.java
    )

    val localNotification = LocalNotification()
    // Uses the client-supplied id when present, otherwise the server notification id.
    localNotification.realmId = content.clientId ?: notification.id
    // A missing text aborts the conversion with null after the object has already been partly
    // filled.
    localNotification.notificationText = content.text ?: return null
    localNotification.notificationTimestamp = notification.createdAt.toDate().time
    // Created neither read nor pending.
    localNotification.isRead = false
    localNotification.pending = false


    // let runs on null too, so entityType becomes null when it is absent.
    content.entityType?.toTypeName().let {
        localNotification.entityType = it
    }
    localNotification.entityId = content.entityId
    localNotification.organizationId = null

    return localNotification
}
