/*
 * Realm-persisted record keyed by realmId that holds its dates as a list of RealmContent in
 * eventDates. A RealmContent links back to it through its event field. Most fields are reached
 * through short-named accessors that each touch one field, and several named getters duplicate
 * them. For example, V() and getOrganizer() both return location, and E() and getItems() both
 * return personBindings. The constructor only attaches the proxy context and sets no defaults, so
 * confirmed starts false and dataSources 0.
 */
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

	/**
	 * Read by h() and written by g().
	 */
	public String infoText;
	/**
	 * Returned by a(), getId() and getRealmId().
	 */
	@PrimaryKey
	public String realmId;
	public String orderKey;

	@Nullable
	public Date endDate;

	@Nullable
	public Date startDate;

	@Nullable
	public Location2 location;

	@Nullable
	public String name;

	@Nullable
	public String teaserText;

	@Nullable
	public String logoUrl;

	@Nullable
	public String webRepresentationUrl;

	@Nullable
	public String backgroundPictureUrl;

	@Nullable
	public RealmList<CategoryBinding> categoryBindings;

	/**
	 * Read by I4() and written by m6().
	 */
	@Nullable
	public RealmList<RealmContent> eventDates;

	@Nullable
	public RealmList<PersonBinding> personBindings;

	/**
	 * Written by e() and setConfirmed() and read by b().
	 */
	boolean confirmed;
	int dataSources;

	@Nullable
	public String alias;

	@Nullable
	public String lowerCaseSearchString;

	@Nullable
	public RealmList<Link> links;

	public RealmEntity() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * Writes startDate, which N1() and getStartDate() return.
	 */
	public void A3(Date createdAt) {
		this.startDate = createdAt;
	}

	public void B(RealmList items) {
		this.personBindings = items;
	}

	public RealmList E() {
		return personBindings;
	}

	public RealmList I4() {
		return eventDates;
	}

	public void J0(Location2 owner) {
		this.location = owner;
	}

	public Date N1() {
		return startDate;
	}

	/**
	 * Writes teaserText, which Y() returns.
	 */
	public void R(String summary) {
		this.teaserText = summary;
	}

	/** The event's organizer, stored as its location entry. */
	public Location2 getOrganizer() {
		return location;
	}

	public Location2 V() {
		return location;
	}

	public String Y() {
		return teaserText;
	}

	public String a() {
		return realmId;
	}

	public boolean b() {
		return confirmed;
	}

	public int c() {
		return dataSources;
	}

	public void d(int count) {
		this.dataSources = count;
	}

	/**
	 * Returns logoUrl, which k1() writes.
	 */
	public String d1() {
		return logoUrl;
	}

	public void e(boolean active) {
		this.confirmed = active;
	}

	public void f(String id) {
		this.realmId = id;
	}

	public void g(String description) {
		this.infoText = description;
	}

	@Override
	public String getId() {
		return a();
	}

	public String h() {
		return infoText;
	}

	public String i() {
		return lowerCaseSearchString;
	}

	public String j() {
		return orderKey;
	}

	/**
	 * Despite the parameter name, it writes lowerCaseSearchString, which i() returns.
	 */
	public void k(String color) {
		this.lowerCaseSearchString = color;
	}

	public void k1(String label) {
		this.logoUrl = label;
	}

	/**
	 * Writes orderKey, which j() returns.
	 */
	public void l(String code) {
		this.orderKey = code;
	}

	public Date l1() {
		return endDate;
	}

	public void m6(RealmList owners) {
		this.eventDates = owners;
	}

	public void o(RealmList notes) {
		this.categoryBindings = notes;
	}

	public String o0() {
		return alias;
	}

	public RealmList p() {
		return categoryBindings;
	}

	public void p0(String alias) {
		this.alias = alias;
	}

	/**
	 * Writes backgroundPictureUrl, which r() returns.
	 */
	public void q(String location) {
		this.backgroundPictureUrl = location;
	}

	public String q0() {
		return name;
	}

	public String r() {
		return backgroundPictureUrl;
	}

	public void s0(String title) {
		this.name = title;
	}

	/**
	 * Writes webRepresentationUrl, which v() returns.
	 */
	public void t(String name) {
		this.webRepresentationUrl = name;
	}

	public String v() {
		return webRepresentationUrl;
	}

	public void w(RealmList links) {
		this.links = links;
	}

	public RealmList y() {
		return links;
	}

	/**
	 * Writes endDate, which l1() and getEndDate() return.
	 */
	public void y8(Date updatedAt) {
		this.endDate = updatedAt;
	}

	// Accessors under the names its callers use (the io/realm proxy's), each on its column's field.
	public String getRealmId() {
		return realmId;
	}

	public int getDataSources() {
		return dataSources;
	}

	public void setDataSources(int dataSources) {
		this.dataSources = dataSources;
	}

	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}

	public RealmList<PersonBinding> getItems() {
		return personBindings;
	}

	public RealmList<CategoryBinding> getCategoryBindings() {
		return categoryBindings;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}
}
