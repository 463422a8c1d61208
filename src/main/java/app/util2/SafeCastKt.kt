/*
 * Casts value to this class's type, or returns null, including for null input.
 */
package app.util2

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.safeCast(value: Any?): T? = if (isInstance(value)) value as T else null
