/*
 * Maps the TypedItem model onto the Realm table registered as "Badge". Proxy instances read and
 * write each field straight through a Row, and static helpers move whole objects into and out of a
 * Realm. copyOrUpdate and copy build managed objects through OsObjectBuilder. updateProxy
 * overwrites the row whose realmId primary key matches, and the insert family writes through
 * native Table calls and returns object keys instead of proxies. createDetachedCopy fills plain
 * TypedItem instances down to a depth limit. Each path shares a cache keyed by the source object,
 * and proxies take their Realm, Row and column keys from the thread's BaseRealm.objectContext,
 * which must be set just before construction.
 */
package io.realm;

import app.category2.TypedItem;
import app.files.LocalFile;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Managed view of one Badge row: every getter and setter below goes to the Row held in proxyState,
 * with column keys from columnInfo, rather than to fields inherited from TypedItem.
 */
public class BadgeRealmProxy extends TypedItem implements RealmObjectProxy{

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
     * caller sees the same ten-property description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this object's table, taken from the thread's object context in
     * realm$injectObjectContext; every accessor indexes the Row with these keys.
     */
    private BadgeColumnInfo columnInfo;
    /**
     * Holds the Realm, Row, default-value flag and excluded fields for this instance; it stays
     * null until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<TypedItem> proxyState;

    /**
     * proxyState must already exist when this body runs; createProxyInstance and copyOrUpdate fill
     * BaseRealm.objectContext right before calling new, and realm$injectObjectContext builds
     * proxyState from that context.
     */
    BadgeRealmProxy()
    {
        // After this call isUnderConstruction is false, so setters take their normal checked path
        // and setRealmId throws.
        proxyState.setConstructionFinished();
    }

    /**
     * Creates a new row from an object with no row yet and returns a proxy over it; copyOrUpdate
     * calls this when no update is wanted or no row with the same realmId exists.
     */
    public static TypedItem copy(Realm realm, BadgeColumnInfo columnInfo, TypedItem newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags)
    {
        // A source already copied in this pass, for example reached again through a link cycle,
        // returns its existing proxy instead of a second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if(cachedRealmObject != null){
            return (TypedItem) cachedRealmObject;
        }

