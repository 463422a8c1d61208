/*
 * Declares getter and setter pairs, mostly for strings, plus one long (r3 and R9), one int (c and
 * d) and one boolean (b and e); a() and f again hold a string.
 */
package io.realm;

public interface n3_2 {

    void B5(String value);

    void G0(String value);

    String G2();

    void R9(long value);

    String V6();

    void W7(String value);

    String a();

    boolean b();

    int c();

    void c2(String value);

    void d(int value);

    void e(boolean value);

    String e9();

    void f(String value);

    void g3(String value);

    void h6(String value);

    String j();

    String j4();

    void l(String value);

    String l0();

    String l9();

    void m(String value);

    String n();

    String n9();

    long r3();

    void s(String value);

    void s8(String value);

    String u();

    String u1();

    void z9(String value);
}
