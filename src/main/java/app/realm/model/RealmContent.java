/*
 * Realm-persisted record whose columns are the public and package fields, keyed by realmId. Most
 * fields are read and written through short-named accessors that each touch a single field.
 * Several named getters just forward to those, such as getStartDateTime() to I6(). The constructor
 * gives every new object the access provider name "PUBLIC", which getAccessProvider() turns back
 * into an enum constant. Setter parameter names often do not match the field written, for example
 * B1(createdAt) sets date, so each accessor has to be judged by its body.
 */
package app.realm.model;

import app.category2.CategoryBinding;
import app.data.realm.Link;
import app.persons.PersonBinding;
import app.request.AccessProvider;

import channel.RealmRecord;

import entity.Entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import app.data.Identifiable;

import matchdata.MatchEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Realm model behind the short-named and Entity accessors. Several accessor names map to different fields
 * than in RealmEntity: h() returns orderKey, i() returns webRepresentationUrl, v() returns teaserText,
 * o0() returns lang, and c() and d() use dataSources.
 */
public class RealmContent extends RealmObject implements Identifiable, Entity {

	/**
	 * Package-private. It is reached through c() and d() or through getDataSources() and
	 * setDataSources().
	 */
	int dataSources;

	@Nullable
	public String backgroundPictureUrl;

	@Nullable
	public String alias;

	public String name;

	@Nullable
	public RealmRecord channel;

	public String orderKey;

	@Nullable
	public String teaserText;

	@Nullable
	public String infoText;

	@Nullable
	public String logoUrl;

	@Nullable
	public String webRepresentationUrl;

	@Nullable
	public String videoOnDemandUrl;

	@Nullable
	public Location2 location;

	@Nullable
	public String lang;

	@Nullable
	public Integer topOfTheListRank;

	public String company;

	@Nullable
	public MatchEntity exhibitor;

	/**
	 * The event (table Event) this date belongs to. The Location2 value is held in location and
	 * reached through V() and J0().
	 */
	public RealmEntity event;

	@Nullable
	public String accessProviderTypeName;

	/**
	 * Read by j() and written by l().
	 */
	public String lowerCaseSearchString;

	/**
	 * Returned by a(), getId() and getRealmId().
	 */
	@PrimaryKey
	public String realmId;

	public Date date;
	@Nullable
	public Date startDateTime;
	@Nullable
	public Date endDateTime;
	public Date startTime;
	public Date endTime;
	/**
	 * Written by e() and setConfirmed() and read by b().
	 */
	boolean confirmed;
	public boolean isFulltime;
	public boolean isSerial;

	public RealmList<Link> links;
	public RealmList<CategoryBinding> categoryBindings;
	public RealmList<PersonBinding> personBindings;

