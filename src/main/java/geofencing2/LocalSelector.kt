package geofencing2

/**
 * Maps a stored selector back to the domain selector; a brand binds the mapper for the selector
 * kinds it knows.
 */
interface LocalSelector
