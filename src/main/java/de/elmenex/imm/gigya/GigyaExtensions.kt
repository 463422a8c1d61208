package de.elmenex.imm.gigya

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.network.GigyaError
import de.elmenex.messeapp.core.tools.AppUtils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The Gigya instance for the branded account, set up with the key of the current environment:
 * the production key for "live", the staging key for all others. Gigya.setApplication must have
 * been called before.
 */
fun getKoelnGigyaInstance(): Gigya<KoelnGigyaAccount> {
    val instance = Gigya.getInstance(KoelnGigyaAccount::class.java)
    val apiKey = if (AppUtils.getEnvironment() == "live") GigyaConfigKt.apiKeyProd else GigyaConfigKt.apiKeyStage
    instance.init(apiKey, GigyaConfigKt.apiDomain)
    return instance
}

/**
 * The account with the fields the params ask for; null when Gigya reports an error (no session).
 */
suspend fun Gigya<KoelnGigyaAccount>.awaitGetAccount(params: Map<String, String>): KoelnGigyaAccount? =
    suspendCancellableCoroutine { cont ->
        getAccount(params, object : GigyaCallback<KoelnGigyaAccount>() {
            override fun onSuccess(obj: KoelnGigyaAccount?) {
                cont.resume(obj)
            }

            override fun onError(error: GigyaError?) {
                cont.resume(null)
            }
        })
    }

/**
 * Changes the session's password. A Gigya error is thrown as an exception carrying its message.
 */
suspend fun Gigya<KoelnGigyaAccount>.awaitChangePassword(currentPassword: String, newPassword: String) {
    suspendCancellableCoroutine<Unit> { cont ->
        setAccount(mapOf("password" to currentPassword, "newPassword" to newPassword), object : GigyaCallback<KoelnGigyaAccount>() {
            override fun onSuccess(obj: KoelnGigyaAccount?) {
                cont.resume(Unit)
            }

            override fun onError(error: GigyaError?) {
                cont.resumeWithException(Exception(error?.localizedMessage ?: "password change failed"))
            }
        })
    }
}
