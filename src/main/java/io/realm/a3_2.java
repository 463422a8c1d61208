/*
 * Backs Hall objects with rows of a "Hall" table in a Realm database. a3_2 extends Hall and
 * overrides its realmGet$ and realmSet$ accessors so that reads and writes go to a Row, using the
 * column keys held in the nested a_2 column info. q8() fills columnInfo and proxyState from the
 * current thread's BaseRealm.k context; the accessors, hashCode and equals dereference proxyState,
 * so q8() must have run before they are called. The static methods move data between plain and
 * managed objects: createDetachedCopy copies a row out into a new Hall, copyOrUpdate chooses
 * between update and copy by the realmId value, and the insert and insertOrUpdate overloads write
 * fields straight into the native table. Caches passed in by the caller map source objects to
 * their results, so an object met again within one operation is usually answered from the cache.
 */
package io.realm;

import app.model2.Hall;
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
 * Implements RealmObjectProxy through s5(), which the static methods below also call on other
 * proxies to reach their realm and row.
 */
public class a3_2 extends Hall
        implements RealmObjectProxy {

    /**
     * Holds one table column key for each of the nine persisted Hall fields, each looked up by
     * field name in the "Hall" object schema. The accessors and static writers index rows with
     * these keys, so they must come from the same schema as the table being read.
     */
    static final class a_2 extends ColumnInfo {
        /**
         * One key per field; c() copies each of them, so adding a field means adding a field here,
         * an addColumnDetails call in the constructor and a line in c().
         */
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long nameIndex;
        long solrarixIdIndex;
        long displayNameIndex;
        long orderKeyIndex;
        long shortNameIndex;
        long lowerCaseSearchStringIndex;

        a_2(OsSchemaInfo schemaInfo) {
            // The 9 passed to super matches the nine addColumnDetails calls below and has to
            // change with them.
            super(9);
            // The object schema fetched for "Hall" is read by each addColumnDetails call that
            // follows.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Hall");
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.solrarixIdIndex = addColumnDetails("solrarixId", "solrarixId", objectSchemaInfo);
            this.displayNameIndex = addColumnDetails("displayName", "displayName", objectSchemaInfo);
            this.orderKeyIndex = addColumnDetails("orderKey", "orderKey", objectSchemaInfo);
            this.shortNameIndex = addColumnDetails("shortName", "shortName", objectSchemaInfo);
            this.lowerCaseSearchStringIndex = addColumnDetails("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            // The "stands", "Stand" and "hall" arguments repeat those of builder.a in
            // createExpectedObjectSchemaInfo, so a change to one should be made to the other as
            // well.
            a(schemaInfo, "stands", "Stand", "hall");
        }

        @Override
        protected final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.realmIdIndex = src.realmIdIndex;
            dst.dataSourcesIndex = src.dataSourcesIndex;
            dst.confirmedIndex = src.confirmedIndex;
            dst.nameIndex = src.nameIndex;
            dst.solrarixIdIndex = src.solrarixIdIndex;
            dst.displayNameIndex = src.displayNameIndex;
            dst.orderKeyIndex = src.orderKeyIndex;
            dst.shortNameIndex = src.shortNameIndex;
            dst.lowerCaseSearchStringIndex = src.lowerCaseSearchStringIndex;
        }
    }

    /**
     * Built once when the class is initialised; getExpectedObjectSchemaInfo hands out this same
     * instance rather than a fresh one.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState both stay null until q8() runs. Every getter and setter
     * dereferences proxyState, and the getters also use columnInfo, so calling them earlier throws
     * NullPointerException.
     */
    private a_2 columnInfo;
    private ProxyState<Hall> proxyState;

    a3_2() {
        proxyState.k();
    }

    @Override
    public void q8() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState<Hall>(this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$realmId() {
        // Each getter in this class first calls proxyState.e().w() and then reads the bound row at
        // the field's column key.
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.realmIdIndex);
    }

    @Override
    public void realmSet$realmId(String value) {
        // Primary Key
        if (proxyState.g()) {
            // Primary Key cannot be changed after object was created.
            return;
        } else {
            proxyState.e().w();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$dataSources() {
        proxyState.e().w();
        // The column holds a long, and the narrowing cast keeps only its low 32 bits, so a stored
        // 4294967297 (2^32 + 1) comes back as 1.
        return (int) proxyState.f().getLong(columnInfo.dataSourcesIndex);
    }

    @Override
    public void realmSet$dataSources(int value) {
        // Each setter has two write paths chosen by proxyState.g(). In the g() branch nothing is
        // written unless proxyState.c() holds, and the write goes through the row's Table by
        // object key with a trailing true. In the other branch w() is called first and the write
        // goes through the Row itself.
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
    @SuppressWarnings("cast")
    public boolean realmGet$confirmed() {
        proxyState.e().w();
        return (boolean) proxyState.f().getBoolean(columnInfo.confirmedIndex);
    }

    @Override
    public void realmSet$confirmed(boolean value) {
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
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        // name is non-nullable here: a null is rejected with IllegalArgumentException in both
        // branches before anything is written. This matches createExpectedObjectSchemaInfo, where
        // only shortName and lowerCaseSearchString get false as their last flag.
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            // This check comes after the c() test, so in the g() branch a null is silently
            // dropped, not rejected, whenever c() is false.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().N(columnInfo.nameIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            proxyState.f().setString(columnInfo.nameIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$solrarixId() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.solrarixIdIndex);
    }

    @Override
    public void realmSet$solrarixId(String value) {
        // Same null rule and the same two branches as realmSet$name, applied to the solrarixId
        // column.
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'solrarixId' to null.");
            }
            row.getTable().N(columnInfo.solrarixIdIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'solrarixId' to null.");
            }
            proxyState.f().setString(columnInfo.solrarixIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$displayName() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.displayNameIndex);
    }

    @Override
    public void realmSet$displayName(String value) {
        // Same null rule as realmSet$name; in the g() branch a null is only rejected when c()
        // holds.
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'displayName' to null.");
            }
            row.getTable().N(columnInfo.displayNameIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'displayName' to null.");
            }
            proxyState.f().setString(columnInfo.displayNameIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$orderKey() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.orderKeyIndex);
    }

    @Override
    public void realmSet$orderKey(String value) {
        // orderKey is non-nullable as well, and it follows the same branch order as the other
        // required string setters.
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            row.getTable().N(columnInfo.orderKeyIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            proxyState.f().setString(columnInfo.orderKeyIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$shortName() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.shortNameIndex);
    }

    @Override
    public void realmSet$shortName(String value) {
        // shortName is nullable: a null goes to Table.M in the g() branch and to Row.setNull in
        // the other branch, so no exception is raised.
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.shortNameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.shortNameIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.shortNameIndex);
            } else {
                proxyState.f().setString(columnInfo.shortNameIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$lowerCaseSearchString() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.lowerCaseSearchStringIndex);
    }

    @Override
    public void realmSet$lowerCaseSearchString(String value) {
        // Nullable like shortName. The value is stored exactly as given; nothing in this class
        // computes it from name or from any other field.
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.lowerCaseSearchStringIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.lowerCaseSearchStringIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.lowerCaseSearchStringIndex);
            } else {
                proxyState.f().setString(columnInfo.lowerCaseSearchStringIndex, value);
            }
        }
    }

    /**
     * Declares the schema the Hall table is expected to have. The 9 and 1 given to the Builder
     * match the nine c calls and the single a call below. realmId alone gets true as its first
     * flag, and it is the column that copyOrUpdate and the insert methods search by. shortName and
     * lowerCaseSearchString alone get false as their last flag, and they are the two columns whose
     * setters accept null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Hall", false, 9, 1);

        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "name", RealmFieldType.STRING, false, false, true);
        builder.c("", "solrarixId", RealmFieldType.STRING, false, false, true);
        builder.c("", "displayName", RealmFieldType.STRING, false, false, true);
        builder.c("", "orderKey", RealmFieldType.STRING, false, false, true);
        builder.c("", "shortName", RealmFieldType.STRING, false, false, false);
        builder.c("", "lowerCaseSearchString", RealmFieldType.STRING, false, false, false);

        builder.a("stands", "Stand", "hall");

        return builder.e();
    }

    /**
     * Returns the instance built during class initialisation; callers share it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a new a_2 whose column keys are looked up in the given schema.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Copies a managed Hall into a new plain Hall. A null input, or a currentDepth greater than
     * maxDepth, yields null. The cache records the depth at which each object was copied, so
     * cyclic references end at a single instance. For example, an object first reached at depth 3
     * and later reached at depth 1 gets its stored depth lowered to 1 and the same instance
     * refilled; if it is then reached at depth 2, the cached instance is returned untouched.
     */
    public static Hall createDetachedCopy(Hall realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        Hall unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new Hall();
            // Must be in cache before we call setters, as there might be cyclic references
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already cached: only copy again when reached at a lower depth than before.
            if (currentDepth < cachedObject.a) {
                cachedObject.a = currentDepth;
            } else {
                return (Hall) cachedObject.b;
            }
            unmanagedObject = (Hall) cachedObject.b;
        }

        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).s5().e();
        // These setters run on a plain Hall, not on an a3_2, so the primary-key guard in this
        // class's realmSet$realmId is not involved.
        unmanagedObject.realmSet$realmId(realmObject.realmGet$realmId());
        unmanagedObject.realmSet$dataSources(realmObject.realmGet$dataSources());
        unmanagedObject.realmSet$confirmed(realmObject.realmGet$confirmed());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$solrarixId(realmObject.realmGet$solrarixId());
        unmanagedObject.realmSet$displayName(realmObject.realmGet$displayName());
        unmanagedObject.realmSet$orderKey(realmObject.realmGet$orderKey());
        unmanagedObject.realmSet$shortName(realmObject.realmGet$shortName());
        unmanagedObject.realmSet$lowerCaseSearchString(realmObject.realmGet$lowerCaseSearchString());
        return unmanagedObject;
    }

    @SuppressWarnings("cast")
    public static Hall copyOrUpdate(Realm realm, a_2 columnInfo, Hall realmObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (realmObject instanceof RealmObjectProxy && !b1_2.Ka(realmObject)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) realmObject;
            if (objectProxy.s5().e() != null) {
                final BaseRealm otherRealm = objectProxy.s5().e();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // With the same path the object already lives in this realm's file, so it is
                // returned without copying; with a different path, execution falls through to the
                // copy logic.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return realmObject;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // A cache hit returns the proxy made earlier in the same operation, so one source object
        // maps to one managed object even when it is referenced more than once.
        RealmObjectProxy cachedRealmObject = cache.get(realmObject);
        if (cachedRealmObject != null) {
            return (Hall) cachedRealmObject;
        }

        Hall managedObject = null;
        boolean canUpdate = update;
        // When update is requested, the table is searched on the realmId column. A NO_MATCH result
        // turns canUpdate off, and the object is then copied as a new row, with the original
        // update value still passed to copy.
        if (canUpdate) {
            Table table = realm.f1(Hall.class);
            long pkColumnIndex = columnInfo.realmIdIndex;
            String value = realmObject.realmGet$realmId();
            long rowIndex = table.h(pkColumnIndex, value);
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The proxy is constructed between objectContext.g and objectContext.a. Because
                // a() is in a finally block, it runs even when construction or cache.put throws.
                try {
                    objectContext.g(realm, table.u(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    managedObject = new a3_2();
                    cache.put(realmObject, (RealmObjectProxy) managedObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        if (canUpdate) {
            // update() writes realmObject's field values into the row found above and returns
            // managedObject.
            return update(realm, columnInfo, managedObject, realmObject, cache, flags);
        }
        else {
            return copy(realm, columnInfo, realmObject, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject's nine field values through OsObjectBuilder and returns a
     * proxy bound to that row. The cache check runs first, so a repeated source object yields the
     * proxy already made.
     */
    public static Hall copy(Realm realm, a_2 columnInfo, Hall newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Hall) cachedRealmObject;
        }

        Table table = realm.f1(Hall.class);
        // The caller's import flags go to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.W0(columnInfo.realmIdIndex, newObject.realmGet$realmId());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.realmGet$dataSources());
        builder.M0(columnInfo.confirmedIndex, newObject.realmGet$confirmed());
        builder.W0(columnInfo.nameIndex, newObject.realmGet$name());
        builder.W0(columnInfo.solrarixIdIndex, newObject.realmGet$solrarixId());
        builder.W0(columnInfo.displayNameIndex, newObject.realmGet$displayName());
        builder.W0(columnInfo.orderKeyIndex, newObject.realmGet$orderKey());
        builder.W0(columnInfo.shortNameIndex, newObject.realmGet$shortName());
        builder.W0(columnInfo.lowerCaseSearchStringIndex, newObject.realmGet$lowerCaseSearchString());

        // Create the underlying object and cache it
        Row row = builder.Y0();
        a3_2 realmObjectCopy = newProxyFromRow(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes object into the Hall table through native calls and returns its object key, without
     * building a proxy. A proxy that already belongs to a realm with this path only returns its
     * own key and writes nothing. A non-null realmId is looked up first: with no match a row is
     * created for it, while a match leads to Table.P(primaryKeyValue).
     */
    public static long insert(Realm realm, Hall object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !b1_2.Ka(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.s5().e() != null && objectProxy.s5().e().getPath().equals(realm.getPath())) {
                return objectProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(Hall.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(Hall.class);
        long primaryKeyColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.realmGet$realmId();
        long objKey = Table.NO_MATCH;
        // A null realmId skips the lookup, so objKey stays NO_MATCH and createRowWithPrimaryKey is
        // called with null.
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        } else {
            Table.P(primaryKeyValue);
        }
        // The key is recorded before the field writes; the iterator overloads use this map to skip
        // objects they have already handled.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.realmGet$dataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.realmGet$confirmed(), false);
        String realmGet$name = object.realmGet$name();
        // Null string values are skipped here, so the column keeps whatever the row already held;
        // insertOrUpdate writes null in that case instead.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$name, false);
        }
        String realmGet$solrarixId = object.realmGet$solrarixId();
        if (realmGet$solrarixId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.solrarixIdIndex, objKey, realmGet$solrarixId, false);
        }
        String realmGet$displayName = object.realmGet$displayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, objKey, realmGet$displayName, false);
        }
        String realmGet$orderKey = object.realmGet$orderKey();
        if (realmGet$orderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, objKey, realmGet$orderKey, false);
        }
        String realmGet$shortName = object.realmGet$shortName();
        if (realmGet$shortName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shortNameIndex, objKey, realmGet$shortName, false);
        }
        String realmGet$lowerCaseSearchString = object.realmGet$lowerCaseSearchString();
        if (realmGet$lowerCaseSearchString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, realmGet$lowerCaseSearchString, false);
        }
        return objKey;
    }

    /**
     * Iterator form of insert. The table, its native pointer and the column info are looked up
     * once, before the loop. An object already in the cache is skipped, so duplicates in the
     * iterator are written only once. A proxy already in this realm's path only has its key
     * recorded. Every other object follows the single-object insert step for step.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(Hall.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(Hall.class);
        long primaryKeyColumnIndex = columnInfo.realmIdIndex;
        Hall object = null;
        while (objects.hasNext()) {
            object = (Hall) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !b1_2.Ka(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.s5().e() != null && objectProxy.s5().e().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.s5().f().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.realmGet$realmId();
            long objKey = Table.NO_MATCH;
            // Same primary-key handling as the single insert: a null realmId goes straight to row
            // creation, and a match goes to Table.P.
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
            } else {
                Table.P(primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.realmGet$dataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.realmGet$confirmed(), false);
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$name, false);
            }
            String realmGet$solrarixId = object.realmGet$solrarixId();
            if (realmGet$solrarixId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.solrarixIdIndex, objKey, realmGet$solrarixId, false);
            }
            String realmGet$displayName = object.realmGet$displayName();
            if (realmGet$displayName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, objKey, realmGet$displayName, false);
            }
            String realmGet$orderKey = object.realmGet$orderKey();
            if (realmGet$orderKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, objKey, realmGet$orderKey, false);
            }
            String realmGet$shortName = object.realmGet$shortName();
            if (realmGet$shortName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shortNameIndex, objKey, realmGet$shortName, false);
            }
            String realmGet$lowerCaseSearchString = object.realmGet$lowerCaseSearchString();
            if (realmGet$lowerCaseSearchString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, realmGet$lowerCaseSearchString, false);
            }
        }
    }

    /**
     * Like insert, except that a row found by realmId is reused without the Table.P call, and a
     * null string field is written as null, which clears the column. For example, a row holding
     * shortName "A" that is written from an object whose shortName is null ends with shortName
     * null, whereas insert would leave "A" in place.
     */
    public static long insertOrUpdate(Realm realm, Hall object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !b1_2.Ka(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.s5().e() != null && objectProxy.s5().e().getPath().equals(realm.getPath())) {
                return objectProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(Hall.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(Hall.class);
        long primaryKeyColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.realmGet$realmId();
        long objKey = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        // Only a missing row is created; an existing row is overwritten in place by the writes
        // below.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.realmGet$dataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.realmGet$confirmed(), false);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, objKey, false);
        }
        String realmGet$solrarixId = object.realmGet$solrarixId();
        if (realmGet$solrarixId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.solrarixIdIndex, objKey, realmGet$solrarixId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.solrarixIdIndex, objKey, false);
        }
        String realmGet$displayName = object.realmGet$displayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, objKey, realmGet$displayName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.displayNameIndex, objKey, false);
        }
        String realmGet$orderKey = object.realmGet$orderKey();
        if (realmGet$orderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, objKey, realmGet$orderKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, objKey, false);
        }
        String realmGet$shortName = object.realmGet$shortName();
        if (realmGet$shortName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shortNameIndex, objKey, realmGet$shortName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shortNameIndex, objKey, false);
        }
        String realmGet$lowerCaseSearchString = object.realmGet$lowerCaseSearchString();
        if (realmGet$lowerCaseSearchString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, realmGet$lowerCaseSearchString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, false);
        }
        return objKey;
    }

    /**
     * Iterator form of insertOrUpdate, with the same one-time lookups, the same cache-based
     * skipping and the same proxy shortcut as the iterator insert; each row's key enters the cache
     * before its fields are written.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(Hall.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(Hall.class);
        long primaryKeyColumnIndex = columnInfo.realmIdIndex;
        Hall object = null;
        while (objects.hasNext()) {
            object = (Hall) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !b1_2.Ka(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.s5().e() != null && objectProxy.s5().e().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.s5().f().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.realmGet$realmId();
            long objKey = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.realmGet$dataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.realmGet$confirmed(), false);
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, objKey, false);
            }
            String realmGet$solrarixId = object.realmGet$solrarixId();
            if (realmGet$solrarixId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.solrarixIdIndex, objKey, realmGet$solrarixId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.solrarixIdIndex, objKey, false);
            }
            String realmGet$displayName = object.realmGet$displayName();
            if (realmGet$displayName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, objKey, realmGet$displayName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.displayNameIndex, objKey, false);
            }
            String realmGet$orderKey = object.realmGet$orderKey();
            if (realmGet$orderKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, objKey, realmGet$orderKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, objKey, false);
            }
            String realmGet$shortName = object.realmGet$shortName();
            if (realmGet$shortName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shortNameIndex, objKey, realmGet$shortName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.shortNameIndex, objKey, false);
            }
            String realmGet$lowerCaseSearchString = object.realmGet$lowerCaseSearchString();
            if (realmGet$lowerCaseSearchString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, realmGet$lowerCaseSearchString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, false);
            }
        }
    }

    /**
     * Constructs a proxy for row after setting the context to realm, row and the column info from
     * realm.y0().h(Hall.class), and calls objectContext.a() once construction is done. copy() uses
     * it to wrap the row that the builder returns.
     */
    static a3_2 newProxyFromRow(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.y0().h(Hall.class), false, Collections.<String>emptyList());
        a3_2 obj = new a3_2();
        objectContext.a();
        return obj;
    }

    @SuppressWarnings("cast")
    static Hall update(Realm realm, a_2 columnInfo, Hall realmObject, Hall newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f1(Hall.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.W0(columnInfo.realmIdIndex, newObject.realmGet$realmId());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.realmGet$dataSources());
        builder.M0(columnInfo.confirmedIndex, newObject.realmGet$confirmed());
        builder.W0(columnInfo.nameIndex, newObject.realmGet$name());
        builder.W0(columnInfo.solrarixIdIndex, newObject.realmGet$solrarixId());
        builder.W0(columnInfo.displayNameIndex, newObject.realmGet$displayName());
        builder.W0(columnInfo.orderKeyIndex, newObject.realmGet$orderKey());
        builder.W0(columnInfo.shortNameIndex, newObject.realmGet$shortName());
        builder.W0(columnInfo.lowerCaseSearchStringIndex, newObject.realmGet$lowerCaseSearchString());
        builder.Z0();
        return realmObject;
    }

    @Override
    public String toString() {
        if (!b1_2.Oa(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Hall = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(realmGet$realmId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(realmGet$dataSources());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(realmGet$confirmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{solrarixId:");
        stringBuilder.append(realmGet$solrarixId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayName:");
        stringBuilder.append(realmGet$displayName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderKey:");
        stringBuilder.append(realmGet$orderKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shortName:");
        stringBuilder.append(realmGet$shortName() != null ? realmGet$shortName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lowerCaseSearchString:");
        stringBuilder.append(realmGet$lowerCaseSearchString() != null ? realmGet$lowerCaseSearchString() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> s5() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().r();
        long rowIndex = proxyState.f().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        a3_2 aHall = (a3_2)o;

        final BaseRealm realm = proxyState.e();
        final BaseRealm otherRealm = aHall.proxyState.e();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.F0() != otherRealm.F0()) return false;
        // Differing version IDs make proxies unequal even when their path, table name and object
        // key all match.
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.f().getTable().r();
        String otherTableName = aHall.proxyState.f().getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.f().getObjectKey() != aHall.proxyState.f().getObjectKey()) return false;

        return true;
    }

}
