/*
 * Keeps MelnoRioItemBinding rows in Realm in step with the data sources that deliver them by
 * recording, per row, a bitmask of those sources. A Builder sets the source and either takes a
 * Realm or opens one that close later releases. bindAll keys each binding, adds the manager's
 * source, merges the sources already stored under the same key, marks the binding confirmed and
 * upserts it. findUnconfirmed then strips the source from rows still unconfirmed and deletes those
 * left with none. Every write runs inside the caller's open transaction if there is one, otherwise
 * in a transaction of its own.
 */
package app.melnorio;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import app.data.ArticleStore;
import app.data.DataSource;

import errors.DataSourceException;

import de.elmenex.messeapp.core.AppGlobals;
import util.Hashing;

/**
 * helps to cope with responses in which the same content entity (MelnoRioItemBinding) is contained
 * in multiple data sources
 */
public final class MelnoRioItemBindingManager implements ArticleStore {
  /**
   * This is the source that bindAll adds, that findUnconfirmed removes, and that setConfirmed
   * filters by. Null is accepted by bindAll only when each binding already carries a source, and
   * findUnconfirmed rejects it.
   */
  private DataSource dataSource;
  private Realm realm;
  /**
   * True only when build opened the Realm itself, so close never closes an instance the caller
   * passed in and still uses.
   */
  private boolean ownsRealm;

  private MelnoRioItemBindingManager() {
  }

  public static final class Builder implements app.data.Builder<Builder, MelnoRioItemBindingManager,
      Realm> {
    private MelnoRioItemBindingManager manager = new MelnoRioItemBindingManager();

    /**
     * set the source which data come from
     */
    public Builder dataSource(DataSource dataSource) {
      manager.dataSource = dataSource;
      return this;
    }

    /**
     * set the store
     */
    @Override
    public Builder setRealm(Realm realm) {
      manager.realm = realm;
      return this;
    }

    @Override
    public MelnoRioItemBindingManager build() {
      // Without a caller-supplied Realm, a new instance is opened from the app database
      // configuration. It stays open until close is called on the manager.
      if (manager.realm == null) {
        manager.realm = Realm.getInstance(AppGlobals.getDatabase().getConfiguration());
        manager.ownsRealm = true;
      }
      return manager;
    }

    private Builder() {}
  }

  public static Builder builder() {
    return new Builder();
  }

  public EnumSet<DataSource> getSources(MelnoRioItemBinding item) {
    return DataSource.parseBitmask(item.getDataSources());
  }

  /**
   * write the given sources as data bitmask into the DB entity
   */
  public void updateSources(MelnoRioItemBinding melnoRioItemBinding, EnumSet<DataSource> source) {
    Realm.Transaction transaction = realm -> setBitmask(melnoRioItemBinding, source, realm);
    // Realm does not allow beginning a transaction while one is open on the same instance. So the
    // write runs directly inside the caller's transaction, and otherwise in executeTransaction,
    // which commits it, or cancels it on an exception.
    if (realm.isInTransaction()) {
      transaction.execute(realm);
    } else {
      realm.executeTransaction(transaction);
    }
  }

  private static void setBitmask(MelnoRioItemBinding melnoRioItemBinding,
      EnumSet<DataSource> source, Realm realm) {
    melnoRioItemBinding.setDataSources(DataSource.getBitmask(source));
  }

  /**
   * remove the data source from all entries with "confirmed" == false, delete those without any
   * source left and return detached copies of them
   */
  public List<MelnoRioItemBinding> findUnconfirmed(RealmQuery<MelnoRioItemBinding> query) {
    // Without a source there is nothing to remove, so the call fails with DataSourceException
    // before any transaction starts.
    if (dataSource == null) {
      throw new
          DataSourceException("handleUnconfirmedData needs a data source");
    }
    // Filled inside the transaction with detached copies, which stay readable after the managed
    // rows are deleted.
    List<MelnoRioItemBinding> list = new ArrayList<>();
    Realm.Transaction transaction = realm -> collectUnconfirmed(query, list, realm);
    if (realm.isInTransaction()) {
      transaction.execute(realm);
    } else {
      realm.executeTransaction(transaction);
    }
    return list;
  }

  /**
   * compute and set the primary key for a binding
   */
  public void updateHash(MelnoRioItemBinding item) {
    // The key is the hash of the child id, parent id and group position joined as text. For child
    // "c1", parent "p7" and position 2, the hashed text is "c1p72". Child and parent must both be
    // set, or getId on null throws. A binding sent again with only a new sequence gets the same
    // key and so updates the existing row.
    item.setKey(Hashing
        .hash(item.getChild().getId() + item.getParent().getId() +
            item.getMenuGroupPosition()));
  }

  /**
   * set "confirmed" for the entries of the query which belong to the data source (all entries if
   * no data source is set)
   */
  public void setConfirmed(boolean confirmed, RealmQuery<MelnoRioItemBinding> query) {
    Realm.Transaction transaction = realm -> updateConfirmed(query, confirmed, realm);
    if (realm.isInTransaction()) {
      transaction.execute(realm);
    } else {
      realm.executeTransaction(transaction);
    }
  }

  private void removeSource(MelnoRioItemBinding item, DataSource source) {
    // A null item or source does nothing. With sources {A, B} and source A, the row keeps {B}.
    if (item != null && source != null) {
      EnumSet<DataSource> sources = getSources(item);
      sources.remove(source);
      updateSources(item, sources);
    }
  }

