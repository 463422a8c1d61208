/*
 * Abstract holder pairing a value of any type with an int count; both come from the constructor
 * and are read through final getters.
 */
package app.pagelist;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public abstract class TaggedValue<T> {

    private final T value;
    private int count;

    public TaggedValue(T value, int count) {
        this.value = value;
        this.count = count;
    }

    public final T getValue() {
        return value;
    }

    public final int getCount() {
        return count;
    }
}
