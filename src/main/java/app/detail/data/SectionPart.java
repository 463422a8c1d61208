package app.detail.data;

import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.tools.LinkType;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import app.data.Identifiable;

/**
 * Carries two enum names as strings: typeValue for the LinkType and typeName for the
 * SectionPartType.
 */
public class SectionPart extends RealmObject implements Identifiable {

	@Nullable
	public String title;

	@Nullable
	public String subtitle;

	// name of the LinkType
	@Nullable
	String typeValue;

	// name of the SectionPartType
	String typeName;

	@Nullable
	public String extra1;

	@Nullable
	public String extra2;

	@Nullable
	public String extra3;
	public DetailSection parentSection;

	boolean confirmed;
	int bitmask;

	public int position;

	@PrimaryKey
	String id;

	public SectionPart(DetailSection section, SectionPartType type) {
		setSectionRef(section);
		// setSection stores the part type; the parent link is set by setSectionRef.
		setSection(type);
	}

	/**
	 * Realm needs this no-argument constructor; it leaves parent and type unset.
	 */
	public SectionPart() {
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSectionRef(DetailSection parentRealm) {
		this.parentSection = parentRealm;
	}

	public String getPartId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public LinkType getType() {
		// An unset typeValue gives null rather than an exception.
		return getTypeValue() == null ? null : LinkType.valueOf(getTypeValue());
	}

	public void setType(LinkType type) {
		// type must be non-null, since name() is called on it.
		setTypeValue(type.name());
	}

	public SectionPartType getTypeEnum() {
		// Unlike getType(), this throws when typeName is null or not a SectionPartType name.
		return SectionPartType.valueOf(getTypeName());
	}

	public void setSection(SectionPartType type) {
		setTypeName(type.name());
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getExtra1() {
		return extra1;
	}

	public String getExtra2() {
		return extra2;
	}

	public String getExtra3() {
		return extra3;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getTypeValue() {
		return typeValue;
	}

	public void setTypeValue(String typeValue) {
		this.typeValue = typeValue;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setExtra1(String extra1) {
		this.extra1 = extra1;
	}

	public void setExtra2(String extra2) {
		this.extra2 = extra2;
	}

	public void setExtra3(String extra3) {
		this.extra3 = extra3;
	}

	public enum SectionPartType {
		BUTTON,
		ENTITY,
		OPTION,
	}

	@Override
	public String getId() {
		return getPartId();
	}

	public DetailSection getSection() {
		return parentSection;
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

	public int getPosition() {
		return position;
	}
}
