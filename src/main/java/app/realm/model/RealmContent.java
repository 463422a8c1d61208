package app.realm.model;

import app.category2.CategoryBinding;
import app.data.realm.Link;
import app.persons.PersonBinding;
import app.request.AccessProvider;

import channel.RealmRecord;

import eh.Entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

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

	@Override
	public void B(RealmList media) {
		this.media = media;
	}

	@Override
	public void B1(Date createdAt) {
		this.createdAt = createdAt;
	}

	@Override
	public void B3(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public MatchEntity C() {
		return status;
	}

	@Override
	public String C2() {
		return nickname;
	}

	@Override
	public RealmRecord Da() {
		return owner;
	}

	@Override
	public RealmList E() {
		return media;
	}

	@Override
	public boolean E2() {
		return active;
	}

	@Override
	public RealmEntity F6() {
		return location;
	}

	@Override
	public void H(MatchEntity status) {
		this.status = status;
	}

	@Override
	public Date I6() {
		return updatedAt;
	}

	@Override
	public void J0(Location2 address) {
		this.address = address;
	}

	@Override
	public boolean K3() {
		return enabled;
	}

	@Override
	public void L2(RealmEntity location) {
		this.location = location;
	}

	@Override
	public void L7(String provider) {
		this.provider = provider;
	}

	@Override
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

	@Override
	public void R(String summary) {
		this.summary = summary;
	}

	@Override
	public void U4(Date updatedAt) {
		this.updatedAt = updatedAt;
	}

	@Override
	public Location2 V() {
		return address;
	}

	@Override
	public Date W0() {
		return createdAt;
	}

	@Override
	public String Y() {
		return summary;
	}

	@Override
	public void Y4(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	@Override
	public String a() {
		return id;
	}

	@Override
	public boolean b() {
		return deleted;
	}

	@Override
	public int c() {
		return priority;
	}

	@Override
	public void d(int priority) {
		this.priority = priority;
	}

	@Override
	public String d1() {
		return label;
	}

	@Override
	public void d4(String nickname) {
		this.nickname = nickname;
	}

	@Override
	public void e(boolean deleted) {
		this.deleted = deleted;
	}

	@Override
	public void f(String id) {
		this.id = id;
	}

	@Override
	public void g(String name) {
		this.name = name;
	}

	@Override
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

	@Override
	public String h() {
		return name;
	}

	@Override
	public String h0() {
		return note;
	}

	@Override
	public String h7() {
		return provider;
	}

	@Override
	public String i() {
		return url;
	}

	@Override
	public String j() {
		return code;
	}

	@Override
	public void j2(Date endDate) {
		this.endDate = endDate;
	}

	@Override
	public void k(String url) {
		this.url = url;
	}

	@Override
	public void k0(Integer rank) {
		this.rank = rank;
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
	public Date ma() {
		return startDate;
	}

	@Override
	public void n5(boolean active) {
		this.active = active;
	}

	@Override
	public void o(RealmList tags) {
		this.tags = tags;
	}

	@Override
	public String o0() {
		return locale;
	}

	@Override
	public void oa(Date startDate) {
		this.startDate = startDate;
	}

	@Override
	public RealmList p() {
		return tags;
	}

	@Override
	public void p0(String locale) {
		this.locale = locale;
	}

	@Override
	public void q(String slug) {
		this.slug = slug;
	}

	@Override
	public String q0() {
		return title;
	}

	@Override
	public String r() {
		return slug;
	}

	@Override
	public Integer r0() {
		return rank;
	}

	@Override
	public void s0(String title) {
		this.title = title;
	}

	@Override
	public void t(String subtitle) {
		this.subtitle = subtitle;
	}

	@Override
	public void t0(String note) {
		this.note = note;
	}

	@Override
	public void ta(Date deletedAt) {
		this.deletedAt = deletedAt;
	}

	@Override
	public String v() {
		return subtitle;
	}

	@Override
	public void w(RealmList entries) {
		this.entries = entries;
	}

	@Override
	public void w3(RealmRecord owner) {
		this.owner = owner;
	}

	@Override
	public Date w5() {
		return endDate;
	}

	@Override
	public RealmList y() {
		return entries;
	}
}
