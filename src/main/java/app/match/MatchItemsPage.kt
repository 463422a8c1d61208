/*
 * One page of tagged match items, with its start index, the total count and a more-pages flag.
 */
package app.match

import app.pagelist.TaggedValue

class MatchItemsPage(val matchItems: List<TaggedValue<*>>, val firstIndex: Int, val totalCount: Int, val hasMore: Boolean)
