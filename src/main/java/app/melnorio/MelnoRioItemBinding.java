package app.melnorio;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import app.data.Identifiable;

/**
 * Binds a child navigation item into a menu group of its parent. The key is set by
 * MelnoRioItemBindingManager.updateHash from child id, parent id and menu group position.
 * Sequence is not part of it.
 */
public class MelnoRioItemBinding extends RealmObject implements Identifiable {

    @PrimaryKey
    String key;

    /**
     * Rows with a null parent or child are removed by MelnoRioItemBindingManager.clearInvalid.
     */
    MelnoRioItem parent;

    MelnoRioItem child;

    int sequence;

    /*
    data source bitmask
    this is a bitmask representation of the used data sources in this article
    see DataSource.getBitmask() and DataSource.parseBitmask()
    */
    int dataSources;

    //true as soon as this entity has got data from a source
    boolean confirmed;

    /**
     * Part of the primary key hash, unlike sequence. The same parent and child at another position
     * make a separate row.
     */
    int menuGroupPosition;

    public MelnoRioItemBinding() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getMenuGroupPosition() {
        return menuGroupPosition;
    }

    public void setMenuGroupPosition(int menuGroupPosition) {
        this.menuGroupPosition = menuGroupPosition;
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

    public MelnoRioItem getChild() {
        return child;
    }

    public void setChild(MelnoRioItem child) {
        this.child = child;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public MelnoRioItem getParent() {
        return parent;
    }

    public void setParent(MelnoRioItem parent) {
        this.parent = parent;
    }

    @Override
    public String getId() {
        return key;
    }
}
