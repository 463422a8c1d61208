/*
 * Routes an incoming external intent in onResume. handleDeepLink examines the intent's URI first,
 * and only if it returns false does handleExtras forward the extras to the start screen; an intent
 * with neither just finishes. A URI with a favoritesUrl parameter starts a favorites import. Any
 * other URI may switch the stored environment and flag ENVIRONMENT_INVALID before the start screen
 * opens.
 */
package de.elmenex.messeapp.core.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.annotation.CallSuper
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.favorites.FavoritesImporter
import de.elmenex.messeapp.core.tools.AppUtils
import app.update.UpdateManager

/**
 * Handles deep links (favorites import, environment switch) and extras of external intents
 * and then forwards to the start screen.
 */
open class ExternalIntentActivity() : ExternalIntentHiltBase() {
    /**
     * With extras present, it forwards them to the start screen, finishes and returns true;
     * otherwise it returns false and does nothing.
     */
    private fun handleExtras(): Boolean {
        val extras = this.intent.extras

        if (extras != null) {
            startHome(extras)
            finish()

            return true
        } else {
            return false
        }
    }

    private fun onFavoritesDone() {
        // With at most one entry on the copied activity stack, the start screen is opened before
        // finishing; with more entries this activity only finishes.
        if (AppGlobals.instance.copyActivityStack().size <= 1) {
            startHome()
        }

        finish()
    }

    // the bundle is passed on to the start screen
    protected fun startHome(bundle: Bundle? = null) {
        val intent = Intent(this, AppGlobals.instance.startActivityClass)
        // CLEAR_TOP closes any activities above an existing start screen instance in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        if (bundle != null) {
            intent.putExtras(bundle)
        }

        this.startActivity(intent)
    }

    companion object

    @CallSuper
    protected open fun handleDeepLink(): Boolean {
        // Without a URI it returns false, so onResume falls back to the extras.
        val uri = this.intent.data ?: return false

        // favorites import
        if (uri.getQueryParameter("favoritesUrl") != null) {
            val favoritesUrl = uri.getQueryParameter("favoritesUrl")
            val topic = uri.getQueryParameter("topic")

            // A missing URL or topic still counts as handled, but it calls onFavoritesDone at once
            // without importing; otherwise onFavoritesDone runs from the import's callback.
            if (favoritesUrl != null && topic != null) {
                FavoritesImporter.startImport(this, favoritesUrl, topic) {
                    onFavoritesDone()
                }

                return true
            } else {
                Log.i("ExternalIntentActivity", "Keine favoritesUrl oder topic angegeben.")
                onFavoritesDone()

                return true
            }
        }

        val environmentKind = uri.getQueryParameter("environmentKind")

        // only if set and different from the current environment, update the environment
        if (!AppUtils.isEmpty(environmentKind) && environmentKind != AppUtils.getEnvironment()) {
            AppUtils.getPreferences().edit().putString("environment", environmentKind).apply()
            AppGlobals.database.getUpdateManager().addProblem(UpdateManager.Problem.ENVIRONMENT_INVALID)
        }

        startHome()
        finish()

        return true
    }

    override fun isStartScreenEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Written on every creation of this activity.
        AppUtils.getPreferences().edit().putBoolean("noDialogsOnResume", true).apply()
        this.onViewsBound()
    }

    override fun onPause() {
        super.onPause()
        // Suppresses the transition animation when the activity pauses.
        this.overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()

        // The deep link is checked first, so extras are used only for intents without a handled
        // URI.
        val handled = this.handleDeepLink()

        if (!handled) {
            if (!this.handleExtras()) {
                finish()
            }
        }
    }
}
