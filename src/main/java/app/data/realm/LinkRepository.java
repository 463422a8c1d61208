/*
 * Stores Link objects in Realm and tracks, for each link, which data sources supplied it and
 * whether it was confirmed in the latest pass. Instances come from the builder, which opens a
 * Realm from the app configuration when none is given. insertAll assigns missing ids, adds the
 * repository's source and marks each link confirmed. Calling updateConfirmedAll(false) before an
 * insert and findAllUnconfirmed after it lets a source drop the links it did not re-insert. Each
 * public write runs inline inside an already open transaction, or otherwise starts its own.
 */
package app.data.realm;

import de.elmenex.messeapp.core.AppGlobals;
import errors.DataSourceException;
import util.Hashing;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import app.data.ArticleStore;
import app.data.Builder;
import app.data.DataSource;

public final class LinkRepository implements ArticleStore {

    /**
     * Realm used for every query and write; the builder sets it.
     */
    private Realm realm;
    /**
     * True only when build() opened the Realm itself, so close() never closes a Realm the caller
     * passed in.
     */
    private boolean closeRealm;
    /**
     * Source this repository writes for. When it is null, inserts rely on sources already on each
     * link, and confirm updates change every matched link.
     */
    private DataSource dataSource;

    /**
     * Removes this repository's source from each unconfirmed link; a link left with no source is
     * copied into unconfirmed, then deleteFromRealm() is called on the managed item.
     */
    private void collectUnconfirmed(RealmQuery<Link> query, List<Link> unconfirmed, Realm realm) {
        // Only links still unconfirmed are visited. A link that lists other sources keeps them and
        // stays stored: sources {A, B}, with this repository on A, leaves {B}.
        RealmResults<Link> list = query.equalTo("confirmed", false).findAll();

        for (Link item : list) {
            removeDataSource(item, dataSource);

            // is this element still needed?
            if (parseDataSources(item).isEmpty()) {
                // The copy is taken before deleteFromRealm() is called on the managed item.
                unconfirmed.add(realm.copyFromRealm(item, 0));
                item.deleteFromRealm();
            }
        }
    }


    private void insertCollection(Collection<Link> items, Realm realm) {
        prepareLinks(items);
        realm.insertOrUpdate(items);
    }

    private static void setConfirmedInCollection(Collection<Link> links, boolean confirmed, Realm realm) {
        for (Link link : links) {
            link.e(confirmed);
        }
    }

    private void setConfirmedInQuery(RealmQuery<Link> query, boolean confirmed, Realm realm) {
        // With a data source set, only links whose bitmask includes it change; with none, every
        // link the query matches changes.
        for(Link link : query.findAll()) {
            if (dataSource == null || parseDataSources(link).contains(dataSource)) {
                link.e(confirmed);
            }
        }
    }

    private void addDataSource(Link link, DataSource dataSource) {
        if(link != null && dataSource != null) {
            // The set is decoded from the stored int, changed, and written back through
            // setDataSources, which runs inline here because every shown caller is already inside
            // a transaction.
            EnumSet<DataSource> sources = parseDataSources(link);
            sources.add(dataSource);
            setDataSources(link, sources);
        }
    }

    private void prepareLinks(Collection<Link> links) {
        for(Link link : links) {
            // generate id
            if(link.a() == null) {
                // The id is a hash of text, type and url, so re-inserting a link with the same
                // three values updates the stored row through insertOrUpdate instead of adding a
                // second one.
                generateId(link);
            }

            if (dataSource == null && parseDataSources(link).isEmpty()) {
                // Thrown before any source is added when neither the repository nor the link names
                // one, so no link is stored with an empty source set.
                throw new DataSourceException("there is no data source specified for the given Link: " + link.getId());
            }

            // add data source
            addDataSource(link, dataSource);

            // mark confirmed
            link.e(true);
        }
    }

    private void removeDataSource(Link link, DataSource dataSource) {
        if(link != null && dataSource != null) {
            EnumSet<DataSource> sources = parseDataSources(link);
            sources.remove(dataSource);
            setDataSources(link, sources);
        }
    }

