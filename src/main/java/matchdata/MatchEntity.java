package matchdata;

import app.category2.CategoryBinding;
import app.data.Identifiable;
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus;
import entity.Entity;
import app.exhibitor.ExhibitorEntity;
import favorite.FavoriteBinding;
import app.files.RemoteFile;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.LinkingObjects;
import app.joboffer2.JobOffer;
import app.model2.ExhibitorItem;
import news.NewsItem;
import app.persons.PersonBinding;
import data.product.ProductRealm;
import app.realm.model.RealmContent;
import tag.Tag;
import app.trademark.Trademark;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * Every short-named override reads or writes exactly one field. Pairs such as T0/p1 for statusName
 * and c/d for version must stay matched with their fields.
 */
public class MatchEntity extends RealmObject implements Identifiable, Entity {

    @Nullable
    public String organizer;
    /**
     * ExhibitorStore queries "realmId" and "confirmed" by string, so renaming either field breaks
     * those queries.
     */
    @PrimaryKey
    public String realmId;
    @LinkingObjects("organizer")
    public RealmResults<NewsItem> tags;
    public RealmList<FavoriteBinding> favorites;
    @LinkingObjects("status")
    public RealmResults<RealmContent> schedules;
    @LinkingObjects("exhibitor")
    public RealmResults<JobOffer> contacts;
    public RealmList<RemoteFile> lists;
    public RealmList<ProductRealm> groups;
    @LinkingObjects("exhibitor")
    public RealmResults<ExhibitorEntity> meetings;
    public RealmList<ExhibitorItem> appointments;
    public RealmList<Trademark> pendingOffers;
    public RealmList<PersonBinding> items;
    public RealmList<CategoryBinding> cards;
    @Nullable
    public String prefix;
    @Nullable
    public String department;
    @Nullable
    public String postalRegion;
    @Nullable
    public String notes;
    @Nullable
    public String title;
    /**
     * ExhibitorStore writes its DataSource bitmask here through d() and parses it back through
     * c(). The field is not a schema or row version.
     */
    @SuppressWarnings("RedundantFieldInitialization")
    int version = 0;
    /**
     * Holds a MatchConnectionStatus name, written by setStatus and read by getStatus through T0().
     */
    @Nullable
    String statusName;

    @Nullable
    public Integer rank;
    @Nullable
    public String position;
    @Nullable
    public String stand;
    @Nullable
    public String url;
    public long createdAt;

    @Nullable
    public String phone;
    @Nullable
    public String address;
    @Nullable
    public String bio;
    @Nullable
    public String zipCode;
    @Nullable
    public String logo;
    @Nullable
    public String description;
    @Nullable
    public String avatar;
    @Nullable
    public String role;
    @Nullable
    public String mobile;
    public RealmList<Tag> acceptedBy;

    /**
     * ExhibitorStore.copyVersion overwrites an incoming object's syncedAt with the stored row's
     * value before saving.
     */
    public long syncedAt;
    @Nullable
    public String slug;
    public long updatedAt;
    @Nullable
    public String jobTitle;
    @Nullable
    public String country;
    @Nullable
    public String companyName;
    @Nullable
    public String phoneNumber;
    @Nullable
    public String extra;
    @Nullable
    public String website;
    @Nullable
    public String street;
    @Nullable
    public String hall;
    public String email;
    @Nullable
    public String firstName;
    public String lastName;
    public int sortOrder;
    public boolean archived;
    /**
     * Set to true on every object passed through ExhibitorStore.saveAll. Rows still false are the
     * ones handleUnconfirmed processes.
     */
    boolean confirmed;
    public boolean selected;
    /**
     * Not stored: set on the stand items a filtered exhibitor list pins above the others; the cell shows them greyed.
     */
    public transient boolean deleted;

