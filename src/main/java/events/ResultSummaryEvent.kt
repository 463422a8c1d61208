package events

import app.update.StatusSet

/**
 * Posted once an update has finished, with all its results.
 */
class ResultSummaryEvent(val summary: StatusSet)
