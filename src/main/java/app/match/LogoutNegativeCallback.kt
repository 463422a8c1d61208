/*
 * Reports false to the optional callback each time it is invoked.
 */
package app.match

internal class LogoutNegativeCallback(
    private val callback: ((Boolean) -> Unit)?
) : () -> Unit {

    override fun invoke() {
        callback?.invoke(false)
    }
}
