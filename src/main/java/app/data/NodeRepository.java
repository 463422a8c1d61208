/*
 * Wraps a Realm to confirm, tag and prune Node objects for one optional DataSource filter. A
 * Builder sets the filter and the Realm; when no Realm is given, build opens one from the app
 * database configuration, and close releases only a Realm opened that way. Each public write runs
 * inside the Realm's open transaction when there is one, otherwise in a new executeTransaction.
 * updateAllConfirmed can clear the confirmed flag, confirmNodes and findByRealmId set it, and
 * handleUnconfirmedData removes the filter's source from nodes still unconfirmed and deletes those
 * left with no source.
 */
package app.data;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import app.data.ArticleStore;
import app.data.DataSource;

import errors.DataSourceException;

import de.elmenex.messeapp.core.AppGlobals;

public final class NodeRepository implements ArticleStore {
    /**
     * Null means no filter: confirmation updates then touch every queried node, addValidated
     * requires each node to carry a source already, and handleUnconfirmedData refuses to run.
     */
    private DataSource filter;
    private Realm realm;
    /**
     * True only when build opened the Realm itself, so a Realm passed to setRealm stays open for
     * its owner after close.
     */
    private boolean ownsRealm;

    public static Builder builder() {
        return new Builder();
    }

    private NodeRepository() {
    }

    private static void setConfirmed(final Node node, final boolean value, Realm r) {
        node.setConfirmed(value);
    }

