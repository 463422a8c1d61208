/*
 * Realm model for an exhibitor row, keyed by realmId. It holds scalar profile fields, link lists
 * to other models, and four backlink result sets filled from the objects whose exhibitor field
 * points at this row. It also carries a data-source bitmask and a confirmed flag, which
 * ExhibitorStore reads and writes through c()/d() and b()/e(). A connection-status name is mapped
 * to MatchConnectionStatus by getStatus and setStatus. Most fields can be reached through several
 * accessors: short-named ones, column-named getters and setters, and further aliases. Each one
 * reads or writes only the field named in its body, whatever its parameter is called.
 */
package matchdata;

import app.category2.CategoryBinding;
import app.data.realm.Link;
import app.data.Identifiable;
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus;
import entity.Entity;
import app.exhibitor.ExhibitorEntity;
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

public class MatchEntity extends RealmObject implements Identifiable, Entity {

    @Nullable
    public String subname;
    /**
     * Primary key. ExhibitorStore queries this column by the literal name realmId, and both a()
     * and getId() return it.
     */
    @PrimaryKey
    public String realmId;
    @LinkingObjects("exhibitor")
    public RealmResults<NewsItem> newsItems;
    /** The exhibitor's web links (column links). */
    public RealmList<Link> links;
    @LinkingObjects("exhibitor")
    public RealmResults<RealmContent> eventDates;
    @LinkingObjects("exhibitor")
    public RealmResults<JobOffer> jobOffers;
    public RealmList<RemoteFile> media;
    public RealmList<ProductRealm> products;
    @LinkingObjects("exhibitor")
    public RealmResults<ExhibitorEntity> promotions;
    public RealmList<ExhibitorItem> standBindings;
    public RealmList<Trademark> trademarks;
    public RealmList<PersonBinding> personBindings;
    public RealmList<CategoryBinding> categoryBindings;
    @Nullable
    public String city;
    @Nullable
    public String region;
    @Nullable
    public String zipArea;
    @Nullable
    public String fax;
    public String name;
    /**
     * Bitmask of the data sources that hold this row. It starts at 0 on new objects, is written by
     * d() and read by c().
     */
    @SuppressWarnings("RedundantFieldInitialization")
    int dataSources = 0;
    /**
     * Holds the name of a MatchConnectionStatus constant; getStatus reads null as UNDEFINED.
     */
    @Nullable
    String connectionStatusName;

    @Nullable
    public Integer topOfTheListRank;
    @Nullable
    public String regiNo;
    @Nullable
    public String backgroundPictureUrl;
    @Nullable
    public String linkedInText;
    public long pictureVersion;

    @Nullable
    public String phone;
    @Nullable
    public String xingText;
    @Nullable
    public String facebookText;
    @Nullable
    public String postCode;
    @Nullable
    public String pictureUrl;
    @Nullable
    public String description;
    @Nullable
    public String twitterText;
    @Nullable
    public String youtubeText;
    @Nullable
    public String pinterestText;
    public RealmList<Tag> tags;

    /**
     * ExhibitorStore.copyVersion overwrites an incoming object's backgroundPictureVersion with the stored row's
     * value before saving.
     */
    public long backgroundPictureVersion;
    @Nullable
    public String webRepresentationUrl;
    /**
     * Written only by K2 and read only by W4.
     */
    public long storedPictureHash;
    @Nullable
    public String instagramText;
    @Nullable
    public String country;
    @Nullable
    public String descriptionTitle;
    @Nullable
    public String idAlias;
    @Nullable
    public String language;
    @Nullable
    public String webUrl;
    @Nullable
    public String street;
    @Nullable
    public String lowerCaseSearchString;
    public String email;
    @Nullable
    public String requestMessage;
    public String orderKey;
    public int level;
    public boolean hasNews;
    /**
     * ExhibitorStore queries this by the literal column name confirmed. saveAll and findByRealmId
     * set it true, and handleUnconfirmed deletes rows where it is still false and no source
     * remains.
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
        // Sets all four backlink fields to null on construction: setSchedules writes eventDates,
        // setContacts writes jobOffers, and setMeetings writes promotions.
        setNewsItems(null);
        setSchedules(null);
        setContacts(null);
        setMeetings(null);
    }

    @NotNull
    public MatchConnectionStatus getStatus() {
        // A stored name that matches a constant returns that constant; a name that matches none
        // makes valueOf throw IllegalArgumentException.
        return T0() == null
                ? MatchConnectionStatus.UNDEFINED
                : MatchConnectionStatus.valueOf(T0());
    }

    /**
     * Writes youtubeText, whatever the parameter is called.
     */
    public void A8(String role) {
        this.youtubeText = role;
    }

