// Stand-in for Realm's native engine (which can't load on a desktop JVM): Realm's Kotlin extensions the app calls.
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery

inline fun <reified T : RealmModel> Realm.where(): RealmQuery<T> = this.where(T::class.java)
