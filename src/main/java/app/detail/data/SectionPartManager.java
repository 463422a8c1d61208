/*
 * Keeps SectionPart records in one Realm for one data source, the way DetailPageManager keeps
 * pages. Saving assigns a missing id, adds the source bit and confirms. getUnconfirmed strips the
 * source from unconfirmed parts, then deletes and returns those left without any. cleanupInvalid
 * also removes parts that have no parent section. Each write joins an open transaction or starts
 * its own, and close() closes the Realm only when build() opened it.
 */
package app.detail.data;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import app.data.ArticleStore;
import app.data.Builder;
import app.data.DataSource;
import errors.DataSourceException;
import util.Hashing;
import de.elmenex.messeapp.core.AppGlobals;

public final class SectionPartManager implements ArticleStore {

	private Realm realm;
	private boolean closeRealm;
	private DataSource dataSource;

	private SectionPartManager() {
	}

	public static SectionPartManagerBuilder builder() {
		return new SectionPartManagerBuilder();
	}

	public void assignId(SectionPart itemRealm) {
		// Requires a parent section, otherwise getSection().getId() throws NullPointerException;
		// e.g. section id "s1" at position 3 hashes "s13".
		itemRealm.setId(Hashing.hash(itemRealm.getSection().getId() + itemRealm.getPosition()));
	}

	public void setConfirmedForAll(boolean value, RealmQuery<SectionPart> query) {
		Realm.Transaction transaction = transactionRealm -> setConfirmedForQuery(query, value, transactionRealm);
		// Runs inside an already open transaction, since executeTransaction cannot be nested.
		if (realm.isInTransaction()) transaction.execute(realm);
		else realm.executeTransaction(transaction);
	}

	public void setConfirmedAll(boolean value) {
		this.setConfirmedForAll(value, realm.where(SectionPart.class));
	}

	public void saveBitmask(SectionPart entity, EnumSet<DataSource> sources) {
		Realm.Transaction transaction = transactionRealm -> applyBitmask(entity, sources, transactionRealm);
		if (realm.isInTransaction()) transaction.execute(realm);
		else realm.executeTransaction(transaction);
	}

	public List<SectionPart> getAllUnconfirmed() {
		return this.getUnconfirmed(realm.where(SectionPart.class));
	}

	public List<SectionPart> getUnconfirmed(RealmQuery<SectionPart> query) {
		// Without a data source there is nothing to strip, so the call is refused.
		if (dataSource == null) throw new DataSourceException("handleUnconfirmedData needs a data source");

		List<SectionPart> result = new ArrayList<>();
		Realm.Transaction transaction = transactionRealm -> collectUnconfirmed(query, result, transactionRealm);
		if (realm.isInTransaction()) transaction.execute(realm);
		else realm.executeTransaction(transaction);
		return result;
	}

	public EnumSet<DataSource> getBitmaskSet(SectionPart entity) {
		return DataSource.parseBitmask(entity.getBitmask());
	}

	@Override
	public void close() {
		if (closeRealm) realm.close();
	}

	private static void applyBitmask(SectionPart articleRealm, EnumSet set, Realm realm) {
		articleRealm.setBitmask(DataSource.getBitmask(set));
	}

	/*
	 * Löscht fehlerhafte Datensätze.
	 */
	public void cleanupInvalid() {
		Realm.Transaction transaction = transactionRealm -> deleteInvalidEntries(transactionRealm);
		if (realm.isInTransaction()) transaction.execute(realm);
		else realm.executeTransaction(transaction);
	}

	private static void deleteInvalidEntries(Realm realm) {
		RealmQuery<SectionPart> query = realm.where(SectionPart.class);
		// isNull narrows this query in place, so its return value need not be kept.
		query.isNull("parentSection");
		RealmResults<SectionPart> results = query.findAll();

		// Each id is logged before the whole result set is deleted in one call.
		for (SectionPart s : results) {
			Log.w("SectionPart", "deleting invalid entry: " + s.getPartId());
		}

		results.deleteAllFromRealm();
	}

