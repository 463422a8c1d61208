/*
 * Imports the promotion feed from the JSON web service into Realm and links each promotion to its
 * exhibitor, stands and media. The constructor builds repository helpers on the given realm and
 * then injects jsonS3Webservice, which importPromotions needs. importPromotions is the entry
 * point. After the HTTP and ETag checks, it marks every stored promotion disabled and its media
 * unconfirmed, saves each incoming promotion and flushes the unconfirmed sets. It then closes the
 * promotion and media helpers.
 */
package app.promotion

import android.util.Log
import app.content.RealmUtils
import app.data.DataSource
import app.exhibitor.ExhibitorEntity
import app.exhibitor.PromotionRepository
import app.extensions.hasModifiedEtag
import app.extensions.storeEtag
import app.files.RemoteFile
import app.files.RemoteFileManager
import app.model2.Exhibitor
import app.model2.StandRepository
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.update.json.JsonS3Webservice
import de.elmenex.messeapp.core.update.json.MediaPromotionJson
import de.elmenex.messeapp.core.update.json.PromotionJson
import de.elmenex.messeapp.core.update.json.StandPromotionJson
import io.realm.Realm
import io.realm.RealmList
import java.net.HttpURLConnection
import java.util.Locale
import javax.inject.Inject
import matchdata.ExhibitorStore

/**
 * Updates/inserts promotion info from the server into the local database.
 */
class PromotionParser(realm: Realm) {

    private val promotionPersistenceHelper: PromotionRepository
    private val mediaPersistenceHelper: RemoteFileManager
    private val standPersistenceHelper: StandRepository
    private val exhibitorPersistenceHelper: ExhibitorStore

    /**
     * Set by AppGlobals.getDatabase().inject(this) at the end of init rather than by constructor
     * injection, so it is usable once construction completes.
     */
    @Inject
    lateinit var jsonS3Webservice: JsonS3Webservice

    init {
        // All helpers share the realm passed to the constructor; three of them are tagged with
        // DataSource.PROMOTION.
        promotionPersistenceHelper = PromotionRepository.builder()
                .setType(DataSource.PROMOTION)
                .withDefaultRealm(realm)
                .build()
        mediaPersistenceHelper = RemoteFileManager.builder()
                .setDataSource(DataSource.PROMOTION)
                .setRealm(realm)
                .build()
        standPersistenceHelper = StandRepository.builder().withDefaultRealm(realm).build()
        exhibitorPersistenceHelper = ExhibitorStore.builder()
                .setDataSource(DataSource.PROMOTION)
                .withDefaultRealm(realm)
                .build()
        AppGlobals.getDatabase().inject(this)
    }

    /**
     * Lowercases with Locale.ENGLISH so the terms don't depend on the device locale. Each snippet
     * ends with ";", so "Big", "Sale" gives "big;sale;", stored in the lowerCaseSearchString field.
     */
    private fun indexSearchTerms(realmObject: ExhibitorEntity) {
        // index search terms
        val searchTerms = StringBuilder()
        for (searchTerm in RealmUtils.extractSnippets(realmObject.title)) {
            searchTerms.append(searchTerm.lowercase(Locale.ENGLISH)).append(";")
        }
        realmObject.lowerCaseSearchString = searchTerms.toString()
    }

    /**
     * Called from the finally block in importPromotions, so it runs even when parsing throws.
     */
    private fun closePersistence() {
        promotionPersistenceHelper.close()
        mediaPersistenceHelper.close()
    }

    private fun flushPersistence() {
        // Hands the entries still unconfirmed after deleteStalePromotionItems and parsePromotions
        // to each helper, and must run before closePersistence.
        promotionPersistenceHelper.collectAllUnconfirmed()
        mediaPersistenceHelper.handleUnconfirmed()
    }

    private fun attachMedia(model: ExhibitorEntity, mediaPromotions: List<MediaPromotionJson>?) {
        // A null media list gives an empty list, so the promotion's media is always replaced,
        // never left as it was.
        val files: RealmList<RemoteFile> = RealmList()
        if (mediaPromotions != null) {
            for (media in mediaPromotions) {
                val file = RemoteFile()
                file.url = media.url.orEmpty()
                file.etag = media.thumbnailUrl
                // A missing content type falls back to the image wildcard, and a missing url
                // becomes an empty string.
                file.label = media.contentType ?: "image/*"
                files.add(file)
            }
        }
        model.media = files
        mediaPersistenceHelper.registerFiles(files)
    }

