/*
 * Wraps a HallGeoFeature as an AreaFeature, the key for hall lookups.
 */
package app.taltetra

class HallFeature(
    feature: HallGeoFeature,
) : AreaFeature<HallGeoFeature>(feature)
