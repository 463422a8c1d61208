/*
 * Copies a template usage record's device id, user id, text and client id, in that order, into a
 * report request.
 */
package geofence.report

import app.model.NotificationTemplateUsageData
import de.elmenex.messeapp.core.solrarix.geofencing.data.model.ReportNotificationTemplateUsageRequest

fun NotificationTemplateUsageData.toReportRequest(): ReportNotificationTemplateUsageRequest {
    return ReportNotificationTemplateUsageRequest(
        appDeviceId,
        userId,
        text,
        notificationClientId,
    )
}
