package app.text;

import android.content.Context;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Small string helpers shared by lists, parsers and pages.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Fills the %-placeholders of the template (page routes, URLs, progress texts). */
    public static String format(String template, Object... args) {
        return String.format(Locale.US, template, args);
    }

    /** Same as {@link #format}. */
    public static String fillTemplate(String template, Object... args) {
        return format(template, args);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** The text without leading and trailing whitespace; null stays null. */
    public static String trim(CharSequence text) {
        return text == null ? null : text.toString().trim();
    }

    /** The text trimmed and in Unicode composed form (NFC), so equal words compare equal; null stays null. */
    public static String normalize(String text) {
        return text == null ? null : Normalizer.normalize(text.trim(), Normalizer.Form.NFC);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /** The given values that are neither null nor empty, in their order. */
    public static List<String> filterNonEmpty(String... values) {
        List<String> result = new ArrayList<>();
        for (String value : values) {
            if (isNotEmpty(value)) result.add(value);
        }
        return result;
    }

    /**
     * The words of the text: runs of letters and digits, umlauts and other non-ASCII letters
     * included (so "Müller-Özdemir" gives "Müller" and "Özdemir"). Null gives an empty list.
     */
    public static List<String> extractPartsWithCapitalUmlauts(String text) {
        List<String> parts = new ArrayList<>();
        if (text == null) return parts;
        StringBuilder part = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                part.append(c);
            } else if (part.length() > 0) {
                parts.add(part.toString());
                part.setLength(0);
            }
        }
        if (part.length() > 0) parts.add(part.toString());
        return parts;
    }
}
