/*
 * Captured group text together with its index range in the input.
 */
package app.regex

data class MatchGroup(val value: String, val range: IntRange)
