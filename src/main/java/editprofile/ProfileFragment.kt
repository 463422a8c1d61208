package editprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import app.compose.AppTheme
import app.editprofile.FieldGroup
import app.editprofile.FormEvents
import de.elmenex.messeapp.core.presentation.profile.EditUserProfileViewModel

/** The basic-info page of the profile form (the fields of [FieldGroup.ProfileFields]). */
class ProfileFragment : HiltProfileFragment() {

    private val viewModel: EditUserProfileViewModel by activityViewModels()

    /** Registered in the initializer, before the fragment reaches STARTED. No pick changes nothing. */
    private val imageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) viewModel.onEvent(FormEvents.UploadImage(uri))
    }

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
                    val profile = viewModelState?.userProfile
                    val fields by remember(viewModelState?.fieldStatus) {
                        derivedStateOf {
                            viewModelState?.fieldStatus?.filterKeys { it is FieldGroup.ProfileFields }?.values?.flatten() ?: emptyList()
                        }
                    }

                    ProfileForm.EditUserProfileBasicInfoContent(
                        email = profile?.email,
                        firstName = profile?.firstName,
                        lastName = profile?.lastName,
                        position = profile?.position,
                        company = profile?.company,
                        infotext = profile?.infotext,
                        logoUrl = profile?.logoUrl,
                        errors = fields,
                        onImageClick = { imageLauncher.launch("image/*") },
                        onChange = { viewModel.onEvent(it) }
                    )
                }
            }
        }
    }

    companion object {
        fun newInstance() = ProfileFragment()
    }
}
