package app.property;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import app.data.ArticleStore;
import app.data.DataSource;
import de.elmenex.messeapp.core.AppGlobals;
import entity.EntityProperty;
import errors.DataSourceException;
import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Store of the entity properties (EntityProperty) of one data source, used by the custom entity
 * import the same way as the other stores: setAllConfirmed(false) before the import, saveAll for
 * the properties read (which confirms them for the data source), clear() after it to drop this
 * source from every property the import did not confirm and remove those left with no source.
 */
public final class PropertyRepository implements ArticleStore {

    private Realm realm;
    private boolean ownsRealm;
    private DataSource dataSource;

    private PropertyRepository() {
    }

    public static Builder builder() {
        return new Builder();
    }

    private void execute(Realm.Transaction transaction) {
        // Runs inline inside a running transaction, since Realm transactions do not nest.
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /** Sets the confirmed flag of every property of this data source (of all, without one). */
    public void setAllConfirmed(boolean confirmed) {
        execute(r -> {
            for (EntityProperty property : r.where(EntityProperty.class).findAll()) {
                if (dataSource == null || getSources(property).contains(dataSource)) {
                    property.setConfirmed(confirmed);
                }
            }
        });
    }

    /**
     * Stores the properties as confirmed for the data source. A property without id gets a new
     * one. A null collection is ignored.
     */
    public void saveAll(Collection<EntityProperty> properties) {
        if (properties == null) {
            return;
        }
        execute(r -> {
            for (EntityProperty property : properties) {
                if (dataSource == null && getSources(property).isEmpty()) {
                    throw new DataSourceException("there is no data source specified for the property " + property.getKey());
                }
                if (property.getRealmId() == null) {
                    property.setRealmId(UUID.randomUUID().toString());
                }
                EnumSet<DataSource> sources = getSources(property);
                if (dataSource != null) {
                    sources.add(dataSource);
                }
                property.setDataSources(DataSource.getBitmask(sources));
                property.setConfirmed(true);
            }
            r.insertOrUpdate(properties);
        });
    }

    /**
     * Removes the data source from every unconfirmed property and deletes the ones left without
     * a source; returns unmanaged copies of the deleted ones.
     */
    public List<EntityProperty> clear() {
        if (dataSource == null) {
            throw new DataSourceException("clearing unconfirmed properties needs a data source");
        }
        List<EntityProperty> removed = new ArrayList<>();
        execute(r -> {
            RealmResults<EntityProperty> unconfirmed = r.where(EntityProperty.class).equalTo("confirmed", false).findAll();
            for (EntityProperty property : new ArrayList<>(unconfirmed)) {
                EnumSet<DataSource> sources = getSources(property);
                sources.remove(dataSource);
                property.setDataSources(DataSource.getBitmask(sources));
                if (sources.isEmpty()) {
                    removed.add(r.copyFromRealm(property, 0));
                    property.deleteFromRealm();
                }
            }
        });
        return removed;
    }

    public EnumSet<DataSource> getSources(EntityProperty property) {
        return DataSource.parseBitmask(property.getDataSources());
    }

    @Override
    public void close() {
        // Only a Realm opened by build() is closed; one passed to the builder stays open.
        if (ownsRealm) {
            realm.close();
        }
    }

    public static final class Builder implements app.data.Builder<Builder, PropertyRepository, Realm> {

        private final PropertyRepository repository = new PropertyRepository();

        private Builder() {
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
        public PropertyRepository build() {
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                repository.ownsRealm = true;
            }
            return repository;
        }
    }
}
