/*
 * Reads the device calendar provider through the context's ContentResolver. It can fetch one
 * event's title by id, or the highest event id present.
 */
package app.calendar;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import app.navigation.ToolbarContext;

import javax.inject.Inject;

public class CalendarEventReader {
	private static final Uri CALENDARS_URI = Uri.parse("content://com.android.calendar/calendars");
	private static final Uri EVENTS_URI = Uri.parse("content://com.android.calendar/events");
	private static final String[] EVENT_PROJECTION = new String[] {
		CalendarContract.Calendars._ID,                           // 0
		CalendarContract.Calendars.NAME,                          // 1
		CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,         // 2
		CalendarContract.Calendars.VISIBLE                        // 3
	};
	
	private ContentResolver resolver;
	
	@Inject
	CalendarEventReader(
			final ToolbarContext toolbarContext
	)
	{
		this.resolver = toolbarContext.getContext().getContentResolver();
	}
	
	/**
	 * Returns null when the provider gives no cursor or no row matches. The cursor is closed on
	 * both the found and the not-found paths.
	 */
	public EventInfo readEventTitle(
			final long eventId
	)
	{
		final Cursor cursor = resolver.query(
			EVENTS_URI, 
			new String[] {CalendarContract.Events.TITLE},
			"_id = ?", 
			new String[] {"" + eventId}, 
			"_id"
		);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				final EventInfo i = new EventInfo();
				i.title = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE));
				cursor.close();
				return i;
			}
			cursor.close();
		}
		return null;
	}
	
	public long readLastEventId()
	{
		final Cursor cursor = resolver.query(
			EVENTS_URI,
			new String[] {"MAX(_id) as max_id"},
			null,
			null,
			"_id"
		);
		cursor.moveToFirst();
		final long lastId = cursor.getLong(cursor.getColumnIndex("max_id"));
		cursor.close();
		return lastId;
	}
}
