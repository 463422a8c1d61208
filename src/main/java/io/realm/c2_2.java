/*
 * Maps the DetailPage model onto a stored table with eight columns and keeps each object bound to
 * one row of it. Getters and setters read and write that row through the column keys held in
 * DetailPageColumnInfo. Static helpers turn plain DetailPage objects into stored rows:
 * copyOrUpdate and copy go through an object builder, insert and insertOrUpdate write cells
 * directly, and createDetachedCopy goes the other way and builds plain objects. Every helper takes
 * an identity map as a cache, so each source object is written or copied once and repeated or
 * cyclic section links reuse the same row. Some accessors read columns whose names differ from the
 * method names; for example, getEntityId reads the realmId primary key.
 */
package io.realm;

import app.detail.data.DetailPage;
import app.detail.data.DetailSection;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

public class c2_2 extends DetailPage implements RealmObjectProxy {

    /**
     * Holds the column key of each of the eight DetailPage properties, looked up by name in the
     * live schema. The static write helpers and every accessor use these keys, so a key that
     * points at the wrong column sends values to the wrong cell.
     */
    static final class DetailPageColumnInfo extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long titleIndex;
        long logoUrlIndex;
        long entityIdIndex;
        long entityTypeNameIndex;
        long sectionsIndex;

        /**
         * The capacity of 8 passed to super matches the eight addColumnDetails calls below. Each
         * call passes the same name twice, so the Java-side field name and the stored column name
         * are the same here.
         */
        DetailPageColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            // The lookup uses the class name "DetailPage", which must match the name given in
            // buildSchemaInfo or the column lookups will not find their properties.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DetailPage");
            this.realmIdIndex = this.addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = this.addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = this.addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.titleIndex = this.addColumnDetails("title", "title", objectSchemaInfo);
            this.logoUrlIndex = this.addColumnDetails("logoUrl", "logoUrl", objectSchemaInfo);
            this.entityIdIndex = this.addColumnDetails("entityId", "entityId", objectSchemaInfo);
            this.entityTypeNameIndex = this.addColumnDetails("entityTypeName", "entityTypeName", objectSchemaInfo);
            this.sectionsIndex = this.addColumnDetails("sections", "sections", objectSchemaInfo);
        }

        /**
         * Overwrites every index field of dst with the one from src, so both objects resolve the
         * same columns afterwards. Both arguments must be DetailPageColumnInfo, because the casts
         * below throw ClassCastException for any other ColumnInfo.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final c2_2.DetailPageColumnInfo src_ = (c2_2.DetailPageColumnInfo) src;
            final c2_2.DetailPageColumnInfo dst_ = (c2_2.DetailPageColumnInfo) dst;
            dst_.realmIdIndex = src_.realmIdIndex;
            dst_.dataSourcesIndex = src_.dataSourcesIndex;
            dst_.confirmedIndex = src_.confirmedIndex;
            dst_.titleIndex = src_.titleIndex;
            dst_.logoUrlIndex = src_.logoUrlIndex;
            dst_.entityIdIndex = src_.entityIdIndex;
            dst_.entityTypeNameIndex = src_.entityTypeNameIndex;
            dst_.sectionsIndex = src_.sectionsIndex;
        }
    }

    /**
     * Built once when the class loads and then shared. getExpectedObjectSchemaInfo returns this
     * same instance on every call.
     */
    private static final OsObjectSchemaInfo SCHEMA_INFO = c2_2.buildSchemaInfo();

    /**
     * proxyState is assigned only in realm$injectObjectContext, so that call must have run before
     * this body, or this line throws NullPointerException. The fields have no initializers, so
     * Java does not reset values they were given during superclass construction.
     */
    c2_2() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Column keys for the table this proxy's row belongs to, taken from the thread-local object
     * context at injection time.
     */
    private c2_2.DetailPageColumnInfo columnInfo;
    /**
     * Ties this proxy to its Realm and row, and records whether construction is still under way,
     * whether default values are accepted and which fields are excluded. Setters branch on these
     * flags.
     */
    private ProxyState<DetailPage> proxyState;
    /**
     * Lazily created wrapper around the stored sections link list. It is reused on every later
     * getSections call, so all callers see one live list.
     */
    private RealmList<DetailSection> sectionsCache;

    /**
     * Runs once per proxy; the null check makes repeat calls no-ops. It copies the Realm, row,
     * default-value flag and excluded field names from the thread-local context, which
     * newProxyInstance and copyOrUpdate fill in just before they construct a proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (c2_2.DetailPageColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DetailPage>(this);
        this.proxyState.setRealm$realm(context.getRealm());
        this.proxyState.setRow$realm(context.getRow());
        this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        this.proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the nullable logoUrl column, not a column named subtitle; setSubtitle writes that same
     * column. checkIfValid throws if the Realm is closed or used from another thread before the
     * row is touched.
     */
    @Override
    @SuppressWarnings("cast")
    public String getSubtitle() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(this.columnInfo.logoUrlIndex);
    }

    /**
     * Returns the entityId column. getEntityId reads a different column, the realmId primary key.
     */
    @Override
    @SuppressWarnings("cast")
    public String getId() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(this.columnInfo.entityIdIndex);
    }

    /**
     * Returns the realmId primary key. copyOrUpdate, insert and insertOrUpdate all find existing
     * rows by matching this value against the realmId column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getEntityId() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(this.columnInfo.realmIdIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isConfirmed() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (boolean) this.proxyState.getRow$realm().getBoolean(this.columnInfo.confirmedIndex);
    }

    /**
     * The stored dataSources value is a long narrowed to int, so only the low 32 bits survive. For
     * example, a stored 4294967299 (2^32 + 3) comes back as 3.
     */
    @Override
    @SuppressWarnings("cast")
    public int getBitmask() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.dataSourcesIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTypeName() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(this.columnInfo.entityTypeNameIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTitle() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(this.columnInfo.titleIndex);
    }

    /**
     * The first call wraps the row's link list in a RealmList and caches it, and later calls
     * return that same object. checkIfValid still runs on every call, even when the cache is hit.
     */
    @Override
    public RealmList<DetailSection> getSections() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.sectionsCache != null) return this.sectionsCache;
        OsList osList = this.proxyState.getRow$realm().getModelList(this.columnInfo.sectionsIndex);
        this.sectionsCache = new RealmList<DetailSection>(DetailSection.class, osList, this.proxyState.getRealm$realm());
        return this.sectionsCache;
    }

    /**
     * During construction, a setup that does not accept default values ignores the call. Otherwise
     * the value goes through the Table with the default flag set to true. After construction it is
     * written straight to the row. In both paths null is rejected because entityId is a required
     * column.
     */
    @Override
    public void setId(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + "entityId" + "' to null.");
            }
            row.getTable().setString(this.columnInfo.entityIdIndex, row.getObjectKey(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + "entityId" + "' to null.");
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.entityIdIndex, value);
        }
    }

    /**
     * Unlike the other string setters, this one accepts null and stores it as a null cell, because
     * logoUrl is the only string property built without REQUIRED.
     */
    @Override
    public void setSubtitle(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.logoUrlIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(this.columnInfo.logoUrlIndex, row.getObjectKey(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.logoUrlIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.logoUrlIndex, value);
            }
        }
    }

    /**
     * During construction the call is silently ignored, because the primary key is written when
     * the row is created. Once the object is built, any call throws RealmException, after the
     * validity check.
     */
    @Override
    public void setEntityId(String value) {
        if (this.proxyState.isUnderConstruction()) {
            // The primary key is set when the row is created.
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    /**
     * The same two-path pattern as the string setters: during construction the value goes through
     * the Table with the default flag, afterwards directly to the row. An int cannot be null, so
     * there is no null check.
     */
    @Override
    public void setBitmask(int value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(this.columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.dataSourcesIndex, value);
        }
    }

    /**
     * The title column is required, so null throws IllegalArgumentException in both the
     * construction and normal paths, before anything is written.
     */
    @Override
    public void setTitle(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + "title" + "' to null.");
            }
            row.getTable().setString(this.columnInfo.titleIndex, row.getObjectKey(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + "title" + "' to null.");
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.titleIndex, value);
        }
    }

    /**
     * A boolean cannot be null, so only the construction and default-value checks decide whether
     * and how the value is written.
     */
    @Override
    public void setConfirmed(boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(this.columnInfo.confirmedIndex, row.getObjectKey(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setBoolean(this.columnInfo.confirmedIndex, value);
        }
    }

    /**
     * entityTypeName is required, so null is rejected with IllegalArgumentException in both paths.
     */
    @Override
    public void setTypeName(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + "entityTypeName" + "' to null.");
            }
            row.getTable().setString(this.columnInfo.entityTypeNameIndex, row.getObjectKey(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + "entityTypeName" + "' to null.");
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.entityTypeNameIndex, value);
        }
    }

    /**
     * Replaces the contents of the stored sections link list with the given list. A null value
     * empties the stored list. Every element must be a valid managed object of this Realm, because
     * checkValidObject runs on each element before its key is taken.
     */
    @Override
    public void setSections(RealmList<DetailSection> value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields named in the exclude list keep whatever the constructing code left, so the
            // list is not touched.
            if (this.proxyState.getExcludeFields$realm().contains("sections")) {
                return;
            }
            // An unmanaged list cannot be linked directly. Each unmanaged element is copied into
            // the Realm first, while null and already-managed elements are kept as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.proxyState.getRealm$realm();
                final RealmList<DetailSection> original = value;
                value = new RealmList<DetailSection>();
                for (DetailSection item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // From here both the construction and normal paths share the same code, so the validity
        // check also runs during construction.
        this.proxyState.getRealm$realm().checkIfValid();
        OsList osList = this.proxyState.getRow$realm().getModelList(this.columnInfo.sectionsIndex);
        // When the sizes match, each slot is overwritten in place. For example, 3 stored and 3
        // given means three setRow calls. 3 stored and 2 given goes to the else branch: the list
        // is cleared and 2 rows are appended.
        if (value != null && value.size() == osList.size()) {
            // Same length: overwrite the entries in place.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DetailSection linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // The list is cleared before the null check, so passing null leaves the stored list
            // empty instead of unchanged.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DetailSection linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Returns the schema that buildSchemaInfo described for DetailPage.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return c2_2.SCHEMA_INFO;
    }

    /**
     * Builds a plain, unmanaged DetailPage from a managed one, following section links down to
     * maxDepth. It returns null when the input is null or currentDepth is already past maxDepth.
     * The cache maps each managed object to its copy and to the shallowest depth it was reached
     * at, so shared or cyclic sections become one shared copy.
     */
    public static DetailPage createDetachedCopy(DetailPage realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DetailPage standaloneObject;
        // A first visit creates the copy and records it at the current depth before any fields are
        // filled in. A recursive path that comes back to this object will then find the entry and
        // stop.
        if (cachedObject == null) {
            standaloneObject = new DetailPage();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // An object already copied at this depth or shallower is returned as it is. If it is
            // reached again at a shallower depth, the same copy is refilled and minDepth is
            // lowered, so links that were cut off at the deeper visit are now followed further.
            // For example, with maxDepth 2, an object first seen at depth 2 has no sections; seen
            // again at depth 1, its sections get filled.
            if (currentDepth >= cachedObject.minDepth) {
                return (DetailPage)cachedObject.object;
            }
            standaloneObject = (DetailPage)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        DetailPage proxyState = realmObject;
        DetailPage unmanagedCopy = standaloneObject;

        // The copy's setters are given the values of the matching getters, so each column keeps
        // its own value in the copy even though the Java names differ from the column names.
        unmanagedCopy.setEntityId(proxyState.getEntityId());
        unmanagedCopy.setBitmask(proxyState.getBitmask());
        unmanagedCopy.setConfirmed(proxyState.isConfirmed());
        unmanagedCopy.setTitle(proxyState.getTitle());
        unmanagedCopy.setSubtitle(proxyState.getSubtitle());
        unmanagedCopy.setId(proxyState.getId());
        unmanagedCopy.setTypeName(proxyState.getTypeName());

        // Deep copy of sections
        if (currentDepth == maxDepth) {
            unmanagedCopy.setSections(null);
        } else {
            RealmList<DetailSection> managedsectionsList = proxyState.getSections();
            RealmList<DetailSection> unmanagedsectionsList = new RealmList<DetailSection>();
            // The empty list is attached to the copy before it is filled. Recursive copies that
            // are still in progress can then already see this object fully linked.
            unmanagedCopy.setSections(unmanagedsectionsList);
            int nextDepth = currentDepth + 1;
            int size = managedsectionsList.size();
            for (int i = 0; i < size; i++) {
                // Each section is copied one level deeper and shares the same cache, so a section
                // that is linked twice becomes one copy.
                DetailSection item = g2_2.createDetachedCopy(managedsectionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedsectionsList.add(item);
            }
        }


        return standaloneObject;
    }

    /**
     * Describes the stored DetailPage class: seven scalar properties plus one list of links to the
     * class "Section". realmId is the primary key, and logoUrl is the only property built without
     * REQUIRED. The 8 passed to the builder matches the eight properties added here.
     */
    private static OsObjectSchemaInfo buildSchemaInfo()
    {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DetailPage", false, 8, 0);
        // realmId
        builder.addPersistedProperty("", "realmId", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // dataSources
        builder.addPersistedProperty("", "dataSources", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // confirmed
        builder.addPersistedProperty("", "confirmed", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // title
        builder.addPersistedProperty("", "title", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // logoUrl
        builder.addPersistedProperty("", "logoUrl", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // entityId
        builder.addPersistedProperty("", "entityId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // entityTypeName
        builder.addPersistedProperty("", "entityTypeName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // sections
        builder.addPersistedLinkProperty("", "sections", RealmFieldType.LIST, "Section");
        return builder.build();
    }

    /**
     * Resolves column keys against the given schema. The resulting object is what the static write
     * helpers and injected proxies expect as their column info.
     */
    public static c2_2.DetailPageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new c2_2.DetailPageColumnInfo(schemaInfo);
    }

    /**
     * Fills the thread-local object context before calling the constructor, because
     * realm$injectObjectContext reads it during construction. The context is cleared afterwards so
     * a later construction does not pick up this row. Default values are not accepted and no
     * fields are excluded.
     */
    static c2_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DetailPage.class), false, Collections.<String>emptyList());
        c2_2 proxyObject = new c2_2();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Returns a managed DetailPage for the given object. An object already managed by a Realm at
     * the same path is returned as it is, and one managed on another thread is rejected with
     * IllegalArgumentException. Otherwise, with update set and a row whose realmId equals
     * getEntityId, that row is overwritten. In every other case a new row is created through copy.
     */
    public static DetailPage copyOrUpdate(Realm realm, c2_2.DetailPageColumnInfo columnInfo, DetailPage object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip the ownership checks and are always written as new data, even if
        // they come from this same Realm.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache holds objects already processed in this call tree, so a source object reached
        // twice maps to one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DetailPage) cachedRealmObject;
        }

        c2_2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DetailPage.class);
            // The lookup compares the source's getEntityId value with the realmId primary key
            // column.
            long rowIndex = table.findFirstString(columnInfo.realmIdIndex, object.getEntityId());

            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The try/finally clears the thread-local context even if building the proxy
                // throws, so a later construction cannot reuse this row. The proxy is cached
                // before update runs, so sections that link back to this object resolve to it.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new c2_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            return c2_2.update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return c2_2.copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from every scalar getter of newObject, wraps it in a proxy and then fills
     * in the sections. The update flag is passed down to each section, so section rows are updated
     * or created in the same way the caller asked for.
     */
    public static DetailPage copy(Realm realm, c2_2.DetailPageColumnInfo columnInfo, DetailPage newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DetailPage) cachedRealmObject;
        }

        Table table = realm.getTable(DetailPage.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.realmIdIndex, newObject.getEntityId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getBitmask());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.addString(columnInfo.titleIndex, newObject.getTitle());
        builder.addString(columnInfo.logoUrlIndex, newObject.getSubtitle());
        builder.addString(columnInfo.entityIdIndex, newObject.getId());
        builder.addString(columnInfo.entityTypeNameIndex, newObject.getTypeName());

        c2_2 realmObject = c2_2.newProxyInstance(realm, builder.createNewObject());
        // The proxy is cached before the sections are copied, so a section that links back to this
        // page gets this proxy instead of starting a second copy.
        cache.put(newObject, realmObject);

        RealmList<DetailSection> sectionsList = newObject.getSections();
        if (sectionsList != null) {
            // The new row's list is cleared before appending, so the result holds exactly the
            // source's sections in order. If the source list is null, the stored list is left as
            // the builder created it.
            RealmList<DetailSection> sectionsRealmList = realmObject.getSections();
            sectionsRealmList.clear();
            for (int i = 0; i < sectionsList.size(); i++) {
                DetailSection sectionsItem = sectionsList.get(i);
                DetailSection cachesections = (DetailSection) cache.get(sectionsItem);
                if (cachesections != null) {
                    sectionsRealmList.add(cachesections);
                } else {
                    // Sections not already in the cache go through g2_2.copyOrUpdate with the
                    // Section column info from this Realm's schema.
                    sectionsRealmList.add(g2_2.copyOrUpdate(realm, (io.realm.SectionColumnInfo) realm.getSchema().getColumnInfo(DetailSection.class), sectionsItem, update, cache, flags));
                }
            }
        }


        return realmObject;
    }

    /**
     * Overwrites the existing row behind realmObject with newObject's values and returns
     * realmObject. Nested sections are always written with update set to true, so matching section
     * rows are updated rather than rejected.
     */
    static DetailPage update(Realm realm, c2_2.DetailPageColumnInfo columnInfo, DetailPage realmObject, DetailPage newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DetailPage.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.realmIdIndex, newObject.getEntityId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getBitmask());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.addString(columnInfo.titleIndex, newObject.getTitle());
        builder.addString(columnInfo.logoUrlIndex, newObject.getSubtitle());
        builder.addString(columnInfo.entityIdIndex, newObject.getId());
        builder.addString(columnInfo.entityTypeNameIndex, newObject.getTypeName());

        RealmList<DetailSection> sectionsList = newObject.getSections();
        if (sectionsList != null) {
            RealmList<DetailSection> sectionsManagedCopy = new RealmList<DetailSection>();
            for (int i = 0; i < sectionsList.size(); i++) {
                DetailSection sectionsItem = sectionsList.get(i);
                DetailSection cachesections = (DetailSection) cache.get(sectionsItem);
                if (cachesections != null) {
                    sectionsManagedCopy.add(cachesections);
                } else {
                    sectionsManagedCopy.add(g2_2.copyOrUpdate(realm, (io.realm.SectionColumnInfo) realm.getSchema().getColumnInfo(DetailSection.class), sectionsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.sectionsIndex, sectionsManagedCopy);
        } else {
            // A null sections list on the source is written as an empty list, so the update clears
            // any sections the row already had.
            builder.addObjectList(columnInfo.sectionsIndex, new RealmList<DetailSection>());
        }

        // Nothing is written until this call. All scalar columns and the section list are applied
        // to the row at once, matched by the primary key added above.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Writes one object as a new row and returns its object key. Children are written through
     * g2_2.insert, and the cache maps each written object to its key. An object already managed by
     * a Realm at this path returns its own key with no write. An existing row with the same
     * realmId makes throwDuplicatePrimaryKeyException run.
     */
    public static long insert(Realm realm, DetailPage object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DetailPage.class);
        long tableNativePtr = table.getNativePtr();
        DetailPageColumnInfo columnInfo = (DetailPageColumnInfo) realm.getSchema().getColumnInfo(DetailPage.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        Object primaryKeyValue = object.getEntityId();
        long rowIndex = Table.NO_MATCH;
        // A null primary key skips the lookup, so NO_MATCH stays and a row is created with a null
        // key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before sections are written, so a section that refers back to this
        // page finds the key instead of inserting the page again.
        cache.put(object, rowIndex);
        long rowIndexBitmask = columnInfo.dataSourcesIndex;
        long bitmaskValue = object.getBitmask();
        Table.nativeSetLong(tableNativePtr, rowIndexBitmask, rowIndex, bitmaskValue, false);
        long rowIndexConfirmed = columnInfo.confirmedIndex;
        boolean confirmedValue = object.isConfirmed();
        Table.nativeSetBoolean(tableNativePtr, rowIndexConfirmed, rowIndex, confirmedValue, false);
        long rowIndexTitle = columnInfo.titleIndex;
        String titleValue = object.getTitle();
        // Null strings are skipped here, so those cells keep whatever value the new row was given
        // when it was created. insertOrUpdate writes an explicit null instead.
        if (titleValue != null) {
            Table.nativeSetString(tableNativePtr, rowIndexTitle, rowIndex, titleValue, false);
        }
        long rowIndexSubtitle = columnInfo.logoUrlIndex;
        String subtitleValue = object.getSubtitle();
        if (subtitleValue != null) {
            Table.nativeSetString(tableNativePtr, rowIndexSubtitle, rowIndex, subtitleValue, false);
        }
        long rowIndexId = columnInfo.entityIdIndex;
        String idValue = object.getId();
        if (idValue != null) {
            Table.nativeSetString(tableNativePtr, rowIndexId, rowIndex, idValue, false);
        }
        long rowIndexTypeName = columnInfo.entityTypeNameIndex;
        String typeNameValue = object.getTypeName();
        if (typeNameValue != null) {
            Table.nativeSetString(tableNativePtr, rowIndexTypeName, rowIndex, typeNameValue, false);
        }

        RealmList<DetailSection> sectionsList = object.getSections();
        if (sectionsList != null) {
            // Items are appended to the row's link list without clearing it first. Each section
            // not yet in the cache is inserted and cached by g2_2.insert before its key is linked.
            OsList sectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sectionsIndex);
            for (DetailSection sectionsItem : sectionsList) {
                Long cacheItemIndexsections = cache.get(sectionsItem);
                if (cacheItemIndexsections == null) {
                    cacheItemIndexsections = g2_2.insert(realm, sectionsItem, cache);
                }
                sectionsOsList.addRow(cacheItemIndexsections);
            }
        }
        return rowIndex;
    }

    /**
     * The same writes as the single-object insert, repeated for each element of the iterator with
     * one shared table, column info and cache. Elements already in the cache are skipped, so a
     * duplicate in the batch is written only once. Every element is cast to DetailPage, so any
     * other type throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DetailPage.class);
        long tableNativePtr = table.getNativePtr();
        DetailPageColumnInfo columnInfo = (DetailPageColumnInfo) realm.getSchema().getColumnInfo(DetailPage.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        DetailPage object = null;
        while (objects.hasNext()) {
            object = (DetailPage) objects.next();
            if(!cache.containsKey(object)) {
                // Objects already managed by this Realm are not written. Only their existing key
                // is recorded, so later links in the batch can refer to them.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                Object primaryKeyValue = object.getEntityId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // Hitting an existing realmId throws here, which ends the batch. Rows written
                    // for earlier elements are not undone by this method.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                long rowIndexBitmask = columnInfo.dataSourcesIndex;
                long bitmaskValue = object.getBitmask();
                Table.nativeSetLong(tableNativePtr, rowIndexBitmask, rowIndex, bitmaskValue, false);
                long rowIndexConfirmed = columnInfo.confirmedIndex;
                boolean confirmedValue = object.isConfirmed();
                Table.nativeSetBoolean(tableNativePtr, rowIndexConfirmed, rowIndex, confirmedValue, false);
                long rowIndexTitle = columnInfo.titleIndex;
                String titleValue = object.getTitle();
                if (titleValue != null) {
                    Table.nativeSetString(tableNativePtr, rowIndexTitle, rowIndex, titleValue, false);
                }
                long rowIndexSubtitle = columnInfo.logoUrlIndex;
                String subtitleValue = object.getSubtitle();
                if (subtitleValue != null) {
                    Table.nativeSetString(tableNativePtr, rowIndexSubtitle, rowIndex, subtitleValue, false);
                }
                long rowIndexId = columnInfo.entityIdIndex;
                String idValue = object.getId();
                if (idValue != null) {
                    Table.nativeSetString(tableNativePtr, rowIndexId, rowIndex, idValue, false);
                }
                long rowIndexTypeName = columnInfo.entityTypeNameIndex;
                String typeNameValue = object.getTypeName();
                if (typeNameValue != null) {
                    Table.nativeSetString(tableNativePtr, rowIndexTypeName, rowIndex, typeNameValue, false);
                }

                // The link list is built fresh from the stored row, and items are appended after
                // whatever it already holds.
                RealmList<DetailSection> sectionsList = object.getSections();
                if (sectionsList != null) {
                    OsList sectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sectionsIndex);
                    for (DetailSection sectionsItem : sectionsList) {
                        Long cacheItemIndexsections = cache.get(sectionsItem);
                        if (cacheItemIndexsections == null) {
                            cacheItemIndexsections = g2_2.insert(realm, sectionsItem, cache);
                        }
                        sectionsOsList.addRow(cacheItemIndexsections);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but a matching realmId row is overwritten instead of causing an error. Null
     * strings are written as explicit nulls, so every column reflects the source object. Sections
     * go through g2_2.insertOrUpdate, so section rows that already exist are updated as well.
     */
    public static long insertOrUpdate(Realm realm, DetailPage object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DetailPage.class);
        long tableNativePtr = table.getNativePtr();
        DetailPageColumnInfo columnInfo = (DetailPageColumnInfo) realm.getSchema().getColumnInfo(DetailPage.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        Object primaryKeyValue = object.getEntityId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // A row is created only when no row has this primary key. Otherwise rowIndex keeps the
        // found row, and every column below overwrites it.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        long rowIndexBitmask = columnInfo.dataSourcesIndex;
        long bitmaskValue = object.getBitmask();
        Table.nativeSetLong(tableNativePtr, rowIndexBitmask, rowIndex, bitmaskValue, false);
        long rowIndexConfirmed = columnInfo.confirmedIndex;
        boolean confirmedValue = object.isConfirmed();
        Table.nativeSetBoolean(tableNativePtr, rowIndexConfirmed, rowIndex, confirmedValue, false);
        long rowIndexTitle = columnInfo.titleIndex;
        String titleValue = object.getTitle();
        if (titleValue != null) {
            Table.nativeSetString(tableNativePtr, rowIndexTitle, rowIndex, titleValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, rowIndexTitle, rowIndex, false);
        }
        long rowIndexSubtitle = columnInfo.logoUrlIndex;
        String subtitleValue = object.getSubtitle();
        if (subtitleValue != null) {
            Table.nativeSetString(tableNativePtr, rowIndexSubtitle, rowIndex, subtitleValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, rowIndexSubtitle, rowIndex, false);
        }
        long rowIndexId = columnInfo.entityIdIndex;
        String idValue = object.getId();
        if (idValue != null) {
            Table.nativeSetString(tableNativePtr, rowIndexId, rowIndex, idValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, rowIndexId, rowIndex, false);
        }
        long rowIndexTypeName = columnInfo.entityTypeNameIndex;
        String typeNameValue = object.getTypeName();
        if (typeNameValue != null) {
            Table.nativeSetString(tableNativePtr, rowIndexTypeName, rowIndex, typeNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, rowIndexTypeName, rowIndex, false);
        }

        // The existing link list is read before deciding how to write it, because its size decides
        // between overwriting in place and rebuilding.
        OsList sectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sectionsIndex);

        RealmList<DetailSection> sectionsList = object.getSections();
        // With equal sizes each slot is replaced by position. Otherwise the list is cleared and
        // refilled. A null source list therefore clears all stored sections. For example, 4 stored
        // and 4 given means four setRow calls, while 4 stored and 0 given means only removeAll.
        if (sectionsList != null && sectionsList.size() == sectionsOsList.size()) {
            int objectsCount = sectionsList.size();
            for (int i = 0; i < objectsCount; i++) {
                DetailSection sectionsItem = sectionsList.get(i);
                Long cacheItemIndexsections = cache.get(sectionsItem);
                if (cacheItemIndexsections == null) {
                    cacheItemIndexsections = g2_2.insertOrUpdate(realm, sectionsItem, cache);
                }
                sectionsOsList.setRow(i, cacheItemIndexsections);
            }
        } else {
            sectionsOsList.removeAll();
            if (sectionsList != null) {
                for (DetailSection sectionsItem : sectionsList) {
                    Long cacheItemIndexsections = cache.get(sectionsItem);
                    if (cacheItemIndexsections == null) {
                        cacheItemIndexsections = g2_2.insertOrUpdate(realm, sectionsItem, cache);
                    }
                    sectionsOsList.addRow(cacheItemIndexsections);
                }
            }
        }

        return rowIndex;
    }

    /**
     * The batch form of insertOrUpdate. Each element not yet in the cache is created or
     * overwritten by its realmId, and all elements share one table, column info and cache. A
     * repeated primary key within the batch updates the same row again instead of throwing.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DetailPage.class);
        long tableNativePtr = table.getNativePtr();
        DetailPageColumnInfo columnInfo = (DetailPageColumnInfo) realm.getSchema().getColumnInfo(DetailPage.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        DetailPage object = null;
        while (objects.hasNext()) {
            object = (DetailPage) objects.next();
            if(!cache.containsKey(object)) {
                // Objects already managed by this Realm are recorded by their existing key and not
                // rewritten, so their stored values stay as they are.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                Object primaryKeyValue = object.getEntityId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                long rowIndexBitmask = columnInfo.dataSourcesIndex;
                long bitmaskValue = object.getBitmask();
                Table.nativeSetLong(tableNativePtr, rowIndexBitmask, rowIndex, bitmaskValue, false);
                long rowIndexConfirmed = columnInfo.confirmedIndex;
                boolean confirmedValue = object.isConfirmed();
                Table.nativeSetBoolean(tableNativePtr, rowIndexConfirmed, rowIndex, confirmedValue, false);
                long rowIndexTitle = columnInfo.titleIndex;
                String titleValue = object.getTitle();
                if (titleValue != null) {
                    Table.nativeSetString(tableNativePtr, rowIndexTitle, rowIndex, titleValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, rowIndexTitle, rowIndex, false);
                }
                long rowIndexSubtitle = columnInfo.logoUrlIndex;
                String subtitleValue = object.getSubtitle();
                if (subtitleValue != null) {
                    Table.nativeSetString(tableNativePtr, rowIndexSubtitle, rowIndex, subtitleValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, rowIndexSubtitle, rowIndex, false);
                }
                long rowIndexId = columnInfo.entityIdIndex;
                String idValue = object.getId();
                if (idValue != null) {
                    Table.nativeSetString(tableNativePtr, rowIndexId, rowIndex, idValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, rowIndexId, rowIndex, false);
                }
                long rowIndexTypeName = columnInfo.entityTypeNameIndex;
                String typeNameValue = object.getTypeName();
                if (typeNameValue != null) {
                    Table.nativeSetString(tableNativePtr, rowIndexTypeName, rowIndex, typeNameValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, rowIndexTypeName, rowIndex, false);
                }

                // The stored list of the created or found row is opened here, so its current size
                // can be compared with the incoming list.
                OsList sectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sectionsIndex);

                RealmList<DetailSection> sectionsList = object.getSections();
                // The same rule as in the single-object form: overwrite by position when sizes
                // match, otherwise clear and append. A null list leaves the stored list empty.
                if (sectionsList != null && sectionsList.size() == sectionsOsList.size()) {
                    int objectsCount = sectionsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        DetailSection sectionsItem = sectionsList.get(i);
                        Long cacheItemIndexsections = cache.get(sectionsItem);
                        if (cacheItemIndexsections == null) {
                            cacheItemIndexsections = g2_2.insertOrUpdate(realm, sectionsItem, cache);
                        }
                        sectionsOsList.setRow(i, cacheItemIndexsections);
                    }
                } else {
                    sectionsOsList.removeAll();
                    if (sectionsList != null) {
                        for (DetailSection sectionsItem : sectionsList) {
                            Long cacheItemIndexsections = cache.get(sectionsItem);
                            if (cacheItemIndexsections == null) {
                                cacheItemIndexsections = g2_2.insertOrUpdate(realm, sectionsItem, cache);
                            }
                            sectionsOsList.addRow(cacheItemIndexsections);
                        }
                    }
                }
            }
        }
    }

    /**
     * Prints each stored column by its column name, not by the getter's name. For example, the
     * getSubtitle value appears as logoUrl. A row that is no longer valid prints "Invalid object"
     * instead of throwing.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DetailPage = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("realmId");
        stringBuilder.append(":");
        stringBuilder.append(getEntityId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("dataSources");
        stringBuilder.append(":");
        stringBuilder.append(getBitmask());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("confirmed");
        stringBuilder.append(":");
        stringBuilder.append(isConfirmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("title");
        stringBuilder.append(":");
        stringBuilder.append(getTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("logoUrl");
        stringBuilder.append(":");
        // logoUrl is the only nullable string, and a null value prints as the text "null".
        stringBuilder.append(getSubtitle() != null ? getSubtitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("entityId");
        stringBuilder.append(":");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("entityTypeName");
        stringBuilder.append(":");
        stringBuilder.append(getTypeName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("sections");
        stringBuilder.append(":");
        // Sections print only as their count, such as RealmList<Section>[3], so no linked objects
        // are read.
        stringBuilder.append("RealmList<Section>[").append(getSections().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the shared proxy state. The static helpers use it to reach this object's Realm and
     * row key.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, table name and object key, the same identity fields equals
     * compares. The key's upper and lower 32 bits are XOR-ed before the int cast. For example, key
     * 5 contributes 5, while key 4294967297 (2^32 + 1) gives 4294967296 after the XOR, which
     * becomes 0 as an int.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.getRealm$realm().getPath();
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        long rowIndex = this.proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if all of these match: class, Realm path, frozen state, Realm
     * version, table name and object key. The same row seen from a frozen Realm and a live one, or
     * from two different versions, is therefore not equal. equals checks more than hashCode mixes
     * in, which keeps them consistent, since equal objects still share all hashed fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        c2_2 aDetailPage = (c2_2)o;

        String path = this.proxyState.getRealm$realm().getPath();
        String otherPath = aDetailPage.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        if (this.proxyState.getRealm$realm().isFrozen() != aDetailPage.proxyState.getRealm$realm().isFrozen()) {
            return false;
        }

        // The version check makes proxies read at different Realm versions unequal even when they
        // point at the same row.
        if (!this.proxyState.getRealm$realm().sharedRealm.getVersionID().equals(aDetailPage.proxyState.getRealm$realm().sharedRealm.getVersionID())) { return false; }

        String tableName = this.proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDetailPage.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object keys are compared last, once path, frozen state, version and table are known
        // to match, so equal keys mean the same stored row.
        if (this.proxyState.getRow$realm().getObjectKey() != aDetailPage.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }
}
