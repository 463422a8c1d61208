/*
 * Works on a list of RealmAny values stored in an OsList. Each write first passes the value
 * through g_2.c with the field a and then stores the result's b() in list b at the given index or
 * at the end.
 */
package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.core.NativeRealmAny;

import java.util.Locale;

import javax.annotation.Nullable;

final class n0_2
        extends y_2<RealmAny>
{

    @Override
    public void c(Object paramObject) {
        RealmAny realmAny = g_2.c(a, (RealmAny) paramObject);
        b.j(realmAny.b());
    }

    @Override
    protected void e(@Nullable Object object) {
        if (object == null) {
            return;
        }

        // Null passes this check, and any other non-RealmAny value throws IllegalArgumentException
        // naming its class.
        if (!(object instanceof RealmAny)) {
            throw new IllegalArgumentException(
                    String.format(
                            Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "java.util.RealmAny", object.getClass().getName()));
        }
    }

    @Override
    public void k(int index, Object object) {
        // d(index) runs before the conversion and the write.
        d(index);
        RealmAny realmAny = g_2.c(a, (RealmAny) object);
        b.C(index , realmAny.b());
    }

    @Override
    protected void r(int paramInt, Object paramObject) {
        RealmAny realmAny = g_2.c(a, (RealmAny) paramObject);
        b.T(paramInt, realmAny.b());
    }

    @Override
    public RealmAny g(int index) {
        // An empty slot comes back as null, so an empty NativeRealmAny is substituted and a
        // RealmAny is always returned.
        NativeRealmAny realmAny = (NativeRealmAny) b.s(index);
        if (realmAny == null) {
            realmAny = new NativeRealmAny();
        }
        return new RealmAny(p0_2.b(a, realmAny));
    }

    n0_2(BaseRealm paramBaseRealm, OsList paramOsList, Class<RealmAny> paramClass) {
        super(paramBaseRealm, paramOsList, paramClass);
    }

    @Override
    public boolean f() {
        // Always false for this list type.
        return false;
    }
}
