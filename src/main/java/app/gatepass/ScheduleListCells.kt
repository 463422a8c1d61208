package app.gatepass

/**
 * Rows of the schedule list that are not entities.
 */
class ScheduleListCells {
    /** The row shown while nothing is scheduled. */
    class EmptyItem
}
