/*
 * Adapts the shared category onboarding screen for root interests, using the OnboardingViewModel
 * scoped to the navigation graph so it sees the persona and root interests chosen earlier.
 */
package de.elmenex.messeapp.core.fragments.onboarding

import android.view.Gravity
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.binding.FragmentCategoryListBinding
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.show
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.viewmodels.OnboardingViewModel

@AndroidEntryPoint
class OnboardingRootInterestsFragment :
    CategoryOnboardingFragment() {

    // scoped to the navigation graph
    override val viewModel: OnboardingViewModel by navGraphViewModels(ViewIds.navGraphId)

    override fun bindContent(binding: FragmentCategoryListBinding) {
        binding.groupHeader.show()
        binding.titleText.setText(StringIds.rootInterestsTitle)
        binding.titleText.gravity = Gravity.CENTER
        binding.nextButton.setText(StringIds.rootInterestsButton)
    }

    /**
     * The base class's navigation runs only once isComplete() holds; otherwise the user is sent to
     * the persona screen instead.
     */
    override fun navigateToNext() {
        if (viewModel.isComplete()) {
            super.navigateToNext()
        } else {
            findNavController().navigate(ViewIds.navToPersona)
        }
    }
}
