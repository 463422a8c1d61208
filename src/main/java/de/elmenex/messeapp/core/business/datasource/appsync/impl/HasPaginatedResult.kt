package de.elmenex.messeapp.core.business.datasource.appsync.impl

import de.elmenex.messeapp.core.business.domain.model.appsync.PaginatedResult

/** A list query's response data that holds one page of results. */
internal interface HasPaginatedResult<T> {
    val paginatedResult: PaginatedResult<T>
}