    /**
     * On proxy instances, realm$injectObjectContext() is called before the setters below run.
     */
    public MatchEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The four RealmResults fields always start out null and are only assigned through their
        // setters.
        setTags(null);
        setSchedules(null);
        setContacts(null);
        setMeetings(null);
    }

    /**
     * A null name maps to UNDEFINED. A non-null name that matches no constant makes Enum.valueOf
     * throw IllegalArgumentException.
     */
    @NotNull
    public MatchConnectionStatus getStatus() {
        return T0() == null
                ? MatchConnectionStatus.UNDEFINED
                : MatchConnectionStatus.valueOf(T0());
    }

    public void A8(String role) {
        this.role = role;
    }

    public void B(RealmList items) {
        this.items = items;
    }

    public void B0(long createdAt) {
        this.createdAt = createdAt;
    }

    public String B6() {
        return country;
    }

    public String B7() {
        return bio;
    }

    public String Ba() {
        return zipCode;
    }

    public void D(RealmList acceptedBy) {
        this.acceptedBy = acceptedBy;
    }

    public String D7() {
        return companyName;
    }

    public RealmList E() {
        return items;
    }

    public String E1() {
        return hall;
    }

    public void E4(String stand) {
        this.stand = stand;
    }

    public RealmList F() {
        return acceptedBy;
    }

    public String G5() {
        return description;
    }

    public void H0(String notes) {
        this.notes = notes;
    }

    public void H5(String website) {
        this.website = website;
    }

    public String H7() {
        return url;
    }

    public void I(String street) {
        this.street = street;
    }

    public void I1(String prefix) {
        this.prefix = prefix;
    }

    public String J() {
        return street;
    }

    public String K1() {
        return department;
    }

    public void K2(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void K5(String mobile) {
        this.mobile = mobile;
    }

    public void L1(String hall) {
        this.hall = hall;
    }

    public String L6() {
        return position;
    }

    public void L9(RealmList appointments) {
        this.appointments = appointments;
    }

    public RealmList M1() {
        return groups;
    }

    public String M8() {
        return address;
    }

    public void N(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String O0() {
        return title;
    }

    public void P4(String extra) {
        this.extra = extra;
    }

    public void Q7(String position) {
        this.position = position;
    }

    public RealmResults getSchedules() {
        return this.schedules;
    }

    public RealmResults getContacts() {
        return this.contacts;
    }

    public void S1(String title) {
        this.title = title;
    }

    public void S9(String address) {
        this.address = address;
    }

    public RealmResults getTags() {
        return this.tags;
    }

    public String T0() {
        return statusName;
    }

    public RealmResults getMeetings() {
        return this.meetings;
    }

    public void setSchedules(RealmResults schedules) {
        this.schedules = schedules;
    }

    public void V0(long syncedAt) {
        this.syncedAt = syncedAt;
    }

    public void V9(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setContacts(RealmResults contacts) {
        this.contacts = contacts;
    }

    public String W() {
        return jobTitle;
    }

    public String W3() {
        return extra;
    }

    public long W4() {
        return this.updatedAt;
    }

    public void setTags(RealmResults tags) {
        this.tags = tags;
    }

    public void X3(String organizer) {
        this.organizer = organizer;
    }

    public String X8() {
        return website;
    }

    public void setMeetings(RealmResults meetings) {
        this.meetings = meetings;
    }

    public void Y0(String department) {
        this.department = department;
    }

    public void Y5(String country) {
        this.country = country;
    }

    public boolean Y8() {
        return archived;
    }

    /**
     * Stores name() rather than the enum, so renaming a constant leaves existing rows unreadable
     * by getStatus.
     */
    public void setStatus(@NotNull MatchConnectionStatus status) {
        p1(status.name());
    }

    public void Z1(boolean archived) {
        this.archived = archived;
    }

    public String Z5() {
        return phoneNumber;
    }

    public String a() {
        return realmId;
    }

    public void a3(String description) {
        this.description = description;
    }

    public void a5(String url) {
        this.url = url;
    }

    public int a7() {
        return sortOrder;
    }

    public boolean b() {
        return confirmed;
    }

    public int c() {
        return version;
    }

    public void c0(String logo) {
        this.logo = logo;
    }

    public void d(int version) {
        this.version = version;
    }

    public String d0() {
        return logo;
    }

    public void d3(String bio) {
        this.bio = bio;
    }

    public void e(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public String e8() {
        return role;
    }

    public void f(String realmId) {
        this.realmId = realmId;
    }

    public RealmList f2() {
        return appointments;
    }

    /** The stand bindings: the exhibitor's stands, each with its binding type. */
    public RealmList<ExhibitorItem> getStandBindings() {
        return appointments;
    }

    public void g(String email) {
        this.email = email;
    }

    public void g0(String phone) {
        this.phone = phone;
    }

    /**
     * The id is the realmId, the same key used for lookups and for the cache key in
     * ExhibitorStore.
     */
    @Override
    public String getId() {
        return a();
    }

    public String h() {
        return email;
    }

    public String h1() {
        return notes;
    }

    public void h4(String companyName) {
        this.companyName = companyName;
    }

    public String i() {
        return firstName;
    }

    public String j() {
        return lastName;
    }

    public String j0() {
        return phone;
    }

    public void j9(RealmList pendingOffers) {
        this.pendingOffers = pendingOffers;
    }

    public void k(String firstName) {
        this.firstName = firstName;
    }

    public void k0(Integer rank) {
        this.rank = rank;
    }

    public String k5() {
        return stand;
    }

    public void l(String lastName) {
        this.lastName = lastName;
    }

    public RealmList l6() {
        return pendingOffers;
    }

    public void n4(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void o(RealmList favorites) {
        this.favorites = favorites;
    }

    public String o0() {
        return slug;
    }

    public RealmList p() {
        return favorites;
    }

    public void p0(String slug) {
        this.slug = slug;
    }

    public void p1(String statusName) {
        this.statusName = statusName;
    }

    public void q(String avatar) {
        this.avatar = avatar;
    }

    public String q5() {
        return postalRegion;
    }

    public String r() {
        return avatar;
    }

    public Integer r0() {
        return rank;
    }

    public String r1() {
        return prefix;
    }

    public long s1() {
        return syncedAt;
    }

    public String u9() {
        return organizer;
    }

    public void v6(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void w(RealmList cards) {
        this.cards = cards;
    }

    public String w4() {
        return mobile;
    }

    public void wa(String postalRegion) {
        this.postalRegion = postalRegion;
    }

    public RealmList x() {
        return lists;
    }

    public long x0() {
        return createdAt;
    }

    public RealmList y() {
        return cards;
    }

    public void z(RealmList lists) {
        this.lists = lists;
    }

    public void z1(RealmList groups) {
        this.groups = groups;
    }

    // Readable accessors named after the Exhibitor table's columns (the proxy's schema), each over
    // the field that holds that column.

    public String getRealmId() {
        return realmId;
    }

    public void setRealmId(String realmId) {
        this.realmId = realmId;
    }

    /** The name column: the exhibitor's display name. */
    public String getName() {
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPostCode() {
        return zipCode;
    }

    public void setPostCode(String postCode) {
        this.zipCode = postCode;
    }

    public String getWebUrl() {
        return website;
    }

    public void setWebUrl(String webUrl) {
        this.website = webUrl;
    }

    /** The pictureUrl column: the logo. */
    public String getPictureUrl() {
        return logo;
    }

    public void setPictureUrl(String pictureUrl) {
        this.logo = pictureUrl;
    }

    public String getWebRepresentationUrl() {
        return slug;
    }

    public void setWebRepresentationUrl(String webRepresentationUrl) {
        this.slug = webRepresentationUrl;
    }

    public Integer getTopOfTheListRank() {
        return rank;
    }

    public void setTopOfTheListRank(Integer topOfTheListRank) {
        this.rank = topOfTheListRank;
    }

    public RealmList<CategoryBinding> getCategoryBindings() {
        return cards;
    }

    public void setCategoryBindings(RealmList<CategoryBinding> categoryBindings) {
        this.cards = categoryBindings;
    }

    public RealmList<PersonBinding> getPersonBindings() {
        return items;
    }

    public void setPersonBindings(RealmList<PersonBinding> personBindings) {
        this.items = personBindings;
    }

    public RealmList<ProductRealm> getProducts() {
        return groups;
    }

    public void setProducts(RealmList<ProductRealm> products) {
        this.groups = products;
    }

    public RealmList<Trademark> getTrademarks() {
        return pendingOffers;
    }

    public void setTrademarks(RealmList<Trademark> trademarks) {
        this.pendingOffers = trademarks;
    }

    public RealmList<RemoteFile> getMedia() {
        return lists;
    }

    public void setMedia(RealmList<RemoteFile> media) {
        this.lists = media;
    }

    public void setStandBindings(RealmList<ExhibitorItem> standBindings) {
        this.appointments = standBindings;
    }

    /** The newsItems backlink: the news items whose exhibitor is this row. */
    public RealmResults<NewsItem> getNewsItems() {
        return tags;
    }

}
