/*
 * Declares six getter and setter pairs, for four strings, one int and one boolean, matching the
 * methods m2_2 overrides.
 */
package io.realm;

public interface n2_2 {

    String K0();

    void U1(String value);

    String a();

    boolean b();

    int c();

    void d(int value);

    String da();

    void e(boolean value);

    void e3(String value);

    void f(String value);

    void g(String value);

    String h();
}
