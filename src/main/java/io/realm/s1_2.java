/*
 * Maps RealmRecord objects onto rows of the Realm "Channel" table, whose columns realmId,
 * dataSources, confirmed and name back the getters and setters for realmId, position, flagged and
 * label. Static methods move unmanaged records into a Realm, either through an OsObjectBuilder or
 * through native Table setters keyed by ChannelColumnInfo column keys, and they build unmanaged
 * copies of managed records. Each call takes a cache map so that one source object yields one
 * result within an operation. A proxy instance is bound to its Realm and Row by
 * realm$injectObjectContext, which reads the thread's BaseRealm object context, so callers set
 * that context before constructing the proxy and clear it afterwards.
 */
package io.realm;

import channel.RealmRecord;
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

public class s1_2 extends RealmRecord implements RealmObjectProxy {

    /**
     * Resolves the column keys of the "Channel" class in the given schema, so the result is valid
     * only for Realms that use that schema.
     */
    public static ChannelColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new ChannelColumnInfo(osSchemaInfo);
    }

    /**
     * Returns the description built once, when the class is initialised, by
     * createExpectedObjectSchemaInfo.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    // Builds the "Channel" schema: four persisted properties and the "eventDates" backlink
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 4 and 1 are the counts of persisted and computed properties and must match the four
        // addPersistedProperty calls and the one addComputedLinkProperty call below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Channel", false, 4, 1);
        // realmId is the primary key; name is the only persisted property declared nullable, which
        // is why only the name setters and insert paths handle null.
        builder.addPersistedProperty("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        // eventDates is not stored: it is computed from EventDate objects whose channel link
        // points at this row.
        builder.addComputedLinkProperty("eventDates", "EventDate", "channel");
        return builder.build();
    }

    // Class fields

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column keys read by every accessor; assigned once, from the object context, in
     * realm$injectObjectContext.
     */
    private ChannelColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs; the null check there makes injection a
     * one-time step.
     */
    private ProxyState<RealmRecord> proxyState;

    // Class methods

    public static RealmRecord createDetachedCopy(RealmRecord realmSource, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth the copy is cut off. For example, with maxDepth 0 a call at currentDepth 1
        // returns null.
        if (currentDepth > maxDepth || realmSource == null) {
            return null;
        }

        // minDepth records the shallowest depth at which a source has been copied so far.
        CacheData<RealmModel> cachedObject = cache.get(realmSource);
        RealmRecord unmanagedCopy;
        if (cachedObject == null) {
            unmanagedCopy = new RealmRecord();
            cache.put(realmSource, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedCopy));
        } else {
            // Reuse cached objectSource if it exists.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy already made at the same or a shallower depth is at least as complete, so
                // it is returned as is.
                return (RealmRecord) cachedObject.object;
            } else {
                // At a shallower depth the existing unmanaged instance is refilled rather than
                // replaced, so earlier references to it stay valid. For example, a record first
                // copied at depth 2 and met again at depth 1 gets minDepth 1 and its fields copied
                // again.
                unmanagedCopy = (RealmRecord) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }

        RealmRecord realmObjectSource = realmSource;
        RealmRecord realmObjectCopy = unmanagedCopy;

        // Deep copy of RealmRecord

        Realm realm = (Realm) ((RealmObjectProxy) realmObjectSource).realmGet$proxyState().getRealm$realm();

        // Each getter on the managed source checks its Realm first, so a closed or invalid source
        // Realm fails here rather than yielding partial data.
        realmObjectCopy.setRealmId(realmObjectSource.getRealmId());
        realmObjectCopy.setPosition(realmObjectSource.getPosition());
        realmObjectCopy.setFlagged(realmObjectSource.isFlagged());
        realmObjectCopy.setLabel(realmObjectSource.getLabel());
        return unmanagedCopy;
    }

    /**
     * Returns a managed RealmRecord for object: the object itself if it is already managed by this
     * Realm, a cached result, the existing row updated in place when update is set and realmId
     * matches, or else a new row.
     */
    public static RealmRecord copyOrUpdate(Realm realm, ChannelColumnInfo columnInfo,
            RealmRecord object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // Frozen objects skip this branch and are always copied. Live managed objects from another
        // thread are rejected, and those already in this Realm's file are returned unchanged.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit means this source was already handled earlier in the same operation, so its
        // earlier result is reused.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmRecord) cachedRealmObject;
        }

        RealmRecord realmObject = null;
        boolean canUpdate = update;
        // The primary key decides whether there is a row to update. With no match, canUpdate turns
        // false and the method falls through to copy, which inserts a new row.
        if (canUpdate) {
            Table table = realm.getTable(RealmRecord.class);
            long pkColumnIndex = columnInfo.realmIdIndex;
            String value = object.getRealmId();
            long rowIndex = table.findFirstString(pkColumnIndex, value);
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context must be set before new s1_2() so the proxy binds to the found
                    // row. The finally block clears it even on failure, so no stale context
                    // reaches the next construction on this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new s1_2();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update is passed as realmObject the proxy made above; copy receives only the source and
        // builds a new row.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding all four column values and returns a proxy for it. The realmId
     * value becomes the new row's primary key.
     */
    public static RealmRecord copy(Realm realm, ChannelColumnInfo columnInfo,
            RealmRecord newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (RealmRecord) realmObjectProxy;
        }

        // flags go to the builder and shape how it treats the values added below.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(RealmRecord.class), flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.realmIdIndex, newObject.getRealmId());
        // The position value is stored in the dataSources column and flagged in the confirmed
        // column, matching the proxy getters.
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getPosition());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isFlagged());
        builder.addString(columnInfo.nameIndex, newObject.getLabel());


        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // Binds a new proxy to the created row; caching it before returning lets later references
        // to newObject in the same call resolve to this proxy.
        s1_2 realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes a new row through native Table calls and returns its object key. A live object
     * already managed by this Realm's file is not written again; its existing key is returned.
     */
    public static long insert(Realm realm, RealmRecord object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(RealmRecord.class);
        long tableNativePtr = table.getNativePtr();
        ChannelColumnInfo columnInfo = (ChannelColumnInfo) realm.getSchema().getColumnInfo(RealmRecord.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        long rowIndex = Table.NO_MATCH;
        // A null realmId skips the lookup and creates a row with a null primary key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // insert never overwrites: an existing row with this key raises the duplicate primary
            // key exception, and no further column is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache maps each source object to its row key, so callers can look up where an object
        // went.
        cache.put(object, rowIndex);


        // Native setters write by column key and row key without going through a proxy; the final
        // false marks the values as explicit, not defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getPosition(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isFlagged(), false);

        String realmGet$label = object.getLabel();
        // A null label is not written, so name keeps the value the newly created row started with.
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$label, false);
        }
        return rowIndex;
    }

    /**
     * Applies the insert logic to each element, looking up the table, native pointer and column
     * info once for the whole batch.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RealmRecord.class);
        long tableNativePtr = table.getNativePtr();
        ChannelColumnInfo columnInfo = (ChannelColumnInfo) realm.getSchema().getColumnInfo(RealmRecord.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        RealmRecord object = null;
        while (objects.hasNext()) {
            object = (RealmRecord) objects.next();
            // Objects already in the cache are skipped, so an iterator yielding the same record
            // twice inserts it once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Managed objects of this Realm are only recorded with their existing key; nothing
                // is written for them.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            String primaryKeyValue = object.getRealmId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // A duplicate key throws mid-loop; rows written for earlier elements are not
                // removed here.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);


            // Elements are already typed RealmRecord after the cast at the top of the loop, so
            // these casts change nothing.
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((RealmRecord) object).getPosition(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((RealmRecord) object).isFlagged(), false);

            String realmGet$label = ((RealmRecord) object).getLabel();
            if (realmGet$label != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$label, false);
            }

        }
    }

    /**
     * Like insert, but an existing row with the same realmId is reused and overwritten instead of
     * raising a duplicate key exception.
     */
    public static long insertOrUpdate(Realm realm, RealmRecord object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(RealmRecord.class);
        long tableNativePtr = table.getNativePtr();
        ChannelColumnInfo columnInfo = (ChannelColumnInfo) realm.getSchema().getColumnInfo(RealmRecord.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Only a missing key creates a row; a found key keeps rowIndex pointing at the
            // existing row, whose columns are overwritten below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);


        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getPosition(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isFlagged(), false);

        String realmGet$label = object.getLabel();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$label, false);
        } else {
            // Writing null here matters for updates: without it an old name would survive when the
            // new label is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: elements already cached are skipped, managed elements of this
     * Realm are only recorded, and all others are created or overwritten by primary key.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RealmRecord.class);
        long tableNativePtr = table.getNativePtr();
        ChannelColumnInfo columnInfo = (ChannelColumnInfo) realm.getSchema().getColumnInfo(RealmRecord.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        RealmRecord object = null;
        while (objects.hasNext()) {
            object = (RealmRecord) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            String primaryKeyValue = object.getRealmId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, ((RealmRecord) object).getPosition(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, ((RealmRecord) object).isFlagged(), false);

            String realmGet$label = ((RealmRecord) object).getLabel();
            if (realmGet$label != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$label, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }

        }
    }

    // Static Methods

    static s1_2 newProxyInstance(BaseRealm realm, Row row) {
        // The context must be set before construction so the new proxy binds to row and the
        // schema's column info; clearing it afterwards keeps later constructions from reusing this
        // binding.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RealmRecord.class), false, Collections.<String> emptyList());
        s1_2 obj = new s1_2();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites all four columns of the row behind realmObject with newObject's values. The
     * realmId value already matches, since copyOrUpdate found the row by it.
     */
    static RealmRecord update(Realm realm, ChannelColumnInfo columnInfo, RealmRecord realmObject, RealmRecord newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(RealmRecord.class), flags);
        // Add all non-"object reference" fields
        builder.addString(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getPosition());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isFlagged());
        builder.addString(columnInfo.nameIndex, newObject.getLabel());

        // Writes the builder's values into the existing row matched by primary key instead of
        // creating a new one.
        builder.updateExistingTopLevelObject();
        // The proxy passed in is already bound to the updated row, so it is returned without
        // building another.
        return realmObject;
    }

    // Constructors

    s1_2() {
        // proxyState must already be set when this body runs, or this call throws
        // NullPointerException; marking construction finished switches the setters from the
        // construction branch to normal managed writes.
        proxyState.setConstructionFinished();
    }

    // Field accessors

    @Override
    public String getRealmId() {
        // checkIfValid makes each read fail if the owning Realm is closed or used from the wrong
        // thread, instead of reading a stale row.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.realmIdIndex);
    }

    @Override
    public boolean isFlagged() {
        proxyState.getRealm$realm().checkIfValid();
        return (proxyState.getRow$realm().getBoolean(columnInfo.confirmedIndex));
    }

    @Override
    public int getPosition() {
        proxyState.getRealm$realm().checkIfValid();
        // The INTEGER column holds 64-bit values and the cast keeps the low 32 bits. For example,
        // a stored 4294967301 reads back as 5.
        return (int) proxyState.getRow$realm().getLong(columnInfo.dataSourcesIndex);
    }

    @Override
    public void setPosition(int value) {
        // While the proxy is under construction, a setter writes only when default values are
        // accepted, and then marks the value as a default (final true); otherwise the call is
        // ignored.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = (Row) proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dataSourcesIndex, row.getObjectKey(), (long) value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // After construction the write goes straight to the bound row, after the same validity
            // check the getters use.
            proxyState.getRow$realm().setLong(columnInfo.dataSourcesIndex, (long) value);
        }
    }

    @Override
    public void setFlagged(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = (Row) proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.confirmedIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.confirmedIndex, value);
        }
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection happens once; a second call leaves the existing binding in place.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Copies the Realm, row, column info, default-value flag and excluded fields from the
        // thread's object context, which the caller set just before construction.
        this.columnInfo = (ChannelColumnInfo) objectContext.getColumnInfo();
        this.proxyState = new ProxyState<RealmRecord>(this);
        proxyState.setRealm$realm(objectContext.getRealm());
        proxyState.setRow$realm(objectContext.getRow());
        proxyState.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(objectContext.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public void setRealmId(String value) {
        // After construction the primary key is fixed: any call throws. During construction the
        // call has no effect, since the key was already given when the row was created.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    @Override
    public void setLabel(String value) {
        // Same construction rule as the other setters; null is written as an explicit null because
        // name is the only nullable column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = (Row) proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getObjectKey(), (String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.nameIndex, (String) value);
            }
        }
    }

    @Override
    public String getLabel() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }


    @Override
    public String toString() {
        // An invalid proxy, for example one whose row was deleted, prints a fixed text instead of
        // reading columns, which would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Labels in the text are column names, so position appears as dataSources and flagged as
        // confirmed.
        StringBuilder stringBuilder = new StringBuilder("Channel = proxy[");
        stringBuilder.append("{")
                .append("realmId")
                .append(":");
        stringBuilder.append(getRealmId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{")
                .append("dataSources")
                .append(":");
        stringBuilder.append(getPosition());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{")
                .append("confirmed")
                .append(":");
        stringBuilder.append(isFlagged());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{")
                .append("name")
                .append(":");
        // A null label is printed as the word null.
        stringBuilder.append(getLabel() != null ? getLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash combines Realm file path, class name and object key, the same identity that
        // equals compares, so equal proxies hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getClassName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR of its halves. For example, key 1 contributes
        // 1, and key 4294967297 contributes 1 XOR 1, which is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class matching means an unmanaged RealmRecord never equals a proxy, even with the
        // same field values.
        if (o == null || getClass() != o.getClass()) return false;

        s1_2 aRealmRecord = (s1_2)o;

        BaseRealm realm = this.proxyState.getRealm$realm();
        BaseRealm otherRealm = aRealmRecord.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // Two proxies for the same row differ if one is frozen and the other live, or if they see
        // different Realm versions.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = this.proxyState.getRow$realm().getTable().getClassName();
        String otherTableName = aRealmRecord.proxyState.getRow$realm().getTable().getClassName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Only after path, frozen state, version and class match does the object key decide
        // equality.
        if (this.proxyState.getRow$realm().getObjectKey() != aRealmRecord.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Holds the column key of each persisted property of "Channel" for one schema. The key fields
     * are read by the accessors and by the native insert paths.
     */
    static final class ChannelColumnInfo extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long nameIndex;

        ChannelColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 matches the four addColumnDetails calls below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Channel");
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            // Registers the eventDates backlink so the schema can resolve it from
            // EventDate.channel; it takes no key field here.
            addBacklinkDetails(schemaInfo, "eventDates", "EventDate", "channel");
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final ChannelColumnInfo src1 = (ChannelColumnInfo) src;
            final ChannelColumnInfo dst1 = (ChannelColumnInfo) dst;
            dst1.realmIdIndex = src1.realmIdIndex;
            dst1.dataSourcesIndex = src1.dataSourcesIndex;
            dst1.confirmedIndex = src1.confirmedIndex;
            dst1.nameIndex = src1.nameIndex;
        }
    }
}
