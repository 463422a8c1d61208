package editprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import app.compose.AppTheme
import app.editprofile.FieldGroup
import app.editprofile.FormEvents
import de.elmenex.messeapp.core.match.data.UserProfile
import de.elmenex.messeapp.core.presentation.itempicker.CountryCodePickerContract
import de.elmenex.messeapp.core.presentation.itempicker.ItemPickerInput
import de.elmenex.messeapp.core.presentation.itempicker.LanguagesPickerContract
import de.elmenex.messeapp.core.presentation.profile.EditUserProfileViewModel

class EditUserProfileContactFragment : HiltEditUserProfileContactFragment() {

    /**
     * Scoped to the hosting activity, so this fragment reads and updates the same profile state as
     * any other fragment of that activity using this view model.
     */
    private val viewModel: EditUserProfileViewModel by activityViewModels()

    /**
     * Both launchers are registered as property initializers, before the fragment is created,
     * which registerForActivityResult requires; each result is routed to the matching handler
     * further down.
     */
    private val languagesLauncher = registerForActivityResult(LanguagesPickerContract()) { result -> onLanguagesResult(result) }
    private val countryCodeLauncher = registerForActivityResult(CountryCodePickerContract()) { result -> onCountryCodeResult(result) }

    companion object {
        fun newInstance(): EditUserProfileContactFragment = EditUserProfileContactFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Returns no view when the fragment has no context; otherwise returns a full-size
        // ComposeView whose content is set later in onViewCreated.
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
            // Ties disposal of the composition to the lifecycle of the view tree it is attached
            // to, so it is disposed when that lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Holds null until the LiveData has delivered a value, so every profile field
                    // below must tolerate a missing profile.
                    val viewModelState by viewModel.profileState.observeAsState()
                    val userProfile: UserProfile? = viewModelState?.userProfile
                    // Field states of the contact group only
                    val fieldStatus by remember(viewModelState?.fieldStatus) {
                        // Keeps the entries whose key is a ContactFields group and joins their
                        // lists into one, e.g. {ContactFields: [a, b], other: [c]} gives [a, b]; a
                        // missing state or map gives an empty list.
                        derivedStateOf { viewModelState?.fieldStatus?.filterKeys { it is FieldGroup.ContactFields }?.values?.flatten() ?: emptyList() }
                    }

                    EditUserProfileContactContent(
                        phone = userProfile?.phone,
                        languages = userProfile?.languages ?: emptyList(),
                        address = userProfile?.address,
                        areaCode = userProfile?.areaCode,
                        city = userProfile?.city,
                        countryCode = userProfile?.countryCode,
                        entries = fieldStatus,
                        onLanguagesClick = { languagesLauncher.launch(ItemPickerInput.Languages(userProfile?.languages)) },
                        onCountryCodeClick = { countryCodeLauncher.launch(ItemPickerInput.CountryCodes(listOf(userProfile?.countryCode))) },
                        onSubmit = { event: FormEvents.ContactEvent -> viewModel.onEvent(event) }
                    )
                }
            }
        }
    }

    private fun onLanguagesResult(list: List<String>?) {
        // A null result from the languages picker sends no event to the view model.
        if (list == null) return
        viewModel.onEvent(FormEvents.BasicInfoEvent(languages = list))
    }

    /**
     * Unlike the languages handler, a null country code is not filtered and is sent on inside the
     * event.
     */
    private fun onCountryCodeResult(countryCode: String?) {
        viewModel.onEvent(FormEvents.ContactEvent(countryCode = countryCode))
    }
}
