package de.elmenex.messeapp.core.business.datasource.appsync

/**
 * The order of a query's results by their sort key; sent by name as the GraphQL enum.
 */
enum class SortDirection {
    ASC,
    DESC,
}
