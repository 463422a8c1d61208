/*
 * Stores Tag rows in Realm and keeps, for each tag, a confirmed flag plus a bitmask of the
 * DataSources that supplied it. The builder sets an optional filter source and a Realm; without a
 * Realm, build opens one from the default configuration, and close later closes it. Confirming
 * adds the filter source and sets confirmed before writing. findUnconfirmed strips the filter
 * source from unconfirmed tags, deletes those left without any source and returns detached copies
 * of them.
 */
package tag;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import app.data.ArticleStore;
import app.data.Builder;
import app.data.DataSource;

import errors.DataSourceException;

import de.elmenex.messeapp.core.AppGlobals;

import org.jetbrains.annotations.Contract;

/**
 * Every write below runs its work directly when realm.isInTransaction() is true, and otherwise hands it to
 * realm.executeTransaction as a Realm.Transaction.
 */
public final class TagRepository
implements ArticleStore {

    private Realm realm;
    /**
     * True only when build opened the Realm, so close never closes a Realm that the caller passed
     * in.
     */
    private boolean ownsRealm;
    /**
     * Source this repository acts for. It may be null, but then findUnconfirmed throws, and tags
     * being confirmed must already carry a source.
     */
    private DataSource filter;

    private TagRepository() {

    }

    /**
     * Encodes the set with DataSource.getBitmask and stores it in the tag's dataSources field.
     */
    private static void writeBitmask(Tag entry, EnumSet<DataSource> sources, Realm realm) {
        entry.d(DataSource.getBitmask(sources));
    }

    public EnumSet<DataSource> getSources(Tag tag) {
        return DataSource.parseBitmask(tag.c());
    }

    /**
     * Null arguments are ignored; the changed set is written back through updateBitmask, which
     * joins the running transaction.
     */
    private void removeSource(Tag tag, DataSource source) {
        if (tag == null || source == null) {
            return;
        }
        EnumSet<DataSource> sources = getSources(tag);
        sources.remove(source);
        updateBitmask(tag, sources);
    }

    /**
     * With filter A, an unconfirmed tag with sources {A, B} keeps B and stays, while one with only
     * {A} ends up with none and is copied and deleted; confirmed tags are not touched.
     */
    private void collectUnconfirmed(RealmQuery query, List list, Realm realm) {
        final RealmResults<Tag> results = (RealmResults<Tag>)query.equalTo("confirmed", Boolean.FALSE).findAll();
        for (Tag tag : results) {
            removeSource(tag, filter);
            if (getSources(tag).isEmpty()) {
                // The copyFromRealm copy is added to the list before Ga is called on the same tag.
                list.add(realm.copyFromRealm(tag, 0));
                // The detached copy stays readable after this delete, while the managed tag does
                // not.
                tag.deleteFromRealm();
            }
        }
    }

    /**
     * confirmAll runs before insertOrUpdate, so the tags passed on already carry the filter source and
     * confirmed = true.
     */
    private void saveTags(Collection collection, Realm realm) {
        confirmAll(collection);
        // Rows are matched by the realmId primary key, so an existing tag is overwritten with the
        // confirmed state and the source bitmask.
        realm.insertOrUpdate(collection);
    }

    /**
     * Sets the flag on every tag given, without checking its sources.
     */
    private static void applyConfirmed(Collection collection, boolean confirmed, Realm realm) {
        for (Tag tag : (Collection<Tag>)collection) {
            tag.e(confirmed);
        }
    }

    private void applyConfirmedToQuery(RealmQuery query, boolean confirmed, Realm realm) {
        final RealmResults<Tag> results = (RealmResults<Tag>)query.findAll();
        for (Tag tag : results) {
            // With a filter, only tags that list it change; with no filter, every tag the query
            // returns changes.
            if (filter == null || getSources(tag).contains(filter)) {
                tag.e(confirmed);
            }
        }
    }

    private void addSource(Tag tag, DataSource source) {
        if (tag == null || source == null) {
            return;
        }
        EnumSet<DataSource> sources = getSources(tag);
        sources.add(source);
        updateBitmask(tag, sources);
    }

    private void confirmAll(Collection<Tag> collection) {
        for (Tag tag : collection) {
            // Every confirmed tag must end up with at least one source: with no filter, a tag that
            // has none throws DataSourceException and stops the loop at that tag.
            if (filter == null && getSources(tag).isEmpty()) {
                throw new DataSourceException("there is no data source specified for the given Tag: " + tag.getId());
            }
            addSource(tag, filter);
            tag.e(true);
        }
    }

    public List<Tag> findUnconfirmed(final RealmQuery<Tag> entryQuery) {
        if (filter == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }
        final List<Tag> list = new ArrayList<>();
        // The lambda fills list, which is returned once the transaction has run.
        final Realm.Transaction transaction = realm -> this.collectUnconfirmed(entryQuery, list, realm);
        // A caller's open transaction is reused, because Realm cannot begin a nested one.
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
        return list;
    }

    public void setConfirmed(final boolean b, final RealmQuery<Tag> entryQuery) {
        final Realm.Transaction transaction = realm -> this.applyConfirmedToQuery(entryQuery, b, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else
            realm.executeTransaction(transaction);
    }

    public void setConfirmedTags(final boolean b, final Collection<Tag> entries) {
        final Realm.Transaction transaction = realm -> applyConfirmed(entries, b, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public void updateBitmask(final Tag entry, final EnumSet<DataSource> sources) {
        final Realm.Transaction transaction = realm -> writeBitmask(entry, sources, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
    }

    /**
     * A null collection does nothing; unlike confirmAndFetch, this returns no managed copies.
     */
    public void confirm(Collection<Tag> collection) {
        if (collection == null) {
            return;
        }
        final Realm.Transaction transaction = realm -> saveTags(collection, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * A null collection gives null. Otherwise it returns the copyToRealmOrUpdate result for the confirmed tags.
     */
    @Contract("null -> null")
    public List<Tag> confirmAndFetch(Collection<Tag> collection) {
        if (collection == null) {
            return null;
        }
        // Only a transaction begun here is committed or cancelled here; a caller's open
        // transaction is left for the caller to finish.
        boolean needsTransaction = !realm.isInTransaction();
        if (needsTransaction) {
            realm.beginTransaction();
        }
        try {
            confirmAll(collection);
            List<Tag> list = realm.copyToRealmOrUpdate(collection);
            if (needsTransaction) {
                realm.commitTransaction();
            }
            return list;
        } catch (Throwable throwable) {
            // Cancels only a transaction this call began that is still open, then rethrows the
            // original error.
            if (needsTransaction && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            throw throwable;
        }
    }

    @Contract("null -> null")
    public Tag confirmTag(Tag tag) {
        // Returns the first managed copy, or null when confirmAndFetch gives back null or an empty
        // list.
        List<Tag> list = confirmAndFetch(Collections.<Tag>singleton(tag));
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    public List<Tag> getUnconfirmed() {
        // Covers every Tag row; confirmed ones are excluded inside collectUnconfirmed.
        return findUnconfirmed(realm.where(Tag.class));
    }

    public void setAllConfirmed(boolean b) {
        setConfirmed(b, realm.where(Tag.class));
    }

    public static TagRepositoryBuilder builder() {
        return new TagRepositoryBuilder();
    }

    public static final
    class TagRepositoryBuilder
    implements Builder<TagRepositoryBuilder, TagRepository, Realm> {

        /**
         * The builder fills this repository's fields directly, and build returns the same object
         * each time it is called.
         */
        private TagRepository repository;

        private TagRepositoryBuilder() {
            repository = new TagRepository();
        }

        public TagRepositoryBuilder setFilter(DataSource filter) {
            repository.filter = filter;
            return this;
        }

        @Override
        public TagRepositoryBuilder setRealm(Realm realm) {
            repository.realm = realm;
            return this;
        }

        @Override
        public TagRepository build() {
            // Opens a Realm from the app's default configuration and marks it as owned, so close
            // releases it.
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppGlobals.getDatabase().getDefaultRealmConfiguration());
                repository.ownsRealm = true;
            }
            return repository;
        }
    }
}
