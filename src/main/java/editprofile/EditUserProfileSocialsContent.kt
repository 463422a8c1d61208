/*
 * Renders a scrollable list of social-media inputs, one for each entry in `fields`, with fixed
 * spacing above the first input and below the last. The kind of each field chooses which current
 * value, label and icon pair go to a shared input helper. Edits are wrapped in a
 * `FormEvents.SocialItemEvent` and passed to `onUpdated`. No state is kept here, so the caller
 * must feed updated values back in before an edit shows on screen.
 */
package editprofile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.editprofile.FieldKind
import app.editprofile.FormEvents
import app.editprofile.ProfileField
import inputfield.InputField
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds

/**
 * Values arrive as one parameter per provider, not inside `fields`, so an input shows text only
 * when its matching parameter is set; with the null default it shows empty, with the empty-state
 * icon.
 */
@Composable
fun EditUserProfileSocialsContent(
    modifier: Modifier = Modifier,
    facebook: String? = null,
    vk: String? = null,
    messenger: String? = null,
    x: String? = null,
    youtube: String? = null,
    pinterest: String? = null,
    instagram: String? = null,
    fields: List<ProfileField>,
    onUpdated: (FormEvents.SocialItemEvent) -> Unit
) {
    LazyColumn(
        modifier = modifier.fillMaxSize()
    ) {
        // Gives 24dp of space before the first input.
        item {
            Spacer(modifier = Modifier.height(24.dp))
        }

        // Creates one lazy item for each field, by index, so inputs follow the order of `fields`;
        // a field whose kind matches no provider branch still takes an item but renders nothing.
        items(fields.size) { idx ->
            val field = fields[idx]
            // Binding the kind to `k` lets the smart cast in each branch read that provider's
            // `isRequired` flag.
            when (val k = field.kind) {
                is FieldKind.FacebookProvider -> SocialMediaInput(
                    StringIds.facebookLabel,
                    facebook,
                    ResourceIdsMain.facebookIcon,
                    ResourceIdsMain.facebookIconEmpty,
                    field.enabled,
                    k.isRequired
                ) { onUpdated(FormEvents.SocialItemEvent(facebook = it)) }

                is FieldKind.VkProvider -> SocialMediaInput(
                    StringIds.vkLabel,
                    vk,
                    ResourceIdsMain.vkIcon,
                    ResourceIdsMain.vkIconEmpty,
                    field.enabled,
                    k.isRequired
                ) { onUpdated(FormEvents.SocialItemEvent(twitter = it)) }

                is FieldKind.MessengerProvider -> SocialMediaInput(
                    StringIds.messengerLabel,
                    messenger,
                    ResourceIdsMain.messengerIcon,
                    ResourceIdsMain.messengerIconEmpty,
                    field.enabled,
                    k.isRequired
                ) { onUpdated(FormEvents.SocialItemEvent(linkedin = it)) }

                is FieldKind.XProvider -> SocialMediaInput(
                    StringIds.xLabel,
                    x,
                    ResourceIdsMain.xIcon,
                    ResourceIdsMain.xIconEmpty,
                    field.enabled,
                    k.isRequired
                ) { onUpdated(FormEvents.SocialItemEvent(xing = it)) }

                is FieldKind.YoutubeProvider -> SocialMediaInput(
                    StringIds.youtubeLabel,
                    youtube,
                    ResourceIdsMain.youtubeIcon,
                    ResourceIdsMain.youtubeIconEmpty,
                    field.enabled,
                    k.isRequired
                ) { onUpdated(FormEvents.SocialItemEvent(youtube = it)) }

                is FieldKind.PinterestProvider -> SocialMediaInput(
                    StringIds.pinterestLabel,
                    pinterest,
                    ResourceIdsMain.pinterestIcon,
                    ResourceIdsMain.pinterestIconEmpty,
                    field.enabled,
                    k.isRequired
                ) { onUpdated(FormEvents.SocialItemEvent(pinterest = it)) }

                is FieldKind.InstagramProvider -> SocialMediaInput(
                    StringIds.instagramLabel,
                    instagram,
                    ResourceIdsMain.instagramIcon,
                    ResourceIdsMain.instagramIconEmpty,
                    field.enabled,
                    k.isRequired
                ) { onUpdated(FormEvents.SocialItemEvent(instagram = it)) }

                else -> {}
            }
        }

        // Leaves 80dp of scrollable space after the last field.
        item {
            Spacer(modifier = Modifier.height(80.dp))
        }
    }
}

/**
 * Draws a drawable resource as a leading icon, with 12dp padding at the start and 4dp at the end;
 * the caller must supply the content description.
 */
@Composable
private fun SocialMediaIcon(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    contentDescription: String
) {
    Image(
        painter = painterResource(id = iconRes),
        contentDescription = contentDescription,
        modifier = modifier.padding(start = 12.dp, end = 4.dp)
    )
}

/**
 * Shared by every provider branch: the label resource serves as both the field label and the
 * icon's content description, and every provider gets the same placeholder hint.
 */
@Composable
private fun SocialMediaInput(
    @StringRes labelRes: Int,
    value: String?,
    @DrawableRes iconRes: Int,
    @DrawableRes emptyIconRes: Int,
    isEditable: Boolean,
    isRequired: Boolean,
    onValueChanged: (value: String) -> Unit
) {
    // The raw text goes straight to `onValueChanged`. The icon is chosen again on each
    // recomposition, so it switches once the caller passes back a non-blank value: null or "  "
    // gives `emptyIconRes`, and "abc" gives `iconRes`.
    InputField(
        label = stringResource(id = labelRes),
        placeholder = stringResource(StringIds.socialMediaHint),
        value = value,
        enabled = isEditable,
        required = isRequired,
        onValueChange = onValueChanged,
        leadingIcon = {
            // The empty-state icon is shown while no value has been entered
            val iconId = if (!value.isNullOrBlank()) iconRes else emptyIconRes
            SocialMediaIcon(
                iconRes = iconId,
                contentDescription = stringResource(id = labelRes)
            )
        }
    )
}
