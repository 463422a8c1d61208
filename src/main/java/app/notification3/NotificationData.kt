package app.notification3

/**
 * Represents the relevant information contained in the data payload of a notification.
 *
 * @property message the notification message to show to the user
 * @property actionType optional type of the action to perform for the notification
 * @property actionParam optional parameter used alongside [actionType]
 */
data class NotificationData(
    val message: String,
    val topicId: String,
    val channelId: String,
    val actionType: String? = null,
    val actionParam: String? = null,
    val playSound: Boolean = false,
)
