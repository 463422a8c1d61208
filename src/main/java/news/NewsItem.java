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

/**
 * Realm model for one news entry. Each override below reads or writes exactly one field, and the
 * repositories go through these methods rather than the fields.
 */
public class NewsItem extends RealmObject implements Identifiable, AggregatedItem {
    @PrimaryKey
    public String realmId;

    /**
     * Bit set of DataSource values, decoded and encoded by the repositories through
     * DataSource.parseBitmask and getBitmask.
     */
    int dataSourceMask;

    /**
     * Set to true when the item is saved or looked up by realmId.
     * NewsItemRepository.handleUnconfirmed strips its filter from items where this is false.
     */
    boolean confirmed;

    /**
     * NewsItemRepository.deleteInvalid deletes every item whose source is null.
     */
    public NewsSource newsSource;

    public String summary;
    public String note;

    @Nullable
    public String url;

    @Nullable
    public String category;

    @Nullable
    public String color;

    @Nullable
    public String details;

    @Nullable
    public String title;

    @Nullable
    public Date eventDate;

    @Nullable
    public MatchEntity organizer;

    @Nullable
    public String tag;

    /** name of the {@link NewsItemType} */
    @Nullable
    String itemType;

    @Nullable
    public String timeZone;
    public RealmList<CategoryBinding> categoryBindings;

    public RealmList<RemoteFile> remoteFiles;
    public RealmList<Link> links;
    public RealmList<Tag> tags;
    public RealmList<PersonBinding> personBindings;

    /**
     * Only Realm's generated proxy subclass passes this check; instances made with new skip the
     * context injection.
     */
    /** The item's media (images and videos), in display order. */
    public RealmList<RemoteFile> getMedia() {
        return remoteFiles;
    }

    public NewsItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String A() {
        return itemType;
    }

    public void A0(String details) {
        this.details = details;
    }

    public NewsSource A5() {
        return newsSource;
    }

    public void B(RealmList personBindings) {
        this.personBindings = personBindings;
    }

    public MatchEntity C() {
        return organizer;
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
        this.eventDate = eventDate;
    }

    public void G(String itemType) {
        this.itemType = itemType;
    }

    public String G1() {
        return details;
    }

    public void H(MatchEntity organizer) {
        this.organizer = organizer;
    }

    public void I(String category) {
        this.category = category;
    }

    public String J() {
        return category;
    }

    /**
     * Reads the stored name through A(), with UNKNOWN handed to AppUtils.enumValueOf as the
     * default.
     */
    public NewsItemType getItemType() {
        return AppUtils.enumValueOf(NewsItemType.UNKNOWN, A());
    }

    /**
     * Stores the constant's name, so renaming a NewsItemType constant changes how existing rows
     * read back. A null argument throws NullPointerException.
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
        return color;
    }

    public void b9(NewsSource newsSource) {
        this.newsSource = newsSource;
    }

    public int c() {
        return dataSourceMask;
    }

    public void d(int dataSourceMask) {
        this.dataSourceMask = dataSourceMask;
    }

    public void e(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void f(String realmId) {
        this.realmId = realmId;
    }

    /**
     * Returns realmId, the same key findByRealmId queries on.
     */
    @Override
    public String getId() {
        return this.a();
    }

    public String i() {
        return tag;
    }

    public Date i2() {
        return eventDate;
    }

    public String j() {
        return summary;
    }

    public void k(String tag) {
        this.tag = tag;
    }

    public void l(String summary) {
        this.summary = summary;
    }

    public void m(String note) {
        this.note = note;
    }

    public void m3(String timeZone) {
        this.timeZone = timeZone;
    }

    public String n() {
        return note;
    }

    public String getNote() {
        return note;
    }

    public String n3() {
        return timeZone;
    }

    /** The item's external link: the parser stores it in timeZone (the externalUrl column). */
    @Nullable
    public String getExternalUrl() {
        return timeZone;
    }

    public void o(RealmList categoryBindings) {
        this.categoryBindings = categoryBindings;
    }

    public RealmList p() {
        return categoryBindings;
    }

    public void q(String title) {
        this.title = title;
    }

    public String r() {
        return title;
    }

    public void s(String url) {
        this.url = url;
    }

    public String u() {
        return url;
    }

    public void v8(String color) {
        this.color = color;
    }

    public void w(RealmList links) {
        this.links = links;
    }

    public RealmList x() {
        return remoteFiles;
    }

    public RealmList y() {
        return links;
    }

    public void z(RealmList remoteFiles) {
        this.remoteFiles = remoteFiles;
    }
}
