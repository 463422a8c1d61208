package favorites;

/**
 * One change of an entity's favorite state: when it happened (epoch milliseconds) and whether the
 * favorite was removed by it.
 */
public final class FavoriteChange {

    public final long timestamp;
    public final boolean deleted;

    public FavoriteChange(long timestamp, boolean deleted) {
        this.timestamp = timestamp;
        this.deleted = deleted;
    }
}
