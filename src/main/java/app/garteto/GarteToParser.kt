/*
 * Downloads the GarteTo content response and mirrors its files, content items and topics into
 * Realm through three data handlers that share the Realm passed to the constructor. update()
 * drives the flow. It skips the work when the response ETag is unchanged and no forced update is
 * set. Otherwise it clears all confirmations, then saves files, content and topics. It then
 * deletes local copies of files that the files handler reports as unconfirmed, closes the handlers
 * and stores the ETag. Files are saved first because content and topics link to LocalFile rows by
 * their realmId.
 */
package app.garteto

import android.util.Log
import app.extensions.hasModifiedEtag
import app.extensions.storeEtag
import app.files.LocalFile
import app.files.LocalFileManager
import app.data.DataSource
import app.di3.StaticCdnUrl
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.TopicManager
import de.elmenex.messeapp.core.realm.garteto.GarteToViewItemKind
import de.elmenex.messeapp.core.realm.garteto.GarteToViewItemType
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.update.json.JsonS3SeriesOfTopicsWebservice
import de.elmenex.messeapp.core.update.json.GarteToContentJson
import de.elmenex.messeapp.core.update.json.GarteToContentWebserviceResponse
import de.elmenex.messeapp.core.update.json.GarteToFilesJson
import de.elmenex.messeapp.core.update.json.GarteToLocalizedJson
import de.elmenex.messeapp.core.update.json.GarteToTopicLocalizedJson
import de.elmenex.messeapp.core.update.json.GarteToTopicsJson
import util.Hashing
import io.realm.Realm
import java.io.File
import javax.inject.Inject
import topic.Topic
import topic.TopicConfigDataHandler
import topic.GarteToItem
import topic.GarteToViewItemDataHandler

/**
 * Injection happens in init, so the lateinit fields are set once the constructor returns.
 */
class GarteToParser(private val realm: Realm) {
    @Inject
    lateinit var appContext: TopicManager

    @Inject
    lateinit var jsonS3Webservice: JsonS3SeriesOfTopicsWebservice
    @Inject
    @field:StaticCdnUrl
    lateinit var backendUrl: String
    /**
     * All three handlers use the FLEX_NAVI data source and the same Realm instance as the
     * LocalFile lookups.
     */
    private val contentRealmConfig =
        GarteToViewItemDataHandler.builder()
            .setDataSource(DataSource.FLEX_NAVI)
            .setRealm(realm)
            .build()
    private val filesRealmConfig: LocalFileManager =
        LocalFileManager.builder()
            .setDataSource(DataSource.FLEX_NAVI)
            .setRealm(realm)
            .build()
    private val topicsRealmConfig = TopicConfigDataHandler.builder()
        .setDataSource(DataSource.FLEX_NAVI)
        .setRealm(realm)
        .build()

    init {
        AppGlobals.getDatabase().inject(this)
    }

    private fun closeRealms() {
        contentRealmConfig.close()
        filesRealmConfig.close()
        topicsRealmConfig.close()
    }

    /**
     * Returns the first LocalFile whose realmId matches, or null when no row matches.
     */
    private fun findFileByRealmId(realmId: String?): LocalFile? {
        val query = realm.where(LocalFile::class.java)

        return query.equalTo("realmId", realmId).findFirst()
    }

    /**
     * Maps each file returned by handleUnconfirmed to its caption under the files path. It keeps
     * only paths that resolve inside that directory and tries to delete them. Files that could not
     * be deleted are collected and logged as warnings, so one failure does not stop the rest.
     */
    private fun deleteStaleFiles() {
        contentRealmConfig.unconfirmed
        topicsRealmConfig.unconfirmed
        filesRealmConfig.handleUnconfirmed()
            .map { File(AppUtils.getFilesPath(), it.caption) }
            .filter { isInsideFilesPath(it) }
            .fold(mutableListOf<File>()) { acc, file ->
                if (!file.delete()) {
                    acc.add(file)
                }
                acc
            }.forEach {
                Log.w("GarteToParser", "${it.absolutePath} konnte nicht gelöscht werden.")
            }
    }

    /**
     * Both paths are canonicalized, so ".." segments and symlinks are resolved before comparing.
     * The trailing separator keeps a sibling with a shared prefix out. For example, base
     * "/x/files" gives prefix "/x/files/", so "/x/files2/a" is rejected.
     */
    private fun isInsideFilesPath(file: File): Boolean {
        val base = File(AppUtils.getFilesPath(), ".").canonicalFile
        val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
        return file.canonicalFile.path.startsWith(prefix)
    }

