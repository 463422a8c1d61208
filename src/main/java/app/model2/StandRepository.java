/*
 * A Realm-backed store for stands, stored as Exhibitor objects. Each stand carries a data-source
 * bitmask and a confirmed flag. The builder supplies a realm, or opens one the repository owns and
 * close() closes, plus an optional data-source filter. Saving validates each stand, adds the
 * filter source and marks it confirmed. setVisibility can clear the confirmed flag, and
 * handleUnconfirmed removes the filter source from stands that are still unconfirmed, deleting
 * those left with no sources. Each write joins a transaction the caller already has open, or runs
 * in its own; findByRealmId also marks the stand it finds as confirmed.
 */
package app.model2;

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

import org.jetbrains.annotations.Contract;

import de.elmenex.messeapp.core.AppGlobals;

public final class StandRepository implements ArticleStore {

	private Realm realm;
	/**
	 * True only when build opened the realm itself; close() closes the realm only in that case.
	 */
	private boolean ownsRealm;
	private DataSource typeFilter;

	private StandRepository() {

	}

	@Contract("null -> null")
	public List<Exhibitor> saveStands(Collection<Exhibitor> stands) {
		if(stands == null) return null;

		boolean autoTransaction = !realm.isInTransaction();
		if(autoTransaction) {
			realm.beginTransaction();
		}

		try {
			validateStands(stands);
			List<Exhibitor> result = realm.copyToRealm(stands);

			if(autoTransaction) {
				realm.commitTransaction();
			}

			return result;
		} finally {
			if(autoTransaction) {
				// cancel transaction only when an exception happened
				if(realm.isInTransaction()) realm.cancelTransaction();
			}
		}
	}

	/**
	 * Finds a stand by its realm ID and marks it as confirmed.
	 */
	public Exhibitor findByRealmId(String realmId) {
		// Finding a stand has a side effect: it is marked confirmed.
		Exhibitor stand = realm.where(Exhibitor.class).equalTo("realmId", realmId).findFirst();

		if(stand != null) {
			setStandVisibility(stand, true);
		}

		return stand;
	}

	public EnumSet<DataSource> getTypes(Exhibitor stand) {
		return DataSource.parseBitmask(stand.getDataSources());
	}

	/**
	 * Decodes, edits and re-encodes the bitmask; a null stand or type leaves it unchanged.
	 */
	private void removeType(Exhibitor stand, DataSource type) {
		if(stand == null || type == null) return;

		EnumSet<DataSource> set = getTypes(stand);
		set.remove(type);
		saveTypes(stand, set);
	}

	private void setStandVisibility(Exhibitor article, boolean confirmed) {
		Realm.Transaction transaction = (r) -> setVisibility(article, confirmed, r);

		if(realm.isInTransaction()) transaction.execute(realm);
		else realm.executeTransaction(transaction);
	}

	private static void setVisibility(Exhibitor stand, boolean confirmed, Realm realm) {
		stand.setConfirmed(confirmed);
	}

	private static void deleteInvalidEntries(Realm realm) {
		RealmQuery<Exhibitor> query = realm.where(Exhibitor.class);
		// A stand without a hall counts as invalid and is deleted.
		query.isNull("hall");
		RealmResults<Exhibitor> invalidElements = query.findAll();

		for(Exhibitor element : invalidElements) {
			Log.w("Stand", "deleting invalid entry: " + element.getRealmId());
		}
		invalidElements.deleteAllFromRealm();
	}

	/**
	 * Adds the confirmed == false condition to the caller's query. Each unconfirmed stand loses
	 * the filter source; it is deleted only when no source is left.
	 */
	private void collectUnconfirmed(RealmQuery<Exhibitor> query, List<Exhibitor> list, Realm realm) {
		RealmResults<Exhibitor> unconfirmed = query.equalTo("confirmed", false).findAll();

		for(Exhibitor stand : unconfirmed) {
			removeType(stand, typeFilter);
			if(getTypes(stand).isEmpty()) {
				// Copied with depth 0 before deletion, so the returned object keeps its own fields
				// without linked objects and stays readable after the managed row is gone.
				list.add(realm.copyFromRealm(stand, 0));
				stand.deleteFromRealm();
			}
		}
	}

	private void saveStandsInTransaction(Collection<Exhibitor> stands, Realm realm) {
		validateStands(stands);

		realm.copyToRealmOrUpdate(stands);
	}

