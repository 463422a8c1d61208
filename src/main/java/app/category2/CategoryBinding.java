package app.category2;

import androidx.annotation.Nullable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import app.data.Identifiable;

/**
 * Realm model that links a Category with a label, an optional priority and sortOrder.
 */
public class CategoryBinding extends RealmObject implements Identifiable {

    /**
     * CategoryBindingManager queries it by the name "confirmed".
     */
    boolean confirmed;

    public boolean direct;

    @PrimaryKey
    String realmId;

    public String entityRealmId;

    @Nullable
    public Integer topOfTheListRank;

    /**
     * CategoryBindingManager reads and writes this as the DataSource bitmask.
     */
    int dataSources;

    public Category category;

    public CategoryBinding() {
        // New bindings start direct.
        setDirect(true);
    }

    public void setId(String id) {
        this.realmId = id;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    /** The bitmask of the sources this binding came from (see DataSource). */
    public int getDataSourceBitmask() {
        return dataSources;
    }

    public void setDataSourceBitmask(int dataSourceBitmask) {
        dataSources = dataSourceBitmask;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    /** The realm id of the entity bound to the category. */
    public String getEntityId() {
        return entityRealmId;
    }

    public void setEntityId(String entityId) {
        entityRealmId = entityId;
    }

    /** Whether the entity is bound to the category itself rather than through a subcategory. */
    public boolean isDirect() {
        return direct;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    /** The detail pages' name for isDirect: only direct bindings show their category. */
    public boolean isFlagged() {
        return isDirect();
    }

    /** The bound category, as the detail pages and cells name it. */
    public Category getLinkedEntity() {
        return getCategory();
    }

    /** The entity's rank in the category's top-of-the-list, or null. */
    public void setSortOrder(Integer sortOrder) {
        topOfTheListRank = sortOrder;
    }

    public Integer getSortOrder() {
        return topOfTheListRank;
    }

    @Override
    public String getId() {
        return realmId;
    }

    // Accessors under the names its callers use (the io/realm proxy's), each on its column's field.
    public void setLabel(String entityRealmId) {
        this.entityRealmId = entityRealmId;
    }

    /** The feed's top-of-the-list rank ("totl") of the entity in the category. */
    public void setTotal(int total) {
        this.topOfTheListRank = total;
    }
}
