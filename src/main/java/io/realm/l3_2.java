package io.realm;

import app.edition.Edition;
import tag.Tag;

/**
 * Accessors of a Realm model's fields.
 */
public interface l3_2 {
    /**
     * Tag list is read through F and replaced through D as a whole v0_2.
     */
    void D(v0_2<Tag> item);
    v0_2<Tag> F();
    void G0(String item);
    /**
     * Edition is the only non-String, non-list object field here.
     */
    void H9(Edition item);
    void S4(String item);
    String W5();
    void Z4(String item);
    String a();
    boolean b();
    int c();
    void d(int item);
    void e(boolean item);
    void f(String item);
    void g8(String item);
    String i();
    String j();
    void k(String item);
    void l(String item);
    void m(String item);
    String n();
    String r4();
    String r6();
    void s(String item);
    String u();
    String u1();
    Edition u8();
}
