package app.notify

import app.data.Identifiable
import app.links.toEntityType
import app.notification3.Notification
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm model of a notification in the inbox; equals and hashCode compare every stored field, not
 * only realmId, so two copies of the same row differ once any field changes.
 */
open class LocalNotification : RealmObject(), Identifiable {
    @PrimaryKey
    lateinit var realmId: String

    /**
     * data source bitmask, see DataSource.getBitmask() and DataSource.parseBitmask()
     */
    var dataSources = 0

    //true as soon as this entity has got data from a source
    var confirmed = false
    var organizationId: String? = null

    /**
     * The type name of the linked entity (EntityType.toTypeName()).
     */
    var entityType: String? = null
    var entityId: String? = null
    lateinit var notificationText: String
    var notificationTimestamp: Long = 0
    var isRead = false
    var pending = false

    /**
     * realmId is lateinit, so calling this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override fun getId(): String {
        return realmId
    }

    /**
     * The stored entity type name is parsed into entityType; dataSources and confirmed are not
     * carried over.
     */
    fun toDomain(): Notification {
        return Notification(
            id = realmId,
            notificationText = notificationText,
            notificationTimestamp = notificationTimestamp,
            isRead = isRead,
            pending = pending,
            entityType = entityType.toEntityType(),
            organizationId = organizationId,
            entityId = entityId
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocalNotification

        if (realmId != other.realmId) return false
        if (dataSources != other.dataSources) return false
        if (confirmed != other.confirmed) return false
        if (organizationId != other.organizationId) return false
        if (entityType != other.entityType) return false
        if (entityId != other.entityId) return false
        if (notificationText != other.notificationText) return false
        if (notificationTimestamp != other.notificationTimestamp) return false
        if (isRead != other.isRead) return false
        if (pending != other.pending) return false

        return true
    }

    /**
     * Hashes the same fields equals compares, so equal objects hash equally; null fields add 0.
     */
    override fun hashCode(): Int {
        var result = realmId.hashCode()
        result = 31 * result + dataSources
        result = 31 * result + confirmed.hashCode()
        result = 31 * result + (organizationId?.hashCode() ?: 0)
        result = 31 * result + (entityType?.hashCode() ?: 0)
        result = 31 * result + (entityId?.hashCode() ?: 0)
        result = 31 * result + notificationText.hashCode()
        result = 31 * result + notificationTimestamp.hashCode()
        result = 31 * result + isRead.hashCode()
        result = 31 * result + pending.hashCode()
        return result
    }
}
