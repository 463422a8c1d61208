/*
 * Serves as a base for ZXing one-dimensional readers, adding scratch arrays and static helpers
 * that adjust and test run-length counts. The arrays are final per-instance fields that the
 * getters return by reference, so subclasses share and overwrite the same buffers on every call.
 * decrementMinimum and incrementMaximum nudge one count by its score, isFinderRatio checks
 * proportions of four runs, and findBestPattern picks a pattern index by match variance.
 */
package app.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.oned.OneDReader;

public abstract class FinderPatternReader extends OneDReader {

    private final int[] startCounts = new int[4];
    /**
     * This holds eight run widths, and halfCounts and halfSums below are sized from it as 8 / 2 =
     * 4.
     */
    private final int[] counts = new int[4 * 2];
    private final float[] startScores = new float[4];
    private final float[] scores = new float[4];
    private final int[] halfCounts = new int[counts.length / 2];
    private final int[] halfSums = new int[counts.length / 2];

    protected FinderPatternReader() {
    }

    /**
     * Decrements the count whose score is the lowest.
     */
    protected static void decrementMinimum(final int[] counts, final float[] scores) {
        int minI = 0;
        float min = scores[0];
        // The loop runs over counts.length, so scores must be at least that long. Because the
        // compare is a strict <, ties go to the lowest index: scores {0.5, 0.2, 0.2} decrement
        // counts[1].
        for (int i = 1, length = counts.length; i < length; i++) {
            final float val = scores[i];
            if (val < min) {
                min = val;
                minI = i;
            }
        }
        counts[minI]--;
    }

    /**
     * Increments the count whose score is the highest.
     */
    protected static void incrementMaximum(final int[] counts, final float[] scores) {
        int maxI = 0;
        float max = scores[0];
        // With a strict >, ties keep the lowest index: scores {0.3, 0.9, 0.9} increment counts[1].
        for (int i = 1, length = counts.length; i < length; i++) {
            final float val = scores[i];
            if (val > max) {
                max = val;
                maxI = i;
            }
        }
        counts[maxI]++;
    }

    /**
     * Only counts[0..3] form the ratio, while the min/max loop scans the whole array. For example,
     * {10, 9, 2, 1} gives 19/22 ≈ 0.864, which is in range, but max 10 is not below 10 × min 10,
     * so it returns false. If all counts are zero the ratio is NaN, which fails both bounds.
     */
    protected static boolean isFinderRatio(final int[] counts) {

        final int leftSum = counts[0] + counts[1];
        final int totalSum = leftSum + counts[2] + counts[3];
        final float ratio = (float) leftSum / (float) totalSum;
        if (ratio >= 0.7916667f && ratio <= 0.89285713f) {
            int min = Integer.MAX_VALUE;
            int max = Integer.MIN_VALUE;
            for (final int c : counts) {
                if (c > max) {
                    max = c;
                }
                if (c < min) {
                    min = c;
                }
            }
            if (max < 10 * min) {
                return true;
            }
        }
        return false;

    }

    /**
     * Returns the index of the first pattern scoring under 0.2, so pattern order decides between
     * matches. It throws NotFoundException when nothing matches or patterns is empty.
     */
    protected static int findBestPattern(final int[] counts, final int[][] patterns) throws NotFoundException {
        for (int i = 0; i < patterns.length; i++) {
            final int[] pattern = patterns[i];
            // patternMatchVariance comes from OneDReader, and 0.45 is the largest variance allowed
            // for any single run.
            final float variance = patternMatchVariance(counts, pattern, 0.45f);
            if (variance < 0.2f) {
                return i;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * These getters return the internal arrays themselves, so a caller's writes change this
     * reader's state.
     */
    protected final int[] getCounts() {
        return counts;
    }

    protected final int[] getStartCounts() {
        return startCounts;
    }

    protected final int[] getHalfSums() {
        return halfSums;
    }

    protected final float[] getScores() {
        return scores;
    }

    protected final int[] getHalfCounts() {
        return halfCounts;
    }

    protected final float[] getStartScores() {
        return startScores;
    }

}
