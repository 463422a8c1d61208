/*
 * Wraps a date with a flag saying whether boarding is possible.
 */
package de.elmenex.messeapp.core.publictransport.model

import java.util.Date

data class Time(
    val dateTime: Date,
    val boardingPossible: Boolean
)
