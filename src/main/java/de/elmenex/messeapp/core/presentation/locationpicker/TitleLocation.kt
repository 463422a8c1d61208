package de.elmenex.messeapp.core.presentation.locationpicker

import de.elmenex.messeapp.core.business.domain.model.appsync.Location

/**
 * Becomes a Location built from the title text alone.
 */
class TitleLocation(title: String) : EditEffect(title) {
    override fun toLocation() = Location(title)
}