    /**
     * Sets confirmed on the query's links in one transaction, filtered by the repository's source
     * as in setConfirmedInQuery.
     */
    public void updateConfirmedByQuery(boolean confirmed, RealmQuery<Link> query) {
        Realm.Transaction transAction = realm -> setConfirmedInQuery(query, confirmed, realm);
        // Runs inline when isInTransaction() is true; otherwise the same work is passed to executeTransaction(). Each public
        // write follows this pattern.
        if (this.realm.isInTransaction()) {
            transAction.execute(realm);
        } else {
            realm.executeTransaction(transAction);
        }
    }

    public void updateConfirmedByCollection(boolean confirmed, Collection<Link> links) {
        Realm.Transaction transAction = realm -> setConfirmedInCollection(links, confirmed, realm);
        if (this.realm.isInTransaction()) {
            transAction.execute(realm);
        } else {
            realm.executeTransaction(transAction);
        }
    }

    /**
     * Replaces the link's whole source set by storing DataSource.getBitmask of it in the link's
     * int field; addDataSource and removeDataSource both go through here.
     */
    public void setDataSources(Link link, EnumSet<DataSource> sources) {
        Realm.Transaction transAction = realm -> setBitmask(link, sources, realm);
        if (this.realm.isInTransaction()) {
            transAction.execute(realm);
        } else {
            realm.executeTransaction(transAction);
        }
    }

    public EnumSet<DataSource> parseDataSources(Link link) {
        return DataSource.parseBitmask(link.c());
    }


    /**
     * Needs a data source because removal is per source. Returns unmanaged copies of the links
     * that were deleted; links left unconfirmed but still claimed by another source are not
     * returned.
     */
    public List<Link> findUnconfirmed(RealmQuery<Link> query) {
        if (dataSource == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }

        List<Link> unconfirmed = new ArrayList<>();

        Realm.Transaction transAction = realm -> collectUnconfirmed(query, unconfirmed, realm);
        if (realm.isInTransaction()) {
            transAction.execute(realm);
        } else {
            realm.executeTransaction(transAction);
        }

        return unconfirmed;
    }

    @Override
    public void close() {
        if (closeRealm) {
            realm.close();
        }
    }

    /**
     * A null collection is ignored. Otherwise prepareLinks runs over all items before
     * insertOrUpdate, so a link with no source throws before the batch is written.
     */
    public void insertAll(Collection<Link> items) {
        if (items == null) {
            return;
        }

        Realm.Transaction transAction = realm -> insertCollection(items, realm);
        if (realm.isInTransaction()) {
            transAction.execute(realm);
        } else {
            realm.executeTransaction(transAction);
        }
    }


    /**
     * Concatenates text, type and url and hashes the result with Hashing.hash. A null field adds
     * the text "null": text "Hall", type null and url "x" hash "Hallnullx".
     */
    public void generateId(Link link) {
        String unique = link.t7()
            + link.e0()
            + link.l4();

        link.f(Hashing.hash(unique));
    }

    private LinkRepository() {

    }

    private static void setBitmask(Link link, EnumSet sources, Realm realm) {
        link.d(DataSource.getBitmask(sources));
    }

    public static LinkRepositoryBuilder builder() {
        return new LinkRepositoryBuilder();
    }

    /**
     * Changes every stored link, or only those of this repository's source when one is set.
     */
    public void updateConfirmedAll(boolean confirmed) {
        updateConfirmedByQuery(confirmed, realm.where(Link.class));
    }

    public List<Link> findAllUnconfirmed() {
        return findUnconfirmed(realm.where(Link.class));
    }

    public static final class LinkRepositoryBuilder
        implements Builder<LinkRepositoryBuilder, LinkRepository, Realm>
    {
        /**
         * The builder fills a single repository instance, and build() returns that same instance
         * on each call.
         */
        private LinkRepository linkRepository = new LinkRepository();

        private LinkRepositoryBuilder() {

        }

        @Override
        public LinkRepositoryBuilder setRealm(Realm realm) {
            linkRepository.realm = realm;
            return this;
        }

        public LinkRepositoryBuilder setDataSource(DataSource dataSource) {
            linkRepository.dataSource = dataSource;
            return this;
        }

        @Override
        public LinkRepository build() {
            if (linkRepository.realm == null) {
                // Without a supplied Realm, one is opened from the app's database configuration
                // and owned by the repository.
                linkRepository.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                linkRepository.closeRealm = true;
            }

            return linkRepository;
        }
    }

}
