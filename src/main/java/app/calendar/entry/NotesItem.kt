/*
 * Binds a notes text field, with a titled header and a character counter, to NotesData. Each bind
 * first detaches the watcher kept on the view holder, then writes data.notes into the field and
 * refreshes the counter. Only after that does it attach a new watcher, so loading text never
 * reports back. From then on every edit updates the counter and passes the full text to
 * data.onNotesChanged.
 */
package app.calendar.entry

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.CallSuper
import app.binding.InputFieldBinding
import app.injection.TitledSection
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.tools.AppUtils

class NotesItem(id: String? = null, val data: NotesSection.NotesData) :
    TitledSection<NotesItem.NotesViewHolder>(id) {

    /**
     * Resolved once when the item is built.
     */
    private val title: String = AppUtils.resString2(StringIds.notes_section_title)

    override fun getTitle() = title

    override fun isVisible(): Boolean {
        return true
    }

    override fun getViewType() = LayoutIds.notes_section_item

    @CallSuper
    override fun onBind(holder: NotesViewHolder) {
        super.bindHeader(holder)

        val binding = holder.binding

        // Holders are reused, so the watcher from an earlier bind must go. Otherwise it would
        // report this setText to the earlier data's callback, and watchers would pile up on the
        // field.
        holder.notesWatcher?.let { binding.editText.removeTextChangedListener(it) }
        binding.editText.setText(data.notes)
        refreshCounter(binding)

        holder.notesWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                refreshCounter(binding)
                // Reports the whole current text, not just the changed range.
                data.onNotesChanged(binding.editText.text.toString())
            }
        }.also { binding.editText.addTextChangedListener(it) }
    }

    override fun createViewHolder(view: View) =
        NotesViewHolder(InputFieldBinding.bind(view))

    class NotesViewHolder(val binding: InputFieldBinding) :
        TitledSection.TitledViewHolder(binding.root) {
        // Kept on the holder so that the next bind can remove it.
        var notesWatcher: TextWatcher? = null
    }

    // Max length of the first LengthFilter, or -1 if none is set
    private fun getMaxLength(text: EditText): Int {
        val filters = text.filters
        for (inputFilter in filters) {
            val filter = inputFilter as? InputFilter.LengthFilter
            if (filter != null) {
                return filter.max
            }
        }

        return -1
    }

    private fun formatCounter(view: TextView, text: EditText) {
        // Example: 12 characters with a LengthFilter of 200 give "12 / 200"; with no LengthFilter
        // the second number is -1, giving "12 / -1".
        view.text = "%d / %d".format(text.length(), getMaxLength(text))
    }

    private fun refreshCounter(binding: InputFieldBinding) {
        formatCounter(binding.labelView, binding.editText)
    }

    companion object
}
