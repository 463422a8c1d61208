/*
 * Keeps DetailSection rows in a Realm and tracks, for each section, a bitmask of the data sources
 * that supplied it plus a confirmed flag. Storing adds the current source's bit and sets the flag.
 * updateEnabledState or setAllEnabled can clear the flag for that source's sections, and
 * getUnconfirmedData then strips the source from sections still unconfirmed and returns detached
 * copies of those left with no source. Every write goes through a Realm.Transaction that runs
 * inline when the realm is already in a transaction and otherwise through executeTransaction, so
 * nested calls such as persistFlags inside storeSections share one transaction. Instances come
 * only from the Builder, which opens a realm when none is given.
 */
package app.detail.data;

import android.util.Log;

import de.elmenex.messeapp.core.AppGlobals;
import errors.DataSourceException;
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
import util.Hashing;

public final class SectionStore implements ArticleStore {

  /**
   * Source whose bit is added on store and removed on collection; when it is null, storing needs
   * sections that already carry a source, and getUnconfirmedData throws.
   */
  private DataSource dataSource;
  private Realm      realm;
  /**
   * True only when build opened the realm itself; close releases the realm only in that case and
   * leaves a passed-in realm to whoever supplied it.
   */
  private boolean    ownsRealm;

  /**
   * Aktualisiert {@link DetailSection#setConfirmed(boolean)} für sämtliche Sections der Abfrage, die die aktuelle
   * dataSource enthalten; ist keine dataSource gesetzt, für alle Sections der Abfrage.
   */
  private void setSectionsEnabled(RealmQuery<DetailSection> query, boolean enabled, Realm realmWriter) {
    RealmResults<DetailSection> results = query.findAll();
    for (DetailSection section : results) {
      // With a store for source A, a section whose bitmask holds A and B is updated, while one
      // holding only B is skipped; a null source updates every section in the query.
      if (dataSource == null || parseDataSources(section).contains(dataSource)) {
        section.setConfirmed(enabled);
      }
    }
  }

