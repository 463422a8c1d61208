/*
 * Maps CategoryBinding objects onto a seven-column table and back. copyOrUpdate returns an object
 * already managed at the same path, overwrites the row matching its realmId through update, or
 * builds a new row through copy. insert and insertOrUpdate write columns through native Table
 * calls and record row keys in a caller-owned cache. Instances are proxies over one Row, using
 * column keys in an a_2 and state in a ProxyState, both filled by q8. Accessors map to columns as
 * follows: getName realmId, getCount dataSources, isActive confirmed, getLinkedEntity category,
 * getSummary entityRealmId, getRating topOfTheListRank, isFlagged direct.
 */
package io.realm;

import app.category2.Category;
import app.category2.CategoryBinding;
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
 * Within this file, instances are constructed only in copyOrUpdate and newProxyInstance, and both
 * call g on the object context just before new o1_2() and a just after.
 */
public class o1_2 extends CategoryBinding implements RealmObjectProxy {

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null until q8 runs, and the getters and most setters dereference it, so q8 must have run
     * before they are used.
     */
    private a_2 columnInfo;
    /**
     * Holds the realm and row this proxy reads and writes; q8 returns early once it is set, so a
     * second q8 call keeps the first state.
     */
    private ProxyState<CategoryBinding> proxyState;

    /**
     * One key field per CategoryBinding column, seven in all, matching the 7 passed to super; each
     * is looked up by the column name that createExpectedObjectSchemaInfo declares.
     */
    static final class a_2 extends ColumnInfo {
        /**
         * Key of the primary key column; copyOrUpdate and every insert method look rows up by the
         * value in this column.
         */
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long categoryIndex;
        long entityRealmIdIndex;
        /**
         * Key of the only scalar column that the setters and insertOrUpdate will store null into.
         */
        long topOfTheListRankIndex;
        long directIndex;

        /**
         * Each key is looked up by name in the CategoryBinding object schema of the given
         * OsSchemaInfo, so a name here that differs from the schema builder's name would not find
         * its column.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("CategoryBinding");
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.categoryIndex = b("category", "category", objectSchemaInfo);
            this.entityRealmIdIndex = b("entityRealmId", "entityRealmId", objectSchemaInfo);
            this.topOfTheListRankIndex = b("topOfTheListRank", "topOfTheListRank", objectSchemaInfo);
            this.directIndex = b("direct", "direct", objectSchemaInfo);
        }

        @Override
        protected final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.realmIdIndex = src.realmIdIndex;
            dst.dataSourcesIndex = src.dataSourcesIndex;
            dst.confirmedIndex = src.confirmedIndex;
            dst.categoryIndex = src.categoryIndex;
            dst.entityRealmIdIndex = src.entityRealmIdIndex;
            dst.topOfTheListRankIndex = src.topOfTheListRankIndex;
            dst.directIndex = src.directIndex;
        }
    }

    o1_2() {
        proxyState.k();
    }

    /**
     * Builds a new row from the six scalar values of newObject, wraps it in a proxy, and only then
     * sets the category link through that proxy's setter. A newObject already in cache
     * short-circuits to its earlier copy, so one source object yields one proxy per call tree. The
     * caller's update flag is passed on unchanged for the linked Category.
     */
    public static CategoryBinding copy(Realm realm, a_2 columnInfo, CategoryBinding newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CategoryBinding) cachedRealmObject;
        }

