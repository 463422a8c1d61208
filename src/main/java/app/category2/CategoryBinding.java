package app.category2;

import androidx.annotation.Nullable;

import io.realm.RealmObject;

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

    @Override
    public String a() {
        return uniqueId;
    }

    @Override
    public void f(String name) {
        this.uniqueId = name;
    }

    @Override
    public boolean b() {
        return confirmed;
    }

    @Override
    public void e(boolean active) {
        this.confirmed = active;
    }

    @Override
    public int c() {
        return sortOrder;
    }

    @Override
    public void d(int count) {
        sortOrder = count;
    }

    @Override
    public Category D6() {
        return category;
    }

    @Override
    public void d8(Category linkedEntity) {
        this.category = linkedEntity;
    }

    @Override
    public String S2() {
        return label;
    }

    @Override
    public void W6(String summary) {
        label = summary;
    }

    @Override
    public boolean za() {
        return enabled;
    }

    @Override
    public void A7(boolean flag) {
        enabled = flag;
    }

    @Override
    public void k0(Integer rating) {
        priority = rating;
    }

    @Override
    public Integer r0() {
        return priority;
    }

    @Override
    public String getId() {
        return a();
    }
}
