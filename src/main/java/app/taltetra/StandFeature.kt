package app.taltetra

/**
 * Stand on the hall map, built from PoiData through AreaFeature.
 */
class StandFeature(
    feature: PoiData,
) : AreaFeature<PoiData>(feature)
