package io.realm;

import app.category2.CategoryBinding;
import app.context.CalendarEntry2;
import app.context.ShareEntry;
import app.detail.data.DetailPage;
import app.customentity2.CustomEntity;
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
import entity.EntityProperty;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Proxy class representing a type CustomEntity in a realm.
 * There are helper methods to allow typed access to the data inside the realm.
 */
public class a2_2 extends CustomEntity
    implements RealmObjectProxy {

    /**
     * Built once when the class is loaded and handed out unchanged by getExpectedObjectSchemaInfo;
     * it describes the table layout whose column indices a_2 later resolves from a live schema.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column indices for the CustomEntity table, taken from the per-thread context in q8; every
     * getter and setter addresses the row only through these indices.
     */
    private a_2 columnInfo;
    /**
     * Holds this proxy's realm and row; it stays null until q8 runs, and q8 assigns it only once.
     */
    private ProxyState<CustomEntity> proxyState;
    /**
     * Created lazily by getItems and returned on every later call, so all callers of getItems
     * share one list instance; setItems writes through the OsList of the same column instead of
     * replacing this field.
     */
    private RealmList<CategoryBinding> categoryBindingsList;
    /**
     * The same lazy cache as categoryBindingsList, used for the properties column by getAnswers.
     */
    private RealmList<EntityProperty> propertiesList;

    a2_2() {
        proxyState.k();
    }

    /**
     * Initialises proxyState from BaseRealm.k.get(), the per-thread context object.
     * newProxyInstance and copyOrUpdate call g on that same object immediately before constructing
     * a2_2 and call a immediately after, so a proxy set up inside that window picks up their
     * realm, row and column info. The early return keeps the first state, so a second call cannot
     * rebind the proxy to another row. The context's c() is cast to a_2, so the context must have
     * been given this class's column info, as newProxyInstance does with
     * realm.y0().h(CustomEntity.class).
     */
    @Override
    public void q8() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (a_2) context.c();
        proxyState = new ProxyState<>(this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    /**
     * Sets the calendarContext link by one of two paths. When proxyState.g() is true, nothing is
     * written if c() is false or d() contains "calendarContext"; otherwise the link is written
     * through the table's K with this row's key and true. When g() is false, w() runs and the link
     * is set directly on the row. A null value clears the link on both paths. On the second path a
     * non-null value must already be a RealmObjectProxy, or the cast throws ClassCastException.
     */
    @Override
    public void setConfig(CalendarEntry2 value) {
        Realm realm = (Realm) proxyState.e();
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("calendarContext")) {
                return;
            }
            // Only this path accepts an object for which RealmObject.Ma is false; realm.U0's
            // result replaces it before the cast to RealmObjectProxy below reads its object key.
            if (value != null && !RealmObject.Ma(value)) {
                value = realm.U0(value);
            }

            Row row = proxyState.f();
            if (value == null) {
                row.nullifyLink(columnInfo.calendarContextIndex);
                return;
            }
            proxyState.b(value);
            row.getTable().K(columnInfo.calendarContextIndex, row.getObjectKey(), ((RealmObjectProxy) value).s5().f().getObjectKey(), true);
            return;
        }

        proxyState.e().w();
        if (value == null) {
            proxyState.f().nullifyLink(columnInfo.calendarContextIndex);
            return;
        }
        proxyState.b(value);
        proxyState.f().setLink(columnInfo.calendarContextIndex, ((RealmObjectProxy) value).s5().f().getObjectKey());
    }

    /**
     * The first call wraps the row's OsList for propertiesIndex in a RealmList bound to this
     * proxy's realm and stores it. Later calls return that same instance, so every caller sees
     * changes made through any reference to it.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<EntityProperty> getAnswers() {
        proxyState.e().w();
        // use the cached value if available
        if (propertiesList != null) {
            return propertiesList;
        } else {
            OsList osList = proxyState.f().getModelList(columnInfo.propertiesIndex);
            propertiesList = new RealmList<EntityProperty>(EntityProperty.class, osList, proxyState.e());
            return propertiesList;
        }
    }

    /**
     * Follows the shareContext link and returns null when the link is empty. Otherwise h0 builds a
     * ShareEntry for the linked key on every call; single links are not cached the way the two
     * lists are.
     */
    @Override
    public ShareEntry getTarget() {
        proxyState.e().w();
        if (proxyState.f().isNullLink(columnInfo.shareContextIndex)) {
            return null;
        }
        return proxyState.e().h0(ShareEntry.class, proxyState.f().getLink(columnInfo.shareContextIndex), false, Collections.<String>emptyList());
    }

    /**
     * Replaces the contents of the properties list. On the g() path the call does nothing if c()
     * is false or d() names "properties". A list for which y() is false is rebuilt so that each
     * non-null item for which RealmObject.Ma is false is swapped for realm.U0's result. The stored
     * list is then either overwritten slot by slot or reset with J() and refilled with k.
     */
    @Override
    public void setAnswers(RealmList<EntityProperty> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("properties")) {
                return;
            }
            if (value != null && !value.y()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<EntityProperty> original = value;
                // A new list is built instead of editing the argument, so the caller's list keeps
                // its original elements.
                value = new RealmList<EntityProperty>();
                for (EntityProperty item : original) {
                    if (item == null || RealmObject.Ma(item)) {
                        value.add(item);
                    } else {
                        RealmModel realmModel = realm.U0(item);
                        value.add((EntityProperty) realmModel);
                    }
                }
            }
        }

        proxyState.e().w();
        OsList links = proxyState.f().getModelList(columnInfo.propertiesIndex);
        // Example: when links.X() returns 3 and the new list has 3 items, U overwrites slots 0 to
        // 2 with the new keys. With 2 items, J() runs and k adds each of the 2 keys. With null,
        // J() runs and nothing is added.
        if (value != null && value.size() == links.X()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                EntityProperty linkedObject = value.get(i);
                proxyState.b(linkedObject);
                links.U(i, ((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        } else {
            links.J();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                EntityProperty linkedObject = value.get(i);
                proxyState.b(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        }
    }

    /**
     * Reads calendarContext the same way getTarget reads shareContext: it returns null for an
     * empty link and otherwise a new CalendarEntry2 from h0 on each call.
     */
    @Override
    public CalendarEntry2 getConfig() {
        proxyState.e().w();
        if (proxyState.f().isNullLink(columnInfo.calendarContextIndex)) {
            return null;
        }
        return proxyState.e().h0(CalendarEntry2.class, proxyState.f().getLink(columnInfo.calendarContextIndex), false, Collections.<String>emptyList());
    }

    /**
     * Uses the same two-path link write as setConfig, applied to the shareContext column and to
     * the d() entry "shareContext".
     */
    @Override
    public void setTarget(ShareEntry value) {
        Realm realm = (Realm) proxyState.e();
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("shareContext")) {
                return;
            }
            if (value != null && !RealmObject.Ma(value)) {
                value = realm.U0(value);
            }

            Row row = proxyState.f();
            if (value == null) {
                row.nullifyLink(columnInfo.shareContextIndex);
                return;
            }
            proxyState.b(value);
            row.getTable().K(columnInfo.shareContextIndex, row.getObjectKey(), ((RealmObjectProxy) value).s5().f().getObjectKey(), true);
            return;
        }

        proxyState.e().w();
        if (value == null) {
            proxyState.f().nullifyLink(columnInfo.shareContextIndex);
            return;
        }
        proxyState.b(value);
        proxyState.f().setLink(columnInfo.shareContextIndex, ((RealmObjectProxy) value).s5().f().getObjectKey());
    }

    /**
     * Writes the domainObjectId column, whatever the method name suggests. On the g() path a null
     * goes through the table's M and a string through N, both keyed by this row's object key and
     * passed true. Otherwise w() runs and the row's setNull or setString is used. Unlike the link
     * setters, this setter does not consult d().
     */
    @Override
    public void setOptions(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.domainObjectIdIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.domainObjectIdIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.e().w();
        if (value == null) {
            proxyState.f().setNull(columnInfo.domainObjectIdIndex);
            return;
        }
        proxyState.f().setString(columnInfo.domainObjectIdIndex, value);
    }

    /**
     * Reads the realmId primary-key column; setRealmId never writes it, so the value is the one
     * the row was created with.
     */
    @Override
    public String getRealmId() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.realmIdIndex);
    }

    /**
     * Reads the confirmed column, which the schema declares as BOOLEAN.
     */
    @Override
    public boolean isConfirmed() {
        proxyState.e().w();
        return (boolean) proxyState.f().getBoolean(columnInfo.confirmedIndex);
    }

    /**
     * The dataSources column is read as a long, and the int cast keeps only its low 32 bits, so a
     * stored 4294967297 (2^32 + 1) reads back as 1. Values written by this class start out as int
     * and come back unchanged.
     */
    @Override
    public int getBitmask() {
        proxyState.e().w();
        return (int) proxyState.f().getLong(columnInfo.dataSourcesIndex);
    }

    /**
     * Stores the int in the dataSources column: the g() path uses the table's L with the row key,
     * and the other path widens the value to long for setLong. There is no null case because the
     * parameter is a primitive.
     */
    @Override
    public void setBitmask(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().L(columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.e().w();
        proxyState.f().setLong(columnInfo.dataSourcesIndex, (long) value);
    }

    /**
     * Writes confirmed with the same two paths as setBitmask, using the table's H or the row's
     * setBoolean.
     */
    @Override
    public void setConfirmed(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().H(columnInfo.confirmedIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.e().w();
        proxyState.f().setBoolean(columnInfo.confirmedIndex, (boolean) value);
    }

    /**
     * Two proxies are equal only when all five of these match: realm path, F0() result, version ID
     * read from the realm's e field, table name and object key. So one row seen through realms at
     * different versions compares unequal.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match rather than instanceof, so a plain CustomEntity or any other subclass
        // is rejected before the cast below.
        if (getClass() != obj.getClass()) {
            return false;
        }

        a2_2 that = (a2_2) obj;

        String path = proxyState.e().getPath();
        String otherPath = that.proxyState.e().getPath();
        // Null-aware comparison: two null paths count as equal, and a null path against a non-null
        // one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (proxyState.e().F0() != that.proxyState.e().F0()) return false;
        if (!proxyState.e().e.getVersionID().equals(that.proxyState.e().e.getVersionID())) {
            return false;
        }

        String tableName = proxyState.f().getTable().r();
        String otherTableName = that.proxyState.f().getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.f().getObjectKey() != that.proxyState.f().getObjectKey()) return false;

        return true;
    }

    /**
     * The primary key cannot be changed. When g() is false, the call throws RealmException after
     * w(); when g() is true, the value is ignored.
     */
    @Override
    public void setRealmId(String value) {
        if (!proxyState.g()) {
            proxyState.e().w();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    /**
     * Follows the detailPage link, giving null when it is unset and otherwise a new DetailPage
     * from h0 on each call.
     */
    @Override
    public DetailPage getMedia() {
        proxyState.e().w();
        if (proxyState.f().isNullLink(columnInfo.detailPageIndex)) {
            return null;
        }
        return proxyState.e().h0(DetailPage.class, proxyState.f().getLink(columnInfo.detailPageIndex), false, Collections.<String>emptyList());
    }

    /**
     * Combines path, table name and object key with the 17/31 multiply-and-add scheme. The version
     * and F0() that equals also compares are left out; this keeps hashCode consistent with equals,
     * because equal proxies still share all three inputs.
     */
    @Override
    public int hashCode() {
        String path = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().r();
        long objKey = proxyState.f().getObjectKey();

        int result = 17;

        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key by xoring its halves: key 5 gives 5 ^ 0 = 5, and key 4294967296
        // (2^32) gives 1, because the high half 1 ends up in the low 32 bits that the int cast
        // keeps.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));

        return result;
    }

    /**
     * Reads lowerCaseSearchString, the column setLabel writes.
     */
    @Override
    public String getLabel() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.lowerCaseSearchStringIndex);
    }

    /**
     * Reads domainObjectId, the column setOptions writes.
     */
    @Override
    public String getOptions() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.domainObjectIdIndex);
    }

    /**
     * Writes lowerCaseSearchString with the same two paths and null handling as setOptions.
     */
    @Override
    public void setLabel(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.lowerCaseSearchStringIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.lowerCaseSearchStringIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.e().w();
        if (value == null) {
            proxyState.f().setNull(columnInfo.lowerCaseSearchStringIndex);
            return;
        }
        proxyState.f().setString(columnInfo.lowerCaseSearchStringIndex, value);
    }

    /**
     * Writes domainObjectKind, the column getDataSourceKey reads, following the setOptions
     * pattern.
     */
    @Override
    public void setDataSourceKey(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.domainObjectKindIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.domainObjectKindIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.e().w();
        if (value == null) {
            proxyState.f().setNull(columnInfo.domainObjectKindIndex);
            return;
        }
        proxyState.f().setString(columnInfo.domainObjectKindIndex, value);
    }

    /**
     * Same replacement logic as setAnswers, for the categoryBindings column. d() is checked for
     * "categoryBindings", and on the g() path items for which RealmObject.Ma is false go through
     * realm.U0.
     */
    @Override
    public void setItems(RealmList<CategoryBinding> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("categoryBindings")) {
                return;
            }
            if (value != null && !value.y()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<CategoryBinding> original = value;
                value = new RealmList<CategoryBinding>();
                for (CategoryBinding item : original) {
                    if (item == null || RealmObject.Ma(item)) {
                        value.add(item);
                    } else {
                        RealmModel realmModel = realm.U0(item);
                        value.add((CategoryBinding) realmModel);
                    }
                }
            }
        }

        proxyState.e().w();
        OsList links = proxyState.f().getModelList(columnInfo.categoryBindingsIndex);
        // The slots are overwritten in place only when value.size() equals links.X(). In every
        // other case, including a null value, J() runs first and k then adds the keys in order.
        if (value != null && value.size() == links.X()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CategoryBinding linkedObject = value.get(i);
                proxyState.b(linkedObject);
                links.U(i, ((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        } else {
            links.J();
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
     * Cached like getAnswers: the RealmList over the categoryBindings OsList is built on first use
     * and reused. toString and the static insert helpers also reach the list through this getter.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<CategoryBinding> getItems() {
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
     * Renders each field as {name:value} inside "CustomEntity = proxy[...]", using schema property
     * names rather than method names. Linked objects appear only as a type name or "null", and
     * lists only as a count such as "RealmList<CategoryBinding>[2]", so nested objects are never
     * expanded. When RealmObject.Oa(this) is false, the result is "Invalid object" and no getter
     * is called.
     */
    @Override
    public String toString() {
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CustomEntity = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("realmId");
        stringBuilder.append(":");
        stringBuilder.append(getRealmId());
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
        stringBuilder.append("domainObjectKind");
        stringBuilder.append(":");
        // Each string getter is called twice, once for the test and once for the value.
        // StringBuilder already appends a null String as "null", so the ternary only makes that
        // explicit.
        stringBuilder.append(getDataSourceKey() != null ? getDataSourceKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("domainObjectId");
        stringBuilder.append(":");
        stringBuilder.append(getOptions() != null ? getOptions() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("shareContext");
        stringBuilder.append(":");
        // Only whether the link is set is printed, although getTarget still builds the linked
        // object in order to test it.
        stringBuilder.append(getTarget() != null ? "ShareContext" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("calendarContext");
        stringBuilder.append(":");
        stringBuilder.append(getConfig() != null ? "CalendarContext" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("detailPage");
        stringBuilder.append(":");
        stringBuilder.append(getMedia() != null ? "DetailPage" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("lowerCaseSearchString");
        stringBuilder.append(":");
        stringBuilder.append(getLabel() != null ? getLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("categoryBindings");
        stringBuilder.append(":");
        // The count comes from the cached list that getItems returns, so this also creates that
        // cache if it is the first access.
        stringBuilder.append("RealmList<CategoryBinding>[").append(getItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("properties");
        stringBuilder.append(":");
        stringBuilder.append("RealmList<EntityProperty>[").append(getAnswers().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Same two-path link write as setConfig, for the detailPage column and the d() entry
     * "detailPage".
     */
    @Override
    public void setMedia(DetailPage value) {
        Realm realm = (Realm) proxyState.e();
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("detailPage")) {
                return;
            }
            if (value != null && !RealmObject.Ma(value)) {
                value = realm.U0(value);
            }

            Row row = proxyState.f();
            if (value == null) {
                row.nullifyLink(columnInfo.detailPageIndex);
                return;
            }
            proxyState.b(value);
            row.getTable().K(columnInfo.detailPageIndex, row.getObjectKey(), ((RealmObjectProxy) value).s5().f().getObjectKey(), true);
            return;
        }

        proxyState.e().w();
        if (value == null) {
            proxyState.f().nullifyLink(columnInfo.detailPageIndex);
            return;
        }
        proxyState.b(value);
        proxyState.f().setLink(columnInfo.detailPageIndex, ((RealmObjectProxy) value).s5().f().getObjectKey());
    }

    /**
     * Reads domainObjectKind, the column setDataSourceKey writes.
     */
    @Override
    public String getDataSourceKey() {
        proxyState.e().w();
        return (java.lang.String) proxyState.f().getString(columnInfo.domainObjectKindIndex);
    }

    /**
     * Exposes proxyState. The static helpers call s5().e() and s5().f() on any RealmObjectProxy to
     * reach its realm and row, which is how links to other proxies obtain object keys.
     */
    @Override
    public ProxyState<?> s5() {
        return proxyState;
    }

    /**
     * Declares the eleven properties in a fixed order, and the 11 given to the builder is that
     * count. a_2 passes the same 11 to its super constructor and resolves one index per name, so a
     * new property needs matching changes there too. Links name their targets by schema class name
     * (ShareContext, CalendarContext, DetailPage, CategoryBinding, EntityProperty), which is also
     * what toString prints. Among the c entries, the fourth flag is true only for realmId, and the
     * sixth is true for realmId, dataSources and confirmed but false for the other three strings.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CustomEntity", false, 11, 0);
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "domainObjectKind", RealmFieldType.STRING, false, false, false);
        builder.c("", "domainObjectId", RealmFieldType.STRING, false, false, false);
        builder.b("", "shareContext", RealmFieldType.OBJECT, "ShareContext");
        builder.b("", "calendarContext", RealmFieldType.OBJECT, "CalendarContext");
        builder.b("", "detailPage", RealmFieldType.OBJECT, "DetailPage");
        builder.c("", "lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
        builder.b("", "categoryBindings", RealmFieldType.LIST, "CategoryBinding");
        builder.b("", "properties", RealmFieldType.LIST, "EntityProperty");
        return builder.e();
    }

    /**
     * Returns the single instance built at class load, so each caller gets the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Builds a fresh a_2 that looks up each of the eleven property names in the given schema's
     * CustomEntity entry.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Writes one object straight into the table and returns its row key. If the object is a proxy
     * for which RealmObject.Ka is false and its realm has the same path, nothing is written and
     * its existing key is returned. Otherwise the primary key is searched for: a missing row is
     * created, and a found row's key is passed to Table.P. Null strings and null links are skipped
     * rather than written. Linked objects take their keys from cache or are inserted by the linked
     * type's Va, which receives the same cache.
     */
    public static long insert(Realm realm, CustomEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null
                && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(CustomEntity.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(CustomEntity.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        // A null primary key skips the search, so rowIndex stays -1 and createRowWithPrimaryKey is
        // called with a null key.
        String primaryKeyValue = object.getRealmId();
        // -1 means no row with this primary key exists yet
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // insertOrUpdate takes a found row without this call; here, if Table.P returns, the
            // fields below are written into that found row.
            Table.P(primaryKeyValue);
        }
        // Recorded before any link is followed, so a linked object that leads back to this one
        // finds its key in cache instead of being inserted again.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getBitmask(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
        String realmGet$dataSourceKey = object.getDataSourceKey();
        // A null string is not written, so the column keeps whatever it already holds.
        // insertOrUpdate writes an explicit null instead.
        if (realmGet$dataSourceKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.domainObjectKindIndex, rowIndex, realmGet$dataSourceKey, false);
        }
        String realmGet$options = object.getOptions();
        if (realmGet$options != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.domainObjectIdIndex, rowIndex, realmGet$options, false);
        }

        // A target already written earlier in this call chain supplies its key from cache;
        // otherwise w1_2.Va inserts it and returns the key that is linked here.
        ShareEntry target = object.getTarget();
        if (target != null) {
            Long cacheshareContext = cache.get(target);
            if (cacheshareContext == null) {
                cacheshareContext = w1_2.Va(realm, target, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.shareContextIndex, rowIndex, cacheshareContext, false);
        }

        CalendarEntry2 config = object.getConfig();
        if (config != null) {
            Long cachecalendarContext = cache.get(config);
            if (cachecalendarContext == null) {
                cachecalendarContext = u1_2.Va(realm, config, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.calendarContextIndex, rowIndex, cachecalendarContext, false);
        }

        DetailPage media = object.getMedia();
        if (media != null) {
            Long cachedetailPage = cache.get(media);
            if (cachedetailPage == null) {
                cachedetailPage = c2_2.Ya(realm, media, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.detailPageIndex, rowIndex, cachedetailPage, false);
        }

        String realmGet$label = object.getLabel();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$label, false);
        }

        RealmList<CategoryBinding> categoryBindingsList = object.getItems();
        if (categoryBindingsList != null) {
            // The OsList is opened on the row just written, and k adds each item's key after
            // whatever the list already holds. A null list from getItems leaves the column
            // untouched.
            OsList categoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.categoryBindingsIndex);
            for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                Long cacheItem = cache.get(categoryBindingsItem);
                if (cacheItem == null) {
                    cacheItem = o1_2.Va(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.k(cacheItem);
            }
        }

        RealmList<EntityProperty> propertiesList = object.getAnswers();
        if (propertiesList != null) {
            OsList propertiesOsList = new OsList(table.u(rowIndex), columnInfo.propertiesIndex);
            for (EntityProperty propertiesItem : propertiesList) {
                Long cacheItem = cache.get(propertiesItem);
                if (cacheItem == null) {
                    cacheItem = i4_2.Va(realm, propertiesItem, cache);
                }
                propertiesOsList.k(cacheItem);
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, its native pointer and the column info are resolved once,
     * and then each object from the iterator is handled as insert does. Objects already present as
     * cache keys are skipped, so one that appears twice, or was reached earlier through a link, is
     * written once. Same-path proxies are only recorded in cache with their existing key.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(CustomEntity.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(CustomEntity.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        CustomEntity object = null;
        while (objects.hasNext()) {
                // Every element is cast to CustomEntity, so an element of another type throws
                // ClassCastException after the earlier objects have already been written.
                object = (CustomEntity) objects.next();
                if (cache.containsKey(object)) {
                    continue;
                }
                if (object instanceof RealmObjectProxy
                    && !RealmObject.Ka(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.s5().e() != null
                        && proxy.s5().e().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.s5().f().getObjectKey());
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
                    Table.P(primaryKeyValue);
                }
                cache.put(object, rowIndex);
            // From here each field is written exactly as in insert, with nulls skipped and linked
            // objects inserted through the Va helpers.
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getBitmask(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
            String realmGet$dataSourceKey = object.getDataSourceKey();
            if (realmGet$dataSourceKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.domainObjectKindIndex, rowIndex, realmGet$dataSourceKey, false);
            }
            String realmGet$options = object.getOptions();
            if (realmGet$options != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.domainObjectIdIndex, rowIndex, realmGet$options, false);
            }

            ShareEntry target = object.getTarget();
            if (target != null) {
                Long cacheshareContext = cache.get(target);
                if (cacheshareContext == null) {
                    cacheshareContext = w1_2.Va(realm, target, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.shareContextIndex, rowIndex, cacheshareContext, false);
            }

            CalendarEntry2 config = object.getConfig();
            if (config != null) {
                Long cachecalendarContext = cache.get(config);
                if (cachecalendarContext == null) {
                    cachecalendarContext = u1_2.Va(realm, config, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.calendarContextIndex, rowIndex, cachecalendarContext, false);
            }

            DetailPage media = object.getMedia();
            if (media != null) {
                Long cachedetailPage = cache.get(media);
                if (cachedetailPage == null) {
                    cachedetailPage = c2_2.Ya(realm, media, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.detailPageIndex, rowIndex, cachedetailPage, false);
            }

            String realmGet$label = object.getLabel();
            if (realmGet$label != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$label, false);
            }

            // As in insert, list items are added with k after the list's current contents, using
            // cached keys where present.
            RealmList<CategoryBinding> categoryBindingsList = object.getItems();
            if (categoryBindingsList != null) {
                OsList categoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.categoryBindingsIndex);
                for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                    Long cacheItem = cache.get(categoryBindingsItem);
                    if (cacheItem == null) {
                        cacheItem = o1_2.Va(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.k(cacheItem);
                }
            }

            RealmList<EntityProperty> propertiesList = object.getAnswers();
            if (propertiesList != null) {
                OsList propertiesOsList = new OsList(table.u(rowIndex), columnInfo.propertiesIndex);
                for (EntityProperty propertiesItem : propertiesList) {
                    Long cacheItem = cache.get(propertiesItem);
                    if (cacheItem == null) {
                        cacheItem = i4_2.Va(realm, propertiesItem, cache);
                    }
                    propertiesOsList.k(cacheItem);
                }
            }
        }
    }

    /**
     * Like insert, but a row found by primary key is reused without Table.P, and every column is
     * written. Null strings are stored as null, null links are cleared with nativeNullifyLink, and
     * linked objects recurse through the Xa helpers instead of Va. Each list is overwritten slot
     * by slot when its new length equals X() of the stored list; otherwise J() runs and the items
     * are added again.
     */
    public static long insertOrUpdate(Realm realm, CustomEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null
                && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(CustomEntity.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(CustomEntity.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getBitmask(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
        String realmGet$dataSourceKey = object.getDataSourceKey();
        if (realmGet$dataSourceKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.domainObjectKindIndex, rowIndex, realmGet$dataSourceKey, false);
        } else {
            // Writing null explicitly lets an update remove an earlier value, which insert would
            // leave in place.
            Table.nativeSetNull(tableNativePtr, columnInfo.domainObjectKindIndex, rowIndex, false);
        }
        String realmGet$options = object.getOptions();
        if (realmGet$options != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.domainObjectIdIndex, rowIndex, realmGet$options, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.domainObjectIdIndex, rowIndex, false);
        }

        ShareEntry target = object.getTarget();
        if (target != null) {
            Long cacheshareContext = cache.get(target);
            if (cacheshareContext == null) {
                cacheshareContext = w1_2.Xa(realm, target, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.shareContextIndex, rowIndex, cacheshareContext, false);
        } else {
            // A null link is cleared rather than left pointing at the previous target.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.shareContextIndex, rowIndex);
        }

        CalendarEntry2 config = object.getConfig();
        if (config != null) {
            Long cachecalendarContext = cache.get(config);
            if (cachecalendarContext == null) {
                cachecalendarContext = u1_2.Xa(realm, config, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.calendarContextIndex, rowIndex, cachecalendarContext, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.calendarContextIndex, rowIndex);
        }

        DetailPage media = object.getMedia();
        if (media != null) {
            Long cachedetailPage = cache.get(media);
            if (cachedetailPage == null) {
                cachedetailPage = c2_2.ab(realm, media, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.detailPageIndex, rowIndex, cachedetailPage, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.detailPageIndex, rowIndex);
        }

        String realmGet$label = object.getLabel();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$label, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
        }

        // Example: stored [A, B] with new [C, D] gives U(0, C) and U(1, D). New [C] runs J() and
        // then adds C, and a null list runs J() and adds nothing.
        OsList categoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.categoryBindingsIndex);
        RealmList<CategoryBinding> categoryBindingsList = object.getItems();
        if (categoryBindingsList != null && categoryBindingsList.size() == categoryBindingsOsList.X()) {
            int objectCount = categoryBindingsList.size();
            for (int i = 0; i < objectCount; i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                Long cacheItemIndex = cache.get(categoryBindingsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = o1_2.Xa(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.U(i, cacheItemIndex);
            }
        } else {
            categoryBindingsOsList.J();
            if (categoryBindingsList != null) {
                for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                    Long cacheItemIndex = cache.get(categoryBindingsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = o1_2.Xa(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.k(cacheItemIndex);
                }
            }
        }

        OsList propertiesOsList = new OsList(table.u(rowIndex), columnInfo.propertiesIndex);
        RealmList<EntityProperty> propertiesList = object.getAnswers();
        if (propertiesList != null && propertiesList.size() == propertiesOsList.X()) {
            int objectCount = propertiesList.size();
            for (int i = 0; i < objectCount; i++) {
                EntityProperty propertiesItem = propertiesList.get(i);
                Long cacheItemIndex = cache.get(propertiesItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = i4_2.Xa(realm, propertiesItem, cache);
                }
                propertiesOsList.U(i, cacheItemIndex);
            }
        } else {
            propertiesOsList.J();
            if (propertiesList != null) {
                for (EntityProperty propertiesItem : propertiesList) {
                    Long cacheItemIndex = cache.get(propertiesItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = i4_2.Xa(realm, propertiesItem, cache);
                    }
                    propertiesOsList.k(cacheItemIndex);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same skipping as insertList: objects already in cache
     * are passed over and same-path proxies are only recorded. Every other object is written in
     * full, with explicit nulls and Xa recursion for links and list items.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(CustomEntity.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(CustomEntity.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        CustomEntity object = null;
        while (objects.hasNext()) {
                object = (CustomEntity) objects.next();
                if (cache.containsKey(object)) {
                    continue;
                }
                if (object instanceof RealmObjectProxy
                    && !RealmObject.Ka(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.s5().e() != null
                        && proxy.s5().e().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.s5().f().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.getRealmId();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // There is no Table.P call, so an existing row with the same primary key is simply
                // overwritten.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getBitmask(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
            String realmGet$dataSourceKey = object.getDataSourceKey();
            if (realmGet$dataSourceKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.domainObjectKindIndex, rowIndex, realmGet$dataSourceKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.domainObjectKindIndex, rowIndex, false);
            }
            String realmGet$options = object.getOptions();
            if (realmGet$options != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.domainObjectIdIndex, rowIndex, realmGet$options, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.domainObjectIdIndex, rowIndex, false);
            }

            ShareEntry target = object.getTarget();
            if (target != null) {
                Long cacheshareContext = cache.get(target);
                if (cacheshareContext == null) {
                    cacheshareContext = w1_2.Xa(realm, target, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.shareContextIndex, rowIndex, cacheshareContext, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.shareContextIndex, rowIndex);
            }

            CalendarEntry2 config = object.getConfig();
            if (config != null) {
                Long cachecalendarContext = cache.get(config);
                if (cachecalendarContext == null) {
                    cachecalendarContext = u1_2.Xa(realm, config, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.calendarContextIndex, rowIndex, cachecalendarContext, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.calendarContextIndex, rowIndex);
            }

            DetailPage media = object.getMedia();
            if (media != null) {
                Long cachedetailPage = cache.get(media);
                if (cachedetailPage == null) {
                    cachedetailPage = c2_2.ab(realm, media, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.detailPageIndex, rowIndex, cachedetailPage, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.detailPageIndex, rowIndex);
            }

            String realmGet$label = object.getLabel();
            if (realmGet$label != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$label, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
            }

            // Each object in the batch gets the same choice between overwriting slots in place and
            // running J() then adding, as in insertOrUpdate.
            OsList categoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.categoryBindingsIndex);
            RealmList<CategoryBinding> categoryBindingsList = object.getItems();
            if (categoryBindingsList != null && categoryBindingsList.size() == categoryBindingsOsList.X()) {
                int objectCount = categoryBindingsList.size();
                for (int i = 0; i < objectCount; i++) {
                    CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                    Long cacheItemIndex = cache.get(categoryBindingsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = o1_2.Xa(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.U(i, cacheItemIndex);
                }
            } else {
                categoryBindingsOsList.J();
                if (categoryBindingsList != null) {
                    for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                        Long cacheItemIndex = cache.get(categoryBindingsItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = o1_2.Xa(realm, categoryBindingsItem, cache);
                        }
                        categoryBindingsOsList.k(cacheItemIndex);
                    }
                }
            }

            OsList propertiesOsList = new OsList(table.u(rowIndex), columnInfo.propertiesIndex);
            RealmList<EntityProperty> propertiesList = object.getAnswers();
            if (propertiesList != null && propertiesList.size() == propertiesOsList.X()) {
                int objectCount = propertiesList.size();
                for (int i = 0; i < objectCount; i++) {
                    EntityProperty propertiesItem = propertiesList.get(i);
                    Long cacheItemIndex = cache.get(propertiesItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = i4_2.Xa(realm, propertiesItem, cache);
                    }
                    propertiesOsList.U(i, cacheItemIndex);
                }
            } else {
                propertiesOsList.J();
                if (propertiesList != null) {
                    for (EntityProperty propertiesItem : propertiesList) {
                        Long cacheItemIndex = cache.get(propertiesItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = i4_2.Xa(realm, propertiesItem, cache);
                        }
                        propertiesOsList.k(cacheItemIndex);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged CustomEntity from a managed one, following links down to maxDepth; null
     * input or currentDepth above maxDepth gives null. cache maps each source to a CacheData made
     * from the depth and the copy, so a source met again at the same or a greater depth returns
     * its existing copy. Met at a smaller depth than recorded, the same copy is refilled and its
     * recorded depth lowered. For example, with maxDepth 2, an object first reached at depth 2
     * gets null lists, and reached again at depth 1 it is refilled with list items copied at depth
     * 2.
     */
    public static CustomEntity createDetachedCopy(CustomEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CustomEntity unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CustomEntity();
            // Cached before any field is copied, so a link cycle that returns to realmObject at a
            // deeper level gets back this same copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (CustomEntity) cachedObject.b;
            } else {
                unmanagedObject = (CustomEntity) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        CustomEntity unmanagedCopy = unmanagedObject;
        CustomEntity realmSource = realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).s5().e();

        // Deep copy of realmId (PK)
        unmanagedCopy.setRealmId(realmSource.getRealmId());

        // Deep copy of dataSources
        unmanagedCopy.setBitmask(realmSource.getBitmask());

        // Deep copy of confirmed
        unmanagedCopy.setConfirmed(realmSource.isConfirmed());

        // Deep copy of domainObjectKind
        unmanagedCopy.setDataSourceKey(realmSource.getDataSourceKey());

        // Deep copy of domainObjectId
        unmanagedCopy.setOptions(realmSource.getOptions());

        // Deep copy of shareContext
        unmanagedCopy.setTarget(w1_2.Sa(realmSource.getTarget(), currentDepth + 1, maxDepth, cache));

        // Deep copy of calendarContext
        unmanagedCopy.setConfig(u1_2.Sa(realmSource.getConfig(), currentDepth + 1, maxDepth, cache));

        // Deep copy of detailPage
        unmanagedCopy.setMedia(c2_2.Va(realmSource.getMedia(), currentDepth + 1, maxDepth, cache));

        // Deep copy of lowerCaseSearchString
        unmanagedCopy.setLabel(realmSource.getLabel());

        // Deep copy of categoryBindings
        if (currentDepth == maxDepth) {
            // At the depth limit, both lists are set to null rather than to empty lists, so a
            // cut-off list and an empty one stay distinguishable.
            unmanagedCopy.setItems(null);
        } else {
            RealmList<CategoryBinding> managedcategoryBindingsList = realmSource.getItems();
            RealmList<CategoryBinding> unmanagedcategoryBindingsList = new RealmList<CategoryBinding>();
            // The empty list is attached to the copy before it is filled, so the copy already
            // refers to it while items are copied recursively.
            unmanagedCopy.setItems(unmanagedcategoryBindingsList);
            int nextDepth = currentDepth + 1;
            int size = managedcategoryBindingsList.size();
            for (int i = 0; i < size; i++) {
                // Each item is copied one level deeper by o1_2.Sa, which receives the same cache
                // as this call.
                CategoryBinding item = o1_2.Sa(managedcategoryBindingsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcategoryBindingsList.add(item);
            }
        }

        // Deep copy of properties
        if (currentDepth == maxDepth) {
            unmanagedCopy.setAnswers(null);
        } else {
            RealmList<EntityProperty> managedpropertiesList = realmSource.getAnswers();
            RealmList<EntityProperty> unmanagedpropertiesList = new RealmList<EntityProperty>();
            unmanagedCopy.setAnswers(unmanagedpropertiesList);
            int nextDepth = currentDepth + 1;
            int size = managedpropertiesList.size();
            for (int i = 0; i < size; i++) {
                EntityProperty item = i4_2.Sa(managedpropertiesList.get(i), nextDepth, maxDepth, cache);
                unmanagedpropertiesList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Returns a managed CustomEntity for object in realm. A proxy from a realm whose b differs
     * from realm.b raises IllegalArgumentException, one from a realm with the same path is
     * returned unchanged, and an object already in cache returns its earlier result. With update
     * set, table.h looks up the primary key: a match wraps the existing row in a new proxy that
     * updateFromBuilder fills, and no match falls back to copy.
     */
    @SuppressWarnings("cast")
    public static CustomEntity copyOrUpdate(Realm realm, a_2 columnInfo, CustomEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        boolean canUpdate = update;
        if (object instanceof RealmObjectProxy
            && !RealmObject.Ka(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null) {
                final BaseRealm otherRealm = proxy.s5().e();
                // The b fields of the two realms are compared before the path check, so a
                // same-path object from another thread is rejected rather than returned.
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
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // A source seen earlier in this copy operation reuses its managed result, which avoids a
        // duplicate row and ends reference cycles.
        if (cachedRealmObject != null) {
            return (CustomEntity) cachedRealmObject;
        }

        a2_2 realmObject = null;
        if (canUpdate) {
            Table table = realm.f1(CustomEntity.class);
            long pkColumnIndex = columnInfo.realmIdIndex;
            String value = object.getRealmId();
            // On -1, canUpdate becomes false, so the final choice below calls copy.
            long objKey = table.h(pkColumnIndex, value);
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                // g fills the same per-thread context that q8 reads, with the found row and this
                // column info, before the constructor runs. The finally block calls a even if
                // construction throws, so the context does not keep this row.
                try {
                    objectContext.g(realm, table.u(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new a2_2();
                    // Caching the new proxy before updateFromBuilder follows any link lets a cycle
                    // back to object reuse this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // update is also passed to copy, so linked objects still follow the caller's flag when
        // this object had no existing row.
        return (canUpdate) ? updateFromBuilder(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Collects every field of newObject in an OsObjectBuilder for the CustomEntity table, applies
     * them with Z0, and returns the existing proxy, which then reads the new values from its row.
     * Links and list items use proxies already in cache, or are produced by the linked types' Qa
     * with update forced to true. A null link goes to T0, and a null list is written as a new
     * empty RealmList.
     */
    static CustomEntity updateFromBuilder(Realm realm, a_2 columnInfo, CustomEntity proxyObject, CustomEntity newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags
    ) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.f1(CustomEntity.class), flags);
        // The primary key is written again; it equals the stored one because copyOrUpdate found
        // this row by that value.
        builder.W0(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getBitmask());
        builder.M0(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.W0(columnInfo.domainObjectKindIndex, newObject.getDataSourceKey());
        builder.W0(columnInfo.domainObjectIdIndex, newObject.getOptions());

        ShareEntry target = newObject.getTarget();
        if (target == null) {
            builder.T0(columnInfo.shareContextIndex);
        } else {
            ShareEntry cacheshareContext = (ShareEntry) cache.get(target);
            if (cacheshareContext != null) {
                builder.U0(columnInfo.shareContextIndex, cacheshareContext);
            } else {
                builder.U0(columnInfo.shareContextIndex,
                        w1_2.Qa(realm, (w1_2.a_2) realm.y0().h(ShareEntry.class),
                                target, true, cache, flags));
            }
        }

        CalendarEntry2 config = newObject.getConfig();
        if (config == null) {
            builder.T0(columnInfo.calendarContextIndex);
        } else {
            CalendarEntry2 cachecalendarContext = (CalendarEntry2) cache.get(config);
            if (cachecalendarContext != null) {
                builder.U0(columnInfo.calendarContextIndex, cachecalendarContext);
            } else {
                builder.U0(columnInfo.calendarContextIndex,
                        u1_2.Qa(realm, (u1_2.a_2) realm.y0().h(CalendarEntry2.class),
                                config, true, cache, flags));
            }
        }

        DetailPage media = newObject.getMedia();
        if (media == null) {
            builder.T0(columnInfo.detailPageIndex);
        } else {
            DetailPage cachedetailPage = (DetailPage) cache.get(media);
            if (cachedetailPage != null) {
                builder.U0(columnInfo.detailPageIndex, cachedetailPage);
            } else {
                builder.U0(columnInfo.detailPageIndex,
                        c2_2.Ta(realm, (c2_2.a_2) realm.y0().h(DetailPage.class),
                                media, true, cache, flags));
            }
        }

        builder.W0(columnInfo.lowerCaseSearchStringIndex, newObject.getLabel());

        RealmList<CategoryBinding> managedcategoryBindingsList = newObject.getItems();
        if (managedcategoryBindingsList != null) {
            // Despite its name, this list holds either the cached proxies or o1_2.Qa's results, in
            // source order, for V0 to store.
            RealmList<CategoryBinding> unmanagedcategoryBindingsList = new RealmList<CategoryBinding>();
            for (int i = 0; i < managedcategoryBindingsList.size(); i++) {
                CategoryBinding categoryBindingsItem = managedcategoryBindingsList.get(i);
                CategoryBinding cachecategoryBindings = (CategoryBinding) cache.get(categoryBindingsItem);
                if (cachecategoryBindings != null) {
                    unmanagedcategoryBindingsList.add(cachecategoryBindings);
                } else {
                    unmanagedcategoryBindingsList.add(o1_2.Qa(realm, (o1_2.a_2) realm.y0().h(CategoryBinding.class), categoryBindingsItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.categoryBindingsIndex, unmanagedcategoryBindingsList);
        } else {
            builder.V0(columnInfo.categoryBindingsIndex, new RealmList<CategoryBinding>());
        }

        RealmList<EntityProperty> managedpropertiesList = newObject.getAnswers();
        if (managedpropertiesList != null) {
            RealmList<EntityProperty> unmanagedpropertiesList = new RealmList<EntityProperty>();
            for (int i = 0; i < managedpropertiesList.size(); i++) {
                EntityProperty propertiesItem = managedpropertiesList.get(i);
                EntityProperty cacheproperties = (EntityProperty) cache.get(propertiesItem);
                if (cacheproperties != null) {
                    unmanagedpropertiesList.add(cacheproperties);
                } else {
                    unmanagedpropertiesList.add(i4_2.Qa(realm, (i4_2.a_2) realm.y0().h(EntityProperty.class), propertiesItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.propertiesIndex, unmanagedpropertiesList);
        } else {
            builder.V0(columnInfo.propertiesIndex, new RealmList<EntityProperty>());
        }

        // This row's columns change only here, after every linked object and list item above has
        // been resolved.
        builder.Z0();
        return proxyObject;
    }

    /**
     * Creates a new row from newObject and returns its proxy, or returns the earlier copy when the
     * source is already in cache. Scalar fields go into the builder, Y0 creates the row, and the
     * proxy is cached before any link is followed. Links and lists are then set through the
     * proxy's own setters, resolving targets from cache or through the linked types' Qa with the
     * caller's update flag.
     */
    public static CustomEntity copy(Realm realm, a_2 columnInfo, CustomEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (CustomEntity) realmObjectProxy;
        }

        CustomEntity realmObjectSource = newObject;
        Table table = realm.f1(CustomEntity.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.W0(columnInfo.realmIdIndex, realmObjectSource.getRealmId());
        builder.Q0(columnInfo.dataSourcesIndex, realmObjectSource.getBitmask());
        builder.M0(columnInfo.confirmedIndex, realmObjectSource.isConfirmed());
        builder.W0(columnInfo.domainObjectKindIndex, realmObjectSource.getDataSourceKey());
        builder.W0(columnInfo.domainObjectIdIndex, realmObjectSource.getOptions());
        builder.W0(columnInfo.lowerCaseSearchStringIndex, realmObjectSource.getLabel());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.Y0();
        a2_2 realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        ShareEntry target = realmObjectSource.getTarget();
        if (target == null) {
            realmObjectCopy.setTarget(null);
        } else {
            ShareEntry cacheshareContext = (ShareEntry) cache.get(target);
            if (cacheshareContext != null) {
                realmObjectCopy.setTarget(cacheshareContext);
            } else {
                // The caller's update flag and the shared cache are passed on unchanged to
                // w1_2.Qa.
                realmObjectCopy.setTarget(w1_2.Qa(realm, (w1_2.a_2) realm.y0().h(ShareEntry.class), target, update, cache, flags));
            }
        }

        CalendarEntry2 config = realmObjectSource.getConfig();
        if (config == null) {
            realmObjectCopy.setConfig(null);
        } else {
            CalendarEntry2 cachecalendarContext = (CalendarEntry2) cache.get(config);
            if (cachecalendarContext != null) {
                realmObjectCopy.setConfig(cachecalendarContext);
            } else {
                realmObjectCopy.setConfig(u1_2.Qa(realm, (u1_2.a_2) realm.y0().h(CalendarEntry2.class), config, update, cache, flags));
            }
        }

        DetailPage media = realmObjectSource.getMedia();
        if (media == null) {
            realmObjectCopy.setMedia(null);
        } else {
            DetailPage cachedetailPage = (DetailPage) cache.get(media);
            if (cachedetailPage != null) {
                realmObjectCopy.setMedia(cachedetailPage);
            } else {
                realmObjectCopy.setMedia(c2_2.Ta(realm, (c2_2.a_2) realm.y0().h(DetailPage.class), media, update, cache, flags));
            }
        }

        RealmList<CategoryBinding> managedcategoryBindingsList = realmObjectSource.getItems();
        if (managedcategoryBindingsList != null) {
            // Despite its name, this is the proxy's cached list over the row's OsList, so clear
            // and add change the stored list directly.
            RealmList<CategoryBinding> unmanagedcategoryBindingsList = realmObjectCopy.getItems();
            unmanagedcategoryBindingsList.clear();
            for (int i = 0; i < managedcategoryBindingsList.size(); i++) {
                CategoryBinding categoryBindingsItem = managedcategoryBindingsList.get(i);
                CategoryBinding cachecategoryBindings = (CategoryBinding) cache.get(categoryBindingsItem);
                if (cachecategoryBindings != null) {
                    unmanagedcategoryBindingsList.add(cachecategoryBindings);
                } else {
                    unmanagedcategoryBindingsList.add(o1_2.Qa(realm, (o1_2.a_2) realm.y0().h(CategoryBinding.class), categoryBindingsItem, update, cache, flags));
                }
            }
        }

        RealmList<EntityProperty> managedpropertiesList = realmObjectSource.getAnswers();
        if (managedpropertiesList != null) {
            RealmList<EntityProperty> unmanagedpropertiesList = realmObjectCopy.getAnswers();
            unmanagedpropertiesList.clear();
            for (int i = 0; i < managedpropertiesList.size(); i++) {
                EntityProperty propertiesItem = managedpropertiesList.get(i);
                EntityProperty cacheproperties = (EntityProperty) cache.get(propertiesItem);
                if (cacheproperties != null) {
                    unmanagedpropertiesList.add(cacheproperties);
                } else {
                    unmanagedpropertiesList.add(i4_2.Qa(realm, (i4_2.a_2) realm.y0().h(EntityProperty.class), propertiesItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Wraps an existing row in a new a2_2. The per-thread context receives the realm, the row and
     * the CustomEntity column info through g, the constructor runs while the context holds them,
     * and a is called afterwards.
     */
    static a2_2 newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.y0().h(CustomEntity.class), false, Collections.<String>emptyList());
        a2_2 obj = new a2_2();
        objectContext.a();
        return obj;
    }

    /**
     * Holds the column index of each CustomEntity property, resolved from a live schema, so that
     * getters, setters and the insert helpers never rely on fixed positions.
     */
    static final class a_2 extends ColumnInfo {

        /**
         * Method names differ from these property names: getBitmask uses dataSources,
         * getDataSourceKey domainObjectKind, getOptions domainObjectId, getTarget shareContext,
         * getConfig calendarContext, getMedia detailPage, getLabel lowerCaseSearchString, getItems
         * categoryBindings and getAnswers properties.
         */
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long domainObjectKindIndex;
        long domainObjectIdIndex;
        long shareContextIndex;
        long calendarContextIndex;
        long detailPageIndex;
        long lowerCaseSearchStringIndex;
        long categoryBindingsIndex;
        long propertiesIndex;

        /**
         * The 11 matches the number of b lookups below and the count in
         * createExpectedObjectSchemaInfo; each b call resolves one property of the schema's
         * CustomEntity entry, with the name passed twice.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("CustomEntity");
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.domainObjectKindIndex = b("domainObjectKind", "domainObjectKind", objectSchemaInfo);
            this.domainObjectIdIndex = b("domainObjectId", "domainObjectId", objectSchemaInfo);
            this.shareContextIndex = b("shareContext", "shareContext", objectSchemaInfo);
            this.calendarContextIndex = b("calendarContext", "calendarContext", objectSchemaInfo);
            this.detailPageIndex = b("detailPage", "detailPage", objectSchemaInfo);
            this.lowerCaseSearchStringIndex = b("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            this.categoryBindingsIndex = b("categoryBindings", "categoryBindings", objectSchemaInfo);
            this.propertiesIndex = b("properties", "properties", objectSchemaInfo);
        }

        /**
         * Copies every index field from src to dst. Both are cast to a_2, so only this class's
         * column info may be passed, and a newly added index field must be copied here or dst
         * keeps its old value.
         */
        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            final a_2 src2 = (a_2) src;
            final a_2 dst2 = (a_2) dst;
            dst2.realmIdIndex = src2.realmIdIndex;
            dst2.dataSourcesIndex = src2.dataSourcesIndex;
            dst2.confirmedIndex = src2.confirmedIndex;
            dst2.domainObjectKindIndex = src2.domainObjectKindIndex;
            dst2.domainObjectIdIndex = src2.domainObjectIdIndex;
            dst2.shareContextIndex = src2.shareContextIndex;
            dst2.calendarContextIndex = src2.calendarContextIndex;
            dst2.detailPageIndex = src2.detailPageIndex;
            dst2.lowerCaseSearchStringIndex = src2.lowerCaseSearchStringIndex;
            dst2.categoryBindingsIndex = src2.categoryBindingsIndex;
            dst2.propertiesIndex = src2.propertiesIndex;
        }
    }
}
