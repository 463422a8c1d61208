/*
 * Wraps a single string code in a public final field.
 */
package app.value;

public class ItemCode {
  public final String value;

  public ItemCode(String value) {
    this.value = value;
  }
}
