/*
 * Identifies a stop by an id string and a name.
 */
package de.elmenex.messeapp.core.publictransport.model

data class Stop(
    val id: String,
    val name: String
)
