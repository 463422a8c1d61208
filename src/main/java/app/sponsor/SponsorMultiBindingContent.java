package app.sponsor;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;
import app.data.Identifiable;

/**
 * Realm model of sponsor content. Q8/T9 access idPrefix and g1/u0 access idSuffix; a/f, b/e and
 * c/d map to sponsorId, confirmed and bitmask.
 */
public class SponsorMultiBindingContent extends RealmObject implements Identifiable {

    @PrimaryKey
    String sponsorId;
    public String idPrefix;
    public String idSuffix;
    // a bitField containing all types by which this data has been delivered
    int bitmask;
    // flag which is set to true whenever this entry is saved
    boolean confirmed;

    public SponsorMultiBindingContent() {
        // lets a Realm proxy subclass prepare its state
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public boolean b() {
        return this.confirmed;
    }

    public void e(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public String a() {
        return this.sponsorId;
    }

    public void f(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    /**
     * getId is a(). The content manager fills an unset id from prefix and suffix when saving.
     */
    @Override
    public String getId() {
        return a();
    }

    public String Q8() {
        return this.idPrefix;
    }

    public void T9(String idPrefix) {
        this.idPrefix = idPrefix;
    }

    public String g1() {
        return this.idSuffix;
    }

    public void u0(String idSuffix) {
        this.idSuffix = idSuffix;
    }

    public int c() {
        return this.bitmask;
    }

    public void d(int bitmask) {
        this.bitmask = bitmask;
    }

}
