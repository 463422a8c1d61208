package app.context;

import androidx.annotation.Nullable;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import app.data.Identifiable;

public class CalendarEntry2 extends RealmObject implements Identifiable {

    public String realmId;

    /**
     * Holds the data sources as an int bitmask; the managers read and write it through c() and
     * d().
     */
    int bitmask;
    boolean confirmed;

    @Nullable
    public String label;

    @Nullable
    public String description;

    @Nullable
    public String address;

    @Nullable
    public String location;

    @Nullable
    public String notes;

    public CalendarEntry2() {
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
        // Goes through a() rather than the field, so a subclass overriding a() supplies the id.
        return a();
    }

    /**
     * Here m and n hold label; in ShareEntry the same method names hold comment.
     */
    @Override
    public void m(String label) {
        this.label = label;
    }

    @Override
    public String n() {
        return label;
    }

    @Override
    public void M7(String address) {
        this.address = address;
    }

    @Override
    public String l1() {
        return address;
    }

    @Override
    public void y6(String location) {
        this.location = location;
    }

    @Override
    public String N1() {
        return location;
    }

    @Override
    public void D1(String description) {
        this.description = description;
    }

    @Override
    public String V() {
        return description;
    }

    @Override
    public void G3(String notes) {
        this.notes = notes;
    }

    @Override
    public String o9() {
        return notes;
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
