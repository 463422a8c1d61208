package app.value;

/**
 * Holds one string exactly as given; the constructor does not reject null.
 */
public class ItemName {
  public final String value;

  public ItemName(String value) {
    this.value = value;
  }
}
