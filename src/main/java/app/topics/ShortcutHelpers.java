/*
 * Declares a final class with no fields or methods.
 */
package app.topics;

public final class ShortcutHelpers {
}
