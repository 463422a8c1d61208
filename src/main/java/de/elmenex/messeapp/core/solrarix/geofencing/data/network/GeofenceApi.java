/*
 * Retrofit interface for the local notification template endpoints of one topic: paged fetching of
 * geofence notification configs, reporting a template conversion, and creating a template
 * instance. Each method takes a Continuation and returns Object, the Java form of a Kotlin suspend
 * function, which Retrofit runs as a coroutine.
 */
package de.elmenex.messeapp.core.solrarix.geofencing.data.network;

import de.elmenex.messeapp.core.solrarix.geofencing.data.model.GeoFenceNotificationResponse;
import de.elmenex.messeapp.core.solrarix.geofencing.data.model.ReportNotificationTemplateUsageRequest;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GeofenceApi {
    /**
     * lastUpdateDateTime is marked encoded, so Retrofit inserts the value without escaping it, and
     * a null value leaves the parameter out; page and itemsPerPage select one page of results.
     */
    @GET("rest/localnotificationtemplate/topic/{topicName}")
    Object getGeoFenceNotificationConfigs(@Path("topicName") @NotNull String topicName, @Query("language") @NotNull String language,
                                          @Nullable @Query(value = "lastUpdateDateTime", encoded = true) String lastUpdate,
                                          @Query("page") int page,
                                          @Query("itemsPerPage") int itemsPerPage,
                                          @NotNull Continuation<? super GeoFenceNotificationResponse> continuation);

    /**
     * Sends no body; the result is a Response without content, so callers read only its status.
     */
    @POST("rest/localnotificationtemplate/topic/{topicName}/template/{templateId}/conversion")
    Object reportNotificationTemplateConversion(
            @Path("topicName") @NotNull String topicName,
            @Path("templateId") @NotNull String templateId,
            @NotNull Continuation<? super Response<Unit>> continuation);

    /**
     * The request object is serialized as the body by the converter the Retrofit instance was
     * built with.
     */
    @POST("rest/localnotificationtemplate/topic/{topicName}/template/{templateId}/instance")
    Object createNotificationInstance(
            @Path("topicName") @NotNull String topicName,
            @Path("templateId") @NotNull String templateId,
            @Body @NotNull ReportNotificationTemplateUsageRequest reportNotificationTemplateUsageRequest,
            @NotNull Continuation<? super Response<Unit>> continuation);
}
