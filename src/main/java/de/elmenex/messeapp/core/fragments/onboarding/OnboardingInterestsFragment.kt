/*
 * Onboarding variant of the interests tab pager, backed by the onboarding graph's
 * OnboardingViewModel. It calls show on the group where the edit variants call hide, centres the
 * subtitle and makes the title a continue button that moves to the next destination. Unlike the
 * edit variants, nothing here saves or finishes the activity.
 */
package de.elmenex.messeapp.core.fragments.onboarding

import android.view.Gravity
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.binding.TabPagerBinding
import app.extensions.show
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.viewmodels.OnboardingViewModel

class OnboardingInterestsFragment : InterestsOnboardingFragment() {
    /**
     * One instance per onboarding graph entry, shared by that graph's destinations.
     */
    private val onboardingViewModel: OnboardingViewModel by navGraphViewModels(ViewIds.onboardingGraphId)

    override val viewModel: OnboardingViewModel get() {
        return onboardingViewModel
    }

    override fun bindContent(binding: TabPagerBinding) {
        binding.group.show()

        binding.subtitleView.run {
            gravity = Gravity.CENTER
            setText(StringIds.onboardingInterestsSubtitle)
        }

        binding.titleView.run {
            setText(StringIds.continueLabel)
            setOnClickListener {
                onNavigateClick(it)
            }
        }
    }

    private fun onNavigateClick(view: View) {
        findNavController().navigate(ViewIds.actionToNext)
    }
}
