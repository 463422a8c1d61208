package de.elmenex.imm.gigya

import com.gigya.android.sdk.account.models.GigyaAccount
import com.google.gson.annotations.SerializedName

/**
 * The branded Gigya account: the consent preferences and, when asked for with include=id_token,
 * the id token for the backend's SSO login.
 */
class KoelnGigyaAccount : GigyaAccount() {
    var preferences: KoelnPreferences? = null

    @SerializedName("id_token")
    var idToken: String? = null
}
