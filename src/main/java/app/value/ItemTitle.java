/*
 * Wraps a single string title in a public final field.
 */
package app.value;

public class ItemTitle {
  public final String value;

  public ItemTitle(String value) {
    this.value = value;
  }
}
