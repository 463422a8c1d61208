/*
 * Holds two display options, each with a label, an optional subtitle and a drawable resource id;
 * the one-argument Option constructor sets subtitle to null and iconRes to 0.
 */
package app.list.scroll;

import androidx.annotation.DrawableRes;

public class OptionPair {
    public Option first;
    public Option second;

    public OptionPair(Option first, Option second) {
        this.first = first;
        this.second = second;
    }

    public static class Option {
        public String label;
        @DrawableRes
        public int iconRes;
        public String subtitle;

        public Option(String label) {
            this(label, null, 0);
        }

        public Option(String label, String subtitle, int iconRes) {
            this.label = label;
            this.subtitle = subtitle;
            this.iconRes = iconRes;
        }
    }
}
