// Stand-in for Realm's native engine (which can't load on a desktop JVM): the objects of one configuration (one
// file name in one directory), kept in memory. Model fields are read and written by reflection; objects merge on
// their @PrimaryKey field; a write transaction keeps a snapshot of every object's fields and restores it when
// the transaction is cancelled.
package io.realm;

import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Managed objects are the model instances themselves, so assigning one of their fields outside a
 * write transaction goes unnoticed here, where Realm throws; checkWrite runs only on the copy and
 * delete calls.
 */
final class MemoryStore {

    /** The persisted fields of one model class, its primary key and its @LinkingObjects fields. */
    static final class Model {
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        final List<Field> backlinks = new ArrayList<>();
        Field primaryKey;
        Constructor<?> constructor;
    }

    private static final Map<String, MemoryStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();

    static synchronized MemoryStore of(RealmConfiguration configuration) {
        // The data lasts only as long as the process, held per path, where Realm keeps it in a
        // file that outlives a restart.
        return STORES.computeIfAbsent(configuration.getPath(), path -> new MemoryStore());
    }

    static Model model(Class<?> type) {
        return MODELS.computeIfAbsent(type, t -> {
            Model model = new Model();
            List<Class<?>> chain = new ArrayList<>();
            for (Class<?> c = t; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass())
                chain.add(0, c);
            for (Class<?> c : chain) {
                for (Field f : c.getDeclaredFields()) {
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()
                            || f.getName().contains("$"))
                        continue;
                    f.setAccessible(true);
                    model.byName.put(f.getName(), f);
                    if (f.isAnnotationPresent(LinkingObjects.class)) {
                        model.backlinks.add(f);
                        continue;
                    }
                    model.fields.add(f);
                    if (f.isAnnotationPresent(PrimaryKey.class))
                        model.primaryKey = f;
                }
            }
            try {
                // Any no-argument constructor, of any visibility, is accepted here, and a class
                // without one fails only when newObject runs; Realm requires a public no-argument
                // constructor in every model class.
                model.constructor = t.getDeclaredConstructor();
                model.constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                model.constructor = null;
            }
            return model;
        });
    }

    static Object read(Object object, String field) {
        if (object instanceof DynamicRealmObject)
            return ((DynamicRealmObject) object).get(field);
        Field f = model(object.getClass()).byName.get(field);
        if (f == null)
            throw new IllegalArgumentException("Invalid field name: '" + field + "' in class " + object.getClass().getName());
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static MemoryStore storeOf(Object object) {
        return object instanceof RealmObject ? ((RealmObject) object).store : null;
    }

    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    private final Map<Class<?>, Map<Object, RealmModel>> keys = new HashMap<>();
    private final List<RealmResults<?>> observed = new CopyOnWriteArrayList<>();
    private Snapshot snapshot;
    private boolean linksStale;
    volatile long version;

    // ---- reading

    @SuppressWarnings("unchecked")
    <E> List<E> rows(Class<E> type) {
        relink();
        synchronized (tables) {
            List<RealmModel> rows = tables.get(type);
            return rows == null ? new ArrayList<>() : new ArrayList<>((List<E>) rows);
        }
    }

    private RealmModel find(Class<?> type, Object key) {
        Map<Object, RealmModel> index = keys.get(type);
        RealmModel found = index == null ? null : index.get(key);
        // Realm forbids changing a primary key once the object exists; this stub lets the field
        // change and rebuilds the key index when a lookup finds that the stored key no longer
        // matches.
        if (found != null && !Objects.equals(read(found, model(type).primaryKey.getName()), key)) {
            reindex();
            found = keys.get(type).get(key);
        }
        return found;
    }

    // ---- writing (the caller holds writeLock)

    boolean inWrite() {
        return snapshot != null && writeLock.isHeldByCurrentThread();
    }

    void checkWrite() {
        if (!inWrite())
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }

    @SuppressWarnings("unchecked")
    <E> E copyIn(E object, boolean update, Map<Object, Object> done) {
        // A null object comes back as null here, whereas Realm's copyToRealm rejects null with an
        // IllegalArgumentException.
        if (object == null || storeOf(object) == this)
            return object;
        Object copied = done.get(object);
        if (copied != null)
            return (E) copied;
        Class<?> type = object.getClass();
        Model model = model(type);
        RealmModel target = null;
        if (model.primaryKey != null) {
            Object key = read(object, model.primaryKey.getName());
            target = find(type, key);
            if (target != null && !update)
                throw new IllegalArgumentException("Primary key value already exists: " + key + " in " + type.getName());
        }
        boolean added = target == null;
        if (added)
            target = newObject(type);
        done.put(object, target);
        for (Field f : model.fields) {
            Object value;
            try {
                value = f.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            // a managed object's list is never null: an unset one reads as empty
            write(f, target, value == null && f.getType() == RealmList.class ? new RealmList<>() : copyValue(value, update, done));
        }
        if (added) {
            add(target);
            // its backlinks read as empty until the next query recomputes them
            for (Field backlink : model.backlinks)
                write(backlink, target, new RealmResults<>(this, new ArrayList<>()));
        }
        linksStale = true;
        return (E) target;
    }

    private Object copyValue(Object value, boolean update, Map<Object, Object> done) {
        if (value instanceof RealmModel)
            return copyIn(value, update, done);
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) value)
                list.add(item instanceof RealmModel ? copyIn(item, update, done) : item);
            return list;
        }
        return value;
    }

    RealmModel newObject(Class<?> type) {
        Model model = model(type);
        if (model.constructor == null)
            throw new IllegalArgumentException(type.getName() + " has no constructor without arguments");
        try {
            return (RealmModel) model.constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void add(RealmModel object) {
        Model model = model(object.getClass());
        ((RealmObject) object).store = this;
        ((RealmObject) object).deleted = false;
        synchronized (tables) {
            tables.computeIfAbsent(object.getClass(), t -> new ArrayList<>()).add(object);
        }
        if (model.primaryKey != null)
            keys.computeIfAbsent(object.getClass(), t -> new HashMap<>())
                    .put(read(object, model.primaryKey.getName()), object);
    }

    void delete(RealmModel object) {
        checkWrite();
        synchronized (tables) {
            List<RealmModel> rows = tables.get(object.getClass());
            if (rows != null)
                rows.remove(object);
        }
        Model model = model(object.getClass());
        if (model.primaryKey != null && keys.containsKey(object.getClass()))
            keys.get(object.getClass()).values().remove(object);
        ((RealmObject) object).deleted = true;
        linksStale = true;
    }

    void deleteAll(Class<?> type) {
        checkWrite();
        for (Object object : rows(type))
            delete((RealmModel) object);
    }

    void deleteAll() {
        List<Class<?>> types;
        synchronized (tables) {
            types = new ArrayList<>(tables.keySet());
        }
        for (Class<?> type : types)
            deleteAll(type);
    }

    private void reindex() {
        keys.clear();
        synchronized (tables) {
            for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
                Field key = model(table.getKey()).primaryKey;
                if (key == null)
                    continue;
                Map<Object, RealmModel> index = new HashMap<>();
                for (RealmModel object : table.getValue())
                    index.put(read(object, key.getName()), object);
                keys.put(table.getKey(), index);
            }
        }
    }

    /** Drops links and list entries that point at deleted objects, then recomputes the @LinkingObjects fields. */
    @SuppressWarnings("unchecked")
    private synchronized void relink() {
        // Deleting only marks objects. Links and list entries that point at them are cleared here,
        // on the next rows read or at commit and cancel, and the read skips this step while
        // another thread holds a transaction. Until then a managed field still holds the deleted
        // object, unlike Realm, where such a link reads as null at once.
        if (!linksStale || (snapshot != null && !writeLock.isHeldByCurrentThread()))
            return;
        linksStale = false;
        Map<Class<?>, List<RealmModel>> all;
        synchronized (tables) {
            all = new LinkedHashMap<>(tables);
        }
        for (Map.Entry<Class<?>, List<RealmModel>> table : all.entrySet()) {
            Model model = model(table.getKey());
            for (RealmModel object : table.getValue()) {
                for (Field f : model.fields) {
                    Object value = readField(f, object);
                    if (value instanceof RealmObject && ((RealmObject) value).deleted)
                        write(f, object, null);
                    else if (value instanceof RealmList)
                        ((RealmList<Object>) value).removeIf(item -> item instanceof RealmObject && ((RealmObject) item).deleted);
                }
            }
        }
        for (Map.Entry<Class<?>, List<RealmModel>> table : all.entrySet()) {
            for (Field backlink : model(table.getKey()).backlinks) {
                Class<?> source = (Class<?>) ((ParameterizedType) backlink.getGenericType()).getActualTypeArguments()[0];
                String via = backlink.getAnnotation(LinkingObjects.class).value();
                Map<Object, List<RealmModel>> linked = new IdentityHashMap<>();
                for (RealmModel from : all.getOrDefault(source, Collections.emptyList())) {
                    Object to = read(from, via);
                    for (Object target : to instanceof List ? (List<Object>) to : Collections.singletonList(to))
                        if (target != null)
                            linked.computeIfAbsent(target, t -> new ArrayList<>()).add(from);
                }
                for (RealmModel object : table.getValue())
                    write(backlink, object, new RealmResults<>(this, linked.getOrDefault(object, new ArrayList<>())));
            }
        }
    }

    private static Object readField(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- transactions

    void begin() {
        writeLock.lock();
        snapshot = new Snapshot();
    }

    void commit() {
        Set<Object> changed = snapshot.changes();
        snapshot = null;
        linksStale = true;
        relink();
        version++;
        writeLock.unlock();
        if (!changed.isEmpty())
            for (RealmResults<?> results : observed)
                results.post(changed);
    }

    void cancel() {
        snapshot.restore();
        snapshot = null;
        linksStale = true;
        relink();
        version++;
        writeLock.unlock();
    }

    void observe(RealmResults<?> results, boolean on) {
        if (!on)
            observed.remove(results);
        else if (!observed.contains(results))
            observed.add(results);
    }

    void forget(Realm realm) {
        observed.removeIf(results -> results.realm == realm);
    }

    /** Every object's field values at the start of a write transaction. */
    private final class Snapshot {
        private final Map<Class<?>, List<RealmModel>> rows = new LinkedHashMap<>();
        private final Map<RealmModel, Object[]> values = new IdentityHashMap<>();
        private final Map<List<Object>, List<Object>> lists = new IdentityHashMap<>();

        @SuppressWarnings("unchecked")
        Snapshot() {
            synchronized (tables) {
                for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
                    rows.put(table.getKey(), new ArrayList<>(table.getValue()));
                    List<Field> fields = model(table.getKey()).fields;
                    for (RealmModel object : table.getValue()) {
                        Object[] state = new Object[fields.size()];
                        for (int i = 0; i < state.length; i++) {
                            state[i] = readField(fields.get(i), object);
                            if (state[i] instanceof RealmList)
                                lists.put((List<Object>) state[i], new ArrayList<>((List<Object>) state[i]));
                        }
                        values.put(object, state);
                    }
                }
            }
        }

        /** The objects added, deleted or changed since the snapshot. */
        Set<Object> changes() {
            Set<Object> changed = Collections.newSetFromMap(new IdentityHashMap<>());
            synchronized (tables) {
                for (List<RealmModel> table : tables.values())
                    for (RealmModel object : table)
                        if (!values.containsKey(object))
                            changed.add(object);
            }
            for (Map.Entry<RealmModel, Object[]> entry : values.entrySet()) {
                RealmModel object = entry.getKey();
                List<Field> fields = model(object.getClass()).fields;
                boolean same = !((RealmObject) object).deleted;
                for (int i = 0; same && i < fields.size(); i++) {
                    Object now = readField(fields.get(i), object);
                    Object then = entry.getValue()[i];
                    same = now instanceof RealmModel ? now == then
                            : now instanceof RealmList ? now == then && lists.get(then).equals(now)
                            : Objects.equals(now, then);
                }
                if (!same)
                    changed.add(object);
            }
            return changed;
        }

        void restore() {
            synchronized (tables) {
                for (List<RealmModel> table : tables.values())
                    for (RealmModel object : table)
                        if (!values.containsKey(object))
                            ((RealmObject) object).deleted = true;
                tables.clear();
                for (Map.Entry<Class<?>, List<RealmModel>> table : rows.entrySet())
                    tables.put(table.getKey(), new ArrayList<>(table.getValue()));
            }
            for (Map.Entry<RealmModel, Object[]> entry : values.entrySet()) {
                List<Field> fields = model(entry.getKey().getClass()).fields;
                for (int i = 0; i < fields.size(); i++)
                    write(fields.get(i), entry.getKey(), entry.getValue()[i]);
                ((RealmObject) entry.getKey()).deleted = false;
            }
            for (Map.Entry<List<Object>, List<Object>> list : lists.entrySet()) {
                list.getKey().clear();
                list.getKey().addAll(list.getValue());
            }
            reindex();
        }
    }
}
