// Stand-in for Realm's native engine (which can't load on a desktop JVM): a list field of a model. A managed
// object's list belongs to the in-memory store; an unmanaged one is a plain list.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {

    MemoryStore store;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    public boolean isManaged() {
        return store != null;
    }

    public RealmQuery<E> where() {
        if (store == null)
            throw new UnsupportedOperationException("This list is not managed by a Realm.");
        return new RealmQuery<>(Realm.openOnThisThread(store), () -> new ArrayList<>(this));
    }
}
