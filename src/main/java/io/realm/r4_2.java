/*
 * Declares getters and setters for one record type that holds strings, a boolean, an int, a double
 * and Node references.
 */
package io.realm;

import app.data.Node;

public interface r4_2 {
    void F4(Node value);
    Node I5();
    void K4(Node value);
    String P();
    void P2(double value);
    Node Z0();
    String a();
    boolean b();
    void b0(String value);
    int c();
    void d(int value);
    void e(boolean value);
    void f(String value);
    double h8();
}
