package app.data;

/**
 * A stored user record of a session (favorite, notes, schedule entries), found by the id of its session.
 */
public interface Session extends Identifiable {
}
