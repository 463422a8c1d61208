package app.data2

import app.model.Either
import app.model.ItemPage

/**
 * Lookup of one ItemPage by id, wrapped in Either.
 */
interface DetailSource {

    suspend fun loadDetail(id: String): Either<Any, ItemPage>
}
