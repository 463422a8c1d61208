/*
 * Realm model of a sponsor entry, with an id, an optional target and parameter, an image file,
 * include and exclude lists of content and a place. Its dataSources bitmask and confirmed flag are
 * maintained by SponsorManager. The short-named methods are plain accessors: a/f for realmId, b/e
 * for confirmed, c/d for dataSources, Z0/f5 for target, r2/L8 for targetParam, l0/R0 for image,
 * B2/v9 for includes, n8/C7 for excludes and E3/z2 for sponsorPlace.
 */
package app.sponsor;

import androidx.annotation.Nullable;

import app.files.LocalFile;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;
import app.data.Identifiable;

public class Sponsor extends RealmObject implements Identifiable {

    /**
     * Primary key, so saving a row with an existing id replaces that row through insertOrUpdate.
     */
    @PrimaryKey
    public String realmId;
    @Nullable
    public String target;
    @Nullable
    public String targetParam;
    /**
     * SponsorManager.cleanUp deletes every row whose image is null.
     */
    public LocalFile image;
    public RealmList<SponsorMultiBindingContent> includes;
    public RealmList<SponsorMultiBindingContent> excludes;
    @Nullable
    public SponsorPlace sponsorPlace;
    // a bitField containing all types by which this data has been delivered
    int dataSources;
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
        return this.realmId;
    }

    public void f(String sponsorId) {
        this.realmId = sponsorId;
    }

    @Override
    public String getId() {
        // The Identifiable id is the realm primary key.
        return a();
    }

    public String Z0() {
        return this.target;
    }

    public void f5(String name) {
        this.target = name;
    }

    public String r2() {
        return this.targetParam;
    }

    public void L8(String link) {
        this.targetParam = link;
    }

    public LocalFile l0() {
        return this.image;
    }

    public void R0(LocalFile localization) {
        this.image = localization;
    }

    public RealmList B2() {
        return this.includes;
    }

    public void v9(RealmList contentItems) {
        this.includes = contentItems;
    }

    public RealmList n8() {
        return this.excludes;
    }

    public void C7(RealmList pendingContentItems) {
        this.excludes = pendingContentItems;
    }

    public SponsorPlace E3() {
        return this.sponsorPlace;
    }

    public void z2(SponsorPlace image) {
        this.sponsorPlace = image;
    }

    public int c() {
        return this.dataSources;
    }

    public void d(int bitmask) {
        this.dataSources = bitmask;
    }

}
