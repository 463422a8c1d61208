/*
 * Wraps a value so that consume runs its block at most once for this instance.
 */
package app.dialog

data class ConsumableValue<T>(
    val value: T
) {

    private var consumed = false

    fun consume(block: (ConsumableValue<T>, T) -> Unit) {
        if (!consumed) {
            consumed = true
            block(this, value)
        }
    }
}
