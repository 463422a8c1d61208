package app.trademark;

import androidx.annotation.Nullable;

import app.category2.CategoryBinding;
import app.data.realm.Link;
import app.files.RemoteFile;

import data.product.ProductRealm;

import entity.Entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.LinkingObjects;

import matchdata.MatchEntity;

import app.data.Identifiable;

import tag.Tag;

public class Trademark extends RealmObject implements Identifiable, Entity {

    @PrimaryKey
    public String realmId;

    public String name;

    /**
     * Encoded set of data sources. It is written through d and read through c, and
     * TrademarkManager converts it with DataSource.getBitmask and parseBitmask.
     */
    int bitmask;
    /**
     * Set to true by TrademarkManager.saveAll. handleUnconfirmed deletes unconfirmed rows that no
     * longer have any data source.
     */
    boolean confirmed;
    public long timestamp;

    public String imageUrl;

    @Nullable
    public String note;
    @Nullable
    public String url;
    @Nullable
    public String address;
    @Nullable
    public String fax;
    @Nullable
    public String contact;

    public RealmList<ProductRealm> exhibitors;
    public RealmList<CategoryBinding> products;
    public RealmList<Link> events;
    public RealmList<Tag> visitors;
    public RealmList<RemoteFile> halls;

    /**
     * A RealmResults rather than a RealmList. The constructor sets it to null.
     */
    @LinkingObjects("pendingOffers")
    public RealmResults<MatchEntity> links;

    public Trademark() {
        // Only proxy instances call realm$injectObjectContext. Plain instances skip straight to clearing links.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        setLinks(null);
    }

    public void D(RealmList bookmarks) {
        this.visitors = bookmarks;
    }

    public RealmList F() {
        return visitors;
    }

    public void I(String image) {
        this.address = image;
    }

    public String J() {
        return address;
    }

    public RealmList M1() {
        return exhibitors;
    }

    public void N(String heading) {
        this.contact = heading;
    }

    public RealmResults getLinks() {
        return links;
    }

    public void setLinks(RealmResults links) {
        this.links = links;
    }

    public String W() {
        return contact;
    }

    public String a() {
        return realmId;
    }

    public boolean b() {
        return confirmed;
    }

    public int c() {
        return bitmask;
    }

    public void d(int rank) {
        this.bitmask = rank;
    }

    public void e(boolean live) {
        this.confirmed = live;
    }

    public void f(String name) {
        realmId = name;
    }

    public void g(String locale) {
        this.name = locale;
    }

    /**
     * The id is realmId, which is the key that TrademarkManager queries by.
     */
    @Override
    public String getId() {
        return a();
    }

    public String h() {
        return name;
    }

    public String i() {
        return fax;
    }

    public long i1() {
        return timestamp;
    }

    public String j() {
        return imageUrl;
    }

    public void k(String region) {
        this.fax = region;
    }

    public void l(String timezone) {
        this.imageUrl = timezone;
    }

    public void m1(long revision) {
        this.timestamp = revision;
    }

    public void o(RealmList comments) {
        this.products = comments;
    }

    public RealmList p() {
        return products;
    }

    public void q(String body) {
        this.url = body;
    }

    public String r() {
        return url;
    }

    public void t(String summaryText) {
        this.note = summaryText;
    }

    public String v() {
        return note;
    }

    public void w(RealmList attachments) {
        this.events = attachments;
    }

    public RealmList x() {
        return halls;
    }

    public RealmList y() {
        return events;
    }

    public void z(RealmList replies) {
        this.halls = replies;
    }

    public void z1(RealmList tags) {
        this.exhibitors = tags;
    }
}
