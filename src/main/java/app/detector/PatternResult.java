/*
 * Records one decoded pattern: its value, its run counts and two ResultPoints at the start and end
 * x positions on rowNumber. equals and hashCode use only value, so results at different positions
 * or with different counts compare equal when their values match.
 */
package app.detector;

import com.google.zxing.ResultPoint;

public final class PatternResult {

    private final int value;
    private final ResultPoint[] points;
    private final int[] counts;

    public PatternResult(final int value, final int[] counts, final int start, final int end, final int rowNumber) {
        this.value = value;
        // The counts array is kept as the same reference, so later changes by the caller show
        // through getCounts().
        this.counts = counts;
        points = new ResultPoint[]{
                new ResultPoint(start, rowNumber),
                new ResultPoint(end, rowNumber)};
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof PatternResult)) {
            return false;
        }
        final PatternResult that = (PatternResult) other;
        return this.value == that.value;
    }

    public ResultPoint[] getPoints() {
        return points;
    }

    public int[] getCounts() {
        return counts;
    }

    public int getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return value;
    }

}
