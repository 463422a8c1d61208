/*
 * Plain navigation page built on BasePage whose analytics key is the navigation route prefix
 * followed by the default title.
 */
package app.navigation2;

import javax.inject.Inject;

import de.elmenex.messeapp.core.AnalyticsTracker;

public class NavigationPage extends BasePage {

    @Inject
    NavigationPage() {
        super();
    }

    @Override
    protected String getPageKey() {
        return AnalyticsTracker.PageRoute.NAVIGATION_PAGE + getDefaultTitle();
    }

}
