/*
 * Names a transit line together with its required transport type.
 */
package de.elmenex.messeapp.core.publictransport.model

data class Line(
    val name: String,
    val transportType: ProductType
)
