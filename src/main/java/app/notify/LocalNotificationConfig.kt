package app.notify

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import app.data.Identifiable
/**
 * Realm model; equality covers every field, including the recipients list and pushToken.
 */
open class LocalNotificationConfig : RealmObject(), Identifiable {
    @PrimaryKey
    lateinit var realmId: String
    var priority = 0
    var isDismissed = false
    /**
     * Unlike LocalNotification, organizationId is non-null lateinit, so equals and hashCode throw
     * UninitializedPropertyAccessException if it was never set.
     */
    lateinit var organizationId: String
    var exhibitorId: String? = null
    var description: String? = null
    var recipients: RealmList<String?> = RealmList<String?>()
    var pushToken: String? = null
    var languageCode: String? = null

    override fun getId(): String {
        return realmId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocalNotificationConfig

        if (realmId != other.realmId) return false
        if (priority != other.priority) return false
        if (isDismissed != other.isDismissed) return false
        if (organizationId != other.organizationId) return false
        if (exhibitorId != other.exhibitorId) return false
        if (description != other.description) return false
        if (recipients != other.recipients) return false
        if (pushToken != other.pushToken) return false
        if (languageCode != other.languageCode) return false

        return true
    }

    /**
     * Keeps in step with equals: any field added there must be hashed here too. Nullable fields
     * contribute 0.
     */
    override fun hashCode(): Int {
        var result = realmId.hashCode()
        result = 31 * result + priority
        result = 31 * result + isDismissed.hashCode()
        result = 31 * result + organizationId.hashCode()
        result = 31 * result + (exhibitorId?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + recipients.hashCode()
        result = 31 * result + (pushToken?.hashCode() ?: 0)
        result = 31 * result + (languageCode?.hashCode() ?: 0)
        return result
    }
}
