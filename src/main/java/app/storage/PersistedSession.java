/*
 * A Realm record for a piece of content, keyed by realmId. It stores the content type name, a
 * related entity id, a list of PersistedEntry planning entries and the last favorite change. It
 * also holds a confirmed flag, a data-source bitmask, visit and progress state, notes, and
 * calendar and contact lookup keys. Most public getters and setters are aliases that delegate to
 * short-named accessors, so several names share one column, such as isRead, isViewed and
 * isVisited. SessionStore sets confirmed through e() and the bitmask through d().
 */
package app.storage;

import app.content.ContentType;

import favorites.FavoriteChange;
import app.data.Identifiable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * persisted model to store sessions in a local database
 */

public class PersistedSession extends RealmObject implements Identifiable {
    /**
     * The primary key, read by a(), getId, getKey and getRealmId, and written by f, setKey and
     * setRealmId.
     */
    @PrimaryKey
    String realmId;

    /**
     * Written by S5 and equally by setOrganizer, setServerEntityId, setRemoteId and setEntityId;
     * SessionStore.findUnique queries this column.
     */
    String relatedEntityRealmId;

    /**
     * Holds a ContentType constant's name; see getContentType for how unknown or null values
     * behave.
     */
    String typeString;

    /**
     * addEntry, removeEntry, hasEntryOnDate and hasEntries dereference this list through R5()
     * without a null check, so it must be set.
     */
    public RealmList<PersistedEntry> scheduledTopicDays;

    /**
     * The timestamp of the last favorite change, 0 when there is none; getStartMillis and
     * setStartMillis use the same column.
     */
    long favoriteTimestamp;

    boolean confirmed;

    boolean favoriteDeleted;

    // set once the user has opened (visited) the entry
    boolean viewed;

    // bitmask that contains data sources associated with this session
    int dataSources;

    public long calendarLookupKey;

    public String notes;

    public boolean hidden;

    public String contactLookupKey;

    public long noteTimestamp;

    public int viewProgressPercent;

