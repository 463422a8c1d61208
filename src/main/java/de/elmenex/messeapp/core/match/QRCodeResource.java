/*
 * Posts a QR code action request to the action endpoint as a suspend call and decodes the server's
 * handling result. The token header authenticates the call, and the request object is sent as the
 * JSON body.
 */
package de.elmenex.messeapp.core.match;

import de.elmenex.messeapp.core.match.data.QRCodeHandleActionRequest;
import de.elmenex.messeapp.core.match.data.QRCodeHandleActionResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface QRCodeResource {
    @Nullable
    @POST("action")
    @Headers("Content-Type: application/json")
    Object handleQRCodeAction(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Body @NotNull QRCodeHandleActionRequest request,
            @NotNull Continuation<? super Response<QRCodeHandleActionResponse>> continuation
    );
}
