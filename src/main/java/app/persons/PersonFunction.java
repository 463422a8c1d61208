package app.persons;

import app.data.Identifiable;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

/**
 * A function a person can hold, with the same source bitmask and confirmed flag as the other
 * stored types.
 */
public class PersonFunction extends RealmObject implements Identifiable {

	@PrimaryKey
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

	public String a() {
		return this.realmId;
	}

	public boolean b() {
		return this.confirmed;
	}

	public int c() {
		return this.bitmask;
	}

	public void d(int bitmask) {
		this.bitmask = bitmask;
	}

	public void e(boolean confirmed) {
		this.confirmed = confirmed;
	}

	public void f(String realmId) {
		this.realmId = realmId;
	}

	public void g(String name) {
		this.name = name;
	}

	// Identifiable

	@Override
	public String getId() {
		// The id is realmId, which findByRealmId matches against.
		return a();
	}

	public String h() {
		return this.name;
	}

	public String i7() {
		return this.description;
	}

	public void x6(String description) {
		this.description = description;
	}

	public String getRealmId() {
		return realmId;
	}

	public void setRealmId(String realmId) {
		this.realmId = realmId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The description is the name of the persons' group this function stands for (the section
	 * title of a person list).
	 */
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTargetName() {
		return description;
	}
}
