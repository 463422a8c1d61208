/*
 * Stores SponsorPlace rows for one DataSource and tracks, per place, which sources bind it as a
 * bitmask. saveAll adds this source to each place, confirms it and upserts it; updateAllConfirmed
 * sets or clears confirmed on places bound to the source. findUnconfirmed drops the source from
 * unconfirmed places, deletes those left with no source and returns detached copies of them. Each
 * write runs in the caller's open transaction if there is one, and otherwise in its own
 * executeTransaction. A repository built without a Realm opens one and closes it in close().
 */
package app.sponsor;

import app.data.ArticleStore;
import app.data.DataSource;
import errors.DataSourceException;

import de.elmenex.messeapp.core.AppGlobals;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public final class SponsorPlaceRepository implements ArticleStore {

    // config
    private Realm realm;
    /**
     * True only when build() opened the Realm itself; close() never closes a Realm the caller
     * passed in.
     */
    private boolean ownsRealm;
    /**
     * The DataSource whose bit this repository adds and removes. When it is null, bits stay
     * unchanged, updateConfirmed touches every place and findUnconfirmed throws.
     */
    private DataSource sourceType;

    private SponsorPlaceRepository() {

    }

    private static void applyConfirmed( SponsorPlace sponsorPlace, boolean confirmed, Realm tx ) {
        sponsorPlace.setConfirmed( confirmed );
    }

    private static void applyBitmask( SponsorPlace sponsorPlace, EnumSet bindingModes, Realm tx ) {
        sponsorPlace.setBitmask( DataSource.getBitmask( bindingModes ) );
    }

    @Override
    public void close() {
        if ( ownsRealm ) {
            realm.close();
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Removes this source's bit from each unconfirmed place. A place with no bits left is copied
     * before it is deleted, because the managed object is invalid after deleteFromRealm; depth 0
     * copies only the place's own fields, not its linked properties.
     */
    private void collectUnconfirmed( RealmQuery<SponsorPlace> query, List<SponsorPlace> dataList, Realm tx ) {
        RealmResults<SponsorPlace> unconfirmed = query.equalTo("confirmed", false).findAll();
        for ( SponsorPlace sponsorPlace : unconfirmed ) {
            removeBindingMode( sponsorPlace, sourceType );
            EnumSet<DataSource> bindingModes = getBindingModes(sponsorPlace);
            if ( bindingModes.isEmpty() ) {
                SponsorPlace placeCopy = tx.copyFromRealm(sponsorPlace, 0);
                dataList.add( placeCopy );
                sponsorPlace.deleteFromRealm();
            }
        }
    }

    private void updateConfirmed( RealmQuery<SponsorPlace> query, boolean confirmedFlag, Realm tx ) {
        RealmResults< SponsorPlace> places = query.findAll();
        for ( SponsorPlace sponsorPlace : places ) {
            // With a source set, only places whose bitmask contains it change, so places bound
            // only to other sources keep their flag.
            if ( sourceType == null || getBindingModes(sponsorPlace).contains( sourceType ) ) {
                sponsorPlace.setConfirmed( confirmedFlag );
            }
        }
    }

    public void updateAllConfirmed( boolean confirmedFlag, RealmQuery<SponsorPlace> query ) {
        Realm.Transaction tx = realm -> updateConfirmed(query, confirmedFlag, realm);
        if ( realm.isInTransaction() ) {
            tx.execute( realm );
        } else {
            realm.executeTransaction( tx );
        }
    }

    public void updateAllConfirmedFlag( boolean confirmedFlag ) {
        updateAllConfirmed( confirmedFlag, realm.where(SponsorPlace.class) );
    }

    private void addAndSave( Collection<SponsorPlace> items, Realm tx ) {
        addSourceToAll( items );

        tx.insertOrUpdate( items );
    }

    /**
     * Without a source, each item must already carry at least one bit, or DataSourceException
     * aborts the save; with a source, its bit is added. Every item is marked confirmed before
     * insertOrUpdate replaces rows by primary key.
     */
    private void addSourceToAll( Collection<SponsorPlace> items ) {
        for ( SponsorPlace item : items ) {
            if ( sourceType == null ) {
                if ( getBindingModes( item ).isEmpty() ) {
                    throw new DataSourceException( "there is no data source specified for the given SponsorPlace: " + item.getId() );
                }
            }
            addBindingMode( item, sourceType );
            item.setConfirmed( true );
        }
    }

    /**
     * The add and remove helpers decode the bitmask into an EnumSet, change it and write the new
     * mask back through saveBitmask; a null place or null source does nothing.
     */
    private void addBindingMode( SponsorPlace sponsorPlace, DataSource sourceType ) {
        if ( sponsorPlace != null && sourceType != null ) {
            EnumSet<DataSource> bindingModes = getBindingModes( sponsorPlace );
            bindingModes.add( sourceType );
            saveBitmask(sponsorPlace, bindingModes);
        }
    }

    private void removeBindingMode( SponsorPlace sponsorPlace, DataSource sourceType ) {
        if ( sponsorPlace != null && sourceType != null ) {
            EnumSet<DataSource> bindingModes = getBindingModes( sponsorPlace );
            bindingModes.remove( sourceType );
            saveBitmask(sponsorPlace, bindingModes);
        }
    }

    /**
     * Requires a source, because deciding whether a place is still in use depends on removing that
     * source's bit; the returned list holds the places that were deleted.
     */
    public List<SponsorPlace> findUnconfirmed( RealmQuery<SponsorPlace> query ) {

        if ( sourceType == null ) {
            throw new DataSourceException( "handleUnconfirmedData needs a data source" );
        }

        List<SponsorPlace> dataList = new ArrayList<>();
        Realm.Transaction tx = realm -> collectUnconfirmed(query, dataList, realm);

        if ( realm.isInTransaction() ) {
            tx.execute( realm );
        } else {
            realm.executeTransaction( tx );
        }

        return dataList;
    }

    public List<SponsorPlace> findAllUnconfirmed() {
        return findUnconfirmed( realm.where(SponsorPlace.class) );
    }

    public void saveOne( SponsorPlace place ) {
        saveAll( Collections.singleton(place) );
    }

    public void saveAll( Collection<SponsorPlace> places ) {
        if ( places == null )  return;

        Realm.Transaction tx = realm -> addAndSave( places, realm );

        if ( realm.isInTransaction() ) {
            tx.execute( realm );
        } else {
            realm.executeTransaction( tx );
        }
    }

    public void saveBitmask( SponsorPlace sponsorPlace, EnumSet<DataSource> bindingModes ) {
        Realm.Transaction tx = realm -> applyBitmask( sponsorPlace, bindingModes, realm );

        if ( realm.isInTransaction() ) {
            tx.execute( realm );
        } else {
            realm.executeTransaction( tx );
        }
    }

    /**
     * Decodes the stored int through DataSource.parseBitmask; callers change the returned set and
     * store it again with saveBitmask.
     */
    public EnumSet<DataSource> getBindingModes( SponsorPlace sponsorPlace ) {
        int bitmask = sponsorPlace.getBitmask();
        return DataSource.parseBitmask( bitmask );
    }

    /**
     * Side effect: a place that is found is also marked confirmed, inside the open transaction or
     * a new one.
     */
    public SponsorPlace findByRealmId( String realmId ) {
        SponsorPlace result = realm.where(SponsorPlace.class).equalTo("realmId", realmId).findFirst();
        if ( result != null ) {
            setConfirmedAsync( result, true );
        }
        return result;
    }

    /**
     * Runs synchronously, since executeTransaction blocks until the flag is written.
     */
    private void setConfirmedAsync( SponsorPlace place, boolean confirmedFlag ) {
        Realm.Transaction tx = realm -> applyConfirmed(place, confirmedFlag, realm);
        if ( realm.isInTransaction() ) {
            tx.execute( realm );
        } else {
            realm.executeTransaction( tx );
        }
    }

    /**
     * Fills a single repository instance, and build() returns that same instance on every call.
     */
    public static final class Builder implements app.data.Builder<Builder, SponsorPlaceRepository, Realm> {

        private SponsorPlaceRepository repository;

        private Builder() {
            repository = new SponsorPlaceRepository();
        }

        public Builder setSourceType( DataSource value ) {
            repository.sourceType = value;
            return this;
        }

        @Override
        public Builder setRealm(Realm value) {
            repository.realm = value;
            return this;
        }

        @Override
        public SponsorPlaceRepository build() {
            // Without a Realm from the caller, opens one from the app database configuration and
            // takes ownership, so close() releases it.
            if(repository.realm == null) {
                RealmConfiguration configuration = AppGlobals.getDatabase().getRealmConfiguration();
                repository.realm = Realm.getInstance( configuration );
                repository.ownsRealm = true;
            }
            return repository;
        }
    }
}
