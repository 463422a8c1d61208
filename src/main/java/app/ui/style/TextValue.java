package app.ui.style;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

/**
 * A wrapper class to support both literal CharSequence and resource-based string
 * values when setting text on a TextView.
 * <p>
 * Holds either {@link #text} or {@link #textResId}.
 */
public class TextValue {
    /** Direct text content. */
    private CharSequence text;
    /** String resource ID. */
    private int textResId = -1;

    /** Constructor for direct text. */
    public TextValue(CharSequence text) {
        this.text = text;
    }

    /** Constructor for resource-based text. */
    public TextValue(@StringRes int resId) {
        this.textResId = resId;
    }

    /**
     * Applies text to the TextView either from the resource ID or literal.
     * Visibility is managed externally.
     */
    public void setTextTo(TextView v) {
        // Literal text wins over the resource ID when both are set.
        if (text != null) {
            v.setText(text);
        } else if (textResId != -1) {
            v.setText(textResId);
        } else {
            // With neither value set, the old text is cleared so stale content is not left in a
            // reused view.
            v.setText("");
        }
    }

    /**
     * Sets the text on the view and updates visibility:
     * <ul>
     *   <li>If text is set → {@code VISIBLE}</li>
     *   <li>If not set → {@code GONE}</li>
     * </ul>
     */
    public boolean applyTextIfSet(TextView v) {
        // An empty but non-null CharSequence still counts as set and makes the view VISIBLE.
        if (text != null) {
            v.setText(text);
            v.setVisibility(View.VISIBLE);
            return true;
        } else if (textResId != -1) {
            v.setText(textResId);
            v.setVisibility(View.VISIBLE);
            return true;
        } else {
            // The existing text is left in place; only visibility changes.
            v.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Null-safe version for apply value from {@link TextValue} directly.
     * If both {@code value} and {@code v} are non-null, uses {@link #setTextTo(TextView)}.
     * Otherwise, does nothing.
     */
    public static void applyTextIfPresent(TextValue value, TextView v) {
        if (value != null && v != null)
            value.setTextTo(v);
    }

    /**
     * Null-safe version for apply value from {@link TextValue} directly.
     * If {@code textValue} is non-null, uses {@link #applyTextIfSet(TextView)}.
     * Otherwise, sets visibility to GONE.
     */
    public static boolean applyTextOrHide(TextValue value, TextView v) {
        if (value != null && v != null)
            return value.applyTextIfSet(v);
        // A null value hides the view, unlike applyTextIfPresent, which leaves it untouched.
        if (v != null)
            v.setVisibility(View.GONE);
        return false;
    }

    /** Returns the string representation. */
    @Override
    public String toString() {
        if (text != null) {
            return text.toString();
        } else if (textResId != -1) {
            // No Context is available here, so a resource-based value prints its ID, not the
            // resolved string.
            return "StringRes:" + textResId;
        }
        return "";
    }
}
