package app.realm.event;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import app.data.ArticleStore;
import app.data.DataSource;

import errors.DataSourceException;

import de.elmenex.messeapp.core.AppGlobals;

/**
 * Extension to use the repository with {@link EventItem}.
 */
public final class TicketRepository implements ArticleStore {

    /**
     * ownsRealm is true only when build() opened the realm itself, and close() closes only that
     * realm.
     */
    private Realm realm;
    private boolean ownsRealm;
    private DataSource dataSource;

    /**
     * Stores a collection of {@link EventItem}s to the realm database if the state is valid.
     * A {@code null} collection is ignored.
     * Throws a {@link DataSourceException} if there is no {@link DataSource} assigned to a ticket instance with no existing data source and none is given through {@link TicketRepository.Builder#setDataSource(DataSource)}.
     * The data source of this repository is added to each ticket.
     */
    public void saveTickets(final java.util.Collection<EventItem> tickets) {
        if (tickets == null) {
            // A null collection returns before any write.
            return;
        }
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                saveAll(tickets, realm);
            }
        };
        // The body runs directly on realm when isInTransaction reports true and is handed to realm.executeTransaction
        // otherwise.
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Atomic batched save of all {@link EventItem}s.
     */
    private void saveAll(java.util.Collection<EventItem> categories, Realm realm) {
        // Tickets are prepared before insertOrUpdate, so each one is stored with a data source and confirmed
        // set to true. No hash id is assigned here; each ticket keeps the one it already has.
        prepareTickets(categories);
        realm.insertOrUpdate(categories);
    }

    /**
     * Updates the confirmed state of all stored tickets selected by {@code query}.
     *
     * @param confirmed The new confirmation state.
     * @param query Select the tickets which states should change.
     */
    public void updateConfirmedWhere(final boolean confirmed, final RealmQuery<EventItem> query) {
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                applyConfirmed(query, confirmed, realm);
            }
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Update confirmation state on existing entities for the given {@code query}.
     * Only entities assigned to the repository dataSource are changed, or all of them if the repository has no dataSource.
     */
    private void applyConfirmed(RealmQuery<EventItem> query, boolean confirmed, Realm realm) {
        RealmResults<EventItem> records = query.findAll();
        for (EventItem eventItem : records) {
            // Without a repository data source every matched ticket changes. Otherwise only
            // tickets whose bitmask includes that source change.
            if (dataSource == null || getDataSources(eventItem).contains(dataSource)) {
                eventItem.setConfirmed(confirmed);
            }
        }
    }

    /**
     * Extracts all assigned unconfirmed tickets and returns them.
     * Ensures to keep sync with data source bit.
     * Therefore the nullability is the same as {@link #takeUnconfirmed(RealmQuery)}.
     */
    public List<EventItem> takeAllUnconfirmed() {
        RealmQuery<EventItem> categoryRealmQuery = realm.where(EventItem.class);
        return takeUnconfirmed(categoryRealmQuery);
    }

    /**
     * Extracts all unconfirmed assigned tickets from {@code query} and returns them.
     * Ensures to keep sync with data source bit.
     * Throws a {@link DataSourceException} if there is no data source.
     */
    public List<EventItem> takeUnconfirmed(RealmQuery<EventItem> query) {
        if (dataSource == null) {
            // This check comes before any write, so nothing changes when it throws.
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }
        final List<EventItem> result = new ArrayList<>();
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                collectUnconfirmed(query, result, realm);
            }
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
        return result;
    }

    private void collectUnconfirmed(RealmQuery<EventItem> query, List<EventItem> result, Realm transactionRealm) {
        RealmResults<EventItem> unconfirmed = query.equalTo("confirmed", false).findAll();
        for (EventItem eventItem : unconfirmed) {
            // This repository's source is removed first. A ticket still held by another source
            // stays stored; only one left with no source is copied and deleted.
            removeDataSource(eventItem, dataSource);
            if (getDataSources(eventItem).isEmpty()) {
                // copy from realm to detach it before the managed object is deleted
                EventItem copy = transactionRealm.copyFromRealm(eventItem, 0);
                result.add(copy);
                eventItem.deleteFromRealm();
            }
        }
    }

    /**
     * Updates dataSourceBitmask directly in realm.
     */
    public void setDataSources(EventItem ticket, EnumSet<DataSource> dataSources) {
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                writeBitmask(ticket, dataSources, realm);
            }
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public void saveTicket(EventItem ticket) {
        // A single ticket goes through the same batched path as saveTickets.
        saveTickets(Collections.singleton(ticket));
    }

    /**
     * Returns the dataSources of this ticket.
     */
    public EnumSet<DataSource> getDataSources(EventItem category) {
        return DataSource.parseBitmask(category.getDataSourceBitmask());
    }

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
    }

    private void prepareTickets(java.util.Collection<EventItem> tickets) {
        for (EventItem ticket : tickets) {
            // This throws only when neither the repository nor the ticket has a data source. A
            // ticket that has its own source is saved without a new one added.
            if (dataSource == null && getDataSources(ticket).isEmpty()) {
                throw new DataSourceException("there is no data source specified for the given Ticket: " + ticket.getId());
            }
            addDataSource(ticket, dataSource);
            // Saving confirms each ticket, which keeps it out of takeUnconfirmed until its
            // confirmation is reset.
            ticket.setConfirmed(true);
        }
    }

    private void addDataSource(EventItem ticket, DataSource dataSource) {
        if (ticket != null && dataSource != null) {
            EnumSet<DataSource> bitmaskSet = getDataSources(ticket);
            bitmaskSet.add(dataSource);
            setDataSources(ticket, bitmaskSet);
        }
    }

    private void removeDataSource(EventItem eventItem, DataSource dataSource) {
        if (eventItem != null && dataSource != null) {
            EnumSet<DataSource> bitmaskSet = getDataSources(eventItem);
            bitmaskSet.remove(dataSource);
            setDataSources(eventItem, bitmaskSet);
        }
    }

    private TicketRepository() {}

    /**
     * When build() opened this realm, close() closes it, so the returned realm must not be used
     * after that.
     */
    public Realm getRealm() {
        return realm;
    }

    private static void writeBitmask(EventItem copy, EnumSet dataSourcesSet, Realm realm) {
        copy.setDataSourceBitmask(DataSource.getBitmask(dataSourcesSet));
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder implements app.data.Builder<Builder, TicketRepository, Realm> {
        private TicketRepository repository;

        private Builder() {
            repository = new TicketRepository();
        }

        public Builder setDataSource(DataSource dataSource) {
            repository.dataSource = dataSource;
            return this;
        }

        @Override
        public Builder setRealm(Realm realm) {
            repository.realm = realm;
            return this;
        }

        @Override
        public TicketRepository build() {
            // Without a given realm, build() opens one from the global configuration and marks it
            // owned, so close() will close it.
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                repository.ownsRealm = true;
            }
            return repository;
        }
    }

    public void setConfirmedAll(boolean confirmed) {
        // When a data source is set, only tickets carrying that source change.
        updateConfirmedWhere(confirmed, realm.where(EventItem.class));
    }
}
