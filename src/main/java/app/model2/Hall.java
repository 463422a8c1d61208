package app.model2;

import androidx.annotation.Nullable;

import io.realm.RealmObject;
import io.realm.RealmResults;

import app.data.Identifiable;

/**
 * Realm model for a hall. a/f hold realmId, h/g title, j/l description, Z/a0 location, T1/X0
 * subtitle, i/k imageUrl, aa/R6 email. getId returns realmId.
 */
public class Hall extends RealmObject implements Identifiable {

    public String realmId;
    public String email;
    public String description;
    public String title;
    public String location;
    @Nullable
    public String subtitle;
    @Nullable
    public String imageUrl;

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

    @Override
    public void R6(String email) {
        this.email = email;
    }


    @Override
    public String T1() {
        return subtitle;
    }

    @Override
    public void X0(final String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String Z() {
        return location;
    }

    @Override
    public void a0(String location) {
        this.location = location;
    }

    @Override
    public String a() {
        return realmId;
    }

    @Override
    public void f(String id) {
        this.realmId = id;
    }

    @Override
    public boolean b() {
        return confirmed;
    }

    @Override
    public void e(boolean up) {
        confirmed = up;
    }

    @Override
    public int c() {
        return bitmask;
    }

    @Override
    public void d(int set) {
        bitmask = set;
    }

    @Override
    public void g(final String title) {
        this.title = title;
    }

    @Override
    public String h() {
        return title;
    }

    @Override
    public String i() {
        return imageUrl;
    }

    @Override
    public void k(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String j() {
        return description;
    }

    @Override
    public void l(final String description) {
        this.description = description;
    }

    @Override
    public String aa() {
        return email;
    }

    @Override
    public String getId() {
        return a();
    }
}
