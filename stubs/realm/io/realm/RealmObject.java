// Stand-in for Realm's native engine (which can't load on a desktop JVM): base class of the models. An object is
// managed once a Realm stored it (copyToRealm, insert, ...), and invalid once deleted.
package io.realm;

public abstract class RealmObject implements RealmModel {

    MemoryStore store;
    boolean deleted;

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public final boolean isManaged() {
        return store != null;
    }

    public final boolean isValid() {
        return !deleted;
    }

    public final boolean isLoaded() {
        return true;
    }

    /** The Realm of a managed object; null for an unmanaged one (as the real Realm answers). */
    public Realm getRealm() {
        if (store == null)
            return null;
        return Realm.openOnThisThread(store);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        if (!(object instanceof RealmObject) || ((RealmObject) object).store == null)
            throw new IllegalArgumentException("Only a managed object can be deleted.");
        if (((RealmObject) object).deleted)
            throw new IllegalStateException("This object was deleted already.");
        ((RealmObject) object).store.delete(object);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return object instanceof RealmObject && ((RealmObject) object).isManaged();
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).isValid();
    }
}
