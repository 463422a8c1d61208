package ranges

/**
 * A closed range of [Comparable] values between [start] and [endInclusive].
 */
interface ClosedRange<T : kotlin.Comparable<T>> {
    /**
     * The [start] endpoint of the [ClosedRange] range.
     */
    val start: T

    /**
     * The [endInclusive] endpoint of the [ClosedRange] range.
     */
    val endInclusive: T

    /**
     * Helper functions operating over a [ClosedRange].
     */
    object ClosedRangeUtil {
        /**
         * Checks whether the specified [value] belongs to the range.
         */
        fun <T : kotlin.Comparable<T>> containsValue(
            closedRange2: ClosedRange<T>,
            value: T
        ): Boolean {
            // Both ends are inclusive. On an empty range (start > endInclusive) no value passes
            // both checks, so this is false.
            return value >= closedRange2.start && value <= closedRange2.endInclusive
        }

        /**
         * Checks whether the range is empty.
         */
        fun <T : kotlin.Comparable<T>> isEmptyRange(closedRange2: ClosedRange<T>): Boolean {
            // start equal to endInclusive is a one-element range, not an empty one.
            return closedRange2.start > closedRange2.endInclusive
        }
    }

    /**
     * Checks whether the range is empty.
     */
    fun isEmpty(): Boolean
}
