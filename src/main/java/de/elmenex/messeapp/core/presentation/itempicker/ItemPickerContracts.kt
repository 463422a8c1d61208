/*
 * Typed activity-result contracts for the item picker. Each one starts ItemPickerActivity_ with
 * the input's type, mode and preselected ids as extras. Each reads the picked ids back from the
 * result intent, and each subclass shapes them into its own output.
 */
package de.elmenex.messeapp.core.presentation.itempicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/** Starts ItemPickerActivity with the input's extras; a cancelled pick gives no items (null). */
abstract class ItemPickerContract<O> : ActivityResultContract<ItemPickerInput, O>() {

    /**
     * The preselected ids travel as a String array.
     */
    override fun createIntent(context: Context, input: ItemPickerInput): Intent =
        Intent(context, ItemPickerActivity_::class.java)
            .putExtra("PickItemActivity.ItemType", input.itemType)
            .putExtra("PickItemActivity.MultiSelect", input.multiSelect)
            .putExtra("PickItemActivity.SelectedItems", input.selectedItemIds.toTypedArray())

    /**
     * Gives null for any result code other than RESULT_OK, or when the extra is missing. An empty
     * array gives an empty list, not null.
     */
    protected fun pickedItems(resultCode: Int, intent: Intent?): List<String>? =
        if (resultCode == Activity.RESULT_OK) intent?.getStringArrayExtra("PickItemActivity.PickedItems")?.toList() else null
}

/** The picked languages. */
class LanguagesPickerContract : ItemPickerContract<List<String>?>() {
    override fun parseResult(resultCode: Int, intent: Intent?): List<String>? = pickedItems(resultCode, intent)
}

/** The picked country code. */
class CountryCodePickerContract : ItemPickerContract<String?>() {
    /**
     * Only the first picked id is used. An empty pick gives null, the same as a cancel.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): String? = pickedItems(resultCode, intent)?.firstOrNull()
}
