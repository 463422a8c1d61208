/*
 * Stores job offers in a Realm and records which data sources supplied each offer as a bitmask in
 * the offer itself, plus a confirmed flag for each import run. processOffers adds the configured
 * source to incoming offers, marks them confirmed and copies them into the Realm.
 * handleUnconfirmedData removes that source from offers left unconfirmed, deletes offers with no
 * source left and returns detached copies of them. A second cache Realm holds PersistedSession
 * records for offers. Every write runs inside the caller's open transaction or, if there is none,
 * inside a transaction of its own.
 */
package app.joboffer2;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.AppGlobals;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import app.data.ArticleStore;
import app.data.ConfigurableBuilder;
import app.data.DataSource;
import app.data.EntityLookup;

import errors.DataSourceException;

import app.content.ContentType;

import org.jetbrains.annotations.Contract;

import app.storage.PersistedSession;

/**
 * Keeps track of what was "touched" and what not by storing a data source value within the item itself as a
 * bitmask. The item is always of the same type ContentType.JOB_OFFER.
 */
public final class JobOfferRepository implements ArticleStore, EntityLookup<JobOffer, PersistedSession> {
    private Realm realm;
    /**
     * True only when build opened this Realm; close releases only the Realms this object opened.
     */
    private boolean ownsRealm;
    private Realm cacheRealm;
    private boolean ownsCacheRealm;

    /**
     * May be null; then processOffers needs each offer to carry flags already, and
     * handleUnconfirmedData throws.
     */
    private DataSource sourceFlag;

    /**
     * The Realm parameter is not used; the flag is set on the given objects inside the caller's
     * transaction.
     */
    private static void setFlagOnAll(@NonNull Collection<JobOffer> articles, boolean flag, @NonNull Realm realm)
    {
        for (JobOffer article : articles) {
            article.setConfirmed(flag);
        }
    }

    /** Checks the incoming offers if there is a source value set and applies it */
    private void attachSources(@NonNull Collection<JobOffer> offers)
    {
        for (JobOffer offer : offers)
        {
            // figure out the data source to add the current offer to
            if (null == sourceFlag && getSourceFlags(offer).isEmpty()) {
                // neither one given...
                throw new DataSourceException("there is no data source specified for the given JobOffer: " + offer.getId());
            }

            // With flags {X} and sourceFlag Y, the offer ends up with {X, Y}; adding a flag that
            // is already set leaves the set unchanged.
            addSource(offer, sourceFlag);
            offer.setConfirmed(true);
        }
    }

    /** Unsets one bit of the offer and saves the combined result. */
    private void removeSource(@Nullable JobOffer offer, @Nullable DataSource sourceFlag)
    {
        if (null != offer && null != sourceFlag)
        {
            EnumSet<DataSource> flags = getSourceFlags(offer);
            flags.remove(sourceFlag);
            saveSources(offer, flags);
        }
    }

    private static void deleteInvalidEntries(Realm realm)
    {
        RealmQuery<JobOffer> query = realm.where(JobOffer.class);
        // Offers with no linked exhibitor count as invalid and are removed.
        query.isNull("exhibitor");
        RealmResults<JobOffer> result = query.findAll();
        for (JobOffer invalid : result) {
            Log.w("JobOffer", "deleting invalid entry: " + invalid.getId());
        }
        // Every id is logged first, because the results cannot be read once they are deleted.
        result.deleteAllFromRealm();
    }

    /** Sets one bit of the offer and saves the combined result. */
    private void addSource(@Nullable JobOffer offer, @Nullable DataSource sourceFlag)
    {
        if (null != offer && null != sourceFlag)
        {
            EnumSet<DataSource> flags = getSourceFlags(offer);
            flags.add(sourceFlag);
            saveSources(offer, flags);
        }
    }

    private void collectUnconfirmed(RealmQuery<JobOffer> query, List<JobOffer> collector, Realm realm)
    {
        // Adds the confirmed == false condition to the query the caller passed in.
        RealmResults<JobOffer> unconfirmed = query.equalTo("confirmed", false).findAll();
        for (JobOffer currentOffer : unconfirmed)
        {
            // Flags {X, Y} with source Y leave {X}, so the offer is kept; {Y} leaves an empty set,
            // so it is deleted.
            removeSource(currentOffer, sourceFlag);

            if (getSourceFlags(currentOffer).isEmpty())
            {
                // The copy is taken before the delete because a deleted managed object can no
                // longer be read; depth 0 copies no linked objects.
                collector.add(realm.copyFromRealm(currentOffer, 0));
                currentOffer.deleteFromRealm();
            }
        }
    }

