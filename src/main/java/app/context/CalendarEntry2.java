package app.context;

import androidx.annotation.Nullable;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import app.data.Identifiable;

public class CalendarEntry2 extends RealmObject implements Identifiable {

    @PrimaryKey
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

    public String a() {
        return realmId;
    }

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
    public void m(String label) {
        this.label = label;
    }

    public String n() {
        return label;
    }

    public void M7(String address) {
        this.address = address;
    }

    public String l1() {
        return address;
    }

    public void y6(String location) {
        this.location = location;
    }

    public String N1() {
        return location;
    }

    public void D1(String description) {
        this.description = description;
    }

    public String V() {
        return description;
    }

    public void G3(String notes) {
        this.notes = notes;
    }

    public String o9() {
        return notes;
    }

    public void e(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public boolean b() {
        return confirmed;
    }

    public void d(int bitmask) {
        this.bitmask = bitmask;
    }

    public int c() {
        return bitmask;
    }
}