    /**
     * Writes personBindings, the same field setPersonBindings writes.
     */
    public void B(RealmList items) {
        this.personBindings = items;
    }

    /**
     * Writes pictureVersion.
     */
    public void B0(long createdAt) {
        this.pictureVersion = createdAt;
    }

    public String B6() {
        return country;
    }

    public String B7() {
        return facebookText;
    }

    public String Ba() {
        return postCode;
    }

    /**
     * Writes tags, the same field setTags writes.
     */
    public void D(RealmList acceptedBy) {
        this.tags = acceptedBy;
    }

    public String D7() {
        return descriptionTitle;
    }

    /**
     * Returns personBindings, the same list getPersonBindings returns.
     */
    public RealmList E() {
        return personBindings;
    }

    public String E1() {
        return lowerCaseSearchString;
    }

    /**
     * Writes backgroundPictureUrl.
     */
    public void E4(String stand) {
        this.backgroundPictureUrl = stand;
    }

    /**
     * Returns tags, the same list getTags returns.
     */
    public RealmList F() {
        return tags;
    }

    public String G5() {
        return description;
    }

    /**
     * Writes fax.
     */
    public void H0(String notes) {
        this.fax = notes;
    }

    /**
     * Writes webUrl.
     */
    public void H5(String website) {
        this.webUrl = website;
    }

    public String H7() {
        return linkedInText;
    }

    public void I(String street) {
        this.street = street;
    }

    /**
     * Writes city.
     */
    public void I1(String prefix) {
        this.city = prefix;
    }

    public String J() {
        return street;
    }

    public String K1() {
        return region;
    }

    /**
     * Writes storedPictureHash.
     */
    public void K2(long updatedAt) {
        this.storedPictureHash = updatedAt;
    }

    /**
     * Writes pinterestText.
     */
    public void K5(String mobile) {
        this.pinterestText = mobile;
    }

    /**
     * Writes lowerCaseSearchString.
     */
    public void L1(String hall) {
        this.lowerCaseSearchString = hall;
    }

    public String L6() {
        return regiNo;
    }

    /**
     * Writes standBindings.
     */
    public void L9(RealmList appointments) {
        this.standBindings = appointments;
    }

    public RealmList M1() {
        return products;
    }

    public String M8() {
        return xingText;
    }

    /**
     * Writes instagramText.
     */
    public void N(String jobTitle) {
        this.instagramText = jobTitle;
    }

    public String O0() {
        return name;
    }

    /**
     * Writes language.
     */
    public void P4(String extra) {
        this.language = extra;
    }

    /**
     * Writes regiNo.
     */
    public void Q7(String position) {
        this.regiNo = position;
    }

    public RealmResults getSchedules() {
        // Returns the eventDates backlink, the same results getEventDates returns.
        return this.eventDates;
    }

    public RealmResults getContacts() {
        // Returns the jobOffers backlink, the same results getJobOffers returns.
        return this.jobOffers;
    }

    /**
     * Writes name.
     */
    public void S1(String title) {
        this.name = title;
    }

    /**
     * Writes xingText.
     */
    public void S9(String address) {
        this.xingText = address;
    }

    /** The exhibitor's tags (column tags). */
    public RealmList<Tag> getTags() {
        return this.tags;
    }

    public String T0() {
        return connectionStatusName;
    }

    public RealmResults getMeetings() {
        // Returns the promotions backlink, the same results getPromotions returns.
        return this.promotions;
    }

    public void setSchedules(RealmResults schedules) {
        this.eventDates = schedules;
    }

    /**
     * Writes backgroundPictureVersion; ExhibitorStore.copyVersion calls this.
     */
    public void V0(long syncedAt) {
        this.backgroundPictureVersion = syncedAt;
    }

    /**
     * Writes postCode.
     */
    public void V9(String zipCode) {
        this.postCode = zipCode;
    }

    public void setContacts(RealmResults contacts) {
        this.jobOffers = contacts;
    }

    public String W() {
        return instagramText;
    }

