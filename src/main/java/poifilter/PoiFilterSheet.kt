/*
 * Reads chips and sheetTitle from FindMeViewModel, which holds them as Compose state, so the sheet
 * recomposes when a chip is toggled or the tab changes. The chip and clear buttons send
 * FilterEvents to onEvent, and close calls onClose directly.
 */
package poifilter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.Chip
import de.elmenex.messeapp.core.StringIds

/**
 * The category sheet of the hall plan: the chips of the selected tab (a tap adds the category to the filter or takes
 * it out), "clear filter" and "close". A tab without chips closes the sheet.
 */
@Composable
fun PoiFilterSheet(viewModel: FindMeViewModel, onClose: () -> Unit) {
    val chips = viewModel.chips
    // Because the effect is keyed on the boolean, it runs on first composition and again only when
    // the list turns empty or non-empty, so onClose is not called on each toggle.
    LaunchedEffect(chips.isEmpty()) {
        if (chips.isEmpty()) onClose()
    }
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        viewModel.sheetTitle?.let { Text(it, style = MaterialTheme.typography.h6) }
        LazyRow(
            Modifier.padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // After a toggle the view model rebuilds chips, so each chip's selection follows the
            // new filter.
            items(chips, key = { it.id }) { chip ->
                Chip(chip, onClick = { viewModel.onEvent(FilterEvent.CategoryToggled(chip.id)) })
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // ClearAll drops the selected tab's entry from categoryFilters; the chips stay shown
            // but become unselected.
            TextButton(onClick = { viewModel.onEvent(FilterEvent.ClearAll) }) {
                Text(stringResource(StringIds.clear_filter))
            }
            TextButton(onClick = onClose) {
                Text(stringResource(StringIds.close_sheet))
            }
        }
    }
}
