/*
 * Holds a Realm object as an OBJECT-typed RealmAny value, built either from a model instance or
 * from a native value whose row key is looked up in the realm. The wrapped object drives equality,
 * hashing and text, while its stored class drives type reporting. Only a wrapped RealmObjectProxy
 * can be turned back into a native value.
 */
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.core.NativeRealmAny;

import java.util.Collections;

class a1_2 extends RealmAnyOperator {
   private final RealmModel d;
   private final Class<? extends RealmModel> c;

   a1_2(RealmModel value) {
      super(RealmAny.Type.OBJECT);
      this.d = value;
      // Keeps the runtime class, so for a proxy this is the proxy class, which getTypedClass later
      // unwraps to the model class.
      this.c = value.getClass();
   }

   @Override
   protected NativeRealmAny createNativeRealmAny() {
      if(!(this.d instanceof RealmObjectProxy)) {
         throw new IllegalStateException("Native RealmAny instances only allow managed Realm objects or primitives");
      } else {
         return new NativeRealmAny(this.<RealmObjectProxy>getValue(RealmObjectProxy.class));
      }
   }

   @Override
   public boolean equals(Object o) {
      if(o != null && this.getClass().equals(o.getClass())) {
         a1_2 that = (a1_2)o;
         // Equality compares the wrapped objects with their own equals; the stored classes are not
         // compared.
         return this.d == null?that.d == null:this.d.equals(that.d);
      } else {
         return false;
      }
   }

   <T extends RealmModel> a1_2(BaseRealm realm, NativeRealmAny nativeValue, Class<T> modelClass) {
      super(RealmAny.Type.OBJECT, nativeValue);
      this.c = modelClass;
      // The object is loaded at construction from the row key in the native value, with an empty
      // list of excluded fields.
      this.d = h(realm, modelClass, nativeValue);
   }

   private static <T extends RealmModel> T h(BaseRealm source, Class<T> modelClass, NativeRealmAny nativeAny) {
      long modelIndex = nativeAny.getRealmModelRowKey();
      return source.get(modelClass, modelIndex, false, Collections.emptyList());
   }

   @Override
   Class<?> getTypedClass() {
      // For a proxy class this returns its superclass, so a TopicDay proxy reports TopicDay.class.
      return RealmObjectProxy.class.isAssignableFrom(this.c)?this.c.getSuperclass():this.c;
   }

   @Override
   <T> T getValue(Class<T> clazz) {
      return clazz.cast(this.d);
   }

   @Override
   public int hashCode() {
      return this.d.hashCode();
   }

   @Override
   public String toString() {
      return this.d.toString();
   }
}
