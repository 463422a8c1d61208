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
	public String label;

	@Nullable
	public String text;

	// name of the LinkType
	@Nullable
	String actionTypeName;

	// name of the SectionPartType
	String sectionPartTypeName;

	@Nullable
	public String actionParam;

	@Nullable
	public String targetType;

	@Nullable
	public String targetId;
	public DetailSection parentSection;

	boolean confirmed;
	int dataSources;

	public int position;

	@PrimaryKey
	String realmId;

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

	public void setId(String realmId) {
		this.realmId = realmId;
	}

	public void setSectionRef(DetailSection parentRealm) {
		this.parentSection = parentRealm;
	}

	public String getPartId() {
		return realmId;
	}

	public String getTitle() {
		return label;
	}

	public String getSubtitle() {
		return text;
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
		return sectionPartTypeName;
	}

	public void setTypeName(String sectionPartTypeName) {
		this.sectionPartTypeName = sectionPartTypeName;
	}

	public String getExtra1() {
		return actionParam;
	}

	public String getExtra2() {
		return targetType;
	}

	public String getExtra3() {
		return targetId;
	}

	public void setSubtitle(String text) {
		this.text = text;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getTypeValue() {
		return actionTypeName;
	}

	public void setTypeValue(String actionTypeName) {
		this.actionTypeName = actionTypeName;
	}

	public void setTitle(String label) {
		this.label = label;
	}

	public void setExtra1(String actionParam) {
		this.actionParam = actionParam;
	}

	public void setExtra2(String targetType) {
		this.targetType = targetType;
	}

	public void setExtra3(String targetId) {
		this.targetId = targetId;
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
		return dataSources;
	}

	public void setBitmask(int dataSources) {
		this.dataSources = dataSources;
	}

	public int getPosition() {
		return position;
	}
}
