package de.elmenex.messeapp.core.presentation.locationpicker

import de.elmenex.messeapp.core.business.domain.model.appsync.Location

/** An entry of the location picker's list; picking it gives the appointment's location. */
sealed class LocationPickerItem(val title: String) {
    abstract fun toLocation(): Location
}
