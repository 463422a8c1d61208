/*
 * Declares the access methods a record type must offer: getters returning strings, booleans, an
 * int, a Category, a TypedItem and a LocalFile, and void setters taking those same kinds of value.
 */
package io.realm;

import app.category2.Category;
import app.category2.TypedItem;
import app.files.LocalFile;

public interface r1_2 {
    String D9();
    Category G6();
    void I8(TypedItem value);
    void N0(LocalFile value);
    TypedItem O7();
    boolean Q5();
    String a();
    boolean b();
    int c();
    void d(int value);
    void e(boolean value);
    void e4(String value);
    void f(String value);
    void f8(String value);
    void f9(String value);
    void g(String value);
    String h();
    String i();
    void i5(boolean value);
    String j();
    String j8();
    void k(String value);
    String k8();
    void l(String value);
    String q0();
    void s0(String value);
    void ua(Category value);
    LocalFile w0();
}
