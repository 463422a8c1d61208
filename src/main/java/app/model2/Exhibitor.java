/*
 * Realm model class keyed by realmId. Its plain columns are read and written through getters and
 * setters, and three back-link collections are filled by Realm from objects that point at this
 * one.
 */
package app.model2;

import androidx.annotation.Nullable;
import app.data.Identifiable;
import app.exhibitor.ExhibitorEntity;
import data.product.ProductRealm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model of a stand (table Stand): its names, position, hall and logo, and the stand bindings,
 * products and promotions that point at it.
 */
public class Exhibitor extends RealmObject implements Identifiable {

    /**
     * Primary key, so it must be unique per row.
     */
    @PrimaryKey
    String realmId;
    /*
    data source bitmask, see DataSource.getBitmask() and DataSource.parseBitmask()
    */
    int dataSources;
    /*
    true as soon as this entity has got data from a source
    */
    boolean confirmed;
    String name;
    String shortName;
    String displayName;
    String orderKey;
    @Nullable
    String lowerCaseSearchString;
    /**
     * Boxed Doubles let a stand without a position keep null instead of 0.0, and the same holds
     * for longitude.
     */
    @Nullable
    Double latitude;
    @Nullable
    Double longitude;
    /**
     * Link to a Hall. Hall.stands lists the exhibitors whose hall points there, and
     * ExhibitorItem.toString puts the hall name before the stand name when this is set.
     */
    @Nullable
    Hall hall;
    @Nullable
    String logo;
    /**
     * Realm fills this from ExhibitorItem rows whose stand field is this object. It has no setter
     * because it is not stored here.
     */
    @LinkingObjects("stand")
    RealmResults<ExhibitorItem> standBindings;
    /**
     * ProductRealm rows that link here through their stands field.
     */
    @LinkingObjects("stands")
    RealmResults<ProductRealm> products;
    /**
     * ExhibitorEntity rows that link here through their stands field.
     */
    @LinkingObjects("stands")
    RealmResults<ExhibitorEntity> promotions;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public Exhibitor() {
    }

    /**
     * Returns the same primary key as getRealmId, under the Identifiable contract.
     */
    @Override
    public String getId() {
        return realmId;
    }

    public String getRealmId() {
        return realmId;
    }

    public void setRealmId(String realmId) {
        this.realmId = realmId;
    }

    public int getDataSources() {
        return dataSources;
    }

    public void setDataSources(int dataSources) {
        this.dataSources = dataSources;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    @Nullable
    public String getLowerCaseSearchString() {
        return lowerCaseSearchString;
    }

    public void setLowerCaseSearchString(@Nullable String lowerCaseSearchString) {
        this.lowerCaseSearchString = lowerCaseSearchString;
    }

    @Nullable
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(@Nullable Double latitude) {
        this.latitude = latitude;
    }

    @Nullable
    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(@Nullable Double longitude) {
        this.longitude = longitude;
    }

    @Nullable
    public Hall getHall() {
        return hall;
    }

    public void setHall(@Nullable Hall hall) {
        this.hall = hall;
    }

    @Nullable
    public String getLogo() {
        return logo;
    }

    public void setLogo(@Nullable String logo) {
        this.logo = logo;
    }

    public RealmResults<ExhibitorItem> getStandBindings() {
        return standBindings;
    }

    public RealmResults<ProductRealm> getProducts() {
        return products;
    }

    public RealmResults<ExhibitorEntity> getPromotions() {
        return promotions;
    }
}
