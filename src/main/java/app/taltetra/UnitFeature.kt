/*
 * Wraps a UnitGeoFeature as a MapOverlay; SolraRix groups these in HallMultimap.
 */
package app.taltetra

class UnitFeature(
    feature: UnitGeoFeature,
) : MapOverlay<UnitGeoFeature>(feature)
