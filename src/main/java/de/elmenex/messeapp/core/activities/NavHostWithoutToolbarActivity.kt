/*
 * Supplies a fixed navigation graph id to its base activity and makes the status bar translucent.
 */
package de.elmenex.messeapp.core.activities

import android.os.Bundle
import de.elmenex.messeapp.core.ResourceIdsQuad
import de.elmenex.messeapp.core.tools.AppUtils
import org.androidannotations.annotations.EActivity

@EActivity(resName = "activity_navhost_without_toolbar")
open class NavHostWithoutToolbarActivity : BaseNavHostActivity() {
    public override val navGraphResId: Int
        get() = ResourceIdsQuad.navGraph

    override fun onCreate(savedInstanceState: Bundle?) {
        // Unlike the other activities here, the translucent status bar is set after super.onCreate
        // rather than before.
        super.onCreate(savedInstanceState)
        AppUtils.setTranslucentStatusBar(this, true)
    }

    companion object
}
