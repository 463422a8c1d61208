package events

/**
 * Progress text of a running update, posted on the default EventBus. messageRes (a string id)
 * wins over message; an appended message is added to the last full one.
 */
class ProgressEvent {
    @JvmField
    var messageRes: Int = 0

    @JvmField
    var message: String? = null

    @JvmField
    var append: Boolean = false
}
