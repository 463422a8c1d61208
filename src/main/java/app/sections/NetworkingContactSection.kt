/*
 * Renders a networking contact block: buildItems wraps the ContactData in a single
 * NetworkingSection only when BackendHelper.hasRequiredGrade() is true, otherwise it yields no
 * items.
 */
package app.sections

import app.category.sections.NetworkingSection
import app.match.BackendHelper
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus

class NetworkingContactSection : SectionBlock.BlockRenderer<NetworkingContactSection.ContactData>() {
    override fun buildItems(data: ContactData): List<NetworkingSection> {
        // The grade is checked on every build, so the output follows the current grade at call
        // time.
        if (BackendHelper.hasRequiredGrade()) {
            return listOf(
                NetworkingSection(data = data)
            )
        }
        return emptyList()
    }

    /**
     * Every field is nullable with a null default, so callers may set only the details they have.
     */
    data class ContactData(
        val entityId: String? = null,
        val sectionTitle: String? = null,
        val networkingProfileId: String? = null,
        val organizationId: String? = null,
        val requestMessage: String? = null,
        val connectionStatus: MatchConnectionStatus? = null,
        val phone: String? = null,
        val mobile: String? = null,
        val email: String? = null,
        val web: String? = null,
        val trackingName: String? = null,
    ) : SectionData
}
