/*
 * Maps SponsorPlace objects onto a six-column Realm table and back. A column-key holder is filled
 * from the schema, and a static schema description is built once. Copy routines write a detached
 * object into the table, one routine reads a stored object back into a detached copy, and
 * per-field accessors read and write the bound row. Sa, Ta and db write through OsObjectBuilder,
 * while Ya, Za, ab and bb write columns directly through native Table calls keyed by row key; Sa,
 * Ta, Va, Ya, Za, ab, bb and db all share an identity map (cache) so an object met twice is
 * handled once. The accessors need g and h, which realm$injectObjectContext fills from the
 * thread's object context that cb and Ta set around each new proxy. Accessor and column names
 * differ: bitmask is column dataSources, subtitle is pageId, label is sponsorPlaceKind, and
 * dataSources is the link list properties.
 */
package io.realm;

import entity.EntityProperty;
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
import app.sponsor.SponsorPlace;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Managed proxy for SponsorPlace: each instance is bound through h to one table row, and every
 * overridden realmGet$/realmSet$ reads or writes that row rather than the superclass fields.
 */
public class c5_2 extends SponsorPlace
    implements RealmObjectProxy {

    /**
     * Holds the column key of each of the six SponsorPlace columns, looked up by name in the given
     * schema; e is the primary key column realmId and j the link list properties. The keys come
     * from one open schema, so an instance only fits the schema it was built from.
     */
    static final class a_2 extends ColumnInfo {
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;

        a_2(OsSchemaInfo schemaInfo) {
            // The 6 passed up matches the six addColumnDetails calls below.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SponsorPlace");
            this.e = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.f = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.g = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.h = addColumnDetails("pageId", "pageId", objectSchemaInfo);
            this.i = addColumnDetails("sponsorPlaceKind", "sponsorPlaceKind", objectSchemaInfo);
            this.j = addColumnDetails("properties", "properties", objectSchemaInfo);
        }

        /**
         * Overwrites every column key of dst with the one in src; both casts throw
         * ClassCastException if either side is another ColumnInfo subclass, and a column field
         * left out here keeps its old key in dst.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
        }
    }

    /**
     * Built once when the class loads, by Wa, and handed out unchanged by Xa.
     */
    private static final OsObjectSchemaInfo j = Wa();

    /**
     * Column keys used by every accessor; set by realm$injectObjectContext from the thread's
     * object context.
     */
    private a_2 g;
    /**
     * Row, realm and construction flags of this proxy; null until realm$injectObjectContext runs,
     * and never replaced afterwards because that method returns early once it is set.
     */
    private ProxyState<SponsorPlace> h;
    /**
     * Wrapper over the properties link list, created on the first realmGet$dataSources call and
     * reused by later ones on this proxy.
     */
    private RealmList<EntityProperty> i;

    /**
     * Ends the construction phase, after which setters write through the row with validity checks
     * and realmSet$realmId throws. h must already be non-null here, filled from the object context
     * that cb and Ta set just before calling new.
     */
    c5_2() {
        h.setConstructionFinished();
    }

    /**
     * Inserts a new row for an unmanaged object and returns its managed proxy, or the cached proxy
     * if this object was already copied. The five scalar columns are written in one
     * createNewObject call; the link list is filled afterwards on the managed proxy. The proxy
     * goes into cache before the list is walked, so any nested copy that reaches this same source
     * object again gets this proxy instead of a second row.
     */
    public static SponsorPlace Sa(Realm realm, a_2 columnInfo, SponsorPlace newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SponsorPlace) cachedRealmObject;
        }
        Table table = realm.getTable(SponsorPlace.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.e, newObject.realmGet$realmId());
        builder.addInteger(columnInfo.f, newObject.realmGet$bitmask());
        builder.addBoolean(columnInfo.g, newObject.realmGet$confirmed());
        builder.addString(columnInfo.h, newObject.realmGet$subtitle());
        builder.addString(columnInfo.i, newObject.realmGet$label());

        Row uncheckedRow = builder.createNewObject();
        c5_2 realmObject = cb(realm, uncheckedRow);
        cache.put(newObject, realmObject);

        // A null source list leaves the new row's list untouched; otherwise the list is cleared
        // and rebuilt in source order, each item taken from cache if already copied in this call
        // tree, else handed to i4_2.Qa with the same update flag and cache.
        RealmList<EntityProperty> dataSourcesList = newObject.realmGet$dataSources();
        if (dataSourcesList != null) {
            RealmList<EntityProperty> dataSourcesManagedCopy = realmObject.realmGet$dataSources();
            dataSourcesManagedCopy.clear();
            for (int i = 0; i < dataSourcesList.size(); i++) {
                EntityProperty dataSourcesItem = dataSourcesList.get(i);
                EntityProperty dataSourcesCached = (EntityProperty) cache.get(dataSourcesItem);
                if (dataSourcesCached != null) {
                    dataSourcesManagedCopy.add(dataSourcesCached);
                } else {
                    dataSourcesManagedCopy.add(i4_2.Qa(realm, (i4_2.a_2) realm.getSchema().getColumnInfo(EntityProperty.class), dataSourcesItem, update, cache, flags));
                }
            }
        }

        return realmObject;
    }

    /**
     * Chooses whether to return, update or create. A live managed object from this same realm file
     * comes back unchanged, one from a realm on another thread is rejected, and frozen objects or
     * objects of other files are copied. With update true the realmId is looked up: a hit binds a
     * new proxy to that row and db overwrites it, a miss falls through to Sa as a plain insert.
     */
    public static SponsorPlace Ta(Realm realm, a_2 columnInfo, SponsorPlace object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm realmObjectContext = proxy.realmGet$proxyState().getRealm$realm();
                // Checked before the path, so an object from another thread is rejected even when
                // it belongs to the same file.
                if (realmObjectContext.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realmObjectContext.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Thread-local context that realm$injectObjectContext reads; it is set only around the
        // single new c5_2() call and cleared in finally, so a failure cannot leave this row behind
        // for the next proxy built on this thread.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SponsorPlace) cachedRealmObject;
        }
        SponsorPlace realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(SponsorPlace.class);
            long pkColumnIndex = columnInfo.e;
            // findFirstString gives -1 when no row holds this realmId; for example a key not yet
            // in the table turns canUpdate false and the object is inserted by Sa instead.
            long rowIndex = table.findFirstString(pkColumnIndex, object.realmGet$realmId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new c5_2();
                    // Cached before db runs, so nested copies that reach this same source object
                    // reuse this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Sa still receives the caller's update flag, so list items can be updated even when this
        // object itself is newly created.
        return (canUpdate) ? db(realm, columnInfo, realmObject, object, cache, flags) : Sa(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds a detached SponsorPlace with the stored values of a managed one, following the link
     * list down to maxDepth; returns null past maxDepth or for null input. The cache keeps each
     * managed object's copy with the smallest depth it was filled at. For example, a copy first
     * filled at depth 2 and met again at depth 1 is refilled so its list reaches one level deeper,
     * while meeting it again at depth 2 or 3 returns it as is.
     */
    public static SponsorPlace Va(SponsorPlace realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SponsorPlace unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SponsorPlace();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy, or refill it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (SponsorPlace)cachedObject.object;
            }
            unmanagedObject = (SponsorPlace) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$realmId(realmObject.realmGet$realmId());
        unmanagedObject.realmSet$bitmask(realmObject.realmGet$bitmask());
        unmanagedObject.realmSet$confirmed(realmObject.realmGet$confirmed());
        unmanagedObject.realmSet$subtitle(realmObject.realmGet$subtitle());
        unmanagedObject.realmSet$label(realmObject.realmGet$label());

        // Deep copy of dataSources
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than empty, so a copy made with
            // maxDepth 0 has no list at all.
            unmanagedObject.realmSet$dataSources(null);
        } else {
            RealmList<EntityProperty> manageddataSourcesList = realmObject.realmGet$dataSources();
            RealmList<EntityProperty> unmanageddataSourcesList = new RealmList<EntityProperty>();
            unmanagedObject.realmSet$dataSources(unmanageddataSourcesList);
            int nextDepth = currentDepth + 1;
            int size = manageddataSourcesList.size();
            for (int i = 0; i < size; i++) {
                // Each item is copied one level deeper through i4_2.Sa with the same cache, and
                // whatever it returns is added at the same position as in the stored list.
                EntityProperty item = i4_2.Sa(manageddataSourcesList.get(i), nextDepth, maxDepth, cache);
                unmanageddataSourcesList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Describes the SponsorPlace table: five value columns plus one link list to EntityProperty,
     * with realmId as primary key. The booleans after each type are primary key, indexed and
     * required, so pageId is the only nullable value column; the 6 and 0 are the persisted and
     * computed property capacities.
     */
    private static OsObjectSchemaInfo Wa() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SponsorPlace", false, 6, 0);
        builder.addPersistedProperty("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "pageId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "sponsorPlaceKind", RealmFieldType.STRING, false, false, true);
        builder.addPersistedLinkProperty("", "properties", RealmFieldType.LIST, "EntityProperty");
        return builder.build();
    }

    /**
     * Returns the single description built by Wa; every call gets the same instance.
     */
    public static OsObjectSchemaInfo Xa() {
        return j;
    }

    /**
     * Inserts one object by writing columns straight into the native table and returns its row
     * key. A live object already managed by this realm file is not written, and its own key is
     * returned. Otherwise realmId must be new: a match throws through
     * throwDuplicatePrimaryKeyException, while a null realmId skips the lookup and goes straight
     * to createRowWithPrimaryKey. The key is cached before the list is written, so items leading
     * back to this object reuse the row.
     */
    public static long Ya(Realm realm, SponsorPlace object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(SponsorPlace.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(SponsorPlace.class);
        long pkColumnIndex = columnInfo.e;
        long rowIndex = -1L;
        Object primaryKeyValue = object.realmGet$realmId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // createRowWithPrimaryKey also stores realmId in column e, which is why none of the
            // column writes below touch e.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // bitmask and confirmed are primitives, so they are always written, unlike the two strings
        // below.
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$bitmask(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$confirmed(), false);
        String realmGet$subtitle = object.realmGet$subtitle();
        // A null value is skipped and leaves the new row's initial value; ab instead writes an
        // explicit null because it may be overwriting an existing row.
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$subtitle, false);
        }
        String realmGet$label = object.realmGet$label();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$label, false);
        }

        // A null list leaves the new row's list empty; otherwise each item's row key comes from
        // cache or from i4_2.Va and is appended in source order.
        RealmList<EntityProperty> dataSourcesList = object.realmGet$dataSources();
        if (dataSourcesList != null) {
            OsList dataSourcesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.j);
            for (EntityProperty dataSourcesItem : dataSourcesList) {
                Long cacheItemIndexdataSources = cache.get(dataSourcesItem);
                if (cacheItemIndexdataSources == null) {
                    cacheItemIndexdataSources = i4_2.Va(realm, dataSourcesItem, cache);
                }
                dataSourcesOsList.addRow(cacheItemIndexdataSources);
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of Ya: table, native pointer and column keys are looked up once and shared by
     * every object of the iterator. Each remaining object goes through the same insert-only steps
     * as Ya, so a duplicate realmId throws after the objects before it have already been written
     * to the table.
     */
    public static void Za(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SponsorPlace.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(SponsorPlace.class);
        long pkColumnIndex = columnInfo.e;
        SponsorPlace object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields any other model type.
            object = (SponsorPlace) objects.next();
            // Skips objects that already have a row key in this cache, from earlier in this batch
            // or from earlier calls sharing the map.
            if(cache.containsKey(object)) {
                continue;
            }
            // A live object of this realm file needs no write; its existing key is recorded so
            // later links to it resolve to the same row.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = -1L;
            Object primaryKeyValue = object.realmGet$realmId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$bitmask(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$confirmed(), false);
            String realmGet$subtitle = object.realmGet$subtitle();
            if (realmGet$subtitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$subtitle, false);
            }
            String realmGet$label = object.realmGet$label();
            if (realmGet$label != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$label, false);
            }

            RealmList<EntityProperty> dataSourcesList = object.realmGet$dataSources();
            if (dataSourcesList != null) {
                OsList dataSourcesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.j);
                for (EntityProperty dataSourcesItem : dataSourcesList) {
                    Long cacheItemIndexdataSources = cache.get(dataSourcesItem);
                    if (cacheItemIndexdataSources == null) {
                        cacheItemIndexdataSources = i4_2.Va(realm, dataSourcesItem, cache);
                    }
                    dataSourcesOsList.addRow(cacheItemIndexdataSources);
                }
            }
        }
    }

    /**
     * Insert-or-update form of Ya: a row with a matching realmId is reused and overwritten instead
     * of rejected. Every column is written, so a null pageId or sponsorPlaceKind writes null, and
     * a null list empties the stored one. As in Ya, a live object of this realm file only returns
     * its own key.
     */
    public static long ab(Realm realm, SponsorPlace object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(SponsorPlace.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(SponsorPlace.class);
        long pkColumnIndex = columnInfo.e;
        long rowIndex = -1L;
        Object primaryKeyValue = object.realmGet$realmId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // No match creates the row; a match is overwritten in place below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$bitmask(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$confirmed(), false);
        String realmGet$subtitle = object.realmGet$subtitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$subtitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String realmGet$label = object.realmGet$label();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$label, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }

        long rowKey = rowIndex;
        OsList dataSourcesOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.j);
        RealmList<EntityProperty> dataSourcesList = object.realmGet$dataSources();
        // Example: a stored list of 3 keys and a source list of 3 items are overwritten by setRow
        // at positions 0 to 2; a source of 2 items, or a null source, takes the else branch, which
        // removes all 3 keys and appends any new ones.
        if (dataSourcesList != null && dataSourcesList.size() == dataSourcesOsList.size()) {
            // Same length: overwrite the stored list element by element.
            int objects = dataSourcesList.size();
            for (int i = 0; i < objects; i++) {
                EntityProperty dataSourcesItem = dataSourcesList.get(i);
                Long cacheItemIndexdataSources = cache.get(dataSourcesItem);
                if (cacheItemIndexdataSources == null) {
                    // Items not yet in cache go through i4_2.Xa with the same cache, as in bb.
                    cacheItemIndexdataSources = i4_2.Xa(realm, dataSourcesItem, cache);
                }
                dataSourcesOsList.setRow(i, cacheItemIndexdataSources);
            }
        } else {
            dataSourcesOsList.removeAll();
            if (dataSourcesList != null) {
                for (EntityProperty dataSourcesItem : dataSourcesList) {
                    Long cacheItemIndexdataSources = cache.get(dataSourcesItem);
                    if (cacheItemIndexdataSources == null) {
                        cacheItemIndexdataSources = i4_2.Xa(realm, dataSourcesItem, cache);
                    }
                    dataSourcesOsList.addRow(cacheItemIndexdataSources);
                }
            }
        }

        return rowKey;
    }

    /**
     * Bulk form of ab: the same insert-or-update steps for each object of the iterator, with
     * table, native pointer and column keys looked up once. As in Za, objects already in cache are
     * skipped and live objects of this realm file only record their existing key.
     */
    public static void bb(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SponsorPlace.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(SponsorPlace.class);
        long pkColumnIndex = columnInfo.e;
        SponsorPlace object = null;
        while (objects.hasNext()) {
            object = (SponsorPlace) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objectRowIndex = -1L;
            Object primaryKeyValue = object.realmGet$realmId();
            if (primaryKeyValue != null) {
                objectRowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
            }
            if (objectRowIndex == -1L) {
                objectRowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, objectRowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objectRowIndex, object.realmGet$bitmask(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objectRowIndex, object.realmGet$confirmed(), false);
            String realmGet$subtitle = object.realmGet$subtitle();
            if (realmGet$subtitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objectRowIndex, realmGet$subtitle, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objectRowIndex, false);
            }
            String realmGet$label = object.realmGet$label();
            if (realmGet$label != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, objectRowIndex, realmGet$label, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, objectRowIndex, false);
            }

            OsList dataSourcesOsList = new OsList(table.getUncheckedRow(objectRowIndex), columnInfo.j);
            RealmList<EntityProperty> dataSourcesList = object.realmGet$dataSources();
            // For example, a stored list of 2 and a source list of 5 differ in length, so both
            // stored keys are removed and 5 are appended; a null source leaves the stored list
            // empty.
            if (dataSourcesList != null && dataSourcesList.size() == dataSourcesOsList.size()) {
                // Same length: overwrite the stored list element by element.
                int dataSourcesNativeObjectCount = dataSourcesList.size();
                for (int i = 0; i < dataSourcesNativeObjectCount; i++) {
                    EntityProperty dataSourcesItem = dataSourcesList.get(i);
                    Long cacheItemIndexdataSources = cache.get(dataSourcesItem);
                    if (cacheItemIndexdataSources == null) {
                        cacheItemIndexdataSources = i4_2.Xa(realm, dataSourcesItem, cache);
                    }
                    dataSourcesOsList.setRow(i, cacheItemIndexdataSources);
                }
            } else {
                dataSourcesOsList.removeAll();
                if (dataSourcesList != null) {
                    for (EntityProperty dataSourcesItem : dataSourcesList) {
                        Long cacheItemIndexdataSources = cache.get(dataSourcesItem);
                        if (cacheItemIndexdataSources == null) {
                            cacheItemIndexdataSources = i4_2.Xa(realm, dataSourcesItem, cache);
                        }
                        dataSourcesOsList.addRow(cacheItemIndexdataSources);
                    }
                }
            }

        }
    }

    /**
     * Sets the thread's object context to this row, with column keys from the realm's schema,
     * builds the proxy and clears the context again. realm$injectObjectContext takes row, realm
     * and column keys from that context, so it has to run while the context is set. Default values
     * are not accepted, so setters called during construction return without writing.
     */
    static c5_2 cb(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SponsorPlace.class), false, Collections.<String> emptyList());
        c5_2 proxy = new c5_2();
        objectContext.clear();
        return proxy;
    }

    /**
     * Overwrites the existing row already bound to realmObject with every field of newObject and
     * returns realmObject. All columns, the list included, go through one builder and
     * updateExistingTopLevelObject. A null source list is stored as an empty list, and list items
     * missing from cache are handed to i4_2.Qa with update forced to true.
     */
    static SponsorPlace db(Realm realm, a_2 columnInfo, SponsorPlace realmObject, SponsorPlace newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(SponsorPlace.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.e, newObject.realmGet$realmId());
        builder.addInteger(columnInfo.f, newObject.realmGet$bitmask());
        builder.addBoolean(columnInfo.g, newObject.realmGet$confirmed());
        builder.addString(columnInfo.h, newObject.realmGet$subtitle());
        builder.addString(columnInfo.i, newObject.realmGet$label());

        RealmList<EntityProperty> dataSourcesList = newObject.realmGet$dataSources();
        if (dataSourcesList != null) {
            RealmList<EntityProperty> dataSourcesManagedCopy = new RealmList<EntityProperty>();
            for (int i = 0; i < dataSourcesList.size(); i++) {
                EntityProperty dataSourcesItem = dataSourcesList.get(i);
                EntityProperty dataSourcesCached = (EntityProperty) cache.get(dataSourcesItem);
                if (dataSourcesCached != null) {
                    dataSourcesManagedCopy.add(dataSourcesCached);
                } else {
                    dataSourcesManagedCopy.add(i4_2.Qa(realm, (i4_2.a_2) realm.getSchema().getColumnInfo(EntityProperty.class), dataSourcesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.j, dataSourcesManagedCopy);
        } else {
            builder.addObjectList(columnInfo.j, new RealmList<EntityProperty>());
        }

        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Builds a new a_2 reading the SponsorPlace column keys from schemaInfo; each call makes a
     * fresh instance.
     */
    public static a_2 Ua(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Null until realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return h;
    }

    /**
     * Copies column keys, row, realm, default-value flag and excluded fields from the thread's
     * object context into this proxy. The early return makes it act at most once, so a later
     * context cannot rebind a proxy to another row.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.h != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast throws ClassCastException if the context holds column info of another class.
        this.g = (a_2) context.getColumnInfo();
        this.h = new ProxyState<SponsorPlace>(this);
        h.setRow$realm(context.getRow());
        h.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        h.setRealm$realm(context.getRealm());
        h.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before every read; the value then comes straight from column e of the
     * bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$realmId() {
        h.getRealm$realm().checkIfValid();
        return (java.lang.String) h.getRow$realm().getString(g.e);
    }

    /**
     * After construction every call throws RealmException, raised after checkIfValid so an invalid
     * realm is reported first.
     */
    @Override
    public void realmSet$realmId(String value) {
        if (h.isUnderConstruction()) {
            // The primary key cannot be set on a managed object; ignored while the proxy is being built.
            if (!h.getAcceptDefaultValue$realm()) {
                return;
            }
        } else {
            h.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    /**
     * Column f is stored as a 64-bit integer and narrowed to int; for example a stored 4294967297
     * reads back as 1.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$bitmask() {
        h.getRealm$realm().checkIfValid();
        return (int) h.getRow$realm().getLong(g.f);
    }

    /**
     * During construction a value is written only when defaults are accepted, directly on the
     * table with the last flag true marking it as a default; after construction it goes through
     * the row after checkIfValid.
     */
    @Override
    public void realmSet$bitmask(int value) {
        if (h.isUnderConstruction()) {
            if (!h.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = h.getRow$realm();
            row.getTable().setLong(g.f, row.getObjectKey(), value, true);

        } else {
            h.getRealm$realm().checkIfValid();
            h.getRow$realm().setLong(g.f, value);
        }
    }

    /**
     * The wrapper over link list column j is created on the first call and kept in i, so later
     * calls return the same live RealmList rather than a snapshot.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<EntityProperty> realmGet$dataSources() {
        h.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (i != null) {
            return i;
        } else {
            OsList osList = h.getRow$realm().getModelList(g.j);
            i = new RealmList<EntityProperty>(EntityProperty.class, osList, h.getRealm$realm());
            return i;
        }
    }

    /**
     * Replaces the stored link list with value's items in order. During construction the call is
     * ignored unless defaults are accepted and properties is not excluded; null and already
     * managed items are kept as they are. Each item must pass h.checkValidObject before its row
     * key is written.
     */
    @Override
    public void realmSet$dataSources(RealmList<EntityProperty> value) {
        if (h.isUnderConstruction()) {
            if (!h.getAcceptDefaultValue$realm()) {
                return;
            }
            if (h.getExcludeFields$realm().contains("properties")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) h.getRealm$realm();
                RealmList<EntityProperty> original = value;
                value = new RealmList<EntityProperty>();
                for (EntityProperty item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        h.getRealm$realm().checkIfValid();
        OsList osList = h.getRow$realm().getModelList(g.j);

        // Same length: overwrite element by element; otherwise clear and rebuild the list.
        if (value == null || value.size() != osList.size()) {
            osList.removeAll();
            if (value == null) {
                // A null value leaves the stored list empty.
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                h.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                h.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$confirmed() {
        h.getRealm$realm().checkIfValid();
        return (boolean) h.getRow$realm().getBoolean(g.g);
    }

    /**
     * Same construction rules as realmSet$bitmask, writing column g.
     */
    @Override
    public void realmSet$confirmed(boolean value) {
        if (h.isUnderConstruction()) {
            if (!h.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = h.getRow$realm();
            row.getTable().setBoolean(g.g, row.getObjectKey(), value, true);

        } else {
            h.getRealm$realm().checkIfValid();
            h.getRow$realm().setBoolean(g.g, value);
        }
    }

    /**
     * Reads pageId, column h, the one nullable string column, so null is a valid result.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$subtitle() {
        h.getRealm$realm().checkIfValid();
        return (java.lang.String) h.getRow$realm().getString(g.h);
    }

    /**
     * Null is stored as an explicit null in column h, both during and after construction.
     */
    @Override
    public void realmSet$subtitle(String value) {
        if (h.isUnderConstruction()) {
            if (!h.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = h.getRow$realm();
            if (value == null) {
                row.getTable().setNull(g.h, row.getObjectKey(), true);
            } else {
                row.getTable().setString(g.h, row.getObjectKey(), value, true);
            }
        } else {
            h.getRealm$realm().checkIfValid();
            if (value == null) {
                h.getRow$realm().setNull(g.h);
            } else {
                h.getRow$realm().setString(g.h, value);
            }
        }
    }

    /**
     * Reads sponsorPlaceKind, column i, which Wa marks as required.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$label() {
        h.getRealm$realm().checkIfValid();
        return (java.lang.String) h.getRow$realm().getString(g.i);
    }

    /**
     * Null is rejected with IllegalArgumentException in both phases before anything is written,
     * matching the required flag of this column in Wa.
     */
    @Override
    public void realmSet$label(String value) {
        if (h.isUnderConstruction()) {
            if (!h.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = h.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sponsorPlaceKind' to null.");
            }
            row.getTable().setString(g.i, row.getObjectKey(), value, true);

        } else {
            h.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sponsorPlaceKind' to null.");
            }
            h.getRow$realm().setString(g.i, value);
        }
    }

    /**
     * Labels follow the schema column names while the values come from the mapped accessors, so
     * dataSources shows the bitmask integer and properties shows only the list size, e.g.
     * {properties:RealmList<EntityProperty>[3]}. An invalid object, such as a deleted one, prints
     * Invalid object instead.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SponsorPlace = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(realmGet$realmId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(realmGet$bitmask());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(realmGet$confirmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pageId:");
        stringBuilder.append(realmGet$subtitle() != null ? realmGet$subtitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sponsorPlaceKind:");
        stringBuilder.append(realmGet$label());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{properties:");
        stringBuilder.append("RealmList<EntityProperty>[").append(realmGet$dataSources().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes realm path, table name and row key, so proxies of the same row in the same file hash
     * alike. The key's two 32-bit halves are folded with XOR; for example key 5 adds 5 to 31 times
     * the running result.
     */
    @Override
    public int hashCode() {
        String realmName = h.getRealm$realm().getPath();
        String tableName = h.getRow$realm().getTable().getName();
        long rowIndex = h.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only when both are c5_2 proxies on the same file path, both frozen or both live, at
     * the same version of the shared realm, in the same table and on the same row key. A frozen
     * copy and its live source are therefore never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        c5_2 aSponsorPlace = (c5_2)o;

        BaseRealm realm = h.getRealm$realm();
        BaseRealm otherRealm = aSponsorPlace.h.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = h.getRow$realm().getTable().getName();
        String otherTableName = aSponsorPlace.h.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (h.getRow$realm().getObjectKey() != aSponsorPlace.h.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
