/*
 * Realm record for one detail page that points at another entity by id and type name, with a
 * title, an optional logo URL and an ordered list of sections. DetailPageManager derives its
 * primary key and maintains its confirmed flag and data-source bitmask. loadEntity resolves the
 * referenced entity from the database.
 */
package app.detail.data;

import android.util.Log;

import androidx.annotation.Nullable;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import app.customentity2.CustomEntity;
import app.data.Identifiable;
import de.elmenex.messeapp.core.AppGlobals;

public class DetailPage extends RealmObject implements Identifiable {

	/**
	 * Set by DetailPageManager.assignId from entityId and the type name when it is still null at
	 * save time.
	 */
	@PrimaryKey
	String realmId;
	@Nullable
	public String logoUrl;
	public String title;
	/**
	 * Holds an EntityType name; getType converts it back.
	 */
	String entityTypeName;
	public RealmList<DetailSection> sections;

	boolean confirmed;
	/**
	 * Bitmask of DataSource values, read and written as an EnumSet through the manager.
	 */
	int dataSources;

	public String entityId;

	public RealmObject loadEntity() {
		// The Realm opened here is closed on leaving the block, so the found entity is returned as
		// a detached copy.
		try (Realm realm = AppGlobals.getDatabase().getRealm()) {
			RealmObject entity = null;
			// Only CUSTOM_ENTITY is resolved; any other type leaves entity null. A missing or
			// unknown type name throws in getType and lands in the catch, which returns null.
			switch (getType()) {
				case CUSTOM_ENTITY:
					entity = realm.where(CustomEntity.class).equalTo("realmId", getEntityId()).findFirst();
			}
			Log.d("DetailPage", "entity: " + entity);
			return entity == null ? null : realm.copyFromRealm(entity);
		} catch (Exception e) {
			Log.e("DetailPage", "failed to get entity for id " + getEntityId());
		}

		return null;
	}

	public enum EntityType {
		CUSTOM_ENTITY,
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public String getEntityId() {
		return entityId;
	}

	public DetailPage() {
	}

	public DetailPage(Identifiable entity, EntityType type) {
		setEntityId(entity.getId());
		setType(type);
	}

	public EntityType getType() {
		// Enum.valueOf throws NullPointerException for a null name and IllegalArgumentException
		// for an unknown one.
		return EntityType.valueOf(getTypeName());
	}

	public void setType(EntityType type) {
		setTypeName(type.name());
	}

	public String getTypeName() {
		return entityTypeName;
	}

	public void setTypeName(String typeName) {
		this.entityTypeName = typeName;
	}

	public void setId(String id) {
		this.realmId = id;
	}

	public String getIdValue() {
		return realmId;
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

	@Override
	public String getId() {
		return getIdValue();
	}

	/**
	 * Reads and writes the logoUrl field.
	 */
	public String getSubtitle() {
		return logoUrl;
	}

	public void setSubtitle(String subtitle) {
		this.logoUrl = subtitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public RealmList<DetailSection> getSections() {
		return sections;
	}

	public void setSections(RealmList<DetailSection> sections) {
		this.sections = sections;
	}

}
