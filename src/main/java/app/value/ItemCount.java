/*
 * Pairs a string value with an int count, both held in public final fields.
 */
package app.value;

public class ItemCount {
  public final String value;
  public final int count;

  public ItemCount(String value, int count) {
    this.value = value;
    this.count = count;
  }
}
