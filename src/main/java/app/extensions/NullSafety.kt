/*
 * Runs block with three non-null values and returns null if any argument is null.
 */
package app.extensions

inline fun <T1: Any, T2: Any, T3: Any, R> ifAllNotNull(v1: T1?, v2: T2?, v3: T3?, block: (T1, T2, T3) -> R): R? =
    when (v1) {
        null -> null
        else -> when (v2) {
            null -> null
            else -> when (v3) {
                null -> null
                else -> block(v1, v2, v3)
            }
        }
    }
