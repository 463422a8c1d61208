package video

import app.request.AccessProvider

/**
 * What a video is gated behind: shown under [name] when access is missing, with the way access is
 * obtained ([accessKind]).
 */
sealed class VideoAccessRequest {
    abstract val name: String
    abstract val accessKind: AccessProvider
}
