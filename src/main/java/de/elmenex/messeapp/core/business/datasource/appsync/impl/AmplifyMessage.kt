/*
 * Plain carrier for a chat message whose createdAt is still a string.
 */
package de.elmenex.messeapp.core.business.datasource.appsync.impl

internal data class AmplifyMessage (
    val id: String,
    val authorId: String,
    val content: String,
    val createdAt: String
)
