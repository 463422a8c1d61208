package app.extensions;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public final class TextChecks {

    /**
     * Null gives false; otherwise the result is the negation of StringsKt.isBlank(text).
     */
    public static final boolean hasText(@Nullable CharSequence text) {
        return text != null && !StringsKt.isBlank(text);
    }
}
