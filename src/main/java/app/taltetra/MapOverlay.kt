package app.taltetra

/**
 * A layer of the plan (level, unit) that groups the areas and markers drawn on it.
 */
abstract class MapOverlay<F : GeoFeature<*, *>>(feature: F) : MapObject<F>(feature)
