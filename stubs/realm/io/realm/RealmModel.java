// Stand-in for Realm's native engine (which can't load on a desktop JVM): marker of a model class.
package io.realm;

public interface RealmModel {
}
