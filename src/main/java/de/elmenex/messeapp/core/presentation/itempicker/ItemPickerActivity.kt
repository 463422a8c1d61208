/*
 * Hosts ItemPickerFragment so the user can pick items, then returns the chosen ids to the caller.
 * The PickItemActivity extras in the starting intent set the item type, multi-select mode and
 * preselected ids.
 */
package de.elmenex.messeapp.core.presentation.itempicker

import androidx.fragment.app.Fragment
import de.elmenex.messeapp.core.ViewIds
import app.extensions.getSerializableExtraCompat
import app.itempicker.LocaleType
import org.androidannotations.annotations.EActivity

/**
 * AndroidAnnotations generates the activity from this class, using the activity_home_as_up layout
 * resource.
 */
@EActivity(resName = "activity_home_as_up")
open class ItemPickerActivity : BaseItemPickerActivity() {

    override fun createFragment(): Fragment {
        return ItemPickerFragment_.builder()
            .searchViewId(ViewIds.searchView)
            .itemType(getItemType())
            .multiSelect(isMultiSelect())
            .selectedItemIds(getSelectedItemIds())
            .build()
    }

    fun returnPickedItems(pickedItemIds: List<String>) {
        setResult {
            putExtra("PickItemActivity.PickedItems", pickedItemIds.toTypedArray())
        }
    }

    private fun getSelectedItemIds(): Array<out String> {
        val extra = intent.getStringArrayExtra("PickItemActivity.SelectedItems")
        // A missing extra yields an empty array, so the fragment starts with nothing selected.
        return extra ?: arrayOf()
    }

    private fun getItemType(): LocaleType? {
        return intent.getSerializableExtraCompat("PickItemActivity.ItemType", LocaleType::class.java)
    }

    private fun isMultiSelect(): Boolean {
        // Without the extra, the picker works in single-select mode.
        return intent.getBooleanExtra("PickItemActivity.MultiSelect", false)
    }

    companion object
}
