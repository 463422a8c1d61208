/*
 * Backs an EntityProperty with a row in the EntityProperty table, keyed by the string realmId.
 * Column keys are resolved once per schema into EntityPropertyColumnInfo. Each proxy takes its
 * realm, row and those keys from the shared object context when it is injected, and every getter
 * and setter then goes through that row after a validity check. The static copy, insert and
 * insertOrUpdate paths write unmanaged objects into the table, using a caller-supplied cache so
 * each source object is handled once per call. createDetachedCopy goes the other way and builds
 * unmanaged copies of managed objects.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import entity.EntityProperty;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Managed view of one EntityProperty row: it overrides the entity's accessors so reads and writes
 * go to the stored row rather than to plain fields.
 */
public class EntityPropertyProxy extends EntityProperty
    implements RealmObjectProxy {

    /**
     * Holds the column keys of the five persisted properties, resolved by name against the schema
     * so the accessors can address columns without name lookups.
     */
    static final class EntityPropertyColumnInfo extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long keyIndex;
        long valueIndex;

        EntityPropertyColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of five matches the five addColumnDetails calls below.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("EntityProperty");
            // Each call looks up the property in the EntityProperty object schema and returns its
            // column key; the accessors use this key, not the name.
            this.realmIdIndex = this.addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = this.addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = this.addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.keyIndex = this.addColumnDetails("key", "key", objectSchemaInfo);
            this.valueIndex = this.addColumnDetails("value", "value", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final EntityPropertyColumnInfo srcInfo = (EntityPropertyColumnInfo) src;
            final EntityPropertyColumnInfo dstInfo = (EntityPropertyColumnInfo) dst;
            dstInfo.realmIdIndex = srcInfo.realmIdIndex;
            dstInfo.dataSourcesIndex = srcInfo.dataSourcesIndex;
            dstInfo.confirmedIndex = srcInfo.confirmedIndex;
            dstInfo.keyIndex = srcInfo.keyIndex;
            dstInfo.valueIndex = srcInfo.valueIndex;
        }
    }

    /**
     * Built once when the class loads, then returned by every call to getExpectedSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedSchemaInfo = createExpectedSchemaInfo();
    /**
     * Column keys for this proxy's row, taken from the object context at injection and null before
     * that.
     */
    private EntityPropertyColumnInfo columnInfo;
    /**
     * Realm, row and construction flags for this proxy; null until realm$injectObjectContext runs,
     * and every accessor dereferences it.
     */
    private ProxyState<EntityProperty> proxyState;

    EntityPropertyProxy() {
        // Ends the construction phase, so later setter calls write straight to the row instead of
        // following the accept-default-value rule.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second injection is ignored, so a proxy stays bound to the row it got first.
        if (proxyState != null) {
            return;
        }
        // The creator must fill the context before this runs, as newProxyInstance and copyOrUpdate
        // do; its column info, realm, row, default-value flag and excluded fields are all copied
        // into a new ProxyState.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (EntityPropertyColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludedFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String getRealmId() {
        // checkIfValid runs first, so an invalid realm fails before the row is read.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.realmIdIndex);
    }

    @Override
    public void setRealmId(String value) {
        // During construction the call does nothing, since the row already carries its primary
        // key.
        if (proxyState.isUnderConstruction()) {
            // The primary key is written when the row is created
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Outside construction this throws every time once the realm passes its validity check, so
        // realmId cannot be changed on a managed object.
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public int getDataSources() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is read as a long and narrowed to int, so a stored value outside the int
        // range wraps; for example 4294967297 reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.dataSourcesIndex);
    }

    @Override
    public void setDataSources(int value) {
        // While under construction, the value is written only if the context accepted default
        // values; otherwise it is dropped. That write goes through the table with a final argument
        // of true, unlike the row setter used after construction.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
        } else {
            // After construction the realm is validated and the row is updated directly.
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.dataSourcesIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean getConfirmed() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.confirmedIndex);
    }

    @Override
    public void setConfirmed(boolean value) {
        // Same two-branch rule as setDataSources: dropped during construction unless defaults are
        // accepted, otherwise written through the table or the row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.confirmedIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.confirmedIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getKey() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    @Override
    public void setKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null key is rejected with IllegalArgumentException in both branches. During
            // construction the check is reached only when defaults are accepted; otherwise the
            // method returns before it.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'key' to null.");
            } else {
                row.getTable().setString(columnInfo.keyIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'key' to null.");
            } else {
                proxyState.getRow$realm().setString(columnInfo.keyIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getValue() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.valueIndex);
    }

    @Override
    public void setValue(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Same null rule as setKey: rejected whenever it reaches a write, ignored during
            // construction when defaults are not accepted.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'value' to null.");
            } else {
                row.getTable().setString(columnInfo.valueIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'value' to null.");
            } else {
                proxyState.getRow$realm().setString(columnInfo.valueIndex, value);
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedSchemaInfo() {
        // Declares one object type, EntityProperty, with five persisted and zero computed
        // properties, matching the five columns EntityPropertyColumnInfo resolves.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "EntityProperty", false, 5, 0);
        // realmId is the only property flagged as primary key, the column that copyOrUpdate,
        // insert and insertOrUpdate search; all five properties are flagged required.
        builder.addPersistedProperty("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "key", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "value", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedSchemaInfo() {
        return expectedSchemaInfo;
    }

    /**
     * Builds fresh column info by resolving the five column keys against the given schema.
     */
    public static EntityPropertyColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EntityPropertyColumnInfo(schemaInfo);
    }

    public static EntityProperty copyOrUpdate(Realm realm, EntityPropertyColumnInfo columnInfo,
        EntityProperty object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        // Frozen objects skip this block and continue like unmanaged ones. A live proxy that
        // already has a realm is checked: one from another thread is refused, and one whose realm
        // has the same file path is returned as it is, with nothing written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched before the cache check because the update branch needs it to build a proxy for
        // the row it finds.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already handled in this call gets its earlier result back, so the same object
        // is not written twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (EntityProperty) cachedRealmObject;
        }
        EntityPropertyProxy realmObject = null;
        boolean canUpdate;
        // With update true, realmId picks the branch. If no row has it (NO_MATCH), the object is
        // copied as a new row; if one does, a proxy for that row is built and update overwrites
        // its columns. For example, realmId "a" absent inserts a row, while "a" present overwrites
        // dataSources, confirmed, key and value.
        if (update) {
            final Table table = realm.getTable(EntityProperty.class);
            long objKey = table.findFirstString(columnInfo.realmIdIndex, object.getRealmId());
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context is set only around the constructor and cleared in finally, so it
                    // cannot carry over to a later construction even if this one throws.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new EntityPropertyProxy();
                    // Cached before update runs, so later lookups of the same source in this call
                    // return this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
                canUpdate = update;
            }
        } else {
            // With update false the object is always passed to copy, which creates a row with the
            // given realmId.
            canUpdate = update;
        }
        return canUpdate
            ? update(realm, columnInfo, realmObject, object, cache, flags)
            : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static EntityProperty copy(Realm realm, EntityPropertyColumnInfo columnInfo,
        EntityProperty newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        // Returns the earlier managed copy if this source was already copied in the current call.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (EntityProperty) cachedRealmObject;
        }
        final Table table = realm.getTable(EntityProperty.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // All five values are staged in the builder, and createNewObject then makes the row with
        // them in one step.
        builder.addString(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.getConfirmed());
        builder.addString(columnInfo.keyIndex, newObject.getKey());
        builder.addString(columnInfo.valueIndex, newObject.getValue());
        // The new row is wrapped in a proxy and cached under the source object, so later
        // references to that source resolve to this managed copy.
        EntityPropertyProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    static EntityPropertyProxy newProxyInstance(BaseRealm realm, Row row) {
        // The shared context holds the realm, the row and the schema's column info only for the
        // constructor call, then is cleared so no later construction picks up this row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(EntityProperty.class), false, Collections.<String> emptyList());
        EntityPropertyProxy obj = new EntityPropertyProxy();
        objectContext.clear();
        return obj;
    }

    public static long insert(Realm realm, EntityProperty object, Map<RealmModel, Long> cache) {
        // An object already managed by a live realm at the same path is not written again; its
        // existing object key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        final Table table = realm.getTable(EntityProperty.class);
        final long tableNativePtr = table.getNativePtr();
        final EntityPropertyColumnInfo columnInfo = (EntityPropertyColumnInfo) realm.getSchema().getColumnInfo(EntityProperty.class);
        long objKey = Table.NO_MATCH;
        final long realmIdIndex = columnInfo.realmIdIndex;
        // A null realmId skips the lookup and goes straight to row creation with a null key. A
        // realmId already in the table raises the duplicate-primary-key exception instead of
        // updating; for example, inserting "a" twice fails on the second insert.
        final String primaryKeyValue = object.getRealmId();
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, realmIdIndex, primaryKeyValue);
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, realmIdIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The object key is cached before the columns are filled, so the source object maps to its
        // row.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.getConfirmed(), false);
        // A null key or value is skipped, so that column keeps whatever the new row was created
        // with.
        final String realmGet$key = object.getKey();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, objKey, realmGet$key, false);
        }
        final String realmGet$value = object.getValue();
        if (realmGet$value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, objKey, realmGet$value, false);
        }
        return objKey;
    }

    /**
     * Batch form of insert, which fetches the table, native pointer and column info once for the
     * whole loop. Objects already in the cache are skipped, and objects managed by a realm at the
     * same path are cached with their own key instead of being written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final Table table = realm.getTable(EntityProperty.class);
        final long tableNativePtr = table.getNativePtr();
        final EntityPropertyColumnInfo columnInfo = (EntityPropertyColumnInfo) realm.getSchema().getColumnInfo(EntityProperty.class);
        final long realmIdIndex = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            EntityProperty object = (EntityProperty) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = Table.NO_MATCH;
            final String primaryKeyValue = object.getRealmId();
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, realmIdIndex, primaryKeyValue);
            }
            // Same rule as the single insert: a realmId that is already present throws rather than
            // updating.
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, realmIdIndex, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.getConfirmed(), false);
            final String realmGet$key = object.getKey();
            if (realmGet$key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, objKey, realmGet$key, false);
            }
            final String realmGet$value = object.getValue();
            if (realmGet$value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, objKey, realmGet$value, false);
            }
        }
    }

    /**
     * Works like insert, except that a realmId already in the table reuses that row and overwrites
     * it. A null key or value is also written with nativeSetNull rather than skipped. For example,
     * an object with realmId "a" and a null value, when "a" exists, calls nativeSetNull on row
     * "a"'s value column.
     */
    public static long insertOrUpdate(Realm realm, EntityProperty object,
        Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        final Table table = realm.getTable(EntityProperty.class);
        final long tableNativePtr = table.getNativePtr();
        final EntityPropertyColumnInfo columnInfo = (EntityPropertyColumnInfo) realm.getSchema().getColumnInfo(EntityProperty.class);
        long objKey = Table.NO_MATCH;
        final long realmIdIndex = columnInfo.realmIdIndex;
        final String primaryKeyValue = object.getRealmId();
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, realmIdIndex, primaryKeyValue);
        }
        // A new row is created only when realmId has no match; a match falls through and its
        // columns are overwritten below.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, realmIdIndex, primaryKeyValue);
        }
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.getConfirmed(), false);
        final String realmGet$key = object.getKey();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, objKey, realmGet$key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, objKey, false);
        }
        final String realmGet$value = object.getValue();
        if (realmGet$value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, objKey, realmGet$value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.valueIndex, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate with the same skip rules as the batch insert; each object
     * either reuses the row that matches its realmId or gets a new one.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
        Map<RealmModel, Long> cache) {
        final Table table = realm.getTable(EntityProperty.class);
        final long tableNativePtr = table.getNativePtr();
        final EntityPropertyColumnInfo columnInfo = (EntityPropertyColumnInfo) realm.getSchema().getColumnInfo(EntityProperty.class);
        final long realmIdIndex = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            EntityProperty object = (EntityProperty) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = Table.NO_MATCH;
            final String primaryKeyValue = object.getRealmId();
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, realmIdIndex, primaryKeyValue);
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, realmIdIndex, primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.getConfirmed(), false);
            final String realmGet$key = object.getKey();
            if (realmGet$key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, objKey, realmGet$key, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, objKey, false);
            }
            final String realmGet$value = object.getValue();
            if (realmGet$value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, objKey, realmGet$value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.valueIndex, objKey, false);
            }
        }
    }

    public static EntityProperty createDetachedCopy(EntityProperty realmObject, int currentDepth,
        int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null past maxDepth or for a null input, which limits how deep a detached graph
        // is copied.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        EntityProperty unmanagedObject;
        if (cachedObject == null) {
            // If not cached, create a new instance.
            unmanagedObject = new EntityProperty();
            // Add the detached instance to the cache.
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // There is already a cached instance.
            if (currentDepth >= cachedObject.minimumDepth) {
                // It is newer, just return it.
                return (EntityProperty) cachedObject.object;
            } else {
                // Detached the object later in the object graph - it is not safe to return it now, simply update it..
                unmanagedObject = (EntityProperty) cachedObject.object;
                // Lowering minimumDepth records the shallower visit. For example, an object cached
                // at depth 2 and reached now at depth 1 is refilled and its depth becomes 1, while
                // a later visit at depth 3 returns it unchanged.
                cachedObject.minimumDepth = currentDepth;
            }
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Copy value of all persisted fields
        unmanagedObject.setRealmId(realmObject.getRealmId());
        // Values are read through the managed getters, each of which first checks that the source
        // realm is valid.
        unmanagedObject.setDataSources(realmObject.getDataSources());
        unmanagedObject.setConfirmed(realmObject.getConfirmed());
        unmanagedObject.setKey(realmObject.getKey());
        unmanagedObject.setValue(realmObject.getValue());
        return unmanagedObject;
    }

    static EntityProperty update(Realm realm, EntityPropertyColumnInfo columnInfo,
        EntityProperty realmObject, EntityProperty newObject, Map<RealmModel, RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        // Stages all five columns from newObject, realmId included, and hands them to
        // updateExistingTopLevelObject. The object returned is the proxy that copyOrUpdate built
        // for the row matching realmId.
        final Table table = realm.getTable(EntityProperty.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.getConfirmed());
        builder.addString(columnInfo.keyIndex, newObject.getKey());
        builder.addString(columnInfo.valueIndex, newObject.getValue());
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Null for a proxy whose context was never injected.
        return proxyState;
    }

    @Override
    public String toString() {
        // An invalid proxy prints a fixed placeholder instead of reading its row, which would fail
        // the validity check.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces output such as EntityProperty =
        // proxy[{realmId:a},{dataSources:3},{confirmed:true},{key:k},{value:v}].
        StringBuilder stringBuilder = new StringBuilder("EntityProperty = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(getRealmId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(getDataSources());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(getConfirmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{key:");
        stringBuilder.append(getKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value:");
        stringBuilder.append(getValue());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the row's identity, not its content: the realm file path, the string from the
        // table's r(), and the object key, combined with the 17/31 scheme. Equal proxies share all
        // three inputs, so the hash stays consistent with equals.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().r();
        long objectKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded into 32 bits by xoring its halves; key 5 gives 5 ^ 0 = 5, and
        // key 2^32 gives 0 ^ 1 = 1.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another EntityPropertyProxy can be equal; an unmanaged EntityProperty with the same
        // values is not.
        if (o == null || getClass() != o.getClass()) return false;

        EntityPropertyProxy aEntityProperty = (EntityPropertyProxy)o;

        // Equality needs the same file path, frozen state, version, r() string and object key, so
        // the same row read from a frozen realm and from a live realm compares unequal.
        BaseRealm otherRealm = aEntityProperty.proxyState.getRealm$realm();
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (proxyState.getRealm$realm().isFrozen() != otherRealm.isFrozen()) return false;
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().r();
        String otherTableName = aEntityProperty.proxyState.getRow$realm().getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aEntityProperty.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
