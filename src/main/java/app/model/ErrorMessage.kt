/*
 * Wraps a single message string as one immutable data class value.
 */
package app.model

data class ErrorMessage(
    val message: String
)
