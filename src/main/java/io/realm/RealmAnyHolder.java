/*
 * Wraps a RealmAny value as a type plus a native representation. fromNative builds the matching
 * holder subclass from an existing native value. Holders made with only a type start with an empty
 * cache and get their native value from createNativeAny on first use, and nativePointer is the
 * call that forces that creation. Each subclass implements castTo to return its value as a
 * requested class.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.core.NativeRealmAny;

import javax.annotation.Nullable;

/**
 * Holds the type of a RealmAny value together with its {@link NativeRealmAny}, which is created lazily
 * on first use when it was not passed in.
 */
public abstract class RealmAnyHolder {

    private RealmAny.Type type;
    @Nullable
    private NativeRealmAny cachedNativeAny;

    protected RealmAnyHolder(RealmAny.Type type) {
        this.type = type;
    }

    /**
     * Dispatches on the native type. An OBJECT inside a Realm first tries to resolve its model
     * class through the schema mediator; if that throws RealmException, it gets the generic
     * RealmAnyObject holder, as do objects from any other BaseRealm.
     */
    static RealmAnyHolder fromNative(BaseRealm realm, NativeRealmAny nativeRealmAny) {
        RealmAny.Type type = nativeRealmAny.getType();
        switch (type) {
            case INTEGER:
                return new RealmAnyInteger(nativeRealmAny);
            case BOOLEAN:
                return new RealmAnyBoolean(nativeRealmAny);
            case STRING:
                return new RealmAnyString(nativeRealmAny);
            case BINARY:
                return new RealmAnyBinary(nativeRealmAny);
            case DATE:
                return new RealmAnyDate(nativeRealmAny);
            case FLOAT:
                return new FloatRealmAny(nativeRealmAny);
            case DOUBLE:
                return new RealmAnyDoubleValue(nativeRealmAny);
            case DECIMAL128:
                return new Decimal128RealmAny(nativeRealmAny);
            case OBJECT_ID:
                return new RealmAnyObjectId(nativeRealmAny);
            case UUID:
                return new RealmUuidAny(nativeRealmAny);
            case OBJECT:
                if (realm instanceof Realm) {
                    try {
                        Class<? extends RealmModel> modelClass = nativeRealmAny.getModelClass(realm.sharedRealm,
                                realm.configuration.getSchemaMediator());
                        return new RealmAnyRealmModel(realm, nativeRealmAny, modelClass);
                    } catch (RealmException exception) {
                        // fall through to the generic object holder below
                    }
                }
                return new RealmAnyObject(realm, nativeRealmAny);
            case NULL:
                return new RealmAnyNull(nativeRealmAny);
            default:
                // Any type not listed above ends in a ClassCastException that names the type.
                throw new ClassCastException("Couldn't cast to " + type);
        }
    }

    protected abstract NativeRealmAny createNativeAny();

    /**
     * Synchronized so that concurrent first calls cannot each create their own native value; later
     * calls return the cached one.
     */
    private synchronized NativeRealmAny nativeAny() {
        if (cachedNativeAny == null) {
            cachedNativeAny = createNativeAny();
        }
        return cachedNativeAny;
    }

    /**
     * Used when the native value already exists, so createNativeAny is never called for this
     * holder.
     */
    protected RealmAnyHolder(RealmAny.Type type, NativeRealmAny nativeRealmAny) {
        this.type = type;
        this.cachedNativeAny = nativeRealmAny;
    }

    long nativePointer() {
        return nativeAny().getNativePtr();
    }

    RealmAny.Type getType() {
        return type;
    }

    @SuppressWarnings("TypeParameterUnusedInFormals")
    abstract <T> T castTo(Class<T> clazz);

    Class<?> getJavaClass() {
        return type.getTypedClass();
    }
}
