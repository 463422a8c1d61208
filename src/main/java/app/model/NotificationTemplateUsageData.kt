/*
 * Records a device, an optional user, the text and a client identifier for one notification use.
 */
package app.model

data class NotificationTemplateUsageData(
    val appDeviceId: Int,
    val userId: String?,
    val text: String,
    val notificationClientId: String
)
