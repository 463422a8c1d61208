/*
 * Maps Exhibitor objects onto rows of the "Stand" table. The nested a_2 resolves one column key
 * per persisted property from the schema, and every instance accessor reads or writes the
 * underlying Row through the shared ProxyState using those keys. The static copy, copyOrUpdate and
 * update methods bring an unmanaged Exhibitor into a Realm through OsObjectBuilder. The insert and
 * insertOrUpdate methods write rows with native Table calls and never build proxies.
 * createDetachedCopy goes the other way and builds unmanaged copies. Each path threads an identity
 * cache so that an object reached twice, including through its Hall link, is handled once and
 * cycles end.
 */
package io.realm;

import app.model2.Exhibitor;
import app.model2.ExhibitorItem;
import app.model2.Hall;
import data.product.ProductRealm;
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

/**
 * Extends Exhibitor so that a managed row can be handed out wherever an Exhibitor is expected.
 * Every persisted accessor is overridden to go through the row instead of Java fields.
 */
public class e3_2 extends Exhibitor
    implements RealmObjectProxy {

    /**
     * Holds the column keys of the "Stand" table for the twelve persisted properties. An instance
     * is built from the schema by createColumnInfo and shared with each proxy through columnInfo.
     */
    static final class a_2 extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long nameIndex;
        long shortNameIndex;
        long displayNameIndex;
        long orderKeyIndex;
        long lowerCaseSearchStringIndex;
        long latitudeIndex;
        long longitudeIndex;
        long hallIndex;
        long logoIndex;

        a_2(OsSchemaInfo schemaInfo) {
            // The 12 passed up matches the twelve addColumnDetails calls below, so it must change
            // whenever a persisted property is added or removed.
            super(12);
            // The schema is looked up as "Stand", the table name used throughout, not under the
            // Java class name Exhibitor.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Stand");
            // Each call records the Java field name and the internal column name, which are
            // identical here, and returns the column key that the accessors later pass to Row and
            // Table.
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.shortNameIndex = addColumnDetails("shortName", "shortName", objectSchemaInfo);
            this.displayNameIndex = addColumnDetails("displayName", "displayName", objectSchemaInfo);
            this.orderKeyIndex = addColumnDetails("orderKey", "orderKey", objectSchemaInfo);
            this.lowerCaseSearchStringIndex = addColumnDetails("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            this.latitudeIndex = addColumnDetails("latitude", "latitude", objectSchemaInfo);
            this.longitudeIndex = addColumnDetails("longitude", "longitude", objectSchemaInfo);
            this.hallIndex = addColumnDetails("hall", "hall", objectSchemaInfo);
            this.logoIndex = addColumnDetails("logo", "logo", objectSchemaInfo);

            // Registers three computed backlinks: StandBinding.stand, Product.stands and
            // Promotion.stands all point at this table. None of them has a column of its own, so
            // no key field is stored for them.
            addBacklinkDetails(schemaInfo, "standBindings", "StandBinding", "stand");
            addBacklinkDetails(schemaInfo, "products", "Product", "stands");
            addBacklinkDetails(schemaInfo, "promotions", "Promotion", "stands");
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final a_2 src_ = (a_2) src;
            final a_2 dst_ = (a_2) dst;
            dst_.realmIdIndex = src_.realmIdIndex;
            dst_.dataSourcesIndex = src_.dataSourcesIndex;
            dst_.confirmedIndex = src_.confirmedIndex;
            dst_.nameIndex = src_.nameIndex;
            dst_.shortNameIndex = src_.shortNameIndex;
            dst_.displayNameIndex = src_.displayNameIndex;
            dst_.orderKeyIndex = src_.orderKeyIndex;
            dst_.lowerCaseSearchStringIndex = src_.lowerCaseSearchStringIndex;
            dst_.latitudeIndex = src_.latitudeIndex;
            dst_.longitudeIndex = src_.longitudeIndex;
            dst_.hallIndex = src_.hallIndex;
            dst_.logoIndex = src_.logoIndex;
        }
    }

    /**
     * Column keys taken from the object context during injection. Every accessor indexes the row
     * with these rather than looking names up.
     */
    private a_2 columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. It then holds the owning Realm, the bound
     * Row, the default-value flag and the excluded field names that the setters consult.
     */
    private ProxyState<Exhibitor> proxyState;
    /**
     * Lazily built backlink results returned by getCategories. They are kept so that repeated
     * calls return the same live RealmResults instead of running a new query.
     */
    private RealmResults<ExhibitorItem> standBindings;
    /**
     * Lazily built backlink results returned by getLinks, kept for the same reason as
     * standBindings.
     */
    private RealmResults<ProductRealm> products;

    /**
     * proxyState must already be non-null when this body runs. realm$injectObjectContext fills it
     * from the thread-local context that newProxyInstance and copyOrUpdate set immediately before
     * calling this constructor. Finishing construction ends the mode in which setters only write
     * default values.
     */
    e3_2() {
        proxyState.setConstructionFinished();
    }

    /**
     * Creates a new row from an unmanaged Exhibitor and returns its proxy. If newObject was
     * already copied earlier in the same operation, the cached proxy is returned and no second row
     * is made.
     */
    public static Exhibitor copy(Realm realm, a_2 columnInfo, Exhibitor newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Exhibitor) cachedRealmObject;
        }
        Table table = realm.getTable(Exhibitor.class);
        // All scalar columns, including the realmId primary key, are staged in this builder and
        // written together by createNewObject. The flags set is passed on to the builder
        // unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.addString(columnInfo.nameIndex, newObject.getName());
        builder.addString(columnInfo.shortNameIndex, newObject.getShortName());
        builder.addString(columnInfo.displayNameIndex, newObject.getDisplayName());
        builder.addString(columnInfo.orderKeyIndex, newObject.getOrderKey());
        builder.addString(columnInfo.lowerCaseSearchStringIndex, newObject.getLowerCaseSearchString());
        builder.addDouble(columnInfo.latitudeIndex, newObject.getLatitude());
        builder.addDouble(columnInfo.longitudeIndex, newObject.getLongitude());
        // hall is deliberately not staged. A link needs the target's row, so it is set through
        // setHall once this row and its proxy exist.
        builder.addString(columnInfo.logoIndex, newObject.getLogo());

        // The new row is wrapped in a proxy bound to it. From here on the proxy's setters write
        // straight to the row because construction has finished.
        e3_2 managedCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, managedCopy);

        // The linked hall is copied after the row exists so that cycles resolve through the cache
        Hall hallObj = newObject.getHall();
        if (hallObj == null) {
            managedCopy.setHall(null);
        } else {
            // A Hall already copied during this operation is linked directly. A Hall shared by
            // several exhibitors therefore ends up as one row, not one per exhibitor.
            Hall cachehall = (Hall) cache.get(hallObj);
            if (cachehall != null) {
                managedCopy.setHall(cachehall);
            } else {
                // An uncached Hall is copied through a3_2.copyOrUpdate with the same update flag,
                // cache and flags, using the Hall column info from the schema. The managed result
                // is then linked with setHall.
                managedCopy.setHall(a3_2.copyOrUpdate(realm, (a3_2.a_2) realm.getSchema().getColumnInfo(Hall.class), hallObj, update, cache, flags));
            }
        }
        return managedCopy;
    }

    /**
     * Entry point for bringing an Exhibitor into realm. An object already stored in this Realm is
     * returned as it is, and a cached result is reused. Otherwise the row with the same realmId is
     * overwritten when update is true and such a row exists, and a new row is created in every
     * other case.
     */
    public static Exhibitor copyOrUpdate(Realm realm, a_2 columnInfo, Exhibitor object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object that already belongs to this Realm is returned as it is
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // An object from a Realm on another thread is rejected with
                // IllegalArgumentException rather than read across threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives here, so it is returned as is
                // and no duplicate row is made. A proxy from a different file on the same thread
                // falls through and is copied like an unmanaged object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The thread-local context is fetched up front but is only used on the update branch, to
        // bind the proxy built for the existing row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Exhibitor) cachedRealmObject;
        }

        e3_2 realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.getTable(Exhibitor.class);
            // Finds the existing row by primary key. For example, if a row with realmId "a"
            // exists, its key is found and that row is updated in place. If no such row exists,
            // NO_MATCH sets canUpdate to false and copy creates the row.
            long objKey = table.findFirstString(columnInfo.realmIdIndex, object.getRealmId());
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Primes the thread-local context with the row that table.u returns for objKey
                    // and with this column info, so that the constructor's injection binds the new
                    // proxy to that existing row.
                    objectContext.set(realm, table.u(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new e3_2();
                    // The proxy is cached before update runs, so a cycle that leads back to this
                    // object through its Hall resolves to this proxy rather than starting another
                    // copy.
                    cache.put(object, realmObject);
                } finally {
                    // The context is cleared in finally so that a failing constructor cannot leave
                    // this row in the thread-local context for the next proxy built on this
                    // thread.
                    objectContext.clear();
                }
                // update is true on this branch, so canUpdate becomes true and the existing row is
                // overwritten.
                canUpdate = update;
            }
        } else {
            // With update false no lookup is made, and copy is always asked to create a new row.
            canUpdate = update;
        }

        // update writes onto the row found above and returns the proxy bound to it. copy returns
        // the proxy for a newly created row.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    @Override
    public int getDataSources() {
        // Every read first checks that the Realm is still valid. The column holds a long, which is
        // narrowed to int here.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dataSourcesIndex);
    }

    @Override
    public void setDataSources(int value) {
        // While the object is under construction, a write is dropped entirely unless the context
        // accepts default values. An accepted write goes through the table with a trailing true,
        // which marks it as a default value.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
            return;
        }
        // After construction the Realm is validated first, and then the row is written directly.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dataSourcesIndex, value);
    }

    @Override
    public boolean isConfirmed() {
        // Reads the boolean column after the same validity check used by every getter.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.confirmedIndex);
    }

    @Override
    public void setConfirmed(boolean value) {
        // Follows the same two-mode rule as setDataSources: a silent return or a default write
        // while under construction, and a validated row write afterwards.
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
    public String getLowerCaseSearchString() {
        proxyState.getRealm$realm().checkIfValid();
        // This column is nullable, so the result may be null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lowerCaseSearchStringIndex);
    }

    @Override
    public void setLowerCaseSearchString(String value) {
        // The column is nullable, so null is stored with setNull in both modes instead of being
        // passed to setString.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lowerCaseSearchStringIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.lowerCaseSearchStringIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lowerCaseSearchStringIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lowerCaseSearchStringIndex, value);
    }

    @Override
    public Double getLatitude() {
        proxyState.getRealm$realm().checkIfValid();
        // A null column yields null rather than 0.0, so a missing coordinate stays distinguishable
        // from a real zero. Any other value is boxed into a Double.
        if (proxyState.getRow$realm().isNull(columnInfo.latitudeIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.latitudeIndex);
    }

    @Override
    public void setLatitude(Double value) {
        // The column is nullable: null becomes setNull and any other value is unboxed for
        // setDouble, both during construction and after it.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.latitudeIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.latitudeIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.latitudeIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.latitudeIndex, value);
    }

    @Override
    public Double getLongitude() {
        proxyState.getRealm$realm().checkIfValid();
        // Same null handling as getLatitude, applied to the longitude column.
        if (proxyState.getRow$realm().isNull(columnInfo.longitudeIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.longitudeIndex);
    }

    @Override
    public void setLongitude(Double value) {
        // Same handling as setLatitude, applied to the longitude column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.longitudeIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.longitudeIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.longitudeIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.longitudeIndex, value);
    }

    @Override
    public String getLogo() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable string column, so callers must expect null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.logoIndex);
    }

    @Override
    public void setLogo(String value) {
        // Same nullable-string rule as setLowerCaseSearchString, applied to the logo column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.logoIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.logoIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.logoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.logoIndex, value);
    }

    @Override
    public RealmResults<ExhibitorItem> getCategories() {
        // Returns every ExhibitorItem whose "stand" link points at this row. The Realm must be
        // valid and the row still attached, or the checks below throw.
        final BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        proxyState.getRow$realm().checkIfAttached();

        // The backlink query is built on the first call only and then reused. The results are
        // live, so later changes in that table show up without calling again.
        if (standBindings == null) {
            standBindings = RealmResults.createBacklinkResults(realm, proxyState.getRow$realm(), ExhibitorItem.class, "stand");
        }
        return standBindings;
    }

    @Override
    public RealmResults<ProductRealm> getLinks() {
        // Returns every ProductRealm whose "stands" link list contains this row, with the same
        // validity and attachment checks as getCategories.
        final BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        proxyState.getRow$realm().checkIfAttached();

        // Built once on first use and reused on later calls, the same as standBindings.
        if (products == null) {
            products = RealmResults.createBacklinkResults(realm, proxyState.getRow$realm(), ProductRealm.class, "stands");
        }
        return products;
    }

    @Override
    public Hall getHall() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link yields null. Otherwise a Hall is fetched from the Realm by the linked object
        // key on every call; nothing is cached in this proxy.
        if (proxyState.getRow$realm().isNullLink(columnInfo.hallIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Hall.class, proxyState.getRow$realm().getLink(columnInfo.hallIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setHall(Hall value) {
        // The cast assumes the owning Realm is a Realm, as it is for the copy paths above, which
        // pass a Realm into newProxyInstance.
        Realm realm = (Realm) proxyState.getRealm$realm();

        // During construction the link is skipped when defaults are not accepted, or when "hall"
        // is among the excluded fields that the context supplied.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("hall")) {
                return;
            }
            if (value != null) {
                // A Hall that is not managed is first passed to realm.U0, and the returned object
                // is used from then on. The code below reads its row, so it is treated as a
                // RealmObjectProxy.
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = realm.U0(value);
                }
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.hallIndex);
                return;
            }
            // checkValidObject is run on the Hall before its object key is read. The key is then
            // written as the link value with the trailing default-value flag.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.hallIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        // After construction the Hall is passed to checkValidObject and then cast to
        // RealmObjectProxy. Only a managed Hall can be linked on this path, since no conversion
        // step is applied.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.hallIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.hallIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public String getOrderKey() {
        proxyState.getRealm$realm().checkIfValid();
        // Non-nullable column, read after the usual validity check.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orderKeyIndex);
    }

    @Override
    public void setOrderKey(String value) {
        // The column is required, so null is rejected with IllegalArgumentException in both modes.
        // The one exception is during construction without default values, where the call returns
        // before the null check.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            row.getTable().setString(columnInfo.orderKeyIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.orderKeyIndex, value);
    }

    @Override
    public String getName() {
        // Non-nullable column, read after the usual validity check.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @Override
    public void setName(String value) {
        // Same required-string rule as setOrderKey: null throws unless the write is dropped first
        // because construction does not accept defaults.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().setString(columnInfo.nameIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    @Override
    public String getShortName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shortNameIndex);
    }

    @Override
    public void setShortName(String value) {
        // Same required-string rule as setOrderKey, applied to shortName.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shortName' to null.");
            }
            row.getTable().setString(columnInfo.shortNameIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'shortName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.shortNameIndex, value);
    }

    @Override
    public String getDisplayName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.displayNameIndex);
    }

    @Override
    public void setDisplayName(String value) {
        // Same required-string rule as setOrderKey, applied to displayName.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'displayName' to null.");
            }
            row.getTable().setString(columnInfo.displayNameIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'displayName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.displayNameIndex, value);
    }

    @Override
    public String getRealmId() {
        // Reads the primary key column. Lookups in copyOrUpdate, insert and insertOrUpdate match
        // rows on this value.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.realmIdIndex);
    }

    @Override
    public void setRealmId(String value) {
        // During construction any value is ignored, because the primary key is written when the
        // row is created, by the builder or by createRowWithPrimaryKey. After construction every
        // call throws RealmException once the Realm passes validation.
        if (proxyState.isUnderConstruction()) {
            return;
        }
        // primary key can only be set once
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the shared state that the static helpers use to read an object's owning Realm
        // and row.
        return proxyState;
    }

    @Override
    public void realm$injectObjectContext() {
        // A proxy that already has state is left alone, so a repeated call does not rebind it to
        // another row.
        if (proxyState != null) {
            return;
        }
        // Everything comes from the thread-local context, which must have been set beforehand, as
        // newProxyInstance and copyOrUpdate do; without it the context holds no row for this
        // proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (a_2) context.getColumnInfo();
        this.proxyState = new ProxyState<Exhibitor>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal only when they have the same class, Realm path, F0 result, shared
        // Realm version, table name from r() and object key. The same row read at two different
        // versions therefore compares unequal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        e3_2 aStand = (e3_2) o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aStand.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe path comparison: two null paths count as equal, and exactly one null path
        // makes the proxies unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.F0() != otherRealm.F0())
            return false;
        // Proxies taken from different versions of the same file differ here even when they point
        // at the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().r();
        String otherTableName = aStand.proxyState.getRow$realm().getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With the same file, version and table confirmed, the object key alone decides whether
        // both point at the same row.
        if (proxyState.getRow$realm().getObjectKey() != aStand.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the path, the table name and the object key using the 17 and 31 scheme. The
        // version and F0 are left out, so proxies that equals treats as equal always hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().r();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long key is folded to an int by XORing its two halves. For key 4294967297 (2^32+1),
        // shifting gives 1, XOR gives 4294967296, and the cast to int yields 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // A proxy that RealmObject.isValid rejects prints "Invalid object" instead of reaching
        // getters that would fail their validity checks.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Nullable fields print the text "null". A linked hall prints only the word Hall, not the
        // Hall's own fields.
        return "Stand = proxy[" +
                "{realmId:" +
                getRealmId() +
                "}" +
                "," +
                "{dataSources:" +
                getDataSources() +
                "}" +
                "," +
                "{confirmed:" +
                isConfirmed() +
                "}" +
                "," +
                "{name:" +
                getName() +
                "}" +
                "," +
                "{shortName:" +
                getShortName() +
                "}" +
                "," +
                "{displayName:" +
                getDisplayName() +
                "}" +
                "," +
                "{orderKey:" +
                getOrderKey() +
                "}" +
                "," +
                "{lowerCaseSearchString:" +
                (getLowerCaseSearchString() != null ? getLowerCaseSearchString() : "null") +
                "}" +
                "," +
                "{latitude:" +
                (getLatitude() != null ? getLatitude() : "null") +
                "}" +
                "," +
                "{longitude:" +
                (getLongitude() != null ? getLongitude() : "null") +
                "}" +
                "," +
                "{hall:" +
                (getHall() != null ? "Hall" : "null") +
                "}" +
                "," +
                "{logo:" +
                (getLogo() != null ? getLogo() : "null") +
                "}" +
                "]";
    }

    /**
     * Builds the column key holder for this table from the given schema; the proxies take it
     * through the object context.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Builds an unmanaged Exhibitor from a managed one, following the Hall link down to maxDepth.
     * The cache maps each managed object to its copy and to the smallest depth it was copied at.
     */
    public static Exhibitor createDetachedCopy(Exhibitor realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for null input, the result is null. With maxDepth 0 the Exhibitor is
        // copied, but its Hall would sit at depth 1 and so comes back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        // Check the cache
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Exhibitor unmanagedObject;
        if (cachedObject == null) {
            // Create unmanaged copy of the object and put it in the cache
            unmanagedObject = new Exhibitor();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // object exists in cache - update it if necessary
            if (currentDepth >= cachedObject.minDepth) {
                return (Exhibitor) cachedObject.object;
            }
            // Example: first reached at depth 2 with maxDepth 2, its Hall was cut off at depth 3.
            // Reached again at depth 1, minDepth becomes 1 and the Hall is copied at depth 2.
            unmanagedObject = (Exhibitor) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // These calls go to the plain Exhibitor's own setters, since unmanagedObject is not an
        // e3_2, so the realmId restriction of this class does not apply here.
        unmanagedObject.setRealmId(realmObject.getRealmId());
        unmanagedObject.setDataSources(realmObject.getDataSources());
        unmanagedObject.setConfirmed(realmObject.isConfirmed());
        unmanagedObject.setName(realmObject.getName());
        unmanagedObject.setShortName(realmObject.getShortName());
        unmanagedObject.setDisplayName(realmObject.getDisplayName());
        unmanagedObject.setOrderKey(realmObject.getOrderKey());
        unmanagedObject.setLowerCaseSearchString(realmObject.getLowerCaseSearchString());
        unmanagedObject.setLatitude(realmObject.getLatitude());
        unmanagedObject.setLongitude(realmObject.getLongitude());

        // Deep copy of hall
        unmanagedObject.setHall(a3_2.createDetachedCopy(realmObject.getHall(), currentDepth + 1, maxDepth, cache));
        // logo is copied last, after the Hall; the order does not affect the result because each
        // field is independent.
        unmanagedObject.setLogo(realmObject.getLogo());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row that shares newObject's realmId with every value from newObject,
     * then returns the proxy that copyOrUpdate bound to that row.
     */
    static Exhibitor update(Realm realm, a_2 columnInfo, Exhibitor realmObject, Exhibitor newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Exhibitor.class);
        // The builder stages all columns, the primary key included, and writes nothing until
        // updateExistingTopLevelObject is called.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.addString(columnInfo.nameIndex, newObject.getName());
        builder.addString(columnInfo.shortNameIndex, newObject.getShortName());
        builder.addString(columnInfo.displayNameIndex, newObject.getDisplayName());
        builder.addString(columnInfo.orderKeyIndex, newObject.getOrderKey());
        builder.addString(columnInfo.lowerCaseSearchStringIndex, newObject.getLowerCaseSearchString());
        builder.addDouble(columnInfo.latitudeIndex, newObject.getLatitude());
        builder.addDouble(columnInfo.longitudeIndex, newObject.getLongitude());

        Hall hallObj = newObject.getHall();
        if (hallObj == null) {
            // Unlike copy, a null Hall is staged explicitly so that an existing link on the row is
            // cleared.
            builder.addNull(columnInfo.hallIndex);
        } else {
            // A Hall already handled in this operation is linked by its cached proxy, so it is not
            // copied again.
            Hall cachehall = (Hall) cache.get(hallObj);
            if (cachehall != null) {
                builder.addObject(columnInfo.hallIndex, cachehall);
            } else {
                // The Hall is always copied with update set to true on this path, so a Hall with a
                // matching primary key is overwritten as well.
                builder.addObject(columnInfo.hallIndex, a3_2.copyOrUpdate(realm, (a3_2.a_2) realm.getSchema().getColumnInfo(Hall.class), hallObj, true, cache, flags));
            }
        }

        builder.addString(columnInfo.logoIndex, newObject.getLogo());
        // Applies every staged value at once to the existing row with the matching primary key
        // instead of creating a new row.
        builder.updateExistingTopLevelObject();

        return realmObject;
    }

    /**
     * Wraps an existing row in a proxy. The context is primed with the column info from the
     * realm's schema, with default values not accepted and no excluded fields, and then cleared
     * once the constructor returns.
     */
    static e3_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Exhibitor.class), false, Collections.<String>emptyList());
        e3_2 obj = new e3_2();
        objectContext.clear();
        return obj;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the schema description that was built once, when this class was initialised.
        return schemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes the "Stand" table with 12 persisted and 3 computed properties. The three
        // booleans on each property are primary key, indexed and required.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Stand", false, 12, 3);
        // realmId is the primary key and is required. name, shortName, displayName and orderKey
        // are also required, which matches the setters that reject null for them.
        builder.addPersistedProperty("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "shortName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "displayName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "orderKey", RealmFieldType.STRING, false, false, true);
        // lowerCaseSearchString, latitude, longitude and logo are not required, matching the
        // setters that accept null.
        builder.addPersistedProperty("", "lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "latitude", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("", "longitude", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedLinkProperty("", "hall", RealmFieldType.OBJECT, "Hall");
        builder.addPersistedProperty("", "logo", RealmFieldType.STRING, false, false, false);
        // The computed backlinks repeat those that a_2 registers and must stay in step with them.
        builder.addComputedLinkProperty("standBindings", "StandBinding", "stand");
        builder.addComputedLinkProperty("products", "Product", "stands");
        builder.addComputedLinkProperty("promotions", "Promotion", "stands");
        return builder.build();
    }

    /**
     * Built once, when the class is initialised; this is the value getExpectedObjectSchemaInfo
     * returns.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Writes one Exhibitor as a new row with native Table calls and returns its object key. An
     * object already stored in this Realm's file returns its existing key and nothing is written.
     */
    public static long insert(Realm realm, Exhibitor object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Exhibitor.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(Exhibitor.class);
        String primaryKeyValue = object.getRealmId();
        long objKey = Table.NO_MATCH;
        // A null realmId skips the lookup, so objKey stays NO_MATCH and a row is created with a
        // null key.
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, columnInfo.realmIdIndex, primaryKeyValue);
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, columnInfo.realmIdIndex, primaryKeyValue);
        } else {
            // A row with the same realmId aborts the insert with a duplicate primary key
            // exception; insert never overwrites an existing row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the Hall is handled, so a Hall path that leads back to this
        // object finds the key instead of inserting it again.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isConfirmed(), false);
        String realmProxynameValue = object.getName();
        // A null value is skipped rather than written, leaving the column as
        // createRowWithPrimaryKey left it. The same rule applies to every field below.
        if (realmProxynameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmProxynameValue, false);
        }
        String realmProxyshortNameValue = object.getShortName();
        if (realmProxyshortNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shortNameIndex, objKey, realmProxyshortNameValue, false);
        }
        String realmProxydisplayNameValue = object.getDisplayName();
        if (realmProxydisplayNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, objKey, realmProxydisplayNameValue, false);
        }
        String realmProxyorderKeyValue = object.getOrderKey();
        if (realmProxyorderKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, objKey, realmProxyorderKeyValue, false);
        }
        String realmProxylowerCaseSearchStringValue = object.getLowerCaseSearchString();
        if (realmProxylowerCaseSearchStringValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, realmProxylowerCaseSearchStringValue, false);
        }
        Double realmProxylatitudeValue = object.getLatitude();
        if (realmProxylatitudeValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, objKey, realmProxylatitudeValue, false);
        }
        Double realmProxylongitudeValue = object.getLongitude();
        if (realmProxylongitudeValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, objKey, realmProxylongitudeValue, false);
        }

        Hall hallObj = object.getHall();
        if (hallObj != null) {
            // A Hall already inserted in this operation is linked by its cached key. Otherwise it
            // is inserted through a3_2.insert with the same cache, and the key returned is linked.
            Long cacheItemIndexhall = cache.get(hallObj);
            if (cacheItemIndexhall == null) {
                cacheItemIndexhall = a3_2.insert(realm, hallObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.hallIndex, objKey, cacheItemIndexhall, false);
        }
        String realmProxylogoValue = object.getLogo();
        if (realmProxylogoValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoIndex, objKey, realmProxylogoValue, false);
        }
        return objKey;
    }

    /**
     * Bulk form of insert. Each element is handled as in the single-object method, with the same
     * duplicate primary key rule.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Exhibitor.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(Exhibitor.class);
        // The primary key column is looked up once, outside the loop, and reused for every
        // element.
        long primaryKeyColumnIndex = columnInfo.realmIdIndex;
        Exhibitor object = null;
        while (objects.hasNext()) {
            // Every element is cast to Exhibitor, so an element of any other type throws
            // ClassCastException.
            object = (Exhibitor) objects.next();
            // An object already in the cache was written earlier in this operation, so a repeated
            // element is written only once.
            if (cache.containsKey(object)) {
                continue;
            }
            if ((object instanceof RealmObjectProxy) && !RealmObject.Ka(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // An object already stored in this Realm's file is only recorded with its existing
                // key and is not written again.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objKey = Table.NO_MATCH;
            String primaryKeyValue = object.getRealmId();
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
            } else {
                // A duplicate stops the loop with an exception; rows already written for earlier
                // elements are not undone here.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isConfirmed(), false);
            String realmProxynameValue = object.getName();
            if (realmProxynameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmProxynameValue, false);
            }
            String realmProxyshortNameValue = object.getShortName();
            if (realmProxyshortNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shortNameIndex, objKey, realmProxyshortNameValue, false);
            }
            String realmProxydisplayNameValue = object.getDisplayName();
            if (realmProxydisplayNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, objKey, realmProxydisplayNameValue, false);
            }
            String realmProxyorderKeyValue = object.getOrderKey();
            if (realmProxyorderKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, objKey, realmProxyorderKeyValue, false);
            }
            String realmProxylowerCaseSearchStringValue = object.getLowerCaseSearchString();
            if (realmProxylowerCaseSearchStringValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, realmProxylowerCaseSearchStringValue, false);
            }
            Double realmProxylatitudeValue = object.getLatitude();
            if (realmProxylatitudeValue != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, objKey, realmProxylatitudeValue, false);
            }
            Double realmProxylongitudeValue = object.getLongitude();
            if (realmProxylongitudeValue != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, objKey, realmProxylongitudeValue, false);
            }

            Hall hallObj = object.getHall();
            if (hallObj != null) {
                Long cacheItemIndexhall = cache.get(hallObj);
                if (cacheItemIndexhall == null) {
                    // Uncached Halls are inserted through a3_2.insert with the shared cache, so a
                    // Hall shared by several elements gets one row.
                    cacheItemIndexhall = a3_2.insert(realm, hallObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.hallIndex, objKey, cacheItemIndexhall, false);
            }
            String realmProxylogoValue = object.getLogo();
            if (realmProxylogoValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.logoIndex, objKey, realmProxylogoValue, false);
            }
        }
    }

    /**
     * Like insert, but a row with the same realmId is reused and overwritten instead of raising a
     * duplicate error. Null values are written as nulls, and a missing Hall clears the link, so
     * the row ends up matching the object field for field.
     */
    public static long insertOrUpdate(Realm realm, Exhibitor object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Exhibitor.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(Exhibitor.class);
        String primaryKeyValue = object.getRealmId();
        long objKey = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, columnInfo.realmIdIndex, primaryKeyValue);
        }
        // A new row is created only when no row with this realmId exists. Otherwise the found row
        // is overwritten below.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, columnInfo.realmIdIndex, primaryKeyValue);
        }
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isConfirmed(), false);
        String realmProxynameValue = object.getName();
        if (realmProxynameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmProxynameValue, false);
        } else {
            // Unlike insert, null is written explicitly so that an old value on a reused row is
            // cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, objKey, false);
        }
        String realmProxyshortNameValue = object.getShortName();
        if (realmProxyshortNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shortNameIndex, objKey, realmProxyshortNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shortNameIndex, objKey, false);
        }
        String realmProxydisplayNameValue = object.getDisplayName();
        if (realmProxydisplayNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, objKey, realmProxydisplayNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.displayNameIndex, objKey, false);
        }
        String realmProxyorderKeyValue = object.getOrderKey();
        if (realmProxyorderKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, objKey, realmProxyorderKeyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, objKey, false);
        }
        String realmProxylowerCaseSearchStringValue = object.getLowerCaseSearchString();
        if (realmProxylowerCaseSearchStringValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, realmProxylowerCaseSearchStringValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, false);
        }
        Double realmProxylatitudeValue = object.getLatitude();
        if (realmProxylatitudeValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, objKey, realmProxylatitudeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.latitudeIndex, objKey, false);
        }
        Double realmProxylongitudeValue = object.getLongitude();
        if (realmProxylongitudeValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, objKey, realmProxylongitudeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.longitudeIndex, objKey, false);
        }

        Hall hallObj = object.getHall();
        if (hallObj != null) {
            Long cacheItemIndexhall = cache.get(hallObj);
            if (cacheItemIndexhall == null) {
                // A Hall that is not cached goes through a3_2.insertOrUpdate, so an existing Hall
                // with a matching key is overwritten too.
                cacheItemIndexhall = a3_2.insertOrUpdate(realm, hallObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.hallIndex, objKey, cacheItemIndexhall, false);
        } else {
            // A missing Hall clears any link the reused row already had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.hallIndex, objKey);
        }
        String realmProxylogoValue = object.getLogo();
        if (realmProxylogoValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoIndex, objKey, realmProxylogoValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logoIndex, objKey, false);
        }
        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate. It uses the same cache skip and same-file check as the bulk
     * insert, but overwrites existing rows instead of throwing on a duplicate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Exhibitor.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(Exhibitor.class);
        long primaryKeyColumnIndex = columnInfo.realmIdIndex;
        Exhibitor object = null;
        while (objects.hasNext()) {
            object = (Exhibitor) objects.next();
            // Elements already handled in this operation are skipped, so an object listed twice is
            // written once.
            if (cache.containsKey(object)) {
                continue;
            }
            if ((object instanceof RealmObjectProxy) && !RealmObject.Ka(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objKey = Table.NO_MATCH;
            String primaryKeyValue = object.getRealmId();
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
            }
            if (objKey == Table.NO_MATCH) {
                // A row is created only when no row with this realmId exists, so a repeated key
                // overwrites the existing row without throwing.
                objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isConfirmed(), false);
            String realmProxynameValue = object.getName();
            if (realmProxynameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmProxynameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, objKey, false);
            }
            String realmProxyshortNameValue = object.getShortName();
            if (realmProxyshortNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shortNameIndex, objKey, realmProxyshortNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.shortNameIndex, objKey, false);
            }
            String realmProxydisplayNameValue = object.getDisplayName();
            if (realmProxydisplayNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, objKey, realmProxydisplayNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.displayNameIndex, objKey, false);
            }
            String realmProxyorderKeyValue = object.getOrderKey();
            if (realmProxyorderKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, objKey, realmProxyorderKeyValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, objKey, false);
            }
            String realmProxylowerCaseSearchStringValue = object.getLowerCaseSearchString();
            if (realmProxylowerCaseSearchStringValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, realmProxylowerCaseSearchStringValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, false);
            }
            Double realmProxylatitudeValue = object.getLatitude();
            if (realmProxylatitudeValue != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, objKey, realmProxylatitudeValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.latitudeIndex, objKey, false);
            }
            Double realmProxylongitudeValue = object.getLongitude();
            if (realmProxylongitudeValue != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, objKey, realmProxylongitudeValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.longitudeIndex, objKey, false);
            }

            Hall hallObj = object.getHall();
            if (hallObj != null) {
                Long cacheItemIndexhall = cache.get(hallObj);
                if (cacheItemIndexhall == null) {
                    // A Hall that is not cached is inserted or updated through
                    // a3_2.insertOrUpdate, and its key is linked to this row.
                    cacheItemIndexhall = a3_2.insertOrUpdate(realm, hallObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.hallIndex, objKey, cacheItemIndexhall, false);
            } else {
                // A null Hall clears the link on a reused row, keeping it consistent with the
                // object being written.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.hallIndex, objKey);
            }
            String realmProxylogoValue = object.getLogo();
            if (realmProxylogoValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.logoIndex, objKey, realmProxylogoValue, false);
            } else {
                // A null logo is written as null so that a value left from an earlier write to
                // this row does not remain.
                Table.nativeSetNull(tableNativePtr, columnInfo.logoIndex, objKey, false);
            }
        }
    }
}
