/*
 * A Realm-persisted news entry linking to its NewsSource, an optional exhibitor MatchEntity, and
 * lists of media, links, tags, category bindings and person bindings. Each column can be reached
 * through short-named accessors and also through a set of longer named ones, and the two sets do
 * not always pair up by name, so go by the field each one touches. The repositories keep the
 * dataSources bitmask and the confirmed flag, which record which data sources supplied the item
 * and whether it has been confirmed since that flag was last cleared. The item type is stored as
 * an enum name string and converted by getItemType and setItemType.
 */
package news;

import androidx.annotation.Nullable;

import aggregation.AggregatedItem;
import app.category2.CategoryBinding;
import app.data.Identifiable;
import de.elmenex.messeapp.core.tools.AppUtils;
import app.files.RemoteFile;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;
import app.data.realm.Link;
import matchdata.MatchEntity;
import app.persons.PersonBinding;
import tag.Tag;

import java.util.Date;

public class NewsItem extends RealmObject implements Identifiable, AggregatedItem {
    /**
     * Primary key; NewsItemRepository looks items up by it and builds the cache record key for an
     * item from it.
     */
    @PrimaryKey
    public String realmId;

    /**
     * Bitmask of DataSource values, written by the repositories through DataSource.getBitmask and
     * read through parseBitmask; if the decoded set ends up empty in collectUnconfirmed, the item
     * is deleted.
     */
    int dataSources;

    /**
     * Set true by every save path and by findByRealmId; items still false when handleUnconfirmed
     * runs lose the repository's filter bit.
     */
    boolean confirmed;

    /**
     * Items whose source is null are removed by NewsItemRepository.deleteInvalid.
     */
    public NewsSource newsSource;

    public String orderKey;
    public String title;

    @Nullable
    public String subtitle;

    @Nullable
    public String description;

    @Nullable
    public String link;

    @Nullable
    public String thumbnailUrl;

    @Nullable
    public String backgroundPictureUrl;

    @Nullable
    public Date publicationDate;

    @Nullable
    public MatchEntity exhibitor;

    @Nullable
    public String lowerCaseSearchString;

    /** name of the {@link NewsItemType} */
    @Nullable
    String typeName;

    @Nullable
    public String externalUrl;
    public RealmList<CategoryBinding> categoryBindings;

    public RealmList<RemoteFile> media;
    public RealmList<Link> links;
    public RealmList<Tag> tags;
    public RealmList<PersonBinding> personBindings;

    /** The item's media (images and videos), in display order. */
    public RealmList<RemoteFile> getMedia() {
        return media;
    }

    /**
     * Realm-generated proxy subclasses need their object context injected when constructed; plain
     * unmanaged instances skip this.
     */
    public NewsItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String A() {
        return typeName;
    }

    /**
     * Writes thumbnailUrl, the same column setLocation writes and G1 and getDetails read.
     */
    public void A0(String details) {
        this.thumbnailUrl = details;
    }

    public NewsSource A5() {
        return newsSource;
    }

    public void B(RealmList personBindings) {
        this.personBindings = personBindings;
    }

    public MatchEntity C() {
        return exhibitor;
    }

    public void D(RealmList tags) {
        this.tags = tags;
    }

    public RealmList E() {
        return personBindings;
    }

    public RealmList F() {
        return tags;
    }

    public void F3(Date eventDate) {
        this.publicationDate = eventDate;
    }

    public void G(String itemType) {
        this.typeName = itemType;
    }

    public String G1() {
        return thumbnailUrl;
    }

    public void H(MatchEntity organizer) {
        this.exhibitor = organizer;
    }

    public void I(String category) {
        this.description = category;
    }

    public String J() {
        return description;
    }

    /**
     * Reads the stored name via A() and converts it with AppUtils.enumValueOf, passing UNKNOWN as
     * the first argument; setItemType stores name(), so every constant written that way reads back
     * as itself.
     */
    public NewsItemType getItemType() {
        return AppUtils.enumValueOf(NewsItemType.UNKNOWN, A());
    }

    /**
     * Throws NullPointerException on a null argument, since name() is called on it.
     */
    public void setItemType(NewsItemType itemType) {
        G(itemType.name());
    }

    public String a() {
        return this.realmId;
    }

    public boolean b() {
        return confirmed;
    }

