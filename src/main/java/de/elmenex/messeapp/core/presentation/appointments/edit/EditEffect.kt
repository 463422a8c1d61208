package de.elmenex.messeapp.core.presentation.appointments.edit

/** One-off steps of the edit page that [EditCalendarEntryViewModel] asks the fragment to take. */
enum class EditEffect {
    /** Ask whether the changes of an existing entry are discarded. */
    DIALOG_DISCARD_EDIT,
    /** Ask whether the new entry is discarded. */
    DIALOG_DISCARD_CREATE,
    CLOSE,
    /** The entry was saved: hand it back and close. */
    CLOSE_WITH_RESULT,
    OPEN_PARTICIPANT_LIST
}
