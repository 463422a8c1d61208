package app.taltetra

/**
 * Point of interest on a level, built from its PoiGeoFeature feature. isHighlighted marks a POI that
 * matches the category filter.
 */
class Poi(
    feature: PoiGeoFeature,
) : MapObject<PoiGeoFeature>(feature), VenueInfo {
    private val tags: MutableSet<MapElement> = LinkedHashSet()

    override fun getTags(): MutableSet<MapElement> = tags

    var isHighlighted: Boolean = false
}
