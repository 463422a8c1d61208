/*
 * Specializes the y_2 list operator for String elements. Writes cast the value to String and call
 * b.l, b.E or b.V, and g casts the object returned by b.s back to String.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

import javax.annotation.Nullable;

/** List operator for String values. */
final class i1_2 extends y_2<String> {
    @Override
    protected void e(@Nullable Object value) {
        // Null is accepted here, so this check never rejects a null element.
        if (value == null) {
            return;
        }

        // Any other type fails; an Integer, for example, gives a message naming java.lang.String
        // and java.lang.Integer.
        if (!(value instanceof String)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    String.class.getCanonicalName(), value.getClass().getName()));
        }
    }

    i1_2(a_2 realm, OsList osList, Class<String> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public void c(Object element) {
        b.l((String) element);
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public void k(int index, Object element) {
        b.E(index, (String) element);
    }

    @Override
    protected void r(int index, Object element) {
        b.V(index, (String) element);
    }

    @Nullable
    @Override
    public String g(int location) {
        return (String) b.s(location);
    }
}
