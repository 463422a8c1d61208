/*
 * Maps SectionPart objects onto rows of the "SectionPart" table and back. A proxy gets its
 * ProxyState, row and a_2 column keys from the object context in q8, and from then on every getter
 * reads and every setter writes that row by column key. Ua returns an object already held under
 * the same realm path, or copies it in: an existing row found by realmId is overwritten through
 * eb, otherwise Ta creates a row. Za and ab insert, and bb and cb insert or overwrite, by writing
 * columns with native table calls; Wa copies rows back out to plain SectionPart objects down to a
 * set link depth. Each copy path fills a caller-supplied cache before following the parentSection
 * link, so an object reached twice maps to one row or copy.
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

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.detail.data.DetailSection;
import app.detail.data.SectionPart;

/**
 * Each accessor works on the Row held by the ProxyState in n and addresses columns by the keys in
 * m. Which column an accessor touches goes by its code, not its name: getTitle reads "label",
 * getSubtitle reads "text", getTypeValue reads "actionTypeName", and getExtra1, getExtra2 and
 * getExtra3 read "actionParam", "targetType" and "targetId".
 */
public class e2_2 extends SectionPart
    implements RealmObjectProxy {

    // Column keys of the "SectionPart" table.
    static final class a_2 extends ColumnInfo {
        /**
         * e through p hold, in that order, the keys of realmId, dataSources, confirmed,
         * sectionPartTypeName, parentSection, position, label, text, actionTypeName, actionParam,
         * targetType and targetId, as assigned in the constructor below.
         */
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;
        long n;
        long o;
        long p;

        /**
         * Looks up each column key by name in the "SectionPart" object schema. super receives 12,
         * which equals the number of keys assigned here, so adding a column means changing both
         * places.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("SectionPart");
            this.e = b("realmId", "realmId", objectSchemaInfo);
            this.f = b("dataSources", "dataSources", objectSchemaInfo);
            this.g = b("confirmed", "confirmed", objectSchemaInfo);
            this.h = b("sectionPartTypeName", "sectionPartTypeName", objectSchemaInfo);
            this.i = b("parentSection", "parentSection", objectSchemaInfo);
            this.j = b("position", "position", objectSchemaInfo);
            this.k = b("label", "label", objectSchemaInfo);
            this.l = b("text", "text", objectSchemaInfo);
            this.m = b("actionTypeName", "actionTypeName", objectSchemaInfo);
            this.n = b("actionParam", "actionParam", objectSchemaInfo);
            this.o = b("targetType", "targetType", objectSchemaInfo);
            this.p = b("targetId", "targetId", objectSchemaInfo);
        }

        /**
         * Copies all 12 keys from src to dst. Both arguments must be a_2 instances or the casts
         * throw ClassCastException. A new column needs a line here too, or dst keeps its old key
         * for it.
         */
        @Override
        protected final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
            dst.n = src.n;
            dst.o = src.o;
            dst.p = src.p;
        }
    }

    /**
     * Column keys used by every accessor; assigned only in q8.
     */
    private a_2 m;
    /**
     * Per-proxy ProxyState, null until q8 assigns it. Getters and setters dereference it without a
     * null check.
     */
    private ProxyState<SectionPart> n;

    /**
     * Built once when the class is initialised; Ya hands out this same instance.
     */
    private static final OsObjectSchemaInfo o = Xa();


    /**
     * The body dereferences n, so q8 must already have assigned it when this runs. db and Ua both
     * fill the object context through objectContext.g before calling this constructor.
     */
    e2_2() {
        n.k();
    }

    // Binds this proxy to the realm, row and column info of the current object context.
    @Override
    public void q8() {
        // A second call keeps the first binding unchanged.
        if (this.n != null) {
            return;
        }
        // Reads the values that db and Ua place in the context through objectContext.g. The column
        // info is cast to a_2, so the context must carry this table's column info.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.m = (a_2) context.c();
        this.n = new ProxyState<SectionPart>(this);
        n.m(context.e());
        n.n(context.f());
        n.j(context.b());
        n.l(context.d());
    }

    /**
     * Like every getter here, this calls n.e().w() before reading the row. The value comes from
     * realmId, the primary key column searched in Ua, Za and bb.
     */
    @Override
    public String getId4() {
        n.e().w();
        return n.f().getString(m.e);
    }

    /**
     * The primary key cannot change through this proxy. When n.g() is true the call is a silent
     * no-op; otherwise it calls n.e().w() and then always throws RealmException, whatever value is
     * passed, even the current one.
     */
    @Override
    public void setRealmId(String value) {
        if (n.g()) {
            // default value of the primary key is always ignored.
            return;
        }

        n.e().w();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    /**
     * The column is read as a long, and the cast to int keeps only the low 32 bits: a stored
     * 4294967297 reads back as 1. Values written by setDataSources are ints, so they round-trip
     * unchanged.
     */
    @Override
    public int getDataSources() {
        n.e().w();
        return (int) n.f().getLong(m.f);
    }

    /**
     * Every setter here has the same two paths. When n.g() is true, the setter writes only if
     * n.c() is true, and then through the Table with a trailing true argument. Otherwise it calls
     * n.e().w() and writes the Row directly.
     */
    @Override
    public void setDataSources(int value) {
        if (n.g()) {
            if (!n.c()) {
                return;
            }
            Row row = n.f();
            row.getTable().L(m.f, row.getObjectKey(), value, true);
            return;
        }

        n.e().w();
        n.f().setLong(m.f, value);
    }

    @Override
    public boolean isConfirmed() {
        n.e().w();
        return n.f().getBoolean(m.g);
    }

    /**
     * Same two paths as setDataSources, writing the confirmed column.
     */
    @Override
    public void setConfirmed(boolean value) {
        if (n.g()) {
            if (!n.c()) {
                return;
            }
            Row row = n.f();
            row.getTable().H(m.g, row.getObjectKey(), value, true);
            return;
        }

        n.e().w();
        n.f().setBoolean(m.g, value);
    }

    /**
     * Reads the sectionPartTypeName column.
     */
    @Override
    public String getTypeName() {
        n.e().w();
        return n.f().getString(m.h);
    }

    /**
     * Null is rejected with IllegalArgumentException before any write in both paths. In the n.g()
     * path, however, the n.c() check comes first, so a null passed there while n.c() is false
     * returns quietly instead of throwing.
     */
    @Override
    public void setTypeName(String value) {
        if (n.g()) {
            if (!n.c()) {
                return;
            }
            Row row = n.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sectionPartTypeName' to null.");
            }
            row.getTable().N(m.h, row.getObjectKey(), value, true);
            return;
        }

        n.e().w();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'sectionPartTypeName' to null.");
        }
        n.f().setString(m.h, value);
    }

    /**
     * A null link returns null without resolving anything. Otherwise the linked row key goes to
     * n.e().h0 to produce a DetailSection, with an empty list as the last argument.
     */
    @Override
    public DetailSection getSection() {
        n.e().w();
        if (n.f().isNullLink(m.i)) {
            return null;
        }
        return n.e().h0(DetailSection.class, n.f().getLink(m.i), false, Collections.<String>emptyList());
    }

    /**
     * n.e() is cast to Realm before either path runs, so both paths need it to be a Realm.
     * Clearing uses nullifyLink. Setting passes value to n.b and stores the row key that value's
     * own ProxyState holds.
     */
    @Override
    public void setSectionRef(DetailSection value) {
        final Realm realm = (Realm) n.e();
        if (n.g()) {
            if (!n.c()) {
                return;
            }
            // In the n.g() path the call does nothing when the collection returned by n.d()
            // contains "parentSection".
            if (n.d().contains("parentSection")) {
                return;
            }
            // A value for which RealmObject.Ma is false is replaced by realm.U0(value) before its
            // row key is read. The key lookup casts the result to RealmObjectProxy, so it must be
            // one.
            if (value != null && !RealmObject.Ma(value)) {
                value = realm.U0(value);
            }
            final Row row = n.f();
            if (value == null) {
                row.nullifyLink(m.i);
            } else {
                n.b(value);
                row.getTable().K(m.i, row.getObjectKey(), ((RealmObjectProxy) value).s5().f().getObjectKey(), true);
            }
            return;
        }

        // In this path value is cast straight to RealmObjectProxy, so it must already be one, or a
        // ClassCastException is thrown after n.b is skipped.
        n.e().w();
        if (value == null) {
            n.f().nullifyLink(m.i);
            return;
        }

        n.b(value);
        n.f().setLink(m.i, ((RealmObjectProxy) value).s5().f().getObjectKey());
    }

    /**
     * Reads position, with the same int narrowing as getDataSources.
     */
    @Override
    public int getPosition() {
        n.e().w();
        return (int) n.f().getLong(m.j);
    }

    /**
     * Writes position through the same two paths as setDataSources.
     */
    @Override
    public void setPosition(int value) {
        if (n.g()) {
            if (!n.c()) {
                return;
            }
            Row row = n.f();
            row.getTable().L(m.j, row.getObjectKey(), value, true);
            return;
        }

        n.e().w();
        n.f().setLong(m.j, value);
    }

    /**
     * Reads the "label" column, which may hold null.
     */
    @Override
    public String getTitle() {
        n.e().w();
        return n.f().getString(m.k);
    }

    /**
     * Unlike setTypeName, this accepts null. Null goes to Table.M in the n.g() path and to
     * Row.setNull in the other path; any other value is written as a string.
     */
    @Override
    public void setTitle(String value) {
        if (n.g()) {
            if (!n.c()) {
                return;
            }
            Row row = n.f();
            if (value == null) {
                row.getTable().M(m.k, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(m.k, row.getObjectKey(), value, true);
            return;
        }

        n.e().w();
        if (value == null) {
            n.f().setNull(m.k);
            return;
        }
        n.f().setString(m.k, value);
    }

    /**
     * Reads the "text" column, which may hold null.
     */
    @Override
    public String getSubtitle() {
        n.e().w();
        return n.f().getString(m.l);
    }

    /**
     * Same null handling as setTitle, for the "text" column.
     */
    @Override
    public void setSubtitle(String value) {
        if (n.g()) {
            if (!n.c()) {
                return;
            }
            Row row = n.f();
            if (value == null) {
                row.getTable().M(m.l, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(m.l, row.getObjectKey(), value, true);
            return;
        }

        n.e().w();
        if (value == null) {
            n.f().setNull(m.l);
            return;
        }
        n.f().setString(m.l, value);
    }

    /**
     * Reads the "actionTypeName" column, which may hold null.
     */
    @Override
    public String getTypeValue() {
        n.e().w();
        return n.f().getString(m.m);
    }

    /**
     * Same null handling as setTitle, for the "actionTypeName" column.
     */
    @Override
    public void setTypeValue(String value) {
        if (n.g()) {
            if (!n.c()) {
                return;
            }
            Row row = n.f();
            if (value == null) {
                row.getTable().M(m.m, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(m.m, row.getObjectKey(), value, true);
            return;
        }

        n.e().w();
        if (value == null) {
            n.f().setNull(m.m);
            return;
        }
        n.f().setString(m.m, value);
    }

    /**
     * Reads the "actionParam" column, which may hold null.
     */
    @Override
    public String getExtra1() {
        n.e().w();
        return n.f().getString(m.n);
    }

    /**
     * Same null handling as setTitle, for the "actionParam" column.
     */
    @Override
    public void setExtra1(String value) {
        if (n.g()) {
            if (!n.c()) {
                return;
            }
            Row row = n.f();
            if (value == null) {
                row.getTable().M(m.n, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(m.n, row.getObjectKey(), value, true);
            return;
        }

        n.e().w();
        if (value == null) {
            n.f().setNull(m.n);
            return;
        }
        n.f().setString(m.n, value);
    }

    /**
     * Reads the "targetType" column, which may hold null.
     */
    @Override
    public String getExtra2() {
        n.e().w();
        return n.f().getString(m.o);
    }

    /**
     * Same null handling as setTitle, for the "targetType" column.
     */
    @Override
    public void setExtra2(String value) {
        if (n.g()) {
            if (!n.c()) {
                return;
            }
            Row row = n.f();
            if (value == null) {
                row.getTable().M(m.o, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(m.o, row.getObjectKey(), value, true);
            return;
        }

        n.e().w();
        if (value == null) {
            n.f().setNull(m.o);
            return;
        }
        n.f().setString(m.o, value);
    }

    /**
     * Reads the "targetId" column, which may hold null.
     */
    @Override
    public String getExtra3() {
        n.e().w();
        return n.f().getString(m.p);
    }

    /**
     * Same null handling as setTitle, for the "targetId" column.
     */
    @Override
    public void setExtra3(String value) {
        if (n.g()) {
            if (!n.c()) {
                return;
            }
            Row row = n.f();
            if (value == null) {
                row.getTable().M(m.p, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(m.p, row.getObjectKey(), value, true);
            return;
        }

        n.e().w();
        if (value == null) {
            n.f().setNull(m.p);
            return;
        }
        n.f().setString(m.p, value);
    }

    // Schema of the "SectionPart" table as this proxy expects it.
    private static OsObjectSchemaInfo Xa() {
        // Declares 12 properties in the same order as a_2's keys. realmId is the only property
        // whose first flag is true. The last flag is true for realmId, dataSources, confirmed,
        // sectionPartTypeName and position, and false for the six string columns whose setters
        // accept null.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SectionPart", false, 12, 0);
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "sectionPartTypeName", RealmFieldType.STRING, false, false, true);
        // parentSection is declared as a link to the class named "Section", while the accessors
        // resolve it as DetailSection.
        builder.b("", "parentSection", RealmFieldType.OBJECT, "Section");
        builder.c("", "position", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "label", RealmFieldType.STRING, false, false, false);
        builder.c("", "text", RealmFieldType.STRING, false, false, false);
        builder.c("", "actionTypeName", RealmFieldType.STRING, false, false, false);
        builder.c("", "actionParam", RealmFieldType.STRING, false, false, false);
        builder.c("", "targetType", RealmFieldType.STRING, false, false, false);
        builder.c("", "targetId", RealmFieldType.STRING, false, false, false);
        return builder.e();
    }

    /**
     * Returns the instance held in o, so every caller gets the same schema object.
     */
    public static OsObjectSchemaInfo Ya() {
        return o;
    }

    /**
     * Builds fresh column info on each call; the keys depend on the schemaInfo passed in.
     */
    public static a_2 Va(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    // Creates a new managed row holding the values of the given object.
    public static SectionPart Ta(Realm realm, a_2 columnInfo, SectionPart newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already in the cache returns its mapped proxy and creates no new row, so
        // repeated references produce a single row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SectionPart) cachedRealmObject;
        }

        final Table table = realm.f1(SectionPart.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Every column except parentSection goes into the builder. The link is set only after the
        // row exists and this object is cached, so a link chain that reaches newObject again finds
        // the managed copy in the cache.
        builder.W0(columnInfo.e, newObject.getId4());
        builder.Q0(columnInfo.f, newObject.getDataSources());
        builder.M0(columnInfo.g, newObject.isConfirmed());
        builder.W0(columnInfo.h, newObject.getTypeName());
        builder.Q0(columnInfo.j, newObject.getPosition());
        builder.W0(columnInfo.k, newObject.getTitle());
        builder.W0(columnInfo.l, newObject.getSubtitle());
        builder.W0(columnInfo.m, newObject.getTypeValue());
        builder.W0(columnInfo.n, newObject.getExtra1());
        builder.W0(columnInfo.o, newObject.getExtra2());
        builder.W0(columnInfo.p, newObject.getExtra3());

        // db wraps the row returned by builder.Y0 in a new proxy. Caching it before following the
        // link is what keeps a cyclic chain from recursing without end.
        e2_2 managedCopy = db(realm, builder.Y0());
        cache.put(newObject, managedCopy);

        // The link is set through the managed setter. A null section clears it, and a cached
        // counterpart is reused. Otherwise g2_2.Qa receives the section with the same update
        // value, cache and flags, and its result is linked.
        DetailSection sectionObj = newObject.getSection();
        if (sectionObj == null) {
            managedCopy.setSectionRef(null);
        } else {
            DetailSection cachedsection = (DetailSection) cache.get(sectionObj);
            if (cachedsection != null) {
                managedCopy.setSectionRef(cachedsection);
            } else {
                managedCopy.setSectionRef(g2_2.Qa(realm, (g2_2.a_2) realm.y0().h(DetailSection.class), sectionObj, update, cache, flags));
            }
        }

        return managedCopy;
    }

    // Returns the managed object for the given one, updating an existing row with the same primary key when allowed.
    public static SectionPart Ua(Realm realm, a_2 columnInfo, SectionPart object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // For an object already managed (a proxy for which RealmObject.Ka is false and that has a
        // realm), differing b fields between the two realms throw IllegalArgumentException. An
        // equal path returns the object itself with nothing copied. A proxy whose realm has
        // another path falls through and is copied.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null) {
                final BaseRealm otherRealm = proxy.s5().e();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // An object already handled in this copy returns its earlier result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SectionPart) cachedRealmObject;
        }

        e2_2 realmObject = null;
        boolean canUpdate;
        // When update is true, realmId is searched with table.h, and -1 means no row, so Ta
        // creates one. A found key is bound to a new proxy, cached, and passed to eb to be
        // overwritten. For example, realmId "p1" found at key 7 means eb writes every column of
        // row 7, while an absent "p2" means Ta inserts a row.
        if (update) {
            Table table = realm.f1(SectionPart.class);
            long objKey = table.h(columnInfo.e, object.getId4());
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                // objectContext.a() sits in finally so it follows the objectContext.g call even if
                // the constructor throws.
                try {
                    objectContext.g(realm, table.u(objKey), columnInfo, false, Collections.emptyList());
                    realmObject = new e2_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            // When update is false no lookup is made, so Ta is always used.
            canUpdate = update;
        }

        return canUpdate ? eb(realm, columnInfo, realmObject, object, cache, flags) : Ta(realm, columnInfo, object, update, cache, flags);
    }

    // Builds an unmanaged copy of the object, following links down to maxDepth.
    public static SectionPart Wa(SectionPart realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null for null input or once currentDepth exceeds maxDepth; for example,
        // currentDepth 3 with maxDepth 2 returns null at once.
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData cachedObject = cache.get(realmObject);
            SectionPart unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new SectionPart();
                cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
            } else {
                // A cached copy made at the same or a smaller depth is returned as it is. A copy
                // made deeper is reused but refilled, with the smaller depth recorded, so it can
                // follow links the deeper visit cut off. For example, a copy cached at depth 2 and
                // reached now at depth 1 is refilled and its depth set to 1.
                if (currentDepth >= cachedObject.a) {
                    return (SectionPart) cachedObject.b;
                }
                unmanagedObject = (SectionPart) cachedObject.b;
                cachedObject.a = currentDepth;
            }
            Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).s5().e();
            // Values are copied through SectionPart's own setters onto the plain object. The
            // section link is handed to g2_2.Sa one level deeper, with the same cache.
            unmanagedObject.setRealmId(realmObject.getId4());
            unmanagedObject.setDataSources(realmObject.getDataSources());
            unmanagedObject.setConfirmed(realmObject.isConfirmed());
            unmanagedObject.setTypeName(realmObject.getTypeName());
            unmanagedObject.setSectionRef(g2_2.Sa(realmObject.getSection(), currentDepth + 1, maxDepth, cache));
            unmanagedObject.setPosition(realmObject.getPosition());
            unmanagedObject.setTitle(realmObject.getTitle());
            unmanagedObject.setSubtitle(realmObject.getSubtitle());
            unmanagedObject.setTypeValue(realmObject.getTypeValue());
            unmanagedObject.setExtra1(realmObject.getExtra1());
            unmanagedObject.setExtra2(realmObject.getExtra2());
            unmanagedObject.setExtra3(realmObject.getExtra3());
            return unmanagedObject;
        }
        return null;
    }

    // Inserts the object as a new row; an existing primary key is an error. Returns the row key.
    public static long Za(Realm realm, SectionPart object, Map<RealmModel, Long> cache) {
        // A proxy already in a realm with the same path is not written again. Its existing row key
        // is returned and, unlike in ab, not added to the cache.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(SectionPart.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(SectionPart.class);
        long pkColumnKey = columnInfo.e;
        String primaryKeyValue = object.getId4();
        long objKey;
        // A null realmId skips the search and goes straight to OsObject.createRowWithPrimaryKey
        // with null. A found key is passed to Table.P instead of creating a row.
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        } else {
            objKey = -1L;
        }
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.P(primaryKeyValue);
        }
        // The key is cached before the section link is followed, so a chain that comes back to
        // this object reuses objKey.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.isConfirmed(), false);
        // Null strings are skipped rather than written, leaving whatever value the row already
        // holds in that column.
        String typeName = object.getTypeName();
        if (typeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, typeName, false);
        }
        // A section already in the cache reuses its row key; otherwise g2_2.Va is called with the
        // same cache and the key it returns is linked. A null section leaves the link untouched.
        DetailSection sectionObj = object.getSection();
        if (sectionObj != null) {
            Long cacheSection = cache.get(sectionObj);
            if (cacheSection == null) {
                cacheSection = g2_2.Va(realm, sectionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.i, objKey, cacheSection, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, object.getPosition(), false);
        String title = object.getTitle();
        if (title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, title, false);
        }
        String subtitle = object.getSubtitle();
        if (subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, subtitle, false);
        }
        String typeValue = object.getTypeValue();
        if (typeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, objKey, typeValue, false);
        }
        String extra1 = object.getExtra1();
        if (extra1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, objKey, extra1, false);
        }
        String extra2 = object.getExtra2();
        if (extra2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, objKey, extra2, false);
        }
        String extra3 = object.getExtra3();
        if (extra3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, objKey, extra3, false);
        }
        return objKey;
    }

    // Inserts every object not yet in the cache as a new row.
    public static void ab(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Looks up the table, native pointer and column info once for the whole batch, then
        // handles each object as Za does.
        Table table = realm.f1(SectionPart.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(SectionPart.class);
        long pkColumnKey = columnInfo.e;
        while (objects.hasNext()) {
            SectionPart object = (SectionPart) objects.next();
            // Objects already in the cache are skipped, including ones added earlier in the same
            // batch through link recursion.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // Managed objects under the same path only have their existing key recorded in the
                // cache.
                if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.s5().f().getObjectKey());
                    continue;
                }
            }
            // Primary key handling and column writes match Za, including Table.P on a found key
            // and skipping null values.
            String primaryKeyValue = object.getId4();
            long objKey;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            } else {
                objKey = -1L;
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.P(primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.isConfirmed(), false);
            String typeName = object.getTypeName();
            if (typeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, typeName, false);
            }
            DetailSection sectionObj = object.getSection();
            if (sectionObj != null) {
                Long cacheSection = cache.get(sectionObj);
                if (cacheSection == null) {
                    cacheSection = g2_2.Va(realm, sectionObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.i, objKey, cacheSection, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, object.getPosition(), false);
            String title = object.getTitle();
            if (title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, title, false);
            }
            String subtitle = object.getSubtitle();
            if (subtitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, subtitle, false);
            }
            String typeValue = object.getTypeValue();
            if (typeValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, objKey, typeValue, false);
            }
            String extra1 = object.getExtra1();
            if (extra1 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, objKey, extra1, false);
            }
            String extra2 = object.getExtra2();
            if (extra2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.o, objKey, extra2, false);
            }
            String extra3 = object.getExtra3();
            if (extra3 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.p, objKey, extra3, false);
            }
        }
    }

    // Inserts the object or overwrites the row with the same primary key. Returns the row key.
    public static long bb(Realm realm, SectionPart object, Map<RealmModel, Long> cache) {
        // Same early return as Za for managed objects under the same path.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(SectionPart.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(SectionPart.class);
        long pkColumnKey = columnInfo.e;
        String primaryKeyValue = object.getId4();
        long foundKey;
        if (primaryKeyValue != null) {
            foundKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        } else {
            foundKey = -1L;
        }
        // Unlike Za, a found key is reused and its row overwritten rather than being passed to
        // Table.P.
        long objKey = foundKey == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue) : foundKey;
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.isConfirmed(), false);
        // Every nullable value is written, null included, because the row may already exist. For
        // example, an existing row whose label is "A" ends with a null label when the object's
        // label is null.
        String typeName = object.getTypeName();
        if (typeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, typeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
        }
        // A null section clears any existing link through nativeNullifyLink. A section not yet in
        // the cache is resolved through g2_2.Xa, where Za uses g2_2.Va.
        DetailSection sectionObj = object.getSection();
        if (sectionObj != null) {
            Long cacheSection = cache.get(sectionObj);
            if (cacheSection == null) {
                cacheSection = g2_2.Xa(realm, sectionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.i, objKey, cacheSection, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.i, objKey);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, object.getPosition(), false);
        String title = object.getTitle();
        if (title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
        }
        String subtitle = object.getSubtitle();
        if (subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, subtitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, objKey, false);
        }
        String typeValue = object.getTypeValue();
        if (typeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, objKey, typeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, objKey, false);
        }
        String extra1 = object.getExtra1();
        if (extra1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, objKey, extra1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, objKey, false);
        }
        String extra2 = object.getExtra2();
        if (extra2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, objKey, extra2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, objKey, false);
        }
        String extra3 = object.getExtra3();
        if (extra3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, objKey, extra3, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, objKey, false);
        }
        return objKey;
    }

    // Inserts or overwrites every object not yet in the cache.
    public static void cb(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Batch form of bb, with the same cache skip and same-path shortcut as ab, then
        // overwrite-or-create for each object.
        Table table = realm.f1(SectionPart.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(SectionPart.class);
        long pkColumnKey = columnInfo.e;
        while (objects.hasNext()) {
            SectionPart object = (SectionPart) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.s5().f().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.getId4();
            long objKey;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            } else {
                objKey = -1L;
            }
            // A found key is kept and its row overwritten; only a missing or null realmId creates
            // a row.
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.isConfirmed(), false);
            String typeName = object.getTypeName();
            if (typeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, typeName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            DetailSection sectionObj = object.getSection();
            if (sectionObj != null) {
                Long cacheSection = cache.get(sectionObj);
                if (cacheSection == null) {
                    cacheSection = g2_2.Xa(realm, sectionObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.i, objKey, cacheSection, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.i, objKey);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, object.getPosition(), false);
            String title = object.getTitle();
            if (title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
            }
            String subtitle = object.getSubtitle();
            if (subtitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, subtitle, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, objKey, false);
            }
            String typeValue = object.getTypeValue();
            if (typeValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, objKey, typeValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.m, objKey, false);
            }
            String extra1 = object.getExtra1();
            if (extra1 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, objKey, extra1, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.n, objKey, false);
            }
            String extra2 = object.getExtra2();
            if (extra2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.o, objKey, extra2, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.o, objKey, false);
            }
            String extra3 = object.getExtra3();
            if (extra3 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.p, objKey, extra3, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.p, objKey, false);
            }
        }
    }

    // Creates a proxy bound to the given row.
    static e2_2 db(BaseRealm realm, Row row) {
        // Places the realm, the row and this table's column info (taken from realm.y0().h, not
        // from a caller) in the object context, where q8 reads them when the new proxy binds. It
        // then calls objectContext.a().
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.y0().h(SectionPart.class), false, Collections.emptyList());
        e2_2 obj = new e2_2();
        objectContext.a();
        return obj;
    }

    // Overwrites the existing row of realmObject with the values of newObject.
    static SectionPart eb(Realm realm, a_2 columnInfo, SectionPart realmObject, SectionPart newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Collects every column, realmId included, in a new builder and hands them over at
        // builder.Z0. Unlike Ta, this creates no proxy; it returns realmObject, the proxy Ua bound
        // to the found row.
        final Table table = realm.f1(SectionPart.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.W0(columnInfo.e, newObject.getId4());
        builder.Q0(columnInfo.f, newObject.getDataSources());
        builder.M0(columnInfo.g, newObject.isConfirmed());
        builder.W0(columnInfo.h, newObject.getTypeName());

        // A null section goes to builder.T0, and a cached one is passed to builder.U0 directly.
        // Otherwise g2_2.Qa is called with update true, and its result goes to builder.U0.
        DetailSection sectionObj = newObject.getSection();
        if (sectionObj == null) {
            builder.T0(columnInfo.i);
        } else {
            DetailSection cachedsection = (DetailSection) cache.get(sectionObj);
            if (cachedsection != null) {
                builder.U0(columnInfo.i, cachedsection);
            } else {
                builder.U0(columnInfo.i, g2_2.Qa(realm, (g2_2.a_2) realm.y0().h(DetailSection.class), sectionObj, true, cache, flags));
            }
        }

        builder.Q0(columnInfo.j, newObject.getPosition());
        builder.W0(columnInfo.k, newObject.getTitle());
        builder.W0(columnInfo.l, newObject.getSubtitle());
        builder.W0(columnInfo.m, newObject.getTypeValue());
        builder.W0(columnInfo.n, newObject.getExtra1());
        builder.W0(columnInfo.o, newObject.getExtra2());
        builder.W0(columnInfo.p, newObject.getExtra3());

        builder.Z0();

        return realmObject;
    }

    @Override
    public String toString() {
        // When RealmObject.Oa(this) is false, the fixed text is returned without reading any
        // column.
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        // The output looks like SectionPart =
        // proxy[{realmId:p1},{dataSources:3},{confirmed:true},...,{parentSection:Section},...,{targetId:null}].
        // The labels are the column names, the link shows only "Section" or "null", and null
        // strings print as null.
        StringBuilder stringBuilder = new StringBuilder("SectionPart = proxy[");
        {
            stringBuilder.append("{");
            stringBuilder.append("realmId");
            stringBuilder.append(":");
            stringBuilder.append(getId4());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("dataSources");
            stringBuilder.append(":");
            stringBuilder.append(getDataSources());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("confirmed");
            stringBuilder.append(":");
            stringBuilder.append(isConfirmed());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("sectionPartTypeName");
            stringBuilder.append(":");
            stringBuilder.append(getTypeName());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("parentSection");
            stringBuilder.append(":");
            stringBuilder.append(getSection() != null ? "Section" : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("position");
            stringBuilder.append(":");
            stringBuilder.append(getPosition());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("label");
            stringBuilder.append(":");
            stringBuilder.append(getTitle() != null ? getTitle() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("text");
            stringBuilder.append(":");
            stringBuilder.append(getSubtitle() != null ? getSubtitle() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("actionTypeName");
            stringBuilder.append(":");
            stringBuilder.append(getTypeValue() != null ? getTypeValue() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("actionParam");
            stringBuilder.append(":");
            stringBuilder.append(getExtra1() != null ? getExtra1() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("targetType");
            stringBuilder.append(":");
            stringBuilder.append(getExtra2() != null ? getExtra2() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{");
            stringBuilder.append("targetId");
            stringBuilder.append(":");
            stringBuilder.append(getExtra3() != null ? getExtra3() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns n; the static helpers use it to reach another proxy's realm and row.
     */
    @Override
    public ProxyState<?> s5() {
        return n;
    }

    @Override
    public int hashCode() {
        // Built only from the realm path, the table name and the row key, not from field values,
        // so it agrees with equals, which compares those same three. The row key is folded as its
        // high 32 bits XOR its low 32 bits: key 5 contributes 5, and key 4294967296 contributes 1.
        String realmName = n.e().getPath();
        String tableName = n.f().getTable().r();
        long rowIndex = n.f().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the same class, so a plain SectionPart never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        e2_2 aSectionPart = (e2_2) o;

        final BaseRealm realm = n.e();
        final BaseRealm otherRealm = aSectionPart.n.e();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Two proxies are equal only when realm path, F0() result, version id, table name and row
        // key all match. Because of the version check, the same row seen at different version ids
        // compares unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.F0() != otherRealm.F0()) {
            return false;
        }
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }
        String tableName = n.f().getTable().r();
        String otherTableName = aSectionPart.n.f().getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return n.f().getObjectKey() == aSectionPart.n.f().getObjectKey();
    }
}