    private fun assignExhibitor(
        model: ExhibitorEntity,
        exhibitorId: String,
    ): Boolean {
        // Returns true only when the exhibitor id is found. On false, the caller skips the whole
        // promotion and saves nothing for it.
        val exhibitor = exhibitorPersistenceHelper.findByRealmId(exhibitorId)
        return if (exhibitor == null) {
            Log.w(TAG, "unknown exhibitor for promotion" + model.realmId + ", exhibitor: " + exhibitorId)
            false
        } else {
            model.exhibitor = exhibitor
            true
        }
    }

    private fun parsePromotions(promotions: List<PromotionJson>) {
        for (promotion in promotions) {
            // Exhibitor, stands and media are attached before save so that the saved object
            // carries them.
            val model = ExhibitorEntity()
            model.realmId = promotion.id
            model.title = promotion.title
            model.order = RealmUtils.toIndexKey(promotion.title)
            model.descriptionTitle = promotion.descriptionTitle
            model.descriptionLong = promotion.descriptionLong
            model.validStart = promotion.validStart
            model.validEnd = promotion.validEnd
            model.descriptionShort = promotion.descriptionShort
            model.logoUrl = promotion.logoUrl
            model.url = promotion.url
            model.promotedEntityTypeName = promotion.promotedEntityType
            model.promotedEntityId = promotion.promotedEntity
            // don't import promotions of unknown exhibitors
            if (!assignExhibitor(model, promotion.organizationId)) {
                continue
            }
            attachStands(model, promotion.stands)
            attachMedia(model, promotion.media)
            // Search terms are written on the object returned by save, so this must come
            // after persisting.
            val persistedModel = promotionPersistenceHelper.save(model)
            indexSearchTerms(persistedModel)
        }
    }

    private fun attachStands(
        model: ExhibitorEntity,
        stands: List<StandPromotionJson>?,
    ) {
        // Stand ids missing from the repository are logged and dropped, so three ids with one
        // unknown give two stands. The found stands are then saved in one batch.
        val relations: RealmList<Exhibitor> = RealmList()
        if (stands != null) {
            for (item in stands) {
                val stand = standPersistenceHelper.findByRealmId(item.id)
                if (stand == null) {
                    Log.w(TAG, "unknown stand for promotion" + model.realmId + ", stand: " + item.id)
                    continue
                }
                relations.add(stand)
            }
        }
        model.stands = relations
        standPersistenceHelper.saveStandsBatch(relations)
    }

    private fun deleteStalePromotionItems() {
        // get all stored promotion items
        val promotions = promotionPersistenceHelper.realm.where(ExhibitorEntity::class.java).findAll()
        // Disabling every stored promotion sets the baseline for this import, and flushPersistence
        // later acts on what is still unconfirmed.
        promotionPersistenceHelper.setEnabled(false, promotions)

        // unset media items explicitly
        val related = ArrayList<RemoteFile>()
        for (promotion in promotions) {
            related.addAll(promotion.media)
        }
        mediaPersistenceHelper.setConfirmedList(false, related.toList())
    }

    fun importPromotions(forceFetch: Boolean): Boolean {
        try {
            val call = jsonS3Webservice.promotions()
            // execute() blocks the calling thread for the request, so importPromotions must run
            // off the Android main thread.
            val response = call.execute()
            val statusCode = AppUtils.getStatusCodeOf(response.raw())
            val url = call.request().url.toString()
            // A 403 is treated as no promotions being offered; it returns true and leaves the
            // database unchanged.
            if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                Log.w(TAG, "webservice not available: $url")
                return true
            }
            // With forceFetch false, an unmodified ETag skips the import; with forceFetch true,
            // the import runs even when nothing changed.
            if (!response.raw().hasModifiedEtag() && !forceFetch) {
                Log.i(TAG, "skip unmodified webservice: $url")
                response.raw().storeEtag()
                return true
            }
            // A null body returns false before any stored data is changed and before the helpers
            // are closed.
            val body = response.body() ?: return false
            try {
                deleteStalePromotionItems()
                parsePromotions(body.promotion)
                flushPersistence()
            } finally {
                closePersistence()
            }
            // The new ETag is recorded only after the import finishes without throwing.
            response.raw().storeEtag()
        } catch (e: Exception) {
            Log.e(TAG, "failed", e)
            return false
        }
        return true
    }

    companion object {
        private val TAG = "PromotionParser"
    }
}
