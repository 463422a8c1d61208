/*
 * A closed range whose bounds are compared through a separate lessThanOrEqual check instead of
 * compareTo.
 */
package ranges;

import org.jetbrains.annotations.NotNull;

public interface ClosedFloatingPointRange<T extends Comparable<? super T >> extends ClosedRange<T> {
  boolean contains(@NotNull T value);

  @Override
  boolean isEmpty();

  boolean lessThanOrEqual(@NotNull T a, @NotNull T b);
}
