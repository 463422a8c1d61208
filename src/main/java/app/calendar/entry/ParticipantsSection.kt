/*
 * Shows a titled list of calendar entry participants, each with an avatar, a name, a status label
 * and an optional remove button, and forwards user actions to callbacks in ParticipantsData. The
 * edit mode picks the layout, the number passed to the parent list section and some extra setup.
 * The capped mode adds an add-participants card and stays visible, while the full mode drops the
 * list's top margin. Removing asks for confirmation in a dialog before onRemoveParticipant is
 * called.
 */
package app.calendar.entry

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.AddParticipantsBinding
import app.binding.ParticipantBinding
import app.binding.ParticipantsListBinding
import app.calendar.entry.ParticipantsModel.ParticipantEntity
import app.calendar.entry.ParticipantsModel.ParticipantsData
import app.extensions.hide
import app.extensions.show
import app.injection.PreviewListSection
import app.pages.PageItem
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus

/**
 * The second argument is 4 in the capped mode and 100 in every other mode.
 */
class ParticipantsSection(
    id: String? = null,
    private val data: ParticipantsData,
) : PreviewListSection<ParticipantEntity>(
    id, if (data.mode == ParticipantsModel.EditMode.EDIT_INVITEES_CAPPED) 4 else 100
) {
    companion object {}

    private val title: String = data.title

    /**
     * Holds a layout resource, not a count. getViewType returns it, so the capped mode uses its
     * own layout and other modes keep the parent's view type.
     */
    private val maxCount = when (data.mode) {
        ParticipantsModel.EditMode.EDIT_INVITEES_CAPPED -> R.layout.section_participants_capped
        else -> super.getViewType()
    }

    private val participants: List<ParticipantEntity> = data.participants

    /**
     * Shows the button and wires it to onShowAllClick only when there are more participants than
     * maxVisibleItems, for example 5 against 4.
     */
    override fun updateShowAllButton(showAllTextView: TextView) {
        if (getItems().size > maxVisibleItems) {
            showAllTextView.setOnClickListener { onShowAllClick(it) }
            showAllTextView.show()
        } else {
            showAllTextView.hide()
        }
    }

    override fun onBind(holder: PreviewListSection.PreviewViewHolder) {
        when (data.mode) {
            ParticipantsModel.EditMode.EDIT_INVITEES_CAPPED -> {
                // The holder view is bound as the add-participants layout here, and the card
                // appears only when an add callback exists.
                with(AddParticipantsBinding.bind(holder.view)) {
                    cardAddParticipants.isVisible = data.onAddClick != null
                    button.setOnClickListener { onAddParticipantsClick(it) }
                }
            }

            ParticipantsModel.EditMode.EDIT_INVITEES_FULL -> {
                with(ParticipantsListBinding.bind(holder.view).list) {
                    (layoutParams as? RecyclerView.LayoutParams)?.topMargin = 0
                }
            }

            else -> {}
        }
        // Mode-specific setup runs before the parent binds the shared list content.
        super.onBind(holder)
    }

    private fun onAddParticipantsClick(view: View) {
        data.onAddClick?.invoke()
    }

    private fun onShowAllClick(view: View) {
        data.onShowAllClick?.invoke()
    }

    private fun onRemoveClick(cellView: View, particpant: ParticipantEntity, view: View) {
        cellView.rootView.context.showRemoveDialog(particpant)
    }

    private fun Context.showRemoveDialog(participant: ParticipantEntity) {
        AlertDialog.Builder(this)
            .setMessage(R.string.remove_participant_message)
            .setPositiveButton(R.string.remove_participant_confirm) { dialog, which -> onRemoveConfirmed(participant, dialog, which) }
            .setNegativeButton(R.string.cancel) { dialog, which -> onRemoveDismissed(dialog, which) }
            .show()
    }

    private fun onRemoveConfirmed(participant: ParticipantEntity, dialog: DialogInterface, which: Int) {
        data.onRemoveParticipant?.invoke(participant)
    }

    private fun onRemoveDismissed(dialog: DialogInterface, which: Int) {
    }

    override fun getItems(): List<ParticipantEntity> = participants

    override fun getCellLayoutId(entity: ParticipantEntity): Int = R.layout.cell_participant

    /**
     * Not read: updateShowAllButton hands "show all" to onShowAllClick. It is the page this
     * section is on.
     */
    override val navigator: PageItem
        get() = pageItem

    override fun bindCell(cellView: View, entity: ParticipantEntity) {
        val binding = ParticipantBinding.bind(cellView)
        binding.apply {
            // Falls back to '#' when the name is empty, so the avatar still gets a letter.
            avatar.setImage(
                entity.user.pictureUrl,
                (entity.user.name.firstOrNull() ?: '#').toString()
            )
            nameView.text = entity.user.name
            // All three status labels are hidden first, so only the one matching the current
            // status is shown, and any other status shows none.
            for (it in listOf(textStatusAccepted, textStatusDeclined, textStatusPending)) {
                it.hide()
            }
            when (entity.status) {
                CalendarEntryParticipationStatus.REQUESTED -> textStatusPending.show()
                CalendarEntryParticipationStatus.ACCEPTED -> textStatusAccepted.show()
                CalendarEntryParticipationStatus.DECLINED -> textStatusDeclined.show()
                else -> {}
            }
            // The remove icon is shown and wired only when a remove callback exists.
            data.onRemoveParticipant?.let {
                imgRemove.show()
                imgRemove.setOnClickListener { onRemoveClick(cellView, entity, it) }
            }
        }
    }

    override fun onCellClicked(view: View, entity: ParticipantEntity) {
        // A tap opens the person detail page by user id only when data is editable, and otherwise
        // does nothing.
        if (!data.isEditable) return
        config.personDetailPageItemBuilder.setSotUserId(entity.user.id).build().displayPage()
    }

    override fun getViewType(): Int = maxCount

    /**
     * The capped mode stays visible even when the parent would hide the section.
     */
    override fun isVisible(): Boolean = super.isVisible() || data.mode == ParticipantsModel.EditMode.EDIT_INVITEES_CAPPED

    override fun getTitle(): String = title
}
