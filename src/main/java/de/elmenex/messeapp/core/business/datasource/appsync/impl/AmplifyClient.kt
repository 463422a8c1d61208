/*
 * Connects the app to an AWS Amplify backend: it registers and configures the API and Cognito auth
 * plugins, signs users in, and serves calendar, notification, message and conversation operations
 * through GraphQL. Most operations switch to Dispatchers.IO and hand off to request functions,
 * while the inline helpers build a SimpleGraphQLRequest with a Gson serializer and pass every
 * response through validate, which turns GraphQL errors into an IOException. init must run before
 * any Auth or API call, because Amplify accepts plugins only before configure. The selected topic
 * id and the app version feed both the sign-in metadata and the calendar writes.
 */
package de.elmenex.messeapp.core.business.datasource.appsync.impl

import android.content.Context
import android.util.Log
import app.di4.createScope
import app.match.BackendHelper
import app.match.UserProfileStore
import app.notify.LocalNotification
import com.amplifyframework.api.aws.ApiAuthProviders
import com.amplifyframework.api.aws.AWSApiPlugin
import com.amplifyframework.api.aws.GsonVariablesSerializer
import com.amplifyframework.api.graphql.GraphQLResponse
import com.amplifyframework.api.graphql.SimpleGraphQLRequest
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignInOptions
import com.amplifyframework.core.AmplifyConfiguration
import com.amplifyframework.datastore.generated.model.Conversation
import com.amplifyframework.datastore.generated.model.ConversationType
import com.amplifyframework.datastore.generated.model.UserConversation
import com.amplifyframework.kotlin.core.Amplify
import com.google.gson.GsonBuilder
import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.TopicManager
import de.elmenex.messeapp.core.business.datasource.appsync.AppSyncClient
import de.elmenex.messeapp.core.business.datasource.appsync.CalendarEntryStartTimeFilter
import de.elmenex.messeapp.core.business.datasource.appsync.CreateConversationInput
import de.elmenex.messeapp.core.business.datasource.appsync.MutationRequest
import de.elmenex.messeapp.core.business.datasource.appsync.SortDirection
import de.elmenex.messeapp.core.business.datasource.appsync.SubscriptionRequest
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntry
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus
import de.elmenex.messeapp.core.business.domain.model.appsync.EditableCalendarEntry
import de.elmenex.messeapp.core.business.domain.model.appsync.Message
import de.elmenex.messeapp.core.business.domain.model.appsync.PaginatedResult
import de.elmenex.messeapp.core.business.domain.model.appsync.UserCalendarEntryParticipation
import util.Hashing
import keystore.KeystoreHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.io.IOException
import java.util.concurrent.CompletableFuture
import javax.inject.Inject
import javax.inject.Singleton
import com.amplifyframework.core.Amplify as AmplifyCore
import de.elmenex.messeapp.core.business.datasource.appsync.impl.getCalendarEntryParticipations as getCalendarEntryParticipationsRequest
import de.elmenex.messeapp.core.business.datasource.appsync.impl.getConversationByMembers as getConversationByMembersRequest
import de.elmenex.messeapp.core.business.datasource.appsync.impl.getConversations as getConversationsRequest
import de.elmenex.messeapp.core.business.datasource.appsync.impl.getMessages as getMessagesRequest
import de.elmenex.messeapp.core.business.datasource.appsync.impl.listNotifications as listNotificationsRequest
import de.elmenex.messeapp.core.business.datasource.appsync.impl.updateCalendarEntry as updateCalendarEntryRequest
import de.elmenex.messeapp.core.business.datasource.appsync.impl.updateCalendarEntryParticipationStatus as updateCalendarEntryParticipationStatusRequest

/**
 * Single injected instance that implements AppSyncClient and is also its own CoroutineScope, built
 * by createScope with TAG, so background work started in init runs in this scope.
 */
