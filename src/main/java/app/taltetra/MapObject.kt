package app.taltetra

/**
 * Something drawn on the hall plan for one GeoJSON feature. Two objects are equal when they are of
 * the same class and stand for the same feature, so they can key the plan's lookup maps.
 */
abstract class MapObject<F : GeoFeature<*, *>>(val feature: F) {
    val id: String
        get() = feature.getId()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        return feature == (other as MapObject<*>).feature
    }

    override fun hashCode(): Int = feature.hashCode()
}
