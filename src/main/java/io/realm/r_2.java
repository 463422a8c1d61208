/*
 * Adapts the generic typed list base to Float elements: values are checked to be a Number,
 * narrowed with floatValue before each write, and cast back to Float when read.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

import javax.annotation.Nullable;

/**
 * Typed list implementation for Float.
 */
final class r_2 extends y_2<Float> {

    r_2(a_2 realm, OsList osList, Class<Float> clazz) {
        super(realm, osList, clazz);
    }

    /**
     * Null is accepted without error, while any non-Number, such as a String, raises
     * IllegalArgumentException naming both classes.
     */
    @Override
    protected void e(@Nullable Object object) {
        if (object == null) {
            return;
        }

        if (!(object instanceof Number)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    Number.class.getName(), object.getClass().getName()));
        }
    }

    /**
     * Narrowing through floatValue means a Double 0.1, for example, is stored as the nearest
     * float, not the exact double.
     */
    @Override
    public void c(Object element) {
        b.f(((Number) element).floatValue());
    }

    @Override
    protected void r(int location, Object object) {
        b.P(location, ((Number) object).floatValue());
    }

    @Override
    @Nullable
    public Float g(int location) {
        return (Float) b.s(location);
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public void k(int location, Object object) {
        b.y(location, ((Number) object).floatValue());
    }
}
