/*
 * Binds the entry's title field and its character counter to TitleData, without a section header.
 * Each bind removes the watcher stored on the holder, loads data.title and refreshes the counter.
 * Only then does it attach a fresh watcher, so only user edits reach data.onTitleChanged.
 */
package app.calendar.entry

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.CallSuper
import app.binding.SearchFieldBinding
import app.injection.SectionBase
import app.injection.SectionViewHolder2
import de.elmenex.messeapp.core.LayoutIds

class TitleItem(id: String? = null, val data: TitleSection.TitleData) :
    SectionBase<TitleItem.TitleViewHolder>(id) {

    override fun isVisible(): Boolean {
        return true
    }

    override fun getViewType() = LayoutIds.title_section_item

    @CallSuper
    override fun onBind(holder: TitleViewHolder) {
        val binding = holder.binding

        // Removing the old watcher before setText keeps the load from reaching the previous data's
        // callback.
        holder.titleWatcher?.let { binding.searchField.removeTextChangedListener(it) }
        holder.titleWatcher = null
        binding.searchField.setText(data.title)
        refreshCounter(binding)

        // The new watcher is stored on the holder through also, so the next bind can detach it.
        binding.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The counter is refreshed before the callback, so it already matches the text
                // being reported.
                refreshCounter(binding)
                data.onTitleChanged(binding.searchField.text.toString())
            }
        }.also { holder.titleWatcher = it })
    }

    override fun createViewHolder(view: View) =
        TitleViewHolder(SearchFieldBinding.bind(view))

    class TitleViewHolder(val binding: SearchFieldBinding) :
        SectionViewHolder2(binding.root) {
        var titleWatcher: TextWatcher? = null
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
        // Shows "length / max" in hintText, with -1 as max when the field has no LengthFilter; for
        // example, 5 characters with a max of 80 show "5 / 80".
        view.text = "%d / %d".format(text.length(), getMaxLength(text))
    }

    private fun refreshCounter(binding: SearchFieldBinding) {
        formatCounter(binding.hintText, binding.searchField)
    }

    companion object
}
