/*
 * Reports a conversion for each template id whose geofence entry's data equals it, and retries the
 * ids whose report failed. Each pass reloads the geofences, reports against the currently selected
 * topic and keeps only the failed ids for the next pass. It stops when every report succeeds or
 * when the retry limit is reached.
 */
package app.suggest

import de.elmenex.messeapp.core.TopicManager
import app.model.Either
import app.model.StabilityMarker
import app.model.getOrElse
import app.model.isRight
import app.model.left
import app.model.mapRight
import app.notifications.GeoFenceSource
import app.notifications.NotificationApi
import kotlinx.coroutines.delay
import javax.inject.Inject

class ReportPotentialConversions @Inject constructor(
  private val conversionRepository: GeoFenceSource,
  private val geoFenceRepository: NotificationApi,
  private val topicManager: TopicManager
) {

  suspend operator fun invoke(templateIds: List<String>): Either<Any, Unit> = invoke(templateIds, 0)

  private suspend fun invoke(templateIds: List<String>, attemptCount: Int): Either<Any, Unit> {
    return conversionRepository.getGeoFences().mapRight { conversions ->
      if (attemptCount == 4)
        // This is checked after the geofences load, so passes 0 to 3 report and the fifth pass
        // returns StabilityMarker without reporting anything.
        return left(StabilityMarker.INSTANCE)
      val currentTopicId = topicManager.ensureSelectedTopic().topicId
      // Ids with no matching geofence are dropped here, so they are never reported or retried, and
      // a failed report becomes left(templateId).
      val results = templateIds.mapNotNull { templateId ->
        return@mapNotNull conversions.firstOrNull { ct -> ct.data == templateId }?.let { conversion ->
          when (val result = geoFenceRepository.reportNotificationTemplateConversion(currentTopicId, conversion.id)) {
            is Either.Left -> left(templateId)
            is Either.Right -> {
              conversionRepository.getGeoFenceNotificationConfig(conversion.id)
              result
            }
          }
        }
      }
      // An empty id list also counts as success.
      if (results.all { it.isRight }) return@mapRight
      val filtered = results.map { it.getOrElse("") }.filter { it.isNotBlank() }
      // retry the remaining ids with a growing delay
      delay((attemptCount + 1) * 500L)
      return invoke(filtered, attemptCount + 1)
    }
  }

  /**
   * Not read by the retries, which pass their attempt count along; the delay is attempt × 500 ms, so the
   * third retry waits 1500 ms.
   */
  private var attemptCount = 0

}
