/*
 * Maps SeriesOfTopicsUser objects onto rows of the "SeriesOfTopicsUser" table. a_2 resolves the 22
 * column keys by name, and each getter/setter pair in c4_2 reads or writes one column of the row
 * held by the ProxyState in z. The static methods move whole object graphs into and out of a
 * Realm: ab, bb and lb copy unmanaged objects into managed proxies, with bb choosing between a
 * fresh copy and an update of the row that has the same realmId; gb/hb add rows through native
 * Table calls, ib/jb add or overwrite them, and db builds a depth-limited unmanaged copy. Every
 * one of these walks fills an identity map passed as cache before it follows links, so shared or
 * cyclic references resolve to a single row or copy. Nested CategoryBinding and Person values are
 * handed to o1_2 and a4_2, and kb builds proxies after filling the object context that q8 later
 * reads.
 */
package io.realm;

import app.category2.CategoryBinding;
import app.persons.Person;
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
 * Proxy subclass whose overrides send every field access to the row behind z instead of the
 * superclass's own storage. Instances are meant to be built through kb or bb, which set up the
 * object context before construction, rather than with new in user code.
 */
public class c4_2 extends SeriesOfTopicsUser
    implements RealmObjectProxy {

    /**
     * Holds one long column key per persisted property, looked up once per schema and then shared
     * by every accessor and static copy/insert routine. Each of its 22 fields lines up with one
     * property added in eb.
     */
    static final class a_2 extends ColumnInfo {
        /**
         * Key of the realmId column, the string column that bb, gb, hb, ib and jb search when they
         * look for an existing row.
         */
        long e;
        /**
         * Key of the dataSources column, stored as an integer but exposed as int by c() and d().
         */
        long f;
        /**
         * Key of the confirmed column, read with getBoolean and written with setBoolean or
         * Table.H.
         */
        long g;
        /**
         * h through v hold the fifteen nullable string columns, firstName to
         * lowerCaseSearchString, in the same order as the accessors and the eb schema.
         */
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;
        long n;
        long o;
        long p;
        long q;
        long r;
        long s;
        long t;
        long u;
        long v;
        /**
         * w, x and y are keys of list columns: w and x link to CategoryBinding rows and y links
         * back into this same table.
         */
        long w;
        long x;
        long y;
        /**
         * Key of the single person link column; a1 reads it with getLink and n1 writes it with
         * setLink or Table.K.
         */
        long z;

        /**
         * super(22) must equal the number of b(...) lookups that follow; adding a property means
         * raising this count, adding a field, a line here, a line in c and a property in eb, all
         * in matching order.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(22);
            // The object schema is fetched by its table name, so a renamed table name must also
            // change here and in eb.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("SeriesOfTopicsUser");
            this.e = this.b("realmId", "realmId", objectSchemaInfo);
            this.f = this.b("dataSources", "dataSources", objectSchemaInfo);
            this.g = this.b("confirmed", "confirmed", objectSchemaInfo);
            this.h = this.b("firstName", "firstName", objectSchemaInfo);
            this.i = this.b("lastName", "lastName", objectSchemaInfo);
            this.j = this.b("displayName", "displayName", objectSchemaInfo);
            this.k = this.b("orderKey", "orderKey", objectSchemaInfo);
            this.l = this.b("company", "company", objectSchemaInfo);
            this.m = this.b("phone", "phone", objectSchemaInfo);
            this.n = this.b("mail", "mail", objectSchemaInfo);
            this.o = this.b("infoText", "infoText", objectSchemaInfo);
            this.p = this.b("position", "position", objectSchemaInfo);
            this.q = this.b("areaOfResponsibility", "areaOfResponsibility", objectSchemaInfo);
            this.r = this.b("pictureUrl", "pictureUrl", objectSchemaInfo);
            this.s = this.b("backgroundPictureUrl", "backgroundPictureUrl", objectSchemaInfo);
            this.t = this.b("connectionStatusName", "connectionStatusName", objectSchemaInfo);
            this.u = this.b("requestMessage", "requestMessage", objectSchemaInfo);
            this.v = this.b("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            this.w = this.b("userProfileCategoryBindings", "userProfileCategoryBindings", objectSchemaInfo);
            this.x = this.b("matchCategoryBindings", "matchCategoryBindings", objectSchemaInfo);
            this.y = this.b("connectedProfiles", "connectedProfiles", objectSchemaInfo);
            this.z = this.b("person", "person", objectSchemaInfo);
        }

        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
            dstInfo.m = srcInfo.m;
            dstInfo.n = srcInfo.n;
            dstInfo.o = srcInfo.o;
            dstInfo.p = srcInfo.p;
            dstInfo.q = srcInfo.q;
            dstInfo.r = srcInfo.r;
            dstInfo.s = srcInfo.s;
            dstInfo.t = srcInfo.t;
            dstInfo.u = srcInfo.u;
            dstInfo.v = srcInfo.v;
            dstInfo.w = srcInfo.w;
            dstInfo.x = srcInfo.x;
            dstInfo.y = srcInfo.y;
            dstInfo.z = srcInfo.z;
        }
    }

    /**
     * Built once during class initialisation by eb and handed out unchanged by fb, so every caller
     * shares one schema description.
     */
    private static final OsObjectSchemaInfo D = eb();

    /**
     * Column keys for the row, filled by q8 from the object context; every accessor indexes the
     * row with these keys, so they must belong to the same schema as the row.
     */
    private a_2 y;
    /**
     * ProxyState for this object, null until q8 runs; q8 uses that null as its signal that
     * initialisation has not happened yet.
     */
    private ProxyState<SeriesOfTopicsUser> z;
    /**
     * Cached RealmList wrapper for userProfileCategoryBindings, created on the first M2 call and
     * returned unchanged afterwards.
     */
    private RealmList<CategoryBinding> A;
    /**
     * Cached RealmList wrapper for matchCategoryBindings, lazily created by P8.
     */
    private RealmList<CategoryBinding> B;
    /**
     * Cached RealmList wrapper for connectedProfiles, lazily created by E8.
     */
    private RealmList<SeriesOfTopicsUser> C;

    /**
     * Calls k() on z, so z must already be non-null when this body runs; q8 is the only method
     * shown that assigns z.
     */
    c4_2() {
        this.z.k();
    }

    /**
     * Sets y and z from the values stored in BaseRealm.k.get(); the early return makes repeat
     * calls harmless, and the first call must come after kb or bb have loaded that context with
     * g(...).
     */
    @Override
    public void q8() {
        if (this.z != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast assumes the context carries an a_2; the context is loaded with
        // realm.y0().h(SeriesOfTopicsUser.class) in kb and with columnInfo in bb.
        this.y = (a_2) context.c();
        // The ProxyState is created around this proxy before its four setters run, so z is
        // non-null from here on and a second q8 call returns at once.
        this.z = new ProxyState<SeriesOfTopicsUser>(this);
        this.z.m(context.e());
        this.z.n(context.f());
        this.z.j(context.b());
        this.z.l(context.d());
    }

    @Override
    public ProxyState<?> s5() {
        return z;
    }

    @Override
    public String a() {
        this.z.e().w();
        return this.z.f().getString(this.y.e);
    }

    @Override
    public void f(String value) {
        // The primary key can only be set while the object is being constructed.
        if (!this.z.g()) {
            this.z.e().w();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    @Override
    public int c() {
        this.z.e().w();
        return (int) this.z.f().getLong(this.y.f);
    }

    @Override
    public void d(int value) {
        if (this.z.g()) {
            // With z.g() true and z.c() false the value is dropped silently; no exception is
            // thrown.
            if (!this.z.c()) {
                return;
            }
            final Row row = this.z.f();
            // The int is widened to long when passed, so negative values such as -1 are stored
            // unchanged.
            row.getTable().L(this.y.f, row.getObjectKey(), value, true);
            return;
        }
        // w() runs only on this path and not on the z.g() path above.
        this.z.e().w();
        this.z.f().setLong(this.y.f, value);
    }

    @Override
    public boolean b() {
        this.z.e().w();
        return this.z.f().getBoolean(this.y.g);
    }

    @Override
    public void e(boolean value) {
        if (this.z.g()) {
            if (!this.z.c()) {
                return;
            }
            final Row row = this.z.f();
            row.getTable().H(this.y.g, row.getObjectKey(), value, true);
            return;
        }
        this.z.e().w();
        this.z.f().setBoolean(this.y.g, value);
    }

    @Override
    public String b1() {
        this.z.e().w();
        return this.z.f().getString(this.y.h);
    }

    @Override
    public void O1(String value) {
        if (this.z.g()) {
            if (!this.z.c()) {
                return;
            }
            final Row row = this.z.f();
            // Null is checked first because the string writers take the value itself and null has
            // its own call.
            if (value == null) {
                row.getTable().M(this.y.h, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(this.y.h, row.getObjectKey(), value, true);
            return;
        }
        this.z.e().w();
        if (value == null) {
            this.z.f().setNull(this.y.h);
            return;
        }
        this.z.f().setString(this.y.h, value);
    }

    @Override
    public String W1() {
        this.z.e().w();
        return this.z.f().getString(this.y.i);
    }

    @Override
    public void A1(String value) {
        if (this.z.g()) {
            if (!this.z.c()) {
                return;
            }
            final Row row = this.z.f();
            if (value == null) {
                row.getTable().M(this.y.i, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(this.y.i, row.getObjectKey(), value, true);
            return;
        }
        this.z.e().w();
        if (value == null) {
            this.z.f().setNull(this.y.i);
            return;
        }
        this.z.f().setString(this.y.i, value);
    }

    @Override
    public String Z() {
        this.z.e().w();
        return this.z.f().getString(this.y.j);
    }

    @Override
    public void a0(String value) {
        if (this.z.g()) {
            if (!this.z.c()) {
                return;
            }
            final Row row = this.z.f();
            if (value == null) {
                row.getTable().M(this.y.j, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(this.y.j, row.getObjectKey(), value, true);
            return;
        }
        this.z.e().w();
        if (value == null) {
            this.z.f().setNull(this.y.j);
            return;
        }
        this.z.f().setString(this.y.j, value);
    }

    @Override
    public String j() {
        this.z.e().w();
        return this.z.f().getString(this.y.k);
    }

    @Override
    public void l(String value) {
        if (this.z.g()) {
            if (!this.z.c()) {
                return;
            }
            final Row row = this.z.f();
            if (value == null) {
                row.getTable().M(this.y.k, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(this.y.k, row.getObjectKey(), value, true);
            return;
        }
        this.z.e().w();
        if (value == null) {
            this.z.f().setNull(this.y.k);
            return;
        }
        this.z.f().setString(this.y.k, value);
    }

    @Override
    public String h0() {
        this.z.e().w();
        return this.z.f().getString(this.y.l);
    }

    @Override
    public void t0(String value) {
        if (this.z.g()) {
            if (!this.z.c()) {
                return;
            }
            final Row row = this.z.f();
            if (value == null) {
                row.getTable().M(this.y.l, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(this.y.l, row.getObjectKey(), value, true);
            return;
        }
        this.z.e().w();
        if (value == null) {
            this.z.f().setNull(this.y.l);
            return;
        }
        this.z.f().setString(this.y.l, value);
    }

    @Override
    public String j0() {
        this.z.e().w();
        return this.z.f().getString(this.y.m);
    }

    @Override
    public void g0(String value) {
        if (this.z.g()) {
            if (!this.z.c()) {
                return;
            }
            final Row row = this.z.f();
            if (value == null) {
                row.getTable().M(this.y.m, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(this.y.m, row.getObjectKey(), value, true);
            return;
        }
        this.z.e().w();
        if (value == null) {
            this.z.f().setNull(this.y.m);
            return;
        }
        this.z.f().setString(this.y.m, value);
    }

    @Override
    public String f1() {
        this.z.e().w();
        return this.z.f().getString(this.y.n);
    }

    @Override
    public void S0(String value) {
        if (this.z.g()) {
            if (!this.z.c()) {
                return;
            }
            final Row row = this.z.f();
            if (value == null) {
                row.getTable().M(this.y.n, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(this.y.n, row.getObjectKey(), value, true);
            return;
        }
        this.z.e().w();
        if (value == null) {
            this.z.f().setNull(this.y.n);
            return;
        }
        this.z.f().setString(this.y.n, value);
    }

    @Override
    public String Y() {
        this.z.e().w();
        return this.z.f().getString(this.y.o);
    }

    @Override
    public void R(String value) {
        if (this.z.g()) {
            if (!this.z.c()) {
                return;
            }
            final Row row = this.z.f();
            if (value == null) {
                row.getTable().M(this.y.o, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(this.y.o, row.getObjectKey(), value, true);
            return;
        }
        this.z.e().w();
        if (value == null) {
            this.z.f().setNull(this.y.o);
            return;
        }
        this.z.f().setString(this.y.o, value);
    }

    @Override
    public String T() {
        this.z.e().w();
        return this.z.f().getString(this.y.p);
    }

    @Override
    public void x1(String value) {
        if (this.z.g()) {
            if (!this.z.c()) {
                return;
            }
            final Row row = this.z.f();
            if (value == null) {
                row.getTable().M(this.y.p, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(this.y.p, row.getObjectKey(), value, true);
            return;
        }
        this.z.e().w();
        if (value == null) {
            this.z.f().setNull(this.y.p);
            return;
        }
        this.z.f().setString(this.y.p, value);
    }

    @Override
    public String K6() {
        this.z.e().w();
        return this.z.f().getString(this.y.q);
    }

    @Override
    public void T7(String value) {
        if (this.z.g()) {
            if (!this.z.c()) {
                return;
            }
            final Row row = this.z.f();
            if (value == null) {
                row.getTable().M(this.y.q, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(this.y.q, row.getObjectKey(), value, true);
            return;
        }
        this.z.e().w();
        if (value == null) {
            this.z.f().setNull(this.y.q);
            return;
        }
        this.z.f().setString(this.y.q, value);
    }

    @Override
    public String d0() {
        this.z.e().w();
        return this.z.f().getString(this.y.r);
    }

    @Override
    public void c0(String value) {
        if (this.z.g()) {
            if (!this.z.c()) {
                return;
            }
            final Row row = this.z.f();
            if (value == null) {
                row.getTable().M(this.y.r, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(this.y.r, row.getObjectKey(), value, true);
            return;
        }
        this.z.e().w();
        if (value == null) {
            this.z.f().setNull(this.y.r);
            return;
        }
        this.z.f().setString(this.y.r, value);
    }

    @Override
    public String r() {
        this.z.e().w();
        return this.z.f().getString(this.y.s);
    }

    @Override
    public void q(String value) {
        if (this.z.g()) {
            if (!this.z.c()) {
                return;
            }
            final Row row = this.z.f();
            if (value == null) {
                row.getTable().M(this.y.s, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(this.y.s, row.getObjectKey(), value, true);
            return;
        }
        this.z.e().w();
        if (value == null) {
            this.z.f().setNull(this.y.s);
            return;
        }
        this.z.f().setString(this.y.s, value);
    }

    @Override
    public String T0() {
        this.z.e().w();
        return this.z.f().getString(this.y.t);
    }

    @Override
    public void p1(String value) {
        if (this.z.g()) {
            if (!this.z.c()) {
                return;
            }
            final Row row = this.z.f();
            if (value == null) {
                row.getTable().M(this.y.t, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(this.y.t, row.getObjectKey(), value, true);
            return;
        }
        this.z.e().w();
        if (value == null) {
            this.z.f().setNull(this.y.t);
            return;
        }
        this.z.f().setString(this.y.t, value);
    }

    @Override
    public String h1() {
        this.z.e().w();
        return this.z.f().getString(this.y.u);
    }

    @Override
    public void H0(String value) {
        if (this.z.g()) {
            if (!this.z.c()) {
                return;
            }
            final Row row = this.z.f();
            if (value == null) {
                row.getTable().M(this.y.u, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(this.y.u, row.getObjectKey(), value, true);
            return;
        }
        this.z.e().w();
        if (value == null) {
            this.z.f().setNull(this.y.u);
            return;
        }
        this.z.f().setString(this.y.u, value);
    }

    @Override
    public String i() {
        this.z.e().w();
        return this.z.f().getString(this.y.v);
    }

    @Override
    public void k(String value) {
        if (this.z.g()) {
            if (!this.z.c()) {
                return;
            }
            final Row row = this.z.f();
            if (value == null) {
                row.getTable().M(this.y.v, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(this.y.v, row.getObjectKey(), value, true);
            return;
        }
        this.z.e().w();
        if (value == null) {
            this.z.f().setNull(this.y.v);
            return;
        }
        this.z.f().setString(this.y.v, value);
    }

    @Override
    public RealmList<CategoryBinding> M2() {
        this.z.e().w();
        if (this.A != null) {
            return this.A;
        }
        final OsList linkView = this.z.f().getModelList(this.y.w);
        // Building the wrapper from the OsList and this realm makes it a view over the stored
        // links rather than a copy.
        this.A = new RealmList<CategoryBinding>(CategoryBinding.class, linkView, this.z.e());
        return this.A;
    }

    @Override
    public void T6(RealmList<CategoryBinding> value) {
        if (this.z.g()) {
            if (!this.z.c()) {
                return;
            }
            // Returning when z.d() contains the field name skips the whole write, including the
            // shared code below.
            if (this.z.d().contains("userProfileCategoryBindings")) {
                return;
            }
            // When value is non-null and value.y() is false, a new list is built: null items and
            // items for which RealmObject.Ma is true are kept as they are, and every other item is
            // replaced by realm.U0(item).
            if (value != null && !value.y()) {
                final Realm realm = (Realm) this.z.e();
                final RealmList<CategoryBinding> original = value;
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

        // Shared write code for both paths; from here every element is cast to RealmObjectProxy to
        // read its object key, so a non-proxy element throws ClassCastException.
        this.z.e().w();
        final OsList links = this.z.f().getModelList(this.y.w);
        // Equal sizes take the index-by-index U branch with no J call: a 3-item value over 3
        // stored links gives U(0), U(1), U(2). A 2-item value over 3 links goes to the else
        // branch: J, then two k calls.
        if (value != null && value.size() == links.X()) {
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                final RealmModel linkedObject = value.get(i);
                // z.b(linkedObject) runs before each key is read, for every element on both
                // branches.
                this.z.b(linkedObject);
                links.U(i, ((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        } else {
            // A null value reaches only J and then returns, so null does not throw.
            links.J();
            if (value == null) {
                return;
            }
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                final RealmModel linkedObject = value.get(i);
                this.z.b(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        }
    }

    @Override
    public RealmList<CategoryBinding> P8() {
        this.z.e().w();
        if (this.B != null) {
            return this.B;
        }
        final OsList linkView = this.z.f().getModelList(this.y.x);
        this.B = new RealmList<CategoryBinding>(CategoryBinding.class, linkView, this.z.e());
        return this.B;
    }

    @Override
    public void Ea(RealmList<CategoryBinding> value) {
        if (this.z.g()) {
            if (!this.z.c()) {
                return;
            }
            if (this.z.d().contains("matchCategoryBindings")) {
                return;
            }
            if (value != null && !value.y()) {
                final Realm realm = (Realm) this.z.e();
                final RealmList<CategoryBinding> original = value;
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

        this.z.e().w();
        final OsList links = this.z.f().getModelList(this.y.x);
        if (value != null && value.size() == links.X()) {
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                final RealmModel linkedObject = value.get(i);
                this.z.b(linkedObject);
                links.U(i, ((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        } else {
            links.J();
            if (value == null) {
                return;
            }
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                final RealmModel linkedObject = value.get(i);
                this.z.b(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        }
    }

    @Override
    public RealmList<SeriesOfTopicsUser> E8() {
        this.z.e().w();
        if (this.C != null) {
            return this.C;
        }
        final OsList linkView = this.z.f().getModelList(this.y.y);
        this.C = new RealmList<SeriesOfTopicsUser>(SeriesOfTopicsUser.class, linkView, this.z.e());
        return this.C;
    }

    @Override
    public void O5(RealmList<SeriesOfTopicsUser> value) {
        if (this.z.g()) {
            if (!this.z.c()) {
                return;
            }
            if (this.z.d().contains("connectedProfiles")) {
                return;
            }
            if (value != null && !value.y()) {
                final Realm realm = (Realm) this.z.e();
                final RealmList<SeriesOfTopicsUser> original = value;
                value = new RealmList<SeriesOfTopicsUser>();
                for (SeriesOfTopicsUser item : original) {
                    if (item == null || RealmObject.Ma(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.U0(item));
                    }
                }
            }
        }

        this.z.e().w();
        final OsList links = this.z.f().getModelList(this.y.y);
        if (value != null && value.size() == links.X()) {
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                final RealmModel linkedObject = value.get(i);
                this.z.b(linkedObject);
                links.U(i, ((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        } else {
            links.J();
            if (value == null) {
                return;
            }
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                final RealmModel linkedObject = value.get(i);
                this.z.b(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        }
    }

    @Override
    public Person a1() {
        this.z.e().w();
        if (this.z.f().isNullLink(this.y.z)) {
            return null;
        }
        return this.z.e().h0(Person.class, this.z.f().getLink(this.y.z), false, Collections.<String>emptyList());
    }

    @Override
    public void n1(Person value) {
        final Realm realm = (Realm) this.z.e();
        if (this.z.g()) {
            if (!this.z.c()) {
                return;
            }
            // A "person" entry in z.d() makes the call return without writing.
            if (this.z.d().contains("person")) {
                return;
            }
            // A non-null Person for which RealmObject.Ma is false is replaced by realm.U0(value)
            // before its key is read.
            if (value != null && !RealmObject.Ma(value)) {
                value = realm.U0(value);
            }
            final Row row = this.z.f();
            // On the z.g() path a null value clears the link with nullifyLink and returns, so z.b
            // is never called with null.
            if (value == null) {
                row.nullifyLink(this.y.z);
                return;
            }
            this.z.b(value);
            // Writes the target's object key through Table.K with the flag true, the link
            // counterpart of L, H and N in the scalar setters.
            row.getTable().K(this.y.z, row.getObjectKey(), ((RealmObjectProxy) value).s5().f().getObjectKey(), true);
            return;
        }
        this.z.e().w();
        // On the other path, after w(), null clears the link and a non-null value goes through z.b
        // and then setLink.
        if (value == null) {
            this.z.f().nullifyLink(this.y.z);
            return;
        }
        this.z.b(value);
        this.z.f().setLink(this.y.z, ((RealmObjectProxy) value).s5().f().getObjectKey());
    }

    /**
     * Builds the schema for the "SeriesOfTopicsUser" table: the builder is sized for 22
     * properties, with 18 scalar properties added through c and 4 link properties through b, in
     * the same order as the a_2 fields.
     */
    private static OsObjectSchemaInfo eb() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("","SeriesOfTopicsUser", false, 22, 0);
        // realmId's call differs from the other scalars in its first boolean, and it is the column
        // bb, gb, hb, ib and jb search by.
        builder.c("","realmId", RealmFieldType.STRING, true, false, true);
        // dataSources and confirmed end with true, like realmId; the string properties from
        // firstName on end with false, matching the getters that may return null.
        builder.c("","dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("","confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("","firstName", RealmFieldType.STRING, false, false, false);
        builder.c("","lastName", RealmFieldType.STRING, false, false, false);
        builder.c("","displayName", RealmFieldType.STRING, false, false, false);
        builder.c("","orderKey", RealmFieldType.STRING, false, false, false);
        builder.c("","company", RealmFieldType.STRING, false, false, false);
        builder.c("","phone", RealmFieldType.STRING, false, false, false);
        builder.c("","mail", RealmFieldType.STRING, false, false, false);
        builder.c("","infoText", RealmFieldType.STRING, false, false, false);
        builder.c("","position", RealmFieldType.STRING, false, false, false);
        builder.c("","areaOfResponsibility", RealmFieldType.STRING, false, false, false);
        builder.c("","pictureUrl", RealmFieldType.STRING, false, false, false);
        builder.c("","backgroundPictureUrl", RealmFieldType.STRING, false, false, false);
        builder.c("","connectionStatusName", RealmFieldType.STRING, false, false, false);
        builder.c("","requestMessage", RealmFieldType.STRING, false, false, false);
        builder.c("","lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
        // Each link property names its target table as a string, and these must match the target
        // classes' schema names.
        builder.b("","userProfileCategoryBindings", RealmFieldType.LIST, "CategoryBinding");
        builder.b("","matchCategoryBindings", RealmFieldType.LIST, "CategoryBinding");
        builder.b("","connectedProfiles", RealmFieldType.LIST, "SeriesOfTopicsUser");
        // person is a single OBJECT link, unlike the three LIST properties above it.
        builder.b("","person", RealmFieldType.OBJECT, "Person");
        return builder.e();
    }

    public static OsObjectSchemaInfo fb() {
        // Returns the schema built once into D.
        return D;
    }

    public static a_2 cb(OsSchemaInfo schemaInfo) {
        // Creates fresh column keys for the given schema; each call resolves all 22 names again.
        return new a_2(schemaInfo);
    }

    /**
     * Wraps an existing row in a new proxy by loading the object context first, constructing, then
     * calling a(); q8 reads this same context, so it has to run between g and a.
     */
    static c4_2 kb(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The column info comes from the realm's schema lookup for SeriesOfTopicsUser, the value
        // q8 later casts to a_2.
        objectContext.g(realm, row, realm.y0().h(SeriesOfTopicsUser.class), false, Collections.<String>emptyList());
        c4_2 proxy = new c4_2();
        // Called after construction so the context is left for the next proxy; unlike bb, this
        // call is not inside a finally.
        objectContext.a();
        return proxy;
    }

    /**
     * Copies an unmanaged object into a new row: all scalar fields go through OsObjectBuilder, the
     * row becomes a proxy via kb, and links are filled afterwards through the managed proxy's own
     * list getters and n1. An object already in cache returns its earlier copy at once.
     */
    public static SeriesOfTopicsUser ab(Realm realm, a_2 columnInfo, SeriesOfTopicsUser newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already copied during this walk reuses its managed copy, so a graph that
        // reaches the same user twice makes one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SeriesOfTopicsUser) cachedRealmObject;
        }
        Table table = realm.f1(SeriesOfTopicsUser.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // realmId goes into the builder together with the other fields, since the proxy setter f
        // never writes it.
        builder.W0(columnInfo.e, newObject.a());
        builder.Q0(columnInfo.f, newObject.c());
        builder.M0(columnInfo.g, newObject.b());
        builder.W0(columnInfo.h, newObject.b1());
        builder.W0(columnInfo.i, newObject.W1());
        builder.W0(columnInfo.j, newObject.Z());
        builder.W0(columnInfo.k, newObject.j());
        builder.W0(columnInfo.l, newObject.h0());
        builder.W0(columnInfo.m, newObject.j0());
        builder.W0(columnInfo.n, newObject.f1());
        builder.W0(columnInfo.o, newObject.Y());
        builder.W0(columnInfo.p, newObject.T());
        builder.W0(columnInfo.q, newObject.K6());
        builder.W0(columnInfo.r, newObject.d0());
        builder.W0(columnInfo.s, newObject.r());
        builder.W0(columnInfo.t, newObject.T0());
        builder.W0(columnInfo.u, newObject.h1());
        builder.W0(columnInfo.v, newObject.i());
        // Y0() yields the new row that kb wraps; the link fields are not in the builder and are
        // set through managedCopy below.
        c4_2 managedCopy = kb(realm, builder.Y0());
        // Caching before links are copied is what stops cycles: a user whose connectedProfiles
        // lists itself finds managedCopy here instead of recursing forever.
        cache.put(newObject, managedCopy);

        // A null source list leaves the managed list as it is; a non-null one replaces its content
        // via clear() and add().
        RealmList<CategoryBinding> userProfileCategoryBindingsList = newObject.M2();
        if (userProfileCategoryBindingsList != null) {
            RealmList<CategoryBinding> userProfileCategoryBindingsManagedList = managedCopy.M2();
            userProfileCategoryBindingsManagedList.clear();
            for (int i = 0; i < userProfileCategoryBindingsList.size(); i++) {
                CategoryBinding userProfileCategoryBindingsItem = userProfileCategoryBindingsList.get(i);
                CategoryBinding cacheuserProfileCategoryBindings = (CategoryBinding) cache.get(userProfileCategoryBindingsItem);
                if (cacheuserProfileCategoryBindings != null) {
                    userProfileCategoryBindingsManagedList.add(cacheuserProfileCategoryBindings);
                } else {
                    // Uncached bindings are copied by o1_2.Qa with the same update flag, cache and
                    // flags, so that copy shares this walk's identity map.
                    userProfileCategoryBindingsManagedList.add(o1_2.Qa(realm, (o1_2.a_2) realm.y0().h(CategoryBinding.class), userProfileCategoryBindingsItem, update, cache, flags));
                }
            }
        }

        RealmList<CategoryBinding> matchCategoryBindingsList = newObject.P8();
        if (matchCategoryBindingsList != null) {
            RealmList<CategoryBinding> matchCategoryBindingsManagedList = managedCopy.P8();
            matchCategoryBindingsManagedList.clear();
            for (int i = 0; i < matchCategoryBindingsList.size(); i++) {
                CategoryBinding matchCategoryBindingsItem = matchCategoryBindingsList.get(i);
                CategoryBinding cachematchCategoryBindings = (CategoryBinding) cache.get(matchCategoryBindingsItem);
                if (cachematchCategoryBindings != null) {
                    matchCategoryBindingsManagedList.add(cachematchCategoryBindings);
                } else {
                    matchCategoryBindingsManagedList.add(o1_2.Qa(realm, (o1_2.a_2) realm.y0().h(CategoryBinding.class), matchCategoryBindingsItem, update, cache, flags));
                }
            }
        }

        // connectedProfiles recurses through bb rather than ab, so a profile that already has a
        // row with its realmId can be updated instead of duplicated when update is true.
        RealmList<SeriesOfTopicsUser> connectedProfilesList = newObject.E8();
        if (connectedProfilesList != null) {
            RealmList<SeriesOfTopicsUser> connectedProfilesManagedList = managedCopy.E8();
            connectedProfilesManagedList.clear();
            for (int i = 0; i < connectedProfilesList.size(); i++) {
                SeriesOfTopicsUser connectedProfilesItem = connectedProfilesList.get(i);
                SeriesOfTopicsUser cacheconnectedProfiles = (SeriesOfTopicsUser) cache.get(connectedProfilesItem);
                if (cacheconnectedProfiles != null) {
                    connectedProfilesManagedList.add(cacheconnectedProfiles);
                } else {
                    connectedProfilesManagedList.add(bb(realm, (a_2) realm.y0().h(SeriesOfTopicsUser.class), connectedProfilesItem, update, cache, flags));
                }
            }
        }

        Person personObj = newObject.a1();
        if (personObj == null) {
            // A null person is written as null through n1, leaving the link empty.
            managedCopy.n1(null);
        } else {
            Person cacheperson = (Person) cache.get(personObj);
            if (cacheperson != null) {
                managedCopy.n1(cacheperson);
            } else {
                // Uncached persons are copied by a4_2.Ya with this walk's cache and flags.
                managedCopy.n1(a4_2.Ya(realm, (a4_2.a_2) realm.y0().h(Person.class), personObj, update, cache, flags));
            }
        }
        return managedCopy;
    }

    /**
     * Entry point for copying into this realm: it returns proxies already in this realm as they
     * are, reuses cached copies, updates the row with a matching realmId when update is true, and
     * otherwise copies through ab.
     */
    public static SeriesOfTopicsUser bb(Realm realm, a_2 columnInfo, SeriesOfTopicsUser object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only proxies for which RealmObject.Ka is false are examined here; every other object
        // goes straight to the cache and copy steps.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null) {
                final BaseRealm otherRealm = proxy.s5().e();
                // The two realms' b fields are compared with !=, and a difference throws
                // IllegalArgumentException before anything is read from the object.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy from the same realm path is returned as is, so no fields are written
                // even when update is true.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SeriesOfTopicsUser) cachedRealmObject;
        }

        c4_2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f1(SeriesOfTopicsUser.class);
            // Table.h searches column y.e for the object's realmId and gives -1 when no row
            // matches.
            long objKey = table.h(columnInfo.e, object.a());
            // No matching row means there is nothing to update, so control falls to ab. update is
            // still true there and is passed on to nested copies.
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The proxy for the found row is built inside try/finally so objectContext.a()
                    // runs even if construction throws.
                    objectContext.g(realm, table.u(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new c4_2();
                    // The existing row's proxy is cached under the new object before lb copies
                    // links, so a cycle back to this object resolves to realmObject.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // Example: update is true and realmId "x" is found, so lb overwrites that row; with update
        // false, or "x" not found, ab creates a new row.
        return canUpdate ? lb(realm, columnInfo, realmObject, object, cache, flags) : ab(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Adds one object through native Table calls and returns its object key. Null strings are
     * skipped rather than written, list items are appended to the list already on the row, and a
     * null person leaves the link alone; each nested item is looked up in cache or added through
     * o1_2.Va, gb or a4_2.db.
     */
    public static long gb(Realm realm, SeriesOfTopicsUser object, Map<RealmModel, Long> cache) {
        // An object already managed by this realm path returns its existing key without any
        // writes.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            if (((RealmObjectProxy) object).s5().e() != null && ((RealmObjectProxy) object).s5().e().getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(SeriesOfTopicsUser.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(SeriesOfTopicsUser.class);
        long pkColumnIndex = columnInfo.e;
        long rowIndex = -1L;
        String primaryKeyValue = object.a();
        // A null realmId skips the search and leaves rowIndex at -1, so createRowWithPrimaryKey is
        // then called with null.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A search miss creates the row with its realmId already set, so the writes below never
        // touch column y.e.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // On a match the key goes to Table.P instead of creating a row; the writes below run
            // only if that call returns, and they then target the row that was found.
            Table.P(primaryKeyValue);
        }
        // The key is cached before links are walked, so a connectedProfiles cycle back to this
        // object reuses rowIndex instead of recursing into gb again.
        cache.put(object, rowIndex);
        // dataSources and confirmed are written unconditionally because they cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.c(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.b(), false);
        // A null firstName is skipped, so the column keeps the value it already had; the same
        // holds for every string column down to lowerCaseSearchString.
        String realmGet$firstName = object.b1();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$firstName, false);
        }
        String realmGet$lastName = object.W1();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$lastName, false);
        }
        String realmGet$displayName = object.Z();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$displayName, false);
        }
        String realmGet$orderKey = object.j();
        if (realmGet$orderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$orderKey, false);
        }
        String realmGet$company = object.h0();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$company, false);
        }
        String realmGet$phone = object.j0();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$phone, false);
        }
        String realmGet$mail = object.f1();
        if (realmGet$mail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$mail, false);
        }
        String realmGet$infoText = object.Y();
        if (realmGet$infoText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$infoText, false);
        }
        String realmGet$position = object.T();
        if (realmGet$position != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$position, false);
        }
        String realmGet$areaOfResponsibility = object.K6();
        if (realmGet$areaOfResponsibility != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$areaOfResponsibility, false);
        }
        String realmGet$pictureUrl = object.d0();
        if (realmGet$pictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$pictureUrl, false);
        }
        String realmGet$backgroundPictureUrl = object.r();
        if (realmGet$backgroundPictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$backgroundPictureUrl, false);
        }
        String realmGet$connectionStatusName = object.T0();
        if (realmGet$connectionStatusName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$connectionStatusName, false);
        }
        String realmGet$requestMessage = object.h1();
        if (realmGet$requestMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$requestMessage, false);
        }
        String realmGet$lowerCaseSearchString = object.i();
        if (realmGet$lowerCaseSearchString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$lowerCaseSearchString, false);
        }

        // A null list skips the column; a non-null one gets each item's key appended with k.
        RealmList<CategoryBinding> userProfileCategoryBindingsList = object.M2();
        if (userProfileCategoryBindingsList != null) {
            // The OsList is opened over table.u(rowIndex), the row just created or found, on
            // column y.w.
            OsList userProfileCategoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.w);
            for (CategoryBinding userProfileCategoryBindingsItem : userProfileCategoryBindingsList) {
                Long cacheItemIndexuserProfileCategoryBindings = cache.get(userProfileCategoryBindingsItem);
                if (cacheItemIndexuserProfileCategoryBindings == null) {
                    // Uncached bindings are added by o1_2.Va, which shares this cache, so each
                    // binding is added once per walk.
                    cacheItemIndexuserProfileCategoryBindings = o1_2.Va(realm, userProfileCategoryBindingsItem, cache);
                }
                userProfileCategoryBindingsOsList.k(cacheItemIndexuserProfileCategoryBindings);
            }
        }

        RealmList<CategoryBinding> matchCategoryBindingsList = object.P8();
        if (matchCategoryBindingsList != null) {
            OsList matchCategoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.x);
            for (CategoryBinding matchCategoryBindingsItem : matchCategoryBindingsList) {
                Long cacheItemIndexmatchCategoryBindings = cache.get(matchCategoryBindingsItem);
                if (cacheItemIndexmatchCategoryBindings == null) {
                    cacheItemIndexmatchCategoryBindings = o1_2.Va(realm, matchCategoryBindingsItem, cache);
                }
                matchCategoryBindingsOsList.k(cacheItemIndexmatchCategoryBindings);
            }
        }

        RealmList<SeriesOfTopicsUser> connectedProfilesList = object.E8();
        if (connectedProfilesList != null) {
            OsList connectedProfilesOsList = new OsList(table.u(rowIndex), columnInfo.y);
            for (SeriesOfTopicsUser connectedProfilesItem : connectedProfilesList) {
                Long cacheItemIndexconnectedProfiles = cache.get(connectedProfilesItem);
                if (cacheItemIndexconnectedProfiles == null) {
                    // Uncached profiles recurse into gb; the cache filled above ends the recursion
                    // on cycles.
                    cacheItemIndexconnectedProfiles = gb(realm, connectedProfilesItem, cache);
                }
                connectedProfilesOsList.k(cacheItemIndexconnectedProfiles);
            }
        }

        // Unlike ib, a null person is not written, leaving whatever link the row already has.
        Person person = object.a1();
        if (person != null) {
            Long cacheperson = cache.get(person);
            if (cacheperson == null) {
                cacheperson = a4_2.db(realm, person, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.z, rowIndex, cacheperson, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of gb over an iterator: the table, native pointer and column keys are looked up
     * once, then each object goes through the same per-object steps as gb, and the method returns
     * nothing.
     */
    public static void hb(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(SeriesOfTopicsUser.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(SeriesOfTopicsUser.class);
        long pkColumnIndex = columnInfo.e;
        while (objects.hasNext()) {
            // Every element is cast to SeriesOfTopicsUser, so an iterator that yields another
            // model type throws ClassCastException.
            SeriesOfTopicsUser object = (SeriesOfTopicsUser) objects.next();
            // Objects already in cache, whether added earlier in this batch or as a nested link,
            // are skipped entirely.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                    // A proxy already in this realm path only records its existing key and moves
                    // on with continue.
                    if (((RealmObjectProxy) object).s5().e() != null && ((RealmObjectProxy) object).s5().e().getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy) object).s5().f().getObjectKey());
                        continue;
                    }
                }
                // From here the steps match gb: search by realmId, create the row or call Table.P,
                // cache, then scalars, lists and person.
                long rowIndex = -1L;
                String primaryKeyValue = object.a();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.P(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.c(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.b(), false);
                String realmGet$firstName = object.b1();
                if (realmGet$firstName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$firstName, false);
                }
                String realmGet$lastName = object.W1();
                if (realmGet$lastName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$lastName, false);
                }
                String realmGet$displayName = object.Z();
                if (realmGet$displayName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$displayName, false);
                }
                String realmGet$orderKey = object.j();
                if (realmGet$orderKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$orderKey, false);
                }
                String realmGet$company = object.h0();
                if (realmGet$company != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$company, false);
                }
                String realmGet$phone = object.j0();
                if (realmGet$phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$phone, false);
                }
                String realmGet$mail = object.f1();
                if (realmGet$mail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$mail, false);
                }
                String realmGet$infoText = object.Y();
                if (realmGet$infoText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$infoText, false);
                }
                String realmGet$position = object.T();
                if (realmGet$position != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$position, false);
                }
                String realmGet$areaOfResponsibility = object.K6();
                if (realmGet$areaOfResponsibility != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$areaOfResponsibility, false);
                }
                String realmGet$pictureUrl = object.d0();
                if (realmGet$pictureUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$pictureUrl, false);
                }
                String realmGet$backgroundPictureUrl = object.r();
                if (realmGet$backgroundPictureUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$backgroundPictureUrl, false);
                }
                String realmGet$connectionStatusName = object.T0();
                if (realmGet$connectionStatusName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$connectionStatusName, false);
                }
                String realmGet$requestMessage = object.h1();
                if (realmGet$requestMessage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$requestMessage, false);
                }
                String realmGet$lowerCaseSearchString = object.i();
                if (realmGet$lowerCaseSearchString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$lowerCaseSearchString, false);
                }

                RealmList<CategoryBinding> userProfileCategoryBindingsList = object.M2();
                if (userProfileCategoryBindingsList != null) {
                    OsList userProfileCategoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.w);
                    for (CategoryBinding userProfileCategoryBindingsItem : userProfileCategoryBindingsList) {
                        Long cacheItemIndexuserProfileCategoryBindings = cache.get(userProfileCategoryBindingsItem);
                        if (cacheItemIndexuserProfileCategoryBindings == null) {
                            cacheItemIndexuserProfileCategoryBindings = o1_2.Va(realm, userProfileCategoryBindingsItem, cache);
                        }
                        userProfileCategoryBindingsOsList.k(cacheItemIndexuserProfileCategoryBindings);
                    }
                }

                RealmList<CategoryBinding> matchCategoryBindingsList = object.P8();
                if (matchCategoryBindingsList != null) {
                    OsList matchCategoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.x);
                    for (CategoryBinding matchCategoryBindingsItem : matchCategoryBindingsList) {
                        Long cacheItemIndexmatchCategoryBindings = cache.get(matchCategoryBindingsItem);
                        if (cacheItemIndexmatchCategoryBindings == null) {
                            cacheItemIndexmatchCategoryBindings = o1_2.Va(realm, matchCategoryBindingsItem, cache);
                        }
                        matchCategoryBindingsOsList.k(cacheItemIndexmatchCategoryBindings);
                    }
                }

                RealmList<SeriesOfTopicsUser> connectedProfilesList = object.E8();
                if (connectedProfilesList != null) {
                    OsList connectedProfilesOsList = new OsList(table.u(rowIndex), columnInfo.y);
                    for (SeriesOfTopicsUser connectedProfilesItem : connectedProfilesList) {
                        Long cacheItemIndexconnectedProfiles = cache.get(connectedProfilesItem);
                        if (cacheItemIndexconnectedProfiles == null) {
                            cacheItemIndexconnectedProfiles = gb(realm, connectedProfilesItem, cache);
                        }
                        connectedProfilesOsList.k(cacheItemIndexconnectedProfiles);
                    }
                }

                Person person = object.a1();
                if (person != null) {
                    Long cacheperson = cache.get(person);
                    if (cacheperson == null) {
                        cacheperson = a4_2.db(realm, person, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.z, rowIndex, cacheperson, false);
                }
            }
        }
    }

    /**
     * Adds or overwrites one object by realmId and returns its key. Unlike gb, a found row is
     * reused without calling Table.P, null strings are written as null, lists are rebuilt to match
     * the source, a null person clears the link, and nested items go through o1_2.Xa, ib and
     * a4_2.fb.
     */
    public static long ib(Realm realm, SeriesOfTopicsUser object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            if (((RealmObjectProxy) object).s5().e() != null && ((RealmObjectProxy) object).s5().e().getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(SeriesOfTopicsUser.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(SeriesOfTopicsUser.class);
        long pkColumnIndex = columnInfo.e;
        long rowIndex = -1L;
        String primaryKeyValue = object.a();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A found row is kept as rowIndex, so every write below overwrites it.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.c(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.b(), false);
        // Writing null for a null string, instead of skipping it as gb does, makes the stored row
        // match the source object field for field.
        String realmGet$firstName = object.b1();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$firstName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String realmGet$lastName = object.W1();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$lastName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmGet$displayName = object.Z();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$displayName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String realmGet$orderKey = object.j();
        if (realmGet$orderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$orderKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        String realmGet$company = object.h0();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$company, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        String realmGet$phone = object.j0();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        String realmGet$mail = object.f1();
        if (realmGet$mail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$mail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        String realmGet$infoText = object.Y();
        if (realmGet$infoText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$infoText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }
        String realmGet$position = object.T();
        if (realmGet$position != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$position, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }
        String realmGet$areaOfResponsibility = object.K6();
        if (realmGet$areaOfResponsibility != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$areaOfResponsibility, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
        }
        String realmGet$pictureUrl = object.d0();
        if (realmGet$pictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$pictureUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
        }
        String realmGet$backgroundPictureUrl = object.r();
        if (realmGet$backgroundPictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$backgroundPictureUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
        }
        String realmGet$connectionStatusName = object.T0();
        if (realmGet$connectionStatusName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$connectionStatusName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
        }
        String realmGet$requestMessage = object.h1();
        if (realmGet$requestMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$requestMessage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
        }
        String realmGet$lowerCaseSearchString = object.i();
        if (realmGet$lowerCaseSearchString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$lowerCaseSearchString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
        }

        // The OsList is opened before the source list is read, so X() can give the stored length
        // for the comparison below.
        OsList userProfileCategoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.w);
        RealmList<CategoryBinding> userProfileCategoryBindingsList = object.M2();
        // Same sizes take the per-index U branch: a source of 2 over 2 stored links gives U(0),
        // U(1). Any other size, or a null source, takes the J branch.
        if (userProfileCategoryBindingsList != null && userProfileCategoryBindingsList.size() == userProfileCategoryBindingsOsList.X()) {
            // Equal lengths: overwrite each element in place.
            int objectCount = userProfileCategoryBindingsList.size();
            for (int i = 0; i < objectCount; i++) {
                CategoryBinding userProfileCategoryBindingsItem = userProfileCategoryBindingsList.get(i);
                Long cacheItemIndexuserProfileCategoryBindings = cache.get(userProfileCategoryBindingsItem);
                if (cacheItemIndexuserProfileCategoryBindings == null) {
                    cacheItemIndexuserProfileCategoryBindings = o1_2.Xa(realm, userProfileCategoryBindingsItem, cache);
                }
                userProfileCategoryBindingsOsList.U(i, cacheItemIndexuserProfileCategoryBindings);
            }
        } else {
            // J is called even when the source list is null, and no items are added afterwards in
            // that case.
            userProfileCategoryBindingsOsList.J();
            if (userProfileCategoryBindingsList != null) {
                for (CategoryBinding userProfileCategoryBindingsItem : userProfileCategoryBindingsList) {
                    Long cacheItemIndexuserProfileCategoryBindings = cache.get(userProfileCategoryBindingsItem);
                    if (cacheItemIndexuserProfileCategoryBindings == null) {
                        cacheItemIndexuserProfileCategoryBindings = o1_2.Xa(realm, userProfileCategoryBindingsItem, cache);
                    }
                    userProfileCategoryBindingsOsList.k(cacheItemIndexuserProfileCategoryBindings);
                }
            }
        }

        OsList matchCategoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.x);
        RealmList<CategoryBinding> matchCategoryBindingsList = object.P8();
        if (matchCategoryBindingsList != null && matchCategoryBindingsList.size() == matchCategoryBindingsOsList.X()) {
            // Equal lengths: overwrite each element in place.
            int objectCount = matchCategoryBindingsList.size();
            for (int i = 0; i < objectCount; i++) {
                CategoryBinding matchCategoryBindingsItem = matchCategoryBindingsList.get(i);
                Long cacheItemIndexmatchCategoryBindings = cache.get(matchCategoryBindingsItem);
                if (cacheItemIndexmatchCategoryBindings == null) {
                    cacheItemIndexmatchCategoryBindings = o1_2.Xa(realm, matchCategoryBindingsItem, cache);
                }
                matchCategoryBindingsOsList.U(i, cacheItemIndexmatchCategoryBindings);
            }
        } else {
            matchCategoryBindingsOsList.J();
            if (matchCategoryBindingsList != null) {
                for (CategoryBinding matchCategoryBindingsItem : matchCategoryBindingsList) {
                    Long cacheItemIndexmatchCategoryBindings = cache.get(matchCategoryBindingsItem);
                    if (cacheItemIndexmatchCategoryBindings == null) {
                        cacheItemIndexmatchCategoryBindings = o1_2.Xa(realm, matchCategoryBindingsItem, cache);
                    }
                    matchCategoryBindingsOsList.k(cacheItemIndexmatchCategoryBindings);
                }
            }
        }

        OsList connectedProfilesOsList = new OsList(table.u(rowIndex), columnInfo.y);
        RealmList<SeriesOfTopicsUser> connectedProfilesList = object.E8();
        if (connectedProfilesList != null && connectedProfilesList.size() == connectedProfilesOsList.X()) {
            // Equal lengths: overwrite each element in place.
            int objectCount = connectedProfilesList.size();
            for (int i = 0; i < objectCount; i++) {
                SeriesOfTopicsUser connectedProfilesItem = connectedProfilesList.get(i);
                Long cacheItemIndexconnectedProfiles = cache.get(connectedProfilesItem);
                if (cacheItemIndexconnectedProfiles == null) {
                    // Uncached profiles recurse into ib, so nested profiles are also added or
                    // overwritten rather than only added.
                    cacheItemIndexconnectedProfiles = ib(realm, connectedProfilesItem, cache);
                }
                connectedProfilesOsList.U(i, cacheItemIndexconnectedProfiles);
            }
        } else {
            connectedProfilesOsList.J();
            if (connectedProfilesList != null) {
                for (SeriesOfTopicsUser connectedProfilesItem : connectedProfilesList) {
                    Long cacheItemIndexconnectedProfiles = cache.get(connectedProfilesItem);
                    if (cacheItemIndexconnectedProfiles == null) {
                        cacheItemIndexconnectedProfiles = ib(realm, connectedProfilesItem, cache);
                    }
                    connectedProfilesOsList.k(cacheItemIndexconnectedProfiles);
                }
            }
        }

        // Nested persons go through a4_2.fb, the Person counterpart used by this add-or-overwrite
        // path.
        Person person = object.a1();
        if (person != null) {
            Long cacheperson = cache.get(person);
            if (cacheperson == null) {
                cacheperson = a4_2.fb(realm, person, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.z, rowIndex, cacheperson, false);
        } else {
            // A null person calls nativeNullifyLink, so an existing link is removed rather than
            // kept as in gb.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.z, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of ib over an iterator; column keys and the native table pointer are fetched
     * once, then each object is handled as in ib, and no keys are returned.
     */
    public static void jb(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(SeriesOfTopicsUser.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(SeriesOfTopicsUser.class);
        long pkColumnIndex = columnInfo.e;
        while (objects.hasNext()) {
            SeriesOfTopicsUser object = (SeriesOfTopicsUser) objects.next();
            // Objects already in cache are skipped whole, so a user reached earlier as a nested
            // link is not written a second time.
            if (cache.containsKey(object)) {
                continue;
            }
            // Proxies already in this realm path record their existing key and skip the writes.
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                if (((RealmObjectProxy) object).s5().e() != null && ((RealmObjectProxy) object).s5().e().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).s5().f().getObjectKey());
                    continue;
                }
            }
            long rowIndex = -1L;
            String primaryKeyValue = object.a();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            // As in ib, a found row is reused without a Table.P call and then overwritten field by
            // field.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.c(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.b(), false);
            String realmGet$firstName = object.b1();
            if (realmGet$firstName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$firstName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }
            String realmGet$lastName = object.W1();
            if (realmGet$lastName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$lastName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            String realmGet$displayName = object.Z();
            if (realmGet$displayName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$displayName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
            String realmGet$orderKey = object.j();
            if (realmGet$orderKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$orderKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
            }
            String realmGet$company = object.h0();
            if (realmGet$company != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$company, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
            }
            String realmGet$phone = object.j0();
            if (realmGet$phone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$phone, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
            }
            String realmGet$mail = object.f1();
            if (realmGet$mail != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$mail, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
            }
            String realmGet$infoText = object.Y();
            if (realmGet$infoText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$infoText, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
            }
            String realmGet$position = object.T();
            if (realmGet$position != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$position, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
            }
            String realmGet$areaOfResponsibility = object.K6();
            if (realmGet$areaOfResponsibility != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$areaOfResponsibility, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
            }
            String realmGet$pictureUrl = object.d0();
            if (realmGet$pictureUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$pictureUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
            }
            String realmGet$backgroundPictureUrl = object.r();
            if (realmGet$backgroundPictureUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$backgroundPictureUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
            }
            String realmGet$connectionStatusName = object.T0();
            if (realmGet$connectionStatusName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$connectionStatusName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
            }
            String realmGet$requestMessage = object.h1();
            if (realmGet$requestMessage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$requestMessage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
            }
            String realmGet$lowerCaseSearchString = object.i();
            if (realmGet$lowerCaseSearchString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$lowerCaseSearchString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
            }

            OsList userProfileCategoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.w);
            RealmList<CategoryBinding> userProfileCategoryBindingsList = object.M2();
            if (userProfileCategoryBindingsList != null && userProfileCategoryBindingsList.size() == userProfileCategoryBindingsOsList.X()) {
                // Equal lengths: overwrite each element in place.
                int objectCount = userProfileCategoryBindingsList.size();
                for (int i = 0; i < objectCount; i++) {
                    CategoryBinding userProfileCategoryBindingsItem = userProfileCategoryBindingsList.get(i);
                    Long cacheItemIndexuserProfileCategoryBindings = cache.get(userProfileCategoryBindingsItem);
                    if (cacheItemIndexuserProfileCategoryBindings == null) {
                        cacheItemIndexuserProfileCategoryBindings = o1_2.Xa(realm, userProfileCategoryBindingsItem, cache);
                    }
                    userProfileCategoryBindingsOsList.U(i, cacheItemIndexuserProfileCategoryBindings);
                }
            } else {
                userProfileCategoryBindingsOsList.J();
                if (userProfileCategoryBindingsList != null) {
                    for (CategoryBinding userProfileCategoryBindingsItem : userProfileCategoryBindingsList) {
                        Long cacheItemIndexuserProfileCategoryBindings = cache.get(userProfileCategoryBindingsItem);
                        if (cacheItemIndexuserProfileCategoryBindings == null) {
                            cacheItemIndexuserProfileCategoryBindings = o1_2.Xa(realm, userProfileCategoryBindingsItem, cache);
                        }
                        userProfileCategoryBindingsOsList.k(cacheItemIndexuserProfileCategoryBindings);
                    }
                }
            }

            OsList matchCategoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.x);
            RealmList<CategoryBinding> matchCategoryBindingsList = object.P8();
            if (matchCategoryBindingsList != null && matchCategoryBindingsList.size() == matchCategoryBindingsOsList.X()) {
                // Equal lengths: overwrite each element in place.
                int objectCount = matchCategoryBindingsList.size();
                for (int i = 0; i < objectCount; i++) {
                    CategoryBinding matchCategoryBindingsItem = matchCategoryBindingsList.get(i);
                    Long cacheItemIndexmatchCategoryBindings = cache.get(matchCategoryBindingsItem);
                    if (cacheItemIndexmatchCategoryBindings == null) {
                        cacheItemIndexmatchCategoryBindings = o1_2.Xa(realm, matchCategoryBindingsItem, cache);
                    }
                    matchCategoryBindingsOsList.U(i, cacheItemIndexmatchCategoryBindings);
                }
            } else {
                matchCategoryBindingsOsList.J();
                if (matchCategoryBindingsList != null) {
                    for (CategoryBinding matchCategoryBindingsItem : matchCategoryBindingsList) {
                        Long cacheItemIndexmatchCategoryBindings = cache.get(matchCategoryBindingsItem);
                        if (cacheItemIndexmatchCategoryBindings == null) {
                            cacheItemIndexmatchCategoryBindings = o1_2.Xa(realm, matchCategoryBindingsItem, cache);
                        }
                        matchCategoryBindingsOsList.k(cacheItemIndexmatchCategoryBindings);
                    }
                }
            }

            OsList connectedProfilesOsList = new OsList(table.u(rowIndex), columnInfo.y);
            RealmList<SeriesOfTopicsUser> connectedProfilesList = object.E8();
            if (connectedProfilesList != null && connectedProfilesList.size() == connectedProfilesOsList.X()) {
                // Equal lengths: overwrite each element in place.
                int objectCount = connectedProfilesList.size();
                for (int i = 0; i < objectCount; i++) {
                    SeriesOfTopicsUser connectedProfilesItem = connectedProfilesList.get(i);
                    Long cacheItemIndexconnectedProfiles = cache.get(connectedProfilesItem);
                    if (cacheItemIndexconnectedProfiles == null) {
                        cacheItemIndexconnectedProfiles = ib(realm, connectedProfilesItem, cache);
                    }
                    connectedProfilesOsList.U(i, cacheItemIndexconnectedProfiles);
                }
            } else {
                connectedProfilesOsList.J();
                if (connectedProfilesList != null) {
                    for (SeriesOfTopicsUser connectedProfilesItem : connectedProfilesList) {
                        Long cacheItemIndexconnectedProfiles = cache.get(connectedProfilesItem);
                        if (cacheItemIndexconnectedProfiles == null) {
                            cacheItemIndexconnectedProfiles = ib(realm, connectedProfilesItem, cache);
                        }
                        connectedProfilesOsList.k(cacheItemIndexconnectedProfiles);
                    }
                }
            }

            Person person = object.a1();
            if (person != null) {
                Long cacheperson = cache.get(person);
                if (cacheperson == null) {
                    cacheperson = a4_2.fb(realm, person, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.z, rowIndex, cacheperson, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.z, rowIndex);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following lists up to maxDepth; it returns
     * null for a null object or when currentDepth exceeds maxDepth. cache maps each managed object
     * to a CacheData holding the depth it was copied at and the copy itself.
     */
    public static SeriesOfTopicsUser db(SeriesOfTopicsUser realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth is checked before the cache, so a call with currentDepth above maxDepth returns
        // null even for an object copied earlier.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SeriesOfTopicsUser unmanagedObject;
        // A new copy is cached at once with its depth, so a cycle through connectedProfiles
        // returns this same copy instead of recursing without end.
        if (cachedObject == null) {
            unmanagedObject = new SeriesOfTopicsUser();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at this depth or nearer the root is returned unchanged; a copy made
            // deeper is refilled below. Example with maxDepth 2: X first met at depth 2 got null
            // lists; met again at depth 1, 2 > 1, so its lists are copied down to depth 2.
            if (currentDepth >= cachedObject.a) {
                return (SeriesOfTopicsUser) cachedObject.b;
            }
            // The existing copy is reused, so references already handed out see the refilled
            // fields, and the recorded depth drops to currentDepth.
            unmanagedObject = (SeriesOfTopicsUser) cachedObject.b;
            cachedObject.a = currentDepth;
        }

        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).s5().e();

        // Deep copy of realmId
        unmanagedObject.f(realmObject.a());

        // Deep copy of dataSources
        unmanagedObject.d(realmObject.c());

        // Deep copy of confirmed
        unmanagedObject.e(realmObject.b());

        // Deep copy of firstName
        unmanagedObject.O1(realmObject.b1());

        // Deep copy of lastName
        unmanagedObject.A1(realmObject.W1());

        // Deep copy of displayName
        unmanagedObject.a0(realmObject.Z());

        // Deep copy of orderKey
        unmanagedObject.l(realmObject.j());

        // Deep copy of company
        unmanagedObject.t0(realmObject.h0());

        // Deep copy of phone
        unmanagedObject.g0(realmObject.j0());

        // Deep copy of mail
        unmanagedObject.S0(realmObject.f1());

        // Deep copy of infoText
        unmanagedObject.R(realmObject.Y());

        // Deep copy of position
        unmanagedObject.x1(realmObject.T());

        // Deep copy of areaOfResponsibility
        unmanagedObject.T7(realmObject.K6());

        // Deep copy of pictureUrl
        unmanagedObject.c0(realmObject.d0());

        // Deep copy of backgroundPictureUrl
        unmanagedObject.q(realmObject.r());

        // Deep copy of connectionStatusName
        unmanagedObject.p1(realmObject.T0());

        // Deep copy of requestMessage
        unmanagedObject.H0(realmObject.h1());

        // Deep copy of lowerCaseSearchString
        unmanagedObject.k(realmObject.i());

        // Deep copy of userProfileCategoryBindings
        if (currentDepth == maxDepth) {
            // At the depth limit all three lists are set to null, not to empty lists, so a null
            // list on a copy means it was cut off here.
            unmanagedObject.T6(null);
        } else {
            RealmList<CategoryBinding> manageduserProfileCategoryBindingsList = realmObject.M2();
            RealmList<CategoryBinding> unmanageduserProfileCategoryBindingsList = new RealmList<CategoryBinding>();
            // The unmanaged list is attached before it is filled; items are added to this same
            // list object afterwards.
            unmanagedObject.T6(unmanageduserProfileCategoryBindingsList);
            int nextDepth = currentDepth + 1;
            int size = manageduserProfileCategoryBindingsList.size();
            for (int i = 0; i < size; i++) {
                // Each binding is copied by o1_2.Sa one level deeper, sharing this cache.
                CategoryBinding item = o1_2.Sa(manageduserProfileCategoryBindingsList.get(i), nextDepth, maxDepth, cache);
                unmanageduserProfileCategoryBindingsList.add(item);
            }
        }

        // Deep copy of matchCategoryBindings
        if (currentDepth == maxDepth) {
            unmanagedObject.Ea(null);
        } else {
            RealmList<CategoryBinding> managedmatchCategoryBindingsList = realmObject.P8();
            RealmList<CategoryBinding> unmanagedmatchCategoryBindingsList = new RealmList<CategoryBinding>();
            unmanagedObject.Ea(unmanagedmatchCategoryBindingsList);
            int nextDepth = currentDepth + 1;
            int size = managedmatchCategoryBindingsList.size();
            for (int i = 0; i < size; i++) {
                CategoryBinding item = o1_2.Sa(managedmatchCategoryBindingsList.get(i), nextDepth, maxDepth, cache);
                unmanagedmatchCategoryBindingsList.add(item);
            }
        }

        // Deep copy of connectedProfiles
        if (currentDepth == maxDepth) {
            unmanagedObject.O5(null);
        } else {
            RealmList<SeriesOfTopicsUser> managedconnectedProfilesList = realmObject.E8();
            RealmList<SeriesOfTopicsUser> unmanagedconnectedProfilesList = new RealmList<SeriesOfTopicsUser>();
            unmanagedObject.O5(unmanagedconnectedProfilesList);
            int nextDepth = currentDepth + 1;
            int size = managedconnectedProfilesList.size();
            for (int i = 0; i < size; i++) {
                // Profiles recurse into db at nextDepth, so a profile deeper than maxDepth comes
                // back as null and is added as a null item.
                SeriesOfTopicsUser item = db(managedconnectedProfilesList.get(i), nextDepth, maxDepth, cache);
                unmanagedconnectedProfilesList.add(item);
            }
        }

        // Deep copy of person
        unmanagedObject.n1(a4_2.ab(realmObject.a1(), currentDepth + 1, maxDepth, cache));

        // Unlike the lists, person has no depth test here; a4_2.ab receives currentDepth + 1 for
        // it.
        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with newObject's fields through one OsObjectBuilder,
     * then returns realmObject, not newObject. It puts nothing into cache itself: bb has already
     * cached realmObject under newObject before calling it.
     */
    static SeriesOfTopicsUser lb(Realm realm, a_2 columnInfo, SeriesOfTopicsUser realmObject, SeriesOfTopicsUser newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f1(SeriesOfTopicsUser.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // realmId is passed in again although the row was found by that same value in bb.
        builder.W0(columnInfo.e, newObject.a());
        builder.Q0(columnInfo.f, newObject.c());
        builder.M0(columnInfo.g, newObject.b());
        builder.W0(columnInfo.h, newObject.b1());
        builder.W0(columnInfo.i, newObject.W1());
        builder.W0(columnInfo.j, newObject.Z());
        builder.W0(columnInfo.k, newObject.j());
        builder.W0(columnInfo.l, newObject.h0());
        builder.W0(columnInfo.m, newObject.j0());
        builder.W0(columnInfo.n, newObject.f1());
        builder.W0(columnInfo.o, newObject.Y());
        builder.W0(columnInfo.p, newObject.T());
        builder.W0(columnInfo.q, newObject.K6());
        builder.W0(columnInfo.r, newObject.d0());
        builder.W0(columnInfo.s, newObject.r());
        builder.W0(columnInfo.t, newObject.T0());
        builder.W0(columnInfo.u, newObject.h1());
        builder.W0(columnInfo.v, newObject.i());
        RealmList<CategoryBinding> userProfileCategoryBindingsList = newObject.M2();
        if (userProfileCategoryBindingsList != null) {
            RealmList<CategoryBinding> userProfileCategoryBindingsManagedList = new RealmList<CategoryBinding>();
            for (int i = 0; i < userProfileCategoryBindingsList.size(); i++) {
                CategoryBinding userProfileCategoryBindingsItem = userProfileCategoryBindingsList.get(i);
                CategoryBinding cacheuserProfileCategoryBindings = (CategoryBinding) cache.get(userProfileCategoryBindingsItem);
                if (cacheuserProfileCategoryBindings != null) {
                    userProfileCategoryBindingsManagedList.add(cacheuserProfileCategoryBindings);
                } else {
                    // Nested bindings are copied with update fixed to true, so they are updated as
                    // well.
                    userProfileCategoryBindingsManagedList.add(o1_2.Qa(realm, (o1_2.a_2) realm.y0().h(CategoryBinding.class), userProfileCategoryBindingsItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.w, userProfileCategoryBindingsManagedList);
        } else {
            // A null source list is written as an empty list, so any links already stored in that
            // column are replaced by none.
            builder.V0(columnInfo.w, new RealmList<CategoryBinding>());
        }
        RealmList<CategoryBinding> matchCategoryBindingsList = newObject.P8();
        if (matchCategoryBindingsList != null) {
            RealmList<CategoryBinding> matchCategoryBindingsManagedList = new RealmList<CategoryBinding>();
            for (int i = 0; i < matchCategoryBindingsList.size(); i++) {
                CategoryBinding matchCategoryBindingsItem = matchCategoryBindingsList.get(i);
                CategoryBinding cachematchCategoryBindings = (CategoryBinding) cache.get(matchCategoryBindingsItem);
                if (cachematchCategoryBindings != null) {
                    matchCategoryBindingsManagedList.add(cachematchCategoryBindings);
                } else {
                    matchCategoryBindingsManagedList.add(o1_2.Qa(realm, (o1_2.a_2) realm.y0().h(CategoryBinding.class), matchCategoryBindingsItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.x, matchCategoryBindingsManagedList);
        } else {
            builder.V0(columnInfo.x, new RealmList<CategoryBinding>());
        }
        RealmList<SeriesOfTopicsUser> connectedProfilesList = newObject.E8();
        if (connectedProfilesList != null) {
            RealmList<SeriesOfTopicsUser> connectedProfilesManagedList = new RealmList<SeriesOfTopicsUser>();
            for (int i = 0; i < connectedProfilesList.size(); i++) {
                SeriesOfTopicsUser connectedProfilesItem = connectedProfilesList.get(i);
                SeriesOfTopicsUser cacheconnectedProfiles = (SeriesOfTopicsUser) cache.get(connectedProfilesItem);
                if (cacheconnectedProfiles != null) {
                    connectedProfilesManagedList.add(cacheconnectedProfiles);
                } else {
                    // Profiles recurse through bb with update true; a profile already in cache,
                    // including newObject itself, reuses the managed proxy stored there.
                    connectedProfilesManagedList.add(bb(realm, (a_2) realm.y0().h(SeriesOfTopicsUser.class), connectedProfilesItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.y, connectedProfilesManagedList);
        } else {
            builder.V0(columnInfo.y, new RealmList<SeriesOfTopicsUser>());
        }
        Person personObj = newObject.a1();
        if (personObj == null) {
            // A null person is passed to T0 with only the column key; a non-null one goes to U0
            // with the managed Person.
            builder.T0(columnInfo.z);
        } else {
            Person cacheperson = (Person) cache.get(personObj);
            if (cacheperson != null) {
                builder.U0(columnInfo.z, cacheperson);
            } else {
                Person managedpersonItem = a4_2.Ya(realm, (a4_2.a_2) realm.y0().h(Person.class), personObj, true, cache, flags);
                builder.U0(columnInfo.z, managedpersonItem);
            }
        }
        // Z0() is called only after every column has been handed to the builder.
        builder.Z0();
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SeriesOfTopicsUser = proxy[");
        stringBuilder.append("{realmId:");
        // realmId is appended without a null check; StringBuilder.append writes "null" for a null
        // String, so the text matches the checked fields.
        stringBuilder.append(a());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(c());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(b());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstName:");
        // Each nullable getter is called twice, once for the test and once for the value, so each
        // of these fields is read from the row twice.
        stringBuilder.append(b1() != null ? b1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastName:");
        stringBuilder.append(W1() != null ? W1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayName:");
        stringBuilder.append(Z() != null ? Z() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderKey:");
        stringBuilder.append(j() != null ? j() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company:");
        stringBuilder.append(h0() != null ? h0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(j0() != null ? j0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mail:");
        stringBuilder.append(f1() != null ? f1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{infoText:");
        stringBuilder.append(Y() != null ? Y() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{position:");
        stringBuilder.append(T() != null ? T() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{areaOfResponsibility:");
        stringBuilder.append(K6() != null ? K6() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictureUrl:");
        stringBuilder.append(d0() != null ? d0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backgroundPictureUrl:");
        stringBuilder.append(r() != null ? r() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{connectionStatusName:");
        stringBuilder.append(T0() != null ? T0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requestMessage:");
        stringBuilder.append(h1() != null ? h1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lowerCaseSearchString:");
        stringBuilder.append(i() != null ? i() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userProfileCategoryBindings:");
        // Lists are shown only by size, such as "RealmList<CategoryBinding>[2]", so toString does
        // not walk into linked objects or loop on cycles.
        stringBuilder.append("RealmList<CategoryBinding>[").append(M2().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{matchCategoryBindings:");
        stringBuilder.append("RealmList<CategoryBinding>[").append(P8().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{connectedProfiles:");
        stringBuilder.append("RealmList<SeriesOfTopicsUser>[").append(E8().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{person:");
        // The person link is shown only as the word "Person" or "null", never expanded.
        stringBuilder.append(a1() != null ? "Person" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass() is compared exactly, so an unmanaged SeriesOfTopicsUser never equals a proxy.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        c4_2 other = (c4_2) o;

        BaseRealm realm = this.z.e();
        BaseRealm otherRealm = other.z.e();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // The path comparison treats two null paths as equal and a null against a non-null path as
        // different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        // F0() results are compared with !=, the same test for a primitive or a reference.
        if (realm.F0() != otherRealm.F0()) {
            return false;
        }
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        // Table names come from r() on each row's table and are compared null-safely, like the
        // paths.
        String tableName = this.z.f().getTable().r();
        String otherTableName = other.z.f().getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        return this.z.f().getObjectKey() == other.z.f().getObjectKey();
    }

    @Override
    public int hashCode() {
        String realmName = this.z.e().getPath();
        String tableName = this.z.f().getTable().r();
        long rowIndex = this.z.f().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded into 32 bits: key 5 gives 5, and key 4294967296 (2^32) gives
        // 4294967296 ^ 1, which narrows to 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
