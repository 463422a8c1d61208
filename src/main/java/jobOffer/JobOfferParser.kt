/*
 * Imports job offers from a JSON webservice into Realm. updateFromWebservice fetches the feed and
 * stops early on a 403 or an unchanged ETag. Otherwise it sets the state of every stored offer and
 * its linked records to false, rebuilds each offer from JSON with its exhibitor, categories, media
 * and persons, calls flushRealms and closes all eight helpers. Every helper works on the single
 * Realm passed to the constructor. Offers whose exhibitor is unknown are skipped entirely.
 */
package jobOffer

import android.util.Log
import app.category2.CategoryBinding
import app.category2.CategoryBindingManager
import app.category2.CategoryRepository
import app.category2.EntityType2
import app.content.RealmUtils
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.update.json.CategoryRefJson
import de.elmenex.messeapp.core.update.json.JobOfferJson
import de.elmenex.messeapp.core.update.json.JsonS3Webservice
import de.elmenex.messeapp.core.update.json.MediaJson
import de.elmenex.messeapp.core.update.json.PersonJson
import app.extensions.hasModifiedEtag
import app.extensions.storeEtag
import app.files.RemoteFile
import app.files.RemoteFileManager
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmResults
import app.joboffer2.JobOffer
import app.joboffer2.JobOfferRepository
import matchdata.ExhibitorStore
import matchdata.MatchEntity
import app.data.DataSource
import app.persons.PersonBinding
import app.persons.PersonBindingRepository
import app.persons.PersonFunctionRepository
import app.persons.PersonRepository
import java.net.HttpURLConnection
import java.util.Locale
import javax.inject.Inject

class JobOfferParser(realm: Realm) {
    /**
     * Set by the injection in init, so it is filled before any method can run.
     */
    @Inject
    lateinit var jsonS3Webservice: JsonS3Webservice
    /**
     * Five of the helpers carry the JOB_OFFER flag: the offer, category binding, person binding,
     * file and exhibitor helpers. The category, person and function lookups are built without it.
     */
    private val jobOfferPersistenceHelper: JobOfferRepository =
        JobOfferRepository.builder().setSourceFlag(DataSource.JOB_OFFER).setRealm(realm).build()
    private val exhibitorHelper: CategoryBindingManager =
        CategoryBindingManager.newBuilder().setDataSource(DataSource.JOB_OFFER).setRealm(realm)
            .build()
    private val personHelper: PersonBindingRepository =
        PersonBindingRepository.newBuilder().withRole(DataSource.JOB_OFFER).withRealm(realm)
            .build()
    private val mediaHelper: RemoteFileManager =
        RemoteFileManager.builder().setDataSource(DataSource.JOB_OFFER).setRealm(realm).build()
    private val categoryHelper: CategoryRepository =
        CategoryRepository.builder().withDefaultRealm(realm).build()
    private val personPersistence: PersonRepository =
        PersonRepository.newBuilder().withRealm(realm).build()
    private val personRealmHelper: PersonFunctionRepository =
        PersonFunctionRepository.newBuilder().withRealm(realm).build()
    private val exhibitorRealmHelper: ExhibitorStore =
        ExhibitorStore.builder().setDataSource(DataSource.JOB_OFFER).withDefaultRealm(realm).build()

    init {
        AppGlobals.getDatabase().inject(this)
    }

    /**
     * Builds the search string from the title. Each snippet from RealmUtils.extractSnippets is
     * lowercased with the English locale and followed by ';', so snippets "Senior" and "Dev" give
     * "senior;dev;".
     */
    private fun lowercaseCategoryNames(jobOffer: JobOffer) {
        val buff = StringBuilder()
        for (snippet in RealmUtils.extractSnippets(
            jobOffer.title
        )) {
            buff.append(snippet.lowercase(Locale.ENGLISH)).append(";")
        }
        jobOffer.lowerCaseSearchString = buff.toString()
    }

    private fun closeRealms() {
        jobOfferPersistenceHelper.close()
        categoryHelper.close()
        exhibitorHelper.close()
        personHelper.close()
        mediaHelper.close()
        personPersistence.close()
        personRealmHelper.close()
        exhibitorRealmHelper.close()
    }

