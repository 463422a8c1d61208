/*
 * Holds one load state as an optional message, optional data and a loading flag, with a factory
 * for each kind of state.
 */
package app.dialog

data class DataState<T>(
    val message: Message? = null,
    val data: T? = null,
    val isLoading: Boolean = false
) {

    companion object {

        fun <T> message(stateMessage: Message, data: T? = null) =
            DataState(message = stateMessage, data = data)

        /**
         * Loading states carry neither message nor data.
         */
        fun <T> loading(): DataState<T> =
            DataState(message = null, data = null, isLoading = true)

        fun <T> data(data: T?): DataState<T> = DataState(data = data)
    }

    data class Message(
        val code: String,
        private val text: String? = null
    )
}
