/*
 * Stores ExhibitorEntity objects in a table whose schema class is named Promotion. The table has
 * 19 columns: a realmId primary key, scalar string, integer, boolean and date columns, one link to
 * an Exhibitor object, and two link lists to Stand and RemoteFile objects. Static methods write
 * objects into the table in three ways: through OsObjectBuilder (copyOrUpdate, copy and update),
 * straight through native table calls without building proxies (insert, insertOrUpdate and their
 * list forms), or back out into plain objects (createDetachedCopy). Nested objects are handed to
 * ExhibitorRealmProxy, StandRealmProxy and RemoteFileRealmProxy, and one identity map passed
 * through every call lets each source object resolve to a single row and lets cycles end. Both
 * places here that create a proxy first fill a thread-local object context, which
 * realm$injectObjectContext reads before the accessors use its column keys on the row.
 */
package io.realm;

import matchdata.MatchEntity;
import app.files.RemoteFile;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import app.exhibitor.ExhibitorEntity;
import app.model2.Exhibitor;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Managed proxy for one row of the Promotion table. It holds no field values of its own: every
 * accessor goes through proxyState to the row, using the column keys in columnInfo. Accessor names
 * do not match column names, so the column each getter or setter touches is given at that method.
 */
public class PromotionRealmProxy extends ExhibitorEntity implements RealmObjectProxy {

    /**
     * Column keys of the Promotion table, one per persisted property. They are looked up by name
     * when the schema is opened, so the accessors and the static writers never depend on fixed
     * column positions.
     */
    static final class PromotionColumnInfo extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long titleIndex;
        long descriptionTitleIndex;
        long descriptionShortIndex;
        long descriptionLongIndex;
        long logoUrlIndex;
        long backgroundImageUrlIndex;
        long exhibitorIndex;
        long orderIndex;
        long validStartIndex;
        long validEndIndex;
        long urlIndex;
        long promotedEntityTypeNameIndex;
        long promotedEntityIdIndex;
        long lowerCaseSearchStringIndex;
        long standsIndex;
        long mediaIndex;

