package app.event

/**
 * Posted when the splash banner screen closes: result 1 when the banner image was tapped, 0
 * otherwise, for the banner at index of the place placeId.
 */
class SplashClosedEvent(@JvmField val result: Int, @JvmField val placeId: String?, @JvmField val index: Int)
