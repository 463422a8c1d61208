/*
 * Declares the profile, connection and contact endpoints of the match service. Each one is
 * authenticated with the access token in the beConnectionToken header and addressed by profile ids
 * in the path. Methods returning Call do nothing until the caller executes or enqueues them, while
 * those with a trailing Continuation are Kotlin suspend functions that resume with a Response.
 * Several endpoints are declared twice or share a path with different body and result types, so
 * the method a caller picks decides both what is sent and how the reply is decoded.
 */
package de.elmenex.messeapp.core.match;

import de.elmenex.messeapp.core.match.data.MatchConnectOrgaRequest;
import de.elmenex.messeapp.core.match.data.MatchConnectOrgaResponse;
import de.elmenex.messeapp.core.match.data.MatchConnectProfileRequest;
import de.elmenex.messeapp.core.match.data.MatchConnectProfileResponse;
import de.elmenex.messeapp.core.match.data.MatchConnectionsViewedRequest;
import de.elmenex.messeapp.core.match.data.MatchDataPrivacyDocsRequest;
import de.elmenex.messeapp.core.match.data.MatchDataPrivacyDocsResponse;
import de.elmenex.messeapp.core.match.data.MatchInstantConnectResponse;
import de.elmenex.messeapp.core.match.data.MatchItemsResponse;
import de.elmenex.messeapp.core.match.data.MatchLogoutResponse;
import de.elmenex.messeapp.core.match.data.MatchPersonJson;
import de.elmenex.messeapp.core.match.data.MatchPersonResponse;
import de.elmenex.messeapp.core.match.data.MatchProfileLogoResponse;
import de.elmenex.messeapp.core.match.data.MatchRegisterProfileResponse;
import de.elmenex.messeapp.core.match.data.MatchRegisterProfileWithEmailRequest;
import de.elmenex.messeapp.core.match.data.MatchRegisterProfileWithPasswordRequest;
import de.elmenex.messeapp.core.match.data.MatchRegisterProfileWithSsoTokenRequest;
import de.elmenex.messeapp.core.match.data.MatchUnviewedConnectionsResponse;
import de.elmenex.messeapp.core.match.data.PersonConnectionRequest;
import de.elmenex.messeapp.core.match.data.PublicMatchPersonsResponse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The Match API. This is the interface of the Retrofit API access definition.
 */
public interface MatchResource {
    /**
     * Fetches the data privacy document links. It is a POST because the request object travels in
     * the body, and the explicit JSON content type is sent with it.
     */
    @NotNull
    @POST("dataprivacy")
    @Headers("Content-Type: application/json")
    Call<MatchDataPrivacyDocsResponse> getDataPrivacyUrls(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Body @NotNull MatchDataPrivacyDocsRequest request
    );

    /**
     * Sends a connection request from the profile to an organization. The DELETE and GET below use
     * the same path to withdraw and read it, and all three decode the same response type.
     */
    @Nullable
    @PUT("profile/{profileId}/organizationconnectionrequest/{orgaId}")
    @Headers("Content-Type: application/json")
    Object createOrgaConnectionRequest(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("profileId") @NotNull String profileId,
            @Path("orgaId") @NotNull String orgaId,
            @Body @NotNull MatchConnectOrgaRequest request,
            @NotNull Continuation<? super Response<MatchConnectOrgaResponse>> continuation
    );

    /**
     * Carries no body, so the two ids in the path alone identify the request to withdraw.
     */
    @Nullable
    @DELETE("profile/{profileId}/organizationconnectionrequest/{orgaId}")
    Object deleteOrgaConnectionRequest(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("profileId") @NotNull String profileId,
            @Path("orgaId") @NotNull String orgaId,
            @NotNull Continuation<? super Response<MatchConnectOrgaResponse>> continuation
    );

    /**
     * Reads the current request for this profile and organization pair without changing it.
     */
    @Nullable
    @GET("profile/{profileId}/organizationconnectionrequest/{orgaId}")
    Object getOrgaConnectionRequest(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("profileId") @NotNull String profileId,
            @Path("orgaId") @NotNull String orgaId,
            @NotNull Continuation<? super Response<MatchConnectOrgaResponse>> continuation
    );

