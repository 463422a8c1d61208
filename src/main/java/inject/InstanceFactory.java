package inject;

import dagger.internal.Preconditions;

/**
 * A {@link Factory} that always returns the same instance.
 */
public final class InstanceFactory<T> implements Factory<T> {
/** Returns a new {@link InstanceFactory} that requires the given non-null value. */
public static <T> Factory<T> create (T instance) {
    // Rejects null with the message "instance cannot be null".
    return new InstanceFactory<>(Preconditions.checkNotNull(instance, "instance cannot be null"));
}

/**
 * Holds null. It is built through the private constructor, so the null check in create does not
 * apply.
 */
private static final InstanceFactory<Object> NULL_FACTORY =
        new InstanceFactory<>(null);

private final T instance;

private InstanceFactory (T instance) { this.instance = instance; }

@Override public T get () { return instance; }
}
