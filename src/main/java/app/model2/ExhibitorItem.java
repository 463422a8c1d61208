package app.model2;

import androidx.annotation.Nullable;
import app.category2.CategoryBinding;
import app.data.Identifiable;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import matchdata.MatchEntity;

/**
 * Realm model of a stand binding (table StandBinding): an exhibitor on a stand, of a type (main,
 * secondary, special), with its category bindings.
 */
public class ExhibitorItem extends RealmObject implements Identifiable {

    @PrimaryKey
    String realmId;
    /*
    data source bitmask, see DataSource.getBitmask() and DataSource.parseBitmask()
    */
    int dataSources;
    /*
    true as soon as this entity has got data from a source
    */
    boolean confirmed;
    @Nullable
    MatchEntity exhibitor;
    @Nullable
    Exhibitor stand;
    String typeName;
    RealmList<CategoryBinding> categoryBindings;

    public ExhibitorItem() {
    }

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

    public int getDataSources() {
        return dataSources;
    }

    public void setDataSources(int dataSources) {
        this.dataSources = dataSources;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Nullable
    public MatchEntity getExhibitor() {
        return exhibitor;
    }

    public void setExhibitor(@Nullable MatchEntity exhibitor) {
        this.exhibitor = exhibitor;
    }

    @Nullable
    public Exhibitor getStand() {
        return stand;
    }

    public void setStand(@Nullable Exhibitor stand) {
        this.stand = stand;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public RealmList<CategoryBinding> getCategoryBindings() {
        return categoryBindings;
    }

    public void setCategoryBindings(RealmList<CategoryBinding> categoryBindings) {
        this.categoryBindings = categoryBindings;
    }

    public StandBindingType getType() {
        // typeName must be the exact name of a StandBindingType constant, because valueOf throws
        // on any other value or on null.
        return StandBindingType.valueOf(typeName);
    }

    public void setType(final StandBindingType val) {
        typeName = val.name();
    }

    @Override
    public String toString() {
        // Without a stand the id is given, and without a hall only the stand name. For example,
        // hall "Hall 3" and stand "B12" give "Hall 3 B12".
        if (stand == null) {
            return String.valueOf(realmId);
        }
        if (stand.getHall() == null) {
            return String.valueOf(stand.getName());
        }
        return stand.getHall().getName() + " " + stand.getName();
    }

    // Accessors under the names its callers use (the io/realm proxy's), each on its column's field.
    public RealmList<CategoryBinding> getCategories() {
        return categoryBindings;
    }

    public void setCategories(RealmList<CategoryBinding> categoryBindings) {
        this.categoryBindings = categoryBindings;
    }

    public void setBinding(MatchEntity exhibitor) {
        this.exhibitor = exhibitor;
    }
}
