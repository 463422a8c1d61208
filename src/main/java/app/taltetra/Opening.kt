package app.taltetra

/**
 * Opening (entrance) of a hall on the plan, built from its ZoneItem.
 */
class Opening(
    feature: ZoneItem,
) : MapOverlay<ZoneItem>(feature)
