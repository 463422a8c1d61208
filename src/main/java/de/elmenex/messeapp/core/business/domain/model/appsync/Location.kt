package de.elmenex.messeapp.core.business.domain.model.appsync

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import de.elmenex.messeapp.core.tools.LinkType

/** Where an appointment takes place: a name and the link that opens the place in the app. */
@Parcelize
data class Location(
    val name: String,
    val actionType: LinkType,
    val actionParam: String?
) : Parcelable