  private void addSource(MelnoRioItemBinding item, DataSource source) {
    if (item != null && source != null) {
      EnumSet<DataSource> sources = getSources(item);
      sources.add(source);
      updateSources(item, sources);
    }
  }

  private void updateConfirmed(RealmQuery<MelnoRioItemBinding> query, boolean confirmed, Realm realm) {
    RealmResults<MelnoRioItemBinding> entries = query.findAll();
    for (MelnoRioItemBinding melnoRioItemBinding : entries) {
      // With no manager source, every matched row is changed. Otherwise only rows whose bitmask
      // includes that source are changed, so rows delivered only by other sources keep their flag.
      if (dataSource == null || getSources(melnoRioItemBinding).contains(dataSource)) {
        melnoRioItemBinding.setConfirmed(confirmed);
      }
    }
  }

  /**
   * set "confirmed" for all entries
   */
  public void setConfirmedAll(boolean confirmed) {
    // Passing false marks every row as pending. Rows delivered again are confirmed by bindAll, and
    // the rest are what getUnconfirmed then handles.
    setConfirmed(confirmed, realm.where(MelnoRioItemBinding.class));
  }

  /**
   * save or update the given bindings - each binding must already have a data source unless the
   * manager has one
   */
  public void bindAll(Collection<MelnoRioItemBinding> melnoRioItemBindings) {
    // A null collection is ignored without opening a transaction.
    if (melnoRioItemBindings == null) {
      return;
    }
    Realm.Transaction transaction = realm -> saveBindings(melnoRioItemBindings, realm);
    if (realm.isInTransaction()) {
      transaction.execute(realm);
    } else {
      realm.executeTransaction(transaction);
    }
  }

  //preparations for storing binding elements
  private void applyBindings(Collection<MelnoRioItemBinding> items) {
    for (MelnoRioItemBinding item : items) {
      // Only bindings without a key get one, so a key set beforehand is kept as given.
      if (item.getKey() == null) {
        updateHash(item);
      }
      // With a manager source every binding passes this check. Without one, a binding whose own
      // bitmask is empty throws and stops the loop; in a transaction opened by bindAll, nothing of
      // the collection is then saved.
      if (dataSource == null && getSources(item).isEmpty()) {
        throw new
            DataSourceException(
            "there is no data source specified for the given MelnoRioItemBinding: " + item.getId());
      }
      // Does nothing when the manager has no source.
      addSource(item, dataSource);
      // Sources already stored for this key are kept alongside the newly delivered one.
      MelnoRioItemBinding stored = realm.where(MelnoRioItemBinding.class)
          .equalTo("key", item.getKey()).findFirst();
      // A row stored with {A} and a delivered binding carrying {B} give {A, B}. The following
      // upsert then writes that merged set over the stored row.
      if (stored != null) {
        EnumSet<DataSource> sources = getSources(item);
        sources.addAll(getSources(stored));
        updateSources(item, sources);
      }
      // Marks the binding as delivered in this round, so a later findUnconfirmed leaves it alone.
      item.setConfirmed(true);
    }
  }

  private void saveBindings(Collection items, Realm realm) {
    applyBindings(items);
    // Upserts by primary key. A row with the same key is overwritten with all fields of the
    // binding; an unknown key adds a new row.
    realm.copyToRealmOrUpdate(items);
  }

  private void collectUnconfirmed(RealmQuery<MelnoRioItemBinding> query, List<MelnoRioItemBinding> list, Realm realm) {
    // Adds the confirmed == false condition to the caller's query object itself, so the query
    // still carries that condition afterwards.
    RealmResults<MelnoRioItemBinding> entries = query.equalTo("confirmed", false).findAll();
    for (MelnoRioItemBinding entry : entries) {
      removeSource(entry, dataSource);
      if (getSources(entry).isEmpty()) {
        // The copy is made before the deletion because a deleted managed object can no longer be
        // read. At depth 0, linked objects such as parent and child are null in the copy.
        list.add(realm.copyFromRealm(entry, 0));
        entry.deleteFromRealm();
      }
    }
  }

  private static void deleteInvalidEntries(Realm realm) {
    RealmQuery<MelnoRioItemBinding> query = realm.where(MelnoRioItemBinding.class);
    query.isNull("child");
    // RealmQuery methods change the query in place, so these separate calls build one condition:
    // child is null or parent is null.
    query.or().isNull("parent");
    RealmResults<MelnoRioItemBinding> invalidItems = query.findAll();
    for (MelnoRioItemBinding binding : invalidItems) {
      // Keys are logged before deleteAllFromRealm, after which the objects are no longer valid.
      Log.w("MelnoRioItemBinding", "deleting invalid entry: " + binding.getKey());
    }
    invalidItems.deleteAllFromRealm();
  }

  //drop entries without child or parent
  public void clearInvalid() {
    // deleteInvalidEntries has the shape of a Realm.Transaction, so it serves directly as the
    // transaction body.
    Realm.Transaction transaction = MelnoRioItemBindingManager::deleteInvalidEntries;
    if (realm.isInTransaction()) {
      transaction.execute(realm);
    } else {
      realm.executeTransaction(transaction);
    }
  }

  public List<MelnoRioItemBinding> getUnconfirmed() {
    // Runs findUnconfirmed over the whole table, so it throws when the manager has no data source.
    return findUnconfirmed(realm.where(MelnoRioItemBinding.class));
  }

  public void bind(MelnoRioItemBinding binding) {
    bindAll(Collections.singleton(binding));
  }

  @Override
  public void close() {
    // A caller-supplied Realm stays open and is the caller's to close.
    if (ownsRealm) {
      realm.close();
    }
  }
}
