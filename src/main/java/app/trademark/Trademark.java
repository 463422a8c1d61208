package app.trademark;

import androidx.annotation.Nullable;

import app.category2.CategoryBinding;
import app.data.realm.Link;
import app.files.RemoteFile;

import data.product.ProductRealm;

import entity.DataEntity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.internal.RealmObjectProxy;

import matchdata.MatchEntity;

import app.data.Identifiable;

import tag.Tag;

public class Trademark extends RealmObject implements Identifiable, DataEntity {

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
    public RealmResults<MatchEntity> links;

    public Trademark() {
        // Only proxy instances call realm$injectObjectContext. Plain instances skip straight to clearing links.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        setLinks(null);
    }

    @Override
    public void D(RealmList bookmarks) {
        this.visitors = bookmarks;
    }

    @Override
    public RealmList F() {
        return visitors;
    }

    @Override
    public void I(String image) {
        this.address = image;
    }

    @Override
    public String J() {
        return address;
    }

    @Override
    public RealmList M1() {
        return exhibitors;
    }

    @Override
    public void N(String heading) {
        this.contact = heading;
    }

    public RealmResults getLinks() {
        return links;
    }

    public void setLinks(RealmResults links) {
        this.links = links;
    }

    @Override
    public String W() {
        return contact;
    }

    @Override
    public String a() {
        return realmId;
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
    public void d(int rank) {
        this.bitmask = rank;
    }

    @Override
    public void e(boolean live) {
        this.confirmed = live;
    }

    @Override
    public void f(String name) {
        realmId = name;
    }

    @Override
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

    @Override
    public String h() {
        return name;
    }

    @Override
    public String i() {
        return fax;
    }

    @Override
    public long i1() {
        return timestamp;
    }

    @Override
    public String j() {
        return imageUrl;
    }

    @Override
    public void k(String region) {
        this.fax = region;
    }

    @Override
    public void l(String timezone) {
        this.imageUrl = timezone;
    }

    @Override
    public void m1(long revision) {
        this.timestamp = revision;
    }

    @Override
    public void o(RealmList comments) {
        this.products = comments;
    }

    @Override
    public RealmList p() {
        return products;
    }

    @Override
    public void q(String body) {
        this.url = body;
    }

    @Override
    public String r() {
        return url;
    }

    @Override
    public void t(String summaryText) {
        this.note = summaryText;
    }

    @Override
    public String v() {
        return note;
    }

    @Override
    public void w(RealmList attachments) {
        this.events = attachments;
    }

    @Override
    public RealmList x() {
        return halls;
    }

    @Override
    public RealmList y() {
        return events;
    }

    @Override
    public void z(RealmList replies) {
        this.halls = replies;
    }

    @Override
    public void z1(RealmList tags) {
        this.exhibitors = tags;
    }
}
