/*
 * Backs the RealmEntity model with rows of the Realm table "Event". Each EventRealmProxy wraps one
 * row and overrides the model getters and setters to read or write its 19 columns through the keys
 * held in EventColumnInfo. Setters take one path while the proxy is under construction and another
 * once it is finished. The static methods turn plain object graphs into rows (copyOrUpdate, copy,
 * update and the insert family) or turn rows into unmanaged copies (createDetachedCopy), handing
 * linked objects to their own proxies. A shared cache map lets each object be handled once, which
 * also ends cycles.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import app.category2.CategoryBinding;
import app.data.realm.Link;
import app.persons.PersonBinding;
import app.realm.model.Location2;
import app.realm.model.RealmContent;
import app.realm.model.RealmEntity;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Extends the model class so a proxy can stand wherever a RealmEntity is expected. Implements
 * RealmObjectProxy so other proxies and the Realm library can reach its row and Realm through
 * realmGet$proxyState.
 */
public class EventRealmProxy extends RealmEntity
    implements RealmObjectProxy {

    /**
     * Holds the column key of each Event property so accessors address columns by key, never by
     * name. Obtained either from the object context in realm$injectObjectContext or from
     * realm.getSchema().getColumnInfo in the static methods.
     */
    static final class EventColumnInfo extends ColumnInfo {
        /**
         * Each field holds the key returned for the schema property of the same name. Accessors
         * whose Java names differ still use these fields: getColor reads aliasIndex and getLabel
         * reads logoUrlIndex.
         */
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long aliasIndex;
        long nameIndex;
        long orderKeyIndex;
        long startDateIndex;
        long endDateIndex;
        long locationIndex;
        long infoTextIndex;
        long teaserTextIndex;
        long logoUrlIndex;
        long backgroundPictureUrlIndex;
        long webRepresentationUrlIndex;
        long lowerCaseSearchStringIndex;
        long categoryBindingsIndex;
        long eventDatesIndex;
        long personBindingsIndex;
        long linksIndex;

        EventColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the 19 columns registered below. A new property needs a new field, a call
            // here, a line in copy and a larger count.
            super(19);
            // The lookup uses the table name "Event", which must stay equal to the class name
            // given in createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Event");
            // Both name arguments are the same property name here. The returned key is kept so
            // later reads and writes skip the name lookup.
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.aliasIndex = addColumnDetails("alias", "alias", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.orderKeyIndex = addColumnDetails("orderKey", "orderKey", objectSchemaInfo);
            this.startDateIndex = addColumnDetails("startDate", "startDate", objectSchemaInfo);
            this.endDateIndex = addColumnDetails("endDate", "endDate", objectSchemaInfo);
            this.locationIndex = addColumnDetails("location", "location", objectSchemaInfo);
            this.infoTextIndex = addColumnDetails("infoText", "infoText", objectSchemaInfo);
            this.teaserTextIndex = addColumnDetails("teaserText", "teaserText", objectSchemaInfo);
            this.logoUrlIndex = addColumnDetails("logoUrl", "logoUrl", objectSchemaInfo);
            this.backgroundPictureUrlIndex = addColumnDetails("backgroundPictureUrl", "backgroundPictureUrl", objectSchemaInfo);
            this.webRepresentationUrlIndex = addColumnDetails("webRepresentationUrl", "webRepresentationUrl", objectSchemaInfo);
            this.lowerCaseSearchStringIndex = addColumnDetails("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            this.categoryBindingsIndex = addColumnDetails("categoryBindings", "categoryBindings", objectSchemaInfo);
            this.eventDatesIndex = addColumnDetails("eventDates", "eventDates", objectSchemaInfo);
            this.personBindingsIndex = addColumnDetails("personBindings", "personBindings", objectSchemaInfo);
            this.linksIndex = addColumnDetails("links", "links", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be EventColumnInfo instances; anything else fails the cast with
            // a ClassCastException.
            final EventColumnInfo src = (EventColumnInfo) rawSrc;
            final EventColumnInfo dst = (EventColumnInfo) rawDst;
            dst.realmIdIndex = src.realmIdIndex;
            dst.dataSourcesIndex = src.dataSourcesIndex;
            dst.confirmedIndex = src.confirmedIndex;
            dst.aliasIndex = src.aliasIndex;
            dst.nameIndex = src.nameIndex;
            dst.orderKeyIndex = src.orderKeyIndex;
            dst.startDateIndex = src.startDateIndex;
            dst.endDateIndex = src.endDateIndex;
            dst.locationIndex = src.locationIndex;
            dst.infoTextIndex = src.infoTextIndex;
            dst.teaserTextIndex = src.teaserTextIndex;
            dst.logoUrlIndex = src.logoUrlIndex;
            dst.backgroundPictureUrlIndex = src.backgroundPictureUrlIndex;
            dst.webRepresentationUrlIndex = src.webRepresentationUrlIndex;
            dst.lowerCaseSearchStringIndex = src.lowerCaseSearchStringIndex;
            dst.categoryBindingsIndex = src.categoryBindingsIndex;
            dst.eventDatesIndex = src.eventDatesIndex;
            dst.personBindingsIndex = src.personBindingsIndex;
            dst.linksIndex = src.linksIndex;
        }
    }

    /**
     * Set once in realm$injectObjectContext from the thread-local context; every accessor reads
     * its column key from here.
     */
    private EventColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. Afterwards it holds the Realm, the row, the
     * construction flag, and the acceptDefaultValue and excludeFields settings that the setters
     * consult.
     */
    private ProxyState<RealmEntity> proxyState;
    /**
     * Built lazily by getNotes and then returned on every later call, so callers share one live
     * list over the categoryBindings column.
     */
    private RealmList<CategoryBinding> categoryBindingsList;
    /**
     * Same lazy caching as categoryBindingsList, for the eventDates column read by getTags.
     */
    private RealmList<RealmContent> eventDatesList;
    /**
     * Same lazy caching as categoryBindingsList, for the personBindings column read by getItems.
     */
    private RealmList<PersonBinding> personBindingsList;
    /**
     * Same lazy caching as categoryBindingsList, for the links column read by getLinks.
     */
    private RealmList<Link> linksList;
    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * proxyState must already be non-null here, or this line throws a NullPointerException;
     * realm$injectObjectContext is what fills it from the thread-local object context. Marking
     * construction finished switches every setter from the under-construction path to the direct
     * row write.
     */
    EventRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps the first injection: a second call does not replace the Realm, row
        // or column info.
        if (this.proxyState != null) {
            return;
        }
        // The context holds whatever the caller stored on this thread just before construction.
        // bindRow and copyOrUpdate both set it before calling new and clear it afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (EventColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // With acceptDefaultValue false, setters called during construction discard their values.
        // excludeFields names link fields, such as "location" or "links", whose setters skip the
        // value during construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns the realmId primary key column. Like every getter here, it first calls checkIfValid
     * on the proxy's Realm before touching the row.
     */
    @Override
    public String getId5() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.realmIdIndex);
    }

    /**
     * The primary key is fixed once the row exists. During construction the value is dropped
     * without any check. On a finished proxy the call always ends in a RealmException, after
     * checkIfValid.
     */
    @Override
    public void setId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Primary Key
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    /**
     * Reads the dataSources column as a long and narrows it to int, so a stored value outside the
     * int range wraps. For example, 4294967301 (2^32 + 5) comes back as 5.
     */
    @Override
    public int getCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dataSourcesIndex);
    }

    /**
     * Writes the dataSources column. During construction, the value is dropped if default values
     * are not accepted; otherwise it goes through the row's table with the object key. A finished
     * proxy checks the Realm and writes straight to the row.
     */
    @Override
    public void setCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The final true marks the write as a default value, unlike the plain row write used
            // once construction is finished.
            row.getTable().setLong(columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dataSourcesIndex, value);
    }

    /**
     * Reads the boolean confirmed column.
     */
    @Override
    public boolean isActive() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.confirmedIndex);
    }

    /**
     * Writes the confirmed column with the same two paths as setCount: a table write flagged as
     * default during construction, and a checked row write afterwards.
     */
    @Override
    public void setActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.confirmedIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.confirmedIndex, value);
    }

    /**
     * Reads the nullable alias column, so null is a possible result.
     */
    @Override
    public String getColor() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.aliasIndex);
    }

    /**
     * Writes the alias column. A null value is stored as a column null on both the construction
     * path and the finished path.
     */
    @Override
    public void setAlias(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.aliasIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.aliasIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.aliasIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.aliasIndex, value);
    }

    /**
     * Reads the name column, which the schema marks as required.
     */
    @Override
    public String getName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * name is required, so null throws IllegalArgumentException on both paths. During construction
     * the acceptDefaultValue check comes first: with defaults rejected, a null value returns
     * quietly instead of throwing.
     */
    @Override
    public void setName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    /**
     * Reads the orderKey column, which the schema marks as required and which setCode writes.
     */
    @Override
    public String getCode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderKeyIndex);
    }

    /**
     * Writes the nullable startDate column, which getUpdatedAt reads back. Null becomes a column
     * null on both paths.
     */
    @Override
    public void setUpdatedAt(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.startDateIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.startDateIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.startDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.startDateIndex, value);
    }

    /**
     * Checks for a null cell first and returns null for it, so a Date is read only when the column
     * holds a value.
     */
    @Override
    public Date getUpdatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.startDateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.startDateIndex);
    }

    /**
     * Writes the nullable endDate column, which getCreatedAt reads back. Null becomes a column
     * null on both paths.
     */
    @Override
    public void setCreatedAt(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.endDateIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.endDateIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.endDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.endDateIndex, value);
    }

    /**
     * Same null-first read as getUpdatedAt, on the endDate column.
     */
    @Override
    public Date getCreatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.endDateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.endDateIndex);
    }

    /**
     * Follows the location link. An empty link gives null; otherwise the target row is fetched as
     * a managed Location2 by its object key, with no excluded fields.
     */
    @Override
    public Location2 getOwners() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.locationIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Location2.class, proxyState.getRow$realm().getLink(columnInfo.locationIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets the location link. The cast to Realm at the top runs on both paths, so a proxy whose
     * BaseRealm is not a Realm fails here with ClassCastException.
     */
    @Override
    public void setOwner(Location2 value) {
        Realm realm = (Realm) proxyState.getRealm$realm();

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction, a field named in excludeFields is left untouched.
            if (proxyState.getExcludeFields$realm().contains("location")) {
                return;
            }
            // An unmanaged Location2 is first copied into this Realm, since a managed object is
            // needed for an object key to link to. The finished path makes no such copy, so there
            // the value must already be managed.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.locationIndex);
                return;
            }
            // checkValidObject must accept the value before its row's object key is read and
            // stored in the link.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.locationIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Null clears the link instead of storing a key.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.locationIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.locationIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Reads the nullable infoText column.
     */
    @Override
    public String getTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.infoTextIndex);
    }

    /**
     * Writes the nullable infoText column that getTitle reads; null becomes a column null.
     */
    @Override
    public void setTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.infoTextIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.infoTextIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.infoTextIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.infoTextIndex, value);
    }

    /**
     * Reads the nullable teaserText column.
     */
    @Override
    public String getSummary() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.teaserTextIndex);
    }

    /**
     * Writes teaserText, the column getSummary reads; null becomes a column null.
     */
    @Override
    public void setDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.teaserTextIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.teaserTextIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.teaserTextIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.teaserTextIndex, value);
    }

    /**
     * Reads the nullable logoUrl column.
     */
    @Override
    public String getLabel() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.logoUrlIndex);
    }

    /**
     * Writes logoUrl, the column getLabel reads, not the alias column that getColor reads.
     */
    @Override
    public void setColor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.logoUrlIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.logoUrlIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.logoUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.logoUrlIndex, value);
    }

    /**
     * Reads the nullable backgroundPictureUrl column.
     */
    @Override
    public String getAlias() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.backgroundPictureUrlIndex);
    }

    /**
     * Writes backgroundPictureUrl, the column getAlias reads; null becomes a column null.
     */
    @Override
    public void setBackgroundPictureUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.backgroundPictureUrlIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.backgroundPictureUrlIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.backgroundPictureUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.backgroundPictureUrlIndex, value);
    }

    /**
     * Writes lowerCaseSearchString, the column getSummary2 reads; null becomes a column null.
     */
    @Override
    public void setSummary2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    /**
     * Reads the nullable lowerCaseSearchString column.
     */
    @Override
    public String getSummary2() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lowerCaseSearchStringIndex);
    }

    /**
     * Writes the required orderKey column that getCode reads. Null throws
     * IllegalArgumentException, except during construction with default values rejected, where the
     * call returns before the null check.
     */
    @Override
    public void setCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    /**
     * Reads the nullable webRepresentationUrl column. This is unrelated to the location link that
     * getOwners follows.
     */
    @Override
    public String getLocation() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.webRepresentationUrlIndex);
    }

    /**
     * Writes webRepresentationUrl, the column getLocation reads; null becomes a column null.
     */
    @Override
    public void setLocation(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.webRepresentationUrlIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.webRepresentationUrlIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.webRepresentationUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.webRepresentationUrlIndex, value);
    }

    /**
     * Returns a live RealmList over the categoryBindings column. The list is built on the first
     * call and cached in categoryBindingsList, so repeated calls hand back the same list object.
     */
    @Override
    public RealmList<CategoryBinding> getNotes() {
        proxyState.getRealm$realm().checkIfValid();

        // use the cached value if available
        if (categoryBindingsList != null) {
            return categoryBindingsList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.categoryBindingsIndex);
            categoryBindingsList = new RealmList<CategoryBinding>(CategoryBinding.class, osList, proxyState.getRealm$realm());
            return categoryBindingsList;
        }
    }

    /**
     * Replaces the categoryBindings list. Unlike the scalar setters, the construction path does
     * not return after its checks: it only converts the input and then falls through to the same
     * write as a finished proxy.
     */
    @Override
    public void setNotes(RealmList<CategoryBinding> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("categoryBindings")) {
                return;
            }
            // An unmanaged input list is rebuilt with each unmanaged element copied into this
            // Realm, while null and managed elements are kept as they are. A managed input list is
            // used directly.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<CategoryBinding> original = value;
                value = new RealmList<CategoryBinding>();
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
        // The list is fetched fresh from the row rather than taken from the cached
        // categoryBindingsList.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.categoryBindingsIndex);

        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value == null || value.size() != osList.size()) {
            // On a size mismatch or null input, the stored list is emptied and refilled in order.
            // For example, 3 stored and 2 given removes 3 and adds 2; null leaves the list empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0, size = value.size(); i < size; i++) {
                RealmModel linkedObject = value.get(i);
                // Each element must pass checkValidObject and be a RealmObjectProxy, since its
                // row's object key is what gets stored.
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // With equal sizes, each position is overwritten in place. For example, 3 stored and 3
            // given calls setRow for positions 0, 1 and 2.
            for (int i = 0, size = value.size(); i < size; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same lazy, cached live list as getNotes, over the eventDates column holding RealmContent
     * objects.
     */
    @Override
    public RealmList<RealmContent> getTags() {
        proxyState.getRealm$realm().checkIfValid();

        // use the cached value if available
        if (eventDatesList != null) {
            return eventDatesList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.eventDatesIndex);
            eventDatesList = new RealmList<RealmContent>(RealmContent.class, osList, proxyState.getRealm$realm());
            return eventDatesList;
        }
    }

    /**
     * Same conversion and replace-or-overwrite rules as setNotes, applied to the eventDates
     * column; the excluded name checked is "eventDates".
     */
    @Override
    public void setTags(RealmList<RealmContent> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("eventDates")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<RealmContent> original = value;
                value = new RealmList<RealmContent>();
                for (RealmContent item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.eventDatesIndex);

        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value == null || value.size() != osList.size()) {
            // For example, 0 stored and 4 given: removeAll has nothing to remove and all 4 keys
            // are appended.
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0, size = value.size(); i < size; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            for (int i = 0, size = value.size(); i < size; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same lazy, cached live list as getNotes, over the personBindings column holding
     * PersonBinding objects.
     */
    @Override
    public RealmList<PersonBinding> getItems() {
        proxyState.getRealm$realm().checkIfValid();

        // use the cached value if available
        if (personBindingsList != null) {
            return personBindingsList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.personBindingsIndex);
            personBindingsList = new RealmList<PersonBinding>(PersonBinding.class, osList, proxyState.getRealm$realm());
            return personBindingsList;
        }
    }

    /**
     * Same conversion and replace-or-overwrite rules as setNotes, applied to personBindings; the
     * excluded name checked is "personBindings".
     */
    @Override
    public void setItems(RealmList<PersonBinding> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("personBindings")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<PersonBinding> original = value;
                value = new RealmList<PersonBinding>();
                for (PersonBinding item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.personBindingsIndex);

        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value == null || value.size() != osList.size()) {
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0, size = value.size(); i < size; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            for (int i = 0, size = value.size(); i < size; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same lazy, cached live list as getNotes, over the links column holding Link objects.
     */
    @Override
    public RealmList<Link> getLinks() {
        proxyState.getRealm$realm().checkIfValid();

        // use the cached value if available
        if (linksList != null) {
            return linksList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.linksIndex);
            linksList = new RealmList<Link>(Link.class, osList, proxyState.getRealm$realm());
            return linksList;
        }
    }

    /**
     * Same conversion and replace-or-overwrite rules as setNotes, applied to links; the excluded
     * name checked is "links".
     */
    @Override
    public void setLinks(RealmList<Link> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("links")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<Link> original = value;
                value = new RealmList<Link>();
                for (Link item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.linksIndex);

        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value == null || value.size() != osList.size()) {
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0, size = value.size(); i < size; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            for (int i = 0, size = value.size(); i < size; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Exposes the proxy's state. The setters and copy methods here use it on linked proxies to
     * read the object key of their rows.
     */
    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Builds an unmanaged RealmEntity from a managed one, following links down to maxDepth. The
     * cache maps each managed object already seen to its copy and the smallest depth it was copied
     * at, so shared objects map to one copy and cycles end.
     */
    public static RealmEntity createDetachedCopy(RealmEntity realmObject,
                                                 int currentDepth,
                                                 int maxDepth,
                                                 Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null object, the result is null. For example, currentDepth 3
        // with maxDepth 2 returns null at once.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final RealmEntity standaloneObject;
        // On a first visit, the empty copy is cached with its depth before any field is filled, so
        // a link that leads back here gets this same object.
        if (cachedObject == null) {
            standaloneObject = new RealmEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            // already copied at this depth or a shallower one
            return (RealmEntity) cachedObject.object;
        } else {
            // The object was seen before, but deeper than now. The old copy is reused and refilled
            // from here, and minDepth drops to currentDepth. For example, first copied at depth 2
            // and now reached at depth 1: links cut off before can now be followed one level
            // further.
            standaloneObject = (RealmEntity) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Scalars are copied getter to setter by column, which pairs differently named methods:
        // getColor feeds setAlias (alias), getCode feeds setCode (orderKey), getUpdatedAt feeds
        // setUpdatedAt (startDate) and getCreatedAt feeds setCreatedAt (endDate).
        standaloneObject.setId(realmObject.getId5());
        standaloneObject.setCount(realmObject.getCount());
        standaloneObject.setActive(realmObject.isActive());
        standaloneObject.setAlias(realmObject.getColor());
        standaloneObject.setName(realmObject.getName());
        standaloneObject.setCode(realmObject.getCode());
        standaloneObject.setUpdatedAt(realmObject.getUpdatedAt());
        standaloneObject.setCreatedAt(realmObject.getCreatedAt());

        // Linked objects are copied one level deeper than this one.
        int nextDepth = currentDepth + 1;

        // Deep copy of owner
        standaloneObject.setOwner(LocationRealmProxy.createDetachedCopy(realmObject.getOwners(), nextDepth, maxDepth, cache));

        // The same column pairing continues: getSummary feeds setDescription (teaserText),
        // getLabel feeds setColor (logoUrl), getAlias feeds setBackgroundPictureUrl and
        // getLocation feeds setLocation (webRepresentationUrl).
        standaloneObject.setTitle(realmObject.getTitle());
        standaloneObject.setDescription(realmObject.getSummary());
        standaloneObject.setColor(realmObject.getLabel());
        standaloneObject.setBackgroundPictureUrl(realmObject.getAlias());
        standaloneObject.setLocation(realmObject.getLocation());
        standaloneObject.setSummary2(realmObject.getSummary2());

        // Deep copy of notes
        if (currentDepth == maxDepth) {
            standaloneObject.setNotes(null);
        } else {
            RealmList<CategoryBinding> managednotesList = realmObject.getNotes();
            // Each element is copied at nextDepth through its own proxy's createDetachedCopy, with
            // the same cache, and appended in the managed list's order.
            RealmList<CategoryBinding> standalonenotesList = new RealmList<CategoryBinding>();
            standaloneObject.setNotes(standalonenotesList);
            int size = managednotesList.size();
            for (int i = 0; i < size; i++) {
                CategoryBinding item = CategoryBindingRealmProxy.createDetachedCopy(managednotesList.get(i), nextDepth, maxDepth, cache);
                standalonenotesList.add(item);
            }
        }

        // Deep copy of tags
        if (currentDepth == maxDepth) {
            standaloneObject.setTags(null);
        } else {
            RealmList<RealmContent> managedtagsList = realmObject.getTags();
            RealmList<RealmContent> standalonetagsList = new RealmList<RealmContent>();
            standaloneObject.setTags(standalonetagsList);
            int size = managedtagsList.size();
            for (int i = 0; i < size; i++) {
                RealmContent item = EventDateProxy.createDetachedCopy(managedtagsList.get(i), nextDepth, maxDepth, cache);
                standalonetagsList.add(item);
            }
        }

        // Deep copy of items
        if (currentDepth == maxDepth) {
            standaloneObject.setItems(null);
        } else {
            RealmList<PersonBinding> manageditemsList = realmObject.getItems();
            RealmList<PersonBinding> standaloneitemsList = new RealmList<PersonBinding>();
            standaloneObject.setItems(standaloneitemsList);
            int size = manageditemsList.size();
            for (int i = 0; i < size; i++) {
                PersonBinding item = PersonBindingRealmProxy.createDetachedCopy(manageditemsList.get(i), nextDepth, maxDepth, cache);
                standaloneitemsList.add(item);
            }
        }

        // Deep copy of links
        if (currentDepth == maxDepth) {
            standaloneObject.setLinks(null);
        } else {
            RealmList<Link> managedlinksList = realmObject.getLinks();
            RealmList<Link> standaloneLinksList = new RealmList<Link>();
            standaloneObject.setLinks(standaloneLinksList);
            int size = managedlinksList.size();
            for (int i = 0; i < size; i++) {
                Link item = LinkRealmProxy.createDetachedCopy(managedlinksList.get(i), nextDepth, maxDepth, cache);
                standaloneLinksList.add(item);
            }
        }

        // Returns the copy, which may be the cached object from an earlier visit, now refilled.
        return standaloneObject;
    }

    /**
     * Overwrites the existing row bound to realmObject with every field of newObject in one
     * OsObjectBuilder write. Linked objects are resolved through the cache or copyOrUpdate with
     * update set to true. The return value is realmObject, the managed proxy, not newObject.
     */
    static RealmEntity update(Realm realm,
                              EventColumnInfo columnInfo,
                              RealmEntity realmObject,
                              RealmEntity newObject,
                              Map<RealmModel, RealmObjectProxy> cache,
                              Set<ImportFlag> flags) {
        Table table = realm.getTable(RealmEntity.class);
        // The flags go to the builder unchanged. The builder collects values by column key until
        // updateExistingTopLevelObject applies them.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.realmIdIndex, newObject.getId5());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getCount());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isActive());
        builder.addString(columnInfo.aliasIndex, newObject.getColor());
        builder.addString(columnInfo.nameIndex, newObject.getName());
        builder.addString(columnInfo.orderKeyIndex, newObject.getCode());
        builder.addDate(columnInfo.startDateIndex, newObject.getUpdatedAt());
        builder.addDate(columnInfo.endDateIndex, newObject.getCreatedAt());

        // Add "object reference" fields
        Location2 owner = newObject.getOwners();
        // A null owner is recorded as an explicit null, so an old link on the row is cleared.
        if (owner == null) {
            builder.addNull(columnInfo.locationIndex);
        } else {
            // The cache holds objects already handled in this operation; a hit reuses that managed
            // object instead of copying again.
            Location2 cacheowner = (Location2) cache.get(owner);
            if (cacheowner != null) {
                builder.addObject(columnInfo.locationIndex, cacheowner);
            } else {
                // An uncached owner goes through LocationRealmProxy.copyOrUpdate with update true
                // and the same cache and flags, using that type's column info from the schema.
                builder.addObject(columnInfo.locationIndex, LocationRealmProxy.copyOrUpdate(realm, (LocationRealmProxy.LocationColumnInfo) realm.getSchema().getColumnInfo(Location2.class), owner, true, cache, flags));
            }
        }
        builder.addString(columnInfo.infoTextIndex, newObject.getTitle());
        builder.addString(columnInfo.teaserTextIndex, newObject.getSummary());
        builder.addString(columnInfo.logoUrlIndex, newObject.getLabel());
        builder.addString(columnInfo.backgroundPictureUrlIndex, newObject.getAlias());
        builder.addString(columnInfo.webRepresentationUrlIndex, newObject.getLocation());
        builder.addString(columnInfo.lowerCaseSearchStringIndex, newObject.getSummary2());

        // Add "list of objects" fields
        RealmList<CategoryBinding> notesList = newObject.getNotes();
        // Each element is replaced by its managed counterpart, taken from the cache or from
        // CategoryBindingRealmProxy.copyOrUpdate, and the input order is kept.
        if (notesList != null) {
            RealmList<CategoryBinding> notesManagedCopy = new RealmList<CategoryBinding>();
            for (int i = 0; i < notesList.size(); i++) {
                CategoryBinding notesItem = notesList.get(i);
                CategoryBinding cachenotes = (CategoryBinding) cache.get(notesItem);
                if (cachenotes != null) {
                    notesManagedCopy.add(cachenotes);
                } else {
                    notesManagedCopy.add(CategoryBindingRealmProxy.copyOrUpdate(realm, (CategoryBindingRealmProxy.CategoryBindingColumnInfo) realm.getSchema().getColumnInfo(CategoryBinding.class), notesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.categoryBindingsIndex, notesManagedCopy);
        } else {
            // A null list is written as an empty list, so the row's existing entries are removed
            // rather than kept.
            builder.addObjectList(columnInfo.categoryBindingsIndex, new RealmList<CategoryBinding>());
        }

        // Add "list of objects" fields
        RealmList<RealmContent> tagsList = newObject.getTags();
        // Same element conversion for eventDates, through EventDateProxy.copyOrUpdate with the
        // column info of RealmContent.
        if (tagsList != null) {
            RealmList<RealmContent> tagsManagedCopy = new RealmList<RealmContent>();
            for (int i = 0; i < tagsList.size(); i++) {
                RealmContent tagsItem = tagsList.get(i);
                RealmContent cachetags = (RealmContent) cache.get(tagsItem);
                if (cachetags != null) {
                    tagsManagedCopy.add(cachetags);
                } else {
                    tagsManagedCopy.add(EventDateProxy.copyOrUpdate(realm, (EventDateProxy.EventDateColumnInfo) realm.getSchema().getColumnInfo(RealmContent.class), tagsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.eventDatesIndex, tagsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.eventDatesIndex, new RealmList<RealmContent>());
        }

        // Add "list of objects" fields
        RealmList<PersonBinding> itemsList = newObject.getItems();
        // Same element conversion for personBindings, through
        // PersonBindingRealmProxy.copyOrUpdate.
        if (itemsList != null) {
            RealmList<PersonBinding> itemsManagedCopy = new RealmList<PersonBinding>();
            for (int i = 0; i < itemsList.size(); i++) {
                PersonBinding itemsItem = itemsList.get(i);
                PersonBinding cacheitems = (PersonBinding) cache.get(itemsItem);
                if (cacheitems != null) {
                    itemsManagedCopy.add(cacheitems);
                } else {
                    itemsManagedCopy.add(PersonBindingRealmProxy.copyOrUpdate(realm, (PersonBindingRealmProxy.PersonBindingColumnInfo) realm.getSchema().getColumnInfo(PersonBinding.class), itemsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.personBindingsIndex, itemsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.personBindingsIndex, new RealmList<PersonBinding>());
        }

        // Add "list of objects" fields
        RealmList<Link> linksList = newObject.getLinks();
        // Same element conversion for links, through LinkRealmProxy.copyOrUpdate.
        if (linksList != null) {
            RealmList<Link> linksManagedCopy = new RealmList<Link>();
            for (int i = 0; i < linksList.size(); i++) {
                Link linksItem = linksList.get(i);
                Link cachelinks = (Link) cache.get(linksItem);
                if (cachelinks != null) {
                    linksManagedCopy.add(cachelinks);
                } else {
                    linksManagedCopy.add(LinkRealmProxy.copyOrUpdate(realm, (LinkRealmProxy.LinkColumnInfo) realm.getSchema().getColumnInfo(Link.class), linksItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.linksIndex, linksManagedCopy);
        } else {
            builder.addObjectList(columnInfo.linksIndex, new RealmList<Link>());
        }

        // Nothing collected above reaches the row before this call; all values are applied here to
        // the existing object.
        builder.updateExistingTopLevelObject();

        return realmObject;
    }

    /**
     * Builds a one-line dump with each column under its schema name, such as "Event =
     * proxy[{realmId:e1},{dataSources:2},...,{links:RealmList<Link>[0]}]". An invalid object gives
     * "Invalid object" without touching the row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Event = proxy[");

        stringBuilder.append("{realmId:");
        // append prints a null String as "null" too, so the direct appends for realmId, name and
        // orderKey give the same text as the checked appends used for nullable columns.
        stringBuilder.append(getId5());
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{dataSources:");
        stringBuilder.append(getCount());
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{confirmed:");
        stringBuilder.append(isActive());
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{alias:");
        stringBuilder.append(getColor() != null ? getColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{name:");
        stringBuilder.append(getName());
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{orderKey:");
        stringBuilder.append(getCode());
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{startDate:");
        // The (Object) cast gives both branches of the conditional a common type, so the Date goes
        // to append(Object).
        stringBuilder.append(getUpdatedAt() != null ? (Object) getUpdatedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{endDate:");
        stringBuilder.append(getCreatedAt() != null ? (Object) getCreatedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{location:");
        // Only whether a location link exists is shown, as the fixed word "Location", not the
        // linked object's content.
        stringBuilder.append(getOwners() != null ? "Location" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{infoText:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{teaserText:");
        stringBuilder.append(getSummary() != null ? getSummary() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{logoUrl:");
        stringBuilder.append(getLabel() != null ? getLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{backgroundPictureUrl:");
        stringBuilder.append(getAlias() != null ? getAlias() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{webRepresentationUrl:");
        stringBuilder.append(getLocation() != null ? getLocation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{lowerCaseSearchString:");
        stringBuilder.append(getSummary2() != null ? getSummary2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{categoryBindings:");
        // Lists show only their size, read through the cached live-list getters, such as
        // "RealmList<CategoryBinding>[3]".
        stringBuilder.append("RealmList<CategoryBinding>[").append(getNotes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{eventDates:");
        // The label reads EventDate, the schema's class name for the RealmContent elements.
        stringBuilder.append("RealmList<EventDate>[").append(getTags().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{personBindings:");
        stringBuilder.append("RealmList<PersonBinding>[").append(getItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");

        stringBuilder.append("{links:");
        stringBuilder.append("RealmList<Link>[").append(getLinks().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the Realm path, table name and object key, all of which equals also compares, so
     * equal proxies share a hash. The Realm version is not hashed, and no checkIfValid runs first.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Starts at 17 and multiplies by 31 per part. With a null path and null table name, the
        // result is 31*(31*(31*17)) = 506447 plus the folded key, so key 5 gives 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its halves. For example, key 4294967297 (2^32
        // + 1) gives low half 1 XOR high half 1 = 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point at the same object key in
     * the same table, in Realms with the same path and version ID, among the checks below.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a plain RealmEntity object never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        EventRealmProxy aRealmEntity = (EventRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aRealmEntity.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (realm.F0() != otherRealm.F0()) return false;
        // The version check makes the same row, read from two Realms at different versions,
        // compare unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmEntity.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The last check is the row's object key within that table.
        if (proxyState.getRow$realm().getObjectKey() != aRealmEntity.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Builds a fresh EventColumnInfo from the given schema by looking up the "Event" table's
     * columns.
     */
    public static EventColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EventColumnInfo(schemaInfo);
    }

    /**
     * Returns the schema built once at class load.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedSchemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares "Event" as a non-embedded class with 19 persisted and 0 computed properties.
        // Each addPersistedProperty flag triple means primary key, indexed, required. realmId is
        // the primary key; dataSources, confirmed, name and orderKey are required; the other
        // columns may be null.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Event", false, 19, 0);
        builder.addPersistedProperty("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "alias", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "orderKey", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "startDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "endDate", RealmFieldType.DATE, false, false, false);
        // Link targets are named by schema class: location points at "Location" and eventDates at
        // "EventDate", which the Java side handles as Location2 and RealmContent.
        builder.addPersistedLinkProperty("", "location", RealmFieldType.OBJECT, "Location");
        builder.addPersistedProperty("", "infoText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "teaserText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "logoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "backgroundPictureUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "webRepresentationUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
        // The four list properties keep ordered object keys of their target classes.
        builder.addPersistedLinkProperty("", "categoryBindings", RealmFieldType.LIST, "CategoryBinding");
        builder.addPersistedLinkProperty("", "eventDates", RealmFieldType.LIST, "EventDate");
        builder.addPersistedLinkProperty("", "personBindings", RealmFieldType.LIST, "PersonBinding");
        builder.addPersistedLinkProperty("", "links", RealmFieldType.LIST, "Link");
        return builder.build();
    }

    /**
     * Returns a managed RealmEntity for object. The result is one of four things: the object
     * itself if it is already managed here, a cached copy, an updated existing row (when update is
     * true and realmId matches), or a new row from copy.
     */
    public static RealmEntity copyOrUpdate(Realm realm, EventColumnInfo columnInfo, RealmEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A live managed proxy from another thread is rejected, and one from the same path is
            // returned unchanged. Frozen objects, and proxies of a different Realm file, fall
            // through and are copied.
            if (!RealmObject.isFrozen(object) && proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit means this object was already copied earlier in the same operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmEntity) cachedRealmObject;
        }
        EventRealmProxy realmObject = null;
        boolean canUpdate = update;
        // With update true, the row is looked up by realmId; no match turns the call into a plain
        // copy.
        if (canUpdate) {
            Table table = realm.getTable(RealmEntity.class);
            long rowIndex = table.findFirstString(columnInfo.realmIdIndex, object.getId5());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy is bound to the found row through the context with default values
                    // rejected. The finally block clears the context even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new EventRealmProxy();
                    // Caching before update lets a link back to this object, elsewhere in the
                    // graph, resolve to the bound proxy instead of recursing.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes newObject as a new row and returns its proxy. A cached result for the same object is
     * returned instead, if present.
     */
    public static RealmEntity copy(Realm realm, EventColumnInfo columnInfo, RealmEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmEntity) cachedRealmObject;
        }

        Table table = realm.getTable(RealmEntity.class);
        // All scalar values, including the primary key, go into the builder first; createNewObject
        // then creates the row with them.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.realmIdIndex, newObject.getId5());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getCount());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isActive());
        builder.addString(columnInfo.aliasIndex, newObject.getColor());
        builder.addString(columnInfo.nameIndex, newObject.getName());
        builder.addString(columnInfo.orderKeyIndex, newObject.getCode());
        builder.addDate(columnInfo.startDateIndex, newObject.getUpdatedAt());
        builder.addDate(columnInfo.endDateIndex, newObject.getCreatedAt());
        builder.addString(columnInfo.infoTextIndex, newObject.getTitle());
        builder.addString(columnInfo.teaserTextIndex, newObject.getSummary());
        builder.addString(columnInfo.logoUrlIndex, newObject.getLabel());
        builder.addString(columnInfo.backgroundPictureUrlIndex, newObject.getAlias());
        builder.addString(columnInfo.webRepresentationUrlIndex, newObject.getLocation());
        builder.addString(columnInfo.lowerCaseSearchStringIndex, newObject.getSummary2());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        EventRealmProxy realmObjectCopy = bindRow(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Location2 owner = newObject.getOwners();
        if (owner == null) {
            // Link fields go through the new proxy's own setters, which take the finished path
            // because bindRow's construction is over.
            realmObjectCopy.setOwner(null);
        } else {
            Location2 cacheowner = (Location2) cache.get(owner);
            if (cacheowner != null) {
                realmObjectCopy.setOwner(cacheowner);
            } else {
                // The caller's update flag is passed on, so linked objects follow the same
                // update-or-copy choice.
                realmObjectCopy.setOwner(LocationRealmProxy.copyOrUpdate(realm, (LocationRealmProxy.LocationColumnInfo) realm.getSchema().getColumnInfo(Location2.class), owner, update, cache, flags));
            }
        }

        RealmList<CategoryBinding> notesList = newObject.getNotes();
        if (notesList != null) {
            RealmList<CategoryBinding> notesRealmList = realmObjectCopy.getNotes();
            // The new row's list is cleared before elements are added, so it ends up holding
            // exactly the input list's entries, in order.
            notesRealmList.clear();
            for (int i = 0; i < notesList.size(); i++) {
                CategoryBinding notesItem = notesList.get(i);
                CategoryBinding cachenotes = (CategoryBinding) cache.get(notesItem);
                if (cachenotes != null) {
                    notesRealmList.add(cachenotes);
                } else {
                    notesRealmList.add(CategoryBindingRealmProxy.copyOrUpdate(realm, (CategoryBindingRealmProxy.CategoryBindingColumnInfo) realm.getSchema().getColumnInfo(CategoryBinding.class), notesItem, update, cache, flags));
                }
            }
        }

        RealmList<RealmContent> tagsList = newObject.getTags();
        if (tagsList != null) {
            RealmList<RealmContent> tagsRealmList = realmObjectCopy.getTags();
            tagsRealmList.clear();
            for (int i = 0; i < tagsList.size(); i++) {
                RealmContent tagsItem = tagsList.get(i);
                RealmContent cachetags = (RealmContent) cache.get(tagsItem);
                if (cachetags != null) {
                    tagsRealmList.add(cachetags);
                } else {
                    // RealmContent elements are handled by EventDateProxy, with the column info of
                    // RealmContent.
                    tagsRealmList.add(EventDateProxy.copyOrUpdate(realm, (EventDateProxy.EventDateColumnInfo) realm.getSchema().getColumnInfo(RealmContent.class), tagsItem, update, cache, flags));
                }
            }
        }

        RealmList<PersonBinding> itemsList = newObject.getItems();
        if (itemsList != null) {
            RealmList<PersonBinding> itemsRealmList = realmObjectCopy.getItems();
            itemsRealmList.clear();
            for (int i = 0; i < itemsList.size(); i++) {
                PersonBinding itemsItem = itemsList.get(i);
                PersonBinding cacheitems = (PersonBinding) cache.get(itemsItem);
                if (cacheitems != null) {
                    itemsRealmList.add(cacheitems);
                } else {
                    itemsRealmList.add(PersonBindingRealmProxy.copyOrUpdate(realm, (PersonBindingRealmProxy.PersonBindingColumnInfo) realm.getSchema().getColumnInfo(PersonBinding.class), itemsItem, update, cache, flags));
                }
            }
        }

        RealmList<Link> linksList = newObject.getLinks();
        if (linksList != null) {
            RealmList<Link> linksRealmList = realmObjectCopy.getLinks();
            linksRealmList.clear();
            for (int i = 0; i < linksList.size(); i++) {
                Link linksItem = linksList.get(i);
                Link cachelinks = (Link) cache.get(linksItem);
                if (cachelinks != null) {
                    linksRealmList.add(cachelinks);
                } else {
                    linksRealmList.add(LinkRealmProxy.copyOrUpdate(realm, (LinkRealmProxy.LinkColumnInfo) realm.getSchema().getColumnInfo(Link.class), linksItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object as a new row through native table calls and returns its object key. A proxy
     * already managed by this Realm returns its key without any write. An existing row with the
     * same realmId makes the call throw instead of overwriting.
     */
    public static long insert(Realm realm, RealmEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (!RealmObject.isFrozen(object)
                    && objProxy.realmGet$proxyState().getRealm$realm() != null
                    && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(RealmEntity.class);
        // The native pointer is read once and reused for every column write below.
        long tableNativePtr = table.getNativePtr();
        EventColumnInfo columnInfo = (EventColumnInfo) realm.getSchema().getColumnInfo(RealmEntity.class);
        long objKey = Table.NO_MATCH;
        String primaryKeyValue = object.getId5();
        // A null realmId skips the search, so objKey stays NO_MATCH and createRowWithPrimaryKey is
        // asked for a row with a null key.
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, columnInfo.realmIdIndex, primaryKeyValue);
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, columnInfo.realmIdIndex, primaryKeyValue);
        } else {
            // throwDuplicatePrimaryKeyException throws, so the writes below run only on a freshly
            // created row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before links are followed, so a nested object pointing back here
        // reuses the key instead of inserting this object again.
        cache.put(object, objKey);
        // Each trailing false marks a normal write rather than a default value.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isActive(), false);
        String realmGet$color = object.getColor();
        // Null values are skipped, leaving the new row's column at its initial value;
        // insertOrUpdate writes an explicit null instead.
        if (realmGet$color != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasIndex, objKey, realmGet$color, false);
        }
        String realmGet$description = object.getName();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$description, false);
        }
        String realmGet$code = object.getCode();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, objKey, realmGet$code, false);
        }
        java.util.Date realmGet$updatedAt = object.getUpdatedAt();
        if (realmGet$updatedAt != null) {
            // Dates are stored as millisecond timestamps taken from getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, objKey, realmGet$updatedAt.getTime(), false);
        }
        java.util.Date realmGet$createdAt = object.getCreatedAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, objKey, realmGet$createdAt.getTime(), false);
        }

        Location2 owner = object.getOwners();
        // A null owner leaves the link unset. Otherwise the cached key is used, or the owner is
        // inserted through LocationRealmProxy.insert and its key returned.
        if (owner != null) {
            Long cacheowner = cache.get(owner);
            if (cacheowner == null) {
                cacheowner = LocationRealmProxy.insert(realm, owner, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.locationIndex, objKey, cacheowner, false);
        }

        String realmGet$title = object.getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.infoTextIndex, objKey, realmGet$title, false);
        }
        String realmGet$summary = object.getSummary();
        if (realmGet$summary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.teaserTextIndex, objKey, realmGet$summary, false);
        }
        String realmGet$label = object.getLabel();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoUrlIndex, objKey, realmGet$label, false);
        }
        String realmGet$alias = object.getAlias();
        if (realmGet$alias != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, objKey, realmGet$alias, false);
        }
        String realmGet$location = object.getLocation();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webRepresentationUrlIndex, objKey, realmGet$location, false);
        }
        String realmGet$name = object.getSummary2();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, realmGet$name, false);
        }

        RealmList<CategoryBinding> categoryBindingsList = object.getNotes();
        if (categoryBindingsList != null) {
            // The list is opened on the new row and filled by appending. An element that appears
            // twice is inserted once, and its key from the cache is appended twice.
            OsList categoryBindingsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoryBindingsIndex);
            for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                if (cacheItemIndexcategoryBindings == null) {
                    cacheItemIndexcategoryBindings = CategoryBindingRealmProxy.insert(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.addRow(cacheItemIndexcategoryBindings);
            }
        }

        RealmList<RealmContent> eventDatesList = object.getTags();
        if (eventDatesList != null) {
            OsList eventDatesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.eventDatesIndex);
            // Same append pattern for eventDates, with EventDateProxy.insert for elements not yet
            // in the cache.
            for (RealmContent eventDatesItem : eventDatesList) {
                Long cacheItemIndexeventDates = cache.get(eventDatesItem);
                if (cacheItemIndexeventDates == null) {
                    cacheItemIndexeventDates = EventDateProxy.insert(realm, eventDatesItem, cache);
                }
                eventDatesOsList.addRow(cacheItemIndexeventDates);
            }
        }

        RealmList<PersonBinding> personBindingsList = object.getItems();
        if (personBindingsList != null) {
            OsList personBindingsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.personBindingsIndex);
            for (PersonBinding personBindingsItem : personBindingsList) {
                Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                if (cacheItemIndexpersonBindings == null) {
                    cacheItemIndexpersonBindings = PersonBindingRealmProxy.insert(realm, personBindingsItem, cache);
                }
                personBindingsOsList.addRow(cacheItemIndexpersonBindings);
            }
        }

        RealmList<Link> linksList = object.getLinks();
        if (linksList != null) {
            OsList linksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.linksIndex);
            for (Link linksItem : linksList) {
                Long cacheItemIndexlinks = cache.get(linksItem);
                if (cacheItemIndexlinks == null) {
                    cacheItemIndexlinks = LinkRealmProxy.insert(realm, linksItem, cache);
                }
                linksOsList.addRow(cacheItemIndexlinks);
            }
        }
        return objKey;
    }

    /**
     * Runs insert's logic for each object from the iterator, reading the table, native pointer and
     * column info once for the whole batch.
     */
    public static void insertAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RealmEntity.class);
        long tableNativePtr = table.getNativePtr();
        EventColumnInfo columnInfo = (EventColumnInfo) realm.getSchema().getColumnInfo(RealmEntity.class);
        while (objects.hasNext()) {
            RealmEntity object = (RealmEntity) objects.next();
            // Objects already in the cache are skipped entirely, including those inserted earlier
            // in this batch as another object's link.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (!RealmObject.isFrozen(object)
                            && objProxy.realmGet$proxyState().getRealm$realm() != null
                            && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // For a managed object of this Realm, only its existing key is recorded;
                        // nothing is written for it.
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = Table.NO_MATCH;
                String primaryKeyValue = object.getId5();
                if (primaryKeyValue != null) {
                    objKey = Table.nativeFindFirstString(tableNativePtr, columnInfo.realmIdIndex, primaryKeyValue);
                }
                if (objKey == Table.NO_MATCH) {
                    objKey = OsObject.createRowWithPrimaryKey(table, columnInfo.realmIdIndex, primaryKeyValue);
                } else {
                    // A duplicate realmId ends the batch with an exception at this object.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isActive(), false);
                String realmGet$color = object.getColor();
                if (realmGet$color != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.aliasIndex, objKey, realmGet$color, false);
                }
                String realmGet$description = object.getName();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$description, false);
                }
                String realmGet$code = object.getCode();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, objKey, realmGet$code, false);
                }
                java.util.Date realmGet$updatedAt = object.getUpdatedAt();
                if (realmGet$updatedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, objKey, realmGet$updatedAt.getTime(), false);
                }
                java.util.Date realmGet$createdAt = object.getCreatedAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, objKey, realmGet$createdAt.getTime(), false);
                }

                Location2 owner = object.getOwners();
                if (owner != null) {
                    Long cacheowner = cache.get(owner);
                    if (cacheowner == null) {
                        cacheowner = LocationRealmProxy.insert(realm, owner, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.locationIndex, objKey, cacheowner, false);
                }

                String realmGet$title = object.getTitle();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.infoTextIndex, objKey, realmGet$title, false);
                }
                String realmGet$summary = object.getSummary();
                if (realmGet$summary != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.teaserTextIndex, objKey, realmGet$summary, false);
                }
                String realmGet$label = object.getLabel();
                if (realmGet$label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logoUrlIndex, objKey, realmGet$label, false);
                }
                String realmGet$alias = object.getAlias();
                if (realmGet$alias != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, objKey, realmGet$alias, false);
                }
                String realmGet$location = object.getLocation();
                if (realmGet$location != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.webRepresentationUrlIndex, objKey, realmGet$location, false);
                }
                String realmGet$name = object.getSummary2();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, realmGet$name, false);
                }

                RealmList<CategoryBinding> categoryBindingsList = object.getNotes();
                if (categoryBindingsList != null) {
                    OsList categoryBindingsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoryBindingsIndex);
                    for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                        Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                        if (cacheItemIndexcategoryBindings == null) {
                            cacheItemIndexcategoryBindings = CategoryBindingRealmProxy.insert(realm, categoryBindingsItem, cache);
                        }
                        categoryBindingsOsList.addRow(cacheItemIndexcategoryBindings);
                    }
                }

                RealmList<RealmContent> eventDatesList = object.getTags();
                if (eventDatesList != null) {
                    OsList eventDatesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.eventDatesIndex);
                    for (RealmContent eventDatesItem : eventDatesList) {
                        Long cacheItemIndexeventDates = cache.get(eventDatesItem);
                        if (cacheItemIndexeventDates == null) {
                            cacheItemIndexeventDates = EventDateProxy.insert(realm, eventDatesItem, cache);
                        }
                        eventDatesOsList.addRow(cacheItemIndexeventDates);
                    }
                }

                RealmList<PersonBinding> personBindingsList = object.getItems();
                if (personBindingsList != null) {
                    OsList personBindingsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.personBindingsIndex);
                    for (PersonBinding personBindingsItem : personBindingsList) {
                        Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                        if (cacheItemIndexpersonBindings == null) {
                            cacheItemIndexpersonBindings = PersonBindingRealmProxy.insert(realm, personBindingsItem, cache);
                        }
                        personBindingsOsList.addRow(cacheItemIndexpersonBindings);
                    }
                }

                RealmList<Link> linksList = object.getLinks();
                if (linksList != null) {
                    OsList linksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.linksIndex);
                    for (Link linksItem : linksList) {
                        Long cacheItemIndexlinks = cache.get(linksItem);
                        if (cacheItemIndexlinks == null) {
                            cacheItemIndexlinks = LinkRealmProxy.insert(realm, linksItem, cache);
                        }
                        linksOsList.addRow(cacheItemIndexlinks);
                    }
                }
            }
        }
    }

    /**
     * Works like insert, with two differences. A row with the same realmId is reused and
     * overwritten instead of causing an error. Every column is written, so null fields in object
     * clear the stored values.
     */
    public static long insertOrUpdate(Realm realm, RealmEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (!RealmObject.isFrozen(object)
                    && objProxy.realmGet$proxyState().getRealm$realm() != null
                    && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(RealmEntity.class);
        long tableNativePtr = table.getNativePtr();
        EventColumnInfo columnInfo = (EventColumnInfo) realm.getSchema().getColumnInfo(RealmEntity.class);
        long objKey = Table.NO_MATCH;
        String primaryKeyValue = object.getId5();
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, columnInfo.realmIdIndex, primaryKeyValue);
        }
        // There is no else branch: a found key is kept, and that row is overwritten below.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, columnInfo.realmIdIndex, primaryKeyValue);
        }
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isActive(), false);
        String realmGet$color = object.getColor();
        if (realmGet$color != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasIndex, objKey, realmGet$color, false);
        } else {
            // The explicit null clears whatever an existing row held; insert can skip nulls
            // because its row is always new.
            Table.nativeSetNull(tableNativePtr, columnInfo.aliasIndex, objKey, false);
        }
        String realmGet$description = object.getName();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, objKey, false);
        }
        String realmGet$code = object.getCode();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, objKey, realmGet$code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, objKey, false);
        }
        java.util.Date realmGet$updatedAt = object.getUpdatedAt();
        if (realmGet$updatedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, objKey, realmGet$updatedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, objKey, false);
        }
        java.util.Date realmGet$createdAt = object.getCreatedAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, objKey, realmGet$createdAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, objKey, false);
        }

        Location2 owner = object.getOwners();
        if (owner != null) {
            Long cacheowner = cache.get(owner);
            if (cacheowner == null) {
                cacheowner = LocationRealmProxy.insertOrUpdate(realm, owner, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.locationIndex, objKey, cacheowner, false);
        } else {
            // A null owner removes any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.locationIndex, objKey);
        }

        String realmGet$title = object.getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.infoTextIndex, objKey, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.infoTextIndex, objKey, false);
        }
        String realmGet$summary = object.getSummary();
        if (realmGet$summary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.teaserTextIndex, objKey, realmGet$summary, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.teaserTextIndex, objKey, false);
        }
        String realmGet$label = object.getLabel();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoUrlIndex, objKey, realmGet$label, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logoUrlIndex, objKey, false);
        }
        String realmGet$alias = object.getAlias();
        if (realmGet$alias != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, objKey, realmGet$alias, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backgroundPictureUrlIndex, objKey, false);
        }
        String realmGet$location = object.getLocation();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webRepresentationUrlIndex, objKey, realmGet$location, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.webRepresentationUrlIndex, objKey, false);
        }
        String realmGet$name = object.getSummary2();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, false);
        }

        // The list over the row's current entries is opened first, so its size can be compared
        // with the input.
        OsList categoryBindingsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoryBindingsIndex);
        RealmList<CategoryBinding> categoryBindingsList = object.getNotes();
        // Equal sizes overwrite positions in place: stored [a, b] with input [c, d] gives
        // setRow(0, c), then setRow(1, d). Otherwise the stored list is emptied and, unless the
        // input is null, refilled in order.
        if (categoryBindingsList != null && categoryBindingsList.size() == categoryBindingsOsList.size()) {
            int objects = categoryBindingsList.size();
            for (int i = 0; i < objects; i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                if (cacheItemIndexcategoryBindings == null) {
                    // An element not yet in the cache is written with
                    // CategoryBindingRealmProxy.insertOrUpdate, and the key it returns is what the
                    // list stores.
                    cacheItemIndexcategoryBindings = CategoryBindingRealmProxy.insertOrUpdate(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.setRow(i, cacheItemIndexcategoryBindings);
            }
        } else {
            categoryBindingsOsList.removeAll();
            if (categoryBindingsList != null) {
                for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                    Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                    if (cacheItemIndexcategoryBindings == null) {
                        cacheItemIndexcategoryBindings = CategoryBindingRealmProxy.insertOrUpdate(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.addRow(cacheItemIndexcategoryBindings);
                }
            }
        }

        // Same in-place-or-rebuild rule for eventDates, with EventDateProxy.insertOrUpdate for
        // elements not yet in the cache.
        OsList eventDatesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.eventDatesIndex);
        RealmList<RealmContent> eventDatesList = object.getTags();
        if (eventDatesList != null && eventDatesList.size() == eventDatesOsList.size()) {
            int objects = eventDatesList.size();
            for (int i = 0; i < objects; i++) {
                RealmContent eventDatesItem = eventDatesList.get(i);
                Long cacheItemIndexeventDates = cache.get(eventDatesItem);
                if (cacheItemIndexeventDates == null) {
                    cacheItemIndexeventDates = EventDateProxy.insertOrUpdate(realm, eventDatesItem, cache);
                }
                eventDatesOsList.setRow(i, cacheItemIndexeventDates);
            }
        } else {
            eventDatesOsList.removeAll();
            if (eventDatesList != null) {
                for (RealmContent eventDatesItem : eventDatesList) {
                    Long cacheItemIndexeventDates = cache.get(eventDatesItem);
                    if (cacheItemIndexeventDates == null) {
                        cacheItemIndexeventDates = EventDateProxy.insertOrUpdate(realm, eventDatesItem, cache);
                    }
                    eventDatesOsList.addRow(cacheItemIndexeventDates);
                }
            }
        }

        // Same in-place-or-rebuild rule for personBindings, with
        // PersonBindingRealmProxy.insertOrUpdate for elements not yet in the cache.
        OsList personBindingsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.personBindingsIndex);
        RealmList<PersonBinding> personBindingsList = object.getItems();
        if (personBindingsList != null && personBindingsList.size() == personBindingsOsList.size()) {
            int objects = personBindingsList.size();
            for (int i = 0; i < objects; i++) {
                PersonBinding personBindingsItem = personBindingsList.get(i);
                Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                if (cacheItemIndexpersonBindings == null) {
                    cacheItemIndexpersonBindings = PersonBindingRealmProxy.insertOrUpdate(realm, personBindingsItem, cache);
                }
                personBindingsOsList.setRow(i, cacheItemIndexpersonBindings);
            }
        } else {
            personBindingsOsList.removeAll();
            if (personBindingsList != null) {
                for (PersonBinding personBindingsItem : personBindingsList) {
                    Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                    if (cacheItemIndexpersonBindings == null) {
                        cacheItemIndexpersonBindings = PersonBindingRealmProxy.insertOrUpdate(realm, personBindingsItem, cache);
                    }
                    personBindingsOsList.addRow(cacheItemIndexpersonBindings);
                }
            }
        }

        // Same in-place-or-rebuild rule for links, with LinkRealmProxy.insertOrUpdate for elements
        // not yet in the cache.
        OsList linksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.linksIndex);
        RealmList<Link> linksList = object.getLinks();
        if (linksList != null && linksList.size() == linksOsList.size()) {
            int objects = linksList.size();
            for (int i = 0; i < objects; i++) {
                Link linksItem = linksList.get(i);
                Long cacheItemIndexlinks = cache.get(linksItem);
                if (cacheItemIndexlinks == null) {
                    cacheItemIndexlinks = LinkRealmProxy.insertOrUpdate(realm, linksItem, cache);
                }
                linksOsList.setRow(i, cacheItemIndexlinks);
            }
        } else {
            linksOsList.removeAll();
            if (linksList != null) {
                for (Link linksItem : linksList) {
                    Long cacheItemIndexlinks = cache.get(linksItem);
                    if (cacheItemIndexlinks == null) {
                        cacheItemIndexlinks = LinkRealmProxy.insertOrUpdate(realm, linksItem, cache);
                    }
                    linksOsList.addRow(cacheItemIndexlinks);
                }
            }
        }
        return objKey;
    }

    /**
     * Runs insertOrUpdate's logic for each object from the iterator, with the table, native
     * pointer and column info read once. Objects already in the cache are skipped.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RealmEntity.class);
        long tableNativePtr = table.getNativePtr();
        EventColumnInfo columnInfo = (EventColumnInfo) realm.getSchema().getColumnInfo(RealmEntity.class);
        while (objects.hasNext()) {
            RealmEntity object = (RealmEntity) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objProxy = (RealmObjectProxy)object;
                    if (!RealmObject.isFrozen(object) && objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // For a managed object of this Realm, only its key is recorded, and the
                        // loop moves on to the next object.
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = Table.NO_MATCH;
                String primaryKeyValue = object.getId5();
                if (primaryKeyValue != null) {
                    objKey = Table.nativeFindFirstString(tableNativePtr, columnInfo.realmIdIndex, primaryKeyValue);
                }
                // A found row is reused and overwritten, as in insertOrUpdate; a duplicate realmId
                // does not raise an error here.
                if (objKey == Table.NO_MATCH) {
                    objKey = OsObject.createRowWithPrimaryKey(table, columnInfo.realmIdIndex, primaryKeyValue);
                }
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isActive(), false);
                String realmGet$color = object.getColor();
                if (realmGet$color != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.aliasIndex, objKey, realmGet$color, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.aliasIndex, objKey, false);
                }
                String realmGet$description = object.getName();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, objKey, false);
                }
                String realmGet$code = object.getCode();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, objKey, realmGet$code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, objKey, false);
                }
                java.util.Date realmGet$updatedAt = object.getUpdatedAt();
                if (realmGet$updatedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, objKey, realmGet$updatedAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, objKey, false);
                }
                java.util.Date realmGet$createdAt = object.getCreatedAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, objKey, realmGet$createdAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, objKey, false);
                }

                Location2 owner = object.getOwners();
                if (owner != null) {
                    Long cacheowner = cache.get(owner);
                    if (cacheowner == null) {
                        cacheowner = LocationRealmProxy.insertOrUpdate(realm, owner, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.locationIndex, objKey, cacheowner, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.locationIndex, objKey);
                }

                String realmGet$title = object.getTitle();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.infoTextIndex, objKey, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.infoTextIndex, objKey, false);
                }
                String realmGet$summary = object.getSummary();
                if (realmGet$summary != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.teaserTextIndex, objKey, realmGet$summary, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.teaserTextIndex, objKey, false);
                }
                String realmGet$label = object.getLabel();
                if (realmGet$label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logoUrlIndex, objKey, realmGet$label, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.logoUrlIndex, objKey, false);
                }
                String realmGet$alias = object.getAlias();
                if (realmGet$alias != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, objKey, realmGet$alias, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.backgroundPictureUrlIndex, objKey, false);
                }
                String realmGet$location = object.getLocation();
                if (realmGet$location != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.webRepresentationUrlIndex, objKey, realmGet$location, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.webRepresentationUrlIndex, objKey, false);
                }
                String realmGet$name = object.getSummary2();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, false);
                }

                // Lists follow the same rule as insertOrUpdate: overwrite in place when sizes
                // match, otherwise empty the list and refill it.
                OsList categoryBindingsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoryBindingsIndex);
                RealmList<CategoryBinding> categoryBindingsList = object.getNotes();
                if (categoryBindingsList != null && categoryBindingsList.size() == categoryBindingsOsList.size()) {
                    int objectCount = categoryBindingsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                        Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                        if (cacheItemIndexcategoryBindings == null) {
                            cacheItemIndexcategoryBindings = CategoryBindingRealmProxy.insertOrUpdate(realm, categoryBindingsItem, cache);
                        }
                        categoryBindingsOsList.setRow(i, cacheItemIndexcategoryBindings);
                    }
                } else {
                    categoryBindingsOsList.removeAll();
                    if (categoryBindingsList != null) {
                        for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                            Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                            if (cacheItemIndexcategoryBindings == null) {
                                cacheItemIndexcategoryBindings = CategoryBindingRealmProxy.insertOrUpdate(realm, categoryBindingsItem, cache);
                            }
                            categoryBindingsOsList.addRow(cacheItemIndexcategoryBindings);
                        }
                    }
                }

                OsList eventDatesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.eventDatesIndex);
                RealmList<RealmContent> eventDatesList = object.getTags();
                if (eventDatesList != null && eventDatesList.size() == eventDatesOsList.size()) {
                    int objectCount = eventDatesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        RealmContent eventDatesItem = eventDatesList.get(i);
                        Long cacheItemIndexeventDates = cache.get(eventDatesItem);
                        if (cacheItemIndexeventDates == null) {
                            cacheItemIndexeventDates = EventDateProxy.insertOrUpdate(realm, eventDatesItem, cache);
                        }
                        eventDatesOsList.setRow(i, cacheItemIndexeventDates);
                    }
                } else {
                    eventDatesOsList.removeAll();
                    if (eventDatesList != null) {
                        for (RealmContent eventDatesItem : eventDatesList) {
                            Long cacheItemIndexeventDates = cache.get(eventDatesItem);
                            if (cacheItemIndexeventDates == null) {
                                cacheItemIndexeventDates = EventDateProxy.insertOrUpdate(realm, eventDatesItem, cache);
                            }
                            eventDatesOsList.addRow(cacheItemIndexeventDates);
                        }
                    }
                }

                OsList personBindingsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.personBindingsIndex);
                RealmList<PersonBinding> personBindingsList = object.getItems();
                if (personBindingsList != null && personBindingsList.size() == personBindingsOsList.size()) {
                    int objectCount = personBindingsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        PersonBinding personBindingsItem = personBindingsList.get(i);
                        Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                        if (cacheItemIndexpersonBindings == null) {
                            cacheItemIndexpersonBindings = PersonBindingRealmProxy.insertOrUpdate(realm, personBindingsItem, cache);
                        }
                        personBindingsOsList.setRow(i, cacheItemIndexpersonBindings);
                    }
                } else {
                    personBindingsOsList.removeAll();
                    if (personBindingsList != null) {
                        for (PersonBinding personBindingsItem : personBindingsList) {
                            Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                            if (cacheItemIndexpersonBindings == null) {
                                cacheItemIndexpersonBindings = PersonBindingRealmProxy.insertOrUpdate(realm, personBindingsItem, cache);
                            }
                            personBindingsOsList.addRow(cacheItemIndexpersonBindings);
                        }
                    }
                }

                OsList linksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.linksIndex);
                RealmList<Link> linksList = object.getLinks();
                if (linksList != null && linksList.size() == linksOsList.size()) {
                    int objectCount = linksList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Link linksItem = linksList.get(i);
                        Long cacheItemIndexlinks = cache.get(linksItem);
                        if (cacheItemIndexlinks == null) {
                            cacheItemIndexlinks = LinkRealmProxy.insertOrUpdate(realm, linksItem, cache);
                        }
                        linksOsList.setRow(i, cacheItemIndexlinks);
                    }
                } else {
                    linksOsList.removeAll();
                    if (linksList != null) {
                        for (Link linksItem : linksList) {
                            Long cacheItemIndexlinks = cache.get(linksItem);
                            if (cacheItemIndexlinks == null) {
                                cacheItemIndexlinks = LinkRealmProxy.insertOrUpdate(realm, linksItem, cache);
                            }
                            linksOsList.addRow(cacheItemIndexlinks);
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps an existing row in a new proxy. The context is loaded with the Realm, the row and the
     * RealmEntity column info, with default values rejected and no excluded fields; the
     * constructor picks these up, and then the context is cleared.
     */
    static EventRealmProxy bindRow(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // With acceptDefaultValue false, any setter called during construction drops its value, so
        // the row keeps what was already written to it.
        objectContext.set(realm,
                row,
                realm.getSchema().getColumnInfo(RealmEntity.class),
                false,
                Collections.<String>emptyList());

        EventRealmProxy obj = new EventRealmProxy();

        // Clearing the context keeps a later construction on this thread from binding to the same
        // row.
        objectContext.clear();
        return obj;
    }
}
