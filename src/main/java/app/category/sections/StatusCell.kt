/*
 * Shows either a loading indicator or an error message with a retry button, depending on the
 * section's loading status. The cell is always visible.
 */
package app.category.sections

import android.view.View
import app.binding.StatusBinding
import app.injection.SectionBase
import app.injection.SectionViewHolder2
import app.sections.LoadingSection
import de.elmenex.messeapp.core.LayoutIds

/**
 * Cell showing a loading indicator or an error with a retry button.
 */
class StatusCell(
    id: String? = null,
    private val data: LoadingSection.LoadingData
) : SectionBase<StatusCell.StatusHolder>(id) {

    override fun getViewType(): Int = LayoutIds.status_cell

    override fun isVisible(): Boolean = true

    override fun onBind(holder: StatusHolder) {
        val b = holder.binding
        // Each group is visible only for its own status, and any other status hides both groups.
        b.groupLoading.visibility = if (data.loadingStatus == LoadingSection.LoadingStatus.LOADING) View.VISIBLE else View.GONE
        b.groupError.visibility = if (data.loadingStatus == LoadingSection.LoadingStatus.ERROR) View.VISIBLE else View.GONE
        // The retry listener is set on every bind and calls onRetry each time the button is
        // tapped.
        b.retryButton.setOnClickListener { data.onRetry() }
    }

    override fun createViewHolder(view: View) =
        StatusHolder(StatusBinding.bind(view))

    inner class StatusHolder(val binding: StatusBinding) : SectionViewHolder2(binding.root)
}
