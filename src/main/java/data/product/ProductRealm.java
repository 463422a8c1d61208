package data.product;

import androidx.annotation.Nullable;

import app.category2.CategoryBinding;
import app.data.realm.Link;
import entity.Entity;
import app.files.RemoteFile;
import app.model2.Exhibitor;
import app.data.Identifiable;
import app.trademark.Trademark;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.LinkingObjects;
import matchdata.MatchEntity;
import tag.Tag;

/**
 * Realm-persisted product, exposed through the Identifiable and Entity accessors below.
 */
public class ProductRealm extends RealmObject implements Identifiable, Entity {

    /**
     * realmId is the key every ProductRepository lookup queries on; getId returns it too.
     */
    @PrimaryKey
    public String realmId;

    public String title;

    public @Nullable String subtitle;

    public @Nullable String description;

    /**
     * When ProductRepository saves a product that is already stored, the stored timestamp is
     * copied onto the incoming one.
     */
    public long timestamp;

    public String organizerName;

    public @Nullable String contactEmail;
    public @Nullable String phone;

    public @Nullable String website;

    public @Nullable String notes;

    /**
     * enabled is set to true by ProductRepository on save and on lookup by realmId.
     */
    boolean enabled;

    /**
     * Holds the product's data sources, encoded by DataSource.getBitmask. ProductRepository
     * replaces the whole value whenever it changes sources.
     */
    int bitmask;

    /**
     * <p>Constructor for ProductRealm.</p>
     */
    public ProductRealm() {
        if (this instanceof RealmObjectProxy)
            ((RealmObjectProxy) this).realm$injectObjectContext();
        // Both result fields start as null on every new instance, proxies included, after the
        // proxy's realm$injectObjectContext call.
        setProductSources(null);
        setContacts(null);
    }

    public RealmList<CategoryBinding> exhibitorLinks;

    /**
     * The documents for this product.
     */
    public RealmList<RemoteFile> documents;

    /**
     * The tags for this product.
     */
    public RealmList<Link> tags;

    /**
     * The images for this product.
     */
    public RealmList<Tag> images;

    /**
     * The categories for this product.
     */
    public RealmList<Exhibitor> categories;

    /**
     * These result fields are set only through their setters; the constructor clears them.
     */
    @LinkingObjects("groups")
    public RealmResults<MatchEntity> productSources;

    @LinkingObjects("exhibitors")
    public RealmResults<Trademark> contacts;

    /**
     * <p>Getter for the field <code>categories</code>.</p>
     *
     * @return a {@link RealmList} object.
     */
    public RealmList getCategories() {
        return this.categories;
    }

    public RealmList getImages() {
        return this.images;
    }

    public String getWebsite() {
        return this.website;
    }

    public RealmList getDocuments() {
        return this.documents;
    }

    /**
     * <p>Getter for the field <code>exhibitorLinks</code>.</p>
     *
     * @return a {@link RealmList} object.
     */
    public RealmList<CategoryBinding> getExhibitorLinks() {
        return this.exhibitorLinks;
    }

    public RealmList getTags() {
        return this.tags;
    }

    public String getDescription() {
        return this.description;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getContactEmail() {
        return this.contactEmail;
    }

    public RealmResults getProductSources() {
        return this.productSources;
    }

    public RealmResults getContacts() {
        return this.contacts;
    }

    public String getRealmId() {
        return this.realmId;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getBitmask() {
        return this.bitmask;
    }

    public void setBitmask(int bitmask) {
        // Any int is stored as given; decoding happens in DataSource.parseBitmask.
        this.bitmask = bitmask;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRealmId(String realmId) {
        this.realmId = realmId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * <p>Getter for the field <code>realmId</code>.</p>
     *
     * @return a {@link String} object.
     */
    @Override
    public String getId() {
        // Delegates to getRealmId, so id and realmId always agree.
        return getRealmId();
    }

    public String getTitle() {
        return this.title;
    }

    public String getNotes() {
        return this.notes;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getOrganizerName() {
        return this.organizerName;
    }

    /**
     * {@inheritDoc}
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrganizerName(String organizerName) {
        this.organizerName = organizerName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * <p>Setter for the field <code>exhibitorLinks</code>.</p>
     *
     * @param exhibitorLinks a {@link RealmList} object.
     */
    public void setExhibitorLinks(RealmList exhibitorLinks) {
        this.exhibitorLinks = exhibitorLinks;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * <p>Setter for the field <code>categories</code>.</p>
     *
     * @param categories a {@link RealmList} object.
     */
    public void setCategories(RealmList categories) {
        this.categories = categories;
    }

    public void setTags(RealmList tags) {
        this.tags = tags;
    }

    public void setImages(RealmList images) {
        this.images = images;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setDocuments(RealmList documents) {
        this.documents = documents;
    }

    /**
     * <p>setProductSources.</p>
     *
     * @param productSources a {@link RealmResults} object.
     */
    public void setProductSources(RealmResults productSources) {
        this.productSources = productSources;
    }

    /**
     * <p>setContacts.</p>
     *
     * @param contacts a {@link RealmResults} object.
     */
    public void setContacts(RealmResults contacts) {
        this.contacts = contacts;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    /**
     * <p>Setter for the field <code>subtitle</code>.</p>
     *
     * @param subtitle a {@link String} object.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

}
