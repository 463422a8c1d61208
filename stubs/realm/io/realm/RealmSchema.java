// Stand-in for Realm's native engine (which can't load on a desktop JVM): the classes of a DynamicRealm's schema.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {

    private final DynamicRealm realm;
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema(DynamicRealm realm) {
        this.realm = realm;
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className))
            throw new IllegalArgumentException("Class already exists: " + className);
        RealmObjectSchema schema = new RealmObjectSchema(realm, className);
        classes.put(className, schema);
        return schema;
    }

    /**
     * Removing an unknown class name does nothing in this stub, unlike Realm, which throws
     * IllegalArgumentException.
     */
    public void remove(String className) {
        classes.remove(className);
        realm.rows.remove(className);
    }

    public boolean contains(String className) {
        return classes.containsKey(className);
    }
}
