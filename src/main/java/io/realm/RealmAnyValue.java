/*
 * Base for RealmAny variants that keep one plain Java value beside their type tag; subclasses
 * supply that value and its conversion to native form. Equality and hashing depend only on the
 * concrete class and the held value, not on any native object.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

abstract class RealmAnyValue extends RealmAnyOperator {

    @Nullable
    private final Object value;

    RealmAnyValue(@Nullable Object value, @Nonnull RealmAny.Type type) {
        super(type);
        this.value = value;
    }

    RealmAnyValue(@Nullable Object value, @Nonnull RealmAny.Type type, @Nonnull NativeRealmAny nativeRealmAny) {
        super(type, nativeRealmAny);
        this.value = value;
    }

    @Override
    <T> T getValue(Class<T> clazz){
        // The cast throws ClassCastException when the stored value is not of the requested class.
        return clazz.cast(value);
    };

    @Override
    public boolean equals(Object obj) {
        if ( obj == null || !getClass().equals(obj.getClass())){
            return false;
        }else{
            RealmAnyValue realmAnyValue = (RealmAnyValue)obj;
            Object obj2 = value;
            if ( obj2 == null ){
                if ( realmAnyValue.value == null )
                    return true;
                else return false;
            }else{
                return obj2.equals(realmAnyValue.value);
            }
        }
    }

    @Override
    public String toString() {
        return value.toString();
    }

    @Override
    public final int hashCode() {
        return value == null ? 0 : value.hashCode();
    }
}
