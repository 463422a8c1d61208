/*
 * Activity page item preset in its constructor to open NavHostActivity_ with the match-interests
 * navigation graph and the profile interests title. It is started with the MATCH_PROFILE_INTERESTS
 * request code and keyed by the PROFILE_MATCH_INTERESTS route.
 */
package app.pageitems;

import android.os.Bundle;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.ResourceIdsQuad;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.activities.NavHostActivity_;
import app.request.ActivityRequestCode;

import javax.inject.Inject;

public class ProfileInterestsPageItem extends ActivityPageItem {

    @Inject
    ProfileInterestsPageItem() {
        setActivityClass(NavHostActivity_.class);
        // A result is expected only if this code is positive, as startActivity checks.
        setRequestCode(ActivityRequestCode.MATCH_PROFILE_INTERESTS.requestCode);
        
        Bundle extras = new Bundle();
        extras.putInt("NavHostActivity.NavGraphResId", ResourceIdsQuad.matchInterestsNavGraph);
        extras.putInt("NavHostActivity.PageTitleResId", StringIds.profileInterestsTitle);
        setExtras(extras);
    }

    @Override
    protected String getPageKey() {
        return AnalyticsTracker.PageRoute.PROFILE_MATCH_INTERESTS.toString();
    }
    
}
