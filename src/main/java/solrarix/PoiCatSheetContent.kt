/*
 * Builds the POI category bottom sheet from the fragment's permission-helper LiveData, which is
 * observed here as Compose state. The scroll position and the selected-chip count become derived
 * states. Three keyed effects react to those values, and the sheet also offers clear-filter and
 * close actions.
 */
package solrarix

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import app.binding.SolraRixBinding
import app.compose.CategorySheet
import app.compose.LabeledAction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.elmenex.messeapp.core.StringIds

@Composable
fun PoiCatSheetContent(
    fragment: GMSolraRixFragment,
    binding: SolraRixBinding,
    sheet: BottomSheetBehavior<ComposeView>
) {
    val poiTags by fragment.permissionHelper.getPoiCatFilterId().observeAsState()

    val sheetTitle by fragment.permissionHelper.getPoiCatFilterTitle().observeAsState()
    val tags = fragment.permissionHelper.getPoiCatTags().observeAsState()
    val scrollState = rememberScrollState()
    // derivedStateOf notifies readers only when the computed Boolean changes, so scrolling within
    // the list does not recompose on every offset.
    val isScrolledToTop = remember { derivedStateOf(ScrollAtTop(scrollState)) }
    val tagCountLabel = remember { derivedStateOf(PoiCountLabel(tags)) }

    // Compose relaunches this effect, cancelling the previous run, each time the at-top flag
    // flips.
    LaunchedEffect(isScrolledToTop.value, NestedScrollSync(binding, isScrolledToTop))
    // Keyed on the filter id rather than the tag list, so it reruns only when the selected filter
    // changes.
    LaunchedEffect(poiTags, CollapseEmptySheet(sheet, tags))
    // Reruns whenever the badge text changes, including when it becomes null.
    LaunchedEffect(tagCountLabel.value, FilterBubbleText(fragment, tagCountLabel))

    // A null tag list is shown as an empty sheet.
    CategorySheet(
        tags.value.orEmpty(),
        sheetTitle,
        PoiItemClick(fragment),
        LabeledAction(stringResource(id = StringIds.clear_filter), ClearFilterAction(fragment)),
        LabeledAction(stringResource(id = StringIds.close_sheet), CollapseSheetAction(sheet)),
        scrollState
    )
}
