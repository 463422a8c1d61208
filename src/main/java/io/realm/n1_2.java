/*
 * Declares getter and setter pairs over strings, ints, a boolean and a LocalFile; a() and f, c()
 * and d, b() and e share names with n2_2.
 */
package io.realm;

import app.files.LocalFile;

public interface n1_2 {

    String A();

    void A4(int value);

    void G(String value);

    int G4();

    void H3(int value);

    void N0(LocalFile value);

    int N2();

    String a();

    int a4();

    boolean b();

    void ba(int value);

    int c();

    int ca();

    void d(int value);

    void e(boolean value);

    void f(String value);

    void g(String value);

    String h();

    void k4(int value);

    LocalFile w0();
}
