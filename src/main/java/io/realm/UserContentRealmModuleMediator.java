/*
 * Routes Realm's generic schema and object operations for the two model classes TopicDay and
 * UserContent. Most methods pick the model class from the object's class, or from its superclass
 * when the object is a RealmObjectProxy, and then forward to s5_2 for TopicDay or u5_2 for
 * UserContent. Any other class gets the mediator's missing-proxy exception. The read-only class
 * set is built once in a static block and shared. Bulk inserts choose the target from the first
 * element only and hand the rest of the same iterator, together with one cache, to that target.
 */
package io.realm;

import usercontent.TopicDay;
import usercontent.UserContent;
import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RealmModule
class UserContentRealmModuleMediator extends RealmProxyMediator {
   /**
    * Read-only set of the module's model classes, filled once in the static block; getModelClasses
    * returns this same instance on every call.
    */
   private static final Set<Class<? extends RealmModel>> a;

   static {
      // Capacity 2 matches the two classes added below.
      Set modelClasseSet = new HashSet(2);
      modelClasseSet.add(TopicDay.class);
      modelClasseSet.add(UserContent.class);
      a = Collections.unmodifiableSet(modelClasseSet);
   }

   @Override
   public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
      // An object that is a RealmObjectProxy is matched by its superclass, so a proxy and a plain
      // instance of the same model take the same branch; a plain TopicDay keeps TopicDay.class.
      Class clazz = obj instanceof RealmObjectProxy?obj.getClass().getSuperclass():obj.getClass();
      if(clazz.equals(TopicDay.class)) {
         // Column info is fetched from the realm's schema for the matched class, and the forwarded
         // result is cast back to the caller's type E.
         return (E)(clazz.cast(s5_2.copyOrUpdate(realm, (s5_2.TopicDayColumnInfo)realm.getSchema().getColumnInfo(TopicDay.class), (TopicDay)obj, update, cache, flags)));
      } else if(clazz.equals(UserContent.class)) {
         return (E)(clazz.cast(u5_2.copyOrUpdate(realm, (io.realm.UserContentColumnInfo)realm.getSchema().getColumnInfo(UserContent.class), (UserContent)obj, update, cache, flags)));
      } else {
         throw RealmProxyMediator.getMissingProxyClassException(clazz);
      }
   }

   @Override
   public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
      RealmProxyMediator.checkClass(clazz);
      if(clazz.equals(TopicDay.class)) {
         return s5_2.createColumnInfo(schemaInfo);
      } else if(clazz.equals(UserContent.class)) {
         return u5_2.createColumnInfo(schemaInfo);
      } else {
         throw RealmProxyMediator.getMissingProxyClassException(clazz);
      }
   }

   @Override
   public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
      // Unlike copyOrUpdate, the superclass is taken without a proxy check, so the argument is
      // expected to be a proxy; a plain TopicDay would resolve to TopicDay's own superclass and
      // end in the exception.
      Class clazz = realmObject.getClass().getSuperclass();
      if(clazz.equals(TopicDay.class)) {
         // Copying starts at depth 0, is bounded by maxDepth, and the caller's cache is passed
         // through unchanged.
         return (E)(clazz.cast(s5_2.createDetachedCopy((TopicDay)realmObject, 0, maxDepth, cache)));
      } else if(clazz.equals(UserContent.class)) {
         return (E)(clazz.cast(u5_2.createDetachedCopy((UserContent)realmObject, 0, maxDepth, cache)));
      } else {
         throw RealmProxyMediator.getMissingProxyClassException(clazz);
      }
   }

   @Override
   public Class<? extends RealmModel> getClazzImpl(String className) {
      // Names are the same simple strings that getSimpleClassNameImpl returns, so the two lookups
      // invert each other for both model classes.
      RealmProxyMediator.checkClassName(className);
      if(className.equals("TopicDay")) {
         return TopicDay.class;
      } else if(className.equals("UserContent")) {
         return UserContent.class;
      } else {
         throw RealmProxyMediator.getMissingProxyClassException(className);
      }
   }

   @Override
   public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
      // A new map is built on every call, each class paired with the schema info reported by s5_2
      // or u5_2.
      HashMap infoMap = new HashMap(2);
      infoMap.put(TopicDay.class, s5_2.getExpectedObjectSchemaInfo());
      infoMap.put(UserContent.class, u5_2.getExpectedObjectSchemaInfo());
      return infoMap;
   }

   @Override
   public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
      RealmProxyMediator.checkClass(clazz);
      if(clazz.equals(TopicDay.class)) {
         return "TopicDay";
      } else if(clazz.equals(UserContent.class)) {
         return "UserContent";
      } else {
         throw RealmProxyMediator.getMissingProxyClassException(clazz);
      }
   }

   @Override
   public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
      // Both model classes report a primary key; isAssignableFrom also accepts their subclasses,
      // and any unrelated class gives false instead of throwing.
      return TopicDay.class.isAssignableFrom(clazz) || UserContent.class.isAssignableFrom(clazz);
   }

   @Override
   public void insert(Realm realm, Collection<? extends RealmModel> objects) {
      Iterator object = objects.iterator();
      // Sized to the collection and shared by the single-object call and the iterator call, so
      // both see the same map for the whole batch.
      HashMap cache = new HashMap(objects.size());
      // An empty collection returns without doing anything.
      if(object.hasNext()) {
         RealmModel firstObject = (RealmModel)object.next();
         // The class is decided by the first element alone; later elements go to the same target
         // without being checked here, so a batch is expected to hold one model class.
         Class clazz = firstObject instanceof RealmObjectProxy?firstObject.getClass().getSuperclass():firstObject.getClass();
         if(clazz.equals(TopicDay.class)) {
            // The first element is inserted on its own, then the same iterator, already past it,
            // goes to the iterator overload, so no element is sent twice; with three TopicDay
            // objects that is one single call and one iterator call covering the other two.
            s5_2.insert(realm, (TopicDay)firstObject, cache);
         } else {
            if(!clazz.equals(UserContent.class)) {
               throw RealmProxyMediator.getMissingProxyClassException(clazz);
            }

            u5_2.insert(realm, (UserContent)firstObject, cache);
         }

         if(object.hasNext()) {
            if(clazz.equals(TopicDay.class)) {
               s5_2.insert(realm, object, cache);
            } else {
               if(!clazz.equals(UserContent.class)) {
                  throw RealmProxyMediator.getMissingProxyClassException(clazz);
               }

               u5_2.insert(realm, object, cache);
            }
         }
      }

   }

   @Override
   public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
      // Same flow as insert, with first-element class choice, the shared cache and the iterator
      // handed on after the first element, but each call goes to insertOrUpdate.
      Iterator object = objects.iterator();
      HashMap cache = new HashMap(objects.size());
      if(object.hasNext()) {
         RealmModel firstObject = (RealmModel)object.next();
         Class clazz = firstObject instanceof RealmObjectProxy?firstObject.getClass().getSuperclass():firstObject.getClass();
         if(clazz.equals(TopicDay.class)) {
            s5_2.insertOrUpdate(realm, (TopicDay)firstObject, cache);
         } else {
            if(!clazz.equals(UserContent.class)) {
               throw RealmProxyMediator.getMissingProxyClassException(clazz);
            }

            u5_2.insertOrUpdate(realm, (UserContent)firstObject, cache);
         }

         if(object.hasNext()) {
            if(clazz.equals(TopicDay.class)) {
               s5_2.insertOrUpdate(realm, object, cache);
            } else {
               if(!clazz.equals(UserContent.class)) {
                  throw RealmProxyMediator.getMissingProxyClassException(clazz);
               }

               u5_2.insertOrUpdate(realm, object, cache);
            }
         }
      }

   }

   @Override
   public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
      // Neither model class is embedded; a class outside the module throws rather than answering
      // false.
      if(clazz.equals(TopicDay.class)) {
         return false;
      } else if(clazz.equals(UserContent.class)) {
         return false;
      } else {
         throw RealmProxyMediator.getMissingProxyClassException(clazz);
      }
   }

   @Override
   public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
      // The object context is set before any check or construction and cleared in finally, so it
      // is reset even when checkClass or the missing-proxy branch throws.
      BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();

      try {
         objectContext.set((BaseRealm)baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
         RealmProxyMediator.checkClass(clazz);
         if(clazz.equals(TopicDay.class)) {
            // Constructed with no arguments, then cast to the requested class.
            return (E)(clazz.cast(new s5_2()));
         }

         if(!clazz.equals(UserContent.class)) {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
         }

         return (E)(clazz.cast(new u5_2()));
      } finally {
         objectContext.clear();
      }
   }

   @Override
   public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedSource, E realmSource, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
      // Both model classes are non-embedded, so every path throws: the two known classes with a
      // not-embedded exception naming the class, any other with the missing-proxy exception.
      Class clazz = realmSource.getClass().getSuperclass();
      if(clazz.equals(TopicDay.class)) {
         throw RealmProxyMediator.getNotEmbeddedClassException("com.example.messeapp.core.realm.usercontent.TopicDay");
      } else if(clazz.equals(UserContent.class)) {
         throw RealmProxyMediator.getNotEmbeddedClassException("com.example.messeapp.core.realm.usercontent.UserContent");
      } else {
         throw RealmProxyMediator.getMissingProxyClassException(clazz);
      }
   }

   @Override
   public Set<Class<? extends RealmModel>> getModelClasses() {
      return a;
   }

   @Override
   public boolean transformerApplied() {
      return true;
   }
}
