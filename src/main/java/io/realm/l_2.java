/*
 * Adapts a list of Double values: each write converts its Number argument with doubleValue before
 * handing it to the inherited field b, and a read casts what b returns back to Double. The check
 * in e lets null through and rejects any other type that is not a Number with an
 * IllegalArgumentException.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

import javax.annotation.Nullable;

/**
 * List operations for Double values; any {@link Number} is accepted as input.
 */
final class l_2 extends y_2<Double> {

    l_2(a_2 realm, OsList osList, Class<Double> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    protected void r(int index, Object value) {
        // The cast assumes a Number, so an Integer 3 is written as 3.0.
        b.O(index, ((Number) value).doubleValue());
    }

    @Override
    public void c(Object value) {
        b.e(((Number) value).doubleValue());
    }

    @Override
    public void k(int index, Object value) {
        b.x(index, ((Number) value).doubleValue());
    }

    @Nullable
    @Override
    public Double g(int index) {
        return (Double) b.s(index);
    }

    @Override
    protected void e(@Nullable Object value) {
        if (value == null) {
            return;
        }
        // Only non-null values reach this test, so a String such as "1.5" fails here.
        if (!(value instanceof Number)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    Number.class.getName(), value.getClass().getName()));
        }
    }
}
