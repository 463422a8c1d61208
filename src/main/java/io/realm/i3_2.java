/*
 * Binds the Link model to one row of a Realm table, so that each getter and setter reads or writes
 * one column of that row through the shared ProxyState. It also holds the static helpers that
 * bring unmanaged Link objects into a Realm. copyOrUpdate picks between copy, which builds a new
 * row with OsObjectBuilder, and update, which overwrites the row whose realmId matches. insert and
 * insertOrUpdate write columns through native table calls and record each object key in a cache
 * the caller supplies. A proxy can be constructed only while BaseRealm.objectContext holds its
 * realm, row and column keys, which newProxyInstance and copyOrUpdate set and clear around the
 * constructor.
 */
package io.realm;

import app.data.realm.Link;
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
 * Each instance stands for one managed row, and the accessor pairs map to columns whose names
 * differ from the getters: Title to realmId, Count to dataSources, Archived to confirmed, Subtitle
 * to type, Note to param, and Kind to linkText.
 */
public class i3_2 extends Link implements RealmObjectProxy {

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same object to
     * every caller.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the Link table, assigned together with proxyState in
     * realm$injectObjectContext and read by every accessor.
     */
    private LinkColumnInfo columnInfo;
    /**
     * Holds the realm, the row and the construction flags for this proxy; it stays null until
     * realm$injectObjectContext runs, and is not replaced after that.
     */
    private ProxyState<Link> proxyState;

    i3_2() {
        // Ends the construction phase, after which setters write straight to the row and setTitle
        // throws. proxyState must already be set here, so the callers in this class fill
        // BaseRealm.objectContext before they call this constructor.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once the proxy is bound, so a second call keeps the first realm, row and
        // column keys.
        if (proxyState != null) {
            return;
        }
        // The per-thread context is filled just before construction and cleared right after, so
        // this works only while a caller holds it set.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (LinkColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<Link>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludedFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String getTitle() {
        // Each getter checks the realm before touching the row, so a read through an invalid realm
        // fails here rather than in the row access.
        proxyState.getRealm$realm().checkIfValid();
        // Reads the realmId column, which is the primary key.
        return proxyState.getRow$realm().getString(columnInfo.realmIdColKey);
    }

