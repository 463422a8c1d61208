/*
 * Shows the social-profile editing screen as Compose UI inside a fragment. onCreateView builds an
 * empty full-size ComposeView, and onViewCreated fills it with content once the view exists.
 * Profile state comes from a view model shared with the host activity, and every edit goes back
 * through viewModel.onEvent, so other screens of that activity see the same state.
 */
package editprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import app.compose.AppTheme
import app.editprofile.FieldGroup
import de.elmenex.messeapp.core.presentation.profile.EditUserProfileViewModel

class EditUserProfileSocialsFragment : HiltEditUserProfileSocialsFragment() {

    /**
     * Scoped to the activity, so this instance outlives the fragment and is shared with other
     * fragments of the same activity.
     */
    private val viewModel by activityViewModels<EditUserProfileViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Yields null when the fragment has no context, and the framework then skips
        // onViewCreated.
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
            // Ties disposal of the composition to the view tree's lifecycle owner instead of to
            // window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    val viewModelState by viewModel.profileState.observeAsState()
                    val profile = viewModelState?.userProfile
                    // Keyed on fieldStatus, so the list is rebuilt only when that map changes; a
                    // null state or null map gives an empty list.
                    val fields by remember(viewModelState?.fieldStatus) {
                        derivedStateOf {
                            // Keeps only entries whose key is a FieldGroup.BillingFields and joins
                            // their value lists into one list.
                            viewModelState?.fieldStatus?.filterKeys {
                                it is FieldGroup.BillingFields
                            }?.values?.flatten() ?: emptyList()
                        }
                    }

                    // While the state is still null, every social value passed here is null.
                    EditUserProfileSocialsContent(
                        facebook = profile?.facebook,
                        vk = profile?.twitter,
                        messenger = profile?.linkedin,
                        x = profile?.xing,
                        youtube = profile?.youtube,
                        pinterest = profile?.pinterest,
                        instagram = profile?.instagram,
                        fields = fields,
                        onUpdated = { viewModel.onEvent(it) }
                    )
                }
            }
        }
    }

    companion object {

        fun newInstance() = EditUserProfileSocialsFragment()
    }
}
