/*
 * Describes what DialogComponent should present, as three cases of a sealed class: a log line, a
 * toast, or an alert dialog with up to three buttons. Toast and Dialog are data classes, so they
 * compare by value. Log writes equals, hashCode and toString by hand, over tag and text.
 */
package app.dialog

sealed class Message {
    class Log protected constructor() : Message() {
        /**
         * Both fields are lateinit, so reading either one before it is assigned throws
         * UninitializedPropertyAccessException, and that includes calls to equals, hashCode or
         * toString.
         */
        lateinit var tag: String
        lateinit var text: String

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Log) return false

            if (tag != other.tag) return false
            if (text != other.text) return false

            return true
        }

        override fun hashCode(): Int {
            var result = tag.hashCode()
            result = 31 * result + text.hashCode()
            return result
        }

        override fun toString(): String {
            return "Log(tag=$tag, text=$text)"
        }
    }

    data class Toast(
        val text: String,
        val length: Int
    ) : Message()

    /**
     * A null action leaves out the matching button, and a null onDismiss means no dismiss listener
     * is set.
     */
    data class Dialog(
        val title: String?,
        val message: String?,
        val onDismiss: (() -> Unit)? = null,
        val positiveAction: Action? = null,
        val negativeAction: Action? = null,
        val neutralAction: Action? = null
    ) : Message()
}
