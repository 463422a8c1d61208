/*
 * Binds RealmContent objects to rows of the EventDate table. Each accessor reads or writes one
 * column of the Row held in proxyState, using keys that EventDateColumnInfo resolves from the
 * schema, and q8 fills columnInfo and proxyState from the thread-local BaseRealm.k context before
 * any accessor works. The static insert and insertOrUpdate methods, with their list forms, write
 * objects straight into the table keyed by realmId. copyOrUpdate, copy and update build rows
 * through OsObjectBuilder and return managed proxies, each passing one cache map through its
 * recursive calls for linked objects. createDetachedCopy turns a managed object back into a plain
 * one, down to a depth limit.
 */
package io.realm;

import app.category2.CategoryBinding;
import app.data.realm.Link;
import app.persons.PersonBinding;
import app.realm.model.Location2;
import app.realm.model.RealmContent;
import app.realm.model.RealmEntity;
import channel.RealmRecord;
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

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Accessor names do not match column names, so check which columnInfo field an accessor uses
 * before changing it. For example, getCode reads realmId, getPriority reads dataSources, getUrl
 * reads name, getPhone reads orderKey, getCreatedAt reads date, getUpdatedAt reads startDateTime,
 * getAddress reads location, getOwner reads channel, getLocation reads event, getStatus reads
 * exhibitor, getName reads lang and isDeleted reads isSerial. getTags, getEntries and getMedia
 * read categoryBindings, personBindings and links.
 */
