/*
 * Function object that passes false to the optional callback when invoked.
 */
package app.match

internal class LogoutFalseCallback(
    private val callback: ((Boolean) -> Unit)?
) : () -> Unit {

    override fun invoke() {
        callback?.invoke(false)
    }
}
