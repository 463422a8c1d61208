/*
 * Wraps a single string key in a public final field.
 */
package app.value;

public class ItemKey {
  public final String value;

  public ItemKey(String value) {
    this.value = value;
  }
}
