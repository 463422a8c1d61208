/*
 * Keys of the filter map that EventListBuilder fills and EventListAdapter turns into query
 * conditions.
 */
package app.events.list;

public enum EventFilter {
	CATEGORY_IDS, DAYS
}
