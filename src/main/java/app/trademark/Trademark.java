/*
 * Realm model for one trademark record, keyed by realmId, holding text columns, ordered lists of
 * products, category bindings, links, tags and media, and an inverse link from match entities.
 * TrademarkManager reads and writes it mainly through the short accessors: a() for the key,
 * c()/d() for the data-source bitmask, e() for the confirmed flag and i1()/m1() for the stored
 * logo hash. The longer-named accessors further down address the same fields, but their names do
 * not always match the field they touch.
 */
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

    /**
     * Primary key; TrademarkManager looks rows up by the column name "realmId" and also builds
     * session ids from it.
     */
    @PrimaryKey
    public String realmId;

    public String name;

    /**
     * Bitmask of DataSource values; TrademarkManager converts it with DataSource.parseBitmask and
     * DataSource.getBitmask.
     */
    int dataSources;
    /**
     * TrademarkManager sets this to true on every save, and its cleanup selects rows where it is
     * false.
     */
    boolean confirmed;
    /**
     * Carried over from the stored row on each save, so an incoming copy keeps the value already
     * in the database.
     */
    public long storedLogoHash;

    public String orderKey;

    @Nullable
    public String logoUrl;
    @Nullable
    public String backgroundPictureUrl;
    @Nullable
    public String description;
    @Nullable
    public String lowerCaseSearchString;
    @Nullable
    public String descriptionTitle;

    public RealmList<ProductRealm> products;
    public RealmList<CategoryBinding> categoryBindings;
    public RealmList<Link> links;
    public RealmList<Tag> tags;
    public RealmList<RemoteFile> media;

    /**
     * Inverse relation that Realm computes from the "trademarks" field of MatchEntity, so it is
     * read from the database rather than stored on this row.
     */
    @LinkingObjects("trademarks")
    public RealmResults<MatchEntity> exhibitors;

    public Trademark() {
        // Only proxy instances call realm$injectObjectContext. Plain instances skip straight to clearing links.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // Sets the exhibitors field to null through setLinks for both plain and proxy instances.
        setLinks(null);
    }

    /**
     * Stores the given list in tags; F() returns the same field.
     */
    public void D(RealmList bookmarks) {
        this.tags = bookmarks;
    }

    public RealmList F() {
        return tags;
    }

    public void I(String image) {
        this.description = image;
    }

    public String J() {
        return description;
    }

    /**
     * Returns products, the list that z1 and setTags write.
     */
    public RealmList M1() {
        return products;
    }

    public void N(String heading) {
        this.descriptionTitle = heading;
    }

    /**
     * Despite the name, reads the exhibitors inverse relation, not the links column.
     */
    public RealmResults<MatchEntity> getLinks() {
        return exhibitors;
    }

    public void setLinks(RealmResults links) {
        this.exhibitors = links;
    }

    public String W() {
        return descriptionTitle;
    }

    public String a() {
        // Returns the primary key; getId() and TrademarkManager's lookups by "realmId" depend on
        // it.
        return realmId;
    }

    /**
     * Reads the confirmed flag that e(boolean) sets.
     */
    public boolean b() {
        return confirmed;
    }

    public int c() {
        // Returns the raw data-source bitmask, e.g. a value with two bits set parses to a set of
        // two DataSource values.
        return dataSources;
    }

    public void d(int rank) {
        this.dataSources = rank;
    }

    public void e(boolean live) {
        this.confirmed = live;
    }

    /**
     * Writes the primary key, although the parameter is named name.
     */
    public void f(String name) {
        realmId = name;
    }

    public void g(String locale) {
        this.name = locale;
    }

    @Override
    public String getId() {
        return a();
    }

    public String h() {
        return name;
    }

    public String i() {
        return lowerCaseSearchString;
    }

    /**
     * Reads storedLogoHash; TrademarkManager copies it from the stored row into an incoming entity
     * via m1.
     */
    public long i1() {
        return storedLogoHash;
    }

    public String j() {
        return orderKey;
    }

    /**
     * Writes lowerCaseSearchString, which i() reads back.
     */
    public void k(String region) {
        this.lowerCaseSearchString = region;
    }

    public void l(String timezone) {
        this.orderKey = timezone;
    }

    public void m1(long revision) {
        this.storedLogoHash = revision;
    }

    public void o(RealmList comments) {
        this.categoryBindings = comments;
    }

    public RealmList p() {
        return categoryBindings;
    }

    public void q(String body) {
        this.backgroundPictureUrl = body;
    }

    public String r() {
        return backgroundPictureUrl;
    }

    public void t(String summaryText) {
        this.logoUrl = summaryText;
    }

    public String v() {
        return logoUrl;
    }

    public void w(RealmList attachments) {
        this.links = attachments;
    }

    public RealmList x() {
        return media;
    }

    public RealmList y() {
        return links;
    }

    public void z(RealmList replies) {
        this.media = replies;
    }

    /**
     * Writes products, not tags, despite the parameter name.
     */
    public void z1(RealmList tags) {
        this.products = tags;
    }

    // Accessors under the names its callers use (the io/realm proxy's), each on its column's field.
    public String getKey() {
        // Returns the primary key.
        return realmId;
    }

    /**
     * Writes realmId, not the name column.
     */
    public void setName(String realmId) {
        this.realmId = realmId;
    }

    /**
     * Returns the name column.
     */
    public String getLocale() {
        return name;
    }

    public void setLocale(String name) {
        this.name = name;
    }

    /**
     * Writes logoUrl, which getSummaryText and v() read.
     */
    public void setSummaryText(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getSummaryText() {
        return logoUrl;
    }

    /**
     * Writes backgroundPictureUrl, shared with q() and r().
     */
    public void setBody(String backgroundPictureUrl) {
        this.backgroundPictureUrl = backgroundPictureUrl;
    }

    public String getBody() {
        return backgroundPictureUrl;
    }

    public void setHeading(String descriptionTitle) {
        this.descriptionTitle = descriptionTitle;
    }

    public String getHeading() {
        return descriptionTitle;
    }

    /**
     * Writes description, also reached through I() and J().
     */
    public void setImage(String description) {
        this.description = description;
    }

    public String getImage() {
        return description;
    }

    public void setRegion(String lowerCaseSearchString) {
        this.lowerCaseSearchString = lowerCaseSearchString;
    }

    public String getRegion() {
        return orderKey;
    }

    /**
     * Writes orderKey, which getTimezone and j() read.
     */
    public void setTimezone(String orderKey) {
        this.orderKey = orderKey;
    }

    public String getTimezone() {
        return orderKey;
    }

    /**
     * Reads and writes products, the same list as M1() and z1.
     */
    public void setTags(RealmList<ProductRealm> products) {
        this.products = products;
    }

    public RealmList<ProductRealm> getTags() {
        return products;
    }

    public void setComments(RealmList<CategoryBinding> categoryBindings) {
        this.categoryBindings = categoryBindings;
    }

    public RealmList<CategoryBinding> getComments() {
        return categoryBindings;
    }

    /**
     * Writes the links list, which y() reads.
     */
    public void setAttachments(RealmList<Link> links) {
        this.links = links;
    }

    /**
     * Writes tags, the same list that D and F use.
     */
    public void setBookmarks(RealmList<Tag> tags) {
        this.tags = tags;
    }

    public RealmList<Tag> getBookmarks() {
        return tags;
    }

    /**
     * Writes media, which getMedia and x() read.
     */
    public void setReplies(RealmList<RemoteFile> media) {
        this.media = media;
    }

    public RealmList<RemoteFile> getMedia() {
        return media;
    }

    public RealmList<CategoryBinding> getCategoryBindings() {
        return categoryBindings;
    }
}
