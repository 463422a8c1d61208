package app.persons;

import android.util.Log;

import app.data.ArticleStore;
import app.data.Builder;
import app.data.DataSource;

import de.elmenex.messeapp.core.AppGlobals;

import errors.DataSourceException;

import util.Hashing;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

/**
 * Store for PersonBinding rows, each tagged with the data sources that supplied it. Rows keep a
 * source until it is removed from them while unconfirmed.
 */
public final class PersonBindingRepository implements ArticleStore {

	private DataSource role;

	private Realm realm;
	/**
	 * True only when build() opened the realm itself; close() then closes it.
	 */
	private boolean ownsRealm;

	private PersonBindingRepository() {}

	// convenience builder

	public static PersonBindingRepositoryBuilder newBuilder() {
		return new PersonBindingRepositoryBuilder();
	}

	public static final class PersonBindingRepositoryBuilder implements Builder<PersonBindingRepositoryBuilder, PersonBindingRepository, Realm> {

		private PersonBindingRepository repository = new PersonBindingRepository();

		private PersonBindingRepositoryBuilder() {}

		public PersonBindingRepositoryBuilder withRole(DataSource role) {
			repository.role = role;
			return this;
		}

		@Override
		public PersonBindingRepositoryBuilder setRealm(Realm value) {
			repository.realm = value;
			return this;
		}

		@Override
		public PersonBindingRepository build() {
			// With no realm supplied, open one from the global configuration and take ownership.
			// Calling build twice returns the same instance.
			if(repository.realm == null) {
				repository.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
				repository.ownsRealm = true;
			}
			return repository;
		}

	}

	// store implementation

	// deletes bindings that lack their person or their function
	private static void deleteInvalid(Realm realm) {
		RealmQuery<PersonBinding> query = realm.where(PersonBinding.class);
		query.isNull("person");
		query.or().isNull("personFunction");
		RealmResults<PersonBinding> results = query.findAll();
		// Logged before deletion, because the deleted entries can no longer be read afterwards.
		for(PersonBinding entry : results) {
			Log.w("PersonBinding", "deleting invalid entry: " + entry.a());
		}
		results.deleteAllFromRealm();
	}

	private static void setConfirmedAll(Collection<PersonBinding> store, boolean value, Realm uiRealm) {
		for(PersonBinding entry : store) {
			entry.e(value);
		}
	}

	private static void applyBitmask(PersonBinding binding, EnumSet<DataSource> roles, Realm realm) {
		binding.d(DataSource.getBitmask(roles));
	}

	/**
	 * With no role every result is updated; with a role only rows already carrying it.
	 */
	private void setConfirmedMatching(RealmQuery<PersonBinding> query, boolean value, Realm uiRealm) {
		RealmResults<PersonBinding> results = query.findAll();
		for(PersonBinding binding : results) {
			if(role != null && !getRoles(binding).contains(role)) {
				continue; // skip
			}
			binding.e(value);
		}
	}

	/**
	 * Every binding ends up with an id, at least one data source, and confirmed set to true.
	 */
	private void confirmBindings(Collection<PersonBinding> store) {

		for(PersonBinding binding : store) {

			// A binding without an id gets one derived from its person and function, so both must
			// be set.
			if(binding.a() == null) {
				assignRealmId(binding);
			}

			// Without a repository role, a binding must already carry a source or saving fails.
			if(role == null && getRoles(binding).isEmpty()) {
				throw new DataSourceException("there is no data source specified for the given PersonBinding: " + binding.getId());
			}

			// A null role leaves the stored sources unchanged.
			addRole(binding, role);

			binding.e(true);
		}
	}

	private void saveAll(Collection<PersonBinding> store, Realm uiRealm) {
		// Runs first so uiRealm.insertOrUpdate receives bindings with ids, sources and the confirmed flag.
		confirmBindings(store);
		uiRealm.insertOrUpdate(store);
	}

	/**
	 * A null binding or role is a no-op. Inside a transaction updateRoles runs inline.
	 */
	private void addRole(PersonBinding binding, DataSource role) {
		if(binding != null && role != null) {
			EnumSet<DataSource> roles = getRoles(binding);
			roles.add(role);
			updateRoles(binding, roles);
		}
	}

	private void removeRole(PersonBinding binding, DataSource role) {
		if(binding != null && role != null) {
			EnumSet<DataSource> roles = getRoles(binding);
			roles.remove(role);
			updateRoles(binding, roles);
		}
	}

	/**
	 * The realm passed in is the one whose transaction is open. Only unconfirmed rows lose this
	 * repository's source.
	 */
	private void collectUnconfirmedInto(RealmQuery<PersonBinding> query, List<PersonBinding> bindings, Realm uiRealm) {

		RealmResults<PersonBinding> results = query.equalTo("confirmed", false).findAll();
		for(PersonBinding binding : results) {

			removeRole(binding, role);

			if(getRoles(binding).isEmpty()) { // binding is now completely unconfirmed and needs to be deleted
				// Copy before deleting, since a deleted object cannot be read. Depth 0 copies only
				// the object itself.
				bindings.add(uiRealm.copyFromRealm(binding, 0));
				binding.deleteFromRealm();
			}
		}
	}

