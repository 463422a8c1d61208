package app.model2;

import androidx.annotation.Nullable;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.LinkingObjects;

import app.data.Identifiable;

/**
 * Realm model for a hall. a/f hold realmId, h/g title, j/l description, Z/a0 location, T1/X0
 * subtitle, i/k imageUrl, aa/R6 email. getId returns realmId.
 */
public class Hall extends RealmObject implements Identifiable {

    @PrimaryKey
    public String realmId;
    public String email;
    public String description;
    public String title;
    public String location;
    @Nullable
    public String subtitle;
    @Nullable
    public String imageUrl;

    @LinkingObjects("hall")
    public RealmResults<Exhibitor> entries;

    public void setEntries(RealmResults<Exhibitor> set) {
        entries = set;
    }

    /**
     * HallManager reads bitmask through c() to get data source flags and writes it through d().
     * confirmed is set through e() and read through b().
     */
    int bitmask;
    boolean confirmed;

    public Hall() {
        // entries starts out null.
        setEntries(null);
    }

    public void R6(String email) {
        this.email = email;
    }


    public String T1() {
        return subtitle;
    }

    public void X0(final String subtitle) {
        this.subtitle = subtitle;
    }

    public String Z() {
        return location;
    }

    public void a0(String location) {
        this.location = location;
    }

    public String a() {
        return realmId;
    }

    public void f(String id) {
        this.realmId = id;
    }

    public boolean b() {
        return confirmed;
    }

    public void e(boolean up) {
        confirmed = up;
    }

    public int c() {
        return bitmask;
    }

    public void d(int set) {
        bitmask = set;
    }

    public void g(final String title) {
        this.title = title;
    }

    public String h() {
        return title;
    }

    public String i() {
        return imageUrl;
    }

    public void k(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String j() {
        return description;
    }

    public void l(final String description) {
        this.description = description;
    }

    public String aa() {
        return email;
    }

    @Override
    public String getId() {
        return a();
    }
}
