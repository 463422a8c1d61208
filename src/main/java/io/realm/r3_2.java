/*
 * Declares string, boolean and int getters and setters for one record type.
 */
package io.realm;

public interface r3_2 {
    void Q(String value);
    String U();
    void W2(String value);
    String a();
    boolean b();
    int c();
    void d(int value);
    void e(boolean value);
    void f(String value);
    String j6();
}
