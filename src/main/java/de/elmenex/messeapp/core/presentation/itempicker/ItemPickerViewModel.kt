/*
 * Holds the picker's list state and decides when the page closes. The full item list is built once
 * from the ISO codes and sorted by title. LoadItems filters that list into the state, PickItem
 * updates the picked ids, and Dismiss or a single pick sets closePage for the fragment. Each
 * dispatch reads the current state and replaces it with a changed copy.
 */
package de.elmenex.messeapp.core.presentation.itempicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.itempicker.ClosePageResult
import app.itempicker.LocaleType
import app.itempicker.PickItemListState
import app.itempicker.PickerAction
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import de.elmenex.messeapp.core.presentation.itempicker.model.PickableItem
import java.util.Locale

/**
 * Offers the languages or countries (by ISO code, named in the device language) matching the
 * search text. With [multiSelect] a pick toggles the item; otherwise the first pick ends the page.
 */
class ItemPickerViewModel @AssistedInject constructor(
    @Assisted private val itemType: LocaleType?,
    @Assisted private val multiSelect: Boolean,
    @Assisted selectedItemIds: List<String>
) : ViewModel() {

    @dagger.assisted.AssistedFactory
    interface Factory {
        fun create(itemType: LocaleType?, multiSelect: Boolean, selectedItemIds: List<String>): ItemPickerViewModel
    }

    companion object {
        /**
         * Links the assisted factory to ViewModelProvider. The captured arguments are passed to
         * create, and the unchecked cast assumes ItemPickerViewModel is the class asked for.
         */
        fun provideFactory(factory: Factory, itemType: LocaleType?, multiSelect: Boolean, selectedItemIds: List<String>): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    factory.create(itemType, multiSelect, selectedItemIds) as T
            }
    }

    /**
     * Built on the first LoadItems. Languages use the code as id and the name in the default
     * locale as title, with no subtitle. Countries also show the code as subtitle. Titles are
     * lowercased for sorting, so case doesn't split the order.
     */
    private val allItems: List<PickableItem> by lazy {
        val items = when (itemType) {
            LocaleType.LANGUAGE -> Locale.getISOLanguages().map { PickableItem(it, Locale(it).displayLanguage, null) }
            LocaleType.COUNTRY -> Locale.getISOCountries().map { PickableItem(it, Locale("", it).displayCountry, it) }
            null -> emptyList()
        }
        items.sortedBy { it.title.lowercase() }
    }

    /**
     * Starts with the preselected ids as picked.
     */
    private val _state = MutableLiveData(PickItemListState(pickedItemIds = selectedItemIds))
    val state: LiveData<PickItemListState>
        get() = _state

    private val _closePage = MutableLiveData<ClosePageResult?>(null)
    /** Set once the page is to close, with the picked ids unless it was dismissed. */
    val closePage: LiveData<ClosePageResult?>
        get() = _closePage

    fun dispatch(action: PickerAction) {
        // _state gets a value at construction and is only ever replaced by copies, so this return
        // only satisfies the nullable type.
        val state = _state.value ?: return
        when (action) {
            is PickerAction.LoadItems -> {
                // Example: " de " trims to "de" and keeps each item whose title or id contains it,
                // ignoring case. A null or blank filter keeps every item.
                val filter = action.filter?.trim().orEmpty()
                _state.value = state.copy(queriedItems = allItems.filter {
                    filter.isEmpty() || it.title.contains(filter, true) || it.id.contains(filter, true)
                })
            }
            is PickerAction.PickItem -> {
                val id = action.item.id
                if (!multiSelect) {
                    // In single mode the picked set becomes just this id, and the close request
                    // carries it. The return skips the toggle below.
                    _state.value = state.copy(pickedItemIds = listOf(id))
                    _closePage.value = ClosePageResult.ClosePageSuccess(listOf(id))
                    return
                }
                // Example: with [en, de] picked, tapping de gives [en], and tapping fr gives [en,
                // de, fr].
                val picked = if (id in state.pickedItemIds) state.pickedItemIds - id else state.pickedItemIds + id
                _state.value = state.copy(pickedItemIds = picked)
            }
            // In multiple mode, leaving keeps the ticks as a successful result. In single mode
            // nothing was chosen, so it cancels.
            PickerAction.Dismiss -> _closePage.value =
                if (multiSelect) ClosePageResult.ClosePageSuccess(state.pickedItemIds) else ClosePageResult.ClosePageCancel
        }
    }
}
