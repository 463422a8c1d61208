// Stand-in for Realm's native engine (which can't load on a desktop JVM): the interface of Realm's generated
// proxies. The in-memory stand-in keeps plain model objects, so no object implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