	public RealmContent() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		// Every instance starts as "PUBLIC", so getAccessProvider() has a name to resolve until
		// L7() or k1() changes it.
		L7("PUBLIC");
	}

	/**
	 * The list is raw-typed, so the element type of personBindings is not checked at compile time.
	 */
	public void B(RealmList media) {
		this.personBindings = media;
	}

	/**
	 * Writes date, which W0() and getDate() return.
	 */
	public void B1(Date createdAt) {
		this.date = createdAt;
	}

	public void B3(boolean enabled) {
		this.isSerial = enabled;
	}

	public MatchEntity C() {
		return exhibitor;
	}

	public String C2() {
		return videoOnDemandUrl;
	}

	public RealmRecord Da() {
		return channel;
	}

	public RealmList E() {
		return personBindings;
	}

	public boolean E2() {
		return isFulltime;
	}

	public RealmEntity F6() {
		return event;
	}

	public void H(MatchEntity status) {
		this.exhibitor = status;
	}

	public Date I6() {
		return startDateTime;
	}

	public void J0(Location2 address) {
		this.location = address;
	}

	public boolean K3() {
		return isSerial;
	}

	public void L2(RealmEntity location) {
		this.event = location;
	}

	/**
	 * Writes the same field as k1(). d1() and h7() both read it.
	 */
	public void L7(String provider) {
		this.accessProviderTypeName = provider;
	}

	public Date N9() {
		return endDateTime;
	}

	/**
	 * Enum.valueOf throws IllegalArgumentException for a name with no matching constant and
	 * NullPointerException for null. A value written through L7() or k1() has to be an exact
	 * constant name.
	 */
	public AccessProvider getAccessProvider() {
		return AccessProvider.valueOf(h7());
	}

	public void R(String summary) {
		this.infoText = summary;
	}

	/**
	 * Despite the parameter name, it writes startDateTime, which I6() and getStartDateTime()
	 * return.
	 */
	public void U4(Date updatedAt) {
		this.startDateTime = updatedAt;
	}

	public Location2 V() {
		return location;
	}

	public Date W0() {
		return date;
	}

	public String Y() {
		return infoText;
	}

	public void Y4(String imageUrl) {
		this.logoUrl = imageUrl;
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

	public void d(int priority) {
		this.dataSources = priority;
	}

	public String d1() {
		return accessProviderTypeName;
	}

	/**
	 * Writes videoOnDemandUrl, which C2() and getVideoUrl() read.
	 */
	public void d4(String nickname) {
		this.videoOnDemandUrl = nickname;
	}

	/**
	 * Writes confirmed, the same field setConfirmed() writes.
	 */
	public void e(boolean deleted) {
		this.confirmed = deleted;
	}

	public void f(String id) {
		this.realmId = id;
	}

	/**
	 * Writes orderKey, which h() returns.
	 */
	public void g(String name) {
		this.orderKey = name;
	}

	public String g6() {
		return logoUrl;
	}

	@Override
	public String getId() {
		return a();
	}

	public String h() {
		return orderKey;
	}

	public String h0() {
		return backgroundPictureUrl;
	}

	public String h7() {
		return accessProviderTypeName;
	}

	public String i() {
		return webRepresentationUrl;
	}

	public String j() {
		return lowerCaseSearchString;
	}

	public void j2(Date endDate) {
		this.endTime = endDate;
	}

	/**
	 * Writes webRepresentationUrl, which i() returns.
	 */
	public void k(String url) {
		this.webRepresentationUrl = url;
	}

	public void k0(Integer rank) {
		this.topOfTheListRank = rank;
	}

	public void k1(String label) {
		this.accessProviderTypeName = label;
	}

	public void l(String code) {
		this.lowerCaseSearchString = code;
	}

	public Date ma() {
		return startTime;
	}

	public void n5(boolean active) {
		this.isFulltime = active;
	}

	public void o(RealmList tags) {
		this.categoryBindings = tags;
	}

	public String o0() {
		return lang;
	}

	public void oa(Date startDate) {
		this.startTime = startDate;
	}

	public RealmList p() {
		return categoryBindings;
	}

	public void p0(String locale) {
		this.lang = locale;
	}

	public void q(String slug) {
		this.alias = slug;
	}

	public String q0() {
		return name;
	}

	public String r() {
		return alias;
	}

	public Integer r0() {
		return topOfTheListRank;
	}

	public void s0(String title) {
		this.name = title;
	}

	public void t(String subtitle) {
		this.teaserText = subtitle;
	}

	/**
	 * Writes backgroundPictureUrl, which h0() returns.
	 */
	public void t0(String note) {
		this.backgroundPictureUrl = note;
	}

	/**
	 * Writes endDateTime, which N9() and getEndDateTime() return.
	 */
	public void ta(Date deletedAt) {
		this.endDateTime = deletedAt;
	}

	public String v() {
		return teaserText;
	}

	public void w(RealmList entries) {
		this.links = entries;
	}

	public void w3(RealmRecord owner) {
		this.channel = owner;
	}

	public Date w5() {
		return endTime;
	}

	public RealmList y() {
		return links;
	}

	/**
	 * The four time getters forward to I6(), N9(), ma() and w5(), so they always match the short
	 * accessors.
	 */
	public Date getStartDateTime() {
		return I6();
	}

	public Date getEndDateTime() {
		return N9();
	}

	public Date getStartTime() {
		return ma();
	}

	public Date getEndTime() {
		return w5();
	}

	/**
	 * The day of the entry (column date; the day tabs are built from it).
	 */
	public Date getDate() {
		return W0();
	}

	public String getRealmId() {
		return a();
	}

	public String getName() {
		return name;
	}

	/**
	 * The video-on-demand URL of the event date (its videoOnDemandUrl column).
	 */
	public String getVideoUrl() {
		return videoOnDemandUrl;
	}

	// Accessors under the names its callers use (the io/realm proxy's), each on its column's field.
	public int getDataSources() {
		return dataSources;
	}

	public void setDataSources(int dataSources) {
		this.dataSources = dataSources;
	}

	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}

	public Location2 getLocation() {
		return location;
	}

	public boolean isFulltime() {
		return isFulltime;
	}

	/** The event date's description (column infoText). */
	public String getDescription() {
		return infoText;
	}
}
