/*
 * Holds one stored record whose accessors read and write fields under other names: title uses
 * country, subtitle uses zip, description uses street, address uses name, imageUrl uses city,
 * email uses exitNavigationId, phone uses entryNavigationId, keywords uses departureNavigationIds
 * and tags uses arrivalNavigationIds. getBitmask and setBitmask wrap dataSources, and toString
 * combines five of the getters.
 */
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
    /**
     * Primary key, so Realm keeps at most one stored Detail per value; getId and getRealmId both
     * return it.
     */
    @PrimaryKey
    public String realmId;

    public String country;
    public String zip;
    public String street;

    public String name;

    public String city;

    public String exitNavigationId;

    /**
     * Package-private, so code outside the package goes through getBitmask and setBitmask; stored
     * as a plain int with no check on its value.
     */
    int dataSources;
    boolean confirmed;

    public RealmList<String> departureNavigationIds;

    public String entryNavigationId;

    public RealmList<String> arrivalNavigationIds;

    @Override
    public String toString() {
        // Passes address, description, subtitle, email and title in that order with a ", "
        // separator; city, phone and both lists are not included.
        return AppUtils.joinStringsVarargs(", ", getAddress(), getDescription(), getSubtitle(), getEmail(), getTitle());
    }

    public Detail() {
        // Only a RealmObjectProxy instance has its object context injected; a plain new Detail()
        // skips this and stays unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getDescription() {
        return street;
    }

    public String getSubtitle() {
        return zip;
    }

    public void setEmail(String email) {
        this.exitNavigationId = email;
    }

    public String getPhone() {
        return entryNavigationId;
    }

    public void setKeywords(RealmList<String> keywords) {
        this.departureNavigationIds = keywords;
    }

    public String getTitle() {
        return country;
    }

    public void setDescription(String description) {
        this.street = description;
    }

    public void setSubtitle(String subtitle) {
        this.zip = subtitle;
    }

    public RealmList<String> getTags() {
        return arrivalNavigationIds;
    }

    public void setPhone(String phone) {
        this.entryNavigationId = phone;
    }

    public void setTitle(String title) {
        this.country = title;
    }

    public void setTags(RealmList<String> tags) {
        this.arrivalNavigationIds = tags;
    }

    public String getRealmId() {
        return realmId;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public int getBitmask() {
        return dataSources;
    }

    public void setBitmask(int bitmask) {
        this.dataSources = bitmask;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setRealmId(String realmId) {
        this.realmId = realmId;
    }

    public void setAddress(String address) {
        this.name = address;
    }

    @Override
    public String getId() {
        return getRealmId();
    }

    public String getAddress() {
        return name;
    }

    public RealmList<String> getKeywords() {
        return departureNavigationIds;
    }

    public String getImageUrl() {
        return city;
    }

    public String getEmail() {
        return exitNavigationId;
    }

    public void setImageUrl(String imageUrl) {
        this.city = imageUrl;
    }
}
