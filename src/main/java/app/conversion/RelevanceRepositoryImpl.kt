/*
 * Implements NotificationTemplateSource by handing each template lookup by id to a DetailSource
 * and returning its Either result unchanged, with no mapping.
 */
package app.conversion

import app.data2.DetailSource
import app.model.Either
import app.model.ItemPage
import app.notifications.NotificationTemplateSource
import javax.inject.Inject

class RelevanceRepositoryImpl @Inject constructor(
    private val relevanceLocalService: DetailSource
) : NotificationTemplateSource {

    override suspend fun getNotificationTemplate(
        templateId: String
    ): Either<Any, ItemPage> {
        // Reads only the local detail source.
        return relevanceLocalService.loadDetail(templateId)
    }
}
