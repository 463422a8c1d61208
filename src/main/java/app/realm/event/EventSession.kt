package app.realm.event

import app.data.Identifiable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class EventSession : RealmObject(), Identifiable {

    /** The database identifier of the item. */
    @PrimaryKey
    lateinit var realmId: String

    @JvmField
    protected var dataSources = 0

    @JvmField
    protected var confirmed = false

    /** The ticket ([EventItem]) this guard belongs to (column ticket). */
    @JvmField
    var ticket: EventItem? = null

    /** Type name of the object, the name of a [CovidType] constant. */
    protected lateinit var typeName: String

    /** From when the guard is unlocked (column unlockDateTime); null = not unlocked yet. */
    @JvmField
    var unlockDateTime: Date? = null

    @JvmField
    var hardLock: Boolean = false

    @JvmField
    var localizedStatusText: String? = null

    fun getDataSourceBitmask(): Int = dataSources

    fun setDataSourceBitmask(bitmask: Int) {
        dataSources = bitmask
    }

    fun setConfirmed(value: Boolean) {
        confirmed = value
    }

    /** The hash id is the primary key; null until SyviRiaRepository assigns it. */
    fun getHashId(): String? = if (::realmId.isInitialized) realmId else null

    fun setHashId(hashId: String) {
        realmId = hashId
    }

    /** The ticket the guard belongs to: its id goes into the hash id. */
    val entity: EventItem?
        get() = ticket

    /** The guard's name in the hash id: its type name. */
    val name: String
        get() = typeName

    var event: EventItem?
        get() = ticket
        set(value) {
            ticket = value
        }

    var endDate: Date?
        get() = unlockDateTime
        set(value) {
            unlockDateTime = value
        }

    var primary: Boolean
        get() = hardLock
        set(value) {
            hardLock = value
        }

    var note: String?
        get() = localizedStatusText
        set(value) {
            localizedStatusText = value
        }

    enum class CovidType {
        COVID_19_3G;

        companion object {
            /**
             * Returns null for an unknown name, where the type getter's valueOf would throw
             * instead.
             */
            fun findByName(typeName: String): CovidType? {
                CovidType.values().forEach {
                    if (it.name == typeName) {
                        return it
                    }
                }

                return null
            }
        }
    }

    /**
     * The getter throws IllegalArgumentException when typeName is not a CovidType constant name.
     */
    var type: CovidType
        get() = CovidType.valueOf(typeName)
        set(value) {
            typeName = value.name
        }

    /**
     * EventItem uses this to decide whether it has a valid or an active session.
     */
    val isOpenEnded: Boolean
        /**
         * To check if this object is open ended (has no end date)
         *
         * @return true if open ended else false
         */
        get() = endDate == null

    override fun getId(): String {
        return realmId
    }
}
