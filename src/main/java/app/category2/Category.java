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

/**
 * Realm model for a category tree: a parent link plus result fields for children and bindings.
 */
public class Category extends RealmObject implements Identifiable {

    String type;

    @PrimaryKey
    String realmId;

    public String categoryId;

    public String sortKey;

    public String imageUrl;

    @Nullable
    public String subtitle;

    @Nullable
    public String title;

    @Nullable
    public String iconUrl;

    boolean visible;

    public boolean featured;

    int sortOrder;

    @Nullable
    public Category parentCategory;

    @Nullable
    public TypedItem badge;

    @Nullable
    public LocalFile media;

    @LinkingObjects("parentCategory")
    public RealmResults<Category> children;

    @LinkingObjects("category")
    public RealmResults<CategoryBinding> categoryBindings;

    public Category() {
        // Both constructors start children and categoryBindings as null.
        setChildren(null);
        setCategoryBindings(null);
    }

    public Category(EntityType2 type) {
        setChildren(null);
        setCategoryBindings(null);
        setTypeValue(type);
    }

    /**
     * A null id counts as an ancestor of every category. Otherwise the parent chain is walked, and
     * the walk returns false at a category with no parent.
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
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }

    public String getOrderKey() {
        return sortKey;
    }

    public void setOrderKey(String orderKey) {
        this.sortKey = orderKey;
    }

    public String getCode() {
        return imageUrl;
    }

    public void setCode(String code) {
        this.imageUrl = code;
    }

    public String getAlias() {
        return subtitle;
    }

    public void setAlias(String alias) {
        this.subtitle = alias;
    }

    /** The lower-case search string: the name's snippets, see CategoryParser. */
    public String getLowercaseTags() {
        return iconUrl;
    }

    public void setLowercaseTags(String lowercaseTags) {
        this.iconUrl = lowercaseTags;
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
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isConfirmed() {
        return visible;
    }

    public void setConfirmed(boolean confirmed) {
        this.visible = confirmed;
    }

    public boolean isSynthetic() {
        return featured;
    }

    public void setSynthetic(boolean synthetic) {
        this.featured = synthetic;
    }

    /** Synthetic categories are structure only and are not shown on detail pages. */
    public boolean isHidden() {
        return isSynthetic();
    }

    public LocalFile getImage() {
        return media;
    }

    public void setImage(LocalFile image) {
        this.media = image;
    }

    /** The bitmask of the sources this category came from (see DataSource). */
    public int getDataSourceBitmask() {
        return sortOrder;
    }

    public void setDataSourceBitmask(int dataSourceBitmask) {
        this.sortOrder = dataSourceBitmask;
    }

    public EntityType2 getTypeValue() {
        // Enum.valueOf throws IllegalArgumentException for a stored type that is not an
        // EntityType2 constant name, and NullPointerException when type is null.
        return EntityType2.valueOf(getType());
    }

    public void setTypeValue(EntityType2 type) {
        // Stores name(), the form that getTypeValue reads back.
        setType(type.name());
    }

    public boolean hasSubcategories() {
        // Opens its own Realm and closes it through try-with-resources. Returns true when the
        // query on parentCategory.realmId equal to a() yields a non-null Category.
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

}
