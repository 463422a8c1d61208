package app.realm.model;

import androidx.annotation.Nullable;

import app.category2.CategoryBinding;
import app.data.realm.Link;
import app.persons.PersonBinding;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import app.data.Identifiable;

/**
 * Realm model whose fields are read and written through the short-named accessors. The same
 * names map to different fields in RealmContent: b() reads active here but deleted there, so match
 * accessors by field, not by name.
 */
public class RealmEntity extends RealmObject implements Identifiable {

	public String description;
	@PrimaryKey
	public String id;
	public String code;

	@Nullable
	public Date updatedAt;

	@Nullable
	public Date createdAt;

	@Nullable
	public Location2 owner;

	@Nullable
	public String title;

	@Nullable
	public String summary;

	@Nullable
	public String label;

	@Nullable
	public String name;

	@Nullable
	public String location;

	@Nullable
	public RealmList<CategoryBinding> notes;

	@Nullable
	public RealmList<RealmContent> owners;

	@Nullable
	public RealmList<PersonBinding> items;

	/**
	 * active and count are package-private. Outside the package they are reached only through b(),
	 * e(), c() and d().
	 */
	boolean active;
	int count;

	@Nullable
	public String alias;

	@Nullable
	public String color;

	@Nullable
	public RealmList<Link> links;

	/**
	 * Only a Realm-managed proxy instance has its object context injected. A plain new RealmEntity
	 * skips this step.
	 */
	public RealmEntity() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public void A3(Date createdAt) {
		this.createdAt = createdAt;
	}

	public void B(RealmList items) {
		this.items = items;
	}

	public RealmList E() {
		return items;
	}

	public RealmList I4() {
		return owners;
	}

	public void J0(Location2 owner) {
		this.owner = owner;
	}

	public Date N1() {
		return createdAt;
	}

	public void R(String summary) {
		this.summary = summary;
	}

	public Location2 V() {
		return owner;
	}

	public String Y() {
		return summary;
	}

	public String a() {
		return id;
	}

	public boolean b() {
		return active;
	}

	public int c() {
		return count;
	}

	public void d(int count) {
		this.count = count;
	}

	public String d1() {
		return label;
	}

	public void e(boolean active) {
		this.active = active;
	}

	public void f(String id) {
		this.id = id;
	}

	public void g(String description) {
		this.description = description;
	}

	/**
	 * getId goes through a(), so both always return the same id.
	 */
	@Override
	public String getId() {
		return a();
	}

	public String h() {
		return description;
	}

	public String i() {
		return color;
	}

	public String j() {
		return code;
	}

	public void k(String color) {
		this.color = color;
	}

	public void k1(String label) {
		this.label = label;
	}

	public void l(String code) {
		this.code = code;
	}

	public Date l1() {
		return updatedAt;
	}

	public void m6(RealmList owners) {
		this.owners = owners;
	}

	public void o(RealmList notes) {
		this.notes = notes;
	}

	public String o0() {
		return alias;
	}

	public RealmList p() {
		return notes;
	}

	public void p0(String alias) {
		this.alias = alias;
	}

	public void q(String location) {
		this.location = location;
	}

	public String q0() {
		return title;
	}

	public String r() {
		return location;
	}

	public void s0(String title) {
		this.title = title;
	}

	public void t(String name) {
		this.name = name;
	}

	public String v() {
		return name;
	}

	public void w(RealmList links) {
		this.links = links;
	}

	public RealmList y() {
		return links;
	}

	public void y8(Date updatedAt) {
		this.updatedAt = updatedAt;
	}

}