  /**
   * Entfernt die aktuelle {@link #dataSource dataSource} aus allen unbestätigten Sections der Abfrage. Sections, die
   * danach keine dataSource mehr haben, werden als Kopie in {@code unconfirmedSecions} gesammelt.
   */
  private void collectUnconfirmed(RealmQuery<DetailSection> query, List<DetailSection> unconfirmedSecions, Realm realmWriter) {
    RealmResults<DetailSection> unconfirmedSectionsInDb = query.equalTo("confirmed", false).findAll();
    for (DetailSection unconfirmed : unconfirmedSectionsInDb) {
      // removeDataSource goes through persistFlags, which finds the realm already in a transaction
      // and writes the new bitmask inline.
      removeDataSource(unconfirmed, dataSource);

      if (parseDataSources(unconfirmed).isEmpty()) {
        // The detached copy is taken before resetUnconfirmed, so the returned object keeps its
        // state from before the reset; a depth of 0 copies the section itself without the objects
        // it links to.
        unconfirmedSecions.add(realmWriter.copyFromRealm(unconfirmed, 0));
        unconfirmed.resetUnconfirmed();
      }
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  public void storeSection(DetailSection section) {
    storeSections(Collections.singleton(section));
  }

  public void storeSections(Collection<DetailSection> sections) {
    // Null input writes nothing and opens no transaction.
    if (sections == null) {
      return;
    }
    Realm.Transaction transaction = (realmWriter) -> saveSections(sections, realmWriter);
    // innerhalb einer laufenden Transaktion direkt ausführen, sonst eine eigene starten
    if (realm.isInTransaction()) {
      transaction.execute(realm);
    } else {
      realm.executeTransaction(transaction);
    }
  }

  private void saveSections(Collection<DetailSection> sections, Realm realmWriter) {
    // This has to run first, so that ids, source bits and the confirmed flag are already set on
    // what is passed to insertOrUpdate.
    prepareSections(sections);
    realmWriter.insertOrUpdate(sections);
  }

  public void updateEnabledState(boolean enabled, RealmQuery<DetailSection> query) {
    Realm.Transaction transaction = (realmWriter) -> setSectionsEnabled(query, enabled, realmWriter);
    // This uses the same branching between the current realm and executeTransaction as storeSections.
    if (realm.isInTransaction()) {
      transaction.execute(realm);
    } else {
      realm.executeTransaction(transaction);
    }
  }

  /**
   * Covers every stored section, still limited by setSectionsEnabled to those carrying the current
   * source when one is set.
   */
  public void setAllEnabled(boolean enabled) {
    updateEnabledState(enabled, realm.where(DetailSection.class));
  }

  public void cleanInvalidEntries() {
    Realm.Transaction transaction = realmWriter -> deleteInvalidEntries(realmWriter);
    if (realm.isInTransaction()) {
      transaction.execute(realm);
    } else {
      realm.executeTransaction(transaction);
    }
  }

  /**
   * Hilfsmethode für {@link #cleanInvalidEntries()}
   */
  private static void deleteInvalidEntries(Realm realm) {
    RealmQuery<DetailSection> query = realm.where(DetailSection.class);
    // Sections with no parent detail page count as invalid and are removed.
    query.isNull("parentDetailPage");
    RealmResults<DetailSection> invalid = query.findAll();
    // Each matching section is logged by id before invalid.deleteAllFromRealm() runs on the whole result.
    for (DetailSection section : invalid) {
      Log.w("Section", "deleting invalid entry: " + section.getId());
    }
    invalid.deleteAllFromRealm();
  }

  public List<DetailSection> getUnconfirmedSections() {
    return getUnconfirmedData(realm.where(DetailSection.class));
  }

  public List<DetailSection> getUnconfirmedData(RealmQuery<DetailSection> query) {
    // Without a source there is no bit to remove, so the call fails before any transaction starts.
    if (dataSource == null) {
      throw new DataSourceException("handleUnconfirmedData needs a data source");
    }

    // Filled inside the transaction and returned after it ends; it stays empty when no unconfirmed
    // section loses its last source.
    List<DetailSection> unconfirmedSecions = new ArrayList<>();

    Realm.Transaction transaction = realmWriter -> collectUnconfirmed(query, unconfirmedSecions, realmWriter);
    if (realm.isInTransaction()) {
      transaction.execute(realm);
    } else {
      realm.executeTransaction(transaction);
    }

    return unconfirmedSecions;
  }

  @Override
  public void close() {
    if (ownsRealm) {
      realm.close();
    }
  }

  private void addDataSource(DetailSection section, DataSource dataSource) {
    // A null section or source leaves the bitmask unchanged, so prepareSections with a null store
    // source keeps the section's existing bits.
    if (section == null || dataSource == null) {
      return;
    }
    EnumSet<DataSource> flags = parseDataSources(section);
    flags.add(dataSource);
    persistFlags(section, flags);
  }

  private void removeDataSource(DetailSection section, DataSource dataSource) {
    if (section == null || dataSource == null) {
      return;
    }
    EnumSet<DataSource> flags = parseDataSources(section);
    flags.remove(dataSource);
    persistFlags(section, flags);
  }

  /**
   * Decodes the stored bitmask into a set; addDataSource and removeDataSource change this set and
   * write it back through persistFlags.
   */
  public EnumSet<DataSource> parseDataSources(DetailSection section) {
    return DataSource.parseBitmask(section.getBitmask());
  }

  public void persistFlags(DetailSection section, EnumSet<DataSource> flags) {
    Realm.Transaction transaction = realmWriter -> writeBitmask(section, flags, realmWriter);
    if (realm.isInTransaction()) {
      transaction.execute(realm);
    } else {
      realm.executeTransaction(transaction);
    }
  }

  private static void writeBitmask(DetailSection section, EnumSet<DataSource> flags, Realm realmWriter) {
    section.setBitmask(DataSource.getBitmask(flags));
  }

  private void prepareSections(Collection<DetailSection> sections) {
    for (DetailSection section : sections) {
      // Sections without an id get one from assignId before the source check, so the exception
      // message can name it.
      if (section.getId() == null) {
        assignId(section);
      }

      // A section must end up with at least one source: either the store has one or the section
      // already carries one.
      if (dataSource == null && parseDataSources(section).isEmpty()) {
        throw new DataSourceException("there is no data source specified for the given Section: " + section.getId());
      }

      addDataSource(section, dataSource);
      // Each stored section is marked confirmed, so getUnconfirmedData skips it until its flag is
      // cleared again.
      section.setConfirmed(true);
    }
  }

  private SectionStore() {
  }

  /**
   * The id is derived from the detail page's id combined with the position, so getDetailPage must
   * not return null here.
   */
  public void assignId(DetailSection section) {
    section.setId(Hashing.hash(section.getDetailPage().getId() + section.getPosition()));
  }

  public static final class Builder implements app.data.Builder<Builder, SectionStore, Realm> {

    /**
     * Created by the Builder constructor and filled in place by the setters; build hands back this
     * same instance.
     */
    private SectionStore store;

    public Builder setDataSource(DataSource dataSource) {
      store.dataSource = dataSource;
      return this;
    }

    @Override
    public Builder setRealm(Realm realm) {
      store.realm = realm;
      return this;
    }

    @Override
    public SectionStore build() {
      // Without a supplied realm, one is opened from the app-wide configuration, and ownsRealm is
      // set so that close releases it.
      if (store.realm == null) {
        store.realm = Realm.getInstance(AppGlobals.getInstance().getRealmConfiguration());
        store.ownsRealm = true;
      }
      return store;
    }

    private Builder() {
      store = new SectionStore();
    }
  }

}