        Table table = realm.f1(CategoryBinding.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The category column is not given to the builder here; it is set through the new proxy
        // once the row exists.
        builder.W0(columnInfo.realmIdIndex, newObject.getName());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getCount());
        builder.M0(columnInfo.confirmedIndex, newObject.isActive());
        builder.W0(columnInfo.entityRealmIdIndex, newObject.getSummary());
        builder.Q0(columnInfo.topOfTheListRankIndex, newObject.getRating());
        builder.M0(columnInfo.directIndex, newObject.isFlagged());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.Y0();
        o1_2 realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // A null Category clears the link, a Category already in cache is linked as is, and any
        // other is first passed through q1_2.copyOrUpdate.
        Category categoryObj = newObject.getLinkedEntity();
        if (categoryObj == null) {
            realmObjectCopy.setLinkedEntity(null);
        } else {
            Category cachecategory = (Category) cache.get(categoryObj);
            if (cachecategory != null) {
                realmObjectCopy.setLinkedEntity(cachecategory);
            } else {
                realmObjectCopy.setLinkedEntity(q1_2.copyOrUpdate(realm, (q1_2.a_2) realm.y0().h(Category.class), categoryObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * A proxy whose realm is set is rejected when the realms' b fields differ and returned
     * unchanged when the paths match. Otherwise the cache is checked, and with update true the
     * realmId value is looked up with table.h: a hit becomes a proxy over that row which update
     * overwrites, and a miss falls back to copy. On that fallback copy still receives the original
     * update value, true, for the linked Category.
     */
    public static CategoryBinding copyOrUpdate(Realm realm, a_2 columnInfo, CategoryBinding object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only proxies for which RealmObject.Ka returns false enter these checks; a proxy whose
        // realm is null skips both tests below.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null) {
                BaseRealm otherRealm = proxy.s5().e();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same path: the object is returned as is, with no copy and no cache entry added.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched before the cache check so the try block below can fill it with g right before
        // the proxy is constructed.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CategoryBinding) cachedRealmObject;
        }

        o1_2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f1(CategoryBinding.class);
            long pkColumnIndex = columnInfo.realmIdIndex;
            String value = object.getName();
            long rowIndex = table.h(pkColumnIndex, value);
            // -1 means no row holds this realmId; the name is passed to table.h even when null,
            // whereas the insert methods skip the lookup for a null key.
            if (rowIndex != -1L) {
                try {
                    // g fills the context immediately before new o1_2(), and a sits in finally so
                    // it runs even if construction throws.
                    objectContext.g(realm, table.u(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new o1_2();
                    // Cached before update runs, so a later copyOrUpdate call in the same graph
                    // given this same object returns this proxy from the cache check above.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Returns null when currentDepth exceeds maxDepth or the input is null. The cache maps each
     * managed object to the plain copy made for it, so an object reached twice yields one copy.
     * The linked Category is requested at currentDepth + 1 with the same cache and maxDepth.
     */
    public static CategoryBinding createDetachedCopy(CategoryBinding realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CategoryBinding unmanagedObject;
        // First visit: the empty copy is cached with currentDepth before any field is filled, so a
        // link chain leading back here finds it in the cache.
        if (cachedObject == null) {
            unmanagedObject = new CategoryBinding();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If currentDepth is at least the entry's recorded a, the earlier copy is returned
            // untouched. Otherwise, say a is 3 and currentDepth is 1, the same copy is refilled
            // with a lowered to 1, so its link is requested at depth 2 instead of 4.
            if (currentDepth >= cachedObject.a) {
                return (CategoryBinding) cachedObject.b;
            }
            unmanagedObject = (CategoryBinding) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).s5().e();
        unmanagedObject.setName(realmObject.getName());
        unmanagedObject.setCount(realmObject.getCount());
        unmanagedObject.setActive(realmObject.isActive());

        // Deep copy of linkedEntity
        unmanagedObject.setLinkedEntity(q1_2.createDetachedCopy(realmObject.getLinkedEntity(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.setSummary(realmObject.getSummary());
        unmanagedObject.setRating(realmObject.getRating());
        unmanagedObject.setFlag(realmObject.isFlagged());

        return unmanagedObject;
    }

    /**
     * Writes every column of newObject, including realmId, into the existing row through one
     * builder and returns realmObject itself rather than a new proxy. A null Category leads to T0
     * on the category key, a cached one is reused, and any other is passed to q1_2.copyOrUpdate
     * with update forced to true regardless of the caller's flag.
     */
    static CategoryBinding update(Realm realm, a_2 columnInfo, CategoryBinding realmObject, CategoryBinding newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f1(CategoryBinding.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // When called from copyOrUpdate, this realmId equals the value the existing row was found
        // under.
        builder.W0(columnInfo.realmIdIndex, newObject.getName());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getCount());
        builder.M0(columnInfo.confirmedIndex, newObject.isActive());

        Category categoryObj = newObject.getLinkedEntity();
        if (categoryObj == null) {
            builder.T0(columnInfo.categoryIndex);
        } else {
            Category cachecategory = (Category) cache.get(categoryObj);
            if (cachecategory != null) {
                builder.U0(columnInfo.categoryIndex, cachecategory);
            } else {
                builder.U0(columnInfo.categoryIndex, q1_2.copyOrUpdate(realm, (q1_2.a_2) realm.y0().h(Category.class), categoryObj, true, cache, flags));
            }
        }

        builder.W0(columnInfo.entityRealmIdIndex, newObject.getSummary());
        builder.Q0(columnInfo.topOfTheListRankIndex, newObject.getRating());
        builder.M0(columnInfo.directIndex, newObject.isFlagged());
        // Every column, category included, is handed to the builder before Z0; nothing in this
        // method writes through the proxy's own setters.
        builder.Z0();
        return realmObject;
    }

    @Override
    public void setFlag(boolean flag) {
        if (!proxyState.g()) {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.directIndex, flag);
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            Table table = row.getTable();
            table.H(columnInfo.directIndex, row.getObjectKey(), flag, true);
        }
    }

    @Override
    public Category getLinkedEntity() {
        proxyState.e().w();
        if (proxyState.f().isNullLink(columnInfo.categoryIndex)) {
            return null;
        }

        return proxyState.e().h0(Category.class, proxyState.f().getLink(columnInfo.categoryIndex), false, Collections.<String>emptyList());
    }

    @Override
    public String getSummary() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.entityRealmIdIndex);
    }

    @Override
    public void setSummary(String value) {
        if (!proxyState.g()) {
            proxyState.e().w();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'entityRealmId'" +
                " to null.");
            }
            proxyState.f().setString(columnInfo.entityRealmIdIndex, value);
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'entityRealmId'" +
                " to null.");
            }
            Table table = row.getTable();
            table.N(columnInfo.entityRealmIdIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    public String getName() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.realmIdIndex);
    }

    @Override
    public boolean isActive() {
        proxyState.e().w();
        return proxyState.f().getBoolean(columnInfo.confirmedIndex);
    }

    @Override
    public int getCount() {
        proxyState.e().w();
        return (int) proxyState.f().getLong(columnInfo.dataSourcesIndex);
    }

    @Override
    public void setCount(int value) {
        if (!proxyState.g()) {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.dataSourcesIndex, value);
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            Table table = row.getTable();
            table.L(columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    public void setLinkedEntity(Category value) {
        Realm realm = (Realm) proxyState.e();
        if (!proxyState.g()) {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().nullifyLink(columnInfo.categoryIndex);
            } else {
                proxyState.b(value);
                proxyState.f().setLink(columnInfo.categoryIndex, ((RealmObjectProxy) value).s5().f().getObjectKey());
            }
        } else if (proxyState.c()) {
            if (proxyState.d().contains("category")) return;
            if (value != null && !RealmObject.Ma(value)) {
                value = realm.U0(value);
            }

            Row row = proxyState.f();

            if (value == null) {
                row.nullifyLink(columnInfo.categoryIndex);
            } else {
                proxyState.b(value);
                Table table = row.getTable();
                long objIndex = row.getObjectKey();
                table.K(columnInfo.categoryIndex, objIndex, ((RealmObjectProxy) value).s5().f().getObjectKey(), true);
            }
        }
    }

    @Override
    public void setActive(boolean value) {
        if (!proxyState.g()) {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.confirmedIndex, value);
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            Table table = row.getTable();
            table.H(columnInfo.confirmedIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    public ProxyState<?> s5() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;

        if (o != null && getClass() == o.getClass()) {
            o1_2 aCategoryBinding = (o1_2) o;

            BaseRealm realm = proxyState.e();
            BaseRealm otherRealm = aCategoryBinding.proxyState.e();
            String path = realm.getPath();
            String otherPath = otherRealm.getPath();
            if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
            if (realm.F0() != otherRealm.F0()) return false;
            if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
                return false;
            }

            String tableName = proxyState.f().getTable().r();
            String otherTableName = aCategoryBinding.proxyState.f().getTable().r();
            if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

            return proxyState.f().getObjectKey() == aCategoryBinding.proxyState.f().getObjectKey();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().r();
        long rowIndex = proxyState.f().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key by XOR of its halves: key 5 gives 5, and key 2^32 gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public void setName(String value) {
        if (!proxyState.g()) {
            proxyState.e().w();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    @Override
    public void setRating(Integer value) {
        if (!proxyState.g()) {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.topOfTheListRankIndex);
            } else {
                proxyState.f().setLong(columnInfo.topOfTheListRankIndex, value.intValue());
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            Table table = row.getTable();
            if (value == null) {
                table.M(columnInfo.topOfTheListRankIndex, row.getObjectKey(), true);
            } else {
                table.L(columnInfo.topOfTheListRankIndex, row.getObjectKey(), value.intValue(), true);
            }
        }
    }

    @Override
    public void q8() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cast requires the context to hold an a_2; newProxyInstance passes what
        // realm.y0().h(CategoryBinding.class) returns.
        columnInfo = (a_2) objectContext.c();
        proxyState = new ProxyState<CategoryBinding>(this);
        proxyState.m(objectContext.e());
        proxyState.n(objectContext.f());
        proxyState.j(objectContext.b());
        proxyState.l(objectContext.d());
    }

    @Override
    public Integer getRating() {
        proxyState.e().w();
        if (proxyState.f().isNull(columnInfo.topOfTheListRankIndex)) {
            return null;
        }
        return (int) proxyState.f().getLong(columnInfo.topOfTheListRankIndex);
    }

    @Override
    public String toString() {
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CategoryBinding = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(getName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(getCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(isActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category:");
        stringBuilder.append(getLinkedEntity() != null ? "Category" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entityRealmId:");
        stringBuilder.append(getSummary());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{topOfTheListRank:");
        stringBuilder.append(getRating() != null ? getRating() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{direct:");
        stringBuilder.append(isFlagged());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public boolean isFlagged() {
        proxyState.e().w();
        return proxyState.f().getBoolean(columnInfo.directIndex);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Builds a new a_2 from the given schema on every call.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares seven columns, matching super(7) in a_2. category is added with b as an OBJECT
        // column targeting "Category", and the other six with c. realmId alone gets true as its
        // first boolean and is the key column used throughout; topOfTheListRank alone gets false
        // as its last boolean.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CategoryBinding", false, 7, 0);
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "category", RealmFieldType.OBJECT, "Category");
        builder.c("", "entityRealmId", RealmFieldType.STRING, false, false, true);
        builder.c("", "topOfTheListRank", RealmFieldType.INTEGER, false, false, false);
        builder.c("", "direct", RealmFieldType.BOOLEAN, false, false, true);
        return builder.e();
    }

    /**
     * Writes one object straight into the table and returns its row key. A proxy managed at this
     * path with Ka false is not rewritten; its existing key is returned. A null realmId skips the
     * lookup and goes to createRowWithPrimaryKey, and a key that is found is passed to Table.P. A
     * null summary, rating or link is not written at all.
     */
    public static long insert(Realm realm, CategoryBinding object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            BaseRealm realm1 = realmObjectProxy.s5().e();
            if (realm1 != null && realm1.getPath().equals(realm.getPath())) {
                return realmObjectProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(CategoryBinding.class);
        long nativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(CategoryBinding.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getName();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(nativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.P(primaryKeyValue);
        }
        // Recorded before the link below is followed, so any later lookup of this object in the
        // same cache finds its row.
        cache.put(object, rowIndex);
        Table.nativeSetLong(nativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getCount(), false);
        Table.nativeSetBoolean(nativePtr, columnInfo.confirmedIndex, rowIndex, object.isActive(), false);

        Category categoryObj = object.getLinkedEntity();
        if (categoryObj != null) {
            // A Category already inserted in this call reuses its row key; otherwise its key comes
            // from q1_2.insert with the same cache.
            Long cacheLinkedEntity = cache.get(categoryObj);
            if (cacheLinkedEntity == null) {
                cacheLinkedEntity = q1_2.insert(realm, categoryObj, cache);
            }
            Table.nativeSetLink(nativePtr, columnInfo.categoryIndex, rowIndex, cacheLinkedEntity, false);
        }
        String realmGet$summary = object.getSummary();
        if (realmGet$summary != null) {
            Table.nativeSetString(nativePtr, columnInfo.entityRealmIdIndex, rowIndex, realmGet$summary, false);
        }
        Integer realmGet$rating = object.getRating();
        if (realmGet$rating != null) {
            Table.nativeSetLong(nativePtr, columnInfo.topOfTheListRankIndex, rowIndex, realmGet$rating.longValue(), false);
        }
        Table.nativeSetBoolean(nativePtr, columnInfo.directIndex, rowIndex, object.isFlagged(), false);
        return rowIndex;
    }

    /**
     * Same per-object steps as the single insert, but the table, native pointer and column info
     * are fetched once for the whole iterator. Objects already in cache are skipped, so an object
     * repeated in the iterator is written once. Each element is cast to CategoryBinding, so any
     * other model type throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(CategoryBinding.class);
        long nativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(CategoryBinding.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        CategoryBinding object = null;
        while (objects.hasNext()) {
            object = (CategoryBinding) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                BaseRealm realm1 = realmObjectProxy.s5().e();
                if (realm1 != null && realm1.getPath().equals(realm.getPath())) {
                    // Already managed at this path: only its key is recorded, and none of its
                    // columns are written.
                    cache.put(object, realmObjectProxy.s5().f().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.getName();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(nativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.P(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(nativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getCount(), false);
            Table.nativeSetBoolean(nativePtr, columnInfo.confirmedIndex, rowIndex, object.isActive(), false);

            Category categoryObj = object.getLinkedEntity();
            if (categoryObj != null) {
                Long cacheLinkedEntity = cache.get(categoryObj);
                if (cacheLinkedEntity == null) {
                    cacheLinkedEntity = q1_2.insert(realm, categoryObj, cache);
                }
                Table.nativeSetLink(nativePtr, columnInfo.categoryIndex, rowIndex, cacheLinkedEntity, false);
            }
            String realmGet$summary = object.getSummary();
            if (realmGet$summary != null) {
                Table.nativeSetString(nativePtr, columnInfo.entityRealmIdIndex, rowIndex, realmGet$summary, false);
            }
            Integer realmGet$rating = object.getRating();
            if (realmGet$rating != null) {
                Table.nativeSetLong(nativePtr, columnInfo.topOfTheListRankIndex, rowIndex, realmGet$rating.longValue(), false);
            }
            Table.nativeSetBoolean(nativePtr, columnInfo.directIndex, rowIndex, object.isFlagged(), false);
        }
    }

    /**
     * Unlike insert, a row found by realmId is reused and its columns overwritten, and nulls are
     * written too: a null link is nullified and a null summary or rating is stored as null, so no
     * column keeps a value from an earlier write. The linked Category goes through
     * q1_2.insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, CategoryBinding object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            BaseRealm realm1 = realmObjectProxy.s5().e();
            if (realm1 != null && realm1.getPath().equals(realm.getPath())) {
                return realmObjectProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(CategoryBinding.class);
        long nativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(CategoryBinding.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getName();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(nativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a miss creates a row; a hit falls through and every column below overwrites that
        // row.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(nativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getCount(), false);
        Table.nativeSetBoolean(nativePtr, columnInfo.confirmedIndex, rowIndex, object.isActive(), false);

        Category categoryObj = object.getLinkedEntity();
        if (categoryObj != null) {
            Long cacheLinkedEntity = cache.get(categoryObj);
            if (cacheLinkedEntity == null) {
                cacheLinkedEntity = q1_2.insertOrUpdate(realm, categoryObj, cache);
            }
            Table.nativeSetLink(nativePtr, columnInfo.categoryIndex, rowIndex, cacheLinkedEntity, false);
        } else {
            Table.nativeNullifyLink(nativePtr, columnInfo.categoryIndex, rowIndex);
        }
        String realmGet$summary = object.getSummary();
        if (realmGet$summary != null) {
            Table.nativeSetString(nativePtr, columnInfo.entityRealmIdIndex, rowIndex, realmGet$summary, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.entityRealmIdIndex, rowIndex, false);
        }
        Integer realmGet$rating = object.getRating();
        if (realmGet$rating != null) {
            Table.nativeSetLong(nativePtr, columnInfo.topOfTheListRankIndex, rowIndex, realmGet$rating.longValue(), false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.topOfTheListRankIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(nativePtr, columnInfo.directIndex, rowIndex, object.isFlagged(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate; as in the batch insert, objects already in cache are skipped
     * and same-path proxies only record their key, so an object repeated in the iterator is
     * written once.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(CategoryBinding.class);
        long nativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(CategoryBinding.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        CategoryBinding object = null;
        while (objects.hasNext()) {
            object = (CategoryBinding) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                BaseRealm realm1 = realmObjectProxy.s5().e();
                if (realm1 != null && realm1.getPath().equals(realm.getPath())) {
                    cache.put(object, realmObjectProxy.s5().f().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.getName();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(nativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(nativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getCount(), false);
            Table.nativeSetBoolean(nativePtr, columnInfo.confirmedIndex, rowIndex, object.isActive(), false);

            Category categoryObj = object.getLinkedEntity();
            if (categoryObj != null) {
                Long cacheLinkedEntity = cache.get(categoryObj);
                if (cacheLinkedEntity == null) {
                    cacheLinkedEntity = q1_2.insertOrUpdate(realm, categoryObj, cache);
                }
                Table.nativeSetLink(nativePtr, columnInfo.categoryIndex, rowIndex, cacheLinkedEntity, false);
            } else {
                Table.nativeNullifyLink(nativePtr, columnInfo.categoryIndex, rowIndex);
            }
            String realmGet$summary = object.getSummary();
            if (realmGet$summary != null) {
                Table.nativeSetString(nativePtr, columnInfo.entityRealmIdIndex, rowIndex, realmGet$summary, false);
            } else {
                Table.nativeSetNull(nativePtr, columnInfo.entityRealmIdIndex, rowIndex, false);
            }
            Integer realmGet$rating = object.getRating();
            if (realmGet$rating != null) {
                Table.nativeSetLong(nativePtr, columnInfo.topOfTheListRankIndex, rowIndex, realmGet$rating.longValue(), false);
            } else {
                Table.nativeSetNull(nativePtr, columnInfo.topOfTheListRankIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(nativePtr, columnInfo.directIndex, rowIndex, object.isFlagged(), false);
        }
    }

    /**
     * Wraps an existing row in a proxy: g loads the realm, the row and this class's column info
     * from realm.y0() into the context, the constructor follows, and a runs after it.
     */
    static o1_2 newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row,
            realm.y0().h(CategoryBinding.class),
            false, Collections.<String>emptyList());
        o1_2 obj = new o1_2();
        objectContext.a();
        return obj;
    }
}
