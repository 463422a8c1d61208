/*
 * Maps Detail objects onto rows of the "RoutingInfo" table, so that reading or writing a property
 * reads or writes the stored row instead of a Java field. Each instance is bound to one row
 * through proxyState and to the table's column keys through columnInfo; realm$injectObjectContext
 * fills both from BaseRealm.objectContext, so callers must set that context before `new` and clear
 * it afterwards. The static methods are the other way in: they describe the expected schema,
 * resolve column keys, copy or update unmanaged objects into a realm, bulk-insert rows by primary
 * key, and build unmanaged detached copies with a depth limit.
 */
package io.realm;

import app.data.Detail;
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
 * Subclasses Detail and overrides its realmGet$/realmSet$ accessors, so code that holds a Detail
 * reference reaches the stored row without knowing it has a proxy.
 */
@SuppressWarnings("all")
public class y4_2 extends Detail
    implements RealmObjectProxy {

    /**
     * Built once when the class loads. The static helper it calls uses no instance state, so it is
     * safe to run from a static initializer.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the realm this proxy belongs to. It is null until realm$injectObjectContext
     * runs, and every accessor dereferences it without a check.
     */
    private RoutingInfoColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the default-value flag and the excluded field names.
     * realm$injectObjectContext treats a non-null value as "already injected" and does nothing the
     * second time.
     */
    private ProxyState<Detail> proxyState;
    /**
     * Lazily created wrapper around the stored arrivalNavigationIds list. Once built, later getter
     * calls return the same instance rather than a new wrapper.
     */
    private RealmList<String> arrivalNavigationIdsList;
    /**
     * Same lazy cache as arrivalNavigationIdsList, but for the departureNavigationIds column.
     */
    private RealmList<String> departureNavigationIdsList;

    /**
     * Maps each of the 12 properties to its column key in the "RoutingInfo" object schema. Adding
     * a property means updating the constructor, copy, and createExpectedObjectSchemaInfo
     * together.
     */
    static final class RoutingInfoColumnInfo extends ColumnInfo {
        long realmIdColumn;
        long dataSourcesColumn;
        long confirmedColumn;
        long nameColumn;
        long streetColumn;
        long zipColumn;
        long cityColumn;
        long countryColumn;
        long exitNavigationIdColumn;
        long entryNavigationIdColumn;
        long arrivalNavigationIdsColumn;
        long departureNavigationIdsColumn;

        RoutingInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The 12 passed here must equal the number of addColumnDetails calls below and the
            // property count passed to the schema builder in createExpectedObjectSchemaInfo.
            super(12);
            // Looks up the class by its stored name "RoutingInfo", not by the Java class name, so
            // the schema given here must contain that class.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RoutingInfo");
            // addColumnDetails returns the key stored in the field. The Java name and the stored
            // name are identical for every column here.
            this.realmIdColumn = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesColumn = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedColumn = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.nameColumn = addColumnDetails("name", "name", objectSchemaInfo);
            this.streetColumn = addColumnDetails("street", "street", objectSchemaInfo);
            this.zipColumn = addColumnDetails("zip", "zip", objectSchemaInfo);
            this.cityColumn = addColumnDetails("city", "city", objectSchemaInfo);
            this.countryColumn = addColumnDetails("country", "country", objectSchemaInfo);
            this.exitNavigationIdColumn = addColumnDetails("exitNavigationId", "exitNavigationId", objectSchemaInfo);
            this.entryNavigationIdColumn = addColumnDetails("entryNavigationId", "entryNavigationId", objectSchemaInfo);
            this.arrivalNavigationIdsColumn = addColumnDetails("arrivalNavigationIds", "arrivalNavigationIds", objectSchemaInfo);
            this.departureNavigationIdsColumn = addColumnDetails("departureNavigationIds", "departureNavigationIds", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RoutingInfoColumnInfo src = (RoutingInfoColumnInfo) rawSrc;
            final RoutingInfoColumnInfo dst = (RoutingInfoColumnInfo) rawDst;
            dst.realmIdColumn = src.realmIdColumn;
            dst.dataSourcesColumn = src.dataSourcesColumn;
            dst.confirmedColumn = src.confirmedColumn;
            dst.nameColumn = src.nameColumn;
            dst.streetColumn = src.streetColumn;
            dst.zipColumn = src.zipColumn;
            dst.cityColumn = src.cityColumn;
            dst.countryColumn = src.countryColumn;
            dst.exitNavigationIdColumn = src.exitNavigationIdColumn;
            dst.entryNavigationIdColumn = src.entryNavigationIdColumn;
            dst.arrivalNavigationIdsColumn = src.arrivalNavigationIdsColumn;
            dst.departureNavigationIdsColumn = src.departureNavigationIdsColumn;
        }
    }

    /**
     * Package-private, so proxies come only from this class's factory paths. It expects proxyState
     * to be non-null when it runs: newProxyInstance and copyOrUpdate fill BaseRealm.objectContext
     * before calling new, and that context is what realm$injectObjectContext reads. After this
     * call isUnderConstruction no longer holds, so setters switch from the default-value path to
     * normal writes.
     */
    y4_2() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }

        // Reads the context that the caller set just before construction. The column info is cast
        // to RoutingInfoColumnInfo, so the context must carry the info for this class.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (RoutingInfoColumnInfo) context.getColumnInfo();
        // proxyState is created before its members are set; the early return at the top depends on
        // it being non-null only after the first injection.
        proxyState = new ProxyState<Detail>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag decides whether setters run during construction may write at all;
        // newProxyInstance and copyOrUpdate pass false here.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$realmId() {
        // Checks that the owning realm can still be used before the row is read. Every getter in
        // this class starts this way.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.realmIdColumn);
    }

    @Override
    public void realmSet$realmId(String value) {
        // While the proxy is under construction, this returns before the validity check, so any
        // value assigned during construction never reaches the key column.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Outside construction the validity check runs first, and then the call always throws: the
        // key is fixed when createRowWithPrimaryKey or the object builder creates the row.
        proxyState.getRealm$realm().checkIfValid();
        // This is the primary key
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    public int realmGet$dataSources() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is read as a long and narrowed to int. The writes in this class pass int
        // values, so for those values the cast returns them unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.dataSourcesColumn);
    }

    @Override
    public void realmSet$dataSources(int value) {
        // During construction a write happens only if the context accepted default values. It then
        // goes through the Table with a trailing true, which marks it as a default write. After
        // construction it goes through the Row as a normal write.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Addresses the row by its object key through the Table, because the default flag is
            // only available on the Table form of the setter.
            row.getTable().setLong(columnInfo.dataSourcesColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dataSourcesColumn, value);
    }

    @Override
    public boolean realmGet$confirmed() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.confirmedColumn);
    }

    @Override
    public void realmSet$confirmed(boolean value) {
        // Same construction-time rule as for dataSources; a false coming from a constructor is
        // written only when default values are accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.confirmedColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Normal write path, taken once construction has finished; the validity check just above
        // guards it.
        proxyState.getRow$realm().setBoolean(columnInfo.confirmedColumn, value);
    }

    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameColumn);
    }

    @Override
    public void realmSet$name(String value) {
        // The name column is optional, so the setter has two write forms: setNull for null and
        // setString otherwise, in both the construction and the normal path.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // setString is never given null; each null branch returns before it.
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameColumn, value);
    }

    @Override
    public String realmGet$street() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.streetColumn);
    }

    @Override
    public void realmSet$street(String value) {
        // Same null-splitting pattern as for name; the early return after setNull keeps the
        // setString call below from ever seeing null.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.streetColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.streetColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.streetColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.streetColumn, value);
    }

    @Override
    public String realmGet$zip() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.zipColumn);
    }

    @Override
    public void realmSet$zip(String value) {
        // Stored as a string, so the value is written exactly as given, with null mapped to a
        // cleared optional column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zipColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.zipColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zipColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.zipColumn, value);
    }

    @Override
    public String realmGet$city() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cityColumn);
    }

    @Override
    public void realmSet$city(String value) {
        // During construction the value is written only when defaults are accepted, and its
        // null-ness is checked only after that flag test.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cityColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.cityColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cityColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cityColumn, value);
    }

    @Override
    public String realmGet$country() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.countryColumn);
    }

    @Override
    public void realmSet$country(String value) {
        // Follows the same construction, validity and null branches as the other optional string
        // setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.countryColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.countryColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.countryColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.countryColumn, value);
    }

    @Override
    public String realmGet$exitNavigationId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.exitNavigationIdColumn);
    }

    @Override
    public void realmSet$exitNavigationId(String value) {
        // exitNavigationId is a plain optional string column. It is separate from the two
        // navigation id lists and is not checked against them.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.exitNavigationIdColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.exitNavigationIdColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.exitNavigationIdColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.exitNavigationIdColumn, value);
    }

    @Override
    public String realmGet$entryNavigationId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.entryNavigationIdColumn);
    }

    @Override
    public void realmSet$entryNavigationId(String value) {
        // Same handling as exitNavigationId but for the entry column. A null value clears the
        // column rather than leaving its previous content.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.entryNavigationIdColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.entryNavigationIdColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.entryNavigationIdColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.entryNavigationIdColumn, value);
    }

    @Override
    public RealmList<String> realmGet$arrivalNavigationIds() {
        // The validity check runs even when the cached wrapper is returned, so a stale realm is
        // detected on every access.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (arrivalNavigationIdsList != null) {
            return arrivalNavigationIdsList;
        } else {
            // The wrapper is a live view over the native list, so changes made through it change
            // the stored row directly.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.arrivalNavigationIdsColumn, RealmFieldType.STRING_LIST);
            arrivalNavigationIdsList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return arrivalNavigationIdsList;
        }
    }

    @Override
    public void realmSet$arrivalNavigationIds(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The excluded-fields check exists only on the construction path; after construction
            // the list is always rewritten.
            if (!proxyState.getExcludeFields$realm().contains("arrivalNavigationIds")) {
                // Unlike the scalar setters, the construction path here checks validity, because
                // it opens the native list on the row.
                proxyState.getRealm$realm().checkIfValid();
                OsList osList = proxyState.getRow$realm().getValueList(columnInfo.arrivalNavigationIdsColumn, RealmFieldType.STRING_LIST);
                osList.removeAll();
                if (value == null) {
                    return;
                }
                for (String linkedObject : (RealmList<String>) value) {
                    if (linkedObject == null) {
                        osList.addNull();
                    } else {
                        osList.addString(linkedObject);
                    }
                }
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.arrivalNavigationIdsColumn, RealmFieldType.STRING_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (String linkedObject : (RealmList<String>) value) {
            if (linkedObject == null) {
                osList.addNull();
            } else {
                osList.addString(linkedObject);
            }
        }
    }

    @Override
    public RealmList<String> realmGet$departureNavigationIds() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (departureNavigationIdsList != null) {
            return departureNavigationIdsList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.departureNavigationIdsColumn, RealmFieldType.STRING_LIST);
            departureNavigationIdsList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return departureNavigationIdsList;
        }
    }

    @Override
    public void realmSet$departureNavigationIds(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The string must match the property name used in the schema, or exclusion would never
            // apply to this field.
            if (!proxyState.getExcludeFields$realm().contains("departureNavigationIds")) {
                proxyState.getRealm$realm().checkIfValid();
                OsList osList = proxyState.getRow$realm().getValueList(columnInfo.departureNavigationIdsColumn, RealmFieldType.STRING_LIST);
                osList.removeAll();
                if (value == null) {
                    return;
                }
                for (String linkedObject : (RealmList<String>) value) {
                    if (linkedObject == null) {
                        osList.addNull();
                    } else {
                        osList.addString(linkedObject);
                    }
                }
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.departureNavigationIdsColumn, RealmFieldType.STRING_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (String linkedObject : (RealmList<String>) value) {
            if (linkedObject == null) {
                osList.addNull();
            } else {
                osList.addString(linkedObject);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Builds an unmanaged Detail holding the same values. It returns null when currentDepth
     * exceeds maxDepth or the input is null. The cache maps each source object to its copy and the
     * smallest depth at which it was copied. Example: an object cached at minDepth 3 and met again
     * at depth 2 is refilled and minDepth becomes 2; met again at depth 3, the cached copy is
     * returned as is.
     */
    public static Detail createDetachedCopy(Detail realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Detail unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Detail();
            // The copy is cached before its fields are filled, so a later lookup of the same
            // source returns this instance rather than starting a new copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Detail) cachedObject.object;
            }
            unmanagedObject = (Detail) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Scalar and string values are copied one by one through the source's getters, so each
        // read goes to the managed row.
        unmanagedObject.realmSet$realmId(realmObject.realmGet$realmId());
        unmanagedObject.realmSet$dataSources(realmObject.realmGet$dataSources());
        unmanagedObject.realmSet$confirmed(realmObject.realmGet$confirmed());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$street(realmObject.realmGet$street());
        unmanagedObject.realmSet$zip(realmObject.realmGet$zip());
        unmanagedObject.realmSet$city(realmObject.realmGet$city());
        unmanagedObject.realmSet$country(realmObject.realmGet$country());
        unmanagedObject.realmSet$exitNavigationId(realmObject.realmGet$exitNavigationId());
        unmanagedObject.realmSet$entryNavigationId(realmObject.realmGet$entryNavigationId());

        // Deep copy of arrivalNavigationIds
        unmanagedObject.realmSet$arrivalNavigationIds(new RealmList<String>());
        unmanagedObject.realmGet$arrivalNavigationIds().addAll(realmObject.realmGet$arrivalNavigationIds());

        // Deep copy of departureNavigationIds
        unmanagedObject.realmSet$departureNavigationIds(new RealmList<String>());
        unmanagedObject.realmGet$departureNavigationIds().addAll(realmObject.realmGet$departureNavigationIds());

        return unmanagedObject;
    }

    @Override
    public int hashCode() {
        // The hash uses where the row lives (realm path, table name and object key), not the field
        // values. Two proxies on the same row therefore hash equally.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        // Standard 17/31 combining. A null path or table name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int: for key 5 the high half is 0, so it adds 5. For key
        // 2^32 + 1 the halves XOR to 0 ^ 1 ... giving 1 ^ 1 = 0 after the shift is folded in, so
        // distinct keys can share a hash.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so only another y4_2 proxy can be equal; an
        // unmanaged Detail never is.
        if (o == null || getClass() != o.getClass()) return false;
        y4_2 aRoutingInfo = (y4_2)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aRoutingInfo.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        // A frozen and a live proxy of the same row are treated as different objects.
        if (realm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }
        // Proxies read at different versions are unequal even when the path, table and key all
        // match.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRoutingInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // After path, state, version and table all match, the object key alone decides equality.
        if (proxyState.getRow$realm().getObjectKey() != aRoutingInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes "RoutingInfo" with 12 persisted and 0 computed properties. The builder's
        // property count must match the addPersisted calls below and the 12 in the column info
        // constructor.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "RoutingInfo", false, 12, 0);
        // realmId is the primary key. Its flags differ from the string columns below, which are
        // all marked optional.
        builder.addPersistedProperty("", "realmId", RealmFieldType.STRING, true, false, true);
        // dataSources and confirmed carry the same last flag as realmId, unlike the optional
        // strings that follow.
        builder.addPersistedProperty("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "street", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "zip", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "city", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "country", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "exitNavigationId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "entryNavigationId", RealmFieldType.STRING, false, false, false);
        // The false flag lets list elements be null, which is why the setters and insert paths
        // call addNull for null entries.
        builder.addPersistedValueListProperty("", "arrivalNavigationIds", RealmFieldType.STRING_LIST, false);
        builder.addPersistedValueListProperty("", "departureNavigationIds", RealmFieldType.STRING_LIST, false);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load; no new schema object is created per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the supplied schema. That schema must contain "RoutingInfo"
     * with every property named in the constructor.
     */
    public static RoutingInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RoutingInfoColumnInfo(schemaInfo);
    }

    /**
     * Writes one unmanaged object as a new row and returns its object key. A live, non-frozen
     * proxy from the same realm file is not copied; its existing key is returned instead. A
     * primary key that already exists is refused here, whereas insertOrUpdate reuses the row.
     */
    public static long insert(Realm realm, Detail object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Detail.class);
        long tableNativePtr = table.getNativePtr();
        RoutingInfoColumnInfo columnInfo = (RoutingInfoColumnInfo) realm.getSchema().getColumnInfo(Detail.class);
        long primaryKeyColumnIndex = columnInfo.realmIdColumn;
        String primaryKeyValue = object.realmGet$realmId();
        // NO_MATCH is the sentinel meaning "no row yet". With a null key the lookup is skipped, so
        // control goes straight to row creation.
        long objKey = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        } else {
            // Reached only when a row with this key exists; plain insert does not overwrite it.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The mapping is recorded right after the row exists and before its columns are filled.
        cache.put(object, objKey);
        // The trailing false marks these as ordinary writes, not default-value writes.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesColumn, objKey, object.realmGet$dataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedColumn, objKey, object.realmGet$confirmed(), false);
        String realmGet$name = object.realmGet$name();
        // Null strings are skipped, not written, because the row was just created and nothing
        // needs clearing.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, objKey, realmGet$name, false);
        }
        String realmGet$street = object.realmGet$street();
        if (realmGet$street != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streetColumn, objKey, realmGet$street, false);
        }
        String realmGet$zip = object.realmGet$zip();
        if (realmGet$zip != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zipColumn, objKey, realmGet$zip, false);
        }
        String realmGet$city = object.realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityColumn, objKey, realmGet$city, false);
        }
        String realmGet$country = object.realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryColumn, objKey, realmGet$country, false);
        }
        String realmGet$exitNavigationId = object.realmGet$exitNavigationId();
        if (realmGet$exitNavigationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exitNavigationIdColumn, objKey, realmGet$exitNavigationId, false);
        }
        String realmGet$entryNavigationId = object.realmGet$entryNavigationId();
        if (realmGet$entryNavigationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entryNavigationIdColumn, objKey, realmGet$entryNavigationId, false);
        }

        RealmList<String> arrivalNavigationIdsList = object.realmGet$arrivalNavigationIds();
        if (arrivalNavigationIdsList != null) {
            // The row is new, so its list column is appended to without clearing. A null source
            // list leaves it untouched.
            OsList arrivalNavigationIdsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.arrivalNavigationIdsColumn);
            for (String arrivalNavigationIdsItem : arrivalNavigationIdsList) {
                if (arrivalNavigationIdsItem == null) {
                    arrivalNavigationIdsOsList.addNull();
                } else {
                    arrivalNavigationIdsOsList.addString(arrivalNavigationIdsItem);
                }
            }
        }

        RealmList<String> departureNavigationIdsList = object.realmGet$departureNavigationIds();
        if (departureNavigationIdsList != null) {
            OsList departureNavigationIdsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.departureNavigationIdsColumn);
            for (String departureNavigationIdsItem : departureNavigationIdsList) {
                if (departureNavigationIdsItem == null) {
                    departureNavigationIdsOsList.addNull();
                } else {
                    departureNavigationIdsOsList.addString(departureNavigationIdsItem);
                }
            }
        }
        return objKey;
    }

    /**
     * The bulk form resolves the table, native pointer and column keys once for the whole
     * iterator. An object already in cache, whether repeated in this batch or mapped earlier, is
     * skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Detail.class);
        long tableNativePtr = table.getNativePtr();
        RoutingInfoColumnInfo columnInfo = (RoutingInfoColumnInfo) realm.getSchema().getColumnInfo(Detail.class);
        long primaryKeyColumnIndex = columnInfo.realmIdColumn;
        Detail object = null;
        while (objects.hasNext()) {
            object = (Detail) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            // A live proxy of the same realm file is recorded in the cache with its own key and
            // not copied.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            String primaryKeyValue = object.realmGet$realmId();
            long objKey = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
            } else {
                // As in the single insert, an existing key is refused rather than overwritten.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesColumn, objKey, object.realmGet$dataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedColumn, objKey, object.realmGet$confirmed(), false);
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, objKey, realmGet$name, false);
            }
            String realmGet$street = object.realmGet$street();
            if (realmGet$street != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.streetColumn, objKey, realmGet$street, false);
            }
            String realmGet$zip = object.realmGet$zip();
            if (realmGet$zip != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zipColumn, objKey, realmGet$zip, false);
            }
            String realmGet$city = object.realmGet$city();
            if (realmGet$city != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cityColumn, objKey, realmGet$city, false);
            }
            String realmGet$country = object.realmGet$country();
            if (realmGet$country != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryColumn, objKey, realmGet$country, false);
            }
            String realmGet$exitNavigationId = object.realmGet$exitNavigationId();
            if (realmGet$exitNavigationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.exitNavigationIdColumn, objKey, realmGet$exitNavigationId, false);
            }
            String realmGet$entryNavigationId = object.realmGet$entryNavigationId();
            if (realmGet$entryNavigationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.entryNavigationIdColumn, objKey, realmGet$entryNavigationId, false);
            }

            RealmList<String> arrivalNavigationIdsList = object.realmGet$arrivalNavigationIds();
            if (arrivalNavigationIdsList != null) {
                // Appends to the new row's list in source order, keeping nulls as null entries.
                OsList arrivalNavigationIdsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.arrivalNavigationIdsColumn);
                for (String arrivalNavigationIdsItem : arrivalNavigationIdsList) {
                    if (arrivalNavigationIdsItem == null) {
                        arrivalNavigationIdsOsList.addNull();
                    } else {
                        arrivalNavigationIdsOsList.addString(arrivalNavigationIdsItem);
                    }
                }
            }

            RealmList<String> departureNavigationIdsList = object.realmGet$departureNavigationIds();
            if (departureNavigationIdsList != null) {
                OsList departureNavigationIdsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.departureNavigationIdsColumn);
                for (String departureNavigationIdsItem : departureNavigationIdsList) {
                    if (departureNavigationIdsItem == null) {
                        departureNavigationIdsOsList.addNull();
                    } else {
                        departureNavigationIdsOsList.addString(departureNavigationIdsItem);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same primary key is reused and overwritten.
     * Example: inserting key "k" twice with different names leaves one row holding the second
     * name. Because the row may hold older data, null strings are written as explicit nulls and
     * both lists are cleared before refilling.
     */
    public static long insertOrUpdate(Realm realm, Detail object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Detail.class);
        long tableNativePtr = table.getNativePtr();
        RoutingInfoColumnInfo columnInfo = (RoutingInfoColumnInfo) realm.getSchema().getColumnInfo(Detail.class);
        long primaryKeyColumnIndex = columnInfo.realmIdColumn;
        String primaryKeyValue = object.realmGet$realmId();
        long objKey = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; there is no duplicate-key branch here.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesColumn, objKey, object.realmGet$dataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedColumn, objKey, object.realmGet$confirmed(), false);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, objKey, realmGet$name, false);
        } else {
            // An explicit null is needed because the reused row could still hold a previous
            // string.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, objKey, false);
        }
        String realmGet$street = object.realmGet$street();
        if (realmGet$street != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streetColumn, objKey, realmGet$street, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.streetColumn, objKey, false);
        }
        String realmGet$zip = object.realmGet$zip();
        if (realmGet$zip != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zipColumn, objKey, realmGet$zip, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zipColumn, objKey, false);
        }
        String realmGet$city = object.realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityColumn, objKey, realmGet$city, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityColumn, objKey, false);
        }
        String realmGet$country = object.realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryColumn, objKey, realmGet$country, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryColumn, objKey, false);
        }
        String realmGet$exitNavigationId = object.realmGet$exitNavigationId();
        if (realmGet$exitNavigationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exitNavigationIdColumn, objKey, realmGet$exitNavigationId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.exitNavigationIdColumn, objKey, false);
        }
        String realmGet$entryNavigationId = object.realmGet$entryNavigationId();
        if (realmGet$entryNavigationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entryNavigationIdColumn, objKey, realmGet$entryNavigationId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.entryNavigationIdColumn, objKey, false);
        }

        OsList arrivalNavigationIdsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.arrivalNavigationIdsColumn);
        // The list is cleared even when the source list is null, so a null list leaves the stored
        // list empty.
        arrivalNavigationIdsOsList.removeAll();
        RealmList<String> arrivalNavigationIdsList = object.realmGet$arrivalNavigationIds();
        if (arrivalNavigationIdsList != null) {
            for (String arrivalNavigationIdsItem : arrivalNavigationIdsList) {
                if (arrivalNavigationIdsItem == null) {
                    arrivalNavigationIdsOsList.addNull();
                } else {
                    arrivalNavigationIdsOsList.addString(arrivalNavigationIdsItem);
                }
            }
        }

        // Same clear-then-append as arrivalNavigationIds; without removeAll, old entries would
        // remain ahead of the new ones.
        OsList departureNavigationIdsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.departureNavigationIdsColumn);
        departureNavigationIdsOsList.removeAll();
        RealmList<String> departureNavigationIdsList = object.realmGet$departureNavigationIds();
        if (departureNavigationIdsList != null) {
            for (String departureNavigationIdsItem : departureNavigationIdsList) {
                if (departureNavigationIdsItem == null) {
                    departureNavigationIdsOsList.addNull();
                } else {
                    departureNavigationIdsOsList.addString(departureNavigationIdsItem);
                }
            }
        }
        return objKey;
    }

    /**
     * The bulk form of insertOrUpdate. It shares one table lookup across the batch and skips
     * objects already in cache or already managed by this realm file.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Detail.class);
        long tableNativePtr = table.getNativePtr();
        RoutingInfoColumnInfo columnInfo = (RoutingInfoColumnInfo) realm.getSchema().getColumnInfo(Detail.class);
        long primaryKeyColumnIndex = columnInfo.realmIdColumn;
        Detail object = null;
        while (objects.hasNext()) {
            object = (Detail) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            String primaryKeyValue = object.realmGet$realmId();
            long objKey = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
            }
            // An existing key falls through and overwrites that row, matching the single
            // insertOrUpdate.
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesColumn, objKey, object.realmGet$dataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedColumn, objKey, object.realmGet$confirmed(), false);
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, objKey, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, objKey, false);
            }
            String realmGet$street = object.realmGet$street();
            if (realmGet$street != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.streetColumn, objKey, realmGet$street, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.streetColumn, objKey, false);
            }
            String realmGet$zip = object.realmGet$zip();
            if (realmGet$zip != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zipColumn, objKey, realmGet$zip, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zipColumn, objKey, false);
            }
            String realmGet$city = object.realmGet$city();
            if (realmGet$city != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cityColumn, objKey, realmGet$city, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cityColumn, objKey, false);
            }
            String realmGet$country = object.realmGet$country();
            if (realmGet$country != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryColumn, objKey, realmGet$country, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.countryColumn, objKey, false);
            }
            String realmGet$exitNavigationId = object.realmGet$exitNavigationId();
            if (realmGet$exitNavigationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.exitNavigationIdColumn, objKey, realmGet$exitNavigationId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.exitNavigationIdColumn, objKey, false);
            }
            String realmGet$entryNavigationId = object.realmGet$entryNavigationId();
            if (realmGet$entryNavigationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.entryNavigationIdColumn, objKey, realmGet$entryNavigationId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.entryNavigationIdColumn, objKey, false);
            }

            // Each object's lists are rebuilt from scratch, so an object appearing later with the
            // same key replaces the earlier lists instead of adding to them.
            OsList arrivalNavigationIdsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.arrivalNavigationIdsColumn);
            arrivalNavigationIdsOsList.removeAll();
            RealmList<String> arrivalNavigationIdsList = object.realmGet$arrivalNavigationIds();
            if (arrivalNavigationIdsList != null) {
                for (String arrivalNavigationIdsItem : arrivalNavigationIdsList) {
                    if (arrivalNavigationIdsItem == null) {
                        arrivalNavigationIdsOsList.addNull();
                    } else {
                        arrivalNavigationIdsOsList.addString(arrivalNavigationIdsItem);
                    }
                }
            }

            OsList departureNavigationIdsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.departureNavigationIdsColumn);
            departureNavigationIdsOsList.removeAll();
            RealmList<String> departureNavigationIdsList = object.realmGet$departureNavigationIds();
            if (departureNavigationIdsList != null) {
                for (String departureNavigationIdsItem : departureNavigationIdsList) {
                    if (departureNavigationIdsItem == null) {
                        departureNavigationIdsOsList.addNull();
                    } else {
                        departureNavigationIdsOsList.addString(departureNavigationIdsItem);
                    }
                }
            }
        }
    }

    static y4_2 newProxyInstance(BaseRealm baseRealm, Row row) {
        // Binds the proxy to a row by setting the context before construction. Defaults are not
        // accepted and no fields are excluded, so setters run during construction write nothing.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(baseRealm, row, baseRealm.getSchema().getColumnInfo(Detail.class), false, Collections.<String> emptyList());
        y4_2 obj = new y4_2();
        // Clearing afterwards keeps the context from handing this row to the next proxy built on
        // the same context. Unlike copyOrUpdate, this is not in a finally block.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Detail for newObject. A live proxy from another thread throws; one from
     * the same realm file is returned unchanged; one already in cache returns its mapped proxy.
     * With update true, a row found by realmId is bound to a new proxy and overwritten through
     * update; otherwise, or when no row matches, copy creates a new row.
     */
    public static Detail copyOrUpdate(Realm realm, RoutingInfoColumnInfo columnInfo, Detail newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (newObject instanceof RealmObjectProxy && !RealmObject.isFrozen(newObject)) {
            final ProxyState proxyState = ((RealmObjectProxy) newObject).realmGet$proxyState();
            if (proxyState.getRealm$realm() != null) {
                final BaseRealm otherRealm = proxyState.getRealm$realm();
                // The thread check runs before the path check, so even a same-path object from
                // another thread is rejected.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return newObject;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Detail) cachedRealmObject;
        }

        Detail realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Detail.class);
            long pkColumnIndex = columnInfo.realmIdColumn;
            // Looks the row up by primary key. If none is found, canUpdate becomes false and the
            // object is copied instead.
            long rowIndex = table.findFirstString(pkColumnIndex, newObject.realmGet$realmId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The try/finally clears the context even if construction throws, so a failed
                    // proxy does not leave this row in the shared context.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new y4_2();
                    // Recording the pair before update means a repeated newObject in the same
                    // import resolves to this proxy.
                    cache.put(newObject, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, newObject, cache, flags) : copy(realm, columnInfo, newObject, update, cache, flags);
    }

    public static Detail copy(Realm realm, RoutingInfoColumnInfo columnInfo, Detail newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the existing proxy when newObject was already copied during this import, so it
        // is not inserted twice.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Detail) cachedRealmObject;
        }

        Table table = realm.getTable(Detail.class);
        // Collects all 12 values and writes them in one step. The import flags are handed to the
        // builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.realmIdColumn, newObject.realmGet$realmId());
        builder.addInteger(columnInfo.dataSourcesColumn, newObject.realmGet$dataSources());
        builder.addBoolean(columnInfo.confirmedColumn, newObject.realmGet$confirmed());
        builder.addString(columnInfo.nameColumn, newObject.realmGet$name());
        builder.addString(columnInfo.streetColumn, newObject.realmGet$street());
        builder.addString(columnInfo.zipColumn, newObject.realmGet$zip());
        builder.addString(columnInfo.cityColumn, newObject.realmGet$city());
        builder.addString(columnInfo.countryColumn, newObject.realmGet$country());
        builder.addString(columnInfo.exitNavigationIdColumn, newObject.realmGet$exitNavigationId());
        builder.addString(columnInfo.entryNavigationIdColumn, newObject.realmGet$entryNavigationId());
        builder.addStringList(columnInfo.arrivalNavigationIdsColumn, newObject.realmGet$arrivalNavigationIds());
        builder.addStringList(columnInfo.departureNavigationIdsColumn, newObject.realmGet$departureNavigationIds());

        // createNewObject makes the row; newProxyInstance then binds a proxy to it with default
        // writes disabled, so construction leaves the stored values alone.
        y4_2 managedCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    static Detail update(Realm realm, RoutingInfoColumnInfo columnInfo, Detail realmObject, Detail newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Detail.class);
        // Rewrites every column of the row that copyOrUpdate found, including realmId, whose value
        // is the one that row was found by.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.realmIdColumn, newObject.realmGet$realmId());
        builder.addInteger(columnInfo.dataSourcesColumn, newObject.realmGet$dataSources());
        builder.addBoolean(columnInfo.confirmedColumn, newObject.realmGet$confirmed());
        builder.addString(columnInfo.nameColumn, newObject.realmGet$name());
        builder.addString(columnInfo.streetColumn, newObject.realmGet$street());
        builder.addString(columnInfo.zipColumn, newObject.realmGet$zip());
        builder.addString(columnInfo.cityColumn, newObject.realmGet$city());
        builder.addString(columnInfo.countryColumn, newObject.realmGet$country());
        builder.addString(columnInfo.exitNavigationIdColumn, newObject.realmGet$exitNavigationId());
        builder.addString(columnInfo.entryNavigationIdColumn, newObject.realmGet$entryNavigationId());
        builder.addStringList(columnInfo.arrivalNavigationIdsColumn, newObject.realmGet$arrivalNavigationIds());
        builder.addStringList(columnInfo.departureNavigationIdsColumn, newObject.realmGet$departureNavigationIds());

        // Applies the collected values to the existing row with that primary key instead of
        // creating one; the proxy passed in is then returned as the result.
        builder.updateExistingObject();
        return realmObject;
    }
}
