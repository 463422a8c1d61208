/*
 * Reads and writes DetailPage records in one Realm on behalf of one data source. Saving gives each
 * page a hashed id if it lacks one, adds the manager's source to its bitmask and marks it
 * confirmed. The calls work in this order: setConfirmedAll(false), then save the pages still
 * delivered, then getUnconfirmed. That last call drops this source from every page left
 * unconfirmed and deletes and returns those with no source remaining. Each write runs inside the
 * caller's open transaction when there is one, otherwise in its own.
 */
package app.detail.data;

import io.reactivex.Observable;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import app.data.ArticleStore;
import app.data.Builder;
import app.data.DataSource;
import errors.AmbiguousResultException;
import errors.DataSourceException;
import util.Hashing;
import de.elmenex.messeapp.core.AppGlobals;
import io.reactivex.functions.Predicate;

public final class DetailPageManager implements ArticleStore {

	/**
	 * Either injected through the builder or opened by build(); closeRealm records which, so
	 * close() closes only a Realm this manager opened.
	 */
	private Realm realm;
	private boolean closeRealm;
	/**
	 * Source added to saved pages and removed from unconfirmed ones; null disables both and makes
	 * getUnconfirmed throw.
	 */
	private DataSource dataSource;

	private DetailPageManager() {
	}

	public static DetailPageManagerBuilder builder() {
		return new DetailPageManagerBuilder();
	}

	public void assignId(DetailPage detailPage) {
		// The same entity id and type name always hash to the same id, so re-saving a page
		// overwrites its row; e.g. entity "42" of type CUSTOM_ENTITY hashes "42CUSTOM_ENTITY".
		detailPage.setId(Hashing.hash(detailPage.getEntityId() + detailPage.getTypeName()));
	}

	public DetailPage findEntity(String id, Predicate<DetailPage> filter) {
		// Loads every page with that entity id and keeps those the filter accepts, blocking until
		// the list is built.
		List<DetailPage> results = Observable.fromIterable(realm.where(DetailPage.class).equalTo("entityId", id).findAll())
			.filter(filter)
			.toList()
			.blockingGet();
		if (results.isEmpty()) {
			return null;
		} else if (results.size() > 1) {
			// More than one match means the filter must narrow further, for example by type name.
			throw new AmbiguousResultException("the provided filter was too unspecific, "
				+ results.size() + " results found in realm");
		} else {
			DetailPage entity = results.get(0);
			// A found page is marked confirmed before it is returned, still attached to the Realm.
			setConfirmedAsync(entity, true);
			return entity;
		}
	}

	public void setConfirmedForAll(boolean value, RealmQuery<DetailPage> query) {
		Realm.Transaction transaction = transactionRealm -> setConfirmedForQuery(query, value, transactionRealm);
		// executeTransaction cannot be nested, so inside an open transaction the work runs
		// directly in it.
		if (realm.isInTransaction()) transaction.execute(realm);
		else realm.executeTransaction(transaction);
	}

	public void setConfirmedAll(boolean value) {
		this.setConfirmedForAll(value, realm.where(DetailPage.class));
	}

	@Override
	public void close() {
		if (closeRealm) realm.close();
	}

	public List<DetailPage> getUnconfirmed(RealmQuery<DetailPage> query) {
		if (dataSource == null) throw new DataSourceException("handleUnconfirmedData needs a data source");

		List<DetailPage> result = new ArrayList<>();
		// Rows are collected and deleted inside one transaction, so the returned list holds
		// detached copies.
		Realm.Transaction transaction = transactionRealm -> collectUnconfirmed(query, result, transactionRealm);
		if (realm.isInTransaction()) transaction.execute(realm);
		else realm.executeTransaction(transaction);
		return result;
	}

	public List<DetailPage> getAllUnconfirmed() {
		return getUnconfirmed(realm.where(DetailPage.class));
	}

	public void saveDetailPage(DetailPage detailPage) {
		saveDetailPages(Collections.singleton(detailPage));
	}

	public void saveDetailPages(Collection<DetailPage> pages) {
		// A null collection is ignored; an empty one still opens a transaction.
		if (pages == null) return;
		Realm.Transaction transaction = transactionRealm -> saveAll(pages, transactionRealm);
		if (realm.isInTransaction()) transaction.execute(realm);
		else realm.executeTransaction(transaction);
	}

	public void saveBitmask(DetailPage detailPage, EnumSet<DataSource> sources) {
		Realm.Transaction transaction = transactionRealm -> applyBitmask(detailPage, sources, transactionRealm);
		if (realm.isInTransaction()) transaction.execute(realm);
		else realm.executeTransaction(transaction);
	}