    public String b4() {
        return link;
    }

    public void b9(NewsSource newsSource) {
        this.newsSource = newsSource;
    }

    public int c() {
        return dataSources;
    }

    public void d(int dataSourceMask) {
        this.dataSources = dataSourceMask;
    }

    public void e(boolean confirmed) {
        this.confirmed = confirmed;
    }

    /**
     * Sets the primary key; Realm refuses primary-key changes on a managed object, so call this
     * only before the item is copied or inserted.
     */
    public void f(String realmId) {
        this.realmId = realmId;
    }

    /**
     * Same value as a() and getName: the realmId primary key.
     */
    @Override
    public String getId() {
        return this.a();
    }

    public String i() {
        return lowerCaseSearchString;
    }

    public Date i2() {
        return publicationDate;
    }

    public String j() {
        return orderKey;
    }

    public void k(String tag) {
        this.lowerCaseSearchString = tag;
    }

    public void l(String summary) {
        this.orderKey = summary;
    }

    public void m(String note) {
        this.title = note;
    }

    public void m3(String timeZone) {
        this.externalUrl = timeZone;
    }

    public String n() {
        return title;
    }

    /**
     * Returns title, the same column n() reads and m and setColor write.
     */
    public String getNote() {
        return title;
    }

    public String n3() {
        return externalUrl;
    }

    /** The item's external link: the parser stores it in timeZone (the externalUrl column). */
    @Nullable
    public String getExternalUrl() {
        return externalUrl;
    }

    public void o(RealmList categoryBindings) {
        this.categoryBindings = categoryBindings;
    }

    public RealmList p() {
        return categoryBindings;
    }

    /**
     * Writes backgroundPictureUrl, also written by setNote and read by r().
     */
    public void q(String title) {
        this.backgroundPictureUrl = title;
    }

    public String r() {
        return backgroundPictureUrl;
    }

    /**
     * Writes subtitle, also written by setTitle and read by u() and getUrl.
     */
    public void s(String url) {
        this.subtitle = url;
    }

    public String u() {
        return subtitle;
    }

    /**
     * Writes link, the column setUrl also writes and b4 and getColor read.
     */
    public void v8(String color) {
        this.link = color;
    }

    public void w(RealmList links) {
        this.links = links;
    }

    /**
     * Returns the same list as getMedia.
     */
    public RealmList x() {
        return media;
    }

    public RealmList y() {
        return links;
    }

    public void z(RealmList remoteFiles) {
        this.media = remoteFiles;
    }

    // Accessors under the names its callers use (the io/realm proxy's), each on its column's field.
    public String getColor() {
        return link;
    }

    /**
     * Writes link; getColor and b4 read it back.
     */
    public void setUrl(String link) {
        this.link = link;
    }

    public String getDetails() {
        return thumbnailUrl;
    }

    public void setLocation(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public Date getEventDate() {
        return publicationDate;
    }

    public void setEventDate(Date publicationDate) {
        this.publicationDate = publicationDate;
    }

    public String getName() {
        return realmId;
    }

    /**
     * Rewrites realmId, the primary key, with the same restriction on managed objects as f.
     */
    public void setName(String realmId) {
        this.realmId = realmId;
    }

    public void setCategory(String description) {
        this.description = description;
    }

    public String getCategory() {
        return description;
    }

    /**
     * Writes title; read it back through n() or getNote.
     */
    public void setColor(String title) {
        this.title = title;
    }

    /**
     * Sets newsSource, the same as b9; getSchedule and A5 read it.
     */
    public void setSchedule(NewsSource newsSource) {
        this.newsSource = newsSource;
    }

    public NewsSource getSchedule() {
        return newsSource;
    }

    /**
     * Writes orderKey, also set by l and read by j and getSummary.
     */
    public void setSummary(String orderKey) {
        this.orderKey = orderKey;
    }

    public String getSummary() {
        return orderKey;
    }

    /**
     * Writes subtitle rather than title; getUrl and u() read it back.
     */
    public void setTitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getUrl() {
        return subtitle;
    }

    // Accessors under the names its callers use (the io/realm proxy's), each on its column's field.
    public void setNote(String backgroundPictureUrl) {
        this.backgroundPictureUrl = backgroundPictureUrl;
    }
}
