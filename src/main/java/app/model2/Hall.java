/*
 * Realm model class keyed by realmId, whose fields are read and written directly through plain
 * getters and setters. HallManager stores it, and stands lists the exhibitors that reference it.
 */
package app.model2;

import androidx.annotation.Nullable;
import app.data.Identifiable;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model of a hall: its names, the hall plan's id for it and the stands in it.
 */
public class Hall extends RealmObject implements Identifiable {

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
    /**
     * ExhibitorItem.toString prints this name before the stand name.
     */
    String name;
    String solrarixId;
    String displayName;
    String orderKey;
    String shortName;
    @Nullable
    String lowerCaseSearchString;
    /**
     * Realm fills this from Exhibitor rows whose hall field points here, and there is no setter.
     */
    @LinkingObjects("hall")
    RealmResults<Exhibitor> stands;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public Hall() {
    }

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

    /**
     * HallManager sets this to true on save and findByRealmId. collectUnconfirmed deletes halls
     * where it is false once they have no data source left.
     */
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

    public String getSolrarixId() {
        return solrarixId;
    }

    public void setSolrarixId(String solrarixId) {
        this.solrarixId = solrarixId;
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

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Nullable
    public String getLowerCaseSearchString() {
        return lowerCaseSearchString;
    }

    public void setLowerCaseSearchString(@Nullable String lowerCaseSearchString) {
        this.lowerCaseSearchString = lowerCaseSearchString;
    }

    public RealmResults<Exhibitor> getStands() {
        return stands;
    }
}
