/*
 * Bundles two Realm instances so one close() call releases both.
 */
package app.content

import io.realm.Realm

data class RealmCombo(
    val realm: Realm,
    val userContentRealm: Realm,
) : AutoCloseable {
    override fun close() {
        realm.close()
        userContentRealm.close()
    }
}