    @Override
    public void setTitle(String value) {
        // The primary key can only be written while the object is being created.
        if (!proxyState.isUnderConstruction()) {
            // Outside construction the method throws once the validity check passes. During
            // construction the value is simply dropped, because the key was already written when
            // the row was created.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int getCount() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long, and the cast keeps only its low 32 bits, so a stored value
        // outside the int range comes back changed.
        return (int) proxyState.getRow$realm().getLong(columnInfo.dataSourcesColKey);
    }

    @Override
    public void setCount(int value) {
        // During construction the row already exists, and the write goes through the table with
        // the default flag set. It is skipped when the context refuses default values, and
        // newProxyInstance and copyOrUpdate both pass false, so on those paths construction writes
        // nothing.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dataSourcesColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // After construction the value is written directly to the bound row.
            proxyState.getRow$realm().setLong(columnInfo.dataSourcesColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isArchived() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the confirmed column.
        return proxyState.getRow$realm().getBoolean(columnInfo.confirmedColKey);
    }

    @Override
    public void setArchived(boolean value) {
        // Follows the same construction rule as setCount.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.confirmedColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.confirmedColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getSubtitle() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the type column.
        return proxyState.getRow$realm().getString(columnInfo.typeColKey);
    }

    @Override
    public void setSubtitle(String value) {
        if (proxyState.isUnderConstruction()) {
            // This return comes before the null check. So during construction with defaults
            // refused, a null is dropped with no exception, while after construction a null always
            // throws.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            row.getTable().setString(columnInfo.typeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.typeColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getNote() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the param column.
        return proxyState.getRow$realm().getString(columnInfo.paramColKey);
    }

    @Override
    public void setNote(String value) {
        // Uses the same order of checks as setSubtitle, so a null during construction with
        // defaults refused is dropped without an error.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'param' to null.");
            }
            row.getTable().setString(columnInfo.paramColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'param' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.paramColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getKind() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the linkText column.
        return proxyState.getRow$realm().getString(columnInfo.linkTextColKey);
    }

    @Override
    public void setKind(String value) {
        // Uses the same order of checks as setSubtitle; the error message names the linkText
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'linkText' to null.");
            }
            row.getTable().setString(columnInfo.linkTextColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'linkText' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.linkTextColKey, value);
        }
    }

    /**
     * Returns a managed Link for realmObject, taken from the cache, found by its primary key when
     * update is true, or newly copied into realm.
     */
    public static Link copyOrUpdate(Realm realm, LinkColumnInfo columnInfo, Link realmObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        if (realmObject instanceof RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
            // For a live proxy, a realm on another thread throws, and a realm with the same path
            // returns the object unchanged. Frozen proxies skip this block and are copied.
            final BaseRealm otherRealm = ((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return realmObject;
                }
            }
        }
        // Fetched ahead of the lookup so that the update branch can bind a proxy to the matching
        // row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the proxy already made for it, so an object reached
        // twice within one operation gives a single row.
        RealmObjectProxy cachedRealmObject = cache.get(realmObject);
        if (cachedRealmObject != null) {
            return (Link) cachedRealmObject;
        } else {
            i3_2 realmObject1 = null;
            // Example: with update true and no row whose realmId equals realmObject.getTitle(),
            // the lookup gives NO_MATCH, canUpdate turns false and copy makes a new row. With a
            // match, a proxy is bound to that row and update fills it.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Link.class);
                long objKey = table.findFirstString(columnInfo.realmIdColKey, realmObject.getTitle());
                if (objKey == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // Defaults are refused (false), so constructing this proxy writes nothing
                        // into the matched row. The finally block clears the context even when
                        // construction fails.
                        objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String>emptyList());
                        realmObject1 = new i3_2();
                        // Cached before update runs, so later lookups of the same source object
                        // find this proxy.
                        cache.put(realmObject, realmObject1);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (canUpdate) {
                // update writes every column of realmObject into the matched row and returns the
                // proxy bound to it.
                return update(realm, columnInfo, realmObject1, realmObject, cache, flags);
            } else {
                return copy(realm, columnInfo, realmObject, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new row holding all six columns of newObject, or returns the proxy already cached
     * for it.
     */
    public static Link copy(Realm realm, LinkColumnInfo columnInfo, Link newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Link) cachedRealmObject;
        } else {
            Table table = realm.getTable(Link.class);
            // The builder only collects values; nothing reaches the table until createNewObject.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.addString(columnInfo.realmIdColKey, newObject.getTitle());
            // Values come from newObject's getters, so the column names follow the mapping given
            // on the class.
            builder.addInteger(columnInfo.dataSourcesColKey, newObject.getCount());
            builder.addBoolean(columnInfo.confirmedColKey, newObject.isArchived());
            builder.addString(columnInfo.linkTextColKey, newObject.getKind());
            builder.addString(columnInfo.typeColKey, newObject.getSubtitle());
            builder.addString(columnInfo.paramColKey, newObject.getNote());

            // Create the underlying object and cache it
            Row row = builder.createNewObject();
            // The row already holds every value, so the constructor skipping default writes loses
            // no data.
            i3_2 realmObjectCopy = newProxyInstance(realm, row);
            // Keyed by the source object, so a later call with the same object returns this proxy
            // rather than making a second row.
            cache.put(newObject, realmObjectCopy);

            return realmObjectCopy;
        }
    }

    public static long insert(Realm realm, Link object, Map<RealmModel,Long> cache) {
        // A live proxy from a realm with the same path is already stored, so only its existing key
        // is returned and nothing is written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Link.class);
        long tableNativePtr = table.getNativePtr();
        LinkColumnInfo columnInfo = (LinkColumnInfo) realm.getSchema().getColumnInfo(Link.class);
        long pkColumnKey = columnInfo.realmIdColKey;
        String primaryKeyValue = object.getTitle();
        long rowIndex = Table.NO_MATCH;
        // A null primary key skips the lookup, so rowIndex stays NO_MATCH and a row is created
        // with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // A key that already exists throws, so insert never overwrites a row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the new object key for the source object before its columns are filled.
        cache.put(object, rowIndex);
        // The count and confirmed columns are always written. Each string column is written only
        // when its getter returns non-null, so a null leaves the new row's initial value.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesColKey, rowIndex, object.getCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedColKey, rowIndex, object.isArchived(), false);
        String realmGetter$linkText = object.getKind();
        if (realmGetter$linkText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkTextColKey, rowIndex, realmGetter$linkText, false);
        }
        String realmGetter$type = object.getSubtitle();
        if (realmGetter$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGetter$type, false);
        }
        String realmGetter$param = object.getNote();
        if (realmGetter$param != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paramColKey, rowIndex, realmGetter$param, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, its native pointer and the column keys are resolved once
     * for the whole loop.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Link object = null;
        Table table = realm.getTable(Link.class);
        long tableNativePtr = table.getNativePtr();
        LinkColumnInfo columnInfo = (LinkColumnInfo) realm.getSchema().getColumnInfo(Link.class);
        long pkColumnKey = columnInfo.realmIdColKey;
        while (objects.hasNext()) {
            object = (Link) objects.next();
            // Objects already in the cache are skipped, so an object repeated in the iterator is
            // written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A live proxy from a realm with the same path only records its existing
                        // key, then the loop moves to the next object.
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.getTitle();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // A duplicate primary key throws and stops the loop, leaving earlier objects
                    // in the iteration already written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                // Same column writes as the single insert: string columns are written only when
                // non-null.
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesColKey, rowIndex, object.getCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedColKey, rowIndex, object.isArchived(), false);
                String realmGetter$linkText = object.getKind();
                if (realmGetter$linkText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkTextColKey, rowIndex, realmGetter$linkText, false);
                }
                String realmGetter$type = object.getSubtitle();
                if (realmGetter$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGetter$type, false);
                }
                String realmGetter$param = object.getNote();
                if (realmGetter$param != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paramColKey, rowIndex, realmGetter$param, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with a matching primary key is reused and overwritten instead of
     * throwing.
     */
    public static long insertOrUpdate(Realm realm, Link object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Link.class);
        long tableNativePtr = table.getNativePtr();
        LinkColumnInfo columnInfo = (LinkColumnInfo) realm.getSchema().getColumnInfo(Link.class);
        long pkColumnKey = columnInfo.realmIdColKey;
        String primaryKeyValue = object.getTitle();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing key creates a row. An existing one is kept and every column below is
        // written over it.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesColKey, rowIndex, object.getCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedColKey, rowIndex, object.isArchived(), false);
        String realmGetter$linkText = object.getKind();
        if (realmGetter$linkText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkTextColKey, rowIndex, realmGetter$linkText, false);
        } else {
            // A null string is written as null, so an updated row loses its old value instead of
            // keeping it, which differs from insert.
            Table.nativeSetNull(tableNativePtr, columnInfo.linkTextColKey, rowIndex, false);
        }
        String realmGetter$type = object.getSubtitle();
        if (realmGetter$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGetter$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
        }
        String realmGetter$param = object.getNote();
        if (realmGetter$param != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paramColKey, rowIndex, realmGetter$param, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paramColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping and same-realm shortcut as the
     * batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Link object = null;
        Table table = realm.getTable(Link.class);
        long tableNativePtr = table.getNativePtr();
        LinkColumnInfo columnInfo = (LinkColumnInfo) realm.getSchema().getColumnInfo(Link.class);
        long pkColumnKey = columnInfo.realmIdColKey;
        while (objects.hasNext()) {
            object = (Link) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.getTitle();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // A match reuses the existing row, so repeated keys in the iterator overwrite one
                // row rather than throwing.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesColKey, rowIndex, object.getCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedColKey, rowIndex, object.isArchived(), false);
                String realmGetter$linkText = object.getKind();
                if (realmGetter$linkText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkTextColKey, rowIndex, realmGetter$linkText, false);
                } else {
                    // As in the single form, a null string clears the column.
                    Table.nativeSetNull(tableNativePtr, columnInfo.linkTextColKey, rowIndex, false);
                }
                String realmGetter$type = object.getSubtitle();
                if (realmGetter$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGetter$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
                }
                String realmGetter$param = object.getNote();
                if (realmGetter$param != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paramColKey, rowIndex, realmGetter$param, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.paramColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed Link into a plain Link object, with depth limits and a cache shared across
     * a graph walk.
     */
    public static Link createDetachedCopy(Link realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: maxDepth 0 with currentDepth 1 returns null, and a null input returns null at
        // any depth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Link unmanagedObject;
        if (cachedObject == null) {
            // Object does not exist in the cache, just create it.
            unmanagedObject = new Link();
            // Add it to the cache.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // An object already reached at the same or a smaller depth is returned as it is,
                // with no new reads.
                return (Link) cachedObject.object;
            } else {
                // Reached nearer the root than before: the same plain object is filled again and
                // minDepth is lowered. For example, cached at depth 3 and now seen at depth 1,
                // minDepth becomes 1.
                unmanagedObject = (Link) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        // The cast requires realmObject to be a proxy, so this method works only on managed
        // objects.
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // The plain Link's setters receive each value read through the proxy's getters.
        unmanagedObject.setTitle(realmObject.getTitle());
        unmanagedObject.setCount(realmObject.getCount());
        unmanagedObject.setArchived(realmObject.isArchived());
        unmanagedObject.setKind(realmObject.getKind());
        unmanagedObject.setSubtitle(realmObject.getSubtitle());
        unmanagedObject.setNote(realmObject.getNote());
        return unmanagedObject;
    }

    /**
     * Builds a proxy bound to row by setting the per-thread context for the constructor, then
     * clearing it.
     */
    static i3_2 newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // Defaults are refused and no fields are excluded, so the constructor writes nothing into
        // the row.
        context.set(
                realm,
                row,
                realm.getSchema().getColumnInfo(Link.class),
                false,
                Collections.<String> emptyList());
        i3_2 obj = new i3_2();
        // Cleared right away so that a later construction on this thread cannot pick up this row.
        context.clear();
        return obj;
    }

    /**
     * Writes every column of newObject into the row that realmObject is already bound to, and
     * returns realmObject.
     */
    static Link update(Realm realm, LinkColumnInfo columnInfo, Link realmObject, Link newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(Link.class), flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.realmIdColKey, newObject.getTitle());
        builder.addInteger(columnInfo.dataSourcesColKey, newObject.getCount());
        builder.addBoolean(columnInfo.confirmedColKey, newObject.isArchived());
        builder.addString(columnInfo.linkTextColKey, newObject.getKind());
        builder.addString(columnInfo.typeColKey, newObject.getSubtitle());
        builder.addString(columnInfo.paramColKey, newObject.getNote());

        // Overwrites the existing row with the collected values instead of creating a new one.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object prints this marker instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The labels are the column names, each followed by the value from the getter mapped to
        // that column.
        StringBuilder stringBuilder = new StringBuilder("Link = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(getTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(getCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(isArchived());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{linkText:");
        stringBuilder.append(getKind());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getSubtitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{param:");
        stringBuilder.append(getNote());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Lets shared Realm code reach the realm and row behind this proxy.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash depends only on the realm path, the table name and the object key, so it
        // matches equals for two proxies of the same row.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // The usual 31-multiplier mix. The key is folded to 32 bits by XORing its halves: key 5
        // gives 5, and key 4294967297 (2^32 + 1) gives 1 ^ 1 = 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a plain Link never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        i3_2 aLink = (i3_2)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aLink.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen proxy and a live proxy of the same row are unequal.
        if (proxyState.getRealm$realm().isFrozen() != aLink.proxyState.getRealm$realm().isFrozen()) {
            return false;
        }
        // The version must also match, so two frozen snapshots of one row taken at different
        // versions are unequal.
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(aLink.proxyState.getRealm$realm().sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aLink.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Once realm, state, version and table agree, equality comes down to the object key.
        return proxyState.getRow$realm().getObjectKey() == aLink.proxyState.getRow$realm().getObjectKey();
    }

    /**
     * Declares the "Link" class with six persisted properties and no computed ones, in the order
     * the column keys are read.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Link", false, 6, 0);
        // realmId is marked as the primary key and is not indexed. The last argument marks each of
        // the six properties as required, which matches the null checks in the string setters.
        builder.addPersistedProperty("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "linkText", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "type", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "param", RealmFieldType.STRING, false, false, true);

        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the six column keys from the live schema, which must contain the "Link" class.
     */
    public static LinkColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LinkColumnInfo(schemaInfo);
    }

    /**
     * Maps each persisted property of Link to its column key in the current schema, so accessors
     * need no name lookups.
     */
    static final class LinkColumnInfo extends ColumnInfo {
        long realmIdColKey;
        long dataSourcesColKey;
        long confirmedColKey;
        long linkTextColKey;
        long typeColKey;
        long paramColKey;

        LinkColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the six columns registered below.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Link");
            // addColumnDetails looks each property up in the "Link" schema and returns its column
            // key; here the field name and the stored name are the same.
            this.realmIdColKey = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesColKey = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedColKey = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.linkTextColKey = addColumnDetails("linkText", "linkText", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
            this.paramColKey = addColumnDetails("param", "param", objectSchemaInfo);
        }

        /**
         * Both arguments must be LinkColumnInfo, or the casts throw. All six keys are copied, so
         * dst holds the same keys as src.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final LinkColumnInfo srcInfo = (LinkColumnInfo) src;
            final LinkColumnInfo dstInfo = (LinkColumnInfo) dst;
            dstInfo.realmIdColKey = srcInfo.realmIdColKey;
            dstInfo.dataSourcesColKey = srcInfo.dataSourcesColKey;
            dstInfo.confirmedColKey = srcInfo.confirmedColKey;
            dstInfo.linkTextColKey = srcInfo.linkTextColKey;
            dstInfo.typeColKey = srcInfo.typeColKey;
            dstInfo.paramColKey = srcInfo.paramColKey;
        }
    }
}
