package de.elmenex.messeapp.core.presentation.profile

import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.HomeAsUpActivity
import org.androidannotations.annotations.EActivity

/**
 * Shows the profile edit page ([ProfilePage], which names this activity) below a toolbar whose up
 * button leads back, without navigation drawer. Started without a page (the profile completion
 * after login, AccountActivationActivity), it shows the profile form page by page.
 */
@EActivity(resName = "activity_home_as_up")
open class EditUserProfileActivity : HomeAsUpActivity() {
    override fun onSetupContent() {
        if (intent.hasExtra("PageItem.targetPageId") || supportFragmentManager.fragments.isNotEmpty()) {
            super.onSetupContent()
            return
        }
        AppGlobals.database.pageManager().editUserProfilePageItemBuilder
            .withDisplayMode(ProfilePage.DisplayMode.STREET).build().displayRootPageIn(javaClass)
    }
}
