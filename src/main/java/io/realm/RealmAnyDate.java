/*
 * Wraps a Date as a RealmAny value of type DATE, built either from a Java Date or from a native
 * value, and converts it back to native form on demand.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

import java.util.Date;

final class RealmAnyDate extends RealmAnyValue {

    RealmAnyDate(Date value) {
        super(value, RealmAny.Type.DATE);
    }
    RealmAnyDate(NativeRealmAny nativeObject){
        super(nativeObject.asDate(), RealmAny.Type.DATE, nativeObject);
    }

    @Override
    protected NativeRealmAny createNativeRealmAny(){
        return new NativeRealmAny(super.getValue(Date.class));
    }
}
