/*
 * Holds a RealmAny double: the value read as asDouble goes to j0_2 with Type.DOUBLE, and a()
 * rewraps it.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

final class m_2
    extends j0_2
{

    m_2(NativeRealmAny realmAny)
    {
        super(realmAny.asDouble(), RealmAny.Type.DOUBLE, realmAny);
    }

    @Override
    protected NativeRealmAny a() {
        return new NativeRealmAny(super.g(Double.class));
    }

}
