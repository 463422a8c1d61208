// Stand-in for Realm's native engine (which can't load on a desktop JVM): the schema and objects a RealmMigration
// works on, by class name. The in-memory stand-in starts each store at its configured schema version, so no
// migration runs against it.
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema(this);
    final Map<String, List<DynamicRealmObject>> rows = new HashMap<>();

    DynamicRealm() {
    }

    List<DynamicRealmObject> rows(String className) {
        return rows.computeIfAbsent(className, name -> new ArrayList<>());
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(null, () -> new ArrayList<>(rows(className)));
    }

    public void delete(String className) {
        rows(className).clear();
    }
}
