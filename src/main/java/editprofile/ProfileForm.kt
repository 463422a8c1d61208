package editprofile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.editprofile.FieldKind
import app.editprofile.FormEvents
import app.editprofile.ProfileField
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import inputfield.InputField

/** The basic-info page of the profile form. */
object ProfileForm {

    /**
     * The profile image (a click asks for a new one), the account's e-mail (not editable) and the
     * names. A name listed in [errors] is shown as required. Each edit goes to [onChange] as a
     * BasicInfoEvent with only the edited name set.
     */
    @Composable
    fun EditUserProfileBasicInfoContent(
        modifier: Modifier = Modifier,
        email: String? = null,
        firstName: String? = null,
        lastName: String? = null,
        errors: List<ProfileField>,
        onImageClick: () -> Unit,
        onChange: (FormEvents.BasicInfoEvent) -> Unit
    ) = LazyColumn(modifier = modifier.fillMaxSize()) {
        item {
            Image(
                painter = painterResource(ResourceIdsMain.basicInfoImage),
                contentDescription = null,
                modifier = Modifier.padding(32.dp).height(160.dp).clickable(onClick = onImageClick),
                contentScale = ContentScale.Fit,
            )
        }
        item {
            InputField(label = stringResource(StringIds.email_address), value = email, enabled = false) {}
        }
        item {
            InputField(
                label = stringResource(StringIds.firstNameLabel),
                value = firstName,
                required = errors.any { it.kind is FieldKind.FirstName }
            ) { onChange(FormEvents.BasicInfoEvent(firstName = it)) }
        }
        item {
            InputField(
                label = stringResource(StringIds.lastNameLabel),
                value = lastName,
                required = errors.any { it.kind is FieldKind.LastName }
            ) { onChange(FormEvents.BasicInfoEvent(lastName = it)) }
        }
    }
}
