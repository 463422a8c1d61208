package app.stops

import androidx.compose.runtime.internal.StabilityInferred

/**
 * As a data class, two instances are equal when both svgIconName and text match.
 */
@StabilityInferred(parameters = 0)
data class StopLineInfo(val svgIconName: String, val text: String)
