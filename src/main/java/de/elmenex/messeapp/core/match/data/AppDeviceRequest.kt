package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonInclude

/**
 * The app device as the backend keeps it: the push token, the notification segments and channels
 * it subscribes to, and the user it belongs to (set from the token before an update).
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class AppDeviceRequest(
    val fcmToken: String?,
    val interests: List<String>,
    val awsEndpointArn: String?,
) {
    var sotUserId: String? = null
}
