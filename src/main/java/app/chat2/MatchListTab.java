/*
 * Four constants with fixed ordinal order: RELEVANT, REQUESTED, CONNECTED, CHAT.
 */
package app.chat2;

public enum MatchListTab
{
	RELEVANT,
	REQUESTED,
	CONNECTED,
	CHAT;
}
