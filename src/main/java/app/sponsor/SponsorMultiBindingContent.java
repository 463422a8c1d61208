package app.sponsor;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;
import app.data.Identifiable;

/**
 * Realm model of sponsor content. Q8/T9 access sponsorPlacePattern and g1/u0 access sponsorPlaceKind; a/f, b/e and
 * c/d map to realmId, confirmed and dataSources.
 */
public class SponsorMultiBindingContent extends RealmObject implements Identifiable {

    @PrimaryKey
    String realmId;
    public String sponsorPlacePattern;
    public String sponsorPlaceKind;
    // a bitField containing all types by which this data has been delivered
    int dataSources;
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
        return this.realmId;
    }

    public void f(String sponsorId) {
        this.realmId = sponsorId;
    }

    /**
     * getId is a(). The content manager fills an unset id from prefix and suffix when saving.
     */
    @Override
    public String getId() {
        return a();
    }

    public String Q8() {
        return this.sponsorPlacePattern;
    }

    public void T9(String idPrefix) {
        this.sponsorPlacePattern = idPrefix;
    }

    public String g1() {
        return this.sponsorPlaceKind;
    }

    public void u0(String idSuffix) {
        this.sponsorPlaceKind = idSuffix;
    }

    public int c() {
        return this.dataSources;
    }

    public void d(int bitmask) {
        this.dataSources = bitmask;
    }

}
