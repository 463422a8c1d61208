/*
 * Reads and writes Edge objects in one Realm, recording in each edge's version field a bitmask of
 * the DataSource values that supplied it. Instances come only from the builder, which takes an
 * optional Realm and data source; when no Realm is given, build() opens one and close() later
 * releases it. Every write runs directly when the Realm is already in a transaction and inside
 * executeTransaction otherwise. saveAll marks each saved edge confirmed and adds the repository's
 * source, updateConfirmed sets the flag on edges carrying that source, and getUnconfirmed removes
 * the source from edges still unconfirmed and deletes those left with no source.
 */
package app.data;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import de.elmenex.messeapp.core.AppGlobals;
import errors.DataSourceException;
import app.data.ArticleStore;
import app.data.Builder;
import app.data.DataSource;
import util.Hashing;

public final class EdgeRepository implements ArticleStore {

    private void removeDataSource(Edge edge, DataSource dataSource) {
        // A null edge or source leaves the stored bitmask unchanged.
        if (edge != null && dataSource != null) {
            EnumSet<DataSource> sources = getDataSources(edge);
            sources.remove(dataSource);
            updateDataSources(edge, sources);
        }
    }

    private static void deleteInvalidEdges(Realm realm) {
        RealmQuery<Edge> query = realm.where(Edge.class);

        // isNull and or() build "source is null OR target is null", so an edge missing either end
        // is removed.
        query.isNull("source");
        query.or().isNull("target");

        RealmResults<Edge> invalid = query.findAll();

        for (Edge edge : invalid) {
            Log.w("Edge", "deleting invalid entry: " + edge.getKey());
        }

        invalid.deleteAllFromRealm();
    }

    private void collectUnconfirmed(RealmQuery<Edge> query, List<Edge> target, Realm realm) {
        RealmResults<Edge> unconfirmed = query.equalTo("confirmed", false)
                .findAll();

        for (Edge edge : unconfirmed) {
            // getUnconfirmedData guarantees a non-null source here; an edge still listing another
            // source keeps existing, only with this one removed.
            removeDataSource(edge, dataSource);

            if (getDataSources(edge).isEmpty()) {
                // The copy is taken before deleteFromRealm() is called on the managed edge; depth 0 copies the
                // edge without its linked nodes.
                target.add(realm.copyFromRealm(edge, 0));

                edge.deleteFromRealm();
            }
        }
    }

    private void persistAll(Collection<Edge> entries, Realm realm) {
        // Keys and bitmasks are set on the objects before insertOrUpdate, so the rows are written
        // with them and an existing key replaces the stored edge.
        assignDataSource(entries);
        realm.insertOrUpdate(entries);
    }

    private void applyConfirmed(RealmQuery<Edge> all, boolean value, Realm realm) {
        for (Edge entry : all.findAll()) {
            // Without a repository source every edge in the query is changed; with one, only edges
            // whose bitmask includes it.
            if (dataSource == null || getDataSources(entry).contains(dataSource)) {
                entry.setLocked(value);
            }
        }
    }

    private void addDataSource(Edge edge, DataSource dataSource) {
        if (edge != null && dataSource != null) {
            EnumSet<DataSource> sources = getDataSources(edge);
            sources.add(dataSource);

            updateDataSources(edge, sources);
        }
    }

    private void assignDataSource(Collection<Edge> updates) {
        for (Edge edge : updates) {
            if (edge.getKey() == null) {
                computeId(edge);
            }
            // An edge is accepted with either a repository source or an existing source bitmask;
            // with no repository source, addDataSource changes nothing but the edge is still
            // confirmed.
            if (dataSource != null || !getDataSources(edge).isEmpty()) {
                addDataSource(edge, dataSource);
                edge.setLocked(true);
            } else {
                throw new DataSourceException("there is no data source specified for the given Edge: " + edge.getId());
            }
        }
    }

    private EdgeRepository() {
    }
    public void computeId(Edge edge) {
        // Concatenates without separators, e.g. owner "n1", parent "n2", rating 2.5 and label
        // "DOOR" hash the string "n1n22.5DOOR"; both nodes must be non-null.
        String id = Hashing.hash(edge.getOwner().getId() + edge.getParent().getId() + edge.getRating() + edge.getLabel());
        edge.setKey(id);
    }
    public void updateConfirmed(boolean bl, RealmQuery<Edge> realmQuery) {
        Realm.Transaction transaction = realm -> {
            this.applyConfirmed(realmQuery, bl, realm);
        };
        // Runs directly on this realm when isInTransaction() is true and through executeTransaction otherwise;
        // updateDataSources is also reached from inside other transaction bodies.
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }
    public void updateDataSources(Edge edge, EnumSet<DataSource> enumSet) {
        Realm.Transaction transaction = realm -> {
            EdgeRepository.writeBitmask(edge, enumSet, realm);
        };
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }
    private static void writeBitmask(Edge edge, EnumSet enumSet, Realm realm) {
        edge.setVersion(DataSource.getBitmask(enumSet));
    }

    public List<Edge> getUnconfirmedData(RealmQuery<Edge> realmQuery) {
        // The source check runs before any transaction opens, so a repository built without
        // setDataSource fails here without touching data.
        if (this.dataSource == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }
        // The transaction body fills this list with detached copies, which are returned after the
        // write completes.
        ArrayList list = new ArrayList();
        Realm.Transaction transaction = realm -> {
            this.collectUnconfirmed(realmQuery, list, realm);
        };
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
        return list;
    }

    public static EdgeRepositoryBuilder builder() {
        return new EdgeRepositoryBuilder();
    }

    public EnumSet<DataSource> getDataSources(Edge edge) {
        return DataSource.parseBitmask(edge.getVersion());
    }

    public void updateAllConfirmed(boolean bl) {
        this.updateConfirmed(bl, this.realm.where(Edge.class));
    }

    @Override
    public void close() {
        // A Realm supplied through setRealm is left open for its caller to close.
        if (this.ownsRealm) {
            this.realm.close();
        }
    }

    public List<Edge> getUnconfirmed() {
        return this.getUnconfirmedData(this.realm.where(Edge.class));
    }

    public void saveAll(Collection<Edge> collection) {
        // A null collection is ignored; an empty one still runs an empty transaction.
        if (collection == null) {
            return;
        }
        Realm.Transaction transaction = realm -> {
            this.persistAll(collection, (Realm)realm);
        };
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }

    public void deleteInvalid() {
        Realm.Transaction transaction = realm -> EdgeRepository.deleteInvalidEdges((Realm)realm);
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }

    public static final class EdgeRepositoryBuilder implements Builder<EdgeRepositoryBuilder, EdgeRepository, Realm> {
        private EdgeRepository repository;

        @Override
        public EdgeRepository build() {
            // The builder holds one repository from its constructor, so repeated build() calls
            // return the same instance.
            if (this.repository.realm == null) {
                this.repository.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                this.repository.ownsRealm = true;
            }
            return this.repository;
        }

        public EdgeRepositoryBuilder setDataSource(DataSource dataSource) {
            this.repository.dataSource = dataSource;
            return this;
        }

        @Override
        public EdgeRepositoryBuilder setRealm(Realm realm) {
            this.repository.realm = realm;
            return this;
        }

        private EdgeRepositoryBuilder() {
            this.repository = new EdgeRepository();
        }
    }
    private DataSource dataSource;
    private Realm realm;
    private boolean ownsRealm;
}
