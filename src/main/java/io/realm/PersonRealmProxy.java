/*
 * Backs a Person with a stored table row, so that its getters and setters read and write columns
 * of that row instead of Java fields. It also supplies the static helpers that describe the Person
 * table and move Person objects into and out of a Realm. PersonColumnInfo resolves each field's
 * column index once from the schema, and the accessors and static write helpers look columns up
 * through it. A proxy gets its columnInfo and proxyState in q8() from the context returned by
 * BaseRealm.k.get(); newProxyInstance and copyOrUpdate call g(...) on that same context before
 * constructing a proxy and a() after it. Objects enter a Realm through copyOrUpdate, copy and
 * update, which build rows with OsObjectBuilder and return managed proxies, or through the insert
 * family, which writes columns through the native table pointer and returns only row keys;
 * createDetachedCopy goes the other way and builds plain Person objects.
 */
package io.realm;

import app.category2.CategoryBinding;
import app.persons.Person;
import app.persons.PersonBinding;
import app.persons.SeriesOfTopicsUser;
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
 * Subclass of Person whose accessors go through proxyState and the column indexes in columnInfo
 * rather than through Person's own fields. Implementing RealmObjectProxy is what lets the static
 * helpers below recognize a managed instance with instanceof and reach its state through s5().
 */
