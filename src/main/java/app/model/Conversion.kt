/*
 * Holds an identifier paired with a string payload as one immutable value.
 */
package app.model

data class Conversion(
    val id: String,
    val data: String
)
