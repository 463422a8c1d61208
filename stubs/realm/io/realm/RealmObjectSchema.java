// Stand-in for Realm's native engine (which can't load on a desktop JVM): the fields of one class of a
// DynamicRealm's schema; adding, removing and renaming a field does the same to the class's objects.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final DynamicRealm realm;
    private final String className;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    RealmObjectSchema(DynamicRealm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    private RealmObjectSchema add(String name, Object type, Object initial) {
        if (fields.containsKey(name))
            throw new IllegalArgumentException("Field already exists in " + className + ": " + name);
        fields.put(name, type);
        for (DynamicRealmObject object : realm.rows(className))
            object.values.put(name, initial instanceof RealmList ? new RealmList<>() : initial);
        return this;
    }

    private void check(String name) {
        if (!fields.containsKey(name))
            throw new IllegalArgumentException("Field does not exist in " + className + ": " + name);
    }

    /**
     * The attributes are ignored here, whereas Realm applies them, such as an index or a primary
     * key.
     */
    public RealmObjectSchema addField(String name, Class<?> type, FieldAttribute... attributes) {
        Object initial = type == Boolean.TYPE ? Boolean.FALSE
                : type == Integer.TYPE ? Integer.valueOf(0)
                : type == Long.TYPE ? Long.valueOf(0)
                : type == Double.TYPE ? Double.valueOf(0)
                : type == Float.TYPE ? Float.valueOf(0) : null;
        return add(name, type, initial);
    }

    public RealmObjectSchema addRealmObjectField(String name, RealmObjectSchema schema) {
        return add(name, schema, null);
    }

    public RealmObjectSchema addRealmListField(String name, RealmObjectSchema schema) {
        return add(name, schema, new RealmList<>());
    }

    public RealmObjectSchema addRealmListField(String name, Class<?> type) {
        return add(name, type, new RealmList<>());
    }

    public RealmObjectSchema removeField(String name) {
        check(name);
        fields.remove(name);
        for (DynamicRealmObject object : realm.rows(className))
            object.values.remove(name);
        return this;
    }

    public RealmObjectSchema renameField(String from, String to) {
        check(from);
        // A field already named to is overwritten here, whereas Realm throws
        // IllegalArgumentException when the new name is taken.
        fields.put(to, fields.remove(from));
        for (DynamicRealmObject object : realm.rows(className))
            object.values.put(to, object.values.remove(from));
        return this;
    }

    /**
     * Only the field's existence is checked, whereas Realm also changes whether the field accepts
     * null.
     */
    public RealmObjectSchema setRequired(String name, boolean required) {
        check(name);
        return this;
    }

    public boolean hasField(String name) {
        return fields.containsKey(name);
    }

    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject object : realm.rows(className))
            function.apply(object);
        return this;
    }
}
