/*
 * A process-wide Lifecycle that reports RESUMED at all times. addObserver stores nothing. It
 * drives each DefaultLifecycleObserver through onCreate, onStart and onResume at once, using a
 * static owner whose lifecycle is this instance, so removeObserver has nothing to undo.
 */
package lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;

/** A {@link Lifecycle} that is always resumed; added observers are moved to that state at once. */
public final class GlobalLifecycle extends Lifecycle {
    @NotNull public static final GlobalLifecycle instance = new GlobalLifecycle();

    private GlobalLifecycle() {}

    private static Lifecycle lifecycleOf() {
        return instance;
    }

    @Override @NotNull public State getCurrentState() { return State.RESUMED; }

    @Override public void addObserver(@NotNull LifecycleObserver observer) {
        // Other observer types get an IllegalArgumentException, since only
        // DefaultLifecycleObserver callbacks can be called here.
        if (!(observer instanceof DefaultLifecycleObserver)) {
            throw new IllegalArgumentException(observer + " must implement androidx.lifecycle.DefaultLifecycleObserver.");
        }
        DefaultLifecycleObserver obs = (DefaultLifecycleObserver)observer;
        LifecycleOwner owner = GlobalLifecycle.owner;
        obs.onCreate(owner);
        obs.onStart(owner);
        obs.onResume(owner);
    }

    @Override public void removeObserver(@NotNull LifecycleObserver observer) {
    }

    @NotNull private static final LifecycleOwner owner = () -> lifecycleOf();

    @Override public @NotNull String toString() { return "coil.request.GlobalLifecycle"; }
}
