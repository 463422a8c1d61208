package editprofile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.editprofile.FieldKind
import app.editprofile.FormEvents
import app.editprofile.ProfileField
import coil.compose.AsyncImage
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import inputfield.InputField

/** The basic-info page of the profile form. */
object ProfileForm {

    /**
     * The account's e-mail (not editable) above the page's fields, in the order of [errors] (the
     * page's fields; kinds without a branch draw nothing). The logo shows [logoUrl] or the
     * placeholder image, and a click on it asks for a new image. Each edit goes to [onChange] as a
     * BasicInfoEvent with only the edited value set. A field marked as incomplete shows as invalid.
     */
    @Composable
    fun EditUserProfileBasicInfoContent(
        modifier: Modifier = Modifier,
        email: String? = null,
        firstName: String? = null,
        lastName: String? = null,
        position: String? = null,
        company: String? = null,
        infotext: String? = null,
        logoUrl: String? = null,
        errors: List<ProfileField>,
        onImageClick: () -> Unit,
        onChange: (FormEvents.BasicInfoEvent) -> Unit
    ) = LazyColumn(modifier = modifier.fillMaxSize()) {
        item {
            InputField(label = stringResource(StringIds.email_address), value = email, enabled = false) {}
        }
        items(errors) { field ->
            when (val kind = field.kind) {
                is FieldKind.Logo -> AsyncImage(
                    model = logoUrl,
                    contentDescription = null,
                    placeholder = painterResource(ResourceIdsMain.basicInfoImage),
                    fallback = painterResource(ResourceIdsMain.basicInfoImage),
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.padding(32.dp).height(160.dp).clickable(enabled = field.enabled, onClick = onImageClick)
                )
                is FieldKind.FirstName -> InputField(
                    label = stringResource(StringIds.firstNameLabel),
                    value = firstName,
                    required = kind.isRequired,
                    enabled = field.enabled,
                    isError = field.hidden
                ) { onChange(FormEvents.BasicInfoEvent(firstName = it)) }
                is FieldKind.LastName -> InputField(
                    label = stringResource(StringIds.lastNameLabel),
                    value = lastName,
                    required = kind.isRequired,
                    enabled = field.enabled,
                    isError = field.hidden
                ) { onChange(FormEvents.BasicInfoEvent(lastName = it)) }
                is FieldKind.Position -> InputField(
                    label = stringResource(StringIds.positionLabel),
                    value = position,
                    required = kind.isRequired,
                    enabled = field.enabled,
                    isError = field.hidden
                ) { onChange(FormEvents.BasicInfoEvent(position = it)) }
                is FieldKind.Company -> InputField(
                    label = stringResource(StringIds.stringCompany),
                    value = company,
                    required = kind.isRequired,
                    enabled = field.enabled,
                    isError = field.hidden
                ) { onChange(FormEvents.BasicInfoEvent(company = it)) }
                is FieldKind.Infotext -> InputField(
                    label = stringResource(StringIds.infotextLabel),
                    value = infotext,
                    required = kind.isRequired,
                    enabled = field.enabled,
                    isError = field.hidden
                ) { onChange(FormEvents.BasicInfoEvent(infotext = it)) }
                else -> {}
            }
        }
    }
}
