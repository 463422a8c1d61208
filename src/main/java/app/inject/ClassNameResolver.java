package app.inject;

/**
 * Checks that fail with fixed {@code IllegalStateException} or {@code NullPointerException}
 * messages.
 */
public final class ClassNameResolver {
  /**
   * Check that the object is {@linkplain #checkNotNull(Object) not null}, returning it conveniently
   * for use in assignment statements, field initializers, and so on.
   */
  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  /**
   * Checks that a value returned from a provides method is not null, returning it conveniently for
   * use in assignment statements, field initializers, and so on.
   */
  public static <T> T returnNonNull(T reference) {
    // Same check as checkNotNull, but the message names the @Provides contract.
    if (reference == null) {
      throw new NullPointerException(
          "Cannot return null from a " + "non-@Nullable @Provides method");
    }
    return reference;
  }

  /**
   * Check that the given object is not {@code null}.
   *
   * @throws IllegalStateException if object is {@code null}
   */
  public static <T> void checkIsSet(T instance, Class<T> cls) {
    // cls is dereferenced only when instance is null. For anonymous or local classes
    // getCanonicalName() is null, so the message reads "null must be set".
    if (instance == null) {
      throw new IllegalStateException(cls.getCanonicalName() + " must be set");
    }
  }
}
