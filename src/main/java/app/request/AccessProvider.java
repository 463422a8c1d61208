/*
 * Declares three constants, PUBLIC, BACKOFFICE and TICKET, with no fields or behavior.
 */
package app.request;

public enum AccessProvider {

    PUBLIC,
    BACKOFFICE,
    TICKET
}
