/*
 * Decides where the app goes at launch: to an onboarding screen, to a data update, or to the main
 * activity with any action extras from the launching intent. onResume consumes a topic extra and
 * then calls routeStartup, unless push is enabled; in that case onCreate has placed an opt-in
 * consent fragment instead. The onboarding result arrives through onLaunchResult, which sets
 * finishRequested or onboardingDone, and onboardingDone survives recreation through saved instance
 * state. An update ends in onUpdateFinishedEvent on the event bus, which either launches the main
 * activity or clears the action extras and retries proceedIfReady.
 */
package de.elmenex.messeapp.core.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatDelegate
import app.consent.OptInConsentFragment
import app.topics.ShortcutPublisher
import app.update.UpdateManager
import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.TopicManager
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import events.TopicSwitchedEvent
import events.ResultSummaryEvent
import javax.inject.Inject
import org.androidannotations.annotations.EActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@EActivity(resName = "activity_topic_switcher")
open class GarteToActivity : GarteToHiltBase() {
    @Inject
    lateinit var topicManager: TopicManager

    @Inject
    lateinit var updateManager: UpdateManager

    @Inject
    lateinit var shortcutManager: ShortcutPublisher

    @Inject
    lateinit var settings: AbstractAppSettings
    private var finishOnly = false

    private var showOnboarding = false

    // Launch onboarding if not already completed in a previous session or in this session
    private val needsOnboarding: Boolean
        get() = if (!settings.onboardingEnabled) {
            false
        } else if (AppUtils.getPreferences().getBoolean("OnboardingCompleted", false)) {
            false
        } else if (onboardingDone) {
            false
        } else if (!topicManager.hasSingleTopic()) {
            false
        } else {
            val dataOutdated = !updateManager.isDataCurrent
            !hasPendingAction() || !dataOutdated
        }

    private var finishRequested = false

    private var onboardingDone = false

    /**
     * Any other result code leaves both flags unchanged, so routeStartup decides again from
     * scratch the next time it runs.
     */
    override fun onLaunchResult(result: ActivityResult) {
        super.onLaunchResult(result)
        if (result.resultCode == RESULT_CANCELED) {
            finishRequested = true
        } else if (result.resultCode == RESULT_OK) {
            onboardingDone = true
        }
    }

    /**
     * After a cancelled onboarding the activity finishes only in the single-topic case; otherwise
     * it stays open and nothing further is routed.
     */
    protected open fun routeStartup() {
        if (finishRequested) {
            if (topicManager.hasSingleTopic()) {
                finish()
            }
        } else {
            if (needsOnboarding) {
                // Make sure there is a selectedTopic before onboarding starts.
                if (topicManager.selectedTopic == null) {
                    topicManager.switchTopic(topicManager.findCurrentTopic(), false)
                }
                val intent = Intent(this, AnnotatedContentActivity::class.java)
                launcher.launch(intent)
            } else {
                proceedIfReady()
            }
        }
    }

    /**
     * Does nothing when neither condition holds. For example, with push off, two plugins and no
     * action extras, showOnboarding is false and the activity stays on screen.
     */
    protected fun proceedIfReady() {
        if (showOnboarding || hasPendingAction()) {
            proceed()
        }
    }

    @CallSuper
    protected open fun launchMainActivity() {
        // Make sure there is a selectedTopic before the MainActivity is started.
        if (topicManager.selectedTopic == null) {
            topicManager.switchTopic(topicManager.findCurrentTopic(), false)
        }

        // Forward extras from this.getIntent() to the new Intent.
        val intent = Intent(this, AppGlobals.instance.mainActivityClass)
        // The type is copied even when it is null. The param may be a single string or a string
        // array, so the string form is tried first and the array form is used otherwise.
        intent.putExtra("Extra.ActionType", this.intent.getStringExtra("Extra.ActionType"))
        val actionParam = this.intent.getStringExtra("Extra.ActionParam")
        if (actionParam != null) {
            intent.putExtra("Extra.ActionParam", actionParam)
        } else {
            intent.putExtra(
                "Extra.ActionParam",
                this.intent.getStringArrayExtra("Extra.ActionParam")
            )
        }
        // Clearing the extras before starting means a later routing pass here no longer sees the
        // action as pending.
        clearActionExtras()
        startActivity(intent)
        // finishOnly is set in onCreate when there is more than one plugin; in that case this
        // activity stays on the back stack under the main activity.
        if (!finishOnly) {
            finish()
        }
    }

