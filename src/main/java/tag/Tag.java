package tag;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import app.data.Identifiable;

/**
 * Persisted tag. bitmask holds its data sources as encoded by DataSource.getBitmask, and confirmed
 * is the flag the repository sets and queries.
 */
public class Tag
extends RealmObject
implements Identifiable {

    public String tagId;

    int bitmask;
    boolean confirmed;

    public Tag() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
    }

    // Realm accessors for the persisted fields.

    @Override
    public String a() {
        return tagId;
    }

    @Override
    public boolean b() {
        return confirmed;
    }

    @Override
    public int c() {
        return bitmask;
    }

    @Override
    public void d(int n) {
        bitmask = n;
    }

    @Override
    public void e(boolean b) {
        confirmed = b;
    }

    @Override
    public void f(String key) {
        tagId = key;
    }

    /**
     * The id is the stored tagId, read through a().
     */
    @Override
    public String getId() {
        return a();
    }
}