    /**
     * Runs once after all offers are written. The return values of the four calls, covering
     * offers, category bindings, person bindings and media, are ignored.
     */
    private fun flushRealms() {
        jobOfferPersistenceHelper.getUnconfirmedOffers()
        exhibitorHelper.loadAllBindings()
        personHelper.getUnconfirmed()
        mediaHelper.handleUnconfirmed()
    }

    /**
     * Each reference is resolved to a category of type JOBOFFER; unknown ones are logged and
     * dropped. A missing direct flag counts as true. On null input an empty list still replaces
     * the offer's bindings and goes to saveBindings.
     */
    private fun persistCategories(jobOffer: JobOffer, categoriesJson: List<CategoryRefJson>?) {
        val bindings: RealmList<CategoryBinding> = RealmList<CategoryBinding>()

        if (categoriesJson != null) {
            for (json in categoriesJson) {
                val category = categoryHelper.findCategory(json.idRef) { c ->
                    c.typeValue == EntityType2.JOBOFFER
                }
                if (category == null) {
                    Log.w(
                        TAG, ("unknown category for jobOffer item '" + jobOffer.id + "', category: "
                                + json.idRef)
                    )
                    continue
                }

                val binding = CategoryBinding()
                binding.setCategory(category)
                binding.setEntityId(jobOffer.id)
                binding.setDirect(json.direct ?: true)
                bindings.add(binding)
            }
        }

        jobOffer.categoryBindings = bindings
        exhibitorHelper.saveBindings(bindings)
    }

    private fun persistJobOffers(jobOffersJson: List<JobOfferJson>) {
        // A fresh unmanaged JobOffer is built for each JSON item; nothing from an earlier stored
        // copy is read here.
        for (json in jobOffersJson) {
            var jobOffer = JobOffer()
            jobOffer.id = json.id
            jobOffer.title = json.title
            // The sort key comes from the title, so offers order by title.
            jobOffer.order = RealmUtils.toIndexKey(json.title)
            jobOffer.careerLevel = json.careerLevel
            jobOffer.homeOffice = json.homeOffice
            jobOffer.backgroundImageUrl = json.backgroundImageUrl
            jobOffer.descriptionLong = json.descriptionLong
            jobOffer.requirements = json.requirements
            jobOffer.start = json.start
            jobOffer.showFrom = json.showFrom
            jobOffer.showUntil = json.showUntil
            jobOffer.updated = json.updated
            jobOffer.descriptionShort = json.descriptionShort
            jobOffer.logoUrl = json.logoUrl
            jobOffer.location = json.location
            jobOffer.employment = json.employment

            // Without a known exhibitor nothing of this item is stored: no categories, media,
            // persons or offer.
            if (linkExhibitor(jobOffer, json.organizationId)) {
                persistCategories(jobOffer, json.cats)
                persistMedia(jobOffer, json.media)
                persistPersons(jobOffer, json.persons)
                // The !! throws if processOffer returns null. updateFromWebservice then catches
                // the exception and returns false, even though earlier offers in the list were
                // already processed.
                jobOffer = jobOfferPersistenceHelper.processOffer(jobOffer)!!
                // Works on the object returned by processOffer, not on the local one built above.
                lowercaseCategoryNames(jobOffer)
            }
        }
    }

    private fun persistMedia(jobOffer: JobOffer, mediaJson: List<MediaJson>?) {
        val files = RealmList<RemoteFile>()
        if (mediaJson != null) {
            for (json in mediaJson) {
                val mediaFile = RemoteFile()
                mediaFile.setUrl(json.url)
                mediaFile.etag = json.thumbnailUrl
                mediaFile.label = json.contentType ?: "image/*"
                files.add(mediaFile)
            }
        }
        jobOffer.media = files
        mediaHelper.registerFiles(files)
    }

