package app.persons;

import app.data.ArticleStore;
import app.data.Builder;
import app.data.DataSource;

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

/**
 * Store for PersonFunction rows with the same source and confirmed rules as the other stores.
 */
public final class PersonFunctionRepository implements ArticleStore {

	private DataSource role;

	private Realm realm;
	private boolean ownsRealm;

	private PersonFunctionRepository() {}

	// convenience builder

	public static PersonFunctionRepositoryBuilder newBuilder() {
		return new PersonFunctionRepositoryBuilder();
	}

	public static final class PersonFunctionRepositoryBuilder implements Builder<PersonFunctionRepositoryBuilder, PersonFunctionRepository, Realm> {

		private PersonFunctionRepository repository = new PersonFunctionRepository();

		private PersonFunctionRepositoryBuilder() {}

		public PersonFunctionRepositoryBuilder withRole(DataSource role) {
			repository.role = role;
			return this;
		}

		@Override
		public PersonFunctionRepositoryBuilder setRealm(Realm value) {
			repository.realm = value;
			return this;
		}

		@Override
		public PersonFunctionRepository build() {
			// With no realm supplied, open one from the global configuration and own it. Repeated
			// build calls return the same instance.
			if(repository.realm == null) {
				repository.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
				repository.ownsRealm = true;
			}
			return repository;
		}

	}

	// store implementation

	private static void applyBitmask(PersonFunction function, EnumSet<DataSource> roles, Realm realm) {
		function.d(DataSource.getBitmask(roles));
	}

	private static void setConfirmed(PersonFunction function, boolean confirmational, Realm uiRealm) {
		function.e(confirmational);
	}

	/**
	 * Reuses an open transaction, because Realm rejects nested ones.
	 */
	private void setConfirmedInTransaction(PersonFunction function, boolean confirmational) {
		Realm.Transaction transaction = realm -> setConfirmed(function, confirmational, realm);

		if(realm.isInTransaction()) {
			transaction.execute(realm);
		} else {
			realm.executeTransaction(transaction);
		}
	}

	/**
	 * A null function or role is a no-op. updateRoles then runs inside the current transaction.
	 */
	private void addRole(PersonFunction function, DataSource role) {
		if(function != null && role != null) {
			EnumSet<DataSource> roles = getRoles(function);
			roles.add(role);
			updateRoles(function, roles);
		}
	}

	private void confirmAll(Collection<PersonFunction> store) {
		for(PersonFunction entry : store) {

			// Without a repository role, each function must already carry a source or saving
			// fails.
			if(role == null && getRoles(entry).isEmpty()) {
				throw new DataSourceException("there is no data source specified for the given PersonFunction: " + entry.getId());
			}

			addRole(entry, role);

			entry.e(true);
		}
	}

	private void saveAll(Collection<PersonFunction> store, Realm uiRealm) {
		confirmAll(store);
		// Confirmation and sources are applied before the functions go to uiRealm.insertOrUpdate.
		uiRealm.insertOrUpdate(store);
	}

	/**
	 * With no role every result is updated; with a role only rows carrying it.
	 */
	private void setConfirmedMatching(RealmQuery<PersonFunction> query, boolean confirmational, Realm uiRealm) {
		RealmResults<PersonFunction> results = query.findAll();
		for(PersonFunction function : results) {
			if(role != null && !getRoles(function).contains(role)) { // do not confirm entities the realm does not have access to
				continue; // skip
			}
			function.e(confirmational);
		}
	}

	private void removeRole(PersonFunction function, DataSource role) {
		if(function != null && role != null) {
			EnumSet<DataSource> roles = getRoles(function);
			roles.remove(role);
			updateRoles(function, roles);
		}
	}

	/**
	 * Only unconfirmed rows lose this repository's source; rows left with no source are deleted.
	 */
	private void collectUnconfirmedInto(RealmQuery<PersonFunction> query, List<PersonFunction> functions, Realm uiRealm) {

		RealmResults<PersonFunction> results = query.equalTo("confirmed", false).findAll();
		for(PersonFunction function : results) {

			removeRole(function, role);

			if(getRoles(function).isEmpty()) { // function is now completely unconfirmed and needs to be deleted
				// Copy before deleting, since the managed object becomes unreadable. Depth 0
				// leaves references out of the copy.
				functions.add(uiRealm.copyFromRealm(function, 0));
				function.deleteFromRealm();
			}
		}
	}

