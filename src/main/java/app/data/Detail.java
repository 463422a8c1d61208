package app.data;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmList;

import de.elmenex.messeapp.core.tools.AppUtils;

import app.data.Identifiable;

/**
 * Realm model for a detail entry: text fields, two string lists, and the same bitmask and
 * confirmed pair as Poi. getId returns realmId.
 */
public class Detail extends RealmObject implements Identifiable {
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

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public void setKeywords(RealmList<String> keywords) {
        this.keywords = keywords;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public RealmList<String> getTags() {
        return tags;
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTags(RealmList<String> tags) {
        this.tags = tags;
    }

    @Override
    public String getRealmId() {
        return realmId;
    }

    @Override
    public boolean isConfirmed() {
        return confirmed;
    }

    @Override
    public int getBitmask() {
        return bitmask;
    }

    @Override
    public void setBitmask(int bitmask) {
        this.bitmask = bitmask;
    }

    @Override
    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public void setRealmId(String realmId) {
        this.realmId = realmId;
    }

    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String getId() {
        return getRealmId();
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public RealmList<String> getKeywords() {
        return keywords;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
