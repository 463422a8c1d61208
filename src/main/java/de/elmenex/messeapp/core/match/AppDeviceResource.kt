/*
 * Declares suspend Retrofit calls that create and update the app device, each sending the token in
 * the beConnectionToken header and returning the raw Response, so callers check the status before
 * reading the body.
 */
package de.elmenex.messeapp.core.match

import de.elmenex.messeapp.core.match.data.AppDeviceRequest
import de.elmenex.messeapp.core.match.data.AppDeviceResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AppDeviceResource {
    /**
     * The "." path posts to the base URL itself, not a sub-path.
     */
    @POST(".")
    suspend fun createAppDevice(
            @Header("beConnectionToken") accessToken: String,
            @Body body: AppDeviceRequest
    ): Response<AppDeviceResponse>

    /**
     * Takes the id of a device the backend already created; the path resolves under appdevice/
     * relative to the base URL.
     */
    @PUT("appdevice/{appDeviceId}")
    suspend fun updateAppDevice(
            @Header("beConnectionToken") accessToken: String,
            @Path("appDeviceId") appDeviceId: String,
            @Body body: AppDeviceRequest
    ): Response<AppDeviceResponse>
}
