/*
 * Pairs a line with a direction and an optional, null-defaulting transport type.
 */
package de.elmenex.messeapp.core.publictransport.model

data class Journey(
    val line: Line,
    val direction: String,
    val transportType: ProductType? = null
)