        Table table = realm.getTable(TypedItem.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // All scalar columns, primary key included, go into the builder before the row exists, so
        // the row is created with these values in one step; primitives are boxed because the
        // builder takes objects.
        builder.addString(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.addInteger(columnInfo.dataSourcesIndex, Integer.valueOf(newObject.getDataSources()));
        builder.addBoolean(columnInfo.confirmedIndex, Boolean.valueOf(newObject.isConfirmed()));
        builder.addString(columnInfo.nameIndex, newObject.getName());
        builder.addString(columnInfo.typeNameIndex, newObject.getTypeName());
        builder.addInteger(columnInfo.colorTextIndex, Integer.valueOf(newObject.getColorText()));
        builder.addInteger(columnInfo.colorFillIndex, Integer.valueOf(newObject.getColorFill()));
        builder.addInteger(columnInfo.colorBorderIndex, Integer.valueOf(newObject.getColorBorder()));
        builder.addInteger(columnInfo.colorBoothIndex, Integer.valueOf(newObject.getColorBooth()));

        // createNewObject creates the row, and createProxyInstance wraps it in a proxy whose
        // construction is already finished.
        BadgeRealmProxy realmObject = createProxyInstance(realm,builder.createNewObject());
        // Caching before the link is copied lets a LocalFile that refers back to this source
        // resolve to this same proxy instead of recursing without end.
        cache.put(newObject,realmObject);

        // The link is set on the finished proxy, not through the builder, because its target may
        // itself need to be copied first.
        LocalFile iconImageObject = newObject.getIconImage();
        if(iconImageObject ==null){
            realmObject.setIconImage(null);
        }else{
            LocalFile cacheIconImage = (LocalFile) cache.get(iconImageObject);
            if(cacheIconImage != null){
                realmObject.setIconImage(cacheIconImage);
            }else{
                // The update flag passes down unchanged, so the linked LocalFile is merged by its
                // own key only when this copy was asked to update.
                realmObject.setIconImage(LocalFileRealmProxy.copyOrUpdate(realm,(LocalFileRealmProxy.LocalFileColumnInfo) realm.getSchema().getColumnInfo(LocalFile.class),iconImageObject,update,cache,flags));
            }
        }
        return realmObject;
    }
    /**
     * Returns a managed TypedItem for the given object: the object itself if it already lives in
     * this Realm, a proxy over an updated existing row, or a newly copied row.
     */
    public static TypedItem copyOrUpdate(Realm realm, BadgeColumnInfo columnInfo, TypedItem object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags)
    {
        // Objects already managed by this Realm are returned unchanged
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$() != null) {
                BaseRealm realm$ = objectProxy.realmGet$proxyState().getRealm$();
                // A managed object from another thread's Realm cannot be reused here, even when it
                // belongs to the same file.
                if (realm$.threadId != realm.threadId)
                {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path and same thread means the object is already in this Realm, so nothing
                // is copied; a different path falls through and the object is copied like an
                // unmanaged one.
                if (realm$.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The per-thread context is fetched now and filled only if an existing row is found, since
        // the proxy constructor reads it.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if(cachedRealmObject != null){
            return (TypedItem) cachedRealmObject;
        }
        BadgeRealmProxy realObject = null;
        // canUpdate starts as the caller's wish and drops to false when no row holds this realmId,
        // which turns the call into a plain copy.
        boolean canUpdate = update;
        if(canUpdate){
            Table table = realm.getTable(TypedItem.class);
            // The lookup is by the realmId primary key; a result of -1 means no row matched.
            long rowIndex = table.findFirstString(columnInfo.realmIdIndex,object.getRealmId());
            if(rowIndex == -1){
                canUpdate = false;
            }else{
                try{
                     Row row = table.getUncheckedRow(rowIndex);
                     // The context is set with the default-value flag false and no excluded
                     // fields, for the constructor, which reads it.
                     objectContext.set(realm,row,columnInfo,false,Collections.<String>emptyList());
                     realObject = new BadgeRealmProxy();
                     cache.put(object,realObject);
                }finally {
                    // Clearing in finally keeps a failed construction from leaving this row in the
                    // thread's context, where the next proxy built on this thread would pick it
                    // up.
                    objectContext.clear();
                }
            }
        }
        // For example, update true with a matching row goes to updateProxy with the new proxy;
        // update false, or no match, goes to copy.
        return (canUpdate) ? updateProxy(realm,columnInfo,realObject,object,cache,flags) : copy(realm,columnInfo,object,update,cache,flags);
    }
    /**
     * Builds unmanaged TypedItem copies of a managed object, following the iconImage link up to
     * maxDepth; the cache maps each managed object to its copy and the shallowest depth at which
     * it was filled.
     */
    public static TypedItem createDetachedCopy(TypedItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache)
    {
        // With maxDepth 1, the root at depth 0 and its icon at depth 1 are copied, while anything
        // linked from the icon, at depth 2, becomes null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TypedItem unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TypedItem();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object already filled at this depth or a shallower one is complete enough, so its
            // copy is returned as is.
            if (currentDepth >= cachedObject.minDepth) {
                return (TypedItem)cachedObject.object;
            }
            // Reached now at a shallower depth than before, the same copy is filled again and its
            // minDepth lowered, so links cut off earlier are followed further: first met at depth
            // 2 and now at 1, its icon is copied at depth 2.
            unmanagedObject = (TypedItem)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm)((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$();
        unmanagedObject.setRealmId(realmObject.getRealmId());
        unmanagedObject.setDataSources(realmObject.getDataSources());
        unmanagedObject.setConfirmed(realmObject.isConfirmed());
        unmanagedObject.setName(realmObject.getName());
        unmanagedObject.setTypeName(realmObject.getTypeName());
        unmanagedObject.setColorText(realmObject.getColorText());
        unmanagedObject.setColorFill(realmObject.getColorFill());
        unmanagedObject.setColorBorder(realmObject.getColorBorder());
        unmanagedObject.setColorBooth(realmObject.getColorBooth());
        // The icon is copied one level deeper and shares the cache, so a LocalFile linked from
        // several objects becomes one unmanaged copy.
        unmanagedObject.setIconImage(LocalFileRealmProxy.createDetachedCopy(realmObject.getIconImage(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }
    /**
     * Describes the schema this class expects, "Badge" with ten persisted properties and no
     * computed ones; the name must match the one BadgeColumnInfo looks up.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo()
    {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("","Badge",false,10,0);
        // The flags after the type are primary key, indexed and required: realmId is the primary
        // key and required.
        builder.addPersistedProperty("","realmId", RealmFieldType.STRING,true,false,true);
        builder.addPersistedProperty("","dataSources",RealmFieldType.INTEGER,false,false,true);
        builder.addPersistedProperty("","confirmed",RealmFieldType.BOOLEAN,false,false,true);
        // name and typeName are the only nullable columns, which is why the insert and setter
        // paths handle null for them and for no other scalar.
        builder.addPersistedProperty("","name",RealmFieldType.STRING,false,false,false);
        builder.addPersistedProperty("","typeName",RealmFieldType.STRING,false,false,false);
        builder.addPersistedProperty("","colorText",RealmFieldType.INTEGER,false,false,true);
        builder.addPersistedProperty("","colorFill",RealmFieldType.INTEGER,false,false,true);
        builder.addPersistedProperty("","colorBorder",RealmFieldType.INTEGER,false,false,true);
        builder.addPersistedProperty("","colorBooth",RealmFieldType.INTEGER,false,false,true);
        // iconImage is a single link to the "LocalFile" table rather than a stored value.
        builder.addPersistedLinkProperty("","iconImage",RealmFieldType.OBJECT,"LocalFile");
        return builder.build();
    }

    /**
     * Writes an object straight into the table without building proxies and returns its object
     * key; the cache maps each source object to the key it got, for callers and for links.
     */
    public static long insert(Realm realm, TypedItem object, Map<RealmModel,Long> cache)
    {
        // An object already managed by this same Realm file is not written again; its current key
        // is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$() != null && objectProxy.realmGet$proxyState().getRealm$().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$().getObjectKey();
            }
        }
        Table table = realm.getTable(TypedItem.class);
        long nativePtr = table.getNativePtr();
        BadgeColumnInfo columnInfo = (BadgeColumnInfo) realm.getSchema().getColumnInfo(TypedItem.class);
        String primaryKeyValue = object.getRealmId();
        // A null realmId skips the lookup and a new row is created with a null key.
        long objKey = (primaryKeyValue != null) ? Table.nativeFindFirstString(nativePtr,columnInfo.realmIdIndex,primaryKeyValue) : -1;
        if (objKey == -1) {
            objKey = OsObject.createRowWithPrimaryKey(table,columnInfo.realmIdIndex,primaryKeyValue);
        } else {
            // insert never overwrites: an existing row with the same realmId raises a duplicate
            // primary key error instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the link is written, so a LocalFile pointing back to this
        // object finds the key rather than inserting it again.
        cache.put(object, objKey);
        Table.nativeSetLong(nativePtr,columnInfo.dataSourcesIndex,objKey, object.getDataSources(),false);
        Table.nativeSetBoolean(nativePtr,columnInfo.confirmedIndex,objKey, object.isConfirmed(),false);

        // Null strings are skipped because the freshly created row has no earlier value to clear.
        String nameValue = object.getName();
        if (nameValue != null) {
            Table.nativeSetString(nativePtr, columnInfo.nameIndex, objKey, nameValue, false);
        }
        String typeNameValue = object.getTypeName();
        if (typeNameValue != null) {
            Table.nativeSetString(nativePtr, columnInfo.typeNameIndex, objKey, typeNameValue, false);
        }
        Table.nativeSetLong(nativePtr,columnInfo.colorTextIndex,objKey,object.getColorText(),false);
        Table.nativeSetLong(nativePtr,columnInfo.colorFillIndex,objKey,object.getColorFill(),false);
        Table.nativeSetLong(nativePtr,columnInfo.colorBorderIndex,objKey,object.getColorBorder(),false);
        Table.nativeSetLong(nativePtr,columnInfo.colorBoothIndex,objKey,object.getColorBooth(),false);

        LocalFile iconImageObject = object.getIconImage();
        if (iconImageObject != null) {
            // A LocalFile already written in this pass is linked by its cached key; otherwise it
            // is inserted first and its key used.
            Long cacheiconImage = (Long) cache.get(iconImageObject);
            if (cacheiconImage == null) {
                cacheiconImage = LocalFileRealmProxy.insert(realm, iconImageObject, cache);
            }
            Table.nativeSetLink(nativePtr, columnInfo.iconImageIndex, objKey, cacheiconImage, false);
        }
        return objKey;
    }
    /**
     * Bulk form of insert: the table, native pointer and column info are fetched once, then each
     * object goes through the same row creation, duplicate check and field writes.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel>  objects,Map<RealmModel, Long> cache){
        Table table = realm.getTable(TypedItem.class);
        long nativePtr = table.getNativePtr();
        BadgeColumnInfo columnInfo = (BadgeColumnInfo) realm.getSchema().getColumnInfo(TypedItem.class);
        long primaryKeyColumn = columnInfo.realmIdIndex;
        TypedItem object;
        while (objects.hasNext())
        {
            object = (TypedItem) objects.next();
            // Objects already in the cache, for example repeated in the iterator or written
            // earlier as a link target, are skipped, so each is written at most once.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    // A managed object from this Realm file only has its existing key recorded, so
                    // later links to it resolve without a new row.
                    if (objectProxy.realmGet$proxyState().getRealm$() != null && objectProxy.realmGet$proxyState().getRealm$().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.getRealmId();
                long objectKey = (primaryKeyValue != null) ? Table.nativeFindFirstString(nativePtr,primaryKeyColumn,primaryKeyValue) : -1;
                if (objectKey == -1) {
                    objectKey = OsObject.createRowWithPrimaryKey(table,primaryKeyColumn,primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, objectKey);
                Table.nativeSetLong(nativePtr,columnInfo.dataSourcesIndex,objectKey, object.getDataSources(),false);
                Table.nativeSetBoolean(nativePtr,columnInfo.confirmedIndex,objectKey, object.isConfirmed(),false);
                String nameValue = object.getName();
                if (nameValue != null) {
                    Table.nativeSetString(nativePtr, columnInfo.nameIndex, objectKey, nameValue, false);
                }
                String typeNameValue = object.getTypeName();
                if (typeNameValue != null) {
                    Table.nativeSetString(nativePtr, columnInfo.typeNameIndex, objectKey, typeNameValue, false);
                }
                Table.nativeSetLong(nativePtr,columnInfo.colorTextIndex,objectKey,object.getColorText(),false);
                Table.nativeSetLong(nativePtr,columnInfo.colorFillIndex,objectKey,object.getColorFill(),false);
                Table.nativeSetLong(nativePtr,columnInfo.colorBorderIndex,objectKey,object.getColorBorder(),false);
                Table.nativeSetLong(nativePtr,columnInfo.colorBoothIndex,objectKey,object.getColorBooth(),false);

                LocalFile iconImageObject = object.getIconImage();
                if (iconImageObject != null) {
                    Long cacheiconImage = (Long) cache.get(iconImageObject);
                    if (cacheiconImage == null) {
                        cacheiconImage = LocalFileRealmProxy.insert(realm, iconImageObject, cache);
                    }
                    Table.nativeSetLink(nativePtr, columnInfo.iconImageIndex, objectKey, cacheiconImage, false);
                }
            }
        }
    }
    /**
     * Like insert, except an existing row with the same realmId is overwritten instead of raising
     * a duplicate key error.
     */
    public static long insertOrUpdate(Realm realm, TypedItem object, Map<RealmModel,Long> cache)
    {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$() != null && objectProxy.realmGet$proxyState().getRealm$().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$().getObjectKey();
            }
        }
        Table table = realm.getTable(TypedItem.class);
        long nativePtr = table.getNativePtr();
        BadgeColumnInfo columnInfo = (BadgeColumnInfo) realm.getSchema().getColumnInfo(TypedItem.class);
        String primaryKeyValue = object.getRealmId();
        long objKey = (primaryKeyValue != null) ? Table.nativeFindFirstString(nativePtr,columnInfo.realmIdIndex,primaryKeyValue) : -1;
        // A missing key creates the row; a found key is reused, and every column below is then
        // written over.
        if (objKey == -1) {
            objKey = OsObject.createRowWithPrimaryKey(table,columnInfo.realmIdIndex,primaryKeyValue);
        }
        cache.put(object, objKey);
        Table.nativeSetLong(nativePtr,columnInfo.dataSourcesIndex,objKey, object.getDataSources(),false);
        Table.nativeSetBoolean(nativePtr,columnInfo.confirmedIndex,objKey, object.isConfirmed(),false);

        String nameValue = object.getName();
        if (nameValue != null) {
            Table.nativeSetString(nativePtr, columnInfo.nameIndex, objKey, nameValue, false);
        } else {
            // Null is written explicitly because a reused row may still hold an older string that
            // must be cleared.
            Table.nativeSetNull(nativePtr, columnInfo.nameIndex, objKey,false);
        }
        String typeNameValue = object.getTypeName();
        if (typeNameValue != null) {
            Table.nativeSetString(nativePtr, columnInfo.typeNameIndex, objKey, typeNameValue, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.typeNameIndex, objKey,false);
        }
        Table.nativeSetLong(nativePtr,columnInfo.colorTextIndex,objKey,object.getColorText(),false);
        Table.nativeSetLong(nativePtr,columnInfo.colorFillIndex,objKey,object.getColorFill(),false);
        Table.nativeSetLong(nativePtr,columnInfo.colorBorderIndex,objKey,object.getColorBorder(),false);
        Table.nativeSetLong(nativePtr,columnInfo.colorBoothIndex,objKey,object.getColorBooth(),false);
        LocalFile iconImageObject = object.getIconImage();
        // The linked LocalFile is merged by its own key, or set to its cached key when already
        // handled in this pass.
        if (iconImageObject != null) {
            Long cacheiconImage = (Long) cache.get(iconImageObject);
            if (cacheiconImage == null) {
                cacheiconImage = LocalFileRealmProxy.insertOrUpdate(realm, iconImageObject, cache);
            }
            Table.nativeSetLink(nativePtr, columnInfo.iconImageIndex, objKey, cacheiconImage, false);
        } else {
            // A null icon clears any link the reused row already had.
            Table.nativeNullifyLink(nativePtr, columnInfo.iconImageIndex, objKey);
        }
        return objKey;
    }
    /**
     * Bulk form of insertOrUpdate, with the same skipping of cached and already-managed objects as
     * insertList.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel>  objects, Map<RealmModel, Long> cache){
        Table table = realm.getTable(TypedItem.class);
        long nativePtr = table.getNativePtr();
        BadgeColumnInfo columnInfo = (BadgeColumnInfo) realm.getSchema().getColumnInfo(TypedItem.class);
        long primaryKeyColumn = columnInfo.realmIdIndex;
        TypedItem object;
        while (objects.hasNext())
        {
            object = (TypedItem) objects.next();
            // The cache check makes a repeated object count once, so the first occurrence's values
            // are the ones written.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$() != null && objectProxy.realmGet$proxyState().getRealm$().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.getRealmId();
                long objKey = (primaryKeyValue != null) ? Table.nativeFindFirstString(nativePtr,primaryKeyColumn,primaryKeyValue) : -1;
                if (objKey == -1) {
                    objKey = OsObject.createRowWithPrimaryKey(table,primaryKeyColumn,primaryKeyValue);
                }
                cache.put(object, objKey);
                Table.nativeSetLong(nativePtr,columnInfo.dataSourcesIndex,objKey, object.getDataSources(),false);
                Table.nativeSetBoolean(nativePtr,columnInfo.confirmedIndex,objKey, object.isConfirmed(),false);
                String nameValue = object.getName();
                if (nameValue != null) {
                    Table.nativeSetString(nativePtr, columnInfo.nameIndex, objKey, nameValue, false);
                } else {
                    Table.nativeSetNull(nativePtr, columnInfo.nameIndex, objKey, false);
                }
                String typeNameValue = object.getTypeName();
                if (typeNameValue != null) {
                    Table.nativeSetString(nativePtr, columnInfo.typeNameIndex, objKey, typeNameValue, false);
                } else {
                    Table.nativeSetNull(nativePtr, columnInfo.typeNameIndex, objKey,false);
                }
                Table.nativeSetLong(nativePtr,columnInfo.colorTextIndex,objKey,object.getColorText(),false);
                Table.nativeSetLong(nativePtr,columnInfo.colorFillIndex,objKey,object.getColorFill(),false);
                Table.nativeSetLong(nativePtr,columnInfo.colorBorderIndex,objKey,object.getColorBorder(),false);
                Table.nativeSetLong(nativePtr,columnInfo.colorBoothIndex,objKey,object.getColorBooth(),false);

                LocalFile iconImageObject = object.getIconImage();
                if (iconImageObject != null) {
                    Long cacheiconImage = (Long) cache.get(iconImageObject);
                    if (cacheiconImage == null) {
                        cacheiconImage = LocalFileRealmProxy.insertOrUpdate(realm, iconImageObject, cache);
                    }
                    Table.nativeSetLink(nativePtr, columnInfo.iconImageIndex, objKey, cacheiconImage, false);
                } else {
                    Table.nativeNullifyLink(nativePtr, columnInfo.iconImageIndex, objKey);
                }
            }
        }
    }
    /**
     * Wraps an existing row in a proxy by placing the Realm, row and column info in the thread's
     * object context, which the constructor reads.
     */
    static BadgeRealmProxy createProxyInstance(BaseRealm realm, Row row)
    {
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
        objectContext.set(realm,row,realm.getSchema().getColumnInfo(TypedItem.class),false, Collections.<String>emptyList());
        BadgeRealmProxy obj = new BadgeRealmProxy();
        // Cleared right after construction so the next proxy created on this thread cannot read
        // this row.
        objectContext.clear();
        return obj;
    }
    /**
     * Overwrites every column of the row matching newObject's realmId with newObject's values and
     * returns realmObject, the proxy copyOrUpdate made over that row.
     */
    static TypedItem updateProxy(Realm realm,BadgeColumnInfo columnInfo, TypedItem realmObject, TypedItem newObject,Map<RealmModel, RealmObjectProxy> cache,Set<ImportFlag> flags)
    {
        Table table = realm.getTable(TypedItem.class);
        OsObjectBuilder builder = new OsObjectBuilder(table,flags);
        builder.addString(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.addInteger(columnInfo.dataSourcesIndex, Integer.valueOf(newObject.getDataSources()));
        builder.addBoolean(columnInfo.confirmedIndex, Boolean.valueOf(newObject.isConfirmed()));
        builder.addString(columnInfo.nameIndex, newObject.getName());
        builder.addString(columnInfo.typeNameIndex, newObject.getTypeName());
        builder.addInteger(columnInfo.colorTextIndex, Integer.valueOf(newObject.getColorText()));
        builder.addInteger(columnInfo.colorFillIndex, Integer.valueOf(newObject.getColorFill()));
        builder.addInteger(columnInfo.colorBorderIndex, Integer.valueOf(newObject.getColorBorder()));
        builder.addInteger(columnInfo.colorBoothIndex, Integer.valueOf(newObject.getColorBooth()));

        // Unlike copy, the link goes through the builder, so all columns and the link are written
        // in one update.
        LocalFile iconImageObject = newObject.getIconImage();
        if (iconImageObject == null) {
            builder.addNull(columnInfo.iconImageIndex);
        } else {
            LocalFile cache_iconImage = (LocalFile)cache.get(iconImageObject);
            if (cache_iconImage != null) {
                builder.addObject(columnInfo.iconImageIndex,cache_iconImage);
            } else {
                // A linked LocalFile not yet seen in this pass is always merged with update true,
                // whatever the caller's flag.
                builder.addObject(columnInfo.iconImageIndex,LocalFileRealmProxy.copyOrUpdate(realm,(LocalFileRealmProxy.LocalFileColumnInfo)realm.getSchema().getColumnInfo(LocalFile.class),iconImageObject,true,cache,flags));
            }
        }
        // The builder writes the row that matches the primary key value added first.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Each getter first checks that the Realm is still usable, then reads the column with the key
     * from columnInfo; typeName may return null.
     */
    @Override
    public String getTypeName() {
        this.proxyState.getRealm$().checkIfValid();
        return this.proxyState.getRow$().getString(this.columnInfo.typeNameIndex);
    }

    // While the object is being created, only default values are written
    @Override
    public void setColorFill(int value) {
        // Setters act in three states: after construction they check the Realm and write; during
        // construction they write only when default values are accepted; otherwise the value is
        // ignored.
        Row row;
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$().checkIfValid();
            this.proxyState.getRow$().setLong(this.columnInfo.colorFillIndex, (long) value);
        } else if (this.proxyState.getAcceptDefaultValue$()) {
            row = this.proxyState.getRow$();
            // The last argument marks the write as a default value, which only happens while the
            // object is being created.
            row.getTable().setLong(this.columnInfo.colorFillIndex, row.getObjectKey(), (long) value, true);
        }
    }

    @Override
    public int getColorText() {
        this.proxyState.getRealm$().checkIfValid();
        // Values come back as long and are narrowed to int; values written through the int setters
        // round-trip unchanged.
        return (int) this.proxyState.getRow$().getLong(this.columnInfo.colorTextIndex);
    }

    @Override
    public void setIconImage(LocalFile iconImage) {
        // The Realm is needed only in the construction branch, to copy an unmanaged icon before
        // linking it.
        Realm realm = (Realm) this.proxyState.getRealm$();
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$().checkIfValid();
            if (iconImage == null) {
                this.proxyState.getRow$().nullifyLink(this.columnInfo.iconImageIndex);
            } else {
                // The target must pass proxyState.checkValidObject before its row key is stored as
                // the link.
                this.proxyState.checkValidObject(iconImage);
                this.proxyState.getRow$().setLink(this.columnInfo.iconImageIndex, ((RealmObjectProxy) iconImage).realmGet$proxyState().getRow$().getObjectKey());
            }
        } else if (this.proxyState.getAcceptDefaultValue$() && !this.proxyState.getExcludeFields$().contains("iconImage")) {
            // Unmanaged linked objects are copied into the Realm first
            if (iconImage != null && !RealmObject.isManaged(iconImage)) {
                // After copyToRealm the icon is a managed object, so its proxy state has a row key
                // to link to.
                iconImage = realm.copyToRealm(iconImage);
            }
            Row row = this.proxyState.getRow$();
            if (iconImage == null) {
                row.nullifyLink(this.columnInfo.iconImageIndex);
                return;
            }
            this.proxyState.checkValidObject(iconImage);
            row.getTable().setLink(this.columnInfo.iconImageIndex, row.getObjectKey(), ((RealmObjectProxy) iconImage).realmGet$proxyState().getRow$().getObjectKey(), true);
        }
    }

    @Override
    public void setColorText(int value) {
        Row row;
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$().checkIfValid();
            this.proxyState.getRow$().setLong(this.columnInfo.colorTextIndex, (long) value);
        } else if (this.proxyState.getAcceptDefaultValue$()) {
            row = this.proxyState.getRow$();
            row.getTable().setLong(this.columnInfo.colorTextIndex, row.getObjectKey(), (long) value, true);
        }
    }

    @Override
    public int getColorBorder() {
        this.proxyState.getRealm$().checkIfValid();
        return (int) this.proxyState.getRow$().getLong(this.columnInfo.colorBorderIndex);
    }

    @Override
    public void setColorBorder(int value) {
        Row row;
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$().checkIfValid();
            this.proxyState.getRow$().setLong(this.columnInfo.colorBorderIndex, (long) value);
        } else if (this.proxyState.getAcceptDefaultValue$()) {
            row = this.proxyState.getRow$();
            row.getTable().setLong(this.columnInfo.colorBorderIndex, row.getObjectKey(), (long) value, true);
        }
    }

    @Override
    public String getRealmId() {
        this.proxyState.getRealm$().checkIfValid();
        return this.proxyState.getRow$().getString(this.columnInfo.realmIdIndex);
    }

    @Override
    public int getColorFill() {
        this.proxyState.getRealm$().checkIfValid();
        return (int) this.proxyState.getRow$().getLong(this.columnInfo.colorFillIndex);
    }

    @Override
    public boolean isConfirmed() {
        this.proxyState.getRealm$().checkIfValid();
        return this.proxyState.getRow$().getBoolean(this.columnInfo.confirmedIndex);
    }

    @Override
    public void setDataSources(int value) {
        Row row;
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$().checkIfValid();
            this.proxyState.getRow$().setLong(this.columnInfo.dataSourcesIndex, (long) value);
        } else if (this.proxyState.getAcceptDefaultValue$()) {
            row = this.proxyState.getRow$();
            row.getTable().setLong(this.columnInfo.dataSourcesIndex, row.getObjectKey(), (long) value, true);
        }
    }

