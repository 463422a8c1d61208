// Stand-in for Realm's native engine (which can't load on a desktop JVM): sort order of RealmQuery.sort.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