	private void collectUnconfirmed(RealmQuery query, List sourceList, Realm realm) {
		// Adds the confirmed filter to the caller's query object itself.
		RealmResults<SectionPart> unconfirmed = query.equalTo("confirmed", false).findAll();
		for (SectionPart itemRealm : unconfirmed) {
			// Example: a part from sources A and B, with this manager's source A, keeps only B. A
			// part from A alone is left with none, copied out at depth 0 without its parent link,
			// and deleted.
			removeBitmask(itemRealm, dataSource);
			if (getBitmaskSet(itemRealm).isEmpty()) {
				sourceList.add(realm.copyFromRealm(itemRealm, 0));
				itemRealm.deleteFromRealm();
			}
		}
	}

	private void removeBitmask(SectionPart itemRealm, DataSource source) {
		if (itemRealm == null || source == null) return;
		EnumSet<DataSource> sources = getBitmaskSet(itemRealm);
		sources.remove(source);
		// Joins the transaction opened by getUnconfirmed.
		saveBitmask(itemRealm, sources);
	}

	private void setConfirmedForQuery(RealmQuery query, boolean confirmed, Realm realm) {
		RealmResults<SectionPart> itemsRealm = query.findAll();
		for (SectionPart sectionPartRealm : itemsRealm) {
			// With a data source set, parts from other sources keep their flag; without one, every
			// queried part is changed.
			if (dataSource != null && !getBitmaskSet(sectionPartRealm).contains(dataSource)) continue;
			sectionPartRealm.setConfirmed(confirmed);
		}
	}

	private void saveAll(Collection<SectionPart> sectionParts, Realm realm) {
		prepareForSave(sectionParts);
		// Rows whose hashed id already exists are replaced rather than duplicated.
		realm.insertOrUpdate(sectionParts);
	}

	private void prepareForSave(Collection<SectionPart> sectionParts) {
		for (SectionPart sectionPart : sectionParts) {
			// The id must exist before insertOrUpdate, which keys rows on it.
			if (sectionPart.getPartId() == null) assignId(sectionPart);
			// Throws when neither the part nor the manager names a source; if executeTransaction
			// opened the transaction here, it cancels it.
			if (dataSource == null && getBitmaskSet(sectionPart).isEmpty()) {
				throw new DataSourceException("there is no data source specified for the given SectionPart: "
					+ sectionPart.getId());
			}

			addBitmask(sectionPart, dataSource);
			// A saved part counts as confirmed until a later setConfirmedAll(false).
			sectionPart.setConfirmed(true);
		}
	}

	private void addBitmask(SectionPart itemRealm, DataSource source) {
		if (itemRealm == null || source == null) return;
		EnumSet<DataSource> sources = getBitmaskSet(itemRealm);
		sources.add(source);
		saveBitmask(itemRealm, sources);
	}

	public void saveSectionParts(Collection<SectionPart> sectionParts) {
		// Null is ignored; every write goes through saveAll inside a transaction.
		if (sectionParts == null) return;
		Realm.Transaction transaction = transactionRealm -> saveAll(sectionParts, transactionRealm);
		if (realm.isInTransaction()) transaction.execute(realm);
		else realm.executeTransaction(transaction);
	}

	public static final class SectionPartManagerBuilder implements Builder<SectionPartManagerBuilder, SectionPartManager, Realm> {

		private SectionPartManager manager;

		private SectionPartManagerBuilder() {
			// build() returns this instance, so repeated builds share it.
			manager = new SectionPartManager();
		}

		@Override
		public SectionPartManagerBuilder setRealm(Realm injectedRealm) {
			manager.realm = injectedRealm;
			return this;
		}

		public SectionPartManagerBuilder setDataSource(DataSource dataSource) {
			manager.dataSource = dataSource;
			return this;
		}

		@Override
		public SectionPartManager build() {
			if (manager.realm == null) {
				// With no injected Realm, opens one from the global configuration and marks it for
				// closing in close().
				manager.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
				manager.closeRealm = true;
			}
			return manager;
		}
	}
}
