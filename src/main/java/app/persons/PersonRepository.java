package app.persons;

import app.content.ContentType;

import app.storage.PersistedSession;

import app.data.ArticleStore;
import app.data.ConfigurableBuilder;
import app.data.DataSource;
import app.data.EntityLookup;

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

import org.jetbrains.annotations.Contract;

/**
 * Store for Person rows in realm, plus PersistedSession entities kept in a separate source realm.
 */
public final class PersonRepository implements ArticleStore, EntityLookup<Person, PersistedSession> {

	private DataSource role;

	private Realm realm;
	private boolean ownsRealm;
	/**
	 * Holds the PersistedSession entities; owned and closed separately from realm.
	 */
	private Realm sourceRealm;
	private boolean ownsSourceRealm;

	private PersonRepository() {}

	// convenience builder

	public static PersonRepositoryBuilder newBuilder() {
		return new PersonRepositoryBuilder();
	}

	public static final class PersonRepositoryBuilder implements ConfigurableBuilder<PersonRepositoryBuilder, PersonRepository, Realm> {

		private PersonRepository repository = new PersonRepository();

		private PersonRepositoryBuilder() {}

		public PersonRepositoryBuilder withRole(DataSource role) {
			repository.role = role;
			return this;
		}

		@Override
		public PersonRepositoryBuilder setRealm(Realm value) {
			repository.realm = value;
			return this;
		}

		@Override
		public PersonRepositoryBuilder setAsyncRealm(Realm value) {
			repository.sourceRealm = value;
			return this;
		}

		@Override
		public PersonRepository build() {
			// Each missing realm is opened from its own configuration and owned independently of
			// the other.
			if(repository.realm == null) {
				repository.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
				repository.ownsRealm = true;
			}
			if(repository.sourceRealm == null) {
				repository.sourceRealm = Realm.getInstance(AppGlobals.getDatabase().getSourceConfiguration());
				repository.ownsSourceRealm = true;
			}
			return repository;
		}
	}

	// store implementation

	private static void applyBitmask(Person person, EnumSet<DataSource> roles, Realm realm) {
		person.setDataSources(DataSource.getBitmask(roles));
	}

	private static void setConfirmed(Person person, boolean value, Realm uiRealm) {
		person.setConfirmed(value);
	}

	private void setConfirmedInTransaction(Person person, boolean value) {
		Realm.Transaction transaction = realm -> setConfirmed(person, value, realm);

		if(realm.isInTransaction()) {
			transaction.execute(realm);
		} else {
			realm.executeTransaction(transaction);
		}
	}

	private void addRole(Person person, DataSource role) {
		if(person != null && role != null) {
			EnumSet<DataSource> roles = getRoles(person);
			roles.add(role);
			updateRoles(person, roles);
		}
	}

	private void removeRole(Person person, DataSource role) {
		if(person != null && role != null) {
			EnumSet<DataSource> roles = getRoles(person);
			roles.remove(role);
			updateRoles(person, roles);
		}
	}

	/**
	 * Does nothing on a first save, when no stored entry exists yet.
	 */
	private void copyRelations(Person old, Person update) {

		if(old != null && update != null) {
			update.setStoredPictureHash(old.getStoredPictureHash());
		}
	}

	private void saveAll(Collection<Person> store) {

		for(Person entry : store) {

			// Without a repository role, each person must already carry a source or the whole save
			// fails.
			if(role == null && getRoles(entry).isEmpty()) {
				throw new DataSourceException("there is no data source specified for the given Person: " + entry.getId());
			}

			// Must be read before the new entry is written, or the stored relations would already
			// be replaced.
			Person oldEntry = realm.where(Person.class).equalTo("realmId", entry.getRealmId()).findFirst();

			// copy existing relations before adding another data source
			copyRelations(oldEntry, entry);

			// A null role keeps the sources the entry arrived with.
			addRole(entry, role);

			entry.setConfirmed(true);
		}
	}

	private void setConfirmedMatching(RealmQuery<Person> query, boolean value, Realm uiRealm) {
		RealmResults<Person> results = query.findAll();
		for(Person person : results) {
			if(role != null && !getRoles(person).contains(role)) { // do not confirm entities the realm does not have access to
				continue; // skip
			}
			person.setConfirmed(value);
		}
	}

	private void collectUnconfirmedInto(RealmQuery<Person> query, List<Person> people, Realm uiRealm) {

		RealmResults<Person> results = query.equalTo("confirmed", false).findAll();
		for(Person person : results) {

			removeRole(person, role);

			if(getRoles(person).isEmpty()) { // person is now completely unconfirmed and needs to be deleted
				people.add(uiRealm.copyFromRealm(person, 0));
				person.deleteFromRealm();
			}
		}
	}

	// store methods

	/**
	 * Confirms all data of the list and copies it into the defined Realm.
	 */
	@Contract("null -> null")
	public List<Person> saveAllInTransaction(Collection<Person> list) {
		if(list == null) {
			return null;
		} else {
			// Begins a transaction only when none is open, and then alone commits or cancels it.
			final boolean isOuterTransaction = !(realm.isInTransaction());
			if(isOuterTransaction) {
				realm.beginTransaction();
			}
			try {
				saveAll(list);
				// Returns what realm.copyToRealmOrUpdate gives back for the whole list, in the same transaction as
				// saveAll.
				List<Person> persisted = realm.copyToRealmOrUpdate(list);
				if(isOuterTransaction) {
					realm.commitTransaction();
				}
				return persisted;
			} catch(Throwable e) {
				// A transaction owned by the caller is left for the caller to cancel.
				if(isOuterTransaction && realm.isInTransaction()) {
					realm.cancelTransaction();
				}
				// The original throwable is rethrown unchanged after rollback.
				throw e;
			}
		}
	}

