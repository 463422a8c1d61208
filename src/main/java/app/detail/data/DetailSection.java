/*
 * Realm record for one titled section of a detail page, holding its parent page, ordered parts,
 * position, a confirmed flag and a data-source bitmask. The string primary key is read and written
 * through getSectionId, setSectionId and setId, and getId exposes it through Identifiable.
 */
package app.detail.data;

import androidx.annotation.Nullable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import app.data.Identifiable;

public class DetailSection extends RealmObject implements Identifiable {
	@Nullable
	public String title;
	public DetailPage parentDetailPage;
	public RealmList<SectionPart> sectionParts;

	boolean confirmed;
	int dataSources;

	public int position;

	@PrimaryKey
	String realmId;

	/**
	 * Only links the parent; the page's own sections list is not changed here.
	 */
	public DetailSection(DetailPage detailPage) {
		setDetailPage(detailPage);
	}

	public DetailSection() {
		// A section built this way has no parent page until setDetailPage is called.
		this(null);
	}

	public void setDetailPage(DetailPage detailPage) {
		this.parentDetailPage = detailPage;
	}

	public DetailPage getDetailPage() {
		return parentDetailPage;
	}

	public String getSectionId() {
		return realmId;
	}

	public void setSectionId(String sectionId) {
		this.realmId = sectionId;
	}

	public boolean isConfirmed() {
		return confirmed;
	}

	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}

	public int getBitmask() {
		return dataSources;
	}

	public void setBitmask(int bitmask) {
		this.dataSources = bitmask;
	}

	/**
	 * Subtitle and title read and write the same title field.
	 */
	public String getSubtitle() {
		return title;
	}

	public void setSubtitle(String subtitle) {
		this.title = subtitle;
	}

	/** The section's title (the schema's "title" column). */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** Same as getSectionId, under the setter name the id hashing uses. */
	public void setId(String id) {
		this.realmId = id;
	}

	/** Removes the section from its Realm (an unconfirmed section whose last data source was removed). */
	public void resetUnconfirmed() {
		deleteFromRealm();
	}

	@Override
	public String getId() {
		return getSectionId();
	}

	public void setParts(RealmList<SectionPart> parts) {
		this.sectionParts = parts;
	}

	public RealmList<SectionPart> getParts() {
		return sectionParts;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

}
