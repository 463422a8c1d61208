package app.notify

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import links.parseEntityType
import app.data.Identifiable
import notification.Notification

/**
 * Realm model; equals and hashCode compare every stored field, not only realmId, so two copies of
 * the same row differ once any field changes.
 */
open class LocalNotification : RealmObject(), Identifiable {
    @PrimaryKey
    lateinit var realmId: String
    var priority = 0
    var isDismissed = false
    var organizationId: String? = null
    var exhibitorId: String? = null
    var title: String? = null
    lateinit var notificationText: String
    var triggerTime: Long = 0
    var isScheduled = false
    var isEnabled = false

    /**
     * realmId is lateinit, so calling this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override fun getId(): String {
        return realmId
    }

    /**
     * organizationId becomes entityRef, exhibitorId is parsed into entityType, and title becomes
     * entityName; priority and isDismissed are not carried over.
     */
    fun toDomain(): Notification {
        return Notification(
            id = realmId,
            entityRef = organizationId,
            text = notificationText,
            triggerTime = triggerTime,
            isScheduled = isScheduled,
            isEnabled = isEnabled,
            entityType = parseEntityType(exhibitorId),
            entityName = title
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocalNotification

        if (realmId != other.realmId) return false
        if (priority != other.priority) return false
        if (isDismissed != other.isDismissed) return false
        if (organizationId != other.organizationId) return false
        if (exhibitorId != other.exhibitorId) return false
        if (title != other.title) return false
        if (notificationText != other.notificationText) return false
        if (triggerTime != other.triggerTime) return false
        if (isScheduled != other.isScheduled) return false
        if (isEnabled != other.isEnabled) return false

        return true
    }

    /**
     * Hashes the same fields equals compares, so equal objects hash equally; null fields add 0.
     */
    override fun hashCode(): Int {
        var result = realmId.hashCode()
        result = 31 * result + priority
        result = 31 * result + isDismissed.hashCode()
        result = 31 * result + (organizationId?.hashCode() ?: 0)
        result = 31 * result + (exhibitorId?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + notificationText.hashCode()
        result = 31 * result + triggerTime.hashCode()
        result = 31 * result + isScheduled.hashCode()
        result = 31 * result + isEnabled.hashCode()
        return result
    }
}