        /**
         * Resolves each of the 19 properties in the Promotion object schema. super(19) sizes the
         * holder for exactly these columns, so adding a column means raising that count, adding a
         * field and a lookup here, and adding a line to copy.
         */
        PromotionColumnInfo(OsSchemaInfo schemaInfo) {
            super(19);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Promotion");
            // The Java field name and the internal column name are identical for every property.
            // The returned value is the column key that every read and write in this class passes
            // to the row or the table.
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.descriptionTitleIndex = addColumnDetails("descriptionTitle", "descriptionTitle", objectSchemaInfo);
            this.descriptionShortIndex = addColumnDetails("descriptionShort", "descriptionShort", objectSchemaInfo);
            this.descriptionLongIndex = addColumnDetails("descriptionLong", "descriptionLong", objectSchemaInfo);
            this.logoUrlIndex = addColumnDetails("logoUrl", "logoUrl", objectSchemaInfo);
            this.backgroundImageUrlIndex = addColumnDetails("backgroundImageUrl", "backgroundImageUrl", objectSchemaInfo);
            this.exhibitorIndex = addColumnDetails("exhibitor", "exhibitor", objectSchemaInfo);
            this.orderIndex = addColumnDetails("order", "order", objectSchemaInfo);
            this.validStartIndex = addColumnDetails("validStart", "validStart", objectSchemaInfo);
            this.validEndIndex = addColumnDetails("validEnd", "validEnd", objectSchemaInfo);
            this.urlIndex = addColumnDetails("url", "url", objectSchemaInfo);
            this.promotedEntityTypeNameIndex = addColumnDetails("promotedEntityTypeName", "promotedEntityTypeName", objectSchemaInfo);
            this.promotedEntityIdIndex = addColumnDetails("promotedEntityId", "promotedEntityId", objectSchemaInfo);
            this.lowerCaseSearchStringIndex = addColumnDetails("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            this.standsIndex = addColumnDetails("stands", "stands", objectSchemaInfo);
            this.mediaIndex = addColumnDetails("media", "media", objectSchemaInfo);
        }

        /**
         * Copies every column key from one holder to another of the same class, so that a holder
         * can take new keys in place. A field left out of this list would keep its old key after
         * such a copy, and its accessor would read the wrong column.
         */
        @Override
        protected final void copy(ColumnInfo rawSource, ColumnInfo rawTarget) {
            PromotionColumnInfo source = (PromotionColumnInfo) rawSource;
            PromotionColumnInfo target = (PromotionColumnInfo) rawTarget;
            target.realmIdIndex = source.realmIdIndex;
            target.dataSourcesIndex = source.dataSourcesIndex;
            target.confirmedIndex = source.confirmedIndex;
            target.titleIndex = source.titleIndex;
            target.descriptionTitleIndex = source.descriptionTitleIndex;
            target.descriptionShortIndex = source.descriptionShortIndex;
            target.descriptionLongIndex = source.descriptionLongIndex;
            target.logoUrlIndex = source.logoUrlIndex;
            target.backgroundImageUrlIndex = source.backgroundImageUrlIndex;
            target.exhibitorIndex = source.exhibitorIndex;
            target.orderIndex = source.orderIndex;
            target.validStartIndex = source.validStartIndex;
            target.validEndIndex = source.validEndIndex;
            target.urlIndex = source.urlIndex;
            target.promotedEntityTypeNameIndex = source.promotedEntityTypeNameIndex;
            target.promotedEntityIdIndex = source.promotedEntityIdIndex;
            target.lowerCaseSearchStringIndex = source.lowerCaseSearchStringIndex;
            target.standsIndex = source.standsIndex;
            target.mediaIndex = source.mediaIndex;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column keys for this proxy's table, taken from the object context in
     * realm$injectObjectContext.
     */
    private PromotionColumnInfo columnInfo;
    /**
     * Binds the proxy to its Realm and row. It stays null until realm$injectObjectContext runs,
     * and every accessor needs it to be set.
     */
    private ProxyState<ExhibitorEntity> proxyState;
    /**
     * Live list over the stands column, built on the first getItems call and reused by later calls
     * on this proxy.
     */
    private RealmList<Exhibitor> standsCache;
    /**
     * Live list over the media column, built and cached the same way by getRelated.
     */
    private RealmList<RemoteFile> mediaCache;


    /**
     * The body dereferences proxyState, which only realm$injectObjectContext assigns. That call
     * must therefore run during construction, while the thread-local context holds this proxy's
     * Realm and row. After setConstructionFinished, the setters stop taking their
     * under-construction branch.
     */
    PromotionRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Creates a new row from an object that is not yet in this Realm and returns the row's proxy.
     * The scalar columns, including the primary key from getKey, go into the row in one builder
     * call. The owner link and both lists are filled afterwards through the new proxy. The update
     * flag has no effect on this row, but it is passed on to nested copyOrUpdate calls, so
     * children may still be merged with rows that already exist.
     */
    public static ExhibitorEntity copy(Realm realm, PromotionColumnInfo promotionColumnInfo, ExhibitorEntity exhibitorEntity, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // An object already copied earlier in the same operation is returned as is, so every
        // reference to one source object maps to one row.
        RealmObjectProxy realmObjectProxy = map.get(exhibitorEntity);
        if (realmObjectProxy != null) {
            return (ExhibitorEntity) realmObjectProxy;
        }
        // The builder writes only the columns added to it. The exhibitor link and the two lists
        // are therefore not part of creating the row.
        Table table = realm.getTable(ExhibitorEntity.class);
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, set);
        // Each column is filled by the getter that reads that column on a proxy: getUrl goes to
        // descriptionTitle, getAuthor to logoUrl, getSubtitle to backgroundImageUrl, getTitle to
        // order, getCode to url, getColor to promotedEntityTypeName, getSummary to
        // promotedEntityId and getLabel to lowerCaseSearchString.
        osObjectBuilder.addString(promotionColumnInfo.realmIdIndex, exhibitorEntity.getKey());
        // getCount is boxed as an Integer here, and a proxy's getCount reads the stored value back
        // through an int cast.
        osObjectBuilder.addInteger(promotionColumnInfo.dataSourcesIndex, Integer.valueOf(exhibitorEntity.getCount()));
        osObjectBuilder.addBoolean(promotionColumnInfo.confirmedIndex, Boolean.valueOf(exhibitorEntity.isActive()));
        osObjectBuilder.addString(promotionColumnInfo.titleIndex, exhibitorEntity.getName());
        osObjectBuilder.addString(promotionColumnInfo.descriptionTitleIndex, exhibitorEntity.getUrl());
        osObjectBuilder.addString(promotionColumnInfo.descriptionShortIndex, exhibitorEntity.getDescription());
        osObjectBuilder.addString(promotionColumnInfo.descriptionLongIndex, exhibitorEntity.getNote());
        osObjectBuilder.addString(promotionColumnInfo.logoUrlIndex, exhibitorEntity.getAuthor());
        osObjectBuilder.addString(promotionColumnInfo.backgroundImageUrlIndex, exhibitorEntity.getSubtitle());
        osObjectBuilder.addString(promotionColumnInfo.orderIndex, exhibitorEntity.getTitle());
        osObjectBuilder.addDate(promotionColumnInfo.validStartIndex, exhibitorEntity.getCreatedAt());
        osObjectBuilder.addDate(promotionColumnInfo.validEndIndex, exhibitorEntity.getUpdatedAt());
        osObjectBuilder.addString(promotionColumnInfo.urlIndex, exhibitorEntity.getCode());
        osObjectBuilder.addString(promotionColumnInfo.promotedEntityTypeNameIndex, exhibitorEntity.getColor());
        osObjectBuilder.addString(promotionColumnInfo.promotedEntityIdIndex, exhibitorEntity.getSummary());
        osObjectBuilder.addString(promotionColumnInfo.lowerCaseSearchStringIndex, exhibitorEntity.getLabel());
        // The new object is put in the map before any link is followed. A nested object that
        // points back at this one then finds it in the map instead of copying it a second time.
        PromotionRealmProxy createProxyFromRow = createProxyFromRow(realm, osObjectBuilder.createNewObject());
        map.put(exhibitorEntity, createProxyFromRow);
        // Three owner cases. A null owner clears the link. An owner already copied in this pass
        // reuses its proxy. Any other owner is copied or merged through ExhibitorRealmProxy with
        // the same update flag, map and import flags.
        MatchEntity owner = exhibitorEntity.getOwner();
        if (owner == null) {
            createProxyFromRow.setOwner(null);
        } else {
            // The map holds proxies, and the cast assumes the proxy stored for a MatchEntity
            // source is itself a MatchEntity.
            MatchEntity matchEntity = (MatchEntity) map.get(owner);
            if (matchEntity != null) {
                createProxyFromRow.setOwner(matchEntity);
            } else {
                // The column info for the owner comes from the schema entry for MatchEntity and is
                // cast to ExhibitorColumnInfo, so that entry must belong to ExhibitorRealmProxy.
                createProxyFromRow.setOwner(ExhibitorRealmProxy.copyOrUpdate(realm, (ExhibitorRealmProxy.ExhibitorColumnInfo) realm.getSchema().getColumnInfo(MatchEntity.class), owner, update, map, set));
            }
        }
        // A null source list leaves the new row's stands list untouched. Otherwise the managed
        // list is cleared and refilled in source order, so the stored order matches the source
        // exactly.
        RealmList<Exhibitor> stands = exhibitorEntity.getItems();
        if (stands != null) {
            RealmList<Exhibitor> managedStands = createProxyFromRow.getItems();
            managedStands.clear();
            for (int i = 0; i < stands.size(); i++) {
                Exhibitor exhibitor = stands.get(i);
                // If the map already holds a proxy for the element, that proxy is added directly.
                // Otherwise StandRealmProxy.copyOrUpdate produces one, sharing this map and these
                // flags.
                Exhibitor cachedExhibitor = (Exhibitor) map.get(exhibitor);
                if (cachedExhibitor != null) {
                    managedStands.add(cachedExhibitor);
                } else {
                    managedStands.add(StandRealmProxy.copyOrUpdate(realm, (StandRealmProxy.StandColumnInfo) realm.getSchema().getColumnInfo(Exhibitor.class), exhibitor, update, map, set));
                }
            }
        }
        // The media list follows the same steps, with RemoteFile elements and
        // RemoteFileRealmProxy.
        RealmList<RemoteFile> media = exhibitorEntity.getRelated();
        if (media != null) {
            RealmList<RemoteFile> managedMedia = createProxyFromRow.getRelated();
            managedMedia.clear();
            for (int i = 0; i < media.size(); i++) {
                RemoteFile remoteFile = media.get(i);
                RemoteFile cachedRemoteFile = (RemoteFile) map.get(remoteFile);
                if (cachedRemoteFile != null) {
                    managedMedia.add(cachedRemoteFile);
                } else {
                    managedMedia.add(RemoteFileRealmProxy.copyOrUpdate(realm, (RemoteFileRealmProxy.RemoteFileColumnInfo) realm.getSchema().getColumnInfo(RemoteFile.class), remoteFile, update, map, set));
                }
            }
        }
        return createProxyFromRow;
    }

    /**
     * Entry point for bringing an object graph into this Realm. A live managed object that already
     * belongs to a Realm with the same path is returned unchanged, and one owned by another thread
     * is rejected. With update set, the primary key decides the path: a matching row is
     * overwritten through update, and no match leads to copy. Without update, copy runs whenever
     * the map has no entry for the object.
     */
    public static ExhibitorEntity copyOrUpdate(Realm realm, PromotionColumnInfo promotionColumnInfo, ExhibitorEntity exhibitorEntity, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // Frozen objects fail this test and skip the same-Realm shortcut, so they are handled like
        // plain sources and read through their getters.
        if (exhibitorEntity instanceof RealmObjectProxy && !RealmObject.isFrozen(exhibitorEntity)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) exhibitorEntity;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // Thread ids are compared before paths, so an object from another thread is
                // rejected with IllegalArgumentException even when it lives in the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (otherRealm.getPath().equals(realm.getPath())) {
                    return exhibitorEntity;
                }
            }
        }
        // The thread-local context is fetched up front but is filled only if an existing row is
        // found.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        RealmObjectProxy cachedProxy = map.get(exhibitorEntity);
        if (cachedProxy != null) {
            return (ExhibitorEntity) cachedProxy;
        }
        PromotionRealmProxy promotionRealmProxy = null;
        // canUpdate ends up true only when update was requested and a row with the same key
        // exists. A missing row sends the call to copy.
        boolean canUpdate;
        if (update) {
            Table table = realm.getTable(ExhibitorEntity.class);
            // Looks the row up by the realmId primary key; -1 means no row has that key.
            long objectKey = table.findFirstString(promotionColumnInfo.realmIdIndex, exhibitorEntity.getKey());
            if (objectKey == -1) {
                canUpdate = false;
            } else {
                try {
                    // The context must hold the Realm, the found row and the column keys before
                    // the proxy is constructed, because realm$injectObjectContext reads them
                    // during construction. The finally block clears the context even if
                    // construction throws, so the next proxy built on this thread does not pick up
                    // this row.
                    context.set(realm, table.getUncheckedRow(objectKey), promotionColumnInfo, false, Collections.emptyList());
                    promotionRealmProxy = new PromotionRealmProxy();
                    // Mapping the source to the existing proxy before update runs lets nested
                    // objects that link back to it resolve to this same row.
                    map.put(exhibitorEntity, promotionRealmProxy);
                } finally {
                    context.clear();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }
        if (canUpdate) {
            return update(realm, promotionColumnInfo, promotionRealmProxy, exhibitorEntity, map, set);
        }
        // Reached when update is false, when no row matched the key, or when the object came from
        // another Realm file.
        return copy(realm, promotionColumnInfo, exhibitorEntity, update, map, set);
    }

    /**
     * Builds a plain ExhibitorEntity from a managed one, following links down to maxDepth levels.
     * It returns null when the input is null or when currentDepth is already beyond maxDepth. Each
     * value is passed to the setter whose proxy counterpart writes the column that the getter
     * reads. For example, getUrl pairs with setSubtitle for descriptionTitle, getNote with
     * setDisplayName, getCode with setNote, getColor with setCode, and getLabel with setUrl.
     */
    public static ExhibitorEntity createDetachedCopy(ExhibitorEntity exhibitorEntity, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        ExhibitorEntity unmanagedCopy;
        if (currentDepth > maxDepth || exhibitorEntity == null) {
            return null;
        }
        // The map remembers each source's copy together with the shallowest depth at which it was
        // filled. An unseen source gets a fresh copy. One already filled at this depth or
        // shallower is returned as is. One filled only at a deeper level is refilled in place, so
        // it gains the levels it missed. Example with maxDepth 2: an object reached first at depth
        // 2 gets null lists; reached again at depth 1, it is refilled and its lists get children
        // at depth 2.
        RealmObjectProxy.CacheData<RealmModel> cacheData = map.get(exhibitorEntity);
        if (cacheData == null) {
            unmanagedCopy = new ExhibitorEntity();
            map.put(exhibitorEntity, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedCopy));
        } else if (currentDepth >= cacheData.minDepth) {
            return (ExhibitorEntity) cacheData.object;
        } else {
            unmanagedCopy = (ExhibitorEntity) cacheData.object;
            cacheData.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) exhibitorEntity).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.setKey(exhibitorEntity.getKey());
        unmanagedCopy.setCount(exhibitorEntity.getCount());
        unmanagedCopy.setActive(exhibitorEntity.isActive());
        unmanagedCopy.setName(exhibitorEntity.getName());
        unmanagedCopy.setSubtitle(exhibitorEntity.getUrl());
        unmanagedCopy.setDescription(exhibitorEntity.getDescription());
        unmanagedCopy.setDisplayName(exhibitorEntity.getNote());
        unmanagedCopy.setAuthor(exhibitorEntity.getAuthor());
        unmanagedCopy.setColor(exhibitorEntity.getSubtitle());
        // The owner is detached one level deeper through ExhibitorRealmProxy, using the same map,
        // so an owner reached twice shares one copy.
        unmanagedCopy.setOwner(ExhibitorRealmProxy.createDetachedCopy(exhibitorEntity.getOwner(), currentDepth + 1, maxDepth, map));
        unmanagedCopy.setTitle(exhibitorEntity.getTitle());
        unmanagedCopy.setCreatedAt(exhibitorEntity.getCreatedAt());
        unmanagedCopy.setUpdatedAt(exhibitorEntity.getUpdatedAt());
        unmanagedCopy.setNote(exhibitorEntity.getCode());
        unmanagedCopy.setCode(exhibitorEntity.getColor());
        unmanagedCopy.setSummary(exhibitorEntity.getSummary());
        unmanagedCopy.setUrl(exhibitorEntity.getLabel());
        // At the depth limit both lists are set to null rather than to an empty list. Below the
        // limit, a new list is filled with copies made one level deeper.
        if (currentDepth == maxDepth) {
            unmanagedCopy.setMedia(null);
        } else {
            // When the source is a proxy of this class, getItems never returns null because it
            // builds a list over the row, so size() can be read directly.
            RealmList<Exhibitor> items = exhibitorEntity.getItems();
            RealmList<Exhibitor> realmList = new RealmList<>();
            // The list is attached before it is filled, so the copy already holds it if a child's
            // copy leads back to this object through the map.
            unmanagedCopy.setMedia(realmList);
            int size = items.size();
            for (int i = 0; i < size; i++) {
                realmList.add(StandRealmProxy.createDetachedCopy(items.get(i), currentDepth + 1, maxDepth, map));
            }
        }
        if (currentDepth == maxDepth) {
            unmanagedCopy.setTags(null);
        } else {
            RealmList<RemoteFile> related = exhibitorEntity.getRelated();
            RealmList<RemoteFile> relatedCopy = new RealmList<>();
            unmanagedCopy.setTags(relatedCopy);
            int size = related.size();
            for (int i = 0; i < size; i++) {
                relatedCopy.add(RemoteFileRealmProxy.createDetachedCopy(related.get(i), currentDepth + 1, maxDepth, map));
            }
        }
        return unmanagedCopy;
    }

    /**
     * Declares the layout this class expects: schema class Promotion, 19 persisted properties and
     * no computed ones. For each scalar the three flags are primary key, indexed and required.
     * realmId is the primary key, and realmId, dataSources, confirmed and title are required,
     * which is why setName refuses null while the other string setters store it.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Promotion", false, 19, 0);

        builder.addPersistedProperty("", "realmId", RealmFieldType.STRING, true, false, true);
        // dataSources and confirmed are required primitives, so their getters return int and
        // boolean values without any null test.
        builder.addPersistedProperty("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "title", RealmFieldType.STRING, false, false, true);
        // From here on every scalar column is optional, so the matching setters accept null and
        // the date getters test for null first.
        builder.addPersistedProperty("", "descriptionTitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "descriptionShort", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "descriptionLong", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "logoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "backgroundImageUrl", RealmFieldType.STRING, false, false, false);
        // exhibitor links to a single object of schema class Exhibitor. The stands and media
        // properties below are lists of Stand and RemoteFile objects.
        builder.addPersistedLinkProperty("", "exhibitor", RealmFieldType.OBJECT, "Exhibitor");
        builder.addPersistedProperty("", "order", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "validStart", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "validEnd", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "promotedEntityTypeName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "promotedEntityId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("", "stands", RealmFieldType.LIST, "Stand");
        builder.addPersistedLinkProperty("", "media", RealmFieldType.LIST, "RemoteFile");

        return builder.build();
    }

    /**
     * Writes one object straight into the table through native calls, without creating proxies,
     * and returns its object key. A live managed object already in this Realm's file is not
     * written again; its existing key is returned. Otherwise a row is created with the primary
     * key, and a key that already exists makes the call throw, so insert never overwrites a row.
     * Nested objects are inserted through the other proxies unless the map already has their key.
     */
    public static long insert(Realm realm, ExhibitorEntity exhibitorEntity, Map<RealmModel, Long> map) {
        if ((exhibitorEntity instanceof RealmObjectProxy) && !RealmObject.isFrozen(exhibitorEntity) && ((RealmObjectProxy) exhibitorEntity).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) exhibitorEntity).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) exhibitorEntity).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(ExhibitorEntity.class);
        long nativePtr = table.getNativePtr();
        PromotionColumnInfo promotionColumnInfo = (PromotionColumnInfo) realm.getSchema().getColumnInfo(ExhibitorEntity.class);
        long primaryKeyColumn = promotionColumnInfo.realmIdIndex;
        String key = exhibitorEntity.getKey();
        // A null key skips the lookup and goes straight to creating a row with a null primary key.
        long nativeFindFirstString = key != null ? Table.nativeFindFirstString(nativePtr, primaryKeyColumn, key) : -1;
        if (nativeFindFirstString == -1) {
            nativeFindFirstString = OsObject.createRowWithPrimaryKey(table, primaryKeyColumn, key);
        } else {
            // A duplicate key ends the call with an exception before any other column of the
            // object is written.
            Table.throwDuplicatePrimaryKeyException(key);
        }
        long objectKey = nativeFindFirstString;
        // The key is recorded before any link is written, so a nested object pointing back here
        // reuses this row instead of inserting a second one.
        map.put(exhibitorEntity, Long.valueOf(objectKey));
        // Count and active flag are always written. The string and date columns below are written
        // only when non-null, and otherwise keep the value the new row was created with.
        Table.nativeSetLong(nativePtr, promotionColumnInfo.dataSourcesIndex, objectKey, (long) exhibitorEntity.getCount(), false);
        Table.nativeSetBoolean(nativePtr, promotionColumnInfo.confirmedIndex, objectKey, exhibitorEntity.isActive(), false);
        String name = exhibitorEntity.getName();
        if (name != null) {
            Table.nativeSetString(nativePtr, promotionColumnInfo.titleIndex, objectKey, name, false);
        }
        String url = exhibitorEntity.getUrl();
        if (url != null) {
            Table.nativeSetString(nativePtr, promotionColumnInfo.descriptionTitleIndex, objectKey, url, false);
        }
        String description = exhibitorEntity.getDescription();
        if (description != null) {
            Table.nativeSetString(nativePtr, promotionColumnInfo.descriptionShortIndex, objectKey, description, false);
        }
        String note = exhibitorEntity.getNote();
        if (note != null) {
            Table.nativeSetString(nativePtr, promotionColumnInfo.descriptionLongIndex, objectKey, note, false);
        }
        String author = exhibitorEntity.getAuthor();
        if (author != null) {
            Table.nativeSetString(nativePtr, promotionColumnInfo.logoUrlIndex, objectKey, author, false);
        }
        String subtitle = exhibitorEntity.getSubtitle();
        if (subtitle != null) {
            Table.nativeSetString(nativePtr, promotionColumnInfo.backgroundImageUrlIndex, objectKey, subtitle, false);
        }
        MatchEntity owner = exhibitorEntity.getOwner();
        if (owner != null) {
            Long ownerKey = map.get(owner);
            if (ownerKey == null) {
                // An owner not yet in the map is inserted through ExhibitorRealmProxy.insert,
                // which receives the same map.
                ownerKey = Long.valueOf(ExhibitorRealmProxy.insert(realm, owner, map));
            }
            Table.nativeSetLink(nativePtr, promotionColumnInfo.exhibitorIndex, objectKey, ownerKey.longValue(), false);
        }
        String title = exhibitorEntity.getTitle();
        if (title != null) {
            Table.nativeSetString(nativePtr, promotionColumnInfo.orderIndex, objectKey, title, false);
        }
        Date createdAt = exhibitorEntity.getCreatedAt();
        if (createdAt != null) {
            // Dates are stored as the milliseconds value from getTime.
            Table.nativeSetTimestamp(nativePtr, promotionColumnInfo.validStartIndex, objectKey, createdAt.getTime(), false);
        }
        Date updatedAt = exhibitorEntity.getUpdatedAt();
        if (updatedAt != null) {
            Table.nativeSetTimestamp(nativePtr, promotionColumnInfo.validEndIndex, objectKey, updatedAt.getTime(), false);
        }
        String code = exhibitorEntity.getCode();
        if (code != null) {
            Table.nativeSetString(nativePtr, promotionColumnInfo.urlIndex, objectKey, code, false);
        }
        String color = exhibitorEntity.getColor();
        if (color != null) {
            Table.nativeSetString(nativePtr, promotionColumnInfo.promotedEntityTypeNameIndex, objectKey, color, false);
        }
        String summary = exhibitorEntity.getSummary();
        if (summary != null) {
            Table.nativeSetString(nativePtr, promotionColumnInfo.promotedEntityIdIndex, objectKey, summary, false);
        }
        String label = exhibitorEntity.getLabel();
        if (label != null) {
            Table.nativeSetString(nativePtr, promotionColumnInfo.lowerCaseSearchStringIndex, objectKey, label, false);
        }
        // A new row's lists start empty, so elements are only appended. Each element's key comes
        // either from the map or from inserting it through StandRealmProxy.insertRow.
        RealmList<Exhibitor> stands = exhibitorEntity.getItems();
        if (stands != null) {
            OsList osList = new OsList(table.getUncheckedRow(objectKey), promotionColumnInfo.standsIndex);
            Iterator<Exhibitor> standsIterator = stands.iterator();
            while (standsIterator.hasNext()) {
                Exhibitor next = standsIterator.next();
                Long standKey = map.get(next);
                if (standKey == null) {
                    standKey = Long.valueOf(StandRealmProxy.insertRow(realm, next, map));
                }
                osList.addRow(standKey.longValue());
            }
        }
        // The media list is filled the same way, with keys from RemoteFileRealmProxy.insertObject.
        RealmList<RemoteFile> media = exhibitorEntity.getRelated();
        if (media != null) {
            OsList mediaOsList = new OsList(table.getUncheckedRow(objectKey), promotionColumnInfo.mediaIndex);
            Iterator<RemoteFile> mediaIterator = media.iterator();
            while (mediaIterator.hasNext()) {
                RemoteFile remoteFile = mediaIterator.next();
                Long mediaKey = map.get(remoteFile);
                if (mediaKey == null) {
                    mediaKey = Long.valueOf(RemoteFileRealmProxy.insertObject(realm, remoteFile, map));
                }
                mediaOsList.addRow(mediaKey.longValue());
            }
        }
        return objectKey;
    }

    /**
     * Runs the insert steps for every object the iterator yields, looking up the table, native
     * pointer and column keys once for the whole batch. Objects already in the map are skipped, so
     * an object that appears twice, or that was already written as a nested link, is inserted only
     * once.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> map) {
        Table table = realm.getTable(ExhibitorEntity.class);
        long nativePtr = table.getNativePtr();
        PromotionColumnInfo promotionColumnInfo = (PromotionColumnInfo) realm.getSchema().getColumnInfo(ExhibitorEntity.class);
        long primaryKeyColumn = promotionColumnInfo.realmIdIndex;
        while (iterator.hasNext()) {
            // Every element must be an ExhibitorEntity; the cast throws ClassCastException for
            // anything else.
            ExhibitorEntity exhibitorEntity = (ExhibitorEntity) iterator.next();
            if (!map.containsKey(exhibitorEntity)) {
                // Same-file check as in insert. The row already exists, so only its key is
                // recorded, letting later links in the batch point at it.
                if ((exhibitorEntity instanceof RealmObjectProxy) && !RealmObject.isFrozen(exhibitorEntity) && ((RealmObjectProxy) exhibitorEntity).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) exhibitorEntity).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    map.put(exhibitorEntity, Long.valueOf(((RealmObjectProxy) exhibitorEntity).realmGet$proxyState().getRow$realm().getObjectKey()));
                } else {
                    String key = exhibitorEntity.getKey();
                    long nativeFindFirstString = key != null ? Table.nativeFindFirstString(nativePtr, primaryKeyColumn, key) : -1;
                    if (nativeFindFirstString == -1) {
                        nativeFindFirstString = OsObject.createRowWithPrimaryKey(table, primaryKeyColumn, key);
                    } else {
                        // As in insert, a primary key already in the table stops the batch at this
                        // element with an exception.
                        Table.throwDuplicatePrimaryKeyException(key);
                    }
                    long objectKey = nativeFindFirstString;
                    map.put(exhibitorEntity, Long.valueOf(objectKey));
                    // Column writes from here on mirror insert exactly, including skipping null
                    // strings and dates.
                    Table.nativeSetLong(nativePtr, promotionColumnInfo.dataSourcesIndex, objectKey, (long) exhibitorEntity.getCount(), false);
                    Table.nativeSetBoolean(nativePtr, promotionColumnInfo.confirmedIndex, objectKey, exhibitorEntity.isActive(), false);
                    String name = exhibitorEntity.getName();
                    if (name != null) {
                        Table.nativeSetString(nativePtr, promotionColumnInfo.titleIndex, objectKey, name, false);
                    }
                    String url = exhibitorEntity.getUrl();
                    if (url != null) {
                        Table.nativeSetString(nativePtr, promotionColumnInfo.descriptionTitleIndex, objectKey, url, false);
                    }
                    String description = exhibitorEntity.getDescription();
                    if (description != null) {
                        Table.nativeSetString(nativePtr, promotionColumnInfo.descriptionShortIndex, objectKey, description, false);
                    }
                    String note = exhibitorEntity.getNote();
                    if (note != null) {
                        Table.nativeSetString(nativePtr, promotionColumnInfo.descriptionLongIndex, objectKey, note, false);
                    }
                    String author = exhibitorEntity.getAuthor();
                    if (author != null) {
                        Table.nativeSetString(nativePtr, promotionColumnInfo.logoUrlIndex, objectKey, author, false);
                    }
                    String subtitle = exhibitorEntity.getSubtitle();
                    if (subtitle != null) {
                        Table.nativeSetString(nativePtr, promotionColumnInfo.backgroundImageUrlIndex, objectKey, subtitle, false);
                    }
                    MatchEntity owner = exhibitorEntity.getOwner();
                    if (owner != null) {
                        Long ownerKey = map.get(owner);
                        if (ownerKey == null) {
                            ownerKey = Long.valueOf(ExhibitorRealmProxy.insert(realm, owner, map));
                        }
                        Table.nativeSetLink(nativePtr, promotionColumnInfo.exhibitorIndex, objectKey, ownerKey.longValue(), false);
                    }
                    String title = exhibitorEntity.getTitle();
                    if (title != null) {
                        Table.nativeSetString(nativePtr, promotionColumnInfo.orderIndex, objectKey, title, false);
                    }
                    Date createdAt = exhibitorEntity.getCreatedAt();
                    if (createdAt != null) {
                        Table.nativeSetTimestamp(nativePtr, promotionColumnInfo.validStartIndex, objectKey, createdAt.getTime(), false);
                    }
                    Date updatedAt = exhibitorEntity.getUpdatedAt();
                    if (updatedAt != null) {
                        Table.nativeSetTimestamp(nativePtr, promotionColumnInfo.validEndIndex, objectKey, updatedAt.getTime(), false);
                    }
                    String code = exhibitorEntity.getCode();
                    if (code != null) {
                        Table.nativeSetString(nativePtr, promotionColumnInfo.urlIndex, objectKey, code, false);
                    }
                    String color = exhibitorEntity.getColor();
                    if (color != null) {
                        Table.nativeSetString(nativePtr, promotionColumnInfo.promotedEntityTypeNameIndex, objectKey, color, false);
                    }
                    String summary = exhibitorEntity.getSummary();
                    if (summary != null) {
                        Table.nativeSetString(nativePtr, promotionColumnInfo.promotedEntityIdIndex, objectKey, summary, false);
                    }
                    String label = exhibitorEntity.getLabel();
                    if (label != null) {
                        Table.nativeSetString(nativePtr, promotionColumnInfo.lowerCaseSearchStringIndex, objectKey, label, false);
                    }
                    // Lists are only appended to, as in insert, because the row is new.
                    RealmList<Exhibitor> stands = exhibitorEntity.getItems();
                    if (stands != null) {
                        OsList osList = new OsList(table.getUncheckedRow(objectKey), promotionColumnInfo.standsIndex);
                        Iterator<Exhibitor> standsIterator = stands.iterator();
                        while (standsIterator.hasNext()) {
                            Exhibitor next = standsIterator.next();
                            Long standKey = map.get(next);
                            if (standKey == null) {
                                standKey = Long.valueOf(StandRealmProxy.insertRow(realm, next, map));
                            }
                            osList.addRow(standKey.longValue());
                        }
                    }
                    RealmList<RemoteFile> media = exhibitorEntity.getRelated();
                    if (media != null) {
                        OsList mediaOsList = new OsList(table.getUncheckedRow(objectKey), promotionColumnInfo.mediaIndex);
                        Iterator<RemoteFile> mediaIterator = media.iterator();
                        while (mediaIterator.hasNext()) {
                            RemoteFile remoteFile = mediaIterator.next();
                            Long mediaKey = map.get(remoteFile);
                            if (mediaKey == null) {
                                mediaKey = Long.valueOf(RemoteFileRealmProxy.insertObject(realm, remoteFile, map));
                            }
                            mediaOsList.addRow(mediaKey.longValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like insert, but a row with the same primary key is reused and overwritten instead of
     * raising an error. Every column other than the key is written, and null values clear the
     * column or link, so no old value survives that the source does not hold. Nested objects go
     * through the insertOrUpdate variants of the other proxies.
     */
    public static long insertOrUpdate(Realm realm, ExhibitorEntity exhibitorEntity, Map<RealmModel, Long> map) {
        if ((exhibitorEntity instanceof RealmObjectProxy) && !RealmObject.isFrozen(exhibitorEntity) && ((RealmObjectProxy) exhibitorEntity).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) exhibitorEntity).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) exhibitorEntity).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(ExhibitorEntity.class);
        long nativePtr = table.getNativePtr();
        PromotionColumnInfo promotionColumnInfo = (PromotionColumnInfo) realm.getSchema().getColumnInfo(ExhibitorEntity.class);
        long primaryKeyColumn = promotionColumnInfo.realmIdIndex;
        String key = exhibitorEntity.getKey();
        long nativeFindFirstString = key != null ? Table.nativeFindFirstString(nativePtr, primaryKeyColumn, key) : -1;
        // Unlike insert, there is no duplicate check; a row found by its key is used as is.
        if (nativeFindFirstString == -1) {
            nativeFindFirstString = OsObject.createRowWithPrimaryKey(table, primaryKeyColumn, key);
        }
        long objectKey = nativeFindFirstString;
        map.put(exhibitorEntity, Long.valueOf(objectKey));
        Table.nativeSetLong(nativePtr, promotionColumnInfo.dataSourcesIndex, objectKey, (long) exhibitorEntity.getCount(), false);
        Table.nativeSetBoolean(nativePtr, promotionColumnInfo.confirmedIndex, objectKey, exhibitorEntity.isActive(), false);
        String name = exhibitorEntity.getName();
        if (name != null) {
            Table.nativeSetString(nativePtr, promotionColumnInfo.titleIndex, objectKey, name, false);
        } else {
            // Null is written explicitly because the row may already exist, and its old value
            // would otherwise remain.
            Table.nativeSetNull(nativePtr, promotionColumnInfo.titleIndex, objectKey, false);
        }
        String url = exhibitorEntity.getUrl();
        if (url != null) {
            Table.nativeSetString(nativePtr, promotionColumnInfo.descriptionTitleIndex, objectKey, url, false);
        } else {
            Table.nativeSetNull(nativePtr, promotionColumnInfo.descriptionTitleIndex, objectKey, false);
        }
        String description = exhibitorEntity.getDescription();
        if (description != null) {
            Table.nativeSetString(nativePtr, promotionColumnInfo.descriptionShortIndex, objectKey, description, false);
        } else {
            Table.nativeSetNull(nativePtr, promotionColumnInfo.descriptionShortIndex, objectKey, false);
        }
        String note = exhibitorEntity.getNote();
        if (note != null) {
            Table.nativeSetString(nativePtr, promotionColumnInfo.descriptionLongIndex, objectKey, note, false);
        } else {
            Table.nativeSetNull(nativePtr, promotionColumnInfo.descriptionLongIndex, objectKey, false);
        }
        String author = exhibitorEntity.getAuthor();
        if (author != null) {
            Table.nativeSetString(nativePtr, promotionColumnInfo.logoUrlIndex, objectKey, author, false);
        } else {
            Table.nativeSetNull(nativePtr, promotionColumnInfo.logoUrlIndex, objectKey, false);
        }
        String subtitle = exhibitorEntity.getSubtitle();
        if (subtitle != null) {
            Table.nativeSetString(nativePtr, promotionColumnInfo.backgroundImageUrlIndex, objectKey, subtitle, false);
        } else {
            Table.nativeSetNull(nativePtr, promotionColumnInfo.backgroundImageUrlIndex, objectKey, false);
        }
        MatchEntity owner = exhibitorEntity.getOwner();
        if (owner != null) {
            Long ownerKey = map.get(owner);
            if (ownerKey == null) {
                // An owner not yet in the map is written with ExhibitorRealmProxy.insertOrUpdate,
                // so an owner row with a matching key is overwritten too.
                ownerKey = Long.valueOf(ExhibitorRealmProxy.insertOrUpdate(realm, owner, map));
            }
            Table.nativeSetLink(nativePtr, promotionColumnInfo.exhibitorIndex, objectKey, ownerKey.longValue(), false);
        } else {
            // A null owner removes any link the existing row had.
            Table.nativeNullifyLink(nativePtr, promotionColumnInfo.exhibitorIndex, objectKey);
        }
        String title = exhibitorEntity.getTitle();
        if (title != null) {
            Table.nativeSetString(nativePtr, promotionColumnInfo.orderIndex, objectKey, title, false);
        } else {
            Table.nativeSetNull(nativePtr, promotionColumnInfo.orderIndex, objectKey, false);
        }
        Date createdAt = exhibitorEntity.getCreatedAt();
        if (createdAt != null) {
            Table.nativeSetTimestamp(nativePtr, promotionColumnInfo.validStartIndex, objectKey, createdAt.getTime(), false);
        } else {
            Table.nativeSetNull(nativePtr, promotionColumnInfo.validStartIndex, objectKey, false);
        }
        Date updatedAt = exhibitorEntity.getUpdatedAt();
        if (updatedAt != null) {
            Table.nativeSetTimestamp(nativePtr, promotionColumnInfo.validEndIndex, objectKey, updatedAt.getTime(), false);
        } else {
            Table.nativeSetNull(nativePtr, promotionColumnInfo.validEndIndex, objectKey, false);
        }
        String code = exhibitorEntity.getCode();
        if (code != null) {
            Table.nativeSetString(nativePtr, promotionColumnInfo.urlIndex, objectKey, code, false);
        } else {
            Table.nativeSetNull(nativePtr, promotionColumnInfo.urlIndex, objectKey, false);
        }
        String color = exhibitorEntity.getColor();
        if (color != null) {
            Table.nativeSetString(nativePtr, promotionColumnInfo.promotedEntityTypeNameIndex, objectKey, color, false);
        } else {
            Table.nativeSetNull(nativePtr, promotionColumnInfo.promotedEntityTypeNameIndex, objectKey, false);
        }
        String summary = exhibitorEntity.getSummary();
        if (summary != null) {
            Table.nativeSetString(nativePtr, promotionColumnInfo.promotedEntityIdIndex, objectKey, summary, false);
        } else {
            Table.nativeSetNull(nativePtr, promotionColumnInfo.promotedEntityIdIndex, objectKey, false);
        }
        String label = exhibitorEntity.getLabel();
        if (label != null) {
            Table.nativeSetString(nativePtr, promotionColumnInfo.lowerCaseSearchStringIndex, objectKey, label, false);
        } else {
            Table.nativeSetNull(nativePtr, promotionColumnInfo.lowerCaseSearchStringIndex, objectKey, false);
        }
        // When the source has as many elements as the stored list, each position is overwritten in
        // place with setRow. Any other size, or a null source, clears the list and appends the
        // elements. Example: with 3 stored stands, a source of 3 gives three setRow calls, a
        // source of 2 gives removeAll and then two addRow calls, and null just empties the list.
        OsList osList = new OsList(table.getUncheckedRow(objectKey), promotionColumnInfo.standsIndex);
        RealmList<Exhibitor> stands = exhibitorEntity.getItems();
        if (stands == null || stands.size() != osList.size()) {
            osList.removeAll();
            if (stands != null) {
                Iterator<Exhibitor> standsIterator = stands.iterator();
                while (standsIterator.hasNext()) {
                    Exhibitor next = standsIterator.next();
                    Long standKey = map.get(next);
                    if (standKey == null) {
                        standKey = Long.valueOf(StandRealmProxy.insertOrUpdateRow(realm, next, map));
                    }
                    osList.addRow(standKey.longValue());
                }
            }
        } else {
            int size = stands.size();
            for (int i = 0; i < size; i++) {
                Exhibitor exhibitor = stands.get(i);
                Long standKey = map.get(exhibitor);
                if (standKey == null) {
                    standKey = Long.valueOf(StandRealmProxy.insertOrUpdateRow(realm, exhibitor, map));
                }
                osList.setRow(i, standKey.longValue());
            }
        }
        OsList mediaOsList = new OsList(table.getUncheckedRow(objectKey), promotionColumnInfo.mediaIndex);
        RealmList<RemoteFile> media = exhibitorEntity.getRelated();
        // The media list follows the same rule with the two branches in the other order: equal
        // size overwrites in place, and anything else clears and appends.
        if (media != null && media.size() == mediaOsList.size()) {
            int size = media.size();
            for (int i = 0; i < size; i++) {
                RemoteFile remoteFile = media.get(i);
                Long mediaKey = map.get(remoteFile);
                if (mediaKey == null) {
                    mediaKey = Long.valueOf(RemoteFileRealmProxy.insertOrUpdateObject(realm, remoteFile, map));
                }
                mediaOsList.setRow(i, mediaKey.longValue());
            }
        } else {
            mediaOsList.removeAll();
            if (media != null) {
                Iterator<RemoteFile> mediaIterator = media.iterator();
                while (mediaIterator.hasNext()) {
                    RemoteFile remoteFile = mediaIterator.next();
                    Long mediaKey = map.get(remoteFile);
                    if (mediaKey == null) {
                        mediaKey = Long.valueOf(RemoteFileRealmProxy.insertOrUpdateObject(realm, remoteFile, map));
                    }
                    mediaOsList.addRow(mediaKey.longValue());
                }
            }
        }
        return objectKey;
    }

    /**
     * Batch form of insertOrUpdate with the same steps for each object. The table lookups are made
     * once before the loop, and objects already in the map are skipped.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> map) {
        Table table = realm.getTable(ExhibitorEntity.class);
        long nativePtr = table.getNativePtr();
        PromotionColumnInfo promotionColumnInfo = (PromotionColumnInfo) realm.getSchema().getColumnInfo(ExhibitorEntity.class);
        long primaryKeyColumn = promotionColumnInfo.realmIdIndex;
        while (iterator.hasNext()) {
            ExhibitorEntity exhibitorEntity = (ExhibitorEntity) iterator.next();
            if (!map.containsKey(exhibitorEntity)) {
                // A live managed object from this file only has its key recorded.
                if ((exhibitorEntity instanceof RealmObjectProxy) && !RealmObject.isFrozen(exhibitorEntity) && ((RealmObjectProxy) exhibitorEntity).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) exhibitorEntity).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    map.put(exhibitorEntity, Long.valueOf(((RealmObjectProxy) exhibitorEntity).realmGet$proxyState().getRow$realm().getObjectKey()));
                } else {
                    String key = exhibitorEntity.getKey();
                    long nativeFindFirstString = key != null ? Table.nativeFindFirstString(nativePtr, primaryKeyColumn, key) : -1;
                    // A row found by its key is reused, so there is no duplicate error in this
                    // batch form.
                    if (nativeFindFirstString == -1) {
                        nativeFindFirstString = OsObject.createRowWithPrimaryKey(table, primaryKeyColumn, key);
                    }
                    long objectKey = nativeFindFirstString;
                    map.put(exhibitorEntity, Long.valueOf(objectKey));
                    // Every column is written, with explicit nulls, exactly as in insertOrUpdate.
                    Table.nativeSetLong(nativePtr, promotionColumnInfo.dataSourcesIndex, objectKey, (long) exhibitorEntity.getCount(), false);
                    Table.nativeSetBoolean(nativePtr, promotionColumnInfo.confirmedIndex, objectKey, exhibitorEntity.isActive(), false);
                    String name = exhibitorEntity.getName();
                    if (name != null) {
                        Table.nativeSetString(nativePtr, promotionColumnInfo.titleIndex, objectKey, name, false);
                    } else {
                        Table.nativeSetNull(nativePtr, promotionColumnInfo.titleIndex, objectKey, false);
                    }
                    String url = exhibitorEntity.getUrl();
                    if (url != null) {
                        Table.nativeSetString(nativePtr, promotionColumnInfo.descriptionTitleIndex, objectKey, url, false);
                    } else {
                        Table.nativeSetNull(nativePtr, promotionColumnInfo.descriptionTitleIndex, objectKey, false);
                    }
                    String description = exhibitorEntity.getDescription();
                    if (description != null) {
                        Table.nativeSetString(nativePtr, promotionColumnInfo.descriptionShortIndex, objectKey, description, false);
                    } else {
                        Table.nativeSetNull(nativePtr, promotionColumnInfo.descriptionShortIndex, objectKey, false);
                    }
                    String note = exhibitorEntity.getNote();
                    if (note != null) {
                        Table.nativeSetString(nativePtr, promotionColumnInfo.descriptionLongIndex, objectKey, note, false);
                    } else {
                        Table.nativeSetNull(nativePtr, promotionColumnInfo.descriptionLongIndex, objectKey, false);
                    }
                    String author = exhibitorEntity.getAuthor();
                    if (author != null) {
                        Table.nativeSetString(nativePtr, promotionColumnInfo.logoUrlIndex, objectKey, author, false);
                    } else {
                        Table.nativeSetNull(nativePtr, promotionColumnInfo.logoUrlIndex, objectKey, false);
                    }
                    String subtitle = exhibitorEntity.getSubtitle();
                    if (subtitle != null) {
                        Table.nativeSetString(nativePtr, promotionColumnInfo.backgroundImageUrlIndex, objectKey, subtitle, false);
                    } else {
                        Table.nativeSetNull(nativePtr, promotionColumnInfo.backgroundImageUrlIndex, objectKey, false);
                    }
                    MatchEntity owner = exhibitorEntity.getOwner();
                    if (owner != null) {
                        Long ownerKey = map.get(owner);
                        if (ownerKey == null) {
                            ownerKey = Long.valueOf(ExhibitorRealmProxy.insertOrUpdate(realm, owner, map));
                        }
                        Table.nativeSetLink(nativePtr, promotionColumnInfo.exhibitorIndex, objectKey, ownerKey.longValue(), false);
                    } else {
                        Table.nativeNullifyLink(nativePtr, promotionColumnInfo.exhibitorIndex, objectKey);
                    }
                    String title = exhibitorEntity.getTitle();
                    if (title != null) {
                        Table.nativeSetString(nativePtr, promotionColumnInfo.orderIndex, objectKey, title, false);
                    } else {
                        Table.nativeSetNull(nativePtr, promotionColumnInfo.orderIndex, objectKey, false);
                    }
                    Date createdAt = exhibitorEntity.getCreatedAt();
                    if (createdAt != null) {
                        Table.nativeSetTimestamp(nativePtr, promotionColumnInfo.validStartIndex, objectKey, createdAt.getTime(), false);
                    } else {
                        Table.nativeSetNull(nativePtr, promotionColumnInfo.validStartIndex, objectKey, false);
                    }
                    Date updatedAt = exhibitorEntity.getUpdatedAt();
                    if (updatedAt != null) {
                        Table.nativeSetTimestamp(nativePtr, promotionColumnInfo.validEndIndex, objectKey, updatedAt.getTime(), false);
                    } else {
                        Table.nativeSetNull(nativePtr, promotionColumnInfo.validEndIndex, objectKey, false);
                    }
                    String code = exhibitorEntity.getCode();
                    if (code != null) {
                        Table.nativeSetString(nativePtr, promotionColumnInfo.urlIndex, objectKey, code, false);
                    } else {
                        Table.nativeSetNull(nativePtr, promotionColumnInfo.urlIndex, objectKey, false);
                    }
                    String color = exhibitorEntity.getColor();
                    if (color != null) {
                        Table.nativeSetString(nativePtr, promotionColumnInfo.promotedEntityTypeNameIndex, objectKey, color, false);
                    } else {
                        Table.nativeSetNull(nativePtr, promotionColumnInfo.promotedEntityTypeNameIndex, objectKey, false);
                    }
                    String summary = exhibitorEntity.getSummary();
                    if (summary != null) {
                        Table.nativeSetString(nativePtr, promotionColumnInfo.promotedEntityIdIndex, objectKey, summary, false);
                    } else {
                        Table.nativeSetNull(nativePtr, promotionColumnInfo.promotedEntityIdIndex, objectKey, false);
                    }
                    String label = exhibitorEntity.getLabel();
                    if (label != null) {
                        Table.nativeSetString(nativePtr, promotionColumnInfo.lowerCaseSearchStringIndex, objectKey, label, false);
                    } else {
                        Table.nativeSetNull(nativePtr, promotionColumnInfo.lowerCaseSearchStringIndex, objectKey, false);
                    }
                    OsList osList = new OsList(table.getUncheckedRow(objectKey), promotionColumnInfo.standsIndex);
                    RealmList<Exhibitor> stands = exhibitorEntity.getItems();
                    // Same list rule as insertOrUpdate: equal size overwrites in place, otherwise
                    // the stored list is cleared and rebuilt.
                    if (stands == null || stands.size() != osList.size()) {
                        osList.removeAll();
                        if (stands != null) {
                            Iterator<Exhibitor> standsIterator = stands.iterator();
                            while (standsIterator.hasNext()) {
                                Exhibitor next = standsIterator.next();
                                Long standKey = map.get(next);
                                if (standKey == null) {
                                    standKey = Long.valueOf(StandRealmProxy.insertOrUpdateRow(realm, next, map));
                                }
                                osList.addRow(standKey.longValue());
                            }
                        }
                    } else {
                        int size = stands.size();
                        for (int i = 0; i < size; i++) {
                            Exhibitor exhibitor = stands.get(i);
                            Long standKey = map.get(exhibitor);
                            if (standKey == null) {
                                standKey = Long.valueOf(StandRealmProxy.insertOrUpdateRow(realm, exhibitor, map));
                            }
                            osList.setRow(i, standKey.longValue());
                        }
                    }
                    // The media list uses the same size rule.
                    OsList mediaOsList = new OsList(table.getUncheckedRow(objectKey), promotionColumnInfo.mediaIndex);
                    RealmList<RemoteFile> media = exhibitorEntity.getRelated();
                    if (media == null || media.size() != mediaOsList.size()) {
                        mediaOsList.removeAll();
                        if (media != null) {
                            Iterator<RemoteFile> mediaIterator = media.iterator();
                            while (mediaIterator.hasNext()) {
                                RemoteFile remoteFile = mediaIterator.next();
                                Long mediaKey = map.get(remoteFile);
                                if (mediaKey == null) {
                                    mediaKey = Long.valueOf(RemoteFileRealmProxy.insertOrUpdateObject(realm, remoteFile, map));
                                }
                                mediaOsList.addRow(mediaKey.longValue());
                            }
                        }
                    } else {
                        int size = media.size();
                        for (int i = 0; i < size; i++) {
                            RemoteFile remoteFile = media.get(i);
                            Long mediaKey = map.get(remoteFile);
                            if (mediaKey == null) {
                                mediaKey = Long.valueOf(RemoteFileRealmProxy.insertOrUpdateObject(realm, remoteFile, map));
                            }
                            mediaOsList.setRow(i, mediaKey.longValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps an existing row in a new proxy. The thread-local context is set to the Realm, the row
     * and this table's column keys, and the constructor pulls them in through
     * realm$injectObjectContext. The context is then cleared so the next proxy built on this
     * thread starts empty. Passing false for default values means setters called during
     * construction change nothing in the row.
     */
    static PromotionRealmProxy createProxyFromRow(BaseRealm baseRealm, Row row) {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        context.set(baseRealm, row, baseRealm.getSchema().getColumnInfo(ExhibitorEntity.class), false, Collections.emptyList());
        PromotionRealmProxy promotionRealmProxy = new PromotionRealmProxy();
        context.clear();
        return promotionRealmProxy;
    }

    /**
     * Overwrites an existing row in one builder pass from newObject and returns realmObject, the
     * proxy already bound to that row. Every column is supplied: the owner as null or an object,
     * and both lists, which become empty when the source list is null. The row thus ends up
     * holding exactly newObject's values. Nested objects are merged with update forced to true.
     */
    static ExhibitorEntity update(Realm realm, PromotionColumnInfo promotionColumnInfo, ExhibitorEntity realmObject, ExhibitorEntity newObject, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        Table table = realm.getTable(ExhibitorEntity.class);
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, set);
        // The primary key is added along with the other columns, and updateExistingTopLevelObject
        // locates the row to overwrite by it.
        osObjectBuilder.addString(promotionColumnInfo.realmIdIndex, newObject.getKey());
        osObjectBuilder.addInteger(promotionColumnInfo.dataSourcesIndex, Integer.valueOf(newObject.getCount()));
        osObjectBuilder.addBoolean(promotionColumnInfo.confirmedIndex, Boolean.valueOf(newObject.isActive()));
        osObjectBuilder.addString(promotionColumnInfo.titleIndex, newObject.getName());
        osObjectBuilder.addString(promotionColumnInfo.descriptionTitleIndex, newObject.getUrl());
        osObjectBuilder.addString(promotionColumnInfo.descriptionShortIndex, newObject.getDescription());
        osObjectBuilder.addString(promotionColumnInfo.descriptionLongIndex, newObject.getNote());
        osObjectBuilder.addString(promotionColumnInfo.logoUrlIndex, newObject.getAuthor());
        osObjectBuilder.addString(promotionColumnInfo.backgroundImageUrlIndex, newObject.getSubtitle());
        MatchEntity owner = newObject.getOwner();
        if (owner == null) {
            // A null owner is passed as null so that the existing link is cleared rather than left
            // in place.
            osObjectBuilder.addNull(promotionColumnInfo.exhibitorIndex);
        } else {
            MatchEntity matchEntity = (MatchEntity) map.get(owner);
            if (matchEntity != null) {
                osObjectBuilder.addObject(promotionColumnInfo.exhibitorIndex, matchEntity);
            } else {
                osObjectBuilder.addObject(promotionColumnInfo.exhibitorIndex, ExhibitorRealmProxy.copyOrUpdate(realm, (ExhibitorRealmProxy.ExhibitorColumnInfo) realm.getSchema().getColumnInfo(MatchEntity.class), owner, true, map, set));
            }
        }
        osObjectBuilder.addString(promotionColumnInfo.orderIndex, newObject.getTitle());
        osObjectBuilder.addDate(promotionColumnInfo.validStartIndex, newObject.getCreatedAt());
        osObjectBuilder.addDate(promotionColumnInfo.validEndIndex, newObject.getUpdatedAt());
        osObjectBuilder.addString(promotionColumnInfo.urlIndex, newObject.getCode());
        osObjectBuilder.addString(promotionColumnInfo.promotedEntityTypeNameIndex, newObject.getColor());
        osObjectBuilder.addString(promotionColumnInfo.promotedEntityIdIndex, newObject.getSummary());
        osObjectBuilder.addString(promotionColumnInfo.lowerCaseSearchStringIndex, newObject.getLabel());
        RealmList<Exhibitor> stands = newObject.getItems();
        if (stands != null) {
            // A new list of managed elements is handed to the builder, which replaces the stored
            // list as a whole instead of editing positions.
            RealmList realmList = new RealmList();
            for (int i = 0; i < stands.size(); i++) {
                Exhibitor exhibitor = stands.get(i);
                Exhibitor cachedExhibitor = (Exhibitor) map.get(exhibitor);
                if (cachedExhibitor != null) {
                    realmList.add(cachedExhibitor);
                } else {
                    realmList.add(StandRealmProxy.copyOrUpdate(realm, (StandRealmProxy.StandColumnInfo) realm.getSchema().getColumnInfo(Exhibitor.class), exhibitor, true, map, set));
                }
            }
            osObjectBuilder.addObjectList(promotionColumnInfo.standsIndex, realmList);
        } else {
            // A null source list becomes an empty one, which clears the stored stands.
            osObjectBuilder.addObjectList(promotionColumnInfo.standsIndex, new RealmList());
        }
        RealmList<RemoteFile> media = newObject.getRelated();
        if (media != null) {
            RealmList mediaList = new RealmList();
            for (int i = 0; i < media.size(); i++) {
                RemoteFile remoteFile = media.get(i);
                RemoteFile cachedRemoteFile = (RemoteFile) map.get(remoteFile);
                if (cachedRemoteFile != null) {
                    mediaList.add(cachedRemoteFile);
                } else {
                    mediaList.add(RemoteFileRealmProxy.copyOrUpdate(realm, (RemoteFileRealmProxy.RemoteFileColumnInfo) realm.getSchema().getColumnInfo(RemoteFile.class), remoteFile, true, map, set));
                }
            }
            osObjectBuilder.addObjectList(promotionColumnInfo.mediaIndex, mediaList);
        } else {
            // The same applies to media: a null source clears the stored list.
            osObjectBuilder.addObjectList(promotionColumnInfo.mediaIndex, new RealmList());
        }
        // The target row is not written until this call, so an exception while resolving links
        // above leaves it unchanged.
        osObjectBuilder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Reads the exhibitor link. A null link gives null; otherwise the linked row is fetched as a
     * MatchEntity proxy. Unlike the two list getters, this method keeps no cache and fetches on
     * every call.
     */
    @Override
    public MatchEntity getOwner() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNullLink(this.columnInfo.exhibitorIndex)) {
            return null;
        }
        return (MatchEntity) this.proxyState.getRealm$realm().get(MatchEntity.class, this.proxyState.getRow$realm().getLink(this.columnInfo.exhibitorIndex), false, Collections.emptyList());
    }

    /**
     * Reads descriptionShort. checkIfValid runs first here and in every other accessor, so using a
     * proxy whose Realm is closed, or using it from another thread, throws before the row is
     * touched.
     */
    @Override
    public String getDescription() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.descriptionShortIndex);
    }

    /**
     * Returns a live list over the stands column. It is built on first use and cached on this
     * proxy, so later calls return the same instance and row changes show through it.
     */
    @Override
    public RealmList<Exhibitor> getItems() {
        this.proxyState.getRealm$realm().checkIfValid();
        RealmList<Exhibitor> realmList = this.standsCache;
        if (realmList != null) {
            return realmList;
        }
        RealmList<Exhibitor> managedList = new RealmList<>(Exhibitor.class, this.proxyState.getRow$realm().getModelList(this.columnInfo.standsIndex), this.proxyState.getRealm$realm());
        this.standsCache = managedList;
        return managedList;
    }

    /**
     * Reads the order column; the title column is read by getName.
     */
    @Override
    public String getTitle() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.orderIndex);
    }

    /**
     * Writes the exhibitor link. During construction the call is ignored unless default values are
     * accepted and exhibitor is not excluded, and an unmanaged owner is first copied in with
     * copyToRealm. After construction the owner must already be a valid managed object of this
     * Realm, which checkValidObject enforces. In either phase, null clears the link.
     */
    @Override
    public void setOwner(MatchEntity matchEntity) {
        Realm realm = (Realm) this.proxyState.getRealm$realm();
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The exclude list is checked by the schema name exhibitor, not by the accessor name.
            if (!this.proxyState.getExcludeFields$realm().contains("exhibitor")) {
                if (!(matchEntity == null || RealmObject.isManaged(matchEntity))) {
                    matchEntity = realm.copyToRealm(matchEntity);
                }
                Row row = this.proxyState.getRow$realm();
                if (matchEntity == null) {
                    row.nullifyLink(this.columnInfo.exhibitorIndex);
                    return;
                }
                this.proxyState.checkValidObject(matchEntity);
                // The trailing true marks the link as a default value set during construction.
                row.getTable().setLink(this.columnInfo.exhibitorIndex, row.getObjectKey(), ((RealmObjectProxy) matchEntity).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (matchEntity == null) {
                this.proxyState.getRow$realm().nullifyLink(this.columnInfo.exhibitorIndex);
                return;
            }
            this.proxyState.checkValidObject(matchEntity);
            // The link stores the owner's object key, read from the owner's own proxy state.
            this.proxyState.getRow$realm().setLink(this.columnInfo.exhibitorIndex, ((RealmObjectProxy) matchEntity).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Reads backgroundImageUrl, the column setColor writes.
     */
    @Override
    public String getSubtitle() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.backgroundImageUrlIndex);
    }

    /**
     * Writes descriptionShort. During construction the write goes through the table with the
     * default flag, and only when default values are accepted; later writes check the Realm first.
     * Every scalar setter below follows this two-phase pattern.
     */
    @Override
    public void setDescription(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.descriptionShortIndex, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(this.columnInfo.descriptionShortIndex, row.getObjectKey(), str, true);
                }
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (str == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.descriptionShortIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.descriptionShortIndex, str);
            }
        }
    }

    /**
     * Reads validStart. The null test comes first, so an empty column yields null instead of a
     * date.
     */
    @Override
    public Date getCreatedAt() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(this.columnInfo.validStartIndex)) {
            return null;
        }
        return this.proxyState.getRow$realm().getDate(this.columnInfo.validStartIndex);
    }

    /**
     * Writes the order column, the one getTitle reads; null clears it because the column is
     * optional.
     */
    @Override
    public void setTitle(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.orderIndex, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(this.columnInfo.orderIndex, row.getObjectKey(), str, true);
                }
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (str == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.orderIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.orderIndex, str);
            }
        }
    }

    /**
     * Replaces the stands list, the column getItems reads. During construction it returns early
     * unless defaults are accepted and stands is not excluded, and it turns an unmanaged list into
     * a list of managed elements. After that, the stored list is either overwritten position by
     * position when the sizes match, or cleared and refilled. A null argument leaves the list
     * empty.
     */
    @Override
    public void setMedia(RealmList<Exhibitor> realmList) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm() || this.proxyState.getExcludeFields$realm().contains("stands")) {
                return;
            }
            // Unmanaged items are copied into the Realm before being linked.
            if (realmList != null && !realmList.isManaged()) {
                Realm realm = (Realm) this.proxyState.getRealm$realm();
                RealmList<Exhibitor> managedList = new RealmList<>();
                Iterator<Exhibitor> iterator = realmList.iterator();
                while (iterator.hasNext()) {
                    Exhibitor next = iterator.next();
                    // Null entries and already managed entries are kept as they are. Each
                    // unmanaged entry is copied in by its own copyToRealm call.
                    if (next == null || RealmObject.isManaged(next)) {
                        managedList.add(next);
                    } else {
                        managedList.add(realm.copyToRealm(next));
                    }
                }
                realmList = managedList;
            }
        }
        // Calls made during construction also reach this point and write the list. Outside
        // construction an unmanaged list is not converted, so its elements fail checkValidObject.
        this.proxyState.getRealm$realm().checkIfValid();
        OsList modelList = this.proxyState.getRow$realm().getModelList(this.columnInfo.standsIndex);
        // Example: with 2 stored rows, an argument of 3 clears the list and adds 3 rows, while an
        // argument of 2 rewrites both positions in place.
        if (realmList == null || realmList.size() != modelList.size()) {
            modelList.removeAll();
            if (realmList == null) {
                return;
            }
            int size = realmList.size();
            int i = 0;
            while (i < size) {
                Exhibitor exhibitor = realmList.get(i);
                this.proxyState.checkValidObject(exhibitor);
                modelList.addRow(((RealmObjectProxy) exhibitor).realmGet$proxyState().getRow$realm().getObjectKey());
                i++;
            }
            return;
        }
        int size = realmList.size();
        int i = 0;
        while (i < size) {
            Exhibitor exhibitor = realmList.get(i);
            this.proxyState.checkValidObject(exhibitor);
            modelList.setRow(i, ((RealmObjectProxy) exhibitor).realmGet$proxyState().getRow$realm().getObjectKey());
            i++;
        }
    }

    /**
     * Writes descriptionTitle, the column getUrl reads.
     */
    @Override
    public void setSubtitle(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.descriptionTitleIndex, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(this.columnInfo.descriptionTitleIndex, row.getObjectKey(), str, true);
                }
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (str == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.descriptionTitleIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.descriptionTitleIndex, str);
            }
        }
    }

    /**
     * Writes the url column, which getCode reads; getNote reads descriptionLong instead.
     */
    @Override
    public void setNote(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.urlIndex, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(this.columnInfo.urlIndex, row.getObjectKey(), str, true);
                }
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (str == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.urlIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.urlIndex, str);
            }
        }
    }

    /**
     * Writes validStart; null clears it because the column is optional.
     */
    @Override
    public void setCreatedAt(Date date) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (date == null) {
                    row.getTable().setNull(this.columnInfo.validStartIndex, row.getObjectKey(), true);
                } else {
                    row.getTable().setDate(this.columnInfo.validStartIndex, row.getObjectKey(), date, true);
                }
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (date == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.validStartIndex);
            } else {
                this.proxyState.getRow$realm().setDate(this.columnInfo.validStartIndex, date);
            }
        }
    }

    /**
     * Writes validEnd, the column getUpdatedAt reads.
     */
    @Override
    public void setUpdatedAt(Date date) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (date == null) {
                    row.getTable().setNull(this.columnInfo.validEndIndex, row.getObjectKey(), true);
                } else {
                    row.getTable().setDate(this.columnInfo.validEndIndex, row.getObjectKey(), date, true);
                }
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (date == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.validEndIndex);
            } else {
                this.proxyState.getRow$realm().setDate(this.columnInfo.validEndIndex, date);
            }
        }
    }

    /**
     * Reads promotedEntityId, the column setSummary writes.
     */
    @Override
    public String getSummary() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.promotedEntityIdIndex);
    }

    /**
     * Reads the url column, which setNote writes.
     */
    @Override
    public String getCode() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.urlIndex);
    }

    /**
     * Writes promotedEntityTypeName, the column getColor reads.
     */
    @Override
    public void setCode(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.promotedEntityTypeNameIndex, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(this.columnInfo.promotedEntityTypeNameIndex, row.getObjectKey(), str, true);
                }
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (str == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.promotedEntityTypeNameIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.promotedEntityTypeNameIndex, str);
            }
        }
    }

    /**
     * Reads descriptionTitle, which setSubtitle writes.
     */
    @Override
    public String getUrl() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.descriptionTitleIndex);
    }

    /**
     * Reads the realmId primary key, which is fixed once the row exists.
     */
    @Override
    public String getKey() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.realmIdIndex);
    }

    /**
     * Reads the required confirmed column, which setActive writes.
     */
    @Override
    public boolean isActive() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(this.columnInfo.confirmedIndex);
    }

    /**
     * Reads dataSources. The stored long is cast to int, which keeps only its low 32 bits, so a
     * value written as an int through setCount comes back unchanged.
     */
    @Override
    public int getCount() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.dataSourcesIndex);
    }

    /**
     * Writes dataSources, widening the int to long without loss.
     */
    @Override
    public void setCount(int i) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                row.getTable().setLong(this.columnInfo.dataSourcesIndex, row.getObjectKey(), (long) i, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.dataSourcesIndex, (long) i);
        }
    }

    /**
     * Writes confirmed; a boolean column needs no null branch.
     */
    @Override
    public void setActive(boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                row.getTable().setBoolean(this.columnInfo.confirmedIndex, row.getObjectKey(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setBoolean(this.columnInfo.confirmedIndex, value);
        }
    }

    /**
     * Writes promotedEntityId, the column getSummary reads.
     */
    @Override
    public void setSummary(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.promotedEntityIdIndex, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(this.columnInfo.promotedEntityIdIndex, row.getObjectKey(), str, true);
                }
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (str == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.promotedEntityIdIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.promotedEntityIdIndex, str);
            }
        }
    }

    /**
     * Two proxies are equal only when they are the same class and point at the same object key in
     * the same table of the same Realm file, with the same frozen state and the same version. The
     * same row seen from a frozen and a live Realm, or from two versions, is therefore not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass means no instance of another class, even a subclass, can equal this
        // proxy.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PromotionRealmProxy promotionRealmProxy = (PromotionRealmProxy) obj;
        BaseRealm realm = this.proxyState.getRealm$realm();
        BaseRealm otherRealm = promotionRealmProxy.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null) {
            if (!path.equals(otherPath)) {
                return false;
            }
        } else if (otherPath != null) {
            return false;
        }

        if (realm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }
        // The version check tells apart snapshots of the same file taken at different times.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        String otherTableName = promotionRealmProxy.proxyState.getRow$realm().getTable().getName();
        if (tableName != null) {
            if (!tableName.equals(otherTableName)) {
                return false;
            }
        } else if (otherTableName != null) {
            return false;
        }

        return this.proxyState.getRow$realm().getObjectKey() == promotionRealmProxy.proxyState.getRow$realm().getObjectKey();
    }

    /**
     * The primary key cannot change. During construction the call does nothing, because the key is
     * set when the row is created; on a live object it throws RealmException after the validity
     * check.
     */
    @Override
    public void setKey(String str) {
        if (this.proxyState.isUnderConstruction()) {
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    /**
     * Combines the file path, the table name and the object key with the usual 31 multiplier,
     * starting from 527, which is 17 × 31. The 64-bit key is folded by XOR of its high and low
     * halves; for key 5 that gives 0 ^ 5 = 5. Version and frozen state are left out, which still
     * agrees with equals, because equal objects share path, table and key.
     */
    @Override
    public int hashCode() {
        String path = this.proxyState.getRealm$realm().getPath();
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        long objectKey = this.proxyState.getRow$realm().getObjectKey();
        return ((((527 + (path != null ? path.hashCode() : 0)) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) ((objectKey >>> 32) ^ objectKey));
    }

    /**
     * Reads lowerCaseSearchString, the column setUrl writes.
     */
    @Override
    public String getLabel() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.lowerCaseSearchStringIndex);
    }

    /**
     * Reads descriptionLong, the column setDisplayName writes.
     */
    @Override
    public String getNote() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.descriptionLongIndex);
    }

    /**
     * Writes lowerCaseSearchString, the column getLabel reads.
     */
    @Override
    public void setUrl(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.lowerCaseSearchStringIndex, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(this.columnInfo.lowerCaseSearchStringIndex, row.getObjectKey(), str, true);
                }
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (str == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.lowerCaseSearchStringIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.lowerCaseSearchStringIndex, str);
            }
        }
    }

    /**
     * Writes the required title column. Null throws IllegalArgumentException whenever the write
     * would happen. During construction with default values not accepted, the call does nothing,
     * whether or not the argument is null.
     */
    @Override
    public void setName(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (str == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
                }
                row.getTable().setString(this.columnInfo.titleIndex, row.getObjectKey(), str, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (str == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.titleIndex, str);
        }
    }

    /**
     * Reads the required title column.
     */
    @Override
    public String getName() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.titleIndex);
    }

    /**
     * Binds the proxy to the values placed in the thread-local context by copyOrUpdate or
     * createProxyFromRow. It acts only while proxyState is null, so a second call changes nothing.
     * The default-value flag and the exclude list copied here decide how setters behave while
     * construction is unfinished.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
            this.columnInfo = (PromotionColumnInfo) context.getColumnInfo();
            this.proxyState = new ProxyState<>(this);
            this.proxyState.setRealm$realm(context.getRealm());
            this.proxyState.setRow$realm(context.getRow());
            this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            this.proxyState.setExcludeFields$realm(context.getExcludeFields());
        }
    }

    @Override
    public void setAuthor(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.logoUrlIndex, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(this.columnInfo.logoUrlIndex, row.getObjectKey(), str, true);
                }
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (str == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.logoUrlIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.logoUrlIndex, str);
            }
        }
    }

    /**
     * Lists every column under its schema name rather than its accessor name. The exhibitor link
     * shows only the word Exhibitor or null, and each list shows only its size, so printing never
     * walks into linked objects. An object that is no longer valid prints Invalid object instead.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Promotion = proxy[");
        sb.append("{realmId:");
        sb.append(getKey());
        sb.append("}");
        sb.append(",");
        sb.append("{dataSources:");
        sb.append(getCount());
        sb.append("}");
        sb.append(",");
        sb.append("{confirmed:");
        sb.append(isActive());
        sb.append("}");
        sb.append(",");
        sb.append("{title:");
        sb.append(getName());
        sb.append("}");
        sb.append(",");
        sb.append("{descriptionTitle:");
        sb.append(getUrl() != null ? getUrl() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{descriptionShort:");
        sb.append(getDescription() != null ? getDescription() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{descriptionLong:");
        sb.append(getNote() != null ? getNote() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{logoUrl:");
        sb.append(getAuthor() != null ? getAuthor() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{backgroundImageUrl:");
        sb.append(getSubtitle() != null ? getSubtitle() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{exhibitor:");
        sb.append(getOwner() != null ? "Exhibitor" : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{order:");
        sb.append(getTitle() != null ? getTitle() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{validStart:");
        sb.append(getCreatedAt() != null ? getCreatedAt() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{validEnd:");
        sb.append(getUpdatedAt() != null ? getUpdatedAt() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{url:");
        sb.append(getCode() != null ? getCode() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{promotedEntityTypeName:");
        sb.append(getColor() != null ? getColor() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{promotedEntityId:");
        sb.append(getSummary() != null ? getSummary() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{lowerCaseSearchString:");
        sb.append(getLabel() != null ? getLabel() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{stands:");
        sb.append("RealmList<Stand>[");
        // List sizes come from the live lists, which getItems and getRelated build and cache if
        // they are absent.
        sb.append(getItems().size());
        sb.append("]");
        sb.append("}");
        sb.append(",");
        sb.append("{media:");
        sb.append("RealmList<RemoteFile>[");
        sb.append(getRelated().size());
        sb.append("]");
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }

    /**
     * Reads logoUrl, the same column setAuthor writes.
     */
    @Override
    public String getAuthor() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.logoUrlIndex);
    }

    /**
     * Writes backgroundImageUrl, the column getSubtitle reads.
     */
    @Override
    public void setColor(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.backgroundImageUrlIndex, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(this.columnInfo.backgroundImageUrlIndex, row.getObjectKey(), str, true);
                }
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (str == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.backgroundImageUrlIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.backgroundImageUrlIndex, str);
            }
        }
    }

    /**
     * Reads validEnd, returning null for an empty column before any date is built.
     */
    @Override
    public Date getUpdatedAt() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(this.columnInfo.validEndIndex)) {
            return null;
        }
        return this.proxyState.getRow$realm().getDate(this.columnInfo.validEndIndex);
    }

    /**
     * Live list over the media column, built once and cached the same way as getItems.
     */
    @Override
    public RealmList<RemoteFile> getRelated() {
        this.proxyState.getRealm$realm().checkIfValid();
        RealmList<RemoteFile> realmList = this.mediaCache;
        if (realmList != null) {
            return realmList;
        }
        RealmList<RemoteFile> managedList = new RealmList<>(RemoteFile.class, this.proxyState.getRow$realm().getModelList(this.columnInfo.mediaIndex), this.proxyState.getRealm$realm());
        this.mediaCache = managedList;
        return managedList;
    }

    /**
     * Reads promotedEntityTypeName, which setCode writes.
     */
    @Override
    public String getColor() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.promotedEntityTypeNameIndex);
    }

    /**
     * Replaces the media list, the column getRelated reads. It follows the same construction rules
     * and same-size overwrite as setMedia, with media as the name checked against the exclude
     * list.
     */
    @Override
    public void setTags(RealmList<RemoteFile> realmList) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm() || this.proxyState.getExcludeFields$realm().contains("media")) {
                return;
            }
            // Unmanaged items are copied into the Realm before being linked.
            if (realmList != null && !realmList.isManaged()) {
                Realm realm = (Realm) this.proxyState.getRealm$realm();
                RealmList<RemoteFile> managedList = new RealmList<>();
                Iterator<RemoteFile> iterator = realmList.iterator();
                while (iterator.hasNext()) {
                    RemoteFile next = iterator.next();
                    if (next == null || RealmObject.isManaged(next)) {
                        managedList.add(next);
                    } else {
                        managedList.add(realm.copyToRealm(next));
                    }
                }
                realmList = managedList;
            }
        }
        this.proxyState.getRealm$realm().checkIfValid();
        OsList modelList = this.proxyState.getRow$realm().getModelList(this.columnInfo.mediaIndex);
        if (realmList == null || realmList.size() != modelList.size()) {
            modelList.removeAll();
            if (realmList == null) {
                return;
            }
            int size = realmList.size();
            int i = 0;
            while (i < size) {
                RemoteFile remoteFile = realmList.get(i);
                this.proxyState.checkValidObject(remoteFile);
                modelList.addRow(((RealmObjectProxy) remoteFile).realmGet$proxyState().getRow$realm().getObjectKey());
                i++;
            }
            return;
        }
        int size = realmList.size();
        int i = 0;
        while (i < size) {
            RemoteFile remoteFile = realmList.get(i);
            this.proxyState.checkValidObject(remoteFile);
            modelList.setRow(i, ((RealmObjectProxy) remoteFile).realmGet$proxyState().getRow$realm().getObjectKey());
            i++;
        }
    }

    /**
     * Writes descriptionLong, the column getNote reads.
     */
    @Override
    public void setDisplayName(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (str == null) {
                    row.getTable().setNull(this.columnInfo.descriptionLongIndex, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(this.columnInfo.descriptionLongIndex, row.getObjectKey(), str, true);
                }
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (str == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.descriptionLongIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.descriptionLongIndex, str);
            }
        }
    }

    /**
     * Resolves fresh column keys for the Promotion schema of an opened Realm.
     */
    public static PromotionColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new PromotionColumnInfo(osSchemaInfo);
    }

    /**
     * Returns the schema built once when the class loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Exposes the proxy state, which stays null until realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }
}
