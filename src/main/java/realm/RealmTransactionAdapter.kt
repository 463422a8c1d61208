package realm

import io.realm.Realm

/**
 * Wraps a Kotlin lambda as a Realm.Transaction that receives the transaction's realm.
 */
class RealmTransactionAdapter(private val callback: (Realm) -> Unit) : Realm.Transaction {
    override fun execute(realm: Realm) {
        callback.invoke(realm)
    }
}
