/*
 * Reports whether notifications are enabled for this app, querying NotificationManagerCompat anew
 * on each call.
 */
package app.device

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import javax.inject.Inject

class NotificationHelper @Inject constructor(private val context: Context) {

    fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
