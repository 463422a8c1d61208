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
    public String realmId;
    public RealmResults<NewsItem> tags;
    public RealmList<FavoriteBinding> favorites;
    public RealmResults<RealmContent> schedules;
    public RealmResults<JobOffer> contacts;
    public RealmList<RemoteFile> lists;
    public RealmList<ProductRealm> groups;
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

    @Override
    public void A8(String role) {
        this.role = role;
    }

    @Override
    public void B(RealmList items) {
        this.items = items;
    }

    @Override
    public void B0(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String B6() {
        return country;
    }

    @Override
    public String B7() {
        return bio;
    }

    @Override
    public String Ba() {
        return zipCode;
    }

    @Override
    public void D(RealmList acceptedBy) {
        this.acceptedBy = acceptedBy;
    }

    @Override
    public String D7() {
        return companyName;
    }

    @Override
    public RealmList E() {
        return items;
    }

    @Override
    public String E1() {
        return hall;
    }

    @Override
    public void E4(String stand) {
        this.stand = stand;
    }

    @Override
    public RealmList F() {
        return acceptedBy;
    }

    @Override
    public String G5() {
        return description;
    }

    @Override
    public void H0(String notes) {
        this.notes = notes;
    }

    @Override
    public void H5(String website) {
        this.website = website;
    }

    @Override
    public String H7() {
        return url;
    }

    @Override
    public void I(String street) {
        this.street = street;
    }

    @Override
    public void I1(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public String J() {
        return street;
    }

    @Override
    public String K1() {
        return department;
    }

    @Override
    public void K2(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void K5(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public void L1(String hall) {
        this.hall = hall;
    }

    @Override
    public String L6() {
        return position;
    }

    @Override
    public void L9(RealmList appointments) {
        this.appointments = appointments;
    }

    @Override
    public RealmList M1() {
        return groups;
    }

    @Override
    public String M8() {
        return address;
    }

    @Override
    public void N(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    @Override
    public String O0() {
        return title;
    }

    @Override
    public void P4(String extra) {
        this.extra = extra;
    }

    @Override
    public void Q7(String position) {
        this.position = position;
    }

    public RealmResults getSchedules() {
        return this.schedules;
    }

    public RealmResults getContacts() {
        return this.contacts;
    }

    @Override
    public void S1(String title) {
        this.title = title;
    }

    @Override
    public void S9(String address) {
        this.address = address;
    }

    public RealmResults getTags() {
        return this.tags;
    }

    @Override
    public String T0() {
        return statusName;
    }

    public RealmResults getMeetings() {
        return this.meetings;
    }

    public void setSchedules(RealmResults schedules) {
        this.schedules = schedules;
    }

    @Override
    public void V0(long syncedAt) {
        this.syncedAt = syncedAt;
    }

    @Override
    public void V9(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setContacts(RealmResults contacts) {
        this.contacts = contacts;
    }

    @Override
    public String W() {
        return jobTitle;
    }

    @Override
    public String W3() {
        return extra;
    }

    @Override
    public long W4() {
        return this.updatedAt;
    }

    public void setTags(RealmResults tags) {
        this.tags = tags;
    }

    @Override
    public void X3(String organizer) {
        this.organizer = organizer;
    }

    @Override
    public String X8() {
        return website;
    }

    public void setMeetings(RealmResults meetings) {
        this.meetings = meetings;
    }

    @Override
    public void Y0(String department) {
        this.department = department;
    }

    @Override
    public void Y5(String country) {
        this.country = country;
    }

    @Override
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

    @Override
    public void Z1(boolean archived) {
        this.archived = archived;
    }

    @Override
    public String Z5() {
        return phoneNumber;
    }

    @Override
    public String a() {
        return realmId;
    }

    @Override
    public void a3(String description) {
        this.description = description;
    }

    @Override
    public void a5(String url) {
        this.url = url;
    }

    @Override
    public int a7() {
        return sortOrder;
    }

    @Override
    public boolean b() {
        return confirmed;
    }

    @Override
    public int c() {
        return version;
    }

    @Override
    public void c0(String logo) {
        this.logo = logo;
    }

    @Override
    public void d(int version) {
        this.version = version;
    }

    @Override
    public String d0() {
        return logo;
    }

    @Override
    public void d3(String bio) {
        this.bio = bio;
    }

    @Override
    public void e(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public String e8() {
        return role;
    }

    @Override
    public void f(String realmId) {
        this.realmId = realmId;
    }

    @Override
    public RealmList f2() {
        return appointments;
    }

    @Override
    public void g(String email) {
        this.email = email;
    }

    @Override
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

    @Override
    public String h() {
        return email;
    }

    @Override
    public String h1() {
        return notes;
    }

    @Override
    public void h4(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public String i() {
        return firstName;
    }

    @Override
    public String j() {
        return lastName;
    }

    @Override
    public String j0() {
        return phone;
    }

    @Override
    public void j9(RealmList pendingOffers) {
        this.pendingOffers = pendingOffers;
    }

    @Override
    public void k(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void k0(Integer rank) {
        this.rank = rank;
    }

    @Override
    public String k5() {
        return stand;
    }

    @Override
    public void l(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public RealmList l6() {
        return pendingOffers;
    }

    @Override
    public void n4(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public void o(RealmList favorites) {
        this.favorites = favorites;
    }

    @Override
    public String o0() {
        return slug;
    }

    @Override
    public RealmList p() {
        return favorites;
    }

    @Override
    public void p0(String slug) {
        this.slug = slug;
    }

    @Override
    public void p1(String statusName) {
        this.statusName = statusName;
    }

    @Override
    public void q(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String q5() {
        return postalRegion;
    }

    @Override
    public String r() {
        return avatar;
    }

    @Override
    public Integer r0() {
        return rank;
    }

    @Override
    public String r1() {
        return prefix;
    }

    @Override
    public long s1() {
        return syncedAt;
    }

    @Override
    public String u9() {
        return organizer;
    }

    @Override
    public void v6(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void w(RealmList cards) {
        this.cards = cards;
    }

    @Override
    public String w4() {
        return mobile;
    }

    @Override
    public void wa(String postalRegion) {
        this.postalRegion = postalRegion;
    }

    @Override
    public RealmList x() {
        return lists;
    }

    @Override
    public long x0() {
        return createdAt;
    }

    @Override
    public RealmList y() {
        return cards;
    }

    @Override
    public void z(RealmList lists) {
        this.lists = lists;
    }

    @Override
    public void z1(RealmList groups) {
        this.groups = groups;
    }

}
