/*
 * Holds one notification's text and identifiers, a list of related identifiers, and an entity type
 * and selector that may both be null.
 */
package app.model

import de.elmenex.messeapp.core.business.domain.model.EntityType
import de.elmenex.messeapp.core.solrarix.geofencing.domain.model.CoreSelector

data class NotificationConfig(
    val entityId: String,
    val entityType: EntityType?,
    val relatedIds: List<String>,
    val id: String,
    val organizationId: String,
    val text: String,
    val selector: CoreSelector?
)
