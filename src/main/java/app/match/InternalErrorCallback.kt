/*
 * Function object that reports INTERNAL_ERROR to the optional callback when invoked.
 */
package app.match

internal class InternalErrorCallback(
    private val callback: ((LoginStatus) -> Unit)?
) : () -> Unit {

    override fun invoke() {
        callback?.invoke(LoginStatus.INTERNAL_ERROR)
    }
}
