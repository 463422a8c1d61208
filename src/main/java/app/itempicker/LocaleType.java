/*
 * Enumerates two kinds, COUNTRY and LANGUAGE, with no fields or behaviour of their own.
 */
package app.itempicker;

public enum LocaleType {
	COUNTRY,
	LANGUAGE
}
