/*
 * Backs a RemoteFile with a row in a Realm table and exposes its six columns through accessors. It
 * also moves data between plain objects and stored rows. Each accessor first calls w() on the
 * proxy's realm, then reads or writes the row using the column keys held in a_2, which are
 * resolved from the schema that createExpectedObjectSchemaInfo declares. copyOrUpdate, copy and
 * update stage values in an OsObjectBuilder, while the insert and insertOrUpdate overloads write
 * straight to the native table by pointer. Each path records every source object in a
 * caller-supplied cache, so repeated objects map to one row. createDetachedCopy goes the other way
 * and fills a new unmanaged RemoteFile from a row.
 */
package io.realm;

import app.files.RemoteFile;
import io.realm.exceptions.RealmException;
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
 * Extends the model type so a stored row can be used wherever a RemoteFile is expected, with each
 * accessor overridden to read or write the row.
 */
public class s2_2 extends RemoteFile implements RealmObjectProxy {

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo always hands out this same
     * instance.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this row's table, taken from the thread's object context in q8; every
     * accessor indexes the row with them.
     */
    private a_2 columnInfo;
    /**
     * Null until q8 runs, and q8 treats that null as its signal to initialise; the accessors,
     * hashCode and equals dereference it without a check.
     */
    private ProxyState<RemoteFile> proxyState;

    s2_2() {
        proxyState.k();
    }

