package app.taltetra

/**
 * Stand on the hall map, built from StandGeoFeature through AreaFeature.
 */
class StandFeature(
    feature: StandGeoFeature,
) : AreaFeature<StandGeoFeature>(feature)
