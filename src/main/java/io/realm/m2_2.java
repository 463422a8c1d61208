/*
 * Binds a Location2 object to a row of the "Location" table. a_2 resolves the six column keys, and
 * the instance getters and setters read and write the row reached through the ProxyState in h. The
 * static methods copy, insert, update or detach objects. A proxy is constructed between
 * objectContext.g(...), which is passed the realm, row and column info, and objectContext.a(); q8
 * then fills g and h from BaseRealm.k.get(). Rows are matched by the string primary key realmId,
 * and the maps that callers pass in record which source object became which proxy or row key.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import app.realm.model.Location2;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This proxy provides access to the underlying database for a managed object: reading and
 * writing its fields in the Realm and copying or inserting objects.
 */
public class m2_2 extends Location2
    implements RealmObjectProxy {

    /**
     * Holds the column keys of the six Location properties, resolved from the schema once so row
     * accessors address columns by key rather than by name.
     */
    static final class a_2 extends ColumnInfo {
        /**
         * Keys in schema order: e is realmId, f is dataSources, g is confirmed, h is name, i is
         * actionTypeName and j is actionParams. Every accessor and every copy or insert method
         * indexes the row through these.
         */
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;

        /**
         * The 6 passed to super matches the six keys; each key is the value b returns for that
         * property name in the "Location" object schema.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Location");
            this.e = b("realmId", "realmId", objectSchemaInfo);
            this.f = b("dataSources", "dataSources", objectSchemaInfo);
            this.g = b("confirmed", "confirmed", objectSchemaInfo);
            this.h = b("name", "name", objectSchemaInfo);
            this.i = b("actionTypeName", "actionTypeName", objectSchemaInfo);
            this.j = b("actionParams", "actionParams", objectSchemaInfo);
        }

        /**
         * Copies every key from src to dst, and both must be a_2 or the casts throw
         * ClassCastException. A column added to the class must also be added here, or a copy keeps
         * that key's old value.
         */
        @Override
        protected final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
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
     * Built once when the class loads, by Ya, and handed out unchanged by Za.
     */
    private static final OsObjectSchemaInfo i = Ya();

    /**
     * Column keys for this proxy, cast from the context in q8.
     */
    private a_2 g;
    /**
     * Per-instance state: h.e() is the owning BaseRealm and h.f() the backing Row. It stays null
     * until q8 runs, and q8 uses null as its "not yet set" test.
     */
    private ProxyState<Location2> h;

    /**
     * The body calls h.k(), so h must already be non-null when it runs; otherwise it throws
     * NullPointerException.
     */
    m2_2() {
        h.k();
    }

    /**
     * The early return keeps the first state, so repeated calls never replace g or h. This method
     * has to run while BaseRealm.k.get() still holds what eb or Va put there before constructing
     * the proxy.
     */
    @Override
    public void q8() {
        if (this.h != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The context's c() must hold an a_2, or this cast throws ClassCastException.
        this.g = (a_2) context.c();
        this.h = new ProxyState<Location2>(this);

        h.m(context.e());
        h.n(context.f());
        h.j(context.b());
        h.l(context.d());
    }

    @Override
    public String a() {
        h.e().w();
        // realmId is the string stored at column g.e of the backing row.
        return h.f().getString(g.e);
    }

    /**
     * Primary key setter. When h.g() is true it returns without writing; otherwise it always
     * throws, so realmId can't be changed through this method.
     */
    @Override
    public void f(String value) {
        if (h.g()) {
            return;
        }

        h.e().w();
        throw new io.realm.exceptions.RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    public int c() {
        h.e().w();
        // The row returns a long and the cast keeps only the low 32 bits, so a stored 4294967297
        // reads back as 1.
        return (int) h.f().getLong(g.f);
    }

    /**
     * Two write paths. When h.g() is true the value goes through the row's Table with its object
     * key, and it is dropped when h.c() is false. Otherwise it is written straight to the row,
     * widened from int to long without loss.
     */
    @Override
    public void d(int value) {
        if (h.g()) {
            if (!h.c()) {
            return;
            }
            Row row = h.f();
            row.getTable().L(g.f, row.getObjectKey(), value, true);
            return;
        }

        h.e().w();
        h.f().setLong(g.f, value);
    }

    @Override
    public boolean b() {
        h.e().w();
        return (boolean) h.f().getBoolean(g.g);
    }

    /**
     * Same two-path scheme as d, for the boolean column g.g.
     */
    @Override
    public void e(boolean value) {
        if (h.g()) {
            if (!h.c()) {
            return;
            }
            Row row = h.f();
            row.getTable().H(g.g, row.getObjectKey(), value, true);
            return;
        }

        h.e().w();
        h.f().setBoolean(g.g, value);
    }

    @Override
    public String h() {
        h.e().w();
        return h.f().getString(g.h);
    }

    /**
     * name is required: on both paths a null is rejected with IllegalArgumentException before
     * anything is written, which matches the last flag Ya sets for this column.
     */
    @Override
    public void g(String value) {
        if (h.g()) {
            if (!h.c()) {
            return;
            }
            Row row = h.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().N(g.h, row.getObjectKey(), value, true);
            return;
        }

        h.e().w();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        h.f().setString(g.h, value);
    }

    @Override
    public String K0() {
        h.e().w();
        return h.f().getString(g.i);
    }

    /**
     * actionTypeName is nullable: null clears the column, through M on the table path and setNull
     * on the row path, instead of storing a string.
     */
    @Override
    public void U1(String value) {
        if (h.g()) {
            if (!h.c()) {
            return;
            }
            Row row = h.f();
            if (value == null) {
                row.getTable().M(g.i, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(g.i, row.getObjectKey(), value, true);
            return;
        }

        h.e().w();
        if (value == null) {
            h.f().setNull(g.i);
            return;
        }
        h.f().setString(g.i, value);
    }

    @Override
    public String da() {
        h.e().w();
        return h.f().getString(g.j);
    }

    /**
     * Same null handling as U1, for actionParams at column g.j.
     */
    @Override
    public void e3(String value) {
        if (h.g()) {
            if (!h.c()) {
            return;
            }
            Row row = h.f();
            if (value == null) {
                row.getTable().M(g.j, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(g.j, row.getObjectKey(), value, true);
            return;
        }

        h.e().w();
        if (value == null) {
            h.f().setNull(g.j);
            return;
        }
        h.f().setString(g.j, value);
    }

    /**
     * Declares the "Location" schema with six properties. realmId is the only one whose first
     * boolean is true, and the last boolean is false only for actionTypeName and actionParams, the
     * two columns whose setters accept null.
     */
    private static OsObjectSchemaInfo Ya() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Location", false, 6, 0);
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "name", RealmFieldType.STRING, false, false, true);
        builder.c("", "actionTypeName", RealmFieldType.STRING, false, false, false);
        builder.c("", "actionParams", RealmFieldType.STRING, false, false, false);
        return builder.e();
    }

    public static OsObjectSchemaInfo Za() {
        return i;
    }

    /**
     * Builds new column info each call, so the keys are looked up in schemaInfo again rather than
     * shared.
     */
    public static a_2 Wa(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Wraps an existing row in a new proxy. The row and the realm's column info for Location2 go
     * into the context before the constructor runs, and objectContext.a() is called after it.
     */
    static m2_2 eb(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.y0().h(Location2.class), false, Collections.emptyList());
        m2_2 proxy = new m2_2();
        objectContext.a();
        return proxy;
    }

    /**
     * Returns a managed Location2 for object. A proxy whose realm has a different b field than
     * this realm is rejected; one already in this realm's file is returned as is; then a cached
     * mapping is returned if present. With update true, a row found by realmId is wrapped and
     * overwritten by fb, while a missing row or update false sends the call to Ua, which creates a
     * row. Example: update true and realmId "a" already stored goes to fb; "a" absent goes to Ua.
     */
    public static Location2 Va(Realm realm, a_2 columnInfo, Location2 object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null) {
                final BaseRealm otherRealm = proxy.s5().e();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Already managed by this Realm
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Location2) cachedRealmObject;
        }

        m2_2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f1(Location2.class);
            // h returns -1 when no row holds this realmId, and that turns the update into a plain
            // copy.
            long objKey = table.h(columnInfo.e, object.a());
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The proxy is cached before fb runs, so a later call with the same object
                    // returns it; the finally block still calls objectContext.a() if construction
                    // throws.
                    objectContext.g(realm, table.u(objKey), columnInfo, false, Collections.emptyList());
                    realmObject = new m2_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return canUpdate ? fb(realm, columnInfo, realmObject, object, cache, flags) : Ua(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's six values with the builder's Y0 and wraps it with eb.
     * The result is cached, so a second call with the same object returns the same managed copy
     * and adds no second row.
     */
    public static Location2 Ua(Realm realm, a_2 columnInfo, Location2 newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Location2) cachedRealmObject;
        }

        Table table = realm.f1(Location2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.W0(columnInfo.e, newObject.a());
        builder.Q0(columnInfo.f, newObject.c());
        builder.M0(columnInfo.g, newObject.b());
        builder.W0(columnInfo.h, newObject.h());
        builder.W0(columnInfo.i, newObject.K0());
        builder.W0(columnInfo.j, newObject.da());

        // eb needs the row from Y0, so the builder must hold all six values before this call.
        m2_2 managedCopy = eb(realm, builder.Y0());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Inserts one object and returns its row key. A managed object already in this realm's file
     * returns its own key with no writes. Otherwise the row is found by realmId; a null realmId
     * skips the search and a row is created with a null key. Null name, actionTypeName or
     * actionParams values are not written at all.
     */
    public static long ab(Realm realm, Location2 object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(Location2.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(Location2.class);
        long pkColumnKey = columnInfo.e;
        String primaryKeyValue = object.a();
        long objKey;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        } else {
            objKey = -1L;
        }
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.P(primaryKeyValue);
        }
        // The key is recorded before the field writes, under the object itself.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.c(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.b(), false);
        String nameValue = object.h();
        if (nameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, nameValue, false);
        }
        String actionTypeNameValue = object.K0();
        if (actionTypeNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, actionTypeNameValue, false);
        }
        String actionParamsValue = object.da();
        if (actionParamsValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, actionParamsValue, false);
        }
        return objKey;
    }

    /**
     * Batch form of ab. Objects already in cache are skipped, so one that appears twice in the
     * iterator is written once. Managed objects of this realm are only recorded with their
     * existing key. The table pointer and column info are fetched once, before the loop.
     */
    public static void bb(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(Location2.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(Location2.class);
        long pkColumnKey = columnInfo.e;
        while (objects.hasNext()) {
            Location2 object = (Location2) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.s5().f().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.a();
            long objKey;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            } else {
                objKey = -1L;
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.P(primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.c(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.b(), false);
            String nameValue = object.h();
            if (nameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, nameValue, false);
            }
            String actionTypeNameValue = object.K0();
            if (actionTypeNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, actionTypeNameValue, false);
            }
            String actionParamsValue = object.da();
            if (actionParamsValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, actionParamsValue, false);
            }
        }
    }

    /**
     * Insert-or-update for one object. Unlike ab, a found row is reused directly, and each
     * nullable string is written even when null, through nativeSetNull. Example: if actionParams
     * is null, cb calls nativeSetNull on column j, where ab makes no call for it.
     */
    public static long cb(Realm realm, Location2 object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(Location2.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(Location2.class);
        long pkColumnKey = columnInfo.e;
        String primaryKeyValue = object.a();
        long foundKey;
        if (primaryKeyValue != null) {
            foundKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        } else {
            foundKey = -1L;
        }
        // A missing realmId yields -1 and a new row; otherwise the existing row is overwritten.
        long objKey = foundKey == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue) : foundKey;
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.c(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.b(), false);
        String nameValue = object.h();
        if (nameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, nameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
        }
        String actionTypeNameValue = object.K0();
        if (actionTypeNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, actionTypeNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
        }
        String actionParamsValue = object.da();
        if (actionParamsValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, actionParamsValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of cb, with the same cache and same-realm skipping as bb; a found row is always
     * reused and overwritten.
     */
    public static void db(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(Location2.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(Location2.class);
        long pkColumnKey = columnInfo.e;
        while (objects.hasNext()) {
            Location2 object = (Location2) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.s5().f().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.a();
            long objKey;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            } else {
                objKey = -1L;
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.c(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.b(), false);
            String nameValue = object.h();
            if (nameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, nameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            String actionTypeNameValue = object.K0();
            if (actionTypeNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, actionTypeNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
            }
            String actionParamsValue = object.da();
            if (actionParamsValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, actionParamsValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
            }
        }
    }

    /**
     * Makes an unmanaged Location2 copy of a managed one, bounded by maxDepth; it returns null
     * once currentDepth exceeds maxDepth or when the input is null. The cache maps each source to
     * its copy and to the depth at which that copy was filled. Example: a copy cached at depth 1
     * and reached again at depth 0 is refilled and its depth set to 0, and reaching it at depth 1
     * afterwards returns it untouched.
     */
    public static Location2 Xa(Location2 realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Location2 unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Location2();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object, refilling it when it is reached at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (Location2) cachedObject.b;
            }
            unmanagedObject = (Location2) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).s5().e();
        // All six values are copied through the plain setters, realmId included.
        unmanagedObject.f(realmObject.a());
        unmanagedObject.d(realmObject.c());
        unmanagedObject.e(realmObject.b());
        unmanagedObject.g(realmObject.h());
        unmanagedObject.U1(realmObject.K0());
        unmanagedObject.e3(realmObject.da());
        return unmanagedObject;
    }

    /**
     * Puts all six values of newObject, realmId included, into a builder for the Location2 table
     * and finishes it with Z0 rather than Y0. It then returns the realmObject proxy that Va
     * already bound to the matching row, so no new proxy is made.
     */
    static Location2 fb(Realm realm, a_2 columnInfo, Location2 realmObject, Location2 newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f1(Location2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.W0(columnInfo.e, newObject.a());
        builder.Q0(columnInfo.f, newObject.c());
        builder.M0(columnInfo.g, newObject.b());
        builder.W0(columnInfo.h, newObject.h());
        builder.W0(columnInfo.i, newObject.K0());
        builder.W0(columnInfo.j, newObject.da());

        builder.Z0();
        return realmObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.Oa(this) is false. Otherwise it lists the fields
     * in schema order, e.g. Location =
     * proxy[{realmId:a},{dataSources:3},{confirmed:true},{name:n},{actionTypeName:null},{actionParams:p}].
     */
    @Override
    public String toString() {
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Location = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(a());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(c());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(b());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(h());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actionTypeName:");
        stringBuilder.append(K0() != null ? K0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actionParams:");
        stringBuilder.append(da() != null ? da() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes h so the static copy and insert code can reach another proxy's BaseRealm and Row.
     */
    @Override
    public ProxyState<?> s5() {
        return h;
    }

    /**
     * Built from the realm path, table name and object key, which equals also compares, so equal
     * proxies hash alike. The long key is folded as high XOR low 32 bits; key 5 adds 5, and key
     * 2^32 adds 1.
     */
    @Override
    public int hashCode() {
        String realmName = h.e().getPath();
        String tableName = h.f().getTable().r();
        long rowIndex = h.f().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * True only for the same exact class, the same realm path (two null paths count as equal), the
     * same F0() result, equal version IDs read through each realm's e, the same table name and the
     * same object key. Two proxies of one row in realms at different versions therefore compare
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        m2_2 aLocation = (m2_2)o;

        BaseRealm otherRealm = aLocation.h.e();
        BaseRealm thisRealm = h.e();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (thisRealm.F0() != otherRealm.F0()) return false;
        if (!thisRealm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = h.f().getTable().r();
        String otherTableName = aLocation.h.f().getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (h.f().getObjectKey() != aLocation.h.f().getObjectKey()) return false;

        return true;
    }

}
