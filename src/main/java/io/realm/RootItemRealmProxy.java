/*
 * Binds the RealmItem model to the "RootItem" table. RootItemColumnInfo resolves the seven column
 * keys from the schema, and each managed instance reads and writes its row through a ProxyState
 * filled in from the shared object context. Static helpers bring unmanaged objects in by two
 * routes: copyOrUpdate, buildNewObject and updateObject go through an OsObjectBuilder, while
 * insert and insertOrUpdate write raw columns through the native table pointer and record object
 * keys in a caller-supplied cache. createDetachedCopy goes the other way and fills an unmanaged
 * RealmItem from a managed one. Getters check that the realm is valid before reading; setters do
 * so only after construction, and during construction they write only when default values are
 * accepted.
 */
package io.realm;

import app.realm.RealmItem;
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

@SuppressWarnings({"unused"})
public class RootItemRealmProxy extends RealmItem
        implements RealmObjectProxy {

    // Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance on
    // every call rather than building a new one.
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    // Set only in realm$injectObjectContext from the object context, and used by the accessors to
    // address the columns of the row.
    private RootItemColumnInfo columnInfo;
    // Stays null until realm$injectObjectContext runs, and that method uses the null check to run
    // only once. Every accessor dereferences it, so it has to be set before any accessor is
    // called.
    private ProxyState<RealmItem> proxyState;

    // Maps each field to the column key the schema assigned, looked up in the "RootItem" object
    // schema; the two names passed to addColumnDetails are the same for every field here.
    static final class RootItemColumnInfo extends ColumnInfo {
        /**
         * Each of these holds the column key for the column named in its addColumnDetails call in
         * the constructor.
         */
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long titleIndex;
        long targetIdIndex;
        long iconNameIndex;
        long iconSelectedNameIndex;

        RootItemColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 matches the seven addColumnDetails calls below and the seven properties
            // declared in createExpectedObjectSchemaInfo.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RootItem");
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.targetIdIndex = addColumnDetails("targetId", "targetId", objectSchemaInfo);
            this.iconNameIndex = addColumnDetails("iconName", "iconName", objectSchemaInfo);
            this.iconSelectedNameIndex = addColumnDetails("iconSelectedName", "iconSelectedName", objectSchemaInfo);
        }

        /**
         * Overwrites every column key in dst with the one from src. A column added to this class
         * needs a matching line here, or a copy keeps the destination's old key for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RootItemColumnInfo src = (RootItemColumnInfo) rawSrc;
            final RootItemColumnInfo dst = (RootItemColumnInfo) rawDst;
            dst.realmIdIndex = src.realmIdIndex;
            dst.dataSourcesIndex = src.dataSourcesIndex;
            dst.confirmedIndex = src.confirmedIndex;
            dst.titleIndex = src.titleIndex;
            dst.targetIdIndex = src.targetIdIndex;
            dst.iconNameIndex = src.iconNameIndex;
            dst.iconSelectedNameIndex = src.iconSelectedNameIndex;
        }
    }

    // Setters branch on isUnderConstruction, so this call is what moves them from the construction
    // branch to the normal path, which checks validity and writes to the row.
    RootItemRealmProxy() {
        proxyState.setConstructionFinished();
    }

    // Copies the realm, row, accepted-default flag and excluded fields from the shared object
    // context into a new ProxyState. The early return keeps a second call from replacing state
    // that is already set.
    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }

        // The context must already hold the realm, row and column info at this point, as
        // copyOrUpdate and insertPlaceholder arrange around the constructor call.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast relies on whoever filled the context having passed this class's column info.
        columnInfo = (RootItemColumnInfo) context.getColumnInfo();

        proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    // Reads the primary-key column; checkIfValid runs first so an invalid realm is reported before
    // the row is touched.
    @Override
    @SuppressWarnings("cast")
    public String getName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.realmIdIndex);
    }

    // The primary key is fixed once the object exists. During construction the call is ignored,
    // and afterwards it throws RealmException even when the value is unchanged.
    @Override
    public void setName(String value) {
        if (proxyState.isUnderConstruction()) {
            // Primary Key
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    // The column holds a long and is narrowed to int, which keeps only the low 32 bits; a stored
    // 4294967297 would come back as 1.
    @Override
    @SuppressWarnings("cast")
    public int getCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dataSourcesIndex);
    }

    // After construction the value is widened to long and written to the row. During construction
    // it is written only when default values are accepted; otherwise it is dropped.
    @Override
    public void setCount(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.dataSourcesIndex, (long) value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            // During construction the write goes through the table with the object's key and a
            // trailing true flag, rather than through the row's own setter.
            row.getTable().setLong(columnInfo.dataSourcesIndex, row.getObjectKey(), (long) value, true);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isPinned() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.confirmedIndex);
    }

    // Same two paths as setCount, but the construction branch is tested first and returns early.
    @Override
    public void setPinned(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setBoolean(columnInfo.confirmedIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.confirmedIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTag() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    // The title column is required, so null is rejected with IllegalArgumentException on both
    // paths. During construction the null test is reached only when default values are accepted;
    // otherwise any value, null included, is ignored.
    @Override
    public void setTag(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();

            if (value == null) {
                throw new IllegalArgumentException(
                    "Trying to set non-nullable field 'title' to null.");
            } else {
                row.getTable().setString(columnInfo.titleIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException(
                    "Trying to set non-nullable field 'title' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getDraftText() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.targetIdIndex);
    }

    // Null clears the column with setNull instead of failing, because the column this writes is
    // optional in the schema. During construction nothing is written unless default values are
    // accepted.
    @Override
    public void setDraftText(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();

                if (value == null) {
                    row.getTable().setNull(columnInfo.iconNameIndex, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(columnInfo.iconNameIndex, row.getObjectKey(), value, true);
                }
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.iconNameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.iconNameIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getBody() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.iconNameIndex);
    }

    // Same null handling as setDraftText for its own optional column, but the normal path is
    // tested first.
    @Override
    public void setBody(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.iconSelectedNameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.iconSelectedNameIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.iconSelectedNameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.iconSelectedNameIndex, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getSubject() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.iconSelectedNameIndex);
    }

    // Writes a required column, so once either path is taken a null throws
    // IllegalArgumentException. During construction without accepted defaults the value is
    // ignored, whether it is null or not.
    @Override
    public void setSubject(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                throw new IllegalArgumentException(
                    "Trying to set non-nullable field 'targetId' to null.");
            }

            proxyState.getRow$realm().setString(columnInfo.targetIdIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            final Row row = proxyState.getRow$realm();

            if (value == null) {
                throw new IllegalArgumentException(
                    "Trying to set non-nullable field 'targetId' to null.");
            }

            row.getTable().setString(columnInfo.targetIdIndex, row.getObjectKey(), value, true);
        }
    }

    // Describes the table shape this class expects. In each call the first flag after the type
    // marks the primary key and the last marks a required value, which matches the setters:
    // realmId is the only primary key, title and targetId reject null, and iconName and
    // iconSelectedName allow it.
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 7 matches the seven properties added below.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "RootItem", false, 7, 0);

        builder.addPersistedProperty("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "title", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "targetId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "iconName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "iconSelectedName", RealmFieldType.STRING, false, false, false);

        return builder.build();
    }

    // Resolves column keys against the live schema passed in, whereas getExpectedObjectSchemaInfo
    // only describes the expected shape.
    public static RootItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RootItemColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    // Returns a managed RealmItem for object. A non-frozen managed object from a realm at the same
    // path is returned as is, and one from another thread's realm is refused. Anything else comes
    // from the cache, from updateObject on the row found by primary key when update is true, or
    // from buildNewObject.
    public static RealmItem copyOrUpdate(Realm realm, RootItemColumnInfo columnInfo, RealmItem object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
                                  Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (!RealmObject.isFrozen(proxy)) {
                if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                    final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                    // Comparing thread ids refuses a live object owned by another thread's realm;
                    // frozen objects skip the whole check and go on to be copied.
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // A matching path means the object already lives in this realm file, so no
                    // copy is made and the cache is left untouched.
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return object;
                    }
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already produced with the same cache, so an
        // object reached twice yields one managed object instead of two rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmItem) cachedRealmObject;
        }

        RealmItem realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmItem.class);
            // Looks up the existing row by primary key. A result of -1 means there is none, and
            // the method then builds a new object even though update was requested.
            long rowIndex = table.findFirstString(columnInfo.realmIdIndex, object.getName());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The proxy takes its realm, row and column info from this shared context, so
                    // the context is set just before construction and cleared in finally, even if
                    // construction throws, so no later proxy picks up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new io.realm.RootItemRealmProxy();
                    // The proxy is cached before updateObject runs, so a later lookup of the same
                    // source object returns it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? updateObject(realm, columnInfo, realmObject, object, cache, flags) : buildNewObject(realm, columnInfo, object, update, cache, flags);
    }

    // Copies every field of newObject, primary key included, into an OsObjectBuilder and creates
    // the row in one step. It then wraps the row in a proxy and caches it under newObject, so a
    // repeated call with the same cache returns that proxy.
    public static RealmItem buildNewObject(io.realm.Realm realm, RootItemColumnInfo columnInfo, RealmItem newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
                                    Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmItem) cachedRealmObject;
        }

        Table table = realm.getTable(RealmItem.class);

        // flags go to the builder unchanged; this method reads none of them itself.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.realmIdIndex, newObject.getName());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getCount());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isPinned());
        builder.addString(columnInfo.titleIndex, newObject.getTag());
        builder.addString(columnInfo.targetIdIndex, newObject.getDraftText());
        builder.addString(columnInfo.iconNameIndex, newObject.getBody());
        builder.addString(columnInfo.iconSelectedNameIndex, newObject.getSubject());

        // insertPlaceholder wraps the new row, and caching it afterwards lets later references to
        // newObject that use the same cache reuse it.
        RootItemRealmProxy realmObject = insertPlaceholder(realm, builder.createNewObject());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    // Inserts the object, failing if a row with the same primary key already exists.
    public static long insert(Realm realm, RealmItem object, Map<RealmModel, Long> cache) {
        // A non-frozen managed object already in this realm file is not inserted again. Its
        // existing object key is returned and, unlike on the normal path, not put in the cache.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(RealmItem.class);
        long tableNativePtr = table.getNativePtr();
        // Column keys come from this realm's schema rather than from the caller, so they belong to
        // this file's table.
        RootItemColumnInfo columnInfo = (RootItemColumnInfo) realm.getSchema().getColumnInfo(RealmItem.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getName();
        long rowIndex;
        // A null primary key skips the lookup and goes straight to row creation, with null as the
        // key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        } else {
            rowIndex = -1L;
        }
        // -1 means no row has this key yet. Any other result goes to
        // throwDuplicatePrimaryKeyException instead of creating a row, so this method never writes
        // into an existing row.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the other columns are written, so the entry remains even if a
        // later write throws.
        cache.put(object, rowIndex);
        // The count and flag columns are always written. The string columns below are written only
        // when non-null, so a null leaves the new row's value as created.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isPinned(), false);
        String titleValue = object.getTag();
        if (titleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, titleValue, false);
        }
        String targetIdValue = object.getDraftText();
        if (targetIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex, targetIdValue, false);
        }
        String iconNameValue = object.getBody();
        if (iconNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, iconNameValue, false);
        }
        String iconSelectedNameValue = object.getSubject();
        if (iconSelectedNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconSelectedNameIndex, rowIndex, iconSelectedNameValue, false);
        }
        return rowIndex;
    }

    // Inserts every object not yet in the cache, failing on a duplicate primary key.
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RealmItem.class);
        long tableNativePtr = table.getNativePtr();
        RootItemColumnInfo columnInfo = (RootItemColumnInfo) realm.getSchema().getColumnInfo(RealmItem.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        // Objects already in the cache are skipped, so a repeat in the iterator, or an object
        // handled by an earlier call with the same cache, is written once.
        while (objects.hasNext()) {
            RealmItem object = (RealmItem) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Unlike the single-object insert, an object already in this realm is recorded
                    // in the cache with its existing key before it is skipped.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // From here each element follows the same steps as the single-object insert, including
            // the duplicate-key branch.
            String primaryKeyValue = object.getName();
            long rowIndex;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            } else {
                rowIndex = -1L;
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getCount(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isPinned(), false);
            String titleValue = object.getTag();
            if (titleValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, titleValue, false);
            }
            String targetIdValue = object.getDraftText();
            if (targetIdValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex, targetIdValue, false);
            }
            String iconNameValue = object.getBody();
            if (iconNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, iconNameValue, false);
            }
            String iconSelectedNameValue = object.getSubject();
            if (iconSelectedNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconSelectedNameIndex, rowIndex, iconSelectedNameValue, false);
            }
        }
    }

    // Inserts the object or overwrites the row with the same primary key; null fields are cleared.
    public static long insertOrUpdate(Realm realm, RealmItem object, Map<RealmModel, Long> cache) {
        // Same early return as insert for an object already in this realm. Otherwise the row found
        // by primary key is reused and overwritten, and a new row is created only when none
        // matches.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(RealmItem.class);
        long tableNativePtr = table.getNativePtr();
        RootItemColumnInfo columnInfo = (RootItemColumnInfo) realm.getSchema().getColumnInfo(RealmItem.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getName();
        long foundRowIndex;
        if (primaryKeyValue != null) {
            foundRowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        } else {
            foundRowIndex = -1L;
        }
        // There is no duplicate check here: a match is reused, so a second call with the same key
        // overwrites the first row instead of failing.
        long rowIndex = foundRowIndex == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue) : foundRowIndex;
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isPinned(), false);
        String titleValue = object.getTag();
        // Nulls are written explicitly with nativeSetNull because the row may be an existing one;
        // skipping the write would keep its old value.
        if (titleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, titleValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String targetIdValue = object.getDraftText();
        if (targetIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex, targetIdValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetIdIndex, rowIndex, false);
        }
        String iconNameValue = object.getBody();
        if (iconNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, iconNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconNameIndex, rowIndex, false);
        }
        String iconSelectedNameValue = object.getSubject();
        if (iconSelectedNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconSelectedNameIndex, rowIndex, iconSelectedNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconSelectedNameIndex, rowIndex, false);
        }
        return rowIndex;
    }

    // Inserts or overwrites every object not yet in the cache; null fields are cleared.
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RealmItem.class);
        long tableNativePtr = table.getNativePtr();
        RootItemColumnInfo columnInfo = (RootItemColumnInfo) realm.getSchema().getColumnInfo(RealmItem.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            RealmItem object = (RealmItem) objects.next();
            // Cached objects are skipped as in the bulk insert, so each source object is written
            // at most once per cache.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object already in this realm is cached with its own key and not
                    // rewritten.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.getName();
            long rowIndex;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            } else {
                rowIndex = -1L;
            }
            // A missing row is created and an existing one is reused without error; either way
            // every column is then overwritten, with nulls cleared, as in the single-object
            // insertOrUpdate.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getCount(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isPinned(), false);
            String titleValue = object.getTag();
            if (titleValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, titleValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
            }
            String targetIdValue = object.getDraftText();
            if (targetIdValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex, targetIdValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.targetIdIndex, rowIndex, false);
            }
            String iconNameValue = object.getBody();
            if (iconNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, iconNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.iconNameIndex, rowIndex, false);
            }
            String iconSelectedNameValue = object.getSubject();
            if (iconSelectedNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconSelectedNameIndex, rowIndex, iconSelectedNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.iconSelectedNameIndex, rowIndex, false);
            }
        }
    }

    // Builds an unmanaged RealmItem from a managed one and returns null past maxDepth or for a
    // null input. The cache records the shallowest depth at which each object was copied.
    public static RealmItem createDetachedCopy(RealmItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmItem unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmItem();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at depth 2 and met again at depth 3 is returned as is. Met again at
            // depth 1, it is refilled and its minDepth is lowered to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmItem) cachedObject.object;
            }
            unmanagedObject = (RealmItem) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Values are read through the managed getters and written onto a plain RealmItem created
        // with new, not onto a proxy.
        unmanagedObject.setName(realmObject.getName());
        unmanagedObject.setCount(realmObject.getCount());
        unmanagedObject.setPinned(realmObject.isPinned());
        unmanagedObject.setTag(realmObject.getTag());
        unmanagedObject.setSubject(realmObject.getDraftText());
        unmanagedObject.setDraftText(realmObject.getBody());
        unmanagedObject.setBody(realmObject.getSubject());
        return unmanagedObject;
    }

    // Wraps an existing row in a new managed proxy instance.
    static RootItemRealmProxy insertPlaceholder(BaseRealm realm, Row row) {
        // realm$injectObjectContext reads the row and column info from this context, so they are
        // set just before the constructor and cleared right after; otherwise the next proxy would
        // pick up this row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RealmItem.class), false, Collections.<String>emptyList());
        RootItemRealmProxy obj = new RootItemRealmProxy();
        objectContext.clear();
        return obj;
    }

    // Hands every field of newObject to the builder, primary key included, applies them with
    // updateExistingTopLevelObject, and then returns the proxy that copyOrUpdate already created
    // for the matching row.
    static RealmItem updateObject(Realm realm, RootItemColumnInfo columnInfo, RealmItem realmObject, RealmItem newObject, Map<RealmModel, RealmObjectProxy> cache,
                           Set<ImportFlag> flags) {
        Table table = realm.getTable(RealmItem.class);

        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.realmIdIndex, newObject.getName());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getCount());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isPinned());
        builder.addString(columnInfo.titleIndex, newObject.getTag());
        builder.addString(columnInfo.targetIdIndex, newObject.getDraftText());
        builder.addString(columnInfo.iconNameIndex, newObject.getBody());
        builder.addString(columnInfo.iconSelectedNameIndex, newObject.getSubject());

        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // The getters are not called on an invalid object; it is reported as fixed text instead.
        // Otherwise the output looks like RootItem = proxy[{realmId:a},{dataSources:3},...], with
        // labels taken from the column names rather than the getter names.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RootItem = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(getName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(getCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(isPinned());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetId:");
        stringBuilder.append(getDraftText());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iconName:");
        // null is written out by hand for the two optional columns; for the other values append
        // would print null anyway.
        stringBuilder.append(getBody() != null ? getBody() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iconSelectedName:");
        stringBuilder.append(getSubject() != null ? getSubject() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // Other code reads a managed object's realm and row through this, as the static helpers do
    // when they compare paths and fetch object keys.
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    // Two proxies are equal only when they point to the same object key in the same table of the
    // same realm file, and their realms match in frozen state and version.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RootItemRealmProxy aRootItem = (RootItemRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aRootItem.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing version IDs keeps views of one row read at different versions apart, such as
        // two frozen snapshots.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRootItem.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.getRow$realm().getObjectKey() == aRootItem.proxyState.getRow$realm().getObjectKey();
    }

    // Combines path, table name and object key with the usual 17 and 31 scheme. Version and frozen
    // state are left out, which still keeps equal objects hashing alike, because equals requires
    // the first three to match.
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XORing its high and low halves: key 0x100000002
        // gives 0x100000003, which narrows to 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