    fun proceed() {
        // The data update and its check read the selectedTopic, so there must be one first.
        topicManager.ensureSelectedTopic()
        if (updateManager.isDataCurrent) {
            updateThenProceed()
        } else {
            launchMainActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.setTranslucentStatusBar(this, true)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)

        // Both flags are fixed once here from the plugin count and the push setting. For example,
        // one plugin with push off gives finishOnly false and showOnboarding true.
        if (settings.getPlugins().size > 1) {
            finishOnly = true
        }
        showOnboarding = settings.getPlugins().size == 1 && !settings.isPushEnabled

        // When push is enabled, onResume returns before routing, so routeStartup is not run from
        // there.
        if (settings.isPushEnabled) {
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()

            // Replace the fragment container with the OptInConsentFragment
            fragmentTransaction.replace(ViewIds.fragmentContainer, OptInConsentFragment())
            fragmentTransaction.commit()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the flag written in onSaveInstanceState, so needsOnboarding stays false after
        // recreation once onboarding was finished or skipped.
        onboardingDone = savedInstanceState.getBoolean("onboardingSkippedOrCompleted")
    }

    override fun onResume() {
        super.onResume()

        // Consume an extra for selecting a Topic
        consumeTopicExtra()
        if (settings.isPushEnabled) {
            return
        }

        routeStartup()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("onboardingSkippedOrCompleted", onboardingDone)
    }

    @CallSuper
    override fun onTopicSwitchedEvent(event: TopicSwitchedEvent) {
        super.onTopicSwitchedEvent(event)
        // Shortcuts are republished after every topic switch, including the switches made by
        // consumeTopicExtra and before onboarding or the main activity starts.
        shortcutManager.publishShortcuts()
    }

    /**
     * Delivered on the main thread because both branches start activities or change the intent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateFinishedEvent(event: ResultSummaryEvent) {
        if (event.summary.isSuccessful) {
            launchMainActivity()
        } else {
            // After a failed update the action extras are dropped, so proceedIfReady proceeds
            // again only if showOnboarding is set.
            clearActionExtras()
            proceedIfReady()
        }
    }

    private fun consumeTopicExtra() {
        // Removing the extra makes it apply once; a later onResume with the same intent does not
        // switch the topic again.
        if (this.intent.hasExtra("Extra.TopicId")) {
            val topicId = this.intent.getStringExtra("Extra.TopicId")
            intent.removeExtra("Extra.TopicId")
            val topic = topicManager.getTopic(topicId, false)
            topicManager.switchTopic(topic, true)
        }
    }

    /**
     * Only the string form of the param counts here, so an intent that carries it as a string
     * array is not treated as a pending action.
     */
    private fun hasPendingAction(): Boolean {
        return this.intent.getStringExtra("Extra.ActionType") != null && this.intent.getStringExtra(
            "Extra.ActionParam"
        ) != null
    }

    override val isToolbarEnabled: Boolean
        get() = false

    protected fun updateThenProceed() {
        // If the dialog was canceled the extras remain, so hasPendingAction stays true for the
        // next routing pass.
        updateManager.showUpdateDialog { wasCanceled: Boolean ->
            // Clear the action extras only if the update was started.
            if (!wasCanceled) {
                clearActionExtras()
            }
        }
    }

    private fun clearActionExtras() {
        intent.removeExtra("Extra.ActionType")
        intent.removeExtra("Extra.ActionParam")
    }

    companion object
}
