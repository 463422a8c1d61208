/*
 * Maps JobOffer objects onto table rows. The proxy subclass reads and writes each of the 23
 * columns through a Row and the column keys held in JobOfferColumnInfo. The static methods copy
 * plain JobOffer graphs into a Realm, write them straight through native Table calls, or copy
 * managed ones back out as new unmanaged JobOffer objects. A proxy takes its column info and
 * ProxyState only in q8, from the BaseRealm.k context; newProxyInstance and copyOrUpdate call g on
 * that context before constructing a proxy and call a afterwards. Every copy, insert and detach
 * routine passes one identity cache through its recursive calls into the Exhibitor,
 * CategoryBinding, PersonBinding and RemoteFile proxies, and stores an object before following its
 * links, so shared or cyclic references resolve to one row or one copy. The count 23 appears in
 * the column info, the field list and the schema builder, and all of these must stay in step with
 * the accessors and copy routines.
 */
package io.realm;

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

import app.joboffer2.JobOffer;
import app.persons.PersonBinding;
import app.category2.CategoryBinding;
import app.files.RemoteFile;
import matchdata.MatchEntity;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Realm proxy for {@link JobOffer} objects.
 */
@SuppressWarnings("all")
public class JobOfferRealmProxy extends JobOffer
        implements RealmObjectProxy {

    /**
     * Holds one column key per JobOffer field, 23 in all, each looked up by name once from the
     * schema. Every getter, setter, builder call and native write in this file indexes its Row or
     * Table through these keys, so a field whose key is not resolved here cannot be reached by any
     * of them.
     */
    static final class JobOfferColumnInfo extends ColumnInfo {
        /**
         * Key of the string primary-key column; copyOrUpdate, insert, insertList, insertOrUpdate
         * and insertOrUpdateList all search this column to decide between an existing row and a
         * new one.
         */
        long realmIdColKey;
        /**
         * An int field kept in an integer column: it is written as a long through setLong, L, Q0
         * or nativeSetLong, and read back with an int cast.
         */
        long dataSourcesColKey;
        long confirmedColKey;
        long titleColKey;
        /**
         * Key of the only String column besides realmId whose setter rejects null; the other
         * string setters store null instead.
         */
        long exhibitorColKey;
        /**
         * Key of the single link column; the getter resolves it as MatchEntity, while Za declares
         * its target as "Exhibitor".
         */
        long locationColKey;
        long employmentColKey;
        long careerLevelColKey;
        long descriptionShortColKey;
        long descriptionLongColKey;
        long requirementsColKey;
        long orderColKey;
        long logoUrlColKey;
        long backgroundImageUrlColKey;
        long startColKey;
        long updatedColKey;
        long showFromColKey;
        long showUntilColKey;
        /**
         * Key of a nullable boolean column, read and written as a boxed Boolean, unlike the
         * primitive confirmed column.
         */
        long homeOfficeColKey;
        long lowerCaseSearchStringColKey;
        /**
         * Key of the first of three list columns; those three are rewritten through OsList calls
         * rather than the per-value Row setters.
         */
        long categoryBindingsColKey;
        long personBindingsColKey;
        long mediaColKey;

        /**
         * Resolves every key by field name from the "JobOffer" entry of schemaInfo. The 23 passed
         * to super must equal the number of keys resolved below and the 23 given to the schema
         * builder in Za, so adding a column means changing the field list, this constructor, c and
         * Za together.
         */
        JobOfferColumnInfo(OsSchemaInfo schemaInfo) {
            super(23);
            // The lookup uses the literal class name, which must match the name passed to
            // OsObjectSchemaInfo.Builder in Za.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("JobOffer");
            // Each b call passes the same field name twice; the returned key is stored so that
            // later reads and writes need no lookup by name.
            this.realmIdColKey = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesColKey = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedColKey = b("confirmed", "confirmed", objectSchemaInfo);
            this.titleColKey = b("title", "title", objectSchemaInfo);
            this.exhibitorColKey = b("exhibitor", "exhibitor", objectSchemaInfo);
            this.locationColKey = b("location", "location", objectSchemaInfo);
            this.employmentColKey = b("employment", "employment", objectSchemaInfo);
            this.careerLevelColKey = b("careerLevel", "careerLevel", objectSchemaInfo);
            this.descriptionShortColKey = b("descriptionShort", "descriptionShort", objectSchemaInfo);
            this.descriptionLongColKey = b("descriptionLong", "descriptionLong", objectSchemaInfo);
            this.requirementsColKey = b("requirements", "requirements", objectSchemaInfo);
            this.orderColKey = b("order", "order", objectSchemaInfo);
            this.logoUrlColKey = b("logoUrl", "logoUrl", objectSchemaInfo);
            this.backgroundImageUrlColKey = b("backgroundImageUrl", "backgroundImageUrl", objectSchemaInfo);
            this.startColKey = b("start", "start", objectSchemaInfo);
            this.updatedColKey = b("updated", "updated", objectSchemaInfo);
            this.showFromColKey = b("showFrom", "showFrom", objectSchemaInfo);
            this.showUntilColKey = b("showUntil", "showUntil", objectSchemaInfo);
            this.homeOfficeColKey = b("homeOffice", "homeOffice", objectSchemaInfo);
            this.lowerCaseSearchStringColKey = b("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            this.categoryBindingsColKey = b("categoryBindings", "categoryBindings", objectSchemaInfo);
            this.personBindingsColKey = b("personBindings", "personBindings", objectSchemaInfo);
            this.mediaColKey = b("media", "media", objectSchemaInfo);
        }

        /**
         * Copies all 23 keys from rawSrc to rawDst, one assignment per field. Both arguments are
         * cast to JobOfferColumnInfo, so any other ColumnInfo subclass fails with
         * ClassCastException; a field added to the class but left out of this list keeps its old
         * value in dst.
         */
        @Override
        protected final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final JobOfferColumnInfo src = (JobOfferColumnInfo) rawSrc;
            final JobOfferColumnInfo dst = (JobOfferColumnInfo) rawDst;
            dst.realmIdColKey = src.realmIdColKey;
            dst.dataSourcesColKey = src.dataSourcesColKey;
            dst.confirmedColKey = src.confirmedColKey;
            dst.titleColKey = src.titleColKey;
            dst.exhibitorColKey = src.exhibitorColKey;
            dst.locationColKey = src.locationColKey;
            dst.employmentColKey = src.employmentColKey;
            dst.careerLevelColKey = src.careerLevelColKey;
            dst.descriptionShortColKey = src.descriptionShortColKey;
            dst.descriptionLongColKey = src.descriptionLongColKey;
            dst.requirementsColKey = src.requirementsColKey;
            dst.orderColKey = src.orderColKey;
            dst.logoUrlColKey = src.logoUrlColKey;
            dst.backgroundImageUrlColKey = src.backgroundImageUrlColKey;
            dst.startColKey = src.startColKey;
            dst.updatedColKey = src.updatedColKey;
            dst.showFromColKey = src.showFromColKey;
            dst.showUntilColKey = src.showUntilColKey;
            dst.homeOfficeColKey = src.homeOfficeColKey;
            dst.lowerCaseSearchStringColKey = src.lowerCaseSearchStringColKey;
            dst.categoryBindingsColKey = src.categoryBindingsColKey;
            dst.personBindingsColKey = src.personBindingsColKey;
            dst.mediaColKey = src.mediaColKey;
        }
    }

    /**
     * Column keys for this proxy, assigned only in q8. Every accessor dereferences it, so no
     * accessor can run before q8 has filled it.
     */
    private JobOfferColumnInfo columnInfo;
    /**
     * State shared by every accessor: proxyState.f() supplies the Row and proxyState.e() the
     * BaseRealm. It stays null until q8 runs, and q8 uses that null as its only-once guard.
     */
    private ProxyState<JobOffer> proxyState;
    /**
     * Wrapper for the categoryBindings list, built on the first realmGet$categoryBindings call and
     * returned on later calls; nothing in this class resets it, including the setter.
     */
    private RealmList<CategoryBinding> categoryBindingsRealmList;
    /**
     * Same lazily built cache as categoryBindingsRealmList, for the personBindings list.
     */
    private RealmList<PersonBinding> personBindingsRealmList;
    /**
     * Same lazily built cache, for the media list of RemoteFile items.
     */
    private RealmList<RemoteFile> mediaRealmList;

    /**
     * Calls k on proxyState, which has no field initializer, so the body depends on proxyState
     * already being assigned when it runs; q8 is the only method in this class that assigns it.
     * Both places here that construct a proxy do so between g and a calls on the BaseRealm.k
     * context.
     */
    JobOfferRealmProxy() {
        proxyState.k();
    }

    /**
     * Fills columnInfo and proxyState from the context held in BaseRealm.k. The null check turns
     * every later call into a no-op, so a proxy keeps the values it was first given even if the
     * context changes afterwards.
     */
    @Override
    public void q8() {
        if (proxyState != null) {
            return;
        }
        // Reads the same BaseRealm.k context on which newProxyInstance and copyOrUpdate call g
        // before constructing; the cast requires context.c() to yield a JobOfferColumnInfo.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (JobOfferColumnInfo) context.c();
        // proxyState is assigned before its four setters run, so if one of them throws, the null
        // check above already sees it set on a later call.
        proxyState = new ProxyState<JobOffer>(this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    /**
     * Every getter first calls proxyState.e().w() and only then reads the Row, so whatever w
     * checks applies to reads as well; the value comes straight from the Row through the cached
     * key, and no copy is kept in the proxy.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$realmId() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.realmIdColKey);
    }

    /**
     * Never writes the primary key. When proxyState.g() is true the call does nothing; otherwise
     * it calls w and then always throws RealmException. The key is supplied only when a row is
     * created, through W0 in copy or createRowWithPrimaryKey in the insert methods.
     */
    @Override
    public void realmSet$realmId(String value) {
        if (!proxyState.g()) {
            proxyState.e().w();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    /**
     * The column is read as a long and narrowed by an int cast, so only its low 32 bits survive: a
     * stored 4294967297 comes back as 1. Values written through the setter are ints, so those
     * round-trip unchanged.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$dataSources() {
        proxyState.e().w();
        return (int) proxyState.f().getLong(columnInfo.dataSourcesColKey);
    }

    /**
     * Shows the two write paths that every scalar setter shares. When proxyState.g() is true the
     * call returns silently unless proxyState.c() holds, then writes through the Table with L, the
     * object key and a trailing true; otherwise it calls w and writes through the Row with
     * setLong, the int widened to long.
     */
    @Override
    public void realmSet$dataSources(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return; }
            final Row row = proxyState.f();
            row.getTable().L(columnInfo.dataSourcesColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.dataSourcesColKey, value);
        }
    }

    /**
     * A primitive column, so there is no null check: the Row's boolean is returned as is.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$confirmed() {
        proxyState.e().w();
        return (boolean) proxyState.f().getBoolean(columnInfo.confirmedColKey);
    }

    /**
     * Same two paths as realmSet$dataSources, with H on the Table in the g branch and setBoolean
     * on the Row otherwise.
     */
    @Override
    public void realmSet$confirmed(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return; }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo.confirmedColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.confirmedColKey, value);
        }
    }

    /**
     * Returned without a null check, unlike the Date and Boolean getters; the setter refuses null,
     * but insert skips a null title instead of writing it, so a row written by insert may hold
     * whatever the column held before.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$title() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.titleColKey);
    }

    /**
     * Both paths refuse null with IllegalArgumentException before writing. In the g branch c() is
     * checked first, so when c() is false a null title is silently ignored rather than rejected.
     */
    @Override
    public void realmSet$title(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return; }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            row.getTable().N(columnInfo.titleColKey, row.getObjectKey(), value, true);
        } else {
            // In this path w runs before the null check, so its checks apply even to a call that
            // is then rejected for null.
            proxyState.e().w();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            proxyState.f().setString(columnInfo.titleColKey, value);
        }
    }

    /**
     * Returns null for an empty link; otherwise passes the linked object key to proxyState.e().h0
     * with MatchEntity.class, false and an empty list. Nothing is cached, so every call goes
     * through h0 again, unlike the list getters.
     */
    @Override
    public MatchEntity realmGet$exhibitor() {
        proxyState.e().w();
        if (proxyState.f().isNullLink(columnInfo.exhibitorColKey)) {
            return null;
        }
        return proxyState.e().h0(MatchEntity.class, proxyState.f().getLink(columnInfo.exhibitorColKey), false, Collections.<String>emptyList());
    }

    /**
     * In the g branch the call returns early when c() is false or when proxyState.d() contains
     * "exhibitor"; a non-null value that fails RealmObject.Ma is replaced by realm.U0(value), and
     * that result is what gets linked. Both paths pass a non-null value to proxyState.b before
     * linking and use nullifyLink for null.
     */
    @Override
    public void realmSet$exhibitor(MatchEntity value) {
        // The cast to Realm runs before any branch, so it happens even on calls that return early
        // below.
        Realm realm = (Realm) proxyState.e();
        if (proxyState.g()) {
            if (!proxyState.c()) { return; }
            if (proxyState.d().contains("exhibitor")) {
                return;
            }
            if (value != null && !RealmObject.Ma(value)) {
                value = realm.U0(value);
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.nullifyLink(columnInfo.exhibitorColKey);
            } else {
                proxyState.b(value);
                // The target key is read from the value's own ProxyState through s5().f(), which
                // is why value must be a RealmObjectProxy by this point.
                row.getTable().K(columnInfo.exhibitorColKey, row.getObjectKey(), ((RealmObjectProxy) value).s5().f().getObjectKey(), true);
            }
        } else {
            // This path does no U0 conversion, so the cast to RealmObjectProxy below throws
            // ClassCastException for any value that is not already a proxy.
            proxyState.e().w();
            if (value == null) {
                proxyState.f().nullifyLink(columnInfo.exhibitorColKey);
                return;
            }
            proxyState.b(value);
            proxyState.f().setLink(columnInfo.exhibitorColKey, ((RealmObjectProxy) value).s5().f().getObjectKey());
        }
    }

    /**
     * A nullable string read straight from the Row; the same getter shape serves the other eight
     * optional string columns that follow.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$location() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.locationColKey);
    }

    /**
     * Nullable string: null goes to the Table's M in the g branch or to the Row's setNull
     * otherwise, and the early return keeps N and setString from ever receiving null. The same
     * code appears for employment, careerLevel, descriptionShort, descriptionLong, requirements,
     * order, logoUrl, backgroundImageUrl and lowerCaseSearchString, differing only in the column
     * key.
     */
    @Override
    public void realmSet$location(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return; }
            final Row row = proxyState.f();
            if (value == null) {
                // M takes no value, only the column key, the object key and the trailing true used
                // by every g-branch write.
                row.getTable().M(columnInfo.locationColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.locationColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.locationColKey);
                return;
            }
            proxyState.f().setString(columnInfo.locationColKey, value);
        }
    }

    /**
     * Same read as realmGet$location, through employmentColKey.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$employment() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.employmentColKey);
    }

    /**
     * A null employment clears the column through M or setNull instead of being refused, unlike
     * title.
     */
    @Override
    public void realmSet$employment(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return; }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.employmentColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.employmentColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.employmentColKey);
                return;
            }
            proxyState.f().setString(columnInfo.employmentColKey, value);
        }
    }

    /**
     * Same read as the other optional strings, through careerLevelColKey.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$careerLevel() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.careerLevelColKey);
    }

    /**
     * Follows the nullable-string pattern of realmSet$location with careerLevelColKey.
     */
    @Override
    public void realmSet$careerLevel(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return; }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.careerLevelColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.careerLevelColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.careerLevelColKey);
                return;
            }
            proxyState.f().setString(columnInfo.careerLevelColKey, value);
        }
    }

    /**
     * Same read through descriptionShortColKey; no trimming or length limit is applied on either
     * side.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$descriptionShort() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.descriptionShortColKey);
    }

    /**
     * Nullable-string pattern with descriptionShortColKey; an empty string is not null and is
     * written with N or setString like any other text.
     */
    @Override
    public void realmSet$descriptionShort(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return; }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.descriptionShortColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.descriptionShortColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.descriptionShortColKey);
                return;
            }
            proxyState.f().setString(columnInfo.descriptionShortColKey, value);
        }
    }

    /**
     * Same read through descriptionLongColKey.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$descriptionLong() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.descriptionLongColKey);
    }

    /**
     * Nullable-string pattern with descriptionLongColKey.
     */
    @Override
    public void realmSet$descriptionLong(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return; }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.descriptionLongColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.descriptionLongColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.descriptionLongColKey);
                return;
            }
            proxyState.f().setString(columnInfo.descriptionLongColKey, value);
        }
    }

    /**
     * Same read through requirementsColKey.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$requirements() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.requirementsColKey);
    }

    /**
     * Nullable-string pattern with requirementsColKey.
     */
    @Override
    public void realmSet$requirements(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return; }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.requirementsColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.requirementsColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.requirementsColKey);
                return;
            }
            proxyState.f().setString(columnInfo.requirementsColKey, value);
        }
    }

    /**
     * The order field is stored as text, so this getter returns exactly the string that was
     * written, with no numeric parsing.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$order() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.orderColKey);
    }

    /**
     * Nullable-string pattern with orderColKey; any number meant for this field has to be turned
     * into a String by the caller.
     */
    @Override
    public void realmSet$order(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return; }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.orderColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.orderColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.orderColKey);
                return;
            }
            proxyState.f().setString(columnInfo.orderColKey, value);
        }
    }

    /**
     * Same read through logoUrlColKey; the text is returned unchanged and not checked for format.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$logoUrl() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.logoUrlColKey);
    }

    /**
     * Nullable-string pattern with logoUrlColKey.
     */
    @Override
    public void realmSet$logoUrl(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return; }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.logoUrlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.logoUrlColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.logoUrlColKey);
                return;
            }
            proxyState.f().setString(columnInfo.logoUrlColKey, value);
        }
    }

    /**
     * Same read through backgroundImageUrlColKey.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$backgroundImageUrl() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.backgroundImageUrlColKey);
    }

    /**
     * Nullable-string pattern with backgroundImageUrlColKey.
     */
    @Override
    public void realmSet$backgroundImageUrl(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return; }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.backgroundImageUrlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.backgroundImageUrlColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.backgroundImageUrlColKey);
                return;
            }
            proxyState.f().setString(columnInfo.backgroundImageUrlColKey, value);
        }
    }

    /**
     * Checks isNull before calling getDate so that an empty column yields null; the same guard
     * appears in the other three Date getters and in realmGet$homeOffice.
     */
    @SuppressWarnings("cast")
    @Override
    public Date realmGet$start() {
        proxyState.e().w();
        if (proxyState.f().isNull(columnInfo.startColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.f().getDate(columnInfo.startColKey);
    }

    @Override
    public void realmSet$start(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return; }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.startColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().I(columnInfo.startColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.startColKey);
                return;
            }
            proxyState.f().setDate(columnInfo.startColKey, value);
        }
    }

    /**
     * Same null-guarded Date read as realmGet$start, through updatedColKey.
     */
    @SuppressWarnings("cast")
    @Override
    public Date realmGet$updated() {
        proxyState.e().w();
        if (proxyState.f().isNull(columnInfo.updatedColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.f().getDate(columnInfo.updatedColKey);
    }

    /**
     * Same Date write as realmSet$start, through updatedColKey; the value is taken as given, with
     * nothing filled in automatically.
     */
    @Override
    public void realmSet$updated(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return; }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.updatedColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().I(columnInfo.updatedColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.updatedColKey);
                return;
            }
            proxyState.f().setDate(columnInfo.updatedColKey, value);
        }
    }

    /**
     * Null-guarded Date read through showFromColKey.
     */
    @SuppressWarnings("cast")
    @Override
    public Date realmGet$showFrom() {
        proxyState.e().w();
        if (proxyState.f().isNull(columnInfo.showFromColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.f().getDate(columnInfo.showFromColKey);
    }

    /**
     * Same Date write pattern, through showFromColKey; no ordering against showUntil is checked
     * here.
     */
    @Override
    public void realmSet$showFrom(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return; }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.showFromColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().I(columnInfo.showFromColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.showFromColKey);
                return;
            }
            proxyState.f().setDate(columnInfo.showFromColKey, value);
        }
    }

    /**
     * Null-guarded Date read through showUntilColKey.
     */
    @SuppressWarnings("cast")
    @Override
    public Date realmGet$showUntil() {
        proxyState.e().w();
        if (proxyState.f().isNull(columnInfo.showUntilColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.f().getDate(columnInfo.showUntilColKey);
    }

    /**
     * Same Date write pattern, through showUntilColKey.
     */
    @Override
    public void realmSet$showUntil(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return; }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.showUntilColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().I(columnInfo.showUntilColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.showUntilColKey);
                return;
            }
            proxyState.f().setDate(columnInfo.showUntilColKey, value);
        }
    }

    /**
     * A boxed Boolean so that null can be returned; a non-null value is read with getBoolean and
     * auto-boxed by the return statement.
     */
    @SuppressWarnings("cast")
    @Override
    public Boolean realmGet$homeOffice() {
        proxyState.e().w();
        if (proxyState.f().isNull(columnInfo.homeOfficeColKey)) {
            return null;
        }
        return (boolean) proxyState.f().getBoolean(columnInfo.homeOfficeColKey);
    }

    /**
     * The null check must come first: H and setBoolean take the value unboxed, and unboxing a null
     * Boolean throws NullPointerException.
     */
    @Override
    public void realmSet$homeOffice(Boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return; }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.homeOfficeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().H(columnInfo.homeOfficeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.homeOfficeColKey);
                return;
            }
            proxyState.f().setBoolean(columnInfo.homeOfficeColKey, value);
        }
    }

    /**
     * Same read as the other optional strings, through lowerCaseSearchStringColKey; nothing here
     * lowercases the value.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$lowerCaseSearchString() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.lowerCaseSearchStringColKey);
    }

    /**
     * Nullable-string pattern with lowerCaseSearchStringColKey. The value is stored exactly as
     * given, so keeping it lowercase is up to the caller.
     */
    @Override
    public void realmSet$lowerCaseSearchString(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return; }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.lowerCaseSearchStringColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.lowerCaseSearchStringColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.lowerCaseSearchStringColKey);
                return;
            }
            proxyState.f().setString(columnInfo.lowerCaseSearchStringColKey, value);
        }
    }

    /**
     * The first call wraps the OsList from getModelList in a RealmList and stores it in
     * categoryBindingsRealmList; later calls return that same instance. w still runs on every
     * call, before the cache check.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<CategoryBinding> realmGet$categoryBindings() {
        proxyState.e().w();
        // use the cached value if available
        if (categoryBindingsRealmList != null) {
            return categoryBindingsRealmList;
        } else {
            OsList osList = proxyState.f().getModelList(columnInfo.categoryBindingsColKey);
            categoryBindingsRealmList = new RealmList<CategoryBinding>(CategoryBinding.class, osList, proxyState.e());
            return categoryBindingsRealmList;
        }
    }

    /**
     * Replaces the list contents in two phases. In the g branch, after returning early when c() is
     * false or d() contains "categoryBindings", a value whose y() is false is rebuilt as
     * managedCopy. Then, on every path, the stored OsList is rewritten. Example: 3 stored links
     * and 3 new items give U(i, key) at indexes 0 to 2; 3 stored and 2 new give J() followed by
     * two k appends.
     */
    @Override
    public void realmSet$categoryBindings(RealmList<CategoryBinding> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return; }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.d().contains("categoryBindings")) {
                return;
            }
            // managedCopy is a new list, so the caller's RealmList is left as it was; only the
            // local value is rebound to the copy.
            if (value != null && !value.y()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<CategoryBinding> managedCopy = new RealmList<CategoryBinding>();
                for (CategoryBinding item : value) {
                    // Null items and items that pass RealmObject.Ma are copied over as they are;
                    // every other item is replaced by realm.U0(item).
                    if (item == null || RealmObject.Ma(item)) {
                        managedCopy.add(item);
                    } else {
                        managedCopy.add(realm.U0(item));
                    }
                }
                value = managedCopy;
            }
        }

        // Unlike the scalar setters, w runs here on both paths, after any conversion above.
        proxyState.e().w();
        OsList links = proxyState.f().getModelList(columnInfo.categoryBindingsColKey);
        // links.X() is compared with the new size; when they match, the stored positions are
        // overwritten and J is never called.
        if (value != null && value.size() == links.X()) {
            // Lists of equal length are updated element by element
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CategoryBinding linkedObject = value.get(i);
                // proxyState.b sees each item before its key is read; the key comes from the
                // item's own ProxyState, so every item must be a RealmObjectProxy here.
                proxyState.b(linkedObject);
                links.U(i, ((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        } else {
            // J runs before the null test, so a null value still goes through J and then adds
            // nothing.
            links.J();
            if (value == null) {
                return;
            }
            // Otherwise we add one at a time
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CategoryBinding linkedObject = value.get(i);
                proxyState.b(linkedObject);
                // Items are appended with k in the order of value, so the stored order matches the
                // given list.
                links.k(((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        }
    }

    /**
     * Same caching scheme as the categoryBindings getter, kept in personBindingsRealmList and
     * typed for PersonBinding.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<PersonBinding> realmGet$personBindings() {
        proxyState.e().w();
        // use the cached value if available
        if (personBindingsRealmList != null) {
            return personBindingsRealmList;
        } else {
            OsList osList = proxyState.f().getModelList(columnInfo.personBindingsColKey);
            personBindingsRealmList = new RealmList<PersonBinding>(PersonBinding.class, osList, proxyState.e());
            return personBindingsRealmList;
        }
    }

    /**
     * Same two-phase rewrite as realmSet$categoryBindings, skipped when d() contains
     * "personBindings"; each item's key comes from its own ProxyState through
     * s5().f().getObjectKey().
     */
    @Override
    public void realmSet$personBindings(RealmList<PersonBinding> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return; }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.d().contains("personBindings")) {
                return;
            }
            // Only a value whose y() is false is rebuilt; a value for which y() is true is used as
            // given.
            if (value != null && !value.y()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<PersonBinding> managedCopy = new RealmList<PersonBinding>();
                for (PersonBinding item : value) {
                    if (item == null || RealmObject.Ma(item)) {
                        managedCopy.add(item);
                    } else {
                        managedCopy.add(realm.U0(item));
                    }
                }
                value = managedCopy;
            }
        }

        proxyState.e().w();
        OsList links = proxyState.f().getModelList(columnInfo.personBindingsColKey);
        // Equal counts overwrite index by index; any other count, or a null value, goes through J
        // first.
        if (value != null && value.size() == links.X()) {
            // Lists of equal length are updated element by element
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                PersonBinding linkedObject = value.get(i);
                proxyState.b(linkedObject);
                links.U(i, ((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        } else {
            // Example: 4 stored links and a new list of 1 call J and then append one key; a null
            // list calls J and returns.
            links.J();
            if (value == null) {
                return;
            }
            // Otherwise we add one at a time
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                PersonBinding linkedObject = value.get(i);
                proxyState.b(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        }
    }

    /**
     * Same caching scheme, kept in mediaRealmList and typed for RemoteFile.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<RemoteFile> realmGet$media() {
        proxyState.e().w();
        // use the cached value if available
        if (mediaRealmList != null) {
            return mediaRealmList;
        } else {
            OsList osList = proxyState.f().getModelList(columnInfo.mediaColKey);
            mediaRealmList = new RealmList<RemoteFile>(RemoteFile.class, osList, proxyState.e());
            return mediaRealmList;
        }
    }

    /**
     * Same two-phase rewrite for the media list, skipped when d() contains "media".
     */
    @Override
    public void realmSet$media(RealmList<RemoteFile> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) { return; }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.d().contains("media")) {
                return;
            }
            // Items that fail RealmObject.Ma are replaced through realm.U0 in a new list, leaving
            // the caller's list unchanged.
            if (value != null && !value.y()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<RemoteFile> managedCopy = new RealmList<RemoteFile>();
                for (RemoteFile item : value) {
                    if (item == null || RealmObject.Ma(item)) {
                        managedCopy.add(item);
                    } else {
                        managedCopy.add(realm.U0(item));
                    }
                }
                value = managedCopy;
            }
        }

        proxyState.e().w();
        OsList links = proxyState.f().getModelList(columnInfo.mediaColKey);
        // Position-wise overwrite when value.size() equals mediaOsList.X(); otherwise J and
        // append.
        if (value != null && value.size() == links.X()) {
            // Lists of equal length are updated element by element
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RemoteFile linkedObject = value.get(i);
                proxyState.b(linkedObject);
                links.U(i, ((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        } else {
            // J is called before the null check, as in the other two list setters.
            links.J();
            if (value == null) {
                return;
            }
            // Otherwise we add one at a time
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RemoteFile linkedObject = value.get(i);
                proxyState.b(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        }
    }

    /**
     * Hands proxyState to other code: the setters and the copy routines read a linked object's key
     * through s5().f().getObjectKey(), and copyOrUpdate and the insert methods compare s5().e()
     * with the target realm.
     */
    @Override
    public ProxyState<?> s5() {
        return proxyState;
    }

    /**
     * When RealmObject.Oa(this) is false, the fixed text "Invalid object" is returned and no
     * column is read. Otherwise every field is printed as {name:value}, joined by commas inside
     * "JobOffer = proxy[...]". Example: realmId "a1" and dataSources 3 begin the output as
     * "JobOffer = proxy[{realmId:a1},{dataSources:3},...".
     */
    @Override
    @SuppressWarnings("unused")
    public String toString() {
        // The check comes before any getter call, so getters are only called when Oa returns true.
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("JobOffer = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(realmGet$realmId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(realmGet$dataSources());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(realmGet$confirmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exhibitor:");
        // The link target is never printed: a non-null exhibitor shows the literal text
        // "Exhibitor", and an empty link shows "null".
        stringBuilder.append(realmGet$exhibitor() != null ? "Exhibitor" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        // Optional fields call their getter twice, once for the null test and once for the value,
        // so each read goes through w again.
        stringBuilder.append(realmGet$location() != null ? realmGet$location() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{employment:");
        stringBuilder.append(realmGet$employment() != null ? realmGet$employment() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{careerLevel:");
        stringBuilder.append(realmGet$careerLevel() != null ? realmGet$careerLevel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descriptionShort:");
        stringBuilder.append(realmGet$descriptionShort() != null ? realmGet$descriptionShort() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descriptionLong:");
        stringBuilder.append(realmGet$descriptionLong() != null ? realmGet$descriptionLong() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requirements:");
        stringBuilder.append(realmGet$requirements() != null ? realmGet$requirements() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order:");
        stringBuilder.append(realmGet$order() != null ? realmGet$order() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logoUrl:");
        stringBuilder.append(realmGet$logoUrl() != null ? realmGet$logoUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backgroundImageUrl:");
        stringBuilder.append(realmGet$backgroundImageUrl() != null ? realmGet$backgroundImageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{start:");
        stringBuilder.append(realmGet$start() != null ? realmGet$start() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updated:");
        stringBuilder.append(realmGet$updated() != null ? realmGet$updated() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showFrom:");
        stringBuilder.append(realmGet$showFrom() != null ? realmGet$showFrom() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showUntil:");
        stringBuilder.append(realmGet$showUntil() != null ? realmGet$showUntil() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{homeOffice:");
        stringBuilder.append(realmGet$homeOffice() != null ? realmGet$homeOffice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lowerCaseSearchString:");
        stringBuilder.append(realmGet$lowerCaseSearchString() != null ? realmGet$lowerCaseSearchString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryBindings:");
        // Lists print only their type and size, for example "RealmList<CategoryBinding>[2]";
        // calling the getter here also creates and caches the list wrapper if it did not exist
        // yet.
        stringBuilder.append("RealmList<CategoryBinding>[").append(realmGet$categoryBindings().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{personBindings:");
        stringBuilder.append("RealmList<PersonBinding>[").append(realmGet$personBindings().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{media:");
        stringBuilder.append("RealmList<RemoteFile>[").append(realmGet$media().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the realm path, the String from getTable().r() and the object key with the usual
     * seed 17 and multiplier 31. All three are also compared in equals, so two proxies that are
     * equal always produce the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().r();
        long rowIndex = proxyState.f().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high half into its low half: key
        // 4294967298 gives 4294967298 ^ 1 = 4294967299, whose low 32 bits are 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when realm path, F0(), the version IDs read through e, the r()
     * string and the object key all agree. hashCode leaves out F0 and the version ID, which is
     * allowed because unequal objects may share a hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than instanceof, so a plain JobOffer with the same field
        // values never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        JobOfferRealmProxy aJobOffer = (JobOfferRealmProxy)o;

        BaseRealm otherRealm = aJobOffer.proxyState.e();
        BaseRealm thisRealm = proxyState.e();
        String otherRealmPath = otherRealm.getPath();
        String realmPath = thisRealm.getPath();
        // A null-safe comparison: two null paths count as equal, and one null path never equals a
        // non-null one.
        if (realmPath != null ? !realmPath.equals(otherRealmPath) : otherRealmPath != null) return false;
        if (thisRealm.F0() != otherRealm.F0()) return false;
        // Two proxies with the same path, table and key still compare unequal when getVersionID()
        // differs between their realms.
        if (!thisRealm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.f().getTable().r();
        String otherTableName = aJobOffer.proxyState.f().getTable().r();

        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Compared last because the object key only identifies a row within one table of one
        // realm.
        if (proxyState.f().getObjectKey() != aJobOffer.proxyState.f().getObjectKey()) return false;

        return true;
    }

    /**
     * Describes the expected JobOffer schema. It makes 19 column calls through c and four through
     * b: one OBJECT link to "Exhibitor" and three LIST columns, 23 in all, which matches the 23
     * passed to the builder and to JobOfferColumnInfo. realmId is the only column whose first
     * boolean argument is true.
     */
    private static OsObjectSchemaInfo Za() {
        // The 23 equals the number of c and b calls below; the two must change together.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "JobOffer", false, 23, 0);
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "title", RealmFieldType.STRING, false, false, true);
        builder.b("", "exhibitor", RealmFieldType.OBJECT, "Exhibitor");
        builder.c("", "location", RealmFieldType.STRING, false, false, false);
        builder.c("", "employment", RealmFieldType.STRING, false, false, false);
        builder.c("", "careerLevel", RealmFieldType.STRING, false, false, false);
        builder.c("", "descriptionShort", RealmFieldType.STRING, false, false, false);
        builder.c("", "descriptionLong", RealmFieldType.STRING, false, false, false);
        builder.c("", "requirements", RealmFieldType.STRING, false, false, false);
        builder.c("", "order", RealmFieldType.STRING, false, false, false);
        builder.c("", "logoUrl", RealmFieldType.STRING, false, false, false);
        builder.c("", "backgroundImageUrl", RealmFieldType.STRING, false, false, false);
        builder.c("", "start", RealmFieldType.DATE, false, false, false);
        builder.c("", "updated", RealmFieldType.DATE, false, false, false);
        builder.c("", "showFrom", RealmFieldType.DATE, false, false, false);
        builder.c("", "showUntil", RealmFieldType.DATE, false, false, false);
        builder.c("", "homeOffice", RealmFieldType.BOOLEAN, false, false, false);
        builder.c("", "lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
        builder.b("", "categoryBindings", RealmFieldType.LIST, "CategoryBinding");
        builder.b("", "personBindings", RealmFieldType.LIST, "PersonBinding");
        builder.b("", "media", RealmFieldType.LIST, "RemoteFile");
        return builder.e();
    }

    /**
     * Builds a new JobOfferColumnInfo on each call, resolving all 23 keys from schemaInfo at that
     * moment.
     */
    public static JobOfferColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new JobOfferColumnInfo(schemaInfo);
    }

    /**
     * Returns the one instance Za built during class initialisation; every call returns that same
     * object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return EXPECTED_OBJECT_SCHEMA_INFO;
    }

    /**
     * The class's only static field, built once when the class is initialised, so Za has already
     * run before any static method here can read it.
     */
    private static final OsObjectSchemaInfo EXPECTED_OBJECT_SCHEMA_INFO = Za();

    /**
     * Makes an unmanaged JobOffer that mirrors realmObject down to maxDepth, reusing copies
     * through cache. Example with maxDepth 0: every scalar is copied, exhibitor becomes null
     * because it is copied at depth 1, and all three lists are set to null. With maxDepth 1 the
     * lists are filled with children that themselves carry null lists.
     */
    public static JobOffer createDetachedCopy(JobOffer realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source or a depth past maxDepth yields null; this is also how exhibitor and list
        // items become null one level below maxDepth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        JobOffer unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new JobOffer();
            // The new copy is cached before any field is filled, so a link that leads back to this
            // object during the recursive calls below finds the cached copy instead of recursing
            // without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy cached at the same or a shallower depth is returned as it is. One cached at a
            // deeper level is refilled with the smaller depth so that its lists can be copied
            // further. Example: first reached at depth 3 with maxDepth 3, its lists were null;
            // reached again at depth 1, it is refilled and its lists copied.
            if (currentDepth >= cachedObject.a) {
                return (JobOffer) cachedObject.b;
            }
            unmanagedObject = (JobOffer) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy)realmObject).s5().e();
        // Scalars are copied through the plain JobOffer setters, so the values end up in the
        // unmanaged object's own fields.
        unmanagedObject.realmSet$realmId(realmObject.realmGet$realmId());
        unmanagedObject.realmSet$dataSources(realmObject.realmGet$dataSources());
        unmanagedObject.realmSet$confirmed(realmObject.realmGet$confirmed());
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        // The exhibitor is detached one level deeper through ExhibitorRealmProxy, sharing this
        // cache.
        unmanagedObject.realmSet$exhibitor(ExhibitorRealmProxy.createDetachedCopy(realmObject.realmGet$exhibitor(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$location(realmObject.realmGet$location());
        unmanagedObject.realmSet$employment(realmObject.realmGet$employment());
        unmanagedObject.realmSet$careerLevel(realmObject.realmGet$careerLevel());
        unmanagedObject.realmSet$descriptionShort(realmObject.realmGet$descriptionShort());
        unmanagedObject.realmSet$descriptionLong(realmObject.realmGet$descriptionLong());
        unmanagedObject.realmSet$requirements(realmObject.realmGet$requirements());
        unmanagedObject.realmSet$order(realmObject.realmGet$order());
        unmanagedObject.realmSet$logoUrl(realmObject.realmGet$logoUrl());
        unmanagedObject.realmSet$backgroundImageUrl(realmObject.realmGet$backgroundImageUrl());
        unmanagedObject.realmSet$start(realmObject.realmGet$start());
        unmanagedObject.realmSet$updated(realmObject.realmGet$updated());
        unmanagedObject.realmSet$showFrom(realmObject.realmGet$showFrom());
        unmanagedObject.realmSet$showUntil(realmObject.realmGet$showUntil());
        unmanagedObject.realmSet$homeOffice(realmObject.realmGet$homeOffice());
        unmanagedObject.realmSet$lowerCaseSearchString(realmObject.realmGet$lowerCaseSearchString());

        // At maxDepth the lists are set to null rather than left empty, so an uncopied list can be
        // told apart from an empty one.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$categoryBindings(null);
        } else {
            RealmList<CategoryBinding> managedcategoryBindingsList = realmObject.realmGet$categoryBindings();
            RealmList<CategoryBinding> unmanagedcategoryBindingsList = new RealmList<CategoryBinding>();
            // The new list is attached before it is filled; the items are then added to that same
            // instance.
            unmanagedObject.realmSet$categoryBindings(unmanagedcategoryBindingsList);
            int nextDepth = currentDepth + 1;
            int size = managedcategoryBindingsList.size();
            for (int i = 0; i < size; i++) {
                // Children go one level deeper and share the cache, so an item that appears twice
                // in the graph becomes a single detached object.
                CategoryBinding item = CategoryBindingRealmProxy.createDetachedCopy(managedcategoryBindingsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcategoryBindingsList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$personBindings(null);
        } else {
            RealmList<PersonBinding> managedpersonBindingsList = realmObject.realmGet$personBindings();
            RealmList<PersonBinding> unmanagedpersonBindingsList = new RealmList<PersonBinding>();
            unmanagedObject.realmSet$personBindings(unmanagedpersonBindingsList);
            int nextDepth = currentDepth + 1;
            int size = managedpersonBindingsList.size();
            for (int i = 0; i < size; i++) {
                // Same depth and cache handling for PersonBinding items.
                PersonBinding item = PersonBindingRealmProxy.createDetachedCopy(managedpersonBindingsList.get(i), nextDepth, maxDepth, cache);
                unmanagedpersonBindingsList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            // At maxDepth media is also nulled, so all three lists stop at the same depth.
            unmanagedObject.realmSet$media(null);
        } else {
            RealmList<RemoteFile> managedmediaList = realmObject.realmGet$media();
            RealmList<RemoteFile> unmanagedmediaList = new RealmList<RemoteFile>();
            unmanagedObject.realmSet$media(unmanagedmediaList);
            int nextDepth = currentDepth + 1;
            int size = managedmediaList.size();
            for (int i = 0; i < size; i++) {
                // Same depth and cache handling for RemoteFile items.
                RemoteFile item = RemoteFileRealmProxy.createDetachedCopy(managedmediaList.get(i), nextDepth, maxDepth, cache);
                unmanagedmediaList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Entry point for copying a JobOffer into realm. An object already bound to a realm with the
     * same path is returned unchanged, and one found in cache is returned from it. Otherwise
     * update decides between overwriting an existing row with the same realmId through update and
     * creating a new row through copy.
     */
    public static JobOffer copyOrUpdate(Realm realm, JobOfferColumnInfo columnInfo, JobOffer object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only proxies for which RealmObject.Ka is false take this shortcut; every other object
        // continues to the cache and copy steps.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.s5().e() != null) {
                final BaseRealm otherRealm = cachedRealmObject.s5().e();
                // Compares the b fields of the two BaseRealm instances and throws
                // IllegalArgumentException when they differ, before the paths are compared.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An equal path returns the same object with nothing copied or written, even when
                // update is true.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // cache maps each source object to its result for the whole operation, so a source reached
        // twice through links yields one result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (JobOffer) cachedRealmObject;
        }

        JobOfferRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f1(JobOffer.class);
            long pkColumnKey = columnInfo.realmIdColKey;
            // table.h searches the realmId column for the source's key; the result is compared
            // with -1 and otherwise passed to table.u.
            long colKey = table.h(pkColumnKey, object.realmGet$realmId());
            // -1 means no row with this primary key exists yet
            if (colKey == -1L) {
                // No match falls through to copy with update still true, so the children of the
                // new row are themselves copied with update true.
                canUpdate = false;
            } else {
                try {
                    // g, the constructor and a must run in this order; the finally block calls a
                    // even when constructing the proxy throws.
                    objectContext.g(realm, table.u(colKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new JobOfferRealmProxy();
                    // The proxy for the existing row is cached before update runs, so links back
                    // to this object met during update reuse it.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // canUpdate is true here only when update was requested and a matching row was found.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row. All scalar columns go into one OsObjectBuilder and Y0; the resulting
     * proxy is cached; only then are the exhibitor link and the three lists attached through the
     * proxy's own setters, recursing into the other proxies for objects not yet in cache.
     */
    public static JobOffer copy(Realm realm, JobOfferColumnInfo columnInfo, JobOffer newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already copied earlier in this operation returns that earlier copy, so no
        // second row is made for it.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (JobOffer) cachedRealmObject;
        }

        Table table = realm.f1(JobOffer.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Links and lists are left out of the builder; they are set below, after the row exists
        // and has been cached.
        builder.W0(columnInfo.realmIdColKey, newObject.realmGet$realmId());
        builder.Q0(columnInfo.dataSourcesColKey, newObject.realmGet$dataSources());
        builder.M0(columnInfo.confirmedColKey, newObject.realmGet$confirmed());
        builder.W0(columnInfo.titleColKey, newObject.realmGet$title());
        builder.W0(columnInfo.locationColKey, newObject.realmGet$location());
        builder.W0(columnInfo.employmentColKey, newObject.realmGet$employment());
        builder.W0(columnInfo.careerLevelColKey, newObject.realmGet$careerLevel());
        builder.W0(columnInfo.descriptionShortColKey, newObject.realmGet$descriptionShort());
        builder.W0(columnInfo.descriptionLongColKey, newObject.realmGet$descriptionLong());
        builder.W0(columnInfo.requirementsColKey, newObject.realmGet$requirements());
        builder.W0(columnInfo.orderColKey, newObject.realmGet$order());
        builder.W0(columnInfo.logoUrlColKey, newObject.realmGet$logoUrl());
        builder.W0(columnInfo.backgroundImageUrlColKey, newObject.realmGet$backgroundImageUrl());
        builder.N0(columnInfo.startColKey, newObject.realmGet$start());
        builder.N0(columnInfo.updatedColKey, newObject.realmGet$updated());
        builder.N0(columnInfo.showFromColKey, newObject.realmGet$showFrom());
        builder.N0(columnInfo.showUntilColKey, newObject.realmGet$showUntil());
        builder.M0(columnInfo.homeOfficeColKey, newObject.realmGet$homeOffice());
        builder.W0(columnInfo.lowerCaseSearchStringColKey, newObject.realmGet$lowerCaseSearchString());

        JobOfferRealmProxy realmObjectCopy = newProxyInstance(realm, builder.Y0());
        // Caching before the links are followed lets a child that points back to this JobOffer
        // resolve to realmObjectCopy instead of starting a second copy.
        cache.put(newObject, realmObjectCopy);

        final MatchEntity exhibitorObj = newObject.realmGet$exhibitor();
        if (exhibitorObj == null) {
            // A null source link is still passed to the setter, which takes its null path.
            realmObjectCopy.realmSet$exhibitor(null);
        } else {
            MatchEntity cacheExhibitor = (MatchEntity) cache.get(exhibitorObj);
            if (cacheExhibitor != null) {
                realmObjectCopy.realmSet$exhibitor(cacheExhibitor);
            } else {
                // update is passed through unchanged, so the exhibitor follows the same
                // copy-or-update choice as the caller.
                realmObjectCopy.realmSet$exhibitor(ExhibitorRealmProxy.copyOrUpdate(realm, (ExhibitorRealmProxy.ExhibitorColumnInfo)realm.y0().h(MatchEntity.class), exhibitorObj, update, cache, flags));
            }
        }

        RealmList<CategoryBinding> categoryBindingsList = newObject.realmGet$categoryBindings();
        // A null source list leaves the new object's list as the row was built; a non-null one is
        // cleared and refilled in the source's order.
        if (categoryBindingsList != null) {
            RealmList<CategoryBinding> categoryBindingsRealmList = realmObjectCopy.realmGet$categoryBindings();
            categoryBindingsRealmList.clear();
            for (int i = 0; i < categoryBindingsList.size(); i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                CategoryBinding cachecategoryBindings = (CategoryBinding) cache.get(categoryBindingsItem);
                if (cachecategoryBindings != null) {
                    categoryBindingsRealmList.add(cachecategoryBindings);
                } else {
                    // Items not in cache are copied or updated through CategoryBindingRealmProxy
                    // with the caller's update flag and the shared cache.
                    categoryBindingsRealmList.add(CategoryBindingRealmProxy.copyOrUpdate(realm, (CategoryBindingRealmProxy.CategoryBindingColumnInfo)realm.y0().h(CategoryBinding.class), categoryBindingsItem, update, cache, flags));
                }
            }
        }

        RealmList<PersonBinding> personBindingsList = newObject.realmGet$personBindings();
        if (personBindingsList != null) {
            RealmList<PersonBinding> personBindingsRealmList = realmObjectCopy.realmGet$personBindings();
            // Same clear-and-refill for personBindings, reusing cached copies where the cache has
            // them.
            personBindingsRealmList.clear();
            for (int i = 0; i < personBindingsList.size(); i++) {
                PersonBinding personBindingsItem = personBindingsList.get(i);
                PersonBinding cachepersonBindings = (PersonBinding) cache.get(personBindingsItem);
                if (cachepersonBindings != null) {
                    personBindingsRealmList.add(cachepersonBindings);
                } else {
                    personBindingsRealmList.add(PersonBindingRealmProxy.copyOrUpdate(realm, (PersonBindingRealmProxy.PersonBindingColumnInfo)realm.y0().h(PersonBinding.class), personBindingsItem, update, cache, flags));
                }
            }
        }

        RealmList<RemoteFile> mediaList = newObject.realmGet$media();
        if (mediaList != null) {
            RealmList<RemoteFile> mediaRealmList = realmObjectCopy.realmGet$media();
            // Same clear-and-refill for media.
            mediaRealmList.clear();
            for (int i = 0; i < mediaList.size(); i++) {
                RemoteFile mediaItem = mediaList.get(i);
                RemoteFile cachemedia = (RemoteFile) cache.get(mediaItem);
                if (cachemedia != null) {
                    mediaRealmList.add(cachemedia);
                } else {
                    mediaRealmList.add(RemoteFileRealmProxy.copyOrUpdate(realm, (RemoteFileRealmProxy.RemoteFileColumnInfo)realm.y0().h(RemoteFile.class), mediaItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Overwrites the row behind realmObject with every column of newObject, links and lists
     * included, through one builder that is applied by Z0 at the end. Children are always copied
     * with update true, whatever their own state.
     */
    static JobOffer update(Realm realm, JobOfferColumnInfo columnInfo, JobOffer realmObject, JobOffer newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f1(JobOffer.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // realmId is written as well; it holds the value that table.h found in copyOrUpdate.
        builder.W0(columnInfo.realmIdColKey, newObject.realmGet$realmId());
        builder.Q0(columnInfo.dataSourcesColKey, newObject.realmGet$dataSources());
        builder.M0(columnInfo.confirmedColKey, newObject.realmGet$confirmed());
        builder.W0(columnInfo.titleColKey, newObject.realmGet$title());

        MatchEntity exhibitorObj = newObject.realmGet$exhibitor();
        if (exhibitorObj == null) {
            // A null exhibitor is passed to T0 rather than skipped, so the builder is told about
            // the link column either way.
            builder.T0(columnInfo.exhibitorColKey);
        } else {
            MatchEntity cacheExhibitor = (MatchEntity) cache.get(exhibitorObj);
            if (cacheExhibitor != null) {
                builder.U0(columnInfo.exhibitorColKey, cacheExhibitor);
            } else {
                // A linked object not in cache is copied or updated through ExhibitorRealmProxy
                // with update forced to true.
                builder.U0(columnInfo.exhibitorColKey, ExhibitorRealmProxy.copyOrUpdate(realm, (ExhibitorRealmProxy.ExhibitorColumnInfo)realm.y0().h(MatchEntity.class), exhibitorObj, true, cache, flags));
            }
        }

        builder.W0(columnInfo.locationColKey, newObject.realmGet$location());
        builder.W0(columnInfo.employmentColKey, newObject.realmGet$employment());
        builder.W0(columnInfo.careerLevelColKey, newObject.realmGet$careerLevel());
        builder.W0(columnInfo.descriptionShortColKey, newObject.realmGet$descriptionShort());
        builder.W0(columnInfo.descriptionLongColKey, newObject.realmGet$descriptionLong());
        builder.W0(columnInfo.requirementsColKey, newObject.realmGet$requirements());
        builder.W0(columnInfo.orderColKey, newObject.realmGet$order());
        builder.W0(columnInfo.logoUrlColKey, newObject.realmGet$logoUrl());
        builder.W0(columnInfo.backgroundImageUrlColKey, newObject.realmGet$backgroundImageUrl());
        builder.N0(columnInfo.startColKey, newObject.realmGet$start());
        builder.N0(columnInfo.updatedColKey, newObject.realmGet$updated());
        builder.N0(columnInfo.showFromColKey, newObject.realmGet$showFrom());
        builder.N0(columnInfo.showUntilColKey, newObject.realmGet$showUntil());
        builder.M0(columnInfo.homeOfficeColKey, newObject.realmGet$homeOffice());
        builder.W0(columnInfo.lowerCaseSearchStringColKey, newObject.realmGet$lowerCaseSearchString());

        RealmList<CategoryBinding> categoryBindingsList = newObject.realmGet$categoryBindings();
        if (categoryBindingsList != null) {
            // The replacement list is built in full from cached or freshly copied items and only
            // then handed to V0.
            RealmList<CategoryBinding> categoryBindingsRealmList = new RealmList<CategoryBinding>();
            for (int i = 0; i < categoryBindingsList.size(); i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                CategoryBinding cachecategoryBindings = (CategoryBinding) cache.get(categoryBindingsItem);
                if (cachecategoryBindings != null) {
                    categoryBindingsRealmList.add(cachecategoryBindings);
                } else {
                    categoryBindingsRealmList.add(CategoryBindingRealmProxy.copyOrUpdate(realm, (CategoryBindingRealmProxy.CategoryBindingColumnInfo)realm.y0().h(CategoryBinding.class), categoryBindingsItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.categoryBindingsColKey, categoryBindingsRealmList);
        } else {
            // A null source list is replaced by an empty RealmList, whereas copy leaves the list
            // alone when the source is null.
            builder.V0(columnInfo.categoryBindingsColKey, new RealmList<CategoryBinding>());
        }

        RealmList<PersonBinding> personBindingsList = newObject.realmGet$personBindings();
        if (personBindingsList != null) {
            RealmList<PersonBinding> personBindingsRealmList = new RealmList<PersonBinding>();
            for (int i = 0; i < personBindingsList.size(); i++) {
                PersonBinding personBindingsItem = personBindingsList.get(i);
                PersonBinding cachepersonBindings = (PersonBinding) cache.get(personBindingsItem);
                if (cachepersonBindings != null) {
                    personBindingsRealmList.add(cachepersonBindings);
                } else {
                    personBindingsRealmList.add(PersonBindingRealmProxy.copyOrUpdate(realm, (PersonBindingRealmProxy.PersonBindingColumnInfo)realm.y0().h(PersonBinding.class), personBindingsItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.personBindingsColKey, personBindingsRealmList);
        } else {
            // Same empty-list substitution for a null personBindings source.
            builder.V0(columnInfo.personBindingsColKey, new RealmList<PersonBinding>());
        }

        RealmList<RemoteFile> mediaList = newObject.realmGet$media();
        if (mediaList != null) {
            RealmList<RemoteFile> mediaRealmList = new RealmList<RemoteFile>();
            for (int i = 0; i < mediaList.size(); i++) {
                RemoteFile mediaItem = mediaList.get(i);
                RemoteFile cachemedia = (RemoteFile) cache.get(mediaItem);
                if (cachemedia != null) {
                    mediaRealmList.add(cachemedia);
                } else {
                    mediaRealmList.add(RemoteFileRealmProxy.copyOrUpdate(realm, (RemoteFileRealmProxy.RemoteFileColumnInfo)realm.y0().h(RemoteFile.class), mediaItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.mediaColKey, mediaRealmList);
        } else {
            // Same empty-list substitution for a null media source.
            builder.V0(columnInfo.mediaColKey, new RealmList<RemoteFile>());
        }

        // Z0 is called once, after every column has been given to the builder; the method returns
        // the proxy it was given, not a new one.
        builder.Z0();
        return realmObject;
    }

    /**
     * Writes a JobOffer, and recursively its linked objects, straight into the table without
     * creating proxies, and returns the row's object key. A proxy from a realm with the same path
     * just returns its own key. Null field values are skipped rather than written, unlike
     * insertOrUpdate, which writes null for them.
     */
    public static long insert(Realm realm, JobOffer object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.s5().e() != null && cachedRealmObject.s5().e().getPath().equals(realm.getPath())) {
                return cachedRealmObject.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(JobOffer.class);
        long tableNativePtr = table.getNativePtr();
        // The column info is fetched from realm.y0() on each call instead of being passed in as it
        // is to copyOrUpdate.
        JobOfferColumnInfo columnInfo = (JobOfferColumnInfo) realm.y0().h(JobOffer.class);
        long pkColumnKey = columnInfo.realmIdColKey;
        String primaryKeyValue = object.realmGet$realmId();
        long objKey;
        // A null realmId skips the search and goes straight to creating a row with a null key.
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        } else {
            objKey = -1L;
        }
        // -1 means no row with this primary key exists yet
        if (objKey == -1L) {
            // Reached when the search returned -1 or the key was null.
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // When a row with this key already exists, Table.P is called with the key; the method
            // continues with that row only if P returns normally.
            Table.P(primaryKeyValue);
        }
        // The key is cached before any link is followed, so a child that refers back to this
        // object gets this key instead of inserting it again.
        cache.put(object, objKey);
        // The int is widened to long. Every native setter in this method receives the same
        // trailing false.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesColKey, objKey, object.realmGet$dataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedColKey, objKey, object.realmGet$confirmed(), false);
        String realmGet$title = object.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, objKey, realmGet$title, false);
        }

        MatchEntity exhibitorObj = object.realmGet$exhibitor();
        if (exhibitorObj != null) {
            Long cacheexhibitor = cache.get(exhibitorObj);
            if (cacheexhibitor == null) {
                // The exhibitor is inserted recursively only when the cache has no key for it;
                // either way the link is set to the resulting key.
                cacheexhibitor = ExhibitorRealmProxy.insert(realm, exhibitorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.exhibitorColKey, objKey, cacheexhibitor, false);
        }

        String realmGet$location = object.realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationColKey, objKey, realmGet$location, false);
        }

        String realmGet$employment = object.realmGet$employment();
        if (realmGet$employment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.employmentColKey, objKey, realmGet$employment, false);
        }

        String realmGet$careerLevel = object.realmGet$careerLevel();
        if (realmGet$careerLevel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.careerLevelColKey, objKey, realmGet$careerLevel, false);
        }

        String realmGet$descriptionShort = object.realmGet$descriptionShort();
        if (realmGet$descriptionShort != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionShortColKey, objKey, realmGet$descriptionShort, false);
        }

        String realmGet$descriptionLong = object.realmGet$descriptionLong();
        if (realmGet$descriptionLong != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionLongColKey, objKey, realmGet$descriptionLong, false);
        }

        String realmGet$requirements = object.realmGet$requirements();
        if (realmGet$requirements != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requirementsColKey, objKey, realmGet$requirements, false);
        }

        String realmGet$order = object.realmGet$order();
        if (realmGet$order != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderColKey, objKey, realmGet$order, false);
        }

        String realmGet$logoUrl = object.realmGet$logoUrl();
        if (realmGet$logoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoUrlColKey, objKey, realmGet$logoUrl, false);
        }

        String realmGet$backgroundImageUrl = object.realmGet$backgroundImageUrl();
        if (realmGet$backgroundImageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundImageUrlColKey, objKey, realmGet$backgroundImageUrl, false);
        }

        Date realmGet$start = object.realmGet$start();
        if (realmGet$start != null) {
            // Dates are stored as getTime() milliseconds: new Date(1500) is written as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startColKey, objKey, realmGet$start.getTime(), false);
        }

        Date realmGet$updated = object.realmGet$updated();
        if (realmGet$updated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedColKey, objKey, realmGet$updated.getTime(), false);
        }

        Date realmGet$showFrom = object.realmGet$showFrom();
        if (realmGet$showFrom != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.showFromColKey, objKey, realmGet$showFrom.getTime(), false);
        }

        Date realmGet$showUntil = object.realmGet$showUntil();
        if (realmGet$showUntil != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.showUntilColKey, objKey, realmGet$showUntil.getTime(), false);
        }

        Boolean realmGet$homeOffice = object.realmGet$homeOffice();
        if (realmGet$homeOffice != null) {
            // The Boolean is unboxed only after the null check, so a null homeOffice never reaches
            // nativeSetBoolean.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.homeOfficeColKey, objKey, realmGet$homeOffice, false);
        }

        String realmGet$lowerCaseSearchString = object.realmGet$lowerCaseSearchString();
        if (realmGet$lowerCaseSearchString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringColKey, objKey, realmGet$lowerCaseSearchString, false);
        }

        RealmList<CategoryBinding> categoryBindingsList = object.realmGet$categoryBindings();
        if (categoryBindingsList != null) {
            // A new OsList over the row from table.u(objKey); items are appended with k in source
            // order, with no J call first.
            OsList categoryBindingsOsList = new OsList(table.u(objKey), columnInfo.categoryBindingsColKey);
            for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                if (cacheItemIndexcategoryBindings == null) {
                    // An item is inserted only when the cache has no key for it, so an item shared
                    // by several lists or objects is written once.
                    cacheItemIndexcategoryBindings = CategoryBindingRealmProxy.insert(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.k(cacheItemIndexcategoryBindings);
            }
        }

        RealmList<PersonBinding> personBindingsList = object.realmGet$personBindings();
        if (personBindingsList != null) {
            // Same append-only handling for personBindings.
            OsList personBindingsOsList = new OsList(table.u(objKey), columnInfo.personBindingsColKey);
            for (PersonBinding personBindingsItem : personBindingsList) {
                Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                if (cacheItemIndexpersonBindings == null) {
                    cacheItemIndexpersonBindings = PersonBindingRealmProxy.insert(realm, personBindingsItem, cache);
                }
                personBindingsOsList.k(cacheItemIndexpersonBindings);
            }
        }

        RealmList<RemoteFile> mediaList = object.realmGet$media();
        if (mediaList != null) {
            // Same append-only handling for media.
            OsList mediaOsList = new OsList(table.u(objKey), columnInfo.mediaColKey);
            for (RemoteFile mediaItem : mediaList) {
                Long cacheItemIndexmedia = cache.get(mediaItem);
                if (cacheItemIndexmedia == null) {
                    cacheItemIndexmedia = RemoteFileRealmProxy.insert(realm, mediaItem, cache);
                }
                mediaOsList.k(cacheItemIndexmedia);
            }
        }

        return objKey;
    }

    /**
     * Runs the insert steps for each object from the iterator, fetching the table, native pointer
     * and column info once for the whole batch. Links are followed through the same cache, so
     * objects inserted as children earlier in the batch are skipped when the iterator reaches
     * them.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.f1(JobOffer.class);
        long tableNativePtr = table.getNativePtr();
        JobOfferColumnInfo columnInfo = (JobOfferColumnInfo) realm.y0().h(JobOffer.class);
        long pkColumnKey = columnInfo.realmIdColKey;
        JobOffer object = null;
        while (objects.hasNext()) {
            object = (JobOffer) objects.next();
            // An object already in cache, whether from earlier in this batch or from a recursive
            // insert, is skipped, so repeated entries are written once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                if (cachedRealmObject.s5().e() != null && cachedRealmObject.s5().e().getPath().equals(realm.getPath())) {
                    // A same-path proxy is recorded with its own key, so later links to it resolve
                    // without anything being written.
                    cache.put(object, cachedRealmObject.s5().f().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.realmGet$realmId();
            long objKey;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            } else {
                objKey = -1L;
            }
            // Same create-or-P decision as in insert.
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.P(primaryKeyValue);
            }
            // Cached before its links are followed, as in insert.
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesColKey, objKey, object.realmGet$dataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedColKey, objKey, object.realmGet$confirmed(), false);
            String realmGet$title = object.realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, objKey, realmGet$title, false);
            }

            MatchEntity exhibitorObj = object.realmGet$exhibitor();
            if (exhibitorObj != null) {
                Long cacheexhibitor = cache.get(exhibitorObj);
                if (cacheexhibitor == null) {
                    // Children go through ExhibitorRealmProxy.insert, not insertOrUpdate, matching
                    // the insert semantics of this batch.
                    cacheexhibitor = ExhibitorRealmProxy.insert(realm, exhibitorObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.exhibitorColKey, objKey, cacheexhibitor, false);
            }

            String realmGet$location = object.realmGet$location();
            if (realmGet$location != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.locationColKey, objKey, realmGet$location, false);
            }

            String realmGet$employment = object.realmGet$employment();
            if (realmGet$employment != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.employmentColKey, objKey, realmGet$employment, false);
            }

            String realmGet$careerLevel = object.realmGet$careerLevel();
            if (realmGet$careerLevel != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.careerLevelColKey, objKey, realmGet$careerLevel, false);
            }

            String realmGet$descriptionShort = object.realmGet$descriptionShort();
            if (realmGet$descriptionShort != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionShortColKey, objKey, realmGet$descriptionShort, false);
            }

            String realmGet$descriptionLong = object.realmGet$descriptionLong();
            if (realmGet$descriptionLong != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionLongColKey, objKey, realmGet$descriptionLong, false);
            }

            String realmGet$requirements = object.realmGet$requirements();
            if (realmGet$requirements != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.requirementsColKey, objKey, realmGet$requirements, false);
            }

            String realmGet$order = object.realmGet$order();
            if (realmGet$order != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderColKey, objKey, realmGet$order, false);
            }

            String realmGet$logoUrl = object.realmGet$logoUrl();
            if (realmGet$logoUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.logoUrlColKey, objKey, realmGet$logoUrl, false);
            }

            String realmGet$backgroundImageUrl = object.realmGet$backgroundImageUrl();
            if (realmGet$backgroundImageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.backgroundImageUrlColKey, objKey, realmGet$backgroundImageUrl, false);
            }

            Date realmGet$start = object.realmGet$start();
            if (realmGet$start != null) {
                // Timestamps are written as getTime() milliseconds, as in insert.
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.startColKey, objKey, realmGet$start.getTime(), false);
            }

            Date realmGet$updated = object.realmGet$updated();
            if (realmGet$updated != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedColKey, objKey, realmGet$updated.getTime(), false);
            }

            Date realmGet$showFrom = object.realmGet$showFrom();
            if (realmGet$showFrom != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.showFromColKey, objKey, realmGet$showFrom.getTime(), false);
            }

            Date realmGet$showUntil = object.realmGet$showUntil();
            if (realmGet$showUntil != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.showUntilColKey, objKey, realmGet$showUntil.getTime(), false);
            }

            Boolean realmGet$homeOffice = object.realmGet$homeOffice();
            if (realmGet$homeOffice != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.homeOfficeColKey, objKey, realmGet$homeOffice, false);
            }

            String realmGet$lowerCaseSearchString = object.realmGet$lowerCaseSearchString();
            if (realmGet$lowerCaseSearchString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringColKey, objKey, realmGet$lowerCaseSearchString, false);
            }

            RealmList<CategoryBinding> categoryBindingsList = object.realmGet$categoryBindings();
            if (categoryBindingsList != null) {
                // Append-only list writing, as in insert.
                OsList categoryBindingsOsList = new OsList(table.u(objKey), columnInfo.categoryBindingsColKey);
                for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                    Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                    if (cacheItemIndexcategoryBindings == null) {
                        cacheItemIndexcategoryBindings = CategoryBindingRealmProxy.insert(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.k(cacheItemIndexcategoryBindings);
                }
            }

            RealmList<PersonBinding> personBindingsList = object.realmGet$personBindings();
            if (personBindingsList != null) {
                OsList personBindingsOsList = new OsList(table.u(objKey), columnInfo.personBindingsColKey);
                for (PersonBinding personBindingsItem : personBindingsList) {
                    Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                    if (cacheItemIndexpersonBindings == null) {
                        cacheItemIndexpersonBindings = PersonBindingRealmProxy.insert(realm, personBindingsItem, cache);
                    }
                    personBindingsOsList.k(cacheItemIndexpersonBindings);
                }
            }

            RealmList<RemoteFile> mediaList = object.realmGet$media();
            if (mediaList != null) {
                OsList mediaOsList = new OsList(table.u(objKey), columnInfo.mediaColKey);
                for (RemoteFile mediaItem : mediaList) {
                    Long cacheItemIndexmedia = cache.get(mediaItem);
                    if (cacheItemIndexmedia == null) {
                        cacheItemIndexmedia = RemoteFileRealmProxy.insert(realm, mediaItem, cache);
                    }
                    mediaOsList.k(cacheItemIndexmedia);
                }
            }
        }
    }

    /**
     * Like insert, but a found row is written over without calling Table.P; null values are stored
     * as nulls and a null exhibitor is unlinked; and each list is rewritten, position by position
     * with U when sizes match, otherwise through J and appends. Children go through their own
     * insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, JobOffer object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.s5().e() != null && cachedRealmObject.s5().e().getPath().equals(realm.getPath())) {
                return cachedRealmObject.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(JobOffer.class);
        long tableNativePtr = table.getNativePtr();
        JobOfferColumnInfo columnInfo = (JobOfferColumnInfo) realm.y0().h(JobOffer.class);
        long pkColumnKey = columnInfo.realmIdColKey;
        String primaryKeyValue = object.realmGet$realmId();
        long objKey;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        } else {
            objKey = -1L;
        }
        // A missing row is created; an existing one is reused with no further check.
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesColKey, objKey, object.realmGet$dataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedColKey, objKey, object.realmGet$confirmed(), false);
        String realmGet$title = object.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, objKey, realmGet$title, false);
        } else {
            // A null title is written as null here, whereas insert leaves the column untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, objKey, false);
        }

        MatchEntity exhibitorObj = object.realmGet$exhibitor();
        if (exhibitorObj != null) {
            Long cacheexhibitor = cache.get(exhibitorObj);
            if (cacheexhibitor == null) {
                cacheexhibitor = ExhibitorRealmProxy.insertOrUpdate(realm, exhibitorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.exhibitorColKey, objKey, cacheexhibitor, false);
        } else {
            // An existing link is removed when the source has no exhibitor, so the row matches the
            // source.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.exhibitorColKey, objKey);
        }

        String realmGet$location = object.realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationColKey, objKey, realmGet$location, false);
        } else {
            // Each optional column gets either its value or an explicit nativeSetNull, so stale
            // values from an earlier write do not survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.locationColKey, objKey, false);
        }

        String realmGet$employment = object.realmGet$employment();
        if (realmGet$employment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.employmentColKey, objKey, realmGet$employment, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.employmentColKey, objKey, false);
        }

        String realmGet$careerLevel = object.realmGet$careerLevel();
        if (realmGet$careerLevel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.careerLevelColKey, objKey, realmGet$careerLevel, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.careerLevelColKey, objKey, false);
        }

        String realmGet$descriptionShort = object.realmGet$descriptionShort();
        if (realmGet$descriptionShort != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionShortColKey, objKey, realmGet$descriptionShort, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionShortColKey, objKey, false);
        }

        String realmGet$descriptionLong = object.realmGet$descriptionLong();
        if (realmGet$descriptionLong != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionLongColKey, objKey, realmGet$descriptionLong, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionLongColKey, objKey, false);
        }

        String realmGet$requirements = object.realmGet$requirements();
        if (realmGet$requirements != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requirementsColKey, objKey, realmGet$requirements, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.requirementsColKey, objKey, false);
        }

        String realmGet$order = object.realmGet$order();
        if (realmGet$order != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderColKey, objKey, realmGet$order, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderColKey, objKey, false);
        }

        String realmGet$logoUrl = object.realmGet$logoUrl();
        if (realmGet$logoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoUrlColKey, objKey, realmGet$logoUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logoUrlColKey, objKey, false);
        }

        String realmGet$backgroundImageUrl = object.realmGet$backgroundImageUrl();
        if (realmGet$backgroundImageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundImageUrlColKey, objKey, realmGet$backgroundImageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backgroundImageUrlColKey, objKey, false);
        }

        Date realmGet$start = object.realmGet$start();
        if (realmGet$start != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startColKey, objKey, realmGet$start.getTime(), false);
        } else {
            // A null Date is stored as null instead of being skipped.
            Table.nativeSetNull(tableNativePtr, columnInfo.startColKey, objKey, false);
        }

        Date realmGet$updated = object.realmGet$updated();
        if (realmGet$updated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedColKey, objKey, realmGet$updated.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updatedColKey, objKey, false);
        }

        Date realmGet$showFrom = object.realmGet$showFrom();
        if (realmGet$showFrom != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.showFromColKey, objKey, realmGet$showFrom.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.showFromColKey, objKey, false);
        }

        Date realmGet$showUntil = object.realmGet$showUntil();
        if (realmGet$showUntil != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.showUntilColKey, objKey, realmGet$showUntil.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.showUntilColKey, objKey, false);
        }

        Boolean realmGet$homeOffice = object.realmGet$homeOffice();
        if (realmGet$homeOffice != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.homeOfficeColKey, objKey, realmGet$homeOffice, false);
        } else {
            // homeOffice is unboxed only in the non-null branch.
            Table.nativeSetNull(tableNativePtr, columnInfo.homeOfficeColKey, objKey, false);
        }

        String realmGet$lowerCaseSearchString = object.realmGet$lowerCaseSearchString();
        if (realmGet$lowerCaseSearchString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringColKey, objKey, realmGet$lowerCaseSearchString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringColKey, objKey, false);
        }

        // Example: a stored list of 2 and a source list of 2 overwrite both positions with U; a
        // source of 3 calls J and appends three keys; a null source calls J and appends nothing.
        OsList categoryBindingsOsList = new OsList(table.u(objKey), columnInfo.categoryBindingsColKey);
        RealmList<CategoryBinding> categoryBindingsList = object.realmGet$categoryBindings();
        if (categoryBindingsList != null && categoryBindingsList.size() == categoryBindingsOsList.X()) {
            int objects = categoryBindingsList.size();
            for (int i = 0; i < objects; i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                if (cacheItemIndexcategoryBindings == null) {
                    // Missing children are written through insertOrUpdate, so an existing child
                    // row with the same key is updated rather than passed to P.
                    cacheItemIndexcategoryBindings = CategoryBindingRealmProxy.insertOrUpdate(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.U(i, cacheItemIndexcategoryBindings);
            }
        } else {
            // J runs whenever the counts differ or the source is null.
            categoryBindingsOsList.J();
            if (categoryBindingsList != null) {
                for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                    Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                    if (cacheItemIndexcategoryBindings == null) {
                        cacheItemIndexcategoryBindings = CategoryBindingRealmProxy.insertOrUpdate(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.k(cacheItemIndexcategoryBindings);
                }
            }
        }

        // Same size-based rewrite for personBindings.
        OsList personBindingsOsList = new OsList(table.u(objKey), columnInfo.personBindingsColKey);
        RealmList<PersonBinding> personBindingsList = object.realmGet$personBindings();
        if (personBindingsList != null && personBindingsList.size() == personBindingsOsList.X()) {
            int objects = personBindingsList.size();
            for (int i = 0; i < objects; i++) {
                PersonBinding personBindingsItem = personBindingsList.get(i);
                Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                if (cacheItemIndexpersonBindings == null) {
                    cacheItemIndexpersonBindings = PersonBindingRealmProxy.insertOrUpdate(realm, personBindingsItem, cache);
                }
                personBindingsOsList.U(i, cacheItemIndexpersonBindings);
            }
        } else {
            personBindingsOsList.J();
            if (personBindingsList != null) {
                for (PersonBinding personBindingsItem : personBindingsList) {
                    Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                    if (cacheItemIndexpersonBindings == null) {
                        cacheItemIndexpersonBindings = PersonBindingRealmProxy.insertOrUpdate(realm, personBindingsItem, cache);
                    }
                    personBindingsOsList.k(cacheItemIndexpersonBindings);
                }
            }
        }

        // Same size-based rewrite for media.
        OsList mediaOsList = new OsList(table.u(objKey), columnInfo.mediaColKey);
        RealmList<RemoteFile> mediaList = object.realmGet$media();
        if (mediaList != null && mediaList.size() == mediaOsList.X()) {
            int objects = mediaList.size();
            for (int i = 0; i < objects; i++) {
                RemoteFile mediaItem = mediaList.get(i);
                Long cacheItemIndexmedia = cache.get(mediaItem);
                if (cacheItemIndexmedia == null) {
                    cacheItemIndexmedia = RemoteFileRealmProxy.insertOrUpdate(realm, mediaItem, cache);
                }
                mediaOsList.U(i, cacheItemIndexmedia);
            }
        } else {
            mediaOsList.J();
            if (mediaList != null) {
                for (RemoteFile mediaItem : mediaList) {
                    Long cacheItemIndexmedia = cache.get(mediaItem);
                    if (cacheItemIndexmedia == null) {
                        cacheItemIndexmedia = RemoteFileRealmProxy.insertOrUpdate(realm, mediaItem, cache);
                    }
                    mediaOsList.k(cacheItemIndexmedia);
                }
            }
        }

        return objKey;
    }

    /**
     * Runs the insertOrUpdate steps for each object from the iterator, with the table, native
     * pointer and column info fetched once for the batch, and the cache shared with every
     * recursive call.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.f1(JobOffer.class);
        long tableNativePtr = table.getNativePtr();
        JobOfferColumnInfo columnInfo = (JobOfferColumnInfo) realm.y0().h(JobOffer.class);
        long pkColumnKey = columnInfo.realmIdColKey;
        JobOffer object = null;
        while (objects.hasNext()) {
            object = (JobOffer) objects.next();
            // Objects already handled in this batch, as top-level entries or as children, are
            // skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                if (cachedRealmObject.s5().e() != null && cachedRealmObject.s5().e().getPath().equals(realm.getPath())) {
                    cache.put(object, cachedRealmObject.s5().f().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.realmGet$realmId();
            long objKey;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            } else {
                objKey = -1L;
            }
            // Unlike insertList, a found row is reused without calling Table.P.
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            // The key is cached before links are followed, so cycles resolve to this row.
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesColKey, objKey, object.realmGet$dataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedColKey, objKey, object.realmGet$confirmed(), false);
            String realmGet$title = object.realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, objKey, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, objKey, false);
            }

            MatchEntity exhibitorObj = object.realmGet$exhibitor();
            if (exhibitorObj != null) {
                Long cacheexhibitor = cache.get(exhibitorObj);
                if (cacheexhibitor == null) {
                    cacheexhibitor = ExhibitorRealmProxy.insertOrUpdate(realm, exhibitorObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.exhibitorColKey, objKey, cacheexhibitor, false);
            } else {
                // A null exhibitor removes any existing link from the row.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.exhibitorColKey, objKey);
            }

            String realmGet$location = object.realmGet$location();
            if (realmGet$location != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.locationColKey, objKey, realmGet$location, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.locationColKey, objKey, false);
            }

            String realmGet$employment = object.realmGet$employment();
            if (realmGet$employment != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.employmentColKey, objKey, realmGet$employment, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.employmentColKey, objKey, false);
            }

            String realmGet$careerLevel = object.realmGet$careerLevel();
            if (realmGet$careerLevel != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.careerLevelColKey, objKey, realmGet$careerLevel, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.careerLevelColKey, objKey, false);
            }

            String realmGet$descriptionShort = object.realmGet$descriptionShort();
            if (realmGet$descriptionShort != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionShortColKey, objKey, realmGet$descriptionShort, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionShortColKey, objKey, false);
            }

            String realmGet$descriptionLong = object.realmGet$descriptionLong();
            if (realmGet$descriptionLong != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionLongColKey, objKey, realmGet$descriptionLong, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionLongColKey, objKey, false);
            }

            String realmGet$requirements = object.realmGet$requirements();
            if (realmGet$requirements != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.requirementsColKey, objKey, realmGet$requirements, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.requirementsColKey, objKey, false);
            }

            String realmGet$order = object.realmGet$order();
            if (realmGet$order != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderColKey, objKey, realmGet$order, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderColKey, objKey, false);
            }

            String realmGet$logoUrl = object.realmGet$logoUrl();
            if (realmGet$logoUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.logoUrlColKey, objKey, realmGet$logoUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.logoUrlColKey, objKey, false);
            }

            String realmGet$backgroundImageUrl = object.realmGet$backgroundImageUrl();
            if (realmGet$backgroundImageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.backgroundImageUrlColKey, objKey, realmGet$backgroundImageUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.backgroundImageUrlColKey, objKey, false);
            }

            Date realmGet$start = object.realmGet$start();
            if (realmGet$start != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.startColKey, objKey, realmGet$start.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.startColKey, objKey, false);
            }

            Date realmGet$updated = object.realmGet$updated();
            if (realmGet$updated != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedColKey, objKey, realmGet$updated.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.updatedColKey, objKey, false);
            }

            Date realmGet$showFrom = object.realmGet$showFrom();
            if (realmGet$showFrom != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.showFromColKey, objKey, realmGet$showFrom.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.showFromColKey, objKey, false);
            }

            Date realmGet$showUntil = object.realmGet$showUntil();
            if (realmGet$showUntil != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.showUntilColKey, objKey, realmGet$showUntil.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.showUntilColKey, objKey, false);
            }

            Boolean realmGet$homeOffice = object.realmGet$homeOffice();
            if (realmGet$homeOffice != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.homeOfficeColKey, objKey, realmGet$homeOffice, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.homeOfficeColKey, objKey, false);
            }

            String realmGet$lowerCaseSearchString = object.realmGet$lowerCaseSearchString();
            if (realmGet$lowerCaseSearchString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringColKey, objKey, realmGet$lowerCaseSearchString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringColKey, objKey, false);
            }

            // Each object gets its own OsList view of its row's categoryBindings column.
            OsList categoryBindingsOsList = new OsList(table.u(objKey), columnInfo.categoryBindingsColKey);
            RealmList<CategoryBinding> categoryBindingsList = object.realmGet$categoryBindings();
            if (categoryBindingsList != null && categoryBindingsList.size() == categoryBindingsOsList.X()) {
                // objects2 is needed because the iterator parameter is already named objects, and
                // Java does not allow a local variable to redeclare a parameter that is in scope.
                int objects2 = categoryBindingsList.size();
                for (int i = 0; i < objects2; i++) {
                    CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                    Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                    if (cacheItemIndexcategoryBindings == null) {
                        cacheItemIndexcategoryBindings = CategoryBindingRealmProxy.insertOrUpdate(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.U(i, cacheItemIndexcategoryBindings);
                }
            } else {
                // Counts that differ, or a null source, lead to J followed by appends.
                categoryBindingsOsList.J();
                if (categoryBindingsList != null) {
                    for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                        Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                        if (cacheItemIndexcategoryBindings == null) {
                            cacheItemIndexcategoryBindings = CategoryBindingRealmProxy.insertOrUpdate(realm, categoryBindingsItem, cache);
                        }
                        categoryBindingsOsList.k(cacheItemIndexcategoryBindings);
                    }
                }
            }

            OsList personBindingsOsList = new OsList(table.u(objKey), columnInfo.personBindingsColKey);
            RealmList<PersonBinding> personBindingsList = object.realmGet$personBindings();
            if (personBindingsList != null && personBindingsList.size() == personBindingsOsList.X()) {
                int objects2 = personBindingsList.size();
                for (int i = 0; i < objects2; i++) {
                    PersonBinding personBindingsItem = personBindingsList.get(i);
                    Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                    if (cacheItemIndexpersonBindings == null) {
                        cacheItemIndexpersonBindings = PersonBindingRealmProxy.insertOrUpdate(realm, personBindingsItem, cache);
                    }
                    personBindingsOsList.U(i, cacheItemIndexpersonBindings);
                }
            } else {
                // Same J-then-append path for personBindings.
                personBindingsOsList.J();
                if (personBindingsList != null) {
                    for (PersonBinding personBindingsItem : personBindingsList) {
                        Long cacheItemIndexpersonBindings = cache.get(personBindingsItem);
                        if (cacheItemIndexpersonBindings == null) {
                            cacheItemIndexpersonBindings = PersonBindingRealmProxy.insertOrUpdate(realm, personBindingsItem, cache);
                        }
                        personBindingsOsList.k(cacheItemIndexpersonBindings);
                    }
                }
            }

            OsList mediaOsList = new OsList(table.u(objKey), columnInfo.mediaColKey);
            RealmList<RemoteFile> mediaList = object.realmGet$media();
            if (mediaList != null && mediaList.size() == mediaOsList.X()) {
                int objects2 = mediaList.size();
                for (int i = 0; i < objects2; i++) {
                    RemoteFile mediaItem = mediaList.get(i);
                    Long cacheItemIndexmedia = cache.get(mediaItem);
                    if (cacheItemIndexmedia == null) {
                        cacheItemIndexmedia = RemoteFileRealmProxy.insertOrUpdate(realm, mediaItem, cache);
                    }
                    mediaOsList.U(i, cacheItemIndexmedia);
                }
            } else {
                // Same J-then-append path for media.
                mediaOsList.J();
                if (mediaList != null) {
                    for (RemoteFile mediaItem : mediaList) {
                        Long cacheItemIndexmedia = cache.get(mediaItem);
                        if (cacheItemIndexmedia == null) {
                            cacheItemIndexmedia = RemoteFileRealmProxy.insertOrUpdate(realm, mediaItem, cache);
                        }
                        mediaOsList.k(cacheItemIndexmedia);
                    }
                }
            }
        }
    }

    /**
     * Builds a proxy for an existing row: g receives realm, row, the JobOffer column info from
     * realm.y0().h, false and an empty list; the constructor runs; then a is called on the same
     * context. copy uses this with the Row from Y0.
     */
    static JobOfferRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // This g call must come before the constructor, since q8 reads the BaseRealm.k context
        // while the proxy is being built.
        objectContext.g(realm, row, realm.y0().h(JobOffer.class), false, Collections.<String> emptyList());
        JobOfferRealmProxy obj = new JobOfferRealmProxy();
        objectContext.a();
        return obj;
    }
}
