/*
 * When invoked, schedules the optional callback with false through runOnMainThread.
 */
package app.match

class FalseFallbackLauncher(private val callback: ((Boolean) -> Unit)?) : () -> Unit {
    override fun invoke() {
        BackendHelper.runOnMainThread { callback?.invoke(false) }
    }
}
