/*
 * A one-method source of String values whose result is marked NotNull.
 */
package app.di3;

import org.jetbrains.annotations.NotNull;

public interface StringGenerator {

    @NotNull
    String generate();
}
