/*
 * Wraps a single string label in a public final field.
 */
package app.value;

public class ItemLabel {
  public final String value;

  public ItemLabel(String label) {
    this.value = label;
  }
}
