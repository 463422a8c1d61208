/*
 * Event object carrying one string value in a public final field.
 */
package app.value;

public class ListDataChangedEvent {
  public final String value;

  public ListDataChangedEvent(String value) {
    this.value = value;
  }
}
