/*
 * A Realm-backed store for exhibitor-stand bindings. Each binding carries a data-source bitmask
 * and a confirmed flag. The builder supplies a realm, or opens one the repository owns and close()
 * closes, plus an optional data-source filter. setVisibility can clear the confirmed flag.
 * saveBindings marks bindings confirmed and adds the filter source. handleUnconfirmed removes the
 * filter source from bindings that are still unconfirmed, deletes those left with no sources, and
 * returns detached copies. Each public write joins a transaction the caller already has open, or
 * runs in its own.
 */
package app.model2;

import android.util.Log;

import util.Hashing;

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

import de.elmenex.messeapp.core.AppGlobals;

public final class StandBindingRepository implements ArticleStore {

	private Realm realm;
	/**
	 * True only when build opened the realm itself; close() closes the realm only in that case.
	 */
	private boolean ownsRealm;
	private DataSource typeFilter;

	private StandBindingRepository() {

	}



	/**
	 * Hashes the exhibitor id concatenated with the stand id, so the same pair always gets the
	 * same realm id and a repeat save updates the row instead of adding one. The binding needs
	 * both an exhibitor and a stand.
	 */
	public void assignId(ExhibitorItem binding) {
		binding.setRealmId(Hashing.hash(binding.getExhibitor().getId() + binding.getStand().getId()));
	}

	public EnumSet<DataSource> getTypes(ExhibitorItem article) {
		return DataSource.parseBitmask(article.getDataSources());
	}

	/**
	 * Decodes, edits and re-encodes the bitmask; a null binding or type leaves it unchanged.
	 */
	private void removeType(ExhibitorItem binding, DataSource type) {
		if(binding == null || type == null) return;

		EnumSet<DataSource> set = getTypes(binding);
		set.remove(type);
		saveTypes(binding, set);
	}

	private static void deleteInvalidEntries(Realm realm) {
		RealmQuery<ExhibitorItem> query = realm.where(ExhibitorItem.class);
		// Selects bindings where the exhibitor or the stand is null.
		query.isNull("exhibitor");
		query.or();
		query.isNull("stand");
		RealmResults<ExhibitorItem> invalidElements = query.findAll();

		for(ExhibitorItem element : invalidElements) {
			Log.w("StandBinding", "deleting invalid entry: " + element.getRealmId());
		}
		invalidElements.deleteAllFromRealm();
	}

	/**
	 * Adds the confirmed == false condition to the caller's query. Each unconfirmed binding loses
	 * the filter source; it is deleted only when no source is left.
	 */
	private void collectUnconfirmed(RealmQuery<ExhibitorItem> query, List<ExhibitorItem> list, Realm realm) {
		RealmResults<ExhibitorItem> unconfirmed = query.equalTo("confirmed", false).findAll();

		for(ExhibitorItem stand : unconfirmed) {
			removeType(stand, typeFilter);
			if(getTypes(stand).isEmpty()) {
				// Copied with depth 0 before deletion, so the returned object keeps its own fields
				// without linked objects and stays readable after the managed row is gone.
				list.add(realm.copyFromRealm(stand, 0));
				stand.deleteFromRealm();
			}
		}
	}

	private void saveBindingsInTransaction(Collection<ExhibitorItem> bindings, Realm realm) {
		validateBindings(bindings);

		realm.copyToRealmOrUpdate(bindings);
	}

	private void validateBindings(Collection<ExhibitorItem> bindings) {
		for(ExhibitorItem binding : bindings) {

			if(binding.getRealmId() == null) {
				// create realm ID
				assignId(binding);
			}

			// A binding must end up with at least one source: either the filter, or one already
			// set on it.
			if(typeFilter == null && getTypes(binding).isEmpty()) throw new DataSourceException("there is no data source specified for the given StandBinding: " + binding.getId());

			// The nested saveTypes call sees the open transaction and runs inside it.
			addType(binding, typeFilter);

			binding.setConfirmed(true);
		}
	}

	/**
	 * With a filter set, only bindings that carry that source change; without one, every binding
	 * returned by the query changes.
	 */
	private void applyVisibility(RealmQuery<ExhibitorItem> query, boolean confirmed, Realm realm) {
		for (ExhibitorItem binding : query.findAll()) {
			if (typeFilter != null && !getTypes(binding).contains(typeFilter)) continue;
			
			binding.setConfirmed(confirmed);
		}
	}

	private void addType(ExhibitorItem binding, DataSource type) {
		if(binding == null || type == null) return;

		EnumSet<DataSource> set = getTypes(binding);
		set.add(type);
		saveTypes(binding, set);
	}

	private static void setTypeBitmask(ExhibitorItem binding, EnumSet typeSet, Realm realm) {
		binding.setDataSources(DataSource.getBitmask(typeSet));
	}

	public void setVisibility(boolean confirmed) {
		setVisibilityQuery(confirmed, realm.where(ExhibitorItem.class));
	}

	public void setVisibilityQuery(boolean confirmed, RealmQuery<ExhibitorItem> query) {
		Realm.Transaction transaction = (r) -> applyVisibility(query, confirmed, r);

		// Realm does not allow beginning a transaction inside another, so the work runs directly
		// when a transaction is already open.
		if(realm.isInTransaction()) transaction.execute(realm);
		else realm.executeTransaction(transaction);
	}

	public void saveTypes(ExhibitorItem binding, EnumSet<DataSource> typeSet) {
		Realm.Transaction transaction = (r) -> setTypeBitmask(binding, typeSet, r);

		if(realm.isInTransaction()) transaction.execute(realm);
		else realm.executeTransaction(transaction);
	}

	public List<ExhibitorItem> handleAll() {
		return handleUnconfirmed(realm.where(ExhibitorItem.class));
	}

	public List<ExhibitorItem> handleUnconfirmed(RealmQuery<ExhibitorItem> query) {
		// Requires a filter, because the filter source is what gets removed from each unconfirmed
		// binding.
		if(typeFilter == null) throw new DataSourceException("handleUnconfirmedData needs a data source");

		final List<ExhibitorItem> unconfirmed = new ArrayList<>();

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
	 * Stores given bindings.
	 * @param bindings Collection of StandBinding instances
	 */
	public void saveBindings(Collection<ExhibitorItem> bindings) {
		// A null collection is ignored; an empty one opens a transaction that writes nothing.
		if(bindings == null) return;

		Realm.Transaction transaction = (r) -> saveBindingsInTransaction(bindings, r);

		if(realm.isInTransaction()) transaction.execute(realm);
		else realm.executeTransaction(transaction);
	}

	/**
	 * Deletes all binding models which have no exhibitor or no stand assigned.
	 */
	public void deleteInvalid() {
		Realm.Transaction transaction = (r) -> deleteInvalidEntries(r);

		if(realm.isInTransaction()) transaction.execute(realm);
		else realm.executeTransaction(transaction);
	}

	public static StandBindingBuilder builder() {
		return new StandBindingBuilder();
	}

	public static final class StandBindingBuilder implements Builder<StandBindingBuilder, StandBindingRepository, Realm> {

		private StandBindingRepository instance;

		private StandBindingBuilder() {
			instance = new StandBindingRepository();
		}

		@Override
		public StandBindingBuilder setRealm(Realm realm) {
			instance.realm = realm;
			return this;
		}

		public StandBindingBuilder typeFilter(DataSource typeFilter) {
			instance.typeFilter = typeFilter;
			return this;
		}

		@Override
		public StandBindingRepository build() {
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
