/*
 * Request body reporting a template's use, with device, optional user, text and client id.
 */
package de.elmenex.messeapp.core.solrarix.geofencing.data.model

import io.realm.internal.Keep

@Keep
data class ReportNotificationTemplateUsageRequest(
    val appDeviceId: Int,
    val userId: String?,
    val text: String,
    val notificationClientId: String
)
