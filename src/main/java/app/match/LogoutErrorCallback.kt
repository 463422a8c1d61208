package app.match

internal class LogoutErrorCallback(
    private val callback: ((LoginStatus) -> Unit)?
) : () -> Unit {

    /**
     * Routes an INTERNAL_ERROR report through runOnMainThread instead of calling it here.
     */
    override fun invoke() {
        BackendHelper.runOnMainThread(InternalErrorCallback(callback))
    }
}
