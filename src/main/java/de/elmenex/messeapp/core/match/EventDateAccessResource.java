/*
 * Declares two Retrofit calls on the same path for one user and one event date: a GET that reads
 * the user's current access status and a PUT that submits an access request. Both decode the same
 * status JSON, so a caller handles either reply the same way. The trailing Continuation makes each
 * one a Kotlin suspend function that resumes with a Response.
 */
package de.elmenex.messeapp.core.match;

import de.elmenex.messeapp.core.match.data.EventDateAccessRequest;
import de.elmenex.messeapp.core.match.data.EventDateAccessStatusResponseJson;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface EventDateAccessResource {

    @Nullable
    @GET("privateevent/{eventDateId}/access/user/{userId}")
    Object getEventDateAccessStatus(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("eventDateId") @NotNull String eventDateId,
            @Path("userId") @NotNull String userId,
            @NotNull Continuation<? super Response<EventDateAccessStatusResponseJson>> continuation
    );

    /**
     * The PUT sends the request object as its body through the configured converter. A non-2xx
     * status comes back as an unsuccessful Response rather than an exception.
     */
    @Nullable
    @PUT("privateevent/{eventDateId}/access/user/{userId}")
    Object createEventDateAccessRequest(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("eventDateId") @NotNull String eventDateId,
            @Path("userId") @NotNull String userId,
            @Body @NotNull EventDateAccessRequest eventDateAccessRequest,
            @NotNull Continuation<? super Response<EventDateAccessStatusResponseJson>> continuation
    );
}
