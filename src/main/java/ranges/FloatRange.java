/*
 * An immutable closed float range from start to endInclusive, exposed through the generic range
 * interface. The generic overloads unbox their arguments as Number and forward them to the float
 * versions. A range is empty whenever start <= endInclusive does not hold, which includes NaN
 * bounds, and equality and hashing both treat every empty range as the same value.
 */
package ranges;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Represents a range of floats. */
final class FloatRange implements ClosedFloatingPointRange
{
  private final float start;
  private final float endInclusive;

  public FloatRange(float start, float endInclusive) {
    this.start = start;
    this.endInclusive = endInclusive;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    boolean result;
    if (o instanceof FloatRange) {
      // Two empty ranges are equal whatever their bounds, for example 5..3 and 2..1; otherwise
      // both bounds must match exactly.
      if (!this.isEmpty() || !((FloatRange)o).isEmpty()) {
        float ownStart = this.start;
        FloatRange other = (FloatRange)o;
        if (ownStart != other.start || this.endInclusive != other.endInclusive) {
          result = false;
          return result;
        }
      }

      result = true;
    } else {
      result = false;
    }

    return result;
  }

  @Override
  public boolean lessThanOrEqual(Comparable a, Comparable b) {
    // Passing anything that is not a Number throws ClassCastException.
    return this.lessThanOrEqual(((Number)a).floatValue(), ((Number)b).floatValue());
  }

  public boolean contains(float value) {
    // Both ends are included, so for 1..3, 1 and 3 are contained and 3.5 is not.
    return value >= this.start && value <= this.endInclusive;
  }

  @Override
  public boolean contains(Comparable value) {
    return this.contains(((Number)value).floatValue());
  }

  public boolean lessThanOrEqual(float a, float b) {
    return a <= b;
  }

  @Override
  public int hashCode() {
    // Every empty range hashes to -1, which matches equals treating all empty ranges as equal.
    return this.isEmpty() ? -1 : Float.valueOf(this.start).hashCode() * 31 + Float.valueOf(this.endInclusive).hashCode();
  }

  @Override
  public boolean isEmpty() {
    return !(this.start <= this.endInclusive);
  }

  @Override
  @NotNull
  public String toString() {
    return this.start + ".." + this.endInclusive;
  }

  @Override
  @NotNull
  public Float getEndInclusive() {
    return this.endInclusive;
  }

  @Override
  @NotNull
  public Float getStart() {
    return this.start;
  }
}
