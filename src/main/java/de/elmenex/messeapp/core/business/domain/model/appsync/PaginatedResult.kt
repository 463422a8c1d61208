package de.elmenex.messeapp.core.business.domain.model.appsync

/** One page of a list query; nextToken asks for the following page, null on the last one. */
data class PaginatedResult<T>(
    val items: List<T>,
    val nextToken: String?
)
