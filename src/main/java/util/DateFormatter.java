package util;

import android.content.Context;

import java.util.Locale;

/**
 * Display helpers of the magazine screens: a download size as text and dp in pixels.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    /**
     * A byte count as text with one decimal, e.g. 1500000 gives "1.5 MB" (si, steps of 1000) or
     * "1.4 MiB" (steps of 1024); counts below one step stay in bytes.
     */
    public static String format(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.getDefault(), "%.1f %sB", bytes / Math.pow(unit, exp), prefix);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