    public String W3() {
        return language;
    }

    public long W4() {
        return this.storedPictureHash;
    }

    public void setTags(RealmList<Tag> tags) {
        this.tags = tags;
    }

    /**
     * Writes subname.
     */
    public void X3(String organizer) {
        this.subname = organizer;
    }

    public String X8() {
        return webUrl;
    }

    public void setMeetings(RealmResults meetings) {
        this.promotions = meetings;
    }

    /**
     * Writes region.
     */
    public void Y0(String department) {
        this.region = department;
    }

    public void Y5(String country) {
        this.country = country;
    }

    public boolean Y8() {
        return hasNews;
    }

    public void setStatus(@NotNull MatchConnectionStatus status) {
        // Stores status.name(), which getStatus turns back into the same constant.
        p1(status.name());
    }

    /**
     * Writes hasNews.
     */
    public void Z1(boolean archived) {
        this.hasNews = archived;
    }

    public String Z5() {
        return idAlias;
    }

    public String a() {
        // Returns realmId; ExhibitorStore uses it as the lookup key for both the stored row and
        // the PersistedSession.
        return realmId;
    }

    public void a3(String description) {
        this.description = description;
    }

    /**
     * Writes linkedInText.
     */
    public void a5(String url) {
        this.linkedInText = url;
    }

    public int a7() {
        return level;
    }

    public boolean b() {
        // Returns the confirmed flag that e() sets.
        return confirmed;
    }

    public int c() {
        return dataSources;
    }

    /**
     * Writes pictureUrl.
     */
    public void c0(String logo) {
        this.pictureUrl = logo;
    }

    public void d(int version) {
        // Writes the dataSources bitmask; ExhibitorStore calls this through writeSources.
        this.dataSources = version;
    }

    public String d0() {
        return pictureUrl;
    }

    /**
     * Writes facebookText.
     */
    public void d3(String bio) {
        this.facebookText = bio;
    }

    public void e(boolean confirmed) {
        // ExhibitorStore calls this from saveAll, findByRealmId and updateAll. On a managed row,
        // it needs an open transaction.
        this.confirmed = confirmed;
    }

    public String e8() {
        return youtubeText;
    }

    public void f(String realmId) {
        this.realmId = realmId;
    }

    public RealmList f2() {
        // Returns standBindings, the same list getStandBindings returns.
        return standBindings;
    }

    /** The stand bindings: the exhibitor's stands, each with its binding type. */
    public RealmList<ExhibitorItem> getStandBindings() {
        return standBindings;
    }

    public void g(String email) {
        this.email = email;
    }

    public void g0(String phone) {
        this.phone = phone;
    }

    @Override
    public String getId() {
        // The id is the primary key realmId, read through a().
        return a();
    }

    public String h() {
        return email;
    }

    public String h1() {
        return fax;
    }

    /**
     * Writes descriptionTitle.
     */
    public void h4(String companyName) {
        this.descriptionTitle = companyName;
    }

    public String i() {
        return requestMessage;
    }

    public String j() {
        return orderKey;
    }

    public String j0() {
        return phone;
    }

    /**
     * Writes trademarks.
     */
    public void j9(RealmList pendingOffers) {
        this.trademarks = pendingOffers;
    }

    /**
     * Writes requestMessage.
     */
    public void k(String firstName) {
        this.requestMessage = firstName;
    }

    public void k0(Integer rank) {
        this.topOfTheListRank = rank;
    }

    public String k5() {
        return backgroundPictureUrl;
    }

    /**
     * Writes orderKey.
     */
    public void l(String lastName) {
        this.orderKey = lastName;
    }

    public RealmList l6() {
        return trademarks;
    }

    /**
     * Writes level.
     */
    public void n4(int sortOrder) {
        this.level = sortOrder;
    }

    public void o(RealmList links) {
        this.links = links;
    }

    public String o0() {
        return webRepresentationUrl;
    }

    public RealmList p() {
        return links;
    }

    /**
     * Writes webRepresentationUrl.
     */
    public void p0(String slug) {
        this.webRepresentationUrl = slug;
    }

    public void p1(String statusName) {
        // Accepts any string; getStatus throws if the string names no MatchConnectionStatus
        // constant.
        this.connectionStatusName = statusName;
    }

