/*
 * Specializes the y_2 list operator for Date elements. Writes cast the value to Date and pass it
 * to the Date-typed c, v or M method on the inherited field b, and g casts the object returned by
 * b.s back to Date.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Date;
import java.util.Locale;

import javax.annotation.Nullable;

/** List operator for Date values. */
final class h_2 extends y_2<Date> {
    @Override
    protected void e(@Nullable Object value) {
        // Null passes validation; casting null to Date later does not throw.
        if (value == null) {
            return;
        }

        // Any other type fails; a String, for example, gives a message naming java.util.Date and
        // java.lang.String.
        if (!(value instanceof Date)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    Date.class.getCanonicalName(), value.getClass().getName()));
        }
    }

    h_2(a_2 realm, OsList osList, Class<Date> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public void c(Object element) {
        b.c((Date) element);
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public void k(int index, Object element) {
        b.v(index, (Date) element);
    }

    @Override
    protected void r(int index, Object element) {
        b.M(index, (Date) element);
    }

    @Nullable
    @Override
    public Date g(int location) {
        return (Date) b.s(location);
    }
}
