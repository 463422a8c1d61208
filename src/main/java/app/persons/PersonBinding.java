/*
 * Persists one link between a Person and a PersonFunction as a Realm object keyed by realmId,
 * carrying a DataSource bitmask and a confirmed flag that PersonBindingRepository uses through the
 * short accessors. Four back-reference results list the objects whose personBindings include this
 * binding, and several accessor pairs share one field.
 */
package app.persons;

import app.realm.model.RealmContent;
import app.realm.model.RealmEntity;

import app.data.Identifiable;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.LinkingObjects;

import matchdata.MatchEntity;

import news.NewsItem;

public class PersonBinding extends RealmObject implements Identifiable {

	/**
	 * PersonBindingRepository fills a null key with a hash of the person id followed by the
	 * function id.
	 */
	@PrimaryKey
	String realmId;
	public Person person;
	public PersonFunction personFunction;
	/**
	 * Bit flag set of {@link app.data.DataSource} representing all known data sources
	 */
	int dataSources;
	/**
	 * Unconfirmed bindings lose the repository's source and are deleted once none remains.
	 */
	boolean confirmed;
	/**
	 * Computed by Realm from personBindings lists, not stored.
	 */
	@LinkingObjects("personBindings")
	public RealmResults<RealmContent> eventDates;
	@LinkingObjects("personBindings")
	public RealmResults<RealmEntity> events;
	@LinkingObjects("personBindings")
	public RealmResults<MatchEntity> exhibitors;
	@LinkingObjects("personBindings")
	public RealmResults<NewsItem> newsItems;

	public PersonBinding() {
		// Only a Realm proxy subclass needs its object context injected.
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		setCountries(null);
		setLanguages(null);
		setSectors(null);
		setTopics(null);
	}

	/**
	 * Languages come from the RealmContent back-references, countries from RealmEntity, sectors
	 * from MatchEntity and topics from NewsItem.
	 */
	public RealmResults getLanguages() {
		return this.eventDates;
	}

	public RealmResults getCountries() {
		return this.events;
	}

	public RealmResults getSectors() {
		return this.exhibitors;
	}

	public RealmResults getTopics() {
		return this.newsItems;
	}

	public void setLanguages(RealmResults realmResults) {
		this.eventDates = realmResults;
	}

	public void setCountries(RealmResults realmResults) {
		this.events = realmResults;
	}

	public void setSectors(RealmResults realmResults) {
		this.exhibitors = realmResults;
	}

	public void setTopics(RealmResults realmResults) {
		this.newsItems = realmResults;
	}

	// persisted field accessors

	public String a() {
		return this.realmId;
	}

	public Person a1() {
		return this.person;
	}

	public boolean b() {
		return this.confirmed;
	}

	public int c() {
		return this.dataSources;
	}

	/**
	 * Takes the bit set from DataSource.getBitmask; getRoles parses it back into an EnumSet.
	 */
	public void d(int bitmask) {
		this.dataSources = bitmask;
	}

	public void e(boolean confirmed) {
		this.confirmed = confirmed;
	}

	public void f(String realmId) {
		this.realmId = realmId;
	}


	// Identifiable


	@Override
	public String getId() {
		return a();
	}

	public PersonFunction h9() {
		return personFunction;
	}

	public void n1(Person person) {
		this.person = person;
	}

	public void u2(PersonFunction personFunction) {
		this.personFunction = personFunction;
	}

	/**
	 * getRole, getPerson, a1 and their setters share the one person field.
	 */
	public Person getRole() {
		return person;
	}

	public void setRole(Person person) {
		this.person = person;
	}

	public PersonFunction getFunction() {
		return personFunction;
	}

	public void setFunction(PersonFunction personFunction) {
		this.personFunction = personFunction;
	}

	// Accessors under the names its callers use (the io/realm proxy's), each on its column's field.
	public Person getPerson() {
		return person;
	}

	public void setPerson(Person person) {
		this.person = person;
	}
}
