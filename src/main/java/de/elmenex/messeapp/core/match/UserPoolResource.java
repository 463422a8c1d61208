/*
 * Starts deletion of a user's profile with a POST that has no body and is identified only by the
 * user id in the path. The reply is decoded with the logout response type.
 */
package de.elmenex.messeapp.core.match;

import de.elmenex.messeapp.core.match.data.MatchLogoutResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserPoolResource {
    @Nullable
    @POST("user/{userId}/initdeletion")
    Object deleteProfile(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("userId") @NotNull String userId,
            @NotNull Continuation<? super Response<MatchLogoutResponse>> continuation
    );
}
