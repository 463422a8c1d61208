/*
 * Edit-flow variant of the interests tab pager: the subtitle is left-aligned with a 30 dp top
 * padding, and the title view acts as the save button. Clicking it saves the profile, then returns
 * the selected interests to the launching activity and finishes it.
 */
package de.elmenex.messeapp.core.fragments.onboarding

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.navigation.navGraphViewModels
import app.binding.TabPagerBinding
import app.extensions.hide
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.viewmodels.InterestsViewModel

class EditInterestsFragment : InterestsOnboardingFragment() {
    /**
     * Scoped to the edit navigation graph, so destinations in that graph share one instance and
     * its selections.
     */
    private val interestsViewModel: InterestsViewModel by navGraphViewModels(ViewIds.editGraphId)

    override val viewModel: InterestsViewModel get() {
        return interestsViewModel
    }

    override fun bindContent(binding: TabPagerBinding) {
        binding.group.hide()

        binding.subtitleView.run {
            gravity = Gravity.START
            setText(StringIds.editInterestsSubtitle)
        }

        binding.titleView.run {
            setText(StringIds.saveLabel)
            setOnClickListener {
                finishWithSelection(it)
            }
        }

        binding.subtitleView.run {
            setPadding(paddingLeft, AppUtils.dpToPx(30f), paddingRight, paddingBottom)
        }
    }

    private fun finishWithSelection(view: View) {
        viewModel.saveProfile()

        // Same extra key as EditRootInterestsFragment, so the caller reads the result the same way
        // from either screen.
        activity.setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(
                "MatchInterestsActivity.SelectedCategoryIds",
                viewModel.getSelectedInterests().toTypedArray()
            )
        })

        activity.finish()
    }
}
