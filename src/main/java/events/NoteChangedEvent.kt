package events

/** Posted after the favorites sync changed a note. */
class NoteChangedEvent