    private static void setBitmask(final Node node, final EnumSet<DataSource> conditions, Realm r) {
        node.setBitmask(DataSource.getBitmask(conditions));
    }

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
    }

    /**
     * Read-modify-write of the bitmask: decode, add the source, store through writeFilter; a null
     * node or source does nothing, and adding a source already present leaves the set unchanged.
     */
    private void addFilter(final Node node, final DataSource f) {
        if (node != null && f != null) {
            EnumSet<DataSource> da = getFilter(node);
            da.add(f);
            writeFilter(node, da);
        }
    }

    private void removeFilter(final Node node, final DataSource f) {
        if (node != null && f != null) {
            EnumSet<DataSource> da = getFilter(node);
            da.remove(f);
            writeFilter(node, da);
        }
    }

    // runs directly when already inside a transaction, otherwise opens one
    private void updateConfirmed(final Node node, final boolean value) {
        Realm.Transaction trxConfirmation = (r) -> setConfirmed(node, value, r);
        if (realm.isInTransaction()) {
            trxConfirmation.execute(realm);
        } else {
            realm.executeTransaction(trxConfirmation);
        }
    }

    private void updateQueryConfirmed(final RealmQuery<Node> q, final boolean value, Realm r) {
        RealmResults<Node> result = q.findAll();
        for (Node node : result) {
            // With a filter, only nodes whose decoded set already contains that source are
            // changed; a node whose set is empty is skipped.
            if (filter == null || getFilter(node).contains(filter)) {
                node.setConfirmed(value);
            }
        }
    }

    @SuppressWarnings("unused")
    public void setAllConfirmed(boolean confirmed) {
        updateAllConfirmed(confirmed, realm.where(Node.class));
    }

    /**
     * Node changes take effect only in this Realm's transaction, so the query should come from the
     * same Realm, as the one built by setAllConfirmed does.
     */
    public void updateAllConfirmed(boolean confirmed, final RealmQuery<Node> query) {
        Realm.Transaction trxConfirmation = (r) -> updateQueryConfirmed(query, confirmed, r);
        if (realm.isInTransaction()) {
            trxConfirmation.execute(realm);
        } else {
            realm.executeTransaction(trxConfirmation);
        }
    }

    public void writeFilter(final Node node, final EnumSet<DataSource> filter) {
        Realm.Transaction trxSetting = (r) -> setBitmask(node, filter, r);
        if (realm.isInTransaction()) {
            trxSetting.execute(realm);
        } else {
            realm.executeTransaction(trxSetting);
        }
    }

    /**
     * Decodes the stored int; a caller that changes the set must store it back through
     * writeFilter, as addFilter and removeFilter do.
     */
    public EnumSet<DataSource> getFilter(final Node node) {
        return DataSource.parseBitmask(node.getBitmask());
    }

    public Realm getRealm() {
        return realm;
    }

    /**
     * Runs handleUnconfirmedData over every Node, so the list holds only the detached copies of
     * nodes it deleted.
     */
    public List<Node> getAllNodes() {
        RealmQuery<Node> q = realm.where(Node.class);
        return handleUnconfirmedData(q);
    }

    public static final class Builder implements app.data.Builder<Builder, NodeRepository, Realm> {
        private NodeRepository repository;

        private Builder() {
            repository = new NodeRepository();
        }

        @SuppressWarnings("unused")
        public Builder setDataSource(final DataSource f) {
            repository.filter = f;
            return this;
        }

        @SuppressWarnings("unused")
        @Override
        public Builder setRealm(final Realm r) {
            repository.realm = r;
            return this;
        }

        /**
         * The Builder creates one repository in its constructor and build returns that same
         * instance on every call.
         */
        @Override
        public NodeRepository build() {
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                repository.ownsRealm = true;
            }
            return repository;
        }
    }

    /**
     * Nodes are tagged and confirmed before insertOrUpdate sees them. A DataSourceException stops before insertOrUpdate is
     * reached.
     */
    private void updateConfirmed(final Collection<Node> nodes, Realm r) {
        addValidated(nodes);
        r.insertOrUpdate(nodes);
    }

    /**
     * A null collection is ignored; an empty one still opens a transaction and inserts nothing.
     */
    public void confirmNodes(final Collection<Node> nodes) {
        if (nodes == null) {
            return;
        }
        Realm.Transaction trxNodes = (r) -> updateConfirmed(nodes, r);
        if (realm.isInTransaction()) {
            trxNodes.execute(realm);
        } else {
            realm.executeTransaction(trxNodes);
        }
    }

    private void addValidated(final Collection<Node> nodes) {
        for (Node node : nodes) {
            // Passes when a filter is set or the node already has a source; with no filter and an
            // empty decoded set it throws, and an exception inside executeTransaction cancels that
            // transaction.
            if (filter != null || !getFilter(node).isEmpty()) {
                addFilter(node, filter);
                node.setConfirmed(true);
            } else {
                throw new DataSourceException("there is no data source specified for the given Node: " + node.getId());
            }
        }
    }

    /**
     * A successful lookup also marks the node confirmed, so it is skipped by the next
     * handleUnconfirmedData pass.
     */
    public Node findByRealmId(String realmId) {
        RealmQuery<Node> q = realm.where(Node.class).equalTo("realmId", realmId);
        Node node = q.findFirst();
        if (node != null) {
            updateConfirmed(node, true);
        }
        return node;
    }

    // nodes left without any data source are deleted; detached copies of them are collected
    private void collectUnconfirmed(RealmQuery<Node> q, List<Node> goodNodes, Realm r) {
        for (Node unconfirmed : q.equalTo("confirmed", Boolean.FALSE).findAll()) {
            // The filter's source is removed first, so a node whose only source was this one ends
            // up empty and is deleted, while a node with another source is kept without this one.
            removeFilter(unconfirmed, filter);
            EnumSet<DataSource> filter = getFilter(unconfirmed);
            if (filter.isEmpty()) {
                // The copy is taken before deleteFromRealm because a deleted managed object can no
                // longer be read; depth 0 copies the node's own fields but not linked objects.
                Node outsider = r.copyFromRealm(unconfirmed, 0);
                unconfirmed.deleteFromRealm();
                goodNodes.add(outsider);
            }
        }
    }

    public List<Node> handleUnconfirmedData(final RealmQuery<Node> q) {
        if (filter == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }
        List<Node> goodNodes = new ArrayList<>();
        Realm.Transaction trxNodes = (r) -> collectUnconfirmed(q, goodNodes, r);
        if (realm.isInTransaction()) {
            trxNodes.execute(realm);
        } else {
            realm.executeTransaction(trxNodes);
        }
        return goodNodes;
    }

}