    @Override
    public ProxyState<?> s5() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Mixes the realm path, table name and object key with the usual 17 and 31 scheme,
        // counting null strings as 0, so proxies for the same row in the same file hash alike.
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().r();
        long rowIndex = proxyState.f().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: for key 0x100000002 the high word 1 XOR the low word
        // 2 gives 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public void q8() {
        // Runs at most once per proxy; a second call returns early so the existing proxy state is
        // never replaced.
        if ((proxyState != null)) {
            return;
        }
        // All values come from the current thread's object context, which newProxyInstance and
        // copyOrUpdate fill with g just before constructing a proxy and release with a() right
        // after.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast holds only when the context was filled with RemoteFile column info, as
        // newProxyInstance does with realm.y0().h(RemoteFile.class).
        columnInfo = (a_2) context.c();
        proxyState = new ProxyState<>(this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String getRealmId() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.realmIdIndex);
    }

    @Override
    public void setRealmId(String value) {
        // realmId is the primary key: under the g() state the call is silently ignored, and
        // otherwise it always throws after w(), so a stored row's key never changes through this
        // proxy.
        if (proxyState.g()) {
            // Primary Key
            return;
        }

        proxyState.e().w();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public int getSourceMask() {
        proxyState.e().w();
        // The column is an integer but is narrowed to int here, so only the low 32 bits of a
        // larger stored value come back.
        return (int) proxyState.f().getLong(columnInfo.dataSourcesIndex);
    }

    @Override
    public void setSourceMask(int value) {
        // Under the g() state, the value is written through the table with the row's key and a
        // final true flag, or dropped entirely when c() is false; otherwise w() runs first and the
        // row is written directly.
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            proxyState.f().getTable().L(columnInfo.dataSourcesIndex, proxyState.f().getObjectKey(), value, true);
            return;
        }

        proxyState.e().w();
        proxyState.f().setLong(columnInfo.dataSourcesIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isConfirmed() {
        proxyState.e().w();
        return (boolean) proxyState.f().getBoolean(columnInfo.confirmedIndex);
    }

    @Override
    public void setConfirmed(boolean value) {
        // Same two-branch write as setSourceMask, applied to the boolean confirmed column.
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            proxyState.f().getTable().H(columnInfo.confirmedIndex, proxyState.f().getObjectKey(), value, true);
            return;
        }

        proxyState.e().w();
        proxyState.f().setBoolean(columnInfo.confirmedIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getUrl() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.urlIndex);
    }

    @Override
    public void setUrl(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            // url is a required column, so both branches reject null before anything is written.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'url' to null.");
            }
            proxyState.f().getTable().N(columnInfo.urlIndex, proxyState.f().getObjectKey(), value, true);
            return;
        }

        proxyState.e().w();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'url' to null.");
        }
        proxyState.f().setString(columnInfo.urlIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getLabel() {
        proxyState.e().w();
        // Reads the contentType column, which is why this setter's error messages name contentType
        // rather than label.
        return (java.lang.String) proxyState.f().getString(columnInfo.contentTypeIndex);
    }

    @Override
    public void setLabel(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'contentType' to null.");
            }
            proxyState.f().getTable().N(columnInfo.contentTypeIndex, proxyState.f().getObjectKey(), value, true);
            return;
        }

        proxyState.e().w();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'contentType' to null.");
        }
        proxyState.f().setString(columnInfo.contentTypeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getEtag() {
        proxyState.e().w();
        // Reads the thumbnailUrl column, the only nullable string here, so this getter can return
        // null.
        return (java.lang.String) proxyState.f().getString(columnInfo.thumbnailUrlIndex);
    }

    @Override
    public void setEtag(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                // Null is stored as an explicit null rather than a string, through M on the table
                // in this branch and setNull on the row in the other.
                proxyState.f().getTable().M(columnInfo.thumbnailUrlIndex, proxyState.f().getObjectKey(), true);
                return;
            }
            proxyState.f().getTable().N(columnInfo.thumbnailUrlIndex, proxyState.f().getObjectKey(), value, true);
            return;
        }

        proxyState.e().w();
        if (value == null) {
            proxyState.f().setNull(columnInfo.thumbnailUrlIndex);
            return;
        }
        proxyState.f().setString(columnInfo.thumbnailUrlIndex, value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Resolves the six column keys from the given schema; see a_2.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    @SuppressWarnings("ArrayToString")
    @Override
    public String toString() {
        // Objects that fail the Oa check print a fixed marker instead of reading the row.
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        // Builds, for example, RemoteFile =
        // proxy[{realmId:r1},{dataSources:3},{confirmed:true},{url:u},{contentType:c},{thumbnailUrl:null}],
        // labelling each value with its column name rather than its accessor name.
        StringBuilder stringBuilder = new StringBuilder("RemoteFile = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("realmId");
        stringBuilder.append(":");
        stringBuilder.append(getRealmId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("dataSources");
        stringBuilder.append(":");
        stringBuilder.append(getSourceMask());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("confirmed");
        stringBuilder.append(":");
        stringBuilder.append(isConfirmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("url");
        stringBuilder.append(":");
        stringBuilder.append(getUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("contentType");
        stringBuilder.append(":");
        stringBuilder.append(getLabel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("thumbnailUrl");
        stringBuilder.append(":");
        stringBuilder.append(getEtag() != null ? getEtag() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the RemoteFile table with a count of 6, which matches the six c calls below and
        // the six keys in a_2.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "RemoteFile", false, 6, 0);
        // realmId is the only property with the first flag set, and it is the column that every
        // lookup by key below searches.
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "url", RealmFieldType.STRING, false, false, true);
        builder.c("", "contentType", RealmFieldType.STRING, false, false, true);
        // thumbnailUrl is the only property whose last flag is false, matching it being the only
        // string setter that accepts null.
        builder.c("", "thumbnailUrl", RealmFieldType.STRING, false, false, false);
        return builder.e();
    }

    /**
     * Returns a managed RemoteFile for object. That is the object itself if it is already managed
     * by a realm at the same path, or the cached result if this operation already handled it. When
     * update is set and a row with the same realmId exists, that row is updated in place. In every
     * other case a fresh copy is made.
     */
    public static RemoteFile copyOrUpdate(Realm realm, a_2 columnInfo, RemoteFile object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null) {
                final BaseRealm otherRealm = proxy.s5().e();
                // A managed object whose realm has a different b than this realm is refused with
                // an exception rather than copied.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // A cache hit means the object was already copied or updated earlier in the same
        // operation, so that result is reused.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RemoteFile) cachedRealmObject;
        }

        s2_2 realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.f1(RemoteFile.class);
            // Looks up an existing row by primary key. A realmId such as r1 that is not yet stored
            // gives -1, leaves canUpdate false and falls through to copy.
            long objectKey = table.h(columnInfo.realmIdIndex, object.getRealmId());
            if (objectKey == -1L) {
                // No row with this primary key yet, so a new one is copied in.
                canUpdate = false;
            } else {
                try {
                    // Wraps the found row in a proxy while the context holds it; finally calls a()
                    // even if construction throws, so the context is not left filled on this
                    // thread.
                    objectContext.g(realm, table.u(objectKey), columnInfo, false, Collections.emptyList());
                    realmObject = new s2_2();
                    // Cached before update runs, so a repeat of the same object in this operation
                    // gets this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        // With update false, canUpdate is false and copy always runs; when update is chosen,
        // realmObject was set in the branch above and is non-null.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static RemoteFile copy(Realm realm, a_2 columnInfo, RemoteFile newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RemoteFile) cachedRealmObject;
        }

        Table table = realm.f1(RemoteFile.class);
        // The six values are staged in the builder and written together by Y0, which yields the
        // row that the new proxy wraps.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.W0(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getSourceMask());
        builder.M0(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.W0(columnInfo.urlIndex, newObject.getUrl());
        builder.W0(columnInfo.contentTypeIndex, newObject.getLabel());
        // A null etag is passed on unchanged, since thumbnailUrl is the one nullable column.
        builder.W0(columnInfo.thumbnailUrlIndex, newObject.getEtag());

        s2_2 managedCopy = newProxyInstance(realm, builder.Y0());
        // Caching the result means repeats of newObject in the same operation reuse this managed
        // copy.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    static s2_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // q8 reads this context, so the proxy is constructed after g and before a() is called; the
        // column info comes from the realm's schema lookup for RemoteFile.
        objectContext.g(realm, row, realm.y0().h(RemoteFile.class), false, Collections.emptyList());
        s2_2 proxy = new s2_2();
        objectContext.a();
        return proxy;
    }

    /**
     * Writes object as a row and returns the row's key, or returns the existing key at once when
     * the object is already managed by a realm at this path. Unlike insertOrUpdate, a realmId
     * already present in the table is passed to Table.P instead of having its row reused.
     */
    public static long insert(Realm realm, RemoteFile object, Map<RealmModel, Long> cache) {
        final Realm instance = realm;
        final RemoteFile model = object;

        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }

        Table table = instance.f1(RemoteFile.class);
        final long tableNativePtr = table.getNativePtr();
        final a_2 columnInfo = (a_2) realm.y0().h(RemoteFile.class);
        final String primaryKeyValue = model.getRealmId();
        long rowIndex = -1L;
        // A null realmId skips the search and leaves rowIndex at -1, so a row is created with a
        // null key.
        if (primaryKeyValue != null) {
            rowIndex = io.realm.internal.Table.nativeFindFirstString(tableNativePtr, columnInfo.realmIdIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.realmIdIndex, primaryKeyValue);
        } else {
            io.realm.internal.Table.P(primaryKeyValue);
        }
        // The key is cached before the fields are written.
        cache.put(model, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, model.getSourceMask(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, model.isConfirmed(), false);
        String realmGet$url = model.getUrl();
        // Null strings are skipped, so those columns keep whatever the row held before this call.
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
        }
        String realmGet$label = model.getLabel();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentTypeIndex, rowIndex, realmGet$label, false);
        }
        String realmGet$etag = model.getEtag();
        if (realmGet$etag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmGet$etag, false);
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insert to each element. Objects already in the cache are skipped,
     * and objects managed by a realm at this path are only recorded under their own key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final Realm instance = realm;
        Table table = instance.f1(RemoteFile.class);
        final long tableNativePtr = table.getNativePtr();
        final a_2 columnInfo = (a_2) realm.y0().h(RemoteFile.class);
        final long primaryKeyColumn = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            RemoteFile object = (RemoteFile) objects.next();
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
            final String primaryKeyValue = object.getRealmId();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = io.realm.internal.Table.nativeFindFirstString(tableNativePtr, primaryKeyColumn, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumn, primaryKeyValue);
            } else {
                io.realm.internal.Table.P(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getSourceMask(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
            String realmGet$url = object.getUrl();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
            }
            String realmGet$label = object.getLabel();
            if (realmGet$label != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.contentTypeIndex, rowIndex, realmGet$label, false);
            }
            String realmGet$etag = object.getEtag();
            if (realmGet$etag != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmGet$etag, false);
            }
        }
    }

    /**
     * Same flow as insert, except that an existing row with the same realmId is reused and
     * overwritten instead of being passed to Table.P.
     */
    public static long insertOrUpdate(Realm realm, RemoteFile object, Map<RealmModel, Long> cache) {
        final Realm instance = realm;
        final RemoteFile model = object;

        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }

        Table table = instance.f1(RemoteFile.class);
        final long tableNativePtr = table.getNativePtr();
        final a_2 columnInfo = (a_2) realm.y0().h(RemoteFile.class);
        final String primaryKeyValue = model.getRealmId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = io.realm.internal.Table.nativeFindFirstString(tableNativePtr, columnInfo.realmIdIndex, primaryKeyValue);
        }
        // Creates a row only when the key is missing; a found row is kept and every column below
        // is rewritten.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.realmIdIndex, primaryKeyValue);
        }
        cache.put(model, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, model.getSourceMask(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, model.isConfirmed(), false);
        String realmGet$url = model.getUrl();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
        } else {
            // Unlike insert, a null value is written as an explicit null, so a reused row does not
            // keep its old value.
            Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
        }
        String realmGet$label = model.getLabel();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentTypeIndex, rowIndex, realmGet$label, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentTypeIndex, rowIndex, false);
        }
        String realmGet$etag = model.getEtag();
        if (realmGet$etag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmGet$etag, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Per-element form of insertOrUpdate, with the same cache skipping and same-path shortcut as
     * the looping insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final Realm instance = realm;
        Table table = instance.f1(RemoteFile.class);
        final long tableNativePtr = table.getNativePtr();
        final a_2 columnInfo = (a_2) realm.y0().h(RemoteFile.class);
        final long primaryKeyColumn = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            RemoteFile object = (RemoteFile) objects.next();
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
            final String primaryKeyValue = object.getRealmId();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = io.realm.internal.Table.nativeFindFirstString(tableNativePtr, primaryKeyColumn, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumn, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getSourceMask(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
            String realmGet$url = object.getUrl();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
            }
            String realmGet$label = object.getLabel();
            if (realmGet$label != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.contentTypeIndex, rowIndex, realmGet$label, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.contentTypeIndex, rowIndex, false);
            }
            String realmGet$etag = object.getEtag();
            if (realmGet$etag != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmGet$etag, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged RemoteFile holding the row's values, or returns null for a null input or
     * when currentDepth exceeds maxDepth. The cache keeps each copy together with the shallowest
     * depth it was reached at. For example, an object first reached at depth 2 and then at depth 1
     * is copied again into the same object, with minDepth lowered to 1; a later visit at depth 3
     * returns it as it is.
     */
    public static RemoteFile createDetachedCopy(RemoteFile realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache, otherwise create and fill in new object.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RemoteFile unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RemoteFile();
            // Registered before the values are filled in, so any later visit finds this copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at the same or a shallower depth.
                return (RemoteFile) cachedObject.object;
            }
            // Reuse the cached copy and record the shallower depth.
            //noinspection unchecked
            unmanagedObject = (RemoteFile) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        // No child objects to copy: this model has no references to other Realm objects.

        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).s5().e();
        RemoteFile realmObjectSource = realmObject;
        // Each value is read through the source's getters, so the copy reflects the stored row at
        // this moment.
        unmanagedObject.setRealmId(realmObjectSource.getRealmId());
        unmanagedObject.setSourceMask(realmObjectSource.getSourceMask());
        unmanagedObject.setConfirmed(realmObjectSource.isConfirmed());
        unmanagedObject.setUrl(realmObjectSource.getUrl());
        unmanagedObject.setLabel(realmObjectSource.getLabel());
        unmanagedObject.setEtag(realmObjectSource.getEtag());
        return unmanagedObject;
    }

    /**
     * Stages all six values from newObject, realmId included, then calls Z0 on the builder. The
     * caller gets back realmObject, the proxy that copyOrUpdate built for the found row.
     */
    static RemoteFile update(Realm realm, a_2 columnInfo, RemoteFile realmObject, RemoteFile newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Realm instance = realm;

        Table table = instance.f1(RemoteFile.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.W0(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getSourceMask());
        builder.M0(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.W0(columnInfo.urlIndex, newObject.getUrl());
        builder.W0(columnInfo.contentTypeIndex, newObject.getLabel());
        builder.W0(columnInfo.thumbnailUrlIndex, newObject.getEtag());

        builder.Z0();
        return realmObject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so a plain RemoteFile never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        s2_2 aRemoteFile = (s2_2)o;

        final BaseRealm realm = proxyState.e();
        final BaseRealm otherRealm = aRemoteFile.proxyState.e();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Two proxies are equal only when realm path, F0(), version ID, table name and object key
        // all match, so the same row seen at different versions compares unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.F0() != otherRealm.F0()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.f().getTable().r();
        String otherTableName = aRemoteFile.proxyState.f().getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.f().getObjectKey() != aRemoteFile.proxyState.f().getObjectKey()) return false;

        return true;
    }

    /**
     * Holds the column key of each RemoteFile property, looked up by name from the schema; c
     * copies all six keys from one instance into another.
     */
    static final class a_2 extends io.realm.internal.ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long urlIndex;
        long contentTypeIndex;
        long thumbnailUrlIndex;

        a_2(OsSchemaInfo schemaInfo) {
            // 6 is the number of columns registered below; a new property needs this count raised
            // along with a new field.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("RemoteFile");
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.urlIndex = b("url", "url", objectSchemaInfo);
            this.contentTypeIndex = b("contentType", "contentType", objectSchemaInfo);
            this.thumbnailUrlIndex = b("thumbnailUrl", "thumbnailUrl", objectSchemaInfo);
        }

        /**
         * Copies every key one by one, so any column added to this class must also be assigned
         * here or copies will keep stale keys.
         */
        @Override
        protected final void c(io.realm.internal.ColumnInfo other, io.realm.internal.ColumnInfo dest) {
            final a_2 src = (a_2) other;
            final a_2 dst = (a_2) dest;
            dst.realmIdIndex = src.realmIdIndex;
            dst.dataSourcesIndex = src.dataSourcesIndex;
            dst.confirmedIndex = src.confirmedIndex;
            dst.urlIndex = src.urlIndex;
            dst.contentTypeIndex = src.contentTypeIndex;
            dst.thumbnailUrlIndex = src.thumbnailUrlIndex;
        }
    }
}
