// Stand-in for the AppSync backend (chat, appointments, notification inbox), which can't be
// reached here: it keeps the records in memory and answers the GraphQL operations the app sends
// (by operation name), in the shape of the app's response types.
package com.amplifyframework.kotlin.core

import com.amplifyframework.api.graphql.GraphQLRequest
import com.amplifyframework.api.graphql.GraphQLResponse
import com.amplifyframework.core.model.Model
import com.amplifyframework.util.GsonFactory
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object LocalAppSync {

    private val gson = GsonFactory.instance()
    private val conversations = LinkedHashMap<String, JsonObject>()
    private val userConversations = LinkedHashMap<String, JsonObject>()
    private val messages = ArrayList<JsonObject>()
    private val calendarEntries = LinkedHashMap<String, JsonObject>()
    private val participations = LinkedHashMap<String, JsonObject>()
    private val notifications = ArrayList<JsonObject>()
    private val users = LinkedHashMap<String, JsonObject>()
    private val createdMessages = MutableSharedFlow<JsonObject>(extraBufferCapacity = 64)

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

    private fun newId() = UUID.randomUUID().toString()

    /** An AWSDateTime as the service keeps it: the same instant in UTC, "Z"-suffixed. */
    private fun dateTime(value: String?): String? = value?.let {
        OffsetDateTime.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS[XXX][XX]"))
            .withOffsetSameInstant(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
    }

    private fun user(id: String?) = users[id]?.deepCopy() ?: JsonObject().apply { addProperty("id", id) }

    private fun variables(request: GraphQLRequest<*>): JsonObject =
        gson.toJsonTree(request.variables).asJsonObject

    private fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    /**
     * The nextToken here is the decimal index of the first item of the next page, and a missing
     * limit returns everything at once; the AppSync service gives a token that is opaque to
     * clients.
     */
    private fun page(items: List<JsonElement>, limit: Int?, nextToken: String?): JsonObject {
        val from = nextToken?.toIntOrNull() ?: 0
        val to = if (limit == null) items.size else minOf(items.size, from + limit)
        return JsonObject().apply {
            add("items", JsonArray().also { array -> items.subList(minOf(from, items.size), to).forEach(array::add) })
            if (to < items.size) addProperty("nextToken", to.toString()) else add("nextToken", JsonNull.INSTANCE)
        }
    }

    private fun conversationWithMembers(conversation: JsonObject): JsonObject = conversation.deepCopy().apply {
        val id = conversation.str("id")
        add("members", JsonArray().also { array ->
            userConversations.values.filter { it.str("conversationId") == id }.forEach { array.add(userConversationOut(it, false)) }
        })
    }

    private fun userConversationOut(record: JsonObject, withConversation: Boolean): JsonObject = JsonObject().apply {
        addProperty("id", record.str("id"))
        addProperty("isMuted", record.get("isMuted")?.asBoolean ?: false)
        addProperty("mostRecentMessageCreatedAt", record.str("mostRecentMessageCreatedAt"))
        add("user", user(record.str("userId")))
        if (withConversation) conversations[record.str("conversationId")]?.let { add("conversation", conversationWithMembers(it)) }
    }

    private fun participationOut(record: JsonObject, withEntry: Boolean): JsonObject = JsonObject().apply {
        listOf("id", "status", "start", "userIdStatus").forEach { addProperty(it, record.str(it)) }
        add("user", user(record.str("userId")))
        if (withEntry) calendarEntries[record.str("calendarEntryId")]?.let { add("calendarEntry", entryOut(it)) }
    }

    private fun entryOut(record: JsonObject): JsonObject = record.deepCopy().apply {
        remove("userId")
        add("user", user(record.str("userId")))
        val id = record.str("id")
        add("participants", JsonArray().also { array ->
            participations.values.filter { it.str("calendarEntryId") == id }.forEach { array.add(participationOut(it, false)) }
        })
    }

    /** Stores the entry and one participation per participant and for the organizer, whose is accepted. */
    private fun saveEntry(input: JsonObject, id: String, organizerId: String?): JsonObject {
        val entry = JsonObject().apply {
            addProperty("id", id)
            listOf("title", "description", "topicName", "userPoolName").forEach { addProperty(it, input.str(it)) }
            listOf("start", "end").forEach { addProperty(it, dateTime(input.str(it))) }
            addProperty("locationName", input.str("locationName"))
            addProperty("locationActionType", input.str("locationActionType") ?: input.str("locationType"))
            addProperty("locationActionParam", input.str("locationActionParam") ?: input.str("locationParam"))
            addProperty("isVirtual", input.get("isVirtual")?.asBoolean ?: false)
            addProperty("userId", organizerId)
        }
        calendarEntries[id] = entry
        val participantIds = listOfNotNull(organizerId) + input.getAsJsonArray("participants")?.map { it.asString }.orEmpty()
        participations.values.removeIf { it.str("calendarEntryId") == id && it.str("userId") !in participantIds }
        participantIds.distinct().forEach { userId ->
            val existing = participations.values.firstOrNull { it.str("calendarEntryId") == id && it.str("userId") == userId }
            val status = existing?.str("status") ?: if (userId == organizerId) "ACCEPTED" else "REQUESTED"
            val record = existing ?: JsonObject().apply { addProperty("id", newId()); addProperty("calendarEntryId", id); addProperty("userId", userId) }
            record.addProperty("status", status)
            record.addProperty("start", entry.str("start"))
            record.addProperty("userIdStatus", userId + status)
            participations[record.str("id")!!] = record
        }
        return entryOut(entry)
    }

    /**
     * The answer is chosen by the operation name after query, mutation or subscription, whereas a
     * GraphQL server resolves the fields the document selects and ignores that name; an unnamed
     * operation gets an empty name and ends in the unknown-operation error.
     */
    private fun operationName(query: String) =
        Regex("(query|mutation|subscription)\\s+(\\w+)").find(query)?.groupValues?.get(2) ?: ""

    /** Keeps a user (the match profile's id and name) as the service shows it in chats and appointments. */
    @Synchronized
    fun addUser(id: String, name: String?) {
        users[id] = JsonObject().apply { addProperty("id", id); addProperty("name", name) }
    }

    /** Keeps a notification of the user's inbox (a record as the service stores it), replacing one with its id. */
    @Synchronized
    fun addNotification(userId: String, record: String) {
        val notification = gson.fromJson(record, JsonObject::class.java).apply { addProperty("userId", userId) }
        notifications.removeIf { it.str("id") == notification.str("id") }
        notifications.add(notification)
    }

    /** Answers one query or mutation with the data the operation's response type expects. */
    @Synchronized
    fun <R> execute(request: GraphQLRequest<R>): GraphQLResponse<R> {
        val vars = variables(request)
        val input = vars.getAsJsonObject("input") ?: JsonObject()
        val limit = vars.get("limit")?.asInt ?: vars.get("callLimit")?.asInt
        val nextToken = vars.str("nextToken")
        val (field, data: JsonElement) = when (val name = operationName(request.query)) {
            "CalendarEntryParticipationByUserAndStatus" -> "calendarEntryParticipationByUserAndStatus" to page(
                participations.values.filter { it.str("userIdStatus") == vars.str("userIdStatus") }
                    .filter { p ->
                        val start = vars.getAsJsonObject("start")
                        val at = p.str("start") ?: ""
                        start == null || (start.str("lt")?.let { at < it } ?: true) && (start.str("ge")?.let { at >= it } ?: true)
                    }
                    .sortedBy { it.str("start") }
                    .let { if (vars.str("sortDirection") == "DESC") it.reversed() else it }
                    .map { participationOut(it, true) }, limit, nextToken)
            "ConversationByMembers" -> "conversationByMembers" to page(
                conversations.values.filter { c ->
                    val members = userConversations.values.filter { it.str("conversationId") == c.str("id") }.map { it.str("userId") }
                    c.str("type") == "PRIVATE" && members.containsAll(listOf(vars.str("memberId1"), vars.str("memberId2")))
                }.map { conversationWithMembers(it) }, null, null)
            "UserConversationsByUser" -> "userConversationsByUser" to page(
                userConversations.values.filter { it.str("userId") == vars.str("userId") }
                    .sortedByDescending { it.str("mostRecentMessageCreatedAt") ?: "" }
                    .map { userConversationOut(it, true) }, limit, nextToken)
            "MessagesByConversationId" -> "messagesByConversationId" to page(
                messages.filter { it.str("conversationId") == vars.str("conversationId") }.reversed(), limit, nextToken)
            "NotificationsByUser" -> "notificationsByUser" to page(
                notifications.filter { it.str("userId") == vars.str("userId") }.reversed(), limit, nextToken)
            "CreateConversation" -> "createConversation" to JsonObject().apply {
                addProperty("id", newId()); addProperty("type", input.str("type")); addProperty("memberIdsHash", input.str("memberIdsHash"))
                add("members", JsonArray())
            }.also { conversations[it.str("id")!!] = it }
            "CreateUserConversation" -> "createUserConversation" to JsonObject().apply {
                addProperty("id", newId()); addProperty("userId", input.str("userId")); addProperty("conversationId", input.str("conversationId"))
                addProperty("isMuted", input.get("isMuted")?.asBoolean ?: false); addProperty("mostRecentMessageCreatedAt", now())
            }.let { userConversations[it.str("id")!!] = it; userConversationOut(it, true) }
            "CreateMessage" -> "createMessage" to JsonObject().apply {
                addProperty("id", newId()); addProperty("conversationId", input.str("conversationId"))
                addProperty("authorId", input.str("authorId")); addProperty("content", input.str("content")); addProperty("createdAt", now())
            }.also { message ->
                messages.add(message)
                conversations[message.str("conversationId")]?.apply {
                    addProperty("mostRecentMessage", message.str("content")); addProperty("mostRecentMessageCreatedAt", message.str("createdAt"))
                }
                userConversations.values.filter { it.str("conversationId") == message.str("conversationId") }
                    .forEach { it.addProperty("mostRecentMessageCreatedAt", message.str("createdAt")) }
                createdMessages.tryEmit(message)
            }
            "CreateCalendarEntryWithParticipants" -> "createCalendarEntryWithParticipants" to
                saveEntry(input, newId(), input.str("userId"))
            "UpdateCalendarEntryWithParticipants" -> "updateCalendarEntryWithParticipants" to
                saveEntry(input, input.str("id") ?: "", calendarEntries[input.str("id")]?.str("userId"))
            "UpdateCalendarEntryParticipation" -> "updateCalendarEntryParticipation" to
                (participations[input.str("id")]?.apply {
                    addProperty("status", input.str("status")); addProperty("userIdStatus", str("userId") + input.str("status"))
                }?.let { participationOut(it, false) } ?: JsonNull.INSTANCE)
            "DeleteCalendarEntry" -> "deleteCalendarEntry" to
                (calendarEntries.remove(input.str("id"))?.let { entry ->
                    entryOut(entry).also { participations.values.removeIf { it.str("calendarEntryId") == entry.str("id") } }
                } ?: JsonNull.INSTANCE)
            else -> return GraphQLResponse(null, listOf(GraphQLResponse.Error("unknown operation $name", null, null, null)))
        }
        return GraphQLResponse(parse(request, field, data), emptyList())
    }

    /** The events of onMessageCreated for the requested conversation. */
    fun <R> subscribe(request: GraphQLRequest<R>): Flow<GraphQLResponse<R>> {
        val conversationId = variables(request).str("conversationId")
        return createdMessages
            .filter { it.str("conversationId") == conversationId }
            .map { GraphQLResponse(parse(request, "onMessageCreated", it), emptyList()) }
    }

    /** A model type takes the record itself, a response wrapper the record under its field. */
    private fun <R> parse(request: GraphQLRequest<R>, field: String, data: JsonElement): R {
        val type = request.responseType
        val json = if (type is Class<*> && Model::class.java.isAssignableFrom(type)) data else JsonObject().apply { add(field, data) }
        return gson.fromJson(json, type)
    }
}
