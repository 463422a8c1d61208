/*
 * A Realm record, keyed by realmId, that holds selected and default entry and exit ids, a
 * confirmed flag, a last-viewed flag, a date, a subtitle and a data-source bitmask. Short-named
 * methods each read or write a single field, while getLabel and getSubtitle prefer a selected id
 * and fall back to its default. ScheduleStore marks records through e() and d() and deletes those
 * whose bitmask it has emptied.
 */
package app.storage;

import androidx.annotation.Nullable;

import app.data.Identifiable;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * persisted model to store entrys in a local database
 */
public class PersistedEntry extends RealmObject implements Identifiable {

    @PrimaryKey
    public String realmId;
    @Nullable public String selectedEntryId;
    @Nullable public String selectedExitId;
    @Nullable public String defaultExitId;
    boolean confirmed;
    public boolean isLastViewed;
    public Date date;
    @Nullable public String subtitle;

    @Nullable public String defaultEntryId;

    /**
     * Returns selectedEntryId through N6(), or defaultEntryId through s6() when that is null; both
     * may be null.
     */
    public String getLabel() {
        if (N6() != null) {
            return N6();
        } else {
            return s6();
        }
    }

    /**
     * Returns selectedExitId, falling back to defaultExitId when it is null; the subtitle field is
     * read through u() instead.
     */
    public String getSubtitle() {
        if (s2() != null) {
            return s2();
        } else {
            return P7();
        }
    }

    /**
     * Injects the Realm object context only when this instance is a RealmObjectProxy subclass; a
     * plain instance skips the call.
     */
    public PersistedEntry()
    {
        if(this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
    }

    /**
     * bitmask that contains data sources associated with the entry
     *
     */
    int dataSources;

    public String a() {
        return realmId;
    }

    public String N6() {
        return selectedEntryId;
    }

    public String s2() {
        return selectedExitId;
    }

    public String P7() {
        return defaultExitId;
    }

    public void U3(final String tertiaryLabel) {
        this.defaultExitId = tertiaryLabel;
    }

    public void d2(String primaryLabel) {
        this.selectedEntryId = primaryLabel;
    }

    public boolean b() {
        return confirmed;
    }

    public boolean P5() {
        return isLastViewed;
    }

    public void ea(final boolean flagged) {
        this.isLastViewed = flagged;
    }

    public void f(final String key) {
        this.realmId = key;
    }

    public void s(final String title) {
        this.subtitle = title;
    }

    public void U6(final String secondaryLabel) {
        this.selectedExitId = secondaryLabel;
    }

    /**
     * The raw bitmask; ScheduleStore converts it with DataSource.parseBitmask and writes it back
     * through d().
     */
    public int c() {
        return dataSources;


    }

    public void d(final int kind) {
        this.dataSources = kind;
    }

    public String u() {
        return subtitle;
    }

    @Override
    public String getId() {
        return a();
    }

    public Date W0() {
        return date;
    }

    public void B1(final Date date) {
        this.date = date;
    }

    public void p2(final String fallbackLabel) {
        this.defaultEntryId = fallbackLabel;
    }
    public void e(final boolean active) {
        this.confirmed = active;
    }

    public String s6() {
        return defaultEntryId;
    }
}
