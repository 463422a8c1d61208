/*
 * Wraps a float RealmAny value, reading it with asFloat and rebuilding a NativeRealmAny from the
 * Float.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

final class s_2 extends j0_2 {

    s_2(NativeRealmAny value) {
        super(value.asFloat(), RealmAny.Type.FLOAT, value);
    }

    @Override
    protected NativeRealmAny a() {
        return new NativeRealmAny(super.g(Float.class));
    }
}
