/*
 * Activity page item that opens EditionActivity; getPageKey forms its key by appending the
 * "editionId" extra to the magazine-edition page route.
 */
package app.launch;

import app.pageitems.ActivityPageItem;
import app.reader.EditionActivity;

import de.elmenex.messeapp.core.AnalyticsTracker;

import javax.inject.Inject;

public class EditionScreen extends ActivityPageItem {

    @Inject
    EditionScreen() {
        super();
        setActivityClass(EditionActivity.class);
    }

    @Override
    protected String getPageKey() {
        return AnalyticsTracker.PageRoute.MAGAZINE_EDITION + extras.getString("editionId");
    }
}
