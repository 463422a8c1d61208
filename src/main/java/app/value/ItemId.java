/*
 * Wraps a single string id in a public final field.
 */
package app.value;

public class ItemId {
  public final String value;

  public ItemId(String value) {
    this.value = value;
  }
}
