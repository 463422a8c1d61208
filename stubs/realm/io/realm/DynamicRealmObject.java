// Stand-in for Realm's native engine (which can't load on a desktop JVM): an object of a DynamicRealm, its
// fields by name.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values sit in a plain map, and the setters need no write transaction, whereas Realm's setters
 * throw outside one.
 */
public class DynamicRealmObject extends RealmObject {

    final String className;
    final Map<String, Object> values = new LinkedHashMap<>();

    DynamicRealmObject(String className) {
        this.className = className;
    }

    Object get(String field) {
        if (!values.containsKey(field))
            throw new IllegalArgumentException("Invalid field name: '" + field + "' in class " + className);
        return values.get(field);
    }

    private void set(String field, Object value) {
        get(field);
        values.put(field, value);
    }

    public boolean isNull(String field) {
        return get(field) == null;
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public boolean getBoolean(String field) {
        return (Boolean) get(field);
    }

    public void setString(String field, String value) {
        set(field, value);
    }

    public void setBoolean(String field, boolean value) {
        set(field, value);
    }

    public void setLong(String field, long value) {
        set(field, value);
    }

    public void setObject(String field, DynamicRealmObject value) {
        set(field, value);
    }
}
