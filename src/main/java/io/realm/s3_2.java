/*
 * Maps the LocalNotificationConfig model onto one Realm table row. A subclass proxy reads and
 * writes nine columns through a ProxyState, and static helpers copy plain objects into the realm
 * or out of it. The nested a_2 holds the column keys, and buildExpectedSchemaInfo lists the same
 * nine properties. A new property therefore needs a field, constructor line and copy line in a_2,
 * a schema entry, and a line in every writer below. Proxies are built by newProxyInstance or
 * copyOrUpdate, each between calls on the shared BaseRealm.k object context. The insert and
 * insertOrUpdate overloads write rows through native Table calls and record each object's row key
 * in a caller-supplied cache, so an object repeated in one call is written once.
 */
package io.realm;

import app.notify.LocalNotificationConfig;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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
 * Proxy over one managed row. Every accessor override goes through proxyState and columnInfo, and
 * both fields are assigned only in q8.
 */
public class s3_2 extends LocalNotificationConfig
    implements RealmObjectProxy {

    /**
     * Column keys for the nine LocalNotificationConfig properties, one long each, read by every
     * accessor and every native writer in the enclosing class.
     */
    static final class a_2 extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long organizationIdIndex;
        long selectorIndex;
        long entityIdIndex;
        long relatedIdsIndex;
        long entityTypeIndex;
        long textIndex;

        a_2(OsSchemaInfo schemaInfo) {
            // The 9 here matches the nine index fields above. A new property needs this count
            // raised, a new field, a lookup line below and a copy line in c.
            super(9);
            // Each lookup passes a property name against this one object schema, so an index
            // depends on that runtime schema and not on the order of the fields here.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("LocalNotificationConfig");
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.organizationIdIndex = b("organizationId", "organizationId", objectSchemaInfo);
            this.selectorIndex = b("selector", "selector", objectSchemaInfo);
            this.entityIdIndex = b("entityId", "entityId", objectSchemaInfo);
            this.relatedIdsIndex = b("relatedIds", "relatedIds", objectSchemaInfo);
            this.entityTypeIndex = b("entityType", "entityType", objectSchemaInfo);
            this.textIndex = b("text", "text", objectSchemaInfo);
        }

        /**
         * Copies all nine indices from src to dst. Both arguments are cast to a_2, so any other
         * ColumnInfo subclass throws ClassCastException. A field left out here keeps dst's old
         * index.
         */
        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            final a_2 src1 = (a_2) src;
            final a_2 dst1 = (a_2) dst;
            dst1.realmIdIndex = src1.realmIdIndex;
            dst1.dataSourcesIndex = src1.dataSourcesIndex;
            dst1.confirmedIndex = src1.confirmedIndex;
            dst1.organizationIdIndex = src1.organizationIdIndex;
            dst1.selectorIndex = src1.selectorIndex;
            dst1.entityIdIndex = src1.entityIdIndex;
            dst1.relatedIdsIndex = src1.relatedIdsIndex;
            dst1.entityTypeIndex = src1.entityTypeIndex;
            dst1.textIndex = src1.textIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedSchemaInfo = buildExpectedSchemaInfo();
    /**
     * Assigned in q8 from the object context and null until then. Every getter and setter
     * dereferences it.
     */
    private a_2 columnInfo;
    /**
     * Null until q8 runs. q8 tests this null check so its body runs at most once per instance.
     */
    private ProxyState<LocalNotificationConfig> proxyState;
    /**
     * Lazily created wrapper over the row's relatedIds value list, reused by later getRelatedIds
     * calls.
     */
    private RealmList<String> relatedIdsList;

    /**
     * In this file a proxy is constructed only between objectContext.g and objectContext.a, inside
     * newProxyInstance and copyOrUpdate.
     */
    s3_2() {
        proxyState.k();
    }

    /**
     * Returns at once when proxyState is already set, so a second call keeps the first state.
     * Otherwise it takes columnInfo and four more values from the BaseRealm.k context, the same
     * context on which newProxyInstance and copyOrUpdate call g before constructing a proxy.
     */
    @Override
    public void q8() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast assumes the context holds an a_2. In this file it is given either
        // realm.y0().h(LocalNotificationConfig.class) or the columnInfo argument of copyOrUpdate.
        columnInfo = (a_2) context.c();
        proxyState = new ProxyState<LocalNotificationConfig>(this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    /**
     * Hands out this proxy's state. copyOrUpdate, createDetachedCopy and the insert helpers call
     * it on other proxies to reach their realm and row.
     */
    @Override
    public ProxyState<?> s5() {
        return proxyState;
    }

    @Override
    public String getRealmId() {
        // Each getter calls proxyState.e().w() before reading, the same call each setter's first
        // branch makes before writing.
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.realmIdIndex);
    }

    @Override
    public int getDataSources() {
        proxyState.e().w();
        // The column is read as a long and narrowed to int. Every write in this file passes an
        // int. A stored value outside int range would wrap, for example 4294967297 reads back as
        // 1.
        return (int) proxyState.f().getLong(columnInfo.dataSourcesIndex);
    }

    @Override
    public boolean isConfirmed() {
        proxyState.e().w();
        return proxyState.f().getBoolean(columnInfo.confirmedIndex);
    }

    @Override
    public String getOrganizationId() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.organizationIdIndex);
    }

    @Override
    public String getSelector() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.selectorIndex);
    }

    @Override
    public String getEntityId() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.entityIdIndex);
    }

    @Override
    public RealmList<String> getRelatedIds() {
        proxyState.e().w();
        // use the cached value if available
        if (relatedIdsList != null) {
            return relatedIdsList;
        } else {
            // The first call wraps the row's native string list. Later calls return this same
            // RealmList object, and setRelatedIds never replaces it; it writes into the native
            // list directly.
            OsList osList = proxyState.f().getValueList(columnInfo.relatedIdsIndex, RealmFieldType.STRING_LIST);
            relatedIdsList = new RealmList<String>(String.class, osList, proxyState.e());
            return relatedIdsList;
        }
    }

    @Override
    public String getEntityType() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.entityTypeIndex);
    }

    @Override
    public String getText() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.textIndex);
    }

    @Override
    public void setRealmId(String value) {
        // When proxyState.g() is true the call returns without writing. Otherwise it always throws
        // after the w call, so realmId can never be changed through this setter.
        if (proxyState.g()) {
            // Primary Key
            return;
        }

        proxyState.e().w();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    public void setDataSources(int value) {
        // Setters choose one of two paths. When g() is false they call w and write through the
        // Row. When g() is true they write through the Table with a trailing true only if c() is
        // also true, and the value is dropped silently when c() is false.
        if (!proxyState.g()) {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.dataSourcesIndex, value);
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            // The Table call takes the column, the row's object key, the value and a final true.
            // Each setter's second branch uses this same shape.
            row.getTable().L(columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    public void setConfirmed(boolean value) {
        if (!proxyState.g()) {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.confirmedIndex, value);
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            row.getTable().H(columnInfo.confirmedIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    public void setOrganizationId(String value) {
        // organizationId rejects null in both branches before any write. This matches its schema
        // entry, whose last argument is true, while the nullable string setters below store null
        // instead.
        if (!proxyState.g()) {
            proxyState.e().w();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'organizationId' to null.");
            }
            proxyState.f().setString(columnInfo.organizationIdIndex, value);
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'organizationId' to null.");
            }
            row.getTable().N(columnInfo.organizationIdIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    public void setSelector(String value) {
        // A null value goes to setNull on the first path or Table.M on the second. Each is
        // followed by return, so setString or N is skipped.
        if (!proxyState.g()) {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.selectorIndex);
                return;
            }
            proxyState.f().setString(columnInfo.selectorIndex, value);
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.selectorIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.selectorIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    public void setEntityId(String value) {
        if (!proxyState.g()) {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.entityIdIndex);
                return;
            }
            proxyState.f().setString(columnInfo.entityIdIndex, value);
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.entityIdIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.entityIdIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    public void setRelatedIds(RealmList<String> value) {
        // With g() true, the list is left untouched unless c() is true and d() does not contain
        // "relatedIds". With g() false, the list is always rewritten.
        if (proxyState.g()) {
            if (!proxyState.c() || proxyState.d().contains("relatedIds")) {
                return;
            }
        }
        proxyState.e().w();
        OsList osList = proxyState.f().getValueList(columnInfo.relatedIdsIndex, RealmFieldType.STRING_LIST);
        // J runs before the null check, so a null value still reaches J and then returns without
        // adding any items.
        osList.J();
        if (value == null) {
            return;
        }
        // Items are replayed in iteration order: a null item goes to h and any other string to l.
        // For example, ["a", null] issues l("a") and then h().
        for (String linkedStringItem : value) {
            if (linkedStringItem == null) {
                osList.h();
            } else {
                osList.l(linkedStringItem);
            }
        }
    }

    @Override
    public void setEntityType(String value) {
        if (!proxyState.g()) {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.entityTypeIndex);
                return;
            }
            proxyState.f().setString(columnInfo.entityTypeIndex, value);
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.entityTypeIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.entityTypeIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    public void setText(String value) {
        if (!proxyState.g()) {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.textIndex);
                return;
            }
            proxyState.f().setString(columnInfo.textIndex, value);
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.textIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.textIndex, row.getObjectKey(), value, true);
        }
    }

    private static OsObjectSchemaInfo buildExpectedSchemaInfo() {
        // The 9 here matches the nine property calls below and the count in a_2, so any change to
        // the property list must update it.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "LocalNotificationConfig", false, 9, 0);
        // realmId is the only entry whose fourth argument is true. copyOrUpdate and the native
        // insert paths look rows up by this column.
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "organizationId", RealmFieldType.STRING, false, false, true);
        // The last argument is false for selector, entityId, entityType and text, the four strings
        // whose setters accept null. It is true for organizationId, whose setter throws on null.
        builder.c("", "selector", RealmFieldType.STRING, false, false, false);
        builder.c("", "entityId", RealmFieldType.STRING, false, false, false);
        // relatedIds is the only entry added with d and typed STRING_LIST. getRelatedIds and
        // setRelatedIds read this column as a value list of the same type.
        builder.d("", "relatedIds", RealmFieldType.STRING_LIST, false);
        builder.c("", "entityType", RealmFieldType.STRING, false, false, false);
        builder.c("", "text", RealmFieldType.STRING, false, false, false);
        return builder.e();
    }

    public static OsObjectSchemaInfo getExpectedSchemaInfo() {
        return expectedSchemaInfo;
    }

    /**
     * Builds fresh column info from the given schema, returning a new a_2 on each call.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    static s3_2 newProxyInstance(BaseRealm realm, Row row) {
        // The context receives the realm, the row and this class's column info through g, then the
        // proxy is constructed, then a is called on the same context that q8 reads.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.y0().h(LocalNotificationConfig.class), false, Collections.<String> emptyList());
        s3_2 proxy = new s3_2();
        objectContext.a();
        return proxy;
    }

    public static LocalNotificationConfig insert(Realm realm, a_2 columnInfo, LocalNotificationConfig object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the proxy already made for this exact object. An object reached twice in one
        // copy therefore produces a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LocalNotificationConfig) cachedRealmObject;
        }

        Table table = realm.f1(LocalNotificationConfig.class);
        // The builder collects all nine values, and the row is created only at Y0, after every
        // getter on object has run.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.W0(columnInfo.realmIdIndex, object.getRealmId());
        builder.Q0(columnInfo.dataSourcesIndex, object.getDataSources());
        builder.M0(columnInfo.confirmedIndex, object.isConfirmed());
        builder.W0(columnInfo.organizationIdIndex, object.getOrganizationId());
        builder.W0(columnInfo.selectorIndex, object.getSelector());
        builder.W0(columnInfo.entityIdIndex, object.getEntityId());
        builder.X0(columnInfo.relatedIdsIndex, object.getRelatedIds());
        builder.W0(columnInfo.entityTypeIndex, object.getEntityType());
        builder.W0(columnInfo.textIndex, object.getText());

        // Create the underlying object and cache it
        Row row = builder.Y0();
        // The new proxy is cached under the source object, so a later lookup of the same object in
        // this cache hits the check at the top.
        s3_2 realmObjectCopy = newProxyInstance(realm, row);
        cache.put(object, realmObjectCopy);

        return realmObjectCopy;
    }

    public static LocalNotificationConfig copyOrUpdate(Realm realm, a_2 columnInfo, LocalNotificationConfig object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy with a realm, for which RealmObject.Ka is false, is checked first. A realm whose
        // b differs from this realm's b is rejected. One with the same path is returned unchanged,
        // with no copy and no cache entry.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).s5().e();
            if (otherRealm != null) {
                final BaseRealm realm$realm = otherRealm;
                if (realm$realm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realm$realm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LocalNotificationConfig) cachedRealmObject;
        }

        s3_2 realmObject = null;
        boolean canUpdate = update;
        // With update true, the row whose realmId matches the object's is looked up, and -1 from
        // table.h means no row. For example, update true with no row for "x" sets canUpdate false,
        // and insert runs instead.
        if (canUpdate) {
            Table table = realm.f1(LocalNotificationConfig.class);
            long pkColumnIndex = columnInfo.realmIdIndex;
            long rowIndex = table.h(pkColumnIndex, object.getRealmId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The proxy for the found row is built between g and a, with a in finally so it
                // runs even if the constructor throws. The proxy is cached before update writes
                // the new values.
                try {
                    objectContext.g(realm, table.u(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new s3_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // update rewrites the existing row and returns its proxy. insert creates a new row and a
        // new proxy.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : insert(realm, columnInfo, object, update, cache, flags);
    }

    public static LocalNotificationConfig createDetachedCopy(LocalNotificationConfig realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth past maxDepth or a null source yields null. With maxDepth 1, depths 0 and 1 are
        // copied, and depth 2 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        LocalNotificationConfig unmanagedObject;
        // The cache maps each source to its unmanaged copy and a recorded depth, so a source
        // reached several times gives one copy.
        if (cachedObject == null) {
            unmanagedObject = new LocalNotificationConfig();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object; refill it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Example: an entry cached at depth 2 and reached again at depth 3 is returned as
                // is. Reached at depth 1, it is refilled below and its recorded depth becomes 1.
                return (LocalNotificationConfig) cachedObject.b;
            } else {
                unmanagedObject = (LocalNotificationConfig) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // The source is cast to RealmObjectProxy here, so a source that does not implement it
        // throws ClassCastException.
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).s5().e();
        // unmanagedObject is a plain LocalNotificationConfig, not this proxy. Its setRealmId
        // therefore does not take the throwing path of the override above.
        unmanagedObject.setRealmId(realmObject.getRealmId());
        unmanagedObject.setDataSources(realmObject.getDataSources());
        unmanagedObject.setConfirmed(realmObject.isConfirmed());
        unmanagedObject.setOrganizationId(realmObject.getOrganizationId());
        unmanagedObject.setSelector(realmObject.getSelector());
        unmanagedObject.setEntityId(realmObject.getEntityId());

        // Deep copy of relatedIds
        unmanagedObject.setRelatedIds(new RealmList<String>());
        // Elements are copied into a fresh RealmList, so the copy does not share the source's
        // RealmList object.
        unmanagedObject.getRelatedIds().addAll(realmObject.getRelatedIds());

        unmanagedObject.setEntityType(realmObject.getEntityType());
        unmanagedObject.setText(realmObject.getText());

        return unmanagedObject;
    }

    static LocalNotificationConfig update(Realm realm, a_2 columnInfo, LocalNotificationConfig realmObject, LocalNotificationConfig newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Rewrites all nine columns of the row matched in copyOrUpdate, including realmId with the
        // value it was found by, and ends with Z0 instead of Y0.
        Table table = realm.f1(LocalNotificationConfig.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.W0(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.M0(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.W0(columnInfo.organizationIdIndex, newObject.getOrganizationId());
        builder.W0(columnInfo.selectorIndex, newObject.getSelector());
        builder.W0(columnInfo.entityIdIndex, newObject.getEntityId());
        builder.X0(columnInfo.relatedIdsIndex, newObject.getRelatedIds());
        builder.W0(columnInfo.entityTypeIndex, newObject.getEntityType());
        builder.W0(columnInfo.textIndex, newObject.getText());

        builder.Z0();
        // Returns the proxy passed in, not newObject, so the caller gets the managed object.
        return realmObject;
    }

    @Override
    public String toString() {
        // When RealmObject.Oa(this) is false, no field is read and a fixed text is returned.
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("LocalNotificationConfig = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(getRealmId());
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
        stringBuilder.append("{organizationId:");
        stringBuilder.append(getOrganizationId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{selector:");
        // Nullable strings print the word null when absent, while the required fields are appended
        // directly.
        stringBuilder.append(getSelector() != null ? getSelector() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entityId:");
        stringBuilder.append(getEntityId() != null ? getEntityId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relatedIds:");
        // relatedIds prints only its size. For example, three items give RealmList<String>[3].
        stringBuilder.append("RealmList<String>[").append(getRelatedIds().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entityType:");
        stringBuilder.append(getEntityType() != null ? getEntityType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(getText() != null ? getText() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public static long insert(Realm realm, LocalNotificationConfig object, Map<RealmModel, Long> cache) {
        // A proxy from a realm with the same path already has a row. Its object key is returned,
        // and nothing is written or cached.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).s5().e();
            if (otherRealm != null) {
                final BaseRealm realm$realm = otherRealm;
                if (realm$realm.getPath().equals(realm.getPath())) {
                    return ((RealmObjectProxy) object).s5().f().getObjectKey();
                }
            }
        }
        Table table = realm.f1(LocalNotificationConfig.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(LocalNotificationConfig.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        // A null realmId skips the search and always leads to row creation. A result of -1 from
        // nativeFindFirstString is treated as no match.
        long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : - 1L;
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // For a match, the key is passed to Table.P, and the writes below then use the found
            // row.
            Table.P(primaryKeyValue);
        }
        // The key is cached before the columns are written.
        cache.put(object, rowIndex);

        long nativeObjectKey = rowIndex;
        // dataSources and confirmed are always written. Each string is written only when it is
        // non-null, so a null leaves whatever the row already holds.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, nativeObjectKey, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, nativeObjectKey, object.isConfirmed(), false);
        String organizationId = object.getOrganizationId();
        if (organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdIndex, nativeObjectKey, organizationId, false);
        }
        String selector = object.getSelector();
        if (selector != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.selectorIndex, nativeObjectKey, selector, false);
        }
        String entityId = object.getEntityId();
        if (entityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityIdIndex, nativeObjectKey, entityId, false);
        }

        RealmList<String> relatedIdsList = object.getRelatedIds();
        if (relatedIdsList != null) {
            // Items go to l or h in order, with no J call first as insertOrUpdate makes. A null
            // RealmList adds nothing.
            OsList relatedIdsOsList = new OsList(table.u(nativeObjectKey), columnInfo.relatedIdsIndex);
            for (String relatedIdsItem : relatedIdsList) {
                if (relatedIdsItem == null) {
                    relatedIdsOsList.h();
                } else {
                    relatedIdsOsList.l(relatedIdsItem);
                }
            }
        }

        String entityType = object.getEntityType();
        if (entityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityTypeIndex, nativeObjectKey, entityType, false);
        }
        String text = object.getText();
        if (text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, nativeObjectKey, text, false);
        }
        return rowIndex;
    }

    /**
     * Runs the same steps as the single-object insert for each object. Objects already in the
     * cache, from this batch or an earlier one sharing the cache, are skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(LocalNotificationConfig.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(LocalNotificationConfig.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        LocalNotificationConfig object = null;
        while (objects.hasNext()) {
            object = (LocalNotificationConfig) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).s5().e();
                if (otherRealm != null) {
                    final BaseRealm realm$realm = otherRealm;
                    if (realm$realm.getPath().equals(realm.getPath())) {
                        // A same-path proxy is recorded under its existing key and skipped.
                        cache.put(object, ((RealmObjectProxy) object).s5().f().getObjectKey());
                        continue;
                    }
                }
            }
            String primaryKeyValue = object.getRealmId();
            long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : - 1L;
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.P(primaryKeyValue);
            }
            cache.put(object, rowIndex);

            long nativeObjectKey = rowIndex;
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, nativeObjectKey, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, nativeObjectKey, object.isConfirmed(), false);
            String organizationId = object.getOrganizationId();
            if (organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdIndex, nativeObjectKey, organizationId, false);
            }
            String selector = object.getSelector();
            if (selector != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.selectorIndex, nativeObjectKey, selector, false);
            }
            String entityId = object.getEntityId();
            if (entityId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.entityIdIndex, nativeObjectKey, entityId, false);
            }

            RealmList<String> relatedIdsList = object.getRelatedIds();
            if (relatedIdsList != null) {
                OsList relatedIdsOsList = new OsList(table.u(nativeObjectKey), columnInfo.relatedIdsIndex);
                for (String relatedIdsItem : relatedIdsList) {
                    if (relatedIdsItem == null) {
                        relatedIdsOsList.h();
                    } else {
                        relatedIdsOsList.l(relatedIdsItem);
                    }
                }
            }

            String entityType = object.getEntityType();
            if (entityType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.entityTypeIndex, nativeObjectKey, entityType, false);
            }
            String text = object.getText();
            if (text != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.textIndex, nativeObjectKey, text, false);
            }
        }
    }

    /**
     * Differs from insert in three ways. A found row is reused without a P call, null strings are
     * written as null through nativeSetNull, and relatedIds goes through J before items are added.
     * For example, text null over a row holding "hi" ends null here but stays "hi" after insert.
     */
    public static long insertOrUpdate(Realm realm, LocalNotificationConfig object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).s5().e();
            if (otherRealm != null) {
                final BaseRealm realm$realm = otherRealm;
                if (realm$realm.getPath().equals(realm.getPath())) {
                    return ((RealmObjectProxy) object).s5().f().getObjectKey();
                }
            }
        }
        Table table = realm.f1(LocalNotificationConfig.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(LocalNotificationConfig.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : - 1L;
        // A null realmId still creates a new row, because the search is skipped.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);

        long nativeObjectKey = rowIndex;
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, nativeObjectKey, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, nativeObjectKey, object.isConfirmed(), false);
        String organizationId = object.getOrganizationId();
        if (organizationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organizationIdIndex, nativeObjectKey, organizationId, false);
        } else {
            // organizationId is set to null here, while insert skips the write.
            Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdIndex, nativeObjectKey, false);
        }
        String selector = object.getSelector();
        if (selector != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.selectorIndex, nativeObjectKey, selector, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.selectorIndex, nativeObjectKey, false);
        }
        String entityId = object.getEntityId();
        if (entityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityIdIndex, nativeObjectKey, entityId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.entityIdIndex, nativeObjectKey, false);
        }

        // J runs even when the source list is null, so a null list ends with nothing added after
        // J.
        OsList relatedIdsOsList = new OsList(table.u(nativeObjectKey), columnInfo.relatedIdsIndex);
        relatedIdsOsList.J();
        RealmList<String> relatedIdsList = object.getRelatedIds();
        if (relatedIdsList != null) {
            for (String relatedIdsItem : relatedIdsList) {
                if (relatedIdsItem == null) {
                    relatedIdsOsList.h();
                } else {
                    relatedIdsOsList.l(relatedIdsItem);
                }
            }
        }

        String entityType = object.getEntityType();
        if (entityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityTypeIndex, nativeObjectKey, entityType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.entityTypeIndex, nativeObjectKey, false);
        }
        String text = object.getText();
        if (text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, nativeObjectKey, text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, nativeObjectKey, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. The cache check skips objects already handled, and each
     * remaining one follows the single-object steps, including the null writes.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(LocalNotificationConfig.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(LocalNotificationConfig.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        LocalNotificationConfig object = null;
        while (objects.hasNext()) {
            object = (LocalNotificationConfig) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).s5().e();
                if (otherRealm != null) {
                    final BaseRealm realm$realm = otherRealm;
                    if (realm$realm.getPath().equals(realm.getPath())) {
                        // A same-path proxy is recorded under its own object key and not
                        // rewritten.
                        cache.put(object, ((RealmObjectProxy) object).s5().f().getObjectKey());
                        continue;
                    }
                }
            }
            String primaryKeyValue = object.getRealmId();
            long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : - 1L;
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);

            long nativeObjectKey = rowIndex;
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, nativeObjectKey, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, nativeObjectKey, object.isConfirmed(), false);
            String organizationId = object.getOrganizationId();
            if (organizationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organizationIdIndex, nativeObjectKey, organizationId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.organizationIdIndex, nativeObjectKey, false);
            }
            String selector = object.getSelector();
            if (selector != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.selectorIndex, nativeObjectKey, selector, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.selectorIndex, nativeObjectKey, false);
            }
            String entityId = object.getEntityId();
            if (entityId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.entityIdIndex, nativeObjectKey, entityId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.entityIdIndex, nativeObjectKey, false);
            }

            OsList relatedIdsOsList = new OsList(table.u(nativeObjectKey), columnInfo.relatedIdsIndex);
            // As in the single form, J comes before the item loop for every object in the batch.
            relatedIdsOsList.J();
            RealmList<String> relatedIdsList = object.getRelatedIds();
            if (relatedIdsList != null) {
                for (String relatedIdsItem : relatedIdsList) {
                    if (relatedIdsItem == null) {
                        relatedIdsOsList.h();
                    } else {
                        relatedIdsOsList.l(relatedIdsItem);
                    }
                }
            }

            String entityType = object.getEntityType();
            if (entityType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.entityTypeIndex, nativeObjectKey, entityType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.entityTypeIndex, nativeObjectKey, false);
            }
            String text = object.getText();
            if (text != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.textIndex, nativeObjectKey, text, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, nativeObjectKey, false);
            }
        }
    }

}
