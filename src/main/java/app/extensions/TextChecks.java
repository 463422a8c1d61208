package app.extensions;

import org.jetbrains.annotations.Nullable;

public final class TextChecks {

    /**
     * Null gives false; otherwise the result is the negation of yi.m_2.w(text).
     */
    public static final boolean hasText(@Nullable CharSequence text) {
        return text != null && !yi.m_2.w(text);
    }
}