    public PersistedSession()
    {
        if(this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
    }

    public void f(final String key) {
        this.realmId = key;
    }

    public void setKey(final String key) {
        f(key);
    }

    /**
     * Returns false and leaves the list unchanged when contains() already finds the entry, so
     * duplicates are not added twice.
     */
    public boolean addEntry(final PersistedEntry entry) {
        if (!R5().contains(entry)) {
            R5().add(entry);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares dates with Date.equals, so only an exact millisecond match counts; an entry whose
     * date is null makes W0().equals throw a NullPointerException.
     */
    public boolean hasEntryOnDate(final Date date) {
        for (final PersistedEntry s : (RealmList<PersistedEntry>) R5()) {
            if (s.W0().equals(date)) return true;
        }
        return false;
    }

    @Override
    public String getId() {
        return a();
    }

    public String Z8() {
        return relatedEntityRealmId;
    }

    public void setOrganizer(final String organizer) {
        S5(organizer);
    }

    public RealmList R5() {
        return scheduledTopicDays;
    }

    public void U5(final RealmList speakers) {
        this.scheduledTopicDays = speakers;
    }

    public long o7() {
        return favoriteTimestamp;
    }

    public void d7(final long startMillis) {
        this.favoriteTimestamp = startMillis;
    }

    public String a() {
        return realmId;
    }

    public boolean b() {
        return confirmed;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void e(final boolean active) {
        this.confirmed = active;
    }

    public boolean w9() {
        return favoriteDeleted;
    }

    /**
     * w8 writes favoriteDeleted, the deleted flag of the last favorite change.
     */
    public void w8(final boolean favorite) {
        this.favoriteDeleted = favorite;
    }

    public int c() {
        return dataSources;
    }

    public void d(final int kind) {
        this.dataSources = kind;
    }

    /**
     * True only when a change timestamp is set and its deleted flag is false. A timestamp of 1000
     * with deleted false gives true; a timestamp of 0 gives false whatever the flag.
     */
    public boolean isUnfavorited() {
        return o7() > 0 && !w9();
    }

    public long t6() {
        return calendarLookupKey;
    }

    public void o6(final long remoteId) {
        this.calendarLookupKey = remoteId;
    }

    public String C3() {
        return contactLookupKey;
    }

    public void m8(final String location) {
        this.contactLookupKey = location;
    }

    public String q3() {
        return notes;
    }

    public void F7(final String notes) {
        this.notes = notes;
    }

    public String getNote() {
        return q3();
    }

    public void setNote(String note) {
        F7(note);
    }

    /**
     * When the note was last changed (the noteTimestamp column).
     */
    public long getNoteTimestamp() {
        return Y9();
    }

    public void setNoteTimestamp(long noteTimestamp) {
        S7(noteTimestamp);
    }

    public void setNotes(String notes) {
        F7(notes);
    }

    /**
     * The calendarLookupKey column: the id of the calendar event made for the entry, 0 for none.
     */
    public long getCalendarEventId() {
        return t6();
    }

    public void setCalendarEventId(long calendarEventId) {
        o6(calendarEventId);
    }

    public void setCalendarLookupKey(long calendarLookupKey) {
        o6(calendarLookupKey);
    }

    /**
     * The contactLookupKey column: the lookup key of the contact made for the entry.
     */
    public String getContactLookupKey() {
        return C3();
    }

    public void setContactLookupKey(String contactLookupKey) {
        m8(contactLookupKey);
    }

    public boolean x7() {
        return hidden;
    }

    public void V5(final boolean hidden) {
        this.hidden = hidden;
    }

    public String P() {
        return typeString;
    }

    public int Q3() {
        return viewProgressPercent;
    }

    public long Y9() {
        return noteTimestamp;
    }

    public void S5(String organizer) {
        this.relatedEntityRealmId = organizer;
    }

    public String getOrganizer() {
        return Z8();
    }

    public void b0(String category) {
        this.typeString = category;
    }

    public void b3(int capacity) {
        this.viewProgressPercent = capacity;
    }

    public void S7(long sortOrder) {
        this.noteTimestamp = sortOrder;
    }

    /**
     * Returns null when the timestamp is 0, so a change stored with timestamp 0 reads back as
     * null.
     */
    public FavoriteChange getFavoriteChange() {
        if (o7() == 0) return null;
        return new FavoriteChange(o7(), w9());
    }

    /**
     * A null change resets both columns to 0 and false, which getFavoriteChange reads back as
     * null. A change with timestamp 5 and deleted true is stored as 5 and true, which makes
     * isFavorite false.
     */
    public void setFavoriteChange(final FavoriteChange provided) {
        if (provided == null) {
            d7(0);
            w8(false);
        } else {
            d7(provided.timestamp);
            w8(provided.deleted);
        }
    }

    public boolean removeEntry(PersistedEntry persistedEntry) {
        return R5().remove(persistedEntry);
    }

    /**
     * Same as !isEmpty(): true when at least one planning entry exists.
     */
    public boolean hasEntries() {
        return R5().isEmpty() != true;
    }

    /**
     * Enum.valueOf throws IllegalArgumentException when typeString names no ContentType constant,
     * and NullPointerException when it is null.
     */
    public ContentType getContentType() {
        return ContentType.valueOf(P());
    }

    /**
     * Stores name(), the form getContentType parses back; a null contentType throws
     * NullPointerException.
     */
    public void setContentType(ContentType contentType) {
        b0(contentType.name());
    }

    public String getRealmId() {
        return a();
    }

    public void setRealmId(String realmId) {
        f(realmId);
    }

    /**
     * The entity's id on the server (the part of the key after the content type).
     */
    public void setServerEntityId(String serverEntityId) {
        S5(serverEntityId);
    }

    public void setRemoteId(String remoteId) {
        setServerEntityId(remoteId);
    }

    public String getRemoteId() {
        return Z8();
    }

    public void setEntityId(String entityId) {
        setServerEntityId(entityId);
    }

    public ContentType getKind() {
        return getContentType();
    }

    public String getKey() {
        return a();
    }

    public String getContentId() {
        return Z8();
    }

    public void setKind(ContentType kind) {
        setContentType(kind);
    }

    public RealmList<PersistedEntry> getPlanningEntries() {
        return R5();
    }

    public boolean isPlanned() {
        return hasEntries();
    }

    public boolean isUnscheduled() {
        return !hasEntries();
    }

    public void updateFavoriteStatus(final FavoriteChange change) {
        setFavoriteChange(change);
    }

    /**
     * The favoriteDeleted column holds the deleted flag of the last favorite change (see setFavoriteChange).
     */
    public boolean isFavorite() {
        // Delegates to isUnfavorited, so true means a favorite change exists that is not marked
        // deleted.
        return isUnfavorited();
    }

    /**
     * The viewed column also backs isRead, setRead and isViewed.
     */
    public boolean isVisited() {
        return viewed;
    }

    public void setVisited(final boolean visited) {
        this.viewed = visited;
    }

    /**
     * Read is the visited column (the article page writes its read status there).
     */
    public boolean isRead() {
        return isVisited();
    }

    public void setRead(final boolean read) {
        setVisited(read);
    }

    /**
     * The viewed column is the visited flag.
     */
    public boolean isViewed() {
        return isVisited();
    }

    /**
     * The viewProgressPercent column.
     */
    public int getViewProgress() {
        return Q3();
    }

    /**
     * Writes viewProgressPercent through b3 and stores the value as given; no range is enforced
     * here.
     */
    public void setReadProgress(final int progress) {
        b3(progress);
    }

    /**
     * Reads the favorite change timestamp column, the same value that o7() and getFavoriteChange
     * use.
     */
    public long getStartMillis() {
        return o7();
    }

    public void setStartMillis(final long startMillis) {
        d7(startMillis);
    }
}
