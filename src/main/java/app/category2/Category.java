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
        if (G6() == null) {
            return false;
        }
        // Compares categoryId as returned by j8(), not realmId; hasSubcategories matches on
        // realmId instead.
        if (G6().j8().equals(id_value)) {
            return true;
        }
        return G6().hasAncestor(id_value);
    }

    @Override
    public String getId() {
        return a();
    }

    public String q0() {
        return title;
    }

    public String h() {
        return sortKey;
    }

    public String j() {
        return imageUrl;
    }

    public String k8() {
        return subtitle;
    }

    public String j8() {
        return categoryId;
    }

    public String i() {
        return iconUrl;
    }

    public void f8(String categoryId) {
        this.categoryId = categoryId;
    }

    public void l(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void f9(String subtitle) {
        this.subtitle = subtitle;
    }

    public void s0(String title) {
        this.title = title;
    }

    public void k(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void ua(Category parentCategory) {
        this.parentCategory = parentCategory;
    }

    public void g(String sortKey) {
        this.sortKey = sortKey;
    }

    public TypedItem O7() {
        return badge;
    }

    public void I8(TypedItem badge) {
        this.badge = badge;
    }

    public String D9() {
        return type;
    }

    public String a() {
        return realmId;
    }

    public void e4(String type) {
        this.type = type;
    }

    public void f(String realmId) {
        this.realmId = realmId;
    }

    public boolean Q5() {
        return featured;
    }

    public void i5(boolean featured) {
        this.featured = featured;
    }

    public boolean b() {
        return visible;
    }

    public void e(boolean visible) {
        this.visible = visible;
    }

    public Category G6() {
        return parentCategory;
    }

    public LocalFile w0() {
        return media;
    }

    public int c() {
        return sortOrder;
    }

    public void d(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void N0(LocalFile media) {
        this.media = media;
    }

    public EntityType2 getTypeValue() {
        // Enum.valueOf throws IllegalArgumentException for a stored type that is not an
        // EntityType2 constant name, and NullPointerException when type is null.
        return EntityType2.valueOf(D9());
    }

    public void setTypeValue(EntityType2 type) {
        // Stores name(), the form that getTypeValue reads back.
        e4(type.name());
    }

    public boolean hasSubcategories() {
        // Opens its own Realm and closes it through try-with-resources. Returns true when the
        // query on parentCategory.realmId equal to a() yields a non-null Category.
        try (Realm realm = AppGlobals.getDatabase().getRealm()) {
            RealmQuery<Category> query = realm.where(Category.class);
            query.equalTo("parentCategory.realmId", a());
            Category result = query.findFirst();
            return result != null;
        }
    }

    public RealmResults getCategoryBindings() {
        return categoryBindings;
    }

    public void setCategoryBindings(RealmResults categoryBindings) {
        this.categoryBindings = categoryBindings;
    }

    public RealmResults getChildren() {
        return children;
    }

    public void setChildren(RealmResults children) {
        this.children = children;
    }

}
