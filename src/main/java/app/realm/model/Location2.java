/*
 * Defines a Realm-stored location with a name, an action type and a string of action parameters,
 * keyed by realmId. It also stores a confirmed flag and a bitmask of data sources. The getters
 * turn the parameter string into a map or its first segment, and the stored type name back into a
 * LinkType.
 */
package app.realm.model;

import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.tools.LinkType;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import java.util.HashMap;
import java.util.Map;

import app.data.Identifiable;

/**
 * Realm model of a location.
 */
public class Location2 extends RealmObject implements Identifiable {

    public String name;
    /**
     * Primary key; LocationManager derives it from a hash when it is null at save time.
     */
    @PrimaryKey
    String realmId;
    boolean confirmed;
    /**
     * Bitmask of DataSource values, decoded by DataSource.parseBitmask.
     */
    int dataSources;
    @Nullable
    String actionTypeName;
    @Nullable
    public String actionParams;

    public Location2() {
        super();
        // managed proxies get their Realm object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setExtra(@Nullable String actionParams) {
        this.setActionParams(actionParams);
    }

    /**
     * Stores the enum constant's name; a null type throws a NullPointerException.
     */
    public void setType(LinkType type) {
        this.setActionTypeName(type.name());
    }

    public String getName() {
        return this.name;
    }

    /**
     * Gets the action params as a map of key-value pairs. The pairs are delimited by '|',
     * key and value are separated by '='; pairs without exactly one '=' are skipped.
     *
     * @return a {@link Map} of the key-value pairs,
     * {@code null} if the action params are null.
     */
    public Map<String, String> getParams() {
        // Null params give null, while an empty string gives an empty map.
        if (this.getActionParams() == null) {
            return null;
        }
        Map<String, String> mapped = new HashMap<>();
        String[] keyValuePairs = this.getActionParams().split("\\|");
        for (String keyValuePair : keyValuePairs) {
            String[] keyAndValue = keyValuePair.split("=");
            // Example: "a=1|b=2|c|x=y=z|k=" yields {a=1, b=2}, because "c" and "k=" split into one
            // part and "x=y=z" into three. A repeated key keeps its last value.
            if (keyAndValue.length == 2) {
                mapped.put(keyAndValue[0], keyAndValue[1]);
            }
        }
        return mapped;
    }

    public String getPrimaryValue() {
        // Returns the text before the first '|', so "a=1|b=2" gives "a=1" and a string without '|'
        // is returned whole.
        return (this.getActionParams() == null) ? null : this.getActionParams().split("\\|")[0];
    }

    public LinkType getType() {
        // valueOf throws IllegalArgumentException if the stored name is not a LinkType constant.
        return (this.getActionTypeName() == null) ? null : LinkType.valueOf(this.getActionTypeName());
    }

    public String getRealmId() {
        return realmId;
    }

    public void setRealmId(String uniqueId) {
        this.realmId = uniqueId;
    }

    @Override
    public String getId() {
        return this.getRealmId();
    }

    public int getDataSources() {
        return dataSources;
    }

    public void setDataSources(int bitmask) {
        this.dataSources = bitmask;
    }

    public String getActionTypeName() {
        return actionTypeName;
    }

    public void setActionTypeName(String actionTypeName) {
        this.actionTypeName = actionTypeName;
    }

    public String getActionParams() {
        return actionParams;
    }

    public void setActionParams(String extra) {
        this.actionParams = extra;
    }

    public boolean getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setName(String name) {
        this.name = name;
    }

}
