package app.category.sections;

import android.view.View;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * implementation of view tagging
 */
public final class ViewTags {

    /**
     * get string tag set with {@link ViewTags#setStringTag(View, String)}
     */
    public static final String getStringTag(View view) {
        // Returns null when the view's tag is not a String, including when a pair tag was set.
        return readStringTag(view);

    }

    /**
     * set string tag - use {@link ViewTags#getStringTag(View)} to get it
     */
    public static final void setStringTag(View view, String tag) {
        // Both setters use View.setTag, so a string tag and a pair tag replace each other.
        writeStringTag(view, tag);
    }

    /**
     * get pair tag set with {@link ViewTags#setPairTag(View, Pair)}
     */
    public static final Pair<String, String> getPairTag(View view) {
        return readPairTag(view);

    }

    /**
     * set pair tag - use {@link ViewTags#getPairTag(View)} to get it
     */
    public static final void setPairTag(View view, Pair<String, String> tag) {
        writePairTag(view, tag);
    }

    private static final String readStringTag(View view) {
        Object tag = view.getTag();
        if (tag instanceof String) {
            return (String) tag;
        }
        return null;
    }

    private static final void writeStringTag(View view, String tag) {
        view.setTag(tag);
    }

    private static final Pair<String, String> readPairTag(View view) {
        Object tag = view.getTag();

        // Any other tag type, or no tag, gives null.
        Pair p = (tag instanceof Pair) ? (Pair) tag : null;

        if (p == null) {
            return null;
        }

        Object first = p.getFirst();
        Object second = p.getSecond();

        // The first value must be a String; the second may be a String or null. Any other pair
        // gives null.
        if (first instanceof String
                && (second == null || second instanceof String)) {
            return TuplesKt.to((String) first, (String) second);
        }

        return null;
    }

    private static final void writePairTag(View view, Pair<String, String> tag) {
        view.setTag(tag);
    }
}
