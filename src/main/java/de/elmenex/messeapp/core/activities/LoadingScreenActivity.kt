/*
 * Shows update progress text and closes itself when the update reaches a final stage, reporting
 * the outcome to the caller as the activity result. DONE sets RESULT_OK and initializes the page
 * items before finishing. INCOMPLETE sets RESULT_CANCELED. Any other stage only updates the text.
 * Back presses are ignored, so the screen closes only through those two stages.
 */
package de.elmenex.messeapp.core.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.tools.AppUtils
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import app.update.UpdateManager.UpdateState

@EActivity(resName = "activity_loadingscreen")
open class LoadingScreenActivity : BaseActivityHiltBase() {
    @ViewById(resName = "text_progress")
    protected lateinit var textProgress: TextView

    override fun onViewsBound() {
        super.onViewsBound()

        // Observe updateStatusLiveData
        val updateStatusLiveData = AppGlobals.database.updateManager.stateLiveData

        // Using this activity as the lifecycle owner ties the observer to its lifecycle, so it
        // stops receiving states once the activity is destroyed.
        updateStatusLiveData.observe(this) { updateState: UpdateState ->
            textProgress.text = updateState.message

            when (updateState.stage) {
                UpdateState.Stage.DONE -> {
                    setResult(RESULT_OK)

                    pageManager.initPageItems()

                    finish()
                }

                UpdateState.Stage.INCOMPLETE -> {
                    setResult(RESULT_CANCELED)
                    finish()
                }

                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.setTranslucentStatusBar(this, true)
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()

        // Prevent transition animation
        overridePendingTransition(0, 0)
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Back navigation is disabled while loading
    }

    override val isToolbarEnabled: Boolean
        get() = false
}
