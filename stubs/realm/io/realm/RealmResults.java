// Stand-in for Realm's native engine (which can't load on a desktop JVM): the live result of a query. It re-runs
// its query whenever the store changed; iterators walk a snapshot. After a commit that changes its objects, its
// change listeners are called on the Looper of the thread that added them.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E> extends AbstractList<E> {

    final Realm realm;
    private final MemoryStore store;
    private final RealmQuery<E> query;
    private List<E> rows = Collections.emptyList();
    private long version = -1;
    private volatile boolean loaded;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private Handler handler;
    private List<E> delivered;

    RealmResults(RealmQuery<E> query, boolean loaded) {
        this.realm = query.realm;
        // A list field's query (RealmList.where) has no Realm: it reads the list itself.
        this.store = realm == null ? null : realm.store;
        this.query = query;
        this.loaded = loaded;
    }

    /** Fixed results (a @LinkingObjects field). */
    RealmResults(MemoryStore store, List<E> rows) {
        this.realm = null;
        this.store = store;
        this.query = null;
        this.rows = rows;
        this.loaded = true;
    }

    private synchronized List<E> rows() {
        if (loaded && query != null && (store == null || version != store.version)) {
            version = store == null ? version : store.version;
            rows = query.evaluate();
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A query over these results' rows. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, () -> new ArrayList<>(this));
    }

    public boolean deleteAllFromRealm() {
        List<E> all = new ArrayList<>(rows());
        if (!all.isEmpty())
            store.checkWrite();
        for (E object : all)
            store.delete((RealmModel) object);
        return !all.isEmpty();
    }

    // ---- change listeners

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        Looper looper = Looper.myLooper();
        handler = looper == null ? null : new Handler(looper);
        if (delivered == null && loaded)
            delivered = new ArrayList<>(rows());
        listeners.add(listener);
        store.observe(this, true);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty())
            store.observe(this, false);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        if (store != null)
            store.observe(this, false);
    }

    void load() {
        loaded = true;
        delivered = new ArrayList<>(rows());
        notifyListeners();
    }

    /** After a commit: tells the listeners when the rows or one of their objects changed. */
    void post(Set<Object> changed) {
        Runnable check = () -> {
            if (!loaded)
                return;
            List<E> now = rows();
            boolean differs = delivered == null || now.size() != delivered.size();
            for (int i = 0; !differs && i < now.size(); i++)
                differs = now.get(i) != delivered.get(i) || changed.contains(now.get(i));
            if (differs) {
                delivered = new ArrayList<>(now);
                notifyListeners();
            }
        };
        if (handler != null)
            handler.post(check);
        else
            check.run();
    }

    private void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : listeners)
            listener.onChange(this);
    }
}
