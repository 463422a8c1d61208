/*
 * Loads the first event date of a channel as a Kotlin suspend call. The access token goes in the
 * beConnectionToken header, and the timezone offset, language and two options go in the query
 * string.
 */
package de.elmenex.messeapp.core.match;

import de.elmenex.messeapp.core.match.data.ChannelFirstEventDateResponseJson;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EventDateResource {
    /**
     * A null maxWebStreamDelay leaves delayTime out of the query, and the boolean is sent as
     * "true" or "false".
     */
    @Nullable
    @GET("channel/{channelId}")
    Object getChannelFirstEventDate(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("channelId") @NotNull String channelId,
            @Query("timezoneOffset") @NotNull String timezoneOffset,
            @Query("delayTime") @Nullable String maxWebStreamDelay,
            @Query("lang") @NotNull String language,
            @Query("resolveChannelBaseUrl") boolean resolveChannelBaseUrl,
            @NotNull Continuation<? super Response<ChannelFirstEventDateResponseJson>> continuation
    );
}
