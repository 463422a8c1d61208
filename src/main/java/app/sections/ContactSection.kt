/*
 * Models contact details for a section renderer: ContactData groups optional contact rows,
 * social-media links and a tracking name, and buildItems wraps the whole object in exactly one
 * ContactCardItem.
 */
package app.sections

import app.category.sections.ContactCardItem
import de.elmenex.messeapp.core.AnalyticsTracker

class ContactSection : SectionBlock.BlockRenderer<ContactSection.ContactData>() {

    data class ContactData(
        val entityId: String? = null,
        val rows: List<ContactRow>? = null,
        val socialMedia: SocialMediaUrls? = null,
        val trackingName: String? = null
    ): SectionData

    data class TrackingData(val action: AnalyticsTracker.TrackingAction, val label: String)

    /**
     * Only titleId and value are required, so a row may have no tracking event, no field pair and
     * no click handler.
     */
    data class ContactRow(
        val titleId: Int,
        val value: String,
        val trackingData: TrackingData? = null,
        val fieldValue: Pair<String, String>? = null,
        val actionClick: (() -> Unit)? = null
    )

    data class SocialMediaUrls(
        val facebook: String? = null,
        val twitter: String? = null,
        val linkedIn: String? = null,
        val xing: String? = null,
        val youtube: String? = null,
        val instagram: String? = null,
        val pinterest: String? = null
    ) {
        // True when no link is set to a non-blank value.
        fun isEmpty(): Boolean {
            // A link made only of spaces, such as "  ", counts as unset, so seven blank links
            // still make this return true.
            return listOf(facebook, twitter, linkedIn, xing, youtube, instagram, pinterest).all{ it.isNullOrBlank() }
        }
    }

    /**
     * Each constant carries a string code, which internal keeps visible only inside this module.
     */
    enum class ActionType(internal val actionType: String) {
        TEL_NUMBER("telNumber"),
        MAIL_ADDRESS("mailaddress"),
        WEB_ADDRESS("webaddress")
    }

    override fun buildItems(data: ContactData): List<ContactCardItem> {
        return listOf(ContactCardItem(contactData = data))
    }
}
