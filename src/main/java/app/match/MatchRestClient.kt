/*
 * Builds Retrofit REST clients and sends the app's requests for device registration, match
 * profiles and connections, QR code actions, user questions, tickets and event-date access. Each
 * request reads the device token stored in KeystoreHelper under "jwt_app_device" and passes it as
 * the first argument. Many requests also need the id of the profile held by userProfileHelper. If
 * either is missing, the method throws IllegalStateException before any request is built.
 * Resources are rebuilt on every use from the shared Retrofit.Builder, with a base URL read from
 * an injected Provider at that moment. Callback methods return at once and report the result later
 * through the Callback; suspend methods return the Response. createAppDevice is the only request
 * method that sends no stored token, so every other call expects a token to be in the keystore
 * already.
 */
package app.match

import com.auth0.android.jwt.JWT

import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.match.AppDeviceResource
import de.elmenex.messeapp.core.match.EventDateAccessResource
import de.elmenex.messeapp.core.match.EventDateResource
import de.elmenex.messeapp.core.match.MatchResource
import de.elmenex.messeapp.core.match.QRCodeResource
import de.elmenex.messeapp.core.match.TicketResource
import de.elmenex.messeapp.core.match.UserPoolResource
import de.elmenex.messeapp.core.match.UserQuestionResource
import de.elmenex.messeapp.core.match.data.AppDeviceData
import de.elmenex.messeapp.core.match.data.AppDeviceRequest
import de.elmenex.messeapp.core.match.data.AppDeviceResponse
import de.elmenex.messeapp.core.match.data.ChannelFirstEventDateResponseJson
import de.elmenex.messeapp.core.match.data.EventDateAccessRequest
import de.elmenex.messeapp.core.match.data.EventDateAccessStatusResponseJson
import de.elmenex.messeapp.core.match.data.MatchConnectOrgaRequest
import de.elmenex.messeapp.core.match.data.MatchConnectOrgaResponse
import de.elmenex.messeapp.core.match.data.MatchConnectProfileRequest
import de.elmenex.messeapp.core.match.data.MatchConnectProfileResponse
import de.elmenex.messeapp.core.match.data.MatchConnectionsViewedRequest
import de.elmenex.messeapp.core.match.data.MatchDataPrivacyDoc
import de.elmenex.messeapp.core.match.data.MatchDataPrivacyDocsRequest
import de.elmenex.messeapp.core.match.data.MatchDataPrivacyDocsResponse
import de.elmenex.messeapp.core.match.data.MatchInstantConnectResponse
import de.elmenex.messeapp.core.match.data.MatchItemsResponse
import de.elmenex.messeapp.core.match.data.MatchLogoutResponse
import de.elmenex.messeapp.core.match.data.MatchPersonJson
import de.elmenex.messeapp.core.match.data.MatchPersonResponse
import de.elmenex.messeapp.core.match.data.MatchProfileLogoResponse
import de.elmenex.messeapp.core.match.data.MatchRegisterProfileResponse
import de.elmenex.messeapp.core.match.data.MatchRegisterProfileWithEmailRequest
import de.elmenex.messeapp.core.match.data.MatchRegisterProfileWithPasswordRequest
import de.elmenex.messeapp.core.match.data.MatchRegisterProfileWithSsoTokenRequest
import de.elmenex.messeapp.core.match.data.MatchUnviewedConnectionsResponse
import de.elmenex.messeapp.core.match.data.PersonConnectionRequest
import de.elmenex.messeapp.core.match.data.PublicMatchPersonsResponse
import de.elmenex.messeapp.core.match.data.QRCodeHandleActionRequest
import de.elmenex.messeapp.core.match.data.QRCodeHandleActionResponse
import de.elmenex.messeapp.core.match.data.UserProfile
import de.elmenex.messeapp.core.match.data.UserQuestionResponse
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.update.json.TicketWebserviceResponse
import de.elmenex.messeapp.core.update.json.UnlockSyviRiaRequest
import de.elmenex.messeapp.core.update.json.UnlockSyviRiaWebserviceResponse

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import keystore.KeystoreHelper

import app.realm.event.EventSession

