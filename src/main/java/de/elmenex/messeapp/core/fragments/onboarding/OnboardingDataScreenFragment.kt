/*
 * First onboarding screen. It inflates the data layout, pushes the content below the status bar
 * and sizes the header image from the screen height. On proceed, it asks the database update
 * manager whether to show its update dialog or go straight to the interests step.
 */
package de.elmenex.messeapp.core.fragments.onboarding

import de.elmenex.messeapp.core.fragments.AbstractBindingFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import app.binding.DataScreenLayoutBinding
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils

class OnboardingDataScreenFragment : AbstractBindingFragment() {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, parent, savedInstanceState)

        val binding = DataScreenLayoutBinding.inflate(inflater, parent, false)

        binding.proceedButton.setOnClickListener { onProceedClick(it) }

        // The margin is only set when a positive height is reported. The cast throws
        // ClassCastException unless contentView's params are ConstraintLayout ones.
        AppUtils.getStatusBarHeight().takeIf { it > 0 }?.let {
            (binding.contentView.layoutParams as ConstraintLayout.LayoutParams).topMargin = it
        }

        // Multiplying before dividing keeps integer precision: a 1000 px screen gives 5000 / 16 =
        // 312 px, whereas 1000 / 16 * 5 would give 310.
        binding.headerImage.layoutParams.height = AppUtils.getScreenHeight() * 5 / 16

        return binding.root
    }

    private fun onProceedClick(view: View) {
        proceed()
    }

    private fun proceed() {
        val updateManager = AppGlobals.database.getUpdateManager()

        // Navigation to the interests step happens only when isDataCurrent is false. Otherwise,
        // the dialog's result is routed to onConsentResult.
        if (updateManager.isDataCurrent()) {
            updateManager.showUpdateDialog { onConsentResult(it) }
        } else {
            findNavController().navigate(ViewIds.actionToInterests)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onConsentResult(consented: Boolean) {

    }
}
