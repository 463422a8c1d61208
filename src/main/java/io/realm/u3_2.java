/*
 * Proxy class that exposes each stored LocalNotification record as a LocalNotification object and
 * moves its ten column values between Java objects and a Realm table. Each instance keeps two
 * pieces of state: proxyState, which holds the row, and columnInfo, which holds the column keys.
 * q8 builds both from the context object in BaseRealm.k, so that context must be filled before the
 * proxy is set up. newProxyInstance and copyOrUpdate fill it, construct the proxy and then call
 * a() on it. The static helpers follow four routes. copyOrUpdate, copy and update go through
 * OsObjectBuilder. insert and insertOrUpdate write straight to the native table.
 * createDetachedCopy goes the other way and fills a plain LocalNotification from a proxy.
 */
package io.realm;

import app.notify.LocalNotification;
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
 * Accessors read and write row columns by the keys in columnInfo and never touch Java fields.
 * Several accessors are named differently from the column they use: getPriority/setPriority use
 * dataSources, isDismissed/setDismissed use confirmed, getOrganizationId/setTitle use
 * organizationId, getExhibitorId uses entityType, getDescription uses entityId, getTriggerTime
 * uses notificationTimestamp, isScheduled uses isRead and isEnabled uses pending.
 */
public class u3_2 extends LocalNotification
        implements RealmObjectProxy {

    @Override
    public void q8() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (LocalNotificationColumnInfo) context.c();
        this.proxyState = new ProxyState<LocalNotification>(this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    @Override
    public ProxyState<?> s5() {
        return proxyState;
    }

    /**
     * Holds the table column key for each of the ten persisted properties. Every accessor and
     * helper in the proxy looks up its column through these fields.
     */
    static final class LocalNotificationColumnInfo extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long organizationIdIndex;
        long entityTypeIndex;
        long entityIdIndex;
        long notificationTextIndex;
        long notificationTimestampIndex;
        long isReadIndex;
        long pendingIndex;

        /**
         * Each index field is filled from the object schema named "LocalNotification", with one
         * lookup per column name. The columns are listed in the same order as
         * createExpectedObjectSchemaInfo declares them.
         */
        LocalNotificationColumnInfo(OsSchemaInfo schemaInfo) {
            // The 10 passed here matches the ten columns resolved below and the property count
            // given to the schema builder.
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("LocalNotification");
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.organizationIdIndex = b("organizationId", "organizationId", objectSchemaInfo);
            this.entityTypeIndex = b("entityType", "entityType", objectSchemaInfo);
            this.entityIdIndex = b("entityId", "entityId", objectSchemaInfo);
            this.notificationTextIndex = b("notificationText", "notificationText", objectSchemaInfo);
            this.notificationTimestampIndex = b("notificationTimestamp", "notificationTimestamp", objectSchemaInfo);
            this.isReadIndex = b("isRead", "isRead", objectSchemaInfo);
            this.pendingIndex = b("pending", "pending", objectSchemaInfo);
        }

        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            final LocalNotificationColumnInfo src_ = (LocalNotificationColumnInfo) src;
            final LocalNotificationColumnInfo dst_ = (LocalNotificationColumnInfo) dst;
            dst_.realmIdIndex = src_.realmIdIndex;
            dst_.dataSourcesIndex = src_.dataSourcesIndex;
            dst_.confirmedIndex = src_.confirmedIndex;
            dst_.organizationIdIndex = src_.organizationIdIndex;
            dst_.entityTypeIndex = src_.entityTypeIndex;
            dst_.entityIdIndex = src_.entityIdIndex;
            dst_.notificationTextIndex = src_.notificationTextIndex;
            dst_.notificationTimestampIndex = src_.notificationTimestampIndex;
            dst_.isReadIndex = src_.isReadIndex;
            dst_.pendingIndex = src_.pendingIndex;
        }
    }

    /**
     * Stays null until q8 runs, and every accessor then dereferences it.
     */
    private LocalNotificationColumnInfo columnInfo;
    private ProxyState<LocalNotification> proxyState;
    /**
     * Built once when the class loads, so every call to getExpectedObjectSchemaInfo returns this
     * same object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    u3_2() {
        // Both places in this class that construct a proxy, copyOrUpdate and newProxyInstance, do
        // so between filling the object context and calling a() on it.
        proxyState.k();
    }

    @Override
    @SuppressWarnings("cast")
    public String getRealmId() {
            // Every getter calls w() on proxyState's realm before it reads the row. The value then
            // comes straight from the column, so it reflects the stored row and not any Java
            // field.
            proxyState.e().w();
            return (java.lang.String) proxyState.f().getString(columnInfo.realmIdIndex);
        }

        @Override
        public void setRealmId(String value) {
            // The primary key is ignored while the object is being built and cannot be changed afterwards.
            if (!proxyState.g()) {
                proxyState.e().w();
                throw new io.realm.exceptions.RealmException("Primary key field 'realmId' cannot be changed after object was created.");
            }
        }

    @Override
    @SuppressWarnings("cast")
    public int getPriority() {
            proxyState.e().w();
            // The stored long is narrowed to int, which drops the high 32 bits. A stored
            // 4294967297 (2^32 + 1) is returned as 1.
            return (int) proxyState.f().getLong(columnInfo.dataSourcesIndex);
        }

        @Override
        public void setPriority(int value) {
            // Every setter has two branches. When proxyState.g() is true, the setter returns
            // without writing unless proxyState.c() is also true, and otherwise writes through the
            // table using the row's object key with a final true argument. When g() is false, it
            // calls w() and then writes through the row itself.
            if (proxyState.g()) {
                if (!proxyState.c()) {
                    return;
                }
                
                // The int is widened to long, so for example -5 is stored as -5L without change.
                proxyState.f().getTable().L(columnInfo.dataSourcesIndex, proxyState.f().getObjectKey(), (long) value, true);
            } else {
                proxyState.e().w();
                proxyState.f().setLong(columnInfo.dataSourcesIndex, (long) value);
            }
        }

    @Override
    @SuppressWarnings("cast")
    public boolean isDismissed() {
            proxyState.e().w();
            return (boolean) proxyState.f().getBoolean(columnInfo.confirmedIndex);
        }

        @Override
        public void setDismissed(boolean value) {
            if (proxyState.g()) {
                if (!proxyState.c()) {
                    return;
                }
                
                proxyState.f().getTable().H(columnInfo.confirmedIndex, proxyState.f().getObjectKey(), value, true);
            } else {
                proxyState.e().w();
                proxyState.f().setBoolean(columnInfo.confirmedIndex, value);
            }
        }

    @Override
    @SuppressWarnings("cast")
    public String getOrganizationId() {
            proxyState.e().w();
            return (java.lang.String) proxyState.f().getString(columnInfo.organizationIdIndex);
        }

        /**
         * Writes the organizationId column, the same column getOrganizationId reads. A null value
         * goes through M() or setNull, and only a non-null value reaches N() or setString. Each
         * branch returns right after writing the null, so the string write never sees a null.
         */
        @Override
        public void setTitle(String value) {
            if (proxyState.g()) {
                if (!proxyState.c()) {
                    return;
                }

                if (value == null) {
                    final Row row = proxyState.f();
                    row.getTable().M(columnInfo.organizationIdIndex, row.getObjectKey(), true);
                    return;
                }

                final Row row = proxyState.f();
                row.getTable().N(columnInfo.organizationIdIndex, row.getObjectKey(),  value, true);
            } else {
                proxyState.e().w();
                if (value == null) {
                    proxyState.f().setNull(columnInfo.organizationIdIndex);
                    return;
                }
                proxyState.f().setString(columnInfo.organizationIdIndex, value);
            }
        }

    @Override
    @SuppressWarnings("cast")
    public String getExhibitorId() {
            proxyState.e().w();
            // Reads the entityType column.
            return (java.lang.String) proxyState.f().getString(columnInfo.entityTypeIndex);
        }

        @Override
        public void setExhibitorId(String value) {
            if (proxyState.g()) {
                if (!proxyState.c()) {
                    return;
                }

                if (value == null) {
                    final Row row = proxyState.f();
                    row.getTable().M(columnInfo.entityTypeIndex, row.getObjectKey(), true);
                    return;
                }

                final Row row = proxyState.f();
                row.getTable().N(columnInfo.entityTypeIndex, row.getObjectKey(),  value, true);
            } else {
                proxyState.e().w();
                if (value == null) {
                    proxyState.f().setNull(columnInfo.entityTypeIndex);
                    return;
                }
                proxyState.f().setString(columnInfo.entityTypeIndex, value);
            }
        }

    @Override
    @SuppressWarnings("cast")
    public String getDescription() {
            proxyState.e().w();
            // Reads the entityId column.
            return (java.lang.String) proxyState.f().getString(columnInfo.entityIdIndex);
        }

        @Override
        public void setDescription(String value) {
            if (proxyState.g()) {
                if (!proxyState.c()) {
                    return;
                }

                if (value == null) {
                    final Row row = proxyState.f();
                    row.getTable().M(columnInfo.entityIdIndex, row.getObjectKey(), true);
                    return;
                }

                final Row row = proxyState.f();
                row.getTable().N(columnInfo.entityIdIndex, row.getObjectKey(),  value, true);
            } else {
                proxyState.e().w();
                if (value == null) {
                    proxyState.f().setNull(columnInfo.entityIdIndex);
                    return;
                }
                proxyState.f().setString(columnInfo.entityIdIndex, value);
            }
        }

    @Override
    @SuppressWarnings("cast")
    public String getNotificationText() {
            proxyState.e().w();
            // notificationText is read from and written to the column of the same name. It is the
            // only string field whose accessor name matches its column.
            return (java.lang.String) proxyState.f().getString(columnInfo.notificationTextIndex);
        }

        @Override
        public void setNotificationText(String value) {
            if (proxyState.g()) {
                if (!proxyState.c()) {
                    return;
                }

                if (value == null) {
                    final Row row = proxyState.f();
                    row.getTable().M(columnInfo.notificationTextIndex, row.getObjectKey(), true);
                    return;
                }

                final Row row = proxyState.f();
                row.getTable().N(columnInfo.notificationTextIndex, row.getObjectKey(),  value, true);
            } else {
                proxyState.e().w();
                if (value == null) {
                    proxyState.f().setNull(columnInfo.notificationTextIndex);
                    return;
                }
                proxyState.f().setString(columnInfo.notificationTextIndex, value);
            }
        }

    @Override
    @SuppressWarnings("cast")
    public long getTriggerTime() {
            proxyState.e().w();
            // Returns the full 64-bit notificationTimestamp value with no narrowing, unlike
            // getPriority.
            return (long) proxyState.f().getLong(columnInfo.notificationTimestampIndex);
        }

        @Override
        public void setTriggerTime(long value) {
            if (proxyState.g()) {
                if (!proxyState.c()) {
                    return;
                }
                
                // The value is stored unchanged in the notificationTimestamp column.
                proxyState.f().getTable().L(columnInfo.notificationTimestampIndex, proxyState.f().getObjectKey(), (long) value, true);
            } else {
                proxyState.e().w();
                proxyState.f().setLong(columnInfo.notificationTimestampIndex, (long) value);
            }
        }

    @Override
    @SuppressWarnings("cast")
    public boolean isScheduled() {
            proxyState.e().w();
            // Reads the isRead column.
            return (boolean) proxyState.f().getBoolean(columnInfo.isReadIndex);
        }

        @Override
        public void setScheduled(boolean value) {
            if (proxyState.g()) {
                if (!proxyState.c()) {
                    return;
                }
                
                // Writes the isRead column.
                proxyState.f().getTable().H(columnInfo.isReadIndex, proxyState.f().getObjectKey(), value, true);
            } else {
                proxyState.e().w();
                proxyState.f().setBoolean(columnInfo.isReadIndex, value);
            }
        }

    @Override
    @SuppressWarnings("cast")
    public boolean isEnabled() {
            proxyState.e().w();
            // Reads the pending column.
            return (boolean) proxyState.f().getBoolean(columnInfo.pendingIndex);
        }

        @Override
        public void setEnabled(boolean value) {
            if (proxyState.g()) {
                if (!proxyState.c()) {
                    return;
                }
                
                // Writes the pending column.
                proxyState.f().getTable().H(columnInfo.pendingIndex, proxyState.f().getObjectKey(), value, true);
            } else {
                proxyState.e().w();
                proxyState.f().setBoolean(columnInfo.pendingIndex, value);
            }
        }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the ten properties in the same order LocalNotificationColumnInfo resolves them.
        // realmId is the only entry whose first boolean flag is true, and it is the column every
        // lookup in copyOrUpdate, insert and insertOrUpdate uses as the primary key.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "LocalNotification", false, 10, 0);
        builder.c("", "realmId", RealmFieldType.STRING,true, false,true);
        builder.c("", "dataSources", RealmFieldType.INTEGER,false, false,true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN,false, false,true);
        builder.c("", "organizationId", RealmFieldType.STRING,false, false,false);
        builder.c("", "entityType", RealmFieldType.STRING,false, false,false);
        builder.c("", "entityId", RealmFieldType.STRING,false, false,false);
        builder.c("", "notificationText", RealmFieldType.STRING,false, false,false);
        builder.c("", "notificationTimestamp", RealmFieldType.INTEGER,false, false,true);
        builder.c("", "isRead", RealmFieldType.BOOLEAN,false, false,true);
        builder.c("", "pending", RealmFieldType.BOOLEAN,false, false,true);
        return builder.e();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the shared instance built at class load, with no new schema built per call.
        return expectedObjectSchemaInfo;
    }

    public static LocalNotificationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Builds a fresh column info on every call and resolves all ten keys from the given
        // schema.
        return new LocalNotificationColumnInfo(schemaInfo);
    }

    public static LocalNotification copyOrUpdate(Realm realm, LocalNotificationColumnInfo columnInfo, LocalNotification object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This shortcut applies only to a proxy for which Ka returns false. Its realm must share
        // the b value of the target Realm, or the call fails. If that realm also has the same
        // path, the object is returned unchanged and nothing is copied.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null) {
                BaseRealm otherRealm = proxy.s5().e();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The context is fetched before the cache check, but it is used only when an existing row
        // is found for the primary key.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // Returning the cached proxy means a source object met twice in one operation maps to a
        // single managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LocalNotification) cachedRealmObject;
        }
        u3_2 realmObjectCopy = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.f1(LocalNotification.class);
            long objKey = table.h(columnInfo.realmIdIndex, object.getRealmId());
            // A key of -1L leaves canUpdate false, so the object goes down the copy path even
            // though update was requested.
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled with the found row so the new proxy binds to it. The
                    // finally block calls a() even if construction throws, as newProxyInstance
                    // also does after constructing.
                    objectContext.g(realm, table.u(objKey), columnInfo, false, Collections.emptyList());
                    realmObjectCopy = new u3_2();
                    // The proxy is cached before update runs, so any later lookup of the same
                    // source object during this operation gets this proxy back.
                    cache.put(object, realmObjectCopy);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }
        // There are three cases. With update true and an existing row for realmId "n1", the
        // existing row is updated and its proxy returned. With update true and no such row, copy
        // creates a new row. With update false, the code skips the lookup and always calls copy.
        return canUpdate ? update(realm, columnInfo, realmObjectCopy, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static LocalNotification copy(Realm realm, LocalNotificationColumnInfo columnInfo, LocalNotification newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cache hit returns the managed object made earlier from the same source and skips
        // creating a row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LocalNotification) cachedRealmObject;
        }
        Table table = realm.f1(LocalNotification.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // All ten values are read through the source object's getters in column order. String
        // values can be null and go to the builder unchanged.
        builder.W0(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getPriority());
        builder.M0(columnInfo.confirmedIndex, newObject.isDismissed());
        builder.W0(columnInfo.organizationIdIndex, newObject.getOrganizationId());
        builder.W0(columnInfo.entityTypeIndex, newObject.getExhibitorId());
        builder.W0(columnInfo.entityIdIndex, newObject.getDescription());
        builder.W0(columnInfo.notificationTextIndex, newObject.getNotificationText());
        builder.R0(columnInfo.notificationTimestampIndex, newObject.getTriggerTime());
        builder.M0(columnInfo.isReadIndex, newObject.isScheduled());
        builder.M0(columnInfo.pendingIndex, newObject.isEnabled());
        // The Row produced by the builder is wrapped in a new proxy through newProxyInstance,
        // which fills and then calls a() on the object context.
        u3_2 managedCopy = newProxyInstance(realm, builder.Y0());
        // The source-to-copy mapping is recorded so that nested or repeated references reuse this
        // managed copy.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    public static long insert(Realm realm, LocalNotification object, Map<RealmModel, Long> cache) {
        // A proxy for which Ka returns false and whose realm has the same path as the target is
        // not written again. The method returns its existing object key.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(LocalNotification.class);
        // The native table pointer is read once here and reused by every native setter below.
        long tableNativePtr = table.getNativePtr();
        LocalNotificationColumnInfo columnInfo = (LocalNotificationColumnInfo) realm.y0().h(LocalNotification.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        long objKey;
        // A null primary key skips the search. objKey stays -1L, so a row is created with a null
        // realmId.
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        } else {
            objKey = -1L;
        }
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // An object with this primary key already exists.
            Table.P(primaryKeyValue);
        }
        // The cache entry is recorded before any field is written, and the key is also the return
        // value.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getPriority(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isDismissed(), false);
        // A null string column is skipped here, so a new row keeps whatever that column starts
        // with. insertOrUpdate writes an explicit null instead.
        String organizationId = object.getOrganizationId();
        if (organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdIndex, objKey, organizationId, false);
        }
        String entityType = object.getExhibitorId();
        if (entityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityTypeIndex, objKey, entityType, false);
        }
        String entityId = object.getDescription();
        if (entityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityIdIndex, objKey, entityId, false);
        }
        String notificationText = object.getNotificationText();
        if (notificationText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notificationTextIndex, objKey, notificationText, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.notificationTimestampIndex, objKey, object.getTriggerTime(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, objKey, object.isScheduled(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.pendingIndex, objKey, object.isEnabled(), false);
        return objKey;
    }

    /**
     * The table, native pointer and column info are resolved once for the whole batch. Row keys
     * are not returned; they go into cache, one entry per object processed.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(LocalNotification.class);
        long tableNativePtr = table.getNativePtr();
        LocalNotificationColumnInfo columnInfo = (LocalNotificationColumnInfo) realm.y0().h(LocalNotification.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            LocalNotification object = (LocalNotification) objects.next();
            // An object already in the cache is skipped, so a duplicate in the iterator, or an
            // object handled by an earlier call sharing this cache, is written only once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                    // A proxy already stored in this Realm's path is only recorded under its
                    // existing key and gets no new row.
                    cache.put(object, proxy.s5().f().getObjectKey());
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
            // The per-object steps mirror the single-object insert: search by realmId, create a
            // row when the key is -1L or realmId is null, otherwise call Table.P.
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // An object with this primary key already exists.
                Table.P(primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getPriority(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isDismissed(), false);
            // As in the single-object insert, null strings are left unwritten.
            String organizationId = object.getOrganizationId();
            if (organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdIndex, objKey, organizationId, false);
            }
            String entityType = object.getExhibitorId();
            if (entityType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.entityTypeIndex, objKey, entityType, false);
            }
            String entityId = object.getDescription();
            if (entityId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.entityIdIndex, objKey, entityId, false);
            }
            String notificationText = object.getNotificationText();
            if (notificationText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.notificationTextIndex, objKey, notificationText, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.notificationTimestampIndex, objKey, object.getTriggerTime(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, objKey, object.isScheduled(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.pendingIndex, objKey, object.isEnabled(), false);
        }
    }

    public static long insertOrUpdate(Realm realm, LocalNotification object, Map<RealmModel, Long> cache) {
        // Unlike insert, a row found for the primary key is reused with no Table.P call, and every
        // column is overwritten.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(LocalNotification.class);
        long tableNativePtr = table.getNativePtr();
        LocalNotificationColumnInfo columnInfo = (LocalNotificationColumnInfo) realm.y0().h(LocalNotification.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        long foundKey;
        if (primaryKeyValue != null) {
            foundKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        } else {
            foundKey = -1L;
        }
        // The found key is reused, and only -1L, whether from a failed search or a null realmId,
        // creates a new row.
        long objKey = foundKey == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue) : foundKey;
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getPriority(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isDismissed(), false);
        // Null strings are written as explicit nulls here. If the existing row has organizationId
        // "A" and the object has null, the column ends up null.
        String organizationId = object.getOrganizationId();
        if (organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdIndex, objKey, organizationId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdIndex, objKey, false);
        }
        String entityType = object.getExhibitorId();
        if (entityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityTypeIndex, objKey, entityType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.entityTypeIndex, objKey, false);
        }
        String entityId = object.getDescription();
        if (entityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityIdIndex, objKey, entityId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.entityIdIndex, objKey, false);
        }
        String notificationText = object.getNotificationText();
        if (notificationText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notificationTextIndex, objKey, notificationText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notificationTextIndex, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.notificationTimestampIndex, objKey, object.getTriggerTime(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, objKey, object.isScheduled(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.pendingIndex, objKey, object.isEnabled(), false);
        return objKey;
    }

    /**
     * This batch version behaves like insertOrUpdate for each object. It also skips objects
     * already in the cache and only records the keys of same-path proxies.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(LocalNotification.class);
        long tableNativePtr = table.getNativePtr();
        LocalNotificationColumnInfo columnInfo = (LocalNotificationColumnInfo) realm.y0().h(LocalNotification.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            LocalNotification object = (LocalNotification) objects.next();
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
            String primaryKeyValue = object.getRealmId();
            long objKey;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            } else {
                objKey = -1L;
            }
            // When a row is found, nothing else happens before the overwrite below, so an existing
            // row is simply refreshed.
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getPriority(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isDismissed(), false);
            // Each nullable string is either set or cleared, so no earlier value survives the
            // update.
            String organizationId = object.getOrganizationId();
            if (organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdIndex, objKey, organizationId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdIndex, objKey, false);
            }
            String entityType = object.getExhibitorId();
            if (entityType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.entityTypeIndex, objKey, entityType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.entityTypeIndex, objKey, false);
            }
            String entityId = object.getDescription();
            if (entityId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.entityIdIndex, objKey, entityId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.entityIdIndex, objKey, false);
            }
            String notificationText = object.getNotificationText();
            if (notificationText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.notificationTextIndex, objKey, notificationText, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.notificationTextIndex, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.notificationTimestampIndex, objKey, object.getTriggerTime(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, objKey, object.isScheduled(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.pendingIndex, objKey, object.isEnabled(), false);
        }
    }

    static u3_2 newProxyInstance(BaseRealm realm, Row row) {
        // The context is filled with the realm, the row, the column info registered for
        // LocalNotification, false and an empty list. Construction then reads it, and a() is
        // called once the proxy exists.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.y0().h(LocalNotification.class), false, Collections.emptyList());
        u3_2 obj = new u3_2();
        objectContext.a();
        return obj;
    }

    public static LocalNotification createDetachedCopy(LocalNotification realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        LocalNotification unmanagedObject;
        // Copying stops past maxDepth. For example, with maxDepth 0, a call at depth 1 returns
        // null, and so does a null input.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // A first visit creates a new unmanaged object and stores it with currentDepth in a
        // CacheData entry, so later visits find the same instance.
        if (cachedObject == null) {
            unmanagedObject = new LocalNotification();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A repeat visit at the same or a deeper depth returns the cached copy as it is. A
            // visit at a shallower depth refills that same object and overwrites the entry's a
            // field with the smaller depth. For example, first seen at depth 2 and then at depth
            // 1: 1 < 2, so the fields are copied again and a becomes 1.
            if (currentDepth >= cachedObject.a) {
                return (LocalNotification)cachedObject.b;
            }
            unmanagedObject = (LocalNotification) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).s5().e();
        // Every column is copied through the base class setters. organizationId goes through
        // setTitle, matching the proxy's own pairing of getOrganizationId with setTitle.
        unmanagedObject.setRealmId(realmObject.getRealmId());
        unmanagedObject.setPriority(realmObject.getPriority());
        unmanagedObject.setDismissed(realmObject.isDismissed());
        unmanagedObject.setTitle(realmObject.getOrganizationId());
        unmanagedObject.setExhibitorId(realmObject.getExhibitorId());
        unmanagedObject.setDescription(realmObject.getDescription());
        unmanagedObject.setNotificationText(realmObject.getNotificationText());
        unmanagedObject.setTriggerTime(realmObject.getTriggerTime());
        unmanagedObject.setScheduled(realmObject.isScheduled());
        unmanagedObject.setEnabled(realmObject.isEnabled());
        return unmanagedObject;
    }

    static LocalNotification update(Realm realm, LocalNotificationColumnInfo columnInfo, LocalNotification realmObject, LocalNotification newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The builder gets all ten values from newObject in the same order as copy, and Z0 writes
        // them to the table.
        Table table = realm.f1(LocalNotification.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.W0(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getPriority());
        builder.M0(columnInfo.confirmedIndex, newObject.isDismissed());
        builder.W0(columnInfo.organizationIdIndex, newObject.getOrganizationId());
        builder.W0(columnInfo.entityTypeIndex, newObject.getExhibitorId());
        builder.W0(columnInfo.entityIdIndex, newObject.getDescription());
        builder.W0(columnInfo.notificationTextIndex, newObject.getNotificationText());
        builder.R0(columnInfo.notificationTimestampIndex, newObject.getTriggerTime());
        builder.M0(columnInfo.isReadIndex, newObject.isScheduled());
        builder.M0(columnInfo.pendingIndex, newObject.isEnabled());
        builder.Z0();
        // The proxy passed in is returned as it was, still bound to the existing row, so callers
        // keep the object that copyOrUpdate placed in the cache.
        return realmObject;
    }

    @Override
    public String toString() {
        // Returns "Invalid object" whenever Oa is false for this proxy, before any column is read.
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        // Labels use the column names, not the accessor names. A row might print as
        // LocalNotification =
        // proxy[{realmId:n1},{dataSources:3},{confirmed:false},{organizationId:null},...], where 3
        // comes from getPriority.
        StringBuilder stringBuilder = new StringBuilder("LocalNotification = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(getRealmId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(getPriority());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(isDismissed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{organizationId:");
        // A nullable string is printed as the literal text "null" when its column is empty.
        stringBuilder.append(getOrganizationId() != null ? getOrganizationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entityType:");
        stringBuilder.append(getExhibitorId() != null ? getExhibitorId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entityId:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationText:");
        stringBuilder.append(getNotificationText() != null ? getNotificationText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationTimestamp:");
        stringBuilder.append(getTriggerTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRead:");
        stringBuilder.append(isScheduled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pending:");
        stringBuilder.append(isEnabled());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
