/*
 * Holds the picker state in LiveData that the UI observes. dispatch turns LoadLocations into a
 * search and PickLocation into a state copy carrying the result. Each search cancels the one
 * before it and collects the interactor's flow on viewModelScope. Every emission becomes a new
 * state; a failure appends a generic dialog and clears the loading flag.
 */
package de.elmenex.messeapp.core.presentation.locationpicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.locations.LoadLocationsInteractor
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import de.elmenex.messeapp.core.business.domain.model.appsync.Location
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Loads the venue's stands matching the search text and hands the picked location back. The
 * search text itself is offered first, as a location named after it ([TitleLocation]); before
 * anything was typed, that is the name of the location picked earlier.
 */
class LocationPickerViewModel @AssistedInject constructor(
    private val loadLocationsInteractor: LoadLocationsInteractor,
    @Assisted private val selectedLocation: Location?
) : ViewModel() {

    @dagger.assisted.AssistedFactory
    interface Factory {
        fun create(selectedLocation: Location?): LocationPickerViewModel
    }

    companion object {
        /**
         * Every requested class is answered with this view model, which is why the cast is
         * unchecked.
         */
        fun create(factory: Factory, location: Location?): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(location) as T
            }
    }

    private val _locations = MutableLiveData(LocationPickerState())
    val locations: LiveData<LocationPickerState>
        get() = _locations

    private var loadJob: Job? = null

    fun dispatch(action: LocationPickerAction) {
        when (action) {
            is LocationPickerAction.LoadLocations -> load(action.filter)
            is LocationPickerAction.PickLocation -> _locations.value?.let {
                // Only result changes; isLoading, items and the message queue carry over.
                _locations.value = it.copy(result = action.location)
            }
        }
    }

    private fun load(filter: String?) {
        // A newer search replaces the running one.
        loadJob?.cancel()
        // A null filter means nothing was typed yet. With no filter and a selected location named
        // "Hall 4", the list starts with TitleLocation("Hall 4"). A blank filter such as "  "
        // gives no title entry.
        val title = if (filter == null) selectedLocation?.name else filter
        val titleItems = listOfNotNull(title?.takeIf { it.isNotBlank() }?.let { TitleLocation(it) })
        loadJob = loadLocationsInteractor.execute(filter).onEach { dataState ->
            val state = _locations.value ?: return@onEach
            state.handleDataStateDialog(dataState.message)
            // An emission without data keeps the previous items instead of emptying the list; with
            // data, the title entry comes first.
            _locations.value = state.copy(
                isLoading = dataState.isLoading,
                items = dataState.data?.let { titleItems + it } ?: state.items
            )
        }.catch {
            // The failure path reads the latest state again and leaves its items unchanged.
            _locations.value?.let { state ->
                state.appendGenericDialog()
                _locations.value = state.copy(isLoading = false)
            }
        }.launchIn(viewModelScope)
    }
}
