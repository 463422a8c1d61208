/*
 * Binds a PersonBinding model to a row in a Realm table: instance getters and setters read and
 * write the row through a ProxyState set up by q8, while static methods copy, detach, insert or
 * upsert unmanaged objects. Column keys for the five stored fields are resolved once into
 * PersonBindingColumnInfo, and the four backlink collections are declared both there and in the
 * expected schema. Copy and insert paths share a cache map keyed by the source object, consulted
 * before the two links are copied or inserted through the Person and PersonFunction proxies.
 * createFromRow and copyOrUpdate fill the shared object context before constructing a proxy and
 * call a() on it afterwards.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import matchdata.MatchEntity;
import app.realm.model.RealmContent;
import app.realm.model.RealmEntity;
import news.NewsItem;
import app.persons.Person;
import app.persons.PersonBinding;
import app.persons.PersonFunction;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The accessors read both columnInfo and proxyState, so an instance is usable only after q8 has
 * populated them.
 */
public class PersonBindingRealmProxy extends PersonBinding
        implements RealmObjectProxy {

    /**
     * Holds the column keys of the five stored PersonBinding fields; super(5) matches the five b
     * calls, and the constructor also registers the four backlink declarations.
     */
    static final class PersonBindingColumnInfo extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long personIndex;
        long personFunctionIndex;

        PersonBindingColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            // Each key is looked up by field name in the PersonBinding object schema, with the
            // same name passed for both name arguments.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("PersonBinding");
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.personIndex = b("person", "person", objectSchemaInfo);
            this.personFunctionIndex = b("personFunction", "personFunction", objectSchemaInfo);

            // Registers the four backlink properties, each pairing a field name with a source
            // class and that source's personBindings field, the same triples
            // createExpectedObjectSchemaInfo declares.
            a(
                    schemaInfo,
                    "events",
                    "Event",
                    "personBindings"
            );
            a(
                    schemaInfo,
                    "eventDates",
                    "EventDate",
                    "personBindings"
            );
            a(
                    schemaInfo,
                    "exhibitors",
                    "Exhibitor",
                    "personBindings"
            );
            a(
                    schemaInfo,
                    "newsItems",
                    "NewsItem",
                    "personBindings"
            );
        }

        /**
         * Copies all five column keys from src to dst; both arguments must be
         * PersonBindingColumnInfo instances or the casts throw ClassCastException.
         */
        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            final PersonBindingColumnInfo src1 = (PersonBindingColumnInfo) src;
            final PersonBindingColumnInfo dst1 = (PersonBindingColumnInfo) dst;
            dst1.realmIdIndex = src1.realmIdIndex;
            dst1.dataSourcesIndex = src1.dataSourcesIndex;
            dst1.confirmedIndex = src1.confirmedIndex;
            dst1.personIndex = src1.personIndex;
            dst1.personFunctionIndex = src1.personFunctionIndex;
        }
    }

    /**
     * Both are assigned together by q8, which leaves them alone once proxyState is non-null.
     */
    private PersonBindingColumnInfo columnInfo;
    private ProxyState<PersonBinding> proxyState;

    /**
     * Backlink results are built on the first call of the matching getter and the same instance is
     * returned on every later call.
     */
    private RealmResults<RealmEntity> events;
    private RealmResults<RealmContent> eventDates;
    private RealmResults<MatchEntity> exhibitors;
    private RealmResults<NewsItem> newsItems;

    /**
     * Built once when the class initializes and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo EXPECTED_OBJECT_SCHEMA_INFO = createExpectedObjectSchemaInfo();

    PersonBindingRealmProxy() {
        proxyState.k();
    }

    /**
     * The early return on a non-null proxyState makes every call after the first a no-op. It takes
     * the column info and four further values from the object context and copies them into a new
     * ProxyState bound to this proxy, so the context must already hold this object's data when q8
     * runs.
     */
    @Override
    public void q8() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast requires the context to carry a PersonBindingColumnInfo; any other ColumnInfo
        // throws ClassCastException.
        this.columnInfo = (PersonBindingColumnInfo) context.c();
        this.proxyState = new ProxyState<PersonBinding>(this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    /**
     * Reads the string stored in the realmId column of the current row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$realmId() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.realmIdIndex);
    }

    /**
     * When proxyState.g() is true the call returns without writing; otherwise it runs the realm's
     * w() check and then always throws, since realmId is the primary key.
     */
    @Override
    public void realmSet$realmId(String value) {
        if (proxyState.g()) {
            // Primary Key
            return;
        }
        proxyState.e().w();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    /**
     * The role property is stored in the person column: a null link yields null, otherwise the
     * linked object key is turned into a Person through the realm's h0.
     */
    @Override
    public Person realmGet$role() {
        proxyState.e().w();
        if (proxyState.f().isNullLink(columnInfo.personIndex)) {
            return null;
        }
        return proxyState.e().h0(Person.class, proxyState.f().getLink(columnInfo.personIndex), false, Collections.<String>emptyList());
    }

    /**
     * Two paths: when proxyState.g() is true the link is written through the table, with the value
     * first passed through realm.U0 if RealmObject.Ma returns false; otherwise the realm's w()
     * check runs and the link is set on the row directly. In both paths a non-null target must be
     * a RealmObjectProxy, or the cast throws ClassCastException.
     */
    @Override
    public void realmSet$role(Person value) {
        Realm realm = (Realm) proxyState.e();
        if (proxyState.g()) {
            // When proxyState.c() is false the assignment is dropped altogether.
            if (!proxyState.c()) {
                return;
            }
            // Excluded fields are left untouched.
            if (proxyState.d().contains("person")) {
                return;
            }
            Person obj = value;
            if (value != null && !RealmObject.Ma(obj)) {
                obj = realm.U0(obj);
            }
            Row row = proxyState.f();
            // Null clears the link instead of writing an object key.
            if (obj == null) {
                row.nullifyLink(columnInfo.personIndex);
            } else {
                proxyState.b(obj);
                // Links this row's object key to the target's object key, which is read through
                // the target's own ProxyState.
                row.getTable().K(columnInfo.personIndex, row.getObjectKey(), ((RealmObjectProxy) obj).s5().f().getObjectKey(), true);
            }
            return;
        }
        proxyState.e().w();
        if (value == null) {
            proxyState.f().nullifyLink(columnInfo.personIndex);
        } else {
            proxyState.b(value);
            proxyState.f().setLink(columnInfo.personIndex, ((RealmObjectProxy) value).s5().f().getObjectKey());
        }
    }

    @Override
    public boolean realmGet$confirmed() {
        proxyState.e().w();
        return (boolean) proxyState.f().getBoolean(columnInfo.confirmedIndex);
    }

    /**
     * Same two-path pattern as the link setters without the exclusion check: in the g() path the
     * boolean goes to the table's H with this row's key, otherwise straight to the row.
     */
    @Override
    public void realmSet$confirmed(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().H(columnInfo.confirmedIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.e().w();
        proxyState.f().setBoolean(columnInfo.confirmedIndex, value);
    }

    /**
     * The bitmask property lives in the dataSources column as a long; the narrowing cast keeps
     * only the low 32 bits, so a stored 4294967297 (2^32 + 1) reads back as 1.
     */
    @Override
    public int realmGet$bitmask() {
        proxyState.e().w();
        return (int) proxyState.f().getLong(columnInfo.dataSourcesIndex);
    }

    /**
     * The int is widened to long on write, so any value written here reads back unchanged through
     * realmGet$bitmask.
     */
    @Override
    public void realmSet$bitmask(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().L(columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.e().w();
        proxyState.f().setLong(columnInfo.dataSourcesIndex, value);
    }

    /**
     * Reads the personFunction column the same way realmGet$role reads person.
     */
    @Override
    public PersonFunction realmGet$function() {
        proxyState.e().w();
        if (proxyState.f().isNullLink(columnInfo.personFunctionIndex)) {
            return null;
        }
        return proxyState.e().h0(PersonFunction.class, proxyState.f().getLink(columnInfo.personFunctionIndex), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$role for the personFunction column, including the exclusion check on the
     * schema field name personFunction.
     */
    @Override
    public void realmSet$function(PersonFunction value) {
        Realm realm = (Realm) proxyState.e();
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            // Excluded fields are left untouched.
            if (proxyState.d().contains("personFunction")) {
                return;
            }
            PersonFunction obj = value;
            if (value != null && !RealmObject.Ma(obj)) {
                obj = realm.U0(obj);
            }
            Row row = proxyState.f();
            if (obj == null) {
                row.nullifyLink(columnInfo.personFunctionIndex);
            } else {
                proxyState.b(obj);
                row.getTable().K(columnInfo.personFunctionIndex, row.getObjectKey(), ((RealmObjectProxy) obj).s5().f().getObjectKey(), true);
            }
            return;
        }
        proxyState.e().w();
        if (value == null) {
            proxyState.f().nullifyLink(columnInfo.personFunctionIndex);
        } else {
            proxyState.b(value);
            proxyState.f().setLink(columnInfo.personFunctionIndex, ((RealmObjectProxy) value).s5().f().getObjectKey());
        }
    }

    /**
     * Returns RealmEntity objects whose personBindings field links to this row. The realm's w()
     * check and checkIfAttached run on every call, before the cached field is consulted.
     */
    @Override
    public RealmResults<RealmEntity> getCountries() {
        final BaseRealm realm = proxyState.e();
        realm.w();
        proxyState.f().checkIfAttached();
        if (events == null) {
            events = RealmResults.q(realm, proxyState.f(), RealmEntity.class, "personBindings");
        }
        return events;
    }

    /**
     * Same lazy pattern over RealmContent, cached in eventDates.
     */
    @Override
    public RealmResults<RealmContent> getLanguages() {
        final BaseRealm realm = proxyState.e();
        realm.w();
        proxyState.f().checkIfAttached();
        if (eventDates == null) {
            eventDates = RealmResults.q(realm, proxyState.f(), RealmContent.class, "personBindings");
        }
        return eventDates;
    }

    /**
     * Same lazy pattern over MatchEntity, cached in exhibitors.
     */
    @Override
    public RealmResults<MatchEntity> getSectors() {
        final BaseRealm realm = proxyState.e();
        realm.w();
        proxyState.f().checkIfAttached();
        if (exhibitors == null) {
            exhibitors = RealmResults.q(realm, proxyState.f(), MatchEntity.class, "personBindings");
        }
        return exhibitors;
    }

    /**
     * Same lazy pattern over NewsItem, cached in newsItems.
     */
    @Override
    public RealmResults<NewsItem> getTopics() {
        final BaseRealm realm = proxyState.e();
        realm.w();
        proxyState.f().checkIfAttached();
        if (newsItems == null) {
            newsItems = RealmResults.q(realm, proxyState.f(), NewsItem.class, "personBindings");
        }
        return newsItems;
    }

    /**
     * The builder's 5 and 4 match the calls below: three c calls plus two b calls give five stored
     * fields, and four a calls give four backlinks. Only realmId passes true as its first flag,
     * and it is the field the other methods treat as the primary key.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "PersonBinding", false, 5, 4);
        builder.c("", "realmId", io.realm.RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", io.realm.RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", io.realm.RealmFieldType.BOOLEAN, false, false, true);
        // The two link fields name their target classes, Person and PersonFunction.
        builder.b("", "person", io.realm.RealmFieldType.OBJECT, "Person");
        builder.b("", "personFunction", io.realm.RealmFieldType.OBJECT, "PersonFunction");

        builder.a(
                "events",
                "Event",
                "personBindings"
        );
        builder.a(
                "eventDates",
                "EventDate",
                "personBindings"
        );
        builder.a(
                "exhibitors",
                "Exhibitor",
                "personBindings"
        );
        builder.a(
                "newsItems",
                "NewsItem",
                "personBindings"
        );
        return builder.e();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return EXPECTED_OBJECT_SCHEMA_INFO;
    }

    /**
     * Resolves column keys against the given schema on every call; nothing is kept here.
     */
    public static PersonBindingColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PersonBindingColumnInfo(schemaInfo);
    }

    /**
     * Creates a new row from newObject: the three scalar fields go into an OsObjectBuilder, the
     * row becomes a proxy, and each link is then resolved through the cache or a recursive
     * copyOrUpdate on the target's proxy class, with the update flag passed on unchanged.
     */
    public static PersonBinding copy(Realm realm, PersonBindingColumnInfo columnInfo, PersonBinding newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cache hit returns the copy already made for this source within the same operation.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PersonBinding) cachedRealmObject;
        }

        Table table = realm.f1(PersonBinding.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.W0(columnInfo.realmIdIndex, newObject.realmGet$realmId());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.realmGet$bitmask());
        builder.M0(columnInfo.confirmedIndex, newObject.realmGet$confirmed());

        // managedCopy is cached before the links are copied, so a lookup of newObject in the
        // shared cache during the nested copies finds this copy instead of starting another.
        PersonBindingRealmProxy managedCopy = createFromRow(realm, builder.Y0());
        cache.put(newObject, managedCopy);

        Person roleObj = newObject.realmGet$role();
        if (roleObj == null) {
            // A null link is written explicitly as null on the new copy.
            managedCopy.realmSet$role(null);
        } else {
            Person cachedrole = (Person) cache.get(roleObj);
            if (cachedrole != null) {
                managedCopy.realmSet$role(cachedrole);
            } else {
                managedCopy.realmSet$role(PersonRealmProxy.copyOrUpdate(realm, (PersonRealmProxy.PersonColumnInfo) realm.y0().h(Person.class), roleObj, update, cache, flags));
            }
        }

        PersonFunction functionObj = newObject.realmGet$function();
        if (functionObj == null) {
            managedCopy.realmSet$function(null);
        } else {
            PersonFunction cachedfunction = (PersonFunction) cache.get(functionObj);
            if (cachedfunction != null) {
                managedCopy.realmSet$function(cachedfunction);
            } else {
                managedCopy.realmSet$function(PersonFunctionProxy.copyOrUpdate(realm, (PersonFunctionProxy.PersonFunctionColumnInfo) realm.y0().h(PersonFunction.class), functionObj, update, cache, flags));
            }
        }
        return managedCopy;
    }

    /**
     * Builds an unmanaged PersonBinding down to maxDepth, with the root at currentDepth and each
     * link one level deeper. With currentDepth 0 and maxDepth 1, the role and function copies are
     * made at depth 1 and their own links, at depth 2, come back null. A null realmObject or a
     * depth past maxDepth returns null.
     */
    public static PersonBinding createDetachedCopy(PersonBinding realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
            PersonBinding unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new PersonBinding();
                cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
            } else {
                // Reuse the cached copy; it is complete if it was made at this depth or lower.
                if (currentDepth >= cachedObject.a) {
                    return (PersonBinding) cachedObject.b;
                }
                // Reached at a shallower depth than before, for example cached at depth 2 and now
                // at depth 1: the same instance is refilled and its recorded depth lowered to 1,
                // so its links can go one level further.
                unmanagedObject = (PersonBinding) cachedObject.b;
                cachedObject.a = currentDepth;
            }
            Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).s5().e();
            unmanagedObject.realmSet$realmId(realmObject.realmGet$realmId());
            unmanagedObject.realmSet$bitmask(realmObject.realmGet$bitmask());
            unmanagedObject.realmSet$confirmed(realmObject.realmGet$confirmed());
            Person role = realmObject.realmGet$role();
            int nextDepth = currentDepth + 1;
            unmanagedObject.realmSet$role(PersonRealmProxy.createDetachedCopy(role, nextDepth, maxDepth, cache));
            unmanagedObject.realmSet$function(PersonFunctionProxy.createDetachedCopy(realmObject.realmGet$function(), nextDepth, maxDepth, cache));
            return unmanagedObject;
        }
        return null;
    }

    /**
     * Rebuilds every stored field from newRealm, writing null links through T0 instead of skipping
     * them, and finishes with Z0. Nested links always go through copyOrUpdate with update true,
     * whatever the caller passed. It returns realmObject, the proxy copyOrUpdate found by primary
     * key, not newRealm.
     */
    static PersonBinding updateFromBuilder(Realm realm, PersonBindingColumnInfo columnInfo, PersonBinding realmObject, PersonBinding newRealm, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.f1(PersonBinding.class), flags);
        builder.W0(columnInfo.realmIdIndex, newRealm.realmGet$realmId());
        builder.Q0(columnInfo.dataSourcesIndex, newRealm.realmGet$bitmask());
        builder.M0(columnInfo.confirmedIndex, newRealm.realmGet$confirmed());
        Person role = newRealm.realmGet$role();
        if (role == null) {
            builder.T0(columnInfo.personIndex);
        } else {
            Person cachedrole = (Person) cache.get(role);
            if (cachedrole != null) {
                builder.U0(columnInfo.personIndex, cachedrole);
            } else {
                builder.U0(columnInfo.personIndex, PersonRealmProxy.copyOrUpdate(realm, (PersonRealmProxy.PersonColumnInfo) realm.y0().h(Person.class), role, true, cache, flags));
            }
        }
        PersonFunction function = newRealm.realmGet$function();
        if (function == null) {
            builder.T0(columnInfo.personFunctionIndex);
        } else {
            PersonFunction cachedfunction = (PersonFunction) cache.get(function);
            if (cachedfunction != null) {
                builder.U0(columnInfo.personFunctionIndex, cachedfunction);
            } else {
                builder.U0(columnInfo.personFunctionIndex, PersonFunctionProxy.copyOrUpdate(realm, (PersonFunctionProxy.PersonFunctionColumnInfo) realm.y0().h(PersonFunction.class), function, true, cache, flags));
            }
        }
        {
            builder.Z0();
        }
        return realmObject;
    }

    /**
     * A proxy whose realm's b field differs from this realm's is rejected with
     * IllegalArgumentException. Otherwise, with update set, a row with the same realmId is looked
     * up; a match goes through updateFromBuilder, while a miss, or update false, falls back to
     * copy.
     */
    @SuppressWarnings("cast")
    public static PersonBinding copyOrUpdate(Realm realm, PersonBindingColumnInfo columnInfo, PersonBinding object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy
                && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null) {
                final BaseRealm otherRealm = proxy.s5().e();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same b and same path: the object already lives in this realm, so it is returned
                // as is.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PersonBinding) cachedRealmObject;
        }

        PersonBinding realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f1(PersonBinding.class);
            long pkColumnIndex = columnInfo.realmIdIndex;
            // -1 means no row holds this realmId, which turns the update into a plain copy.
            long rowIndex = table.h(pkColumnIndex, object.realmGet$realmId());
            if (rowIndex != -1L) {
                try {
                    // The context is filled before the proxy is constructed and cleared with a()
                    // in finally, so it is reset even if construction throws.
                    objectContext.g(realm, table.u(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new PersonBindingRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return updateFromBuilder(realm, columnInfo, realmObject, object, cache, flags);
        }

        // update keeps its original value here, so nested links may still be updated even when
        // this object had no row of its own.
        return copy(realm, columnInfo, object, update, cache, flags);
    }


    /**
     * Fills the object context with the realm, the row and this class's column info, constructs
     * the proxy, and calls a() on the context once the proxy exists.
     */
    static PersonBindingRealmProxy createFromRow(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.y0().h(PersonBinding.class), false, Collections.<String>emptyList());
        PersonBindingRealmProxy obj = new PersonBindingRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Writes object through the native table calls and returns its object key. An object already
     * managed by a realm at the same path is not written; its existing key is returned. Links are
     * set only when non-null, so links already on an existing row are left as they are.
     */
    public static long insert(Realm realm, PersonBinding object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(PersonBinding.class);
        long tableNativePtr = table.getNativePtr();
        PersonBindingColumnInfo columnInfo = (PersonBindingColumnInfo) realm.y0().h(PersonBinding.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.realmGet$realmId();
        long objKey = -1L;
        // A null realmId skips the lookup and leaves objKey at -1, so a row with a null key is
        // requested.
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A row with this realmId already exists; the value goes to Table.P and no new row is
            // made.
            Table.P(primaryKeyValue);
        }
        // Recorded before the links are inserted, so a nested insert that meets this object in the
        // cache gets this key.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.realmGet$bitmask(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.realmGet$confirmed(), false);
        Person relrole = object.realmGet$role();
        if (relrole != null) {
            // A cached key means the linked Person was written earlier in this same pass and is
            // not inserted again.
            Long l1 = cache.get(relrole);
            if (l1 == null) {
                l1 = PersonRealmProxy.insert(realm, relrole, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.personIndex, objKey, l1, false);
        }
        PersonFunction relfunction = object.realmGet$function();
        if (relfunction != null) {
            Long l2 = cache.get(relfunction);
            if (l2 == null) {
                l2 = PersonFunctionProxy.insert(realm, relfunction, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.personFunctionIndex, objKey, l2, false);
        }
        return objKey;
    }

    /**
     * Bulk form of insert that uses one table pointer and column info for the whole iterator.
     * Objects already in cache are skipped, so a source appearing twice is written once, and
     * managed objects from the same realm path only have their key recorded. Every element must be
     * a PersonBinding, or the cast throws ClassCastException.
     */
    @SuppressWarnings("cast")
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.f1(PersonBinding.class);
        long tableNativePtr = table.getNativePtr();
        PersonBindingColumnInfo columnInfo = (PersonBindingColumnInfo) realm.y0().h(PersonBinding.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        PersonBinding object = null;
        while (objects.hasNext()) {
            object = (PersonBinding) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.s5().f().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.realmGet$realmId();
                long objKey = -1L;
                if (primaryKeyValue != null) {
                    objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (objKey == -1L) {
                    objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.P(primaryKeyValue);
                }
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.realmGet$bitmask(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.realmGet$confirmed(), false);
                Person person = object.realmGet$role();
                if (person != null) {
                    Long co = cache.get(person);
                    if (co == null) {
                        co = PersonRealmProxy.insert(realm, person, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.personIndex, objKey, co, false);
                }
                PersonFunction function = object.realmGet$function();
                if (function != null) {
                    Long co = cache.get(function);
                    if (co == null) {
                        co = PersonFunctionProxy.insert(realm, function, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.personFunctionIndex, objKey, co, false);
                }
            }
        }
    }

    /**
     * Upsert form of insert: an existing row with the same realmId is reused without the Table.P
     * call, and null links are cleared. A stored row linked to a Person, written again with role
     * null, ends with an empty person link, which insert would have kept.
     */
    public static long insertOrUpdate(Realm realm, PersonBinding object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(PersonBinding.class);
        long tableNativePtr = table.getNativePtr();
        PersonBindingColumnInfo columnInfo = (PersonBindingColumnInfo) realm.y0().h(PersonBinding.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.realmGet$realmId();
        long objKey = -1L;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.realmGet$bitmask(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.realmGet$confirmed(), false);
        Person relrole = object.realmGet$role();
        if (relrole != null) {
            Long l1 = cache.get(relrole);
            if (l1 == null) {
                l1 = PersonRealmProxy.insertOrUpdate(realm, relrole, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.personIndex, objKey, l1, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.personIndex, objKey);
        }
        PersonFunction relfunction = object.realmGet$function();
        if (relfunction != null) {
            Long l2 = cache.get(relfunction);
            if (l2 == null) {
                l2 = PersonFunctionProxy.insertOrUpdate(realm, relfunction, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.personFunctionIndex, objKey, l2, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.personFunctionIndex, objKey);
        }
        return objKey;
    }

    /**
     * Bulk upsert combining the cache skip of the iterator insert with the row reuse and link
     * clearing of the single insertOrUpdate.
     */
    @SuppressWarnings("cast")
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.f1(PersonBinding.class);
        long tableNativePtr = table.getNativePtr();
        PersonBindingColumnInfo columnInfo = (PersonBindingColumnInfo) realm.y0().h(PersonBinding.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        PersonBinding object = null;
        while (objects.hasNext()) {
            object = (PersonBinding) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.s5().f().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.realmGet$realmId();
                long objKey = -1L;
                if (primaryKeyValue != null) {
                    objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (objKey == -1L) {
                    objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.realmGet$bitmask(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.realmGet$confirmed(), false);
                Person person = object.realmGet$role();
                if (person != null) {
                    Long co = cache.get(person);
                    if (co == null) {
                        co = PersonRealmProxy.insertOrUpdate(realm, person, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.personIndex, objKey, co, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.personIndex, objKey);
                }
                PersonFunction function = object.realmGet$function();
                if (function != null) {
                    Long co = cache.get(function);
                    if (co == null) {
                        co = PersonFunctionProxy.insertOrUpdate(realm, function, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.personFunctionIndex, objKey, co, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.personFunctionIndex, objKey);
                }
            }
        }
    }

    /**
     * Returns Invalid object when RealmObject.Oa is false. Labels use the schema names and links
     * print only their class name, for example PersonBinding =
     * proxy[{realmId:a1},{dataSources:3},{confirmed:true},{person:Person},{personFunction:null}].
     */
    @Override
    @SuppressWarnings("boxing")
    public String toString() {
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PersonBinding = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("realmId");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$realmId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("dataSources");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$bitmask());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("confirmed");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$confirmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("person");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$role() != null ? "Person" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("personFunction");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$function() != null ? "PersonFunction" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The static methods here read another object's realm and row through this accessor.
     */
    @Override
    public ProxyState<?> s5() {
        return proxyState;
    }

    /**
     * Mixes the realm path, the table's r() name and the object key with the 17/31 scheme; the key
     * is folded to 32 bits as key ^ (key >>> 32), so key 5 gives 5 and key 2^32 gives 1. equals
     * also compares F0 and the version ID, but because it requires every input used here to match,
     * equal objects still hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().r();
        long objectKey = proxyState.f().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    /**
     * Equal only for the same proxy class with matching realm path, F0 value, version ID reached
     * through each realm's e, r() table name and object key; two proxies of one row read at
     * different version IDs compare unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PersonBindingRealmProxy aPersonBinding = (PersonBindingRealmProxy)o;

        BaseRealm realm = proxyState.e();
        BaseRealm otherRealm = aPersonBinding.proxyState.e();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.F0() != otherRealm.F0()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.f().getTable().r();
        String otherTableName = aPersonBinding.proxyState.f().getTable().r();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.f().getObjectKey() != aPersonBinding.proxyState.f().getObjectKey()) return false;

        return true;
    }


}
