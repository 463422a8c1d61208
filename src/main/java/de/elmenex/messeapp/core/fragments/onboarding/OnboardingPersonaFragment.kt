/*
 * Builds the onboarding persona picker by inflating one card per entry of settings.onboardingSteps
 * into the list container, each with its icon, title and an optional expandable description.
 * Tapping a card stores that step as the persona in an OnboardingViewModel shared across the
 * navigation graph and passes its linked root interest ids to it, so later onboarding screens see
 * the choice. The next button stays disabled until a persona is set, and back presses pop the
 * navigation back stack.
 */
package de.elmenex.messeapp.core.fragments.onboarding

import de.elmenex.messeapp.core.fragments.AbstractBindingFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.binding.PersonaFragmentBinding
import app.binding.PersonaItemBinding
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.hasText
import app.extensions.hide
import app.extensions.show
import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.viewmodels.OnboardingViewModel
import javax.inject.Inject

@AndroidEntryPoint
class OnboardingPersonaFragment : AbstractBindingFragment() {

    @Inject
    lateinit var settings: AbstractAppSettings

    // scoped to the navigation graph
    val viewModel: OnboardingViewModel by navGraphViewModels(ViewIds.navGraphId)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = PersonaFragmentBinding.inflate(inflater, container, false)

        val itemList = settings.onboardingSteps
        // Inflating with attachToParent true adds each card to listContainer right away; zip then
        // pairs each binding with the step at the same index, which relies on onboardingSteps
        // giving the same order both times it is read.
        val itemListContainer = itemList.mapIndexed { index, item ->
            val itemBinding = PersonaItemBinding.inflate(inflater, binding.listContainer, true)
            itemBinding.icon.setImageResource(item.iconInactive)
            itemBinding.title.setText(item.title)
            itemBinding.textDescriptionPersona.setText(item.description)
            // Only the first card starts expanded, so its toggle shows the collapse icon to match.
            if (index == 0 && item.description.hasText) {
                itemBinding.textDescriptionPersona.show()
                itemBinding.expandPersona.setImageResource(ResourceIdsMain.iconCollapse)
            }
            // Cards without a description get no toggle, so toggleDescription is only reached for
            // text that exists.
            if (item.description.hasText) {
                itemBinding.expandPersona.setOnClickListener { toggleDescription(itemBinding) }
            } else {
                itemBinding.expandPersona.hide()
            }
            itemBinding
        }.zip(settings.onboardingSteps)

        // Selection is a single-choice toggle: every card is first unchecked and shown with its
        // inactive icon, then the tapped step becomes the persona unless it already was, in which
        // case the persona is cleared. E.g. tapping card A twice first sets the persona to A with
        // next enabled, then sets it to null with all cards unchecked and next disabled.
        // setRootInterests gets the tapped step's ids even when clearing.
        itemListContainer.forEach { (item, onboardingData) ->
            val selectListener: (View) -> Unit = {
                itemListContainer.forEach { (innerItem, data) ->
                    innerItem.checkBox.isChecked = false
                    innerItem.icon.setImageResource(data.iconInactive)
                }
                viewModel.persona = if (onboardingData == viewModel.persona) null else onboardingData
                viewModel.setRootInterests(onboardingData.linkedRootInterestIds)

                val hasPersona = viewModel.persona != null
                item.checkBox.isChecked = hasPersona
                item.icon.setImageResource(if (hasPersona) onboardingData.icon else onboardingData.iconInactive)
                binding.nextButton.isEnabled = hasPersona
            }
            // The view model outlives the view, so on return the earlier choice is checked again.
            item.checkBox.isChecked = onboardingData == viewModel.persona
            item.card.setOnClickListener(selectListener)
            item.checkBox.setOnClickListener(selectListener)
        }

        binding.nextButton.isEnabled = viewModel.persona != null
        binding.nextButton.setOnClickListener { findNavController().navigate(ViewIds.navNext) }

        // statusBarHeight margin for fragment
        AppUtils.getStatusBarHeight()?.let {
            // A null or zero height leaves the layout's own top margin untouched.
            if (it > 0) {
                val params = binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = it
            }
        }

        // Registered with viewLifecycleOwner so the callback is removed when this view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        })
        return binding.root
    }

    /**
     * The current visibility decides the direction, and the icon switches to show what the next
     * tap will do.
     */
    private fun toggleDescription(itemBinding: PersonaItemBinding) {
        if (itemBinding.textDescriptionPersona.visibility == View.VISIBLE) {
            AppUtils.collapseView(itemBinding.textDescriptionPersona)
            itemBinding.expandPersona.setImageResource(ResourceIdsMain.iconExpand)
        } else {
            AppUtils.expandView(itemBinding.textDescriptionPersona)
            itemBinding.expandPersona.setImageResource(ResourceIdsMain.iconCollapse)
        }
    }
}