	// store methods

	/**
	 * Request single object from database containing the same realmId as <code>key</code> and marks it as confirmed.
	 */
	public PersonFunction findByRealmId(String key) {
		// Lookup is a read, but a match is also marked confirmed in a write transaction.
		PersonFunction value = realm.where(PersonFunction.class).equalTo("realmId", key).findFirst();
		if(value != null) {
			setConfirmedInTransaction(value, true);
		}
		return value;
	}

	/**
	 * Shortcut to save a single function object.
	 */
	public void save(PersonFunction function) {
		// Same path as a batch save, so a null role with no stored sources also throws here.
		saveFunctions(Collections.singleton(function));
	}

	/**
	 * Saves data from the provided data source.
	 *
	 * @param functions data objects
	 */
	public void saveFunctions(Collection<PersonFunction> functions) {
		// Null is ignored without opening a transaction.
		if(functions == null) {
			return;
		}
		Realm.Transaction transaction = realm -> saveAll(functions, realm);

		if(realm.isInTransaction()) {
			transaction.execute(realm);
		} else {
			realm.executeTransaction(transaction);
		}
	}

	/**
	 * Runs {@link #getUnconfirmed(RealmQuery)} on all functions in the database.
	 */
	public List<PersonFunction> getAll() {
		// Returns only the rows deleted as unconfirmed, not every function, and changes the
		// database.
		return getUnconfirmed(realm.where(PersonFunction.class));
	}

	/**
	 * Sets the confirmed flag of all results of the given {@link RealmQuery} that carry the data source of this repository.
	 */
	public void setConfirmedQuery(boolean confirmational, RealmQuery<PersonFunction> query) {
		Realm.Transaction transaction = realm -> setConfirmedMatching(query, confirmational, realm);

		if(realm.isInTransaction()) {
			transaction.execute(realm);
		} else {
			realm.executeTransaction(transaction);
		}
	}

	/**
	 * Returns the set of data sources of the given function object.
	 *
	 * @param function the function object
	 * @return the set of roles of the given function
	 */
	public EnumSet<DataSource> getRoles(PersonFunction function) {
		return DataSource.parseBitmask(function.c());
	}

	/**
	 * Sets the confirmed flag of all entries in Realm that carry the data source of this repository.
	 */
	public void setConfirmedForAll(boolean confirmed) {
		setConfirmedQuery(confirmed, realm.where(PersonFunction.class));
	}

	/**
	 * Updates roles of a {@link PersonFunction} in a data base transaction.
	 *
	 * @param update      the function object to be updated
	 * @param theNewRoles the new roles
	 */
	public void updateRoles(PersonFunction update, EnumSet<DataSource> theNewRoles) {
		// The whole set replaces the stored bitmask; an empty set clears all sources.
		Realm.Transaction transaction = realm -> applyBitmask(update, theNewRoles, realm);

		if(realm.isInTransaction()) {
			transaction.execute(realm);
		} else {
			realm.executeTransaction(transaction);
		}
	}

	/**
	 * Removes the data source of this repository from all unconfirmed objects matching the query
	 * and deletes those that are left without any data source.
	 *
	 * @param query the realm query
	 * @return list containing detached copies of the deleted objects
	 */
	public List<PersonFunction> getUnconfirmed(RealmQuery<PersonFunction> query) {
		// A role is required, because it decides which source to strip from unconfirmed rows.
		if(role == null) {
			throw new DataSourceException("handleUnconfirmedData needs a data source");
		}
		List<PersonFunction> unconfirmed = new ArrayList<>();

		Realm.Transaction transaction = realm -> collectUnconfirmedInto(query, unconfirmed, realm);

		if(realm.isInTransaction()) {
			transaction.execute(realm);
		} else {
			realm.executeTransaction(transaction);
		}
		return unconfirmed;
	}

	@Override
	public void close() {
		// Only a realm opened by build() is closed here.
		if(ownsRealm) {
			realm.close();
		}
	}
}
