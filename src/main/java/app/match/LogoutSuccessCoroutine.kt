/*
 * Clears the user data first, then reports true to the optional callback.
 */
package app.match

internal class LogoutSuccessCoroutine(
    private val callback: ((Boolean) -> Unit)?
) {

    suspend fun run() {
        BackendHelper.clearUserData()
        callback?.invoke(true)
    }
}
