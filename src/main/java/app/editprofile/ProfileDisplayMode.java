/*
 * Two-valued mode, ANONYMOUS or FULL; the enum carries no behaviour.
 */
package app.editprofile;

public enum ProfileDisplayMode {
    ANONYMOUS,
    FULL
}
