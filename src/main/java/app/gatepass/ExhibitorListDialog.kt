/*
 * Page item that shows a timeline fragment, either as a normal page inside a HomeAsUpActivity_ or
 * as a fullscreen dialog pushed onto the back stack. Its exhibitor ids, fullscreen flag and
 * completion callback are plain state that ExhibitorListDialogBuilder fills in.
 */
package app.gatepass

import androidx.fragment.app.Fragment
import app.fragment.TimelineFragmentImpl
import app.pages.PageItem
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.BaseActivity2
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_
import de.elmenex.messeapp.core.tools.ViewUtils
import javax.inject.Inject

class ExhibitorListDialog @Inject constructor() : PageItem() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var targetExhibitorIds: Collection<String>
    private var fullscreen: Boolean = false
    private var completionCallback: Runnable? = null

    override fun displayPageInternal(activityClass: Class<out BaseActivity2?>?) {
        if (activityClass == HomeAsUpActivity_::class.java) {
            super.displayPageInternal(activityClass)
        } else {
            // outside of a HomeAsUpActivity_ the page is shown as a fullscreen dialog
            arguments.putBoolean("isFullscreenDialog", true)

            val currentActivity: BaseActivity2? =
                AppGlobals.getDatabase().activityHolder.currentActivity
            // The dialog container is used only when a current activity exists and is not
            // finishing; otherwise the fragment goes onto the back stack without a container id.
            if (currentActivity != null && !currentActivity.isFinishing) {
                ViewUtils.addFragmentToBackStack(buildFragment(), null, ViewIds.dialogContainer)
            } else {
                ViewUtils.addFragmentToBackStack(buildFragment(), null)
            }
        }
    }

    override fun createFragment(): Fragment {
        return TimelineFragmentImpl.newBuilder()
            .build()
    }

    /**
     * The dialog is not tracked as a screen.
     */
    override fun getPageKey(): String? = null

    /**
     * Returns the flag stored by setFullscreen, not whether the page was actually shown as a
     * fullscreen dialog.
     */
    fun isFullscreen(): Boolean = fullscreen

    fun invokeCompletionCallback() {
        // Does nothing when no callback was set.
        completionCallback?.run()
    }

    fun setFullscreen(fullscreen: Boolean) {
        this.fullscreen = fullscreen
    }

    fun setCompletionCallback(completionCallback: Runnable?) {
        this.completionCallback = completionCallback
    }
}
