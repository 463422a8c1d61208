package app.realm.model;

import androidx.annotation.Nullable;

import app.category2.CategoryBinding;
import app.data.realm.Link;
import app.persons.PersonBinding;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import app.data.Identifiable;

/**
 * Realm model whose fields are read and written through the short-named accessors. The same
 * names map to different fields in RealmContent: b() reads active here but deleted there, so match
 * accessors by field, not by name.
 */
public class RealmEntity extends RealmObject implements Identifiable {

	public String description;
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

	@Override
	public void A3(Date createdAt) {
		this.createdAt = createdAt;
	}

	@Override
	public void B(RealmList items) {
		this.items = items;
	}

	@Override
	public RealmList E() {
		return items;
	}

	@Override
	public RealmList I4() {
		return owners;
	}

	@Override
	public void J0(Location2 owner) {
		this.owner = owner;
	}

	@Override
	public Date N1() {
		return createdAt;
	}

	@Override
	public void R(String summary) {
		this.summary = summary;
	}

	@Override
	public Location2 V() {
		return owner;
	}

	@Override
	public String Y() {
		return summary;
	}

	@Override
	public String a() {
		return id;
	}

	@Override
	public boolean b() {
		return active;
	}

	@Override
	public int c() {
		return count;
	}

	@Override
	public void d(int count) {
		this.count = count;
	}

	@Override
	public String d1() {
		return label;
	}

	@Override
	public void e(boolean active) {
		this.active = active;
	}

	@Override
	public void f(String id) {
		this.id = id;
	}

	@Override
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

	@Override
	public String h() {
		return description;
	}

	@Override
	public String i() {
		return color;
	}

	@Override
	public String j() {
		return code;
	}

	@Override
	public void k(String color) {
		this.color = color;
	}

	@Override
	public void k1(String label) {
		this.label = label;
	}

	@Override
	public void l(String code) {
		this.code = code;
	}

	@Override
	public Date l1() {
		return updatedAt;
	}

	@Override
	public void m6(RealmList owners) {
		this.owners = owners;
	}

	@Override
	public void o(RealmList notes) {
		this.notes = notes;
	}

	@Override
	public String o0() {
		return alias;
	}

	@Override
	public RealmList p() {
		return notes;
	}

	@Override
	public void p0(String alias) {
		this.alias = alias;
	}

	@Override
	public void q(String location) {
		this.location = location;
	}

	@Override
	public String q0() {
		return title;
	}

	@Override
	public String r() {
		return location;
	}

	@Override
	public void s0(String title) {
		this.title = title;
	}

	@Override
	public void t(String name) {
		this.name = name;
	}

	@Override
	public String v() {
		return name;
	}

	@Override
	public void w(RealmList links) {
		this.links = links;
	}

	@Override
	public RealmList y() {
		return links;
	}

	@Override
	public void y8(Date updatedAt) {
		this.updatedAt = updatedAt;
	}

}
