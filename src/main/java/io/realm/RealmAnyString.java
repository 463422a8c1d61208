/*
 * The same wrapper for strings: it holds a String tagged STRING, built from Java or from a native
 * value's string, and rebuilds the native value when needed.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

final class RealmAnyString extends RealmAnyValue {

    RealmAnyString(String value) {
        super(value, RealmAny.Type.STRING);
    }

    RealmAnyString(NativeRealmAny nativeObject){
        super(nativeObject.asString(), RealmAny.Type.STRING, nativeObject);
    }

    @Override
    protected NativeRealmAny createNativeRealmAny(){
        return new NativeRealmAny(super.getValue(String.class));
    }
}
