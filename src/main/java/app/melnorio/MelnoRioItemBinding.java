package app.melnorio;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import app.data.Identifiable;

/**
 * The key is set by MelnoRioItemBindingManager.updateHash from child id, parent id and position.
 * Sequence is not part of it.
 */
public class MelnoRioItemBinding extends RealmObject implements Identifiable {

    @PrimaryKey
    String key;

    /**
     * Rows with a null parent or child are removed by MelnoRioItemBindingManager.clearInvalid.
     */
    public MelnoRioItem parent;

    public MelnoRioItem child;

    public int sequence;

    public MelnoRioItemBinding() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String a() {
        return key;
    }

    /*
    data source bitmask
    this is a bitmask representation of the used data sources in this article
    see DataSource.getBitmask() and DataSource.parseBitmask()
    */
    int bitmask;

    //true as soon as this entity has got data from a source
    boolean confirmed;

    /**
     * Part of the primary key hash, unlike sequence. The same parent and child at another position
     * make a separate row.
     */
    public int position;

    public int i8() {
        return position;
    }

    public void Y1(int position) {
        this.position = position;
    }

    public void f(String key) {
        this.key = key;
    }

    public void d(int bitmask) {
        this.bitmask = bitmask;
    }

    public int c() {
        return bitmask;
    }

    public void e(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public boolean b() {
        return confirmed;
    }

    public void f6(MelnoRioItem child) {
        this.child = child;
    }

    public MelnoRioItem D3() {
        return child;
    }

    public int U8() {
        return sequence;
    }

    public void b5(int sequence) {
        this.sequence = sequence;
    }

    public MelnoRioItem z8() {
        return parent;
    }

    public void b2(MelnoRioItem parent) {
        this.parent = parent;
    }

    @Override
    public String getId() {
        return a();
    }
}
