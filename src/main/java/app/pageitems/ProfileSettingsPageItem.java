/*
 * Activity page item that opens ProfileSettingsActivity_, requires a logged-in user, and takes its
 * default title from the profileSettingsTitle string resource.
 */
package app.pageitems;

import de.elmenex.messeapp.core.activities.ProfileSettingsActivity_;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;

public class ProfileSettingsPageItem extends ActivityPageItem {

    @Inject
    public ProfileSettingsPageItem() {
        setRequiresLogin(true);
        setActivityClass(ProfileSettingsActivity_.class);
        setDefaultTitle(AppUtils.resString2(StringIds.profileSettingsTitle));
    }
}
