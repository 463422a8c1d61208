/*
 * Defines five list sort orders, each combining lexicographic or chronological ordering with a
 * grouping mode. The predicates sort the constants into these categories, and parse turns a string
 * setting into a constant.
 */
package app.list2

enum class SortOrder {

  LEXICOGRAPHICAL_GROUP_NONE,
  LEXICOGRAPHICAL_GROUP_BY_INITIAL,
  CHRONOLOGICAL_GROUP_NONE,
  CHRONOLOGICAL_GROUP_BY_DAY,
  CHRONOLOGICAL_GROUP_BY_MONTH;

  fun isChronological(): Boolean {
    return when (this) {
      // The when has no else branch, so adding a constant makes this fail to compile until the new
      // constant is listed here.
      LEXICOGRAPHICAL_GROUP_NONE, LEXICOGRAPHICAL_GROUP_BY_INITIAL        -> false
      CHRONOLOGICAL_GROUP_NONE, CHRONOLOGICAL_GROUP_BY_DAY, CHRONOLOGICAL_GROUP_BY_MONTH -> true
    }

  }


  /**
   * True only for the two orders that form no groups.
   */
  fun isGroupNone(): Boolean {
    return when (this) {
      LEXICOGRAPHICAL_GROUP_NONE, CHRONOLOGICAL_GROUP_NONE -> true
      LEXICOGRAPHICAL_GROUP_BY_INITIAL, CHRONOLOGICAL_GROUP_BY_DAY, CHRONOLOGICAL_GROUP_BY_MONTH -> false
    }

  }

  /**
   * Every constant that is not chronological counts as lexicographic.
   */
  fun isLexicographical(): Boolean {
    return !isChronological()
  }

  companion object {

    fun parse(sortOrderStringRep: String): SortOrder {
      // Matching ignores case because of the locale-invariant lowercase; "Chronological" maps to
      // CHRONOLOGICAL_GROUP_BY_DAY, while an unknown value such as "alphabetical" throws
      // IllegalArgumentException.
      return when (sortOrderStringRep.lowercase()) {
        "lexicographical" -> LEXICOGRAPHICAL_GROUP_BY_INITIAL
        "lexicographicalgroupnone" -> LEXICOGRAPHICAL_GROUP_NONE
        "lexicographicalgroupbyinitial" -> LEXICOGRAPHICAL_GROUP_BY_INITIAL

        "chronological" -> CHRONOLOGICAL_GROUP_BY_DAY
        "chronologicalgroupnone" -> CHRONOLOGICAL_GROUP_NONE
        "chronologicalgroupbyday" -> CHRONOLOGICAL_GROUP_BY_DAY
        "chronologicalgroupbymonth" -> CHRONOLOGICAL_GROUP_BY_MONTH

        else -> throw IllegalArgumentException("illegal sort order: $sortOrderStringRep")
      }

    }

  }

}
