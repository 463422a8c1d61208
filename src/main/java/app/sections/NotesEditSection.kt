/*
 * Shows an always-visible titled section with one editable note field, prefilled from a shared
 * notes data object. An edit is committed only when the field loses focus. On commit the text is
 * trimmed, a blank result becomes null, and the change callback, the stored note and a
 * user-content sync all run only if that value differs from the stored one. Because the data
 * object itself is updated, later binds and later comparisons use the last saved note.
 */
package app.sections

import android.view.View
import android.widget.EditText
import app.injection.TitledSection
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils

class NotesEditSection(sectionId: String? = null, private val data: NotesSection.NotesData)
    : TitledSection<NotesEditSection.NotesViewHolder>(sectionId) {

    /**
     * The layout id also serves as the view type, so every instance of this section shares one
     * view type.
     */
    private val layoutId = LayoutIds.section_notes

    override fun getViewType(): Int = layoutId

    override fun isVisible(): Boolean = true

    override fun getTitle(): String = AppUtils.resString2(StringIds.detail_block_notes)

    override fun createViewHolder(view: View): NotesViewHolder = NotesViewHolder(view)

    override fun onBind(holder: NotesViewHolder) {
        super.bindHeader(holder)

        holder.editText.run {
            setText(data.notes)
            // Each bind replaces the listener; inside run, this is the EditText, so the saved text
            // is read from the bound field and not from the view passed to the listener.
            onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                onFocusChanged(this@NotesEditSection, this, view, hasFocus)
            }
        }
    }

    class NotesViewHolder(view: View) : TitledSection.TitledViewHolder(view) {

        val editText: EditText = view.findViewById(ViewIds.editTextNotes)
    }

    // Saves the note once the field loses focus and its trimmed text has changed
    private fun onFocusChanged(notesSection: NotesEditSection, editText: EditText, view: View, hasFocus: Boolean) {
        if (hasFocus) return

        // For example, "  hi  " becomes "hi", and "   " or "" becomes null.
        val text = notesSection.normalizeNote(editText.text.toString())
        // Null equals null here, so clearing a note that is already empty triggers no callback and
        // no sync.
        if (text != notesSection.data.notes) {
            // The callback runs before the stored value changes, so data.notes still holds the
            // previous note while it executes.
            notesSection.data.onNotesChanged?.invoke(text)
            notesSection.data.notes = text
            // Schedules the user-content sync only when the note actually changed.
            AppGlobals.getDatabase().getFavoriteSync().scheduleSyncNow()
        }
    }

    /**
     * Blank text maps to null, so a note is either trimmed non-blank text or null.
     */
    private fun normalizeNote(text: String): String? = text.trim()
        .takeIf { !it.isBlank() }

    companion object {
        const val STABLE = 8
    }
}
