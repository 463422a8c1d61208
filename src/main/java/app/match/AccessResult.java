/*
 * Three outcomes, OK, FAILED and FORBIDDEN, as plain constants without fields or methods.
 */
package app.match;

public enum AccessResult {
	OK,
	FAILED,
	FORBIDDEN

}
