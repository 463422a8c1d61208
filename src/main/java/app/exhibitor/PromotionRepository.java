/*
 * Stores exhibitor promotion entities in a main Realm and per-promotion session records in a cache
 * Realm, tagging each entity with a bitmask of data sources and a confirmed flag. Saving adds this
 * repository's source to each entity and confirms it. Collecting unconfirmed entries removes that
 * source and deletes entities left with none, returning detached copies of them. Each write joins
 * a transaction already open on the Realm, otherwise it runs in its own.
 */
package app.exhibitor;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import app.content.ContentType;
import app.storage.PersistedSession;

import de.elmenex.messeapp.core.AppGlobals;

import app.data.ConfigurableBuilder;
import app.data.DataSource;
import app.data.EntityLookup;
import app.data.ArticleStore;

import errors.DataSourceException;

import org.jetbrains.annotations.Contract;

public final class PromotionRepository implements ArticleStore, EntityLookup<ExhibitorEntity, PersistedSession> {
	/**
	 * The main Realm holds ExhibitorEntity rows; cacheRealm holds the PersistedSession rows used
	 * by findById.
	 */
	private Realm realm;
	private Realm cacheRealm;
	/**
	 * These flags are true only when build opened the Realm itself; close checks them so that a
	 * Realm supplied by the caller stays open.
	 */
	private boolean ownsRealm;
	private boolean ownsCacheRealm;
	/**
	 * This source is added on save and removed on collect. It may be null: saving then works only
	 * for entities that already carry a source, and collecting throws.
	 */
	private DataSource sourceType;

	/**
	 * Must run inside a transaction. Each id is logged before the bulk delete, because the rows
	 * are gone once deleteAllFromRealm has run.
	 */
	private static void deleteEntriesWithoutExhibitor(@NonNull final Realm realm) {
		final RealmQuery<ExhibitorEntity> query = realm.where(ExhibitorEntity.class);
		query.isNull("exhibitor");
		final RealmResults<ExhibitorEntity> entries = query.findAll();
		for (ExhibitorEntity entry : entries) {
			Log.w("Promotion", "deleting invalid entry: " + entry.getRealmId());
		}
		entries.deleteAllFromRealm();
	}

	private static void setEnabledForAll(@NonNull final Collection<ExhibitorEntity> promotions, final boolean enabled, @NonNull final Realm realm) {
		for (ExhibitorEntity promotion : promotions) {
			promotion.setConfirmed(enabled);
		}
	}


	private static void applySourceTypes(@NonNull final ExhibitorEntity entity, @NonNull final EnumSet sourceTypes, @NonNull final Realm realm) {
		entity.setDataSources(DataSource.getBitmask(sourceTypes));
	}

	public EnumSet<DataSource> getSourceTypes(@NonNull final ExhibitorEntity entity) {
		return DataSource.parseBitmask(entity.getDataSources());
	}

	/**
	 * Reads the bitmask as an EnumSet, drops one source and writes the set back through
	 * setSourceTypes, which joins the caller's open transaction. A null entity or type does
	 * nothing.
	 */
	private void removeSource(@Nullable final ExhibitorEntity entity, @Nullable final DataSource type) {
		if (entity != null && type != null) {
			final EnumSet<DataSource> sources = getSourceTypes(entity);
			sources.remove(type);
			setSourceTypes(entity, sources);
		}
	}

	private void addSource(@Nullable final ExhibitorEntity entity, @Nullable final DataSource type) {
		if (entity != null && type != null) {
			final EnumSet<DataSource> sources = getSourceTypes(entity);
			sources.add(type);
			setSourceTypes(entity, sources);
		}
	}

	/**
	 * Selects rows whose confirmed flag is false and strips this repository's source from each.
	 * Example: sources {sourceType, X} become {X}, so the row stays; sources {sourceType} become
	 * empty, so a detached copy (depth 0) goes into outEntities and the row is deleted. The copy
	 * is taken first because a deleted managed object can no longer be read.
	 */
	private void collectUnconfirmedEntries(@NonNull final RealmQuery<ExhibitorEntity> query, @NonNull final List<ExhibitorEntity> outEntities, @NonNull final Realm realm) {
		final RealmResults<ExhibitorEntity> confirmed = query.equalTo("confirmed", Boolean.FALSE).findAll();

		for (ExhibitorEntity candidate : confirmed) {
			removeSource(candidate, sourceType);

			if (getSourceTypes(candidate).isEmpty()) {
				outEntities.add(realm.copyFromRealm(candidate, 0));
				candidate.deleteFromRealm();
			}
		}
	}

	/**
	 * Throws DataSourceException when the repository has no source and the entity has none of its
	 * own. Otherwise it adds the repository source (a null source adds nothing) and sets confirmed
	 * to true.
	 */
	private void attachSources(final Collection<ExhibitorEntity> entities) {
		for (ExhibitorEntity entity : entities) {
			if (sourceType == null && getSourceTypes(entity).isEmpty()) {
				throw new DataSourceException("there is no data source specified for the given Promotion: " + entity.getId());
			}
			addSource(entity, sourceType);
			entity.setConfirmed(true);
		}
	}

	public void removeInvalidEntries() {
		final Realm.Transaction transaction = realm -> deleteEntriesWithoutExhibitor(realm);
		if (realm.isInTransaction()) {
			transaction.execute(realm);
		} else {
			realm.executeTransaction(transaction);
		}
	}

