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
     * This field is set by e() and read by b(). CategoryBindingManager queries it by the name
     * "confirmed".
     */
    boolean confirmed;

    public boolean enabled;

    @PrimaryKey
    String uniqueId;

    public String label;

    @Nullable
    public Integer priority;

    /**
     * CategoryBindingManager reads and writes this through c() and d() as the DataSource bitmask.
     */
    int sortOrder;

    public Category category;

    public CategoryBinding() {
        // New bindings start enabled.
        A7(true);
    }

    public String a() {
        return uniqueId;
    }

    public void f(String name) {
        this.uniqueId = name;
    }

    public boolean b() {
        return confirmed;
    }

    public void e(boolean active) {
        this.confirmed = active;
    }

    public int c() {
        return sortOrder;
    }

    public void d(int count) {
        sortOrder = count;
    }

    public Category D6() {
        return category;
    }

    public void d8(Category linkedEntity) {
        this.category = linkedEntity;
    }

    public String S2() {
        return label;
    }

    public void W6(String summary) {
        label = summary;
    }

    public boolean za() {
        return enabled;
    }

    public void A7(boolean flag) {
        enabled = flag;
    }

    public void k0(Integer rating) {
        priority = rating;
    }

    public Integer r0() {
        return priority;
    }

    @Override
    public String getId() {
        return a();
    }
}
