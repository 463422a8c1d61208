package app.match

internal class LogoutCallback(
    private val callback: ((Boolean) -> Unit)?
) : () -> Unit {

    /**
     * Routes a false result through runOnMainThread rather than calling it directly.
     */
    override fun invoke() {
        BackendHelper.runOnMainThread(LogoutNegativeCallback(callback))
    }
}