	@Contract("null -> null")
	public List<ExhibitorEntity> saveAll(final Collection<ExhibitorEntity> entities) {
		if (entities == null) {
			return null;
		}
		// Records whether this call opened the transaction, so that only then does it commit or
		// cancel; a transaction opened by the caller is left for the caller to finish.
		boolean transacton = false;
		if (!realm.isInTransaction()) {
			transacton = true;
			realm.beginTransaction();
		}
		try {
			attachSources(entities);
			final List<ExhibitorEntity> persisted = realm.copyToRealmOrUpdate(entities);
			if (transacton) realm.commitTransaction();
			return persisted;
		} catch (Throwable th) {
			// Any failure, including DataSourceException from attachSources, rolls back only a
			// transaction this call began, then rethrows.
			if (transacton && realm.isInTransaction()) realm.cancelTransaction();
			throw th;
		}
	}

	@Contract("null -> null")
	public ExhibitorEntity save(final ExhibitorEntity entity) {
		if (entity == null) {
			return null;
		}
		final List<ExhibitorEntity> entities = saveAll(Collections.singleton(entity));
		// Wraps the single entity so it follows the same transaction and source rules as saveAll,
		// and returns the one managed copy.
		return entities != null && !entities.isEmpty() ? entities.get(0) : null;
	}

	public void setEnabled(final boolean enabled, final Collection<ExhibitorEntity> promotions) {
		final Realm.Transaction transaction = realm -> setEnabledForAll(promotions, enabled, realm);
		if (realm.isInTransaction()) {
			transaction.execute(realm);
		} else {
			realm.executeTransaction(transaction);
		}
	}

	public void setSourceTypes(@NonNull final ExhibitorEntity entity, @NonNull final EnumSet<DataSource> sourceTypes) {
		final Realm.Transaction transaction = realm -> applySourceTypes(entity, sourceTypes, realm);
		if (realm.isInTransaction()) {
			transaction.execute(realm);
		} else {
			realm.executeTransaction(transaction);
		}
	}

	/**
	 * Gets or creates the cache record keyed by the content type name, a slash and the remote id;
	 * for example, remoteId 42 gives PROMOTION/42. It uses the same open-or-join transaction rule
	 * as saveAll, but on cacheRealm.
	 */
	@Override
	public PersistedSession findById(@NonNull String remoteId) {
		boolean transacton = false;
		if (!cacheRealm.isInTransaction()) {
			transacton = true;
			cacheRealm.beginTransaction();
		}
		try {
			final ContentType kind = ContentType.PROMOTION;
			final String realmId = kind.name() + "/" + remoteId;
			PersistedSession controlEntity = cacheRealm.where(PersistedSession.class).equalTo("realmId", realmId).findFirst();
			if (controlEntity == null) {
				controlEntity = new PersistedSession();
				controlEntity.setKey(realmId);
				controlEntity.setContentType(kind);
				controlEntity.setServerEntityId(remoteId);
				controlEntity = cacheRealm.copyToRealm(controlEntity);
			}
			if (transacton) cacheRealm.commitTransaction();
			return controlEntity;
		} catch (Throwable th) {
			if (transacton && cacheRealm.isInTransaction()) cacheRealm.cancelTransaction();
			throw th;
		}
	}

	@Override
	public void close() {
		if (ownsRealm) {
			realm.close();
		}
		if (ownsCacheRealm) {
			cacheRealm.close();
		}
	}

	@NonNull
	public List<ExhibitorEntity> collectUnconfirmedData(@NonNull final RealmQuery<ExhibitorEntity> query) {
		// Checked before any transaction starts, so a missing source throws with nothing changed.
		if (sourceType == null) throw new DataSourceException("handleUnconfirmedData needs a data source");

		final List<ExhibitorEntity> unconfirmed = new ArrayList<>();
		final Realm.Transaction transaction = realm -> collectUnconfirmedEntries(query, unconfirmed, realm);
		if (realm.isInTransaction()) {
			transaction.execute(realm);
		} else {
			realm.executeTransaction(transaction);
		}
		return unconfirmed;
	}

	private PromotionRepository() {
	}


	/**
	 * Passes the entity's realmId as the remote id, so the key becomes PROMOTION/ followed by that
	 * realmId.
	 */
	@Override
	public PersistedSession lookup(@NonNull ExhibitorEntity entity) {
		return findById(entity.getRealmId());
	}

	@NonNull
	public Realm getRealm() {
		return realm;
	}

	@NonNull
	public Realm getCacheRealm() {
		return cacheRealm;
	}

	/**
	 * Runs the unconfirmed sweep over every ExhibitorEntity in the main Realm.
	 */
	@NonNull
	public List<ExhibitorEntity> collectAllUnconfirmed() {
		return collectUnconfirmedData(realm.where(ExhibitorEntity.class));
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder implements ConfigurableBuilder<Builder, PromotionRepository, Realm> {
		/**
		 * The builder fills one repository object directly, so repeated build calls return that
		 * same object.
		 */
		private PromotionRepository instance = new PromotionRepository();

		private Builder() {

		}

		public Builder setType(@NonNull final DataSource type) {
			instance.sourceType = type;
			return this;
		}

		/** The name Kotlin callers use for {@link #setType}. */
		public Builder withDataSource(@NonNull final DataSource type) {
			return setType(type);
		}

		@Override
		public Builder setRealm(@NonNull Realm realm) {
			instance.realm = realm;
			return this;
		}

		@Override
		public Builder setAsyncRealm(Realm realm) {
			instance.cacheRealm = realm;
			return this;
		}

		@Override
		public PromotionRepository build() {
			// A missing Realm is opened from the global database configuration and marked as
			// owned, so close will release it.
			if (instance.realm == null) {
				instance.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
				instance.ownsRealm = true;
			}
			if (instance.cacheRealm == null) {
				instance.cacheRealm = Realm.getInstance(AppGlobals.getDatabase().getCacheRealmConfiguration());
				instance.ownsCacheRealm = true;
			}
			return instance;
		}
	}
}
