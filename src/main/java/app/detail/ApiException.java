/*
 * A checked exception that passes its optional, possibly null, message unchanged to Exception's
 * constructor.
 */
package app.detail;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ApiException extends Exception {
    public ApiException(@Nullable String message) {
        super(message);
    }
}
