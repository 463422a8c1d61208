package editprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.compose.AppTheme
import app.editprofile.FieldGroup
import app.editprofile.FieldKind
import app.editprofile.FormEvents
import de.elmenex.messeapp.core.presentation.profile.EditUserProfileViewModel
import de.elmenex.messeapp.core.presentation.profile.pages.EditUserProfileInterestsViewModel

/**
 * The interests page of the profile form (the [FieldGroup.AddressFields] group): the root
 * interests as chips, the profile's interests selected. A chip click toggles that interest.
 */
class ContactFragment : HiltContactFragment() {

    private val viewModel: EditUserProfileViewModel by activityViewModels()

    private val interestsViewModel: EditUserProfileInterestsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return context?.let {
            ComposeView(it).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as? ComposeView)?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    val viewModelState by viewModel.profileState.observeAsState()
                    val options by interestsViewModel.getInterests().observeAsState(emptyList())
                    // The page's interests field: its limit bounds the selection, and it is marked
                    // (hidden = incomplete) when too few interests are chosen.
                    val field = viewModelState?.fieldStatus?.filterKeys { it is FieldGroup.AddressFields }
                        ?.values?.flatten()?.firstOrNull { it.kind is FieldKind.Interests }
                    val kind = field?.kind as? FieldKind.Interests

                    Column(Modifier.verticalScroll(rememberScrollState())) {
                        Spacer(Modifier.height(32.dp))
                        InterestsChips.Chips(
                            options = options,
                            selectedIds = viewModelState?.userProfile?.interests ?: emptySet(),
                            max = kind?.limit?.max ?: 0,
                            showError = field?.hidden == true,
                            onSelectionToggle = { viewModel.onEvent(FormEvents.ToggleInterest(it)) }
                        )
                        Spacer(Modifier.height(32.dp))
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance() = ContactFragment()
    }
}
