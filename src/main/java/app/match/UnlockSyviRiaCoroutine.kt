/*
 * Unlocks a guarded ticket on the backend and turns the outcome into an UnlockSyviRiaResponse. It
 * reads the stored login password from the keystore and looks up the local SyviRia record to get
 * its ticket's realm id and guard type, then calls unlockSyviRia2. A successful body becomes a
 * list of unlocked tickets with their converted guards. An error body is parsed as JSON into a
 * localized title, a message and optional action buttons.
 */
package app.match

import android.util.Log
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.match.data.UnlockSyviRiaDialogActionButton
import de.elmenex.messeapp.core.match.data.UnlockSyviRiaResponse
import de.elmenex.messeapp.core.match.data.UnlockedTicket
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.LinkType
import de.elmenex.messeapp.core.update.json.SyviRiaJson
import keystore.KeystoreHelper
import app.realm.event.EventSession
import app.realm.event.SyviRiaRepository
import org.json.JSONObject

/**
 * Never throws to the caller: every failure, including any exception, comes back as an
 * UnlockSyviRiaResponse.Error.
 */
suspend fun unlockSyviRiaCoroutine(syviRiaRealmId: String, unlockTokenCodeDigest: String): UnlockSyviRiaResponse {
    val defaultErrorTitle = AppUtils.resString2(R.string.error)
    val defaultErrorText = AppUtils.resString2(R.string.label_try_again_later)
    val failedResult = UnlockSyviRiaResponse.Error(defaultErrorTitle, defaultErrorText)

    return try {
        // If a password is stored, it is sent as a JSON object string with a single password
        // field; without one, the request carries null.
        val passwordStr = KeystoreHelper.getValue("login_password")
        val password = if (passwordStr != null) JSONObject().apply {
            put("password", passwordStr)
        }.toString() else {
            null
        }

        // The returns inside use leave the whole function with failedResult, and use still closes
        // the repository first. The record must exist and link to a ticket that has a realm id,
        // and only plain values leave the block.
        val (realmId, type) = SyviRiaRepository.builder().build().use { repository ->
            val syviRia = repository.findByRealmId(syviRiaRealmId) ?: return failedResult
            val ticket = syviRia.event ?: return failedResult
            val ticketRealmId = ticket.realmId ?: return failedResult
            Pair(ticketRealmId, syviRia.type)
        }
        val language = AppUtils.getLocalizedString()
        val response = BackendHelper.api.unlockSyviRia2(realmId, type, unlockTokenCodeDigest, language, password)

        // A successful status with an empty body still counts as a failure and gets the generic
        // error.
        if (response.isSuccessful) {
            val unlockSyviRiaResponse = response.body()
            if (unlockSyviRiaResponse != null) {
                Log.d("BackendHelper", "ticket guard '$type' for ticket '$realmId' unlocked")
            } else {
                Log.e("BackendHelper", "unlock ticket guard failed: HTTP ${response.code()}\n${response.errorBody()?.string()}")
                return failedResult
            }

            // Each unlocked ticket gets its own guard list, built in the order the response gives.
            val unlockedTickets = unlockSyviRiaResponse.unlockedTickets.map { unlockedTicket ->
                val guards: MutableList<EventSession> = ArrayList()
                // A null guards list gives an empty list. Guards that toSyviRia cannot convert
                // are dropped, not reported.
                unlockedTicket.getGuards()?.forEach { tm: SyviRiaJson ->
                    val syviRia = tm.toSyviRia()
                    if (syviRia != null) {
                        guards.add(syviRia)
                    }
                }
                UnlockedTicket(unlockedTicket.toTicket(), guards)
            }

            UnlockSyviRiaResponse.Success(unlockedTickets)
        } else {
            // A body that is not valid JSON makes JSONObject throw, which lands in the catch and
            // yields failedResult.
            val responseBody = response.errorBody()?.string()
            if (responseBody != null) {
                val errorJson = JSONObject(responseBody)
                Log.e("BackendHelper", "unlock ticket guard failed: HTTP ${response.code()}\n${errorJson.optString("errorCode")} : ${errorJson.optString("errorMessage")}")

                // extraActionButtons stays null when the array is absent, and entries that are not
                // objects are skipped.
                val extraActionButtons = errorJson.optJSONArray("extraActionButtons")?.let { buttonJsonArray ->
                    mutableListOf<UnlockSyviRiaDialogActionButton>().apply {
                        (0 until buttonJsonArray.length()).forEach { i ->
                            val button = buttonJsonArray.optJSONObject(i)
                            if (button != null) {
                                // Example: an entry with actionType "x" and actionParam " " gives
                                // a button titled defaultErrorTitle, with link type
                                // findByTypeName("x") and a null param, since a blank param is
                                // dropped.
                                add (UnlockSyviRiaDialogActionButton(
                                    button.optString("localizedTitle", defaultErrorTitle),
                                    LinkType.findByTypeName(button.optString("actionType")),
                                    button.optString("actionParam").takeIf { it.isNotBlank() }
                                ))
                            }
                        }
                    }
                }

                // A missing localizedTitle or localizedMessage falls back to the generic error
                // strings computed at the start.
                UnlockSyviRiaResponse.Error(
                    errorJson.optString("localizedTitle", defaultErrorTitle),
                    errorJson.optString("localizedMessage", defaultErrorText),
                    extraActionButtons
                )
            } else {
                // An error response with no body gives the generic error.
                failedResult
            }
        }
    } catch (exception: Exception) {
        // Exceptions from the keystore, the repository, the network call or JSON and model
        // conversion all end here with the generic error.
        Log.e("BackendHelper", "unlock ticket guard failed", exception)
        failedResult
    }
}
