/*
 * Realm model, keyed by realmId, of one organization's notification configuration: an optional
 * selector, a linked entity id and entity type name, a list of related ids and a text. equals and
 * hashCode compare every stored field, relatedIds included, so two copies of the same row differ
 * once any of them changes.
 */
package app.notify

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import app.data.Identifiable
open class LocalNotificationConfig : RealmObject(), Identifiable {
    @PrimaryKey
    lateinit var realmId: String
    var dataSources = 0
    var confirmed = false
    lateinit var organizationId: String
    var selector: String? = null
    var entityId: String? = null
    /**
     * Starts as an empty list, so a new object never holds null here.
     */
    var relatedIds: RealmList<String> = RealmList<String>()
    var entityType: String? = null
    var text: String? = null

    override fun getId(): String {
        return realmId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocalNotificationConfig

        if (realmId != other.realmId) return false
        if (dataSources != other.dataSources) return false
        if (confirmed != other.confirmed) return false
        if (organizationId != other.organizationId) return false
        if (selector != other.selector) return false
        if (entityId != other.entityId) return false
        if (relatedIds != other.relatedIds) return false
        if (entityType != other.entityType) return false
        if (text != other.text) return false

        return true
    }

    /**
     * Folds the fields in the same order equals compares them. organizationId is lateinit and read
     * without a null check, so it must be set before hashing.
     */
    override fun hashCode(): Int {
        var result = realmId.hashCode()
        result = 31 * result + dataSources
        result = 31 * result + confirmed.hashCode()
        result = 31 * result + organizationId.hashCode()
        result = 31 * result + (selector?.hashCode() ?: 0)
        result = 31 * result + (entityId?.hashCode() ?: 0)
        result = 31 * result + relatedIds.hashCode()
        result = 31 * result + (entityType?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }
}
