/*
 * Function object that reports false to the optional callback when invoked.
 */
package app.match

internal class FileDeleteFailedCallback(
    private val callback: ((Boolean) -> Unit)?
) : () -> Unit {

    override fun invoke() {
        callback?.invoke(false)
    }
}
