/*
 * Two-case result type: Left holds an error and Right holds a value.
 */
package app.model

sealed class Either<out E, out V> {
    data class Left<E>(val error: E) : Either<E, Nothing>()
    data class Right<V>(val value: V) : Either<Nothing, V>()
}
