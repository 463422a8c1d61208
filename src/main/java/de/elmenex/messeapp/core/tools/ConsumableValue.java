/*
 * Holds a value that can be taken once: the first take() returns it and marks it consumed, and
 * every later call returns null.
 */
package de.elmenex.messeapp.core.tools;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public class ConsumableValue<T> {

    private final T value;
    private boolean consumed;

    @Nullable
    public final T take() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return value;
    }

    public ConsumableValue(T value) {
        this.value = value;
    }
}
