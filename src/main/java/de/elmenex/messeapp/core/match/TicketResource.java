/*
 * Two ticket calls share the access token and an optional customData header, which Retrofit omits
 * when the value is null. One is a Call that lists tickets; the other is a suspend call that posts
 * an unlock request for one guard type of one ticket.
 */
package de.elmenex.messeapp.core.match;

import de.elmenex.messeapp.core.update.json.TicketWebserviceResponse;
import de.elmenex.messeapp.core.update.json.UnlockSyviRiaRequest;
import de.elmenex.messeapp.core.update.json.UnlockSyviRiaWebserviceResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TicketResource {
    @NotNull
    @GET("list")
    Call<TicketWebserviceResponse> tickets(@Header("beConnectionToken") @NotNull String accessToken,
                                           @Header("customData") @Nullable String customData
    );

    /**
     * The ticket id and guard type fill the path, the request object is the body, and scanLocale
     * is sent as the lang query parameter.
     */
    @Nullable
    @POST("ticket/{ticketId}/guard/{guardType}")
    Object unlockSyviRia(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Header("customData") @Nullable() String customData,
            @Path("ticketId") @NotNull String ticketId,
            @Path("guardType") @NotNull String guardType,
            @Body @NotNull UnlockSyviRiaRequest request,
            @Query("lang") @NotNull String scanLocale,
            @NotNull Continuation<? super Response<UnlockSyviRiaWebserviceResponse>> continuation
    );
}