	/**
	 * Shortcut to save a single person object.
	 */
	@Contract("null -> null")
	public Person save(Person person) {
		if(person == null) {
			return null;
		}
		List<Person> people = saveAllInTransaction(Collections.singleton(person));
		// Null or empty results give null, so callers must check the return value.
		if(people != null && !people.isEmpty()) {
			return people.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Runs {@link #collectUnconfirmed(RealmQuery)} on all people in the database.
	 */
	public List<Person> getUnconfirmed() {
		// Changes the database: unconfirmed people lose this source, and those left without one
		// are deleted.
		return collectUnconfirmed(realm.where(Person.class));
	}

	/**
	 * Sets the confirmed flag of all entries in Realm that carry the data source of this repository.
	 */
	public void setConfirmedForAll(boolean confirmed) {
		setConfirmedQuery(confirmed, realm.where(Person.class));
	}

	/**
	 * Request single object from database containing the same realmId as <code>key</code> and marks it as confirmed.
	 */
	public Person findByRealmId(String key) {
		// A match is also marked confirmed, so the lookup itself writes.
		Person value = realm.where(Person.class).equalTo("realmId", key).findFirst();
		if(value != null) {
			setConfirmedInTransaction(value, true);
		}
		return value;
	}

	/**
	 * Sets the confirmed flag of all results of the given {@link RealmQuery} that carry the data source of this repository.
	 */
	public void setConfirmedQuery(boolean confirmational, RealmQuery<Person> query) {
		Realm.Transaction transaction = realm -> setConfirmedMatching(query, confirmational, realm);

		if(realm.isInTransaction()) {
			transaction.execute(realm);
		} else {
			realm.executeTransaction(transaction);
		}
	}

	/**
	 * Returns the set of data sources of the given person object.
	 *
	 * @param person the person object
	 * @return the set of roles of the given person
	 */
	public EnumSet<DataSource> getRoles(Person person) {
		return DataSource.parseBitmask(person.getDataSources());
	}

	/**
	 * Updates roles of a {@link Person} in a data base transaction.
	 *
	 * @param update      the person object to be updated
	 * @param theNewRoles the new roles
	 */
	public void updateRoles(Person update, EnumSet<DataSource> theNewRoles) {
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
	 * @return a list containing detached copies of the deleted objects
	 */
	public List<Person> collectUnconfirmed(RealmQuery<Person> query) {
		// A role is required, because it is the source removed from unconfirmed people.
		if(role == null) {
			throw new DataSourceException("handleUnconfirmedData needs a data source");
		}
		List<Person> unconfirmed = new ArrayList<>();

		Realm.Transaction transaction = realm -> collectUnconfirmedInto(query, unconfirmed, realm);

		if(realm.isInTransaction()) {
			transaction.execute(realm);
		} else {
			realm.executeTransaction(transaction);
		}
		return unconfirmed;
	}

	public Realm getSourceRealm() {
		return sourceRealm;
	}

	@Override
	public PersistedSession lookup(Person person) {
		return getEntity(person);
	}

	public PersistedSession getEntity(Person person) {
		// The person's realm id is used as the remote id of its entity.
		return findOrCreatePersonEntity(person.getRealmId());
	}

	@Override
	public PersistedSession findById(String remoteId) {
		return findOrCreatePersonEntity(remoteId);
	}

	public PersistedSession findOrCreatePersonEntity(String remoteId) {

		// Same transaction rule as saveAllInTransaction, but on sourceRealm.
		final boolean isOuterTransaction = !(sourceRealm.isInTransaction());
		if(isOuterTransaction) {
			sourceRealm.beginTransaction();
		}
		try {
			ContentType personType = ContentType.PERSON;
			// The key joins type name and remote id, e.g. remote id "42" gives "PERSON/42".
			String logicalKey = personType.name() + "/" + remoteId;

			PersistedSession personEntity = sourceRealm.where(PersistedSession.class).equalTo("realmId", logicalKey).findFirst();
			// An existing entity with this key is returned rather than creating a second one.
			if(personEntity == null) {
				personEntity = new PersistedSession();
				personEntity.setKey(logicalKey);
				personEntity.setKind(personType);
				personEntity.setRemoteId(remoteId);
				personEntity = sourceRealm.copyToRealm(personEntity);
			}

			if(isOuterTransaction) {
				sourceRealm.commitTransaction();
			}
			return personEntity;
		} catch(Throwable e) {
			if(isOuterTransaction && sourceRealm.isInTransaction()) {
				sourceRealm.cancelTransaction();
			}
			throw e;
		}
	}


	@Override
	public void close() {
		// Each realm is closed only if build() opened it.
		if(ownsRealm) {
			realm.close();
		}
		if(ownsSourceRealm) {
			sourceRealm.close();
		}
	}
}