    /**
     * Writes twitterText.
     */
    public void q(String avatar) {
        this.twitterText = avatar;
    }

    public String q5() {
        return zipArea;
    }

    public String r() {
        return twitterText;
    }

    public Integer r0() {
        return topOfTheListRank;
    }

    public String r1() {
        return city;
    }

    public long s1() {
        // Returns backgroundPictureVersion; copyVersion reads the stored row's value through this.
        return backgroundPictureVersion;
    }

    public String u9() {
        return subname;
    }

    /**
     * Writes idAlias.
     */
    public void v6(String phoneNumber) {
        this.idAlias = phoneNumber;
    }

    /**
     * Writes categoryBindings.
     */
    public void w(RealmList cards) {
        this.categoryBindings = cards;
    }

    public String w4() {
        return pinterestText;
    }

    /**
     * Writes zipArea.
     */
    public void wa(String postalRegion) {
        this.zipArea = postalRegion;
    }

    public RealmList x() {
        return media;
    }

    public long x0() {
        return pictureVersion;
    }

    public RealmList y() {
        return categoryBindings;
    }

    /**
     * Writes media.
     */
    public void z(RealmList lists) {
        this.media = lists;
    }

    /**
     * Writes products.
     */
    public void z1(RealmList groups) {
        this.products = groups;
    }

    // Readable accessors named after the Exhibitor table's columns (the proxy's schema), each over
    // the field that holds that column.

    public String getRealmId() {
        return realmId;
    }

    public void setRealmId(String realmId) {
        // Writes the same primary-key field as f().
        this.realmId = realmId;
    }

    /** The name column: the exhibitor's display name. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        // Writes the same field as S1.
        this.name = name;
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
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /** The pictureUrl column: the logo. */
    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getWebRepresentationUrl() {
        return webRepresentationUrl;
    }

    public void setWebRepresentationUrl(String webRepresentationUrl) {
        this.webRepresentationUrl = webRepresentationUrl;
    }

    public Integer getTopOfTheListRank() {
        return topOfTheListRank;
    }

    public void setTopOfTheListRank(Integer topOfTheListRank) {
        this.topOfTheListRank = topOfTheListRank;
    }

    public RealmList<CategoryBinding> getCategoryBindings() {
        return categoryBindings;
    }

    public void setCategoryBindings(RealmList<CategoryBinding> categoryBindings) {
        this.categoryBindings = categoryBindings;
    }

    public RealmList<PersonBinding> getPersonBindings() {
        return personBindings;
    }

    public void setPersonBindings(RealmList<PersonBinding> personBindings) {
        this.personBindings = personBindings;
    }

    public RealmList<ProductRealm> getProducts() {
        return products;
    }

    public void setProducts(RealmList<ProductRealm> products) {
        this.products = products;
    }

    public RealmList<Trademark> getTrademarks() {
        return trademarks;
    }

    public void setTrademarks(RealmList<Trademark> trademarks) {
        this.trademarks = trademarks;
    }

    public RealmList<RemoteFile> getMedia() {
        return media;
    }

    public void setMedia(RealmList<RemoteFile> media) {
        this.media = media;
    }

    public void setStandBindings(RealmList<ExhibitorItem> standBindings) {
        this.standBindings = standBindings;
    }

    /** The newsItems backlink: the news items whose exhibitor is this row. */
    public RealmResults<NewsItem> getNewsItems() {
        return newsItems;
    }

    public void setNewsItems(RealmResults<NewsItem> newsItems) {
        this.newsItems = newsItems;
    }

    // Accessors named after the Exhibitor columns (the parser writes them, the pages read them).

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getZipArea() {
        return zipArea;
    }

    public void setZipArea(String zipArea) {
        this.zipArea = zipArea;
    }

    public String getRegiNo() {
        return regiNo;
    }

    public void setRegiNo(String regiNo) {
        this.regiNo = regiNo;
    }

    public long getPictureVersion() {
        return pictureVersion;
    }

    public void setPictureVersion(long pictureVersion) {
        // Writes the same field as B0.
        this.pictureVersion = pictureVersion;
    }

    public String getBackgroundPictureUrl() {
        return backgroundPictureUrl;
    }

    public void setBackgroundPictureUrl(String backgroundPictureUrl) {
        this.backgroundPictureUrl = backgroundPictureUrl;
    }

    public long getBackgroundPictureVersion() {
        return backgroundPictureVersion;
    }

