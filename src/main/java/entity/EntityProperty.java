package entity;

import app.data.Identifiable;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One key/value property of an entity (a child element of a feed item's properties block), tagged
 * with the data sources that supplied it.
 */
public class EntityProperty extends RealmObject implements Identifiable {

    @PrimaryKey
    private String realmId;
    private int dataSources;
    private boolean confirmed;
    private String key;
    private String value;

    public EntityProperty() {
    }

    public EntityProperty(String key, String value) {
        this.key = key;
        this.value = value;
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

    public boolean getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
