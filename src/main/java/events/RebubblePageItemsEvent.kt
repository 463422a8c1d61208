package events

/** Posted when bubble counts of page items changed, so navigation views redraw them. */
class RebubblePageItemsEvent
