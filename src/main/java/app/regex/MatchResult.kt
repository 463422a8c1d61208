package app.regex

interface MatchResult {
	/**
	 * The range of indices in the original string where the match was captured.
	 */
	val range: IntRange

	/**
	 * The groups matched by the regex.
	 */
	val groups: MatchGroupCollection

	/**
	 * The values of the matched groups.
	 */
	val groupValues: List<String>

	/**
	 * This match wrapped in a [Destructured].
	 */
	val destructured: Destructured
		get() = Destructured(this)

	/**
	 * Provides destructuring capabilities for the [MatchResult].
	 */
	class Destructured(val match: MatchResult)

	/**
	 * Returns the match that follows this one, or null when none remains.
	 */
	fun next(): MatchResult?
}
