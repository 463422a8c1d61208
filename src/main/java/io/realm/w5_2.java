/*
 * Proxy for Item objects stored in the "UserAnswerOption" table. a_2 resolves the seven column
 * keys from the schema, and the getters and setters read and write the bound row through those
 * keys and the ProxyState field. q8 binds a proxy from the current object context, which db fills
 * around constructing one. Static helpers move data between plain Item objects and the table: Ua
 * chooses between updating a row found by realmId (eb) and building a new one (Ta), Za/ab and
 * bb/cb insert rows directly, and Wa makes a detached copy. Each copy and insert helper consults a
 * cache map, so an object met twice, including through a cycle of links, is handled once.
 */
package io.realm;

import app.realm2.Item;
import app.realm2.Section;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Overrides the Item accessors so reads and writes go to the bound table row instead of fields on
 * the object.
 */
public class w5_2 extends Item
    implements RealmObjectProxy {

    /**
     * Column keys of the "UserAnswerOption" table.
     */
    static final class a_2 extends ColumnInfo {

        long e; // realmId
        long f; // dataSources
        long g; // confirmed
        long h; // value
        long i; // orderNumber
        long j; // userDefined
        long k; // userQuestion

        a_2(OsSchemaInfo schemaInfo) {
            // Seven keys are expected, matching the seven properties Xa builds and the seven
            // lookups below.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("UserAnswerOption");
            // Each key is looked up by property name in the UserAnswerOption object schema and
            // stored in the field of the same position.
            this.e = b("realmId", "realmId", objectSchemaInfo);
            this.f = b("dataSources", "dataSources", objectSchemaInfo);
            this.g = b("confirmed", "confirmed", objectSchemaInfo);
            this.h = b("value", "value", objectSchemaInfo);
            this.i = b("orderNumber", "orderNumber", objectSchemaInfo);
            this.j = b("userDefined", "userDefined", objectSchemaInfo);
            this.k = b("userQuestion", "userQuestion", objectSchemaInfo);
        }

        @Override
        protected final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Copies every key from one a_2 to another; either cast throws ClassCastException if
            // an argument is a different ColumnInfo subtype.
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
        }
    }

    // column keys
    private a_2 h;
    // proxy state
    private ProxyState<Item> i;

    w5_2() {
        i.k();
    }

    // Binds this proxy to the current object context.
    @Override
    public void q8() {
        // Returning early keeps a proxy bound once; a second call would otherwise replace its
        // state with whatever context is current.
        if (this.i != null) {
            return;
        }

        // The column keys and all four values handed to the new ProxyState come from this one
        // context, so it must already be filled, as db does by calling g before constructing a
        // proxy and a afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.h = (a_2) context.c();
        this.i = new ProxyState<Item>(this);
        i.m(context.e());
        i.n(context.f());
        i.j(context.b());
        i.l(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String getRealmId2() {
        // Every getter first calls w on the BaseRealm from i.e() and then reads the bound row
        // using the matching key from h.
        i.e().w();
        return (java.lang.String) i.f().getString(h.e);
    }

    @Override
    public void setRealmId2(String value) {
        // When i.g() holds the call has no effect; otherwise it always throws, so realmId is
        // written only when a row is built, as in Ta, Za and bb.
        if (i.g()) {
            
            return;
        }

        i.e().w();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public int getDataSources() {
        i.e().w();
        // The column is read as a long and the cast keeps the low 32 bits, so a stored 4294967297
        // reads back as 1.
        return (int) i.f().getLong(h.f);
    }

    @Override
    public void setDataSources(int value) {
        // Setters split on i.g(): when it holds they return if i.c() is false and otherwise write
        // through the row's Table with the object key; else they call w and write on the row
        // itself. The other setters repeat this split.
        if (i.g()) {
            if (!i.c()) {
                return;
            }
            final Row row = i.f();
            row.getTable().L(h.f, row.getObjectKey(), value, true);
        } else {
            i.e().w();
            i.f().setLong(h.f, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean getConfirmed() {
        i.e().w();
        return (boolean) i.f().getBoolean(h.g);
    }

    @Override
    public void setConfirmed(boolean value) {
        if (i.g()) {
            if (!i.c()) {
                return;
            }
            final Row row = i.f();
            row.getTable().H(h.g, row.getObjectKey(), value, true);
        } else {
            i.e().w();
            i.f().setBoolean(h.g, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getValue2() {
        i.e().w();
        return (java.lang.String) i.f().getString(h.h);
    }

    @Override
    public void setValue2(String value) {
        // value is the only scalar property Xa builds with the last flag false, and the only
        // scalar whose setters turn null into a null cell instead of a write.
        if (i.g()) {
            if (!i.c()) {
                return;
            }
            final Row row = i.f();
            if (value == null) {
                row.getTable().M(h.h, row.getObjectKey(), true);
            } else {
                row.getTable().N(h.h, row.getObjectKey(), value, true);
            }
        } else {
            i.e().w();
            if (value == null) {
                i.f().setNull(h.h);
            } else {
                i.f().setString(h.h, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int getOrderNumber() {
        i.e().w();
        // Same 32-bit truncation as getDataSources: a stored 4294967298 reads back as 2.
        return (int) i.f().getLong(h.i);
    }

    @Override
    public void setOrderNumber(int value) {
        if (i.g()) {
            if (!i.c()) {
                return;
            }
            final Row row = i.f();
            row.getTable().L(h.i, row.getObjectKey(), value, true);
        } else {
            i.e().w();
            i.f().setLong(h.i, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean getUserDefined() {
        i.e().w();
        return (boolean) i.f().getBoolean(h.j);
    }

    @Override
    public void setUserDefined(boolean value) {
        if (i.g()) {
            if (!i.c()) {
                return;
            }
            final Row row = i.f();
            row.getTable().H(h.j, row.getObjectKey(), value, true);
        } else {
            i.e().w();
            i.f().setBoolean(h.j, value);
        }
    }

    @Override
    public Section getUserQuestion() {
        i.e().w();
        // A null link reads as null; otherwise the link's object key is passed to h0 together with
        // Section.class.
        if (i.f().isNullLink(h.k)) {
            return null;
        }
        return i.e().h0(Section.class, i.f().getLink(h.k), false, Collections.<String>emptyList());
    }

    @Override
    public void setUserQuestion(Section value) {
        // The cast happens up front, so a BaseRealm that is not a Realm throws ClassCastException
        // even on the paths that return early.
        Realm realm = (Realm) i.e();
        if (i.g()) {
            if (!i.c()) {
                return;
            }
            // In the i.g() path the link is left untouched when i.d() contains this field's name.
            if (i.d().contains("userQuestion")) {
                return;
            }
            // An object that Ma rejects is first passed to U0 on the realm, and the result is
            // linked instead.
            if (value != null && !RealmObject.Ma(value)) {
                value = realm.U0(value);
            }
            Row row = i.f();
            if (value == null) {
                row.nullifyLink(h.k);
            } else {
                // In both paths i.b(value) runs before the link is written, and the stored target
                // is the object key of the value's own bound row.
                i.b(value);
                row.getTable().K(h.k, row.getObjectKey(), ((RealmObjectProxy) value).s5().f().getObjectKey(), true);
            }
        } else {
            i.e().w();
            if (value == null) {
                i.f().nullifyLink(h.k);
            } else {
                i.b(value);
                i.f().setLink(h.k, ((RealmObjectProxy) value).s5().f().getObjectKey());
            }
        }
    }

    // Builds the schema of the "UserAnswerOption" class.
    private static OsObjectSchemaInfo Xa() {
        // The 7 matches the number of properties added below, and they are added in the same order
        // a_2 reads their keys; realmId is the only one with the first flag true.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "UserAnswerOption", false, 7, 0);

        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "value", RealmFieldType.STRING, false, false, false);
        builder.c("", "orderNumber", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "userDefined", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "userQuestion", RealmFieldType.OBJECT, "UserQuestion");

        return builder.e();
    }

    // Returns the expected schema of the "UserAnswerOption" class.
    public static OsObjectSchemaInfo Ya() {
        // Returns the schema Xa built once at class initialisation, so every call yields the same
        // instance.
        return j;
    }

    // Creates the column keys from the given schema.
    public static a_2 Va(OsSchemaInfo schemaInfo) {
        // Each call builds fresh keys from the given schema; nothing is cached here.
        return new a_2(schemaInfo);
    }

    @Override
    public ProxyState<?> s5() {
        return i;
    }

    @Override
    public String toString() {
        // When Oa reports false a fixed string is returned without calling any getter.
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserAnswerOption = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(getRealmId2());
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
        stringBuilder.append("{value:");
        // A null value prints as the word null.
        stringBuilder.append(getValue2() != null ? getValue2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderNumber:");
        stringBuilder.append(getOrderNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userDefined:");
        stringBuilder.append(getUserDefined());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userQuestion:");
        // Only whether the link is set is shown, as a fixed label, never the linked object's
        // fields.
        stringBuilder.append(getUserQuestion() != null ? "UserQuestion" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash mixes realm path, table name and object key, the same things equals compares; a
        // null path or name contributes 0. For null path and name and key 5: 17 becomes 527, then
        // 16337, then 31*16337+5 = 506452.
        String realmName = i.e().getPath();
        String tableName = i.f().getTable().r();
        long rowIndex = i.f().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high half into the low one: key 4294967299 gives 4294967299 ^ 1 = 4294967298,
        // which casts to 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only exact w5_2 instances can compare equal; plain Item objects never do.
        if (o == null || getClass() != o.getClass()) return false;

        w5_2 aUserAnswerOption = (w5_2)o;

        BaseRealm realm = this.i.e();
        BaseRealm otherRealm = aUserAnswerOption.i.e();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // Besides the same path, both realms must agree on F0 and on the version ID, so the same
        // row seen at two versions is not equal.
        if (realm.F0() != otherRealm.F0()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = i.f().getTable().r();
        String otherTableName = aUserAnswerOption.i.f().getTable().r();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Equal keys in different tables were already rejected by the table name check, so this
        // last test identifies the row.
        if (i.f().getObjectKey() != aUserAnswerOption.i.f().getObjectKey()) return false;

        return true;
    }

    private static final OsObjectSchemaInfo j = Xa();

    // Creates a proxy bound to the given row.
    static w5_2 db(BaseRealm realm, Row row) {
        // The context is filled with the realm, the row and the Item column info, the proxy is
        // constructed while the context holds them, and a is called on the context afterwards.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.y0().h(Item.class), false, Collections.<String> emptyList());
        w5_2 obj = new w5_2();
        objectContext.a();
        return obj;
    }

    // Copies the object into the Realm, updating the row with the same primary key if update is set.
    public static Item Ua(Realm realm, a_2 columnInfo, Item object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy that Ka does not flag and whose realm has this realm's path is returned as is;
        // one whose realm's b differs throws before any copy.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.s5().e() != null) {
                final BaseRealm otherRealm = realmObjectProxy.s5().e();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // An object already handled in this copy run returns its earlier result, keeping shared
        // and circular links on one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Item) cachedRealmObject;
        }

        Item realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f1(Item.class);
            long pkColumnKey = columnInfo.e;
            // With update set, the row is looked up by realmId. Found: a proxy is bound to it,
            // cached, and filled by eb. Not found (-1): falls back to Ta, still passing update so
            // linked objects are copied with it.
            long rowIndex = table.h(pkColumnKey, object.getRealmId2());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.g(realm, table.u(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new w5_2();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // In finally, so the context's a call happens even when binding the proxy
                    // throws.
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? eb(realm, columnInfo, realmObject, object, cache, flags) : Ta(realm, columnInfo, object, update, cache, flags);
    }

    // Copies an unmanaged object into the Realm as a new row.
    public static Item Ta(Realm realm, a_2 columnInfo, Item newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Item) cachedRealmObject;
        }

        Table table = realm.f1(Item.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.W0(columnInfo.e, newObject.getRealmId2());
        builder.Q0(columnInfo.f, newObject.getDataSources());
        builder.M0(columnInfo.g, newObject.getConfirmed());
        builder.W0(columnInfo.h, newObject.getValue2());
        builder.Q0(columnInfo.i, newObject.getOrderNumber());
        builder.M0(columnInfo.j, newObject.getUserDefined());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.Y0();
        w5_2 realmObjectCopy = db(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add the field that references another Realm object
        Section userQuestionObj = newObject.getUserQuestion();
        if (userQuestionObj == null) {
            realmObjectCopy.setUserQuestion(null);
        } else {
            Section cacheuserQuestion = (Section) cache.get(userQuestionObj);
            if (cacheuserQuestion != null) {
                realmObjectCopy.setUserQuestion(cacheuserQuestion);
            } else {
                // A Section not yet in the cache is copied through y5_2.Wa with the same update
                // flag and cache, so its own links join this copy run.
                realmObjectCopy.setUserQuestion(y5_2.Wa(realm, (y5_2.a_2) realm.y0().h(Section.class), userQuestionObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    // Inserts the object, leaving null values and links unset.
    public static long Za(Realm realm, Item object, Map<RealmModel,Long> cache) {
        // Same realm-path shortcut as Ua: the existing object key is returned without writing the
        // row, and no thread check is made.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = realmObjectProxy.s5().e();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return realmObjectProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(Item.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(Item.class);
        long pkColumnKey = columnInfo.e;
        String value = object.getRealmId2();
        long rowIndex = -1L;
        // A null realmId skips the lookup and goes straight to createRowWithPrimaryKey with null.
        if (value != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, value);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, value);
        } else {
            // An existing row is not replaced: value is passed to Table.P, and if that returns,
            // the fields below are written into the found row.
            Table.P(value);
        }
        // Cached before the link is written, so a chain of links leading back to this object
        // resolves to this row instead of inserting again.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.getConfirmed(), false);
        String realmGet$value = object.getValue2();
        // Unlike bb, a null value leaves the cell as it is, and a null link below is not cleared.
        if (realmGet$value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$value, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.getOrderNumber(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, object.getUserDefined(), false);

        Section userQuestionObj = object.getUserQuestion();
        if (userQuestionObj != null) {
            Long cacheuserQuestion = cache.get(userQuestionObj);
            if (cacheuserQuestion == null) {
                // An uncached target is inserted through y5_2.bb sharing this cache, and the key
                // it returns is linked.
                cacheuserQuestion = y5_2.bb(realm, userQuestionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.k, rowIndex, cacheuserQuestion, false);
        }

        return rowIndex;
    }

    // Inserts all objects of the iterator, leaving null values and links unset.
    public static void ab(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Table, column info and the realmId key are read once for the whole batch.
        Table table = realm.f1(Item.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(Item.class);
        long pkColumnKey = columnInfo.e;
        Item object = null;
        while (objects.hasNext()) {
            object = (Item) objects.next();
            // Objects already in the cache, from earlier in this batch or an earlier call on the
            // same map, are skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                BaseRealm otherRealm = realmObjectProxy.s5().e();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    // A managed object of this realm path records its own key in the cache and
                    // writes nothing.
                    cache.put(object, realmObjectProxy.s5().f().getObjectKey());
                    continue;
                }
            }
            // From here each object goes through the same steps as Za.
            String value = object.getRealmId2();
            long rowIndex = -1L;
            if (value != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, value);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, value);
            } else {
                Table.P(value);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.getConfirmed(), false);
            String realmGet$value = object.getValue2();
            if (realmGet$value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$value, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.getOrderNumber(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, object.getUserDefined(), false);

            Section userQuestionObj = object.getUserQuestion();
            if (userQuestionObj != null) {
                Long cacheuserQuestion = cache.get(userQuestionObj);
                if (cacheuserQuestion == null) {
                    cacheuserQuestion = y5_2.bb(realm, userQuestionObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.k, rowIndex, cacheuserQuestion, false);
            }
        }
    }

    // Inserts or updates the object, also writing null values and links.
    public static long bb(Realm realm, Item object, Map<RealmModel,Long> cache) {
        // Same shortcut as Za: a managed object of this realm path returns its key untouched.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = realmObjectProxy.s5().e();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return realmObjectProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(Item.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(Item.class);
        long pkColumnKey = columnInfo.e;
        String value = object.getRealmId2();
        long rowIndex = -1L;
        if (value != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, value);
        }
        // A found row is reused without the Table.P call Za makes, so an existing realmId leads to
        // an update.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, value);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.getConfirmed(), false);
        String realmGet$value = object.getValue2();
        if (realmGet$value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$value, false);
        } else {
            // Nulls are written too, so afterwards the row mirrors the object, including a cleared
            // value or link.
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.getOrderNumber(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, object.getUserDefined(), false);

        Section userQuestionObj = object.getUserQuestion();
        if (userQuestionObj != null) {
            Long cacheuserQuestion = cache.get(userQuestionObj);
            if (cacheuserQuestion == null) {
                // An uncached target goes through y5_2.db, where Za uses y5_2.bb.
                cacheuserQuestion = y5_2.db(realm, userQuestionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.k, rowIndex, cacheuserQuestion, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.k, rowIndex);
        }

        return rowIndex;
    }

    // Inserts or updates all objects of the iterator, also writing null values and links.
    public static void cb(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Batch form of bb, with the same skipping rules as ab.
        Table table = realm.f1(Item.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(Item.class);
        long pkColumnKey = columnInfo.e;
        Item object = null;
        while (objects.hasNext()) {
            object = (Item) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                BaseRealm otherRealm = realmObjectProxy.s5().e();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    cache.put(object, realmObjectProxy.s5().f().getObjectKey());
                    continue;
                }
            }
            String value = object.getRealmId2();
            long rowIndex = -1L;
            if (value != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, value);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, value);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.getConfirmed(), false);
            String realmGet$value = object.getValue2();
            if (realmGet$value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.getOrderNumber(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, object.getUserDefined(), false);

            Section userQuestionObj = object.getUserQuestion();
            if (userQuestionObj != null) {
                Long cacheuserQuestion = cache.get(userQuestionObj);
                if (cacheuserQuestion == null) {
                    cacheuserQuestion = y5_2.db(realm, userQuestionObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.k, rowIndex, cacheuserQuestion, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.k, rowIndex);
            }
        }
    }

    // Creates an unmanaged copy of the object, following links up to maxDepth.
    public static Item Wa(Item realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth, or for null, the copy stops: with maxDepth 1, an object at depth 0 gets
        // its userQuestion copied at depth 1, and that object's own links at depth 2 become null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Item unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Item();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy cached at the same or a shallower depth is reused as is; one cached deeper is
            // refilled, since starting shallower lets links be followed further. Cached at 2 and
            // met at 1: the entry drops to 1 and the fields and link are copied again.
            if (currentDepth >= cachedObject.a) {
                return (Item) cachedObject.b;
            } else {
                unmanagedObject = (Item) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        BaseRealm realm = ((Realm) ((RealmObjectProxy) realmObject).s5().e());
        unmanagedObject.setRealmId2(realmObject.getRealmId2());
        unmanagedObject.setDataSources(realmObject.getDataSources());
        unmanagedObject.setConfirmed(realmObject.getConfirmed());
        unmanagedObject.setValue2(realmObject.getValue2());
        unmanagedObject.setOrderNumber(realmObject.getOrderNumber());
        unmanagedObject.setUserDefined(realmObject.getUserDefined());

        // Deep copy of userQuestion
        unmanagedObject.setUserQuestion(y5_2.Ya(realmObject.getUserQuestion(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    // Writes the values of newObject into the existing row of realmObject.
    static Item eb(Realm realm, a_2 columnInfo, Item realmObject, Item newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Every field, realmId included, is taken from newObject and applied to the existing row
        // by Z0; the proxy passed in is returned.
        Table table = realm.f1(Item.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.W0(columnInfo.e, newObject.getRealmId2());
        builder.Q0(columnInfo.f, newObject.getDataSources());
        builder.M0(columnInfo.g, newObject.getConfirmed());
        builder.W0(columnInfo.h, newObject.getValue2());
        builder.Q0(columnInfo.i, newObject.getOrderNumber());
        builder.M0(columnInfo.j, newObject.getUserDefined());

        // Add the "object reference" field
        {
            Section userQuestionObj = newObject.getUserQuestion();
            if (userQuestionObj == null) {
                // A null link goes to T0 on the builder, so the row's link is written even when
                // newObject has none.
                builder.T0(columnInfo.k);
            } else {
                Section cacheuserQuestion = (Section) cache.get(userQuestionObj);
                if (cacheuserQuestion != null) {
                    builder.U0(columnInfo.k, cacheuserQuestion);
                } else {
                    y5_2.a_2 userQuestionColumnInfo = (y5_2.a_2) realm.y0().h(Section.class);
                    // An uncached target is copied with update true whatever the caller passed,
                    // since eb only runs on Ua's update path.
                    builder.U0(columnInfo.k, y5_2.Wa(realm, userQuestionColumnInfo, userQuestionObj, true, cache, flags));
                }
            }
        }

        builder.Z0();

        return realmObject;
    }
}
