/*
 * Result holder for a calendar event read, carrying only its title.
 */
package app.calendar;

public class EventInfo {
	public String title;
}
