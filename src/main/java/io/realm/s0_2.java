/*
 * Declares a single callback that receives one value of type T.
 */
package io.realm;

public interface s0_2<T> {
    void a(T value);
}
