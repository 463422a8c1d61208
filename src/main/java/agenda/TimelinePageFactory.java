/*
 * Creates a timeline page directly from a given navigation component.
 */
package agenda;

import app.pages.AppComponent;

import javax.inject.Provider;

public final class TimelinePageFactory {
    public static TimelinePage newInstance(AppComponent navigator) {
        return new TimelinePage(navigator);
    }
}
