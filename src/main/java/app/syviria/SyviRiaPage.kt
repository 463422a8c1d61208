/*
 * Page item that opens the unlock-method fragment for its syviRiaId and names HomeAsUpActivity_ as
 * the default activity.
 */
package app.syviria

import androidx.fragment.app.Fragment
import app.pages.PageItem
import de.elmenex.messeapp.core.activities.BaseActivity2
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_
import javax.inject.Inject
import syviria.SyviRiaUnlockMethodFragment_

class SyviRiaPage @Inject constructor() : PageItem() {
    private var trackedPageKey: String? = null

    /**
     * Set by SyviRiaPageBuilder.build and passed unchanged to the fragment; it stays null unless
     * withSyviRiaId was called.
     */
    var syviRiaId: String? = null

    private var activityClass: Class<out BaseActivity2>? = HomeAsUpActivity_::class.java

    override fun createFragment(): Fragment {
        val fragment = SyviRiaUnlockMethodFragment_.builder()
            .withSyviRiaId(syviRiaId)
            .build()
        return fragment
    }

    override fun getPageKey(): String? = trackedPageKey

    override fun getDefaultActivityClass(): Class<out BaseActivity2>? = activityClass
}
