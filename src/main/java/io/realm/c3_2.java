/*
 * Maps ExhibitorItem fields onto rows of the "StandBinding" table in a Realm database and copies
 * object graphs into and out of that table. Instances are proxies: BaseRealm.objectContext must
 * hold a realm and row on this thread when one is constructed, and each getter and setter then
 * reads or writes that row through cached column keys. The static copyOrUpdate, copy and update
 * methods build managed objects with OsObjectBuilder, while insert and insertOrUpdate write rows
 * directly and return row keys. All of them share a caller-supplied identity cache, so shared or
 * cyclic links are written once.
 */
package io.realm;

import app.category2.CategoryBinding;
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
import matchdata.MatchEntity;
import app.model2.Exhibitor;
import app.model2.ExhibitorItem;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Proxy subclass of ExhibitorItem whose getters and setters read and write one table row instead
 * of Java fields; equality and hashing are based on realm path, table name and row key.
 */
public class c3_2 extends ExhibitorItem
    implements RealmObjectProxy {

    /**
     * Holds the column key of each of the seven "StandBinding" properties, looked up by name in
     * the schema so accessors can address columns without a name lookup on every call.
     */
    static final class StandBindingColumnInfo extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long exhibitorIndex;
        long standIndex;
        long typeNameIndex;
        long categoryBindingsIndex;

        StandBindingColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 must match the number of addColumnDetails calls below.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("StandBinding");
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.exhibitorIndex = addColumnDetails("exhibitor", "exhibitor", objectSchemaInfo);
            this.standIndex = addColumnDetails("stand", "stand", objectSchemaInfo);
            this.typeNameIndex = addColumnDetails("typeName", "typeName", objectSchemaInfo);
            this.categoryBindingsIndex = addColumnDetails("categoryBindings", "categoryBindings", objectSchemaInfo);
        }

        /**
         * Overwrites every key in dst with the one in src, so an existing ColumnInfo can take new
         * keys in place; a column added here must also be copied here or it keeps its old key.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final StandBindingColumnInfo src = (StandBindingColumnInfo) rawSrc;
            final StandBindingColumnInfo dst = (StandBindingColumnInfo) rawDst;
            dst.realmIdIndex = src.realmIdIndex;
            dst.dataSourcesIndex = src.dataSourcesIndex;
            dst.confirmedIndex = src.confirmedIndex;
            dst.exhibitorIndex = src.exhibitorIndex;
            dst.standIndex = src.standIndex;
            dst.typeNameIndex = src.typeNameIndex;
            dst.categoryBindingsIndex = src.categoryBindingsIndex;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Stays null until realm$injectObjectContext runs; every accessor dereferences it, so using a
     * proxy before injection throws NullPointerException.
     */
    private ProxyState<ExhibitorItem> proxyState;
    private StandBindingColumnInfo columnInfo;
    /**
     * Created on the first getCategoryBindings call and returned on later calls, so all callers
     * share one list view of the row.
     */
    private RealmList<CategoryBinding> categoryBindingsList;

    /**
     * Requires proxyState to be non-null already; after setConstructionFinished the
     * isUnderConstruction branches in the setters are skipped and writes go through the normal
     * checked path.
     */
    c3_2() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns early when proxyState is already set, so a second call cannot replace the row this
     * proxy was bound to.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // Reads the thread-local context that newProxyInstance or copyOrUpdate filled in just
        // before calling the constructor; the column info, realm, row, default-value flag and
        // excluded fields all come from it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (StandBindingColumnInfo)context.getColumnInfo();
        this.proxyState = new ProxyState<ExhibitorItem>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String getRealmId() {
        // checkIfValid comes before the row access in every getter, so a read on a closed or
        // wrong-thread realm fails before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.realmIdIndex);
    }

    @Override
    public void setRealmId(String value) {
        // While the object is under construction the call is ignored, because the key was already
        // written when the row was created; afterwards any call throws once the realm passes
        // checkIfValid.
        if (proxyState.isUnderConstruction()) {
            // 只能在没有持久化的对象设置！
            return;
        }

        // 主键不可改变。
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public int getDataSources() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long; the cast keeps only its low 32 bits, so a stored value outside
        // the int range comes back wrapped.
        return (int) proxyState.getRow$realm().getLong(columnInfo.dataSourcesIndex);
    }

    @Override
    public void setDataSources(int value) {
        // Under construction, the value is written only when the context accepts default values;
        // the table-level setter with a final true marks it as a default rather than a user
        // change.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Normal path: validate the realm, then write straight into the row.
        proxyState.getRow$realm().setLong(columnInfo.dataSourcesIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isConfirmed() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.confirmedIndex);
    }

    @Override
    public void setConfirmed(boolean value) {
        // Same construction rules as setDataSources: ignored unless defaults are accepted,
        // otherwise written with the default flag.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.confirmedIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.confirmedIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public MatchEntity getExhibitor() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link yields null without asking the realm to resolve a row key.
        if (proxyState.getRow$realm().isNullLink(columnInfo.exhibitorIndex)) {
            return null;
        }
        // Resolves the linked row key into a MatchEntity through realm.get, with default values
        // off and no excluded fields.
        return (MatchEntity) proxyState.getRealm$realm().get(MatchEntity.class, proxyState.getRow$realm().getLink(columnInfo.exhibitorIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setExhibitor(MatchEntity value) {
        // The cast requires the proxy to belong to a Realm, not some other BaseRealm subtype;
        // otherwise it throws ClassCastException before any check.
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in the context's exclude set is left untouched during construction.
            if (proxyState.getExcludeFields$realm().contains("exhibitor")) {
                return;
            }
            // An unmanaged MatchEntity has no row key, so it is first copied into this realm and
            // the managed copy is linked instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.exhibitorIndex);
                return;
            }
            // checkValidObject runs before the link is written so an object from another realm or
            // an invalid one is rejected before its row key is used.
            proxyState.checkValidObject(value);

            // Writes the link at table level with the default flag true, matching how the other
            // setters behave while under construction.
            row.getTable().setLink(columnInfo.exhibitorIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Outside construction, null clears the link; any other value must pass checkValidObject,
        // so unmanaged objects are not copied on this path.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.exhibitorIndex);
            return;
        }
        proxyState.checkValidObject(value);

        proxyState.getRow$realm().setLink(columnInfo.exhibitorIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    @SuppressWarnings("cast")
    public Exhibitor getStand() {
        // Same pattern as getExhibitor but on the stand column, resolving the key into an
        // Exhibitor.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.standIndex)) {
            return null;
        }
        return (Exhibitor) proxyState.getRealm$realm().get(Exhibitor.class, proxyState.getRow$realm().getLink(columnInfo.standIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setStand(Exhibitor value) {
        // Mirrors setExhibitor for the stand column: exclusion and copy-to-realm only during
        // construction, null clears the link.
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("stand")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.standIndex);
                return;
            }
            proxyState.checkValidObject(value);

            row.getTable().setLink(columnInfo.standIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.standIndex);
            return;
        }
        proxyState.checkValidObject(value);

        proxyState.getRow$realm().setLink(columnInfo.standIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    @SuppressWarnings("cast")
    public String getTypeName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeNameIndex);
    }

    @Override
    public void setTypeName(String value) {
        // typeName is required, so null throws IllegalArgumentException on both paths; during
        // construction this happens only when default values are accepted, since otherwise the
        // method returns first.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'typeName' to null.");
            }
            row.getTable().setString(columnInfo.typeNameIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'typeName' to null.");
        }
        // Written only after the null check so a rejected value leaves the column unchanged.
        proxyState.getRow$realm().setString(columnInfo.typeNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<CategoryBinding> getCategoryBindings() {
        // The realm is validated even when the cached list is returned.
        proxyState.getRealm$realm().checkIfValid();
        if (this.categoryBindingsList != null) {
            return this.categoryBindingsList;
        } else {
            // The OsList is a live view of the row's link list; the RealmList wraps it together
            // with the realm for later reads and writes.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.categoryBindingsIndex);
            this.categoryBindingsList = new RealmList<CategoryBinding>(CategoryBinding.class, osList, proxyState.getRealm$realm());
            return this.categoryBindingsList;
        }
    }

    @Override
    public void setCategoryBindings(RealmList<CategoryBinding> value) {
        // Unlike the other setters, the construction branch does not return: after preparing a
        // managed list it falls through to the same write code used outside construction.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("categoryBindings")) {
                return;
            }
            // A null list or one that is already managed is passed through unchanged.
            if (value == null || value.isManaged()) {
                // 则无需复制。
            } else {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<CategoryBinding> original = value;
                value = new RealmList<CategoryBinding>();

                // Builds a fresh unmanaged RealmList in which each unmanaged element is replaced
                // by its copy in this realm; null and already managed elements are kept as they
                // are.
                for (CategoryBinding item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.categoryBindingsIndex);
        // objects is 0 for a null value, so neither loop below runs in that case.
        int objects = (value == null) ? 0 : value.size();
        // 数量相同时逐个替换，否则清空后重新添加。
        if (value != null && value.size() == osList.size()) {
            for (int i = 0; i < objects; i++) {
                CategoryBinding linkedObject = (CategoryBinding)value.get(i);
                // Each element must be a valid managed object before its row key is read; an
                // unmanaged element added outside construction fails here.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
        else {
            osList.removeAll();
            // Null leaves the stored link list empty after removeAll.
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                CategoryBinding linkedObject = (CategoryBinding)value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Describes the table this proxy expects: class "StandBinding", 7 persisted properties and 0
     * computed ones; the booleans on addPersistedProperty are primary key, indexed and required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "StandBinding", false, 7, 0);
        // realmId is the string primary key and is required.
        builder.addPersistedProperty("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        // Link properties name their target class in the schema; exhibitor and stand are single
        // links, categoryBindings is a list link.
        builder.addPersistedLinkProperty("", "exhibitor", RealmFieldType.OBJECT, "Exhibitor");
        builder.addPersistedLinkProperty("", "stand", RealmFieldType.OBJECT, "Stand");
        builder.addPersistedProperty("", "typeName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedLinkProperty("", "categoryBindings", RealmFieldType.LIST, "CategoryBinding");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called with the live schema so the column keys match the opened file.
     */
    public static StandBindingColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new StandBindingColumnInfo(schemaInfo);
    }

    /**
     * Sets the thread-local context, constructs the proxy so injection picks up realm and row,
     * then clears the context; default values are off and nothing is excluded.
     */
    static c3_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ExhibitorItem.class), false, Collections.<String>emptyList());
        c3_2 obj = new c3_2();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed ExhibitorItem for object: the object itself when it already lives in this
     * realm file, a cached result, an updated existing row when update is true and the primary key
     * exists, or a new copy otherwise.
     */
    public static ExhibitorItem copyOrUpdate(Realm realm, StandBindingColumnInfo columnInfo, ExhibitorItem object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check and are always copied, even when they come from the same
        // file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A managed object owned by another thread's realm is rejected before anything is
                // read from it.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file means the object is already managed here, so it is
                // returned unchanged.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies made for them, so an object reached twice
        // in one graph maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ExhibitorItem) cachedRealmObject;
        }

        c3_2 realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.getTable(ExhibitorItem.class);
            // Looks up the existing row by primary key; a -1 result means no row has this key.
            long objKey = table.findFirstString(columnInfo.realmIdIndex, object.getRealmId());
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is set only long enough to construct a proxy on the found row,
                    // and the finally block clears it even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new c3_2();
                    // Cached before update runs, so links from the graph back to this object
                    // resolve to this proxy instead of recursing.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        // canUpdate is true only when update was requested and a matching row was found.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject: scalar columns go through OsObjectBuilder, then the proxy
     * is made and links are filled in through its setters, which now take the normal checked path.
     */
    public static ExhibitorItem copy(Realm realm, StandBindingColumnInfo columnInfo, ExhibitorItem newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ExhibitorItem) cachedRealmObject;
        }

        // OsObjectBuilder gathers the column values and creates the row in one step; the flags
        // passed in are handed to it unchanged.
        Table table = realm.getTable(ExhibitorItem.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.addString(columnInfo.typeNameIndex, newObject.getTypeName());

        c3_2 managedCopy = newProxyInstance(realm, builder.createNewObject());
        // The new proxy is cached before links are followed, so a cycle back to newObject finds
        // this copy.
        cache.put(newObject, managedCopy);

        MatchEntity exhibitorObj = newObject.getExhibitor();
        if (exhibitorObj == null) {
            // A null link is written as null so the new row has no target.
            managedCopy.setExhibitor(null);
        } else {
            MatchEntity cacheexhibitor = (MatchEntity) cache.get(exhibitorObj);
            if (cacheexhibitor != null) {
                managedCopy.setExhibitor(cacheexhibitor);
            } else {
                // An uncached link is handed to o2_2.copyOrUpdate with the same update flag, cache
                // and flags, and the result is linked.
                managedCopy.setExhibitor(o2_2.copyOrUpdate(realm, (o2_2.ExhibitorColumnInfo) realm.getSchema().getColumnInfo(MatchEntity.class), exhibitorObj, update, cache, flags));
            }
        }
        Exhibitor standObj = newObject.getStand();
        if (standObj == null) {
            managedCopy.setStand(null);
        } else {
            Exhibitor cachestand = (Exhibitor) cache.get(standObj);
            if (cachestand != null) {
                managedCopy.setStand(cachestand);
            } else {
                // Same handling for stand, delegated to e3_2.copyOrUpdate with its column info
                // from the schema.
                managedCopy.setStand(e3_2.copyOrUpdate(realm, (io.realm.StandColumnInfo) realm.getSchema().getColumnInfo(Exhibitor.class), standObj, update, cache, flags));
            }
        }
        RealmList<CategoryBinding> categoryBindingsList = newObject.getCategoryBindings();
        if (categoryBindingsList != null) {
            RealmList<CategoryBinding> categoryBindingsRealmList = managedCopy.getCategoryBindings();
            // The managed list is cleared first, then refilled in source order, using cached
            // proxies where present.
            categoryBindingsRealmList.clear();
            for (int i = 0; i < categoryBindingsList.size(); i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                CategoryBinding cachecategoryBindings = (CategoryBinding) cache.get(categoryBindingsItem);
                if (cachecategoryBindings != null) {
                    categoryBindingsRealmList.add(cachecategoryBindings);
                } else {
                    // Uncached items go through o1_2.copyOrUpdate and the returned object is
                    // appended.
                    categoryBindingsRealmList.add(o1_2.copyOrUpdate(realm, (o1_2.CategoryBindingColumnInfo) realm.getSchema().getColumnInfo(CategoryBinding.class), categoryBindingsItem, update, cache, flags));
                }
            }
        }
        return managedCopy;
    }

    /**
     * Writes object as a new row without creating a proxy and returns its row key; the cache maps
     * objects to row keys so linked objects are written once.
     */
    public static long insert(Realm realm, ExhibitorItem object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An unfrozen object already managed by this file just reports its own row key.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ExhibitorItem.class);
        long tableNativePtr = table.getNativePtr();
        StandBindingColumnInfo columnInfo = (StandBindingColumnInfo) realm.getSchema().getColumnInfo(ExhibitorItem.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        long objKey;
        // A null primary key skips the lookup and is treated as not found, so a row is created
        // with a null key.
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        } else {
            objKey = -1L;
        }
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // insert never overwrites: an existing row with the same key raises a duplicate
            // primary key exception.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before links are written so a cycle returning to this object reuses objKey.
        cache.put(object, objKey);
        // The final false marks these writes as real values rather than defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isConfirmed(), false);

        MatchEntity exhibitorObj = object.getExhibitor();
        if (exhibitorObj != null) {
            // A linked object already in the cache reuses its row key; otherwise o2_2.insert is
            // called and its returned key is linked.
            Long cacheexhibitor = cache.get(exhibitorObj);
            if (cacheexhibitor == null) {
                cacheexhibitor = o2_2.insert(realm, exhibitorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.exhibitorIndex, objKey, cacheexhibitor, false);
        }

        Exhibitor standObj = object.getStand();
        if (standObj != null) {
            Long cachestand = cache.get(standObj);
            if (cachestand == null) {
                cachestand = e3_2.insert(realm, standObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.standIndex, objKey, cachestand, false);
        }
        String typeNameValue = object.getTypeName();
        // A null typeName is skipped, leaving the column as createRowWithPrimaryKey set it.
        if (typeNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeNameIndex, objKey, typeNameValue, false);
        }

        RealmList<CategoryBinding> categoryBindingsList = object.getCategoryBindings();
        if (categoryBindingsList != null) {
            // The new row's link list starts empty, so items are only appended here.
            OsList categoryBindingsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoryBindingsIndex);
            for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                if (cacheItemIndexcategoryBindings == null) {
                    cacheItemIndexcategoryBindings = o1_2.insert(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.addRow(cacheItemIndexcategoryBindings);
            }
        }
        return objKey;
    }

    /**
     * Bulk form of insert over an iterator; shares one table lookup and column info across all
     * objects and returns no keys.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ExhibitorItem.class);
        long tableNativePtr = table.getNativePtr();
        StandBindingColumnInfo columnInfo = (StandBindingColumnInfo) realm.getSchema().getColumnInfo(ExhibitorItem.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            ExhibitorItem object = (ExhibitorItem) objects.next();
            // Objects already written earlier in this call or by a linked insert are skipped.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from the same file is recorded with its own key and not
                    // rewritten.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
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
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // As in the single insert, a key that already exists throws instead of updating.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isConfirmed(), false);

            MatchEntity exhibitorObj = object.getExhibitor();
            if (exhibitorObj != null) {
                Long cacheexhibitor = cache.get(exhibitorObj);
                if (cacheexhibitor == null) {
                    cacheexhibitor = o2_2.insert(realm, exhibitorObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.exhibitorIndex, objKey, cacheexhibitor, false);
            }

            Exhibitor standObj = object.getStand();
            if (standObj != null) {
                Long cachestand = cache.get(standObj);
                if (cachestand == null) {
                    cachestand = e3_2.insert(realm, standObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.standIndex, objKey, cachestand, false);
            }
            String typeNameValue = object.getTypeName();
            if (typeNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeNameIndex, objKey, typeNameValue, false);
            }

            RealmList<CategoryBinding> categoryBindingsList = object.getCategoryBindings();
            if (categoryBindingsList != null) {
                OsList categoryBindingsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoryBindingsIndex);
                for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                    Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                    if (cacheItemIndexcategoryBindings == null) {
                        cacheItemIndexcategoryBindings = o1_2.insert(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.addRow(cacheItemIndexcategoryBindings);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same primary key is reused and all of its columns
     * are overwritten; null links and a null typeName are written explicitly rather than skipped.
     */
    public static long insertOrUpdate(Realm realm, ExhibitorItem object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ExhibitorItem.class);
        long tableNativePtr = table.getNativePtr();
        StandBindingColumnInfo columnInfo = (StandBindingColumnInfo) realm.getSchema().getColumnInfo(ExhibitorItem.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        long objKey;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        } else {
            objKey = -1L;
        }
        // Only a missing key creates a row; a found row is updated in place without error.
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isConfirmed(), false);

        MatchEntity exhibitorObj = object.getExhibitor();
        if (exhibitorObj != null) {
            Long cacheexhibitor = cache.get(exhibitorObj);
            if (cacheexhibitor == null) {
                cacheexhibitor = o2_2.insertOrUpdate(realm, exhibitorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.exhibitorIndex, objKey, cacheexhibitor, false);
        } else {
            // A null exhibitor clears any link left from the row's earlier contents.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.exhibitorIndex, objKey);
        }

        Exhibitor standObj = object.getStand();
        if (standObj != null) {
            Long cachestand = cache.get(standObj);
            if (cachestand == null) {
                cachestand = e3_2.insertOrUpdate(realm, standObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.standIndex, objKey, cachestand, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.standIndex, objKey);
        }
        String typeNameValue = object.getTypeName();
        if (typeNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeNameIndex, objKey, typeNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeNameIndex, objKey, false);
        }

        // The row may be an existing one, so its list can already hold links and is reconciled
        // below.
        OsList categoryBindingsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoryBindingsIndex);
        RealmList<CategoryBinding> categoryBindingsList = object.getCategoryBindings();
        // Example: a stored list of 4 and a source of 4 are overwritten slot by slot; a source of
        // 3 or a null source empties the list first, and null leaves it empty.
        if (categoryBindingsList != null && categoryBindingsList.size() == categoryBindingsOsList.size()) {
            // 数量相同时逐个替换。
            int objectCount = categoryBindingsList.size();
            for (int i = 0; i < objectCount; i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                if (cacheItemIndexcategoryBindings == null) {
                    cacheItemIndexcategoryBindings = o1_2.insertOrUpdate(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.setRow(i, cacheItemIndexcategoryBindings);
            }
        } else {
            categoryBindingsOsList.removeAll();
            if (categoryBindingsList != null) {
                for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                    Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                    if (cacheItemIndexcategoryBindings == null) {
                        cacheItemIndexcategoryBindings = o1_2.insertOrUpdate(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.addRow(cacheItemIndexcategoryBindings);
                }
            }
        }
        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate; each object is written as in the single version, skipping ones
     * already cached or already managed by this file.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ExhibitorItem.class);
        long tableNativePtr = table.getNativePtr();
        StandBindingColumnInfo columnInfo = (StandBindingColumnInfo) realm.getSchema().getColumnInfo(ExhibitorItem.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            ExhibitorItem object = (ExhibitorItem) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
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
            // Only a missing key creates a row; otherwise the found row is overwritten.
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isConfirmed(), false);

            MatchEntity exhibitorObj = object.getExhibitor();
            if (exhibitorObj != null) {
                Long cacheexhibitor = cache.get(exhibitorObj);
                if (cacheexhibitor == null) {
                    cacheexhibitor = o2_2.insertOrUpdate(realm, exhibitorObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.exhibitorIndex, objKey, cacheexhibitor, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.exhibitorIndex, objKey);
            }

            Exhibitor standObj = object.getStand();
            if (standObj != null) {
                Long cachestand = cache.get(standObj);
                if (cachestand == null) {
                    cachestand = e3_2.insertOrUpdate(realm, standObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.standIndex, objKey, cachestand, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.standIndex, objKey);
            }
            String typeNameValue = object.getTypeName();
            if (typeNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeNameIndex, objKey, typeNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeNameIndex, objKey, false);
            }

            // Same list reconciliation as in the single insertOrUpdate: overwrite slot by slot
            // when sizes match, otherwise clear and append.
            OsList categoryBindingsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoryBindingsIndex);
            RealmList<CategoryBinding> categoryBindingsList = object.getCategoryBindings();
            if (categoryBindingsList != null && categoryBindingsList.size() == categoryBindingsOsList.size()) {
                // 数量相同时逐个替换。
                int objectCount = categoryBindingsList.size();
                for (int i = 0; i < objectCount; i++) {
                    CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                    Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                    if (cacheItemIndexcategoryBindings == null) {
                        cacheItemIndexcategoryBindings = o1_2.insertOrUpdate(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.setRow(i, cacheItemIndexcategoryBindings);
                }
            } else {
                categoryBindingsOsList.removeAll();
                if (categoryBindingsList != null) {
                    for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                        Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                        if (cacheItemIndexcategoryBindings == null) {
                            cacheItemIndexcategoryBindings = o1_2.insertOrUpdate(realm, categoryBindingsItem, cache);
                        }
                        categoryBindingsOsList.addRow(cacheItemIndexcategoryBindings);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged ExhibitorItem from a managed one, following links until maxDepth; the
     * cache records each copy with the shallowest depth it was reached at.
     */
    public static ExhibitorItem createDetachedCopy(ExhibitorItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null source, the link is left null in the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ExhibitorItem unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ExhibitorItem();
            // The new copy is cached before its links are followed so cycles return this same
            // instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // 对于此对象已经创建了实例。
            // 如果缓存中的实例深度不大于当前深度，则直接返回缓存的实例，否则覆盖其数据。
            if (currentDepth >= cachedObject.minDepth){
                return (ExhibitorItem)cachedObject.object;
            }
            unmanagedObject = (ExhibitorItem)cachedObject.object;
            // 更新缓存对象的最小深度。
            cachedObject.minDepth =  currentDepth;
        }
        Realm realm = (Realm)((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Scalars are always copied, whatever the depth.
        unmanagedObject.setRealmId(realmObject.getRealmId());
        unmanagedObject.setDataSources(realmObject.getDataSources());
        unmanagedObject.setConfirmed(realmObject.isConfirmed());

        {
            MatchEntity linkedObject = realmObject.getExhibitor();
            // Linked objects are copied one level deeper; at currentDepth == maxDepth that call
            // receives maxDepth + 1 and returns null.
            unmanagedObject.setExhibitor(o2_2.createDetachedCopy(linkedObject, currentDepth + 1, maxDepth, cache));
        }
        {
            Exhibitor linkedObject = realmObject.getStand();
            unmanagedObject.setStand(e3_2.createDetachedCopy(linkedObject, currentDepth + 1, maxDepth, cache));
        }
        unmanagedObject.setTypeName(realmObject.getTypeName());
        // Example: with maxDepth 1, the root at depth 0 gets links and list items copied at depth
        // 1, while those depth-1 copies get null links and a null categoryBindings list.
        if (currentDepth == maxDepth) {
            unmanagedObject.setCategoryBindings(null);
        } else {
            RealmList<CategoryBinding> managedlistValue = realmObject.getCategoryBindings();
            RealmList<CategoryBinding> unmanagedlistValue = new RealmList<CategoryBinding>();
            unmanagedObject.setCategoryBindings(unmanagedlistValue);
            int nextDepth = currentDepth + 1;
            // Each item is detached at nextDepth and added in the managed list's order.
            int size = managedlistValue.size();
            for (int i=0; i<size; i++) {
                CategoryBinding item = o1_2.createDetachedCopy(managedlistValue.get(i), nextDepth, maxDepth, cache);
                unmanagedlistValue.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row that has newObject's primary key with all of newObject's values
     * and returns the proxy passed in; linked objects are resolved through the cache or
     * copyOrUpdate with update forced to true.
     */
    static ExhibitorItem update(Realm realm, StandBindingColumnInfo columnInfo, ExhibitorItem realmObject, ExhibitorItem newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ExhibitorItem.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isConfirmed());

        MatchEntity exhibitorObj = newObject.getExhibitor();
        if (exhibitorObj == null) {
            // A null link is written as null, clearing the row's old link.
            builder.addNull(columnInfo.exhibitorIndex);
        } else {
            MatchEntity cacheexhibitor = (MatchEntity) cache.get(exhibitorObj);
            if (cacheexhibitor != null) {
                builder.addObject(columnInfo.exhibitorIndex, cacheexhibitor);
            } else {
                // The value from o2_2.copyOrUpdate is what the builder links.
                builder.addObject(columnInfo.exhibitorIndex, o2_2.copyOrUpdate(realm, (o2_2.ExhibitorColumnInfo) realm.getSchema().getColumnInfo(MatchEntity.class), exhibitorObj, true, cache, flags));
            }
        }
        Exhibitor standObj = newObject.getStand();
        if (standObj == null) {
            builder.addNull(columnInfo.standIndex);
        } else {
            Exhibitor cachestand = (Exhibitor) cache.get(standObj);
            if (cachestand != null) {
                builder.addObject(columnInfo.standIndex, cachestand);
            } else {
                builder.addObject(columnInfo.standIndex, e3_2.copyOrUpdate(realm, (io.realm.StandColumnInfo) realm.getSchema().getColumnInfo(Exhibitor.class), standObj, true, cache, flags));
            }
        }
        // typeName is written even when null; whether that is accepted is up to the builder and
        // table.
        builder.addString(columnInfo.typeNameIndex, newObject.getTypeName());
        RealmList<CategoryBinding> categoryBindingsList = newObject.getCategoryBindings();
        if (categoryBindingsList != null) {
            // Items are gathered into an unmanaged RealmList of managed objects, which the builder
            // writes as the row's whole list.
            RealmList<CategoryBinding> categoryBindingsManagedCopy = new RealmList<CategoryBinding>();
            for (int i = 0; i < categoryBindingsList.size(); i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                CategoryBinding cachecategoryBindings = (CategoryBinding) cache.get(categoryBindingsItem);
                if (cachecategoryBindings != null) {
                    categoryBindingsManagedCopy.add(cachecategoryBindings);
                } else {
                    categoryBindingsManagedCopy.add(o1_2.copyOrUpdate(realm, (o1_2.CategoryBindingColumnInfo) realm.getSchema().getColumnInfo(CategoryBinding.class), categoryBindingsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.categoryBindingsIndex, categoryBindingsManagedCopy);
        } else {
            // A null source list is written as an empty list, so old links are removed.
            builder.addObjectList(columnInfo.categoryBindingsIndex, new RealmList<CategoryBinding>());
        }

        // The builder applies all gathered values to the row matching the primary key in one step.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash combines realm file path, table name and row key, so two proxies for the same
        // row in the same file hash equally.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: for key 5 the upper half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain ExhibitorItem never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        c3_2 aStandBinding = (c3_2)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aStandBinding.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Proxies from different realm files are never equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen proxy and a live proxy on the same row are not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Both realms must also be at the same version, so the same row seen from two versions is
        // not equal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aStandBinding.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file, state, version and table still requires the same row key.
        if (proxyState.getRow$realm().getObjectKey() != aStandBinding.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
