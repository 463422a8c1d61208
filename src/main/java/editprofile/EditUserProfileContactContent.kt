/*
 * Builds the contact section of the profile editor as a lazy list whose rows come from entries,
 * with each ProfileField's kind choosing an input or choice field. Current values arrive as
 * parameters and changes leave through onSubmit or the click callbacks, so the caller owns the
 * state and must pass updated values back for the fields to change. Language tags and country
 * codes become display names through the two private helpers at the end.
 */
package editprofile

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.editprofile.FieldKind
import app.editprofile.FormEvents
import app.editprofile.ProfileField
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import formfields.ChoiceField
import inputfield.InputField
import java.util.Locale

/**
 * Holds no state of its own. Each text edit is sent to onSubmit as a ContactEvent with only the
 * edited property set. Choice fields only report clicks.
 */
@Composable
fun EditUserProfileContactContent(
	modifier: Modifier = Modifier,
	phone: String? = null,
	languages: List<String> = listOf(),
	areaCode: String? = null,
	address: String? = null,
	city: String? = null,
	countryCode: String? = null,
	entries: List<ProfileField>,
	onLanguagesClick: () -> Unit,
	onCountryCodeClick: () -> Unit,
	onSubmit: (FormEvents.ContactEvent) -> Unit
) = LazyColumn(modifier = modifier.fillMaxSize()) {
	// Fixed spacer items bracket the field rows, so they appear even when entries is empty.
	item { ContactComposables.Spacer24() }
	// Rows follow the order of entries; a kind with no branch below renders nothing, and a
	// repeated kind renders its field twice.
	items(entries) { field ->
		when (val kind = field.kind) {
			is FieldKind.Phone -> InputField(
				label = stringResource(StringIds.nameLabel),
				placeholder = stringResource(StringIds.namePlaceholder),
				value = phone,
				supportingText = stringResource(StringIds.nameSupportingText),
				required = kind.isRequired,
				enabled = field.enabled,
				keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
			) { onSubmit(FormEvents.ContactEvent(phone = it)) }
			is FieldKind.Languages -> ChoiceField(
				label = buildString {
					append(stringResource(StringIds.languagesLabel))
					// Despite its name this holds the kind's maximum limit, not a count of chosen
					// languages; with a max of 3 the label gets the formatted limit text, and with
					// 1 it stays bare.
					val selectedCount = kind.limit.max
					if (selectedCount > 1) append(" ${stringResource(StringIds.selectionLimitFormat, selectedCount)}")
				},
				hint = stringResource(StringIds.languagesHint),
				value = languages.joinToString(
					separator = ", ",
					transform = { it.languageName() }
				),
				iconRes = ResourceIdsMain.languagesIcon,
				required = kind.isRequired,
				enabled = field.enabled,
				onClick = onLanguagesClick
			)
			is FieldKind.AreaCode -> InputField(
				label = stringResource(StringIds.codeLabel),
				placeholder = stringResource(StringIds.codePlaceholder),
				value = areaCode,
				supportingText = stringResource(StringIds.contactSupportingText),
				required = kind.isRequired,
				enabled = field.enabled
			) { onSubmit(FormEvents.ContactEvent(areaCode = it)) }
			is FieldKind.Address -> InputField(
				label = stringResource(StringIds.regionLabel),
				placeholder = stringResource(StringIds.regionPlaceholder),
				value = address,
				supportingText = stringResource(StringIds.contactSupportingText),
				required = kind.isRequired,
				enabled = field.enabled
			) { onSubmit(FormEvents.ContactEvent(address = it)) }
			is FieldKind.City -> InputField(
				label = stringResource(StringIds.languageLabel),
				placeholder = stringResource(StringIds.languagePlaceholder),
				value = city,
				supportingText = stringResource(StringIds.contactSupportingText),
				required = kind.isRequired,
				enabled = field.enabled
			) { onSubmit(FormEvents.ContactEvent(city = it)) }
			is FieldKind.CountryCode -> ChoiceField(
				label = stringResource(StringIds.countryLabel),
				hint = stringResource(StringIds.countryHint),
				value = countryCode?.countryName(),
				supportingText = stringResource(StringIds.contactSupportingText),
				iconRes = ResourceIdsMain.countryIcon,
				required = kind.isRequired,
				enabled = field.enabled,
				onClick = onCountryCodeClick
			)
			else -> null
		}
	}
	item { ContactComposables.Spacer80() }
}

/**
 * Reads the string as a BCP 47 language tag and names the language in the device's default locale,
 * so "de" shows as "German" on an English device.
 */
private fun String.languageName(): String = Locale.forLanguageTag(this).displayLanguage

// Looks up the display name of the country whose code matches, falling back to the code itself.
private fun String.countryName(): String =
	Locale.getAvailableLocales().firstOrNull {
		// Both sides are lowercased with Locale.ROOT so "DE" and "de" match whatever the device
		// locale is; the first available locale with that country wins, and its country name is
		// still given in the default locale.
		it.country.lowercase(Locale.ROOT) == lowercase(Locale.ROOT)
	}?.displayCountry ?: this