import java.util.Date
import java.util.TimeZone

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The class keeps no mutable fields. Every value it sends is read at call time from the keystore,
 * the preferences, the app database or the providers, so a single shared instance sees changes
 * made elsewhere without being rebuilt.
 */
@Singleton
class MatchRestClient @Inject constructor(
        private val retrofitBuilder: Retrofit.Builder,
        private val userProfileHelper: UserProfileStore,
        @PushInterests private val pushInterestsProvider: StringListProvider,
        @MatchAppDeviceRestResourceUrl private val appDeviceRestResourceUrlProvider: Provider<String>,
        @MatchRestResourceUrl private val matchRestResourceUrlProvider: Provider<String>,
        @UserPoolRestResourceUrl private val userPoolRestResourceUrlProvider: Provider<String>,
        @QRCodeRestResourceUrl private val qrCodeRestResourceUrlProvider: Provider<String>,
        @TicketRestResourceUrl private val ticketRestResourceUrlProvider: Provider<String>,
        @MeetingRestResourceUrl private val meetingRestResourceUrlProvider: Provider<String>,
        @EventDateRestResourceUrl private val eventDateRestResourceUrlProvider: Provider<String>,
        @EventDateAccessRestResourceUrl private val eventDateAccessRestResourceUrlProvider: Provider<String>,
        @UserQuestionRestResourceUrl private val userQuestionRestResourceUrlProvider: Provider<String>


) {
    /**
     * getItems uses this only to choose one of three matchResource endpoints. The constant is
     * never sent itself, so renaming it does not change any request.
     */
    enum class ItemListType {
        RELEVANT,
        REQUESTED,
        CONNECTED
    }


    /**
     * This method reads the raw stored token directly instead of going through appDeviceData. A
     * stored token is therefore enough even when it has no subject. The exception is thrown
     * synchronously, and the result arrives only through the callback.
     */
    @Throws(IllegalStateException::class)
    fun getTickets(callback: Callback<TicketWebserviceResponse>, customData: String?) {
        KeystoreHelper.getValue("jwt_app_device")?.let { jwt ->
            val ticketWebservice = retrofitBuilder
                    .baseUrl(ticketRestResourceUrlProvider.get())
                    .build()
                    .create(TicketResource::class.java)
            // enqueue returns right away. A network failure reaches callback.onFailure and is not
            // thrown here.
            ticketWebservice.tickets(jwt, customData).enqueue(callback)
        } ?: throw IllegalStateException("no app device login data found")

    }

    /**
     * A new TicketResource is built on every read, using the same ticket URL provider as
     * getTickets. unlockSyviRia2 uses it.
     */
    private val ticketResource: TicketResource get() {
        return retrofitBuilder
                .baseUrl(ticketRestResourceUrlProvider.get())
                .build()
                .create(TicketResource::class.java)
    }

    /**
     * Both tokens come from preferences and are null if they were never stored. interests is
     * computed anew on every call, so a change to segment permissions takes effect on the next
     * create or update. createAppDevice and updateAppDevice share this request body.
     */
    private fun createAppDeviceRequest(): AppDeviceRequest {
        return AppDeviceRequest(
                fcmToken = AppUtils.getPreferences().getString("fcmToken", null),
                interests = notificationSegmentIds,
                awsEndpointArn = AppUtils.getPreferences().getString("aws_endpoint_arn", null)
        )
    }

    /**
     * The shared builder receives this resource's base URL just before build(), so each getter
     * produces a client for its own URL.
     */
    private val appDeviceResource: AppDeviceResource get() {
        return retrofitBuilder
                .baseUrl(appDeviceRestResourceUrlProvider.get())
                .build()
                .create(AppDeviceResource::class.java)
    }

    /**
     * Each read builds a new Retrofit instance and resource proxy. A URL returned by
     * matchRestResourceUrlProvider is therefore picked up on the next call without restarting.
     */
    private val matchResource: MatchResource get() {
        return retrofitBuilder
                .baseUrl(matchRestResourceUrlProvider.get())
                .build()
                .create(MatchResource::class.java)
    }

    private val qrCodeResource: QRCodeResource get() {
        return retrofitBuilder
                .baseUrl(qrCodeRestResourceUrlProvider.get())
                .build()
                .create(QRCodeResource::class.java)
    }

    private val userPoolResource: UserPoolResource get() {
        return retrofitBuilder
                .baseUrl(userPoolRestResourceUrlProvider.get())
                .build()
                .create(UserPoolResource::class.java)
    }


    private val userQuestionResource: UserQuestionResource get() {
        return retrofitBuilder
                .baseUrl(userQuestionRestResourceUrlProvider.get())
                .build()
                .create(UserQuestionResource::class.java)
    }

    private val eventDateAccessResource: EventDateAccessResource get() {
        return retrofitBuilder
                .baseUrl(eventDateAccessRestResourceUrlProvider.get())
                .build()
                .create(EventDateAccessResource::class.java)
    }

    private val eventDateResource: EventDateResource get() {
        return retrofitBuilder
                .baseUrl(eventDateRestResourceUrlProvider.get())
                .build()
                .create(EventDateResource::class.java)
    }

    /**
     * loginData.id is the token's subject, taken from appDeviceData, and is sent as the device id.
     * The same token is parsed again here to read an extra claim.
     */
    @Throws(IllegalStateException::class)
    suspend fun updateAppDevice(): Response<AppDeviceResponse> {
        return appDeviceData?.let { loginData ->
            val appDeviceRequest = createAppDeviceRequest()
            val jwt = JWT(loginData.jwt)
            // If the token has no "sotUserId" claim, asString() returns null, and the request goes
            // out with a null sotUserId.
            val userId = jwt.getClaim("sotUserId").asString()
            appDeviceRequest.sotUserId = userId
            appDeviceResource.updateAppDevice(loginData.jwt, loginData.id, appDeviceRequest)
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * This needs only the device token, not a stored profile. The current localized string is sent
     * with every call.
     */
    suspend fun getUserQuestions(): Response<UserQuestionResponse> {
        return appDeviceData?.let { loginData ->
            userQuestionResource.getUserQuestions(loginData.jwt, true,AppUtils.getLocalizedString())
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * The profile id comes from the profile passed in, not from userProfileHelper. A caller can
     * therefore query for a profile other than the stored one.
     */
    suspend fun getProfile(profile: UserProfile, personId: String): Response<MatchPersonResponse> {
        return appDeviceData?.let { loginData ->
            matchResource.getProfile(loginData.jwt, profile.requireId, personId)
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * Paging values are sent as strings. For example, start = 20 and pageSize = 10 become "20" and
     * "10". sortBy and filterBy are passed through unchanged.
     */
    @Throws(IllegalStateException::class)
    suspend fun getItems(type: ItemListType, profile: UserProfile, start: Int, pageSize: Int, sortBy: String, filterBy: String): Response<MatchItemsResponse> {
        return appDeviceData?.let { loginData ->
            when (type) {
                ItemListType.RELEVANT -> matchResource.relevantItems(loginData.jwt, profile.requireId, start.toString(), pageSize.toString(), sortBy, filterBy)
                ItemListType.REQUESTED -> matchResource.requestedItems(loginData.jwt, profile.requireId, start.toString(), pageSize.toString(), sortBy, filterBy)
                ItemListType.CONNECTED -> matchResource.connectedItems(loginData.jwt, profile.requireId, start.toString(), pageSize.toString(), sortBy, filterBy)
            }
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * Like getItems, this takes the profile id from the argument and needs no stored profile.
     */
    @Throws(IllegalStateException::class)
    suspend fun getPublicPersons(profile: UserProfile, filterBy: String): Response<PublicMatchPersonsResponse> {
        return appDeviceData?.let { loginData ->
            matchResource.publicPersons(loginData.jwt, profile.requireId, filterBy)
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * The scanned code is wrapped in the request body as it is. Only the device token is required.
     */
    @Throws(IllegalStateException::class)
    suspend fun handleQRCodeAction(code: String): Response<QRCodeHandleActionResponse> {
        return appDeviceData?.let { loginData ->
            qrCodeResource.handleQRCodeAction(loginData.jwt, QRCodeHandleActionRequest(code))
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * The token is checked before the stored profile, so if both are missing the message names the
     * token. The profile id comes from the stored profile, not from the token.
     */
    @Throws(IllegalStateException::class)
    fun logout(callback: Callback<MatchLogoutResponse>) {
        appDeviceData?.let { loginData ->
            userProfileHelper.getStoredProfile()?.id?.let { matchUserId ->
                matchResource.logout(loginData.jwt, matchUserId).enqueue(callback)
            } ?: throw IllegalStateException("no user profile found")
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * This follows the same two-step check as logout: the device token first, then the stored
     * profile id. The result is returned instead of being passed to a callback.
     */
    @Throws(IllegalStateException::class)
    suspend fun getInstantConnectQrCode(): Response<MatchInstantConnectResponse> {
        return appDeviceData?.let { loginData ->
            userProfileHelper.getStoredProfile()?.id?.let { matchUserId ->
                matchResource.getInstantConnectQrCode(loginData.jwt, matchUserId)
            } ?: throw IllegalStateException("no user profile found")
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * actionType is the string sent to the server, and it does not always match the constant name:
     * SUSPEND sends "ignore". Changing a string changes the wire value, while renaming a constant
     * does not.
     */
    enum class ConnectionAction(internal val actionType: String) {
        REQUEST("request"),
        ACCEPT("accept"),
        SUSPEND("ignore"),
        CANCEL("cancel"),
        INSTANT_CONNECT("instantconnect");
    }

    /**
     * This is the callback variant of createPersonConnection. It calls the personConnection
     * endpoint and never sets a permissionToken.
     */
    @Throws(IllegalStateException::class)
    fun connectPerson(userProfile: UserProfile, targetPersonId: String, action: ConnectionAction, message: String?,
                      callback: Callback<MatchPersonResponse>) {
        appDeviceData?.let { loginData ->
            matchResource.personConnection(loginData.jwt, userProfile.requireId, targetPersonId,
                    PersonConnectionRequest().also {
                        it.action = action.actionType
                        it.message = message
                    }).enqueue(callback)
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * permissionToken may be null and is copied into the request unchanged. The profile id comes
     * from the userProfile argument, not from the stored profile.
     */
    @Throws(IllegalStateException::class)
    suspend fun createPersonConnection(userProfile: UserProfile, targetUserId: String, action: ConnectionAction,
                                       message: String?, permissionToken: String?): Response<MatchPersonResponse> {
        return appDeviceData?.let { loginData ->
            matchResource.createPersonConnection(loginData.jwt, userProfile.requireId, targetUserId,
                    PersonConnectionRequest().also {
                        it.action = action.actionType
                        it.message = message
                        it.permissionToken = permissionToken
                    })
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * Only the device token is checked. A stored profile is not required, because this call
     * registers one.
     */
    @Throws(IllegalStateException::class)
    fun registerProfileWithPassword(callback: Callback<MatchConnectProfileResponse>, email: String, password: String,
                                    dataPrivacyDocs: List<MatchDataPrivacyDoc>) {
        appDeviceData?.let { loginData ->
            matchResource.registerProfileWithPassword(loginData.jwt,
                    MatchRegisterProfileWithPasswordRequest(email, password, dataPrivacyDocs)).enqueue(callback)
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * Unlike the password and SSO variants, this calls the registerProfile endpoint and returns
     * MatchRegisterProfileResponse instead of MatchConnectProfileResponse.
     */
    @Throws(IllegalStateException::class)
    fun registerProfileWithEmail(callback: Callback<MatchRegisterProfileResponse>, email: String,
                                 dataPrivacyDocs: List<MatchDataPrivacyDoc>) {
        appDeviceData?.let { loginData ->
            matchResource.registerProfile(loginData.jwt,
                    MatchRegisterProfileWithEmailRequest(email, dataPrivacyDocs)).enqueue(callback)
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * This uses the same response type as registerProfileWithPassword. The SSO token and the
     * privacy documents are sent as given.
     */
    @Throws(IllegalStateException::class)
    fun registerProfileWithSsoToken(callback: Callback<MatchConnectProfileResponse>, ssoToken: String,
                                    dataPrivacyDocs: List<MatchDataPrivacyDoc>) {
        appDeviceData?.let { loginData ->
            matchResource.registerProfileWithSsoToken(loginData.jwt,
                    MatchRegisterProfileWithSsoTokenRequest(ssoToken, dataPrivacyDocs)).enqueue(callback)
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * Every new request is sent with the fixed status "OPEN". The caller can set only the message,
     * which may be null.
     */
    @Throws(IllegalStateException::class)
    suspend fun createOrgaConnectionRequest(orgaId: String, message: String?): Response<MatchConnectOrgaResponse> {
        return appDeviceData?.let { loginData ->
            userProfileHelper.getStoredProfile()?.id?.let { matchUserId ->
                matchResource.createOrgaConnectionRequest(loginData.jwt, matchUserId, orgaId,
                        MatchConnectOrgaRequest("OPEN", message))
            } ?: throw IllegalStateException("no user profile found")
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * Reads the connection request between the stored profile and orgaId, using the same
     * token-then-profile checks.
     */
    @Throws(IllegalStateException::class)
    suspend fun getOrgaConnectionRequest(orgaId: String): Response<MatchConnectOrgaResponse> {
        return appDeviceData?.let { loginData ->
            userProfileHelper.getStoredProfile()?.id?.let { matchUserId ->
                matchResource.getOrgaConnectionRequest(loginData.jwt, matchUserId, orgaId)
            } ?: throw IllegalStateException("no user profile found")
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * Uses the same path parameters as getOrgaConnectionRequest: device token, stored profile id
     * and orgaId.
     */
    @Throws(IllegalStateException::class)
    suspend fun deleteOrgaConnectionRequest(orgaId: String): Response<MatchConnectOrgaResponse> {
        return appDeviceData?.let { loginData ->
            userProfileHelper.getStoredProfile()?.id?.let { matchUserId ->
                matchResource.deleteOrgaConnectionRequest(loginData.jwt, matchUserId, orgaId)
            } ?: throw IllegalStateException("no user profile found")
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * The request body is a newly built MatchDataPrivacyDocsRequest with default values. Only the
     * device token is required.
     */
    @Throws(IllegalStateException::class)
    fun getDataPrivacyDocs(callback: Callback<MatchDataPrivacyDocsResponse>) {
        appDeviceData?.let { loginData ->
            matchResource.getDataPrivacyUrls(loginData.jwt, MatchDataPrivacyDocsRequest()).enqueue(callback)
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * The target id is always the stored profile's id, whatever id profileJson may hold.
     */
    @Throws(IllegalStateException::class)
    fun updateProfile(callback: Callback<MatchPersonJson>, profileJson: MatchPersonJson) {
        appDeviceData?.let { appDevice ->
            userProfileHelper.getStoredProfile()?.id?.let { matchUserId ->
                matchResource.updateProfile(appDevice.jwt, matchUserId, profileJson).enqueue(callback)
            } ?: throw IllegalStateException("no user profile found")
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * logoPart is forwarded as built by the caller. This method sets no part name or media type.
     */
    @Throws(IllegalStateException::class)
    fun uploadProfileLogo(callback: Callback<MatchProfileLogoResponse>, logoPart: MultipartBody.Part) {
        appDeviceData?.let { appDevice ->
            userProfileHelper.getStoredProfile()?.id?.let { matchUserId ->
                matchResource.uploadProfileLogo(appDevice.jwt, matchUserId, logoPart).enqueue(callback)
            } ?: throw IllegalStateException("no user profile found")
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * userToken is wrapped in MatchConnectProfileRequest and sent for the stored profile id.
     */
    @Throws(IllegalStateException::class)
    fun connectProfile(callback: Callback<MatchConnectProfileResponse>, userToken: String) {
        appDeviceData?.let { loginData ->
            userProfileHelper.getStoredProfile()?.id?.let { matchUserId ->
                matchResource.connectProfile(loginData.jwt, matchUserId,
                        MatchConnectProfileRequest(userToken)).enqueue(callback)
            } ?: throw IllegalStateException("no user profile found")
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * Unlike the other methods, this checks the stored profile before the token, and reports a
     * missing profile as "no user login data found". It calls the user-pool resource, not the
     * match resource.
     */
    @Throws(IllegalStateException::class)
    suspend fun deleteProfile(): Response<MatchLogoutResponse> {
        return userProfileHelper.getStoredProfile()?.id?.let { matchUserId ->
            appDeviceData?.let { loginData ->
                userPoolResource.deleteProfile(loginData.jwt, matchUserId)
            } ?: throw IllegalStateException("no app device login data found")
        } ?: throw IllegalStateException("no user login data found")
    }

    /**
     * No stored token is read or sent. The app title from the app settings is passed as the first
     * argument, and the body comes from createAppDeviceRequest.
     */
    suspend fun createAppDevice(): Response<AppDeviceResponse> {
        val appDeviceRequest = createAppDeviceRequest()
        val appDeviceId = AppGlobals.database.getAppSettings().getAppTitle()
        return appDeviceResource.createAppDevice(appDeviceId, appDeviceRequest)
    }

    /**
     * Null when no token is stored, and also when the stored token parses but it has no subject.
     * Callers report both cases as "no app device login data found". Each read parses the
     * stored token again.
     */
    val appDeviceData: AppDeviceData?
        get() {
            // JWT(...) throws if the stored value is not a well-formed token. That exception
            // reaches the caller instead of becoming null.
            return KeystoreHelper.getValue("jwt_app_device")?.let { storedJwt ->
                JWT(storedJwt).subject?.let { matchUserId ->
                    AppDeviceData(matchUserId, storedJwt)
                }
            }
        }

    /**
     * The callback is typed Void, so a successful response carries no body to read.
     */
    @Throws(IllegalStateException::class)
    fun deleteProfileLogo(callback: Callback<Void>) {
        appDeviceData?.let { loginData ->
            userProfileHelper.getStoredProfile()?.id?.let { matchUserId ->
                matchResource.deleteProfileLogo(loginData.jwt, matchUserId).enqueue(callback)
            } ?: throw IllegalStateException("no user profile found")
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * Each segment's second element serves both as the id and as the preference key suffix. For
     * example, a segment whose second element is "news" is included only when the preference
     * IS_NOTIFICATIONS_SEGMENT_ALLOWED_news is true. An unset preference counts as false.
     */
    private val notificationSegmentIds: List<String>
        get() {
            val segmentIds: MutableList<String> = ArrayList()
            for (segment in AppGlobals.database.getAppSettings().getNotificationSegments()) {
                val isAllowed = AppUtils.getPreferences().getBoolean("IS_NOTIFICATIONS_SEGMENT_ALLOWED_${segment.second}", false)
                if (isAllowed) {
                    segmentIds.add(segment.second)
                }
            }
            // Push interests are appended unconditionally and without removing duplicates. An id
            // that is both an allowed segment and a push interest therefore appears twice.
            for (channel in pushInterestsProvider.get()) {
                segmentIds.add(channel)
            }
            return segmentIds
        }

    /**
     * The body is returned as a raw ResponseBody. The caller must read and close it, because
     * OkHttp holds the connection until the body is consumed or closed.
     */
    @Throws(IllegalStateException::class)
    suspend fun getContactsCsv(): Response<ResponseBody> {
        return appDeviceData?.let { loginData ->
            userProfileHelper.getStoredProfile()?.id?.let { matchUserId ->
                matchResource.contactsCsv(loginData.jwt, matchUserId)
            } ?: throw IllegalStateException("no user profile found")
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * This uses the same token-then-profile checks as the other profile calls. The response type
     * is MatchUnviewedConnectionsResponse.
     */
    @Throws(IllegalStateException::class)
    suspend fun getUnviewedConnections(): Response<MatchUnviewedConnectionsResponse> {
        return appDeviceData?.let { loginData ->
            userProfileHelper.getStoredProfile()?.id?.let { matchUserId ->
                matchResource.getUnviewedConnections(loginData.jwt, matchUserId)
            } ?: throw IllegalStateException("no user profile found")
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * connectionId is placed in the request as given. A successful response has no body.
     */
    @Throws(IllegalStateException::class)
    suspend fun setConnectionViewed(connectionId: String): Response<Void> {
        return appDeviceData?.let { loginData ->
            userProfileHelper.getStoredProfile()?.id?.let { matchUserId ->
                matchResource.setConnectionViewed(loginData.jwt, matchUserId, connectionId)
            } ?: throw IllegalStateException("no user profile found")
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * The collection is copied into an ArrayList for the request body. An empty collection still
     * sends a request with an empty list.
     */
    @Throws(IllegalStateException::class)
    suspend fun setConnectionsViewed(connectionIds: Collection<String>): Response<Void> {
        return appDeviceData?.let { loginData ->
            userProfileHelper.getStoredProfile()?.id?.let { matchUserId ->
                matchResource.setConnectionsViewed(loginData.jwt, matchUserId,
                        MatchConnectionsViewedRequest(ArrayList(connectionIds)))
            } ?: throw IllegalStateException("no user profile found")
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * type.name is sent, so renaming an EventSession.CovidType constant changes the request.
     * customData may be null and is passed through unchanged.
     */
    @Throws(IllegalStateException::class)
    suspend fun unlockSyviRia2(ticketId: String, type: EventSession.CovidType, guardCode: String, scanLocale: String, customData: String?): Response<UnlockSyviRiaWebserviceResponse> {
        // customData is passed as the second argument, before ticketId. The guard code is wrapped
        // in UnlockSyviRiaRequest, and scanLocale is sent last.
        return appDeviceData?.let { loginData ->
            ticketResource.unlockSyviRia(loginData.jwt, customData, ticketId, type.name,
                    UnlockSyviRiaRequest(guardCode), scanLocale)
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * Both ids are passed through unchanged. Only the device token is required.
     */
    @Throws(IllegalStateException::class)
    suspend fun getEventDateAccessStatus2(eventId: String, dateId: String): Response<EventDateAccessStatusResponseJson> {
        return appDeviceData?.let { loginData ->
            eventDateAccessResource.getEventDateAccessStatus(loginData.jwt, eventId, dateId)
        } ?: throw IllegalStateException("no app device login data found")
    }

    /**
     * The reason text is resolved from a string resource at call time, so it follows the app's
     * current language.
     */
    @Throws(IllegalStateException::class)
    suspend fun createEventDateAccessRequest(eventId: String, dateId: String): Response<EventDateAccessStatusResponseJson> {
        return appDeviceData?.let { loginData ->
            eventDateAccessResource.createEventDateAccessRequest(loginData.jwt, eventId, dateId, EventDateAccessRequest(AppUtils.resString2(R.string.channel_access_request_reason)))
        } ?: throw IllegalStateException("no app device login data found")

    }

    /**
     * The range is sent as milliseconds converted to a string. For example, 60 configured minutes
     * become 60 * 60 * 1000 = 3600000, sent as "3600000".
     */
    @Throws(IllegalStateException::class)
    suspend fun getChannelFirstEventDate(channelId: String): Response<ChannelFirstEventDateResponseJson> {
        return appDeviceData?.let { loginData ->
            // difference in minutes between the device time zone and Europe/Berlin
            val date = Date()
            // Both offsets are computed for the same instant in milliseconds and include
            // daylight-saving time in effect at that moment. The difference can therefore change
            // between summer and winter.
            val tzOffsetCurrent = TimeZone.getDefault().getOffset(date.time)
            val tzOffsetCET = TimeZone.getTimeZone("Europe/Berlin").getOffset(date.time)
            // For a device on UTC while Berlin is on summer time, (0 - 7200000) / 1000 / 60 =
            // -120. For a device on New York winter time, (-18000000 - 3600000) / 1000 / 60 =
            // -360. Integer division truncates toward zero.
            val tzOffset = (tzOffsetCurrent - tzOffsetCET) / 1000 / 60

            // configured minutes are sent as milliseconds
            eventDateResource.getChannelFirstEventDate(loginData.jwt, channelId,
                    tzOffset.toString(), (AppGlobals.database.getAppSettings().getEventDateRangeMinutes() * 60 * 1000).toString(),AppUtils.getLocalizedString(), true)
        } ?: throw IllegalStateException("no app device login data found")
    }

    companion object
}
