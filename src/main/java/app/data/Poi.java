package app.data;

import androidx.annotation.Nullable;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import app.data.Identifiable;

/**
 * Realm model holding an identifier, a name, an optional location and code, the encoded
 * data-source set and the confirmed flag. getId returns realmId.
 */
public class Poi extends RealmObject implements Identifiable {
    @PrimaryKey
    public String realmId;

    public String name;
    int bitmask;

    boolean confirmed;

    @Nullable
    public String location;

    @Nullable
    public String code;

    public Poi() {
        // Only runs for Realm's generated proxy subclass, not for plain instances.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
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

    @Override
    public String getId() {
        return getRealmId();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // Null fields appear as "null" in the text.
        return getName() + " : " + getLocation() + " / " + getCode();
    }

    public String getLocation() {
        return location;
    }
}
