/*
 * Start screen of onboarding. Ticking the terms checkbox enables Start and shows the skip button,
 * and the terms and privacy texts get tappable links. Start navigates on directly when the update
 * manager reports the data as not current; otherwise it shows the update confirmation dialog.
 * Between onCreateView and onDestroyView the fragment receives ResultSummaryEvent on the main
 * thread. On success it stores the app version code and moves on; on failure it sets a flag, so
 * the next onResume shows the confirmation dialog again. Skip returns RESULT_OK and finishes the
 * activity.
 */
package de.elmenex.messeapp.core.fragments.onboarding

import de.elmenex.messeapp.core.fragments.AbstractBindingFragment
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import app.binding.FragmentOnboardingStartBinding
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import events.ResultSummaryEvent
import app.extensions.invisible
import app.extensions.setLinkText
import app.extensions.show
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OnboardingStartFragment : AbstractBindingFragment() {

    /**
     * Set only by a failed update event and cleared in onResume before the dialog is shown, so
     * each failure produces one dialog.
     */
    private var pendingUpdateCheck = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = FragmentOnboardingStartBinding.inflate(inflater, container, false)
        binding.checkboxTerms.setOnCheckedChangeListener { button, checked -> applySkipState(binding, button, checked) }
        // Each URL is read once here and captured by its link handler.
        val termsUrl = AppUtils.resString2(StringIds.termsConditionsUrl)
        binding.textTermsConditions.setLinkText("agbLink") { AppUtils.openUrlOnUiThread(termsUrl) }
        val privacyUrl = AppUtils.resString2(StringIds.privacyPolicyUrl)
        binding.textPrivacyPolicy.setLinkText("privacyLink") { AppUtils.openUrlOnUiThread(privacyUrl) }
        binding.btnStart.setOnClickListener { onAcceptClick(it) }
        binding.btnSkipOnboarding.setOnClickListener { onSkipClick(it) }

        val top = AppUtils.getStatusBarHeight().toInt()
        if (top > 0) (binding.header.layoutParams as ConstraintLayout.LayoutParams).topMargin = top

        // Integer arithmetic multiplies before dividing: a 1600 px screen gives an image height of
        // 1600 * 5 / 16 = 500 px.
        binding.image.layoutParams.height = AppUtils.getScreenHeight() * 5 / 16
        // Posted so the image, bottom container and content have been laid out before their
        // heights are read.
        binding.bottomContainer.post { adjustImageHeight(binding) }

        // Paired with the unregister in onDestroyView, so events reach the fragment only while its
        // view exists.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        if (pendingUpdateCheck) {
            pendingUpdateCheck = false
            AppGlobals.database.getUpdateManager().showConfirmDialog(true) { onResumeConsentResult(it) }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateFinishedEvent(event: ResultSummaryEvent) {
        if (event.summary.isSuccessful) {
            // The version code is saved before navigating, under the preference key
            // appVersionCode.
            AppUtils.getPreferences().edit().putInt("appVersionCode", AppUtils.getVersionCode()).apply()
            findNavController().navigate(ViewIds.onboardingStartNext)
        } else {
            pendingUpdateCheck = true
        }
    }

    private fun applySkipState(binding: FragmentOnboardingStartBinding, button: CompoundButton, checked: Boolean) {
        binding.btnStart.isEnabled = checked
        if (checked) binding.btnSkipOnboarding.show() else binding.btnSkipOnboarding.invisible()
    }

    private fun onAcceptClick(v: View) {
        proceedAfterAccept()
    }

    private fun onSkipClick(v: View) {
        // The result is set before finish, so the calling activity receives RESULT_OK.
        activity!!.setResult(Activity.RESULT_OK)
        activity!!.finish()
    }

    /** Shows the shadow when the content is taller than the space between image and bottom container. */
    private fun adjustImageHeight(binding: FragmentOnboardingStartBinding) {
        // Example: screen 1600, image 500 and bottom container 300 leave 800 px; content 900 px
        // tall shows the shadow. The shadow is only ever shown here, never hidden.
        val height = AppUtils.getScreenHeight() - binding.image.height - binding.bottomContainer.height
        if (binding.content.height > height) binding.shadow.show()
    }

    private fun proceedAfterAccept() {
        val updateManager = AppGlobals.database.getUpdateManager()
        // Only the isDataCurrent branch asks for confirmation; otherwise the user moves straight
        // to the next screen.
        if (updateManager.isDataCurrent()) updateManager.showConfirmDialog(true) { onConsentResult(it) }
        else findNavController().navigate(ViewIds.onboardingStartNext)
    }

    private fun onConsentResult(consented: Boolean) {
    }

    private fun onResumeConsentResult(consented: Boolean) {
    }
}
