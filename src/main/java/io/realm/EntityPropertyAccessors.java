/*
 * Declares a getter and a setter for each of five properties, realmId, dataSources, confirmed, key
 * and value, which EntityPropertyProxy stores as columns.
 */
package io.realm;

public interface EntityPropertyAccessors {

    void setKey(String value);

    public String getValue();

    public String getKey();

    public String getRealmId();

    public boolean getConfirmed();

    public int getDataSources();

    public void setDataSources(int value);

    public void setConfirmed(boolean value);

    public void setRealmId(String value);

    public void setValue(String value);
}
