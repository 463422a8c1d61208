/*
 * Actions the location picker view model receives: load locations with an optional search filter,
 * or pick one location.
 */
package de.elmenex.messeapp.core.presentation.locationpicker

import de.elmenex.messeapp.core.business.domain.model.appsync.Location

sealed class LocationPickerAction {
    data class LoadLocations(val filter: String?) : LocationPickerAction()
    data class PickLocation(val location: Location) : LocationPickerAction()
}
