package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

/**
 * Yields the ints from first toward last by step, including last, and reports having no elements
 * when the direction of step cannot reach last.
 */
public final class IntRangeIterator extends IntIterator {
  private final int step;
  private final int last;
  private boolean isAvailable;
  private int next;

  public IntRangeIterator(int first, int last, int step) {
    super();
    this.step = step;
    this.last = last;
    boolean available;
    if (this.step > 0) {
      if (first <= last) {
        available = true;
      } else {
        available = false;
      }
    } else if (first >= last) {
      available = true;
    } else {
      available = false;
    }

    this.isAvailable = available;
    // An empty iterator starts at last, so calling nextInt hits the last branch and throws instead
    // of returning a value.
    this.next = this.isAvailable ? first : last;
  }

  @Override
  public boolean hasNext() {
    return this.isAvailable;
  }

  @Override
  public int nextInt() {
    int value = this.next;
    // The iterator stops only when next equals last exactly. Example: first 1, last 5, step 2
    // yields 1, 3, 5 and then stops, so last has to be reachable from first in whole steps.
    if (value == this.last) {
      if (!this.isAvailable) {
        throw new NoSuchElementException();
      }

      this.isAvailable = false;
    } else {
      this.next += this.step;
    }

    return value;
  }
}