	private void validateStands(Collection<Exhibitor> stands) {
		for(Exhibitor stand : stands) {
			// A stand must end up with at least one source: either the filter, or one already set
			// on it.
			if(typeFilter == null && getTypes(stand).isEmpty()) throw new DataSourceException("there is no data source specified for the given Stand: " + stand.getId());

			// Runs inside the caller's open transaction, because saveTypes joins a transaction
			// that is already active.
			addType(stand, typeFilter);

			stand.setConfirmed(true);
		}
	}

	/**
	 * With a filter set, only stands that carry that source change; without one, every stand
	 * returned by the query changes.
	 */
	private void applyVisibility(RealmQuery<Exhibitor> query, boolean confirmed, Realm realm) {
		for (Exhibitor stand : query.findAll()) {
			if (typeFilter != null && !getTypes(stand).contains(typeFilter)) continue;

			stand.setConfirmed(confirmed);
		}
	}

	private void addType(Exhibitor stand, DataSource type) {
		if(stand == null || type == null) return;

		EnumSet<DataSource> set = getTypes(stand);
		set.add(type);
		saveTypes(stand, set);
	}

	private static void setTypeBitmask(Exhibitor stand, EnumSet typeSet, Realm realm) {
		stand.setDataSources(DataSource.getBitmask(typeSet));
	}

	public void setVisibility(boolean confirmed) {
		setVisibilityQuery(confirmed, realm.where(Exhibitor.class));
	}

	public void setVisibilityQuery(boolean confirmed, RealmQuery<Exhibitor> query) {
		Realm.Transaction transaction = (r) -> applyVisibility(query, confirmed, r);

		// Realm does not allow beginning a transaction inside another, so the work runs directly
		// when a transaction is already open.
		if(realm.isInTransaction()) transaction.execute(realm);
		else realm.executeTransaction(transaction);
	}

	public void saveTypes(Exhibitor stand, EnumSet<DataSource> typeSet) {
		Realm.Transaction transaction = (r) -> setTypeBitmask(stand, typeSet, r);

		if(realm.isInTransaction()) transaction.execute(realm);
		else realm.executeTransaction(transaction);
	}

	public List<Exhibitor> handleAll() {
		return handleUnconfirmed(realm.where(Exhibitor.class));
	}

	public List<Exhibitor> handleUnconfirmed(RealmQuery<Exhibitor> query) {
		// Requires a filter, because the filter source is what gets removed from each unconfirmed
		// stand.
		if(typeFilter == null) throw new DataSourceException("handleUnconfirmedData needs a data source");

		final List<Exhibitor> unconfirmed = new ArrayList<>();

		Realm.Transaction transaction = (r) -> collectUnconfirmed(query, unconfirmed, r);

		if(realm.isInTransaction()) transaction.execute(realm);
		else realm.executeTransaction(transaction);

		return unconfirmed;
	}

	@Override
	public void close() {
		if(ownsRealm) realm.close();
	}

	/**
	 * Stores given stands.
	 * @param stands Collection of Stand instances
	 */
	public void saveStandsBatch(Collection<Exhibitor> stands) {
		// Unlike saveStands, this uses copyToRealmOrUpdate and returns nothing; a null collection
		// is ignored.
		if(stands == null) return;

		Realm.Transaction transaction = (r) -> saveStandsInTransaction(stands, r);

		if(realm.isInTransaction()) transaction.execute(realm);
		else realm.executeTransaction(transaction);
	}

	/**
	 * Deletes all stand models which have no hall assigned.
	 */
	public void deleteInvalid() {
		Realm.Transaction transaction = (r) -> deleteInvalidEntries(r);

		if(realm.isInTransaction()) transaction.execute(realm);
		else realm.executeTransaction(transaction);
	}

	public static StandBuilder builder() {
		return new StandBuilder();
	}

	public static final class StandBuilder implements Builder<StandBuilder, StandRepository, Realm> {

		private StandRepository instance;

		private StandBuilder() {
			instance = new StandRepository();
		}

		@Override
		public StandBuilder setRealm(Realm realm) {
			instance.realm = realm;
			return this;
		}

		public StandBuilder typeFilter(DataSource typeFilter) {
			instance.typeFilter = typeFilter;
			return this;
		}

		@Override
		public StandRepository build() {
			// Without a supplied realm, one is opened from the app's configuration and marked as
			// owned, so close() releases it.
			if(instance.realm == null) {
				instance.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
				instance.ownsRealm = true;
			}

			return instance;
		}
	}
}
