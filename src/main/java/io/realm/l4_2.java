/*
 * Declares accessors for a model whose fields are all strings apart from one int and one boolean.
 */
package io.realm;

/**
 * Accessors of a Realm model's fields.
 */
public interface l4_2 {
    String P();
    String a();
    boolean b();
    void b0(String item);
    int c();
    void d(int item);
    void e(boolean item);
    void f(String item);
    void g4(String item);
    String k2();
    void l5(String item);
    String p7();
}
