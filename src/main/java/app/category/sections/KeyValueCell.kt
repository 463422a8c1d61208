/*
 * Shows an info section's entries as a table of key and value rows beneath the section header.
 * onBind binds the header, clears the row container and inflates one row per entry into it.
 */
package app.category.sections

import android.view.View
import app.binding.KeyValueCellBinding
import app.binding.KeyValueRowBinding
import app.extensions.layoutInflater
import app.injection.TitledSection
import app.sections.InfoSection
import de.elmenex.messeapp.core.LayoutIds

/**
 * Cell for InfoSectionData with key-value entries.
 * Displays a list of key-value pairs in a table-like format.
 */
class KeyValueCell(
    id: String? = null,
    private val data: InfoSection.InfoSectionData
) : TitledSection<KeyValueCell.KeyValueHolder>(id) {

    override fun getViewType(): Int = LayoutIds.key_value_cell
    override fun getTitle(): String = data.sectionTitle

    /**
     * Hidden when there are no entries, so the header never appears on its own.
     */
    override fun isVisible(): Boolean = data.entries.isNotEmpty()

    override fun onBind(holder: KeyValueHolder) {
        super.bindHeader(holder)

        val root = holder.binding.root
        val inflater = root.layoutInflater

        // Clearing first keeps rows from piling up when the same holder is bound again.
        holder.binding.rowContainer.removeAllViews()

        for (e in data.entries) {
            val key = e.first
            val value = e.second
            
            // Passing true attaches each row to the container at once. Three entries therefore
            // give three rows in entry order, with each pair's first as the key and its second as
            // the value.
            val row = KeyValueRowBinding.inflate(inflater, holder.binding.rowContainer, true)
            
            row.textKey.text = key
            row.textValue.text = value
        }
    }

    override fun createViewHolder(view: View): KeyValueHolder {
        return KeyValueHolder(KeyValueCellBinding.bind(view))
    }

    class KeyValueHolder(val binding: KeyValueCellBinding) : TitledSection.TitledViewHolder(binding.root)
}
