package app.taltetra

/**
 * Tag of a map marker: the id of the venue it belongs to and the venue's type.
 */
data class MarkerId(val id: String, val type: VenueType)
