/*
 * Realm record for one entry of a detail section. It holds a label and text, a part type (BUTTON,
 * ENTITY or OPTION) stored by name, an optional LinkType action stored by name, three optional
 * extra strings, its parent section and its position. Types are kept as strings and converted on
 * read, so an unknown stored name fails only then. SectionPartManager hashes the id from the
 * parent's id and the position and tracks the confirmed flag and source bitmask.
 */
package app.detail.data;

import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.tools.LinkType;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import app.data.Identifiable;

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

	/**
	 * Sets the parent and the part type; the position defaults to 0 and the id stays null until
	 * assigned.
	 */
	public SectionPart(DetailSection section, SectionPartType type) {
		setSectionRef(section);
		setSection(type);
	}

	public SectionPart() {
	}

	public void setId(String id) {
		this.realmId = id;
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
		// A missing action name gives null; an unknown one makes LinkType.valueOf throw
		// IllegalArgumentException.
		return getTypeValue() == null ? null : LinkType.valueOf(getTypeValue());
	}

	public void setType(LinkType type) {
		setTypeValue(type.name());
	}

	public SectionPartType getTypeEnum() {
		// No null check: a part without a stored type name throws NullPointerException here.
		return SectionPartType.valueOf(getTypeName());
	}

	/**
	 * Stores the part type's name; the section link is not touched.
	 */
	public void setSection(SectionPartType type) {
		setTypeName(type.name());
	}

	public String getTypeName() {
		return sectionPartTypeName;
	}

	public void setTypeName(String typeName) {
		this.sectionPartTypeName = typeName;
	}

	/**
	 * extra1 to extra3 map to actionParam, targetType and targetId.
	 */
	public String getExtra1() {
		return actionParam;
	}

	public String getExtra2() {
		return targetType;
	}

	public String getExtra3() {
		return targetId;
	}

	public void setSubtitle(String subtitle) {
		this.text = subtitle;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getTypeValue() {
		return actionTypeName;
	}

	public void setTypeValue(String typeValue) {
		this.actionTypeName = typeValue;
	}

	public void setTitle(String title) {
		this.label = title;
	}

	public void setExtra1(String extra1) {
		this.actionParam = extra1;
	}

	public void setExtra2(String extra2) {
		this.targetType = extra2;
	}

	public void setExtra3(String extra3) {
		this.targetId = extra3;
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

	public void setBitmask(int bitmask) {
		this.dataSources = bitmask;
	}

	/**
	 * Together with the parent section's id this feeds SectionPartManager.assignId, so two parts
	 * of one section at the same position get the same id.
	 */
	public int getPosition() {
		return position;
	}
}
