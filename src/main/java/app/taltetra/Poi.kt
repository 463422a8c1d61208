package app.taltetra

/**
 * Point of interest on a level, built from its ImportFlag feature. isHighlighted marks a POI that
 * matches the category filter.
 */
class Poi(
    feature: ImportFlag,
) : MapObject<ImportFlag>(feature), VenueInfo {
    override val tags: MutableSet<MapElement> = LinkedHashSet()

    var isHighlighted: Boolean = false
}
