package app.data;

/**
 * A stored user-content record (a session of the user with one content entity), identified by its key.
 */
public interface Session extends Identifiable {
}
