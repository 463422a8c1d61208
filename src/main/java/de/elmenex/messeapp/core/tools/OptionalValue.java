package de.elmenex.messeapp.core.tools;

import java.util.NoSuchElementException;

/**
 * Null-free holder in the style of java.util.Optional. A null field means empty, so of(null)
 * throws and every empty holder is the shared EMPTY.
 */
public final class OptionalValue<T> {
    private final T value;


    /**
     * One shared empty instance. empty() casts it to any type, which holds because it carries no
     * value.
     */
    private static final OptionalValue<?> EMPTY = new OptionalValue<>();


    private OptionalValue() {
        this.value = null;
    }

    /**
     * Throws NoSuchElementException when empty, so check isPresent() or use orElse() first.
     */
    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof OptionalValue)) {
            return false;
        }

        OptionalValue<?> other = (OptionalValue<?>) obj;
        // Reference equality covers two empty holders, whose fields are both null. Otherwise the
        // values are compared with equals.
        return value == other.value
                || (value != null && value.equals(other.value));
    }


    /**
     * Constructs an instance with the value present.
     *
     * @param value the non-null value to be present
     * @throws NullPointerException if value is null
     */
    private OptionalValue(T value) {
        this.value = requireNonNull(value);
    }


    /**
     * Returns an {@code Optional} with the specified present non-null value.
     *
     * @param <T>   the class of the value
     * @param value the value to be present, which must be non-null
     * @return an {@code Optional} with the value present
     * @throws NullPointerException if value is null
     */
    public static <T> OptionalValue<T> of(T value) {
        return new OptionalValue<>(value);
    }

    /**
     * Returns an {@code Optional} describing the specified value, if non-null,
     * otherwise returns an empty {@code Optional}.
     *
     * @param <T>   the class of the value
     * @param value the possibly-null value to describe
     * @return an {@code Optional} with a present value if the specified value
     * is non-null, otherwise an empty {@code Optional}
     */
    public static <T> OptionalValue<T> ofNullable(T value) {
        return value == null ? empty() : of(value);
    }

    /**
     * Returns an empty {@code Optional} instance.  No value is present for this
     * Optional.
     *
     * @param <T> Type of the non-existent value
     * @return an empty {@code Optional}
     */
    public static <T> OptionalValue<T> empty() {
        @SuppressWarnings("unchecked")
        OptionalValue<T> r = (OptionalValue<T>) EMPTY;
        return r;
    }

    /**
     * Checks that the specified object reference is not {@code null}.
     *
     * @param <E> the type of the reference
     * @return {@code obj} if not {@code null}
     * @throws NullPointerException if {@code obj} is {@code null}
     */
    private <E> E requireNonNull(E obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }


    /**
     * Return {@code true} if there is a value present, otherwise {@code false}.
     *
     * @return {@code true} if there is a value present, otherwise {@code false}
     */
    public boolean isPresent() {
        return value != null;
    }


    /**
     * Return the value if present, otherwise return {@code other}.
     *
     * @param other the value to be returned if there is no value present, may
     *              be null
     * @return the value, if present, otherwise {@code other}
     */
    public T orElse(T other) {
        return value != null ? value : other;
    }

    @Override
    public int hashCode() {
        // An empty holder hashes to 0, which agrees with equals treating all empty holders as
        // equal.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return value != null
                ? String.format("Optional[%s]", value)
                : "Optional.empty";
    }


}
