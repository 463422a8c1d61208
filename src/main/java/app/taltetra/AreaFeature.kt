package app.taltetra

/**
 * An area of the plan (hall, stand) that can be selected.
 */
abstract class AreaFeature<F : GeoFeature<*, *>>(feature: F) : MapObject<F>(feature)