@SuppressWarnings("all")
public class EventDateProxy extends RealmContent
    implements RealmObjectProxy {

    /**
     * Holds the numeric column key for each of the 31 EventDate columns, resolved by name once so
     * accessors index columns by number. The static methods cast realm.y0().h(RealmContent.class)
     * to this type, so that lookup has to yield an EventDateColumnInfo or they throw
     * ClassCastException.
     */
    @SuppressWarnings("all")
    static final class EventDateColumnInfo extends ColumnInfo {
        /**
         * Each field is named after the table column it indexes, not after the accessor that uses
         * it; for example realmIdIndex backs getCode and dataSourcesIndex backs getPriority.
         */
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long aliasIndex;
        long nameIndex;
        long orderKeyIndex;
        long dateIndex;
        long startTimeIndex;
        long endTimeIndex;
        long startDateTimeIndex;
        long endDateTimeIndex;
        long isFulltimeIndex;
        long locationIndex;
        long companyIndex;
        long infoTextIndex;
        long teaserTextIndex;
        long logoUrlIndex;
        long backgroundPictureUrlIndex;
        long webRepresentationUrlIndex;
        long accessProviderTypeNameIndex;
        long channelIndex;
        long videoOnDemandUrlIndex;
        long topOfTheListRankIndex;
        long lowerCaseSearchStringIndex;
        long eventIndex;
        long exhibitorIndex;
        long langIndex;
        long isSerialIndex;
        long categoryBindingsIndex;
        long personBindingsIndex;
        long linksIndex;

        /**
         * Resolves all 31 keys from the object schema of the class named EventDate. Both name
         * arguments are identical for every field, so renaming a column means changing both
         * strings together.
         */
        EventDateColumnInfo(OsSchemaInfo schemaInfo) {
            // 31 equals the number of b calls below and the number of columns declared in
            // createExpectedObjectSchemaInfo; the three counts have to move together when a column
            // is added or removed.
            super(31);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("EventDate");
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.aliasIndex = b("alias", "alias", objectSchemaInfo);
            this.nameIndex = b("name", "name", objectSchemaInfo);
            this.orderKeyIndex = b("orderKey", "orderKey", objectSchemaInfo);
            this.dateIndex = b("date", "date", objectSchemaInfo);
            this.startTimeIndex = b("startTime", "startTime", objectSchemaInfo);
            this.endTimeIndex = b("endTime", "endTime", objectSchemaInfo);
            this.startDateTimeIndex = b("startDateTime", "startDateTime", objectSchemaInfo);
            this.endDateTimeIndex = b("endDateTime", "endDateTime", objectSchemaInfo);
            this.isFulltimeIndex = b("isFulltime", "isFulltime", objectSchemaInfo);
            this.locationIndex = b("location", "location", objectSchemaInfo);
            this.companyIndex = b("company", "company", objectSchemaInfo);
            this.infoTextIndex = b("infoText", "infoText", objectSchemaInfo);
            this.teaserTextIndex = b("teaserText", "teaserText", objectSchemaInfo);
            this.logoUrlIndex = b("logoUrl", "logoUrl", objectSchemaInfo);
            this.backgroundPictureUrlIndex = b("backgroundPictureUrl", "backgroundPictureUrl", objectSchemaInfo);
            this.webRepresentationUrlIndex = b("webRepresentationUrl", "webRepresentationUrl", objectSchemaInfo);
            this.accessProviderTypeNameIndex = b("accessProviderTypeName", "accessProviderTypeName", objectSchemaInfo);
            this.channelIndex = b("channel", "channel", objectSchemaInfo);
            this.videoOnDemandUrlIndex = b("videoOnDemandUrl", "videoOnDemandUrl", objectSchemaInfo);
            this.topOfTheListRankIndex = b("topOfTheListRank", "topOfTheListRank", objectSchemaInfo);
            this.lowerCaseSearchStringIndex = b("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            this.eventIndex = b("event", "event", objectSchemaInfo);
            this.exhibitorIndex = b("exhibitor", "exhibitor", objectSchemaInfo);
            this.langIndex = b("lang", "lang", objectSchemaInfo);
            this.isSerialIndex = b("isSerial", "isSerial", objectSchemaInfo);
            this.categoryBindingsIndex = b("categoryBindings", "categoryBindings", objectSchemaInfo);
            this.personBindingsIndex = b("personBindings", "personBindings", objectSchemaInfo);
            this.linksIndex = b("links", "links", objectSchemaInfo);
        }

        /**
         * Copies every key from one info object to another. Both arguments are cast, so any other
         * ColumnInfo subclass throws ClassCastException. A new key field must also be copied here,
         * or the destination keeps its old value.
         */
        @Override
        protected final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final EventDateColumnInfo src = (EventDateColumnInfo) rawSrc;
            final EventDateColumnInfo dst = (EventDateColumnInfo) rawDst;
            dst.realmIdIndex = src.realmIdIndex;
            dst.dataSourcesIndex = src.dataSourcesIndex;
            dst.confirmedIndex = src.confirmedIndex;
            dst.aliasIndex = src.aliasIndex;
            dst.nameIndex = src.nameIndex;
            dst.orderKeyIndex = src.orderKeyIndex;
            dst.dateIndex = src.dateIndex;
            dst.startTimeIndex = src.startTimeIndex;
            dst.endTimeIndex = src.endTimeIndex;
            dst.startDateTimeIndex = src.startDateTimeIndex;
            dst.endDateTimeIndex = src.endDateTimeIndex;
            dst.isFulltimeIndex = src.isFulltimeIndex;
            dst.locationIndex = src.locationIndex;
            dst.companyIndex = src.companyIndex;
            dst.infoTextIndex = src.infoTextIndex;
            dst.teaserTextIndex = src.teaserTextIndex;
            dst.logoUrlIndex = src.logoUrlIndex;
            dst.backgroundPictureUrlIndex = src.backgroundPictureUrlIndex;
            dst.webRepresentationUrlIndex = src.webRepresentationUrlIndex;
            dst.accessProviderTypeNameIndex = src.accessProviderTypeNameIndex;
            dst.channelIndex = src.channelIndex;
            dst.videoOnDemandUrlIndex = src.videoOnDemandUrlIndex;
            dst.topOfTheListRankIndex = src.topOfTheListRankIndex;
            dst.lowerCaseSearchStringIndex = src.lowerCaseSearchStringIndex;
            dst.eventIndex = src.eventIndex;
            dst.exhibitorIndex = src.exhibitorIndex;
            dst.langIndex = src.langIndex;
            dst.isSerialIndex = src.isSerialIndex;
            dst.categoryBindingsIndex = src.categoryBindingsIndex;
            dst.personBindingsIndex = src.personBindingsIndex;
            dst.linksIndex = src.linksIndex;
        }
    }

    /**
     * Built once during class initialization by the private builder method further down;
     * getExpectedObjectSchemaInfo hands out this same instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in q8, from the thread's object context; every accessor takes its column keys
     * from here.
     */
    private EventDateColumnInfo columnInfo;
    /**
     * Stays null until q8 runs, and q8 treats a non-null value as already initialized. s5 returns
     * it, which is how this class reaches another proxy's realm and row through s5().e() and
     * s5().f().
     */
    private ProxyState<RealmContent> proxyState;
    /**
     * Lazily created list wrappers: each list getter builds its wrapper on first call and returns
     * the same instance afterwards.
     */
    private RealmList<CategoryBinding> categoryBindingsList;
    private RealmList<PersonBinding> personBindingsList;
    private RealmList<Link> linksList;

    /**
     * Instances are created by newProxyFromRow and copyOrUpdate while the thread's object context
     * holds the target row.
     */
    EventDateProxy() {
        proxyState.k();
    }

    /**
     * Reads whatever the current thread's BaseRealm.k context holds, so it only picks up the right
     * row while a caller has filled that context, as newProxyFromRow and copyOrUpdate do between
     * objectContext.g and objectContext.a. Once proxyState exists, repeated calls return at once
     * and keep the first state.
     */
    @Override
    public void q8() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast assumes the context was filled with EventDateColumnInfo, which newProxyFromRow
        // and copyOrUpdate supply by looking up RealmContent's info.
        this.columnInfo = (EventDateColumnInfo)context.c();

        // A new ProxyState for this proxy is fed four values from the context, in this order,
        // through m, n, j and l.
        this.proxyState = new ProxyState<RealmContent>(this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    /**
     * Reads the realmId primary-key column as a String. Like every getter here, it calls
     * proxyState.e().w() before reading through proxyState.f().
     */
    @Override
    @SuppressWarnings("cast")
    public String getCode() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.realmIdIndex);
    }

    /**
     * Never writes realmId: with proxyState.g() false it calls w() and throws RealmException, and
     * with g() true it returns without doing anything.
     */
    @Override
    public void setCode(String value) {
        if (!proxyState.g()) {
            proxyState.e().w();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    /**
     * dataSources is read as a long and narrowed to int, so only values within int range come back
     * unchanged; setPriority widens the int back to long on write.
     */
    @Override
    @SuppressWarnings("cast")
    public int getPriority() {
        proxyState.e().w();
        return (int) proxyState.f().getLong(columnInfo.dataSourcesIndex);
    }

    /**
     * Every setter below has this two-path shape. When proxyState.g() is true, a false
     * proxyState.c() drops the write silently; otherwise the value goes to row.getTable() by the
     * row's object key, with true as the last argument. When g() is false, proxyState.e().w() runs
     * first and the value goes through the Row's own setter.
     */
    @Override
    public void setPriority(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            // L receives the column key, the object key and the value, which is widened from int
            // to long, so 5 is written as 5L.
            row.getTable().L(columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
        }
        else {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.dataSourcesIndex, value);
        }
    }

    /**
     * Reads confirmed with no null test: the getter returns a primitive boolean, and the schema
     * gives this column true as its last flag.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isActive() {
        proxyState.e().w();
        return (boolean) proxyState.f().getBoolean(columnInfo.confirmedIndex);
    }

    /**
     * Boolean form of setPriority for confirmed: H on the g() path, setBoolean on the other.
     */
    @Override
    public void setActive(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().H(columnInfo.confirmedIndex, row.getObjectKey(), value, true);
        }
        else {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.confirmedIndex, value);
        }
    }

    /**
     * alias may be null: setLocale accepts null, and the schema gives this column false as its
     * last flag.
     */
    @Override
    @SuppressWarnings("cast")
    public String getLocale() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.aliasIndex);
    }

    @Override
    public void setLocale(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.aliasIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.aliasIndex, row.getObjectKey(), value, true);
            }
        }
        else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.aliasIndex);
            } else {
                proxyState.f().setString(columnInfo.aliasIndex, value);
            }
        }
    }

    /**
     * Reads the name column, one of the two String columns whose setter refuses null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getUrl() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.nameIndex);
    }

    /**
     * Unlike setLocale, null throws IllegalArgumentException on both paths. On the g() path the
     * null test runs only after c() has passed, so a null given while c() is false returns quietly
     * instead of throwing.
     */
    @Override
    public void setUrl(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            // The throw comes before N, so a null never reaches the table through this path.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().N(columnInfo.nameIndex, row.getObjectKey(), value, true);
        }
        else {
            proxyState.e().w();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            proxyState.f().setString(columnInfo.nameIndex, value);
        }
    }

    /**
     * Reads orderKey, the second String column whose setter refuses null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getPhone() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.orderKeyIndex);
    }

    /**
     * Same rule as setUrl, applied to orderKey: null throws, on the g() path only once c() is
     * true, and on the other path after w() has run.
     */
    @Override
    public void setPhone(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            row.getTable().N(columnInfo.orderKeyIndex, row.getObjectKey(), value, true);
        }
        else {
            proxyState.e().w();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            proxyState.f().setString(columnInfo.orderKeyIndex, value);
        }
    }

    /**
     * isNull is tested first, so an empty date column yields null rather than a Date.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date getCreatedAt() {
        proxyState.e().w();
        if (proxyState.f().isNull(columnInfo.dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.f().getDate(columnInfo.dateIndex);
    }

    @Override
    public void setCreatedAt(java.util.Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.dateIndex, row.getObjectKey(), true);
            } else {
                row.getTable().I(columnInfo.dateIndex, row.getObjectKey(), value, true);
            }
        }
        else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.dateIndex);
            } else {
                proxyState.f().setDate(columnInfo.dateIndex, value);
            }
        }
    }

    /**
     * Same null-aware read as getCreatedAt, on the startTime column.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date getStartDate() {
        proxyState.e().w();
        if (proxyState.f().isNull(columnInfo.startTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.f().getDate(columnInfo.startTimeIndex);
    }

    /**
     * Writes startTime; null clears it through M or setNull.
     */
    @Override
    public void setStartDate(java.util.Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.startTimeIndex, row.getObjectKey(), true);
            } else {
                row.getTable().I(columnInfo.startTimeIndex, row.getObjectKey(), value, true);
            }
        }
        else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.startTimeIndex);
            } else {
                proxyState.f().setDate(columnInfo.startTimeIndex, value);
            }
        }
    }

    /**
     * Null-aware read of endTime.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date getEndDate() {
        proxyState.e().w();
        if (proxyState.f().isNull(columnInfo.endTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.f().getDate(columnInfo.endTimeIndex);
    }

    /**
     * Writes endTime with the same null handling as setStartDate.
     */
    @Override
    public void setEndDate(java.util.Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.endTimeIndex, row.getObjectKey(), true);
            } else {
                row.getTable().I(columnInfo.endTimeIndex, row.getObjectKey(), value, true);
            }
        }
        else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.endTimeIndex);
            } else {
                proxyState.f().setDate(columnInfo.endTimeIndex, value);
            }
        }
    }

    /**
     * Reads startDateTime, not a column named updatedAt; the result is null when the column is
     * empty.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date getUpdatedAt() {
        proxyState.e().w();
        if (proxyState.f().isNull(columnInfo.startDateTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.f().getDate(columnInfo.startDateTimeIndex);
    }

    /**
     * Writes startDateTime, the column getUpdatedAt reads, with the nullable Date split.
     */
    @Override
    public void setUpdatedAt(java.util.Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.startDateTimeIndex, row.getObjectKey(), true);
            } else {
                row.getTable().I(columnInfo.startDateTimeIndex, row.getObjectKey(), value, true);
            }
        }
        else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.startDateTimeIndex);
            } else {
                proxyState.f().setDate(columnInfo.startDateTimeIndex, value);
            }
        }
    }

    /**
     * Reads endDateTime; the result is null when the column is empty.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date getDeletedAt() {
        proxyState.e().w();
        if (proxyState.f().isNull(columnInfo.endDateTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.f().getDate(columnInfo.endDateTimeIndex);
    }

    /**
     * Writes endDateTime; null goes through M or setNull.
     */
    @Override
    public void setDeletedAt(java.util.Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.endDateTimeIndex, row.getObjectKey(), true);
            } else {
                row.getTable().I(columnInfo.endDateTimeIndex, row.getObjectKey(), value, true);
            }
        }
        else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.endDateTimeIndex);
            } else {
                proxyState.f().setDate(columnInfo.endDateTimeIndex, value);
            }
        }
    }

    /**
     * Reads the isFulltime boolean, which has no null case.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isEnabled() {
        proxyState.e().w();
        return (boolean) proxyState.f().getBoolean(columnInfo.isFulltimeIndex);
    }

    /**
     * Writes isFulltime: only the g()/c() gate and the two write paths apply, since a boolean
     * cannot be null.
     */
    @Override
    public void setEnabled(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().H(columnInfo.isFulltimeIndex, row.getObjectKey(), value, true);
        }
        else {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.isFulltimeIndex, value);
        }
    }

    /**
     * Returns null when isNullLink reports no link in location. Otherwise it returns
     * proxyState.e().h0 called with Location2, the key from getLink, false and an empty list.
     */
    @Override
    public Location2 getAddress() {
        proxyState.e().w();
        if (proxyState.f().isNullLink(columnInfo.locationIndex)) {
            return null;
        }
        return proxyState.e().h0(Location2.class, proxyState.f().getLink(columnInfo.locationIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter, shared in shape by setOwner, setLocation and setStatus. On the g() path it
     * returns without writing when c() is false or d() contains the column name. It then replaces
     * a value for which RealmObject.Ma is false with realm.U0's result, and clears the link on
     * null. On the other path w() runs and the link is set or cleared directly through the Row.
     */
    @Override
    public void setAddress(Location2 value) {
        // The cast to Realm runs on every call before either path, even for a null value, so
        // proxyState.e() must return a Realm or this throws ClassCastException.
        Realm realm = (Realm) this.proxyState.e();
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            // d() is checked for the column name, location, not for the accessor name address.
            if (this.proxyState.d().contains("location")) {
                return;
            }
            if (value != null && !RealmObject.Ma(value)) {
                value = (Location2) realm.U0(value);
            }

            final Row row = this.proxyState.f();
            if (value == null) {
                row.nullifyLink(columnInfo.locationIndex);
            } else {
                // proxyState.b is called with the value before its row key is read; the key comes
                // from the value's own proxy state through s5().f().getObjectKey().
                this.proxyState.b(value);
                row.getTable().K(columnInfo.locationIndex, row.getObjectKey(), ((RealmObjectProxy) value).s5().f().getObjectKey(), true);
            }
        } else {
            this.proxyState.e().w();
            if (value == null) {
                this.proxyState.f().nullifyLink(columnInfo.locationIndex);
            } else {
                // No U0 replacement happens on this path, so a non-null value must already be a
                // RealmObjectProxy or the cast throws ClassCastException.
                this.proxyState.b(value);
                this.proxyState.f().setLink(columnInfo.locationIndex, ((RealmObjectProxy) value).s5().f().getObjectKey());
            }
        }
    }

    /**
     * Reads the nullable company column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getSummary() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.companyIndex);
    }

    /**
     * Writes company; null clears it through M or setNull.
     */
    @Override
    public void setSummary(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.companyIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.companyIndex, row.getObjectKey(), value, true);
            }
        }
        else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.companyIndex);
            } else {
                proxyState.f().setString(columnInfo.companyIndex, value);
            }
        }
    }

    /**
     * Reads infoText, which may be null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getNote() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.infoTextIndex);
    }

    /**
     * Writes infoText with the nullable String split.
     */
    @Override
    public void setNote(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.infoTextIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.infoTextIndex, row.getObjectKey(), value, true);
            }
        }
        else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.infoTextIndex);
            } else {
                proxyState.f().setString(columnInfo.infoTextIndex, value);
            }
        }
    }

    /**
     * Reads teaserText, which may be null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getLabel() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.teaserTextIndex);
    }

    /**
     * Writes teaserText; null goes through M or setNull.
     */
    @Override
    public void setLabel(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.teaserTextIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.teaserTextIndex, row.getObjectKey(), value, true);
            }
        }
        else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.teaserTextIndex);
            } else {
                proxyState.f().setString(columnInfo.teaserTextIndex, value);
            }
        }
    }

    /**
     * Reads logoUrl, which may be null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getSlug() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.logoUrlIndex);
    }

    /**
     * Writes logoUrl with the nullable String split.
     */
    @Override
    public void setSlug(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.logoUrlIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.logoUrlIndex, row.getObjectKey(), value, true);
            }
        }
        else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.logoUrlIndex);
            } else {
                proxyState.f().setString(columnInfo.logoUrlIndex, value);
            }
        }
    }

    /**
     * Reads backgroundPictureUrl, which may be null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getSubtitle() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.backgroundPictureUrlIndex);
    }

    /**
     * Writes backgroundPictureUrl; null clears the column.
     */
    @Override
    public void setSubtitle(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.backgroundPictureUrlIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.backgroundPictureUrlIndex, row.getObjectKey(), value, true);
            }
        }
        else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.backgroundPictureUrlIndex);
            } else {
                proxyState.f().setString(columnInfo.backgroundPictureUrlIndex, value);
            }
        }
    }

    /**
     * Reads webRepresentationUrl, which may be null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getNickname() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.webRepresentationUrlIndex);
    }

    /**
     * Writes webRepresentationUrl with the nullable String split.
     */
    @Override
    public void setNickname(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.webRepresentationUrlIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.webRepresentationUrlIndex, row.getObjectKey(), value, true);
            }
        }
        else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.webRepresentationUrlIndex);
            } else {
                proxyState.f().setString(columnInfo.webRepresentationUrlIndex, value);
            }
        }
    }

    /**
     * Reads accessProviderTypeName, which may be null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getImageUrl() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.accessProviderTypeNameIndex);
    }

    /**
     * Writes accessProviderTypeName; null goes through M or setNull.
     */
    @Override
    public void setImageUrl(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.accessProviderTypeNameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.accessProviderTypeNameIndex, row.getObjectKey(), value, true);
            }
        }
        else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.accessProviderTypeNameIndex);
            } else {
                proxyState.f().setString(columnInfo.accessProviderTypeNameIndex, value);
            }
        }
    }

    /**
     * Returns the RealmRecord linked through channel, or null when unlinked, the same way
     * getAddress handles location.
     */
    @Override
    public RealmRecord getOwner() {
        proxyState.e().w();
        if (proxyState.f().isNullLink(columnInfo.channelIndex)) {
            return null;
        }
        return proxyState.e().h0(RealmRecord.class, proxyState.f().getLink(columnInfo.channelIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter for channel with the same gates as setAddress. The g() path skips when c() is
     * false or d() contains channel, and replaces a value for which Ma is false with U0's result.
     */
    @Override
    public void setOwner(RealmRecord value) {
        Realm realm = (Realm) this.proxyState.e();
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            if (this.proxyState.d().contains("channel")) {
                return;
            }
            if (value != null && !RealmObject.Ma(value)) {
                value = (RealmRecord) realm.U0(value);
            }

            final Row row = this.proxyState.f();
            if (value == null) {
                row.nullifyLink(columnInfo.channelIndex);
            } else {
                this.proxyState.b(value);
                row.getTable().K(columnInfo.channelIndex, row.getObjectKey(), ((RealmObjectProxy) value).s5().f().getObjectKey(), true);
            }
        } else {
            this.proxyState.e().w();
            if (value == null) {
                this.proxyState.f().nullifyLink(columnInfo.channelIndex);
            } else {
                this.proxyState.b(value);
                this.proxyState.f().setLink(columnInfo.channelIndex, ((RealmObjectProxy) value).s5().f().getObjectKey());
            }
        }
    }

    /**
     * Reads videoOnDemandUrl, which may be null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getOwnerName() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.videoOnDemandUrlIndex);
    }

    /**
     * Writes videoOnDemandUrl with the nullable String split.
     */
    @Override
    public void setOwnerName(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.videoOnDemandUrlIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.videoOnDemandUrlIndex, row.getObjectKey(), value, true);
            }
        }
        else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.videoOnDemandUrlIndex);
            } else {
                proxyState.f().setString(columnInfo.videoOnDemandUrlIndex, value);
            }
        }
    }

    /**
     * Nullable integer read: isNull gives null; otherwise the long in topOfTheListRank is narrowed
     * to int and boxed, so a stored 42 comes back as Integer 42.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getRank() {
        proxyState.e().w();
        if (proxyState.f().isNull(columnInfo.topOfTheListRankIndex)) {
            return null;
        }
        return (int) proxyState.f().getLong(columnInfo.topOfTheListRankIndex);
    }

    /**
     * A null clears topOfTheListRank; any other value is unboxed and widened, then goes to L on
     * the g() path and to setLong otherwise.
     */
    @Override
    public void setRank(Integer value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.topOfTheListRankIndex, row.getObjectKey(), true);
            } else {
                row.getTable().L(columnInfo.topOfTheListRankIndex, row.getObjectKey(), value, true);
            }
        }
        else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.topOfTheListRankIndex);
            } else {
                proxyState.f().setLong(columnInfo.topOfTheListRankIndex, value);
            }
        }
    }

    /**
     * Reads lowerCaseSearchString, which may be null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getEmail() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.lowerCaseSearchStringIndex);
    }

    /**
     * Writes lowerCaseSearchString with the nullable String split.
     */
    @Override
    public void setEmail(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.lowerCaseSearchStringIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.lowerCaseSearchStringIndex, row.getObjectKey(), value, true);
            }
        }
        else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.lowerCaseSearchStringIndex);
            } else {
                proxyState.f().setString(columnInfo.lowerCaseSearchStringIndex, value);
            }
        }
    }

    /**
     * Returns the RealmEntity linked through the event column, or null when there is no link.
     */
    @Override
    public RealmEntity getLocation() {
        proxyState.e().w();
        if (proxyState.f().isNullLink(columnInfo.eventIndex)) {
            return null;
        }
        return proxyState.e().h0(RealmEntity.class, proxyState.f().getLink(columnInfo.eventIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter for event; on the g() path it is skipped when d() contains event.
     */
    @Override
    public void setLocation(RealmEntity value) {
        Realm realm = (Realm) this.proxyState.e();
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            if (this.proxyState.d().contains("event")) {
                return;
            }
            if (value != null && !RealmObject.Ma(value)) {
                value = (RealmEntity) realm.U0(value);
            }

            final Row row = this.proxyState.f();
            if (value == null) {
                row.nullifyLink(columnInfo.eventIndex);
            } else {
                this.proxyState.b(value);
                row.getTable().K(columnInfo.eventIndex, row.getObjectKey(), ((RealmObjectProxy) value).s5().f().getObjectKey(), true);
            }
        } else {
            this.proxyState.e().w();
            if (value == null) {
                this.proxyState.f().nullifyLink(columnInfo.eventIndex);
            } else {
                this.proxyState.b(value);
                this.proxyState.f().setLink(columnInfo.eventIndex, ((RealmObjectProxy) value).s5().f().getObjectKey());
            }
        }
    }

    /**
     * Returns the MatchEntity linked through exhibitor, or null when there is no link.
     */
    @Override
    public MatchEntity getStatus() {
        proxyState.e().w();
        if (proxyState.f().isNullLink(columnInfo.exhibitorIndex)) {
            return null;
        }
        return proxyState.e().h0(MatchEntity.class, proxyState.f().getLink(columnInfo.exhibitorIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter for exhibitor; on the g() path it is skipped when d() contains exhibitor.
     */
    @Override
    public void setStatus(MatchEntity value) {
        Realm realm = (Realm) this.proxyState.e();
        if (this.proxyState.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            if (this.proxyState.d().contains("exhibitor")) {
                return;
            }
            if (value != null && !RealmObject.Ma(value)) {
                value = (MatchEntity) realm.U0(value);
            }

            final Row row = this.proxyState.f();
            if (value == null) {
                row.nullifyLink(columnInfo.exhibitorIndex);
            } else {
                this.proxyState.b(value);
                row.getTable().K(columnInfo.exhibitorIndex, row.getObjectKey(), ((RealmObjectProxy) value).s5().f().getObjectKey(), true);
            }
        } else {
            this.proxyState.e().w();
            if (value == null) {
                this.proxyState.f().nullifyLink(columnInfo.exhibitorIndex);
            } else {
                this.proxyState.b(value);
                this.proxyState.f().setLink(columnInfo.exhibitorIndex, ((RealmObjectProxy) value).s5().f().getObjectKey());
            }
        }
    }

    /**
     * Reads lang, not the name column; the name column belongs to getUrl.
     */
    @Override
    @SuppressWarnings("cast")
    public String getName() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.langIndex);
    }

    /**
     * Writes lang, which accepts null.
     */
    @Override
    public void setName(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.langIndex, row.getObjectKey(), true);
            } else {
                row.getTable().N(columnInfo.langIndex, row.getObjectKey(), value, true);
            }
        }
        else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.langIndex);
            } else {
                proxyState.f().setString(columnInfo.langIndex, value);
            }
        }
    }

    /**
     * Reads the isSerial boolean; the table has no column named deleted.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isDeleted() {
        proxyState.e().w();
        return (boolean) proxyState.f().getBoolean(columnInfo.isSerialIndex);
    }

    /**
     * Writes isSerial through H or setBoolean.
     */
    @Override
    public void setDeleted(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().H(columnInfo.isSerialIndex, row.getObjectKey(), value, true);
        }
        else {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.isSerialIndex, value);
        }
    }

    /**
     * Wraps the row's categoryBindings OsList in a RealmList on first use and caches it in
     * categoryBindingsList. w() still runs on every call, before the cached instance is returned.
     */
    @Override
    public RealmList<CategoryBinding> getTags() {
        proxyState.e().w();
        if (categoryBindingsList != null) {
            return categoryBindingsList;
        }

        OsList osList = proxyState.f().getModelList(columnInfo.categoryBindingsIndex);
        categoryBindingsList = new RealmList<CategoryBinding>(CategoryBinding.class, osList, proxyState.e());
        return categoryBindingsList;
    }

    /**
     * On the g() path it returns without writing if c() is false or d() contains categoryBindings.
     * Otherwise, for a list where y() is false, it builds a new list in which each non-null
     * element for which Ma is false is replaced by realm.U0's result. That path then falls through
     * to the shared write below, which the other path also reaches.
     */
    @Override
    public void setTags(RealmList<CategoryBinding> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("categoryBindings")) {
                return;
            }
            if (value != null && !value.y()) {
                Realm realm = (Realm) proxyState.e();
                // value is pointed at a new list here, so this code adds nothing to and removes
                // nothing from the caller's list.
                RealmList<CategoryBinding> original = value;
                value = new RealmList<CategoryBinding>();
                for (CategoryBinding item: original) {
                    if (item == null || RealmObject.Ma(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.U0(item));
                    }
                }
            }
        }

        // Shared write for both paths. Each element is passed to proxyState.b and then cast to
        // RealmObjectProxy to read its row key, so every element must be a proxy by this point.
        proxyState.e().w();
        OsList osList = proxyState.f().getModelList(columnInfo.categoryBindingsIndex);
        // Worked case: X() reports 3 and the new list has 3, so U is called for slots 0, 1 and 2
        // and J is never called. A null value cannot enter this branch because of the null test.
        if (value != null && value.size() == osList.X()) {
            // Same size: replace the elements in place instead of clearing the list.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CategoryBinding linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        } else {
            // Any size mismatch, or a null value, calls J first. Null then returns; otherwise each
            // key is passed to k in list order. For example, 3 stored and 2 given means J, then
            // two k calls.
            osList.J();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CategoryBinding linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        }
    }

    /**
     * Same lazy wrapping as getTags, for personBindings, cached in personBindingsList.
     */
    @Override
    public RealmList<PersonBinding> getEntries() {
        proxyState.e().w();
        if (personBindingsList != null) {
            return personBindingsList;
        }

        OsList osList = proxyState.f().getModelList(columnInfo.personBindingsIndex);
        personBindingsList = new RealmList<PersonBinding>(PersonBinding.class, osList, proxyState.e());
        return personBindingsList;
    }

    /**
     * Same flow as setTags, for personBindings. The g() path checks c() and whether d() contains
     * personBindings, and rebuilds a list for which y() is false; both paths then reach the shared
     * write.
     */
    @Override
    public void setEntries(RealmList<PersonBinding> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("personBindings")) {
                return;
            }
            if (value != null && !value.y()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<PersonBinding> original = value;
                value = new RealmList<PersonBinding>();
                for (PersonBinding item: original) {
                    if (item == null || RealmObject.Ma(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.U0(item));
                    }
                }
            }
        }

        proxyState.e().w();
        OsList osList = proxyState.f().getModelList(columnInfo.personBindingsIndex);
        // Equal sizes are overwritten slot by slot through U.
        if (value != null && value.size() == osList.X()) {
            // Same size: replace the elements in place instead of clearing the list.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                PersonBinding linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        } else {
            // Otherwise J runs, a null value stops there, and k receives each element's key in
            // order.
            osList.J();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                PersonBinding linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        }
    }

    /**
     * Lazy wrapper for the links column, cached in linksList.
     */
    @Override
    public RealmList<Link> getMedia() {
        proxyState.e().w();
        if (linksList != null) {
            return linksList;
        }

        OsList osList = proxyState.f().getModelList(columnInfo.linksIndex);
        linksList = new RealmList<Link>(Link.class, osList, proxyState.e());
        return linksList;
    }

    /**
     * setTags's flow applied to links, checking whether d() contains links.
     */
    @Override
    public void setMedia(RealmList<Link> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("links")) {
                return;
            }
            if (value != null && !value.y()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<Link> original = value;
                value = new RealmList<Link>();
                for (Link item: original) {
                    if (item == null || RealmObject.Ma(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.U0(item));
                    }
                }
            }
        }

        proxyState.e().w();
        OsList osList = proxyState.f().getModelList(columnInfo.linksIndex);
        // When the sizes match, writes are per index: 2 stored and 2 given means U at slot 0 and U
        // at slot 1.
        if (value != null && value.size() == osList.X()) {
            // Same size: replace the elements in place instead of clearing the list.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Link linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        } else {
            // A mismatch or a null value goes through J; a null stops there.
            osList.J();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Link linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        }
    }

    /**
     * Returns the instance built during class initialization.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds new column info for the given schema; each call resolves all 31 keys again.
     */
    public static EventDateColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EventDateColumnInfo(schemaInfo);
    }

    /**
     * Declares the EventDate class and its 31 columns. Scalar columns use c with a type and three
     * flags. realmId alone gets true as the first flag, matching its use as the lookup key in
     * insert and copyOrUpdate. The columns given true as the last flag (realmId, dataSources,
     * confirmed, name, orderKey, isFulltime and isSerial) are exactly those whose accessors use
     * primitives or whose setters refuse null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 31 here equals the 24 c calls plus the 7 b calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "EventDate", false, 31, 0);
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "alias", RealmFieldType.STRING, false, false, false);
        builder.c("", "name", RealmFieldType.STRING, false, false, true);
        builder.c("", "orderKey", RealmFieldType.STRING, false, false, true);
        builder.c("", "date", RealmFieldType.DATE, false, false, false);
        builder.c("", "startTime", RealmFieldType.DATE, false, false, false);
        builder.c("", "endTime", RealmFieldType.DATE, false, false, false);
        builder.c("", "startDateTime", RealmFieldType.DATE, false, false, false);
        builder.c("", "endDateTime", RealmFieldType.DATE, false, false, false);
        builder.c("", "isFulltime", RealmFieldType.BOOLEAN, false, false, true);
        // Link columns use b with OBJECT and a target class name: location targets Location,
        // channel targets Channel, event targets Event and exhibitor targets Exhibitor. These pair
        // with LocationRealmProxy, ChannelProxy, EventRealmProxy and ExhibitorRealmProxy in the
        // write methods.
        builder.b("", "location", RealmFieldType.OBJECT, "Location");
        builder.c("", "company", RealmFieldType.STRING, false, false, false);
        builder.c("", "infoText", RealmFieldType.STRING, false, false, false);
        builder.c("", "teaserText", RealmFieldType.STRING, false, false, false);
        builder.c("", "logoUrl", RealmFieldType.STRING, false, false, false);
        builder.c("", "backgroundPictureUrl", RealmFieldType.STRING, false, false, false);
        builder.c("", "webRepresentationUrl", RealmFieldType.STRING, false, false, false);
        builder.c("", "accessProviderTypeName", RealmFieldType.STRING, false, false, false);
        builder.b("", "channel", RealmFieldType.OBJECT, "Channel");
        builder.c("", "videoOnDemandUrl", RealmFieldType.STRING, false, false, false);
        builder.c("", "topOfTheListRank", RealmFieldType.INTEGER, false, false, false);
        builder.c("", "lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
        builder.b("", "event", RealmFieldType.OBJECT, "Event");
        builder.b("", "exhibitor", RealmFieldType.OBJECT, "Exhibitor");
        builder.c("", "lang", RealmFieldType.STRING, false, false, false);
        builder.c("", "isSerial", RealmFieldType.BOOLEAN, false, false, true);
        // The three LIST columns target CategoryBinding, PersonBinding and Link, the element types
        // of getTags, getEntries and getMedia.
        builder.b("", "categoryBindings", RealmFieldType.LIST, "CategoryBinding");
        builder.b("", "personBindings", RealmFieldType.LIST, "PersonBinding");
        builder.b("", "links", RealmFieldType.LIST, "Link");
        return builder.e();
    }

    /**
     * Writes object into the table with native setters on the row found or created for its
     * realmId, and returns that row's key. A null value skips its column rather than clearing it.
     * Links and list elements come from cache, or from a recursive insert on the matching proxy
     * with the same cache. List elements are only added through k.
     */
    public static long insert(Realm realm, RealmContent object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm at the same path is not written again; its own row
        // key is returned. The shortcut also needs Ka to be false, so an object for which Ka is
        // true falls through and is written by key.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.s5().e() != null && objProxy.s5().e().getPath().equals(realm.getPath())) {
                return objProxy.s5().f().getObjectKey();
            }
        }
        // Unlike insertList, this method does not check cache for object itself before writing.
        Table table = realm.f1(RealmContent.class);
        long tableNativePtr = table.getNativePtr();
        EventDateColumnInfo columnInfo = (EventDateColumnInfo) realm.y0().h(RealmContent.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getCode();
        // -1 means not found. It stays -1 for a null key because no search runs, and
        // nativeFindFirstString's result is compared with -1 too, so a null key and an unknown key
        // both lead to createRowWithPrimaryKey.
        long rowIndex = -1;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A key that already has a row is passed to Table.P; insertOrUpdate has no such call
            // and reuses the row.
            Table.P(primaryKeyValue);
        }
        // The row key is recorded before any link is written, so lookups of object in this map
        // while the links below are resolved already find its row.
        cache.put(object, rowIndex);
        // dataSources, confirmed, isFulltime and isSerial are written on every insert, since their
        // getters return primitives with no null case.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getPriority(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isActive(), false);
        // Each nullable column is written only when its getter returns non-null; a null leaves the
        // column as the row already holds it.
        String realmGet$locale = object.getLocale();
        if (realmGet$locale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasIndex, rowIndex, realmGet$locale, false);
        }
        String realmGet$url = object.getUrl();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$url, false);
        }
        String realmGet$phone = object.getPhone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$phone, false);
        }
        java.util.Date realmGet$createdAt = object.getCreatedAt();
        if (realmGet$createdAt != null) {
            // Dates are stored through getTime(), milliseconds since the epoch, so a Date one
            // second after the epoch is written as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$createdAt.getTime(), false);
        }
        java.util.Date realmGet$startDate = object.getStartDate();
        if (realmGet$startDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startTimeIndex, rowIndex, realmGet$startDate.getTime(), false);
        }
        java.util.Date realmGet$endDate = object.getEndDate();
        if (realmGet$endDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endTimeIndex, rowIndex, realmGet$endDate.getTime(), false);
        }
        java.util.Date realmGet$updatedAt = object.getUpdatedAt();
        if (realmGet$updatedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateTimeIndex, rowIndex, realmGet$updatedAt.getTime(), false);
        }
        java.util.Date realmGet$deletedAt = object.getDeletedAt();
        if (realmGet$deletedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateTimeIndex, rowIndex, realmGet$deletedAt.getTime(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFulltimeIndex, rowIndex, object.isEnabled(), false);

        // The linked object is looked up in cache first; only a miss calls
        // LocationRealmProxy.insert with the same cache. The key from either source becomes the
        // link target, and a null address writes nothing.
        Location2 realmGet$address = object.getAddress();
        if (realmGet$address != null) {
            Long cacheLocation = cache.get(realmGet$address);
            if (cacheLocation == null) {
                cacheLocation = LocationRealmProxy.insert(realm, realmGet$address, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.locationIndex, rowIndex, cacheLocation, false);
        }
        String realmGet$summary = object.getSummary();
        if (realmGet$summary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$summary, false);
        }
        String realmGet$note = object.getNote();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.infoTextIndex, rowIndex, realmGet$note, false);
        }
        String realmGet$label = object.getLabel();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.teaserTextIndex, rowIndex, realmGet$label, false);
        }
        String realmGet$slug = object.getSlug();
        if (realmGet$slug != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoUrlIndex, rowIndex, realmGet$slug, false);
        }
        String realmGet$subtitle = object.getSubtitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, realmGet$subtitle, false);
        }
        String realmGet$nickname = object.getNickname();
        if (realmGet$nickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webRepresentationUrlIndex, rowIndex, realmGet$nickname, false);
        }
        String realmGet$imageUrl = object.getImageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accessProviderTypeNameIndex, rowIndex, realmGet$imageUrl, false);
        }

        RealmRecord realmGet$owner = object.getOwner();
        if (realmGet$owner != null) {
            Long cacheChannel = cache.get(realmGet$owner);
            if (cacheChannel == null) {
                cacheChannel = ChannelProxy.insert(realm, realmGet$owner, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.channelIndex, rowIndex, cacheChannel, false);
        }
        String realmGet$ownerName = object.getOwnerName();
        if (realmGet$ownerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoOnDemandUrlIndex, rowIndex, realmGet$ownerName, false);
        }
        Number realmGet$rank = object.getRank();
        if (realmGet$rank != null) {
            // The rank is held as a Number and widened with longValue, so Integer 7 is stored as
            // 7L.
            Table.nativeSetLong(tableNativePtr, columnInfo.topOfTheListRankIndex, rowIndex, realmGet$rank.longValue(), false);
        }
        String realmGet$email = object.getEmail();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$email, false);
        }

        RealmEntity realmGet$location = object.getLocation();
        if (realmGet$location != null) {
            Long cacheEvent = cache.get(realmGet$location);
            if (cacheEvent == null) {
                cacheEvent = EventRealmProxy.insert(realm, realmGet$location, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.eventIndex, rowIndex, cacheEvent, false);
        }

        MatchEntity realmGet$status = object.getStatus();
        if (realmGet$status != null) {
            Long cacheExhibitor = cache.get(realmGet$status);
            if (cacheExhibitor == null) {
                cacheExhibitor = ExhibitorRealmProxy.insert(realm, realmGet$status, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.exhibitorIndex, rowIndex, cacheExhibitor, false);
        }
        String realmGet$name = object.getName();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.langIndex, rowIndex, realmGet$name, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSerialIndex, rowIndex, object.isDeleted(), false);

        // A non-null list is written element by element. Each key comes from cache or from
        // CategoryBindingRealmProxy.insert and is passed to k in iteration order. An element that
        // appears twice in the list is looked up in cache each time.
        RealmList<CategoryBinding> realmGet$tags = object.getTags();
        if (realmGet$tags != null) {
            // A new OsList is opened on table.u(rowIndex) for each list column.
            OsList osList = new OsList(table.u(rowIndex), columnInfo.categoryBindingsIndex);
            for (CategoryBinding categoryBindingsItem : realmGet$tags) {
                Long cacheItemIndex = cache.get(categoryBindingsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = CategoryBindingRealmProxy.insert(realm, categoryBindingsItem, cache);
                }
                osList.k(cacheItemIndex);
            }
        }

        RealmList<PersonBinding> realmGet$entries = object.getEntries();
        if (realmGet$entries != null) {
            OsList osList = new OsList(table.u(rowIndex), columnInfo.personBindingsIndex);
            for (PersonBinding personBindingsItem : realmGet$entries) {
                Long cacheItemIndex = cache.get(personBindingsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = PersonBindingRealmProxy.insert(realm, personBindingsItem, cache);
                }
                osList.k(cacheItemIndex);
            }
        }

        RealmList<Link> realmGet$media = object.getMedia();
        if (realmGet$media != null) {
            OsList osList = new OsList(table.u(rowIndex), columnInfo.linksIndex);
            for (Link linksItem : realmGet$media) {
                Long cacheItemIndex = cache.get(linksItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = LinkRealmProxy.insert(realm, linksItem, cache);
                }
                osList.k(cacheItemIndex);
            }
        }
        // The value returned is the same row key stored in cache for object.
        return rowIndex;
    }

    /**
     * Batch form of insert that returns nothing. It repeats insert's body for each element and
     * shares one table, one column info and one cache across the batch. An element already in
     * cache is skipped entirely, and a managed element at the same path only records its own key
     * in cache; neither case writes a column.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(RealmContent.class);
        long tableNativePtr = table.getNativePtr();
        EventDateColumnInfo columnInfo = (EventDateColumnInfo) realm.y0().h(RealmContent.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        RealmContent object = null;
        while (objects.hasNext()) {
            // Every element is cast to RealmContent, so the iterator must yield only that type.
            object = (RealmContent) objects.next();
            // Duplicates in the iterator, and objects already written through a link of an earlier
            // element, are skipped by this test.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.s5().e() != null && objProxy.s5().e().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.s5().f().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.getCode();
                long rowIndex = -1;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // Same existing-key branch as insert.
                    Table.P(primaryKeyValue);
                }
                // Recorded before the links below, as in insert.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getPriority(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isActive(), false);
                String realmGet$locale = object.getLocale();
                if (realmGet$locale != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.aliasIndex, rowIndex, realmGet$locale, false);
                }
                String realmGet$url = object.getUrl();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$url, false);
                }
                String realmGet$phone = object.getPhone();
                if (realmGet$phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$phone, false);
                }
                java.util.Date realmGet$createdAt = object.getCreatedAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$createdAt.getTime(), false);
                }
                java.util.Date realmGet$startDate = object.getStartDate();
                if (realmGet$startDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startTimeIndex, rowIndex, realmGet$startDate.getTime(), false);
                }
                java.util.Date realmGet$endDate = object.getEndDate();
                if (realmGet$endDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.endTimeIndex, rowIndex, realmGet$endDate.getTime(), false);
                }
                java.util.Date realmGet$updatedAt = object.getUpdatedAt();
                if (realmGet$updatedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateTimeIndex, rowIndex, realmGet$updatedAt.getTime(), false);
                }
                java.util.Date realmGet$deletedAt = object.getDeletedAt();
                if (realmGet$deletedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateTimeIndex, rowIndex, realmGet$deletedAt.getTime(), false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFulltimeIndex, rowIndex, object.isEnabled(), false);
                // Links, lists and the remaining columns follow insert exactly, including calling
                // the linked proxies' insert, not insertOrUpdate, on a cache miss.
                Location2 realmGet$address = object.getAddress();
                if (realmGet$address != null) {
                    Long cacheLocation = cache.get(realmGet$address);
                    if (cacheLocation == null) {
                        cacheLocation = LocationRealmProxy.insert(realm, realmGet$address, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.locationIndex, rowIndex, cacheLocation, false);
                }
                String realmGet$summary = object.getSummary();
                if (realmGet$summary != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$summary, false);
                }
                String realmGet$note = object.getNote();
                if (realmGet$note != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.infoTextIndex, rowIndex, realmGet$note, false);
                }
                String realmGet$label = object.getLabel();
                if (realmGet$label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.teaserTextIndex, rowIndex, realmGet$label, false);
                }
                String realmGet$slug = object.getSlug();
                if (realmGet$slug != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logoUrlIndex, rowIndex, realmGet$slug, false);
                }
                String realmGet$subtitle = object.getSubtitle();
                if (realmGet$subtitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, realmGet$subtitle, false);
                }
                String realmGet$nickname = object.getNickname();
                if (realmGet$nickname != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.webRepresentationUrlIndex, rowIndex, realmGet$nickname, false);
                }
                String realmGet$imageUrl = object.getImageUrl();
                if (realmGet$imageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accessProviderTypeNameIndex, rowIndex, realmGet$imageUrl, false);
                }

                RealmRecord realmGet$owner = object.getOwner();
                if (realmGet$owner != null) {
                    Long cacheChannel = cache.get(realmGet$owner);
                    if (cacheChannel == null) {
                        cacheChannel = ChannelProxy.insert(realm, realmGet$owner, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.channelIndex, rowIndex, cacheChannel, false);
                }
                String realmGet$ownerName = object.getOwnerName();
                if (realmGet$ownerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoOnDemandUrlIndex, rowIndex, realmGet$ownerName, false);
                }
                Number realmGet$rank = object.getRank();
                if (realmGet$rank != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.topOfTheListRankIndex, rowIndex, realmGet$rank.longValue(), false);
                }
                String realmGet$email = object.getEmail();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$email, false);
                }

                RealmEntity realmGet$location = object.getLocation();
                if (realmGet$location != null) {
                    Long cacheEvent = cache.get(realmGet$location);
                    if (cacheEvent == null) {
                        cacheEvent = EventRealmProxy.insert(realm, realmGet$location, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.eventIndex, rowIndex, cacheEvent, false);
                }

                MatchEntity realmGet$status = object.getStatus();
                if (realmGet$status != null) {
                    Long cacheExhibitor = cache.get(realmGet$status);
                    if (cacheExhibitor == null) {
                        cacheExhibitor = ExhibitorRealmProxy.insert(realm, realmGet$status, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.exhibitorIndex, rowIndex, cacheExhibitor, false);
                }
                String realmGet$name = object.getName();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.langIndex, rowIndex, realmGet$name, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSerialIndex, rowIndex, object.isDeleted(), false);

                RealmList<CategoryBinding> realmGet$tags = object.getTags();
                if (realmGet$tags != null) {
                    OsList osList = new OsList(table.u(rowIndex), columnInfo.categoryBindingsIndex);
                    for (CategoryBinding categoryBindingsItem : realmGet$tags) {
                        Long cacheItemIndex = cache.get(categoryBindingsItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = CategoryBindingRealmProxy.insert(realm, categoryBindingsItem, cache);
                        }
                        osList.k(cacheItemIndex);
                    }
                }

                RealmList<PersonBinding> realmGet$entries = object.getEntries();
                if (realmGet$entries != null) {
                    OsList osList = new OsList(table.u(rowIndex), columnInfo.personBindingsIndex);
                    for (PersonBinding personBindingsItem : realmGet$entries) {
                        Long cacheItemIndex = cache.get(personBindingsItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = PersonBindingRealmProxy.insert(realm, personBindingsItem, cache);
                        }
                        osList.k(cacheItemIndex);
                    }
                }

                RealmList<Link> realmGet$media = object.getMedia();
                if (realmGet$media != null) {
                    OsList osList = new OsList(table.u(rowIndex), columnInfo.linksIndex);
                    for (Link linksItem : realmGet$media) {
                        Long cacheItemIndex = cache.get(linksItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = LinkRealmProxy.insert(realm, linksItem, cache);
                        }
                        osList.k(cacheItemIndex);
                    }
                }
            }
        }
    }

    /**
     * Upsert form of insert. The row for realmId is reused when found, with no Table.P call, and
     * every column is rewritten, so a null from a getter clears the column with nativeSetNull or
     * nativeNullifyLink. Cache misses on links go to the linked proxies' insertOrUpdate, and each
     * list is replaced rather than appended to. Returns the row key, which is also stored in
     * cache.
     */
    public static long insertOrUpdate(Realm realm, RealmContent object, Map<RealmModel, Long> cache) {
        // Same shortcut as insert for an object already managed at this realm's path.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.s5().e() != null && objProxy.s5().e().getPath().equals(realm.getPath())) {
                return objProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(RealmContent.class);
        long tableNativePtr = table.getNativePtr();
        EventDateColumnInfo columnInfo = (EventDateColumnInfo) realm.y0().h(RealmContent.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getCode();
        long rowIndex = -1;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A null or unknown key creates the row; a found row is kept and overwritten field by
        // field below.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }

        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getPriority(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isActive(), false);
        String realmGet$locale = object.getLocale();
        if (realmGet$locale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasIndex, rowIndex, realmGet$locale, false);
        } else {
            // Null clears the column here, where insert would leave it untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.aliasIndex, rowIndex, false);
        }
        String realmGet$url = object.getUrl();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$phone = object.getPhone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
        }
        java.util.Date realmGet$createdAt = object.getCreatedAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$createdAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        java.util.Date realmGet$startDate = object.getStartDate();
        if (realmGet$startDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startTimeIndex, rowIndex, realmGet$startDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startTimeIndex, rowIndex, false);
        }
        java.util.Date realmGet$endDate = object.getEndDate();
        if (realmGet$endDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endTimeIndex, rowIndex, realmGet$endDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endTimeIndex, rowIndex, false);
        }
        java.util.Date realmGet$updatedAt = object.getUpdatedAt();
        if (realmGet$updatedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateTimeIndex, rowIndex, realmGet$updatedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startDateTimeIndex, rowIndex, false);
        }
        java.util.Date realmGet$deletedAt = object.getDeletedAt();
        if (realmGet$deletedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateTimeIndex, rowIndex, realmGet$deletedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endDateTimeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFulltimeIndex, rowIndex, object.isEnabled(), false);

        Location2 realmGet$address = object.getAddress();
        if (realmGet$address != null) {
            Long cacheLocation = cache.get(realmGet$address);
            if (cacheLocation == null) {
                cacheLocation = LocationRealmProxy.insertOrUpdate(realm, realmGet$address, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.locationIndex, rowIndex, cacheLocation, false);
        } else {
            // A null address unlinks the column, so an upsert without an address removes an
            // earlier link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.locationIndex, rowIndex);
        }
        String realmGet$summary = object.getSummary();
        if (realmGet$summary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$summary, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
        }
        String realmGet$note = object.getNote();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.infoTextIndex, rowIndex, realmGet$note, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.infoTextIndex, rowIndex, false);
        }
        String realmGet$label = object.getLabel();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.teaserTextIndex, rowIndex, realmGet$label, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.teaserTextIndex, rowIndex, false);
        }
        String realmGet$slug = object.getSlug();
        if (realmGet$slug != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoUrlIndex, rowIndex, realmGet$slug, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logoUrlIndex, rowIndex, false);
        }
        String realmGet$subtitle = object.getSubtitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, realmGet$subtitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, false);
        }
        String realmGet$nickname = object.getNickname();
        if (realmGet$nickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webRepresentationUrlIndex, rowIndex, realmGet$nickname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.webRepresentationUrlIndex, rowIndex, false);
        }
        String realmGet$imageUrl = object.getImageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accessProviderTypeNameIndex, rowIndex, realmGet$imageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.accessProviderTypeNameIndex, rowIndex, false);
        }

        RealmRecord realmGet$owner = object.getOwner();
        if (realmGet$owner != null) {
            Long cacheChannel = cache.get(realmGet$owner);
            if (cacheChannel == null) {
                cacheChannel = ChannelProxy.insertOrUpdate(realm, realmGet$owner, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.channelIndex, rowIndex, cacheChannel, false);
        } else {
            // A null owner unlinks channel.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.channelIndex, rowIndex);
        }
        String realmGet$ownerName = object.getOwnerName();
        if (realmGet$ownerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoOnDemandUrlIndex, rowIndex, realmGet$ownerName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.videoOnDemandUrlIndex, rowIndex, false);
        }
        Number realmGet$rank = object.getRank();
        if (realmGet$rank != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.topOfTheListRankIndex, rowIndex, realmGet$rank.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.topOfTheListRankIndex, rowIndex, false);
        }
        String realmGet$email = object.getEmail();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
        }

        RealmEntity realmGet$location = object.getLocation();
        if (realmGet$location != null) {
            Long cacheEvent = cache.get(realmGet$location);
            if (cacheEvent == null) {
                cacheEvent = EventRealmProxy.insertOrUpdate(realm, realmGet$location, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.eventIndex, rowIndex, cacheEvent, false);
        } else {
            // A null location unlinks event.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.eventIndex, rowIndex);
        }

        MatchEntity realmGet$status = object.getStatus();
        if (realmGet$status != null) {
            Long cacheExhibitor = cache.get(realmGet$status);
            if (cacheExhibitor == null) {
                cacheExhibitor = ExhibitorRealmProxy.insertOrUpdate(realm, realmGet$status, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.exhibitorIndex, rowIndex, cacheExhibitor, false);
        } else {
            // A null status unlinks exhibitor.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.exhibitorIndex, rowIndex);
        }
        String realmGet$name = object.getName();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.langIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.langIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSerialIndex, rowIndex, object.isDeleted(), false);

        // Each list column is brought in line with the object. When the new list is non-null and
        // its size equals X() of the stored list, U overwrites each slot; otherwise J runs and,
        // for a non-null list, k receives each key. Examples: 2 stored and 2 given means U at
        // slots 0 and 1; 2 stored and 3 given means J, then three k calls; null given means J
        // only.
        OsList osList = new OsList(table.u(rowIndex), columnInfo.categoryBindingsIndex);
        RealmList<CategoryBinding> realmGet$tags = object.getTags();
        if (realmGet$tags != null && realmGet$tags.size() == osList.X()) {
            int objectCount = realmGet$tags.size();
            for (int i = 0; i < objectCount; i++) {
                CategoryBinding categoryBindingsItem = realmGet$tags.get(i);
                Long cacheItemIndex = cache.get(categoryBindingsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = CategoryBindingRealmProxy.insertOrUpdate(realm, categoryBindingsItem, cache);
                }
                osList.U(i, cacheItemIndex);
            }
        } else {
            osList.J();
            if (realmGet$tags != null) {
                for (CategoryBinding categoryBindingsItem : realmGet$tags) {
                    Long cacheItemIndex = cache.get(categoryBindingsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = CategoryBindingRealmProxy.insertOrUpdate(realm, categoryBindingsItem, cache);
                    }
                    osList.k(cacheItemIndex);
                }
            }
        }

        // Same replacement rule for personBindings, through a separate OsList named osList1.
        OsList osList1 = new OsList(table.u(rowIndex), columnInfo.personBindingsIndex);
        RealmList<PersonBinding> realmGet$entries = object.getEntries();
        if (realmGet$entries != null && realmGet$entries.size() == osList1.X()) {
            int objectCount = realmGet$entries.size();
            for (int i = 0; i < objectCount; i++) {
                PersonBinding personBindingsItem = realmGet$entries.get(i);
                Long cacheItemIndex = cache.get(personBindingsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = PersonBindingRealmProxy.insertOrUpdate(realm, personBindingsItem, cache);
                }
                osList1.U(i, cacheItemIndex);
            }
        } else {
            osList1.J();
            if (realmGet$entries != null) {
                for (PersonBinding personBindingsItem : realmGet$entries) {
                    Long cacheItemIndex = cache.get(personBindingsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = PersonBindingRealmProxy.insertOrUpdate(realm, personBindingsItem, cache);
                    }
                    osList1.k(cacheItemIndex);
                }
            }
        }

        // And for links, through osList2.
        OsList osList2 = new OsList(table.u(rowIndex), columnInfo.linksIndex);
        RealmList<Link> realmGet$media = object.getMedia();
        if (realmGet$media != null && realmGet$media.size() == osList2.X()) {
            int objectCount = realmGet$media.size();
            for (int i = 0; i < objectCount; i++) {
                Link linksItem = realmGet$media.get(i);
                Long cacheItemIndex = cache.get(linksItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = LinkRealmProxy.insertOrUpdate(realm, linksItem, cache);
                }
                osList2.U(i, cacheItemIndex);
            }
        } else {
            osList2.J();
            if (realmGet$media != null) {
                for (Link linksItem : realmGet$media) {
                    Long cacheItemIndex = cache.get(linksItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = LinkRealmProxy.insertOrUpdate(realm, linksItem, cache);
                    }
                    osList2.k(cacheItemIndex);
                }
            }
        }
        // Returns the reused or created row key.
        return rowIndex;
    }

    /**
     * Batch upsert. For each element not already in cache, the loop repeats insertOrUpdate with
     * the same null-clearing, unlinking and list-replacing rules. A managed element at the same
     * path only adds its own key to cache.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(RealmContent.class);
        long tableNativePtr = table.getNativePtr();
        EventDateColumnInfo columnInfo = (EventDateColumnInfo) realm.y0().h(RealmContent.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        RealmContent object = null;
        while (objects.hasNext()) {
            object = (RealmContent) objects.next();
            // An element already seen in this batch, directly or through a link, is not written a
            // second time, even if its values have changed since.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.s5().e() != null && objProxy.s5().e().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.s5().f().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.getCode();
                long rowIndex = -1;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // No Table.P call here: a found row is reused.
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getPriority(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isActive(), false);
                String realmGet$locale = object.getLocale();
                if (realmGet$locale != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.aliasIndex, rowIndex, realmGet$locale, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.aliasIndex, rowIndex, false);
                }
                String realmGet$url = object.getUrl();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$phone = object.getPhone();
                if (realmGet$phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$phone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
                }
                java.util.Date realmGet$createdAt = object.getCreatedAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$createdAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
                }
                java.util.Date realmGet$startDate = object.getStartDate();
                if (realmGet$startDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startTimeIndex, rowIndex, realmGet$startDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startTimeIndex, rowIndex, false);
                }
                java.util.Date realmGet$endDate = object.getEndDate();
                if (realmGet$endDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.endTimeIndex, rowIndex, realmGet$endDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endTimeIndex, rowIndex, false);
                }
                java.util.Date realmGet$updatedAt = object.getUpdatedAt();
                if (realmGet$updatedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateTimeIndex, rowIndex, realmGet$updatedAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startDateTimeIndex, rowIndex, false);
                }
                java.util.Date realmGet$deletedAt = object.getDeletedAt();
                if (realmGet$deletedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateTimeIndex, rowIndex, realmGet$deletedAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endDateTimeIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFulltimeIndex, rowIndex, object.isEnabled(), false);

                Location2 realmGet$address = object.getAddress();
                if (realmGet$address != null) {
                    Long cacheLocation = cache.get(realmGet$address);
                    if (cacheLocation == null) {
                        cacheLocation = LocationRealmProxy.insertOrUpdate(realm, realmGet$address, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.locationIndex, rowIndex, cacheLocation, false);
                } else {
                    // A null address unlinks location for this element.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.locationIndex, rowIndex);
                }
                String realmGet$summary = object.getSummary();
                if (realmGet$summary != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$summary, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
                }
                String realmGet$note = object.getNote();
                if (realmGet$note != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.infoTextIndex, rowIndex, realmGet$note, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.infoTextIndex, rowIndex, false);
                }
                String realmGet$label = object.getLabel();
                if (realmGet$label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.teaserTextIndex, rowIndex, realmGet$label, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.teaserTextIndex, rowIndex, false);
                }
                String realmGet$slug = object.getSlug();
                if (realmGet$slug != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logoUrlIndex, rowIndex, realmGet$slug, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.logoUrlIndex, rowIndex, false);
                }
                String realmGet$subtitle = object.getSubtitle();
                if (realmGet$subtitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, realmGet$subtitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, false);
                }
                String realmGet$nickname = object.getNickname();
                if (realmGet$nickname != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.webRepresentationUrlIndex, rowIndex, realmGet$nickname, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.webRepresentationUrlIndex, rowIndex, false);
                }
                String realmGet$imageUrl = object.getImageUrl();
                if (realmGet$imageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accessProviderTypeNameIndex, rowIndex, realmGet$imageUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.accessProviderTypeNameIndex, rowIndex, false);
                }

                RealmRecord realmGet$owner = object.getOwner();
                if (realmGet$owner != null) {
                    Long cacheChannel = cache.get(realmGet$owner);
                    if (cacheChannel == null) {
                        cacheChannel = ChannelProxy.insertOrUpdate(realm, realmGet$owner, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.channelIndex, rowIndex, cacheChannel, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.channelIndex, rowIndex);
                }
                String realmGet$ownerName = object.getOwnerName();
                if (realmGet$ownerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoOnDemandUrlIndex, rowIndex, realmGet$ownerName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.videoOnDemandUrlIndex, rowIndex, false);
                }
                Number realmGet$rank = object.getRank();
                if (realmGet$rank != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.topOfTheListRankIndex, rowIndex, realmGet$rank.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.topOfTheListRankIndex, rowIndex, false);
                }
                String realmGet$email = object.getEmail();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
                }

                RealmEntity realmGet$location = object.getLocation();
                if (realmGet$location != null) {
                    Long cacheEvent = cache.get(realmGet$location);
                    if (cacheEvent == null) {
                        cacheEvent = EventRealmProxy.insertOrUpdate(realm, realmGet$location, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.eventIndex, rowIndex, cacheEvent, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.eventIndex, rowIndex);
                }

                MatchEntity realmGet$status = object.getStatus();
                if (realmGet$status != null) {
                    Long cacheExhibitor = cache.get(realmGet$status);
                    if (cacheExhibitor == null) {
                        cacheExhibitor = ExhibitorRealmProxy.insertOrUpdate(realm, realmGet$status, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.exhibitorIndex, rowIndex, cacheExhibitor, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.exhibitorIndex, rowIndex);
                }
                String realmGet$name = object.getName();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.langIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.langIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSerialIndex, rowIndex, object.isDeleted(), false);

                // List columns use the same size test against X(): equal sizes are overwritten
                // through U, anything else goes through J and then k.
                OsList osList = new OsList(table.u(rowIndex), columnInfo.categoryBindingsIndex);
                RealmList<CategoryBinding> realmGet$tags = object.getTags();
                if (realmGet$tags != null && realmGet$tags.size() == osList.X()) {
                    int objectCount = realmGet$tags.size();
                    for (int i = 0; i < objectCount; i++) {
                        CategoryBinding categoryBindingsItem = realmGet$tags.get(i);
                        Long cacheItemIndex = cache.get(categoryBindingsItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = CategoryBindingRealmProxy.insertOrUpdate(realm, categoryBindingsItem, cache);
                        }
                        osList.U(i, cacheItemIndex);
                    }
                } else {
                    osList.J();
                    if (realmGet$tags != null) {
                        for (CategoryBinding categoryBindingsItem : realmGet$tags) {
                            Long cacheItemIndex = cache.get(categoryBindingsItem);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = CategoryBindingRealmProxy.insertOrUpdate(realm, categoryBindingsItem, cache);
                            }
                            osList.k(cacheItemIndex);
                        }
                    }
                }

                OsList osList1 = new OsList(table.u(rowIndex), columnInfo.personBindingsIndex);
                RealmList<PersonBinding> realmGet$entries = object.getEntries();
                if (realmGet$entries != null && realmGet$entries.size() == osList1.X()) {
                    int objectCount = realmGet$entries.size();
                    for (int i = 0; i < objectCount; i++) {
                        PersonBinding personBindingsItem = realmGet$entries.get(i);
                        Long cacheItemIndex = cache.get(personBindingsItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = PersonBindingRealmProxy.insertOrUpdate(realm, personBindingsItem, cache);
                        }
                        osList1.U(i, cacheItemIndex);
                    }
                } else {
                    osList1.J();
                    if (realmGet$entries != null) {
                        for (PersonBinding personBindingsItem : realmGet$entries) {
                            Long cacheItemIndex = cache.get(personBindingsItem);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = PersonBindingRealmProxy.insertOrUpdate(realm, personBindingsItem, cache);
                            }
                            osList1.k(cacheItemIndex);
                        }
                    }
                }

                OsList osList2 = new OsList(table.u(rowIndex), columnInfo.linksIndex);
                RealmList<Link> realmGet$media = object.getMedia();
                if (realmGet$media != null && realmGet$media.size() == osList2.X()) {
                    int objectCount = realmGet$media.size();
                    for (int i = 0; i < objectCount; i++) {
                        Link linksItem = realmGet$media.get(i);
                        Long cacheItemIndex = cache.get(linksItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = LinkRealmProxy.insertOrUpdate(realm, linksItem, cache);
                        }
                        osList2.U(i, cacheItemIndex);
                    }
                } else {
                    osList2.J();
                    if (realmGet$media != null) {
                        for (Link linksItem : realmGet$media) {
                            Long cacheItemIndex = cache.get(linksItem);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = LinkRealmProxy.insertOrUpdate(realm, linksItem, cache);
                            }
                            osList2.k(cacheItemIndex);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies a managed RealmContent into a new plain RealmContent and returns it, or returns null
     * when realmObject is null or currentDepth exceeds maxDepth. cache maps each managed object to
     * its copy and the depth it was copied at, so an object reached more than once shares one
     * copy. Example with maxDepth 1: a call at depth 0 copies every field and the three lists; a
     * call at depth 1 copies fields but sets the lists to null; a call at depth 2 returns null at
     * once.
     */
    public static RealmContent createDetachedCopy(RealmContent realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth is checked before cache, so a cached copy is never returned beyond maxDepth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmContent unmanagedObject;
        if (cachedObject == null) {
            // On a miss, the plain object is cached at currentDepth before any field is copied, so
            // any later call for realmObject with this cache finds this entry.
            unmanagedObject = new RealmContent();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A cached copy whose recorded depth a is not larger than currentDepth is reused as
            // is. A copy made at a deeper level is refilled here and a is lowered. Example: first
            // reached at depth 2 with maxDepth 2, its lists were set to null; reached again at
            // depth 1, 1 >= 2 is false, so it is refilled with its lists copied.
            if (currentDepth >= cachedObject.a) {
                return (RealmContent) cachedObject.b;
            }
            unmanagedObject = (RealmContent) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).s5().e();
        // Each scalar getter's value is handed to the setter of the same name on the plain object,
        // so realmId arrives through setCode.
        unmanagedObject.setCode(realmObject.getCode());
        unmanagedObject.setPriority(realmObject.getPriority());
        unmanagedObject.setActive(realmObject.isActive());
        unmanagedObject.setLocale(realmObject.getLocale());
        unmanagedObject.setUrl(realmObject.getUrl());
        unmanagedObject.setPhone(realmObject.getPhone());
        unmanagedObject.setCreatedAt(realmObject.getCreatedAt());
        unmanagedObject.setStartDate(realmObject.getStartDate());
        unmanagedObject.setEndDate(realmObject.getEndDate());
        unmanagedObject.setUpdatedAt(realmObject.getUpdatedAt());
        unmanagedObject.setDeletedAt(realmObject.getDeletedAt());
        unmanagedObject.setEnabled(realmObject.isEnabled());
        // Linked objects are copied one level deeper, through the matching proxy's
        // createDetachedCopy with the same cache.
        final int nextDepth = currentDepth + 1;
        unmanagedObject.setAddress(LocationRealmProxy.createDetachedCopy(realmObject.getAddress(), nextDepth, maxDepth, cache));
        unmanagedObject.setSummary(realmObject.getSummary());
        unmanagedObject.setNote(realmObject.getNote());
        unmanagedObject.setLabel(realmObject.getLabel());
        unmanagedObject.setSlug(realmObject.getSlug());
        unmanagedObject.setSubtitle(realmObject.getSubtitle());
        unmanagedObject.setNickname(realmObject.getNickname());
        unmanagedObject.setImageUrl(realmObject.getImageUrl());
        unmanagedObject.setOwner(ChannelProxy.createDetachedCopy(realmObject.getOwner(), nextDepth, maxDepth, cache));
        unmanagedObject.setOwnerName(realmObject.getOwnerName());
        unmanagedObject.setRank(realmObject.getRank());
        unmanagedObject.setEmail(realmObject.getEmail());
        unmanagedObject.setLocation(EventRealmProxy.createDetachedCopy(realmObject.getLocation(), nextDepth, maxDepth, cache));
        unmanagedObject.setStatus(ExhibitorRealmProxy.createDetachedCopy(realmObject.getStatus(), nextDepth, maxDepth, cache));
        unmanagedObject.setName(realmObject.getName());
        unmanagedObject.setDeleted(realmObject.isDeleted());


        // At the depth limit each list is set to null instead of copied. Below it, a new RealmList
        // is passed to the setter and then filled, element by element, with copies made one level
        // deeper.
        if (currentDepth == maxDepth) {
            unmanagedObject.setTags(null);
        } else {
            RealmList<CategoryBinding> managedtagsList = realmObject.getTags();
            RealmList<CategoryBinding> unmanagedtagsList = new RealmList<CategoryBinding>();
            unmanagedObject.setTags(unmanagedtagsList);
            int tagsSize = managedtagsList.size();
            for (int i = 0; i < tagsSize; i++) {
                CategoryBinding item = managedtagsList.get(i);
                CategoryBinding unmanagedItem = CategoryBindingRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
                unmanagedtagsList.add(unmanagedItem);
            }
        }


        // Same depth rule for entries.
        if (currentDepth == maxDepth) {
            unmanagedObject.setEntries(null);
        } else {
            RealmList<PersonBinding> managedentriesList = realmObject.getEntries();
            RealmList<PersonBinding> unmanagedentriesList = new RealmList<PersonBinding>();
            unmanagedObject.setEntries(unmanagedentriesList);
            int entriesSize = managedentriesList.size();
            for (int i = 0; i < entriesSize; i++) {
                PersonBinding item = managedentriesList.get(i);
                PersonBinding unmanagedItem = PersonBindingRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
                unmanagedentriesList.add(unmanagedItem);
            }
        }


        // Same depth rule for media.
        if (currentDepth == maxDepth) {
            unmanagedObject.setMedia(null);
        } else {
            RealmList<Link> managedmediaList = realmObject.getMedia();
            RealmList<Link> unmanagedmediaList = new RealmList<Link>();
            unmanagedObject.setMedia(unmanagedmediaList);
            int mediaSize = managedmediaList.size();
            for (int i = 0; i < mediaSize; i++) {
                Link item = managedmediaList.get(i);
                Link unmanagedItem = LinkRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
                unmanagedmediaList.add(unmanagedItem);
            }
        }

        // The same copy is also reachable through cache under realmObject.
        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy. The thread's object context is filled through g with
     * the realm, the row and RealmContent's column info; the proxy is constructed while the
     * context is set, and objectContext.a() is called afterwards.
     */
    static EventDateProxy newProxyFromRow(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.y0().h(RealmContent.class), false, Collections.<String> emptyList());
        EventDateProxy obj = new EventDateProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Turns object into a managed object in realm. It returns object itself when it is already
     * managed at the same path, and throws IllegalArgumentException when the owning realm's b
     * differs from realm.b. It returns any proxy already in cache. Otherwise it calls update when
     * update is true and a row with the object's realmId exists, and copy in every other case.
     */
    public static RealmContent copyOrUpdate(Realm realm, EventDateColumnInfo columnInfo, RealmContent object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = realmObjectProxy.s5().e();
            if (otherRealm != null) {
                // The b comparison runs before the path comparison, so an object whose realm has a
                // different b is refused even when the paths match.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // cache maps source objects to the proxies made for them during this operation; a hit
        // returns that proxy without writing anything.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmContent) cachedRealmObject;
        }

        RealmContent realmObject = null;
        // canUpdate starts as update and is cleared when no row has the key, which sends a
        // requested update down the copy path.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f1(RealmContent.class);
            long pkColumnIndex = columnInfo.realmIdIndex;
            // The key from getCode is passed to table.h with the realmId column, and -1 from it is
            // treated as no row.
            long rowIndex = table.h(pkColumnIndex, object.getCode());
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                // The proxy for the found row is built while the context holds that row, and the
                // finally block makes sure objectContext.a() runs even if construction throws. The
                // proxy is cached before update writes any field.
                try {
                    objectContext.g(realm, table.u(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new EventDateProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        if (canUpdate) {
            // update receives the existing proxy, which it returns. copy receives the caller's
            // update flag and passes it on to linked copyOrUpdate calls.
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row for newObject. Scalar columns are staged in an OsObjectBuilder, Y0 yields
     * the row that newProxyFromRow wraps, and links and lists are then written through the new
     * proxy's own setters and list wrappers. A cache hit returns the earlier proxy and writes
     * nothing.
     */
    public static RealmContent copy(Realm realm, EventDateColumnInfo columnInfo, RealmContent newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmContent) cachedRealmObject;
        }
        RealmContent realmObject = newObject;
        Table table = realm.f1(RealmContent.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Builder calls by value type: W0 for Strings, Q0 for int and Integer, M0 for booleans and
        // N0 for Dates. Links and lists are not staged here; they are set after the row exists.
        builder.W0(columnInfo.realmIdIndex, realmObject.getCode());
        builder.Q0(columnInfo.dataSourcesIndex, realmObject.getPriority());
        builder.M0(columnInfo.confirmedIndex, realmObject.isActive());
        builder.W0(columnInfo.aliasIndex, realmObject.getLocale());
        builder.W0(columnInfo.nameIndex, realmObject.getUrl());
        builder.W0(columnInfo.orderKeyIndex, realmObject.getPhone());
        builder.N0(columnInfo.dateIndex, realmObject.getCreatedAt());
        builder.N0(columnInfo.startTimeIndex, realmObject.getStartDate());
        builder.N0(columnInfo.endTimeIndex, realmObject.getEndDate());
        builder.N0(columnInfo.startDateTimeIndex, realmObject.getUpdatedAt());
        builder.N0(columnInfo.endDateTimeIndex, realmObject.getDeletedAt());
        builder.M0(columnInfo.isFulltimeIndex, realmObject.isEnabled());
        builder.W0(columnInfo.companyIndex, realmObject.getSummary());
        builder.W0(columnInfo.infoTextIndex, realmObject.getNote());
        builder.W0(columnInfo.teaserTextIndex, realmObject.getLabel());
        builder.W0(columnInfo.logoUrlIndex, realmObject.getSlug());
        builder.W0(columnInfo.backgroundPictureUrlIndex, realmObject.getSubtitle());
        builder.W0(columnInfo.webRepresentationUrlIndex, realmObject.getNickname());
        builder.W0(columnInfo.accessProviderTypeNameIndex, realmObject.getImageUrl());
        builder.W0(columnInfo.videoOnDemandUrlIndex, realmObject.getOwnerName());
        builder.Q0(columnInfo.topOfTheListRankIndex, realmObject.getRank());
        builder.W0(columnInfo.lowerCaseSearchStringIndex, realmObject.getEmail());
        builder.W0(columnInfo.langIndex, realmObject.getName());
        builder.M0(columnInfo.isSerialIndex, realmObject.isDeleted());

        // This has to follow every builder call, since Y0 produces the row that newProxyFromRow
        // wraps.
        EventDateProxy realmObjectCopy = newProxyFromRow(realm, builder.Y0());
        // Cached before links are copied, so a link that leads back to newObject resolves to this
        // proxy.
        cache.put(newObject, realmObjectCopy);

        // Each link is set to null, to a cached proxy, or to the result of the target proxy's
        // copyOrUpdate with the same update flag and cache. The proxy's setter then stores it
        // through its two-path logic.
        Location2 address = newObject.getAddress();
        if (address == null) {
            realmObjectCopy.setAddress(null);
        } else {
            Location2 cachelocation = (Location2) cache.get(address);
            if (cachelocation != null) {
                realmObjectCopy.setAddress(cachelocation);
            } else {
                realmObjectCopy.setAddress(LocationRealmProxy.copyOrUpdate(realm, (LocationRealmProxy.LocationColumnInfo) realm.y0().h(Location2.class), address, update, cache, flags));
            }
        }

        RealmRecord owner = newObject.getOwner();
        if (owner == null) {
            realmObjectCopy.setOwner(null);
        } else {
            RealmRecord cacheowner = (RealmRecord) cache.get(owner);
            if (cacheowner != null) {
                realmObjectCopy.setOwner(cacheowner);
            } else {
                realmObjectCopy.setOwner(ChannelProxy.copyOrUpdate(realm, (ChannelProxy.ChannelColumnInfo) realm.y0().h(RealmRecord.class), owner, update, cache, flags));
            }
        }

        RealmEntity location = newObject.getLocation();
        if (location == null) {
            realmObjectCopy.setLocation(null);
        } else {
            RealmEntity cacheevent = (RealmEntity) cache.get(location);
            if (cacheevent != null) {
                realmObjectCopy.setLocation(cacheevent);
            } else {
                realmObjectCopy.setLocation(EventRealmProxy.copyOrUpdate(realm, (EventRealmProxy.EventColumnInfo) realm.y0().h(RealmEntity.class), location, update, cache, flags));
            }
        }

        MatchEntity status = newObject.getStatus();
        if (status == null) {
            realmObjectCopy.setStatus(null);
        } else {
            MatchEntity cacheexhibitor = (MatchEntity) cache.get(status);
            if (cacheexhibitor != null) {
                realmObjectCopy.setStatus(cacheexhibitor);
            } else {
                realmObjectCopy.setStatus(ExhibitorRealmProxy.copyOrUpdate(realm, (ExhibitorRealmProxy.ExhibitorColumnInfo) realm.y0().h(MatchEntity.class), status, update, cache, flags));
            }
        }
        // A non-null source list clears the new row's list through the cached wrapper and adds
        // each element, cached or copied; a null source list leaves the list as the row was
        // created.
        RealmList<CategoryBinding> tagsList = newObject.getTags();
        if (tagsList != null) {
            RealmList<CategoryBinding> tagsRealmList = realmObjectCopy.getTags();
            tagsRealmList.clear();
            for (int i = 0; i < tagsList.size(); i++) {
                CategoryBinding tagsItem = tagsList.get(i);
                CategoryBinding cachetags = (CategoryBinding) cache.get(tagsItem);
                if (cachetags != null) {
                    tagsRealmList.add(cachetags);
                } else {
                    tagsRealmList.add(CategoryBindingRealmProxy.copyOrUpdate(realm, (CategoryBindingRealmProxy.CategoryBindingColumnInfo) realm.y0().h(CategoryBinding.class), tagsItem, update, cache, flags));
                }
            }
        }
        RealmList<PersonBinding> entriesList = newObject.getEntries();
        if (entriesList != null) {
            RealmList<PersonBinding> entriesRealmList = realmObjectCopy.getEntries();
            entriesRealmList.clear();
            for (int i = 0; i < entriesList.size(); i++) {
                PersonBinding entriesItem = entriesList.get(i);
                PersonBinding cacheentries = (PersonBinding) cache.get(entriesItem);
                if (cacheentries != null) {
                    entriesRealmList.add(cacheentries);
                } else {
                    entriesRealmList.add(PersonBindingRealmProxy.copyOrUpdate(realm, (PersonBindingRealmProxy.PersonBindingColumnInfo) realm.y0().h(PersonBinding.class), entriesItem, update, cache, flags));
                }
            }
        }
        RealmList<Link> mediaList = newObject.getMedia();
        if (mediaList != null) {
            RealmList<Link> mediaRealmList = realmObjectCopy.getMedia();
            mediaRealmList.clear();
            for (int i = 0; i < mediaList.size(); i++) {
                Link mediaItem = mediaList.get(i);
                Link cachemedia = (Link) cache.get(mediaItem);
                if (cachemedia != null) {
                    mediaRealmList.add(cachemedia);
                } else {
                    mediaRealmList.add(LinkRealmProxy.copyOrUpdate(realm, (LinkRealmProxy.LinkColumnInfo) realm.y0().h(Link.class), mediaItem, update, cache, flags));
                }
            }
        }
        return realmObjectCopy;
    }

    /**
     * Rewrites the row behind realmObject with every value from newObject, staged in one
     * OsObjectBuilder. Null links are staged with T0 and set links with U0 and a cached or copied
     * proxy; lists are staged with V0 and a newly built RealmList. Linked copyOrUpdate calls
     * always pass true for update, whatever the caller had. Returns realmObject, not newObject.
     */
    static RealmContent update(Realm realm, EventDateColumnInfo columnInfo, RealmContent realmObject, RealmContent newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f1(RealmContent.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // realmId is staged too; when called from copyOrUpdate, it is the same value that located
        // this row.
        builder.W0(columnInfo.realmIdIndex, newObject.getCode());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getPriority());
        builder.M0(columnInfo.confirmedIndex, newObject.isActive());
        builder.W0(columnInfo.aliasIndex, newObject.getLocale());
        builder.W0(columnInfo.nameIndex, newObject.getUrl());
        builder.W0(columnInfo.orderKeyIndex, newObject.getPhone());
        builder.N0(columnInfo.dateIndex, newObject.getCreatedAt());
        builder.N0(columnInfo.startTimeIndex, newObject.getStartDate());
        builder.N0(columnInfo.endTimeIndex, newObject.getEndDate());
        builder.N0(columnInfo.startDateTimeIndex, newObject.getUpdatedAt());
        builder.N0(columnInfo.endDateTimeIndex, newObject.getDeletedAt());
        builder.M0(columnInfo.isFulltimeIndex, newObject.isEnabled());

        Location2 address = newObject.getAddress();
        if (address == null) {
            // A null link is staged through T0 instead of being skipped, unlike the null links
            // that insert skips.
            builder.T0(columnInfo.locationIndex);
        } else {
            Location2 cachelocation = (Location2) cache.get(address);
            if (cachelocation != null) {
                builder.U0(columnInfo.locationIndex, cachelocation);
            } else {
                builder.U0(columnInfo.locationIndex, LocationRealmProxy.copyOrUpdate(realm, (LocationRealmProxy.LocationColumnInfo) realm.y0().h(Location2.class), address, true, cache, flags));
            }
        }
        builder.W0(columnInfo.companyIndex, newObject.getSummary());
        builder.W0(columnInfo.infoTextIndex, newObject.getNote());
        builder.W0(columnInfo.teaserTextIndex, newObject.getLabel());
        builder.W0(columnInfo.logoUrlIndex, newObject.getSlug());
        builder.W0(columnInfo.backgroundPictureUrlIndex, newObject.getSubtitle());
        builder.W0(columnInfo.webRepresentationUrlIndex, newObject.getNickname());
        builder.W0(columnInfo.accessProviderTypeNameIndex, newObject.getImageUrl());

        RealmRecord owner = newObject.getOwner();
        if (owner == null) {
            builder.T0(columnInfo.channelIndex);
        } else {
            RealmRecord cacheowner = (RealmRecord) cache.get(owner);
            if (cacheowner != null) {
                builder.U0(columnInfo.channelIndex, cacheowner);
            } else {
                builder.U0(columnInfo.channelIndex, ChannelProxy.copyOrUpdate(realm, (ChannelProxy.ChannelColumnInfo) realm.y0().h(RealmRecord.class), owner, true, cache, flags));
            }
        }
        builder.W0(columnInfo.videoOnDemandUrlIndex, newObject.getOwnerName());
        builder.Q0(columnInfo.topOfTheListRankIndex, newObject.getRank());
        builder.W0(columnInfo.lowerCaseSearchStringIndex, newObject.getEmail());

        RealmEntity location = newObject.getLocation();
        if (location == null) {
            builder.T0(columnInfo.eventIndex);
        } else {
            RealmEntity cacheevent = (RealmEntity) cache.get(location);
            if (cacheevent != null) {
                builder.U0(columnInfo.eventIndex, cacheevent);
            } else {
                builder.U0(columnInfo.eventIndex, EventRealmProxy.copyOrUpdate(realm, (EventRealmProxy.EventColumnInfo) realm.y0().h(RealmEntity.class), location, true, cache, flags));
            }
        }

        MatchEntity status = newObject.getStatus();
        if (status == null) {
            builder.T0(columnInfo.exhibitorIndex);
        } else {
            MatchEntity cacheexhibitor = (MatchEntity) cache.get(status);
            if (cacheexhibitor != null) {
                builder.U0(columnInfo.exhibitorIndex, cacheexhibitor);
            } else {
                builder.U0(columnInfo.exhibitorIndex, ExhibitorRealmProxy.copyOrUpdate(realm, (ExhibitorRealmProxy.ExhibitorColumnInfo) realm.y0().h(MatchEntity.class), status, true, cache, flags));
            }
        }
        builder.W0(columnInfo.langIndex, newObject.getName());
        builder.M0(columnInfo.isSerialIndex, newObject.isDeleted());

        RealmList<CategoryBinding> tagsList = newObject.getTags();
        if (tagsList != null) {
            RealmList<CategoryBinding> tagsRealmList = new RealmList<CategoryBinding>();
            for (int i = 0; i < tagsList.size(); i++) {
                CategoryBinding tagsItem = tagsList.get(i);
                CategoryBinding cachetags = (CategoryBinding) cache.get(tagsItem);
                if (cachetags != null) {
                    tagsRealmList.add(cachetags);
                } else {
                    tagsRealmList.add(CategoryBindingRealmProxy.copyOrUpdate(realm, (CategoryBindingRealmProxy.CategoryBindingColumnInfo) realm.y0().h(CategoryBinding.class), tagsItem, true, cache, flags));
                }
            }
            // A null source list is staged as an empty RealmList, so V0 receives a list for every
            // list column.
            builder.V0(columnInfo.categoryBindingsIndex, tagsRealmList);
        } else {
            builder.V0(columnInfo.categoryBindingsIndex, new RealmList<CategoryBinding>());
        }

        RealmList<PersonBinding> entriesList = newObject.getEntries();
        if (entriesList != null) {
            RealmList<PersonBinding> entriesRealmList = new RealmList<PersonBinding>();
            for (int i = 0; i < entriesList.size(); i++) {
                PersonBinding entriesItem = entriesList.get(i);
                PersonBinding cacheentries = (PersonBinding) cache.get(entriesItem);
                if (cacheentries != null) {
                    entriesRealmList.add(cacheentries);
                } else {
                    entriesRealmList.add(PersonBindingRealmProxy.copyOrUpdate(realm, (PersonBindingRealmProxy.PersonBindingColumnInfo) realm.y0().h(PersonBinding.class), entriesItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.personBindingsIndex, entriesRealmList);
        } else {
            builder.V0(columnInfo.personBindingsIndex, new RealmList<PersonBinding>());
        }

        RealmList<Link> mediaList = newObject.getMedia();
        if (mediaList != null) {
            RealmList<Link> mediaRealmList = new RealmList<Link>();
            for (int i = 0; i < mediaList.size(); i++) {
                Link mediaItem = mediaList.get(i);
                Link cachemedia = (Link) cache.get(mediaItem);
                if (cachemedia != null) {
                    mediaRealmList.add(cachemedia);
                } else {
                    mediaRealmList.add(LinkRealmProxy.copyOrUpdate(realm, (LinkRealmProxy.LinkColumnInfo) realm.y0().h(Link.class), mediaItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.linksIndex, mediaRealmList);
        } else {
            builder.V0(columnInfo.linksIndex, new RealmList<Link>());
        }

        // Z0 runs once, after all 31 columns (24 scalars, 4 links and 3 lists) have been staged.
        builder.Z0();
        return realmObject;
    }

    /**
     * Other code in this class reaches a proxy's realm and row through s5().e() and s5().f().
     */
    @Override
    public ProxyState<?> s5() {
        return proxyState;
    }

    /**
     * Renders every column in schema order as {column:value}, using column names, not accessor
     * names. Links print only their target class name when set, and lists print their size, for
     * example {links:RealmList<Link>[2]}. When RealmObject.Oa is false, the method returns Invalid
     * object without reading any column.
     */
    @Override
    public String toString() {
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("EventDate = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(getCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(getPriority());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(isActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alias:");
        stringBuilder.append(getLocale() != null ? getLocale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // getUrl and getPhone are appended without a null test; StringBuilder.append writes a null
        // String as null anyway, so the output matches the ternary form.
        stringBuilder.append(getUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderKey:");
        stringBuilder.append(getPhone());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(getCreatedAt() != null ? getCreatedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startTime:");
        stringBuilder.append(getStartDate() != null ? getStartDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endTime:");
        stringBuilder.append(getEndDate() != null ? getEndDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startDateTime:");
        stringBuilder.append(getUpdatedAt() != null ? getUpdatedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endDateTime:");
        stringBuilder.append(getDeletedAt() != null ? getDeletedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFulltime:");
        stringBuilder.append(isEnabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        // Only presence is shown for links: Location when set, null otherwise; the linked object
        // itself is not rendered.
        stringBuilder.append(getAddress() != null ? "Location" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company:");
        stringBuilder.append(getSummary() != null ? getSummary() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{infoText:");
        stringBuilder.append(getNote() != null ? getNote() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{teaserText:");
        stringBuilder.append(getLabel() != null ? getLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logoUrl:");
        stringBuilder.append(getSlug() != null ? getSlug() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backgroundPictureUrl:");
        stringBuilder.append(getSubtitle() != null ? getSubtitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{webRepresentationUrl:");
        stringBuilder.append(getNickname() != null ? getNickname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accessProviderTypeName:");
        stringBuilder.append(getImageUrl() != null ? getImageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{channel:");
        stringBuilder.append(getOwner() != null ? "Channel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{videoOnDemandUrl:");
        stringBuilder.append(getOwnerName() != null ? getOwnerName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{topOfTheListRank:");
        stringBuilder.append(getRank() != null ? getRank() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lowerCaseSearchString:");
        stringBuilder.append(getEmail() != null ? getEmail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{event:");
        stringBuilder.append(getLocation() != null ? "Event" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exhibitor:");
        stringBuilder.append(getStatus() != null ? "Exhibitor" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lang:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSerial:");
        stringBuilder.append(isDeleted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryBindings:");
        // getTags creates and caches the list wrapper on first use, so calling toString can leave
        // categoryBindingsList set.
        stringBuilder.append("RealmList<CategoryBinding>[").append(getTags().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{personBindings:");
        stringBuilder.append("RealmList<PersonBinding>[").append(getEntries().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{links:");
        stringBuilder.append("RealmList<Link>[").append(getMedia().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the realm path, the table name from getTable().r() and the row's object key with
     * the 17 and 31 multiply-add scheme. Equals compares these same three values, so equal proxies
     * hash alike. Example with a null path, a null table name and key 5: 17, then 527, then 16337,
     * then 31 * 16337 + 5 = 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().r();
        long rowIndex = proxyState.f().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long key is folded to an int by XOR with its upper 32 bits. Key 4294967299 (2^32 +
        // 3) gives (2^32 + 3) ^ 1 = 2^32 + 2, whose low 32 bits are 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when both are EventDateProxy and share the realm path, the F0()
     * result, the version ID from each realm's e field, the table name and the object key; field
     * values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so a plain RealmContent or any other subclass
        // is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        EventDateProxy aEventDate = (EventDateProxy)o;

        BaseRealm otherRealm = proxyState.e();
        BaseRealm thisRealm = aEventDate.proxyState.e();
        String path1 = otherRealm.getPath();
        String path2 = thisRealm.getPath();
        // The path comparison is null-aware: two null paths count as equal.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (otherRealm.F0() != thisRealm.F0()) return false;
        // Differing version IDs make otherwise identical proxies unequal.
        if (!otherRealm.e.getVersionID().equals(thisRealm.e.getVersionID())) return false;

        String tableName = proxyState.f().getTable().r();
        String otherTableName = aEventDate.proxyState.f().getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The last test compares the rows' object keys.
        if (proxyState.f().getObjectKey() != aEventDate.proxyState.f().getObjectKey()) return false;

        return true;
    }

}
