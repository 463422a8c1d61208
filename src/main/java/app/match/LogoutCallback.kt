package app.match

internal class LogoutCallback(
    private val callback: ((Boolean) -> Unit)?
) : () -> Unit {

    /**
     * Routes a false result through invokeCallback rather than calling it directly.
     */
    override fun invoke() {
        BackendHelper.invokeCallback(LogoutNegativeCallback(callback))
    }
}
