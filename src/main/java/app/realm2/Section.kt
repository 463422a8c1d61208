/*
 * Stores one question in Realm: its text, order, answer-count bounds and flags, with the same
 * columns also exposed under other property names (count, enabled, total, position, bitmask,
 * selected) that only read and write them. Its answers are not a stored column; Realm derives them
 * as backlinks from every Item whose userQuestion points at this object.
 */
package app.realm2

import app.data.Identifiable
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

open class Section : RealmObject(), Identifiable {

    @PrimaryKey
    lateinit var realmId: String

    @JvmField
    var dataSources = 0

    @JvmField
    var confirmed = false

    @JvmField
    var orderNumber = 0

    lateinit var text: String

    /**
     * Starts as true, so a new question accepts a user-typed answer option unless this is turned
     * off.
     */
    @JvmField
    var allowUserDefinedAnswerOption = true

    @JvmField
    var minAnswerCount = 0

    @JvmField
    var maxAnswerCount = 0

    // Items whose userQuestion points to this one
    @LinkingObjects("userQuestion")
    val answers: RealmResults<Item>? = null

    /**
     * Same backlink result as answers, not a separate query.
     */
    val items: RealmResults<Item>?
        get() = answers

    var count: Int
        get() = orderNumber
        set(value) {
            orderNumber = value
        }

    var enabled: Boolean
        get() = allowUserDefinedAnswerOption
        set(value) {
            allowUserDefinedAnswerOption = value
        }

    /**
     * total reads and writes the minimum answer count, and position the maximum.
     */
    var total: Int
        get() = minAnswerCount
        set(value) {
            minAnswerCount = value
        }

    var position: Int
        get() = maxAnswerCount
        set(value) {
            maxAnswerCount = value
        }

    /** The data sources (column dataSources) under the name its store uses. */
    var bitmask: Int
        get() = dataSources
        set(value) {
            dataSources = value
        }

    /** The update's confirmation (column confirmed) under the name its store uses. */
    var selected: Boolean
        get() = confirmed
        set(value) {
            confirmed = value
        }

    override fun getId() = realmId
}
