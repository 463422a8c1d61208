package app.data2

import app.model.Either
import info.Detail

/**
 * The stored potential conversions; each result comes as an Either.
 */
interface ItemSource {

    suspend fun fetchItems(): Either<Any, List<Detail>>

    suspend fun fetchDetail(id: String): Either<Any, Unit>
}
