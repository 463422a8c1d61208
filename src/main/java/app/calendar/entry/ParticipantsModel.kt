package app.calendar.entry

import app.injection.SectionItem
import app.sections.SectionBlock
import app.sections.SectionData
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus
import de.elmenex.messeapp.core.business.domain.model.appsync.User

/**
 * The participants block of an appointment, for its organizer or its invitees (role). It renders
 * one ParticipantsSection.
 */
class ParticipantsModel(val role: Role) : SectionBlock.BlockRenderer<ParticipantsModel.ParticipantsData>() {

    enum class Role {
        ORGANIZER, INVITEES
    }

    /**
     * DETAIL_PAGE shows the appointment's participants; the edit modes show the invitees being
     * edited, capped to a preview with an add card or in full.
     */
    enum class EditMode {
        DETAIL_PAGE, EDIT_INVITEES_CAPPED, EDIT_INVITEES_FULL
    }

    /**
     * A participant and the status of their participation; the organizer has none.
     */
    data class ParticipantEntity(
        val user: User,
        val status: CalendarEntryParticipationStatus?,
    )

    /**
     * isEditable lets a tap on a participant open their page. The callbacks are those of the edit
     * page: remove a participant, add participants, show all invitees.
     */
    data class ParticipantsData(
        val title: String,
        val participants: List<ParticipantEntity>,
        val mode: EditMode,
        val isEditable: Boolean,
        val onRemoveParticipant: ((ParticipantEntity) -> Unit)? = null,
        val onAddClick: (() -> Unit)? = null,
        val onShowAllClick: (() -> Unit)? = null,
    ) : SectionData

    override fun buildItems(data: ParticipantsData): List<SectionItem> =
        listOf(ParticipantsSection(data = data))
}
