package poifilter

/**
 * What the hall plan's POI filter (category tabs and the category sheet) sends to FindMeViewModel.
 */
sealed class FilterEvent {

    /** A category tab was picked; "all" or null shows every POI. */
    data class CategorySelected(val categoryId: String?) : FilterEvent()

    /** A category chip of the sheet was tapped: it joins the filter of the selected tab, or leaves it. */
    data class CategoryToggled(val categoryId: String) : FilterEvent()

    /** Every chip of the selected tab is unselected at once. */
    object ClearAll : FilterEvent()
}
