/*
 * Provides one stateless shared instance through INSTANCE; the private constructor allows no
 * other.
 */
package app.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class StabilityMarker {
    @NotNull
    public static final StabilityMarker INSTANCE = new StabilityMarker();

    private StabilityMarker() {}
}
