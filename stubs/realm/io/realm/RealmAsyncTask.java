// Stand-in for Realm's native engine (which can't load on a desktop JVM): handle of Realm.executeTransactionAsync.
package io.realm;

public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
