/*
 * Realm proxy for DetailSection, backing each getter and setter with a row in the "Section" table
 * instead of with Java fields. The static methods move data between plain objects and the
 * database. copyOrUpdate, copy and update go through OsObjectBuilder and return managed proxies,
 * while the insert family writes straight to native table columns and returns row keys.
 * createDetachedCopy builds plain objects back from managed ones. Every one of these methods
 * threads a caller-supplied cache through the linked DetailPage (via c2_2) and SectionPart (via
 * e2_2) calls, so a shared or cyclic object is handled once. Instances get their realm, row and
 * column indices from the thread's object context in q8, which must run before any accessor.
 */
package io.realm;

import app.detail.data.DetailPage;
import app.detail.data.DetailSection;
import app.detail.data.SectionPart;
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

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Each accessor checks the owning realm with checkIfValid before reading the row, so a proxy used
 * after its realm is closed fails at that call rather than reading stale data.
 */
public class g2_2 extends DetailSection
    implements RealmObjectProxy {

    /**
     * Holds the native column index of each of the seven Section fields, resolved by name from the
     * live schema, so accessors address columns by index rather than by name.
     */
    static final class a_2 extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long titleIndex;
        long parentDetailPageIndex;
        long positionIndex;
        long sectionPartsIndex;

        /**
         * The 7 passed to super matches the seven addColumnDetails calls below. Adding a field
         * means raising this count and the count in createExpectedObjectSchemaInfo together.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Section");
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.parentDetailPageIndex = addColumnDetails("parentDetailPage", "parentDetailPage", objectSchemaInfo);
            this.positionIndex = addColumnDetails("position", "position", objectSchemaInfo);
            this.sectionPartsIndex = addColumnDetails("sectionParts", "sectionParts", objectSchemaInfo);
        }

        /**
         * Copies every index from src into dst. Both must be a_2 instances, or the casts throw
         * ClassCastException.
         */
        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            final a_2 src2 = (a_2) src;
            final a_2 dst2 = (a_2) dst;
            dst2.realmIdIndex = src2.realmIdIndex;
            dst2.dataSourcesIndex = src2.dataSourcesIndex;
            dst2.confirmedIndex = src2.confirmedIndex;
            dst2.titleIndex = src2.titleIndex;
            dst2.parentDetailPageIndex = src2.parentDetailPageIndex;
            dst2.positionIndex = src2.positionIndex;
            dst2.sectionPartsIndex = src2.sectionPartsIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by q8 from the object context, together with proxyState. It stays null until q8 has run.
     */
    private a_2 columnInfo;
    /**
     * Null until q8 runs. Nearly every method here dereferences it, and q8 uses the null check to
     * run only once.
     */
    private ProxyState<DetailSection> proxyState;
    /**
     * Lazily created view of the stored sectionParts list, reused by later getParts calls so they
     * all return the same RealmList.
     */
    private RealmList<SectionPart> sectionPartsList;

    g2_2() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns the object itself when it is already managed by a realm with the same path. It
     * throws when the object belongs to a realm on another thread. Otherwise it either updates the
     * row that has the same realmId or copies the object into a new row. Only when update is true
     * is a primary-key lookup done; with update false a new row is always attempted through copy.
     */
    public static DetailSection copyOrUpdate(Realm realm, a_2 columnInfo, DetailSection object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip this shortcut and are treated like plain objects, so they get copied
        // into this realm.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null) {
                BaseRealm otherRealm = proxy.s5().e();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A managed object from a realm with a different path falls through and is copied
                // like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already produced in this operation, so an
        // object reached twice (for example through a SectionPart that leads back here) yields the
        // same proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DetailSection) cachedRealmObject;
        }

        DetailSection realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DetailSection.class);
            long pkColumnIndex = columnInfo.realmIdIndex;
            // A result of -1 means no row has this realmId, which switches to copying into a new
            // row.
            long rowIndex = table.h(pkColumnIndex, object.getRealmId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context must be set before new g2_2() so that q8 can pick up this realm,
                    // row and column info. The finally block clears it even if construction
                    // throws.
                    objectContext.set(realm, table.u(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new g2_2();
                    // The proxy is cached before update runs, so links that lead back to this
                    // object resolve to it instead of recursing again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // canUpdate is true only when update was requested and a matching row was found.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's scalar fields through the builder. It then wraps that row
     * in a proxy and fills the detail-page link and the parts list through the proxy setters.
     * Linked objects not yet in the cache are handed to c2_2.copyOrUpdate or e2_2.copyOrUpdate
     * with the same update flag, cache and flags.
     */
    public static DetailSection copy(Realm realm, a_2 columnInfo, DetailSection newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Repeated for callers that reach copy directly, not only through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DetailSection) cachedRealmObject;
        }

        Table table = realm.getTable(DetailSection.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Only the scalar columns go into the builder. The link and the list are set after the row
        // exists, because they need the new row's proxy.
        builder.W0(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.M0(columnInfo.confirmedIndex, newObject.getConfirmed());
        builder.W0(columnInfo.titleIndex, newObject.getTitle());
        builder.Q0(columnInfo.positionIndex, newObject.getPosition());

        g2_2 realmObject = createRealmObject(realm, builder.Y0());
        // Cached before the links are resolved, so a DetailPage or SectionPart that refers back to
        // this section finds the new proxy instead of creating a second row.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        // Null clears the link. A cached page is reused, and any other page is passed to
        // c2_2.copyOrUpdate.
        DetailPage parentDetailPageObj = newObject.getDetailPage();
        if (parentDetailPageObj == null) {
            realmObject.setDetailPage(null);
        } else {
            DetailPage cachedlinkedMatchertaskObj = (DetailPage) cache.get(parentDetailPageObj);
            if (cachedlinkedMatchertaskObj != null) {
                realmObject.setDetailPage(cachedlinkedMatchertaskObj);
            } else {
                c2_2.a_2 columnInfoDetailPage = (c2_2.a_2) realm.getSchema().getColumnInfo(DetailPage.class);
                realmObject.setDetailPage(c2_2.copyOrUpdate(realm, columnInfoDetailPage, parentDetailPageObj, update, cache, flags));
            }
        }

        // A null parts list leaves the stored list untouched. A non-null one replaces it in full
        // and in the same order, with cached items reused and the rest copied through
        // e2_2.copyOrUpdate.
        RealmList<SectionPart> partsList = newObject.getParts();
        if (partsList != null) {
            RealmList<SectionPart> partsRealmList = realmObject.getParts();
            partsRealmList.clear();
            for (int i = 0; i < partsList.size(); i++) {
                SectionPart partsItem = partsList.get(i);
                SectionPart cachesectionParts = (SectionPart) cache.get(partsItem);
                if (cachesectionParts != null) {
                    partsRealmList.add(cachesectionParts);
                } else {
                    partsRealmList.add(e2_2.copyOrUpdate(realm, (e2_2.a_2) realm.getSchema().getColumnInfo(SectionPart.class), partsItem, update, cache, flags));
                }
            }
        }

        return realmObject;
    }

    /**
     * Writes the object into the table by primary key through native setters without building
     * proxies, and returns the row key. Scalars are written in place, and the link and list are
     * filled from keys in the Long cache. A managed object from a realm with the same path just
     * returns its existing key.
     */
    public static long insert(Realm realm, DetailSection object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.getTable(DetailSection.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(DetailSection.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        DetailSection sectionObj = object;
        String primaryKeyValue = sectionObj.getRealmId();
        // A null realmId skips the lookup, so rowKey stays -1 and a row is created with a null
        // key.
        long rowKey = -1L;
        if (primaryKeyValue != null) {
            rowKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // When a row with this key already exists, creation is skipped and Table.P receives the
        // key instead.
        if (rowKey == -1L) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.P(primaryKeyValue);
        }
        // Caching the key before the link and list are written lets cycles through DetailPage or
        // SectionPart stop at this row.
        cache.put(object, rowKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowKey, sectionObj.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowKey, sectionObj.getConfirmed(), false);
        String realmGet$title = sectionObj.getTitle();
        // A null title is not written here, unlike in insertOrUpdate, which writes null
        // explicitly.
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowKey, realmGet$title, false);
        }

        // Only a non-null page is linked. With a null page nothing is written to the link column.
        DetailPage parentDetailPageObj = sectionObj.getDetailPage();
        if (parentDetailPageObj != null) {
            Long cachetaskObj = cache.get(parentDetailPageObj);
            if (cachetaskObj == null) {
                cachetaskObj = c2_2.insert(realm, parentDetailPageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.parentDetailPageIndex, rowKey, cachetaskObj, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowKey, sectionObj.getPosition(), false);

        // Items are appended to the row's list in iteration order. A null list writes nothing, and
        // items already in the cache are appended by their cached key without being inserted
        // again.
        RealmList<SectionPart> sectionPartsList = sectionObj.getParts();
        if (sectionPartsList != null) {
            OsList sectionPartsOsList = new OsList(table.u(rowKey), columnInfo.sectionPartsIndex);
            for (SectionPart sectionPartsItem : sectionPartsList) {
                Long cacheItemIndex = cache.get(sectionPartsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = e2_2.insert(realm, sectionPartsItem, cache);
                }
                sectionPartsOsList.k(cacheItemIndex);
            }
        }
        return rowKey;
    }

    /**
     * Runs the same steps as insert for each object from the iterator. It looks up the table,
     * native pointer and column info once for the whole batch, and it returns nothing, leaving the
     * key of each object in the cache.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DetailSection.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(DetailSection.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        DetailSection object = null;
        while (objects.hasNext()) {
            object = (DetailSection) objects.next();
            // Objects already in the cache were handled earlier in this batch or through a link,
            // so they are skipped rather than written twice.
            if(cache.containsKey(object)) {
                continue;
            }
            // Same-realm managed objects only record their existing key, which later link lookups
            // then use.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.s5().f().getObjectKey());
                    continue;
                }
            }
            DetailSection sectionObj = object;
            String primaryKeyValue = sectionObj.getRealmId();
            long rowKey = -1L;
            if (primaryKeyValue != null) {
                rowKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowKey == -1L) {
                rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.P(primaryKeyValue);
            }
            cache.put(object, rowKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowKey, sectionObj.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowKey, sectionObj.getConfirmed(), false);
            String realmGet$title = sectionObj.getTitle();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowKey, realmGet$title, false);
            }

            DetailPage parentDetailPageObj = sectionObj.getDetailPage();
            if (parentDetailPageObj != null) {
                Long cachetaskObj = cache.get(parentDetailPageObj);
                if (cachetaskObj == null) {
                    cachetaskObj = c2_2.insert(realm, parentDetailPageObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.parentDetailPageIndex, rowKey, cachetaskObj, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowKey, sectionObj.getPosition(), false);

            RealmList<SectionPart> sectionPartsList = sectionObj.getParts();
            if (sectionPartsList != null) {
                OsList sectionPartsOsList = new OsList(table.u(rowKey), columnInfo.sectionPartsIndex);
                for (SectionPart sectionPartsItem : sectionPartsList) {
                    Long cacheItemIndex = cache.get(sectionPartsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = e2_2.insert(realm, sectionPartsItem, cache);
                    }
                    sectionPartsOsList.k(cacheItemIndex);
                }
            }
        }
    }

    /**
     * Like insert, but it overwrites every column of an existing row with the same realmId. Null
     * title and null page are written as null, and the parts list is made to match the object's
     * list. Linked objects go through c2_2.insertOrUpdate and e2_2.insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, DetailSection object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.getTable(DetailSection.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(DetailSection.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        DetailSection sectionObj = object;
        String primaryKeyValue = sectionObj.getRealmId();
        long rowKey = -1L;
        if (primaryKeyValue != null) {
            rowKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A found row is reused as is, and every column below is then overwritten.
        if (rowKey == -1L) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowKey, sectionObj.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowKey, sectionObj.getConfirmed(), false);
        String realmGet$title = sectionObj.getTitle();
        // Unlike insert, a null title clears any previously stored value.
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowKey, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowKey, false);
        }

        DetailPage parentDetailPageObj = sectionObj.getDetailPage();
        // A null page removes an existing link rather than leaving the old one.
        if (parentDetailPageObj != null) {
            Long cachetaskObj = cache.get(parentDetailPageObj);
            if (cachetaskObj == null) {
                cachetaskObj = c2_2.insertOrUpdate(realm, parentDetailPageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.parentDetailPageIndex, rowKey, cachetaskObj, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.parentDetailPageIndex, rowKey);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowKey, sectionObj.getPosition(), false);

        // The row's current list is opened first, so its length can be compared with the new list.
        OsList sectionPartsOsList = new OsList(table.u(rowKey), columnInfo.sectionPartsIndex);
        RealmList<SectionPart> sectionPartsList = sectionObj.getParts();
        // Example: the stored list holds 3 keys and the new list has 3 items, so positions 0 to 2
        // are overwritten one by one. If the new list had 2 items, or was null, the else branch
        // runs instead.
        if (sectionPartsList != null && sectionPartsList.size() == sectionPartsOsList.X()) {
            int objects = sectionPartsList.size();
            for (int i = 0; i < objects; i++) {
                SectionPart sectionPartsItem = sectionPartsList.get(i);
                Long cacheItemIndex = cache.get(sectionPartsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = e2_2.insertOrUpdate(realm, sectionPartsItem, cache);
                }
                sectionPartsOsList.U(i, cacheItemIndex);
            }
        } else {
            // For a null parts list the stored list ends up empty, because nothing is appended
            // after clearing.
            sectionPartsOsList.J();
            if (sectionPartsList != null) {
                for (SectionPart sectionPartsItem : sectionPartsList) {
                    Long cacheItemIndex = cache.get(sectionPartsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = e2_2.insertOrUpdate(realm, sectionPartsItem, cache);
                    }
                    sectionPartsOsList.k(cacheItemIndex);
                }
            }
        }
        return rowKey;
    }

    /**
     * Applies the insertOrUpdate steps to every object from the iterator. It shares one table
     * lookup across the batch and skips objects already present in the cache.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DetailSection.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(DetailSection.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        DetailSection object = null;
        while (objects.hasNext()) {
            object = (DetailSection) objects.next();
            // An object already keyed in the cache is not written again, even if it appears twice
            // in the iterator.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.s5().f().getObjectKey());
                    continue;
                }
            }
            DetailSection sectionObj = object;
            String primaryKeyValue = sectionObj.getRealmId();
            long rowKey = -1L;
            if (primaryKeyValue != null) {
                rowKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowKey == -1L) {
                rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowKey, sectionObj.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowKey, sectionObj.getConfirmed(), false);
            String realmGet$title = sectionObj.getTitle();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowKey, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowKey, false);
            }

            DetailPage parentDetailPageObj = sectionObj.getDetailPage();
            if (parentDetailPageObj != null) {
                Long cachetaskObj = cache.get(parentDetailPageObj);
                if (cachetaskObj == null) {
                    cachetaskObj = c2_2.insertOrUpdate(realm, parentDetailPageObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.parentDetailPageIndex, rowKey, cachetaskObj, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.parentDetailPageIndex, rowKey);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowKey, sectionObj.getPosition(), false);

            OsList sectionPartsOsList = new OsList(table.u(rowKey), columnInfo.sectionPartsIndex);
            RealmList<SectionPart> sectionPartsList = sectionObj.getParts();
            if (sectionPartsList != null && sectionPartsList.size() == sectionPartsOsList.X()) {
                int objectsSize = sectionPartsList.size();
                for (int i = 0; i < objectsSize; i++) {
                    SectionPart sectionPartsItem = sectionPartsList.get(i);
                    Long cacheItemIndex = cache.get(sectionPartsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = e2_2.insertOrUpdate(realm, sectionPartsItem, cache);
                    }
                    sectionPartsOsList.U(i, cacheItemIndex);
                }
            } else {
                sectionPartsOsList.J();
                if (sectionPartsList != null) {
                    for (SectionPart sectionPartsItem : sectionPartsList) {
                        Long cacheItemIndex = cache.get(sectionPartsItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = e2_2.insertOrUpdate(realm, sectionPartsItem, cache);
                        }
                        sectionPartsOsList.k(cacheItemIndex);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged DetailSection from a managed one, following links up to maxDepth levels.
     * The cache records the shallowest depth at which each object was reached. It returns null
     * when realmObject is null or currentDepth exceeds maxDepth.
     */
    public static DetailSection createDetachedCopy(DetailSection realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DetailSection unmanagedObject;
        // The new object is cached before its fields are filled, so a cycle that reaches this
        // object again gets this same instance.
        if (cachedObject == null) {
            unmanagedObject = new DetailSection();
            // Reference the "unmanagedObject" although it may be not fully populated yet.
            // This allows to handle reference cycles by checking against the cache above.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If the "currentDepth" is less than the cached object depth, we need to update the
            // cache and keep on updating the object.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached again at the same or a greater depth than before, so the earlier copy
                // already covers as much of the graph as this call could.
                return (DetailSection) cachedObject.b;
            } else {
                // Reached at a smaller depth than before, so the cached copy is filled again from
                // here, allowing it to follow links one level further.
                unmanagedObject = (DetailSection) cachedObject.b;
                cachedObject.minDepth = currentDepth;
            }
        }
        // objectRealm is assigned but not read below.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).s5().e();
        unmanagedObject.setRealmId(realmObject.getRealmId());
        unmanagedObject.setDataSources(realmObject.getDataSources());
        unmanagedObject.setConfirmed(realmObject.getConfirmed());
        unmanagedObject.setTitle(realmObject.getTitle());

        // Deep copy of parentDetailPage
        DetailPage parentDetailPageObj = realmObject.getDetailPage();
        // The page is requested at currentDepth + 1, so with maxDepth 0 the call for the page
        // passes depth 1.
        unmanagedObject.setDetailPage(c2_2.createDetachedCopy(parentDetailPageObj, currentDepth + 1, maxDepth, cache));
        unmanagedObject.setPosition(realmObject.getPosition());

        // Deep copy of sectionParts
        if (currentDepth == maxDepth) {
            // At the depth limit the list is left null rather than empty, to show it was not
            // followed. Example: maxDepth 1 copies the parts of the top section, but the sections
            // reached through them at depth 1 get null parts.
            unmanagedObject.setParts(null);
        } else {
            // The unmanaged list is attached before its items are copied, so a cycle through a
            // part that comes back here sees the list already set.
            RealmList<SectionPart> managedsectionPartsList = realmObject.getParts();
            RealmList<SectionPart> unmanagedsectionPartsList = new RealmList<SectionPart>();
            unmanagedObject.setParts(unmanagedsectionPartsList);
            int nextDepth = currentDepth + 1;
            int size = managedsectionPartsList.size();
            for (int i = 0; i < size; i++) {
                SectionPart item = e2_2.createDetachedCopy(managedsectionPartsList.get(i), nextDepth, maxDepth, cache);
                unmanagedsectionPartsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Publishes realm, row and column info in the thread's object context for the duration of the
     * constructor, which q8 reads, then clears the context.
     */
    static g2_2 createRealmObject(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DetailSection.class), false, Collections.<String>emptyList());
        g2_2 proxy = new g2_2();
        objectContext.clear();
        return proxy;
    }

    /**
     * Overwrites the existing row of realmObject with newObject's values through the builder,
     * including link and list. It returns the same proxy it was given. Linked objects not in the
     * cache go through copyOrUpdate with update forced to true, so they also update rows with
     * matching keys.
     */
    static DetailSection update(Realm realm, a_2 columnInfo, DetailSection realmObject, DetailSection newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DetailSection.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // The primary key is written too. It is the value that was used to find this row, so it is
        // unchanged.
        builder.W0(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.M0(columnInfo.confirmedIndex, newObject.getConfirmed());
        builder.W0(columnInfo.titleIndex, newObject.getTitle());
        // A null page is sent to the builder as T0 on the link column rather than being skipped.
        DetailPage parentDetailPageObj = newObject.getDetailPage();
        if (parentDetailPageObj == null) {
            builder.T0(columnInfo.parentDetailPageIndex);
        } else {
            DetailPage cachetaskObj = (DetailPage) cache.get(parentDetailPageObj);
            if (cachetaskObj != null) {
                builder.U0(columnInfo.parentDetailPageIndex, cachetaskObj);
            } else {
                builder.U0(columnInfo.parentDetailPageIndex, c2_2.copyOrUpdate(realm, (c2_2.a_2) realm.getSchema().getColumnInfo(DetailPage.class), parentDetailPageObj, true, cache, flags));
            }
        }
        builder.Q0(columnInfo.positionIndex, newObject.getPosition());
        // Cached parts are reused, and the others are copied or updated through e2_2, keeping the
        // new list's order.
        RealmList<SectionPart> partsList = newObject.getParts();
        if (partsList != null) {
            RealmList<SectionPart> partsManagedCopy = new RealmList<SectionPart>();
            for (int i = 0; i < partsList.size(); i++) {
                SectionPart partsItem = partsList.get(i);
                SectionPart cachesectionParts = (SectionPart) cache.get(partsItem);
                if (cachesectionParts != null) {
                    partsManagedCopy.add(cachesectionParts);
                } else {
                    partsManagedCopy.add(e2_2.copyOrUpdate(realm, (e2_2.a_2) realm.getSchema().getColumnInfo(SectionPart.class), partsItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.sectionPartsIndex, partsManagedCopy);
        } else {
            // A null parts list is passed as an empty list, not skipped, so the builder still
            // receives a value for this column.
            builder.V0(columnInfo.sectionPartsIndex, new RealmList<SectionPart>());
        }

        // All builder calls above only fill the builder. Z0 is the one call after them, and the
        // row is not written until it runs.
        builder.Z0();
        return realmObject;
    }

    /**
     * Replaces the stored sectionParts list with value. Every item must be a valid managed object
     * of this realm, since checkValidObject runs on each one before its key is taken.
     */
    @Override
    public void setParts(RealmList<SectionPart> value) {
        if (this.proxyState.isUnderConstruction()) {
            // During construction the setter does nothing unless c() is true, and it also returns
            // early when d() holds this field name.
            if (!this.proxyState.c()) {
                return;
            }
            final ProxyState proxyObj = this.proxyState;
            if (proxyObj.d().contains("sectionParts")) {
                return;
            }
            // When y() is false for a non-null list, unmanaged items are copied into the realm
            // with copyToRealm. Managed items and nulls are kept as they are, so the list written
            // below holds managed items only, apart from nulls.
            if (value != null && !value.y()) {
                final Realm realm = (Realm) this.proxyState.e();
                final RealmList<SectionPart> original = value;
                value = new RealmList<SectionPart>();
                for (SectionPart item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both the construction path and the normal path end up here.
        proxyState.e().checkIfValid();
        OsList osList = proxyState.f().getModelList(columnInfo.sectionPartsIndex);
        // Example: a stored list of 4 and a new list of 4 items are updated position by position.
        // A new list of 5 items clears the stored list and appends all 5.
        if (value != null && value.size() == osList.X()) {
            // For lists of equal length the rows are replaced in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        } else {
            // Otherwise we just clear the old list and copy the ones from the new
            osList.J();
            // A null value leaves the stored list empty after the clear.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        }
    }

    /**
     * Sets or clears the parentDetailPage link. During construction an unmanaged page is first
     * copied into the realm, and the link is written through the table. Afterwards the page must
     * already be a valid managed object, which checkValidObject enforces.
     */
    @Override
    public void setDetailPage(DetailPage value) {
        Realm realm = (Realm) this.proxyState.e();
        // The realm is fetched before this check because only the construction path needs it for
        // copyToRealm.
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.c()) {
                return;
            }
            final ProxyState proxyObj = this.proxyState;
            if (proxyObj.d().contains("parentDetailPage")) {
                return;
            }
            // Only during construction is an unmanaged page accepted, being copied with
            // copyToRealm. Outside construction, passing an unmanaged page fails in
            // checkValidObject.
            if (value != null && !RealmObject.isManaged((DetailPage) value)) {
                value = realm.copyToRealm(value);
            }

            Row row = this.proxyState.f();
            if (value == null) {
                row.nullifyLink(columnInfo.parentDetailPageIndex);
            } else {
                this.proxyState.checkValidObject(value);
                // The link is written by row key through the table, with the page's object key
                // taken from its own proxy state.
                row.getTable().K(columnInfo.parentDetailPageIndex, row.getObjectKey(), ((RealmObjectProxy) value).s5().f().getObjectKey(), true);
            }
            return;
        }

        // Outside construction the realm is validated first, then null clears the link and any
        // other value must pass checkValidObject.
        this.proxyState.e().checkIfValid();
        if (value == null) {
            this.proxyState.f().nullifyLink(columnInfo.parentDetailPageIndex);
            return;
        }
        this.proxyState.checkValidObject(value);
        this.proxyState.f().setLink(columnInfo.parentDetailPageIndex, ((RealmObjectProxy) value).s5().f().getObjectKey());
    }

    /**
     * Stored as a long and narrowed to int. Values set through setPosition come from an int, so
     * they come back unchanged.
     */
    @Override
    public int getPosition() {
        proxyState.e().checkIfValid();
        return (int) proxyState.f().getLong(columnInfo.positionIndex);
    }

    @Override
    public DetailPage getDetailPage() {
        proxyState.e().checkIfValid();
        // A null link returns null instead of a proxy for a missing row.
        if (proxyState.f().isNullLink(columnInfo.parentDetailPageIndex)) {
            return null;
        }
        // Returns a fresh proxy over the linked row on each call, so two calls give equal but
        // separate objects.
        return proxyState.e().get(DetailPage.class, proxyState.f().getLink(columnInfo.parentDetailPageIndex), false, Collections.<String>emptyList());
    }

    /**
     * realmId is the primary key. It is fixed after creation, as setRealmId enforces.
     */
    @Override
    public String getRealmId() {
        proxyState.e().checkIfValid();
        return proxyState.f().getString(columnInfo.realmIdIndex);
    }

    @Override
    public boolean getConfirmed() {
        proxyState.e().checkIfValid();
        return proxyState.f().getBoolean(columnInfo.confirmedIndex);
    }

    @Override
    public int getDataSources() {
        proxyState.e().checkIfValid();
        return (int) proxyState.f().getLong(columnInfo.dataSourcesIndex);
    }

    @Override
    public void setDataSources(int value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.c()) {
                return;
            }

            Row row = this.proxyState.f();
            row.getTable().L(columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
            return;
        }

        this.proxyState.e().checkIfValid();
        this.proxyState.f().setLong(columnInfo.dataSourcesIndex, value);
    }

    @Override
    public void setConfirmed(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            row.getTable().H(columnInfo.confirmedIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.e().checkIfValid();
        proxyState.f().setBoolean(columnInfo.confirmedIndex, value);
    }

    /**
     * Two proxies are equal only when they share the realm path, realm version and shared-realm
     * version ID, the string r() returns for their tables, and the object key. Two proxies of the
     * same row taken at different versions are therefore not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        g2_2 aSection = (g2_2)o;

        BaseRealm realm = proxyState.e();
        BaseRealm otherRealm = aSection.proxyState.e();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // The ternary also treats two null paths as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.getVersion() != otherRealm.getVersion()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        // Reaching this point means both proxies come from the same realm file at the same
        // version.
        String tableName = proxyState.f().getTable().r();
        String otherTableName = aSection.proxyState.f().getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared last, after the checks that make them comparable.
        if (proxyState.f().getObjectKey() != aSection.proxyState.f().getObjectKey()) return false;

        return true;
    }

    /**
     * After construction any call, even with the current value, throws once the realm has been
     * validated. During construction the call is a no-op, since the key comes from the builder or
     * createRowWithPrimaryKey.
     */
    @Override
    public void setRealmId(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.e().checkIfValid();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    /**
     * Built from the realm path, the string r() gives for the table, and the object key, all
     * fields that equals also compares. Unlike equals, it does not include the version.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().r();
        long rowIndex = proxyState.f().getObjectKey();

        // Example: with a null path and a null table name, result is 17 * 31 * 31 = 16337. Key 5
        // then adds 5, giving 16342.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XORing the high and low halves of the 64-bit key folds it into an int, so keys that
        // differ only in their top bits still hash differently.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Null writes a null title through M0 during construction or setNull afterwards. Any other
     * value is written as a string.
     */
    @Override
    public void setTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            // During construction the write goes through the table by object key, not through the
            // Row setter used afterwards.
            if (value == null) {
                row.getTable().M(columnInfo.titleIndex, row.getObjectKey(), true);
                return;
            }

            row.getTable().N(columnInfo.titleIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.e().checkIfValid();
        if (value == null) {
            proxyState.f().setNull(columnInfo.titleIndex);
            return;
        }

        proxyState.f().setString(columnInfo.titleIndex, value);
    }

    @Override
    public String getTitle() {
        proxyState.e().checkIfValid();
        return proxyState.f().getString(columnInfo.titleIndex);
    }

    /**
     * Fills columnInfo and proxyState from the current thread's object context. It must run while
     * that context is set, as in createRealmObject and copyOrUpdate.
     */
    @Override
    public void q8() {
        // Returns at once on later calls, so the state captured first is kept even if the context
        // changes.
        if (proxyState != null) {
            return;
        }
        // The context is per thread. Called on a thread without a context set, this reads whatever
        // values that context holds.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (a_2)context.getColumnInfo();
        proxyState = new ProxyState<DetailSection>(this);
        proxyState.m(context.getRealm());
        proxyState.n(context.getRow());
        proxyState.j(context.b());
        proxyState.l(context.getExcludeFields());
    }

    /**
     * Returns the same RealmList instance on every call after the first, backed by the row's list,
     * so changes to it go straight to the database.
     */
    @Override
    public RealmList<SectionPart> getParts() {
        proxyState.e().checkIfValid();
        // use the cached value if available
        if (sectionPartsList != null) {
            // The cached list is returned only after the realm check above has passed.
            return sectionPartsList;
        } else {
            // The first call wraps the row's OsList in a RealmList bound to this realm and stores
            // it in sectionPartsList.
            OsList osList = proxyState.f().getModelList(columnInfo.sectionPartsIndex);
            sectionPartsList = new RealmList<SectionPart>(SectionPart.class, osList, proxyState.e());
            return sectionPartsList;
        }
    }

    /**
     * An invalid proxy prints only "Invalid object" and does not read any column. Example output:
     * Section =
     * proxy[{realmId:a1},{dataSources:2},{confirmed:true},{title:null},{parentDetailPage:DetailPage},{position:0},{sectionParts:RealmList<SectionPart>[3]}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Section = proxy[");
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
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentDetailPage:");
        // The linked page is shown only by its class name, which keeps its own fields and links
        // out of the output.
        stringBuilder.append(getDetailPage() != null ? "DetailPage" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{position:");
        stringBuilder.append(getPosition());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sectionParts:");
        // Only the list's size is printed, not its items.
        stringBuilder.append("RealmList<SectionPart>[").append(getParts().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Stored as a long in the same column that getPosition narrows back to int.
     */
    @Override
    public void setPosition(int value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.c()) {
                return;
            }

            Row row = this.proxyState.f();
            row.getTable().L(columnInfo.positionIndex, row.getObjectKey(), value, true);
            return;
        }

        this.proxyState.e().checkIfValid();
        this.proxyState.f().setLong(columnInfo.positionIndex, value);
    }


    /**
     * Column indices depend on the opened schema, so a new a_2 is built from each OsSchemaInfo
     * passed in.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Declares the seven properties of the "Section" class, matching the count 7 passed to the
     * builder and to a_2's super call.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("", "Section", false, 7, 0);
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "title", RealmFieldType.STRING, false, false, false);
        // Link fields go through b with the name of their target class. Scalar fields go through c
        // with their field type and three flags.
        builder.b("", "parentDetailPage", RealmFieldType.OBJECT, "DetailPage");
        builder.c("", "position", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "sectionParts", RealmFieldType.LIST, "SectionPart");
        return builder.e();
    }

    /**
     * The single accessor for proxyState that the static methods use on other proxies to reach
     * their realm and row.
     */
    @Override
    public ProxyState<?> s5() {
        return proxyState;
    }
}
