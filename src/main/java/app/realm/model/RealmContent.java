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

	public String lowerCaseSearchString;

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
	 * deleted is package-private, read through b() and written through e(). active and enabled are
	 * public and have their own accessors.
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
		// Every new instance starts with provider "PUBLIC", so getAccessProvider has a value
		// before any data is written.
		L7("PUBLIC");
	}

	public void B(RealmList personBindings) {
		this.personBindings = personBindings;
	}

	public void B1(Date date) {
		this.date = date;
	}

	public void B3(boolean isSerial) {
		this.isSerial = isSerial;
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

	public void H(MatchEntity exhibitor) {
		this.exhibitor = exhibitor;
	}

	public Date I6() {
		return startDateTime;
	}

	public void J0(Location2 location) {
		this.location = location;
	}

	public boolean K3() {
		return isSerial;
	}

	public void L2(RealmEntity event) {
		this.event = event;
	}

	public void L7(String company) {
		this.company = company;
	}

	public Date N9() {
		return endDateTime;
	}

	/**
	 * Enum.valueOf needs an exact, case-sensitive match. A string that names no AccessProvider
	 * constant throws IllegalArgumentException, and a null provider throws NullPointerException.
	 */
	public AccessProvider getAccessProvider() {
		return AccessProvider.valueOf(h7());
	}

	public void R(String infoText) {
		this.infoText = infoText;
	}

	public void U4(Date startDateTime) {
		this.startDateTime = startDateTime;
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

	public void Y4(String logoUrl) {
		this.logoUrl = logoUrl;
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

	public void d(int dataSources) {
		this.dataSources = dataSources;
	}

	public String d1() {
		return accessProviderTypeName;
	}

	public void d4(String videoOnDemandUrl) {
		this.videoOnDemandUrl = videoOnDemandUrl;
	}

	public void e(boolean confirmed) {
		this.confirmed = confirmed;
	}

	public void f(String realmId) {
		this.realmId = realmId;
	}

	public void g(String orderKey) {
		this.orderKey = orderKey;
	}

	public String g6() {
		return logoUrl;
	}

	/**
	 * getId goes through a(), so both always return the same id.
	 */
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
		return company;
	}

	public String i() {
		return webRepresentationUrl;
	}

	public String j() {
		return lowerCaseSearchString;
	}

	public void j2(Date endTime) {
		this.endTime = endTime;
	}

	public void k(String webRepresentationUrl) {
		this.webRepresentationUrl = webRepresentationUrl;
	}

	public void k0(Integer topOfTheListRank) {
		this.topOfTheListRank = topOfTheListRank;
	}

	public void k1(String accessProviderTypeName) {
		this.accessProviderTypeName = accessProviderTypeName;
	}

	public void l(String lowerCaseSearchString) {
		this.lowerCaseSearchString = lowerCaseSearchString;
	}

	public Date ma() {
		return startTime;
	}

	public void n5(boolean isFulltime) {
		this.isFulltime = isFulltime;
	}

	public void o(RealmList categoryBindings) {
		this.categoryBindings = categoryBindings;
	}

	public String o0() {
		return lang;
	}

	public void oa(Date startTime) {
		this.startTime = startTime;
	}

	public RealmList p() {
		return categoryBindings;
	}

	public void p0(String lang) {
		this.lang = lang;
	}

	public void q(String alias) {
		this.alias = alias;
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

	public void s0(String name) {
		this.name = name;
	}

	public void t(String teaserText) {
		this.teaserText = teaserText;
	}

	public void t0(String backgroundPictureUrl) {
		this.backgroundPictureUrl = backgroundPictureUrl;
	}

	public void ta(Date endDateTime) {
		this.endDateTime = endDateTime;
	}

	public String v() {
		return teaserText;
	}

	public void w(RealmList links) {
		this.links = links;
	}

	public void w3(RealmRecord channel) {
		this.channel = channel;
	}

	public Date w5() {
		return endTime;
	}

	public RealmList y() {
		return links;
	}

	public Date getStartDateTime() {
		return ma();
	}

	public Date getEndDateTime() {
		return w5();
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
