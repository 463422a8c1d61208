/*
 * Lists just two values, ENTER and EXIT; unlike TraceEvent it has no UNKNOWN.
 */
package app.model;

public enum TraceKind {
    ENTER,
    EXIT
}