    /**
     * Marks one other profile's connection as viewed. The reply is Response<Void>, so only the
     * HTTP status tells whether it worked.
     */
    @Nullable
    @PUT("profile/{profileId}/targetProfile/{targetProfileId}/personconnectionviewed")
    Object setConnectionViewed(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("profileId") @NotNull String profileId,
            @Path("targetProfileId") @NotNull String targetProfileId,
            @NotNull Continuation<? super Response<Void>> continuation
    );

    /**
     * Uses the same endpoint and body as createPersonConnection, but returns a Call for code
     * outside coroutines. Nothing is sent until the Call is executed or enqueued, and a Call can
     * be executed only once.
     */
    @NotNull
    @Headers("Content-Type: application/json")
    @POST("profile/{profileId}/targetProfile/{targetProfileId}/connection")
    Call<MatchPersonResponse> personConnection(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("profileId") @NotNull String profileId,
            @Path("targetProfileId") @NotNull String targetProfileId,
            @Body @NotNull PersonConnectionRequest request
    );

    /**
     * Suspend form of personConnection. An HTTP error arrives as an unsuccessful Response, while a
     * network failure is thrown at the suspension point.
     */
    @Nullable
    @POST("profile/{profileId}/targetProfile/{targetProfileId}/connection")
    @Headers("Content-Type: application/json")
    Object createPersonConnection(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("profileId") @NotNull String profileId,
            @Path("targetProfileId") @NotNull String targetProfileId,
            @Body @NotNull PersonConnectionRequest request,
            @NotNull Continuation<? super Response<MatchPersonResponse>> continuation
    );

    /**
     * Loads another profile as seen from the own profile, decoded into the same type as the person
     * connection calls.
     */
    @Nullable
    @GET("profile/{profileId}/targetProfile/{targetProfileId}")
    Object getProfile(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("profileId") @NotNull String profileId,
            @Path("targetProfileId") @NotNull String targetProfileId,
            @NotNull Continuation<? super Response<MatchPersonResponse>> continuation
    );

    /**
     * Requests the instant-connect QR code data for the own profile; only the token and the
     * profile id are sent.
     */
    @Nullable
    @GET("profile/{profileId}/instantconnectqrcode")
    Object getInstantConnectQrCode(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("profileId") @NotNull String ownProfileId,
            @NotNull Continuation<? super Response<MatchInstantConnectResponse>> continuation
    );

    /**
     * Sends the whole person object with PUT and decodes the person returned by the server.
     */
    @NotNull
    @PUT("profile/{profileId}")
    @Headers("Content-Type: application/json")
    Call<MatchPersonJson> updateProfile(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("profileId") @NotNull String ownProfileId,
            @Body @NotNull MatchPersonJson person
    );

    /**
     * Three methods post to the same profile path and differ only in the body type: e-mail here,
     * then an SSO token and a password below. The e-mail form decodes a registration response; the
     * other two decode a connect-profile response.
     */
    @NotNull
    @POST("profile")
    @Headers("Content-Type: application/json")
    Call<MatchRegisterProfileResponse> registerProfile(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Body @NotNull MatchRegisterProfileWithEmailRequest request
    );

    @NotNull
    @POST("profile")
    @Headers("Content-Type: application/json")
    Call<MatchConnectProfileResponse> registerProfileWithSsoToken(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Body @NotNull MatchRegisterProfileWithSsoTokenRequest request
    );

    @NotNull
    @POST("profile")
    @Headers("Content-Type: application/json")
    Call<MatchConnectProfileResponse> registerProfileWithPassword(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Body @NotNull MatchRegisterProfileWithPasswordRequest request
    );

    /**
     * Links the own profile using the request body, and decodes the same response type as the
     * token and password registrations.
     */
    @POST("profile/{profileId}/connection")
    @NotNull
    @Headers("Content-Type: application/json")
    Call<MatchConnectProfileResponse> connectProfile(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("profileId") @NotNull String ownProfileId,
            @Body @NotNull MatchConnectProfileRequest request
    );

    @NotNull
    @Multipart
    @POST("profile/{profileId}/logo")
    Call<MatchProfileLogoResponse> uploadProfileLogo(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("profileId") @NotNull String profileId,
            @Part @NotNull MultipartBody.Part logo
    );

