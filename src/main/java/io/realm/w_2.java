/*
 * Wraps an integer value, built from a Long, an Integer or a native value, as INTEGER kind, and
 * rebuilds a native value from its Number form.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

final class w_2 extends j0_2 {

    w_2(Long value) {
        super(value, m0_2.a_2.INTEGER);
    }

    w_2(Integer value) {
        super(value, m0_2.a_2.INTEGER);
    }

    w_2(NativeRealmAny nativeValue) {
        super(nativeValue.asLong(), m0_2.a_2.INTEGER, nativeValue);
    }

    @Override
    protected NativeRealmAny a() {
        return new NativeRealmAny((Number) super.g(Number.class));
    }

    /**
     * Compares values as longs, so one built from 5L equals one built from 5; other classes never
     * match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (w_2.class.equals(obj.getClass())) {
            p0_2 other = (p0_2) obj;
            return (g(Number.class).longValue() == other.g(Number.class).longValue());
        }
        return false;
    }
}
