/*
 * Binds Poi's accessors to one row of the Poi table, reading and writing each field through the
 * column keys in PoiRealmProxyColumnInfo after q8 has filled proxyState from the context returned
 * by BaseRealm.k.get(). The static methods move data between plain Poi objects and that table.
 * copyOrUpdate chooses between copyNew and update by looking up the realmId primary key. insert
 * and insertOrUpdate write columns directly through native Table calls on the table pointer.
 * createDetachedCopy copies a managed row into a new Poi, and equals and hashCode identify a proxy
 * by realm path, table name and object key.
 */
package io.realm;

import app.data.Poi;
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
 * Managed view of a Poi row in the "Poi" table. Every getter and setter goes through proxyState
 * and the column keys in columnInfo, never through Poi's own fields.
 */
public class PoiRealmProxy extends Poi
    implements RealmObjectProxy {

    /**
     * Built once at class load by createExpectedObjectSchemaInfo and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo EXPECTED_OBJECT_SCHEMA_INFO = createExpectedObjectSchemaInfo();

    /**
     * Set only in q8, from the context's c(); every accessor reads its column keys from here, so
     * it must be filled before any getter or setter runs.
     */
    private PoiRealmProxyColumnInfo columnInfo;
    /**
     * Stays null until q8 runs, and q8 returns early once it is set, so only the first call
     * initialises this proxy.
     */
    private ProxyState<Poi> proxyState;

    /**
     * Holds one column key per Poi field; the field names do not match the columns they point at,
     * since nameIndex is "iconUrl", locationIndex is "sub1", codeIndex is "sub2" and bitmaskIndex
     * is "dataSources".
     */
    static final class PoiRealmProxyColumnInfo extends ColumnInfo {
        long realmIdIndex;
        long bitmaskIndex;
        long confirmedIndex;
        long nameIndex;
        long locationIndex;
        long codeIndex;

        PoiRealmProxyColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed to the superclass is 6, matching the six keys looked up below and
            // the six columns declared in createExpectedObjectSchemaInfo.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Poi");
            // Each key comes from b() using the same name twice, read from the "Poi" entry of the
            // schema; a new column needs both a field here and a line in c().
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.bitmaskIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.nameIndex = b("iconUrl", "iconUrl", objectSchemaInfo);
            this.locationIndex = b("sub1", "sub1", objectSchemaInfo);
            this.codeIndex = b("sub2", "sub2", objectSchemaInfo);
        }

        /**
         * Copies all six keys from src into dst; both arguments are cast to this class, so passing
         * any other ColumnInfo subtype throws ClassCastException.
         */
        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            final PoiRealmProxyColumnInfo srcInfo = (PoiRealmProxyColumnInfo) src;
            final PoiRealmProxyColumnInfo dstInfo = (PoiRealmProxyColumnInfo) dst;
            dstInfo.realmIdIndex = srcInfo.realmIdIndex;
            dstInfo.bitmaskIndex = srcInfo.bitmaskIndex;
            dstInfo.confirmedIndex = srcInfo.confirmedIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.locationIndex = srcInfo.locationIndex;
            dstInfo.codeIndex = srcInfo.codeIndex;
        }
    }

    PoiRealmProxy() {
        proxyState.k();
    }

    /**
     * Copies the context's c(), e(), f(), b() and d() results into a fresh ProxyState; the values
     * come from whatever context was last given to g(), as in newProxyFromRow and copyOrUpdate.
     */
    @Override
    public void q8() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (PoiRealmProxyColumnInfo) context.c();
        proxyState = new ProxyState<>(this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    /**
     * Exposes the live state; copyOrUpdate, insert and createDetachedCopy use it to reach the
     * owning realm (e()) and row (f()) of another proxy.
     */
    @Override
    public ProxyState<?> s5() {
        return proxyState;
    }

    /**
     * Every getter calls w() on the realm from e() before reading the row from f(), so a read
     * always passes through that realm check first.
     */
    @SuppressWarnings("cast")
    @Override
    public String getRealmId() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.realmIdIndex);
    }

    /**
     * When g() is true the call is ignored; otherwise it runs w() and then always throws, so
     * realmId can be set only through a primary-key path such as createRowWithPrimaryKey or the
     * builder in copyNew.
     */
    @Override
    public void setRealmId(String value) {
        if (proxyState.g()) {
            // Nothing to do while the object is still being constructed.
            return;
        } else {
            proxyState.e().w();
        }
        // Primary key fields are not allowed to be changed once set.
        throw new io.realm.exceptions.RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public int getDataSources() {
        proxyState.e().w();
        // The column is read as a long and narrowed to int, which keeps only the low 32 bits: a
        // stored 4294967297 comes back as 1.
        return (int) proxyState.f().getLong(columnInfo.bitmaskIndex);
    }

    /**
     * Like the other writable setters, it has two paths: when g() is true it writes through the
     * table with the row's object key, and otherwise it checks the realm with w() and writes
     * through the Row.
     */
    @Override
    public void setDataSources(int value) {
        if (proxyState.g()) {
            // Under g(), a false c() makes the setter return without writing anything and without
            // error.
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().L(columnInfo.bitmaskIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.bitmaskIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public boolean isConfirmed() {
        proxyState.e().w();
        return (boolean) proxyState.f().getBoolean(columnInfo.confirmedIndex);
    }

    @Override
    public void setConfirmed(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // Same g()/c() handling as setDataSources, writing the boolean through the table's H()
            // with the row's object key.
            row.getTable().H(columnInfo.confirmedIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.confirmedIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String getIconUrl() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.nameIndex);
    }

    /**
     * iconUrl is treated as non-nullable: both branches throw IllegalArgumentException on null, in
     * line with its required flag in the schema builder.
     */
    @Override
    public void setIconUrl(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            // The null check comes after c() is tested, so under g() with c() false a null value
            // is silently ignored instead of rejected.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'iconUrl' to null.");
            }
            row.getTable().N(columnInfo.nameIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.e().w();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'iconUrl' to null.");
        }
        proxyState.f().setString(columnInfo.nameIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String getSub1() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.locationIndex);
    }

    /**
     * Unlike iconUrl, sub1 accepts null: the g() branch stores it with M() and the other branch
     * with setNull, matching the false required flag for "sub1" in the schema.
     */
    @Override
    public void setSub1(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.locationIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.locationIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.e().w();
        if (value == null) {
            proxyState.f().setNull(columnInfo.locationIndex);
            return;
        }
        proxyState.f().setString(columnInfo.locationIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String getSub2() {
        // Returns null when the stored sub2 is null, since the column is nullable.
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.codeIndex);
    }

    /**
     * Mirrors setSub1 for the codeIndex column ("sub2"), including the null path through M() or
     * setNull.
     */
    @Override
    public void setSub2(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.codeIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.codeIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.e().w();
        if (value == null) {
            proxyState.f().setNull(columnInfo.codeIndex);
            return;
        }
        proxyState.f().setString(columnInfo.codeIndex, value);
    }

    /**
     * Wraps an existing row in a new proxy; the realm, row and Poi column info go into the shared
     * context through g() before construction, and a() runs after it.
     */
    static PoiRealmProxy newProxyFromRow(BaseRealm context, Row row) {
        final BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.k.get();
        // The column info is looked up from the realm's y0() schema for Poi.class rather than
        // passed in, so the caller only needs the realm and row.
        realmObjectContext.g(context, row, context.y0().h(Poi.class),false, Collections.<String> emptyList());
        final PoiRealmProxy obj = new PoiRealmProxy();
        realmObjectContext.a();
        return obj;
    }

    /**
     * Declares the six columns in the same order as the ColumnInfo keys; the flags for realmId are
     * true, false, true, and the last flag is false only for sub1 and sub2.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Poi", false, 6, 0);
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "iconUrl", RealmFieldType.STRING, false, false, true);
        builder.c("", "sub1", RealmFieldType.STRING, false, false, false);
        builder.c("", "sub2", RealmFieldType.STRING, false, false, false);
        return builder.e();
    }

    /**
     * Returns the same instance on each call, created when the class is loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return EXPECTED_OBJECT_SCHEMA_INFO;
    }

    public static PoiRealmProxyColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PoiRealmProxyColumnInfo(schemaInfo);
    }

    /**
     * Returns a Poi backed by this realm for the given object, copying it in as a new row or, when
     * update is true and the realmId already exists, writing its values into that row.
     */
    public static Poi copyOrUpdate(Realm realm, PoiRealmProxyColumnInfo columnInfo, Poi object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy that passes Ka() and has a non-null realm is checked first: a different b on its
        // realm throws, and a matching path returns it as is with nothing copied.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.s5().e() != null) {
                final BaseRealm otherRealm = objectProxy.s5().e();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy from the same b but a different path is not returned here and falls
                // through to be copied like an unmanaged object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // Reusing the cached proxy means an object reached twice in one copy operation produces
        // one row, not two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Poi) cachedRealmObject;
        } else {
            Poi realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.f1(Poi.class);
                // h() searches the realmId column; -1 means no row has that key, so canUpdate is
                // cleared and the object is copied as new even though update was requested.
                long rowIndex = table.h(columnInfo.realmIdIndex, object.getRealmId());
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // g() and a() bracket the construction so the new proxy is built over the
                        // found row; a() is in finally so it still runs if the constructor throws.
                        objectContext.g(realm, table.u(rowIndex), columnInfo, false, Collections.<String>emptyList());
                        realmObject = new io.realm.PoiRealmProxy();
                        // The proxy is cached before update writes its fields, so a later lookup
                        // of the same source object in this operation finds it.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }
            // For example, update=true with an existing realmId goes to update, while update=true
            // with an unknown realmId or update=false goes to copyNew with the original flag.
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copyNew(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Builds a new row from all six fields of object and wraps it with newProxyFromRow; a source
     * object already in cache returns its earlier copy instead.
     */
    public static Poi copyNew(Realm realm, PoiRealmProxyColumnInfo columnInfo, Poi object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Poi) cachedRealmObject;
        }

        Table table = realm.f1(Poi.class);
        // The builder collects every column value first; Y0() then produces the row in one step,
        // so realmId is present when the row is made.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.W0(columnInfo.realmIdIndex, object.getRealmId());
        builder.Q0(columnInfo.bitmaskIndex, object.getDataSources());
        builder.M0(columnInfo.confirmedIndex, object.isConfirmed());
        builder.W0(columnInfo.nameIndex, object.getIconUrl());
        builder.W0(columnInfo.locationIndex, object.getSub1());
        builder.W0(columnInfo.codeIndex, object.getSub2());

        // Create the underlying object and cache it
        PoiRealmProxy realmObjectCopy = newProxyFromRow(realm, builder.Y0());
        // The cache key is the source object and the value is the new proxy, which is what
        // copyOrUpdate and copyNew look up on repeat visits.
        cache.put(object, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes all six values from newObject, realmId included, into the row matched by primary key
     * and returns realmObject, the proxy copyOrUpdate built over that row; cache is not used here.
     */
    static Poi update(Realm realm, PoiRealmProxyColumnInfo columnInfo, Poi realmObject, Poi newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f1(Poi.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.W0(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.Q0(columnInfo.bitmaskIndex, newObject.getDataSources());
        builder.M0(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.W0(columnInfo.nameIndex, newObject.getIconUrl());
        builder.W0(columnInfo.locationIndex, newObject.getSub1());
        builder.W0(columnInfo.codeIndex, newObject.getSub2());

        // Z0() is called after all columns are added, unlike copyNew's Y0(), because the row
        // already exists.
        builder.Z0();
        return realmObject;
    }

    /**
     * Produces an unmanaged Poi from a managed one, tracking in cache the depth at which each
     * source was copied so a shallower visit can refresh an existing copy.
     */
    public static Poi createDetachedCopy(Poi realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth beyond the limit yields null; for example maxDepth 0 with currentDepth 1 returns
        // null instead of a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Poi unmanagedObject;
        // A first visit creates a new Poi and records it with the current depth before filling it.
        if (cachedObject == null) {
            unmanagedObject = new Poi();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // Reuse the object from the cache it is already there
            // and check if we need up update the data
            if (currentDepth >= cachedObject.a) {
                // If the earlier copy was made at depth 2 and this visit is at depth 2 or 3, the
                // cached copy is returned untouched; at depth 1 the branch below refills it and
                // records depth 1.
                return (Poi) cachedObject.b;
            } else {
                unmanagedObject = (Poi) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }

        final Realm realm = (Realm)((RealmObjectProxy) realmObject).s5().e();

        final Poi _proxy = realmObject;
        final Poi _realmObject = unmanagedObject;

        // Values
        _realmObject.setRealmId(_proxy.getRealmId());
        _realmObject.setDataSources(_proxy.getDataSources());
        _realmObject.setConfirmed(_proxy.isConfirmed());
        _realmObject.setIconUrl(_proxy.getIconUrl());
        _realmObject.setSub1(_proxy.getSub1());
        _realmObject.setSub2(_proxy.getSub2());

        return unmanagedObject;
    }

    /**
     * Writes one object directly through native Table calls and returns the object key of its row;
     * a proxy passing Ka() whose realm path matches this realm just returns its existing key.
     */
    public static long insert(Realm realm, Poi object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.s5().e() != null && objectProxy.s5().e().getPath().equals(realm.getPath())) {
                return objectProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(Poi.class);
        long tableNativePtr = table.getNativePtr();
        PoiRealmProxyColumnInfo columnInfo = (PoiRealmProxyColumnInfo) realm.y0().h(Poi.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        long objKey;
        // A null realmId skips the lookup and goes straight to createRowWithPrimaryKey with a null
        // key.
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        } else {
            objKey = -1L;
        }
        // If the realmId is already in the table, the key is handed to Table.P; the field writes
        // below run only if that call returns.
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // A row with this primary key already exists
            Table.P(primaryKeyValue);
        }
        // The cache records the row key before any field is written, so callers see the mapping
        // even for rows still being filled.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.bitmaskIndex, objKey, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isConfirmed(), false);
        String iconUrl = object.getIconUrl();
        // Null strings are skipped, so a new row keeps whatever value the column starts with;
        // insertOrUpdate differs by writing null explicitly.
        if (iconUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, iconUrl, false);
        }
        String sub1 = object.getSub1();
        if (sub1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, objKey, sub1, false);
        }
        String sub2 = object.getSub2();
        if (sub2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, objKey, sub2, false);
        }
        return objKey;
    }

    /**
     * Batch form of insert: the table, pointer and column info are fetched once, and objects
     * already in cache are skipped, so the same object twice in the iterator is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(Poi.class);
        long tableNativePtr = table.getNativePtr();
        PoiRealmProxyColumnInfo columnInfo = (PoiRealmProxyColumnInfo) realm.y0().h(Poi.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            Poi object = (Poi) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.s5().e() != null && objectProxy.s5().e().getPath().equals(realm.getPath())) {
                    // A proxy already stored in this realm is only recorded in the cache with its
                    // current key; none of its fields are rewritten.
                    cache.put(object, objectProxy.s5().f().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.getRealmId();
            long objKey;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            } else {
                objKey = -1L;
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // A row with this primary key already exists
                Table.P(primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.bitmaskIndex, objKey, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isConfirmed(), false);
            String iconUrl = object.getIconUrl();
            if (iconUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, iconUrl, false);
            }
            String sub1 = object.getSub1();
            if (sub1 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, objKey, sub1, false);
            }
            String sub2 = object.getSub2();
            if (sub2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, objKey, sub2, false);
            }
        }
    }

    /**
     * Same lookup as insert, but an existing realmId row is reused as is and overwritten, with no
     * call to Table.P.
     */
    public static long insertOrUpdate(Realm realm, Poi object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.s5().e() != null && objectProxy.s5().e().getPath().equals(realm.getPath())) {
                return objectProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(Poi.class);
        long tableNativePtr = table.getNativePtr();
        PoiRealmProxyColumnInfo columnInfo = (PoiRealmProxyColumnInfo) realm.y0().h(Poi.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        long foundKey;
        if (primaryKeyValue != null) {
            foundKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        } else {
            foundKey = -1L;
        }
        // foundKey -1 means either no row with this realmId or a null realmId; both create a new
        // row.
        long objKey = foundKey == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue) : foundKey;
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.bitmaskIndex, objKey, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isConfirmed(), false);
        String iconUrl = object.getIconUrl();
        if (iconUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, iconUrl, false);
        } else {
            // A null value clears the column, so fields missing from object end up null in the row
            // instead of keeping their old contents.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, objKey, false);
        }
        String sub1 = object.getSub1();
        if (sub1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, objKey, sub1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationIndex, objKey, false);
        }
        String sub2 = object.getSub2();
        if (sub2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, objKey, sub2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skip and same-realm shortcut as the batch
     * insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(Poi.class);
        long tableNativePtr = table.getNativePtr();
        PoiRealmProxyColumnInfo columnInfo = (PoiRealmProxyColumnInfo) realm.y0().h(Poi.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            Poi object = (Poi) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.s5().e() != null && objectProxy.s5().e().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.s5().f().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.getRealmId();
            long objKey;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            } else {
                objKey = -1L;
            }
            // Existing rows are reused silently here, which is the only step that separates this
            // loop from the batch insert apart from the explicit null writes.
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.bitmaskIndex, objKey, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isConfirmed(), false);
            String iconUrl = object.getIconUrl();
            if (iconUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, iconUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, objKey, false);
            }
            String sub1 = object.getSub1();
            if (sub1 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, objKey, sub1, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.locationIndex, objKey, false);
            }
            String sub2 = object.getSub2();
            if (sub2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, objKey, sub2, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, objKey, false);
            }
        }
    }

    /**
     * Two proxies are equal only when they share class, realm path, F0() result, version ID, table
     * name and object key; a plain Poi is never equal to a proxy because the classes differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PoiRealmProxy aPoi = (PoiRealmProxy)o;

        final BaseRealm realm = proxyState.e();
        final BaseRealm otherRealm = aPoi.proxyState.e();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.F0() != otherRealm.F0()) return false;
        // The version comparison means the same row seen from realms at different versions counts
        // as unequal.
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.f().getTable().r();
        String otherTableName = aPoi.proxyState.f().getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.f().getObjectKey() != aPoi.proxyState.f().getObjectKey()) return false;

        return true;
    }

    /**
     * Built from the realm path, table name and object key, a subset of what equals compares, so
     * proxies that are equal always hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().r();
        long objKey = proxyState.f().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded into an int by XOR of its halves; for key 0x100000002 the high
        // half 1 and low half 2 give 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }
}
