/*
 * Holds one line entry's icon name and text as an immutable value.
 */
package app.stops


data class StopLineInfo(val svgIconName: String, val text: String)