    /**
     * A null exhibitorId is passed straight to findByRealmId. On a miss the offer's exhibitor
     * stays unset and false is returned.
     */
    private fun linkExhibitor(jobOffer: JobOffer, exhibitorId: String?): Boolean {
        val exhibitorUnit: MatchEntity? = exhibitorRealmHelper.findByRealmId(exhibitorId)

        if (exhibitorUnit == null) {
            Log.w(TAG, "unknown exhibitor for jobOffer" + jobOffer.id + ", exhibitor: " + exhibitorId)
            return false
        }

        jobOffer.exhibitor = exhibitorUnit
        return true
    }

    /**
     * Unknown persons are logged and skipped. The function lookup result is set without a check.
     */
    private fun persistPersons(jobOffer: JobOffer, personsJson: List<PersonJson>?) {
        val bindings: RealmList<PersonBinding> = RealmList<PersonBinding>()

        if (personsJson != null) {
            for (json in personsJson) {
                val binding = PersonBinding()

                val person = personPersistence.findByRealmId(json.idRef)
                if (person == null) {
                    Log.w(
                        TAG, ("unknown person for jobOffer item '" + jobOffer.id + "', person: "
                                + json.idRef)
                    )
                    continue
                }
                binding.setRole(person)

                val function = personRealmHelper.findByRealmId(json.functionIdRef)
                binding.setFunction(function)
                bindings.add(binding)
            }
        }

        jobOffer.personBindings = bindings
        personHelper.saveBindings(bindings)
    }

    /**
     * Calls each helper's state setter with false, first for every stored JobOffer and then for
     * all category bindings, person bindings and remote files linked from those offers. Null list
     * elements are filtered out before each call.
     */
    private fun deleteStaleItems() {
        val offerItems: RealmResults<JobOffer> =
            jobOfferPersistenceHelper.realm.where<JobOffer>(JobOffer::class.java).findAll()

        // mark all objects stale
        jobOfferPersistenceHelper.setOffersState(false, offerItems)

        // mark all related items stale as well
        val linkedUnits = ArrayList<CategoryBinding?>()
        // Bindings are read from the stored offers before the import replaces their lists.
        // Bindings of offers missing from the new feed are therefore included too.
        for (offer in offerItems) {
            linkedUnits.addAll(offer.categoryBindings)
        }
        exhibitorHelper.setConfirmedForBindings(false, linkedUnits.filterNotNull())

        val personBindings = ArrayList<PersonBinding?>()
        for (offer in offerItems) {
            personBindings.addAll(offer.personBindings)
        }
        personHelper.setConfirmedList(false, personBindings.filterNotNull())

        val fileObjects = ArrayList<RemoteFile?>()
        for (jobOffer in offerItems) {
            fileObjects.addAll(jobOffer.media)
        }
        mediaHelper.setConfirmedList(false, fileObjects.filterNotNull())
    }

    /**
     * Returns true on a successful import, on a 403 and on an unchanged ETag. Returns false on a
     * null body or any exception. The request runs synchronously on the calling thread.
     */
    fun updateFromWebservice(force: Boolean): Boolean {
        try {
            val call = jsonS3Webservice.jobOffers()
            val response = call.execute()

            val statusCode: Int = AppUtils.getStatusCodeOf(response.raw())
            val url = call.request().url.toString()
            // A 403 counts as success but changes nothing and stores no ETag.
            if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                Log.w(TAG, "webservice not available: $url")
                return true
            }

            // force bypasses the ETag check. The ETag is stored on both paths, on this one once the
            // import has succeeded.
            val etagModified = response.raw().hasModifiedEtag()
            if (!etagModified && !force) {
                Log.i(TAG, "skip unmodified webservice: $url")
                // store ETag of current request
                response.raw().storeEtag()
                return true
            }

            val payload = response.body()
            // Returns before anything is marked, so stored data and the ETag stay as they were.
            if (payload == null) {
                return false
            }

            // Order matters. Marking comes first so the import writes over the reset state, and
            // flushRealms runs only after both steps. Helpers are closed last, after their final
            // use.
            deleteStaleItems()
            persistJobOffers(payload.getJobOffer())
            flushRealms()
            closeRealms()
            // store ETag of current request, once its payload is applied
            response.raw().storeEtag()

            return true
        } catch (exc: Exception) {
            Log.e(TAG, "failed", exc)
            return false
        }
    }

    companion object {
        private const val TAG = "JobOfferParser"
    }
}
