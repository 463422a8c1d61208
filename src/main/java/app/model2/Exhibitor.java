package app.model2;

import androidx.annotation.Nullable;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.LinkingObjects;

import links.ExhibitorLink;

import media.ExhibitorMedia;

import app.data.Identifiable;

/**
 * Realm model for an exhibitor. a/f hold id, which getId returns. Q9/b8 hold hall, Ca/A2 email,
 * r7/P3 latitude and W9/O4 longitude. Latitude and longitude may be null. h/g hold title, j/l
 * description, Z/a0 location, T1/X0 subtitle and i/k imageUrl.
 */
public class Exhibitor extends RealmObject implements Identifiable {

    public Hall hall;
    @PrimaryKey
    public String id;
    @Nullable
    public String email;
    public String description;
    public String title;
    public String location;
    public String subtitle;
    @Nullable
    public String imageUrl;
    @Nullable
    public Double latitude;
    @Nullable
    public Double longitude;

    @LinkingObjects("exhibitor")
    public RealmResults<ExhibitorItem> categories;

    public RealmResults<ExhibitorLink> links;

    public RealmResults<ExhibitorMedia> media;

    /**
     * bitmask holds data source flags through c() and d(). confirmed is set through e() and read
     * through b(), as in Hall.
     */
    int bitmask;
    boolean confirmed;

    public Exhibitor() {
        // categories, links and media start out null.
        setCategories(null);
        setLinks(null);
        setMedia(null);
    }

    public void A2(final String email) {
        this.email = email;
    }

    public String Ca() {
        return email;
    }

    public void O4(Double longitude) {
        this.longitude = longitude;
    }

    public void P3(Double latitude) {
        this.latitude = latitude;
    }

    public RealmResults<ExhibitorLink> getLinks() {
        return links;
    }

    public Hall Q9() {
        return hall;
    }

    public RealmResults<ExhibitorItem> getCategories() {
        return categories;
    }

    public void setLinks(RealmResults<ExhibitorLink> set) {
        links = set;
    }

    public void setMedia(RealmResults<ExhibitorMedia> set){
        media = set;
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
        return id;
    }

    public void f(String id) {
        this.id = id;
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

    public Double r7() {
        return latitude;
    }

    public Double W9() {
        return longitude;
    }

    public void setCategories(RealmResults<ExhibitorItem> categories) {
        this.categories = categories;
    }

    public void b8(final Hall hall) {
        this.hall = hall;
    }

    @Override
    public String getId() {
        return a();
    }
}
