package aggregation;

/**
 * An entry the news feed aggregates from its sources (news items implement it).
 */
public interface AggregatedItem {
}
