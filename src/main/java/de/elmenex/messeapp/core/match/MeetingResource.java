/*
 * Fetches channel information as a Kotlin suspend call, sending only the access token header and
 * the channel id in the path. A non-2xx reply comes back as an unsuccessful Response.
 */
package de.elmenex.messeapp.core.match;

import de.elmenex.messeapp.core.match.data.ChannelInfoJson;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface MeetingResource {
    @Nullable
    @GET("channel/{channelId}")
    Object getChannelInfo(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("channelId") @NotNull String channelId,
            @NotNull Continuation<? super Response<ChannelInfoJson>> continuation
    );
}
