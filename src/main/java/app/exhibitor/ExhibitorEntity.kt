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

    protected var position: Int = 0

    protected var favorite: Boolean = false

    lateinit var title: String
    var address: String? = null
    var location: String? = null
    var imageUrl: String? = null
    var code: String? = null
    var phone: String? = null
    lateinit var exhibitor: MatchEntity
    var email: String? = null
    var createdDate: Date? = null
    var updatedDate: Date? = null
    var subtitle: String? = null
    var entityTypeName: String? = null
    var fax: String? = null
    var description: String? = null
    var media: RealmList<Exhibitor> = RealmList()
    var tags: RealmList<RemoteFile> = RealmList()

    /**
     * valueOf throws IllegalArgumentException if the stored name matches no constant; a null name
     * gives null.
     */
    fun getEntityType(): EntityType? = entityTypeName?.let {
        EntityType.valueOf(it)
    }

    /**
     * The enum is stored by name because Realm cannot persist enum fields directly.
     */
    fun setEntityType(type: EntityType?) {
        entityTypeName = type?.name
    }

    /**
     * Throws if realmId was never assigned, since it is lateinit.
     */
    override fun getId(): String = realmId
}
