/*
 * Declares methods to read and write one String, one boolean and one int.
 */
package io.realm;

public interface h5_2 {

    public String a();
    public boolean b();
    public int c();
    public void d(int count);
    public void e(boolean active);
    public void f(String value);
}
