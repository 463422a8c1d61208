// Stand-in for Realm's native engine (which can't load on a desktop JVM): a list field of a model; a managed
// object holds its own copy, made when the object was stored.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(null, () -> new ArrayList<>(this));
    }

    public RealmResults<E> sort(String field) {
        return where().sort(field).findAll();
    }
}
