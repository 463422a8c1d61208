/*
 * Lets SponsorMultiBindingContent objects live in a Realm table: a managed instance reads and
 * writes its row's columns through proxyState and columnInfo, and static methods move data between
 * plain objects and the table. copyOrUpdate chooses between copy, which builds a new row with an
 * OsObjectBuilder, and update. insert and insertOrUpdate write rows directly through native Table
 * calls, and createDetachedCopy copies a managed object back into a plain one. Properties map to
 * differently named columns: sponsorId to the realmId key, bitmask to dataSources, idPrefix to
 * sponsorPlacePattern, idSuffix to sponsorPlaceKind.
 */
package io.realm;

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

import app.sponsor.SponsorMultiBindingContent;

/**
 * The managed form of SponsorMultiBindingContent; every overridden getter and setter goes to the
 * underlying row rather than to anything in the superclass, so an instance only works once q8 has
 * given it columnInfo and proxyState.
 */
public class SponsorMultiBindingContentProxy extends SponsorMultiBindingContent
    implements RealmObjectProxy {

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
     * caller shares the same description of the five columns.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column keys for this object's table, taken from the context in q8; every getter and setter
     * indexes the row with them.
     */
    private SponsorMultiBindingContentColumnInfo columnInfo;
    /**
     * Holds the Realm, row and related state for this managed instance; it stays null until q8
     * runs, and q8 tests it to avoid binding twice.
     */
    private ProxyState<SponsorMultiBindingContent> proxyState;

    SponsorMultiBindingContentProxy() {
        proxyState.k();
    }

    /**
     * Makes a new row holding newObject's values and returns a proxy for it. The cache is checked
     * first, so an object reached twice during one copy maps to a single row, and the new proxy is
     * cached under the source object before returning.
     */
    public static SponsorMultiBindingContent copy(Realm realm, SponsorMultiBindingContentColumnInfo columnInfo,
                                                  SponsorMultiBindingContent newObject, boolean update,
                                                  Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SponsorMultiBindingContent) cachedRealmObject;
        }

        Table table = realm.f1(SponsorMultiBindingContent.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.W0(columnInfo.realmIdIndex, newObject.getSponsorId());
        // The key column realmId takes getSponsorId above; from here each column gets the value of
        // a differently named getter, for example dataSources takes getBitmask.
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getBitmask());
        builder.M0(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.W0(columnInfo.sponsorPlacePatternIndex, newObject.getIdPrefix());
        builder.W0(columnInfo.sponsorPlaceKindIndex, newObject.getIdSuffix());

        // Create the underlying object and cache it
        Row row = builder.Y0();
        // initFields wraps the row in a proxy; that proxy, not newObject, is what the caller
        // receives and what later cache lookups of newObject return.
        SponsorMultiBindingContentProxy objectContext = initFields(realm, row);
        cache.put(newObject, objectContext);
        return objectContext;
    }

    /**
     * Returns a managed equivalent of realmObject. An object already managed by a Realm with the
     * same path is returned as is; when update is true and a row with the same realmId exists, the
     * work goes to update; in every other case copy creates a new row.
     */
    public static SponsorMultiBindingContent copyOrUpdate(Realm realm, SponsorMultiBindingContentColumnInfo columnInfo,
                                                          SponsorMultiBindingContent realmObject, boolean update,
                                                          Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only proxies for which RealmObject.Ka returns false take this shortcut; plain objects
        // fall through to the copy or update path.
        if (realmObject instanceof RealmObjectProxy && !RealmObject.Ka(realmObject)) {
            RealmObjectProxy proxy = (RealmObjectProxy) realmObject;
            if (proxy.s5().e() != null) {
                BaseRealm baseRealm = proxy.s5().e();
                // A Realm whose b differs from this realm's is rejected with an exception before
                // the path comparison, even when both paths match.
                if (baseRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (baseRealm.getPath().equals(realm.getPath())) {
                    return realmObject;
                }
            }
        }
        BaseRealm.RealmObjectContext tempContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(realmObject);
        if (cachedRealmObject != null) {
            return (SponsorMultiBindingContent) cachedRealmObject;
        }
        boolean canUpdate = update;
        SponsorMultiBindingContentProxy objectContext = null;
        if (canUpdate) {
            Table table = realm.f1(SponsorMultiBindingContent.class);
            long pkColumnIndex = columnInfo.realmIdIndex;
            // Example: if the table already has a row whose realmId is "s1" and
            // realmObject.getSponsorId() returns "s1", rowIndex is that row and the update branch
            // is taken.
            long rowIndex = table.h(pkColumnIndex, realmObject.getSponsorId());
            // -1 means that no row with this primary key exists yet
            if (rowIndex != -1L) {
                try {
                    // The existing row is loaded into tempContext before the proxy is built,
                    // because q8 reads columnInfo and state from the object BaseRealm.k.get()
                    // returns; the finally calls a() even if g or the constructor throws.
                    tempContext.g(realm, table.u(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    objectContext = new SponsorMultiBindingContentProxy();
                    cache.put(realmObject, objectContext);
                } finally {
                    tempContext.a();
                }
            } else {
                // A missing key turns the request into a plain copy, so with update true a new row
                // is still created instead of failing.
                canUpdate = false;
            }
        }

        // canUpdate is true here only when update was requested and a row with the same key was
        // found.
        if (canUpdate) {
            return update(realm, columnInfo, objectContext, realmObject, cache, flags);
        } else {
            return copy(realm, columnInfo, realmObject, update, cache, flags);
        }
    }

    /**
     * Builds a plain SponsorMultiBindingContent carrying the managed object's five values,
     * returning null for a null input or when currentDepth exceeds maxDepth. The cache keeps one
     * plain object per source, so repeated references to one managed object share one copy.
     */
    public static SponsorMultiBindingContent createDetachedCopy(SponsorMultiBindingContent realmObject, int currentDepth, int maxDepth,
                                                                Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SponsorMultiBindingContent unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SponsorMultiBindingContent();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: an entry cached with a of 3 is returned untouched when met again at depth 3
            // or 4; met at depth 1, the same object is reused, a drops to 1 and its fields are
            // filled again below.
            if (currentDepth >= cachedObject.a) {
                @SuppressWarnings("unchecked")
                SponsorMultiBindingContent result = (SponsorMultiBindingContent) cachedObject.b;
                return result;
            } else {
                unmanagedObject = (SponsorMultiBindingContent) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).s5().e();
        // The five values are copied as plain values; the schema has no link columns, so the depth
        // arguments only decide whether a copy is made at all.
        unmanagedObject.setSponsorId(realmObject.getSponsorId());
        unmanagedObject.setBitmask(realmObject.getBitmask());
        unmanagedObject.setConfirmed(realmObject.isConfirmed());
        unmanagedObject.setIdPrefix(realmObject.getIdPrefix());
        unmanagedObject.setIdSuffix(realmObject.getIdSuffix());

        return unmanagedObject;
    }

    /**
     * Declares the table name and one column per property with its stored name and type: realmId
     * and both sponsorPlace columns as STRING, dataSources as INTEGER, confirmed as BOOLEAN.
     * Renaming a column here must be matched in SponsorMultiBindingContentColumnInfo, which looks
     * up the same names.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SponsorMultiBindingContent",
                false, 5, 0);
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "sponsorPlacePattern", RealmFieldType.STRING, false, false, true);
        builder.c("", "sponsorPlaceKind", RealmFieldType.STRING, false, false, true);

        return builder.e();
    }

    /**
     * Writes object to a row through native calls without creating a proxy and returns the row
     * key. A managed object from a Realm with the same path just returns its own key; otherwise
     * realmId is looked up, a new row is created when none matches, and a found key is passed to
     * Table.P.
     */
    public static long insert(Realm realm, SponsorMultiBindingContent object,
                              Map<RealmModel, Long> cache) {
      if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        if (proxy.s5().e() != null) {
          if (proxy.s5().e().getPath().equals(realm.getPath())) {
            return proxy.s5().f().getObjectKey();
          }
        }
      }
        Table table = realm.f1(SponsorMultiBindingContent.class);
        long tableNativePtr = table.getNativePtr();
        SponsorMultiBindingContentColumnInfo columnInfo = (SponsorMultiBindingContentColumnInfo) realm.y0().h(SponsorMultiBindingContent.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getSponsorId();
        long rowIndex = -1L;
        // A null realmId skips the lookup, leaving rowIndex at -1, so createRowWithPrimaryKey is
        // called with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.P(primaryKeyValue);
        }
        // The batch forms check this same map with containsKey and skip any object already
        // recorded in it.
        cache.put(object, rowIndex);
        long objKey = rowIndex;
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getBitmask(), false);

        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isConfirmed(), false);

        // Null strings are skipped, so the column keeps whatever the row was created with;
        // insertOrUpdate instead writes an explicit null.
        String realmGet$idPrefix = object.getIdPrefix();
        if (realmGet$idPrefix != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sponsorPlacePatternIndex, objKey, realmGet$idPrefix, false);
        }

        String realmGet$idSuffix = object.getIdSuffix();
        if (realmGet$idSuffix != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sponsorPlaceKindIndex, objKey, realmGet$idSuffix, false);
        }

        return objKey;
    }


    /**
     * Applies the single insert's steps to each object, but the table, native pointer and column
     * keys are fetched once for the whole iterator. Objects already in cache are skipped, so an
     * instance appearing twice is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
                              Map<RealmModel, Long> cache) {
        Table table = realm.f1(SponsorMultiBindingContent.class);
        long tableNativePtr = table.getNativePtr();
        SponsorMultiBindingContentColumnInfo columnInfo = (SponsorMultiBindingContentColumnInfo) realm.y0().h(SponsorMultiBindingContent.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        SponsorMultiBindingContent object;
        while (objects.hasNext()) {
            object = (SponsorMultiBindingContent) objects.next();
            if(!cache.containsKey(object)) {
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
              RealmObjectProxy proxy = (RealmObjectProxy) object;
              if (proxy.s5().e() != null) {
                if (proxy.s5().e().getPath().equals(realm.getPath())) {
                  // A managed object from the same path is recorded under its own key and its row
                  // is not rewritten.
                  cache.put(object, proxy.s5().f().getObjectKey());
                  continue;
                }
              }
            }
            String primaryKeyValue = object.getSponsorId();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // Example: for two distinct objects that both have realmId "a", the first creates
                // the row and the second finds it here, so its key goes to Table.P.
                Table.P(primaryKeyValue);
            }
            cache.put(object, rowIndex);
                long objKey = rowIndex;
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getBitmask(), false);

                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isConfirmed(), false);

                String realmGet$idPrefix = object.getIdPrefix();
                if (realmGet$idPrefix != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sponsorPlacePatternIndex, objKey, realmGet$idPrefix, false);
                }

                String realmGet$idSuffix = object.getIdSuffix();
                if (realmGet$idSuffix != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sponsorPlaceKindIndex, objKey, realmGet$idSuffix, false);
                }

            }
        }
    }

    /**
     * Works like insert, except that a found row is reused and overwritten instead of being passed
     * to Table.P, and null strings are stored as nulls. Example: a row holding sponsorPlacePattern
     * "x", written from an object whose getIdPrefix() returns null, ends with that column null.
     */
    public static long insertOrUpdate(Realm realm, SponsorMultiBindingContent object,
                                      Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.s5().e() != null) {
                if (proxy.s5().e().getPath().equals(realm.getPath())) {
                    return proxy.s5().f().getObjectKey();
                }
            }
        }
        Table table = realm.f1(SponsorMultiBindingContent.class);
        long tableNativePtr = table.getNativePtr();
        SponsorMultiBindingContentColumnInfo columnInfo = (SponsorMultiBindingContentColumnInfo) realm.y0().h(SponsorMultiBindingContent.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getSponsorId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; a found key falls through and its columns are
        // overwritten below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        long objKey = rowIndex;
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getBitmask(), false);

        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isConfirmed(), false);

        String realmGet$idPrefix = object.getIdPrefix();
        if (realmGet$idPrefix != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sponsorPlacePatternIndex, objKey, realmGet$idPrefix, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sponsorPlacePatternIndex, objKey, false);
        }

        String realmGet$idSuffix = object.getIdSuffix();
        if (realmGet$idSuffix != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sponsorPlaceKindIndex, objKey, realmGet$idSuffix, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sponsorPlaceKindIndex, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate with the same per-object rules; lookups happen once, and
     * objects already in cache are skipped, including those stored earlier in this same loop.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
                                      Map<RealmModel, Long> cache) {
        Table table = realm.f1(SponsorMultiBindingContent.class);
        long tableNativePtr = table.getNativePtr();
        SponsorMultiBindingContentColumnInfo columnInfo = (SponsorMultiBindingContentColumnInfo) realm.y0().h(SponsorMultiBindingContent.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        SponsorMultiBindingContent object;
        while (objects.hasNext()) {
            object = (SponsorMultiBindingContent) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.s5().e() != null) {
                        if (proxy.s5().e().getPath().equals(realm.getPath())) {
                            // Managed objects from the same path keep their row untouched and only
                            // gain a cache entry.
                            cache.put(object, proxy.s5().f().getObjectKey());
                            continue;
                        }
                    }
                }
                String primaryKeyValue = object.getSponsorId();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                long objKey = rowIndex;
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getBitmask(), false);

                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isConfirmed(), false);

                String realmGet$idPrefix = object.getIdPrefix();
                if (realmGet$idPrefix != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sponsorPlacePatternIndex, objKey, realmGet$idPrefix, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sponsorPlacePatternIndex, objKey, false);
                }

                String realmGet$idSuffix = object.getIdSuffix();
                if (realmGet$idSuffix != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sponsorPlaceKindIndex, objKey, realmGet$idSuffix, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sponsorPlaceKindIndex, objKey, false);
                }

            }
        }
    }


    /**
     * Builds a proxy bound to objectRow. The context from BaseRealm.k.get() is given the realm,
     * row and this class's column info before the constructor runs, and a() is called only
     * afterwards, because q8 takes its state from that context.
     */
    static SponsorMultiBindingContentProxy initFields(BaseRealm realm, Row objectRow) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, objectRow,
                realm.y0().h(SponsorMultiBindingContent.class), false, Collections.<String>emptyList());
        SponsorMultiBindingContentProxy obj = new SponsorMultiBindingContentProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Passes all five of newObject's values, realmId included, to an OsObjectBuilder and finishes
     * with Z0 instead of the Y0 that copy uses; the realmObject argument is returned as it came
     * in.
     */
    static SponsorMultiBindingContent update(Realm realm, SponsorMultiBindingContentColumnInfo columnInfo,
                                             SponsorMultiBindingContent realmObject,
                                             SponsorMultiBindingContent newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f1(SponsorMultiBindingContent.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.W0(columnInfo.realmIdIndex, newObject.getSponsorId());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getBitmask());
        builder.M0(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.W0(columnInfo.sponsorPlacePatternIndex, newObject.getIdPrefix());
        builder.W0(columnInfo.sponsorPlaceKindIndex, newObject.getIdSuffix());

        builder.Z0();

        return realmObject;
    }

    /**
     * Reads sponsorPlacePattern; like every getter here, it calls proxyState.e().w() first, the
     * same call the setters make before a Row write.
     */
    @Override
    public String getIdPrefix() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.sponsorPlacePatternIndex);
    }

    @Override
    public void setIdPrefix(String value) {
        // g() picks the path: when true, the write happens only if c() is also true and goes
        // straight to the table by object key; otherwise e().w() runs first and the value is set
        // through the Row. In both paths null throws before anything is written.
        if (proxyState.g()) {
            if (proxyState.c()) {
                Row row = proxyState.f();
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sponsorPlacePattern' to null.");
                }
                row.getTable().N(columnInfo.sponsorPlacePatternIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sponsorPlacePattern' to null.");
            }
            proxyState.f().setString(columnInfo.sponsorPlacePatternIndex, value);
        }
    }

    @Override
    public String getSponsorId() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.realmIdIndex);
    }

    @Override
    public boolean isConfirmed() {
        proxyState.e().w();
        return proxyState.f().getBoolean(columnInfo.confirmedIndex);
    }

    @Override
    public int getBitmask() {
        proxyState.e().w();
        // The column is read as a long and narrowed to int, so a stored value of 4294967297 comes
        // back as 1.
        return (int) proxyState.f().getLong(columnInfo.dataSourcesIndex);
    }

    /**
     * The int widens to long on write, so any int set here reads back unchanged through
     * getBitmask.
     */
    @Override
    public void setBitmask(int value) {
        if (proxyState.g()) {
            if (proxyState.c()) {
                Row row = proxyState.f();
                row.getTable().L(columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.dataSourcesIndex, value);
        }
    }

    /**
     * Follows the same two paths as setIdPrefix, without a null check because the value is a
     * primitive boolean.
     */
    @Override
    public void setConfirmed(boolean value) {
        if (proxyState.g()) {
            if (proxyState.c()) {
                Row row = proxyState.f();
                row.getTable().H(columnInfo.confirmedIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.confirmedIndex, value);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            SponsorMultiBindingContentProxy other = (SponsorMultiBindingContentProxy) o;
            BaseRealm realm = proxyState.e();
            BaseRealm otherRealm = other.proxyState.e();
            String path = realm.getPath();
            String otherPath = otherRealm.getPath();
            // Null-safe comparison: two null paths count as equal, while one null and one non-null
            // path do not.
            if (path != null ? !path.equals(otherPath) : otherPath != null) {
                return false;
            }
            if (realm.F0() != otherRealm.F0()) {
                return false;
            }
            if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
                return false;
            }
            String tableName = proxyState.f().getTable().r();
            String otherTableName = other.proxyState.f().getTable().r();
            if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
                return false;
            }
            return proxyState.f().getObjectKey() == other.proxyState.f().getObjectKey();
        }
        return false;
    }

    @Override
    public void setSponsorId(String value) {
        // The key cannot change on a managed object: when g() is false this throws a
        // RealmException after e().w(), and when g() is true the call does nothing, so value is
        // never stored.
        if (!proxyState.g()) {
            // You cannot change primary keys
            proxyState.e().w();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    @Override
    public String getIdSuffix() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.sponsorPlaceKindIndex);
    }

    @Override
    public int hashCode() {
        String realmPath = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().r();
        long objKey = proxyState.f().getObjectKey();
        int result = 17;
        result = 31 * result + (realmPath != null ? realmPath.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // Folding the upper 32 bits into the lower keeps both halves in the hash; key 4294967296
        // gives 1 ^ 4294967296 = 4294967297, which casts to 1.
        result = 31 * result + (int) (objKey >>> 32 ^ objKey);
        return result;
    }

    @Override
    public void q8() {
        if (proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (SponsorMultiBindingContentColumnInfo) context.c();
        proxyState = new ProxyState<>(this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    @Override
    public String toString() {
        // When RealmObject.Oa returns false the fixed text is returned and no getter is called;
        // otherwise the labels use the stored column names, not the Java property names.
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        return "SponsorMultiBindingContent = proxy[{realmId:" + getSponsorId() + "},{dataSources:" + getBitmask()
                + "},{confirmed:" + isConfirmed() + "},{sponsorPlacePattern:" + getIdPrefix()
                + "},{sponsorPlaceKind:" + getIdSuffix() + "}]";
    }

    @Override
    public void setIdSuffix(String value) {
        if (proxyState.g()) {
            if (proxyState.c()) {
                Row row = proxyState.f();
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sponsorPlaceKind' to null.");
                }
                row.getTable().N(columnInfo.sponsorPlaceKindIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sponsorPlaceKind' to null.");
            }
            proxyState.f().setString(columnInfo.sponsorPlaceKindIndex, value);
        }
    }

    /**
     * Each call builds a new column info from the given schema, unlike the expected schema, which
     * is built once and shared.
     */
    public static SponsorMultiBindingContentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SponsorMultiBindingContentColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Returns proxyState as is, null until q8 has run; the static methods call it on other proxies
     * to reach their Realm and row.
     */
    @Override
    public ProxyState<?> s5() {
        return proxyState;
    }

    /**
     * Holds the key of each of the five columns. Adding a property means adding a field here,
     * assigning it in the constructor and copying it in c, besides extending the schema and every
     * copy, update and insert method.
     */
    static final class SponsorMultiBindingContentColumnInfo extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long sponsorPlacePatternIndex;
        long sponsorPlaceKindIndex;

        SponsorMultiBindingContentColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            // Each key is resolved through b by column name within the entry schemaInfo.b returns
            // for this class, so these names must match those in createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("SponsorMultiBindingContent");
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.sponsorPlacePatternIndex = b("sponsorPlacePattern", "sponsorPlacePattern", objectSchemaInfo);
            this.sponsorPlaceKindIndex = b("sponsorPlaceKind", "sponsorPlaceKind", objectSchemaInfo);
        }

        /**
         * Copies all five keys from src to dst; both arguments must be this type, since the casts
         * throw ClassCastException otherwise.
         */
        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            final SponsorMultiBindingContentColumnInfo srcInfo = (SponsorMultiBindingContentColumnInfo) src;
            final SponsorMultiBindingContentColumnInfo dstInfo = (SponsorMultiBindingContentColumnInfo) dst;
            dstInfo.realmIdIndex = srcInfo.realmIdIndex;
            dstInfo.dataSourcesIndex = srcInfo.dataSourcesIndex;
            dstInfo.confirmedIndex = srcInfo.confirmedIndex;
            dstInfo.sponsorPlacePatternIndex = srcInfo.sponsorPlacePatternIndex;
            dstInfo.sponsorPlaceKindIndex = srcInfo.sponsorPlaceKindIndex;
        }
    }
}
