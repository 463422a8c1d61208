package app.extensions

/** True when the text holds more than whitespace (TextChecks.hasText as a property). */
val CharSequence?.hasText: Boolean
    get() = TextChecks.hasText(this)
