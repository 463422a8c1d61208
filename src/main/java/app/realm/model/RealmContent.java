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
 * than in RealmEntity: h() returns name, i() returns url, v() returns subtitle, o0() returns
 * locale, and c() and d() use priority.
 */
public class RealmContent extends RealmObject implements Identifiable, Entity {

	int priority;

	@Nullable
	public String note;

	@Nullable
	public String slug;

	@Nullable
	public String title;

	@Nullable
	public RealmRecord owner;

	public String name;

	@Nullable
	public String subtitle;

	@Nullable
	public String summary;

	@Nullable
	public String imageUrl;

	@Nullable
	public String url;

	@Nullable
	public String nickname;

	@Nullable
	public Location2 address;

	@Nullable
	public String locale;

	@Nullable
	public Integer rank;

	public String provider;

	@Nullable
	public MatchEntity status;

	/**
	 * location links to a whole RealmEntity. The Location2 value is held in address and reached
	 * through V() and J0().
	 */
	public RealmEntity location;

	@Nullable
	public String label;

	public String code;

	@PrimaryKey
	public String id;

	public Date createdAt;
	@Nullable
	public Date updatedAt;
	@Nullable
	public Date deletedAt;
	public Date startDate;
	public Date endDate;
	/**
	 * deleted is package-private, read through b() and written through e(). active and enabled are
	 * public and have their own accessors.
	 */
	boolean deleted;
	public boolean active;
	public boolean enabled;

	public RealmList<Link> entries;
	public RealmList<CategoryBinding> tags;
	public RealmList<PersonBinding> media;

	public RealmContent() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		// Every new instance starts with provider "PUBLIC", so getAccessProvider has a value
		// before any data is written.
		L7("PUBLIC");
	}

	public void B(RealmList media) {
		this.media = media;
	}

	public void B1(Date createdAt) {
		this.createdAt = createdAt;
	}

	public void B3(boolean enabled) {
		this.enabled = enabled;
	}

	public MatchEntity C() {
		return status;
	}

	public String C2() {
		return nickname;
	}

	public RealmRecord Da() {
		return owner;
	}

	public RealmList E() {
		return media;
	}

	public boolean E2() {
		return active;
	}

	public RealmEntity F6() {
		return location;
	}

	public void H(MatchEntity status) {
		this.status = status;
	}

	public Date I6() {
		return updatedAt;
	}

	public void J0(Location2 address) {
		this.address = address;
	}

	public boolean K3() {
		return enabled;
	}

	public void L2(RealmEntity location) {
		this.location = location;
	}

	public void L7(String provider) {
		this.provider = provider;
	}

	public Date N9() {
		return deletedAt;
	}

	/**
	 * Enum.valueOf needs an exact, case-sensitive match. A string that names no AccessProvider
	 * constant throws IllegalArgumentException, and a null provider throws NullPointerException.
	 */
	public AccessProvider getAccessProvider() {
		return AccessProvider.valueOf(h7());
	}

	public void R(String summary) {
		this.summary = summary;
	}

	public void U4(Date updatedAt) {
		this.updatedAt = updatedAt;
	}

	public Location2 V() {
		return address;
	}

	public Date W0() {
		return createdAt;
	}

	public String Y() {
		return summary;
	}

	public void Y4(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String a() {
		return id;
	}

	public boolean b() {
		return deleted;
	}

	public int c() {
		return priority;
	}

	public void d(int priority) {
		this.priority = priority;
	}

	public String d1() {
		return label;
	}

	public void d4(String nickname) {
		this.nickname = nickname;
	}

	public void e(boolean deleted) {
		this.deleted = deleted;
	}

	public void f(String id) {
		this.id = id;
	}

	public void g(String name) {
		this.name = name;
	}

	public String g6() {
		return imageUrl;
	}

	/**
	 * getId goes through a(), so both always return the same id.
	 */
	@Override
	public String getId() {
		return a();
	}

	public String h() {
		return name;
	}

	public String h0() {
		return note;
	}

	public String h7() {
		return provider;
	}

	public String i() {
		return url;
	}

	public String j() {
		return code;
	}

	public void j2(Date endDate) {
		this.endDate = endDate;
	}

	public void k(String url) {
		this.url = url;
	}

	public void k0(Integer rank) {
		this.rank = rank;
	}

	public void k1(String label) {
		this.label = label;
	}

	public void l(String code) {
		this.code = code;
	}

	public Date ma() {
		return startDate;
	}

	public void n5(boolean active) {
		this.active = active;
	}

	public void o(RealmList tags) {
		this.tags = tags;
	}

	public String o0() {
		return locale;
	}

	public void oa(Date startDate) {
		this.startDate = startDate;
	}

	public RealmList p() {
		return tags;
	}

	public void p0(String locale) {
		this.locale = locale;
	}

	public void q(String slug) {
		this.slug = slug;
	}

	public String q0() {
		return title;
	}

	public String r() {
		return slug;
	}

	public Integer r0() {
		return rank;
	}

	public void s0(String title) {
		this.title = title;
	}

	public void t(String subtitle) {
		this.subtitle = subtitle;
	}

	public void t0(String note) {
		this.note = note;
	}

	public void ta(Date deletedAt) {
		this.deletedAt = deletedAt;
	}

	public String v() {
		return subtitle;
	}

	public void w(RealmList entries) {
		this.entries = entries;
	}

	public void w3(RealmRecord owner) {
		this.owner = owner;
	}

	public Date w5() {
		return endDate;
	}

	public RealmList y() {
		return entries;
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
	 * The day of the entry (createdAt; the day tabs are built from it).
	 */
	public Date getDate() {
		return W0();
	}

	public String getRealmId() {
		return a();
	}

	public String getName() {
		return h();
	}

	/**
	 * The video-on-demand URL of the event date (its videoOnDemandUrl column), kept in nickname.
	 */
	public String getVideoUrl() {
		return nickname;
	}
}
