/*
 * Lists four outcome values, one of them for background location.
 */
package app.permission3;

public enum PermissionResult {
    SUCCESS,

    SHOW_WARNING,

    DENIED,

    SHOULD_SHOW_BACKGROUND_LOCATION
}
