/*
 * Creates a timeline page builder directly from a given page provider.
 */
package agenda;

import javax.inject.Provider;

public final class TimelinePageBuilderFactory {
    public static TimelinePageBuilder newInstance(Provider<TimelinePage> provider) {
        return new TimelinePageBuilder(provider);
    }
}
