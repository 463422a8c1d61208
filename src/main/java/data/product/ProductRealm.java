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

    public String name;

    public @Nullable String logoUrl;

    public @Nullable String backgroundPictureUrl;

    /**
     * When ProductRepository saves a product that is already stored, the stored timestamp is
     * copied onto the incoming one.
     */
    public long storedLogoHash;

    public String orderKey;

    public @Nullable String descriptionTitle;
    public @Nullable String description;

    public @Nullable String customData;

    public @Nullable String lowerCaseSearchString;

    /**
     * enabled is set to true by ProductRepository on save and on lookup by realmId.
     */
    boolean confirmed;

    /**
     * Holds the product's data sources, encoded by DataSource.getBitmask. ProductRepository
     * replaces the whole value whenever it changes sources.
     */
    int dataSources;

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

    public RealmList<CategoryBinding> categoryBindings;

    /**
     * The documents for this product.
     */
    public RealmList<RemoteFile> media;

    /**
     * The tags for this product.
     */
    public RealmList<Link> links;

    /**
     * The images for this product.
     */
    public RealmList<Tag> tags;

    /**
     * The categories for this product.
     */
    public RealmList<Exhibitor> stands;

    /**
     * These result fields are set only through their setters; the constructor clears them.
     */
    @LinkingObjects("products")
    public RealmResults<MatchEntity> exhibitors;

    @LinkingObjects("products")
    public RealmResults<Trademark> trademarks;

    /**
     * <p>Getter for the field <code>categories</code>.</p>
     *
     * @return a {@link RealmList} object.
     */
    public RealmList getCategories() {
        return this.stands;
    }

    public RealmList getImages() {
        return this.tags;
    }

    public String getWebsite() {
        return this.customData;
    }

    public RealmList getDocuments() {
        return this.media;
    }

    /**
     * <p>Getter for the field <code>exhibitorLinks</code>.</p>
     *
     * @return a {@link RealmList} object.
     */
    public RealmList<CategoryBinding> getExhibitorLinks() {
        return this.categoryBindings;
    }

    public RealmList getTags() {
        return this.links;
    }

    public String getDescription() {
        return this.backgroundPictureUrl;
    }

    public String getPhone() {
        return this.description;
    }

    public String getContactEmail() {
        return this.descriptionTitle;
    }

    public RealmResults getProductSources() {
        return this.exhibitors;
    }

    public RealmResults getContacts() {
        return this.trademarks;
    }

    public String getRealmId() {
        return this.realmId;
    }

    public boolean isEnabled() {
        return this.confirmed;
    }

    public int getBitmask() {
        return this.dataSources;
    }

    public void setBitmask(int dataSources) {
        // Any int is stored as given; decoding happens in DataSource.parseBitmask.
        this.dataSources = dataSources;
    }

    public void setEnabled(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setRealmId(String realmId) {
        this.realmId = realmId;
    }

    public void setTitle(String name) {
        this.name = name;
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
        return this.name;
    }

    public String getNotes() {
        return this.lowerCaseSearchString;
    }

    public long getTimestamp() {
        return this.storedLogoHash;
    }

    public String getOrganizerName() {
        return this.orderKey;
    }

    /**
     * {@inheritDoc}
     */
    public void setNotes(String lowerCaseSearchString) {
        this.lowerCaseSearchString = lowerCaseSearchString;
    }

    public void setOrganizerName(String orderKey) {
        this.orderKey = orderKey;
    }

    public void setTimestamp(long storedLogoHash) {
        this.storedLogoHash = storedLogoHash;
    }

    /**
     * <p>Setter for the field <code>exhibitorLinks</code>.</p>
     *
     * @param exhibitorLinks a {@link RealmList} object.
     */
    public void setExhibitorLinks(RealmList categoryBindings) {
        this.categoryBindings = categoryBindings;
    }

    public void setDescription(String backgroundPictureUrl) {
        this.backgroundPictureUrl = backgroundPictureUrl;
    }

    public void setContactEmail(String descriptionTitle) {
        this.descriptionTitle = descriptionTitle;
    }

    public void setPhone(String description) {
        this.description = description;
    }

    /**
     * <p>Setter for the field <code>categories</code>.</p>
     *
     * @param categories a {@link RealmList} object.
     */
    public void setCategories(RealmList stands) {
        this.stands = stands;
    }

    public void setTags(RealmList links) {
        this.links = links;
    }

    public void setImages(RealmList tags) {
        this.tags = tags;
    }

    public void setWebsite(String customData) {
        this.customData = customData;
    }

    public void setDocuments(RealmList media) {
        this.media = media;
    }

    /**
     * <p>setProductSources.</p>
     *
     * @param productSources a {@link RealmResults} object.
     */
    public void setProductSources(RealmResults exhibitors) {
        this.exhibitors = exhibitors;
    }

    /**
     * <p>setContacts.</p>
     *
     * @param contacts a {@link RealmResults} object.
     */
    public void setContacts(RealmResults trademarks) {
        this.trademarks = trademarks;
    }

    public String getSubtitle() {
        return this.logoUrl;
    }

    /**
     * <p>Setter for the field <code>subtitle</code>.</p>
     *
     * @param subtitle a {@link String} object.
     */
    public void setSubtitle(String logoUrl) {
        this.logoUrl = logoUrl;
    }

}
