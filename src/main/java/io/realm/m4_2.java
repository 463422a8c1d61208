/*
 * Generated Realm proxy that backs RealmContainer objects with rows of the "RootItemGroup" table,
 * which has six columns: realmId, dataSources, confirmed, parentRootElement, itemGroup and items.
 * Each instance gets its ProxyState and column indices (a_2) in q8, from the context returned by
 * BaseRealm.k.get(). Every instance accessor reads or writes the row through those indices. The
 * static methods move data between plain RealmContainer objects and the table: copy, copyOrUpdate
 * and update go through OsObjectBuilder and proxy setters, while the insert family writes columns
 * directly with native Table calls. Each static method takes an identity cache, which is filled
 * before links are followed, so an object met twice in one graph maps to a single row or copy.
 * Linked RootElementConfig and RootItem objects are handed to the matching static methods of k4_2
 * and o4_2.
 */
package io.realm;

import app.realm.RealmContainer;
import app.realm.RealmItem;
import app.realm.RealmRootElement;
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
 * Instance state lives in three fields: columnInfo and proxyState, which q8 fills once, and
 * itemsList, which getItems fills on first use.
 */
@SuppressWarnings("all")
public class m4_2 extends RealmContainer
    implements RealmObjectProxy {

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised; getExpectedObjectSchemaInfo returns this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices for this table, taken from the context in q8; every getter and setter indexes
     * the row through these values.
     */
    private a_2 columnInfo;
    /**
     * Stays null until q8 runs, and q8 uses that null check as its guard against being run twice.
     */
    private ProxyState<RealmContainer> proxyState;
    /**
     * Cached wrapper over the row's items link list, created lazily by getItems so repeated calls
     * return the same RealmList.
     */
    private RealmList<RealmItem> itemsList;

    m4_2() {
        proxyState.k();
    }

    /**
     * Runs its body at most once per instance: after proxyState is set, later calls return at once
     * and keep the first column info and state.
     */
    @Override
    public void q8() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The context has to be filled beforehand, as newProxyFromRow and copyOrUpdate do with
        // context.g, or these reads take whatever the context last held.
        this.columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState<RealmContainer>(this);
        this.proxyState.m(context.e());
        this.proxyState.n(context.f());
        this.proxyState.j(context.b());
        this.proxyState.l(context.d());
    }

    /**
     * Returns the realmId column, the string column the schema lists first, even though the
     * accessor is called getTitle.
     */
    @SuppressWarnings("cast")
    @Override
    public java.lang.String getTitle() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.realmIdIndex);
    }

    /**
     * When proxyState.g() is true the call is a silent no-op; otherwise it throws after the
     * proxyState.e().w() call.
     */
    @Override
    public void setTitle(java.lang.String value) {
        if (proxyState.g()) {
            // The primary key is only assigned while the object is being constructed.
            return;
        }
        // Any call that reaches this point ends in RealmException, so the realmId column is never
        // rewritten through this setter.
        proxyState.e().w();
        throw new io.realm.exceptions.RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public boolean getConfirmed() {
        proxyState.e().w();
        return (boolean) proxyState.f().getBoolean(columnInfo.confirmedIndex);
    }

    /**
     * When proxyState.g() is true the value is written through the table with the row's object key
     * and a trailing true, and only if proxyState.c() holds. Otherwise it is written straight
     * through the row after proxyState.e().w().
     */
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

    /**
     * The column is read as a long and narrowed to int, so a stored value outside the int range
     * wraps; for example, 4294967303 (2^32 + 7) comes back as 7.
     */
    @SuppressWarnings("cast")
    @Override
    public int getDataSources() {
        proxyState.e().w();
        return (int) proxyState.f().getLong(columnInfo.dataSourcesIndex);
    }

    /**
     * Uses the same two-branch write as setConfirmed, with the long setter; the int widens to long
     * with no loss.
     */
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

    /**
     * Yields null for an empty link. Otherwise the linked object key is wrapped as a
     * RealmRootElement by proxyState.e().h0, with false and an empty excluded-field list.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmRootElement getParentRootElement() {
        proxyState.e().w();
        if (proxyState.f().isNullLink(columnInfo.parentRootElementIndex)) {
            return null;
        }
        return proxyState.e().h0(RealmRootElement.class, proxyState.f().getLink(columnInfo.parentRootElementIndex), false, Collections.emptyList());
    }

    /**
     * The cast to Realm on the first line runs before any branch, so the realm returned by
     * proxyState.e() must be a Realm even when the method returns early.
     */
    @Override
    public void setParentRootElement(RealmRootElement value) {
        Realm realm = (Realm) proxyState.e();
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            // A field name found in proxyState.d() makes the setter skip the write altogether.
            if (proxyState.d().contains("parentRootElement")) {
                return;
            }
            // A value for which RealmObject.Ma is false is passed through realm.U0 first, and the
            // link then uses the object key of what U0 returns.
            if (value != null && !RealmObject.Ma(value)) {
                value = realm.U0(value);
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.nullifyLink(columnInfo.parentRootElementIndex);
            } else {
                // proxyState.b is called on the value before its object key is read through its
                // own ProxyState, in both branches.
                proxyState.b(value);
                row.getTable().K(columnInfo.parentRootElementIndex, row.getObjectKey(), ((RealmObjectProxy) value).s5().f().getObjectKey(), true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().nullifyLink(columnInfo.parentRootElementIndex);
            } else {
                proxyState.b(value);
                proxyState.f().setLink(columnInfo.parentRootElementIndex, ((RealmObjectProxy) value).s5().f().getObjectKey());
            }
        }
    }

    /**
     * Like getDataSources, the long column is cast to int and wraps outside the int range.
     */
    @SuppressWarnings("cast")
    @Override
    public int getItemGroup() {
        proxyState.e().w();
        return (int) proxyState.f().getLong(columnInfo.itemGroupIndex);
    }

    /**
     * Same write pattern as setDataSources, targeting the itemGroup column.
     */
    @Override
    public void setItemGroup(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().L(columnInfo.itemGroupIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.itemGroupIndex, value);
        }
    }

    /**
     * The first call wraps the row's model list for the items column; the cached list stays in use
     * for the lifetime of this proxy.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<RealmItem> getItems() {
        proxyState.e().w();
        if (itemsList != null) {
            return itemsList;
        } else {
            OsList osList = proxyState.f().getModelList(columnInfo.itemsIndex);
            itemsList = new RealmList<RealmItem>(RealmItem.class, osList, proxyState.e());
            return itemsList;
        }
    }

    /**
     * In the proxyState.g() branch, c() must be true and "items" must be absent from d(), or
     * nothing is written. If that branch passes, execution continues into the shared write below.
     */
    @Override
    public void setItems(RealmList<RealmItem> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("items")) {
                return;
            }
            // If value.y() is false, a new list is built: null entries and entries for which
            // RealmObject.Ma is true are kept as they are, and the rest are replaced by
            // realm.U0(item). The caller's list is left unchanged.
            if (value != null && !value.y()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<RealmItem> original = value;
                value = new RealmList<RealmItem>();
                for (RealmItem item : original) {
                    if (item == null || RealmObject.Ma(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.U0(item));
                    }
                }
            }
        }

        proxyState.e().w();
        OsList osList = proxyState.f().getModelList(columnInfo.itemsIndex);
        // A null value counts as zero objects, so the size check below fails and the list is
        // cleared with nothing appended.
        int objects = (value == null) ? 0 : value.size();
        // Example: with 3 stored links and a 3-element value, each index is overwritten in place
        // by U. With a 2-element value, the list is cleared by J and the 2 keys are appended with
        // k.
        if (value != null && objects == osList.X()) {
            // Same size: replace the entries in place.
            int size = value.size();
            for (int i = 0; i < size; i++) {
                RealmItem linkedObject = value.get(i);
                // Each element must be a RealmObjectProxy, because its object key is read through
                // s5(); a null element at this point ends in a NullPointerException.
                proxyState.b(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        } else {
            osList.J();
            if (value == null) {
                return;
            }
            int size = value.size();
            for (int i = 0; i < size; i++) {
                RealmItem linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        }
    }

    /**
     * Returns the schema built once by createExpectedObjectSchemaInfo.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 6 passed here matches the six properties added below and the super(6) in a_2, so
        // adding a field means changing all three places.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "RootItemGroup", false, 6, 0);
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        // The link targets are named by table name: parentRootElement points to RootElementConfig
        // and items to RootItem, matching the k4_2 and o4_2 delegates used further down.
        builder.b("", "parentRootElement", RealmFieldType.OBJECT, "RootElementConfig");
        builder.c("", "itemGroup", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "items", RealmFieldType.LIST, "RootItem");
        return builder.e();
    }

    /**
     * Each call builds a new a_2 that resolves the column indices from the given schema.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    @Override
    public ProxyState<?> s5() {
        return proxyState;
    }

    /**
     * Two proxies are equal only if, in order, the realm paths match, F0() agrees, the version IDs
     * of the realms' e fields match, the table names match and the object keys are the same. Field
     * values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is compared rather than instanceof, so a plain RealmContainer is never equal
        // to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        m4_2 aRootItemGroup = (m4_2) o;

        BaseRealm realm = proxyState.e();
        BaseRealm otherRealm = aRootItemGroup.proxyState.e();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.F0() != otherRealm.F0()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.f().getTable().r();
        String otherTableName = aRootItemGroup.proxyState.f().getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is compared as a long with !=, which is exact because it is a primitive.
        if (proxyState.f().getObjectKey() != aRootItemGroup.proxyState.f().getObjectKey()) return false;

        return true;
    }

    /**
     * Combines the realm path, table name and object key with the usual 17/31 scheme; null strings
     * add 0. The version check from equals is left out, which is allowed because equal objects
     * still hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().r();
        long rowIndex = proxyState.f().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. For example, a key of 4294967299 (2^32 + 3) XOR its
        // upper half 1 gives 4294967298, which the cast turns into 2; a key of 5 stays 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // If RealmObject.Oa is false, the placeholder text is returned without reading any column.
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RootItemGroup = proxy[");
        stringBuilder.append("{realmId:");
        // The realmId column is printed through getTitle, because that getter reads it.
        stringBuilder.append(getTitle());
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
        stringBuilder.append("{parentRootElement:");
        // The linked object is not expanded; only the target table name or "null" is printed.
        stringBuilder.append(getParentRootElement() != null ? "RootElementConfig" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemGroup:");
        stringBuilder.append(getItemGroup());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{items:");
        // Only the count is printed. getItems creates and caches the list wrapper if this is its
        // first use.
        stringBuilder.append("RealmList<RootItem>[").append(getItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The context is filled before the proxy is constructed and cleared with context.a()
     * afterwards, so the new object's q8 can read this realm, row and column info.
     */
    static m4_2 newProxyFromRow(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        context.g(realm, row, realm.y0().h(RealmContainer.class), false, Collections.emptyList());
        m4_2 object = new m4_2();
        context.a();
        return object;
    }

    /**
     * Creates a new row from an object that is not yet in this realm. A cache hit returns the
     * earlier copy instead, which keeps shared or cyclic references pointing to one row.
     */
    public static RealmContainer copy(Realm realm, a_2 columnInfo, RealmContainer newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> importFlags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmContainer) cachedRealmObject;
        }

        Table table = realm.f1(RealmContainer.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, importFlags);

        // Only the scalar columns go into the builder; Y0 turns them into the row, and the links
        // are set afterwards through the proxy's own setters.
        builder.W0(columnInfo.realmIdIndex, newObject.getTitle());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.M0(columnInfo.confirmedIndex, newObject.getConfirmed());
        builder.Q0(columnInfo.itemGroupIndex, newObject.getItemGroup());

        m4_2 realmObjectCopy = newProxyFromRow(realm, builder.Y0());
        // The copy is cached before links are followed, so a linked object that leads back to
        // newObject resolves to this copy instead of copying it again.
        cache.put(newObject, realmObjectCopy);

        RealmRootElement parentRootElementObj = newObject.getParentRootElement();
        if (parentRootElementObj == null) {
            realmObjectCopy.setParentRootElement(null);
        } else {
            RealmRootElement cachedparentRootElement = (RealmRootElement) cache.get(parentRootElementObj);
            if (cachedparentRootElement != null) {
                realmObjectCopy.setParentRootElement(cachedparentRootElement);
            } else {
                // An uncached parent is passed to k4_2.copyOrUpdate with the same update flag,
                // cache and import flags, using the column info registered for RealmRootElement.
                RealmRootElement parentRootElementRealmList = k4_2.copyOrUpdate(realm, (k4_2.a_2) realm.y0().h(RealmRootElement.class), parentRootElementObj, update, cache, importFlags);
                realmObjectCopy.setParentRootElement(parentRootElementRealmList);
            }
        }

        RealmList<RealmItem> itemsList = newObject.getItems();
        if (itemsList != null) {
            RealmList<RealmItem> itemsRealmList = realmObjectCopy.getItems();
            // The new row's list is cleared first, and then each source element is appended in
            // order, either from the cache or through o4_2.copyOrUpdate.
            itemsRealmList.clear();
            for (int i = 0; i < itemsList.size(); i++) {
                RealmItem itemsItem = itemsList.get(i);
                RealmItem cacheitems = (RealmItem) cache.get(itemsItem);
                if (cacheitems != null) {
                    itemsRealmList.add(cacheitems);
                } else {
                    itemsRealmList.add(o4_2.copyOrUpdate(realm, (o4_2.a_2) realm.y0().h(RealmItem.class), itemsItem, update, cache, importFlags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * A managed proxy that RealmObject.Ka does not flag, from a realm with the same b and the same
     * path, is returned unchanged. One whose b differs from this realm's causes an
     * IllegalArgumentException.
     */
    public static RealmContainer copyOrUpdate(Realm realm, a_2 columnInfo, RealmContainer object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> importFlags) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).s5().e();
            if (otherRealm != null) {
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // Objects already handled in this operation return their earlier result, which keeps
        // repeated references to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmContainer) cachedRealmObject;
        }

        m4_2 realmObjectCopy = null;
        boolean canUpdate = update;
        if (canUpdate) {
            // Reuse the existing row with the same primary key when updating.
            Table table = realm.f1(RealmContainer.class);
            long pkColumnIndex = columnInfo.realmIdIndex;
            String value = object.getTitle();
            // A result of -1 means no row holds this realmId, so the call falls back to copy even
            // though update was requested.
            long rowIndex = table.h(pkColumnIndex, value);
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The context is cleared in finally, so a failure while building the proxy does
                // not leave this row in it for the next proxy built on the thread.
                try {
                    objectContext.g(realm, table.u(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObjectCopy = new m4_2();
                    cache.put(object, realmObjectCopy);
                } finally {
                    objectContext.a();
                }
            }
        }
        if (canUpdate) {
            return update(realm, columnInfo, realmObjectCopy, object, cache, importFlags);
        } else {
            return copy(realm, columnInfo, object, update, cache, importFlags);
        }
    }

    /**
     * Builds an unmanaged RealmContainer graph up to maxDepth. A null input, or a depth past
     * maxDepth, yields null. The cache records the shallowest depth at which each object has been
     * copied.
     */
    public static RealmContainer createDetachedCopy(RealmContainer realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmContainer unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmContainer();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, (RealmContainer) unmanagedObject));
        } else {
            // An earlier copy at the same or a shallower depth is reused. Example: first reached
            // at depth 2 and now at depth 1, so the copy is refilled and its depth set to 1,
            // letting its links go one level deeper.
            if (currentDepth >= cachedObject.a) {
                return (RealmContainer) cachedObject.b;
            }
            unmanagedObject = (RealmContainer) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).s5().e();
        unmanagedObject.setTitle(realmObject.getTitle());
        unmanagedObject.setDataSources(realmObject.getDataSources());
        unmanagedObject.setConfirmed(realmObject.getConfirmed());
        // The parent is copied at currentDepth + 1; at maxDepth, k4_2.createDetachedCopy is handed
        // a depth past the limit.
        unmanagedObject.setParentRootElement(k4_2.createDetachedCopy(realmObject.getParentRootElement(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.setItemGroup(realmObject.getItemGroup());
        // At the depth limit the items list is set to null rather than empty. Example with
        // maxDepth 1: the root at depth 0 gets its items copied at depth 1, and each of those gets
        // null items.
        if (currentDepth == maxDepth) {
            unmanagedObject.setItems(null);
        } else {
            RealmList<RealmItem> managementitemsList = realmObject.getItems();
            RealmList<RealmItem> unmanagedItemsList = new RealmList<RealmItem>();
            unmanagedObject.setItems(unmanagedItemsList);
            int nextDepth = currentDepth + 1;
            int size = managementitemsList.size();
            for (int i = 0; i < size; i++) {
                RealmItem item = o4_2.createDetachedCopy(managementitemsList.get(i), nextDepth, maxDepth, cache);
                unmanagedItemsList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Writes every column of newObject onto the existing row of realmObject through
     * OsObjectBuilder, committed by Z0, and returns realmObject itself. Links are copied with
     * update set to true.
     */
    static RealmContainer update(Realm realm, a_2 columnInfo, RealmContainer realmObject, RealmContainer newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f1(RealmContainer.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.W0(columnInfo.realmIdIndex, newObject.getTitle());

        builder.Q0(columnInfo.dataSourcesIndex, newObject.getDataSources());

        builder.M0(columnInfo.confirmedIndex, newObject.getConfirmed());

        RealmRootElement parentRootElementObj = newObject.getParentRootElement();
        if (parentRootElementObj == null) {
            // A null parent is written with T0 for the link column, so an existing link is not
            // kept.
            builder.T0(columnInfo.parentRootElementIndex);
        } else {
            RealmRootElement cachedparentRootElement = (RealmRootElement) cache.get(parentRootElementObj);
            if (cachedparentRootElement != null) {
                builder.U0(columnInfo.parentRootElementIndex, cachedparentRootElement);
            } else {
                RealmRootElement parentRootElementRealmList = k4_2.copyOrUpdate(realm, (k4_2.a_2) realm.y0().h(RealmRootElement.class), parentRootElementObj, true, cache, flags);
                builder.U0(columnInfo.parentRootElementIndex, parentRootElementRealmList);
            }
        }
        builder.Q0(columnInfo.itemGroupIndex, newObject.getItemGroup());

        RealmList<RealmItem> itemsList = newObject.getItems();
        if (itemsList != null) {
            RealmList<RealmItem> itemsRealmList = new RealmList<RealmItem>();
            for (int i = 0; i < itemsList.size(); i++) {
                RealmItem itemsItem = itemsList.get(i);
                RealmItem cacheitems = (RealmItem) cache.get(itemsItem);
                if (cacheitems != null) {
                    itemsRealmList.add(cacheitems);
                } else {
                    itemsRealmList.add(o4_2.copyOrUpdate(realm, (o4_2.a_2) realm.y0().h(RealmItem.class), itemsItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.itemsIndex, itemsRealmList);
        } else {
            // A null items list is written as an empty list, so the stored links are replaced and
            // not left as they were.
            builder.V0(columnInfo.itemsIndex, new RealmList<RealmItem>());
        }

        builder.Z0();

        return realmObject;
    }

    /**
     * Writes the object with direct native calls and returns its row key. A managed object from a
     * realm at the same path returns its existing key, and nothing is written.
     */
    public static long insert(Realm realm, RealmContainer object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            BaseRealm baseRealm = objectProxy.s5().e();
            if (baseRealm != null && baseRealm.getPath().equals(realm.getPath())) {
                return objectProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(RealmContainer.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(RealmContainer.class);
        long primaryKeyColumnIndex = columnInfo.realmIdIndex;
        long rowIndex = -1L;
        Object primaryKeyValue = object.getTitle();
        // A null realmId skips the lookup, leaving rowIndex at -1, so a row is created with a null
        // primary key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, (String) primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        } else {
            // When the realmId is already present, Table.P is called with the value and the row is
            // not reused the way insertOrUpdate reuses it.
            Table.P(primaryKeyValue);
        }
        // The row key is cached before links are followed, so a link path that comes back to this
        // object finds the key instead of inserting it again.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.getConfirmed(), false);

        RealmRootElement parentRootElementObj = object.getParentRootElement();
        // A null parent leaves the link column untouched here, unlike insertOrUpdate, which
        // nullifies it.
        if (parentRootElementObj != null) {
            Long cacheparentRootElement = cache.get(parentRootElementObj);
            if (cacheparentRootElement == null) {
                cacheparentRootElement = k4_2.insert(realm, parentRootElementObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.parentRootElementIndex, rowIndex, cacheparentRootElement, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.itemGroupIndex, rowIndex, object.getItemGroup(), false);

        RealmList<RealmItem> itemsList = object.getItems();
        if (itemsList != null) {
            // Items are appended with k and the list is not cleared first, which here is only
            // reached for a row this call has just created.
            OsList itemsOsList = new OsList(table.u(rowIndex), columnInfo.itemsIndex);
            for (RealmItem itemsItem : itemsList) {
                Long cacheItem = cache.get(itemsItem);
                if (cacheItem == null) {
                    cacheItem = o4_2.insert(realm, itemsItem, cache);
                }
                itemsOsList.k(cacheItem);
            }
        }
        return rowIndex;
    }

    /**
     * Handles each object as insert does, except that objects already in the cache are skipped and
     * a managed object from the same path just records its existing key.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(RealmContainer.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(RealmContainer.class);
        long primaryKeyColumnIndex = columnInfo.realmIdIndex;
        RealmContainer object = null;
        while (objects.hasNext()) {
            object = (RealmContainer) objects.next();
            // The cache also works across the batch: an object inserted earlier as a link, or
            // repeated in the iterator, is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    BaseRealm baseRealm = objectProxy.s5().e();
                    if (baseRealm != null && baseRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.s5().f().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = -1L;
                Object primaryKeyValue = object.getTitle();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, (String) primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                } else {
                    Table.P(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.getConfirmed(), false);

                RealmRootElement parentRootElementObj = object.getParentRootElement();
                if (parentRootElementObj != null) {
                    Long cacheparentRootElement = cache.get(parentRootElementObj);
                    if (cacheparentRootElement == null) {
                        cacheparentRootElement = k4_2.insert(realm, parentRootElementObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.parentRootElementIndex, rowIndex, cacheparentRootElement, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.itemGroupIndex, rowIndex, object.getItemGroup(), false);

                RealmList<RealmItem> itemsList = object.getItems();
                if (itemsList != null) {
                    OsList itemsOsList = new OsList(table.u(rowIndex), columnInfo.itemsIndex);
                    for (RealmItem itemsItem : itemsList) {
                        Long cacheItem = cache.get(itemsItem);
                        if (cacheItem == null) {
                            cacheItem = o4_2.insert(realm, itemsItem, cache);
                        }
                        itemsOsList.k(cacheItem);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same realmId is reused and overwritten, and a null
     * parent clears the link.
     */
    public static long insertOrUpdate(Realm realm, RealmContainer object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            BaseRealm baseRealm = objectProxy.s5().e();
            if (baseRealm != null && baseRealm.getPath().equals(realm.getPath())) {
                return objectProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(RealmContainer.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(RealmContainer.class);
        long primaryKeyColumnIndex = columnInfo.realmIdIndex;
        long rowIndex = -1L;
        Object primaryKeyValue = object.getTitle();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, (String) primaryKeyValue);
        }
        // Only a missing realmId creates a row; a match falls through, and the columns below
        // overwrite the row found.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.getConfirmed(), false);

        RealmRootElement parentRootElementObj = object.getParentRootElement();
        if (parentRootElementObj != null) {
            Long cacheparentRootElement = cache.get(parentRootElementObj);
            if (cacheparentRootElement == null) {
                cacheparentRootElement = k4_2.insertOrUpdate(realm, parentRootElementObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.parentRootElementIndex, rowIndex, cacheparentRootElement, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.parentRootElementIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.itemGroupIndex, rowIndex, object.getItemGroup(), false);

        // Overwrite the entries in place when the sizes match, otherwise rebuild the list.
        OsList itemsOsList = new OsList(table.u(rowIndex), columnInfo.itemsIndex);
        RealmList<RealmItem> itemsList = object.getItems();
        // Example: a stored list of 2 and an incoming list of 2 are overwritten by index with U.
        // An incoming 3 clears with J and appends 3 keys; a null list clears and appends none.
        if (itemsList != null && itemsList.size() == itemsOsList.X()) {
            int objectCount = itemsList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmItem itemsItem = itemsList.get(i);
                Long cacheItem = cache.get(itemsItem);
                if (cacheItem == null) {
                    cacheItem = o4_2.insertOrUpdate(realm, itemsItem, cache);
                }
                itemsOsList.U(i, cacheItem);
            }
        } else {
            itemsOsList.J();
            if (itemsList != null) {
                for (RealmItem itemsItem : itemsList) {
                    Long cacheItem = cache.get(itemsItem);
                    if (cacheItem == null) {
                        cacheItem = o4_2.insertOrUpdate(realm, itemsItem, cache);
                    }
                    itemsOsList.k(cacheItem);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Per-object logic matches insertOrUpdate, with cache entries skipped and same-path managed
     * objects recorded by their existing key, as in insertList.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(RealmContainer.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(RealmContainer.class);
        long primaryKeyColumnIndex = columnInfo.realmIdIndex;
        RealmContainer object = null;
        while (objects.hasNext()) {
            object = (RealmContainer) objects.next();
            // The cache check happens before any lookup, so an object met earlier in this batch is
            // not written a second time.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    BaseRealm baseRealm = objectProxy.s5().e();
                    if (baseRealm != null && baseRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.s5().f().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = -1L;
                Object primaryKeyValue = object.getTitle();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, (String) primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.getConfirmed(), false);

                RealmRootElement parentRootElementObj = object.getParentRootElement();
                if (parentRootElementObj != null) {
                    Long cacheparentRootElement = cache.get(parentRootElementObj);
                    if (cacheparentRootElement == null) {
                        cacheparentRootElement = k4_2.insertOrUpdate(realm, parentRootElementObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.parentRootElementIndex, rowIndex, cacheparentRootElement, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.parentRootElementIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.itemGroupIndex, rowIndex, object.getItemGroup(), false);

                // As in insertOrUpdate, the stored list is reused when the sizes match and rebuilt
                // otherwise.
                OsList itemsOsList = new OsList(table.u(rowIndex), columnInfo.itemsIndex);
                RealmList<RealmItem> itemsList = object.getItems();
                if (itemsList != null && itemsList.size() == itemsOsList.X()) {
                    int objectCount = itemsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        RealmItem itemsItem = itemsList.get(i);
                        Long cacheItem = cache.get(itemsItem);
                        if (cacheItem == null) {
                            cacheItem = o4_2.insertOrUpdate(realm, itemsItem, cache);
                        }
                        itemsOsList.U(i, cacheItem);
                    }
                } else {
                    itemsOsList.J();
                    if (itemsList != null) {
                        for (RealmItem itemsItem : itemsList) {
                            Long cacheItem = cache.get(itemsItem);
                            if (cacheItem == null) {
                                cacheItem = o4_2.insertOrUpdate(realm, itemsItem, cache);
                            }
                            itemsOsList.k(cacheItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the resolved column index for each of the six properties; instances are built by
     * createColumnInfo and read by every accessor and static writer.
     */
    static final class a_2 extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long parentRootElementIndex;
        long itemGroupIndex;
        long itemsIndex;

        /**
         * super(6) must match the six lookups below; each lookup resolves one property of the
         * RootItemGroup schema to its column index.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("RootItemGroup");
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.parentRootElementIndex = b("parentRootElement", "parentRootElement", objectSchemaInfo);
            this.itemGroupIndex = b("itemGroup", "itemGroup", objectSchemaInfo);
            this.itemsIndex = b("items", "items", objectSchemaInfo);
        }

        /**
         * Copies all six indices from src into dst. Both must be a_2, or the casts throw
         * ClassCastException.
         */
        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            final a_2 src0 = (a_2) src;
            final a_2 dst0 = (a_2) dst;
            dst0.realmIdIndex = src0.realmIdIndex;
            dst0.dataSourcesIndex = src0.dataSourcesIndex;
            dst0.confirmedIndex = src0.confirmedIndex;
            dst0.parentRootElementIndex = src0.parentRootElementIndex;
            dst0.itemGroupIndex = src0.itemGroupIndex;
            dst0.itemsIndex = src0.itemsIndex;
        }
    }
}
