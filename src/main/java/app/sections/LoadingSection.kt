/*
 * Shows a loading or error state as one status cell, and carries the retry callback so the cell
 * can start loading again after an ERROR.
 */
package app.sections

import app.category.sections.StatusCell
import app.injection.SectionItem

class LoadingSection :  SectionBlock.BlockRenderer<LoadingSection.LoadingData>() {

    override fun buildItems(data: LoadingData): List<SectionItem> {
        return listOf(
                StatusCell(data = data)
        )
    }

    data class LoadingData(
            val loadingStatus: LoadingStatus,
            val onRetry: () -> Unit
    ) : SectionData

    enum class LoadingStatus {
        LOADING,
        ERROR
    }

}
