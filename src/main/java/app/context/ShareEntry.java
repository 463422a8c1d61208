/*
 * Realm model for a shared item, keyed by realmId. label holds the subject (returned by getTitle
 * and getSubject), detail holds the subtitle, and comment holds the shared text. Each text field
 * has a one-letter-style setter and getter pair as well as a named getter. bitmask and confirmed
 * are written and queried by ShareManager.
 */
package app.context;

import androidx.annotation.Nullable;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import app.data.Identifiable;

public class ShareEntry extends RealmObject implements Identifiable {

    /**
     * ShareManager.findAndConfirm queries this field by the name "realmId", so renaming it breaks
     * that lookup.
     */
    @PrimaryKey
    public String realmId;

    /**
     * The entry's DataSource set as an int, written through d and read through c; ShareManager
     * decodes it with DataSource.parseBitmask.
     */
    int bitmask;
    /**
     * ShareManager.collectUnconfirmed filters on the field name "confirmed", so the name must stay
     * as it is.
     */
    boolean confirmed;

    @Nullable
    public String comment;

    @Nullable
    public String detail;

    @Nullable
    public String label;

    public ShareEntry() {
        // lets a Realm proxy set up its object context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String a() {
        return realmId;
    }

    public void f(String realmId) {
        this.realmId = realmId;
    }

    @Override
    public String getId() {
        return a();
    }

    public void S(String label) {
        this.label = label;
    }

    public String M() {
        return label;
    }

    public void s3(String detail) {
        this.detail = detail;
    }

    public String Y7() {
        return detail;
    }

    /**
     * Here n and m work on comment, while in CalendarEntry2 the same names work on title.
     */
    public String n() {
        return comment;
    }

    public void m(String comment) {
        this.comment = comment;
    }

    public void e(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public boolean b() {
        return confirmed;
    }

    public void d(int bitmask) {
        this.bitmask = bitmask;
    }

    public int c() {
        return bitmask;
    }

    public String getRealmId() {
        return realmId;
    }

    public void setRealmId(String realmId) {
        this.realmId = realmId;
    }

    /** The feed's title: the subject when the entry is shared. */
    public String getTitle() {
        return label;
    }

    /**
     * Returns the same label as getTitle.
     */
    public String getSubject() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** The feed's shorttext. */
    public String getSubtitle() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /** The feed's text: the shared text. */
    public String getText() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
