package fragment

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Events the video page sends to VideoPageViewModel through onEvent.
 */
@StabilityInferred(parameters = 0)
sealed class VideoPageEvent {
    object RequestAccessEvent : VideoPageEvent()
    object CheckAccessEvent : VideoPageEvent()
}
