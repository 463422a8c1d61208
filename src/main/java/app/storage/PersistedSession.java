package app.storage;

import app.content.ContentType;

import favorites.FavoriteChange;
import app.data.Session;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * persisted model to store sessions in a local database
 */

public class PersistedSession extends RealmObject implements Session {
    String key;

    String organizer;

    String category;

    public RealmList<PersistedEntry> speakers;

    long startMillis;

    boolean active;

    boolean favorite;

    // bitmask that contains data sources associated with this session
    int kind;

    public long remoteId;

    public String notes;

    public boolean hidden;

    public String location;

    public long sortOrder;

    public int capacity;

    public PersistedSession()
    {
        // Runs only for RealmObjectProxy subclasses; instances created directly with new skip this
        // call.
        if(this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
    }

    @Override
    public void f(final String key) {
        this.key = key;
    }

    public void setKey(final String key) {
        // Delegates to f, so any override of f also applies here.
        f(key);
    }

    /**
     * Rejects duplicates by contains() and returns true only when the entry was actually added.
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
     * Uses an exact Date.equals match, to the millisecond, so every entry needs a non-null date.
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

    @Override
    public String Z8() {
        return organizer;
    }

    public void setOrganizer(final String organizer) {
        S5(organizer);
    }

    @Override
    public RealmList R5() {
        return speakers;
    }

    @Override
    public void U5(final RealmList speakers) {
        this.speakers = speakers;
    }

    @Override
    public long o7() {
        return startMillis;
    }

    @Override
    public void d7(final long startMillis) {
        this.startMillis = startMillis;
    }

    @Override
    public String a() {
        return key;
    }

    @Override
    public boolean b() {
        return active;
    }

    @Override
    public void e(final boolean active) {
        this.active = active;
    }

    @Override
    public boolean w9() {
        return favorite;
    }

    @Override
    public void w8(final boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public int c() {
        return kind;
    }

    @Override
    public void d(final int kind) {
        this.kind = kind;
    }

    /**
     * True only when a start time is recorded and favorite is off. A startMillis of 0 means no
     * change is recorded.
     */
    public boolean isUnfavorited() {
        return o7() > 0 && !w9();
    }

    @Override
    public long t6() {
        return remoteId;
    }

    @Override
    public void o6(final long remoteId) {
        this.remoteId = remoteId;
    }

    @Override
    public String C3() {
        return location;
    }

    @Override
    public void m8(final String location) {
        this.location = location;
    }

    @Override
    public String q3() {
        return notes;
    }

    @Override
    public void F7(final String notes) {
        this.notes = notes;
    }

    @Override
    public boolean x7() {
        return hidden;
    }

    @Override
    public void V5(final boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public String P() {
        return category;
    }

    @Override
    public int Q3() {
        return capacity;
    }

    @Override
    public long Y9() {
        return sortOrder;
    }

    @Override
    public void S5(String organizer) {
        this.organizer = organizer;
    }

    public String getOrganizer() {
        return Z8();
    }

    @Override
    public void b0(String category) {
        this.category = category;
    }

    @Override
    public void b3(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public void S7(long sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * A startMillis of 0 doubles as "no favorite change". For example, start 0 with favorite true
     * still returns null.
     */
    public FavoriteChange getFavoriteChange() {
        if (o7() == 0) return null;
        return new FavoriteChange(o7(), w9());
    }

    public void setFavoriteChange(final FavoriteChange provided) {
        // Null clears the change by setting start 0 and favorite false, which getFavoriteChange
        // reads back as null.
        if (provided == null) {
            d7(0);
            w8(false);
        } else {
            d7(provided.sessionStart);
            w8(provided.favorite);
        }
    }

    public boolean removeEntry(PersistedEntry persistedEntry) {
        return R5().remove(persistedEntry);
    }

    public boolean hasEntries() {
        return R5().isEmpty() != true;
    }

    /**
     * category must hold a ContentType constant name; null or any other text makes valueOf throw.
     */
    public ContentType getContentType() {
        return ContentType.valueOf(P());
    }

    public void setContentType(ContentType contentType) {
        // Stores the enum name, which is the form getContentType parses back.
        b0(contentType.name());
    }
}
