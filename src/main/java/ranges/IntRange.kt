package ranges

/**
 * A range of values of type `Int`.
 */
class IntRange : IntProgression, ClosedRange<Int> {
    public constructor(start: Int, endInclusive: Int) : super(start, endInclusive, 1)

    override val start: Int get() = first
    override val endInclusive: Int get() = last

    /**
     * Every empty range equals every other, whatever its bounds: 1..0 equals 5..2.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * All empty ranges share -1 so hashCode stays consistent with equals. For 2..5 the hash is 31
     * * 2 + 5 = 67.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first + last

    /**
     * Checks if the specified value belongs to the range.
     */
    fun containsInt(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Int. */
        val EMPTY = IntRange(1, 0)
    }
}
