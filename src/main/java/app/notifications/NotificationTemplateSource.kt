package app.notifications

import app.model.Either
import app.model.ItemPage

/**
 * Looks up the notification template (ItemPage) with the given id.
 */
interface NotificationTemplateSource {

    suspend fun getNotificationTemplate(templateId: String): Either<Any, ItemPage>
}