    public void setBackgroundPictureVersion(long backgroundPictureVersion) {
        // Writes the same field as V0, which copyVersion uses to overwrite incoming values.
        this.backgroundPictureVersion = backgroundPictureVersion;
    }

    public String getLinkedInText() {
        return linkedInText;
    }

    public void setLinkedInText(String linkedInText) {
        this.linkedInText = linkedInText;
    }

    public String getXingText() {
        return xingText;
    }

    public void setXingText(String xingText) {
        this.xingText = xingText;
    }

    public String getFacebookText() {
        return facebookText;
    }

    public void setFacebookText(String facebookText) {
        this.facebookText = facebookText;
    }

    public String getTwitterText() {
        return twitterText;
    }

    public void setTwitterText(String twitterText) {
        this.twitterText = twitterText;
    }

    public String getYoutubeText() {
        return youtubeText;
    }

    public void setYoutubeText(String youtubeText) {
        this.youtubeText = youtubeText;
    }

    public String getPinterestText() {
        return pinterestText;
    }

    public void setPinterestText(String pinterestText) {
        this.pinterestText = pinterestText;
    }

    public String getInstagramText() {
        return instagramText;
    }

    public void setInstagramText(String instagramText) {
        this.instagramText = instagramText;
    }

    public String getIdAlias() {
        return idAlias;
    }

    public void setIdAlias(String idAlias) {
        this.idAlias = idAlias;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    public String getLowerCaseSearchString() {
        return lowerCaseSearchString;
    }

    public void setLowerCaseSearchString(String lowerCaseSearchString) {
        this.lowerCaseSearchString = lowerCaseSearchString;
    }

    public RealmList<Link> getLinks() {
        return links;
    }

    public void setLinks(RealmList<Link> links) {
        this.links = links;
    }

    public String getConnectionStatusName() {
        return connectionStatusName;
    }

    public void setConnectionStatusName(String connectionStatusName) {
        // Bypasses setStatus: any string is stored, and getStatus then throws for a string that
        // names no constant.
        this.connectionStatusName = connectionStatusName;
    }

    public String getRequestMessage() {
        return requestMessage;
    }

    public void setRequestMessage(String requestMessage) {
        this.requestMessage = requestMessage;
    }

    public String getDescriptionTitle() {
        return descriptionTitle;
    }

    public void setDescriptionTitle(String descriptionTitle) {
        this.descriptionTitle = descriptionTitle;
    }

    // Accessors under the names its callers use (the io/realm proxy's), each on its column's field.
    public RealmList<ProductRealm> getAttachments() {
        // Returns products, the same list as getProducts and M1.
        return products;
    }

    public String getDisplayName() {
        // Returns city, not a separate display-name field.
        return city;
    }

    public String getFirstName() {
        // Returns descriptionTitle.
        return descriptionTitle;
    }

    public String getLabel() {
        // Returns orderKey, the same value as j() and getOrderKey.
        return orderKey;
    }

    public RealmList<CategoryBinding> getMembers() {
        // Returns categoryBindings, the same list as getCategoryBindings and y().
        return categoryBindings;
    }

    public String getNote() {
        // Returns country, the same value as B6() and getCountry.
        return country;
    }

    public RealmList<ExhibitorItem> getOwners() {
        // Returns standBindings, the same list as getStandBindings.
        return standBindings;
    }

    public RealmList<Trademark> getRelatedLinks() {
        // Returns trademarks, the same list as getTrademarks and l6().
        return trademarks;
    }

    public void setRelatedLinks(RealmList<Trademark> trademarks) {
        // Writes trademarks, the same field setTrademarks and j9 write.
        this.trademarks = trademarks;
    }

    public void setWebsite(String region) {
        // Writes region, not a website field; Y0 and setRegion write the same field.
        this.region = region;
    }

    public RealmResults<RealmContent> getEventDates() {
        return eventDates;
    }

    public RealmResults<JobOffer> getJobOffers() {
        return jobOffers;
    }

    public RealmResults<ExhibitorEntity> getPromotions() {
        return promotions;
    }

    // Accessors under the names its callers use (the io/realm proxy's), each on its column's field.
    public RealmResults<NewsItem> getTags2() {
        // Returns the newsItems backlink, not tags; getNewsItems returns the same results.
        return newsItems;
    }
}
