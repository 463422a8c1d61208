/*
 * Builds one day's agenda grid by loading the sessions for a date and grouping them into location
 * columns. The constructor only prepares an EventDateManager from the current activity's two
 * realms. reload then runs buildColumns, which queries the sessions, files each one as a
 * SessionSlot into a column keyed by its start minute, records the earliest start and latest end,
 * and sorts the columns. The grid accessors read that shared state, so reload must run before
 * them. toggleFavorite updates a cached slot and the favorite counts in place, writes the change
 * through the source realm, and re-sorts the columns.
 */
package agenda;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import app.content.RealmUtils;
import app.realm.model.EventDateManager;
import app.realm.model.Location2;
import app.realm.model.RealmContent;
import app.storage.PersistedSession;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.activities.BaseActivity2;

import io.realm.Realm;
import io.realm.RealmQuery;

import favorites.FavoriteChange;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class DaySchedule {

	private final Date date;
	/**
	 * Grid bounds in minutes since midnight, set by buildColumns: gridStart is the earliest start
	 * rounded down to a quarter hour, gridEnd is the latest end and is not rounded.
	 */
	private int gridStart;
	private int gridEnd;
	private EventDateManager repository;
	/**
	 * Counts favorite sessions that have a location; sessions without a location are never added
	 * here. Only reload resets it.
	 */
	private int favoriteCount = 0;
	private int noLocationCount = 0;
	/**
	 * Holds the columns in display order; sorting reorders it, so a column index passed to the
	 * range methods can point at a different location after a sort.
	 */
	private List<LocationColumn> locationColumns = new ArrayList<>();
	/**
	 * querySessions applies only the first non-null filter, in the order eventCategoryId,
	 * categoryId, eventId.
	 */
	private final String eventCategoryId, eventId, categoryId;

	/**
	 * Stores the filters and builds the repository but loads nothing; the column list stays empty
	 * until reload is called.
	 */
	public DaySchedule(Date date, String eventCategoryId, String categoryId, String eventId) throws SQLException {
		this.date = date;
		this.eventCategoryId = eventCategoryId;
		this.eventId = eventId;
		this.categoryId = categoryId;

		BaseActivity2 activity = AppGlobals.getDatabase().getActivityTracker().getActivity();
		Realm mainRealm = activity.getRealm(), sourceRealm = activity.getUcRealm();

		this.repository = EventDateManager.builder().setRealm(mainRealm).setSourceRealm(sourceRealm).build();
	}

	/**
	 * Converts the session's start or end to minutes since midnight in the default time zone, e.g.
	 * 09:30 gives 9 * 60 + 30 = 570. A missing start becomes 0 and a missing end becomes 1440, so
	 * an untimed session spans the whole day.
	 */
	private int minuteOfDay(RealmContent session, boolean start) {
		Date time = start ? session.ma() : session.w5();

		if(time == null) return start ? 0 : 24 * 60;
		Calendar cal = Calendar.getInstance();
		cal.setTime(time);
		return cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
	}

	/**
	 * Only reload calls this, after clearing the columns and counters. It adds to locationColumns
	 * without clearing it first.
	 */
	private void buildColumns() {
		Map<String, LocationColumn> map = new TreeMap();
		// Start from the opposite ends of the day so the first session sets both bounds; with no
		// sessions they stay 1440 and 0, which makes getGridSpan negative.
		int minStart = 24 * 60, maxEnd = 0;

		for(RealmContent session : querySessions()) {
			int start = minuteOfDay(session, true), end = minuteOfDay(session, false);
			Location2 location = session.V();
			boolean isFavorite = repository.getOrCreate(session).isFavorite();
			String locationId;

			// All sessions without a location share a single column under one fixed key.
			if(location == null) {
				locationId = "___no_LoCATioN___";
				noLocationCount++;
			}
			else locationId = location.getId();

			LocationColumn column = map.get(locationId);

			// The map is used only to find an existing column by location id; locationColumns
			// keeps insertion order until the sort at the end.
			if(column == null) {
				column = new LocationColumn(location);
				map.put(locationId, column);
				locationColumns.add(column);
			}

			if(isFavorite && location != null) {
				column.favoriteCount++;
				favoriteCount++;
			}

			SessionSlot slot = new SessionSlot(session, column);
			// Slots are keyed by start minute, so a second session with the same start minute in
			// the same column replaces the first.
			column.slots.put(start, slot);

			if(start < minStart) minStart = start;
			if(end > maxEnd) maxEnd = end;
		}

		// Integer division rounds down to a quarter hour, e.g. an earliest start of 580 (09:40)
		// gives 580 / 15 = 38, and 38 * 15 = 570 (09:30).
		this.gridStart = minStart / 15 * 15;
		this.gridEnd = maxEnd;

		Log.i("MIN/MAX", this.gridStart + " / " + this.gridEnd);

		// Sorts with LocationColumn.compareTo, so columns with more favorites come first.
		Collections.sort(locationColumns);
	}

	/**
	 * With all three filters null, this returns every session on the date. The date must match
	 * exactly because it is compared with equalTo.
	 */
	@NonNull
	private List<RealmContent> querySessions() {
		RealmQuery<RealmContent> query = repository.getRealm().where(RealmContent.class);

		if(eventCategoryId != null) query.equalTo(RealmUtils.joinPath("event", "categoryBindings", "category", "categoryId"), eventCategoryId);
		else if(categoryId != null) query.equalTo(RealmUtils.joinPath("categoryBindings", "category", "categoryId"), categoryId);
		else if(eventId != null) query.equalTo(RealmUtils.joinPath("event", "realmId"), eventId);

		return query.equalTo("date", date).findAll();
	}

	/**
	 * Returns slots from columns columnStart to columnEnd, both inclusive, that overlap the minute
	 * window and have no view yet, keyed by column index. Out-of-range indices are clamped, and
	 * columns without matches are left out of the map.
	 */
	public Map<Integer,List<SessionSlot>> getSlotsInRange(int columnStart, int columnEnd, int startMinute, int endMinute) {
		if(columnStart < 0) columnStart = 0;
		if(columnEnd >= locationColumns.size()) columnEnd = locationColumns.size() - 1;

		Map<Integer, List<SessionSlot>> collected = new HashMap<>();

		for(int i = columnStart; i <= columnEnd; i++) {
			LocationColumn column = locationColumns.get(i);
			for(SessionSlot slot : column.slots.values()) {
				// The TreeMap gives slots in start order. A window of 600..660 skips a slot that
				// ends at 600, takes a slot that starts at 660, and stops the loop at the first
				// slot starting at 661.
				if(slot.getEnd() <= startMinute) continue;
				if(slot.getStart() > endMinute) break;
				if(slot.isViewAttached()) continue;

				List<SessionSlot> slots = collected.get(i);
				if(slots == null) {
					collected.put(i, slots = new ArrayList<>());
				}
				slots.add(slot);
			}
		}

		return collected;
	}

	/**
	 * Counts columns that hold at least one favorite, not favorite sessions; hasFavorites reads
	 * the session total instead.
	 */
	public int countFavorites() {
		int count = 0;
		for(LocationColumn column : locationColumns) {
			if(column.hasFavorites()) count++;
		}
		return count;
	}

	/**
	 * Walks the columns and keeps those whose index lies in the inclusive range. The TreeSet sorts
	 * the ids and drops duplicates.
	 */
	public Set<String> getLocationIdsInRange(int columnStart, int columnEnd) {
		int i = -1;
		Set<String> locationIds = new TreeSet<>();

		for(LocationColumn column : locationColumns) {
			i++;
			if(i < columnStart || i > columnEnd) continue;

			locationIds.add(column.getId());
		}

		return locationIds;
	}

	/**
	 * Resets all derived state before rebuilding; the grid bounds are overwritten by buildColumns.
	 */
	public void reload() {
		locationColumns.clear();
		favoriteCount = 0;
		noLocationCount = 0;
		buildColumns();
	}

	/**
	 * Reloads the session by realm id. Its slot's favorite flag is set from the persisted state,
	 * and that flag is compared with the cached slot that has the same start minute and the same
	 * realm id. The loop stops at the first matching slot, even when the two states agree and
	 * nothing changes.
	 */
	public void toggleFavorite(String id) {

		RealmContent session = repository.findByRealmId(id);
		// A lookup-only slot with no column, built just to read the current start minute and
		// favorite state.
		SessionSlot target = new SessionSlot(session, null);

		for(LocationColumn column : locationColumns) {
			SessionSlot slot = column.slots.get(target.getStart());

			// getCategoryId returns the session's realm id, so this matches the same session in
			// the column it was filed under.
			if(slot == null || !slot.getCategoryId().equals(target.getCategoryId())) continue;

			if(slot.isFavorite() && !target.isFavorite()) {

				// Mirrors buildColumns: sessions without a location never change the favorite
				// counts.
				if(!slot.isWithoutLocation()) {
					favoriteCount--;
					column.favoriteCount--;
				}

				slot.favorite = false;
				PersistedSession persistedSession = repository.getOrCreate(slot.content);
				// The write runs in the source realm, not the main realm the sessions are queried
				// from.
				repository.getSourceRealm().executeTransaction(r -> markFavorite(persistedSession, r));
				// Re-sorts because the column's favorite count is part of the ordering.
				Collections.sort(locationColumns);
			}
			else if(!slot.isFavorite() && target.isFavorite()) {

				if(!slot.isWithoutLocation()) {
					favoriteCount++;
					column.favoriteCount++;
				}

				slot.favorite = true;
				PersistedSession persistedSession = repository.getOrCreate(slot.content);
				repository.getSourceRealm().executeTransaction(r -> unmarkFavorite(persistedSession, r));
				Collections.sort(locationColumns);
			}
			break;
		}
	}

	/**
	 * Records a change flagged true with the current time in milliseconds.
	 */
	private static void markFavorite(PersistedSession persistable, Realm realm) {
		persistable.setFavoriteChange(new FavoriteChange(new Date().getTime(), true));
	}

	/**
	 * Keeps the timestamp of the existing change and only clears the flag, so a FavoriteChange
	 * must already be set.
	 */
	private static void unmarkFavorite(PersistedSession persistable, Realm realm) {
		persistable.setFavoriteChange(new FavoriteChange(persistable.getFavoriteChange().timestamp, false));
	}

	public boolean hasFavorites() {
		return favoriteCount > 0;
	}

	public boolean hasNoLocation() {
		return noLocationCount > 0;
	}

	public Date getDate() {
		return date;
	}

	/**
	 * Minutes covered by the grid, e.g. gridStart 570 and gridEnd 1080 give 510.
	 */
	public int getGridSpan() {
		return gridEnd - gridStart;
	}

	public int getGridEnd() {
		return gridEnd;
	}

	public int getColumnCount() {
		return locationColumns.size();
	}

	/**
	 * A read-only view of the live list, so it shows later reloads and sorts.
	 */
	public List<LocationColumn> getColumns() {
		return Collections.unmodifiableList(locationColumns);
	}

	public int getGridStart() {
		return gridStart;
	}

	/**
	 * One grid column: the slots at one location (or without one) in start-minute order, plus how
	 * many of them are favorites.
	 */
	class LocationColumn implements Comparable<LocationColumn> {

		private Map<Integer, SessionSlot> slots;
		private final Location2 location;
		private int favoriteCount;

		public LocationColumn(Location2 location) {

			this.location = location;
			this.slots = new TreeMap<>();
			this.favoriteCount = 0;
		}

		/**
		 * Orders columns by favorite count (higher first), then by location name. A column with a
		 * location comes before one without; two columns without a location are ordered by slot
		 * count, fewer first.
		 */
		@Override
		public int compareTo(@NonNull LocationColumn another) {
			if(this.favoriteCount > another.favoriteCount) return -1;

			if(this.favoriteCount < another.favoriteCount) return 1;

			if(this.location != null && another.location != null) return this.location.getName().compareTo(another.location.getName());
			else if(this.location != null && another.location == null) return -1;
			else if(this.location == null && another.location != null) return 1;
			else return Integer.valueOf(this.slots.size()).compareTo(another.slots.size());
		}

		public String getLocationName() {
			return this.location == null ? "" : this.location.getName();
		}

		/**
		 * A column without a location returns a fixed placeholder id, which getLocationIdsInRange
		 * collects like any other id.
		 */
		public String getId() {
			return this.location == null ? "nO_l0c4t10N" : this.location.getId();
		}

		public boolean hasFavorites() {
			return favoriteCount > 0;
		}

		public boolean isNoLocation() {
			return this.location == null;
		}
	}

	/**
	 * One session placed in the grid. It holds the start, end and favorite state read when it was
	 * built, and the view it is drawn in, if any.
	 */
	class SessionSlot {

		final LocationColumn column;
		final RealmContent content;
		int startMinute;
		int endMinute;
		boolean favorite;
		/**
		 * Set through setView; getSlotsInRange skips a slot once this is non-null, so a session is
		 * not handed out for drawing twice.
		 */
		private View view;

		public SessionSlot(RealmContent session, LocationColumn column) {

			this.content = session;
			this.column = column;
			// Times and the favorite state are read once when the slot is created, and column may
			// be null for a lookup-only slot.
			this.startMinute = minuteOfDay(session, true);
			this.endMinute = minuteOfDay(session, false);
			this.favorite = repository.getOrCreate(session).isFavorite();
		}

		public String getLocationId() {
			return this.content.V() == null ? "nO_l0c4t10N" : this.content.V().getId();
		}

		public int getDuration() {
			return getEnd() - getStart();
		}

		public int getEnd() {
			return endMinute;
		}

		/**
		 * Returns the session's realm id, which toggleFavorite uses to find the matching cached
		 * slot.
		 */
		public String getCategoryId() {
			return this.content.getRealmId();
		}

		public int getStart() {
			return startMinute;
		}

		public String getTitle() {
			return this.content.getDescription();
		}

		public String getDescription() {
			return this.content.getName();
		}

		public boolean isViewAttached() {
			return this.view != null;
		}

		public boolean isFavorite() {
			// The state the grid counted, so toggleFavorite can compare it with the persisted one.
			return favorite;
		}

		public boolean isWithoutLocation() {
			return this.content.V() == null;
		}

		public void setView(View view) {
			this.view = view;
		}
	}
}
