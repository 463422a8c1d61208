package de.elmenex.messeapp.core.business.domain.model.appsync

import de.elmenex.messeapp.core.tools.LinkType

/** Where an appointment takes place: a name and the link that opens the place in the app. */
data class Location(
    val name: String,
    val actionType: LinkType,
    val actionParam: String?
)
