/*
 * Holds a UUID taken from a NativeRealmAny, tagged as the UUID type, and rebuilds a NativeRealmAny
 * from it.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

import java.util.UUID;

final class l1_2 extends j0_2 {
    l1_2(NativeRealmAny value) {
        super(value.asUUID(), m0_2.a_2.UUID, value);
    }

    @Override
    protected NativeRealmAny a() {
        return new NativeRealmAny(super.g(UUID.class));
    }
}
