package app.taltetra

/**
 * An area of the plan (hall, stand) that can be selected; it carries the markers drawn for it.
 */
abstract class AreaFeature<F : GeoFeature<*, *>>(feature: F) : MapOverlay<F>(feature), VenueInfo {
    private val tags: MutableSet<MapElement> = LinkedHashSet()

    override fun getTags(): MutableSet<MapElement> = tags
}
