package app.update

/**
 * Posted once an update has finished, with all its results.
 */
class ResultSummaryEvent(val summary: StatusSet)
