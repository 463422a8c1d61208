/*
 * Builds the GraphQL operation strings as Kotlin raw strings, with shared selection sets spliced
 * in as const fragments. A raw string has no backslash escape for a dollar sign, so each GraphQL
 * variable's dollar is written as a template. trimIndent strips the common indentation, and
 * leftover whitespace means nothing to GraphQL.
 */
package de.elmenex.messeapp.core.business.datasource.appsync

// The GraphQL documents the app sends to AppSync. The selection sets follow the generated models
// (com.amplifyframework.datastore.generated.model) and the response wrappers of the impl package.

private const val USER_FIELDS = "id name pictureUrl"

/**
 * Nests the organizer and each participation with its user, so one entry response carries what
 * CalendarEntry and its participations need. Line breaks inside this raw const are sent as is,
 * which GraphQL ignores.
 */
private const val CALENDAR_ENTRY_FIELDS = """id title description start end topicName userPoolName
      locationName locationActionType locationActionParam isVirtual
      user { $USER_FIELDS }
      participants { items { id status start userIdStatus user { $USER_FIELDS } } }"""

private const val MESSAGE_FIELDS = "id authorId content createdAt"

/**
 * Conversation fields without members; each document adds its own members selection.
 */
private const val CONVERSATION_FIELDS = "id type name mostRecentMessage mostRecentMessageCreatedAt"

object QueryRequest {
    /**
     * Queries by the combined userIdStatus key. start takes a ModelStringKeyConditionInput; for
     * example, ge set to a time selects entries starting at or after it.
     */
    val calendarEntryParticipationByUserAndStatus = """
        query CalendarEntryParticipationByUserAndStatus(${'$'}userIdStatus: String!, ${'$'}start: ModelStringKeyConditionInput,
            ${'$'}sortDirection: ModelSortDirection, ${'$'}limit: Int, ${'$'}nextToken: String) {
          calendarEntryParticipationByUserAndStatus(userIdStatus: ${'$'}userIdStatus, start: ${'$'}start,
              sortDirection: ${'$'}sortDirection, limit: ${'$'}limit, nextToken: ${'$'}nextToken) {
            items { id status start userIdStatus user { $USER_FIELDS } calendarEntry { $CALENDAR_ENTRY_FIELDS } }
            nextToken
          }
        }""".trimIndent()

    /**
     * Looks up conversations shared by two member ids; the result is still a page, read through
     * GetConversationsByMembers.
     */
    val conversationByMembers = """
        query ConversationByMembers(${'$'}memberId1: ID!, ${'$'}memberId2: ID!) {
          conversationByMembers(memberId1: ${'$'}memberId1, memberId2: ${'$'}memberId2) {
            items { $CONVERSATION_FIELDS members { items { id isMuted mostRecentMessageCreatedAt user { $USER_FIELDS } } } }
            nextToken
          }
        }""".trimIndent()

    /**
     * Two limits: callLimit bounds the user's conversations per page, and memberLimit bounds the
     * members listed in each. The order is fixed to DESC.
     */
    val userConversations = """
        query UserConversationsByUser(${'$'}userId: ID!, ${'$'}callLimit: Int, ${'$'}memberLimit: Int, ${'$'}nextToken: String) {
          userConversationsByUser(userId: ${'$'}userId, sortDirection: DESC, limit: ${'$'}callLimit, nextToken: ${'$'}nextToken) {
            items {
              id isMuted mostRecentMessageCreatedAt
              conversation { $CONVERSATION_FIELDS members(limit: ${'$'}memberLimit) { items { id user { $USER_FIELDS } } } }
            }
            nextToken
          }
        }""".trimIndent()

    /**
     * The fixed DESC order returns the newest messages first, so nextToken walks back in time.
     */
    val messagesByConversationId = """
        query MessagesByConversationId(${'$'}conversationId: ID!, ${'$'}limit: Int, ${'$'}nextToken: String) {
          messagesByConversationId(conversationId: ${'$'}conversationId, sortDirection: DESC, limit: ${'$'}limit, nextToken: ${'$'}nextToken) {
            items { $MESSAGE_FIELDS }
            nextToken
          }
        }""".trimIndent()

    /**
     * Also fixed to DESC, newest notifications first.
     */
    val notificationsByUser = """
        query NotificationsByUser(${'$'}userId: String!, ${'$'}limit: Int, ${'$'}nextToken: String) {
          notificationsByUser(userId: ${'$'}userId, sortDirection: DESC, limit: ${'$'}limit, nextToken: ${'$'}nextToken) {
            items { id userId type content createdAt }
            nextToken
          }
        }""".trimIndent()
}

/**
 * Each mutation takes one input variable typed after a class in Inputs.kt. Its root field name
 * must match the property of the wrapper in Responses.kt.
 */
object MutationRequest {
    val createConversation = """
        mutation CreateConversation(${'$'}input: CreateConversationInput!) {
          createConversation(input: ${'$'}input) { $CONVERSATION_FIELDS }
        }""".trimIndent()

    /**
     * Returns the membership with its conversation, not the conversation's members.
     */
    val createUserConversation = """
        mutation CreateUserConversation(${'$'}input: CreateUserConversationInput!) {
          createUserConversation(input: ${'$'}input) {
            id isMuted mostRecentMessageCreatedAt user { $USER_FIELDS } conversation { $CONVERSATION_FIELDS }
          }
        }""".trimIndent()

    val createMessage = """
        mutation CreateMessage(${'$'}input: CreateMessageInput!) {
          createMessage(input: ${'$'}input) { $MESSAGE_FIELDS }
        }""".trimIndent()

    /**
     * The root field is createCalendarEntryWithParticipants, the property that CreateCalendarEntry
     * reads.
     */
    val createCalendarEntry = """
        mutation CreateCalendarEntryWithParticipants(${'$'}input: CreateCalendarEntryWithParticipantsInput!) {
          createCalendarEntryWithParticipants(input: ${'$'}input) { $CALENDAR_ENTRY_FIELDS }
        }""".trimIndent()

    val updateCalendarEntryWithParticipants = """
        mutation UpdateCalendarEntryWithParticipants(${'$'}input: UpdateCalendarEntryWithParticipantsInput!) {
          updateCalendarEntryWithParticipants(input: ${'$'}input) { $CALENDAR_ENTRY_FIELDS }
        }""".trimIndent()

    /**
     * Selects the participation without its calendar entry.
     */
    val updateCalendarEntryParticipationStatus = """
        mutation UpdateCalendarEntryParticipation(${'$'}input: UpdateCalendarEntryParticipationInput!) {
          updateCalendarEntryParticipation(input: ${'$'}input) { id status start userIdStatus user { $USER_FIELDS } }
        }""".trimIndent()

    /**
     * Returns the deleted entry with the same fields as a create.
     */
    val deleteCalendarEntry = """
        mutation DeleteCalendarEntry(${'$'}input: DeleteCalendarEntryInput!) {
          deleteCalendarEntry(input: ${'$'}input) { $CALENDAR_ENTRY_FIELDS }
        }""".trimIndent()
}

object SubscriptionRequest {
    /**
     * Filtered by conversation id, with the same fields as a created message.
     */
    val onMessageCreated = """
        subscription OnMessageCreated(${'$'}conversationId: ID!) {
          onMessageCreated(conversationId: ${'$'}conversationId) { $MESSAGE_FIELDS }
        }""".trimIndent()
}
