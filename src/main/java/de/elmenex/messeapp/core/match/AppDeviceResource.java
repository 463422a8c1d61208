package de.elmenex.messeapp.core.match;

import de.elmenex.messeapp.core.match.data.AppDeviceRequest;
import de.elmenex.messeapp.core.match.data.AppDeviceResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AppDeviceResource {
    /**
     * Kotlin suspend form seen from Java: the trailing Continuation receives the Response. The "."
     * path posts to the base URL itself, not a sub-path.
     */
    @Nullable
    @POST(".")
    Object createAppDevice(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Body @NotNull AppDeviceRequest body,
            @NotNull Continuation<? super Response<AppDeviceResponse>> continuation
    );

    /**
     * The device id is URL-encoded into one path segment, so a slash in it cannot add segments.
     */
    @Nullable
    @PUT("appdevice/{appDeviceId}")
    Object updateAppDevice(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Path("appDeviceId") @NotNull String appDeviceId,
            @Body @NotNull AppDeviceRequest body,
            @NotNull Continuation<? super Response<AppDeviceResponse>> continuation
    );
}
