package app.data;

/**
 * A stored entity with a stable id (its primary key).
 */
public interface Identifiable {

    String getId();
}
