/*
 * Binds the Edge model to a Realm table named "Edge" with seven columns. Instance getters and
 * setters read and write the current row through a ProxyState, while static helpers copy, insert
 * or detach whole Edge graphs. Column keys live in a_2, resolved by property name, and each proxy
 * takes them with its realm and row from the object context that copyOrUpdate and createRowProxy
 * fill through g(...) before constructing q4_2 and call a() on afterwards. Links to Node in
 * "source" and "target" are passed to s4_2 with the same identity cache, so an object reached
 * twice maps to one row. realmId is the primary key used to find existing rows.
 */
package io.realm;

import app.data.Edge;
import app.data.Node;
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

/** Realm proxy implementation for {@link Edge}. */
public class q4_2 extends Edge
        implements RealmObjectProxy {

    /** Column keys of the "Edge" table. */
    static final class a_2 extends ColumnInfo {
        /**
         * Each field holds the column key that b(...) returns for one property of the "Edge"
         * schema. Column names differ from the accessor names: getVersion uses dataSourcesIndex,
         * isLocked uses confirmedIndex, getOwner uses sourceIndex, getParent uses targetIndex,
         * getRating uses weightIndex and getLabel uses typeStringIndex.
         */
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long sourceIndex;
        long targetIndex;
        long weightIndex;
        long typeStringIndex;

        /**
         * Resolves all seven keys from the "Edge" entry of the schema passed in. The 7 given to
         * super matches the seven fields, so adding a column means changing that count, this
         * constructor, c(...) and createExpectedSchemaInfo together.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Edge");
            this.realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
            this.sourceIndex = b("source", "source", objectSchemaInfo);
            this.targetIndex = b("target", "target", objectSchemaInfo);
            this.weightIndex = b("weight", "weight", objectSchemaInfo);
            this.typeStringIndex = b("typeString", "typeString", objectSchemaInfo);
        }

        /**
         * Copies every key from columnInfo into mutableColumnInfo. Both must be a_2 instances or
         * the casts throw ClassCastException, and a field left out here would keep its old key in
         * the destination.
         */
        @Override
        protected final void c(ColumnInfo columnInfo, ColumnInfo mutableColumnInfo) {
            final a_2 src = (a_2) columnInfo;
            final a_2 dst = (a_2) mutableColumnInfo;
            dst.realmIdIndex = src.realmIdIndex;
            dst.dataSourcesIndex = src.dataSourcesIndex;
            dst.confirmedIndex = src.confirmedIndex;
            dst.sourceIndex = src.sourceIndex;
            dst.targetIndex = src.targetIndex;
            dst.weightIndex = src.weightIndex;
            dst.typeStringIndex = src.typeStringIndex;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedSchemaInfo.
     */
    private static final OsObjectSchemaInfo EXPECTED_SCHEMA_INFO = createExpectedSchemaInfo();
    /**
     * Set by q8 from the object context; every accessor indexes the row with these keys.
     */
    private a_2 columnInfo;
    /**
     * Null until q8 runs, and q8 uses that null as its test for whether it has already run.
     */
    private ProxyState<Edge> proxyState;

    q4_2() {
        this.proxyState.k();
    }

    /**
     * Runs its body once per proxy, because the early return keeps a second call from replacing
     * the state. It copies the column info and four values from the context that createRowProxy or
     * copyOrUpdate filled with g(...), so it has to run while that context still holds them,
     * before a() is called on it.
     */
    @Override
    public void q8() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState<Edge>(this);
        this.proxyState.m(context.e());
        this.proxyState.n(context.f());
        this.proxyState.j(context.b());
        this.proxyState.l(context.d());
    }

    /**
     * Reads the primary-key column "realmId" of the current row. Like every getter here, it calls
     * w() on the realm from e() before reading.
     */
    @Override
    @SuppressWarnings("cast")
    public String getKey() {
        this.proxyState.e().w();
        return (String) this.proxyState.f().getString(this.columnInfo.realmIdIndex);
    }

    /**
     * The key cannot change once the row exists. When g() is false the call ends in a
     * RealmException and value is never written. When g() is true the method does nothing, because
     * copy, updateEmbedded and the insert helpers supply the key when they create the row.
     */
    @Override
    @SuppressWarnings("cast")
    public void setKey(String value) {
        if (!this.proxyState.g()) {
            this.proxyState.e().w();
            throw new RealmException(
                    "Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    /**
     * Reads the integer "dataSources" column and narrows the stored long to int, so values outside
     * the int range wrap; for example, 4294967297 comes back as 1.
     */
    @Override
    @SuppressWarnings("cast")
    public int getVersion() {
        this.proxyState.e().w();
        return (int) this.proxyState.f().getLong(this.columnInfo.dataSourcesIndex);
    }

    /**
     * Writes through one of two paths. When g() is false the row is written directly. When g() is
     * true the value goes through the table's L(...) with the row's object key, but only if c() is
     * true; otherwise it is dropped without error. The other scalar setters follow the same shape.
     */
    @Override
    public void setVersion(int value) {
        if (!this.proxyState.g()) {
            this.proxyState.e().w();
            this.proxyState.f().setLong(this.columnInfo.dataSourcesIndex, value);
        } else if (this.proxyState.c()) {
            Row row = this.proxyState.f();
            row.getTable().L(this.columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads the boolean "confirmed" column.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isLocked() {
        this.proxyState.e().w();
        return (boolean) this.proxyState.f().getBoolean(this.columnInfo.confirmedIndex);
    }

    /**
     * Same two-path write as setVersion, aimed at "confirmed" and using the table's H(...) on the
     * c() path.
     */
    @Override
    public void setLocked(boolean value) {
        if (!this.proxyState.g()) {
            this.proxyState.e().w();
            this.proxyState.f().setBoolean(this.columnInfo.confirmedIndex, value);
        } else if (this.proxyState.c()) {
            Row row = this.proxyState.f();
            row.getTable().H(this.columnInfo.confirmedIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Returns null when the "source" link is empty. Otherwise it passes the linked object key to
     * h0 on the same realm, which supplies the Node.
     */
    @Override
    public Node getOwner() {
        this.proxyState.e().w();
        if (this.proxyState.f().isNullLink(this.columnInfo.sourceIndex)) {
            return null;
        }
        return (Node) this.proxyState.e()
                .h0(
                        Node.class,
                        this.proxyState.f().getLink(this.columnInfo.sourceIndex),
                        false,
                        java.util.Collections.emptyList());
    }

    /**
     * On the direct path (g() false), null clears the "source" link, and any other value must
     * already be a RealmObjectProxy because its object key is read through s5(). On the c() path
     * the call is skipped when d() lists "source", and a value for which RealmObject.Ma is false
     * is first replaced by realm.U0(value). b(value) runs before either link write.
     */
    @Override
    public void setOwner(Node value) {
        Realm realm = (Realm) this.proxyState.e();
        if (!this.proxyState.g()) {
            this.proxyState.e().w();
            if (value == null) {
                this.proxyState.f().nullifyLink(this.columnInfo.sourceIndex);
                return;
            }
            this.proxyState.b(value);
            this.proxyState
                    .f()
                    .setLink(
                            this.columnInfo.sourceIndex,
                            ((RealmObjectProxy) value).s5().f().getObjectKey());
            return;
        }
        if (this.proxyState.c()) {
            // A field name found in d() makes this setter a no-op for that field, so the stored
            // link stays as it was.
            if (this.proxyState.d().contains("source")) {
                return;
            }
            // Only a non-null value is replaced, so null still reaches the nullifyLink branch
            // below.
            if (value != null && !RealmObject.Ma(value)) {
                value = realm.U0(value);
            }
            Row row = this.proxyState.f();
            if (value == null) {
                row.nullifyLink(this.columnInfo.sourceIndex);
                return;
            }
            this.proxyState.b(value);
            row.getTable()
                    .K(
                            this.columnInfo.sourceIndex,
                            row.getObjectKey(),
                            ((RealmObjectProxy) value).s5().f().getObjectKey(),
                            true);
        }
    }

    /**
     * Mirror of getOwner over the "target" column.
     */
    @Override
    public Node getParent() {
        this.proxyState.e().w();
        if (this.proxyState.f().isNullLink(this.columnInfo.targetIndex)) {
            return null;
        }
        return (Node) this.proxyState.e()
                .h0(
                        Node.class,
                        this.proxyState.f().getLink(this.columnInfo.targetIndex),
                        false,
                        java.util.Collections.emptyList());
    }

    /**
     * Same logic as setOwner applied to the "target" column, including the early return when d()
     * contains "target" and the U0 replacement for values where Ma is false.
     */
    @Override
    public void setParent(Node value) {
        Realm realm = (Realm) this.proxyState.e();
        if (!this.proxyState.g()) {
            this.proxyState.e().w();
            if (value == null) {
                this.proxyState.f().nullifyLink(this.columnInfo.targetIndex);
                return;
            }
            this.proxyState.b(value);
            this.proxyState
                    .f()
                    .setLink(
                            this.columnInfo.targetIndex,
                            ((RealmObjectProxy) value).s5().f().getObjectKey());
            return;
        }
        if (this.proxyState.c()) {
            if (this.proxyState.d().contains("target")) {
                return;
            }
            if (value != null && !RealmObject.Ma(value)) {
                value = realm.U0(value);
            }
            Row row = this.proxyState.f();
            if (value == null) {
                row.nullifyLink(this.columnInfo.targetIndex);
                return;
            }
            this.proxyState.b(value);
            row.getTable()
                    .K(
                            this.columnInfo.targetIndex,
                            row.getObjectKey(),
                            ((RealmObjectProxy) value).s5().f().getObjectKey(),
                            true);
        }
    }

    /**
     * Reads the double "weight" column.
     */
    @Override
    @SuppressWarnings("cast")
    public double getRating() {
        this.proxyState.e().w();
        return (double) this.proxyState.f().getDouble(this.columnInfo.weightIndex);
    }

    /**
     * Two-path write of "weight", using the table's J(...) on the c() path.
     */
    @Override
    public void setRating(double value) {
        if (!this.proxyState.g()) {
            this.proxyState.e().w();
            this.proxyState.f().setDouble(this.columnInfo.weightIndex, value);
        } else if (this.proxyState.c()) {
            Row row = this.proxyState.f();
            row.getTable().J(this.columnInfo.weightIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads the string "typeString" column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getLabel() {
        this.proxyState.e().w();
        return (String) this.proxyState.f().getString(this.columnInfo.typeStringIndex);
    }

    /**
     * Rejects null with IllegalArgumentException because "typeString" is non-nullable. When g() is
     * true the check runs only if c() is true, so a null with c() false returns quietly and writes
     * nothing.
     */
    @Override
    public void setLabel(String value) {
        if (!this.proxyState.g()) {
            this.proxyState.e().w();
            if (value == null) {
                throw new IllegalArgumentException(
                        "Trying to set non-nullable field 'typeString' to null.");
            }
            this.proxyState.f().setString(this.columnInfo.typeStringIndex, value);
        } else if (this.proxyState.c()) {
            Row row = this.proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException(
                        "Trying to set non-nullable field 'typeString' to null.");
            }
            row.getTable().N(this.columnInfo.typeStringIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Gives the static helpers and other proxies access to this object's realm through e() and its
     * row through f(). It returns null until q8 has run.
     */
    @Override
    public ProxyState<?> s5() {
        return proxyState;
    }

    /**
     * Declares the seven "Edge" properties in table order: five scalar columns through c(...) and
     * the two OBJECT links to "Node" through b(...). The 7 given to the builder must match these
     * calls and the a_2 fields.
     */
    @SuppressWarnings("all")
    private static io.realm.internal.OsObjectSchemaInfo createExpectedSchemaInfo() {
        OsObjectSchemaInfo.Builder builder =
                new OsObjectSchemaInfo.Builder("", "Edge", false, 7, 0);
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "source", RealmFieldType.OBJECT, "Node");
        builder.b("", "target", RealmFieldType.OBJECT, "Node");
        builder.c("", "weight", RealmFieldType.DOUBLE, false, false, true);
        builder.c("", "typeString", RealmFieldType.STRING, false, false, true);
        return builder.e();
    }

    public static io.realm.internal.OsObjectSchemaInfo getExpectedSchemaInfo() {
        return EXPECTED_SCHEMA_INFO;
    }

    /**
     * Builds a fresh a_2 on each call, resolving keys against the schema passed in.
     */
    public static a_2 createColumnInfo(io.realm.internal.OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Turns any Edge into a managed one in realm. When update is set and the key already exists,
     * the existing row is overwritten through updateEmbedded; otherwise copy creates a new row.
     * Results are memoised in cache per source object.
     */
    public static Edge copyOrUpdate(
            Realm realm,
            a_2 columnInfo,
            Edge object2,
            boolean update,
            Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // A managed Edge (Ka false) with a realm attached is rejected when that realm's b differs
        // from the target's. It is returned as-is when both share a path, so no copy is made.
        if (object2 instanceof RealmObjectProxy && !RealmObject.Ka(object2)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object2;
            if (proxy.s5().e() != null) {
                BaseRealm realm2 = proxy.s5().e();
                if (realm2.b != realm.b) {
                    throw new IllegalArgumentException(
                            "Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realm2.getPath().equals(realm.getPath())) {
                    return object2;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext =
                BaseRealm.k.get();
        // The cache maps source objects to proxies already produced in this operation. Returning a
        // hit keeps one row per object when a graph reaches the same Edge more than once.
        RealmObjectProxy cachedRealmObject = cache.get(object2);
        if (cachedRealmObject != null) return (Edge) cachedRealmObject;
        q4_2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f1(Edge.class);
            long pkColumnIndex = columnInfo.realmIdIndex;
            // Searches the primary-key column. A result of -1 means no row holds the key, so the
            // call falls back to copy. For example, an absent key "e1" gives -1 and a new row,
            // while a present key gives its object key and an in-place update.
            long objKey = table.h(pkColumnIndex, object2.getKey());
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                // Wires a proxy to the existing row through the context. a() sits in finally so it
                // is called even if construction throws.
                try {
                    objectContext.g(
                            realm, table.u(objKey), columnInfo, false, Collections.emptyList());
                    realmObject = new q4_2();
                    // Cached before updateEmbedded follows the links, so any later copyOrUpdate
                    // with this cache that reaches the same object gets this proxy at once.
                    cache.put(object2, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        return (canUpdate)
                ? updateEmbedded(realm, columnInfo, realmObject, object2, cache, flags)
                : copy(realm, columnInfo, object2, update, cache, flags);
    }

    /**
     * Creates a new row from the scalar fields first, then sets the two links through the proxy's
     * own setters once the row exists.
     */
    public static Edge copy(
            Realm realm,
            a_2 columnInfo,
            Edge newObject,
            boolean update,
            Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) return (Edge) cachedRealmObject;
        Table table = realm.f1(Edge.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.W0(columnInfo.realmIdIndex, newObject.getKey());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getVersion());
        builder.M0(columnInfo.confirmedIndex, newObject.isLocked());
        builder.O0(columnInfo.weightIndex, newObject.getRating());
        builder.W0(columnInfo.typeStringIndex, newObject.getLabel());
        // Y0 yields the row built from the five scalar values; the links are not part of this
        // builder.
        q4_2 realmObject = createRowProxy(realm, builder.Y0());
        // Registered before the links are followed, so a path back to newObject through a Node
        // finds this proxy in the cache.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Each link is taken from the cache when that Node was already handled in this operation,
        // otherwise from s4_2.copyOrUpdate with the same update flag and cache. A null link is
        // written as null explicitly.
        Node owneridObj = newObject.getOwner();
        if (owneridObj == null) {
            realmObject.setOwner(null);
        } else {
            Node cached = (Node) cache.get(owneridObj);
            if (cached != null) {
                realmObject.setOwner(cached);
            } else {
                s4_2.a_2 nodeColumnInfo = (s4_2.a_2) realm.y0().h(Node.class);
                realmObject
                        .setOwner(
                                s4_2.copyOrUpdate(
                                        realm, nodeColumnInfo, owneridObj, update, cache, flags));
            }
        }
        Node targetidObj = newObject.getParent();
        if (targetidObj == null) {
            realmObject.setParent(null);
        } else {
            Node cached = (Node) cache.get(targetidObj);
            if (cached != null) {
                realmObject.setParent(cached);
            } else {
                s4_2.a_2 nodeColumnInfo = (s4_2.a_2) realm.y0().h(Node.class);
                realmObject
                        .setParent(
                                s4_2.copyOrUpdate(
                                        realm, nodeColumnInfo, targetidObj, update, cache, flags));
            }
        }
        return realmObject;
    }

    /**
     * Writes one Edge straight to the table through native calls and returns its row key. Unlike
     * insertOrUpdate, it leaves absent links and a null label unwritten.
     */
    public static long insert(Realm realm, Edge object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object already managed by a realm with the same path only reports its existing
            // object key; nothing is written.
            if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(Edge.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo =
                (a_2) realm.y0().h(Edge.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getKey();
        // A null primary key skips the search and yields -1, so a row with a null key is created.
        long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1;
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // When a row already holds the key, the key is passed to Table.P. If that call
            // returns, the fields below are written into the found row.
            Table.P(primaryKeyValue);
        }
        // Recorded before the links are followed, so a Node that leads back to this Edge finds its
        // row key instead of inserting it again.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getVersion(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isLocked(), false);
        Node owner = object.getOwner();
        // A Node not yet in the cache is inserted through s4_2.insert with the same cache, and the
        // key it returns becomes the link target.
        if (owner != null) {
            Long cacheOwner = cache.get(owner);
            if (cacheOwner == null) {
                cacheOwner = s4_2.insert(realm, owner, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sourceIndex, rowIndex, cacheOwner, false);
        }
        Node parent = object.getParent();
        if (parent != null) {
            Long cacheParent = cache.get(parent);
            if (cacheParent == null) {
                cacheParent = s4_2.insert(realm, parent, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.targetIndex, rowIndex, cacheParent, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.weightIndex, rowIndex, object.getRating(), false);
        String realmGet$type = object.getLabel();
        // A null label is simply not written here.
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeStringIndex, rowIndex, realmGet$type, false);
        }
        return rowIndex;
    }

    /**
     * Like insert, but a row with the same key is reused rather than passed to Table.P. Every
     * column is written: absent links are nullified and a null label is stored as null, so the row
     * ends up matching the object.
     */
    public static long insertOrUpdate(Realm realm, Edge object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(Edge.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo =
                (a_2) realm.y0().h(Edge.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getKey();
        long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1;
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getVersion(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isLocked(), false);
        Node owner = object.getOwner();
        if (owner != null) {
            Long cacheOwner = cache.get(owner);
            if (cacheOwner == null) {
                cacheOwner = s4_2.insertOrUpdate(realm, owner, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sourceIndex, rowIndex, cacheOwner, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.sourceIndex, rowIndex);
        }
        Node parent = object.getParent();
        if (parent != null) {
            Long cacheParent = cache.get(parent);
            if (cacheParent == null) {
                cacheParent = s4_2.insertOrUpdate(realm, parent, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.targetIndex, rowIndex, cacheParent, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.targetIndex, rowIndex);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.weightIndex, rowIndex, object.getRating(), false);
        String realmGet$type = object.getLabel();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeStringIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeStringIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. It resolves the table, native pointer and column info once for the
     * whole iterator and then applies the single-object steps to each element.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(Edge.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo =
                (a_2) realm.y0().h(Edge.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        Edge object = null;
        while (objects.hasNext()) {
            object = (Edge) objects.next();
            // Objects already in the cache are skipped, so an Edge that appears twice in the
            // iterator is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                        // A managed object from a realm with the same path is only recorded with
                        // its existing key before the loop moves on.
                        cache.put(object, proxy.s5().f().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.getKey();
                long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1;
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.P(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getVersion(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isLocked(), false);
                Node owner = object.getOwner();
                if (owner != null) {
                    Long cacheOwner = cache.get(owner);
                    if (cacheOwner == null) {
                        cacheOwner = s4_2.insert(realm, owner, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.sourceIndex, rowIndex, cacheOwner, false);
                }
                Node parent = object.getParent();
                if (parent != null) {
                    Long cacheParent = cache.get(parent);
                    if (cacheParent == null) {
                        cacheParent = s4_2.insert(realm, parent, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.targetIndex, rowIndex, cacheParent, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.weightIndex, rowIndex, object.getRating(), false);
                String realmGet$type = object.getLabel();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeStringIndex, rowIndex, realmGet$type, false);
                }
            }
        }
    }

    /**
     * Bulk form of insertOrUpdate with the same cache skip. Absent links and a null label are
     * cleared as in the single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(Edge.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo =
                (a_2) realm.y0().h(Edge.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        Edge object = null;
        while (objects.hasNext()) {
            object = (Edge) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.s5().f().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = object.getKey();
                long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue) : -1;
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getVersion(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isLocked(), false);
                Node owner = object.getOwner();
                if (owner != null) {
                    Long cacheOwner = cache.get(owner);
                    if (cacheOwner == null) {
                        cacheOwner = s4_2.insertOrUpdate(realm, owner, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.sourceIndex, rowIndex, cacheOwner, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.sourceIndex, rowIndex);
                }
                Node parent = object.getParent();
                if (parent != null) {
                    Long cacheParent = cache.get(parent);
                    if (cacheParent == null) {
                        cacheParent = s4_2.insertOrUpdate(realm, parent, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.targetIndex, rowIndex, cacheParent, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.targetIndex, rowIndex);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.weightIndex, rowIndex, object.getRating(), false);
                String realmGet$type = object.getLabel();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeStringIndex, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeStringIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Edge with plain setters, following links down to maxDepth. Links beyond
     * that depth come back null; with maxDepth 0, for example, both Node links are requested at
     * depth 1 and are null.
     */
    public static Edge createDetachedCopy(
            Edge realmObject,
            int currentDepth,
            int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null input returns null at any depth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Edge unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Edge();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at an equal or shallower depth is reused as it is. A shallower visit
            // refills the same copy and lowers its recorded depth so its links can reach further.
            // Example: first seen at depth 2, then at depth 1, the copy is refilled and stored
            // with depth 1; a later visit at depth 3 returns it unchanged.
            if (currentDepth >= cachedObject.a) {
                return (Edge) cachedObject.b;
            }
            unmanagedObject = (Edge) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).s5().e();
        unmanagedObject.setKey(realmObject.getKey());
        unmanagedObject.setVersion(realmObject.getVersion());
        unmanagedObject.setLocked(realmObject.isLocked());
        // Both links go through s4_2.createDetachedCopy one level deeper and share the same cache.
        unmanagedObject.setOwner(s4_2.createDetachedCopy(realmObject.getOwner(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.setParent(s4_2.createDetachedCopy(realmObject.getParent(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.setRating(realmObject.getRating());
        unmanagedObject.setLabel(realmObject.getLabel());
        return unmanagedObject;
    }

    /**
     * Wraps an existing row. The context is filled with the realm, the row and the Edge column
     * info, the proxy is constructed while those values are present, and a() is called on the
     * context afterwards.
     */
    static q4_2 createRowProxy(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.y0().h(Edge.class), false, Collections.emptyList());
        q4_2 proxy = new q4_2();
        objectContext.a();
        return proxy;
    }

    /**
     * Rewrites every column of the row behind realmObject from newObject through an
     * OsObjectBuilder and returns realmObject. Linked Nodes come from the cache or from
     * s4_2.copyOrUpdate with update forced to true, and a null link is recorded through T0.
     */
    static Edge updateEmbedded(
            Realm realm,
            a_2 columnInfo,
            Edge realmObject,
            Edge newObject,
            Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        Table table = realm.f1(Edge.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.W0(columnInfo.realmIdIndex, newObject.getKey());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getVersion());
        builder.M0(columnInfo.confirmedIndex, newObject.isLocked());
        Node owneridObj = newObject.getOwner();
        if (owneridObj == null) {
            builder.T0(columnInfo.sourceIndex);
        } else {
            Node cached = (Node) cache.get(owneridObj);
            if (cached != null) {
                builder.U0(columnInfo.sourceIndex, cached);
            } else {
                s4_2.a_2 nodeColumnInfo = (s4_2.a_2) realm.y0().h(Node.class);
                builder.U0(
                        columnInfo.sourceIndex,
                        s4_2.copyOrUpdate(
                                realm, nodeColumnInfo, owneridObj, true, cache, flags));
            }
        }
        Node targetidObj = newObject.getParent();
        if (targetidObj == null) {
            builder.T0(columnInfo.targetIndex);
        } else {
            Node cached = (Node) cache.get(targetidObj);
            if (cached != null) {
                builder.U0(columnInfo.targetIndex, cached);
            } else {
                s4_2.a_2 nodeColumnInfo = (s4_2.a_2) realm.y0().h(Node.class);
                builder.U0(
                        columnInfo.targetIndex,
                        s4_2.copyOrUpdate(
                                realm, nodeColumnInfo, targetidObj, true, cache, flags));
            }
        }
        builder.O0(columnInfo.weightIndex, newObject.getRating());
        builder.W0(columnInfo.typeStringIndex, newObject.getLabel());
        // Unlike copy, which calls Y0 to get a new row, this finishes with Z0 and creates no new
        // proxy.
        builder.Z0();
        return realmObject;
    }

    /**
     * Combines realm path, table name and object key, so two proxies for the same row in the same
     * realm hash alike. The 64-bit key is folded by xor of its halves: key 5 gives 5, and key
     * 4294967297 gives 1 ^ 1 = 0.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.e().getPath();
        String tableName = this.proxyState.f().getTable().r();
        long objKey = this.proxyState.f().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }
}
