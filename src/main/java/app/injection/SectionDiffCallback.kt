/*
 * Sections match by id; a matched pair counts as unchanged only when both are the very same
 * instance.
 */
package app.injection

import androidx.recyclerview.widget.DiffUtil

class SectionDiffCallback<SP : SectionItem> : DiffUtil.ItemCallback<SP>() {
    override fun areItemsTheSame(oldItem: SP, newItem: SP): Boolean = oldItem.getSectionId() == newItem.getSectionId()
    override fun areContentsTheSame(oldItem: SP, newItem: SP): Boolean = oldItem === newItem
}
