/*
 * Lists three trace event values, ENTER, EXIT and UNKNOWN, in that order.
 */
package app.model;

public enum TraceEvent {
    ENTER,
    EXIT,
    UNKNOWN
}
