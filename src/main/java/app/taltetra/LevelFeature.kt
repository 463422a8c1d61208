package app.taltetra

/**
 * Map overlay for one level. SolraRix sorts these by ordinal.
 */
class LevelFeature(
    feature: LevelGeoFeature,
) : MapOverlay<LevelGeoFeature>(feature)
