package fragment

/**
 * What the video page asks its view model to do.
 */
sealed class VideoPageEvent {
    object CheckAccessEvent : VideoPageEvent()
    object RequestAccessEvent : VideoPageEvent()
}
