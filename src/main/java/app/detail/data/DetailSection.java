package app.detail.data;

import androidx.annotation.Nullable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import app.data.Identifiable;

public class DetailSection extends RealmObject implements Identifiable {
	@Nullable
	public String subtitle;
	public DetailPage detailPage;
	public RealmList<SectionPart> parts;

	boolean confirmed;
	int bitmask;

	public int position;

	@PrimaryKey
	String id;

	/**
	 * Only sets the parent page; the id and parts stay unset.
	 */
	public DetailSection(DetailPage detailPage) {
		setDetailPage(detailPage);
	}

	/**
	 * Realm needs a public no-argument constructor; this one leaves detailPage null.
	 */
	public DetailSection() {
		this(null);
	}

	public void setDetailPage(DetailPage detailPage) {
		this.detailPage = detailPage;
	}

	public DetailPage getDetailPage() {
		return detailPage;
	}

	public String getSectionId() {
		return id;
	}

	public void setSectionId(String sectionId) {
		this.id = sectionId;
	}

	public boolean isConfirmed() {
		return confirmed;
	}

	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}

	public int getBitmask() {
		return bitmask;
	}

	public void setBitmask(int bitmask) {
		this.bitmask = bitmask;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	/** The section's title (the schema's "title" column, held in subtitle). */
	public String getTitle() {
		return subtitle;
	}

	public void setTitle(String title) {
		this.subtitle = title;
	}

	/** Same as getSectionId, under the setter name the id hashing uses. */
	public void setId(String id) {
		this.id = id;
	}

	/** Removes the section from its Realm (an unconfirmed section whose last data source was removed). */
	public void resetUnconfirmed() {
		deleteFromRealm();
	}

	@Override
	public String getId() {
		// Null until setSectionId is called.
		return getSectionId();
	}

	public void setParts(RealmList<SectionPart> parts) {
		this.parts = parts;
	}

	public RealmList<SectionPart> getParts() {
		return parts;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

}
