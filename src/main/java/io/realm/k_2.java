/*
 * Wraps a Decimal128 value read from a NativeRealmAny, and a() turns the held value back into a
 * new NativeRealmAny.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

import org.bson.types.Decimal128;

final class k_2 extends PrimitiveRealmAnyOperator {
    k_2(NativeRealmAny nativeRealmAny) {
        super(nativeRealmAny.asDecimal128(), RealmAny.Type.DECIMAL128, nativeRealmAny);
    }

    @Override
    protected NativeRealmAny a() {
        return new NativeRealmAny(super.getValue(Decimal128.class));
    }
}
