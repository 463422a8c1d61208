/*
 * Shows a one-time opt-in consent screen and hands control to the hosting activity's proceed step.
 * Acceptance is kept as a boolean in app preferences. That flag decides whether a view is built,
 * and onResume reads it again to move on. A successful update-result event also moves on, even
 * without stored consent.
 */
package app.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.OptInConsentBinding
import events.ResultSummaryEvent
import app.extensions.setLinkText
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.activities.GarteToActivity
import de.elmenex.messeapp.core.tools.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OptInConsentFragment : InjectableFragment() {
    private val hostActivity: GarteToActivity?
        get() = activity as? GarteToActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Registered before the consent check, so the subscriber listens even when no view is
        // returned. onDestroyView unregisters it.
        EventBus.getDefault().register(this)
        if (isConsentGiven()) {
            // With no view shown, onResume moves on because consent is already stored.
            return null
        }
        val binding = OptInConsentBinding.inflate(inflater, container, false)
        binding.consentCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.acceptButton.isEnabled = isChecked
        }
        val agbLink = AppUtils.resString2(StringIds.termsConditionsUrl)
        binding.textTermsConditions.setLinkText("agbLink") {
            AppUtils.openUrlOnUiThread(agbLink)
        }
        val privacyLink = AppUtils.resString2(StringIds.privacyPolicyUrl)
        binding.textPrivacyPolicy.setLinkText("privacyLink") {
            AppUtils.openUrlOnUiThread(privacyLink)
        }
        binding.acceptButton.setOnClickListener {
            // The flag is stored before leaving, so later checks in onResume and onCreateView skip
            // this screen.
            setConsentGiven(true)
            openNextScreen()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Covers coming back to the fragment after consent was stored, including the case where no
        // view was built.
        if (isConsentGiven()) {
            openNextScreen()
        }
    }

    /**
     * Runs on the main thread. Any successful summary advances, whether or not consent was given.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateFinishedEvent(event: ResultSummaryEvent) {
        if (event.summary.isSuccessful) {
            openNextScreen()
        }
    }

    private fun openNextScreen() {
        // Does nothing when not hosted by GarteToActivity or when detached.
        hostActivity?.proceed()
    }

    private fun isConsentGiven(): Boolean {
        // Defaults to false, so the screen shows until the accept button has been pressed once.
        return AppUtils.getPreferences().getBoolean(KEY_OPT_IN_CONSENT_GIVEN, false)
    }

    private fun setConsentGiven(consentGiven: Boolean) {
        AppUtils.getPreferences().edit().putBoolean(KEY_OPT_IN_CONSENT_GIVEN, consentGiven).apply()
    }

    companion object {
        private const val KEY_OPT_IN_CONSENT_GIVEN = "OptInConsentGiven"
    }
}
