package app.taltetra

/**
 * Opening (entrance) of a hall on the plan, built from its OpeningGeoFeature.
 */
class Opening(
    feature: OpeningGeoFeature,
) : MapOverlay<OpeningGeoFeature>(feature)