	// store methods

	public void removeInvalid() {

		// Realm does not allow nested transactions, so an open one is reused instead of starting
		// another.
		Realm.Transaction transaction = realm -> deleteInvalid(realm);

		if(realm.isInTransaction()) {
			transaction.execute(realm);
		} else {
			realm.executeTransaction(transaction);
		}
	}

	/**
	 * Saves data from the provided data source.
	 *
	 * @param bindings data objects
	 */
	public void saveBindings(Collection<PersonBinding> bindings) {
		// Null is ignored; an empty collection still opens a transaction and changes nothing.
		if(bindings == null) {
			return;
		}
		Realm.Transaction transaction = realm -> saveAll(bindings, realm);

		if(realm.isInTransaction()) {
			transaction.execute(realm);
		} else {
			realm.executeTransaction(transaction);
		}
	}

	/**
	 * The id is the hash of person id plus function id, e.g. hash("p1" + "f7") = hash("p1f7").
	 */
	public void assignRealmId(PersonBinding binding) {
		binding.f(Hashing.hash(binding.a1().getId() + binding.h9().getId()));
	}

	/**
	 * Sets all PersonBindings matching the query to confirmed: true/false.
	 */
	public void setConfirmedQuery(boolean value, RealmQuery<PersonBinding> query) {
		Realm.Transaction transaction = realm -> setConfirmedMatching(query, value, realm);

		if(realm.isInTransaction()) {
			transaction.execute(realm);
		} else {
			realm.executeTransaction(transaction);
		}
	}

	/**
	 * Sets the given PersonBindings to confirmed: value.
	 */
	public void setConfirmedList(boolean value, Collection<PersonBinding> bindings) {
		// Unlike setConfirmedQuery, this updates every given binding whatever its sources.
		Realm.Transaction transaction = realm -> setConfirmedAll(bindings, value, realm);

		if(realm.isInTransaction()) {
			transaction.execute(realm);
		} else {
			realm.executeTransaction(transaction);
		}
	}

	/**
	 * Sets all PersonBindings to confirmed: value.
	 */
	public void setConfirmedForAll(boolean value) {
		setConfirmedQuery(value, realm.where(PersonBinding.class));
	}

	/**
	 * Updates roles of a {@link PersonBinding} in a data base transaction.
	 *
	 * @param update      the binding object to be updated
	 * @param theNewRoles the new roles
	 */
	public void updateRoles(PersonBinding update, EnumSet<DataSource> theNewRoles) {
		// Writes the whole set as a bitmask; an empty set clears all sources.
		Realm.Transaction transaction = realm -> applyBitmask(update, theNewRoles, realm);

		if(realm.isInTransaction()) {
			transaction.execute(realm);
		} else {
			realm.executeTransaction(transaction);
		}
	}

	/**
	 * Returns the set of data sources of the given binding object.
	 *
	 * @param binding the binding object
	 * @return the set of roles of the given binding
	 */
	public EnumSet<DataSource> getRoles(PersonBinding binding) {
		// The set is rebuilt from the stored int, so changes to it persist only through
		// updateRoles.
		return DataSource.parseBitmask(binding.c());
	}

	/**
	 * Removes the data source of this repository from all unconfirmed bindings matching the query
	 * and deletes those that are left without any data source.
	 *
	 * @param query the realm query
	 * @return list containing detached copies of the deleted objects
	 */
	public List<PersonBinding> handleUnconfirmed(RealmQuery<PersonBinding> query) {
		// Fails before any transaction starts, so nothing is changed.
		if(role == null) {
			throw new DataSourceException("handleUnconfirmedData needs a data source");
		}
		List<PersonBinding> result = new ArrayList<>();

		Realm.Transaction transaction = realm -> collectUnconfirmedInto(query, result, realm);

		if(realm.isInTransaction()) {
			transaction.execute(realm);
		} else {
			realm.executeTransaction(transaction);
		}
		return result;
	}

	/**
	 * Runs {@link #handleUnconfirmed(RealmQuery)} on all bindings. For each unconfirmed binding the role of this repository will be removed.
	 * If the binding now has no roles, the entry is deleted.
	 *
	 * @return a list containing deleted objects
	 */
	public List<PersonBinding> getUnconfirmed() {
		return handleUnconfirmed(realm.where(PersonBinding.class));
	}

	/**
	 * A realm passed in through withRealm stays open for its owner.
	 */
	@Override
	public void close() {
		if(ownsRealm) {
			realm.close();
		}
	}
}
