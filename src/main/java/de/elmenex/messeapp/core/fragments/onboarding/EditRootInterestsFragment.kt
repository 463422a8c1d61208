/*
 * Edit-flow variant of the root category list, sharing the edit-graph InterestsViewModel with
 * EditInterestsFragment. When the view model reports match categories, the title reads next and
 * the base navigation continues. Otherwise this is the last step: the title reads save, and a
 * click saves the profile and returns the root interest ids to the launching activity.
 */
package de.elmenex.messeapp.core.fragments.onboarding

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import androidx.navigation.navGraphViewModels
import app.binding.FragmentCategoryListBinding
import app.extensions.hide
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.viewmodels.InterestsViewModel

class EditRootInterestsFragment : CategoryOnboardingFragment() {
    private val interestsViewModel: InterestsViewModel by navGraphViewModels(ViewIds.editGraphId)

    override val viewModel: InterestsViewModel get() {
        return interestsViewModel
    }

    override fun bindContent(binding: FragmentCategoryListBinding) {
        binding.group.hide()

        binding.subtitleView.run {
            setText(StringIds.editRootInterestsSubtitle)

            gravity = Gravity.START
            setPadding(paddingLeft, AppUtils.dpToPx(30f), paddingRight, paddingBottom)
        }

        // Must stay in step with navigateToNext. The label only matches the action if
        // hasMatchCategories gives the same answer at bind time and at click time.
        if (viewModel.hasMatchCategories()) {
            binding.titleView.setText(StringIds.nextLabel)
        } else {
            binding.titleView.setText(StringIds.saveLabel)
        }
    }

    override fun navigateToNext() {
        if (viewModel.hasMatchCategories()) {
            super.navigateToNext()
        } else {
            viewModel.saveProfile()

            // Root ids go out under the same key that EditInterestsFragment uses for its full
            // selection.
            activity.setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(
                    "MatchInterestsActivity.SelectedCategoryIds",
                    viewModel.rootInterestIds.toTypedArray()
                )
            })

            activity.finish()
        }
    }
}
