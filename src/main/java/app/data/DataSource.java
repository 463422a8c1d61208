package app.data;

import java.util.Collection;
import java.util.EnumSet;

/**
 * The feed or import an entity came from. An entity keeps the set of its sources as a bitmask
 * (bit n stands for the constant with ordinal n), so one entity can be supplied by several sources.
 */
public enum DataSource {
    EXHIBITOR,
    TRADEMARK,
    NEWS,
    NEWS_SOURCE,
    PERSON,
    PERSON_FUNCTION,
    CUSTOM_ENTITY,
    JOB_OFFER,
    PROMOTION,
    MATCH,
    ROUTING,
    SPONSOR,
    FLEX_NAVI,
    LOCAL_NOTIFICATION_CONFIG,
    EXHIBITOR_CATEGORY,
    STAND_BINDING_CATEGORY,
    TRADEMARK_CATEGORY,
    NEWS_CATEGORY,
    CUSTOM_ENTITY_CATEGORY,
    PERSON_CATEGORY,
    PRODUCT_CATEGORY,
    EVENT_CATEGORY,
    EVENT_DATE_CATEGORY,
    MATCH_CATEGORY,
    SOTUSER_CATEGORY,
    HALL,
    PRODUCT,
    EVENT,
    LAYOUT,
    MAGAZINE;

    /** The bitmask of the given sources; null or empty gives 0. */
    public static int getBitmask(Collection<DataSource> sources) {
        int bitmask = 0;
        if (sources == null) return bitmask;
        for (DataSource source : sources) {
            if (source != null) bitmask |= 1 << source.ordinal();
        }
        return bitmask;
    }

    /** The sources whose bits are set in the bitmask; bits without a constant are ignored. */
    public static EnumSet<DataSource> parseBitmask(int bitmask) {
        EnumSet<DataSource> sources = EnumSet.noneOf(DataSource.class);
        for (DataSource source : values()) {
            if ((bitmask & (1 << source.ordinal())) != 0) sources.add(source);
        }
        return sources;
    }
}
