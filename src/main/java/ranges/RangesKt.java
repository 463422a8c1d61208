package ranges;

import org.jetbrains.annotations.NotNull;

/**
 * Gathers the range and numeric helpers into one set of static entry points. Each method passes
 * its arguments unchanged to the static method of the same name in RangesKtBase, except
 * floatRangeTo, which calls FloatRangeHelper.create. None of the methods adds any checks or state
 * of its own.
 */
public final class RangesKt extends RangesKtBase {
  @NotNull
  public static ClosedFloatingPointRange floatRangeTo(float $this$rangeTo, float that) {
    return FloatRangeHelper.create($this$rangeTo, that);
  }

  public static float maxFloat(float a, float b) {
    // The two-argument max and min overloads per numeric type are plain forwards that differ only
    // in their primitive type.
    return RangesKtBase.maxFloat(a, b);
  }

  public static int maxInt(int a, int b) {
    return RangesKtBase.maxInt(a, b);
  }

  public static long maxLong(long a, long b) {
    return RangesKtBase.maxLong(a, b);
  }

  @NotNull
  public static Comparable maxComparable(@NotNull Comparable a, @NotNull Comparable b) {
    return RangesKtBase.maxComparable(a, b);
  }

  public static double maxDouble(double a, double b) {
    return RangesKtBase.maxDouble(a, b);
  }

  public static float minFloat(float a, float b) {
    return RangesKtBase.minFloat(a, b);
  }

  public static int minInt(int a, int b) {
    return RangesKtBase.minInt(a, b);
  }

  public static long minLong(long a, long b) {
    return RangesKtBase.minLong(a, b);
  }

  /**
   * The three-argument forms take all three values in a single call, leaving the comparison itself
   * to the base class.
   */
  public static double maxOfThreeDouble(double a, double b, double c) {
    return RangesKtBase.maxOfThreeDouble(a, b, c);
  }

  public static float maxOfThreeFloat(float a, float b, float c) {
    return RangesKtBase.maxOfThreeFloat(a, b, c);
  }

  public static int maxOfThreeInt(int a, int b, int c) {
    return RangesKtBase.maxOfThreeInt(a, b, c);
  }

  /**
   * Takes any ClosedRange, whereas coerceInComparable below requires the floating-point range
   * interface.
   */
  public static int clampToRange(int value, @NotNull ClosedRange range) {
    return RangesKtBase.clampToRange(value, range);
  }

  public static long maxOfThreeLong(long a, long b, long c) {
    return RangesKtBase.maxOfThreeLong(a, b, c);
  }

  @NotNull
  public static Comparable coerceInComparable(@NotNull Comparable value, @NotNull ClosedFloatingPointRange range) {
    return RangesKtBase.coerceInComparable(value, range);
  }

  @NotNull
  public static IntProgression intProgressionFrom(int start, int end) {
    return RangesKtBase.intProgressionFrom(start, end);
  }

  @NotNull
  public static IntProgression reversedProgression(@NotNull IntProgression progression) {
    return RangesKtBase.reversedProgression(progression);
  }

  @NotNull
  public static IntProgression progressionWithStep(@NotNull IntProgression progression, int step) {
    return RangesKtBase.progressionWithStep(progression, step);
  }

  @NotNull
  public static IntRange intRangeFrom(int start, int end) {
    return RangesKtBase.intRangeFrom(start, end);
  }
}