@SuppressWarnings("all")
public class PersonRealmProxy extends Person
    implements RealmObjectProxy {

    /**
     * Holds one long column index per stored Person field, resolved by name from the "Person"
     * object schema. The static helpers obtain their instance by casting
     * realm.y0().h(Person.class) to this type, so that call must yield a PersonColumnInfo or the
     * cast throws ClassCastException.
     */
    static final class PersonColumnInfo extends ColumnInfo {
        /**
         * There are 23 index fields, matching super(23) and the 23 properties declared in
         * createExpectedObjectSchemaInfo. The backlink properties personBindings and sotUserLink
         * have no index field here.
         */
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long salutationIndex;
        long titleIndex;
        long firstNameIndex;
        long lastNameIndex;
        long displayNameIndex;
        long orderKeyIndex;
        long companyIndex;
        long departmentIndex;
        long phoneIndex;
        long faxIndex;
        long mailIndex;
        long webIndex;
        long infoTextIndex;
        long positionIndex;
        long pictureUrlIndex;
        long backgroundPictureUrlIndex;
        long pictureVersionIndex;
        long storedPictureHashIndex;
        long lowerCaseSearchStringIndex;
        long categoryBindingsIndex;

        /**
         * Resolves each index with b(name, name, objectSchemaInfo) against the schema returned by
         * b("Person"), passing the same string twice for each field. The longs stored here are the
         * only column identifiers the accessors, builders and native setters use, so a field
         * missing from this list would leave its index at 0.
         */
        PersonColumnInfo(OsSchemaInfo schemaInfo) {
            // 23 equals the number of index fields assigned below, and must change together with
            // them and with the count of 23 passed to the Builder in
            // createExpectedObjectSchemaInfo.
            super(23);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Person");
            this.realmIdIndex = this.b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = this.b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = this.b("confirmed", "confirmed", objectSchemaInfo);
            this.salutationIndex = this.b("salutation", "salutation", objectSchemaInfo);
            this.titleIndex = this.b("title", "title", objectSchemaInfo);
            this.firstNameIndex = this.b("firstName", "firstName", objectSchemaInfo);
            this.lastNameIndex = this.b("lastName", "lastName", objectSchemaInfo);
            this.displayNameIndex = this.b("displayName", "displayName", objectSchemaInfo);
            this.orderKeyIndex = this.b("orderKey", "orderKey", objectSchemaInfo);
            this.companyIndex = this.b("company", "company", objectSchemaInfo);
            this.departmentIndex = this.b("department", "department", objectSchemaInfo);
            this.phoneIndex = this.b("phone", "phone", objectSchemaInfo);
            this.faxIndex = this.b("fax", "fax", objectSchemaInfo);
            this.mailIndex = this.b("mail", "mail", objectSchemaInfo);
            this.webIndex = this.b("web", "web", objectSchemaInfo);
            this.infoTextIndex = this.b("infoText", "infoText", objectSchemaInfo);
            this.positionIndex = this.b("position", "position", objectSchemaInfo);
            this.pictureUrlIndex = this.b("pictureUrl", "pictureUrl", objectSchemaInfo);
            this.backgroundPictureUrlIndex = this.b("backgroundPictureUrl", "backgroundPictureUrl", objectSchemaInfo);
            this.pictureVersionIndex = this.b("pictureVersion", "pictureVersion", objectSchemaInfo);
            this.storedPictureHashIndex = this.b("storedPictureHash", "storedPictureHash", objectSchemaInfo);
            this.lowerCaseSearchStringIndex = this.b("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            this.categoryBindingsIndex = this.b("categoryBindings", "categoryBindings", objectSchemaInfo);
            // The two backlink properties are registered with a(...) using the same property name,
            // source class and source field "person" as the builder's a(...) entries and the
            // RealmResults.q calls in getPersonBindings and getSotUserLink; the four places must
            // agree.
            this.a(schemaInfo, "personBindings", "PersonBinding", "person");
            this.a(schemaInfo, "sotUserLink", "SeriesOfTopicsUser", "person");
        }

        /**
         * Copies every index from rawSrc to rawDst, one field at a time. Both arguments must be
         * PersonColumnInfo or the casts throw ClassCastException, and an index field added to the
         * class but left out of this list would keep its old value in rawDst.
         */
        @Override
        protected final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PersonColumnInfo src = (PersonColumnInfo) rawSrc;
            final PersonColumnInfo dst = (PersonColumnInfo) rawDst;
            dst.realmIdIndex = src.realmIdIndex;
            dst.dataSourcesIndex = src.dataSourcesIndex;
            dst.confirmedIndex = src.confirmedIndex;
            dst.salutationIndex = src.salutationIndex;
            dst.titleIndex = src.titleIndex;
            dst.firstNameIndex = src.firstNameIndex;
            dst.lastNameIndex = src.lastNameIndex;
            dst.displayNameIndex = src.displayNameIndex;
            dst.orderKeyIndex = src.orderKeyIndex;
            dst.companyIndex = src.companyIndex;
            dst.departmentIndex = src.departmentIndex;
            dst.phoneIndex = src.phoneIndex;
            dst.faxIndex = src.faxIndex;
            dst.mailIndex = src.mailIndex;
            dst.webIndex = src.webIndex;
            dst.infoTextIndex = src.infoTextIndex;
            dst.positionIndex = src.positionIndex;
            dst.pictureUrlIndex = src.pictureUrlIndex;
            dst.backgroundPictureUrlIndex = src.backgroundPictureUrlIndex;
            dst.pictureVersionIndex = src.pictureVersionIndex;
            dst.storedPictureHashIndex = src.storedPictureHashIndex;
            dst.lowerCaseSearchStringIndex = src.lowerCaseSearchStringIndex;
            dst.categoryBindingsIndex = src.categoryBindingsIndex;
        }
    }

    /**
     * Column indexes for this proxy, assigned once in q8() from the context and read by each
     * getter and setter to address the row.
     */
    private PersonColumnInfo columnInfo;
    /**
     * Assigned in q8(). The getters, setters, s5(), equals and hashCode all dereference it, so a
     * proxy is usable only after q8() has run.
     */
    private ProxyState<Person> proxyState;
    /**
     * Cache for getCategoryBindings: created on the first call and returned on every later one, so
     * all callers of one proxy share a single RealmList.
     */
    private RealmList<CategoryBinding> categoryBindingsList;
    /**
     * Built on the first call to getPersonBindings and reused after that.
     */
    private RealmResults<PersonBinding> personBindingsBacklinks;
    /**
     * Built on the first call to getSotUserLink and reused after that.
     */
    private RealmResults<SeriesOfTopicsUser> sotUserLinkBacklinks;

    /**
     * Built once when the class is initialized; getExpectedObjectSchemaInfo hands out this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * k() is called on proxyState here, so proxyState must already be set when this body runs. The
     * field has no initializer that would overwrite a value assigned during the superclass
     * constructor.
     */
    PersonRealmProxy() {
        proxyState.k();
    }

    /**
     * Attaches the proxy to the context that BaseRealm.k.get() returns: it takes columnInfo from
     * the context's c() and builds a new ProxyState from four further context values.
     */
    @Override
    public void q8() {
        // Later calls return here, so the state and indexes from the first call are never
        // replaced. This also stops a second q8() from detaching the proxy from its row.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast requires the context's c() to hold a PersonColumnInfo; any other ColumnInfo
        // type throws ClassCastException here, before proxyState is created.
        this.columnInfo = (PersonColumnInfo) context.c();
        this.proxyState = new ProxyState<Person>(this);
        // Copies the context's e(), f(), b() and d() into the new proxyState through m, n, j and
        // l. Every accessor later reads proxyState.e() and proxyState.f(), so these must be in
        // place before the proxy is used.
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    /**
     * Calls w() on proxyState.e() before the read, as every getter here does. It then reads the
     * string column at realmIdIndex from the row that proxyState.f() returns.
     */
    @Override
    @SuppressWarnings("cast")
    public String getRealmId() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.realmIdIndex);
    }

    /**
     * The value argument is never stored. When g() is true the method returns without writing;
     * when g() is false it calls w() and then throws RealmException. realmId therefore reaches the
     * row only through the builder in copy and update, or through createRowWithPrimaryKey in the
     * insert methods.
     */
    @Override
    public void setRealmId(String value) {
        // The primary key may only be given while the object is being created.
        if (!proxyState.g()) {
            proxyState.e().w();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    /**
     * The column is declared INTEGER and read as a long. The (int) cast keeps only the low 32
     * bits, so a stored 4294967301 (2^32 + 5) would read back as 5.
     */
    @Override
    @SuppressWarnings("cast")
    public int getDataSources() {
        proxyState.e().w();
        return (int) proxyState.f().getLong(columnInfo.dataSourcesIndex);
    }

    /**
     * Two write paths, chosen by proxyState.g(). When g() is true, the method returns without
     * writing if c() is false; otherwise it writes through the table with L(column, object key,
     * value, true). When g() is false it calls w() and writes the row directly with setLong. An
     * int widens to long without loss, so any int round-trips through getDataSources.
     */
    @Override
    public void setDataSources(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            // The object key comes from proxyState.f(), so this table-level write lands in the
            // same row that getDataSources reads.
            proxyState.f().getTable().L(columnInfo.dataSourcesIndex, proxyState.f().getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.dataSourcesIndex, value);
        }
    }

    /**
     * The (boolean) cast on a boolean result changes nothing; the value comes from the BOOLEAN
     * column at confirmedIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean getConfirmed() {
        proxyState.e().w();
        return (boolean) proxyState.f().getBoolean(columnInfo.confirmedIndex);
    }

    /**
     * Same two-path shape as setDataSources, using H on the table when g() is true and setBoolean
     * on the row otherwise. The column is declared with the last builder flag true like the other
     * primitives, and there is no null branch.
     */
    @Override
    public void setConfirmed(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            proxyState.f().getTable().H(columnInfo.confirmedIndex, proxyState.f().getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.confirmedIndex, value);
        }
    }

    /**
     * Returns null when the column holds null. salutation is declared with the last builder flag
     * false, like every optional string field here, and each of those getters can return null in
     * the same way.
     */
    @Override
    @SuppressWarnings("cast")
    public String getSalutation() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.salutationIndex);
    }

    /**
     * Null and non-null values take different calls on both paths: M or setNull for null, N or
     * setString otherwise. When g() is true and c() is false, the value is dropped without any
     * error.
     */
    @Override
    public void setSalutation(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.f().getTable().M(columnInfo.salutationIndex, proxyState.f().getObjectKey(), true);
            } else {
                proxyState.f().getTable().N(columnInfo.salutationIndex, proxyState.f().getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.salutationIndex);
            } else {
                proxyState.f().setString(columnInfo.salutationIndex, value);
            }
        }
    }

    /**
     * Reads titleIndex; the result may be null, just as with getSalutation.
     */
    @Override
    @SuppressWarnings("cast")
    public String getTitle() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.titleIndex);
    }

    /**
     * Same null-aware pattern as setSalutation, writing titleIndex. On the g() path a value is
     * stored only when c() is true; otherwise the call has no effect.
     */
    @Override
    public void setTitle(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.f().getTable().M(columnInfo.titleIndex, proxyState.f().getObjectKey(), true);
            } else {
                proxyState.f().getTable().N(columnInfo.titleIndex, proxyState.f().getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.titleIndex);
            } else {
                proxyState.f().setString(columnInfo.titleIndex, value);
            }
        }
    }

    /**
     * Reads firstNameIndex from proxyState.f(); a null stored by setFirstName comes back as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getFirstName() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.firstNameIndex);
    }

    /**
     * Writes firstNameIndex with the same branches as setSalutation. The last argument true is
     * passed to every table-level write in these setters, while the insert methods pass false to
     * the native setters.
     */
    @Override
    public void setFirstName(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.f().getTable().M(columnInfo.firstNameIndex, proxyState.f().getObjectKey(), true);
            } else {
                proxyState.f().getTable().N(columnInfo.firstNameIndex, proxyState.f().getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.firstNameIndex);
            } else {
                proxyState.f().setString(columnInfo.firstNameIndex, value);
            }
        }
    }

    /**
     * Reads lastNameIndex after w(), like the other getters.
     */
    @Override
    @SuppressWarnings("cast")
    public String getLastName() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.lastNameIndex);
    }

    /**
     * Writes lastNameIndex. The object key passed to N or M always comes from proxyState.f(), so
     * the table-level path writes into the same row the getter reads.
     */
    @Override
    public void setLastName(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.f().getTable().M(columnInfo.lastNameIndex, proxyState.f().getObjectKey(), true);
            } else {
                proxyState.f().getTable().N(columnInfo.lastNameIndex, proxyState.f().getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.lastNameIndex);
            } else {
                proxyState.f().setString(columnInfo.lastNameIndex, value);
            }
        }
    }

    /**
     * Reads displayNameIndex; the value is whatever was last stored, since nothing here derives it
     * from firstName or lastName.
     */
    @Override
    @SuppressWarnings("cast")
    public String getDisplayName() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.displayNameIndex);
    }

    /**
     * Writes displayNameIndex only. No other column is touched, so any relation to the name fields
     * must be maintained by the caller.
     */
    @Override
    public void setDisplayName(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.f().getTable().M(columnInfo.displayNameIndex, proxyState.f().getObjectKey(), true);
            } else {
                proxyState.f().getTable().N(columnInfo.displayNameIndex, proxyState.f().getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.displayNameIndex);
            } else {
                proxyState.f().setString(columnInfo.displayNameIndex, value);
            }
        }
    }

    /**
     * Reads orderKeyIndex; may return null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getOrderKey() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.orderKeyIndex);
    }

    /**
     * Writes orderKeyIndex. null is accepted on both paths, because the column was declared with
     * the last builder flag false.
     */
    @Override
    public void setOrderKey(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.f().getTable().M(columnInfo.orderKeyIndex, proxyState.f().getObjectKey(), true);
            } else {
                proxyState.f().getTable().N(columnInfo.orderKeyIndex, proxyState.f().getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.orderKeyIndex);
            } else {
                proxyState.f().setString(columnInfo.orderKeyIndex, value);
            }
        }
    }

    /**
     * Reads companyIndex after w().
     */
    @Override
    @SuppressWarnings("cast")
    public String getCompany() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.companyIndex);
    }

    /**
     * Writes companyIndex using the same null and g()/c() branching as the other string setters.
     */
    @Override
    public void setCompany(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.f().getTable().M(columnInfo.companyIndex, proxyState.f().getObjectKey(), true);
            } else {
                proxyState.f().getTable().N(columnInfo.companyIndex, proxyState.f().getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.companyIndex);
            } else {
                proxyState.f().setString(columnInfo.companyIndex, value);
            }
        }
    }

    /**
     * Reads departmentIndex after w().
     */
    @Override
    @SuppressWarnings("cast")
    public String getDepartment() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.departmentIndex);
    }

    /**
     * Writes departmentIndex. With g() false, w() runs before the row write, matching the getters.
     */
    @Override
    public void setDepartment(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.f().getTable().M(columnInfo.departmentIndex, proxyState.f().getObjectKey(), true);
            } else {
                proxyState.f().getTable().N(columnInfo.departmentIndex, proxyState.f().getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.departmentIndex);
            } else {
                proxyState.f().setString(columnInfo.departmentIndex, value);
            }
        }
    }

    /**
     * Reads phoneIndex; the stored text is returned unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public String getPhone() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.phoneIndex);
    }

    /**
     * Writes phoneIndex as given, with no formatting or validation before the write.
     */
    @Override
    public void setPhone(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.f().getTable().M(columnInfo.phoneIndex, proxyState.f().getObjectKey(), true);
            } else {
                proxyState.f().getTable().N(columnInfo.phoneIndex, proxyState.f().getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.phoneIndex);
            } else {
                proxyState.f().setString(columnInfo.phoneIndex, value);
            }
        }
    }

    /**
     * Reads faxIndex after w().
     */
    @Override
    @SuppressWarnings("cast")
    public String getFax() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.faxIndex);
    }

    /**
     * Writes faxIndex using the usual null split: M or setNull for null, N or setString otherwise.
     */
    @Override
    public void setFax(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.f().getTable().M(columnInfo.faxIndex, proxyState.f().getObjectKey(), true);
            } else {
                proxyState.f().getTable().N(columnInfo.faxIndex, proxyState.f().getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.faxIndex);
            } else {
                proxyState.f().setString(columnInfo.faxIndex, value);
            }
        }
    }

    /**
     * Reads mailIndex after w().
     */
    @Override
    @SuppressWarnings("cast")
    public String getMail() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.mailIndex);
    }

    /**
     * Writes mailIndex as given; nothing here checks the text before it is stored.
     */
    @Override
    public void setMail(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.f().getTable().M(columnInfo.mailIndex, proxyState.f().getObjectKey(), true);
            } else {
                proxyState.f().getTable().N(columnInfo.mailIndex, proxyState.f().getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.mailIndex);
            } else {
                proxyState.f().setString(columnInfo.mailIndex, value);
            }
        }
    }

    /**
     * Reads webIndex after w().
     */
    @Override
    @SuppressWarnings("cast")
    public String getWeb() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.webIndex);
    }

    /**
     * Writes webIndex; a null value clears the column rather than leaving the old text in place.
     */
    @Override
    public void setWeb(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.f().getTable().M(columnInfo.webIndex, proxyState.f().getObjectKey(), true);
            } else {
                proxyState.f().getTable().N(columnInfo.webIndex, proxyState.f().getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.webIndex);
            } else {
                proxyState.f().setString(columnInfo.webIndex, value);
            }
        }
    }

    /**
     * Reads infoTextIndex after w().
     */
    @Override
    @SuppressWarnings("cast")
    public String getInfoText() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.infoTextIndex);
    }

    /**
     * Writes infoTextIndex through the table when g() is true and c() allows it, or through the
     * row otherwise.
     */
    @Override
    public void setInfoText(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.f().getTable().M(columnInfo.infoTextIndex, proxyState.f().getObjectKey(), true);
            } else {
                proxyState.f().getTable().N(columnInfo.infoTextIndex, proxyState.f().getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.infoTextIndex);
            } else {
                proxyState.f().setString(columnInfo.infoTextIndex, value);
            }
        }
    }

    /**
     * Reads positionIndex after w().
     */
    @Override
    @SuppressWarnings("cast")
    public String getPosition() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.positionIndex);
    }

    /**
     * Writes positionIndex with the same branches as the other string setters.
     */
    @Override
    public void setPosition(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.f().getTable().M(columnInfo.positionIndex, proxyState.f().getObjectKey(), true);
            } else {
                proxyState.f().getTable().N(columnInfo.positionIndex, proxyState.f().getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.positionIndex);
            } else {
                proxyState.f().setString(columnInfo.positionIndex, value);
            }
        }
    }

    /**
     * Reads pictureUrlIndex after w().
     */
    @Override
    @SuppressWarnings("cast")
    public String getPictureUrl() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.pictureUrlIndex);
    }

    /**
     * Writes pictureUrlIndex. It leaves pictureVersion and storedPictureHash unchanged; those have
     * their own setters.
     */
    @Override
    public void setPictureUrl(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.f().getTable().M(columnInfo.pictureUrlIndex, proxyState.f().getObjectKey(), true);
            } else {
                proxyState.f().getTable().N(columnInfo.pictureUrlIndex, proxyState.f().getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.pictureUrlIndex);
            } else {
                proxyState.f().setString(columnInfo.pictureUrlIndex, value);
            }
        }
    }

    /**
     * Reads backgroundPictureUrlIndex after w().
     */
    @Override
    @SuppressWarnings("cast")
    public String getBackgroundPictureUrl() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.backgroundPictureUrlIndex);
    }

    /**
     * Writes backgroundPictureUrlIndex with the standard null-aware branches.
     */
    @Override
    public void setBackgroundPictureUrl(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.f().getTable().M(columnInfo.backgroundPictureUrlIndex, proxyState.f().getObjectKey(), true);
            } else {
                proxyState.f().getTable().N(columnInfo.backgroundPictureUrlIndex, proxyState.f().getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.backgroundPictureUrlIndex);
            } else {
                proxyState.f().setString(columnInfo.backgroundPictureUrlIndex, value);
            }
        }
    }

    /**
     * Full 64-bit read. Unlike getDataSources, no narrowing happens, so any long written by
     * setPictureVersion reads back unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public long getPictureVersion() {
        proxyState.e().w();
        return (long) proxyState.f().getLong(columnInfo.pictureVersionIndex);
    }

    /**
     * Uses L on the table or setLong on the row, as setDataSources does, but with
     * pictureVersionIndex and the full long range.
     */
    @Override
    public void setPictureVersion(long value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            proxyState.f().getTable().L(columnInfo.pictureVersionIndex, proxyState.f().getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.pictureVersionIndex, value);
        }
    }

    /**
     * Reads the INTEGER column at storedPictureHashIndex as a full long.
     */
    @Override
    @SuppressWarnings("cast")
    public long getStoredPictureHash() {
        proxyState.e().w();
        return (long) proxyState.f().getLong(columnInfo.storedPictureHashIndex);
    }

    /**
     * Stores the given long unchanged. Nothing here computes a hash, so the caller supplies the
     * value.
     */
    @Override
    public void setStoredPictureHash(long value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            proxyState.f().getTable().L(columnInfo.storedPictureHashIndex, proxyState.f().getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.storedPictureHashIndex, value);
        }
    }

    /**
     * Returns the stored text as it was written; the getter applies no case conversion.
     */
    @Override
    @SuppressWarnings("cast")
    public String getLowerCaseSearchString() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.lowerCaseSearchStringIndex);
    }

    /**
     * Stores whatever string is given. Nothing here lowercases it, so any case conversion must
     * happen before this call.
     */
    @Override
    public void setLowerCaseSearchString(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.f().getTable().M(columnInfo.lowerCaseSearchStringIndex, proxyState.f().getObjectKey(), true);
            } else {
                proxyState.f().getTable().N(columnInfo.lowerCaseSearchStringIndex, proxyState.f().getObjectKey(), value, true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.lowerCaseSearchStringIndex);
            } else {
                proxyState.f().setString(columnInfo.lowerCaseSearchStringIndex, value);
            }
        }
    }

    /**
     * Calls w() on every call, including calls answered from the cache. The first call wraps the
     * OsList from getModelList in a RealmList bound to CategoryBinding.class and proxyState.e(),
     * stores it in categoryBindingsList, and returns it. That field is assigned nowhere else, so
     * every later call returns the same instance.
     */
    @Override
    public RealmList<CategoryBinding> getCategoryBindings() {
        proxyState.e().w();
        // use the cached value if available
        if (categoryBindingsList != null) {
            return categoryBindingsList;
        } else {
            OsList osList = proxyState.f().getModelList(columnInfo.categoryBindingsIndex);
            categoryBindingsList = new RealmList<CategoryBinding>(CategoryBinding.class, osList, proxyState.e());
            return categoryBindingsList;
        }
    }

    /**
     * Replaces the stored CategoryBinding links with the contents of value. When g() is true,
     * items are first converted for this Realm. Then w() runs and the links are rewritten: in
     * place when the sizes match, or by clearing and re-adding when they differ.
     */
    @Override
    public void setCategoryBindings(RealmList<CategoryBinding> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            } else if (proxyState.d().contains("categoryBindings")) {
                return;
            }
            // The caller's list is not modified: value is rebound to a fresh RealmList. Items that
            // are null, or for which RealmObject.Ma is true, are added as they are; every other
            // item is replaced by realm.U0(item). If y() is true for the list, it is used
            // directly.
            if (value != null && !value.y()) {
                // The cast requires proxyState.e() to be a Realm; another BaseRealm subtype would
                // throw ClassCastException here.
                Realm realm = (Realm) proxyState.e();
                RealmList<CategoryBinding> original = value;
                value = new RealmList<CategoryBinding>();
                for (CategoryBinding item : original) {
                    if (item == null || RealmObject.Ma(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.U0(item));
                    }
                }
            }
        }

        proxyState.e().w();
        OsList links = proxyState.f().getModelList(columnInfo.categoryBindingsIndex);
        // Example: with 3 stored links and a 3-item value, each position i is overwritten with
        // U(i, key) and the list keeps 3 entries. With a 2-item value the sizes differ, so J()
        // runs and 2 keys are appended with k().
        if (value != null && value.size() == links.X()) {
            // For lists of equal lengths we're able to just update the list.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CategoryBinding linkedObject = value.get(i);
                // proxyState.b(linkedObject) runs for each item before its key is read. The cast
                // then requires the item to implement RealmObjectProxy, because the key comes from
                // that item's own row through s5().f().
                proxyState.b(linkedObject);
                links.U(i, ((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        } else {
            // Otherwise the list is cleared and all items are added again.
            links.J();
            // A null value leaves the stored list empty: J() has already run before this return.
            // The null case always reaches this branch, because the size test above short-circuits
            // on null.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CategoryBinding linkedObject = value.get(i);
                proxyState.b(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        }
    }

    /**
     * Calls w() and also checkIfAttached() on the row on every call, before the cache is
     * consulted. The first call builds the results with RealmResults.q from the realm, this
     * proxy's row, PersonBinding.class and the field name "person". That is the same triple
     * registered for personBindings in PersonColumnInfo and the schema builder. The instance is
     * kept and returned on later calls.
     */
    @Override
    public RealmResults<PersonBinding> getPersonBindings() {
        BaseRealm realm = proxyState.e();
        realm.w();
        proxyState.f().checkIfAttached();
        if (personBindingsBacklinks == null) {
            personBindingsBacklinks = RealmResults.q(realm, proxyState.f(), PersonBinding.class, "person");
            return personBindingsBacklinks;
        } else {
            return personBindingsBacklinks;
        }
    }

    /**
     * Same as getPersonBindings, but for SeriesOfTopicsUser.class with the field name "person",
     * matching the sotUserLink registration; the result is cached in sotUserLinkBacklinks.
     */
    @Override
    public RealmResults<SeriesOfTopicsUser> getSotUserLink() {
        BaseRealm realm = proxyState.e();
        realm.w();
        proxyState.f().checkIfAttached();
        if (sotUserLinkBacklinks == null) {
            sotUserLinkBacklinks = RealmResults.q(realm, proxyState.f(), SeriesOfTopicsUser.class, "person");
            return sotUserLinkBacklinks;
        } else {
            return sotUserLinkBacklinks;
        }
    }

    /**
     * The counts 23 and 2 passed to the Builder equal the 23 c(...)/b(...) calls and the 2 a(...)
     * calls below. Adding or removing a property means changing these counts, the calls,
     * PersonColumnInfo's super(23) and its index fields together.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Person", false, 23, 2);
        // Flag pattern across the c(...) calls: the first flag is true only for realmId, the field
        // whose setter refuses changes. The last flag is true for realmId and for the int, boolean
        // and long fields, and false for the strings whose setters accept null. The middle flag is
        // false everywhere.
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "salutation", RealmFieldType.STRING, false, false, false);
        builder.c("", "title", RealmFieldType.STRING, false, false, false);
        builder.c("", "firstName", RealmFieldType.STRING, false, false, false);
        builder.c("", "lastName", RealmFieldType.STRING, false, false, false);
        builder.c("", "displayName", RealmFieldType.STRING, false, false, false);
        builder.c("", "orderKey", RealmFieldType.STRING, false, false, false);
        builder.c("", "company", RealmFieldType.STRING, false, false, false);
        builder.c("", "department", RealmFieldType.STRING, false, false, false);
        builder.c("", "phone", RealmFieldType.STRING, false, false, false);
        builder.c("", "fax", RealmFieldType.STRING, false, false, false);
        builder.c("", "mail", RealmFieldType.STRING, false, false, false);
        builder.c("", "web", RealmFieldType.STRING, false, false, false);
        builder.c("", "infoText", RealmFieldType.STRING, false, false, false);
        builder.c("", "position", RealmFieldType.STRING, false, false, false);
        builder.c("", "pictureUrl", RealmFieldType.STRING, false, false, false);
        builder.c("", "backgroundPictureUrl", RealmFieldType.STRING, false, false, false);
        builder.c("", "pictureVersion", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "storedPictureHash", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
        // categoryBindings is declared as a LIST linking to "CategoryBinding". This is why the
        // accessors and write helpers reach it through getModelList and OsList rather than as a
        // single column value.
        builder.b("", "categoryBindings", RealmFieldType.LIST, "CategoryBinding");
        // Declares the backlink properties with the same names PersonColumnInfo registers through
        // a(...); each takes the source class and its field "person".
        builder.a("personBindings", "PersonBinding", "person");
        builder.a("sotUserLink", "SeriesOfTopicsUser", "person");
        // Runs once, from the initializer of expectedObjectSchemaInfo.
        return builder.e();
    }

    /**
     * Returns the single instance built at class initialization; callers share it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new PersonColumnInfo against the given schema on each call; nothing is cached here.
     */
    public static PersonColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PersonColumnInfo(schemaInfo);
    }

    /**
     * Builds a plain, unmanaged Person from realmObject, following categoryBindings down to
     * maxDepth. The cache maps each source object to its copy and the depth it was made at. Shared
     * or cyclic references therefore resolve to one copy, and a copy met again at a shallower
     * depth is refilled so that its list can reach deeper. Returns null when realmObject is null
     * or currentDepth is greater than maxDepth.
     */
    public static Person createDetachedCopy(Person realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        // Check if object already exists in cache.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Person unmanagedObject;
        if (cachedObject == null) {
            // If not create a new object.
            unmanagedObject = new Person();
            // Add to cache immediately so that cyclic references resolve to this copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If object already exists return it if it has a lower import depth.
            if (currentDepth >= cachedObject.a) {
                return (Person) cachedObject.b;
            }
            // Reuse existing object but update its depth.
            unmanagedObject = (Person) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).s5().e();
        // Scalar fields are copied through the getters. When realmObject is a proxy, each read
        // runs the proxy getter, with its w() call, against the source's row.
        unmanagedObject.setRealmId(realmObject.getRealmId());
        unmanagedObject.setDataSources(realmObject.getDataSources());
        unmanagedObject.setConfirmed(realmObject.getConfirmed());
        unmanagedObject.setSalutation(realmObject.getSalutation());
        unmanagedObject.setTitle(realmObject.getTitle());
        unmanagedObject.setFirstName(realmObject.getFirstName());
        unmanagedObject.setLastName(realmObject.getLastName());
        unmanagedObject.setDisplayName(realmObject.getDisplayName());
        unmanagedObject.setOrderKey(realmObject.getOrderKey());
        unmanagedObject.setCompany(realmObject.getCompany());
        unmanagedObject.setDepartment(realmObject.getDepartment());
        unmanagedObject.setPhone(realmObject.getPhone());
        unmanagedObject.setFax(realmObject.getFax());
        unmanagedObject.setMail(realmObject.getMail());
        unmanagedObject.setWeb(realmObject.getWeb());
        unmanagedObject.setInfoText(realmObject.getInfoText());
        unmanagedObject.setPosition(realmObject.getPosition());
        unmanagedObject.setPictureUrl(realmObject.getPictureUrl());
        unmanagedObject.setBackgroundPictureUrl(realmObject.getBackgroundPictureUrl());
        unmanagedObject.setPictureVersion(realmObject.getPictureVersion());
        unmanagedObject.setStoredPictureHash(realmObject.getStoredPictureHash());
        unmanagedObject.setLowerCaseSearchString(realmObject.getLowerCaseSearchString());

        // Deep copy of categoryBindings
        if (currentDepth == maxDepth) {
            unmanagedObject.setCategoryBindings(null);
        } else {
            RealmList<CategoryBinding> managedcategoryBindingsList = realmObject.getCategoryBindings();
            RealmList<CategoryBinding> unmanagedcategoryBindingsList = new RealmList<CategoryBinding>();
            // The new empty list is set on the copy first and then filled in place by the loop
            // below.
            unmanagedObject.setCategoryBindings(unmanagedcategoryBindingsList);
            int nextDepth = currentDepth + 1;
            int size = managedcategoryBindingsList.size();
            for (int i = 0; i < size; i++) {
                // Each item goes through the shared cache with depth currentDepth + 1, so a
                // CategoryBinding reachable along several paths is copied once. Whatever the item
                // copy returns, including null, is appended.
                CategoryBinding item = CategoryBindingRealmProxy.createDetachedCopy(managedcategoryBindingsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcategoryBindingsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites the stored row with the values of newObject and returns the managed realmObject
     * that was passed in, not a new proxy. Every column, including realmId and each nullable
     * string, is handed to one OsObjectBuilder: W0 for strings, Q0 for the int, M0 for the
     * boolean, R0 for the longs and V0 for the list. Z0() is called once all of them have been
     * given.
     */
    static Person update(Realm realm, PersonColumnInfo columnInfo, Person realmObject, Person newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f1(Person.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // realmId is written with newObject's value. copyOrUpdate only calls this method after
        // finding a row with that same key, so the key value stays the same.
        builder.W0(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.M0(columnInfo.confirmedIndex, newObject.getConfirmed());
        builder.W0(columnInfo.salutationIndex, newObject.getSalutation());
        builder.W0(columnInfo.titleIndex, newObject.getTitle());
        builder.W0(columnInfo.firstNameIndex, newObject.getFirstName());
        builder.W0(columnInfo.lastNameIndex, newObject.getLastName());
        builder.W0(columnInfo.displayNameIndex, newObject.getDisplayName());
        builder.W0(columnInfo.orderKeyIndex, newObject.getOrderKey());
        builder.W0(columnInfo.companyIndex, newObject.getCompany());
        builder.W0(columnInfo.departmentIndex, newObject.getDepartment());
        builder.W0(columnInfo.phoneIndex, newObject.getPhone());
        builder.W0(columnInfo.faxIndex, newObject.getFax());
        builder.W0(columnInfo.mailIndex, newObject.getMail());
        builder.W0(columnInfo.webIndex, newObject.getWeb());
        builder.W0(columnInfo.infoTextIndex, newObject.getInfoText());
        builder.W0(columnInfo.positionIndex, newObject.getPosition());
        builder.W0(columnInfo.pictureUrlIndex, newObject.getPictureUrl());
        builder.W0(columnInfo.backgroundPictureUrlIndex, newObject.getBackgroundPictureUrl());
        builder.R0(columnInfo.pictureVersionIndex, newObject.getPictureVersion());
        builder.R0(columnInfo.storedPictureHashIndex, newObject.getStoredPictureHash());
        builder.W0(columnInfo.lowerCaseSearchStringIndex, newObject.getLowerCaseSearchString());

        // Each item is resolved through the cache first. An item not yet seen is passed to
        // CategoryBindingRealmProxy.copyOrUpdate with update fixed to true, whereas copy forwards
        // its own update flag.
        RealmList<CategoryBinding> categoryBindingsList = newObject.getCategoryBindings();
        if (categoryBindingsList != null) {
            RealmList<CategoryBinding> categoryBindingsManagedCopy = new RealmList<CategoryBinding>();
            for (int i = 0; i < categoryBindingsList.size(); i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                CategoryBinding cachecategoryBindings = (CategoryBinding) cache.get(categoryBindingsItem);
                if (cachecategoryBindings != null) {
                    categoryBindingsManagedCopy.add(cachecategoryBindings);
                } else {
                    categoryBindingsManagedCopy.add(CategoryBindingRealmProxy.copyOrUpdate(realm, (CategoryBindingRealmProxy.CategoryBindingColumnInfo) realm.y0().h(CategoryBinding.class), categoryBindingsItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.categoryBindingsIndex, categoryBindingsManagedCopy);
        } else {
            // A null list on newObject is given to V0 as an empty RealmList, so updating with a
            // null list is handled the same way as updating with an empty one.
            builder.V0(columnInfo.categoryBindingsIndex, new RealmList<CategoryBinding>());
        }

        builder.Z0();
        return realmObject;
    }

    /**
     * Returns a managed Person for object. The result is object itself when it is already a proxy
     * of a Realm at the same path, the proxy recorded in cache for object, or the result of update
     * or copy.
     */
    public static Person copyOrUpdate(Realm realm, PersonColumnInfo columnInfo, Person object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The early checks apply only to proxies for which RealmObject.Ka is false. If the b
        // fields of the two realms differ, the call throws IllegalArgumentException with the
        // other-threads message. That test runs before the path comparison, so it throws even when
        // the paths match.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.s5().e() != null) {
                BaseRealm otherRealm = realmObjectProxy.s5().e();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy from a Realm at another path falls through and is copied into this Realm
                // as a new or updated row.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }

        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // cache maps source objects to proxies made earlier in the same operation, so an object
        // reached twice resolves to one proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Person) cachedRealmObject;
        }

        PersonRealmProxy realmObject = null;
        // Becomes false when no stored object with the same primary key exists.
        boolean updateExisting = update;
        // With update true, the row is looked up with h(realmIdIndex, realmId), and -1 means no
        // match, which downgrades to copy. Example: a key absent from the table leads to copy; a
        // key present leads to update of that row.
        if (update) {
            Table table = realm.f1(Person.class);
            long rowIndex = table.h(columnInfo.realmIdIndex, object.getRealmId());
            if (rowIndex == -1L) {
                updateExisting = false;
            } else {
                try {
                    // The proxy for the found row is created between g(...) and a() on the context
                    // that q8() reads, and a() is in finally so it runs even if construction
                    // throws. The proxy is cached before update runs, so later lookups of object
                    // during this operation return it.
                    objectContext.g(realm, table.u(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new PersonRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        if (updateExisting) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            // copy receives the original update flag and forwards it to
            // CategoryBindingRealmProxy.copyOrUpdate for the list items.
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row holding newObject's values and returns a proxy for it. Scalars and strings
     * go to an OsObjectBuilder, Y0() yields the Row, and only then are the list links filled
     * through the new proxy's managed list.
     */
    public static Person copy(Realm realm, PersonColumnInfo columnInfo, Person newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Person) cachedRealmObject;
        }

        // realmId is given to the builder together with the other columns, so the row is created
        // with its key already present.
        Table table = realm.f1(Person.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.W0(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.M0(columnInfo.confirmedIndex, newObject.getConfirmed());
        builder.W0(columnInfo.salutationIndex, newObject.getSalutation());
        builder.W0(columnInfo.titleIndex, newObject.getTitle());
        builder.W0(columnInfo.firstNameIndex, newObject.getFirstName());
        builder.W0(columnInfo.lastNameIndex, newObject.getLastName());
        builder.W0(columnInfo.displayNameIndex, newObject.getDisplayName());
        builder.W0(columnInfo.orderKeyIndex, newObject.getOrderKey());
        builder.W0(columnInfo.companyIndex, newObject.getCompany());
        builder.W0(columnInfo.departmentIndex, newObject.getDepartment());
        builder.W0(columnInfo.phoneIndex, newObject.getPhone());
        builder.W0(columnInfo.faxIndex, newObject.getFax());
        builder.W0(columnInfo.mailIndex, newObject.getMail());
        builder.W0(columnInfo.webIndex, newObject.getWeb());
        builder.W0(columnInfo.infoTextIndex, newObject.getInfoText());
        builder.W0(columnInfo.positionIndex, newObject.getPosition());
        builder.W0(columnInfo.pictureUrlIndex, newObject.getPictureUrl());
        builder.W0(columnInfo.backgroundPictureUrlIndex, newObject.getBackgroundPictureUrl());
        builder.R0(columnInfo.pictureVersionIndex, newObject.getPictureVersion());
        builder.R0(columnInfo.storedPictureHashIndex, newObject.getStoredPictureHash());
        builder.W0(columnInfo.lowerCaseSearchStringIndex, newObject.getLowerCaseSearchString());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.Y0();
        // The proxy is created through newProxyInstance, so it gets its columnInfo and proxyState
        // from the context in the same way as the proxies made in copyOrUpdate.
        PersonRealmProxy realmObjectCopy = PersonRealmProxy.newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        {
            RealmList<CategoryBinding> categoryBindingsList = newObject.getCategoryBindings();
            // A null list on newObject skips this block entirely, leaving the new row's list as it
            // was created.
            if (categoryBindingsList != null) {
                // getCategoryBindings on the new proxy returns its managed list. clear() runs
                // before the adds, so the result holds exactly the items of categoryBindingsList,
                // in order.
                RealmList<CategoryBinding> categoryBindingsManagedCopy = realmObjectCopy.getCategoryBindings();
                categoryBindingsManagedCopy.clear();
                for (int i = 0; i < categoryBindingsList.size(); i++) {
                    CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                    CategoryBinding cachecategoryBindings = (CategoryBinding) cache.get(categoryBindingsItem);
                    if (cachecategoryBindings != null) {
                        categoryBindingsManagedCopy.add(cachecategoryBindings);
                    } else {
                        // Items not found in the cache are copied or updated with the caller's
                        // update flag and this same cache.
                        categoryBindingsManagedCopy.add(CategoryBindingRealmProxy.copyOrUpdate(realm, (CategoryBindingRealmProxy.CategoryBindingColumnInfo) realm.y0().h(CategoryBinding.class), categoryBindingsItem, update, cache, flags));
                    }
                }
            }
        }
        return realmObjectCopy;
    }

    /**
     * Writes object into this Realm through the native table pointer, creating no proxy, and
     * returns the row key. A proxy from a Realm at the same path is not written; its own object
     * key is returned instead. Null strings are skipped, so a new row keeps whatever those columns
     * start with.
     */
    public static long insert(Realm realm, Person object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.s5().e() != null && realmObjectProxy.s5().e().getPath().equals(realm.getPath())) {
                return realmObjectProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(Person.class);
        long tableNativePtr = table.getNativePtr();
        PersonColumnInfo columnInfo = (PersonColumnInfo) realm.y0().h(Person.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        long rowIndex = -1L;
        // A null realmId skips the lookup and leaves rowIndex at -1, so createRowWithPrimaryKey is
        // called with null.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // When a row with this key is found, Table.P is called with the key instead of creating a
        // row. If P returns normally, the writes below go into the found row.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.P(primaryKeyValue);
        }
        // The row key is cached before the list is written, so a later cache lookup for this
        // object during the same insert yields this row.
        cache.put(object, rowIndex);
        // Every native setter in the insert methods is called with a trailing false, unlike the
        // true used by the table-level writes in the instance setters.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.getConfirmed(), false);
        String realmGet$salutation = object.getSalutation();
        // A null string is skipped rather than written as null; insertOrUpdate writes
        // nativeSetNull in the same situation.
        if (realmGet$salutation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.salutationIndex, rowIndex, realmGet$salutation, false);
        }
        String realmGet$title = object.getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        String realmGet$firstName = object.getFirstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
        }
        String realmGet$lastName = object.getLastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
        }
        String realmGet$displayName = object.getDisplayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
        }
        String realmGet$orderKey = object.getOrderKey();
        if (realmGet$orderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$orderKey, false);
        }
        String realmGet$company = object.getCompany();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
        }
        String realmGet$department = object.getDepartment();
        if (realmGet$department != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departmentIndex, rowIndex, realmGet$department, false);
        }
        String realmGet$phone = object.getPhone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
        }
        String realmGet$fax = object.getFax();
        if (realmGet$fax != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faxIndex, rowIndex, realmGet$fax, false);
        }
        String realmGet$mail = object.getMail();
        if (realmGet$mail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mailIndex, rowIndex, realmGet$mail, false);
        }
        String realmGet$web = object.getWeb();
        if (realmGet$web != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webIndex, rowIndex, realmGet$web, false);
        }
        String realmGet$infoText = object.getInfoText();
        if (realmGet$infoText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.infoTextIndex, rowIndex, realmGet$infoText, false);
        }
        String realmGet$position = object.getPosition();
        if (realmGet$position != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.positionIndex, rowIndex, realmGet$position, false);
        }
        String realmGet$pictureUrl = object.getPictureUrl();
        if (realmGet$pictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, realmGet$pictureUrl, false);
        }
        String realmGet$backgroundPictureUrl = object.getBackgroundPictureUrl();
        if (realmGet$backgroundPictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, realmGet$backgroundPictureUrl, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.pictureVersionIndex, rowIndex, object.getPictureVersion(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.storedPictureHashIndex, rowIndex, object.getStoredPictureHash(), false);
        String realmGet$lowerCaseSearchString = object.getLowerCaseSearchString();
        if (realmGet$lowerCaseSearchString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$lowerCaseSearchString, false);
        }

        // A null list writes no links. A non-null list is appended with k() to the row's list
        // without clearing it first, in contrast to insertOrUpdate, which clears or overwrites.
        RealmList<CategoryBinding> categoryBindingsList = object.getCategoryBindings();
        if (categoryBindingsList != null) {
            OsList categoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.categoryBindingsIndex);
            for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                // A cached row key is reused for an item. Otherwise
                // CategoryBindingRealmProxy.insert is called with the same cache, and its returned
                // key is the one appended.
                Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                if (cacheItemIndexcategoryBindings == null) {
                    cacheItemIndexcategoryBindings = CategoryBindingRealmProxy.insert(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.k(cacheItemIndexcategoryBindings);
            }
        }

        return rowIndex;
    }

    /**
     * Applies insert's per-object steps to each Person from objects, looking up the table, its
     * native pointer and columnInfo once before the loop. Objects already in cache are skipped,
     * which covers duplicates in the iterator and objects written earlier through links. A proxy
     * from a Realm at the same path is only recorded in cache with its own key.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(Person.class);
        long tableNativePtr = table.getNativePtr();
        PersonColumnInfo columnInfo = (PersonColumnInfo) realm.y0().h(Person.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        Person object = null;
        while (objects.hasNext()) {
            // Every element must be a Person; the cast throws ClassCastException for any other
            // RealmModel type.
            object = (Person) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.s5().e() != null && objectProxy.s5().e().getPath().equals(realm.getPath())) {
                    // Recording the key here means a later element that links to this proxy finds
                    // it in cache without writing it again.
                    cache.put(object, objectProxy.s5().f().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.getRealmId();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // As in insert, a found row goes to Table.P, and the writes that follow target
                // that row if P returns.
                Table.P(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.getConfirmed(), false);
            String realmGet$salutation = object.getSalutation();
            if (realmGet$salutation != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.salutationIndex, rowIndex, realmGet$salutation, false);
            }
            String realmGet$title = object.getTitle();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            }
            String realmGet$firstName = object.getFirstName();
            if (realmGet$firstName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
            }
            String realmGet$lastName = object.getLastName();
            if (realmGet$lastName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
            }
            String realmGet$displayName = object.getDisplayName();
            if (realmGet$displayName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
            }
            String realmGet$orderKey = object.getOrderKey();
            if (realmGet$orderKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$orderKey, false);
            }
            String realmGet$company = object.getCompany();
            if (realmGet$company != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
            }
            String realmGet$department = object.getDepartment();
            if (realmGet$department != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.departmentIndex, rowIndex, realmGet$department, false);
            }
            String realmGet$phone = object.getPhone();
            if (realmGet$phone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
            }
            String realmGet$fax = object.getFax();
            if (realmGet$fax != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.faxIndex, rowIndex, realmGet$fax, false);
            }
            String realmGet$mail = object.getMail();
            if (realmGet$mail != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mailIndex, rowIndex, realmGet$mail, false);
            }
            String realmGet$web = object.getWeb();
            if (realmGet$web != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.webIndex, rowIndex, realmGet$web, false);
            }
            String realmGet$infoText = object.getInfoText();
            if (realmGet$infoText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.infoTextIndex, rowIndex, realmGet$infoText, false);
            }
            String realmGet$position = object.getPosition();
            if (realmGet$position != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.positionIndex, rowIndex, realmGet$position, false);
            }
            String realmGet$pictureUrl = object.getPictureUrl();
            if (realmGet$pictureUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, realmGet$pictureUrl, false);
            }
            String realmGet$backgroundPictureUrl = object.getBackgroundPictureUrl();
            if (realmGet$backgroundPictureUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, realmGet$backgroundPictureUrl, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.pictureVersionIndex, rowIndex, object.getPictureVersion(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.storedPictureHashIndex, rowIndex, object.getStoredPictureHash(), false);
            String realmGet$lowerCaseSearchString = object.getLowerCaseSearchString();
            if (realmGet$lowerCaseSearchString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$lowerCaseSearchString, false);
            }

            // Same append-only handling of categoryBindings as insert: no clearing, cached keys
            // reused, other items inserted through CategoryBindingRealmProxy.insert.
            RealmList<CategoryBinding> categoryBindingsList = object.getCategoryBindings();
            if (categoryBindingsList != null) {
                OsList categoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.categoryBindingsIndex);
                for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                    Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                    if (cacheItemIndexcategoryBindings == null) {
                        cacheItemIndexcategoryBindings = CategoryBindingRealmProxy.insert(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.k(cacheItemIndexcategoryBindings);
                }
            }

        }
    }

    /**
     * Like insert, but an existing row with the same realmId is reused without calling Table.P,
     * and every nullable string is written, with nativeSetNull for null. The link list is also
     * rewritten to match the object exactly, and the row key is returned.
     */
    public static long insertOrUpdate(Realm realm, Person object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.s5().e() != null && realmObjectProxy.s5().e().getPath().equals(realm.getPath())) {
                return realmObjectProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(Person.class);
        long tableNativePtr = table.getNativePtr();
        PersonColumnInfo columnInfo = (PersonColumnInfo) realm.y0().h(Person.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // There is no else branch here: a found row is overwritten in place.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.getConfirmed(), false);
        String realmGet$salutation = object.getSalutation();
        if (realmGet$salutation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.salutationIndex, rowIndex, realmGet$salutation, false);
        } else {
            // Writing null explicitly means a null field on object clears any earlier value in an
            // existing row; insert would leave that value in place.
            Table.nativeSetNull(tableNativePtr, columnInfo.salutationIndex, rowIndex, false);
        }
        String realmGet$title = object.getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGet$firstName = object.getFirstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex, false);
        }
        String realmGet$lastName = object.getLastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex, false);
        }
        String realmGet$displayName = object.getDisplayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.displayNameIndex, rowIndex, false);
        }
        String realmGet$orderKey = object.getOrderKey();
        if (realmGet$orderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$orderKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
        }
        String realmGet$company = object.getCompany();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
        }
        String realmGet$department = object.getDepartment();
        if (realmGet$department != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departmentIndex, rowIndex, realmGet$department, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.departmentIndex, rowIndex, false);
        }
        String realmGet$phone = object.getPhone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
        }
        String realmGet$fax = object.getFax();
        if (realmGet$fax != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faxIndex, rowIndex, realmGet$fax, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.faxIndex, rowIndex, false);
        }
        String realmGet$mail = object.getMail();
        if (realmGet$mail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mailIndex, rowIndex, realmGet$mail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mailIndex, rowIndex, false);
        }
        String realmGet$web = object.getWeb();
        if (realmGet$web != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webIndex, rowIndex, realmGet$web, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.webIndex, rowIndex, false);
        }
        String realmGet$infoText = object.getInfoText();
        if (realmGet$infoText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.infoTextIndex, rowIndex, realmGet$infoText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.infoTextIndex, rowIndex, false);
        }
        String realmGet$position = object.getPosition();
        if (realmGet$position != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.positionIndex, rowIndex, realmGet$position, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.positionIndex, rowIndex, false);
        }
        String realmGet$pictureUrl = object.getPictureUrl();
        if (realmGet$pictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, realmGet$pictureUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, false);
        }
        String realmGet$backgroundPictureUrl = object.getBackgroundPictureUrl();
        if (realmGet$backgroundPictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, realmGet$backgroundPictureUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.pictureVersionIndex, rowIndex, object.getPictureVersion(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.storedPictureHashIndex, rowIndex, object.getStoredPictureHash(), false);
        String realmGet$lowerCaseSearchString = object.getLowerCaseSearchString();
        if (realmGet$lowerCaseSearchString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$lowerCaseSearchString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
        }

        // The OsList is created before the object's list is read, so that its current size X() can
        // be compared with the new one.
        OsList categoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.categoryBindingsIndex);
        RealmList<CategoryBinding> categoryBindingsList = object.getCategoryBindings();
        // Example: with 2 stored links and 2 items on the object, two U(i, key) calls overwrite
        // them in place. With 3 items, or a null list, J() clears first, then 3 keys are appended,
        // or none for null.
        if (categoryBindingsList != null && categoryBindingsList.size() == categoryBindingsOsList.X()) {
            // For lists of equal lengths we're able to just update the list.
            int objects = categoryBindingsList.size();
            for (int i = 0; i < objects; i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                if (cacheItemIndexcategoryBindings == null) {
                    // Items are written with insertOrUpdate using the same cache; an item whose
                    // key is already cached is reused without being written again.
                    cacheItemIndexcategoryBindings = CategoryBindingRealmProxy.insertOrUpdate(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.U(i, cacheItemIndexcategoryBindings);
            }
        } else {
            // Otherwise we have to clear the list and completely re-add it.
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

        return rowIndex;
    }

    /**
     * Applies insertOrUpdate's per-object steps to each Person from objects, resolving the table,
     * native pointer and columnInfo once. Elements already in cache are skipped, and same-path
     * proxies are only recorded with their own key.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(Person.class);
        long tableNativePtr = table.getNativePtr();
        PersonColumnInfo columnInfo = (PersonColumnInfo) realm.y0().h(Person.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        Person object = null;
        while (objects.hasNext()) {
            object = (Person) objects.next();
            // Skipping cached elements stops an object that appears twice, or that was written
            // through a link, from being written again.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.s5().e() != null && objectProxy.s5().e().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.s5().f().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.getRealmId();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                // A found row is reused as it is; only a missing key creates a row.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.getConfirmed(), false);
            String realmGet$salutation = object.getSalutation();
            if (realmGet$salutation != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.salutationIndex, rowIndex, realmGet$salutation, false);
            } else {
                // A null string is written as null, so stale values in an updated row are cleared.
                Table.nativeSetNull(tableNativePtr, columnInfo.salutationIndex, rowIndex, false);
            }
            String realmGet$title = object.getTitle();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
            }
            String realmGet$firstName = object.getFirstName();
            if (realmGet$firstName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex, false);
            }
            String realmGet$lastName = object.getLastName();
            if (realmGet$lastName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex, false);
            }
            String realmGet$displayName = object.getDisplayName();
            if (realmGet$displayName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.displayNameIndex, rowIndex, false);
            }
            String realmGet$orderKey = object.getOrderKey();
            if (realmGet$orderKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$orderKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
            }
            String realmGet$company = object.getCompany();
            if (realmGet$company != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
            }
            String realmGet$department = object.getDepartment();
            if (realmGet$department != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.departmentIndex, rowIndex, realmGet$department, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.departmentIndex, rowIndex, false);
            }
            String realmGet$phone = object.getPhone();
            if (realmGet$phone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
            }
            String realmGet$fax = object.getFax();
            if (realmGet$fax != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.faxIndex, rowIndex, realmGet$fax, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.faxIndex, rowIndex, false);
            }
            String realmGet$mail = object.getMail();
            if (realmGet$mail != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mailIndex, rowIndex, realmGet$mail, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.mailIndex, rowIndex, false);
            }
            String realmGet$web = object.getWeb();
            if (realmGet$web != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.webIndex, rowIndex, realmGet$web, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.webIndex, rowIndex, false);
            }
            String realmGet$infoText = object.getInfoText();
            if (realmGet$infoText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.infoTextIndex, rowIndex, realmGet$infoText, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.infoTextIndex, rowIndex, false);
            }
            String realmGet$position = object.getPosition();
            if (realmGet$position != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.positionIndex, rowIndex, realmGet$position, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.positionIndex, rowIndex, false);
            }
            String realmGet$pictureUrl = object.getPictureUrl();
            if (realmGet$pictureUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, realmGet$pictureUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, false);
            }
            String realmGet$backgroundPictureUrl = object.getBackgroundPictureUrl();
            if (realmGet$backgroundPictureUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, realmGet$backgroundPictureUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.pictureVersionIndex, rowIndex, object.getPictureVersion(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.storedPictureHashIndex, rowIndex, object.getStoredPictureHash(), false);
            String realmGet$lowerCaseSearchString = object.getLowerCaseSearchString();
            if (realmGet$lowerCaseSearchString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$lowerCaseSearchString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
            }

            // Links are rewritten as in insertOrUpdate: in place with U when the sizes match,
            // otherwise cleared with J() and re-appended.
            OsList categoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.categoryBindingsIndex);
            RealmList<CategoryBinding> categoryBindingsList = object.getCategoryBindings();
            if (categoryBindingsList != null && categoryBindingsList.size() == categoryBindingsOsList.X()) {
                // For lists of equal lengths we're able to just update the list.
                int objectsCount = categoryBindingsList.size();
                for (int i = 0; i < objectsCount; i++) {
                    CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                    Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                    if (cacheItemIndexcategoryBindings == null) {
                        cacheItemIndexcategoryBindings = CategoryBindingRealmProxy.insertOrUpdate(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.U(i, cacheItemIndexcategoryBindings);
                }
            } else {
                // Otherwise we have to clear the list and completely re-add it.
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

        }
    }

    /**
     * Wraps an existing row in a new proxy. It calls g(...) on the context with the realm, the row
     * and the PersonColumnInfo from realm.y0().h(Person.class) before the constructor runs, and
     * a() after it. copy uses it for the row returned by Y0().
     */
    static PersonRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        context.g(realm, row, realm.y0().h(Person.class), false, Collections.<String> emptyList());
        PersonRealmProxy obj = new PersonRealmProxy();
        context.a();
        return obj;
    }

    /**
     * Exposes proxyState. The static helpers use it to reach another proxy's realm through e() and
     * its row key through f().getObjectKey().
     */
    @Override
    public ProxyState<?> s5() {
        return proxyState;
    }

    /**
     * Two proxies are equal only when they are the same class and agree on realm path, F0(), the
     * version ID of field e, table name and object key. A plain Person never equals a proxy,
     * because getClass() differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PersonRealmProxy other = (PersonRealmProxy) o;
        BaseRealm realm = proxyState.e();
        BaseRealm otherRealm = other.proxyState.e();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe comparison: two null paths count as equal, while a null and a non-null path do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        if (realm.F0() != otherRealm.F0()) {
            return false;
        }
        // Proxies of the same row held at different version IDs compare unequal.
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }
        String tableName = proxyState.f().getTable().r();
        String otherTableName = other.proxyState.f().getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }
        return proxyState.f().getObjectKey() == other.proxyState.f().getObjectKey();
    }

    /**
     * Combines path, table name and object key with the 17/31 scheme. These are a subset of what
     * equals compares, so equal proxies always hash alike, while proxies that differ only in F0()
     * or version share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().r();
        long objectKey = proxyState.f().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR of its halves. A key of 5 contributes 5, and a
        // key of 4294967297 (high and low halves both 1) contributes 0.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    /**
     * Returns "Invalid object" when RealmObject.Oa(this) is false; that check comes before any
     * getter, so no column is read in that case. Otherwise each field is printed as {name:value},
     * in schema order, separated by commas inside "Person = proxy[...]".
     */
    @SuppressWarnings("ArrayToString")
    @Override
    public String toString() {
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Person = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(getRealmId());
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
        stringBuilder.append("{salutation:");
        // Each nullable string getter is called twice, once for the null test and once for the
        // value, so w() and the column read run twice per field. A null value prints as the text
        // null.
        stringBuilder.append(getSalutation() != null ? getSalutation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstName:");
        stringBuilder.append(getFirstName() != null ? getFirstName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastName:");
        stringBuilder.append(getLastName() != null ? getLastName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayName:");
        stringBuilder.append(getDisplayName() != null ? getDisplayName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderKey:");
        stringBuilder.append(getOrderKey() != null ? getOrderKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company:");
        stringBuilder.append(getCompany() != null ? getCompany() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{department:");
        stringBuilder.append(getDepartment() != null ? getDepartment() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(getPhone() != null ? getPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fax:");
        stringBuilder.append(getFax() != null ? getFax() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mail:");
        stringBuilder.append(getMail() != null ? getMail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{web:");
        stringBuilder.append(getWeb() != null ? getWeb() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{infoText:");
        stringBuilder.append(getInfoText() != null ? getInfoText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{position:");
        stringBuilder.append(getPosition() != null ? getPosition() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictureUrl:");
        stringBuilder.append(getPictureUrl() != null ? getPictureUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backgroundPictureUrl:");
        stringBuilder.append(getBackgroundPictureUrl() != null ? getBackgroundPictureUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictureVersion:");
        stringBuilder.append(getPictureVersion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storedPictureHash:");
        stringBuilder.append(getStoredPictureHash());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lowerCaseSearchString:");
        stringBuilder.append(getLowerCaseSearchString() != null ? getLowerCaseSearchString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryBindings:");
        // Only the list's type and size are printed, for example RealmList<CategoryBinding>[3].
        // This call also fills categoryBindingsList if it was not set yet.
        stringBuilder.append("RealmList<CategoryBinding>[").append(getCategoryBindings().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
