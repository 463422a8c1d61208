package app.sponsor;

import androidx.annotation.Nullable;

import app.files.LocalFile;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;
import app.data.Identifiable;

/**
 * Realm model of a sponsor. The short-named overrides map one-to-one to fields: a/f sponsorId,
 * Z0/f5 name, r2/L8 link, l0/R0 localization, B2/v9 contentItems, n8/C7 pendingContentItems, E3/z2
 * image, c/d bitmask and b/e confirmed.
 */
public class Sponsor extends RealmObject implements Identifiable {

    @PrimaryKey
    public String sponsorId;
    @Nullable
    public String name;
    @Nullable
    public String link;
    public LocalFile localization;
    public RealmList<SponsorMultiBindingContent> contentItems;
    public RealmList<SponsorMultiBindingContent> pendingContentItems;
    @Nullable
    public SponsorPlace image;
    // a bitField containing all types by which this data has been delivered
    int bitmask;
    // flag which is set to true whenever this entry is saved
    boolean confirmed;

    public Sponsor() {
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
     * getId goes through a(), so it matches whatever a() returns.
     */
    @Override
    public String getId() {
        return a();
    }

    public String Z0() {
        return this.name;
    }

    public void f5(String name) {
        this.name = name;
    }

    public String r2() {
        return this.link;
    }

    public void L8(String link) {
        this.link = link;
    }

    public LocalFile l0() {
        return this.localization;
    }

    public void R0(LocalFile localization) {
        this.localization = localization;
    }

    public RealmList B2() {
        return this.contentItems;
    }

    public void v9(RealmList contentItems) {
        this.contentItems = contentItems;
    }

    public RealmList n8() {
        return this.pendingContentItems;
    }

    public void C7(RealmList pendingContentItems) {
        this.pendingContentItems = pendingContentItems;
    }

    public SponsorPlace E3() {
        return this.image;
    }

    public void z2(SponsorPlace image) {
        this.image = image;
    }

    public int c() {
        return this.bitmask;
    }

    public void d(int bitmask) {
        this.bitmask = bitmask;
    }

}
