// Stand-in for Realm's native engine (which can't load on a desktop JVM): a Realm instance over the in-memory
// store of its configuration. getInstance hands one reference-counted instance per thread and configuration; a
// write transaction holds the store's write lock, and a transaction that throws or is cancelled leaves the data
// as it was. Async transactions run on WRITE_EXECUTOR; their callbacks arrive on the calling thread's Looper.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Unlike Realm, instances never check which thread uses them: checkOpen tests only the reference
 * count, so an instance handed to another thread keeps working instead of throwing.
 */
public class Realm implements Closeable {

    public static final ExecutorService WRITE_EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "realm-write");
        thread.setDaemon(true);
        return thread;
    });

    private static final ThreadLocal<Map<String, Realm>> OPEN = ThreadLocal.withInitial(HashMap::new);
    static File filesDir;

    private final RealmConfiguration configuration;
    final MemoryStore store;
    private int references;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = MemoryStore.of(configuration);
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        Realm realm = OPEN.get().computeIfAbsent(configuration.getPath(), path -> new Realm(configuration));
        realm.references++;
        return realm;
    }

    /** The instance this thread has open on the store, for RealmObject.getRealm. */
    static Realm openOnThisThread(MemoryStore store) {
        for (Realm realm : OPEN.get().values())
            if (realm.store == store)
                return realm;
        throw new IllegalStateException("No Realm of this object is open on this thread.");
    }

    public static boolean compactRealm(RealmConfiguration configuration) {
        // The in-memory store has no file to compact.
        return true;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isClosed() {
        return references == 0;
    }

    @Override
    public void close() {
        if (references == 0)
            return;
        if (--references == 0) {
            if (inTransaction)
                cancelTransaction();
            OPEN.get().remove(configuration.getPath());
            store.forget(this);
        }
    }

    private void checkOpen() {
        if (references == 0)
            throw new IllegalStateException("This Realm instance has already been closed.");
    }

    public void refresh() {
        // Every instance reads the store's latest data.
        checkOpen();
    }

    // ---- transactions

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction)
            throw new IllegalStateException("The Realm is already in a write transaction.");
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkTransaction();
        inTransaction = false;
        store.commit();
    }

    public void cancelTransaction() {
        checkTransaction();
        inTransaction = false;
        store.cancel();
    }

    private void checkTransaction() {
        checkOpen();
        if (!inTransaction)
            throw new IllegalStateException("No write transaction is open on this Realm.");
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (inTransaction)
                cancelTransaction();
            throw e;
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                                  Transaction.OnError onError) {
        checkOpen();
        Looper looper = Looper.myLooper();
        // With no Looper on the calling thread, the callbacks run on the write thread, whereas
        // Realm refuses an async transaction with callbacks from a thread without a Looper.
        Handler handler = looper == null ? null : new Handler(looper);
        Future<?> future = WRITE_EXECUTOR.submit(() -> {
            Realm realm = getInstance(configuration);
            Runnable callback = null;
            try {
                realm.executeTransaction(transaction);
                if (onSuccess != null)
                    callback = onSuccess::onSuccess;
            } catch (Throwable e) {
                if (onError == null)
                    throw e;
                callback = () -> onError.onError(e);
            } finally {
                realm.close();
            }
            if (callback != null && handler != null)
                handler.post(callback);
            else if (callback != null)
                callback.run();
        });
        return new RealmAsyncTask() {
            @Override
            public void cancel() {
                future.cancel(false);
            }

            @Override
            public boolean isCancelled() {
                return future.isCancelled();
            }
        };
    }

    // ---- queries and writes

    public <E extends RealmModel> RealmQuery<E> where(Class<E> type) {
        checkOpen();
        return new RealmQuery<>(this, () -> store.rows(type));
    }

    void checkWrite() {
        checkOpen();
        store.checkWrite();
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkWrite();
        return store.copyIn(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        checkWrite();
        List<E> copies = new ArrayList<>();
        for (E object : objects)
            copies.add(store.copyIn(object, false, new IdentityHashMap<>()));
        return copies;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkWrite();
        return store.copyIn(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkWrite();
        List<E> copies = new ArrayList<>();
        for (E object : objects)
            copies.add(store.copyIn(object, true, new IdentityHashMap<>()));
        return copies;
    }

    public void insert(RealmModel object) {
        copyToRealm(object);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        checkWrite();
        for (RealmModel object : objects)
            store.copyIn(object, false, new IdentityHashMap<>());
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkWrite();
        for (RealmModel object : objects)
            store.copyIn(object, true, new IdentityHashMap<>());
    }

    public void delete(Class<? extends RealmModel> type) {
        checkWrite();
        store.deleteAll(type);
    }

    public void deleteAll() {
        checkWrite();
        store.deleteAll();
    }

    // ---- detached copies

    public <E extends RealmModel> E copyFromRealm(E object) {
        return copyFromRealm(object, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> E copyFromRealm(E object, int maxDepth) {
        checkOpen();
        if (MemoryStore.storeOf(object) != store || !RealmObject.isValid(object))
            throw new IllegalArgumentException("Only valid objects managed by this Realm can be copied from it.");
        return detach(object, 0, maxDepth, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        return copyFromRealm(objects, Integer.MAX_VALUE);
    }

    /**
     * Realm checks that each object is valid and managed by this instance; this overload checks
     * neither, nor that the Realm is open.
     */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects, int maxDepth) {
        List<E> copies = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects)
            copies.add(detach(object, 0, maxDepth, done));
        return copies;
    }

    /** An unmanaged copy; links deeper than maxDepth and lists of objects at maxDepth stay null. */
    @SuppressWarnings("unchecked")
    private <E> E detach(E object, int depth, int maxDepth, Map<Object, Object> done) {
        // A negative maxDepth makes this return null at once, whereas Realm's copyFromRealm
        // rejects a maxDepth below zero with an IllegalArgumentException.
        if (object == null || depth > maxDepth)
            return null;
        Object copied = done.get(object);
        if (copied != null)
            return (E) copied;
        RealmModel copy = store.newObject(object.getClass());
        done.put(object, copy);
        for (java.lang.reflect.Field f : MemoryStore.model(object.getClass()).fields) {
            Object value = MemoryStore.read(object, f.getName());
            if (value instanceof RealmModel) {
                value = detach(value, depth + 1, maxDepth, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    if (item instanceof RealmModel && depth == maxDepth) {
                        list = null;
                        break;
                    }
                    list.add(item instanceof RealmModel ? detach(item, depth + 1, maxDepth, done) : item);
                }
                value = list;
            }
            MemoryStore.write(f, copy, value);
        }
        return (E) copy;
    }
}
