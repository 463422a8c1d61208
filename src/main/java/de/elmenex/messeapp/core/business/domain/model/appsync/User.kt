package de.elmenex.messeapp.core.business.domain.model.appsync

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A chat and appointment user of the AppSync backend (the match profile's id). */
@Parcelize
data class User(
    val id: String,
    val name: String,
    val pictureUrl: String?
) : Parcelable
