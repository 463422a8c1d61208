/*
 * Shows a section whose title and show-more button turn clicks into coordinator events for the
 * activity-scoped PermissionCoordinatorViewModel. The fragment keeps no state of its own. Each
 * onCreateView inflates a fresh binding, and the button's visibility is decided at that moment.
 */
package app.bluetooth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.binding.SectionBinding
import app.permission.viewmodel.PermissionCoordinatorViewModel
import app.permission3.CoordinatorEvent
import dagger.hilt.android.AndroidEntryPoint
import de.elmenex.messeapp.core.StringIds

@AndroidEntryPoint
class PermissionDetailFragment : BaseFragment() {

    /**
     * Scoped to the activity, so these events reach the same coordinator instance that other
     * fragments of that activity share.
     */
    private val viewModel: PermissionCoordinatorViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = SectionBinding.inflate(inflater, container, false)

        binding.titleView.setOnClickListener(::onInfoClick)

        // Only offer "show more" when a link text is configured
        binding.btnShowMore.isVisible = hasShowMoreText()
        binding.btnShowMore.setOnClickListener(::onMoreClick)
        return binding.root
    }

    /**
     * Any non-empty value counts, including whitespace; the resource is read again on each call.
     */
    private fun hasShowMoreText(): Boolean =
        getString(StringIds.permission_handling_btn_show_more_link).isNotEmpty()

    /**
     * A title click is reported as SettingsAllowedEvent; the clicked view is ignored.
     */
    private fun onInfoClick(view: View) {
        viewModel.onEvent(CoordinatorEvent.SettingsAllowedEvent)
    }

    private fun onMoreClick(view: View) {
        viewModel.onEvent(CoordinatorEvent.ShowMoreEvent)
    }

}
