/*
 * A one-method source of Date values whose result is marked NotNull.
 */
package app.di3;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public interface DateGenerator {

    @NotNull
    Date generate();
}
