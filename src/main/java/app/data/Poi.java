/*
 * Holds one stored point of interest whose accessors use other field names: name is stored in
 * iconUrl, location in sub1 and code in sub2. getBitmask and setBitmask wrap dataSources, and
 * getId returns realmId.
 */
package app.data;

import androidx.annotation.Nullable;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import app.data.Identifiable;

public class Poi extends RealmObject implements Identifiable {
    @PrimaryKey
    public String realmId;

    public String iconUrl;
    int dataSources;

    boolean confirmed;

    /**
     * sub1 and sub2 may be null, so getLocation and getCode can return null.
     */
    @Nullable
    public String sub1;

    @Nullable
    public String sub2;

    /**
     * Only a RealmObjectProxy instance gets its object context injected; a plain new Poi() stays
     * unmanaged.
     */
    public Poi() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCode() {
        return sub2;
    }

    public String getName() {
        return iconUrl;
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

    @Override
    public String getId() {
        return getRealmId();
    }

    public void setName(String name) {
        this.iconUrl = name;
    }

    public void setLocation(String location) {
        this.sub1 = location;
    }

    public void setCode(String code) {
        this.sub2 = code;
    }

    @Override
    public String toString() {
        // Null fields print as "null": name "A" with no location or code gives "A : null / null".
        return getName() + " : " + getLocation() + " / " + getCode();
    }

    public String getLocation() {
        return sub1;
    }
}