    /**
     * position is the item's index in the response list, and a missing type or kind becomes
     * UNKNOWN. Icon, image and localized file ids are resolved to LocalFile rows already written
     * by saveFiles. An id with no matching row leaves the link null.
     */
    private fun saveContent(list: ArrayList<GarteToContentJson>) {
        list.forEachIndexed { index, it ->
            GarteToItem().apply {
                position = index
                setType(it.type ?: GarteToViewItemType.UNKNOWN)
                setKind(it.kind ?: GarteToViewItemKind.UNKNOWN)
                kind = it.topic

                val i18Localized = selectLocalized(it.localized)
                title = i18Localized?.title
                href = i18Localized?.subTitle
                relation = i18Localized?.infotext
                if (it.icon != null) {
                    source = findFileByRealmId(it.icon)
                }
                if (it.image != null) {
                    target = findFileByRealmId(it.image)
                }
                if (i18Localized?.file != null) {
                    owner = findFileByRealmId(i18Localized.file)
                }

                // The name is derived from the listed field values, so the same input gives the
                // same name. Null values appear as "null" in the template.
                name = Hashing.hash("${it.type}${it.kind}${it.topic}${href}${kind}${title}${i18Localized?.file}")
                contentRealmConfig.saveOne(this)
            }
        }
    }

    /**
     * subtitle is formed by plain concatenation with no separator added. For example, base "a/"
     * and filename "b.png" give "a/b.png". Every file gets the generic binary content type.
     */
    private fun saveFiles(list: ArrayList<GarteToFilesJson>) {
        list.forEach {
            LocalFile().apply {
                key = it.id
                caption = it.filename
                timestamp = it.version
                subtitle = backendUrl + it.filename
                slug = "application/octet-stream"

                filesRealmConfig.registerOne(this)
            }
        }
    }

    /**
     * Order matters: content and topics look up LocalFile rows that saveFiles registers here.
     */
    private fun saveResponse(response: GarteToContentWebserviceResponse) {
        saveFiles(response.files)
        saveContent(response.content)
        saveTopics(response.topics)
    }

    /**
     * A missing accessible flag counts as not enabled. The keyvisual, app icon and localized file
     * are linked only when their ids are present.
     */
    private fun saveTopics(list: ArrayList<GarteToTopicsJson>) {
        list.forEach {
            Topic().apply {
                realmId = it.id
                setConfigType(it.type)
                createdAt = it.topicStart
                updatedAt = it.topicEnd
                it.keyvisual?.let { id -> child = findFileByRealmId(id) }
                it.appicon?.let { id -> parent = findFileByRealmId(id) }
                description = it.playStoreLink
                url = it.ciColor
                val i18topic = selectTopicLocalized(it.localized)
                if (i18topic?.file != null) {
                    link = findFileByRealmId(i18topic.file)
                }

                title = i18topic?.title
                owner = i18topic?.subtitle
                enabled = it.accessible ?: false
                topicsRealmConfig.saveOne(this)
            }
        }
    }

    /**
     * Must run before saveResponse, because deleteStaleFiles later works from the files handler's
     * unconfirmed entries.
     */
    private fun clearConfirmations() {
        contentRealmConfig.setAllConfirmed(false)
        filesRealmConfig.setAllConfirmed(false)
        topicsRealmConfig.setAllConfirmed(false)
    }

    /**
     * Returns true when the content is unchanged or was saved. It returns false for an empty body
     * or any Throwable, which is logged. The ETag is stored only on those true paths, so a failed
     * run does not mark the content as current.
     */
    fun update(): Boolean {
        return try {
            val response = jsonS3Webservice.garteToContent().execute()
            Log.i("GarteToParser", "garteToContent: ${response.raw().request.url}")

            // Skips only when the ETag is unchanged and no forced update is configured; either
            // condition alone leads to a full update.
            if (!response.raw().hasModifiedEtag() && !AppGlobals.getDatabase()
                    .getUpdateSettings()
                    .isForceUpdate()
            ) {
                Log.i("GarteToParser", "skip unmodified garteto content")
                response.raw().storeEtag()
                return true
            }

            val body = response.body()
            // A null body returns false before any stored data is touched.
            if (body == null) {
                false
            } else {
                clearConfirmations()
                saveResponse(body)
                deleteStaleFiles()
                closeRealms()
                response.raw().storeEtag()
                true
            }
        } catch (throwable: Throwable) {
            Log.e("GarteToParser", "failed", throwable)
            false
        }
    }

    /**
     * Looks up the entry for the current localized string key and falls back to the "default"
     * entry. A map with only "default" yields that entry, and a null map or no match yields null.
     */
    private fun selectLocalized(i18n: Map<String, GarteToLocalizedJson?>?): GarteToLocalizedJson? {
        return i18n?.let {
            (it[AppUtils.getLocalizedString()] ?: it["default"])
        }
    }

    /**
     * Uses the same locale-then-"default" lookup as selectLocalized, applied to topic texts.
     */
    private fun selectTopicLocalized(i18n: Map<String, GarteToTopicLocalizedJson?>?): GarteToTopicLocalizedJson? {
        return i18n?.let {
            (it[AppUtils.getLocalizedString()] ?: it["default"])
        }
    }

    companion object
}
