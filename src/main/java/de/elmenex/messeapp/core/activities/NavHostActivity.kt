/*
 * Hosts a navigation graph in the content container. The graph id, start arguments and titles come
 * from intent extras, with the open properties used as defaults.
 */
package de.elmenex.messeapp.core.activities

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import de.elmenex.messeapp.core.ViewIds
import org.androidannotations.annotations.EActivity

@EActivity(resName = "activity_navhost")
open class NavHostActivity : BaseNavActivity() {
    /**
     * Used only when the intent carries no graph-id extra.
     */
    open val navGraphResId: Int = 0
    open val startParams: Bundle = Bundle()

    override fun onViewsBound() {
        super.onViewsBound()
        val navGraphResId = intent.getIntExtra("NavHostActivity.NavGraphResId", this.navGraphResId)
        // When the bundle extra is absent, the startParams property instance is used, so the page
        // id put below is written into it.
        val startParams = intent.getBundleExtra("NavHostActivity.NavStartParams") ?: this.startParams

        getCurrentPage()?.let { page ->
            startParams.putString("PageItem.pageId", page.pageId)
        }

        val navHostFragment = NavHostFragment.create(navGraphResId, startParams)
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.contentContainer, navHostFragment)
            .setPrimaryNavigationFragment(navHostFragment)
            .commit()
    }

    override val titleResId: Int
        get() = if (intent.hasExtra("NavHostActivity.PageTitleResId")) {
            intent.getIntExtra("NavHostActivity.PageTitleResId", 0)
        } else {
            super.titleResId
        }

    override fun getPageTitle(): String? {
        return intent.getStringExtra("NavHostActivity.PageTitle")
    }

    companion object
}
