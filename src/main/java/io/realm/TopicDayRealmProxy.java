/*
 * Maps the PersistedEntry model onto a stored table named TopicDay with ten columns, and supplies
 * the proxy subclass whose accessors read and write that table instead of plain fields. The static
 * methods cover the write paths. copyOrUpdate and copy build rows through OsObjectBuilder and
 * return proxies, insert and insertOrUpdate and their list forms write columns straight through
 * Table's native setters and return object keys, and createDetachedCopy goes the other way into a
 * plain PersistedEntry. Column positions are resolved into TopicDayColumnInfo and either passed in
 * or looked up per call. A proxy's accessors depend on q8 having filled columnInfo and proxyState
 * from the thread-local context in BaseRealm.k, which newProxyFromRow and copyOrUpdate pass realm,
 * row and column info to before constructing a proxy.
 */
package io.realm;

import app.storage.PersistedEntry;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Column names and accessor names do not match. getKey maps to realmId, getKind to dataSources,
 * isActive to confirmed, getDate2 to date, getTitle to subtitle, getPrimaryLabel to
 * selectedEntryId, getSecondaryLabel to selectedExitId, getFallbackLabel to defaultEntryId,
 * getTertiaryLabel to defaultExitId and isFlagged to isLastViewed. Every copy, insert, update and
 * detach path below repeats this pairing, so a change to one column must be made in each of them
 * and in the schema builder.
 */
public class TopicDayRealmProxy extends PersistedEntry implements RealmObjectProxy {

    /**
     * Built once at class load by createExpectedObjectSchemaInfo and handed out unchanged by
     * getExpectedObjectSchemaInfo, so each caller sees the same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by q8 and null before then; every getter and setter dereferences it to find its
     * column index.
     */
    private TopicDayColumnInfo columnInfo;
    /**
     * Also null until q8 runs, and q8 uses this null check so its setup happens at most once per
     * proxy.
     */
    private ProxyState<PersistedEntry> proxyState;

    /**
     * Holds the resolved index of each of the ten TopicDay columns, so accessors and writers
     * address columns by number rather than by name on every call.
     */
    static final class TopicDayColumnInfo extends io.realm.internal.ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long dateIndex;
        long subtitleIndex;
        long selectedEntryIdIndex;
        long selectedExitIdIndex;
        long defaultEntryIdIndex;
        long defaultExitIdIndex;
        long isLastViewedIndex;

        TopicDayColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            // Looks up the TopicDay object schema once, then fills each index by calling b with
            // the column name (given twice) and that schema. The 10 passed to super equals the
            // number of indexes filled here.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("TopicDay");
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.dateIndex = b("date", "date", objectSchemaInfo);
            this.subtitleIndex = b("subtitle", "subtitle", objectSchemaInfo);
            this.selectedEntryIdIndex = b("selectedEntryId", "selectedEntryId", objectSchemaInfo);
            this.selectedExitIdIndex = b("selectedExitId", "selectedExitId", objectSchemaInfo);
            this.defaultEntryIdIndex = b("defaultEntryId", "defaultEntryId", objectSchemaInfo);
            this.defaultExitIdIndex = b("defaultExitId", "defaultExitId", objectSchemaInfo);
            this.isLastViewedIndex = b("isLastViewed", "isLastViewed", objectSchemaInfo);
        }

        /**
         * Copies all ten indexes from src to dst. Both arguments are cast to TopicDayColumnInfo,
         * so passing another ColumnInfo subclass fails with ClassCastException. A new column needs
         * a line here as well as a field and a line in the constructor.
         */
        @Override
        protected final void c(io.realm.internal.ColumnInfo src, io.realm.internal.ColumnInfo dst) {

            final TopicDayColumnInfo srccopy = (TopicDayColumnInfo) src;
            final TopicDayColumnInfo dstcopy = (TopicDayColumnInfo) dst;
            dstcopy.realmIdIndex = srccopy.realmIdIndex;
            dstcopy.dataSourcesIndex = srccopy.dataSourcesIndex;
            dstcopy.confirmedIndex = srccopy.confirmedIndex;
            dstcopy.dateIndex = srccopy.dateIndex;
            dstcopy.subtitleIndex = srccopy.subtitleIndex;
            dstcopy.selectedEntryIdIndex = srccopy.selectedEntryIdIndex;
            dstcopy.selectedExitIdIndex = srccopy.selectedExitIdIndex;
            dstcopy.defaultEntryIdIndex = srccopy.defaultEntryIdIndex;
            dstcopy.defaultExitIdIndex = srccopy.defaultExitIdIndex;
            dstcopy.isLastViewedIndex = srccopy.isLastViewedIndex;
        }
    }

    TopicDayRealmProxy() {
        proxyState.k();
    }

    /**
     * Returns a proxy for object in realm and reuses what it can. That is the object itself when
     * it already belongs to a realm with the same path, an earlier result held in cache, or the
     * existing row with the same realmId when update is true. Otherwise a new row is made through
     * copy.
     */
    public static PersistedEntry copyOrUpdate(Realm realm, TopicDayColumnInfo columnInfo, PersistedEntry object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only a proxy for which Ka returns false and whose e() is non-null is checked against the
        // target realm; a plain PersistedEntry goes straight to the cache lookup.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            final ProxyState realmObjectProxyState = ((RealmObjectProxy) object).s5();
            if (realmObjectProxyState.e() != null) {
                final BaseRealm otherRealm = realmObjectProxyState.e();
                // When the b values of the two realms differ the call stops with
                // IllegalArgumentException, before the path comparison is reached.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching path means the object already lives in this realm, so it is returned
                // without copying or touching cache.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cache maps each source object to the proxy made for it during this call chain, so an
        // object reached twice yields one row, not two.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);

        if (cachedRealmObject != null) {

            return (PersistedEntry) cachedRealmObject;
        } else {
            PersistedEntry realmObject = null;
            boolean canUpdate = update;
            // With update set, the row is looked up by the realmId value. table.h returning -1
            // means no such row, so canUpdate is cleared and the flow falls to copy. For example,
            // key "a" absent gives a new row, while key "a" present gives a proxy over that row
            // which update then overwrites.
            if (canUpdate) {
                Table table = realm.f1(PersistedEntry.class);
                final long pkColumnIndex = columnInfo.realmIdIndex;
                String value = object.getKey();

                final long rowIndex = table.h(pkColumnIndex, value);
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // The context receives the realm, the found row and the column info before
                        // the proxy is constructed. The proxy is put in cache before update runs,
                        // and a() in the finally block runs whether or not construction succeeds.
                        objectContext.g(realm, table.u(rowIndex), columnInfo, false, Collections.<String>emptyList());
                        realmObject = new TopicDayRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }

            // update overwrites every column of the existing row with object's values, and copy
            // creates a new row instead.
            if (canUpdate) {

                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {

                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new row holding all ten values of newObject and returns a proxy for it. If
     * newObject was already copied with the same cache, that earlier proxy is returned and no row
     * is added.
     */
    public static PersistedEntry copy(Realm realm, TopicDayColumnInfo columnInfo, PersistedEntry newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {

        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PersistedEntry) cachedRealmObject;
        }

        final Table table = realm.f1(PersistedEntry.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Each column is staged in the builder by its index. W0 receives the key and the five
        // label strings, Q0 the int kind, M0 the two booleans and N0 the date.
        builder.W0(columnInfo.realmIdIndex, newObject.getKey());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getKind());
        builder.M0(columnInfo.confirmedIndex, newObject.isActive());
        builder.N0(columnInfo.dateIndex, newObject.getDate2());
        builder.W0(columnInfo.subtitleIndex, newObject.getTitle());
        builder.W0(columnInfo.selectedEntryIdIndex, newObject.getPrimaryLabel());
        builder.W0(columnInfo.selectedExitIdIndex, newObject.getSecondaryLabel());
        builder.W0(columnInfo.defaultEntryIdIndex, newObject.getFallbackLabel());
        builder.W0(columnInfo.defaultExitIdIndex, newObject.getTertiaryLabel());
        builder.M0(columnInfo.isLastViewedIndex, newObject.isFlagged());

        // The result of Y0() is the row the new proxy is bound to through newProxyFromRow.
        TopicDayRealmProxy realmObjectCopy = newProxyFromRow(realm, builder.Y0());

        // Cached only after the row exists, so a later copy of the same source object within this
        // cache returns this proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes object straight into the table with native setters and returns its object key,
     * skipping the builder and proxy creation. Null values for date and the five label strings are
     * not written at all, so those columns keep whatever the row already held.
     */
    public static long insert(Realm realm, PersistedEntry object, Map<RealmModel, Long> cache) {

        // A proxy whose realm has the same path is not written again; its existing object key is
        // returned and nothing is cached.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.s5().e() != null && realmObjectProxy.s5().e().getPath().equals(realm.getPath())) {
                return realmObjectProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(PersistedEntry.class);
        long tableNativePtr = table.getNativePtr();
        // Column info comes from the y0() lookup for PersistedEntry rather than from a caller
        // argument, unlike copy and update.
        TopicDayColumnInfo columnInfo = (TopicDayColumnInfo) realm.y0().h(PersistedEntry.class);
        long primaryKeyColumnIndex = columnInfo.realmIdIndex;

        String primaryKeyValue = object.getKey();
        long objKey = -1L;
        // A null key skips the search and leaves objKey at -1, so a row is created with a null
        // primary key.
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        // When the key is not found a row is created with it. When it is found, Table.P is called
        // with the key instead of creating a row, and the field writes below target the found key.
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        } else {
            Table.P(primaryKeyValue);
        }
        // The source object is mapped to its row key before any field is written.
        cache.put(object, objKey);
        // getKind returns an int, which is widened to long for the INTEGER column, so every int
        // value fits.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getKind(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isActive(), false);
        // getTime gives milliseconds since the epoch; for example a Date of 1000 ms is stored as
        // timestamp 1000. A null date writes nothing here.
        Date date2 = object.getDate2();
        if (date2 != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, objKey, date2.getTime(), false);
        }
        String realmGet$subtitle = object.getTitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, objKey, realmGet$subtitle, false);
        }
        String realmGet$selectedEntryId = object.getPrimaryLabel();
        if (realmGet$selectedEntryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.selectedEntryIdIndex, objKey, realmGet$selectedEntryId, false);
        }
        String realmGet$selectedExitId = object.getSecondaryLabel();
        if (realmGet$selectedExitId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.selectedExitIdIndex, objKey, realmGet$selectedExitId, false);
        }
        String realmGet$defaultEntryId = object.getFallbackLabel();
        if (realmGet$defaultEntryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultEntryIdIndex, objKey, realmGet$defaultEntryId, false);
        }
        String realmGet$defaultExitId = object.getTertiaryLabel();
        if (realmGet$defaultExitId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultExitIdIndex, objKey, realmGet$defaultExitId, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isLastViewedIndex, objKey, object.isFlagged(), false);
        return objKey;
    }

    /**
     * Applies insert's logic to each element of iterator, while resolving the table, native
     * pointer and column info once for the whole batch. Elements are cast to PersistedEntry, so an
     * element of another model type throws ClassCastException. Nothing is returned; the keys are
     * left in cache.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> cache) {
        Table table = realm.f1(PersistedEntry.class);
        long tableNativePtr = table.getNativePtr();
        TopicDayColumnInfo columnInfo = (TopicDayColumnInfo) realm.y0().h(PersistedEntry.class);
        long primaryKeyColumnIndex = columnInfo.realmIdIndex;
        while (iterator.hasNext()) {
            PersistedEntry object = (PersistedEntry) iterator.next();
            // Objects already in cache are skipped, so a duplicate in the iterator, or an object
            // written by an earlier call with the same map, is written only once.
            if (!cache.containsKey(object)) {

                if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.s5().e() != null && realmObjectProxy.s5().e().getPath().equals(realm.getPath())) {
                        // A proxy from a realm with the same path is recorded under its existing
                        // key and otherwise left untouched.
                        cache.put(object, realmObjectProxy.s5().f().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.getKey();
                long objKey = -1L;
                if (primaryKeyValue != null) {
                    objKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (objKey == -1L) {
                    objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                } else {
                    // As in insert, a found key goes to Table.P rather than producing a second
                    // row.
                    Table.P(primaryKeyValue);
                }
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getKind(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isActive(), false);
                Date date2 = object.getDate2();
                if (date2 != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, objKey, date2.getTime(), false);
                }
                String realmGet$subtitle = object.getTitle();
                if (realmGet$subtitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, objKey, realmGet$subtitle, false);
                }
                String realmGet$selectedEntryId = object.getPrimaryLabel();
                if (realmGet$selectedEntryId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.selectedEntryIdIndex, objKey, realmGet$selectedEntryId, false);
                }
                String realmGet$selectedExitId = object.getSecondaryLabel();
                if (realmGet$selectedExitId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.selectedExitIdIndex, objKey, realmGet$selectedExitId, false);
                }
                String realmGet$defaultEntryId = object.getFallbackLabel();
                if (realmGet$defaultEntryId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defaultEntryIdIndex, objKey, realmGet$defaultEntryId, false);
                }
                String realmGet$defaultExitId = object.getTertiaryLabel();
                if (realmGet$defaultExitId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defaultExitIdIndex, objKey, realmGet$defaultExitId, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isLastViewedIndex, objKey, object.isFlagged(), false);
            }
        }
    }

    /**
     * Works like insert, but an existing row with the same key is reused without calling Table.P,
     * and null values clear columns instead of leaving them. For example, if the stored subtitle
     * is "x" and getTitle() returns null, insert keeps "x" while this method sets subtitle to
     * null.
     */
    public static long insertOrUpdate(Realm realm, PersistedEntry object, Map<RealmModel, Long> cache) {

        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.s5().e() != null && realmObjectProxy.s5().e().getPath().equals(realm.getPath())) {
                return realmObjectProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(PersistedEntry.class);
        long tableNativePtr = table.getNativePtr();
        TopicDayColumnInfo columnInfo = (TopicDayColumnInfo) realm.y0().h(PersistedEntry.class);
        long primaryKeyColumnIndex = columnInfo.realmIdIndex;

        String primaryKeyValue = object.getKey();
        long objKey = -1L;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; a found row is overwritten in place.
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getKind(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isActive(), false);
        // Each nullable value below has an else branch that writes null, so the row ends up
        // matching object column for column.
        Date date2 = object.getDate2();
        if (date2 != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, objKey, date2.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, objKey, false);
        }
        String realmGet$subtitle = object.getTitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, objKey, realmGet$subtitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subtitleIndex, objKey, false);
        }
        String realmGet$selectedEntryId = object.getPrimaryLabel();
        if (realmGet$selectedEntryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.selectedEntryIdIndex, objKey, realmGet$selectedEntryId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.selectedEntryIdIndex, objKey, false);
        }
        String realmGet$selectedExitId = object.getSecondaryLabel();
        if (realmGet$selectedExitId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.selectedExitIdIndex, objKey, realmGet$selectedExitId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.selectedExitIdIndex, objKey, false);
        }
        String realmGet$defaultEntryId = object.getFallbackLabel();
        if (realmGet$defaultEntryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultEntryIdIndex, objKey, realmGet$defaultEntryId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultEntryIdIndex, objKey, false);
        }
        String realmGet$defaultExitId = object.getTertiaryLabel();
        if (realmGet$defaultExitId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultExitIdIndex, objKey, realmGet$defaultExitId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultExitIdIndex, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isLastViewedIndex, objKey, object.isFlagged(), false);
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate with the table and column info resolved once. It skips objects
     * already in cache and records proxies from a realm with the same path under their existing
     * key.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> cache) {
        Table table = realm.f1(PersistedEntry.class);
        long tableNativePtr = table.getNativePtr();
        TopicDayColumnInfo columnInfo = (TopicDayColumnInfo) realm.y0().h(PersistedEntry.class);
        long primaryKeyColumnIndex = columnInfo.realmIdIndex;
        while (iterator.hasNext()) {
            PersistedEntry object = (PersistedEntry) iterator.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.s5().e() != null && realmObjectProxy.s5().e().getPath().equals(realm.getPath())) {
                        cache.put(object, realmObjectProxy.s5().f().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.getKey();
                long objKey = -1L;
                if (primaryKeyValue != null) {
                    objKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (objKey == -1L) {
                    // A found key is simply reused here, with no call to Table.P as in insertList.
                    objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getKind(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isActive(), false);
                Date date2 = object.getDate2();
                if (date2 != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, objKey, date2.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, objKey, false);
                }
                String realmGet$subtitle = object.getTitle();
                if (realmGet$subtitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, objKey, realmGet$subtitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subtitleIndex, objKey, false);
                }
                String realmGet$selectedEntryId = object.getPrimaryLabel();
                if (realmGet$selectedEntryId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.selectedEntryIdIndex, objKey, realmGet$selectedEntryId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.selectedEntryIdIndex, objKey, false);
                }
                String realmGet$selectedExitId = object.getSecondaryLabel();
                if (realmGet$selectedExitId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.selectedExitIdIndex, objKey, realmGet$selectedExitId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.selectedExitIdIndex, objKey, false);
                }
                String realmGet$defaultEntryId = object.getFallbackLabel();
                if (realmGet$defaultEntryId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defaultEntryIdIndex, objKey, realmGet$defaultEntryId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.defaultEntryIdIndex, objKey, false);
                }
                String realmGet$defaultExitId = object.getTertiaryLabel();
                if (realmGet$defaultExitId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defaultExitIdIndex, objKey, realmGet$defaultExitId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.defaultExitIdIndex, objKey, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isLastViewedIndex, objKey, object.isFlagged(), false);
            }
        }
    }

    /**
     * Builds a plain PersistedEntry from the ten values read from realmObject. It returns null
     * when realmObject is null or when currentDepth exceeds maxDepth; for example with maxDepth 0
     * a call at depth 0 copies and a call at depth 1 returns null.
     */
    public static PersistedEntry createDetachedCopy(PersistedEntry realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        // The cache keeps one detached object per source object, together with the shallowest
        // depth at which it was filled.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        PersistedEntry unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PersistedEntry();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {


            // A copy cached at the same or a shallower depth is returned as is. One cached deeper,
            // for example at depth 2 and now reached at depth 1, is refilled and its recorded
            // depth lowered to 1, so the shallowest visit decides the copy.
            if (currentDepth >= cachedObject.a) {

                return (PersistedEntry) cachedObject.b;
            }
            unmanagedObject = (PersistedEntry) cachedObject.b;
            cachedObject.a = currentDepth;
        }

        Realm realm = (Realm) ((RealmObjectProxy) realmObject).s5().e();
        // Values are read through the proxy getters and written through the setters of a new
        // PersistedEntry, so the result is not a proxy.
        unmanagedObject.setKey(realmObject.getKey());
        unmanagedObject.setKind(realmObject.getKind());
        unmanagedObject.setActive(realmObject.isActive());
        unmanagedObject.setDate2(realmObject.getDate2());
        unmanagedObject.setTitle(realmObject.getTitle());
        unmanagedObject.setPrimaryLabel(realmObject.getPrimaryLabel());
        unmanagedObject.setSecondaryLabel(realmObject.getSecondaryLabel());
        unmanagedObject.setFallbackLabel(realmObject.getFallbackLabel());
        unmanagedObject.setTertiaryLabel(realmObject.getTertiaryLabel());
        unmanagedObject.setFlagged(realmObject.isFlagged());

        return unmanagedObject;
    }

    /**
     * Overwrites all ten columns of the row behind realmObject with newObject's values, the key
     * included, and returns realmObject itself. Staging matches copy, but the builder is finished
     * with Z0() instead of Y0(), and no new proxy or cache entry is made.
     */
    static PersistedEntry update(Realm realm, TopicDayColumnInfo columnInfo, PersistedEntry realmObject, PersistedEntry newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f1(PersistedEntry.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.W0(columnInfo.realmIdIndex, newObject.getKey());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getKind());
        builder.M0(columnInfo.confirmedIndex, newObject.isActive());
        builder.N0(columnInfo.dateIndex, newObject.getDate2());
        builder.W0(columnInfo.subtitleIndex, newObject.getTitle());
        builder.W0(columnInfo.selectedEntryIdIndex, newObject.getPrimaryLabel());
        builder.W0(columnInfo.selectedExitIdIndex, newObject.getSecondaryLabel());
        builder.W0(columnInfo.defaultEntryIdIndex, newObject.getFallbackLabel());
        builder.W0(columnInfo.defaultExitIdIndex, newObject.getTertiaryLabel());
        builder.M0(columnInfo.isLastViewedIndex, newObject.isFlagged());

        builder.Z0();
        return realmObject;
    }

    /**
     * Sets this proxy up once: if proxyState already exists it returns, otherwise it takes the
     * column info from c() and four further values from the thread-local context in BaseRealm.k.
     * The cast of c() fails if the context holds column info for another model.
     */
    @Override
    public void q8() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        columnInfo = (TopicDayColumnInfo) objectContext.c();

        proxyState = new ProxyState<PersistedEntry>(this);
        proxyState.m(objectContext.e());
        proxyState.n(objectContext.f());
        proxyState.j(objectContext.b());
        proxyState.l(objectContext.d());
    }

    /**
     * Lets the static paths above reach proxyState, whose e() and f() they use to compare realm
     * paths and read object keys.
     */
    @Override
    public ProxyState<?> s5() {
        return proxyState;
    }

    /**
     * Each getter calls w() on e() before reading its column from the row returned by f().
     */
    @Override
    public String getKey() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.realmIdIndex);
    }

    /**
     * realmId cannot be changed through the proxy. When g() is true the call is ignored, otherwise
     * it throws RealmException after w(), even if value equals the current key.
     */
    @Override
    public void setKey(String value) {
        if (proxyState.g()) {

            return;
        }

        proxyState.e().w();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    /**
     * The column is read as a long and narrowed to int, so a stored value outside int range wraps;
     * for example 4294967297 reads back as 1.
     */
    @Override
    public int getKind() {
        proxyState.e().w();
        return (int) proxyState.f().getLong(columnInfo.dataSourcesIndex);
    }

    /**
     * Setters share three paths. With g() true and c() false the value is dropped silently. With
     * both true it is written through the row's table with a final true argument. Otherwise w() is
     * called on e() and the value goes through the row's own setter.
     */
    @Override
    public void setKind(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().L(columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.dataSourcesIndex, value);
        }
    }

    @Override
    public boolean isActive() {
        proxyState.e().w();
        return proxyState.f().getBoolean(columnInfo.confirmedIndex);
    }

    /**
     * Same three paths as setKind, for the confirmed column.
     */
    @Override
    public void setActive(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().H(columnInfo.confirmedIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.confirmedIndex, value);
        }
    }

    @Override
    public Date getDate2() {
        proxyState.e().w();
        return proxyState.f().getDate(columnInfo.dateIndex);
    }

    /**
     * Null is refused with IllegalArgumentException on both paths, so date cannot be cleared
     * through the proxy. On the g() path the c() check comes first, so a null passed while c() is
     * false is ignored rather than refused.
     */
    @Override
    public void setDate2(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
            }
            row.getTable().I(columnInfo.dateIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
            }
            proxyState.f().setDate(columnInfo.dateIndex, value);
        }
    }

    @Override
    public String getTitle() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.subtitleIndex);
    }

    /**
     * A null value goes to M or setNull and clears subtitle; any other value is written through N
     * or setString on the same three paths as setKind.
     */
    @Override
    public void setTitle(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.subtitleIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.subtitleIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.subtitleIndex);
            } else {
                proxyState.f().setString(columnInfo.subtitleIndex, value);
            }
        }
    }

    @Override
    public String getPrimaryLabel() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.selectedEntryIdIndex);
    }

    /**
     * Same null handling and paths as setTitle, for the selectedEntryId column.
     */
    @Override
    public void setPrimaryLabel(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.selectedEntryIdIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.selectedEntryIdIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.selectedEntryIdIndex);
            } else {
                proxyState.f().setString(columnInfo.selectedEntryIdIndex, value);
            }
        }
    }

    @Override
    public String getSecondaryLabel() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.selectedExitIdIndex);
    }

    /**
     * Same null handling and paths as setTitle, for the selectedExitId column.
     */
    @Override
    public void setSecondaryLabel(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.selectedExitIdIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.selectedExitIdIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.selectedExitIdIndex);
            } else {
                proxyState.f().setString(columnInfo.selectedExitIdIndex, value);
            }
        }
    }

    @Override
    public String getFallbackLabel() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.defaultEntryIdIndex);
    }

    /**
     * Same null handling and paths as setTitle, for the defaultEntryId column.
     */
    @Override
    public void setFallbackLabel(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.defaultEntryIdIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.defaultEntryIdIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.defaultEntryIdIndex);
            } else {
                proxyState.f().setString(columnInfo.defaultEntryIdIndex, value);
            }
        }
    }

    @Override
    public String getTertiaryLabel() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.defaultExitIdIndex);
    }

    /**
     * Same null handling and paths as setTitle, for the defaultExitId column.
     */
    @Override
    public void setTertiaryLabel(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.defaultExitIdIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.defaultExitIdIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.defaultExitIdIndex);
            } else {
                proxyState.f().setString(columnInfo.defaultExitIdIndex, value);
            }
        }
    }

    @Override
    public boolean isFlagged() {
        proxyState.e().w();
        return proxyState.f().getBoolean(columnInfo.isLastViewedIndex);
    }

    /**
     * Same three paths as setKind, for the isLastViewed column.
     */
    @Override
    public void setFlagged(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().H(columnInfo.isLastViewedIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.isLastViewedIndex, value);
        }
    }

    /**
     * Returns "Invalid object" when Oa is false, without reading any column. Otherwise it labels
     * each value with its column name rather than the accessor name, for example TopicDay =
     * proxy[{realmId:a},{dataSources:3},...,{isLastViewed:false}].
     */
    @Override
    public String toString() {
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TopicDay = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(getKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(getKind());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(isActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(getDate2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtitle:");
        // Each string getter is called twice here, once for the null test and once for the value,
        // and a null prints as the text null.
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{selectedEntryId:");
        stringBuilder.append(getPrimaryLabel() != null ? getPrimaryLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{selectedExitId:");
        stringBuilder.append(getSecondaryLabel() != null ? getSecondaryLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultEntryId:");
        stringBuilder.append(getFallbackLabel() != null ? getFallbackLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultExitId:");
        stringBuilder.append(getTertiaryLabel() != null ? getTertiaryLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isLastViewed:");
        stringBuilder.append(isFlagged());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the realm path, table name and object key with the usual 17 and 31 steps, and a
     * null path or name contributes 0. The key is folded to int by XOR of its two halves, so key 5
     * contributes 5 and key 4294967296 contributes 1. equals also compares F0() and the version
     * id, which are left out here, so equal proxies still hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().r();
        long objKey = proxyState.f().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when both are exactly this class and share realm path, F0()
     * result, version id, table name and object key. The same row read through realms at different
     * version ids therefore compares unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TopicDayRealmProxy aTopicDay = (TopicDayRealmProxy) o;

        BaseRealm realm = proxyState.e();
        BaseRealm otherRealm = aTopicDay.proxyState.e();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.F0() != otherRealm.F0()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.f().getTable().r();
        String otherTableName = aTopicDay.proxyState.f().getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.f().getObjectKey() == aTopicDay.proxyState.f().getObjectKey();
    }

    /**
     * Each call builds fresh column indexes from the given schema; nothing is cached here.
     */
    public static TopicDayColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new TopicDayColumnInfo(osSchemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Declares the ten columns with the same names and order as TopicDayColumnInfo: realmId and
     * the five labels as STRING, dataSources as INTEGER, date as DATE and confirmed and
     * isLastViewed as BOOLEAN. The 10 passed to the Builder equals the number of columns added.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "TopicDay", false, 10, 0);
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "date", RealmFieldType.DATE, false, false, true);
        builder.c("", "subtitle", RealmFieldType.STRING, false, false, false);
        builder.c("", "selectedEntryId", RealmFieldType.STRING, false, false, false);
        builder.c("", "selectedExitId", RealmFieldType.STRING, false, false, false);
        builder.c("", "defaultEntryId", RealmFieldType.STRING, false, false, false);
        builder.c("", "defaultExitId", RealmFieldType.STRING, false, false, false);
        builder.c("", "isLastViewed", RealmFieldType.BOOLEAN, false, false, true);
        return builder.e();
    }

    /**
     * Creates a proxy bound to row. The thread-local context is given the realm, the row and the
     * column info found through y0() for PersistedEntry, the proxy is constructed, and a() is then
     * called on the context.
     */
    static TopicDayRealmProxy newProxyFromRow(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.y0().h(PersistedEntry.class), false, Collections.<String>emptyList());
        TopicDayRealmProxy obj = new TopicDayRealmProxy();
        objectContext.a();
        return obj;
    }
}
