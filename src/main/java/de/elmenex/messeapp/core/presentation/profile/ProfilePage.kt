/*
 * Page item for editing the user profile, keyed by the edit-profile analytics route and opened in
 * EditUserProfileActivity_ by default.
 */
package de.elmenex.messeapp.core.presentation.profile

import app.pages.PageItem
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.activities.BaseActivity2
import javax.inject.Inject

class ProfilePage @Inject constructor() : PageItem() {
    override fun getPageKey(): String = AnalyticsTracker.PageRoute.USER_PROFILE_EDIT.toString()

    override fun getDefaultActivityClass(): Class<out BaseActivity2?>? = EditUserProfileActivity_::class.java

    var displayMode: DisplayMode? = null
    var tabsVisible = false

    /**
     * Reads displayMode and tabsVisible when called, so both must be set before the fragment is
     * created.
     */
    override fun createFragment() = EditUserProfileFragment.newInstance(displayMode, tabsVisible)

    enum class DisplayMode {
        STREET,
        TABS
    }
}
