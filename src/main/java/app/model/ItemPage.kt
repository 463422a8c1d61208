package app.model

/**
 * A notification template queued for a geofence: the config of the notification it sends.
 */
data class ItemPage(
    val config: NotificationConfig
)
