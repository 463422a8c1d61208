// Stand-in for Realm's native engine (which can't load on a desktop JVM): listener of RealmResults changes.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
