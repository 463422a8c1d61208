/*
 * Declares get and set methods for one Realm model's fields: strings, Date values, an int, a
 * boolean, a Location2, and four v0_2 lists whose elements are person, content, category and link
 * objects.
 */
package io.realm;

import app.category2.CategoryBinding;
import app.data.realm.Link;
import app.realm.model.Location2;
import app.realm.model.RealmContent;
import app.persons.PersonBinding;

import java.util.Date;

/**
 * Accessors of a Realm model's fields.
 */
public interface l2_2 {
    void A3(Date item);
    /**
     * Each list field has a setter taking a v0_2 and a getter returning the same element type, as
     * B and E do for PersonBinding.
     */
    void B(v0_2<PersonBinding> item);
    v0_2<PersonBinding> E();
    v0_2<RealmContent> I4();
    void J0(Location2 item);
    Date N1();
    void R(String item);
    Location2 V();
    String Y();
    String a();
    boolean b();
    int c();
    void d(int item);
    String d1();
    void e(boolean item);
    void f(String item);
    void g(String item);
    String h();
    String i();
    String j();
    void k(String item);
    void k1(String item);
    void l(String item);
    Date l1();
    void m6(v0_2<RealmContent> item);
    void o(v0_2<CategoryBinding> item);
    String o0();
    v0_2<CategoryBinding> p();
    void p0(String item);
    void q(String item);
    String q0();
    String r();
    void s0(String item);
    void t(String item);
    String v();
    void w(v0_2<Link> item);
    v0_2<Link> y();
    void y8(Date item);
}
