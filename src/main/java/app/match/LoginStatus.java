/*
 * Seven login outcomes: OK plus six distinct failure or refusal reasons.
 */
package app.match;

public enum LoginStatus {
	OK,
	MATCH_REGISTRATION_NOT_ALLOWED,
	DATA_PRIVACY_DOCS_OUTDATED,
	WRONG_TOKEN,
	WRONG_EMAIL_OR_PASSWORD,
	NO_TICKET,
	INTERNAL_ERROR;
}