@Singleton
class AmplifyClient @Inject constructor(
    private val amplifyConfiguration: AmplifyConfiguration,
    private val appContext: Context,
    internal val topicManager: TopicManager,
    private val appSettings: AbstractAppSettings,
    internal val userProfileHelper: UserProfileStore
) : AppSyncClient, CoroutineScope by createScope(TAG) {

    companion object {
        /**
         * Tag for every log line in this class and the name given to its coroutine scope.
         */
        private const val TAG = "AmplifyClient"
    }

    /**
     * Signs in through Cognito and passes the topic id, the app version as user pool name, the
     * connection token and the email as metadata. It returns Unit on success and throws when the
     * result is not fully signed in.
     */
    override suspend fun signIn(userId: String, email: String, beConnectionToken: String) =
        withContext(Dispatchers.IO) {
            // The topic is resolved inside the IO block, so ensureSelectedTopic runs off the
            // caller's thread here.
            val options = AWSCognitoAuthSignInOptions.builder()
                .metadata(
                    mapOf(
                        "topicName" to topicManager.ensureSelectedTopic().topicId,
                        "userPoolName" to appSettings.appVersion,
                        "beConnectionToken" to beConnectionToken,
                        "email" to email
                    )
                )
                .build()

            val signInResult = Amplify.Auth.signIn(userId, "password", options)
            // sign in must be completable within single step
            if (!signInResult.isSignedIn) {
                // Logs first, then throws, so the failure shows in the log even if the caller
                // swallows the exception.
                Log.e(TAG, "Sign in incomplete")
                throw UnsupportedOperationException("sign in must be completable within a single step")
            }

            // Gives the withContext block an explicit Unit result, so the expression body returns
            // Unit rather than the sign-in result.
            Unit
        }

    override suspend fun signOut() {
        withContext(Dispatchers.IO) {
            Amplify.Auth.signOut()
        }
    }

    override fun init() {
        // The OIDC provider lambda is called for each authorized API request and must return the
        // current Cognito id token.
        AmplifyCore.addPlugin(AWSApiPlugin.builder().apiAuthProviders(
            ApiAuthProviders.builder()
                .oidcAuthProvider {
                    // A future bridges the callback-based fetchAuthSession to the synchronous
                    // return value that the provider needs.
                    val future = CompletableFuture<String>()
                    AmplifyCore.Auth.fetchAuthSession(
                        { res: AuthSession ->
                            val session = res as AWSCognitoAuthSession
                            // Completes with null when the session has no user pool tokens, so the
                            // request then carries no id token.
                            future.complete(session.userPoolTokensResult.value?.idToken)
                        },
                        {
                            // A failed session fetch completes the future exceptionally, and get
                            // below rethrows that failure wrapped in an ExecutionException.
                            future.completeExceptionally(it)
                        })
                    // Blocks the calling thread until one of the two callbacks has completed the
                    // future.
                    return@oidcAuthProvider future.get()
                }.build()
        ).build())
        // Both plugins are added before configure, which Amplify requires. Adding them after
        // configuration is rejected.
        AmplifyCore.addPlugin(AWSCognitoAuthPlugin())
        AmplifyCore.configure(amplifyConfiguration, appContext)

        // Restores the backend session on start when the user is already logged in, by running the
        // same signIn as an explicit login.
        if (BackendHelper.isLoggedIn()) {
            launch {
                val userProfile = userProfileHelper.requireUserProfile()
                // Destructures the profile's id and email into a Pair for the signIn arguments.
                val (id, email) = userProfile.run { requireId to requireEmail }
                val connectionToken =
                    KeystoreHelper.getValue("jwt_app_device")
                signIn(id, email, connectionToken!!)
            }
        }
    }

    /**
     * Reads the topic id and app version on the caller's context, then runs the create request on
     * the IO dispatcher with them.
     */
    override suspend fun createCalendarEntry(entry: EditableCalendarEntry): CalendarEntry {
        val topicId = topicManager.ensureSelectedTopic().topicId
        val version = appSettings.appVersion
        return withContext(Dispatchers.IO) {
            createCalendarEntryBody(entry, topicId, version)
        }
    }

    /**
     * Same order as createCalendarEntry: topic and version are read first, then the update runs on
     * IO.
     */
    override suspend fun updateCalendarEntry(entry: EditableCalendarEntry): CalendarEntry {
        val topicId = topicManager.ensureSelectedTopic().topicId
        val version = appSettings.appVersion
        return withContext(Dispatchers.IO) {
            updateCalendarEntryRequest(entry, topicId, version)
        }
    }

    override suspend fun updateCalendarEntryParticipationStatus(participation: UserCalendarEntryParticipation, status: CalendarEntryParticipationStatus): UserCalendarEntryParticipation =
        withContext(Dispatchers.IO) {
            updateCalendarEntryParticipationStatusRequest(participation, status)
        }

    override suspend fun deleteCalendarEntry(calendarEntryId: String) {
        withContext(Dispatchers.IO) {
            deleteCalendarEntryBody(calendarEntryId)
        }
    }

    override suspend fun getCalendarEntryParticipations(
        calendarEntryId: String,
        status: CalendarEntryParticipationStatus,
        filter: CalendarEntryStartTimeFilter,
        direction: SortDirection,
        limit: Int,
        nextToken: String?
    ): PaginatedResult<UserCalendarEntryParticipation> = withContext(Dispatchers.IO) {
        // The argument order differs from this method's parameters: limit and direction come
        // before nextToken, and filter comes last.
        getCalendarEntryParticipationsRequest(
            calendarEntryId, status, limit, direction, nextToken, filter
        )
    }

    override suspend fun listNotifications(
        userId: String,
        limit: Int,
        nextToken: String?
    ): PaginatedResult<LocalNotification> = withContext(Dispatchers.IO) {
        listNotificationsRequest(userId, limit, nextToken)
    }

    override suspend fun createMessage(conversationId: String, authorId: String, body: String): Message =
        withContext(Dispatchers.IO) {
            createMessageBody(authorId, conversationId, body)
        }

    override suspend fun getMessages(
        conversationId: String,
        limit: Int,
        nextToken: String?
    ): PaginatedResult<Message> = withContext(Dispatchers.IO) {
        getMessagesRequest(conversationId, limit, nextToken)
    }

    /**
     * Each event is validated and then mapped from its onMessageCreated payload to a Message. A
     * GraphQL error throws IOException inside the flow and ends collection.
     */
    override suspend fun subscribeOnMessageCreated(conversationId: String): Flow<Message> =
        doGraphQLSubscription<OnMessageCreated>(
            SubscriptionRequest.onMessageCreated,
            mapOf("conversationId" to conversationId)
        ).map { it.onMessageCreated.toMessage() }

    override suspend fun getConversation(
        userId: String, opponentId: String
    ): de.elmenex.messeapp.core.business.domain.model.appsync.Conversation? =
        withContext(Dispatchers.IO) {
            // Picks the caller's own membership to build the domain Conversation. first throws
            // NoSuchElementException if no member has userId.
            getConversationByMembers(userId, opponentId)?.run {
                val myUserConversation = members.first { it.user.id == userId }
                toConversation(myUserConversation)
            }
        }

    /**
     * Returns an existing private conversation between the two users, or else creates one along
     * with a membership for each user.
     */
    override suspend fun getOrCreateConversation(
        userId: String,
        opponentId: String,
        isMuted: Boolean
    ): de.elmenex.messeapp.core.business.domain.model.appsync.Conversation =
        withContext(Dispatchers.IO) {
            getConversation(userId, opponentId)?.let {
                // A conversation that already exists is returned straight away, so nothing is
                // created twice for the same pair.
                return@withContext it
            }

            // Sorting makes the hash input independent of who starts the chat. For ids "b" and
            // "a", both calls join to "ab" and so give the same hash.
            val memberIdsHash = Hashing.hash(listOf(userId, opponentId).sorted()
                .joinToString(""))

            val conversationInput = CreateConversationInput(userId, ConversationType.PRIVATE, memberIdsHash)

            // The input is serialized with nulls kept, so unset fields are sent as explicit nulls.
            val createConversationRequest = SimpleGraphQLRequest<Conversation>(
                MutationRequest.createConversation, mapOf("input" to conversationInput),
                Conversation::class.java, getGsonSerializer(true)
            )
            Amplify.API.mutate(createConversationRequest).run {
                // Throws before data is read, so a failed mutation never produces memberships.
                validate(this)
                data.run {
                    // The caller's membership takes the given mute flag and the opponent's is
                    // always unmuted. The result is built from the caller's membership.
                    val userConversation = createUserConversation(userId, id, isMuted)
                    createUserConversation(opponentId, id, false)
                    toConversation(userConversation)
                }
            }
        }

    override suspend fun getConversations(
        userId: String,
        limit: Int,
        pageSize: Int,
        nextToken: String?
    ) = withContext(Dispatchers.IO) {
        getConversationsRequest(userId, limit, pageSize, nextToken)
    }

    private suspend fun createUserConversation(
        userId: String,
        conversationId: String,
        isMuted: Boolean
    ): UserConversation = withContext(Dispatchers.IO) {
        createUserConversationBody(userId, conversationId, isMuted)
    }

    private suspend fun getConversationByMembers(userId: String, opponentId: String): Conversation? =
        withContext(Dispatchers.IO) {
            getConversationByMembersRequest(userId, opponentId)
        }

    /**
     * Sends a mutation, validates the response and returns its data. R must be the response class
     * so that Gson can build it.
     */
    private suspend inline fun <reified R : Any> doGraphQLMutation(
        document: String,
        variables: Map<String, Any>,
        serializeNulls: Boolean = true
    ): R {
        val request = SimpleGraphQLRequest<R>(document, variables, R::class.java, getGsonSerializer(serializeNulls))
        val response = Amplify.API.mutate(request)
        validate(response)
        return response.data
    }

    /**
     * Runs one page of a query whose response type exposes paginatedResult, and returns that page.
     */
    private suspend inline fun <reified T : HasPaginatedResult<R>, R> doGraphQLQuery(
        document: String,
        variables: Map<String, Any>,
        nextToken: String?,
        serializeNulls: Boolean = true
    ): PaginatedResult<R> {
        // Copies the variables so the caller's map is not changed. nextToken is added only when
        // non-null, so the first page sends no token at all.
        val queryVariables = variables.toMutableMap().apply {
            if (nextToken != null) {
                put("nextToken", nextToken)
            }
        }
        val request = SimpleGraphQLRequest<T>(document, queryVariables, T::class.java, getGsonSerializer(serializeNulls))
        val response = Amplify.API.query(request)
        validate(response)
        return response.data.paginatedResult
    }

    /**
     * Returns a cold Flow, and each emitted response is validated before its data is passed on.
     */
    private suspend inline fun <reified R : Any> doGraphQLSubscription(
        document: String,
        variables: Map<String, Any>,
        serializeNulls: Boolean = true
    ): Flow<R> {
        val request = SimpleGraphQLRequest<R>(document, variables, R::class.java, getGsonSerializer(serializeNulls))
        return Amplify.API.subscribe(request).map { response ->
            validate(response)
            response.data
        }
    }

    /**
     * Logs every error message, then throws one IOException. A response without errors passes and
     * leaves its data to the caller.
     */
    internal fun validate(response: GraphQLResponse<*>) {
        if (response.hasErrors()) {
            Log.e(TAG, "GraphQL request error")
            response.errors.forEach { Log.e(TAG, it.message) }
            throw IOException("GraphQL request error")
        }
    }

    // The default serializer keeps null values, a plain Gson instance drops them
    internal fun getGsonSerializer(serializeNulls: Boolean): GsonVariablesSerializer =
        if (serializeNulls) GsonVariablesSerializer() else GsonVariablesSerializer(GsonBuilder().create())
}