    /**
     * Deletes the logo. With Void, any reply body is discarded and only the status matters.
     */
    @NotNull
    @DELETE("profile/{profileId}/logo")
    Call<Void> deleteProfileLogo(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("profileId") @NotNull String profileId
    );

    /**
     * Reads the own profile's connections that are not yet viewed; setConnectionViewed above and
     * setConnectionsViewed below mark them as viewed.
     */
    @Nullable
    @GET("profile/{profileId}/personconnectionsunviewed")
    Object getUnviewedConnections(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("profileId") @NotNull String profileId,
            @NotNull Continuation<? super Response<MatchUnviewedConnectionsResponse>> continuation
    );

    /**
     * The three paged list calls (relevant, requests, contacts) share one parameter set. Page and
     * itemsPerPage are passed as strings, for example "2" and "20", and every query value is
     * annotated non-null.
     */
    @Nullable
    @GET("profile/{profileId}/profiles/relevant")
    Object relevantItems(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("profileId") @NotNull String ownProfileId,
            @Query("page") @NotNull String page,
            @Query("itemsPerPage") @NotNull String itemsPerPage,
            @Query("searchString") @NotNull String searchString,
            @Query("language") @NotNull String language,
            @NotNull Continuation<? super Response<MatchItemsResponse>> continuation
    );

    @Nullable
    @GET("profile/{profileId}/profiles/publicpersons")
    Object publicPersons(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("profileId") @NotNull String ownProfileId,
            @Query("language") @NotNull String language,
            @NotNull Continuation<? super Response<PublicMatchPersonsResponse>> continuation
    );

    /**
     * Lists the profiles on the requests path, with the same paging, search and language
     * parameters as relevantItems.
     */
    @Nullable
    @GET("profile/{profileId}/requests")
    Object requestedItems(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("profileId") @NotNull String ownProfileId,
            @Query("page") @NotNull String page,
            @Query("itemsPerPage") @NotNull String itemsPerPage,
            @Query("searchString") @NotNull String searchString,
            @Query("language") @NotNull String language,
            @NotNull Continuation<? super Response<MatchItemsResponse>> continuation
    );

    /**
     * Lists the own contacts; contactsCsv below exports the same contacts path as CSV.
     */
    @Nullable
    @GET("profile/{profileId}/profiles/contacts")
    Object connectedItems(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("profileId") @NotNull String ownProfileId,
            @Query("page") @NotNull String page,
            @Query("itemsPerPage") @NotNull String itemsPerPage,
            @Query("searchString") @NotNull String searchString,
            @Query("language") @NotNull String language,
            @NotNull Continuation<? super Response<MatchItemsResponse>> continuation
    );

    /**
     * Marks several connections as viewed in one POST. The selection is carried in the request
     * body rather than as a target id in the path.
     */
    @Nullable
    @Headers("Content-Type: application/json")
    @POST("profile/{profileId}/personconnectionsviewed")
    Object setConnectionsViewed(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("profileId") @NotNull String ownProfileId,
            @Body @NotNull MatchConnectionsViewedRequest request,
            @NotNull Continuation<? super Response<Void>> continuation
    );

    /**
     * Returns the raw CSV body without decoding it. The caller must read and close the
     * ResponseBody to release the connection.
     */
    @Nullable
    @GET("profile/{profileId}/profiles/contacts/csv")
    Object contactsCsv(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("profileId") @NotNull String ownProfileId,
            @NotNull Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * Unlike the other list calls, paging uses ints, no language is sent, and a null query makes
     * Retrofit leave searchString out.
     */
    @Nullable
    @GET("profile/{profileId}/profiles/conversations")
    Object getConversations(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("profileId") @NotNull String opponentProfileId,
            @Query("page") int page,
            @Query("itemsPerPage") int perPage,
            @Query("searchString") @Nullable String query,
            @NotNull Continuation<? super Response<MatchItemsResponse>> continuation
    );

    /**
     * Logs the profile out as a Call, which the caller executes to read the logout response.
     */
    @NotNull
    @POST("profile/{profileId}/logout")
    Call<MatchLogoutResponse> logout(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("profileId") @NotNull String ownProfileId
    );
}
