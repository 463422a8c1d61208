package app.persons;

import app.data.Identifiable;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * A function a person can hold, with the same source bitmask and confirmed flag as the other
 * stored types.
 */
public class PersonFunction extends RealmObject implements Identifiable {

	public String realmId;
	public String name;
	public String description;
	/**
	 * Bit flag set of {@link app.data.DataSource} representing all known data sources
	 */
	int bitmask;
	boolean confirmed;

	public PersonFunction() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	// persisted field accessors

	@Override
	public String a() {
		return this.realmId;
	}

	@Override
	public boolean b() {
		return this.confirmed;
	}

	@Override
	public int c() {
		return this.bitmask;
	}

	@Override
	public void d(int bitmask) {
		this.bitmask = bitmask;
	}

	@Override
	public void e(boolean confirmed) {
		this.confirmed = confirmed;
	}

	@Override
	public void f(String realmId) {
		this.realmId = realmId;
	}

	@Override
	public void g(String name) {
		this.name = name;
	}

	// Identifiable

	@Override
	public String getId() {
		// The id is realmId, which findByRealmId matches against.
		return a();
	}

	@Override
	public String h() {
		return this.name;
	}

	@Override
	public String i7() {
		return this.description;
	}

	@Override
	public void x6(String description) {
		this.description = description;
	}
}
