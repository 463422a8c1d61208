/*
 * A chat list entry that shows only a date title.
 */
package chat

class DateSeparatorItem(val title: String): ChatListItem()
