/*
 * Maps the EventSession model onto the "SyviRia" table of eight columns, one of them a link, and
 * serves as the managed proxy whose getters and setters read and write one row through proxyState.
 * Unmanaged objects come in through copyOrUpdate, which chooses update for an existing row found
 * by its realmId string key and copy for a new row. The insert and insertOrUpdate methods and
 * their list forms write straight through the native table pointer, with a cache that maps each
 * source object to a row key. createDetachedCopy goes the other way, building unmanaged objects up
 * to a depth limit. For the single link column, ticket, these paths consult the shared cache and
 * otherwise hand the target to TicketRealmProxy. Column keys come from EventSessionColumnInfo,
 * resolved by name against the live schema, and must agree with createExpectedObjectSchemaInfo.
 */
package io.realm;

import app.realm.event.EventItem;
import app.realm.event.EventSession;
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
 * Each instance stands for one row, and every getter and setter dereferences both columnInfo and
 * proxyState, so q8 must have run first.
 */
public class SyviRiaRealmProxy extends EventSession
    implements RealmObjectProxy {

    /**
     * Column keys of the "SyviRia" table, looked up by name from the schema. Adding a column
     * means updating this class, c(), the count passed to super, and
     * createExpectedObjectSchemaInfo.
     */
    static final class EventSessionColumnInfo extends ColumnInfo {
        /**
         * Each field holds one column key; the accessor names differ from the column names:
         * getName reads realmId, getCount dataSources, getVerified confirmed, getAddress ticket,
         * getNickname typeName, getBirthDate unlockDateTime, getActive hardLock and getEmail
         * localizedStatusText.
         */
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long ticketIndex;
        long typeNameIndex;
        long unlockDateTimeIndex;
        long hardLockIndex;
        long localizedStatusTextIndex;

        EventSessionColumnInfo(OsSchemaInfo schemaInfo) {
            // The 8 must equal the number of keys resolved below and the property count passed to
            // the schema builder in createExpectedObjectSchemaInfo.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("SyviRia");
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.ticketIndex = b("ticket", "ticket", objectSchemaInfo);
            this.typeNameIndex = b("typeName", "typeName", objectSchemaInfo);
            this.unlockDateTimeIndex = b("unlockDateTime", "unlockDateTime", objectSchemaInfo);
            this.hardLockIndex = b("hardLock", "hardLock", objectSchemaInfo);
            this.localizedStatusTextIndex = b("localizedStatusText", "localizedStatusText", objectSchemaInfo);
        }

        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            final EventSessionColumnInfo srcInfo = (EventSessionColumnInfo) src;
            final EventSessionColumnInfo dstInfo = (EventSessionColumnInfo) dst;
            dstInfo.realmIdIndex = srcInfo.realmIdIndex;
            dstInfo.dataSourcesIndex = srcInfo.dataSourcesIndex;
            dstInfo.confirmedIndex = srcInfo.confirmedIndex;
            dstInfo.ticketIndex = srcInfo.ticketIndex;
            dstInfo.typeNameIndex = srcInfo.typeNameIndex;
            dstInfo.unlockDateTimeIndex = srcInfo.unlockDateTimeIndex;
            dstInfo.hardLockIndex = srcInfo.hardLockIndex;
            dstInfo.localizedStatusTextIndex = srcInfo.localizedStatusTextIndex;
        }
    }

    /**
     * Built once when the class loads and handed out as is by every getExpectedObjectSchemaInfo
     * call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until q8 assigns them.
     */
    private EventSessionColumnInfo columnInfo;
    private ProxyState<EventSession> proxyState;

    SyviRiaRealmProxy() {
        proxyState.k();
    }

    @Override
    public void q8() {
        // Runs at most once per instance: a second call finds proxyState set and keeps the
        // existing state and column info.
        if (this.proxyState != null) {
            return;
        }
        // Reads the column info and the values for proxyState from the context that
        // createProxyFromRow or copyOrUpdate fills in through g before constructing a proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (EventSessionColumnInfo) context.c();
        this.proxyState = new ProxyState<EventSession>(this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String getName() {
        proxyState.e().w();
        // realmId is the primary key column, looked up by copyOrUpdate and the insert methods.
        return (java.lang.String) proxyState.f().getString(columnInfo.realmIdIndex);
    }

    @Override
    public void setName(java.lang.String value) {
        // Under proxyState.g() the call is ignored; otherwise it always throws, so realmId can't
        // be changed through this setter once the row exists.
        if (proxyState.g()) {
            // Primary Key
            return;
        }

        proxyState.e().w();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public int getCount() {
        proxyState.e().w();
        // The column holds a long; the cast keeps only the low 32 bits, so a stored 4294967297
        // reads back as 1.
        return (int) proxyState.f().getLong(columnInfo.dataSourcesIndex);
    }

    @Override
    public void setCount(int value) {
        // Setters share one shape: under proxyState.g() nothing is written unless proxyState.c()
        // is true, and the write goes through the row's Table with the object key and a final
        // true; otherwise proxyState.e().w() runs before writing through the Row itself.
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            proxyState.f().getTable().L(columnInfo.dataSourcesIndex, proxyState.f().getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.dataSourcesIndex, (long) value);
        }
    }

    @Override
    public boolean getVerified() {
        proxyState.e().w();
        return (boolean) proxyState.f().getBoolean(columnInfo.confirmedIndex);
    }

    @Override
    public void setVerified(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            proxyState.f().getTable().H(columnInfo.confirmedIndex, proxyState.f().getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.confirmedIndex, (boolean) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public EventItem getAddress() {
        proxyState.e().w();
        // A null link returns null without asking proxyState.e().h0 for an object.
        if (proxyState.f().isNullLink(columnInfo.ticketIndex)) {
            return null;
        }
        // The target is looked up as an EventItem by the linked object key, with an empty list as
        // the last argument.
        return (EventItem) proxyState.e().h0(EventItem.class, proxyState.f().getLink(columnInfo.ticketIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setAddress(EventItem value) {
        Realm realm = (Realm) proxyState.e();
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            // If proxyState.d() lists "ticket", the link is left as it was.
            if (proxyState.d().contains("ticket")) {
                return;
            }
            if (value != null) {
                // When RealmObject.Ma(value) is false, value is first passed through realm.U0 and
                // the result is what gets linked.
                boolean isManaged = RealmObject.Ma(value);
                if (!isManaged) {
                    value = realm.U0(value);
                }
            }

            Row row = proxyState.f();
            if (value == null) {
                row.nullifyLink(columnInfo.ticketIndex);
            } else {
                // proxyState.b(value) runs before the target's object key is read from that
                // target's own proxyState.
                proxyState.b(value);
                Row targetRow = ((RealmObjectProxy) value).s5().f();
                row.getTable().K(columnInfo.ticketIndex, row.getObjectKey(), targetRow.getObjectKey(), true);
            }
        } else {
            proxyState.e().w();
            // Null clears the link instead of writing a key.
            if (value == null) {
                proxyState.f().nullifyLink(columnInfo.ticketIndex);
            } else {
                proxyState.b(value);
                proxyState.f().setLink(columnInfo.ticketIndex, ((RealmObjectProxy) value).s5().f().getObjectKey());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String getNickname() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.typeNameIndex);
    }

    @Override
    public void setNickname(java.lang.String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            // typeName takes no null: both branches throw IllegalArgumentException before anything
            // is written to the row.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'typeName' to null.");
            }
            row.getTable().N(columnInfo.typeNameIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'typeName' to null.");
            }
            proxyState.f().setString(columnInfo.typeNameIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.util.Date getBirthDate() {
        proxyState.e().w();
        // A null timestamp comes back as null instead of going through getDate.
        if (proxyState.f().isNull(columnInfo.unlockDateTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.f().getDate(columnInfo.unlockDateTimeIndex);
    }

    @Override
    public void setBirthDate(java.util.Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            // Null clears the column through M and a date goes through I; in the schema this
            // column and localizedStatusText are the only two built with a false last flag, the
            // same two whose setters accept null.
            if (value == null) {
                row.getTable().M(columnInfo.unlockDateTimeIndex, row.getObjectKey(), true);
            } else {
                row.getTable().I(columnInfo.unlockDateTimeIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.unlockDateTimeIndex);
            } else {
                proxyState.f().setDate(columnInfo.unlockDateTimeIndex, value);
            }
        }
    }

    @Override
    public boolean getActive() {
        proxyState.e().w();
        return (boolean) proxyState.f().getBoolean(columnInfo.hardLockIndex);
    }

    @Override
    public void setActive(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            proxyState.f().getTable().H(columnInfo.hardLockIndex, proxyState.f().getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.hardLockIndex, (boolean) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String getEmail() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.localizedStatusTextIndex);
    }

    @Override
    public void setEmail(java.lang.String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            // Null clears the column through M; any other string goes through N, as setNickname
            // does for typeName.
            if (value == null) {
                row.getTable().M(columnInfo.localizedStatusTextIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.localizedStatusTextIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.localizedStatusTextIndex);
            } else {
                proxyState.f().setString(columnInfo.localizedStatusTextIndex, value);
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 8 is the property count and must match super(8) in EventSessionColumnInfo; the link
        // is added through b and every other column through c.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SyviRia", false, 8, 0);
        // Only realmId passes true as its first flag, and it is the column searched as the primary
        // key elsewhere in this class.
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        // The only link column, pointing at the class named Ticket; copy, update and the insert
        // methods hand its targets to TicketRealmProxy.
        builder.b("", "ticket", RealmFieldType.OBJECT, "Ticket");
        builder.c("", "typeName", RealmFieldType.STRING, false, false, true);
        builder.c("", "unlockDateTime", RealmFieldType.DATE, false, false, false);
        builder.c("", "hardLock", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "localizedStatusText", RealmFieldType.STRING, false, false, false);
        return builder.e();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static EventSessionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EventSessionColumnInfo(schemaInfo);
    }

    static SyviRiaRealmProxy createProxyFromRow(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The context is filled before the constructor runs and cleared with a() right after,
        // passing the realm, the row and the EventSession column info from the schema.
        objectContext.g(realm, row, realm.y0().h(EventSession.class), false, Collections.<String>emptyList());
        SyviRiaRealmProxy proxy = new SyviRiaRealmProxy();
        objectContext.a();
        return proxy;
    }

    @SuppressWarnings("cast")
    public static EventSession copyOrUpdate(Realm realm, EventSessionColumnInfo columnInfo, EventSession object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // When object is a proxy and RealmObject.Ka(object) is false, it is checked against this
        // realm: different b fields throw, and a matching path returns object unchanged with
        // nothing copied.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null) {
                final BaseRealm otherRealm = proxy.s5().e();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.k.get();
        // A source already handled in this call tree returns its earlier result, so repeated
        // references map to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (EventSession) cachedRealmObject;
        } else {
            EventSession realmObject = null;
            boolean canUpdate = update;
            // With update set, the realmId value is searched in the key column; -1 means no such
            // row, so control falls to copy, which still gets update true and passes it on to the
            // Ticket copy.
            if (canUpdate) {
                Table table = realm.f1(EventSession.class);
                long pkColumnIndex = columnInfo.realmIdIndex;
                String value = object.getName();
                long rowIndex = table.h(pkColumnIndex, value);
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    // a() sits in finally so the context is cleared even when reading the row or
                    // building the proxy throws.
                    try {
                        final Row row = table.u(rowIndex);
                        realmObjectContext.g(realm, row, columnInfo, false, Collections.<String> emptyList());
                        realmObject = new SyviRiaRealmProxy();
                        // Cached before update runs, so a Ticket graph leading back to object
                        // finds this proxy instead of starting another copy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        realmObjectContext.a();
                    }
                }
            }
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static EventSession copy(Realm realm, EventSessionColumnInfo columnInfo, EventSession newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (EventSession) cachedRealmObject;
        } else {
            // Every scalar column goes into the builder, null strings and dates included; the link
            // is set afterwards through the new proxy's setAddress.
            Table table = realm.f1(EventSession.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.W0(columnInfo.realmIdIndex, newObject.getName());
            builder.Q0(columnInfo.dataSourcesIndex, newObject.getCount());
            builder.M0(columnInfo.confirmedIndex, newObject.getVerified());
            builder.W0(columnInfo.typeNameIndex, newObject.getNickname());
            builder.N0(columnInfo.unlockDateTimeIndex, newObject.getBirthDate());
            builder.M0(columnInfo.hardLockIndex, newObject.getActive());
            builder.W0(columnInfo.localizedStatusTextIndex, newObject.getEmail());

            SyviRiaRealmProxy dummy = createProxyFromRow(realm, builder.Y0());
            // Cached before the link is followed, so a path from the Ticket back to newObject
            // reuses dummy rather than creating a second row.
            cache.put(newObject, dummy);

            EventItem ticketObj = newObject.getAddress();
            if (ticketObj == null) {
                dummy.setAddress(null);
            } else {
                EventItem cachedticket = (EventItem)cache.get(ticketObj);
                if (cachedticket != null) {
                    dummy.setAddress(cachedticket);
                } else {
                    // A Ticket not yet in the cache is copied with the same update flag, cache and
                    // flags, and the result is linked.
                    dummy.setAddress(TicketRealmProxy.copyOrUpdate(realm, (TicketRealmProxy.TicketColumnInfo) realm.y0().h(EventItem.class), ticketObj, update, cache, flags));
                }
            }

            return dummy;
        }
    }

    /**
     * Writes columns directly through the native table pointer and returns the row key; the cache
     * maps each source object to its key so later links can reuse it.
     */
    public static long insert(Realm realm, EventSession object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.s5().e() != null && realmObjectProxy.s5().e().getPath().equals(realm.getPath())) {
                return realmObjectProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(EventSession.class);
        long tableNativePtr = table.getNativePtr();
        EventSessionColumnInfo columnInfo = (EventSessionColumnInfo) realm.y0().h(EventSession.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getName();
        long rowIndex;
        // A null key skips the search, so the row is created by createRowWithPrimaryKey with a
        // null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        } else {
            rowIndex = -1L;
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.P(primaryKeyValue);
        }
        // Recorded before the ticket link is handled, so a link from the Ticket side back to this
        // object can find the key.
        cache.put(object, rowIndex);
        // Only non-null strings and dates are written below; a null one leaves that column of the
        // row untouched.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.getVerified(), false);

        EventItem ticketObj = object.getAddress();
        if (ticketObj != null) {
            // A Ticket already in the cache is linked by its stored key without inserting it
            // again.
            Long cacheticket = cache.get(ticketObj);
            if (cacheticket == null) {
                cacheticket = TicketRealmProxy.insert(realm, ticketObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.ticketIndex, rowIndex, cacheticket, false);
        }
        String realmGet$nickname = object.getNickname();
        if (realmGet$nickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeNameIndex, rowIndex, realmGet$nickname, false);
        }
        java.util.Date realmGet$birthDate = object.getBirthDate();
        if (realmGet$birthDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.unlockDateTimeIndex, rowIndex, realmGet$birthDate.getTime(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hardLockIndex, rowIndex, object.getActive(), false);
        String realmGet$email = object.getEmail();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localizedStatusTextIndex, rowIndex, realmGet$email, false);
        }
        return rowIndex;
    }

    /**
     * Table pointer and column info are fetched once for the whole iterator; the per-object steps
     * match insert.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(EventSession.class);
        long tableNativePtr = table.getNativePtr();
        EventSessionColumnInfo columnInfo = (EventSessionColumnInfo) realm.y0().h(EventSession.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        EventSession object = null;
        while (objects.hasNext()) {
            object = (EventSession) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    // An object managed by a realm at the same path only has its existing key
                    // cached, with no columns written.
                    if (realmObjectProxy.s5().e() != null && realmObjectProxy.s5().e().getPath().equals(realm.getPath())) {
                        cache.put(object, realmObjectProxy.s5().f().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.getName();
                long rowIndex;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                } else {
                    rowIndex = -1L;
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.P(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.getVerified(), false);

                EventItem ticketObj = object.getAddress();
                if (ticketObj != null) {
                    Long cacheticket = cache.get(ticketObj);
                    if (cacheticket == null) {
                        cacheticket = TicketRealmProxy.insert(realm, ticketObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.ticketIndex, rowIndex, cacheticket, false);
                }
                String realmGet$nickname = object.getNickname();
                if (realmGet$nickname != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeNameIndex, rowIndex, realmGet$nickname, false);
                }
                java.util.Date realmGet$birthDate = object.getBirthDate();
                if (realmGet$birthDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.unlockDateTimeIndex, rowIndex, realmGet$birthDate.getTime(), false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hardLockIndex, rowIndex, object.getActive(), false);
                String realmGet$email = object.getEmail();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.localizedStatusTextIndex, rowIndex, realmGet$email, false);
                }
            }
        }
    }

    /**
     * Same lookup as insert, but a found row is reused and every column is overwritten: a null
     * link is nullified and null strings or dates are set to null, so no value from the old row
     * survives.
     */
    public static long insertOrUpdate(Realm realm, EventSession object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.s5().e() != null && realmObjectProxy.s5().e().getPath().equals(realm.getPath())) {
                return realmObjectProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(EventSession.class);
        long tableNativePtr = table.getNativePtr();
        EventSessionColumnInfo columnInfo = (EventSessionColumnInfo) realm.y0().h(EventSession.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getName();
        long rowIndex;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        } else {
            rowIndex = -1L;
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.getVerified(), false);

        EventItem ticketObj = object.getAddress();
        if (ticketObj != null) {
            Long cacheticket = cache.get(ticketObj);
            if (cacheticket == null) {
                cacheticket = TicketRealmProxy.insertOrUpdate(realm, ticketObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.ticketIndex, rowIndex, cacheticket, false);
        } else {
            // Clears any link left from the row's earlier state.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.ticketIndex, rowIndex);
        }
        String realmGet$nickname = object.getNickname();
        if (realmGet$nickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeNameIndex, rowIndex, realmGet$nickname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeNameIndex, rowIndex, false);
        }
        java.util.Date realmGet$birthDate = object.getBirthDate();
        if (realmGet$birthDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.unlockDateTimeIndex, rowIndex, realmGet$birthDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unlockDateTimeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hardLockIndex, rowIndex, object.getActive(), false);
        String realmGet$email = object.getEmail();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localizedStatusTextIndex, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localizedStatusTextIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Per-object steps match insertOrUpdate; objects already in the cache are skipped, and ones
     * managed by a realm at the same path only get their key cached.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(EventSession.class);
        long tableNativePtr = table.getNativePtr();
        EventSessionColumnInfo columnInfo = (EventSessionColumnInfo) realm.y0().h(EventSession.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        EventSession object = null;
        while (objects.hasNext()) {
            object = (EventSession) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.s5().e() != null && realmObjectProxy.s5().e().getPath().equals(realm.getPath())) {
                        cache.put(object, realmObjectProxy.s5().f().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.getName();
                long rowIndex;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                } else {
                    rowIndex = -1L;
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.getVerified(), false);

                EventItem ticketObj = object.getAddress();
                if (ticketObj != null) {
                    Long cacheticket = cache.get(ticketObj);
                    if (cacheticket == null) {
                        cacheticket = TicketRealmProxy.insertOrUpdate(realm, ticketObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.ticketIndex, rowIndex, cacheticket, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.ticketIndex, rowIndex);
                }
                String realmGet$nickname = object.getNickname();
                if (realmGet$nickname != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeNameIndex, rowIndex, realmGet$nickname, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeNameIndex, rowIndex, false);
                }
                java.util.Date realmGet$birthDate = object.getBirthDate();
                if (realmGet$birthDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.unlockDateTimeIndex, rowIndex, realmGet$birthDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.unlockDateTimeIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hardLockIndex, rowIndex, object.getActive(), false);
                String realmGet$email = object.getEmail();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.localizedStatusTextIndex, rowIndex, realmGet$email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.localizedStatusTextIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns null past maxDepth or for a null object, e.g. currentDepth 2 with maxDepth 1 gives
     * null; the ticket is passed to TicketRealmProxy at currentDepth + 1.
     */
    public static EventSession createDetachedCopy(EventSession realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        EventSession unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new EventSession();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object, refilling it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (EventSession) cachedObject.b;
            } else {
                unmanagedObject = (EventSession) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).s5().e();
        // Deep copy of realmId
        unmanagedObject.setName(realmObject.getName());
        // Deep copy of dataSources
        unmanagedObject.setCount(realmObject.getCount());
        // Deep copy of confirmed
        unmanagedObject.setVerified(realmObject.getVerified());
        // Deep copy of ticket
        unmanagedObject.setAddress(TicketRealmProxy.createDetachedCopy(realmObject.getAddress(), currentDepth + 1, maxDepth, cache));
        // Deep copy of typeName
        unmanagedObject.setNickname(realmObject.getNickname());
        // Deep copy of unlockDateTime
        unmanagedObject.setBirthDate(realmObject.getBirthDate());
        // Deep copy of hardLock
        unmanagedObject.setActive(realmObject.getActive());
        // Deep copy of localizedStatusText
        unmanagedObject.setEmail(realmObject.getEmail());
        return unmanagedObject;
    }

    /**
     * Writes every column of newObject onto realmObject's row through one builder and returns
     * realmObject, not newObject; a Ticket not in the cache is copied with update forced to true.
     */
    static EventSession update(Realm realm, EventSessionColumnInfo columnInfo, EventSession realmObject, EventSession newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f1(EventSession.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.W0(columnInfo.realmIdIndex, newObject.getName());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getCount());
        builder.M0(columnInfo.confirmedIndex, newObject.getVerified());

        EventItem ticketObj = newObject.getAddress();
        if (ticketObj == null) {
            // A null link is passed to the builder through T0 so the row's existing link is
            // cleared.
            builder.T0(columnInfo.ticketIndex);
        } else {
            EventItem cachedticket = (EventItem)cache.get(ticketObj);
            if (cachedticket != null) {
                builder.U0(columnInfo.ticketIndex, cachedticket);
            } else {
                builder.U0(columnInfo.ticketIndex, TicketRealmProxy.copyOrUpdate(realm, (TicketRealmProxy.TicketColumnInfo) realm.y0().h(EventItem.class), ticketObj, true, cache, flags));
            }
        }

        builder.W0(columnInfo.typeNameIndex, newObject.getNickname());
        builder.N0(columnInfo.unlockDateTimeIndex, newObject.getBirthDate());
        builder.M0(columnInfo.hardLockIndex, newObject.getActive());
        builder.W0(columnInfo.localizedStatusTextIndex, newObject.getEmail());

        // Z0 is called only after all eight columns have been given to the builder.
        builder.Z0();
        return realmObject;
    }

    @Override
    public String toString() {
        // When RealmObject.Oa(this) is false, a fixed string comes back without any column being
        // read.
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SyviRia = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(getName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(getCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(getVerified());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ticket:");
        // The link shows only as "Ticket" or "null", so the text never recurses into the linked
        // object.
        stringBuilder.append(getAddress() != null ? "Ticket" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeName:");
        stringBuilder.append(getNickname());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unlockDateTime:");
        stringBuilder.append(getBirthDate() != null ? getBirthDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hardLock:");
        stringBuilder.append(getActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localizedStatusText:");
        stringBuilder.append(getEmail() != null ? getEmail() : "null");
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
        // Built only from realm path, table name and object key, all of which equals also
        // compares, so equal proxies hash alike.
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().r();
        long rowIndex = proxyState.f().getObjectKey();

        int realmNameHashCode = realmName != null ? realmName.hashCode() : 0;
        int tableNameHashCode = tableName != null ? tableName.hashCode() : 0;
        // Folds the 64-bit key into 32 bits by XOR of its halves: key 0x100000003 gives 3 ^ 1 = 2.
        int rowIndexHashCode = (int) (rowIndex ^ (rowIndex >>> 32));

        // Standard 17/31 mix, e.g. with all three parts 0 the result is (17 * 31 + 0) * 31 * 31 =
        // 506447.
        int result = 17;
        result = 31 * result + realmNameHashCode;
        result = 31 * result + tableNameHashCode;
        result = 31 * result + rowIndexHashCode;
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a plain EventSession or another proxy class never equals this
        // one.
        if (o == null || getClass() != o.getClass()) return false;

        SyviRiaRealmProxy aSyviRia = (SyviRiaRealmProxy)o;

        BaseRealm realm = this.proxyState.e();
        BaseRealm otherRealm = aSyviRia.proxyState.e();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;

        // Besides the path, the F0() values and the version IDs must match, so one row seen at two
        // versions compares unequal.
        if (realm.F0() != otherRealm.F0()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = proxyState.f().getTable().r();
        String otherTableName = aSyviRia.proxyState.f().getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last of all, the object keys must match, after the table names have agreed.
        return proxyState.f().getObjectKey() == aSyviRia.proxyState.f().getObjectKey();
    }
}
