/*
 * News item kinds, stored by constant name in NewsItem's typeName column.
 */
package news;

public enum NewsItemType {
    UNKNOWN, STORY, EVENTORGANIZER, ORGANIZATION
}
