/*
 * Backs the Path model with rows of a "Path" table: the proxy's getters and setters read and write
 * a Row through proxyState, using column keys held in PathColumnInfo. The static methods move Path
 * objects between plain Java and a Realm in four ways. copyOrUpdate chooses between copy and
 * update by a primary-key lookup. insert and insertOrUpdate write table columns directly and
 * return row keys. createDetachedCopy goes the other way, into plain Path objects down to a depth
 * limit. Each threads one cache map through its calls into NodeRealmProxy and EdgeRealmProxy, so
 * an object reached twice, or through a cycle, is handled once.
 */
package io.realm;

import app.data.Edge;
import app.data.Node;
import app.data.Path;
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

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PathRealmProxy extends Path
    implements RealmObjectProxy {

    /**
     * Holds the column key of each of the seven Path fields in the opened schema; the 7 passed to
     * super matches the seven addColumnDetails calls, and each field name is used as both the Java
     * name and the column name.
     */
    static final class PathColumnInfo extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long nodesIndex;
        long significantNodeIdsIndex;
        long edgesIndex;
        long staleIndex;

        PathColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            // The OsObjectSchemaInfo obtained for "Path" is the source every addColumnDetails call
            // below reads its column key from.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Path");
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.nodesIndex = addColumnDetails("nodes", "nodes", objectSchemaInfo);
            this.significantNodeIdsIndex = addColumnDetails("significantNodeIds", "significantNodeIds", objectSchemaInfo);
            this.edgesIndex = addColumnDetails("edges", "edges", objectSchemaInfo);
            this.staleIndex = addColumnDetails("stale", "stale", objectSchemaInfo);
        }

        /**
         * Copies all seven keys from src to dst; both must be PathColumnInfo instances, or the
         * casts throw ClassCastException.
         */
        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            final PathColumnInfo srcInfo = (PathColumnInfo) src;
            final PathColumnInfo dstInfo = (PathColumnInfo) dst;
            dstInfo.realmIdIndex = srcInfo.realmIdIndex;
            dstInfo.dataSourcesIndex = srcInfo.dataSourcesIndex;
            dstInfo.confirmedIndex = srcInfo.confirmedIndex;
            dstInfo.nodesIndex = srcInfo.nodesIndex;
            dstInfo.significantNodeIdsIndex = srcInfo.significantNodeIdsIndex;
            dstInfo.edgesIndex = srcInfo.edgesIndex;
            dstInfo.staleIndex = srcInfo.staleIndex;
        }
    }

    /**
     * Built once when the class is initialised; getExpectedObjectSchemaInfo hands out this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in q8, together with proxyState; every getter and setter reads its column key
     * from here.
     */
    private PathColumnInfo columnInfo;
    /**
     * Assigned only in q8, which returns early once this is non-null, so a proxy keeps the first
     * state it is given.
     */
    private ProxyState<Path> proxyState;
    /**
     * List caches: each is built on the first call to its getter and returned as the same instance
     * afterwards; the list setters write to a fresh OsList from the row and leave these fields
     * untouched.
     */
    private RealmList<Node> nodesRealmList;
    private RealmList<String> significantNodeIdsRealmList;
    private RealmList<Edge> edgesRealmList;

    PathRealmProxy() {
        // The only assignment to proxyState is in q8, so q8 must already have run for this
        // instance when this line is reached; otherwise this call throws NullPointerException.
        proxyState.k();
    }

    @Override
    public String a() {
        // proxyState.e().w() runs before every read and every unconditional write in this class;
        // realmId is the column copyOrUpdate, insert and insertOrUpdate search on as the primary
        // key.
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.realmIdIndex);
    }

    @Override
    public void f(String value) {
        // realmId can never be changed through a proxy: when proxyState.g() is true the call is
        // silently ignored, and otherwise it always throws RealmException, whatever the value,
        // even one equal to the stored key.
        if (proxyState.g()) {
            // Primary Key
            return;
        }

        proxyState.e().w();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    public int c() {
        proxyState.e().w();
        // The column is read as a long and the cast keeps only its low 32 bits, so a stored
        // 4294967301 (2^32 + 5) reads back as 5; values written through d(int) always fit and
        // round-trip exactly.
        return (int) proxyState.f().getLong(columnInfo.dataSourcesIndex);
    }

    @Override
    public void d(int value) {
        // Two write paths: when proxyState.g() is true the value goes to the table's L call with
        // this row's object key, but only if proxyState.c() is also true, otherwise nothing is
        // written; when g() is false the row's setLong is used after the w() check.
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().L(columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.dataSourcesIndex, value);
        }
    }

    @Override
    public boolean b() {
        proxyState.e().w();
        return proxyState.f().getBoolean(columnInfo.confirmedIndex);
    }

    @Override
    public void e(boolean value) {
        // Same two-path pattern as d(int), using the table's H call for the boolean confirmed
        // column; o2 below follows it for stale.
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().H(columnInfo.confirmedIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.confirmedIndex, value);
        }
    }

    @Override
    public RealmList<Node> V3() {
        // w() runs on every access, before the cache check; the first call wraps the row's OsList
        // for nodesIndex and later calls return that same RealmList, so all callers of one proxy
        // share it.
        proxyState.e().w();
        // use the cached value if available
        if (nodesRealmList != null) {
            return nodesRealmList;
        } else {
            Class<Node> clazzName = Node.class;
            OsList osList = proxyState.f().getModelList(columnInfo.nodesIndex);
            nodesRealmList = new RealmList<>(clazzName, osList, proxyState.e());
            return nodesRealmList;
        }
    }

    @Override
    public void j7(RealmList<Node> value) {
        // When proxyState.g() is true, the call is ignored if proxyState.c() is false or if
        // "nodes" is among the names from proxyState.d(). Otherwise a value for which y() is false
        // is rebuilt into a new list where each non-null element for which RealmObject.Ma is false
        // is replaced by realm.U0(item); the caller's list itself is not modified.
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("nodes")) {
                return;
            }
            if (value != null && !value.y()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<Node> original = value;
                value = new RealmList<>();
                for (Node item : original) {
                    if (item == null || RealmObject.Ma(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.U0(item));
                    }
                }
            }
        }

        proxyState.e().w();
        OsList osList = proxyState.f().getModelList(columnInfo.nodesIndex);
        // objects is 0 for null, but the value != null test in the next condition keeps null out
        // of the in-place branch, so a null value always clears the stored list and returns.
        int objects = (value == null) ? 0 : value.size();
        // Example: a three-element value over a stored list of three makes three U calls at
        // indexes 0, 1 and 2; the same value over a stored list of two clears it with J and
        // appends three keys with k.
        if (value != null && objects == osList.X()) {
            // Same length: replace each element in place
            for (int i = 0; i < objects; i++) {
                Node linkedObject = value.get(i);
                // Each element passes through proxyState.b before its key is read and is then cast
                // to RealmObjectProxy, so every element must by now be a proxy whose s5() row
                // supplies the object key.
                proxyState.b(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        } else {
            osList.J();
            if (value == null) {
                return;
            }
            // Otherwise rebuild the list from scratch
            for (int i = 0; i < objects; i++) {
                Node linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        }
    }

    @Override
    public RealmList<String> H2() {
        // Same caching as V3, but over a STRING_LIST value list rather than a list of links.
        proxyState.e().w();
        // use the cached value if available
        if (significantNodeIdsRealmList != null) {
            return significantNodeIdsRealmList;
        } else {
            Class<String> clazzName = String.class;
            OsList osList = proxyState.f().getValueList(columnInfo.significantNodeIdsIndex, RealmFieldType.STRING_LIST);
            significantNodeIdsRealmList = new RealmList<>(clazzName, osList, proxyState.e());
            return significantNodeIdsRealmList;
        }
    }

    @Override
    public void d5(RealmList<String> value) {
        // Strings are stored by value, so unlike j7 there is no step that passes elements through
        // realm.U0; when g() is true the call is still ignored if c() is false or
        // "significantNodeIds" is among the names from proxyState.d().
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("significantNodeIds")) {
                return;
            }
        }

        proxyState.e().w();
        OsList osList = proxyState.f().getValueList(columnInfo.significantNodeIdsIndex, RealmFieldType.STRING_LIST);
        // The list is always cleared first, so null leaves it empty and any other value replaces
        // it wholesale; there is no in-place path as for the two link lists.
        osList.J();
        if (value == null) {
            return;
        }
        for (String item : value) {
            if (item == null) {
                // Elements are appended one by one, so a null part-way through throws after the
                // earlier strings were already appended: for ["x", null], "x" is appended before
                // the exception.
                throw new IllegalArgumentException("Storing 'null' into significantNodeIds' is not allowed by the schema.");
            } else {
                osList.l(item);
            }
        }
    }

    @Override
    public RealmList<Edge> t9() {
        // Same lazy, cached wrapping as V3, for the edges column.
        proxyState.e().w();
        // use the cached value if available
        if (edgesRealmList != null) {
            return edgesRealmList;
        } else {
            Class<Edge> clazzName = Edge.class;
            OsList osList = proxyState.f().getModelList(columnInfo.edgesIndex);
            edgesRealmList = new RealmList<>(clazzName, osList, proxyState.e());
            return edgesRealmList;
        }
    }

    @Override
    public void z4(RealmList<Edge> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("edges")) {
                return;
            }
            if (value != null && !value.y()) {
                Realm realm = (Realm) proxyState.e();
                RealmList<Edge> original = value;
                value = new RealmList<>();
                for (Edge item : original) {
                    if (item == null || RealmObject.Ma(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.U0(item));
                    }
                }
            }
        }

        proxyState.e().w();
        OsList osList = proxyState.f().getModelList(columnInfo.edgesIndex);
        int objects = (value == null) ? 0 : value.size();
        if (value != null && objects == osList.X()) {
            // Same length: replace each element in place
            for (int i = 0; i < objects; i++) {
                Edge linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        } else {
            osList.J();
            if (value == null) {
                return;
            }
            // Otherwise rebuild the list from scratch
            for (int i = 0; i < objects; i++) {
                Edge linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        }
    }

    @Override
    public boolean U9() {
        // stale is read like confirmed; there is no caching for scalar columns, each call reads
        // the row again.
        proxyState.e().w();
        return proxyState.f().getBoolean(columnInfo.staleIndex);
    }

    @Override
    public void o2(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.getTable().H(columnInfo.staleIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.staleIndex, value);
        }
    }

    @Override
    public void q8() {
        // A non-null proxyState means this already ran, so repeat calls change nothing. Column
        // info and the four values given to the new ProxyState all come from the context object in
        // BaseRealm.k, which newProxyInstance and copyOrUpdate fill with context.g right before
        // calling new PathRealmProxy().
        if (proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (PathColumnInfo) context.c();
        proxyState = new ProxyState<>((Path) this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    @SuppressWarnings("all")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the seven persisted properties in the same order as PathColumnInfo: nodes and
        // edges are LIST links to the "Node" and "Edge" classes and significantNodeIds is a
        // STRING_LIST.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Path", false, 7, 0);
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "nodes", RealmFieldType.LIST, "Node");
        builder.d("", "significantNodeIds", RealmFieldType.STRING_LIST, true);
        builder.b("", "edges", RealmFieldType.LIST, "Edge");
        builder.c("", "stale", RealmFieldType.BOOLEAN, false, false, true);
        return builder.e();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static PathColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Builds a fresh PathColumnInfo on each call, reading the keys from the given schema;
        // unlike the expected schema info, nothing is shared between calls.
        return new PathColumnInfo(schemaInfo);
    }

    static PathRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The context is filled with the realm, the row and the Path column info before
        // construction so the new proxy can take them from it; context.a() is called once the
        // proxy exists.
        context.g(realm, row, realm.y0().h(Path.class), false, Collections.<String> emptyList());
        PathRealmProxy proxy = new PathRealmProxy();
        context.a();
        return proxy;
    }

    /**
     * Returns one of three things: an object already stored in this Realm file, unchanged; a copy
     * already in cache; or a new or updated proxy. Example: with update true and no row whose
     * realmId equals object.a(), table.h returns -1, canUpdate turns false and copy creates a new
     * row; with a matching row, a proxy on that row is cached and update overwrites its columns.
     */
    public static Path copyOrUpdate(Realm realm, PathColumnInfo columnInfo, Path object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // If the object is already persisted, just return that object. No need to do anything else.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.s5().e() != null) {
                BaseRealm otherRealm = proxy.s5().e();
                // A proxy whose Realm has a different b value is rejected outright, before the
                // path comparison is made.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other"
                            + " threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object is already stored here, so no copy is made; a
                // proxy from a different path falls through and is copied like a plain object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cache maps source objects to their copies for one top-level call, so an object
        // reached twice, or again through a cycle, yields one copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Path) cachedRealmObject;
        }

        Path realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f1(Path.class);
            long pkColumnKey = columnInfo.realmIdIndex;
            String value = object.a();
            long rowIndex = table.h(pkColumnKey, value);
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // context.a() sits in finally, so it runs whether or not the constructor
                    // throws; the proxy is cached before update runs, so linked objects that point
                    // back to this Path reuse it.
                    objectContext.g(realm, table.u(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new PathRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // copy still gets the caller's update flag, so linked Node and Edge objects may be updated
        // even when this Path itself is newly created.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static Path copy(Realm realm, PathColumnInfo columnInfo, Path newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Creates one new row from the scalar fields and the string list in a single builder step,
        // then fills the two link lists, recursing into NodeRealmProxy and EdgeRealmProxy for
        // items not yet in cache.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Path) cachedRealmObject;
        }

        Table table = realm.f1(Path.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The primary key goes in with the other values, so the row is created already holding it.
        builder.W0(columnInfo.realmIdIndex, newObject.a());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.c());
        builder.M0(columnInfo.confirmedIndex, newObject.b());
        builder.X0(columnInfo.significantNodeIdsIndex, newObject.H2());
        builder.M0(columnInfo.staleIndex, newObject.U9());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        PathRealmProxy realmObjectCopy = newProxyInstance(realm, builder.Y0());
        cache.put(newObject, realmObjectCopy);

        RealmList<Node> nodesList = newObject.V3();
        if (nodesList != null) {
            RealmList<Node> nodesRealmList = realmObjectCopy.V3();
            // The new row's list is cleared before filling, so it ends up holding exactly the
            // source items, in their order.
            nodesRealmList.clear();
            for (int i = 0; i < nodesList.size(); i++) {
                Node nodesItem = nodesList.get(i);
                Node cacheitem = (Node) cache.get(nodesItem);
                // A cached item is a copy already made in this call tree, possibly one whose own
                // lists are still being filled higher up the recursion.
                if (cacheitem != null) {
                    nodesRealmList.add((Node) cacheitem);
                } else {
                    nodesRealmList.add(NodeRealmProxy.copyOrUpdate(realm, (NodeRealmProxy.NodeColumnInfo) realm.y0().h(Node.class), nodesItem, update, cache, flags));
                }
            }
        }

        RealmList<Edge> edgesList = newObject.t9();
        if (edgesList != null) {
            RealmList<Edge> edgesRealmList = realmObjectCopy.t9();
            edgesRealmList.clear();
            for (int i = 0; i < edgesList.size(); i++) {
                Edge edgesItem = edgesList.get(i);
                Edge cacheitem = (Edge) cache.get(edgesItem);
                if (cacheitem != null) {
                    edgesRealmList.add((Edge) cacheitem);
                } else {
                    edgesRealmList.add(EdgeRealmProxy.copyOrUpdate(realm, (EdgeRealmProxy.EdgeColumnInfo) realm.y0().h(Edge.class), edgesItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    public static long insert(Realm realm, Path object, Map<RealmModel, Long> cache) {
        // A proxy stored under the same Realm path returns its existing object key with nothing
        // written; anything else is written column by column through native table calls.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(Path.class);
        long tableNativePtr = table.getNativePtr();
        PathColumnInfo columnInfo = (PathColumnInfo) realm.y0().h(Path.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        long rowIndex = -1L;
        String primaryKeyValue = object.a();
        // A null key skips the search, so it always leads to createRowWithPrimaryKey.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a key with no matching row creates a row; a match goes to Table.P with the key
        // instead of reusing the row, which is where insert differs from insertOrUpdate.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.P(primaryKeyValue);
        }
        // Recorded before the lists are written, so a Node or Edge that links back to this Path
        // finds its row key in cache instead of inserting it again.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.c(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.b(), false);

        RealmList<Node> nodesList = object.V3();
        if (nodesList != null) {
            // Each item is appended to the row's list, with no clearing first; a cached item
            // reuses its row key and any other is inserted through NodeRealmProxy.insert, which
            // records it in the same cache.
            OsList nodesOsList = new OsList(table.u(rowIndex), columnInfo.nodesIndex);
            for (Node nodesItem : nodesList) {
                Long cacheItemIndexNodes = cache.get(nodesItem);
                if (cacheItemIndexNodes == null) {
                    cacheItemIndexNodes = NodeRealmProxy.insert(realm, nodesItem, cache);
                }
                nodesOsList.k(cacheItemIndexNodes);
            }
        }

        RealmList<String> significantNodeIdsList = object.H2();
        if (significantNodeIdsList != null) {
            OsList significantNodeIdsOsList = new OsList(table.u(rowIndex), columnInfo.significantNodeIdsIndex);
            for (String significantNodeIdsItem : significantNodeIdsList) {
                // Unlike d5, a null string here does not throw: nulls go to h() and all other
                // strings to l().
                if (significantNodeIdsItem == null) {
                    significantNodeIdsOsList.h();
                } else {
                    significantNodeIdsOsList.l(significantNodeIdsItem);
                }
            }
        }

        RealmList<Edge> edgesList = object.t9();
        if (edgesList != null) {
            OsList edgesOsList = new OsList(table.u(rowIndex), columnInfo.edgesIndex);
            for (Edge edgesItem : edgesList) {
                Long cacheItemIndexEdges = cache.get(edgesItem);
                if (cacheItemIndexEdges == null) {
                    cacheItemIndexEdges = EdgeRealmProxy.insert(realm, edgesItem, cache);
                }
                edgesOsList.k(cacheItemIndexEdges);
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.staleIndex, rowIndex, object.U9(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Same per-object steps as the single-object insert, with table, native pointer and column
        // info looked up once for the whole batch.
        Table table = realm.f1(Path.class);
        long tableNativePtr = table.getNativePtr();
        PathColumnInfo columnInfo = (PathColumnInfo) realm.y0().h(Path.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        Path object = null;
        while (objects.hasNext()) {
            // Every element must be a Path, or this cast throws ClassCastException.
            object = (Path) objects.next();
            // An object already in cache is skipped, so one appearing twice in objects, or already
            // written as a link of an earlier one, is written once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                    // A proxy from the same Realm path only has its existing key recorded, so
                    // later links to it resolve without a write.
                    cache.put(object, proxy.s5().f().getObjectKey());
                    continue;
                }
            }
            long rowIndex = -1L;
            String primaryKeyValue = object.a();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.P(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.c(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.b(), false);

            RealmList<Node> nodesList = object.V3();
            if (nodesList != null) {
                OsList nodesOsList = new OsList(table.u(rowIndex), columnInfo.nodesIndex);
                for (Node nodesItem : nodesList) {
                    Long cacheItemIndexNodes = cache.get(nodesItem);
                    if (cacheItemIndexNodes == null) {
                        cacheItemIndexNodes = NodeRealmProxy.insert(realm, nodesItem, cache);
                    }
                    nodesOsList.k(cacheItemIndexNodes);
                }
            }

            RealmList<String> significantNodeIdsList = object.H2();
            if (significantNodeIdsList != null) {
                OsList significantNodeIdsOsList = new OsList(table.u(rowIndex), columnInfo.significantNodeIdsIndex);
                for (String significantNodeIdsItem : significantNodeIdsList) {
                    if (significantNodeIdsItem == null) {
                        significantNodeIdsOsList.h();
                    } else {
                        significantNodeIdsOsList.l(significantNodeIdsItem);
                    }
                }
            }

            RealmList<Edge> edgesList = object.t9();
            if (edgesList != null) {
                OsList edgesOsList = new OsList(table.u(rowIndex), columnInfo.edgesIndex);
                for (Edge edgesItem : edgesList) {
                    Long cacheItemIndexEdges = cache.get(edgesItem);
                    if (cacheItemIndexEdges == null) {
                        cacheItemIndexEdges = EdgeRealmProxy.insert(realm, edgesItem, cache);
                    }
                    edgesOsList.k(cacheItemIndexEdges);
                }
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.staleIndex, rowIndex, object.U9(), false);
        }
    }

    public static long insertOrUpdate(Realm realm, Path object, Map<RealmModel, Long> cache) {
        // Like insert, but a row already holding the primary key is reused and overwritten rather
        // than passed to Table.P, and every list is reset to match object.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(Path.class);
        long tableNativePtr = table.getNativePtr();
        PathColumnInfo columnInfo = (PathColumnInfo) realm.y0().h(Path.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        long rowIndex = -1L;
        String primaryKeyValue = object.a();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.c(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.b(), false);

        OsList nodesOsList = new OsList(table.u(rowIndex), columnInfo.nodesIndex);
        RealmList<Node> nodesList = object.V3();
        // Example: stored nodes of length 2 and a source of length 2 set slots 0 and 1 with U; a
        // source of length 3 clears with J and appends 3 keys, and a null source clears and
        // appends none.
        if (nodesList != null && nodesList.size() == nodesOsList.X()) {
            // Same length: set each element in place
            int objects = nodesList.size();
            for (int i = 0; i < objects; i++) {
                Node nodesItem = nodesList.get(i);
                Long cacheItemIndexNodes = cache.get(nodesItem);
                if (cacheItemIndexNodes == null) {
                    cacheItemIndexNodes = NodeRealmProxy.insertOrUpdate(realm, nodesItem, cache);
                }
                nodesOsList.U(i, cacheItemIndexNodes);
            }
        } else {
            nodesOsList.J();
            if (nodesList != null) {
                for (Node nodesItem : nodesList) {
                    Long cacheItemIndexNodes = cache.get(nodesItem);
                    if (cacheItemIndexNodes == null) {
                        cacheItemIndexNodes = NodeRealmProxy.insertOrUpdate(realm, nodesItem, cache);
                    }
                    nodesOsList.k(cacheItemIndexNodes);
                }
            }
        }

        OsList significantNodeIdsOsList = new OsList(table.u(rowIndex), columnInfo.significantNodeIdsIndex);
        // The string list is always cleared and refilled, so a null source list leaves it empty.
        significantNodeIdsOsList.J();
        RealmList<String> significantNodeIdsList = object.H2();
        if (significantNodeIdsList != null) {
            for (String significantNodeIdsItem : significantNodeIdsList) {
                if (significantNodeIdsItem == null) {
                    significantNodeIdsOsList.h();
                } else {
                    significantNodeIdsOsList.l(significantNodeIdsItem);
                }
            }
        }

        OsList edgesOsList = new OsList(table.u(rowIndex), columnInfo.edgesIndex);
        RealmList<Edge> edgesList = object.t9();
        // Same in-place-or-rebuild choice as for nodes, with EdgeRealmProxy.insertOrUpdate writing
        // any edge not yet in cache.
        if (edgesList != null && edgesList.size() == edgesOsList.X()) {
            // Same length: set each element in place
            int objects = edgesList.size();
            for (int i = 0; i < objects; i++) {
                Edge edgesItem = edgesList.get(i);
                Long cacheItemIndexEdges = cache.get(edgesItem);
                if (cacheItemIndexEdges == null) {
                    cacheItemIndexEdges = EdgeRealmProxy.insertOrUpdate(realm, edgesItem, cache);
                }
                edgesOsList.U(i, cacheItemIndexEdges);
            }
        } else {
            edgesOsList.J();
            if (edgesList != null) {
                for (Edge edgesItem : edgesList) {
                    Long cacheItemIndexEdges = cache.get(edgesItem);
                    if (cacheItemIndexEdges == null) {
                        cacheItemIndexEdges = EdgeRealmProxy.insertOrUpdate(realm, edgesItem, cache);
                    }
                    edgesOsList.k(cacheItemIndexEdges);
                }
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.staleIndex, rowIndex, object.U9(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Batch form of insertOrUpdate: table, native pointer and column info are looked up once,
        // objects already in cache are skipped, and each remaining object goes through the same
        // overwrite steps as the single-object version.
        Table table = realm.f1(Path.class);
        long tableNativePtr = table.getNativePtr();
        PathColumnInfo columnInfo = (PathColumnInfo) realm.y0().h(Path.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        Path object = null;
        while (objects.hasNext()) {
            object = (Path) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                    // Only the existing key is recorded for a proxy from this Realm path; its
                    // columns are not rewritten.
                    cache.put(object, proxy.s5().f().getObjectKey());
                    continue;
                }
            }
            long rowIndex = -1L;
            String primaryKeyValue = object.a();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.c(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.b(), false);

            OsList nodesOsList = new OsList(table.u(rowIndex), columnInfo.nodesIndex);
            RealmList<Node> nodesList = object.V3();
            if (nodesList != null && nodesList.size() == nodesOsList.X()) {
                // Same length: set each element in place
                int objectsSize = nodesList.size();
                for (int i = 0; i < objectsSize; i++) {
                    Node nodesItem = nodesList.get(i);
                    Long cacheItemIndexNodes = cache.get(nodesItem);
                    if (cacheItemIndexNodes == null) {
                        cacheItemIndexNodes = NodeRealmProxy.insertOrUpdate(realm, nodesItem, cache);
                    }
                    nodesOsList.U(i, cacheItemIndexNodes);
                }
            } else {
                nodesOsList.J();
                if (nodesList != null) {
                    for (Node nodesItem : nodesList) {
                        Long cacheItemIndexNodes = cache.get(nodesItem);
                        if (cacheItemIndexNodes == null) {
                            cacheItemIndexNodes = NodeRealmProxy.insertOrUpdate(realm, nodesItem, cache);
                        }
                        nodesOsList.k(cacheItemIndexNodes);
                    }
                }
            }

            OsList significantNodeIdsOsList = new OsList(table.u(rowIndex), columnInfo.significantNodeIdsIndex);
            significantNodeIdsOsList.J();
            RealmList<String> significantNodeIdsList = object.H2();
            if (significantNodeIdsList != null) {
                for (String significantNodeIdsItem : significantNodeIdsList) {
                    if (significantNodeIdsItem == null) {
                        significantNodeIdsOsList.h();
                    } else {
                        significantNodeIdsOsList.l(significantNodeIdsItem);
                    }
                }
            }

            OsList edgesOsList = new OsList(table.u(rowIndex), columnInfo.edgesIndex);
            RealmList<Edge> edgesList = object.t9();
            if (edgesList != null && edgesList.size() == edgesOsList.X()) {
                // Same length: set each element in place
                int objectsSize = edgesList.size();
                for (int i = 0; i < objectsSize; i++) {
                    Edge edgesItem = edgesList.get(i);
                    Long cacheItemIndexEdges = cache.get(edgesItem);
                    if (cacheItemIndexEdges == null) {
                        cacheItemIndexEdges = EdgeRealmProxy.insertOrUpdate(realm, edgesItem, cache);
                    }
                    edgesOsList.U(i, cacheItemIndexEdges);
                }
            } else {
                edgesOsList.J();
                if (edgesList != null) {
                    for (Edge edgesItem : edgesList) {
                        Long cacheItemIndexEdges = cache.get(edgesItem);
                        if (cacheItemIndexEdges == null) {
                            cacheItemIndexEdges = EdgeRealmProxy.insertOrUpdate(realm, edgesItem, cache);
                        }
                        edgesOsList.k(cacheItemIndexEdges);
                    }
                }
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.staleIndex, rowIndex, object.U9(), false);
        }
    }

    /**
     * Builds a plain Path holding the values of realmObject, following links down to maxDepth;
     * cache maps each source object to its copy and the shallowest depth at which that copy was
     * filled.
     */
    public static Path createDetachedCopy(Path realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth past the limit, or a null source, yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Path unmanagedObject;
        if (cachedObject == null) {
            // Object not cached. Create a detached object and add it to the cache
            unmanagedObject = new Path();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Object is already cached, check if the cached object can be used
            if (currentDepth >= cachedObject.a) {
                return (Path) cachedObject.b;
            } else {
                // Object is already in the cache but at a lower depth so we can reuse the object and update the state
                unmanagedObject = (Path) cachedObject.b;
                cachedObject.a = currentDepth; // Update cache with latest state
            }
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).s5().e();
        // unmanagedObject is a new Path, not a PathRealmProxy, so this proxy's f, which never
        // stores a value, is not the method called here.
        unmanagedObject.f(realmObject.a());
        unmanagedObject.d(realmObject.c());
        unmanagedObject.e(realmObject.b());

        // Deep copy of nodes
        if (currentDepth == maxDepth) {
            // At the depth limit the link lists are set to null rather than to empty lists.
            unmanagedObject.j7(null);
        } else {
            // The new list is attached to the copy before it is filled, and each element is copied
            // one level deeper with the same cache.
            RealmList<Node> managednodesList = realmObject.V3();
            RealmList<Node> unmanagednodesList = new RealmList<Node>();
            unmanagedObject.j7(unmanagednodesList);
            int nextDepth = currentDepth + 1;
            int size = managednodesList.size();
            for (int i = 0; i < size; i++) {
                Node item = NodeRealmProxy.createDetachedCopy(managednodesList.get(i), nextDepth, maxDepth, cache);
                unmanagednodesList.add(item);
            }
        }
        // significantNodeIds
        unmanagedObject.d5(new RealmList<String>());
        unmanagedObject.H2().addAll(realmObject.H2());

        // Deep copy of edges
        if (currentDepth == maxDepth) {
            unmanagedObject.z4(null);
        } else {
            RealmList<Edge> managededgesList = realmObject.t9();
            RealmList<Edge> unmanagededgesList = new RealmList<Edge>();
            unmanagedObject.z4(unmanagededgesList);
            int nextDepth = currentDepth + 1;
            int size = managededgesList.size();
            for (int i = 0; i < size; i++) {
                Edge item = EdgeRealmProxy.createDetachedCopy(managededgesList.get(i), nextDepth, maxDepth, cache);
                unmanagededgesList.add(item);
            }
        }
        unmanagedObject.o2(realmObject.U9());
        return unmanagedObject;
    }

    static Path update(Realm realm, PathColumnInfo columnInfo, Path realmObject, Path newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Overwrites every column of the row behind realmObject with the values of newObject in
        // one builder step, applied by Z0, and returns realmObject itself; linked items not in
        // cache go to copyOrUpdate with update true, so they too are overwritten when their key
        // exists.
        Table table = realm.f1(Path.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.W0(columnInfo.realmIdIndex, newObject.a());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.c());
        builder.M0(columnInfo.confirmedIndex, newObject.b());

        RealmList<Node> nodesList = newObject.V3();
        if (nodesList != null) {
            RealmList<Node> nodesManagedCopy = new RealmList<Node>();
            for (int i = 0; i < nodesList.size(); i++) {
                Node nodesItem = nodesList.get(i);
                Node cachenodes = (Node) cache.get(nodesItem);
                if (cachenodes != null) {
                    nodesManagedCopy.add((Node) cachenodes);
                } else {
                    nodesManagedCopy.add(NodeRealmProxy.copyOrUpdate(realm, (NodeRealmProxy.NodeColumnInfo) realm.y0().h(Node.class), nodesItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.nodesIndex, nodesManagedCopy);
        } else {
            // A null source list is written as an empty list, so the stored links are removed
            // rather than kept.
            builder.V0(columnInfo.nodesIndex, new RealmList<Node>());
        }

        builder.X0(columnInfo.significantNodeIdsIndex, newObject.H2());

        RealmList<Edge> edgesList = newObject.t9();
        if (edgesList != null) {
            RealmList<Edge> edgesManagedCopy = new RealmList<Edge>();
            for (int i = 0; i < edgesList.size(); i++) {
                Edge edgesItem = edgesList.get(i);
                Edge cacheedges = (Edge) cache.get(edgesItem);
                if (cacheedges != null) {
                    edgesManagedCopy.add((Edge) cacheedges);
                } else {
                    edgesManagedCopy.add(EdgeRealmProxy.copyOrUpdate(realm, (EdgeRealmProxy.EdgeColumnInfo) realm.y0().h(Edge.class), edgesItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.edgesIndex, edgesManagedCopy);
        } else {
            // Same rule for edges: null in newObject empties the stored edges list.
            builder.V0(columnInfo.edgesIndex, new RealmList<Edge>());
        }

        builder.M0(columnInfo.staleIndex, newObject.U9());
        builder.Z0();
        return realmObject;
    }

    @Override
    public ProxyState<?> s5() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().r();
        long rowIndex = proxyState.f().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PathRealmProxy aPath = (PathRealmProxy)o;

        BaseRealm otherRealm = proxyState.e();
        BaseRealm thisRealm = aPath.proxyState.e();
        String path1 = otherRealm.getPath();
        String path2 = thisRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (otherRealm.F0() != thisRealm.F0()) return false;
        if (!otherRealm.e.getVersionID().equals(thisRealm.e.getVersionID())) return false;

        String tableName1 = proxyState.f().getTable().r();
        String tableName2 = aPath.proxyState.f().getTable().r();
        if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

        if (proxyState.f().getObjectKey() != aPath.proxyState.f().getObjectKey()) return false;

        return true;
    }

}
