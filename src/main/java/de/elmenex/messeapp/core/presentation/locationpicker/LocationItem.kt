package de.elmenex.messeapp.core.presentation.locationpicker

import de.elmenex.messeapp.core.business.domain.model.appsync.Location
import de.elmenex.messeapp.core.tools.LinkType

/** A place of the venue (a stand) with what is found there; its link opens it in the app. */
class LocationItem(
    title: String,
    val info: String,
    val type: LinkType,
    val id: String,
) : LocationPickerItem(title) {
    override fun toLocation() = Location(title, type, id)
}
