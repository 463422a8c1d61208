/*
 * Declares getters and setters for a record type with string, boolean, int and long values, plus
 * to-many relations held as RealmList collections of Tag, ProductRealm, CategoryBinding, Link and
 * RemoteFile.
 */
package io.realm;

import app.category2.CategoryBinding;
import app.files.RemoteFile;
import app.data.realm.Link;
import data.product.ProductRealm;
import tag.Tag;

public interface r5_2 {
    /**
     * List setters take a whole RealmList rather than single elements, so replacing a relation
     * through them means passing a complete list.
     */
    void D(RealmList<Tag> value);
    RealmList<Tag> F();
    void I(String value);
    String J();
    RealmList<ProductRealm> M1();
    void N(String value);
    String W();
    String a();
    boolean b();
    int c();
    void d(int value);
    void e(boolean value);
    void f(String value);
    void g(String value);
    String h();
    String i();
    long i1();
    String j();
    void k(String value);
    void l(String value);
    void m1(long value);
    void o(RealmList<CategoryBinding> value);
    RealmList<CategoryBinding> p();
    void q(String value);
    String r();
    void t(String value);
    String v();
    void w(RealmList<Link> value);
    RealmList<RemoteFile> x();
    RealmList<Link> y();
    void z(RealmList<RemoteFile> value);
    void z1(RealmList<ProductRealm> value);
}
