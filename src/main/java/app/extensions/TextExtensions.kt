package app.extensions

/** True when the text holds more than whitespace (TextChecks.hasText as a property). */
val CharSequence?.hasText: Boolean
    get() = TextChecks.hasText(this)

/** The same check, called as a function. */
fun CharSequence?.hasText(): Boolean = TextChecks.hasText(this)
