package app.records;

/**
 * Marks a content record read from a feed (CustomEntity).
 */
public interface EntityRecord {
}
