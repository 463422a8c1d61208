/*
 * Holds one navigation entry as a Realm row: a type name, display texts, icon and background
 * color, category and entity references, a target URL, and optional linked file and share data. It
 * also holds the dataSources bitmask and confirmed flag, which MelnoRioItemManager reads and
 * writes while keeping rows in step with their sources. Each field has a plain getter and setter.
 * The type name also has enum-typed accessors that convert it to and from MelnoRioItemType. getId
 * exposes realmId so the item can be handled as an Identifiable.
 */
package app.melnorio;

import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.realm.melnorio.MelnoRioItemType;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import app.data.Identifiable;

import app.context.ShareEntry;

import app.files.LocalFile;

/**
 * One item of the navigation (a configured page or menu). realmId is the primary key, so saving
 * another instance with the same realmId overwrites the stored row instead of adding one.
 */
public class MelnoRioItem extends RealmObject implements Identifiable {

    /**
     * The managers query by field names given as strings ("realmId", "confirmed",
     * "melnoRioItemTypeName", "title"), so renaming one of these fields means changing those
     * queries as well.
     */
    @PrimaryKey
    String realmId;

    /*
    data source bitmask
    this is a bitmask representation of the used data sources in this article
    see DataSource.getBitmask() and DataSource.parseBitmask()
    */
    int dataSources;

    //true as soon as this entity has got data from a source
    boolean confirmed;

    //flex navi item type - see the MelnoRioItemType enum
    @Nullable
    String melnoRioItemTypeName;

    /**
     * MelnoRioItemManager.clearInvalid deletes rows with a null title, so every item meant to
     * persist needs one, whatever its type.
     */
    @Nullable
    String title;
    @Nullable
    LocalFile file;
    @Nullable
    String subtitle;
    @Nullable
    String buttontitle;
    @Nullable
    String iconName;
    @Nullable
    String description;
    @Nullable
    String categoryType;
    @Nullable
    String parentCatId;
    @Nullable
    String catId;
    @Nullable
    String newsSourceId;
    @Nullable
    String sortOrderName;
    @Nullable
    String navigationTarget;
    @Nullable
    String personFunctionId;
    @Nullable
    String entityType;
    @Nullable
    String entityId;
    @Nullable
    String mode;
    @Nullable
    String filter;
    @Nullable
    String url;
    /**
     * This field is primitive, so it defaults to false and can never be null, unlike the nullable
     * strings around it.
     */
    boolean autoRotate;
    @Nullable
    String bgColorHex;
    @Nullable
    ShareEntry shareContext;

    /**
     * Realm needs a public no-argument constructor to create instances when it reads rows.
     */
    public MelnoRioItem() {
    }

    /**
     * Throws when the stored name is null or matches no MelnoRioItemType constant. clearInvalid in
     * MelnoRioItemManager deletes rows whose type name is null.
     */
    public MelnoRioItemType getMelnoRioItemType() {
        // Enum.valueOf throws NullPointerException for a null name and IllegalArgumentException
        // for a name that has no matching constant.
        return MelnoRioItemType.valueOf(melnoRioItemTypeName);
    }

    /**
     * Stores the constant's name, so renaming a constant leaves older rows unreadable through
     * getMelnoRioItemType. A null argument throws before anything is written.
     */
    public void setMelnoRioItemType(MelnoRioItemType melnoRioItemType) {
        melnoRioItemTypeName = melnoRioItemType.name();
    }

    /**
     * Returns the same value as getRealmId. Both managers put this id into their
     * DataSourceException messages.
     */
    @Override
    public String getId() {
        return realmId;
    }

    public String getRealmId() {
        return realmId;
    }

    public void setRealmId(String realmId) {
        this.realmId = realmId;
    }

    /**
     * MelnoRioItemManager reads and writes this value through DataSource.parseBitmask and
     * getBitmask. Saving an item whose bitmask is empty through a manager without a source throws.
     */
    public int getDataSources() {
        return dataSources;
    }

    public void setDataSources(int dataSources) {
        this.dataSources = dataSources;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    /**
     * MelnoRioItemManager sets this to true on save and in findByRealmId. Only rows still false
     * are stripped of the source and possibly deleted by findUnconfirmed.
     */
    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Nullable
    public String getMelnoRioItemTypeName() {
        return melnoRioItemTypeName;
    }

    /**
     * Accepts any string, including names that have no constant. Such a value is stored as is and
     * only fails later, in getMelnoRioItemType.
     */
    public void setMelnoRioItemTypeName(@Nullable String melnoRioItemTypeName) {
        this.melnoRioItemTypeName = melnoRioItemTypeName;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public LocalFile getFile() {
        return file;
    }

    public void setFile(@Nullable LocalFile file) {
        this.file = file;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
    }

    @Nullable
    public String getButtontitle() {
        return buttontitle;
    }

    public void setButtontitle(@Nullable String buttontitle) {
        this.buttontitle = buttontitle;
    }

    @Nullable
    public String getIconName() {
        return iconName;
    }

    public void setIconName(@Nullable String iconName) {
        this.iconName = iconName;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    @Nullable
    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(@Nullable String categoryType) {
        this.categoryType = categoryType;
    }

    @Nullable
    public String getParentCatId() {
        return parentCatId;
    }

    public void setParentCatId(@Nullable String parentCatId) {
        this.parentCatId = parentCatId;
    }

    @Nullable
    public String getCatId() {
        return catId;
    }

    public void setCatId(@Nullable String catId) {
        this.catId = catId;
    }

    @Nullable
    public String getNewsSourceId() {
        return newsSourceId;
    }

    public void setNewsSourceId(@Nullable String newsSourceId) {
        this.newsSourceId = newsSourceId;
    }

    @Nullable
    public String getSortOrderName() {
        return sortOrderName;
    }

    public void setSortOrderName(@Nullable String sortOrderName) {
        this.sortOrderName = sortOrderName;
    }

    @Nullable
    public String getNavigationTarget() {
        return navigationTarget;
    }

    public void setNavigationTarget(@Nullable String navigationTarget) {
        this.navigationTarget = navigationTarget;
    }

    @Nullable
    public String getPersonFunctionId() {
        return personFunctionId;
    }

    public void setPersonFunctionId(@Nullable String personFunctionId) {
        this.personFunctionId = personFunctionId;
    }

    @Nullable
    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(@Nullable String entityType) {
        this.entityType = entityType;
    }

    @Nullable
    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(@Nullable String entityId) {
        this.entityId = entityId;
    }

    @Nullable
    public String getMode() {
        return mode;
    }

    public void setMode(@Nullable String mode) {
        this.mode = mode;
    }

    @Nullable
    public String getFilter() {
        return filter;
    }

    public void setFilter(@Nullable String filter) {
        this.filter = filter;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public boolean isAutoRotate() {
        return autoRotate;
    }

    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    @Nullable
    public String getBgColorHex() {
        return bgColorHex;
    }

    public void setBgColorHex(@Nullable String bgColorHex) {
        this.bgColorHex = bgColorHex;
    }

    @Nullable
    public ShareEntry getShareContext() {
        return shareContext;
    }

    public void setShareContext(@Nullable ShareEntry shareContext) {
        this.shareContext = shareContext;
    }
}