	public EnumSet<DataSource> getBitmaskSet(DetailPage detailPage) {
		// Decodes the stored int into a set of DataSource values.
		return DataSource.parseBitmask(detailPage.getBitmask());
	}

	private static void applyBitmask(DetailPage articleRealm, EnumSet set, Realm realm) {
		articleRealm.setBitmask(DataSource.getBitmask(set));
	}

	private static void applyConfirmed(DetailPage details, boolean value, Realm realm) {
		details.setConfirmed(value);
	}

	private void collectUnconfirmed(RealmQuery query, List sourceList, Realm realm) {
		// equalTo adds the filter to the given query object itself.
		RealmResults<DetailPage> unconfirmed = query.equalTo("confirmed", false).findAll();
		for (DetailPage itemRealm : unconfirmed) {
			// Example: a page from sources A and B, with this manager's source A, keeps B and
			// stays; a page from A alone ends with an empty set, is copied out, then deleted.
			removeBitmask(itemRealm, dataSource);
			if (getBitmaskSet(itemRealm).isEmpty()) {
				// Depth 0 copies only the page's own fields, without its sections.
				sourceList.add(realm.copyFromRealm(itemRealm, 0));
				itemRealm.deleteFromRealm();
			}
		}
	}

	private void removeBitmask(DetailPage itemRealm, DataSource source) {
		if (itemRealm == null || source == null) return;
		EnumSet<DataSource> sources = getBitmaskSet(itemRealm);
		sources.remove(source);
		// Writes through saveBitmask, which joins the transaction already open.
		saveBitmask(itemRealm, sources);
	}

	private void setConfirmedForQuery(RealmQuery query, boolean confirmed, Realm realm) {
		RealmResults<DetailPage> itemsRealm = query.findAll();
		for (DetailPage detailPageRealm : itemsRealm) {
			// With a data source set, only pages that source supplied are changed; without one,
			// every page the query finds is changed.
			if (dataSource != null && !getBitmaskSet(detailPageRealm).contains(dataSource)) continue;
			detailPageRealm.setConfirmed(confirmed);
		}
	}

	private void saveAll(Collection<DetailPage> detailPages, Realm realm) {
		prepareForSave(detailPages);
		// insertOrUpdate replaces rows with the same primary key, which keeps the ids from
		// assignId unique per entity and type.
		realm.insertOrUpdate(detailPages);
	}

	private void prepareForSave(Collection<DetailPage> detailPages) {
		for (DetailPage detailPage : detailPages) {
			if (detailPage.getIdValue() == null) assignId(detailPage);
			// A page must name at least one source, in its own bitmask or through the manager.
			// Otherwise the exception aborts the save, and executeTransaction cancels its
			// transaction.
			if (dataSource == null && getBitmaskSet(detailPage).isEmpty()) {
				throw new DataSourceException("there is no data source specified for the given DetailPage: "
					+ detailPage.getId());
			}

			addBitmask(detailPage, dataSource);
			// Every saved page counts as confirmed again.
			detailPage.setConfirmed(true);
		}
	}

	private void addBitmask(DetailPage itemRealm, DataSource source) {
		if (itemRealm == null || source == null) return;
		EnumSet<DataSource> sources = getBitmaskSet(itemRealm);
		sources.add(source);
		saveBitmask(itemRealm, sources);
	}

	private void setConfirmedAsync(DetailPage entity, boolean value) {
		Realm.Transaction transaction = transactionRealm -> applyConfirmed(entity, value, transactionRealm);
		if (realm.isInTransaction()) transaction.execute(realm);
		else realm.executeTransaction(transaction);
	}

	public static final class DetailPageManagerBuilder implements Builder<DetailPageManagerBuilder, DetailPageManager, Realm> {

		private DetailPageManager manager;

		private DetailPageManagerBuilder() {
			// Each build() returns this same instance.
			manager = new DetailPageManager();
		}

		@Override
		public DetailPageManagerBuilder setRealm(Realm injectedRealm) {
			manager.realm = injectedRealm;
			return this;
		}

		public DetailPageManagerBuilder setDataSource(DataSource dataSource) {
			manager.dataSource = dataSource;
			return this;
		}

		@Override
		public DetailPageManager build() {
			if (manager.realm == null) {
				// With no Realm injected, opens one from the global configuration and takes on
				// closing it.
				manager.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
				manager.closeRealm = true;
			}
			return manager;
		}
	}
}