    @Override
    public int getDataSources() {
        this.proxyState.getRealm$().checkIfValid();
        return (int) this.proxyState.getRow$().getLong(this.columnInfo.dataSourcesIndex);
    }

    @Override
    public int getColorBooth() {
        this.proxyState.getRealm$().checkIfValid();
        return (int) this.proxyState.getRow$().getLong(this.columnInfo.colorBoothIndex);
    }

    @Override
    public void setColorBooth(int value) {
        Row row;
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$().checkIfValid();
            this.proxyState.getRow$().setLong(this.columnInfo.colorBoothIndex, (long) value);
        } else if (this.proxyState.getAcceptDefaultValue$()) {
            row = this.proxyState.getRow$();
            row.getTable().setLong(this.columnInfo.colorBoothIndex, row.getObjectKey(), (long) value, true);
        }
    }

    @Override
    public void setConfirmed(boolean value) {
        Row row;
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$().checkIfValid();
            this.proxyState.getRow$().setBoolean(this.columnInfo.confirmedIndex, value);
        } else if (this.proxyState.getAcceptDefaultValue$()) {
            row = this.proxyState.getRow$();
            row.getTable().setBoolean(this.columnInfo.confirmedIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Two proxies are equal when they come from the same Realm path, frozen state and version,
     * table and object key, so two views of one row match even as separate instances.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BadgeRealmProxy aBadge = (BadgeRealmProxy) o;
        String str = this.proxyState.getRealm$().getPath();
        String str2 = aBadge.proxyState.getRealm$().getPath();
        if (str != null) {
            if (!str.equals(str2)) {
                return false;
            }
        } else if (str2 != null) {
            return false;
        }
        // The frozen state and version must match too: the same row seen at two different versions
        // is not equal.
        if (this.proxyState.getRealm$().isFrozen() != aBadge.proxyState.getRealm$().isFrozen() || !this.proxyState.getRealm$().sharedRealm.getVersionID().equals(aBadge.proxyState.getRealm$().sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = this.proxyState.getRow$().getTable().getName();
        if (tableName != null) {
            if (!tableName.equals(aBadge.proxyState.getRow$().getTable().getName())) {
                return false;
            }
        } else if (aBadge.proxyState.getRow$().getTable().getName() != null) {
            return false;
        }
        // With path, version and table equal, the object key alone decides.
        if (this.proxyState.getRow$().getObjectKey() != aBadge.proxyState.getRow$().getObjectKey()) {
            return false;
        }
        return true;
    }

    // The primary key can only be set while the object is being created
    @Override
    public void setRealmId(String value) {
        // During construction the call is ignored because the key was already set when the row was
        // created; afterwards any call, even with the same value, throws.
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$().checkIfValid();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    @Override
    public String getName() {
        this.proxyState.getRealm$().checkIfValid();
        return this.proxyState.getRow$().getString(this.columnInfo.nameIndex);
    }

    /**
     * Hashes the same path, table name and key that equals compares; version and frozen state are
     * left out, which still gives equal objects equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.getRealm$().getPath();
        String tableName = this.proxyState.getRow$().getTable().getName();
        long objKey = this.proxyState.getRow$().getObjectKey();
        // Works out as ((hash(path) + 527) * 31 + hash(table)) * 31 + folded key; the key folds
        // its high half into the low one, so 0x100000002 becomes 1 ^ 0x100000002, cast to int 3.
        return (((((realmName != null ? realmName.hashCode() : 0) + 527) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) ((objKey >>> 32) ^ objKey));
    }

    @Override
    public void setTypeName(String value) {
        Row row;
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$().setNull(this.columnInfo.typeNameIndex);
            } else {
                this.proxyState.getRow$().setString(this.columnInfo.typeNameIndex, value);
            }
        } else if (this.proxyState.getAcceptDefaultValue$()) {
            row = this.proxyState.getRow$();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.typeNameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.typeNameIndex, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public void setName(String value) {
        Row row;
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$().setNull(this.columnInfo.nameIndex);
            } else {
                this.proxyState.getRow$().setString(this.columnInfo.nameIndex, value);
            }
        } else if (this.proxyState.getAcceptDefaultValue$()) {
            row = this.proxyState.getRow$();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.nameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.nameIndex, row.getObjectKey(), value, true);
            }
        }
    }


    /**
     * An invalid object returns a fixed text instead of reading columns, which would fail the
     * Realm check in each getter.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The icon shows only as the text LocalFile or null, so printing never goes into the
        // linked object.
        return "Badge = proxy[" + "{realmId:" + getRealmId() + "}" + "," + "{dataSources:" + getDataSources() + "}" + "," + "{confirmed:" + isConfirmed() + "}" + "," + "{name:" + (getName() != null ? getName() : "null") + "}" + "," + "{typeName:" + (getTypeName() != null ? getTypeName() : "null") + "}" + "," + "{colorText:" + getColorText() + "}" + "," + "{colorFill:" + getColorFill() + "}" + "," + "{colorBorder:" + getColorBorder() + "}" + "," + "{colorBooth:" + getColorBooth() + "}" + "," + "{iconImage:" + (getIconImage() != null ? "LocalFile" : "null") + "}" + "]";
    }

    /**
     * A null link gives null; otherwise the Realm builds a LocalFile for the stored key on each
     * call.
     */
    @Override
    public LocalFile getIconImage() {
        this.proxyState.getRealm$().checkIfValid();
        if (this.proxyState.getRow$().isNullLink(this.columnInfo.iconImageIndex)) {
            return null;
        }
        return (LocalFile) this.proxyState.getRealm$().get(LocalFile.class, this.proxyState.getRow$().getLink(this.columnInfo.iconImageIndex), false, Collections.emptyList());
    }

    /**
     * Fills proxyState and columnInfo from the thread's current object context; it must run while
     * that context is set and before any accessor is used.
     */
    @Override
    public void realm$injectObjectContext() {
        // The null check makes the call take effect once, so later calls leave the row binding
        // unchanged.
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            this.columnInfo = (BadgeColumnInfo) objectContext.getColumnInfo();
            this.proxyState = new ProxyState<>(this);
            this.proxyState.setRealm$(objectContext.getRealm());
            this.proxyState.setRow$(objectContext.getRow());
            this.proxyState.setAcceptDefaultValue$(objectContext.getAcceptDefaultValue());
            this.proxyState.setExcludeFields$(objectContext.getExcludeFields());
        }
    }

    /**
     * Other proxies use this to reach this object's Row and key, as setIconImage does with its
     * target.
     */
    @Override
    public ProxyState<?> realmGet$proxyState()
    {
        return this.proxyState;
    }
    /**
     * Reads column keys for the "Badge" table out of the given schema.
     */
    public static BadgeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BadgeColumnInfo(schemaInfo);
    }
    /**
     * Returns the single instance built at class load.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo()
    {
        return expectedObjectSchemaInfo;
    }

    /**
     * Column keys of the Badge table, looked up by property name; accessors and the insert paths
     * index rows with these.
     */
    static final class BadgeColumnInfo extends ColumnInfo
    {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long nameIndex;
        long typeNameIndex;
        long colorTextIndex;
        long colorFillIndex;
        long colorBorderIndex;
        long colorBoothIndex;
        long iconImageIndex;
        /**
         * Requires the schema to contain "Badge" with all ten properties, whose keys are read by
         * name here.
         */
        BadgeColumnInfo(OsSchemaInfo schemaInfo)
        {
            // The argument sizes the base class for the ten columns registered below.
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Badge");
            this.realmIdIndex = addColumnDetails("realmId","realmId",objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources","dataSources",objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed","confirmed",objectSchemaInfo);
            this.nameIndex = addColumnDetails("name","name",objectSchemaInfo);
            this.typeNameIndex = addColumnDetails("typeName","typeName",objectSchemaInfo);
            this.colorTextIndex = addColumnDetails("colorText","colorText",objectSchemaInfo);
            this.colorFillIndex = addColumnDetails("colorFill","colorFill",objectSchemaInfo);
            this.colorBorderIndex = addColumnDetails("colorBorder","colorBorder",objectSchemaInfo);
            this.colorBoothIndex = addColumnDetails("colorBooth","colorBooth",objectSchemaInfo);
            this.iconImageIndex = addColumnDetails("iconImage","iconImage",objectSchemaInfo);
        }
        /**
         * Copies all ten keys from another BadgeColumnInfo; both arguments must be of this type or
         * the casts fail.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst)
        {
            BadgeColumnInfo srcInfo = (BadgeColumnInfo) src;
            BadgeColumnInfo dstInfo = (BadgeColumnInfo) dst;
            dstInfo.realmIdIndex = srcInfo.realmIdIndex;
            dstInfo.dataSourcesIndex = srcInfo.dataSourcesIndex;
            dstInfo.confirmedIndex = srcInfo.confirmedIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.typeNameIndex = srcInfo.typeNameIndex;
            dstInfo.colorTextIndex = srcInfo.colorTextIndex;
            dstInfo.colorFillIndex = srcInfo.colorFillIndex;
            dstInfo.colorBorderIndex = srcInfo.colorBorderIndex;
            dstInfo.colorBoothIndex = srcInfo.colorBoothIndex;
            dstInfo.iconImageIndex = srcInfo.iconImageIndex;
        }
    }
}
