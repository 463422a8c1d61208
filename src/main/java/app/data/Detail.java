package app.data;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmList;
import io.realm.annotations.PrimaryKey;

import de.elmenex.messeapp.core.tools.AppUtils;

import app.data.Identifiable;

/**
 * Realm model for a detail entry: text fields, two string lists, and the same bitmask and
 * confirmed pair as Poi. getId returns realmId.
 */
public class Detail extends RealmObject implements Identifiable {
    @PrimaryKey
    public String realmId;

    public String title;
    public String subtitle;
    public String description;

    public String address;

    public String imageUrl;

    public String email;

    /**
     * Package-private, so other packages reach these only through the getters and setters.
     */
    int bitmask;
    boolean confirmed;

    /**
     * keywords and tags stay null until set; no list is created here.
     */
    public RealmList<String> keywords;

    public String phone;

    public RealmList<String> tags;

    @Override
    public String toString() {
        // Joins address, description, subtitle, email and title in that order. Phone, image URL
        // and the lists are left out.
        return AppUtils.joinStringsVarargs(", ", getAddress(), getDescription(), getSubtitle(), getEmail(), getTitle());
    }

    public Detail() {
        // Only runs for Realm's generated proxy subclass.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setKeywords(RealmList<String> keywords) {
        this.keywords = keywords;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public RealmList<String> getTags() {
        return tags;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTags(RealmList<String> tags) {
        this.tags = tags;
    }

    public String getRealmId() {
        return realmId;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public int getBitmask() {
        return bitmask;
    }

    public void setBitmask(int bitmask) {
        this.bitmask = bitmask;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setRealmId(String realmId) {
        this.realmId = realmId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String getId() {
        return getRealmId();
    }

    public String getAddress() {
        return address;
    }

    public RealmList<String> getKeywords() {
        return keywords;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
