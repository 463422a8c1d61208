/*
 * Maps CalendarEntry2 objects onto rows of the "CalendarContext" table, which has eight columns
 * whose keys CalendarContextColumnInfo resolves from the schema. A proxy instance gets its Row,
 * realm and column info in q8 from the context returned by BaseRealm.k.get(), so newProxyInstance
 * and copyOrUpdate load that context before constructing one. Its getters and setters then read
 * and write that row by column key. The static methods bring unmanaged objects in: copyOrUpdate
 * picks copy, which builds a new row with OsObjectBuilder, or update, which rewrites the row found
 * by realmId, while insert and insertOrUpdate write through native Table calls and return object
 * keys. createDetachedCopy goes the other way, and every path shares a caller-owned cache map that
 * records what each source object has already become.
 */
package io.realm;

import app.context.CalendarEntry2;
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
 * Managed proxy for the "CalendarContext" Realm model.
 */
public class u1_2 extends CalendarEntry2
    implements RealmObjectProxy {

    /**
     * Resolves and holds the column keys of the eight CalendarContext fields. Every getter, setter
     * and static copy method addresses columns through these keys rather than by field name, so a
     * new field needs a key here, an entry in createExpectedObjectSchemaInfo, and a line in each
     * copy path.
     */
    static final class CalendarContextColumnInfo extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long titleIndex;
        long locationIndex;
        long startDateIndex;
        long endDateIndex;
        long alldayIndex;

        /**
         * Looks up the "CalendarContext" object schema once and resolves each key with b(...),
         * passing the field name twice; super(8) matches the eight keys assigned below.
         */
        CalendarContextColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("CalendarContext");
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.titleIndex = b("title", "title", objectSchemaInfo);
            this.locationIndex = b("location", "location", objectSchemaInfo);
            this.startDateIndex = b("startDate", "startDate", objectSchemaInfo);
            this.endDateIndex = b("endDate", "endDate", objectSchemaInfo);
            this.alldayIndex = b("allday", "allday", objectSchemaInfo);
        }

        /**
         * Copies every key from src to dst field by field. Both arguments must be
         * CalendarContextColumnInfo instances or the casts throw ClassCastException, and a key
         * field left out here keeps its old value in dst.
         */
        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            final CalendarContextColumnInfo srcInfo = (CalendarContextColumnInfo) src;
            final CalendarContextColumnInfo dstInfo = (CalendarContextColumnInfo) dst;
            dstInfo.realmIdIndex = srcInfo.realmIdIndex;
            dstInfo.dataSourcesIndex = srcInfo.dataSourcesIndex;
            dstInfo.confirmedIndex = srcInfo.confirmedIndex;
            dstInfo.titleIndex = srcInfo.titleIndex;
            dstInfo.locationIndex = srcInfo.locationIndex;
            dstInfo.startDateIndex = srcInfo.startDateIndex;
            dstInfo.endDateIndex = srcInfo.endDateIndex;
            dstInfo.alldayIndex = srcInfo.alldayIndex;
        }
    }

    /**
     * Built once when the class is initialized and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until q8 runs; a getter, setter, hashCode or equals reached before
     * that throws NullPointerException.
     */
    private CalendarContextColumnInfo columnInfo;
    private ProxyState<CalendarEntry2> proxyState;

    u1_2() {
        proxyState.k();
    }

    /**
     * Binds the proxy to the row, realm and column info carried by the context from
     * BaseRealm.k.get(). The null check makes a second call a no-op, so the first binding is kept.
     * newProxyInstance and copyOrUpdate fill that context with g(...) just before constructing a
     * proxy.
     */
    @Override
    public void q8() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (CalendarContextColumnInfo) context.c();
        this.proxyState = new ProxyState<CalendarEntry2>(this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    /**
     * Like every getter here, calls w() on the owning realm from proxyState.e() before reading the
     * bound row by column key.
     */
    @Override
    public String realmGet$realmId() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.realmIdIndex);
    }

    /**
     * The value is never stored: when g() is true the call returns, otherwise it throws
     * RealmException even if the value equals the current key. The primary key reaches storage
     * only through OsObjectBuilder in copy and update, or createRowWithPrimaryKey in the insert
     * methods.
     */
    @Override
    public void realmSet$realmId(String value) {
        if (proxyState.g()) {
            // The primary key may only be set while the object is under construction
            return;
        }
        proxyState.e().w();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    /**
     * Narrows the stored long with a plain cast, so a value outside int range wraps; for example
     * 4294967303 (2^32 + 7) reads back as 7.
     */
    @Override
    public int realmGet$dataSources() {
        proxyState.e().w();
        return (int) proxyState.f().getLong(columnInfo.dataSourcesIndex);
    }

    /**
     * Setters share two paths. When g() is true the write goes through the Table with the row's
     * object key and a trailing true, and is skipped entirely when c() is false; otherwise w() is
     * called and the bound Row is written directly.
     */
    @Override
    public void realmSet$dataSources(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return;}
            Row row = proxyState.f();
            row.getTable().L(columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.dataSourcesIndex, value);
        }
    }

    @Override
    public boolean realmGet$confirmed() {
        proxyState.e().w();
        return proxyState.f().getBoolean(columnInfo.confirmedIndex);
    }

    @Override
    public void realmSet$confirmed(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return;}
            Row row = proxyState.f();
            row.getTable().H(columnInfo.confirmedIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.confirmedIndex, value);
        }
    }

    @Override
    public String realmGet$title() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.titleIndex);
    }

    /**
     * The column is nullable, so null is stored through M(...) or setNull rather than passed to
     * the string writers, in both paths; location, startDate, endDate and allday follow the same
     * pattern.
     */
    @Override
    public void realmSet$title(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return;}
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.titleIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.titleIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.titleIndex);
                return;
            }
            proxyState.f().setString(columnInfo.titleIndex, value);
        }
    }

    @Override
    public String realmGet$location() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.locationIndex);
    }

    @Override
    public void realmSet$location(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return;}
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.locationIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.locationIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.locationIndex);
                return;
            }
            proxyState.f().setString(columnInfo.locationIndex, value);
        }
    }

    @Override
    public String realmGet$startDate() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.startDateIndex);
    }

    @Override
    public void realmSet$startDate(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return;}
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.startDateIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.startDateIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.startDateIndex);
                return;
            }
            proxyState.f().setString(columnInfo.startDateIndex, value);
        }
    }

    @Override
    public String realmGet$endDate() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.endDateIndex);
    }

    @Override
    public void realmSet$endDate(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return;}
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.endDateIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.endDateIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.endDateIndex);
                return;
            }
            proxyState.f().setString(columnInfo.endDateIndex, value);
        }
    }

    /**
     * Although the name suggests a flag, allday is a nullable STRING column in the schema below,
     * unlike the BOOLEAN confirmed column, so callers get text or null.
     */
    @Override
    public String realmGet$allday() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.alldayIndex);
    }

    @Override
    public void realmSet$allday(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return;}
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.alldayIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.alldayIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.alldayIndex);
                return;
            }
            proxyState.f().setString(columnInfo.alldayIndex, value);
        }
    }

    /**
     * Declares the expected schema of "CalendarContext": eight properties in the same order as the
     * keys in CalendarContextColumnInfo. Only realmId has the first flag set, and the last flag is
     * false exactly for the five string columns whose setters accept null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2(
            "",
            "CalendarContext",
            false,
            8,
            0);
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "title", RealmFieldType.STRING, false, false, false);
        builder.c("", "location", RealmFieldType.STRING, false, false, false);
        builder.c("", "startDate", RealmFieldType.STRING, false, false, false);
        builder.c("", "endDate", RealmFieldType.STRING, false, false, false);
        builder.c("", "allday", RealmFieldType.STRING, false, false, false);
        // Runs only from the static field initializer, so the schema is built once per class load.
        return builder.e();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new CalendarContextColumnInfo on each call by resolving the eight keys against the
     * given schemaInfo.
     */
    public static CalendarContextColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CalendarContextColumnInfo(schemaInfo);
    }

    /**
     * Returns the managed counterpart of object. A proxy already bound to a realm (Ka false, realm
     * non-null) is rejected when its realm's b differs from this realm's, and returned as is when
     * the paths match. Otherwise the cache is consulted; then, with update true, realmId is looked
     * up: a hit leads to update on a fresh proxy for that row, while a miss or update false leads
     * to copy.
     */
    public static CalendarEntry2 copyOrUpdate(Realm realm, CalendarContextColumnInfo columnInfo, CalendarEntry2 object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null) {
                final BaseRealm otherRealm = proxy.s5().e();
                // A differing b throws IllegalArgumentException before the path check, so such an
                // object is neither returned nor copied.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object already lives in this Realm, so it is returned
                // without touching the cache or writing anything.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cache maps source objects to proxies already produced in this operation, so an
        // object reached twice resolves to one managed proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CalendarEntry2) cachedRealmObject;
        }

        u1_2 realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.f1(CalendarEntry2.class);
            // A result of -1 is treated as no match and sends the object to copy, which creates a
            // new row.
            long objKey = table.h(columnInfo.realmIdIndex, object.realmGet$realmId());
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                // The proxy must be constructed while the context holds this realm, row and column
                // info, since q8 reads them; a() in finally runs even if construction throws.
                // Putting the proxy in the cache before update lets later references to the same
                // object resolve to it.
                try {
                    objectContext.g(realm, table.u(objKey), columnInfo, false, Collections.emptyList());
                    realmObject = new u1_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        // Example: update true with a stored realmId rewrites that row through update and returns
        // the proxy made above; update true with an unknown realmId, or update false, goes to copy
        // and creates a row.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates one row from all eight getters of newObject through OsObjectBuilder, primary key
     * included, and wraps the Row returned by Y0() in a new proxy. The cache check at the top and
     * the cache put at the end keep one source object from producing two rows within one
     * operation.
     */
    public static CalendarEntry2 copy(Realm realm, CalendarContextColumnInfo columnInfo, CalendarEntry2 newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CalendarEntry2) cachedRealmObject;
        }

        Table table = realm.f1(CalendarEntry2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.W0(columnInfo.realmIdIndex, newObject.realmGet$realmId());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.realmGet$dataSources());
        builder.M0(columnInfo.confirmedIndex, newObject.realmGet$confirmed());
        builder.W0(columnInfo.titleIndex, newObject.realmGet$title());
        builder.W0(columnInfo.locationIndex, newObject.realmGet$location());
        builder.W0(columnInfo.startDateIndex, newObject.realmGet$startDate());
        builder.W0(columnInfo.endDateIndex, newObject.realmGet$endDate());
        builder.W0(columnInfo.alldayIndex, newObject.realmGet$allday());

        u1_2 managedCopy = newProxyInstance(realm, builder.Y0());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Writes object straight into the table through native calls and returns its object key
     * without building a proxy. A proxy already in a realm with this path just returns its own
     * key. A null realmId skips the lookup and creates a row with a null key; on a match,
     * primaryKeyValue is passed to Table.P before the found row is written.
     */
    public static long insert(Realm realm, CalendarEntry2 object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(CalendarEntry2.class);
        long tableNativePtr = table.getNativePtr();
        // Column keys come from the realm's y0().h(...) lookup for CalendarEntry2, not from a
        // caller-supplied CalendarContextColumnInfo as in copy.
        CalendarContextColumnInfo columnInfo = (CalendarContextColumnInfo) realm.y0().h(CalendarEntry2.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        String primaryKeyValue = object.realmGet$realmId();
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
        // Records source object to object key; the batch insert checks this map to skip objects
        // already written.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.realmGet$dataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.realmGet$confirmed(), false);
        // Null strings are skipped rather than written, so a reused row keeps its previous title
        // and a new row keeps what createRowWithPrimaryKey gave the column; the four strings below
        // behave the same.
        String titleValue = object.realmGet$title();
        if (titleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, objKey, titleValue, false);
        }
        String locationValue = object.realmGet$location();
        if (locationValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, objKey, locationValue, false);
        }
        String startDateValue = object.realmGet$startDate();
        if (startDateValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startDateIndex, objKey, startDateValue, false);
        }
        String endDateValue = object.realmGet$endDate();
        if (endDateValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.endDateIndex, objKey, endDateValue, false);
        }
        String alldayValue = object.realmGet$allday();
        if (alldayValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.alldayIndex, objKey, alldayValue, false);
        }
        return objKey;
    }

    /**
     * Same per-object steps as the single insert, with the table, native pointer and column info
     * looked up once for the whole iterator. Objects already in cache are skipped, and proxies in
     * a realm with this path only have their key recorded. Each element is cast to CalendarEntry2,
     * so another model type throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(CalendarEntry2.class);
        long tableNativePtr = table.getNativePtr();
        CalendarContextColumnInfo columnInfo = (CalendarContextColumnInfo) realm.y0().h(CalendarEntry2.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            CalendarEntry2 object = (CalendarEntry2) objects.next();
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
            String primaryKeyValue = object.realmGet$realmId();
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
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.realmGet$dataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.realmGet$confirmed(), false);
            String titleValue = object.realmGet$title();
            if (titleValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, objKey, titleValue, false);
            }
            String locationValue = object.realmGet$location();
            if (locationValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, objKey, locationValue, false);
            }
            String startDateValue = object.realmGet$startDate();
            if (startDateValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.startDateIndex, objKey, startDateValue, false);
            }
            String endDateValue = object.realmGet$endDate();
            if (endDateValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.endDateIndex, objKey, endDateValue, false);
            }
            String alldayValue = object.realmGet$allday();
            if (alldayValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.alldayIndex, objKey, alldayValue, false);
            }
        }
    }

    /**
     * Unlike insert, a row found by realmId is reused without calling Table.P, and every nullable
     * string is written, with nativeSetNull for null, so the row ends up matching object field for
     * field. Example: a null title over a stored "x" leaves the column null here, whereas insert
     * leaves "x".
     */
    public static long insertOrUpdate(Realm realm, CalendarEntry2 object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(CalendarEntry2.class);
        long tableNativePtr = table.getNativePtr();
        CalendarContextColumnInfo columnInfo = (CalendarContextColumnInfo) realm.y0().h(CalendarEntry2.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        String primaryKeyValue = object.realmGet$realmId();
        long foundKey;
        if (primaryKeyValue != null) {
            foundKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        } else {
            foundKey = -1L;
        }
        // Only a miss creates a row; a null realmId never searches and so creates one on every
        // call.
        long objKey = foundKey == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue) : foundKey;
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.realmGet$dataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.realmGet$confirmed(), false);
        String titleValue = object.realmGet$title();
        if (titleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, objKey, titleValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, objKey, false);
        }
        String locationValue = object.realmGet$location();
        if (locationValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, objKey, locationValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationIndex, objKey, false);
        }
        String startDateValue = object.realmGet$startDate();
        if (startDateValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startDateIndex, objKey, startDateValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, objKey, false);
        }
        String endDateValue = object.realmGet$endDate();
        if (endDateValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.endDateIndex, objKey, endDateValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, objKey, false);
        }
        String alldayValue = object.realmGet$allday();
        if (alldayValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.alldayIndex, objKey, alldayValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.alldayIndex, objKey, false);
        }
        return objKey;
    }

    /**
     * The iterator form of insertOrUpdate: lookups hoisted out of the loop, cached objects
     * skipped, proxies in a realm with this path recorded by key, and every column, nulls
     * included, rewritten for the rest.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(CalendarEntry2.class);
        long tableNativePtr = table.getNativePtr();
        CalendarContextColumnInfo columnInfo = (CalendarContextColumnInfo) realm.y0().h(CalendarEntry2.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            CalendarEntry2 object = (CalendarEntry2) objects.next();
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
            String primaryKeyValue = object.realmGet$realmId();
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
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.realmGet$dataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.realmGet$confirmed(), false);
            String titleValue = object.realmGet$title();
            if (titleValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, objKey, titleValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, objKey, false);
            }
            String locationValue = object.realmGet$location();
            if (locationValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, objKey, locationValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.locationIndex, objKey, false);
            }
            String startDateValue = object.realmGet$startDate();
            if (startDateValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.startDateIndex, objKey, startDateValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, objKey, false);
            }
            String endDateValue = object.realmGet$endDate();
            if (endDateValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.endDateIndex, objKey, endDateValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, objKey, false);
            }
            String alldayValue = object.realmGet$allday();
            if (alldayValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.alldayIndex, objKey, alldayValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.alldayIndex, objKey, false);
            }
        }
    }

    /**
     * Builds an unmanaged CalendarEntry2 holding the current values of a managed one, returning
     * null when realmObject is null or currentDepth exceeds maxDepth. The cache keeps one copy per
     * source: with a cached entry whose a is 2, a call at depth 2 or 3 returns it unchanged, while
     * a call at depth 1 refills its fields and stores 1 in a.
     */
    public static CalendarEntry2 createDetachedCopy(CalendarEntry2 realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
            CalendarEntry2 unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new CalendarEntry2();
                cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
            } else {
                // Reuse cached object unless it was reached at a greater depth
                if (currentDepth >= cachedObject.a) {
                    return (CalendarEntry2) cachedObject.b;
                }
                unmanagedObject = (CalendarEntry2) cachedObject.b;
                cachedObject.a = currentDepth;
            }
            Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).s5().e();
            // unmanagedObject is a plain CalendarEntry2, so these calls reach its own setters
            // rather than the proxy setters above, whose realmId setter never stores a value.
            unmanagedObject.realmSet$realmId(realmObject.realmGet$realmId());
            unmanagedObject.realmSet$dataSources(realmObject.realmGet$dataSources());
            unmanagedObject.realmSet$confirmed(realmObject.realmGet$confirmed());
            unmanagedObject.realmSet$title(realmObject.realmGet$title());
            unmanagedObject.realmSet$location(realmObject.realmGet$location());
            unmanagedObject.realmSet$startDate(realmObject.realmGet$startDate());
            unmanagedObject.realmSet$endDate(realmObject.realmGet$endDate());
            unmanagedObject.realmSet$allday(realmObject.realmGet$allday());
            return unmanagedObject;
        }
        return null;
    }

    /**
     * Wraps an existing row: the context from BaseRealm.k.get() is loaded with the realm, the row
     * and this class's column info from y0().h(...), the proxy is constructed so q8 can read them,
     * and a() is called afterward.
     */
    static u1_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.y0().h(CalendarEntry2.class), false, Collections.emptyList());
        u1_2 obj = new u1_2();
        objectContext.a();
        return obj;
    }

    /**
     * Puts all eight values of newObject into an OsObjectBuilder and applies them with Z0(), then
     * returns the realmObject passed in. copyOrUpdate created that proxy for the row found by
     * realmId, so no new proxy is made here.
     */
    static CalendarEntry2 update(Realm realm, CalendarContextColumnInfo columnInfo, CalendarEntry2 realmObject, CalendarEntry2 newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f1(CalendarEntry2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.W0(columnInfo.realmIdIndex, newObject.realmGet$realmId());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.realmGet$dataSources());
        builder.M0(columnInfo.confirmedIndex, newObject.realmGet$confirmed());
        builder.W0(columnInfo.titleIndex, newObject.realmGet$title());
        builder.W0(columnInfo.locationIndex, newObject.realmGet$location());
        builder.W0(columnInfo.startDateIndex, newObject.realmGet$startDate());
        builder.W0(columnInfo.endDateIndex, newObject.realmGet$endDate());
        builder.W0(columnInfo.alldayIndex, newObject.realmGet$allday());
        builder.Z0();
        return realmObject;
    }

    /**
     * Yields "Invalid object" when Oa(this) is false; otherwise text such as CalendarContext =
     * proxy[{realmId:a1},{dataSources:3},{confirmed:true},{title:null},...], with null strings
     * printed as "null". Each nullable getter runs twice, once for the check and once for the
     * value.
     */
    @Override
    public String toString() {
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CalendarContext = proxy[");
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
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        stringBuilder.append(realmGet$location() != null ? realmGet$location() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startDate:");
        stringBuilder.append(realmGet$startDate() != null ? realmGet$startDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endDate:");
        stringBuilder.append(realmGet$endDate() != null ? realmGet$endDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allday:");
        stringBuilder.append(realmGet$allday() != null ? realmGet$allday() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes proxyState; copyOrUpdate, the insert methods and createDetachedCopy reach another
     * proxy's realm and row through it.
     */
    @Override
    public ProxyState<?> s5() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and object key with the 17/31 scheme, folding the long key
     * into an int by XOR of its halves: key 5 adds 5, while key 4294967297 (2^32 + 1) folds to 0.
     * It uses a subset of what equals compares, so equal proxies hash alike.
     */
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

    /**
     * Two proxies are equal only when they are the same class and share realm path, F0() result,
     * the version ID of their realm's e, table name and object key. Field values are not compared,
     * so two rows with identical contents stay unequal; paths and table names are compared
     * null-safely.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        u1_2 aCalendarContext = (u1_2)o;

        BaseRealm realm = proxyState.e();
        BaseRealm otherRealm = aCalendarContext.proxyState.e();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.F0() != otherRealm.F0()) return false;
        // Because of this check, the same row seen from realms at different versions compares
        // unequal while still producing the same hashCode.
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.f().getTable().r();
        String otherTableName = aCalendarContext.proxyState.f().getTable().r();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.f().getObjectKey() != aCalendarContext.proxyState.f().getObjectKey()) return false;

        return true;
    }
}
