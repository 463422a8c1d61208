/*
 * Collects one page of a paginated source into an item list and a next token, passing each state
 * that has data to onPage.
 */
package app.dialog

import de.elmenex.messeapp.core.business.domain.model.appsync.PaginatedResult
import kotlinx.coroutines.flow.catch

suspend fun <T> collectNextPaginatedFlowPage(
    source: PaginatedResultSource<T>,
    page: Int,
    token: String?,
    onPage: ((DataState<PaginatedResult<T>>) -> Unit)?,
    onError: ((Throwable) -> Unit)?,
): Pair<List<T>, String?> {
    val items = mutableListOf<T>()
    var nextToken: String? = null

    // Errors go to onError and end collection, and the items gathered before them are still
    // returned.
    source.fetchPage(page, token)
        .catch { onError?.invoke(it) }
        .collect { dataState ->
            val paginatedResult = dataState.data
            paginatedResult?.let {
                items += it.items
                // Each emission overwrites the token, so the last one is returned.
                nextToken = it.nextToken
                onPage?.invoke(dataState)
            }
        }

    return items to nextToken
}
