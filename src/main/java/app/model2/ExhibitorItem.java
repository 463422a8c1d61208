package app.model2;

import app.category2.CategoryBinding;

import io.realm.RealmObject;
import io.realm.RealmList;
import io.realm.annotations.PrimaryKey;

import matchdata.MatchEntity;

import app.data.Identifiable;

/**
 * Realm model that ties an exhibitor to tags and a location. a/f hold realmId, A/G name, C/H
 * location, b6/Y3 exhibitor and p/o tags.
 */
public class ExhibitorItem extends RealmObject implements Identifiable {

    public Exhibitor exhibitor;

    @PrimaryKey
    String realmId;
    int bitmask;
    boolean confirmed;
    String name;
    public RealmList<CategoryBinding> tags;
    public MatchEntity location;

    public String A() {
        return name;
    }

    public void G(String name) {
        this.name = name;
    }

    public MatchEntity C() {
        return location;
    }

    public void H(MatchEntity location) {
        this.location = location;
    }

    public StandBindingType getType() {
        // name must be the exact name of a StandBindingType constant, because valueOf throws on
        // any other value or on null.
        return StandBindingType.valueOf(A());
    }

    public void setType(final StandBindingType val) {
        this.G(val.name());
    }

    public void Y3(Exhibitor newExhibitor) {
        this.exhibitor = newExhibitor;
    }

    public String a() {
        return realmId;
    }

    public boolean b() {
        return confirmed;
    }

    public Exhibitor b6() {
        return exhibitor;
    }

    public int c() {
        return bitmask;
    }

    public void d(int set) {
        bitmask = set;
    }

    public void e(boolean up) {
        confirmed = up;
    }

    public void f(String id) {
        realmId = id;
    }

    @Override
    public String getId() {
        return a();
    }

    public void o(RealmList cbList) {
        tags = cbList;
    }

    public RealmList p() {
        return tags;
    }

    @Override
    public String toString() {
        // The exhibitor and its hall must be set. For example, hall location "Hall 3" and
        // exhibitor location "B12" give "Hall 3 B12".
        return b6().Q9().Z() + " " + b6().Z();
    }
}
