/*
 * Proxy for RealmRootElement objects stored in the "RootElementConfig" table. That table has six
 * persisted columns (a string primary key, an integer, a boolean, a required string and two
 * optional strings) plus one computed backlink. Instance accessors read and write the current row
 * through the ProxyState in m, using column keys held in the nested a_2 column info. q8 fills both
 * from the thread-local object context, which fb and Wa set before constructing a proxy and clear
 * afterwards. Static methods copy unmanaged objects in (Wa, Va, gb), insert rows through native
 * table calls, either throwing on an existing key (bb, cb) or overwriting it (db, eb), and build
 * detached copies out (Ya).
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.realm.RealmContainer;
import app.realm.RealmRootElement;

public class k4_2 extends RealmRootElement implements RealmObjectProxy {

    /**
     * Schema built once at class load by Za and returned unchanged by ab.
     */
    private static final OsObjectSchemaInfo o = Za();
    /**
     * Column keys for this table; null until q8 runs.
     */
    private a_2 l;
    /**
     * Holds this proxy's realm, row and construction flags; q8 assigns it only once.
     */
    private ProxyState<RealmRootElement> m;
    /**
     * Backlink results created on the first getChildren call and reused on later calls.
     */
    private RealmResults<RealmContainer> n;

    /**
     * Assumes m is already set when the body runs. Marking construction finished switches every
     * setter from the default-value path to the validity-checked path.
     */
    k4_2() {
        m.setConstructionFinished();
    }

    @Override
    public String getStatus() {
        // Fails fast on an invalid realm before the row is read.
        m.getRealm$realm().checkIfValid();
        return m.getRow$realm().getString(l.h);
    }

    @Override
    public void setStatus(String status) {
        // While under construction, writes go through the table with the default flag set. They
        // are dropped entirely unless the context accepts default values, and fb passes false, so
        // proxies built there ignore these calls.
        if (m.isUnderConstruction()) {
            // During construction, only write when default values are accepted.
            if (!m.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = m.getRow$realm();
            if (status == null) {
                // The column is required, so null is rejected even during construction.
                throw new IllegalArgumentException("Trying to set non-nullable field 'typeString' to null.");
            }
            row.getTable().setString(l.h, row.getObjectKey(), status, true);
            return;
        }
        // After the realm check, null is still rejected because the column is required.
        m.getRealm$realm().checkIfValid();
        if (status == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'typeString' to null.");
        }
        m.getRow$realm().setString(l.h, status);
    }

    @Override
    public int getPriority() {
        m.getRealm$realm().checkIfValid();
        // The column holds a 64-bit integer and the cast keeps only the low 32 bits, so a stored
        // 4294967297 reads back as 1.
        return (int) m.getRow$realm().getLong(l.f);
    }

    @Override
    public void setPriority(int priority) {
        if (m.isUnderConstruction()) {
            // During construction, only write when default values are accepted.
            if (!m.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = m.getRow$realm();
            // Widened to long for the integer column; the last argument marks the write as a
            // default value.
            row.getTable().setLong(l.f, row.getObjectKey(), priority, true);
            return;
        }
        m.getRealm$realm().checkIfValid();
        m.getRow$realm().setLong(l.f, (long) priority);
    }

    @Override
    public boolean isVisible() {
        m.getRealm$realm().checkIfValid();
        return m.getRow$realm().getBoolean(l.g);
    }

    @Override
    public void setVisible(boolean visible) {
        if (m.isUnderConstruction()) {
            // During construction, only write when default values are accepted.
            if (!m.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = m.getRow$realm();
            row.getTable().setBoolean(l.g, row.getObjectKey(), visible, true);
            return;
        }
        m.getRealm$realm().checkIfValid();
        m.getRow$realm().setBoolean(l.g, visible);
    }

    @Override
    public RealmResults<RealmContainer> getChildren() {
        final BaseRealm realm = m.getRealm$realm();
        realm.checkIfValid();
        // Backlinks need a row that is still attached; this runs on every call, even when n is
        // already built.
        m.getRow$realm().checkIfAttached();
        if (n == null) {
            // Collects the RealmContainer rows whose parentRootElement field points at this row.
            n = RealmResults.createBacklinkResults(realm, m.getRow$realm(), RealmContainer.class, "parentRootElement");
        }
        return n;
    }

    @Override
    public String getId6() {
        // Reads the primary key column.
        m.getRealm$realm().checkIfValid();
        return m.getRow$realm().getString(l.e);
    }

    @Override
    public void setKey(String key) {
        // Ignored during construction; afterwards every call throws, so the key column is only
        // filled when the row is created, as in Va and bb.
        if (m.isUnderConstruction()) {
            return;
        }
        m.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    public String getNote() {
        m.getRealm$realm().checkIfValid();
        // May return null, since this column is optional.
        return m.getRow$realm().getString(l.j);
    }

    @Override
    public void setNote(String note) {
        if (m.isUnderConstruction()) {
            // During construction, only write when default values are accepted.
            if (!m.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = m.getRow$realm();
            if (note == null) {
                // Unlike the status column, this one is optional, so null clears the value in both
                // phases instead of throwing.
                row.getTable().setNull(l.j, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(l.j, row.getObjectKey(), note, true);
            return;
        }
        m.getRealm$realm().checkIfValid();
        if (note == null) {
            m.getRow$realm().setNull(l.j);
            return;
        }
        m.getRow$realm().setString(l.j, note);
    }
    @Override
    public String getOwnerName() {
        m.getRealm$realm().checkIfValid();
        return m.getRow$realm().getString(l.i);
    }

    @Override
    public void setOwnerName(String ownerName) {
        if (m.isUnderConstruction()) {
            // During construction, only write when default values are accepted.
            if (!m.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = m.getRow$realm();
            if (ownerName == null) {
                // Optional column: null is stored with setNull rather than rejected.
                row.getTable().setNull(l.i, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(l.i, row.getObjectKey(), ownerName, true);
            return;
        }
        m.getRealm$realm().checkIfValid();
        if (ownerName == null) {
            m.getRow$realm().setNull(l.i);
            return;
        }
        m.getRow$realm().setString(l.i, ownerName);
    }

    @Override
    public void q8() {
        // A second call keeps the existing state instead of rereading the context.
        if (this.m != null) {
            return;
        }

        // Reads the thread-local context, which fb and Wa fill before construction and clear
        // afterwards, so this must run while it is still set.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.l = (a_2) context.getColumnInfo();
        this.m = new ProxyState<RealmRootElement>(this);
        m.setRealm$realm(context.getRealm());
        m.setRow$realm(context.getRow());
        // Copies the flag that decides whether setters write during construction.
        m.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        m.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("all")
    public String toString() {
        // An invalid object prints a fixed marker instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each section pairs a stored column name with the value read from that column, in the
        // schema order of Za.
        StringBuilder stringBuilder = new StringBuilder("RootElementConfig = proxy[");
        stringBuilder.append("{")
            .append("realmId:")
            .append(getId6())
            .append("}");
        stringBuilder.append(",");
        stringBuilder.append("{")
            .append("dataSources:")
            .append(getPriority())
            .append("}");
        stringBuilder.append(",");
        stringBuilder.append("{")
            .append("confirmed:")
            .append(isVisible())
            .append("}");
        stringBuilder.append(",");
        stringBuilder.append("{")
            .append("typeString:")
            .append(getStatus())
            .append("}");
        stringBuilder.append(",");
        // Optional columns print the text null rather than dropping the section.
        stringBuilder.append("{")
            .append("customValue:")
            .append(getOwnerName() != null ? getOwnerName() : "null")
            .append("}");
        stringBuilder.append(",");
        stringBuilder.append("{")
            .append("fromUtcDateTimeString:")
            .append(getNote() != null ? getNote() : "null")
            .append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> s5() {
        return m;
    }

    @Override
    public int hashCode() {
        // Identity comes from realm path, table name and object key, so two proxies for one row
        // hash alike; field values play no part.
        String realmName = m.getRealm$realm().getPath();
        String tableName = m.getRow$realm().getTable().getName();
        long rowIndex = m.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR with its upper half, e.g. key 4294967296
        // becomes 4294967297 and then casts to 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        k4_2 aRealmObject = (k4_2)o;

        // Equal only when both point at the same row of the same realm file, in the same frozen
        // state and at the same version.
        BaseRealm realm = m.getRealm$realm();
        BaseRealm otherRealm = aRealmObject.m.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live view of one row are not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }


        // Snapshots at different versions are unequal even for the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = m.getRow$realm().getTable().getName();
        String otherTableName = aRealmObject.m.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return m.getRow$realm().getObjectKey() == aRealmObject.m.getRow$realm().getObjectKey();

    }

    /**
     * Wraps an existing row in a new proxy. The context holds this realm, the row and its column
     * info only for the constructor, and is cleared right after so the next proxy built on this
     * thread cannot pick it up.
     */
    static k4_2 fb(BaseRealm realm,
                                                   Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RealmRootElement.class), false, Collections.<String>emptyList());
        k4_2 obj = new k4_2();
        objectContext.clear();
        return obj;
    }

    /**
     * Resolves the six column keys and the backlink from the given schema.
     */
    public static a_2 Xa(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static OsObjectSchemaInfo ab() {
        return o;
    }

    public static RealmRootElement Va(Realm realm, a_2 columnInfo, RealmRootElement object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags)
    {
        // An object already copied during this call is returned as is, so one unmanaged instance
        // referenced twice yields one row.
        RealmObjectProxy objectProxy = cache.get(object);
        if (objectProxy != null) {
            return (RealmRootElement) objectProxy;
        }
        Table table = realm.getTable(RealmRootElement.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Add all non-"object reference" fields
        builder.addString(columnInfo.e, ((RealmRootElement) object).getId6());
        builder.addInteger(columnInfo.f, ((RealmRootElement) object).getPriority());
        builder.addBoolean(columnInfo.g, ((RealmRootElement) object).isVisible());
        builder.addString(columnInfo.h, ((RealmRootElement) object).getStatus());
        builder.addString(columnInfo.i, ((RealmRootElement) object).getOwnerName());
        builder.addString(columnInfo.j, ((RealmRootElement) object).getNote());


        // Create the underlying object and cache it
        k4_2 obj = k4_2.fb(realm, builder.createNewObject());
        // Keyed by the unmanaged input, so a later reference to it returns this proxy instead of a
        // second row.
        cache.put(object, obj);

        return obj;
    }

    public static RealmRootElement Wa(Realm realm, a_2 columnInfo, RealmRootElement object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects never take this shortcut and are always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.s5().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.s5().getRealm$realm();
                // Copying across threads is refused before anything else is checked.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Already managed by this Realm
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmRootElement) cachedRealmObject;
        }

        k4_2 realmObject = null;
        boolean canUpdate;
        // With update on, the primary key decides: an existing row is wrapped and later
        // overwritten by gb, and a missing row leaves canUpdate false.
        if (update) {
            Table table = realm.getTable(RealmRootElement.class);
            long objKey = table.findFirstString(columnInfo.e, object.getId6());
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context is cleared in finally, so a failed construction does not leave
                    // it set for the thread.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new k4_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        // Example: update true and key found goes to gb; update true with key missing, or update
        // false, goes to Va and creates a new row.
        return canUpdate ? gb(realm, columnInfo, realmObject, object, cache, flags) : Va(realm, columnInfo, object, update, cache, flags);
    }

    public static long bb(Realm realm, RealmRootElement object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // An unfrozen object already managed by this realm needs no insert, and its own key is
            // returned.
            if (!RealmObject.isFrozen(object) && realmObjectProxy.s5().getRealm$realm() != null && realmObjectProxy.s5().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.s5().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(RealmRootElement.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(RealmRootElement.class);
        long primaryKeyColumnIndex = columnInfo.e;
        String primaryKeyValue = object.getId6();
        long rowIndex = Table.NO_MATCH;
        // A null key skips the lookup, so rowIndex stays NO_MATCH and a row is created with a null
        // key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        } else {
            // Insert mode: an existing key is an error rather than an overwrite.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // The last argument false marks these as ordinary writes, not defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.getPriority(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.isVisible(), false);
        String realmGet$status = object.getStatus();
        // Null strings are not written at all; the new row keeps the value it was created with.
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$status, false);
        }
        String realmGet$ownerName = object.getOwnerName();
        if (realmGet$ownerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$ownerName, false);
        }
        String realmGet$note = object.getNote();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$note, false);
        }

        return rowIndex;
    }

    /**
     * Batch form of bb. The table pointer and column keys are looked up once for all objects, and
     * objects already in the cache are skipped.
     */
    public static void cb(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmRootElement.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(RealmRootElement.class);
        long primaryKeyColumnIndex = columnInfo.e;
        RealmRootElement object = null;
        while (objects.hasNext()) {
            object = (RealmRootElement) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (!RealmObject.isFrozen(object) && realmObjectProxy.s5().getRealm$realm() != null && realmObjectProxy.s5().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object of this realm only records its existing key in the
                        // cache.
                        cache.put(object, realmObjectProxy.s5().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.getId6();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                } else {
                    // A key already present, even one inserted earlier in this same loop, throws.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.getPriority(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.isVisible(), false);
                String realmGet$status = object.getStatus();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$status, false);
                }
                String realmGet$ownerName = object.getOwnerName();
                if (realmGet$ownerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$ownerName, false);
                }
                String realmGet$note = object.getNote();
                if (realmGet$note != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$note, false);
                }
            }
        }
    }

    /**
     * Same as bb, except that an existing row with the key is reused and overwritten instead of
     * raising an error.
     */
    public static long db(Realm realm, RealmRootElement object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (!RealmObject.isFrozen(object) && realmObjectProxy.s5().getRealm$realm() != null && realmObjectProxy.s5().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.s5().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(RealmRootElement.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(RealmRootElement.class);
        long primaryKeyColumnIndex = columnInfo.e;
        String primaryKeyValue = object.getId6();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.getPriority(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.isVisible(), false);
        String realmGet$status = object.getStatus();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$status, false);
        } else {
            // Null is written explicitly so an overwritten row loses its old value; bb can skip
            // this because its rows are new.
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String realmGet$ownerName = object.getOwnerName();
        if (realmGet$ownerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$ownerName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmGet$note = object.getNote();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$note, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }

        return rowIndex;
    }

    /**
     * Batch form of db with the same per-object steps. An object already in the cache, such as one
     * listed twice, is written only once.
     */
    public static void eb(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmRootElement.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(RealmRootElement.class);
        long primaryKeyColumnIndex = columnInfo.e;
        RealmRootElement object = null;
        while (objects.hasNext()) {
            object = (RealmRootElement) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (!RealmObject.isFrozen(object) && realmObjectProxy.s5().getRealm$realm() != null && realmObjectProxy.s5().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, realmObjectProxy.s5().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.getId6();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A missing key creates a row; a found key is overwritten by the writes below.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.getPriority(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.isVisible(), false);
                String realmGet$status = object.getStatus();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
                String realmGet$ownerName = object.getOwnerName();
                if (realmGet$ownerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$ownerName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                String realmGet$note = object.getNote();
                if (realmGet$note != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$note, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds a detached RealmRootElement from a managed one. Returns null past maxDepth or for
     * null input; e.g. with maxDepth 0 it copies at depth 0 but gives null at depth 1.
     */
    public static RealmRootElement Ya(RealmRootElement realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmRootElement unmanagedObject;
        // First visit: the new copy is recorded with the depth it was reached at.
        if (cachedObject == null) {
            unmanagedObject = new RealmRootElement();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Object is already in the cache
            if (currentDepth >= cachedObject.minDepth) {
                @SuppressWarnings("unchecked")
                RealmRootElement unmanagedCopy = (RealmRootElement) cachedObject.object;
                return unmanagedCopy;
            } else {
                // Reuse object and update its minimum depth
                unmanagedObject = (RealmRootElement) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).s5().getRealm$realm();

        // Deep copy of realmId
        unmanagedObject.setKey(realmObject.getId6());

        // Deep copy of dataSources
        unmanagedObject.setPriority(realmObject.getPriority());

        // Deep copy of confirmed
        unmanagedObject.setVisible(realmObject.isVisible());

        // Deep copy of typeString
        unmanagedObject.setStatus(realmObject.getStatus());

        // Deep copy of customValue
        unmanagedObject.setOwnerName(realmObject.getOwnerName());

        // Deep copy of fromUtcDateTimeString
        unmanagedObject.setNote(realmObject.getNote());

        return unmanagedObject;
    }

    private static OsObjectSchemaInfo Za() {
        // The counts 6 and 1 given to the builder match the six persisted properties and the one
        // computed link added below.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "RootElementConfig", false, 6, 1);
        // realmId is the primary key; the first four properties are required and the last two are
        // optional.
        builder.addPersistedProperty("", "realmId", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "dataSources", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "confirmed", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "typeString", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "customValue", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "fromUtcDateTimeString", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // Computed link: not stored in this table, derived from RootItemGroup rows whose
        // parentRootElement points here.
        builder.addComputedLinkProperty("groups", "RootItemGroup", "parentRootElement");
        return builder.build();
    }

    /**
     * Overwrites every column of the existing row, primary key included, with the unmanaged
     * object's values, and returns the proxy passed in rather than a new one.
     */
    static RealmRootElement gb(Realm realm, a_2 columnInfo, RealmRootElement managedObject, RealmRootElement newUnmanagedObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(RealmRootElement.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.e, newUnmanagedObject.getId6());
        builder.addInteger(columnInfo.f, newUnmanagedObject.getPriority());
        builder.addBoolean(columnInfo.g, newUnmanagedObject.isVisible());
        builder.addString(columnInfo.h, newUnmanagedObject.getStatus());
        builder.addString(columnInfo.i, newUnmanagedObject.getOwnerName());
        builder.addString(columnInfo.j, newUnmanagedObject.getNote());

        builder.updateExistingTopLevelObject();
        return managedObject;
    }

    @SuppressWarnings("cast")
    static final class a_2 extends ColumnInfo {
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;

        a_2(OsSchemaInfo schemaInfo) {
            // Sized for six columns, one per persisted property.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RootElementConfig");
            this.e = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.f = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.g = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.h = addColumnDetails("typeString", "typeString", objectSchemaInfo);
            this.i = addColumnDetails("customValue", "customValue", objectSchemaInfo);
            this.j = addColumnDetails("fromUtcDateTimeString", "fromUtcDateTimeString", objectSchemaInfo);
            // Registers the groups backlink so it resolves against RootItemGroup's
            // parentRootElement column.
            this.addBacklinkDetails(schemaInfo, "groups", "RootItemGroup", "parentRootElement");
        }

        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            final a_2 src1 = (a_2) src;
            final a_2 dst1 = (a_2) dst;
            dst1.e = src1.e;
            dst1.f = src1.f;
            dst1.g = src1.g;
            dst1.h = src1.h;
            dst1.i = src1.i;
            dst1.j = src1.j;
        }
    }
}
