/*
 * Marker type with three stateless singletons, for none, loading and error. Each has a private
 * constructor and a single INSTANCE, so holders can tell states apart by identity or instanceof.
 * Each class is annotated StabilityInferred with zero parameters for Compose.
 */
package ui.stability;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

public interface StabilityMarker {

    @StabilityInferred(parameters = 0)
    final class NoneState implements StabilityMarker {
        @NotNull public static final StabilityMarker.NoneState INSTANCE = new StabilityMarker.NoneState();

        private NoneState() {
        }
    }

    @StabilityInferred(parameters = 0)
    final class LoadingState implements StabilityMarker {
        @NotNull public static final StabilityMarker.LoadingState INSTANCE = new StabilityMarker.LoadingState();

        private LoadingState() {
        }
    }

    @StabilityInferred(parameters = 0)
    final class ErrorState implements StabilityMarker {
        @NotNull public static final StabilityMarker.ErrorState INSTANCE = new StabilityMarker.ErrorState();

        private ErrorState() {
        }
    }
}
