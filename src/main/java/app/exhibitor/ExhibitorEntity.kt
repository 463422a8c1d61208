package app.exhibitor

import app.model2.Exhibitor
import app.data.Identifiable
import de.elmenex.messeapp.core.business.domain.model.EntityType
import entity.Entity
import app.files.RemoteFile
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import matchdata.MatchEntity
import java.util.Date

open class ExhibitorEntity : RealmObject(), Identifiable, Entity {
    @PrimaryKey
    lateinit var realmId: String

    /** data source bitmask, see DataSource.getBitmask() and DataSource.parseBitmask() */
    var dataSources: Int = 0

    /** true as soon as this promotion has got data from a source */
    var confirmed: Boolean = false

    lateinit var title: String
    var descriptionTitle: String? = null
    var descriptionShort: String? = null
    var descriptionLong: String? = null
    var logoUrl: String? = null
    var backgroundImageUrl: String? = null
    lateinit var exhibitor: MatchEntity
    var order: String? = null
    var validStart: Date? = null
    var validEnd: Date? = null
    var url: String? = null
    var promotedEntityTypeName: String? = null
    var promotedEntityId: String? = null
    var lowerCaseSearchString: String? = null
    var stands: RealmList<Exhibitor> = RealmList()
    var media: RealmList<RemoteFile> = RealmList()

    /**
     * The type of the promoted entity. valueOf throws IllegalArgumentException if the stored name
     * matches no constant; a null name gives null. The enum is stored by name because Realm cannot
     * persist enum fields directly.
     */
    var promotedEntityType: EntityType?
        get() = promotedEntityTypeName?.let { EntityType.valueOf(it) }
        set(type) {
            promotedEntityTypeName = type?.name
        }

    /**
     * Throws if realmId was never assigned, since it is lateinit.
     */
    override fun getId(): String = realmId
}