    public void cleanUp()
    {
        Realm.Transaction transaction = realm -> deleteInvalidEntries(realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    @Contract("null -> null")
    @Nullable
    public JobOffer processOffer(@Nullable JobOffer offer)
    {
        if (null == offer)
            return null;

        // Returns the first managed offer from the one-element batch, or null when the batch
        // returns nothing.
        List<JobOffer> offers = processOffers(Collections.singleton(offer));
        return null != offers && !offers.isEmpty() ? offers.get(0) : null;
    }

    @Contract("null -> null")
    @Nullable
    public List<JobOffer> processOffers(@Nullable final Collection<JobOffer> offers)
    {
        if (null == offers)
            return null;

        // A transaction is begun, committed or cancelled here only when none was open, so a
        // caller's own transaction is left for the caller to finish.
        boolean tx = false;
        if (!realm.isInTransaction()) {
            tx = true;
            realm.beginTransaction();
        }

        try
        {
            // A DataSourceException from any offer aborts the whole batch before anything is
            // copied.
            attachSources(offers);
            // Returns managed copies; the offers passed in stay unmanaged.
            List<JobOffer> managedOffers = realm.copyToRealmOrUpdate(offers);
            if (tx) {
                realm.commitTransaction();
            }

            return managedOffers;
        }
        catch (Throwable th) {
            // Any error cancels only the transaction begun here and is rethrown unchanged.
            if (tx && realm.isInTransaction())
                realm.cancelTransaction();
            throw th;
        }
    }

    public void setOffersState(final boolean confirmed, final Collection<JobOffer> offersToConfirm)
    {
        Realm.Transaction transaction = realm -> setFlagOnAll(offersToConfirm, confirmed, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public void saveSources(@NonNull final JobOffer offer, @NonNull final EnumSet<DataSource> sources)
    {
        Realm.Transaction transaction = realm -> storeBitmask(offer, sources, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    @Override
    public void close()
    {
        if (ownsRealm) {
            realm.close();
        }
        if (ownsCacheRealm) {
            cacheRealm.close();
        }
    }

    @Override
    public PersistedSession findById(String serverEntityId)
    {
        boolean tx = false;
        if (!cacheRealm.isInTransaction()) {
            tx = true;
            cacheRealm.beginTransaction();
        }

        try
        {
            ContentType contentType = ContentType.JOB_OFFER;
            // The content type name prefixes the key, so server id 42 is stored as "JOB_OFFER/42".
            String realmId = contentType.name() + "/" + serverEntityId;
            PersistedSession session = cacheRealm.where(PersistedSession.class).equalTo("realmId", realmId).findFirst();
            // A missing session is created and stored, so this method always returns a record and
            // writes to the cache Realm the first time an id is seen.
            if (null == session) {
                session = new PersistedSession();
                session.setRealmId(realmId);
                session.setContentType(contentType);
                session.setServerEntityId(serverEntityId);
                session = cacheRealm.copyToRealm(session);
            }

            if (tx) {
                cacheRealm.commitTransaction();
            }
            return session;
        }
        catch (Throwable th) {
            if (tx && cacheRealm.isInTransaction())
                cacheRealm.cancelTransaction();
            throw th;
        }
    }

    /** Removes the current data source from all unconfirmed offers and deletes those left without any source.
     * @return detached copies of the deleted offers
     */
    public List<JobOffer> handleUnconfirmedData(RealmQuery<JobOffer> unconfirmedQuery)
    {
        // Checked before any transaction starts, so nothing is changed when no source is set.
        if (null == sourceFlag)
            throw new DataSourceException("handleUnconfirmedData needs a data source");

        final List<JobOffer> unconfirmedOffers = new ArrayList<>();

        Realm.Transaction transaction = realm -> collectUnconfirmed(unconfirmedQuery, unconfirmedOffers, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }

        return unconfirmedOffers;
    }

    private JobOfferRepository()
    {
        super();
    }

    public static Builder builder()
    {
        return new Builder();
    }

    public static final class Builder implements ConfigurableBuilder<Builder, JobOfferRepository, Realm>
    {
        /**
         * Created once, so repeated build calls return the same instance.
         */
        private JobOfferRepository target = new JobOfferRepository();

        private Builder()
        {
            super();
        }

        public Builder setSourceFlag(DataSource sourceFlag)
        {
            target.sourceFlag = sourceFlag;
            return this;
        }

        @Override
        public Builder setRealm(Realm realm)
        {
            target.realm = realm;
            return this;
        }

        @Override
        public Builder setAsyncRealm(Realm realm)
        {
            target.cacheRealm = realm;
            return this;
        }

        @Override
        public JobOfferRepository build()
        {
            // A Realm opened here from the global configuration is marked as owned so that close
            // releases it.
            if (null == target.realm)
            {
                target.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                target.ownsRealm = true;
            }
            if (null == target.cacheRealm)
            {
                target.cacheRealm = Realm.getInstance(AppGlobals.getDatabase().getCacheRealmConfiguration());
                target.ownsCacheRealm = true;
            }
            return target;
        }
    }

    /**
     * The Realm parameter is not used; only the offer's bitmask field is set.
     */
    private static void storeBitmask(JobOffer offer, EnumSet<DataSource> sources, Realm realm)
    {
        offer.setDataSources(DataSource.getBitmask(sources));
    }

    /**
     * Returns a new set decoded from the bitmask; callers change it and store it again through
     * saveSources.
     */
    @NonNull
    public EnumSet<DataSource> getSourceFlags(JobOffer offer)
    {
        return DataSource.parseBitmask(offer.getDataSources());
    }

    public Realm getRealm()
    {
        return realm;
    }

    @Override
    public PersistedSession lookup(JobOffer entity)
    {
        return findById(entity.getId());
    }

    public Realm getCacheRealm()
    {
        return cacheRealm;
    }

    /**
     * Runs the unconfirmed handling over every offer in the main Realm.
     */
    public List<JobOffer> getUnconfirmedOffers()
    {
        return handleUnconfirmedData(realm.where(JobOffer.class));
    }
}
