package app.context;

import androidx.annotation.Nullable;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import app.data.Identifiable;

/**
 * ShareManager queries this model by the field names "realmId" and "confirmed", so those fields
 * must keep their names.
 */
public class ShareEntry extends RealmObject implements Identifiable {

    public String realmId;

    int bitmask;
    boolean confirmed;

    @Nullable
    public String comment;

    @Nullable
    public String detail;

    @Nullable
    public String label;

    public ShareEntry() {
        // lets a Realm proxy set up its object context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String a() {
        return realmId;
    }

    @Override
    public void f(String realmId) {
        this.realmId = realmId;
    }

    @Override
    public String getId() {
        return a();
    }

    @Override
    public void S(String label) {
        this.label = label;
    }

    @Override
    public String M() {
        return label;
    }

    @Override
    public void s3(String detail) {
        this.detail = detail;
    }

    @Override
    public String Y7() {
        return detail;
    }

    /**
     * Here n and m hold comment; in CalendarEntry2 the same method names hold label.
     */
    @Override
    public String n() {
        return comment;
    }

    @Override
    public void m(String comment) {
        this.comment = comment;
    }

    @Override
    public void e(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public boolean b() {
        return confirmed;
    }

    @Override
    public void d(int bitmask) {
        this.bitmask = bitmask;
    }

    @Override
    public int c() {
        return bitmask;
    }
}
