@file:JvmName("EitherKt")

package app.model

fun <E> left(value: E) = Either.Left(value)
fun <T> right(value: T) = Either.Right(value)

@JvmName("toLeft")
fun <E> E.left() = Either.Left(this)

@JvmName("toRight")
fun <T> T.right() = Either.Right(this)

val <E, V> Either<E, V>.isRight: Boolean
    get() {
        return when (this) {
            is Either.Left -> false
            is Either.Right -> true
        }
    }

/**
 * A Left passes through unchanged; transform runs only on a Right's value.
 */
inline fun <E, V, R> Either<E, V>.mapRight(transform: (V) -> R): Either<E, R> {
    return when (this) {
        is Either.Left -> this
        is Either.Right -> Either.Right(transform(value))
    }
}

suspend fun <T, V> map(
    either: Either<Any, T>,
    transform: suspend (T) -> V
): Either<Any, V> {
    // A Left passes through unchanged; transform runs only on a Right.
    return when (either) {
        is Either.Left -> either
        is Either.Right -> right(transform.invoke(either.value))
    }
}

/**
 * Returns the Left's error; for a Right it returns default, not the value.
 */
fun <E, V> Either<E, V>.getOrElse(default: E): E {
    return when (this) {
        is Either.Left -> error
        is Either.Right -> default
    }
}
