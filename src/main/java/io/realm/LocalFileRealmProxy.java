/*
 * Maps the LocalFile model onto a stored table row. Its eight fields are read and written through
 * column indexes that LocalFileColumnInfo resolves once per schema, and each instance holds a
 * ProxyState that supplies the realm and row it works on. q8 fills proxyState and columnInfo from
 * the context held by BaseRealm.k, and the getters and setters dereference both, so it must have
 * run before they are used. The static methods move plain objects into storage: copyOrUpdate
 * chooses update for a row already found by realmId, or copy for a new row built with
 * OsObjectBuilder and wrapped by newProxyInstance. The insert methods write fields straight into
 * the native table by row key, all of them share a caller-supplied identity cache, and
 * createDetachedCopy goes the other way, filling plain LocalFile objects from stored ones.
 */
package io.realm;

import app.files.LocalFile;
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

public class LocalFileRealmProxy extends app.files.LocalFile
    implements RealmObjectProxy {

    /**
     * Built once when the class is initialised and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes used by every accessor; set only in q8, so until q8 runs this is null.
     */
    private LocalFileColumnInfo columnInfo;
    /**
     * Holds the realm and row this proxy reads and writes; the static helpers reach it through
     * s5().
     */
    private ProxyState<LocalFile> proxyState;

    LocalFileRealmProxy() {
        proxyState.k();
    }

    /**
     * Each call builds a new LocalFileColumnInfo, resolving the indexes afresh from the given
     * schema.
     */
    public static LocalFileColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LocalFileColumnInfo(schemaInfo);
    }

    /**
     * Caches the column index of each of the eight LocalFile fields so accessors never look a
     * column up by name.
     */
    static final class LocalFileColumnInfo extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long sourceUrlIndex;
        long localFilenameIndex;
        long contentTypeIndex;
        long remoteVersionIndex;
        long localVersionIndex;

        LocalFileColumnInfo(OsSchemaInfo schemaInfo) {
            // The 8 passed to the superclass matches the eight index fields below; adding a field
            // means changing this count, the copy in c and the schema builder together.
            super(8);
            // Every lookup below is made against the object schema registered under the name
            // "LocalFile", the same class name used in createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("LocalFile");
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.sourceUrlIndex = b("sourceUrl", "sourceUrl", objectSchemaInfo);
            this.localFilenameIndex = b("localFilename", "localFilename", objectSchemaInfo);
            this.contentTypeIndex = b("contentType", "contentType", objectSchemaInfo);
            this.remoteVersionIndex = b("remoteVersion", "remoteVersion", objectSchemaInfo);
            this.localVersionIndex = b("localVersion", "localVersion", objectSchemaInfo);
        }

        /**
         * Copies every index from src to dst; both must really be LocalFileColumnInfo or the casts
         * throw ClassCastException. An index left out here would keep its old value in dst.
         */
        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            final LocalFileColumnInfo srcInfo = (LocalFileColumnInfo) src;
            final LocalFileColumnInfo dstInfo = (LocalFileColumnInfo) dst;
            dstInfo.realmIdIndex = srcInfo.realmIdIndex;
            dstInfo.dataSourcesIndex = srcInfo.dataSourcesIndex;
            dstInfo.confirmedIndex = srcInfo.confirmedIndex;
            dstInfo.sourceUrlIndex = srcInfo.sourceUrlIndex;
            dstInfo.localFilenameIndex = srcInfo.localFilenameIndex;
            dstInfo.contentTypeIndex = srcInfo.contentTypeIndex;
            dstInfo.remoteVersionIndex = srcInfo.remoteVersionIndex;
            dstInfo.localVersionIndex = srcInfo.localVersionIndex;
        }
    }

    @Override
    public void q8() {
        // Returns at once when proxyState is already set, so repeated calls keep the realm and row
        // from the first call.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast assumes the context was filled with LocalFile column info, as newProxyInstance
        // and copyOrUpdate do before building a proxy.
        this.columnInfo = (LocalFileColumnInfo) context.c();
        this.proxyState = new ProxyState<LocalFile>(this);
        // Hands four values from the context to the fresh ProxyState in pairs: e() to m, f() to n,
        // b() to j and d() to l.
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    @Override
    public String getRealmId() {
        // Like every getter here, calls w() on the realm from proxyState.e() first, then reads the
        // cached column from the row given by proxyState.f().
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.realmIdIndex);
    }

    @Override
    public void setRealmId(String value) {
        // The value argument is never stored: the g() branch is empty and the other branch always
        // throws, so realmId can only come from row creation, such as createRowWithPrimaryKey in
        // insert or the builder in copy.
        if (proxyState.g()) {
        } else {
            // Primary key fields cannot be changed after objects are managed.
            proxyState.e().w();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    @Override
    public int getDataSources() {
        proxyState.e().w();
        // The stored long is narrowed to int by a cast, so a value above Integer.MAX_VALUE wraps:
        // 2147483648 reads back as -2147483648.
        return (int) proxyState.f().getLong(columnInfo.dataSourcesIndex);
    }

    @Override
    public void setDataSources(int value) {
        // Two write paths: when proxyState.g() is true the write goes through the row's Table by
        // object key and is dropped silently if proxyState.c() is false; otherwise it goes
        // straight to the row after w().
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // The int widens to long on the way in, so every int value is stored exactly.
            row.getTable().L(columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.dataSourcesIndex, value);
        }
    }

    @Override
    public boolean getConfirmed() {
        proxyState.e().w();
        return proxyState.f().getBoolean(columnInfo.confirmedIndex);
    }

    @Override
    public void setConfirmed(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // Same two-path pattern as setDataSources, with H on the table taking the boolean.
            row.getTable().H(columnInfo.confirmedIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.confirmedIndex, value);
        }
    }

    @Override
    public String getSourceUrl() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.sourceUrlIndex);
    }

    @Override
    public void setSourceUrl(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // The null check comes after the c() test, so when c() is false a null is ignored
            // rather than rejected; otherwise null raises IllegalArgumentException before any
            // write.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sourceUrl' to null.");
            }
            row.getTable().N(columnInfo.sourceUrlIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            // The direct path refuses null as well, after w() has run, so sourceUrl is never set
            // to null through this setter.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sourceUrl' to null.");
            }
            proxyState.f().setString(columnInfo.sourceUrlIndex, value);
        }
    }

    @Override
    public String getLocalFilename() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.localFilenameIndex);
    }

    @Override
    public void setLocalFilename(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                // Unlike sourceUrl and contentType, a null localFilename is accepted and stored as
                // null; the early return skips the string write.
                row.getTable().M(columnInfo.localFilenameIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.localFilenameIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                // The direct path mirrors the table path: null becomes setNull, anything else
                // setString.
                proxyState.f().setNull(columnInfo.localFilenameIndex);
                return;
            }
            proxyState.f().setString(columnInfo.localFilenameIndex, value);
        }
    }

    @Override
    public String getContentType() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.contentTypeIndex);
    }

    @Override
    public void setContentType(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // Same rule as sourceUrl: with c() true a null throws IllegalArgumentException, and
            // with c() false it is ignored.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'contentType' to null.");
            }
            row.getTable().N(columnInfo.contentTypeIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            // Direct path refuses null after w(), keeping the stored contentType non-null through
            // this setter.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'contentType' to null.");
            }
            proxyState.f().setString(columnInfo.contentTypeIndex, value);
        }
    }

    @Override
    public long getRemoteVersion() {
        proxyState.e().w();
        // Returned as the full stored long, unlike getDataSources, which narrows to int.
        return proxyState.f().getLong(columnInfo.remoteVersionIndex);
    }

    @Override
    public void setRemoteVersion(long value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // Both version setters take this long path with no range check, so any long, negative
            // included, is stored.
            row.getTable().L(columnInfo.remoteVersionIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.remoteVersionIndex, value);
        }
    }

    @Override
    public long getLocalVersion() {
        proxyState.e().w();
        return proxyState.f().getLong(columnInfo.localVersionIndex);
    }

    @Override
    public void setLocalVersion(long value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().L(columnInfo.localVersionIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.localVersionIndex, value);
        }
    }

    @Override
    public ProxyState<?> s5() {
        // Gives the static helpers their way in: s5().e() is the realm and s5().f() the row they
        // compare or key on.
        return proxyState;
    }

    @Override
    public String toString() {
        // When RealmObject.Oa returns false no getter is called and the fixed text is returned, so
        // printing never reads the row in that case.
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        // Builds one braced name:value pair per field in schema order, for example LocalFile =
        // proxy[{realmId:a},{dataSources:2},{confirmed:true},...,{localVersion:7}].
        StringBuilder stringBuilder = new StringBuilder("LocalFile = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(getRealmId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(getDataSources());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(getConfirmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourceUrl:");
        stringBuilder.append(getSourceUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localFilename:");
        // Only localFilename gets an explicit null guard, as it is the only field whose setters
        // accept null; the text is the same "null" StringBuilder would append for a null String.
        stringBuilder.append(getLocalFilename() != null ? getLocalFilename() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contentType:");
        stringBuilder.append(getContentType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remoteVersion:");
        stringBuilder.append(getRemoteVersion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localVersion:");
        stringBuilder.append(getLocalVersion());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the realm path, table name and object key, a subset of what equals compares, so
        // equal proxies always hash alike; field values play no part.
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().r();
        long rowIndex = proxyState.f().getObjectKey();

        int result = 17;
        // Standard 17/31 accumulation; a null path or table name adds 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int: key 5 gives 5, while key 4294967297 gives 4294967297 ^
        // 1 = 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requiring the exact class means a plain LocalFile never equals a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        LocalFileRealmProxy aLocalFile = (LocalFileRealmProxy)o;

        BaseRealm otherRealm = aLocalFile.proxyState.e();
        BaseRealm realm = proxyState.e();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        // Null-safe path comparison: two null paths count as equal, one null path does not.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // The realms must also agree on F0() and on the version ID of their e field, so two
        // proxies with the same path and key but different version IDs are not equal.
        if (realm.F0() != otherRealm.F0()) {
            return false;
        }
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }
        String tableName1 = proxyState.f().getTable().r();
        String tableName2 = aLocalFile.proxyState.f().getTable().r();
        // Table names are compared null-safely in the same way before the object keys decide.
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;
        return proxyState.f().getObjectKey() == aLocalFile.proxyState.f().getObjectKey();

    }

    public static app.files.LocalFile createDetachedCopy(app.files.LocalFile realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null for a null object or once currentDepth exceeds maxDepth; with maxDepth 0,
        // only depth 0 yields a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the source object, so each stored object maps to at most one plain
        // copy per call tree.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        app.files.LocalFile unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new app.files.LocalFile();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Example: cached at depth 2 and met again at depth 3 returns the cached copy
                // unchanged; met at depth 1 falls through, the recorded depth drops to 1 and the
                // fields are copied again into the same object.
                return (app.files.LocalFile)cachedObject.b;
            }
            unmanagedObject = (app.files.LocalFile) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).s5().e();
        // All eight fields are copied through the getters, so a managed source is read field by
        // field; the schema here has no link fields, so depth matters only for the cache.
        unmanagedObject.setRealmId(realmObject.getRealmId());
        unmanagedObject.setDataSources(realmObject.getDataSources());
        unmanagedObject.setConfirmed(realmObject.getConfirmed());
        unmanagedObject.setSourceUrl(realmObject.getSourceUrl());
        unmanagedObject.setLocalFilename(realmObject.getLocalFilename());
        unmanagedObject.setContentType(realmObject.getContentType());
        unmanagedObject.setRemoteVersion(realmObject.getRemoteVersion());
        unmanagedObject.setLocalVersion(realmObject.getLocalVersion());
        return unmanagedObject;
    }

    /**
     * Feeds every field of newObject, realmId included, into an OsObjectBuilder on the LocalFile
     * table, calls Z0 on it and returns realmObject, the proxy copyOrUpdate already made for the
     * found row; cache is not used.
     */
    static app.files.LocalFile update(Realm realm, LocalFileColumnInfo columnInfo, app.files.LocalFile realmObject, app.files.LocalFile newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Table table = realm.f1(app.files.LocalFile.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.W0(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.M0(columnInfo.confirmedIndex, newObject.getConfirmed());
        builder.W0(columnInfo.sourceUrlIndex, newObject.getSourceUrl());
        builder.W0(columnInfo.localFilenameIndex, newObject.getLocalFilename());
        builder.W0(columnInfo.contentTypeIndex, newObject.getContentType());
        builder.R0(columnInfo.remoteVersionIndex, newObject.getRemoteVersion());
        builder.R0(columnInfo.localVersionIndex, newObject.getLocalVersion());

        builder.Z0();
        return realmObject;
    }

    static LocalFileRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Fills the shared context with realm, row and the LocalFile column info, builds the
        // proxy, then calls a() on the context; copyOrUpdate follows the same fill, build, a()
        // order.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.y0().h(LocalFile.class), false, Collections.<String> emptyList());
        LocalFileRealmProxy proxyObject = new LocalFileRealmProxy();
        objectContext.a();
        return proxyObject;
    }

    public static LocalFile copy(Realm realm, LocalFileColumnInfo columnInfo, LocalFile newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the proxy already made for newObject, so copying the same object twice in one
        // call tree yields one row.
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (LocalFile) realmObjectProxy;
        }

        final Table table = realm.f1(LocalFile.class);
        // The builder receives every field, realmId included, straight from newObject's getters.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields

        builder.W0(columnInfo.realmIdIndex, newObject.getRealmId());

        builder.Q0(columnInfo.dataSourcesIndex, newObject.getDataSources());

        builder.M0(columnInfo.confirmedIndex, newObject.getConfirmed());

        builder.W0(columnInfo.sourceUrlIndex, newObject.getSourceUrl());

        builder.W0(columnInfo.localFilenameIndex, newObject.getLocalFilename());

        builder.W0(columnInfo.contentTypeIndex, newObject.getContentType());

        builder.R0(columnInfo.remoteVersionIndex, newObject.getRemoteVersion());

        builder.R0(columnInfo.localVersionIndex, newObject.getLocalVersion());


        // Create the underlying object and cache it
        LocalFileRealmProxy realmObjectCopy = newProxyInstance(realm, builder.Y0());

        // Cached under the source object so later references to it in the same call reuse this
        // proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static LocalFile copyOrUpdate(Realm realm, LocalFileColumnInfo columnInfo, LocalFile object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // A proxy bound to a realm is checked first, unless RealmObject.Ka returns true: a
            // differing b field raises IllegalArgumentException, and a realm on the same path
            // means the object is returned as it is.
            if (!RealmObject.Ka(object) && realmObjectProxy.s5().e() != null) {
                BaseRealm otherRealm = realmObjectProxy.s5().e();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy realmObjectProxy = cache.get(object);
        // A proxy already made for this object in the current call is reused before any lookup.
        if (realmObjectProxy != null) {
            return (LocalFile) realmObjectProxy;
        }

        LocalFile realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f1(LocalFile.class);
            long pkColumnIndex = columnInfo.realmIdIndex;
            // With update true the row is looked up by realmId; -1 means no such row, so canUpdate
            // drops to false and the object is copied instead.
            long rowIndex = table.h(pkColumnIndex, object.getRealmId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // Builds a proxy for the found row under the shared context and caches it
                    // before update runs; the finally guarantees a() is called on the context even
                    // if building fails.
                    objectContext.g(realm, table.u(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new LocalFileRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // Example: update true and a stored id gives update on that row; an unknown id or update
        // false gives copy and a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes one object straight into the native table and returns its object key, without
     * building a proxy.
     */
    public static long insert(Realm realm, LocalFile object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object already managed on the same path is not written again; its existing object
            // key is returned.
            if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(LocalFile.class);
        long tableNativePtr = table.getNativePtr();
        LocalFileColumnInfo columnInfo = (LocalFileColumnInfo) realm.y0().h(LocalFile.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        long rowIndex;
        // A null primary key skips the lookup and goes straight to createRowWithPrimaryKey with
        // null.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        } else {
            rowIndex = -1L;
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A row with this primary key already exists
            Table.P(primaryKeyValue);
        }
        // Recorded before the field writes, so the cache maps the object to its row key.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.getConfirmed(), false);
        String sourceUrl = object.getSourceUrl();
        // Here a null string is skipped, leaving the column as the new row had it; insertOrUpdate
        // writes null instead.
        if (sourceUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceUrlIndex, rowIndex, sourceUrl, false);
        }
        String localFilename = object.getLocalFilename();
        if (localFilename != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localFilenameIndex, rowIndex, localFilename, false);
        }
        String contentType = object.getContentType();
        if (contentType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentTypeIndex, rowIndex, contentType, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.remoteVersionIndex, rowIndex, object.getRemoteVersion(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.localVersionIndex, rowIndex, object.getLocalVersion(), false);
        return rowIndex;
    }

    public static void insertAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Resolves table, native pointer and column info once, then handles each object like
        // insert.
        Table table = realm.f1(LocalFile.class);
        long tableNativePtr = table.getNativePtr();
        LocalFileColumnInfo columnInfo = (LocalFileColumnInfo) realm.y0().h(LocalFile.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            LocalFile object = (LocalFile) objects.next();
            // An object already in cache, including one repeated in the iterator, is written only
            // once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                    // Managed objects on the same path are only recorded in the cache under their
                    // existing key, never rewritten.
                    cache.put(object, proxy.s5().f().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.getRealmId();
            long rowIndex;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            } else {
                rowIndex = -1L;
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // A row with this primary key already exists
                Table.P(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.getConfirmed(), false);
            String sourceUrl = object.getSourceUrl();
            if (sourceUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sourceUrlIndex, rowIndex, sourceUrl, false);
            }
            String localFilename = object.getLocalFilename();
            if (localFilename != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.localFilenameIndex, rowIndex, localFilename, false);
            }
            String contentType = object.getContentType();
            if (contentType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.contentTypeIndex, rowIndex, contentType, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.remoteVersionIndex, rowIndex, object.getRemoteVersion(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.localVersionIndex, rowIndex, object.getLocalVersion(), false);
        }
    }

    /**
     * Same lookup as insert, but a found row is reused rather than passed to Table.P, so its
     * fields are overwritten.
     */
    public static long insertOrUpdate(Realm realm, LocalFile object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(LocalFile.class);
        long tableNativePtr = table.getNativePtr();
        LocalFileColumnInfo columnInfo = (LocalFileColumnInfo) realm.y0().h(LocalFile.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        long foundRowIndex;
        if (primaryKeyValue != null) {
            foundRowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        } else {
            foundRowIndex = -1L;
        }
        // An existing row with the same primary key is overwritten
        long rowIndex = foundRowIndex == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue) : foundRowIndex;
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.getConfirmed(), false);
        String sourceUrl = object.getSourceUrl();
        if (sourceUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceUrlIndex, rowIndex, sourceUrl, false);
        } else {
            // Null is written explicitly so an overwritten row does not keep its old value in that
            // column.
            Table.nativeSetNull(tableNativePtr, columnInfo.sourceUrlIndex, rowIndex, false);
        }
        String localFilename = object.getLocalFilename();
        if (localFilename != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localFilenameIndex, rowIndex, localFilename, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localFilenameIndex, rowIndex, false);
        }
        String contentType = object.getContentType();
        if (contentType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentTypeIndex, rowIndex, contentType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentTypeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.remoteVersionIndex, rowIndex, object.getRemoteVersion(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.localVersionIndex, rowIndex, object.getLocalVersion(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: table, pointer and column info are resolved once and objects
     * already in cache are skipped.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(LocalFile.class);
        long tableNativePtr = table.getNativePtr();
        LocalFileColumnInfo columnInfo = (LocalFileColumnInfo) realm.y0().h(LocalFile.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            LocalFile object = (LocalFile) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                    // Managed objects on the same path are recorded under their existing key and
                    // not rewritten.
                    cache.put(object, proxy.s5().f().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.getRealmId();
            long rowIndex;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            } else {
                rowIndex = -1L;
            }
            if (rowIndex == -1L) {
                // Only a missing row is created; a found row is overwritten in place by the writes
                // below.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.getConfirmed(), false);
            String sourceUrl = object.getSourceUrl();
            if (sourceUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sourceUrlIndex, rowIndex, sourceUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sourceUrlIndex, rowIndex, false);
            }
            String localFilename = object.getLocalFilename();
            if (localFilename != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.localFilenameIndex, rowIndex, localFilename, false);
            } else {
                // As in insertOrUpdate, null strings are written as null so old values are
                // cleared.
                Table.nativeSetNull(tableNativePtr, columnInfo.localFilenameIndex, rowIndex, false);
            }
            String contentType = object.getContentType();
            if (contentType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.contentTypeIndex, rowIndex, contentType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.contentTypeIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.remoteVersionIndex, rowIndex, object.getRemoteVersion(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.localVersionIndex, rowIndex, object.getLocalVersion(), false);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes the LocalFile class with eight properties in the same order as the column
        // info; the 8 passed here matches the property count.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "LocalFile", false, 8, 0);
        // realmId is the only property whose first boolean flag is true and the field whose setter
        // refuses changes; localFilename is the only one whose last flag is false, matching the
        // only string setter that accepts null.
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "sourceUrl", RealmFieldType.STRING, false, false, true);
        builder.c("", "localFilename", RealmFieldType.STRING, false, false, false);
        builder.c("", "contentType", RealmFieldType.STRING, false, false, true);
        builder.c("", "remoteVersion", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "localVersion", RealmFieldType.INTEGER, false, false, true);
        return builder.e();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the single instance built at class initialisation, so every caller gets the same
        // object.
        return expectedObjectSchemaInfo;
    }
}
