package tag;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import app.data.Identifiable;

/**
 * Persisted tag. bitmask holds its data sources as encoded by DataSource.getBitmask, and confirmed
 * is the flag the repository sets and queries.
 */
public class Tag
extends RealmObject
implements Identifiable {

    @PrimaryKey
    public String realmId;

    int dataSources;
    boolean confirmed;

    public Tag() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
    }

    // Realm accessors for the persisted fields.

    public String a() {
        return realmId;
    }

    public boolean b() {
        return confirmed;
    }

    public int c() {
        return dataSources;
    }

    public void d(int n) {
        dataSources = n;
    }

    public void e(boolean b) {
        confirmed = b;
    }

    public void f(String key) {
        realmId = key;
    }

    /**
     * The id is the stored tagId, read through a().
     */
    @Override
    public String getId() {
        return a();
    }

    /** The stored tagId, under the name the magazine loader writes it by. */
    public void setId(String id) {
        f(id);
    }

    /** The tag's name is its id (tagId); the parsers read and write it by this name. */
    public String getName() {
        return a();
    }

    public void setName(String name) {
        f(name);
    }
}
