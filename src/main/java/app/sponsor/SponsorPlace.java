/*
 * Realm entity for a sponsor place keyed by realmId, whose settings are key/value EntityProperty
 * entries held in properties. getSettingValue scans that list for a setting's string form, and
 * getLongValue and getMultiBindingMode convert the found string, falling back to defaults. The
 * confirmed flag and the dataSources bitmask are maintained by the repository.
 */
package app.sponsor;

import android.util.Log;

import androidx.annotation.Nullable;

import app.banner.BannerPlace;
import app.data.Identifiable;
import entity.EntityProperty;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SponsorPlace extends RealmObject implements Identifiable {

    @PrimaryKey
    public String realmId;

    /** confirmed data-items are current and revised */
    boolean confirmed;

    public String sponsorPlaceKind;

    @Nullable
    public String pageId;

    /**
     * Read and written through getDataSources and setDataSources; the int field dataSources is
     * exposed through getBitmask and setBitmask instead.
     */
    public RealmList<EntityProperty> properties;

    /**
     * bitmask for multiple data source bindings
     */
    int dataSources;

    public SponsorPlace() {
    }

    /**
     * A missing setting reaches parseLong as null, which throws NumberFormatException, so absent
     * and non-numeric values both return defaultValue.
     */
    public long getLongValue( BannerPlace.Setting setting, long defaultValue ) {
        String valueString = getSettingValue( setting );
        try {
            return Long.parseLong( valueString );
        } catch ( NumberFormatException e ) {
            return defaultValue;
        }
    }

    /**
     * Matching ignores case through toUpperCase, e.g. "additive" gives ADDITIVE; missing or
     * unknown values give OVERRIDE.
     */
    public BindingMode getMultiBindingMode() {
        String multiBindingModeString = getSettingValue(BannerPlace.Setting.MULTI_SPONSOR_BINDING_MODE);
        if ( multiBindingModeString == null ) {
            return BindingMode.OVERRIDE;
        }
        try {
            return BindingMode.valueOf(multiBindingModeString.toUpperCase());
        } catch ( IllegalArgumentException e ) {
            Log.e("MultiSponsorBindingMode", "unknown multi binding mode value: " + multiBindingModeString + ", return default");
            return BindingMode.OVERRIDE;
        }
    }

    /**
     * Returns the value of the first property whose key equals the setting's string form, or null
     * when the list is null or nothing matches.
     */
    public String getSettingValue( BannerPlace.Setting setting ) {
        if ( getDataSources() == null ) {
            return null;
        }
        for ( EntityProperty prop : (RealmList<EntityProperty>) getDataSources() ) {
            if ( prop.getKey().equals(setting.getStringRep()) ) {
                return prop.getValue();
            }
        }
        return null;
    }

    public enum  BindingMode {
        OVERRIDE,
        ADDITIVE,
        DEACTIVATED
    }

    public SponsorPlace(String realmId) {
        this.realmId = realmId;
    }

    public RealmList getDataSources() {
        return this.properties;
    }

    public void setDataSources(RealmList value) {
        this.properties = value;
    }

    public String getRealmId() {
        return realmId;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public String getSubtitle() {
        return pageId;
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

    public void setRealmId(String value) {
        this.realmId = value;
    }

    public String getLabel() {
        return sponsorPlaceKind;
    }

    @Override
    public String getId() {
        return getRealmId();
    }

    public void setLabel( String value ) {
        this.sponsorPlaceKind = value;
    }

    public void setSubtitle( String value ) {
        this.pageId = value;
    }
}
