/*
 * Binds the Section model to stored "UserQuestion" rows and copies its eight stored fields between
 * plain Section objects and the store. The nested a_2 resolves a column key for each field from
 * the live schema. copyOrUpdateObject, insertObject and updateObject write through an
 * OsObjectBuilder. insert, insertAll, insertOrUpdate and insertOrUpdateAll write straight to the
 * native table, and createDetachedCopy copies fields out again. A proxy instance takes its realm,
 * row and column info from the context object returned by BaseRealm.k.get() when q8 runs, and its
 * getters and setters then read and write that row by the cached column keys.
 */
package io.realm;

import app.realm2.Item;
import app.realm2.Section;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class y5_2 extends Section
        implements RealmObjectProxy {

    /**
     * Built once when the class loads and returned unchanged by every getExpectedObjectSchemaInfo
     * call.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedSchemaInfo();

    /**
     * Column keys for this proxy's table, taken from the object context in q8; every getter and
     * setter indexes the row through it.
     */
    private a_2 columnInfo;
    private ProxyState<Section> proxyState;
    /**
     * Cached result of getItemList, created on the first call and returned as-is afterwards.
     */
    private RealmResults<Item> answers;

    /**
     * Holds one column key per stored field of "UserQuestion", resolved by name against a given
     * schema, so the accessors never look up names at runtime.
     */
    static final class a_2 extends ColumnInfo {

        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long orderNumberIndex;
        long textIndex;
        long allowUserDefinedAnswerOptionIndex;
        long minAnswerCountIndex;
        long maxAnswerCountIndex;

        a_2(OsSchemaInfo schemaInfo) {
            // The 8 matches the eight column keys resolved below.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("UserQuestion");
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.orderNumberIndex = b("orderNumber", "orderNumber", objectSchemaInfo);
            this.textIndex = b("text", "text", objectSchemaInfo);
            this.allowUserDefinedAnswerOptionIndex = b("allowUserDefinedAnswerOption", "allowUserDefinedAnswerOption", objectSchemaInfo);
            this.minAnswerCountIndex = b("minAnswerCount", "minAnswerCount", objectSchemaInfo);
            this.maxAnswerCountIndex = b("maxAnswerCount", "maxAnswerCount", objectSchemaInfo);

            // Registers "answers" as a property backed by the "userQuestion" link of
            // "UserAnswerOption" rows, not by a column of this table; getItemList queries it the
            // same way.
            a(schemaInfo, "answers", "UserAnswerOption", "userQuestion");
        }

        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.realmIdIndex = srcInfo.realmIdIndex;
            dstInfo.dataSourcesIndex = srcInfo.dataSourcesIndex;
            dstInfo.confirmedIndex = srcInfo.confirmedIndex;
            dstInfo.orderNumberIndex = srcInfo.orderNumberIndex;
            dstInfo.textIndex = srcInfo.textIndex;
            dstInfo.allowUserDefinedAnswerOptionIndex = srcInfo.allowUserDefinedAnswerOptionIndex;
            dstInfo.minAnswerCountIndex = srcInfo.minAnswerCountIndex;
            dstInfo.maxAnswerCountIndex = srcInfo.maxAnswerCountIndex;
        }
    }

    y5_2() {
        proxyState.k();
    }

    @SuppressWarnings("cast")
    public static Section insertObject(Realm realm,
                                        a_2 columnInfo,
                                        Section object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already copied during this call returns its earlier proxy, so an object
        // reached twice produces one row, not two.
        RealmObjectProxy cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (Section) cachedObject;
        }

        Table table = realm.f1(Section.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Every stored field goes into the builder by column key: W0 takes the string columns, Q0
        // the int columns and M0 the boolean columns, matching the argument types.
        builder.W0(columnInfo.realmIdIndex, object.getRealmId3());
        builder.Q0(columnInfo.dataSourcesIndex, object.getDataSources());
        builder.M0(columnInfo.confirmedIndex, object.isConfirmed());
        builder.Q0(columnInfo.orderNumberIndex, object.getOrderNumber());
        builder.W0(columnInfo.textIndex, ((Section)object).getText2());
        builder.M0(columnInfo.allowUserDefinedAnswerOptionIndex, ((Section)object).isAllowUserDefinedAnswerOption());
        builder.Q0(columnInfo.minAnswerCountIndex, ((Section)object).getMinAnswerCount());
        builder.Q0(columnInfo.maxAnswerCountIndex, ((Section)object).getMaxAnswerCount());

        // Y0 yields the row that createRealmObject wraps in a new proxy; the cache entry is added
        // after the proxy exists, so later lookups of the same source object return it.
        y5_2 realmObject = createRealmObject(realm, builder.Y0());
        cache.put(object, realmObject);

        return realmObject;
    }

    /**
     * Returns a managed Section for object. An object already managed by a realm at the same path
     * comes back unchanged. With update set and a row holding the same realmId, that row's proxy
     * is returned after updateObject rewrites every field. Otherwise insertObject creates a new
     * row.
     */
    public static Section copyOrUpdateObject(Realm realm,
                                              a_2 columnInfo,
                                              Section object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This check applies only to proxies for which RealmObject.Ka is false; other objects go
        // straight to the cache lookup.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.s5().e() != null) {
                BaseRealm otherRealm = realmObjectProxy.s5().e();
                // A proxy whose realm has a different b value than the target realm is rejected
                // instead of copied.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this store, so no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (Section) cachedObject;
        }

        y5_2 result = null;
        if (update) {
            Table table = realm.f1(Section.class);
            // Finds the existing row by primary key; -1 means no row has this realmId.
            long rowIndex = table.h(columnInfo.realmIdIndex, object.getRealmId3());
            if (rowIndex != -1L) {
                try {
                    // The context is filled with this realm, row and column info before the proxy
                    // is constructed, and the finally block clears it with a() even if
                    // construction throws.
                    objectContext.g(realm, table.u(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    result = new y5_2();
                    cache.put(object, result);
                } finally {
                    objectContext.a();
                }
            } else {
                // No matching row, so the request falls through to a plain insert.
                update = false;
            }
        }

        if (update) {
            return updateObject(realm, columnInfo, result, object, cache, flags);
        } else {
            return insertObject(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Builds a plain Section holding the stored field values, stopping below maxDepth. For
     * example, currentDepth 1 with maxDepth 0 returns null, while 0 with 0 copies. The cache maps
     * each managed object to its copy and the depth at which it was made.
     */
    public static Section createDetachedCopy(Section realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Section unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Section();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reached again at the same or a deeper level, the earlier copy is returned as-is.
            // Reached at a shallower level, for example cached at 2 and now at 1, the same copy is
            // reused, its depth is lowered to 1 and its fields are filled again.
            if (currentDepth >= cachedObject.a) {
                @SuppressWarnings("unchecked")
                Section cachedRealmObject = (Section) cachedObject.b;
                return cachedRealmObject;
            } else {
                unmanagedObject = (Section) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm realm = (Realm) ((RealmObjectProxy)realmObject).s5().e();
        unmanagedObject.setRealmId3(((Section)realmObject).getRealmId3());
        unmanagedObject.setDataSources(((Section)realmObject).getDataSources());
        unmanagedObject.setConfirmed(((Section)realmObject).isConfirmed());
        unmanagedObject.setOrderNumber(((Section)realmObject).getOrderNumber());
        unmanagedObject.setText2(((Section)realmObject).getText2());
        unmanagedObject.setAllowUserDefinedAnswerOption(((Section)realmObject).isAllowUserDefinedAnswerOption());
        unmanagedObject.setMinAnswerCount(((Section)realmObject).getMinAnswerCount());
        unmanagedObject.setMaxAnswerCount(((Section)realmObject).getMaxAnswerCount());

        return unmanagedObject;
    }

    /**
     * Writes object directly into the native table and returns its row key. An object already
     * managed at this realm's path returns its own key without writing. The row found or created
     * is stored in cache under object.
     */
    public static long insert(Realm realm, Section object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.s5().e() != null && realmObjectProxy.s5().e().getPath().equals(realm.getPath())) {
                return realmObjectProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(Section.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(Section.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId3();
        long rowIndex;
        // A null primary key skips the lookup and always goes down the row-creation branch.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        } else {
            rowIndex = -1L;
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // When a row with this key already exists, Table.P receives the key and no new row is
            // created; the columns below are then written into the found row.
            Table.P(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.orderNumberIndex, rowIndex, object.getOrderNumber(), false);
        String textValue = object.getText2();
        // A null text is skipped rather than written, so the row keeps whatever text value it
        // already held. insertOrUpdate writes null instead.
        if (textValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, textValue, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.allowUserDefinedAnswerOptionIndex, rowIndex, object.isAllowUserDefinedAnswerOption(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minAnswerCountIndex, rowIndex, object.getMinAnswerCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxAnswerCountIndex, rowIndex, object.getMaxAnswerCount(), false);
        return rowIndex;
    }

    /**
     * Runs insert's steps for each object, resolving the table pointer and column info once for
     * the whole batch. Objects already in cache are skipped, so duplicates in the iterator are
     * written only once.
     */
    public static void insertAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(Section.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(Section.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            Section object = (Section) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                if (realmObjectProxy.s5().e() != null && realmObjectProxy.s5().e().getPath().equals(realm.getPath())) {
                    cache.put(object, realmObjectProxy.s5().f().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.getRealmId3();
            long rowIndex;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            } else {
                rowIndex = -1L;
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.P(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.orderNumberIndex, rowIndex, object.getOrderNumber(), false);
            String textValue = object.getText2();
            if (textValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, textValue, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.allowUserDefinedAnswerOptionIndex, rowIndex, object.isAllowUserDefinedAnswerOption(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.minAnswerCountIndex, rowIndex, object.getMinAnswerCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.maxAnswerCountIndex, rowIndex, object.getMaxAnswerCount(), false);
        }
    }

    /**
     * Same path as insert, except that a row found by primary key is reused, with no call to
     * Table.P, and a null text is written as null so an existing value is cleared.
     */
    public static long insertOrUpdate(Realm realm, Section object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.s5().e() != null && realmObjectProxy.s5().e().getPath().equals(realm.getPath())) {
                return realmObjectProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(Section.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(Section.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId3();
        long foundRowIndex;
        if (primaryKeyValue != null) {
            foundRowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        } else {
            foundRowIndex = -1L;
        }
        // Row creation happens only when the lookup returned -1; otherwise every column below
        // overwrites the found row.
        long rowIndex = foundRowIndex == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue) : foundRowIndex;
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.orderNumberIndex, rowIndex, object.getOrderNumber(), false);
        String textValue = object.getText2();
        if (textValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, textValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.allowUserDefinedAnswerOptionIndex, rowIndex, object.isAllowUserDefinedAnswerOption(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minAnswerCountIndex, rowIndex, object.getMinAnswerCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxAnswerCountIndex, rowIndex, object.getMaxAnswerCount(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: the table and column info are resolved once, objects already
     * in cache are skipped, and same-path managed proxies only record their existing key.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(Section.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(Section.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            Section object = (Section) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                if (realmObjectProxy.s5().e() != null && realmObjectProxy.s5().e().getPath().equals(realm.getPath())) {
                    cache.put(object, realmObjectProxy.s5().f().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.getRealmId3();
            long rowIndex;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            } else {
                rowIndex = -1L;
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.orderNumberIndex, rowIndex, object.getOrderNumber(), false);
            String textValue = object.getText2();
            if (textValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, textValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.allowUserDefinedAnswerOptionIndex, rowIndex, object.isAllowUserDefinedAnswerOption(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.minAnswerCountIndex, rowIndex, object.getMinAnswerCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.maxAnswerCountIndex, rowIndex, object.getMaxAnswerCount(), false);
        }
    }

    /**
     * Wraps an existing row in a new proxy. The context is filled with the realm, row and this
     * realm's column info for Section before construction and cleared with a() right after.
     */
    static y5_2 createRealmObject(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.y0().h(Section.class), false, Collections.<String>emptyList());
        y5_2 obj = new y5_2();
        objectContext.a();
        return obj;
    }

    @SuppressWarnings("cast")
    static Section updateObject(Realm realm,
                                 a_2 columnInfo,
                                 Section realmObject,
                                 Section newObject,
                                 Map<RealmModel, RealmObjectProxy> cache,
                                 Set<ImportFlag> flags) {
        Table table = realm.f1(Section.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.W0(columnInfo.realmIdIndex, newObject.getRealmId3());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.M0(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.Q0(columnInfo.orderNumberIndex, newObject.getOrderNumber());
        builder.W0(columnInfo.textIndex, ((Section)newObject).getText2());
        builder.M0(columnInfo.allowUserDefinedAnswerOptionIndex, ((Section)newObject).isAllowUserDefinedAnswerOption());
        builder.Q0(columnInfo.minAnswerCountIndex, ((Section)newObject).getMinAnswerCount());
        builder.Q0(columnInfo.maxAnswerCountIndex, ((Section)newObject).getMaxAnswerCount());

        builder.Z0();
        return realmObject;
    }

    @SuppressWarnings("cast")
    @Override
    public String getText2() {
        // Every getter calls w() on the owning realm before reading the row by its cached column
        // key.
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.textIndex);
    }

    @Override
    public void setText2(String value) {
        // Setters take one of two paths chosen by proxyState.g(). If it is true, they return early
        // when c() is false and otherwise write through the row's table by object key, passing
        // true as the last argument. If g() is false, they call w() and then write through the
        // Row.
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // A null text is written as an explicit null, since the text column is the only field
            // the schema declares with false in its last flag.
            if (value == null) {
                row.getTable().M(columnInfo.textIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.textIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.textIndex);
            } else {
                proxyState.f().setString(columnInfo.textIndex, value);
            }
        }
    }

    @Override
    public String getRealmId3() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.realmIdIndex);
    }

    @Override
    public void setRealmId3(String value) {
        // realmId never changes through a proxy: the call is ignored when g() is true and
        // otherwise ends in a RealmException.
        if (proxyState.g()) {
            return;
        }
        proxyState.e().w();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    public int getDataSources() {
        proxyState.e().w();
        // Stored values come back as long and are narrowed to int by the cast.
        return (int) proxyState.f().getLong(columnInfo.dataSourcesIndex);
    }

    @Override
    public void setDataSources(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().L(columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.dataSourcesIndex, value);
        }
    }

    @Override
    public boolean isConfirmed() {
        proxyState.e().w();
        return (boolean) proxyState.f().getBoolean(columnInfo.confirmedIndex);
    }

    @Override
    public void setConfirmed(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo.confirmedIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.confirmedIndex, value);
        }
    }

    @Override
    public int getOrderNumber() {
        proxyState.e().w();
        return (int) proxyState.f().getLong(columnInfo.orderNumberIndex);
    }

    @Override
    public void setOrderNumber(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().L(columnInfo.orderNumberIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.orderNumberIndex, value);
        }
    }

    @Override
    public RealmResults<Item> getItemList() {
        BaseRealm realm = proxyState.e();
        realm.w();
        // Unlike the field getters, this also calls checkIfAttached on the row before building the
        // query.
        proxyState.f().checkIfAttached();
        if (answers == null) {
            // Built on the first call as results of Item rows whose "userQuestion" link points to
            // this row, then kept in answers and returned on every later call.
            answers = RealmResults.q(realm, proxyState.f(), Item.class, "userQuestion");
        }
        return answers;
    }

    @Override
    public boolean isAllowUserDefinedAnswerOption() {
        proxyState.e().w();
        return (boolean) proxyState.f().getBoolean(columnInfo.allowUserDefinedAnswerOptionIndex);
    }

    @Override
    public void setAllowUserDefinedAnswerOption(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo.allowUserDefinedAnswerOptionIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.allowUserDefinedAnswerOptionIndex, value);
        }
    }

    @Override
    public int getMinAnswerCount() {
        proxyState.e().w();
        return (int) proxyState.f().getLong(columnInfo.minAnswerCountIndex);
    }

    @Override
    public void setMinAnswerCount(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().L(columnInfo.minAnswerCountIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.minAnswerCountIndex, value);
        }
    }

    @Override
    public int getMaxAnswerCount() {
        proxyState.e().w();
        return (int) proxyState.f().getLong(columnInfo.maxAnswerCountIndex);
    }

    @Override
    public void setMaxAnswerCount(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().L(columnInfo.maxAnswerCountIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.maxAnswerCountIndex, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedSchemaInfo() {
        // The 8 and 1 match the eight c calls and the one a call below. realmId alone has true as
        // its fourth argument, and text alone has false as its last.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "UserQuestion", false, 8, 1);
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "orderNumber", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "text", RealmFieldType.STRING, false, false, false);
        builder.c("", "allowUserDefinedAnswerOption", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "minAnswerCount", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "maxAnswerCount", RealmFieldType.INTEGER, false, false, true);
        // Declares "answers" as a property computed from UserAnswerOption's "userQuestion" link,
        // mirroring the registration in a_2.
        builder.a("answers", "UserAnswerOption", "userQuestion");
        return builder.e();
    }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public String toString() {
        // When RealmObject.Oa reports false, no field is read and a fixed marker string is
        // returned.
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserQuestion = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(getRealmId3());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(getDataSources());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(isConfirmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderNumber:");
        stringBuilder.append(getOrderNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        // A null text is printed as "null". The other fields are primitives or realmId, which is
        // appended directly.
        stringBuilder.append(getText2() != null ? getText2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allowUserDefinedAnswerOption:");
        stringBuilder.append(isAllowUserDefinedAnswerOption());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minAnswerCount:");
        stringBuilder.append(getMinAnswerCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxAnswerCount:");
        stringBuilder.append(getMaxAnswerCount());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> s5() {
        return proxyState;
    }

    @Override
    public void q8() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        this.columnInfo = (a_2) objectContext.c();
        this.proxyState = new ProxyState<Section>(this);
        proxyState.m(objectContext.e());
        proxyState.n(objectContext.f());
        proxyState.j(objectContext.b());
        proxyState.l(objectContext.d());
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
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        y5_2 aUserQuestion = (y5_2)o;

        BaseRealm realm = proxyState.e();
        BaseRealm otherRealm = aUserQuestion.proxyState.e();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-tolerant comparison: two null paths are equal, while one null and one non-null path
        // are not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.F0() != otherRealm.F0()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.f().getTable().r();
        String otherTableName = aUserQuestion.proxyState.f().getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.f().getObjectKey() != aUserQuestion.proxyState.f().getObjectKey()) return false;

        return true;
    }
}
