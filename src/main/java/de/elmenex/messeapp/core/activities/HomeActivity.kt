package de.elmenex.messeapp.core.activities

import android.view.View
import de.elmenex.messeapp.core.ViewIds
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById

/**
 * Full-screen host of a single page (video, match lists); the page is shown in home_host_content.
 */
@EActivity(resName = "activity_home_host")
open class HomeActivity : FullscreenActivity() {
    @ViewById(resName = "home_host_content")
    @JvmField
    protected var contentView: View? = null

    override val containerId: Int
        get() = ViewIds.home_host_content

    companion object
}
