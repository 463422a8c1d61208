/*
 * Realm model for one category in a tree. Each row links to its parentCategory, and Realm fills
 * children and categoryBindings as inverse links from the rows that point at it. The primary key
 * realmId, exposed by getId and getHashId, is separate from the feed's categoryId. The type is
 * stored as the name string of an EntityType2 constant. confirmed and dataSources hold a sync flag
 * and a DataSource bitmask like those on badges and bindings. hasAncestor walks the parent links
 * in memory, while hasSubcategories opens its own Realm to run a query.
 */
package app.category2;

import androidx.annotation.Nullable;

import app.files.LocalFile;

import de.elmenex.messeapp.core.AppGlobals;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.LinkingObjects;

import app.data.Identifiable;

public class Category extends RealmObject implements Identifiable {

    /**
     * Holds the name of an EntityType2 constant. getTypeValue throws IllegalArgumentException for
     * any other text and NullPointerException when this is null.
     */
    String categoryTypeName;

    /**
     * Set through setHashId. This is the Realm key, not the feed's categoryId.
     */
    @PrimaryKey
    String realmId;

    public String categoryId;

    public String orderKey;

    public String code;

    @Nullable
    public String alias;

    @Nullable
    public String name;

    @Nullable
    public String lowerCaseSearchString;

    boolean confirmed;

    public boolean synthetic;

    /**
     * The DataSource bitmask, read and written through getDataSourceBitmask and
     * setDataSourceBitmask.
     */
    int dataSources;

    @Nullable
    public Category parentCategory;

    @Nullable
    public TypedItem badge;

    @Nullable
    public LocalFile iconImage;

    /**
     * Inverse of parentCategory: Realm fills this with every Category whose parent is this row. It
     * is only filled on managed objects.
     */
    @LinkingObjects("parentCategory")
    public RealmResults<Category> children;

    /**
     * Inverse of CategoryBinding.category: the bindings that point at this category.
     */
    @LinkingObjects("category")
    public RealmResults<CategoryBinding> categoryBindings;

    /**
     * Both constructors leave the inverse-link fields null. Realm supplies them once the object is
     * managed.
     */
    public Category() {
        setChildren(null);
        setCategoryBindings(null);
    }

    /**
     * The type is stored by name, so a null type throws NullPointerException here.
     */
    public Category(EntityType2 type) {
        setChildren(null);
        setCategoryBindings(null);
        setTypeValue(type);
    }

    /**
     * A null id matches every category, and a root category returns false. Example: C has parent B
     * with categoryId "b" and grandparent A with categoryId "a". hasAncestor("a") on C finds that
     * "b" does not match, recurses into B, and B's parent A matches, so the result is true.
     */
    public boolean hasAncestor(@Nullable String id_value) {
        if (id_value == null) {
            return true;
        }
        if (getParentCategory() == null) {
            return false;
        }
        // Compares categoryId, not realmId; hasSubcategories matches on realmId instead.
        if (getParentCategory().getCategoryId().equals(id_value)) {
            return true;
        }
        return getParentCategory().hasAncestor(id_value);
    }

    @Override
    public String getId() {
        return getHashId();
    }

    public String getHashId() {
        return realmId;
    }

    public void setHashId(String hashId) {
        this.realmId = hashId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /** The category's id in the feed. */
    public void setId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /** The lower-case search string: the name's snippets, see CategoryParser. */
    public String getLowercaseTags() {
        return lowerCaseSearchString;
    }

    public void setLowercaseTags(String lowercaseTags) {
        this.lowerCaseSearchString = lowercaseTags;
    }

    public Category getParentCategory() {
        return parentCategory;
    }

    public void setParentCategory(Category parentCategory) {
        this.parentCategory = parentCategory;
    }

    public TypedItem getBadge() {
        return badge;
    }

    public void setBadge(TypedItem badge) {
        this.badge = badge;
    }

    public String getType() {
        return categoryTypeName;
    }

    public void setType(String type) {
        this.categoryTypeName = type;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public boolean isSynthetic() {
        return synthetic;
    }

    public void setSynthetic(boolean synthetic) {
        this.synthetic = synthetic;
    }

    /** Synthetic categories are structure only and are not shown on detail pages. */
    public boolean isHidden() {
        return isSynthetic();
    }

    public LocalFile getImage() {
        return iconImage;
    }

    public void setImage(LocalFile image) {
        this.iconImage = image;
    }

    /** The bitmask of the sources this category came from (see DataSource). */
    public int getDataSourceBitmask() {
        return dataSources;
    }

    public void setDataSourceBitmask(int dataSourceBitmask) {
        this.dataSources = dataSourceBitmask;
    }

    /**
     * Converts the stored name back with valueOf, so it fails in the same cases described on
     * categoryTypeName.
     */
    public EntityType2 getTypeValue() {
        return EntityType2.valueOf(getType());
    }

    public void setTypeValue(EntityType2 type) {
        setType(type.name());
    }

    /**
     * Each call opens a Realm from the app database and closes it afterwards, looking for any
     * category whose parent's realmId equals this row's. Unlike getChildren, this also works on an
     * unmanaged copy, as long as its realmId is set.
     */
    public boolean hasSubcategories() {
        try (Realm realm = AppGlobals.getDatabase().getRealm()) {
            RealmQuery<Category> query = realm.where(Category.class);
            query.equalTo("parentCategory.realmId", getHashId());
            Category result = query.findFirst();
            return result != null;
        }
    }

    public RealmResults<CategoryBinding> getCategoryBindings() {
        return categoryBindings;
    }

    public void setCategoryBindings(RealmResults<CategoryBinding> categoryBindings) {
        this.categoryBindings = categoryBindings;
    }

    public RealmResults<Category> getChildren() {
        return children;
    }

    public void setChildren(RealmResults<Category> children) {
        this.children = children;
    }

    // Accessors under the names its callers use (the io/realm proxy's), each on its column's field.
    public String getTitle() {
        return name;
    }
}
