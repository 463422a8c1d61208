/*
 * A list entry for a section title; picking it yields a Location with that title, LinkType.NONE
 * and a null third value.
 */
package de.elmenex.messeapp.core.presentation.locationpicker

import de.elmenex.messeapp.core.tools.LinkType

import de.elmenex.messeapp.core.business.domain.model.appsync.Location

class TitleLocation(title: String) : LocationPickerItem(title) {
    override fun toLocation() = Location(title, LinkType.NONE, null)
}
