/*
 * Declares the backend operations as suspend calls: sign-in and sign-out, creating, updating and
 * deleting appointments, answering invitations, paged reads and a message stream per conversation.
 * The paged reads cover participations, notifications, messages and conversations. Paged calls
 * take a limit and the nextToken of the previous PaginatedResult, null for the first page.
 */
package de.elmenex.messeapp.core.business.datasource.appsync

import app.notify.LocalNotification
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntry
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus
import de.elmenex.messeapp.core.business.domain.model.appsync.Conversation
import de.elmenex.messeapp.core.business.domain.model.appsync.EditableCalendarEntry
import de.elmenex.messeapp.core.business.domain.model.appsync.Message
import de.elmenex.messeapp.core.business.domain.model.appsync.PaginatedResult
import de.elmenex.messeapp.core.business.domain.model.appsync.UserCalendarEntryParticipation
import kotlinx.coroutines.flow.Flow

/**
 * The app's access to the AppSync backend (chat, appointments, notification inbox) behind the
 * user-pool sign-in.
 */
interface AppSyncClient {

    /** Configures the client once at app start and restores a logged-in user's session. */
    fun init()

    suspend fun signIn(userId: String, email: String, beConnectionToken: String)

    suspend fun signOut()

    suspend fun createCalendarEntry(entry: EditableCalendarEntry): CalendarEntry

    suspend fun updateCalendarEntry(entry: EditableCalendarEntry): CalendarEntry

    /**
     * Takes the existing participation and returns it with the new status.
     */
    suspend fun updateCalendarEntryParticipationStatus(
        participation: UserCalendarEntryParticipation,
        status: CalendarEntryParticipationStatus
    ): UserCalendarEntryParticipation

    suspend fun deleteCalendarEntry(calendarEntryId: String)

    /**
     * filter narrows by entry start relative to now, and direction orders the results by their
     * sort key.
     */
    suspend fun getCalendarEntryParticipations(
        calendarEntryId: String,
        status: CalendarEntryParticipationStatus,
        filter: CalendarEntryStartTimeFilter,
        direction: SortDirection,
        limit: Int,
        nextToken: String?
    ): PaginatedResult<UserCalendarEntryParticipation>

    suspend fun listNotifications(userId: String, limit: Int, nextToken: String?): PaginatedResult<LocalNotification>

    suspend fun createMessage(conversationId: String, authorId: String, body: String): Message

    suspend fun getMessages(conversationId: String, limit: Int, nextToken: String?): PaginatedResult<Message>

    /**
     * Suspends to set up the subscription, then the Flow emits messages created in that
     * conversation.
     */
    suspend fun subscribeOnMessageCreated(conversationId: String): Flow<Message>

    /** The private conversation of the two users, null if there is none yet. */
    suspend fun getConversation(userId: String, opponentId: String): Conversation?

    suspend fun getOrCreateConversation(userId: String, opponentId: String, isMuted: Boolean): Conversation

    /**
     * Takes two separate bounds, limit and pageSize, besides the page token.
     */
    suspend fun getConversations(userId: String, limit: Int, pageSize: Int, nextToken: String?): PaginatedResult<Conversation>
}
