/*
 * Declares get and set methods for a Realm model's fields, which are mostly strings, plus Date
 * values, one LocalFile, an int and a boolean.
 */
package io.realm;

import app.files.LocalFile;

import java.util.Date;

/**
 * Accessors of a Realm model's fields.
 */
public interface l5_2 {
    String A();
    String B4();
    void G(String item);
    void I2(String item);
    void J3(String item);
    void J9(String item);
    /**
     * K and X are the only members whose signatures use LocalFile, so they are the getter and
     * setter for that field.
     */
    LocalFile K();
    void K8(String item);
    void K9(String item);
    /**
     * Two Date getters, M0 and w1, sit beside two Date setters, Q0 and Q1; the signatures alone do
     * not show which setter goes with which getter.
     */
    Date M0();
    String M9();
    String N7();
    void O3(String item);
    void O6(String item);
    void O9(String item);
    void P6(String item);
    void Q0(Date item);
    void Q1(Date item);
    String T4();
    String U2();
    void X(LocalFile item);
    String X9();
    /**
     * a, b, c, d, e and f have the same signatures as in the other accessor interfaces of this
     * package.
     */
    String a();
    boolean b();
    int c();
    void c3(String item);
    void d(int item);
    void e(boolean item);
    void f(String item);
    void g(String item);
    String h();
    void h3(String item);
    String i0();
    void i6(String item);
    String j();
    void j3(String item);
    void l(String item);
    void l2(String item);
    void l7(String item);
    String m2();
    String m4();
    void o4(String item);
    String o5();
    String p6();
    void q7(String item);
    String r5();
    String r8();
    String s9();
    Date w1();
    String w2();
    String x4();
    String y9();
}
