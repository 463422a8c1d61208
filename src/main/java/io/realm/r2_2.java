/*
 * Declares getters and void setters for one record type, covering strings, booleans, an int and
 * longs.
 */
package io.realm;

public interface r2_2 {
    void E6(String value);
    void I3(String value);
    String X6();
    String a();
    boolean b();
    int c();
    void d(int value);
    void e(boolean value);
    void f(String value);
    void f4(long value);
    long m7();
    String n7();
    void q1(String value);
    long t3();
    String y1();
    void z7(long value);
}
