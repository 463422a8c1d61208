/*
 * Implements the managed proxy for the Exhibitor table as a subclass of MatchEntity: accessors
 * read and write one column of the Row held in proxyState, using column keys that
 * ExhibitorColumnInfo resolves by column name, so a getter's name need not match its column
 * (getName reads realmId). Static copyOrUpdate, copy and update build managed rows through
 * OsObjectBuilder; insert and insertOrUpdate write rows through native Table calls without making
 * proxies; createDetachedCopy builds unmanaged copies down to a depth limit. Each of these
 * recurses into eight link lists through sibling classes and takes a cache keyed by source object.
 * A proxy needs the thread-local object context set before it is constructed.
 */
package io.realm;

import app.category2.CategoryBinding;
import app.data.realm.Link;
import app.exhibitor.ExhibitorEntity;
import app.files.RemoteFile;
import app.joboffer2.JobOffer;
import app.model2.ExhibitorItem;
import app.persons.PersonBinding;
import app.realm.model.RealmContent;
import app.trademark.Trademark;
import data.product.ProductRealm;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import matchdata.MatchEntity;
import news.NewsItem;
import tag.Tag;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A proxy instance is bound to one Row of one Realm; the fields below hold that binding plus the
 * list and backlink wrappers built from it, while the static members work on whole objects and
 * need no instance. Equality and hashing go by Realm path, table name and object key, never by
 * field values, so two proxies over the same row in the same Realm version compare equal even if
 * they were created separately.
 */
public class o2_2 extends MatchEntity implements RealmObjectProxy {

    /**
     * Maps each persisted Exhibitor property to its native column key. The constructor fills the
     * keys once by name lookup and copy transfers them between instances, so no accessor depends
     * on a column's position; the proxy reaches these keys through its columnInfo field.
     */
    static final class ExhibitorColumnInfo extends ColumnInfo {
        /**
         * Each long is a column key returned by addColumnDetails, not a stored value; accessors
         * pass it to Row and Table calls. Field names follow the stored property names, which
         * differ from the MatchEntity getter names that use them: realmIdIndex serves getName,
         * nameIndex serves getCode, cityIndex serves getDisplayName.
         */
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long nameIndex;
        long subnameIndex;
        long cityIndex;
        long countryIndex;
        long regionIndex;
        long emailIndex;
        long phoneIndex;
        long faxIndex;
        long postCodeIndex;
        long zipAreaIndex;
        long regiNoIndex;
        long streetIndex;
        long webUrlIndex;
        long pictureUrlIndex;
        long pictureVersionIndex;
        long backgroundPictureUrlIndex;
        long backgroundPictureVersionIndex;
        long storedPictureHashIndex;
        long topOfTheListRankIndex;
        long linkedInTextIndex;
        long xingTextIndex;
        long facebookTextIndex;
        long twitterTextIndex;
        long youtubeTextIndex;
        long pinterestTextIndex;
        long instagramTextIndex;
        long descriptionTitleIndex;
        long descriptionIndex;
        long webRepresentationUrlIndex;
        long idAliasIndex;
        long languageIndex;
        long levelIndex;
        long orderKeyIndex;
        long lowerCaseSearchStringIndex;
        long hasNewsIndex;
        long requestMessageIndex;
        /**
         * Keys of the eight link-list columns; the list getters pass them to getModelList, and the
         * insert methods build an OsList on the target row from them.
         */
        long linksIndex;
        long mediaIndex;
        long standBindingsIndex;
        long categoryBindingsIndex;
        long personBindingsIndex;
        long productsIndex;
        long trademarksIndex;
        long tagsIndex;
        /**
         * Set from the one persisted property the schema builder adds after the lists; only the
         * name passed to addColumnDetails ties a field to its column, so field order here need not
         * follow schema order.
         */
        long connectionStatusNameIndex;

        /**
         * Resolves the 48 persisted columns of the Exhibitor object schema by name and registers
         * the four backlink properties; createColumnInfo is the caller in this class. The 48
         * passed to super matches the number of addColumnDetails calls below and the persisted
         * count given to the schema builder in createExpectedObjectSchemaInfo.
         */
        ExhibitorColumnInfo(OsSchemaInfo schemaInfo) {
            super(48);
            // Looks up the internal class name Exhibitor, the same name
            // createExpectedObjectSchemaInfo registers, not the Java class name MatchEntity.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Exhibitor");
            // Java and stored names are the same string for each column, so each call repeats it;
            // realmId is the primary key that copyOrUpdate and the insert methods search by.
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.subnameIndex = addColumnDetails("subname", "subname", objectSchemaInfo);
            this.cityIndex = addColumnDetails("city", "city", objectSchemaInfo);
            this.countryIndex = addColumnDetails("country", "country", objectSchemaInfo);
            this.regionIndex = addColumnDetails("region", "region", objectSchemaInfo);
            this.emailIndex = addColumnDetails("email", "email", objectSchemaInfo);
            this.phoneIndex = addColumnDetails("phone", "phone", objectSchemaInfo);
            this.faxIndex = addColumnDetails("fax", "fax", objectSchemaInfo);
            this.postCodeIndex = addColumnDetails("postCode", "postCode", objectSchemaInfo);
            this.zipAreaIndex = addColumnDetails("zipArea", "zipArea", objectSchemaInfo);
            this.regiNoIndex = addColumnDetails("regiNo", "regiNo", objectSchemaInfo);
            this.streetIndex = addColumnDetails("street", "street", objectSchemaInfo);
            this.webUrlIndex = addColumnDetails("webUrl", "webUrl", objectSchemaInfo);
            this.pictureUrlIndex = addColumnDetails("pictureUrl", "pictureUrl", objectSchemaInfo);
            this.pictureVersionIndex = addColumnDetails("pictureVersion", "pictureVersion", objectSchemaInfo);
            this.backgroundPictureUrlIndex = addColumnDetails("backgroundPictureUrl", "backgroundPictureUrl", objectSchemaInfo);
            this.backgroundPictureVersionIndex = addColumnDetails("backgroundPictureVersion", "backgroundPictureVersion", objectSchemaInfo);
            this.storedPictureHashIndex = addColumnDetails("storedPictureHash", "storedPictureHash", objectSchemaInfo);
            this.topOfTheListRankIndex = addColumnDetails("topOfTheListRank", "topOfTheListRank", objectSchemaInfo);
            this.linkedInTextIndex = addColumnDetails("linkedInText", "linkedInText", objectSchemaInfo);
            this.xingTextIndex = addColumnDetails("xingText", "xingText", objectSchemaInfo);
            this.facebookTextIndex = addColumnDetails("facebookText", "facebookText", objectSchemaInfo);
            this.twitterTextIndex = addColumnDetails("twitterText", "twitterText", objectSchemaInfo);
            this.youtubeTextIndex = addColumnDetails("youtubeText", "youtubeText", objectSchemaInfo);
            this.pinterestTextIndex = addColumnDetails("pinterestText", "pinterestText", objectSchemaInfo);
            this.instagramTextIndex = addColumnDetails("instagramText", "instagramText", objectSchemaInfo);
            this.descriptionTitleIndex = addColumnDetails("descriptionTitle", "descriptionTitle", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.webRepresentationUrlIndex = addColumnDetails("webRepresentationUrl", "webRepresentationUrl", objectSchemaInfo);
            this.idAliasIndex = addColumnDetails("idAlias", "idAlias", objectSchemaInfo);
            this.languageIndex = addColumnDetails("language", "language", objectSchemaInfo);
            this.levelIndex = addColumnDetails("level", "level", objectSchemaInfo);
            this.orderKeyIndex = addColumnDetails("orderKey", "orderKey", objectSchemaInfo);
            this.lowerCaseSearchStringIndex = addColumnDetails("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            this.hasNewsIndex = addColumnDetails("hasNews", "hasNews", objectSchemaInfo);
            this.requestMessageIndex = addColumnDetails("requestMessage", "requestMessage", objectSchemaInfo);
            // From links through tags the columns hold lists of links; they resolve the same way
            // as scalar columns because only the key is kept.
            this.linksIndex = addColumnDetails("links", "links", objectSchemaInfo);
            this.mediaIndex = addColumnDetails("media", "media", objectSchemaInfo);
            this.standBindingsIndex = addColumnDetails("standBindings", "standBindings", objectSchemaInfo);
            this.categoryBindingsIndex = addColumnDetails("categoryBindings", "categoryBindings", objectSchemaInfo);
            this.personBindingsIndex = addColumnDetails("personBindings", "personBindings", objectSchemaInfo);
            this.productsIndex = addColumnDetails("products", "products", objectSchemaInfo);
            this.trademarksIndex = addColumnDetails("trademarks", "trademarks", objectSchemaInfo);
            this.tagsIndex = addColumnDetails("tags", "tags", objectSchemaInfo);
            // The last persisted property in schema order, added after the lists; its key is
            // resolved here like the others.
            this.connectionStatusNameIndex = addColumnDetails("connectionStatusName", "connectionStatusName", objectSchemaInfo);
            // Backlinks are computed from the exhibitor field of another class and get no key
            // field in this class; the four backlink getters query them through
            // RealmResults.createBacklinkResults using the same exhibitor field name.
            addBacklinkDetails(schemaInfo, "newsItems", "NewsItem", "exhibitor");
            addBacklinkDetails(schemaInfo, "eventDates", "EventDate", "exhibitor");
            addBacklinkDetails(schemaInfo, "jobOffers", "JobOffer", "exhibitor");
            addBacklinkDetails(schemaInfo, "promotions", "Promotion", "exhibitor");
        }

        /**
         * Overwrites all 48 column keys in dst with those in src; both arguments are cast to
         * ExhibitorColumnInfo, so any other ColumnInfo subclass throws ClassCastException. A new
         * column field needs its own line here as well, or dst keeps a stale key after copying.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ExhibitorColumnInfo src = (ExhibitorColumnInfo) rawSrc;
            final ExhibitorColumnInfo dst = (ExhibitorColumnInfo) rawDst;
            dst.realmIdIndex = src.realmIdIndex;
            dst.dataSourcesIndex = src.dataSourcesIndex;
            dst.confirmedIndex = src.confirmedIndex;
            dst.nameIndex = src.nameIndex;
            dst.subnameIndex = src.subnameIndex;
            dst.cityIndex = src.cityIndex;
            dst.countryIndex = src.countryIndex;
            dst.regionIndex = src.regionIndex;
            dst.emailIndex = src.emailIndex;
            dst.phoneIndex = src.phoneIndex;
            dst.faxIndex = src.faxIndex;
            dst.postCodeIndex = src.postCodeIndex;
            dst.zipAreaIndex = src.zipAreaIndex;
            dst.regiNoIndex = src.regiNoIndex;
            dst.streetIndex = src.streetIndex;
            dst.webUrlIndex = src.webUrlIndex;
            dst.pictureUrlIndex = src.pictureUrlIndex;
            dst.pictureVersionIndex = src.pictureVersionIndex;
            dst.backgroundPictureUrlIndex = src.backgroundPictureUrlIndex;
            dst.backgroundPictureVersionIndex = src.backgroundPictureVersionIndex;
            dst.storedPictureHashIndex = src.storedPictureHashIndex;
            dst.topOfTheListRankIndex = src.topOfTheListRankIndex;
            dst.linkedInTextIndex = src.linkedInTextIndex;
            dst.xingTextIndex = src.xingTextIndex;
            dst.facebookTextIndex = src.facebookTextIndex;
            dst.twitterTextIndex = src.twitterTextIndex;
            dst.youtubeTextIndex = src.youtubeTextIndex;
            dst.pinterestTextIndex = src.pinterestTextIndex;
            dst.instagramTextIndex = src.instagramTextIndex;
            dst.descriptionTitleIndex = src.descriptionTitleIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.webRepresentationUrlIndex = src.webRepresentationUrlIndex;
            dst.idAliasIndex = src.idAliasIndex;
            dst.languageIndex = src.languageIndex;
            dst.levelIndex = src.levelIndex;
            dst.orderKeyIndex = src.orderKeyIndex;
            dst.lowerCaseSearchStringIndex = src.lowerCaseSearchStringIndex;
            dst.hasNewsIndex = src.hasNewsIndex;
            dst.requestMessageIndex = src.requestMessageIndex;
            dst.linksIndex = src.linksIndex;
            dst.mediaIndex = src.mediaIndex;
            dst.standBindingsIndex = src.standBindingsIndex;
            dst.categoryBindingsIndex = src.categoryBindingsIndex;
            dst.personBindingsIndex = src.personBindingsIndex;
            dst.productsIndex = src.productsIndex;
            dst.trademarksIndex = src.trademarksIndex;
            dst.tagsIndex = src.tagsIndex;
            dst.connectionStatusNameIndex = src.connectionStatusNameIndex;
        }
    }

    /**
     * Built once when the class is initialized; getExpectedObjectSchemaInfo returns this same
     * instance on each call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this proxy's table, taken from the object context in
     * realm$injectObjectContext; the accessors dereference it, so it has to be set before any of
     * them runs.
     */
    private ExhibitorColumnInfo columnInfo;
    /**
     * Holds the Realm, Row, default-value flag and excluded field names for this proxy; its null
     * test in realm$injectObjectContext makes setup happen once, and the constructor relies on it
     * already being filled.
     */
    private ProxyState<MatchEntity> proxyState;
    /**
     * Cached wrappers over the row's link lists, one per list column; each list getter builds its
     * wrapper on first use and returns the same instance afterwards, and no method here resets
     * them.
     */
    private RealmList<Link> linksList;
    private RealmList<RemoteFile> mediaList;
    private RealmList<ExhibitorItem> standBindingsList;
    private RealmList<CategoryBinding> categoryBindingsList;
    private RealmList<PersonBinding> personBindingsList;
    private RealmList<ProductRealm> productsList;
    private RealmList<Trademark> trademarksList;
    private RealmList<Tag> tagsList;
    /**
     * Cached backlink results, created by the first call to the matching getter and reused after
     * that; each queries a class whose exhibitor field links to this row.
     */
    private RealmResults<NewsItem> newsItemsBacklinks;
    private RealmResults<RealmContent> eventDatesBacklinks;
    private RealmResults<JobOffer> jobOffersBacklinks;
    private RealmResults<ExhibitorEntity> promotionsBacklinks;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have populated
     * it before this line runs; until setConstructionFinished is called, the setters take their
     * under-construction branches, which either drop the value or write it as a default.
     */
    o2_2() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread-local object context into this proxy: column info, Realm, Row, whether
     * defaults may be written, and which list fields to skip. The early return stops a second call
     * from replacing state already set; newProxyInstance and copyOrUpdate set the context just
     * before constructing a proxy, and that is what this method reads.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context carries this table's column info; newProxyInstance passes
        // the entry the schema holds for MatchEntity, and copyOrUpdate passes the
        // ExhibitorColumnInfo it was given.
        this.columnInfo = (ExhibitorColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MatchEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns the realmId column, the required primary-key string, not a column named name. The
     * validity check first makes a closed Realm fail before any row access; copyOrUpdate and the
     * insert methods read this value to find an existing row, and toString prints it under the
     * label realmId.
     */
    @Override
    @SuppressWarnings("cast")
    public String getName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.realmIdIndex);
    }

    /**
     * Reads the required integer column dataSources and narrows the stored long with an int cast,
     * keeping only the low 32 bits: a stored 4294967297 comes back as 1. setCount writes an int,
     * so values written through this class fit without loss.
     */
    @Override
    @SuppressWarnings("cast")
    public int getCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dataSourcesIndex);
    }

    /**
     * Reads the required boolean column confirmed; being required it has no null state, so the
     * primitive return needs no null handling.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isActive() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.confirmedIndex);
    }

    /**
     * Reads the string column called name, which the schema marks required and setCode guards
     * against null; toString prints it without the null substitution used for optional strings.
     */
    @Override
    @SuppressWarnings("cast")
    public String getCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Reads the optional string column subname and returns null when the column holds null, the
     * state setTimezone writes for a null argument.
     */
    @Override
    @SuppressWarnings("cast")
    public String getTimezone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subnameIndex);
    }

    /**
     * Reads the optional string column city; a null column comes back as null, and toString shows
     * it as the text null under the label city.
     */
    @Override
    @SuppressWarnings("cast")
    public String getDisplayName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cityIndex);
    }

    /**
     * Reads the optional string column country, returning null when unset; the insert methods copy
     * this getter's result back into the same column of another Realm.
     */
    @Override
    @SuppressWarnings("cast")
    public String getNote() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.countryIndex);
    }

    /**
     * Reads the optional string column region; the method name does not change which column is
     * read.
     */
    @Override
    @SuppressWarnings("cast")
    public String getWebsite() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.regionIndex);
    }

    /**
     * Reads the optional string column email; a null result means the column holds null, not that
     * the read failed.
     */
    @Override
    @SuppressWarnings("cast")
    public String getImageUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emailIndex);
    }

    /**
     * Reads the optional string column phone, returning null when the column is null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getAlias() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phoneIndex);
    }

    /**
     * Reads the optional string column fax, one of the few accessors whose name matches its
     * column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getFax() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.faxIndex);
    }

    /**
     * Reads the optional string column postCode; setNickname writes the same column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getNickname() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.postCodeIndex);
    }

    /**
     * Reads the optional string column zipArea, not the description column, which getTitle reads.
     */
    @Override
    @SuppressWarnings("cast")
    public String getDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.zipAreaIndex);
    }

    /**
     * Reads the optional string column regiNo and returns null when it is unset.
     */
    @Override
    @SuppressWarnings("cast")
    public String getRegion() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.regiNoIndex);
    }

    /**
     * Reads the optional string column street, while the column named phone is read by getAlias.
     */
    @Override
    @SuppressWarnings("cast")
    public String getPhone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.streetIndex);
    }

    /**
     * Reads the optional string column webUrl; null means the column is unset.
     */
    @Override
    @SuppressWarnings("cast")
    public String getHost() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.webUrlIndex);
    }

    /**
     * Reads the optional string column pictureUrl, stored alongside the integer pictureVersion
     * that getRevision reads.
     */
    @Override
    @SuppressWarnings("cast")
    public String getUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pictureUrlIndex);
    }

    /**
     * Returns the required integer column pictureVersion as a full long, so unlike getCount no
     * narrowing happens.
     */
    @Override
    @SuppressWarnings("cast")
    public long getRevision() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.pictureVersionIndex);
    }

    /**
     * Reads the optional string column backgroundPictureUrl; getUpdatedAt reads the matching
     * integer backgroundPictureVersion.
     */
    @Override
    @SuppressWarnings("cast")
    public String getNickname2() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.backgroundPictureUrlIndex);
    }

    /**
     * Returns the required integer column backgroundPictureVersion as a long without narrowing.
     */
    @Override
    @SuppressWarnings("cast")
    public long getUpdatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.backgroundPictureVersionIndex);
    }

    /**
     * Returns the required integer column storedPictureHash as a long, exactly as stored.
     */
    @Override
    @SuppressWarnings("cast")
    public long getVersion() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.storedPictureHashIndex);
    }

    /**
     * Reads the optional integer column topOfTheListRank. The null test comes first because a null
     * column has no number to return; otherwise the long is narrowed to int and boxed, so a stored
     * 7 returns Integer 7 and a stored 2147483648 returns -2147483648.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getRating() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.topOfTheListRankIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.topOfTheListRankIndex);
    }

    /**
     * Reads the optional string column linkedInText, null when unset.
     */
    @Override
    @SuppressWarnings("cast")
    public String getLastName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.linkedInTextIndex);
    }

    /**
     * Reads the optional string column xingText, which setZipCode writes.
     */
    @Override
    @SuppressWarnings("cast")
    public String getZipCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.xingTextIndex);
    }

    /**
     * Reads the optional string column facebookText, not the email column that getImageUrl reads.
     */
    @Override
    @SuppressWarnings("cast")
    public String getEmail() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.facebookTextIndex);
    }

    /**
     * Reads the optional string column twitterText; the city column is read by getDisplayName
     * instead.
     */
    @Override
    @SuppressWarnings("cast")
    public String getCity() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.twitterTextIndex);
    }

    /**
     * Reads the optional string column youtubeText, returning null when it holds none.
     */
    @Override
    @SuppressWarnings("cast")
    public String getSubtitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.youtubeTextIndex);
    }

    /**
     * Reads the optional string column pinterestText; the country column is read by getNote.
     */
    @Override
    @SuppressWarnings("cast")
    public String getCountry() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pinterestTextIndex);
    }

    /**
     * Reads the optional string column instagramText; setOwner writes the same column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getOwner() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.instagramTextIndex);
    }

    /**
     * Reads the optional string column descriptionTitle, stored next to the description column
     * that getTitle reads.
     */
    @Override
    @SuppressWarnings("cast")
    public String getFirstName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionTitleIndex);
    }

    /**
     * Reads the optional string column description; getDescription reads zipArea instead.
     */
    @Override
    @SuppressWarnings("cast")
    public String getTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    /**
     * Reads the optional string column webRepresentationUrl, null when unset.
     */
    @Override
    @SuppressWarnings("cast")
    public String getSlug() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.webRepresentationUrlIndex);
    }

    /**
     * Reads the optional string column idAlias, which setKeyword writes.
     */
    @Override
    @SuppressWarnings("cast")
    public String getKeyword() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idAliasIndex);
    }

    /**
     * Reads the optional string column language; the schema has no column named address.
     */
    @Override
    @SuppressWarnings("cast")
    public String getAddress() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.languageIndex);
    }

    /**
     * Reads the required integer column level and narrows it to int with a cast, so only the low
     * 32 bits survive: a stored -1 stays -1, a stored 4294967296 becomes 0.
     */
    @Override
    @SuppressWarnings("cast")
    public int getPriority() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.levelIndex);
    }

    /**
     * Reads the string column orderKey, which the schema marks required and setLabel guards
     * against null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getLabel() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orderKeyIndex);
    }

    /**
     * Reads the optional string column lowerCaseSearchString; the getter returns it exactly as
     * stored, with no case conversion.
     */
    @Override
    @SuppressWarnings("cast")
    public String getZone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lowerCaseSearchStringIndex);
    }

    /**
     * Reads the required boolean column hasNews; there is no null state for it.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isArchived() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.hasNewsIndex);
    }

    /**
     * Reads the optional string column requestMessage, null when unset.
     */
    @Override
    @SuppressWarnings("cast")
    public String getStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.requestMessageIndex);
    }

    /**
     * realmId is the primary key and cannot change once the object exists. During construction the
     * call is ignored regardless of the default-value flag; afterwards the Realm's validity is
     * still checked first, so a closed Realm reports that problem rather than the key error, and
     * otherwise every call throws RealmException.
     */
    @Override
    public void setName(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    /**
     * Writes the required integer column dataSources. Under construction the write happens only if
     * the context accepts defaults and goes straight through the Table; after construction it goes
     * through the Row following a validity check. The int widens to long, so any int value is
     * stored exactly.
     */
    @Override
    public void setCount(int value) {
        if (proxyState.isUnderConstruction()) {
            // With defaults off, as newProxyInstance and copyOrUpdate set them, values assigned
            // while the proxy is constructed are dropped, so they cannot overwrite the existing
            // row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes by table, column key and object key with the final flag true, which marks the
            // write as a default value rather than an ordinary change.
            row.getTable().setLong(columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
            return;
        }
        // Only the post-construction path checks validity; the construction path writes without
        // it.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dataSourcesIndex, value);
    }

    /**
     * Writes the required boolean column confirmed along the same two paths as setCount: a default
     * write through the Table during construction, a Row write afterwards.
     */
    @Override
    public void setActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.confirmedIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.confirmedIndex, value);
    }

    /**
     * Writes the required string column name and rejects null with IllegalArgumentException on
     * both the construction and the normal path.
     */
    @Override
    public void setCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // This check runs after the default-value test, so during construction with defaults
            // off a null is dropped silently rather than rejected.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().setString(columnInfo.nameIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Rejects null before the row is touched, so a failed call leaves name unchanged.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    /**
     * Writes the optional string column subname; a null argument stores null instead of a string,
     * on both the construction and the normal path.
     */
    @Override
    public void setTimezone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null during construction goes through setNull with the default flag, mirroring
                // the setString call below it.
                row.getTable().setNull(columnInfo.subnameIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.subnameIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subnameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subnameIndex, value);
    }

    /**
     * Writes the optional string column city; null clears it, and during construction the write is
     * skipped when defaults are not accepted.
     */
    @Override
    public void setDisplayName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cityIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.cityIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cityIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cityIndex, value);
    }

    /**
     * Writes the optional string column country; a null argument clears the column instead of
     * storing text.
     */
    @Override
    public void setNote(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.countryIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.countryIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.countryIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.countryIndex, value);
    }

    /**
     * Writes the optional string column region; a null argument stores null.
     */
    @Override
    public void setWebsite(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.regionIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.regionIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.regionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.regionIndex, value);
    }

    /**
     * Writes the optional string column email; null stores null rather than an empty string.
     */
    @Override
    public void setImageUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emailIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.emailIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.emailIndex, value);
    }

    /**
     * Writes the optional string column phone; null clears it.
     */
    @Override
    public void setAlias(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.phoneIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.phoneIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phoneIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.phoneIndex, value);
    }

    /**
     * Writes the optional string column fax; the construction path marks the write as a default,
     * the normal path checks validity first.
     */
    @Override
    public void setFax(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.faxIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.faxIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.faxIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.faxIndex, value);
    }

    /**
     * Writes the optional string column postCode; null clears it.
     */
    @Override
    public void setNickname(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.postCodeIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.postCodeIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.postCodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.postCodeIndex, value);
    }

    /**
     * Writes the optional string column zipArea; null clears it.
     */
    @Override
    public void setDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zipAreaIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.zipAreaIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zipAreaIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.zipAreaIndex, value);
    }

    /**
     * Writes the optional string column regiNo; null clears it.
     */
    @Override
    public void setRegion(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.regiNoIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.regiNoIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.regiNoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.regiNoIndex, value);
    }

    /**
     * Writes the optional string column street, not phone; null clears it.
     */
    @Override
    public void setPhone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.streetIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.streetIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.streetIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.streetIndex, value);
    }

    /**
     * Writes the optional string column webUrl; null clears it.
     */
    @Override
    public void setHost(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.webUrlIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.webUrlIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.webUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.webUrlIndex, value);
    }

    /**
     * Writes the optional string column pictureUrl; null clears it and leaves pictureVersion
     * untouched.
     */
    @Override
    public void setUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pictureUrlIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.pictureUrlIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pictureUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pictureUrlIndex, value);
    }

    /**
     * Writes the required integer column pictureVersion as a full long; the primitive parameter
     * rules out a null case.
     */
    @Override
    public void setRevision(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.pictureVersionIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.pictureVersionIndex, value);
    }

    /**
     * Writes the optional string column backgroundPictureUrl; null clears it.
     */
    @Override
    public void setNickname2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.backgroundPictureUrlIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.backgroundPictureUrlIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.backgroundPictureUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.backgroundPictureUrlIndex, value);
    }

    /**
     * Writes the required integer column backgroundPictureVersion; the long is stored as given.
     */
    @Override
    public void setUpdatedAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.backgroundPictureVersionIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.backgroundPictureVersionIndex, value);
    }

    /**
     * Writes the required integer column storedPictureHash; the long is stored as given, with no
     * conversion.
     */
    @Override
    public void setVersion(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.storedPictureHashIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.storedPictureHashIndex, value);
    }

    /**
     * Writes the optional integer column topOfTheListRank: null clears it, otherwise the Integer
     * is unboxed and widened to long, so Integer 7 is stored as 7 and getRating later returns 7.
     */
    @Override
    public void setRating(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.topOfTheListRankIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.topOfTheListRankIndex, row.getObjectKey(), value.intValue(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.topOfTheListRankIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.topOfTheListRankIndex, value.intValue());
    }

    /**
     * Writes the optional string column linkedInText; null clears it.
     */
    @Override
    public void setLastName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.linkedInTextIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.linkedInTextIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.linkedInTextIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.linkedInTextIndex, value);
    }

    /**
     * Writes the optional string column xingText; null clears it.
     */
    @Override
    public void setZipCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.xingTextIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.xingTextIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.xingTextIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.xingTextIndex, value);
    }

    /**
     * Writes the optional string column facebookText, not the email column; null clears it.
     */
    @Override
    public void setEmail(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.facebookTextIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.facebookTextIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.facebookTextIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.facebookTextIndex, value);
    }

    /**
     * Writes the optional string column twitterText; null clears it.
     */
    @Override
    public void setCity(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.twitterTextIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.twitterTextIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.twitterTextIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.twitterTextIndex, value);
    }

    /**
     * Writes the optional string column youtubeText; null clears it.
     */
    @Override
    public void setSubtitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.youtubeTextIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.youtubeTextIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.youtubeTextIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.youtubeTextIndex, value);
    }

    /**
     * Writes the optional string column pinterestText; null clears it.
     */
    @Override
    public void setCountry(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pinterestTextIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.pinterestTextIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pinterestTextIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pinterestTextIndex, value);
    }

    /**
     * Writes the optional string column instagramText; null clears it.
     */
    @Override
    public void setOwner(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.instagramTextIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.instagramTextIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.instagramTextIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.instagramTextIndex, value);
    }

    /**
     * Writes the optional string column descriptionTitle; null clears it.
     */
    @Override
    public void setFirstName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionTitleIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.descriptionTitleIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionTitleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionTitleIndex, value);
    }

    /**
     * Writes the optional string column description; null clears it.
     */
    @Override
    public void setTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.descriptionIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
    }

    /**
     * Writes the optional string column webRepresentationUrl; null clears it.
     */
    @Override
    public void setSlug(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.webRepresentationUrlIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.webRepresentationUrlIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.webRepresentationUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.webRepresentationUrlIndex, value);
    }

    /**
     * Writes the optional string column idAlias; null clears it.
     */
    @Override
    public void setKeyword(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idAliasIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.idAliasIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idAliasIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idAliasIndex, value);
    }

    /**
     * Writes the optional string column language; null clears it.
     */
    @Override
    public void setAddress(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.languageIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.languageIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.languageIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.languageIndex, value);
    }

    /**
     * Writes the required integer column level; the int widens to long, so getPriority reads back
     * the same value.
     */
    @Override
    public void setPriority(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.levelIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.levelIndex, value);
    }

    /**
     * Writes the required string column orderKey and rejects null with IllegalArgumentException.
     */
    @Override
    public void setLabel(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // As in setCode, this null check follows the default-value test, so it only fires
                // when defaults are accepted.
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            row.getTable().setString(columnInfo.orderKeyIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.orderKeyIndex, value);
    }

    /**
     * Writes the optional string column lowerCaseSearchString as given; no lowercasing happens
     * here, so callers supply the text in its final form.
     */
    @Override
    public void setZone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lowerCaseSearchStringIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.lowerCaseSearchStringIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lowerCaseSearchStringIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lowerCaseSearchStringIndex, value);
    }

    /**
     * Writes the required boolean column hasNews.
     */
    @Override
    public void setArchived(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.hasNewsIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.hasNewsIndex, value);
    }

    /**
     * Writes the optional string column requestMessage; null clears it.
     */
    @Override
    public void setStatus(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.requestMessageIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.requestMessageIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.requestMessageIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.requestMessageIndex, value);
    }

    /**
     * Returns the links column as a RealmList of Link. The validity check runs before the cache
     * test, so a closed Realm fails even when the wrapper already exists; the first call wraps the
     * row's OsList and stores it in linksList, and later calls return that same object.
     */
    @Override
    public RealmList<Link> getTasks() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (linksList != null) {
            return linksList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.linksIndex);
            linksList = new RealmList<Link>(Link.class, osList, proxyState.getRealm$realm());
            return linksList;
        }
    }

    /**
     * Replaces the contents of the links column with value's items in order; null empties it.
     * During construction the call is ignored when defaults are off or links is excluded, and an
     * unmanaged list is first rebuilt into a new list before any linking.
     */
    @Override
    public void setTasks(RealmList<Link> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Lists named in the context's exclude set are left as the row holds them during
            // construction; the check uses the stored name links.
            if (proxyState.getExcludeFields$realm().contains("links")) {
                return;
            }
            // copy unmanaged items into the Realm before linking them
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Link> original = value;
                // A fresh list replaces the argument, so the caller's unmanaged list itself is not
                // modified; its items are carried across in their original order.
                value = new RealmList<Link>();
                for (Link item : original) {
                    // Null entries and already managed items are added unchanged; only unmanaged
                    // non-null items go through realm.U0.
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add(realm.U0(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.linksIndex);
        // Equal sizes take the in-place path: position i is overwritten with the i-th object's
        // key, so a stored list of 3 replaced by 3 items costs 3 setRow calls and no removals. Any
        // other size, or a null value, clears and rebuilds.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Link linkedObject = value.get(i);
                // Each item is checked as a valid object of this Realm; a failure part way through
                // leaves the earlier positions already overwritten.
                proxyState.checkValidObject(linkedObject);
                // The cast requires a proxy; only the object key is stored, taken from the item's
                // own Row.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // removeAll runs before the null test, so a stored list of 3 links and a 2-item value
            // yield one removeAll and then 2 addRow calls.
            osList.removeAll();
            // A null value stops right after clearing, so the stored list ends empty rather than
            // unchanged.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Link linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Returns the media column as a RealmList of RemoteFile, built on the first call and cached in
     * mediaList; the validity check still runs on each call.
     */
    @Override
    public RealmList<RemoteFile> getLinks() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (mediaList != null) {
            return mediaList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.mediaIndex);
            mediaList = new RealmList<RemoteFile>(RemoteFile.class, osList, proxyState.getRealm$realm());
            return mediaList;
        }
    }

    /**
     * Sets the media column to value's items in order under the same rules as setTasks: null
     * empties it, equal sizes overwrite in place, other sizes clear and re-add.
     */
    @Override
    public void setLinks(RealmList<RemoteFile> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The exclude check uses the stored name media, not the getter name.
            if (proxyState.getExcludeFields$realm().contains("media")) {
                return;
            }
            // copy unmanaged items into the Realm before linking them
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RemoteFile> original = value;
                value = new RealmList<RemoteFile>();
                for (RemoteFile item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add(realm.U0(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.mediaIndex);
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RemoteFile linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RemoteFile linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Returns the standBindings column, typed as ExhibitorItem here although the schema's target
     * class is StandBinding; cached in standBindingsList after the first call.
     */
    @Override
    public RealmList<ExhibitorItem> getOwners() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (standBindingsList != null) {
            return standBindingsList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.standBindingsIndex);
            standBindingsList = new RealmList<ExhibitorItem>(ExhibitorItem.class, osList, proxyState.getRealm$realm());
            return standBindingsList;
        }
    }

    /**
     * Sets the standBindings column; each item has to be a proxy of this Realm, since its object
     * key is taken from its own row.
     */
    @Override
    public void setOwners(RealmList<ExhibitorItem> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded under the stored name standBindings.
            if (proxyState.getExcludeFields$realm().contains("standBindings")) {
                return;
            }
            // copy unmanaged items into the Realm before linking them
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ExhibitorItem> original = value;
                value = new RealmList<ExhibitorItem>();
                for (ExhibitorItem item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add(realm.U0(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.standBindingsIndex);
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExhibitorItem linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExhibitorItem linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Returns the categoryBindings column as CategoryBinding objects, cached after the first call.
     */
    @Override
    public RealmList<CategoryBinding> getMembers() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (categoryBindingsList != null) {
            return categoryBindingsList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.categoryBindingsIndex);
            categoryBindingsList = new RealmList<CategoryBinding>(CategoryBinding.class, osList, proxyState.getRealm$realm());
            return categoryBindingsList;
        }
    }

    /**
     * Sets the categoryBindings column; null clears it, and during construction an unmanaged list
     * is rebuilt with unmanaged items passed through realm.U0.
     */
    @Override
    public void setMembers(RealmList<CategoryBinding> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded under the stored name categoryBindings.
            if (proxyState.getExcludeFields$realm().contains("categoryBindings")) {
                return;
            }
            // copy unmanaged items into the Realm before linking them
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CategoryBinding> original = value;
                value = new RealmList<CategoryBinding>();
                for (CategoryBinding item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add(realm.U0(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.categoryBindingsIndex);
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CategoryBinding linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CategoryBinding linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Returns the personBindings column as PersonBinding objects; getItems is the accessor for it
     * in this class.
     */
    @Override
    public RealmList<PersonBinding> getItems() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (personBindingsList != null) {
            return personBindingsList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.personBindingsIndex);
            personBindingsList = new RealmList<PersonBinding>(PersonBinding.class, osList, proxyState.getRealm$realm());
            return personBindingsList;
        }
    }

    /**
     * Sets the personBindings column, following the same in-place or rebuild rule as the other
     * list setters.
     */
    @Override
    public void setItems(RealmList<PersonBinding> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded under the stored name personBindings.
            if (proxyState.getExcludeFields$realm().contains("personBindings")) {
                return;
            }
            // copy unmanaged items into the Realm before linking them
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<PersonBinding> original = value;
                value = new RealmList<PersonBinding>();
                for (PersonBinding item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add(realm.U0(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.personBindingsIndex);
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                PersonBinding linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                PersonBinding linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Returns the products column, typed as ProductRealm here while the schema target is Product;
     * cached in productsList.
     */
    @Override
    public RealmList<ProductRealm> getAttachments() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (productsList != null) {
            return productsList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.productsIndex);
            productsList = new RealmList<ProductRealm>(ProductRealm.class, osList, proxyState.getRealm$realm());
            return productsList;
        }
    }

    /**
     * Sets the products column; with 4 stored and 4 given, each position is overwritten in turn,
     * while 5 given clears the list and adds all 5.
     */
    @Override
    public void setAttachments(RealmList<ProductRealm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded under the stored name products.
            if (proxyState.getExcludeFields$realm().contains("products")) {
                return;
            }
            // copy unmanaged items into the Realm before linking them
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ProductRealm> original = value;
                value = new RealmList<ProductRealm>();
                for (ProductRealm item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add(realm.U0(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.productsIndex);
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ProductRealm linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ProductRealm linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Returns the trademarks column as Trademark objects despite the getter name; cached in
     * trademarksList.
     */
    @Override
    public RealmList<Trademark> getRelatedLinks() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (trademarksList != null) {
            return trademarksList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.trademarksIndex);
            trademarksList = new RealmList<Trademark>(Trademark.class, osList, proxyState.getRealm$realm());
            return trademarksList;
        }
    }

    /**
     * Sets the trademarks column; a null value empties it after the validity check.
     */
    @Override
    public void setRelatedLinks(RealmList<Trademark> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded under the stored name trademarks.
            if (proxyState.getExcludeFields$realm().contains("trademarks")) {
                return;
            }
            // copy unmanaged items into the Realm before linking them
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Trademark> original = value;
                value = new RealmList<Trademark>();
                for (Trademark item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add(realm.U0(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.trademarksIndex);
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Trademark linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Trademark linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Returns the tags column, whose getter and column names agree; cached in tagsList.
     */
    @Override
    public RealmList<Tag> getTags() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (tagsList != null) {
            return tagsList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.tagsIndex);
            tagsList = new RealmList<Tag>(Tag.class, osList, proxyState.getRealm$realm());
            return tagsList;
        }
    }

    /**
     * Sets the tags column with the same size-dependent update as the other list setters.
     */
    @Override
    public void setTags(RealmList<Tag> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded under the stored name tags.
            if (proxyState.getExcludeFields$realm().contains("tags")) {
                return;
            }
            // copy unmanaged items into the Realm before linking them
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Tag> original = value;
                value = new RealmList<Tag>();
                for (Tag item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add(realm.U0(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.tagsIndex);
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Tag linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Tag linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Reads the optional string column connectionStatusName, not a street column; getPhone reads
     * street.
     */
    @Override
    @SuppressWarnings("cast")
    public String getStreet() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.connectionStatusNameIndex);
    }

    /**
     * Writes the optional string column connectionStatusName; null clears it, and under
     * construction the write is dropped unless defaults are accepted.
     */
    @Override
    public void setStreet(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.connectionStatusNameIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.connectionStatusNameIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.connectionStatusNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.connectionStatusNameIndex, value);
    }

    /**
     * Returns NewsItem objects whose exhibitor field links to this row. Unlike the column getters
     * this also requires the row to be attached, so a deleted object fails here; the query is
     * built on the first call and cached.
     */
    @Override
    public RealmResults<NewsItem> getNewsItems() {
        BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        proxyState.getRow$realm().checkIfAttached();
        if (newsItemsBacklinks == null) {
            newsItemsBacklinks = RealmResults.createBacklinkResults(realm, proxyState.getRow$realm(), NewsItem.class, "exhibitor");
        }
        return newsItemsBacklinks;
    }

    /**
     * Returns objects whose exhibitor field links here, queried as RealmContent while the schema
     * names the source class EventDate; built once and cached.
     */
    @Override
    public RealmResults<RealmContent> getEventDates() {
        BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        proxyState.getRow$realm().checkIfAttached();
        if (eventDatesBacklinks == null) {
            eventDatesBacklinks = RealmResults.createBacklinkResults(realm, proxyState.getRow$realm(), RealmContent.class, "exhibitor");
        }
        return eventDatesBacklinks;
    }

    /**
     * Returns JobOffer objects linking here through exhibitor; built on the first call and cached
     * in jobOffersBacklinks.
     */
    @Override
    public RealmResults<JobOffer> getJobOffers() {
        BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        proxyState.getRow$realm().checkIfAttached();
        if (jobOffersBacklinks == null) {
            jobOffersBacklinks = RealmResults.createBacklinkResults(realm, proxyState.getRow$realm(), JobOffer.class, "exhibitor");
        }
        return jobOffersBacklinks;
    }

    /**
     * Returns objects linking here through exhibitor, queried as ExhibitorEntity while the schema
     * names the source class Promotion; cached after the first call.
     */
    @Override
    public RealmResults<ExhibitorEntity> getPromotions() {
        BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        proxyState.getRow$realm().checkIfAttached();
        if (promotionsBacklinks == null) {
            promotionsBacklinks = RealmResults.createBacklinkResults(realm, proxyState.getRow$realm(), ExhibitorEntity.class, "exhibitor");
        }
        return promotionsBacklinks;
    }

    /**
     * Declares the Exhibitor schema the Java model expects: persisted properties and computed
     * backlinks, in the order they are added. Names here have to agree with the names
     * ExhibitorColumnInfo resolves and with the exclude-field strings the list setters test.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The two counts size the builder: 48 persisted properties (39 scalar, 8 lists, then
        // connectionStatusName) and 4 computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Exhibitor", false, 48, 4);
        // After the type come the primary-key, indexed and required flags: realmId is the only
        // primary key and no column is indexed. Required columns are realmId, name, orderKey, both
        // booleans and each integer except topOfTheListRank; the other strings accept null.
        builder.addPersistedProperty("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "subname", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "city", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "country", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "region", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "phone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "fax", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "postCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "zipArea", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "regiNo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "street", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "webUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pictureUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pictureVersion", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "backgroundPictureUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "backgroundPictureVersion", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "storedPictureHash", RealmFieldType.INTEGER, false, false, true);
        // topOfTheListRank is the one optional integer, which is why its accessors use Integer and
        // test for null.
        builder.addPersistedProperty("", "topOfTheListRank", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "linkedInText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "xingText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "facebookText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "twitterText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "youtubeText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pinterestText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "instagramText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "descriptionTitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "webRepresentationUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "idAlias", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "language", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "level", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "orderKey", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "hasNews", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "requestMessage", RealmFieldType.STRING, false, false, false);
        // List properties name their target by stored class name: standBindings links to
        // StandBinding and products to Product, though the Java types used for them in this class
        // are ExhibitorItem and ProductRealm.
        builder.addPersistedLinkProperty("", "links", RealmFieldType.LIST, "Link");
        builder.addPersistedLinkProperty("", "media", RealmFieldType.LIST, "RemoteFile");
        builder.addPersistedLinkProperty("", "standBindings", RealmFieldType.LIST, "StandBinding");
        builder.addPersistedLinkProperty("", "categoryBindings", RealmFieldType.LIST, "CategoryBinding");
        builder.addPersistedLinkProperty("", "personBindings", RealmFieldType.LIST, "PersonBinding");
        builder.addPersistedLinkProperty("", "products", RealmFieldType.LIST, "Product");
        builder.addPersistedLinkProperty("", "trademarks", RealmFieldType.LIST, "Trademark");
        builder.addPersistedLinkProperty("", "tags", RealmFieldType.LIST, "Tag");
        // Added after the lists, making it the last persisted property; the insert methods
        // likewise write it after the lists.
        builder.addPersistedProperty("", "connectionStatusName", RealmFieldType.STRING, false, false, false);
        // Each computed backlink names a source class and its exhibitor field; they take no
        // storage and match the four addBacklinkDetails calls in ExhibitorColumnInfo.
        builder.addComputedLinkProperty("newsItems", "NewsItem", "exhibitor");
        builder.addComputedLinkProperty("eventDates", "EventDate", "exhibitor");
        builder.addComputedLinkProperty("jobOffers", "JobOffer", "exhibitor");
        builder.addComputedLinkProperty("promotions", "Promotion", "exhibitor");
        return builder.build();
    }

    /**
     * Returns the schema built at class initialization; the same object comes back on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh ExhibitorColumnInfo from the given schema; each call resolves all column keys
     * again.
     */
    public static ExhibitorColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ExhibitorColumnInfo(schemaInfo);
    }

    /**
     * Creates a proxy over an existing row. The thread-local context is filled first because the
     * constructor path reads it through realm$injectObjectContext, then cleared so a later
     * construction on this thread cannot pick up this realm and row.
     */
    static o2_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Defaults off and no excluded fields: values assigned while the object is constructed
        // never reach the row, and no list is skipped.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MatchEntity.class), false, Collections.<String>emptyList());
        o2_2 proxyObject = new o2_2();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Returns a managed MatchEntity for object. A proxy of the same file is returned unchanged; an
     * object already in cache returns its proxy; with update true and a matching primary key the
     * existing row is overwritten through update, otherwise copy inserts a new row.
     */
    public static MatchEntity copyOrUpdate(Realm realm, ExhibitorColumnInfo columnInfo, MatchEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only an unfrozen proxy attached to a Realm is examined here; frozen objects and
        // unmanaged ones skip straight to the logic below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Managed objects from another thread's Realm are rejected with
            // IllegalArgumentException before anything is written.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same path means the object already lives in this file, so it is returned as is; a
            // proxy from another file falls through and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies created in this operation, so an object reached
        // again, for example through a list, is not copied twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MatchEntity) cachedRealmObject;
        }

        o2_2 realmObject = null;
        // canUpdate starts as the caller's request and drops to false when no row has the object's
        // key.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MatchEntity.class);
            // Searches the realmId column for the object's key; NO_MATCH means none exists, and
            // the call turns into a plain copy.
            long rowIndex = table.findFirstString(columnInfo.realmIdIndex, object.getName());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The found row is wrapped with defaults off, and the proxy is cached before
                    // update runs, so nested references back to object resolve to it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new o2_2();
                    cache.put(object, realmObject);
                } finally {
                    // The finally clears the context even if construction throws, leaving no realm
                    // or row behind for the next proxy on this thread.
                    objectContext.clear();
                }
            }
        }

        // update receives the proxy over the found row; copy receives the caller's update flag, so
        // nested list items follow the same choice.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts newObject as a new row: scalar fields go through one OsObjectBuilder, the row is
     * created and wrapped in a proxy, then each of the eight lists is filled item by item. A cache
     * hit returns the earlier proxy without writing anything.
     */
    public static MatchEntity copy(Realm realm, ExhibitorColumnInfo columnInfo, MatchEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MatchEntity) cachedRealmObject;
        }

        Table table = realm.getTable(MatchEntity.class);
        // The builder gathers column values first and writes them together in createNewObject;
        // flags are passed on from the caller unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The primary key goes in with the other columns; copyOrUpdate reaches copy only when
        // update was false or no row with this key was found.
        builder.addString(columnInfo.realmIdIndex, newObject.getName());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getCount());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isActive());
        builder.addString(columnInfo.nameIndex, newObject.getCode());
        builder.addString(columnInfo.subnameIndex, newObject.getTimezone());
        builder.addString(columnInfo.cityIndex, newObject.getDisplayName());
        builder.addString(columnInfo.countryIndex, newObject.getNote());
        builder.addString(columnInfo.regionIndex, newObject.getWebsite());
        builder.addString(columnInfo.emailIndex, newObject.getImageUrl());
        builder.addString(columnInfo.phoneIndex, newObject.getAlias());
        builder.addString(columnInfo.faxIndex, newObject.getFax());
        builder.addString(columnInfo.postCodeIndex, newObject.getNickname());
        builder.addString(columnInfo.zipAreaIndex, newObject.getDescription());
        builder.addString(columnInfo.regiNoIndex, newObject.getRegion());
        builder.addString(columnInfo.streetIndex, newObject.getPhone());
        builder.addString(columnInfo.webUrlIndex, newObject.getHost());
        builder.addString(columnInfo.pictureUrlIndex, newObject.getUrl());
        builder.addInteger(columnInfo.pictureVersionIndex, newObject.getRevision());
        builder.addString(columnInfo.backgroundPictureUrlIndex, newObject.getNickname2());
        builder.addInteger(columnInfo.backgroundPictureVersionIndex, newObject.getUpdatedAt());
        builder.addInteger(columnInfo.storedPictureHashIndex, newObject.getVersion());
        // getRating may return null, which is passed to the builder as is for the optional rank
        // column.
        builder.addInteger(columnInfo.topOfTheListRankIndex, newObject.getRating());
        builder.addString(columnInfo.linkedInTextIndex, newObject.getLastName());
        builder.addString(columnInfo.xingTextIndex, newObject.getZipCode());
        builder.addString(columnInfo.facebookTextIndex, newObject.getEmail());
        builder.addString(columnInfo.twitterTextIndex, newObject.getCity());
        builder.addString(columnInfo.youtubeTextIndex, newObject.getSubtitle());
        builder.addString(columnInfo.pinterestTextIndex, newObject.getCountry());
        builder.addString(columnInfo.instagramTextIndex, newObject.getOwner());
        builder.addString(columnInfo.descriptionTitleIndex, newObject.getFirstName());
        builder.addString(columnInfo.descriptionIndex, newObject.getTitle());
        builder.addString(columnInfo.webRepresentationUrlIndex, newObject.getSlug());
        builder.addString(columnInfo.idAliasIndex, newObject.getKeyword());
        builder.addString(columnInfo.languageIndex, newObject.getAddress());
        builder.addInteger(columnInfo.levelIndex, newObject.getPriority());
        builder.addString(columnInfo.orderKeyIndex, newObject.getLabel());
        builder.addString(columnInfo.lowerCaseSearchStringIndex, newObject.getZone());
        builder.addBoolean(columnInfo.hasNewsIndex, newObject.isArchived());
        builder.addString(columnInfo.requestMessageIndex, newObject.getStatus());
        builder.addString(columnInfo.connectionStatusNameIndex, newObject.getStreet());

        // createNewObject inserts the row with the collected scalar columns, and newProxyInstance
        // wraps that row.
        o2_2 realmObject = newProxyInstance(realm, builder.createNewObject());
        // Cached before any list is copied, so a list item that refers back to newObject finds
        // this proxy instead of starting another copy.
        cache.put(newObject, realmObject);

        // A null source list is skipped, leaving the new row's list empty; a non-null one is
        // copied in order, so [a, b] becomes [managed a, managed b].
        RealmList<Link> tasksList = newObject.getTasks();
        if (tasksList != null) {
            RealmList<Link> tasksRealmList = realmObject.getTasks();
            tasksRealmList.clear();
            for (int i = 0; i < tasksList.size(); i++) {
                Link tasksItem = tasksList.get(i);
                // Items already converted earlier in this operation are reused from the cache
                // instead of being copied again.
                Link cachetasks = (Link) cache.get(tasksItem);
                if (cachetasks != null) {
                    tasksRealmList.add(cachetasks);
                } else {
                    // Uncached items go through i3_2.copyOrUpdate with the same update flag, cache
                    // and flags, so the nested copy registers in the same cache.
                    tasksRealmList.add(i3_2.copyOrUpdate(realm, (i3_2.LinkColumnInfo) realm.getSchema().getColumnInfo(Link.class), tasksItem, update, cache, flags));
                }
            }
        }

        // The local named linksList holds the media list from getLinks; copying follows the same
        // cache-then-copy pattern through s2_2.
        RealmList<RemoteFile> linksList = newObject.getLinks();
        if (linksList != null) {
            RealmList<RemoteFile> linksRealmList = realmObject.getLinks();
            linksRealmList.clear();
            for (int i = 0; i < linksList.size(); i++) {
                RemoteFile linksItem = linksList.get(i);
                RemoteFile cachelinks = (RemoteFile) cache.get(linksItem);
                if (cachelinks != null) {
                    linksRealmList.add(cachelinks);
                } else {
                    linksRealmList.add(s2_2.copyOrUpdate(realm, (s2_2.RemoteFileColumnInfo) realm.getSchema().getColumnInfo(RemoteFile.class), linksItem, update, cache, flags));
                }
            }
        }

        RealmList<ExhibitorItem> ownersList = newObject.getOwners();
        if (ownersList != null) {
            RealmList<ExhibitorItem> ownersRealmList = realmObject.getOwners();
            ownersRealmList.clear();
            for (int i = 0; i < ownersList.size(); i++) {
                ExhibitorItem ownersItem = ownersList.get(i);
                ExhibitorItem cacheowners = (ExhibitorItem) cache.get(ownersItem);
                if (cacheowners != null) {
                    ownersRealmList.add(cacheowners);
                } else {
                    // Column info for this list is looked up under ExhibitorItem.class and cast to
                    // c3_2.StandBindingColumnInfo, in line with the StandBinding target in the
                    // schema.
                    ownersRealmList.add(c3_2.copyOrUpdate(realm, (c3_2.StandBindingColumnInfo) realm.getSchema().getColumnInfo(ExhibitorItem.class), ownersItem, update, cache, flags));
                }
            }
        }

        RealmList<CategoryBinding> membersList = newObject.getMembers();
        if (membersList != null) {
            RealmList<CategoryBinding> membersRealmList = realmObject.getMembers();
            membersRealmList.clear();
            for (int i = 0; i < membersList.size(); i++) {
                CategoryBinding membersItem = membersList.get(i);
                CategoryBinding cachemembers = (CategoryBinding) cache.get(membersItem);
                if (cachemembers != null) {
                    membersRealmList.add(cachemembers);
                } else {
                    membersRealmList.add(o1_2.copyOrUpdate(realm, (o1_2.CategoryBindingColumnInfo) realm.getSchema().getColumnInfo(CategoryBinding.class), membersItem, update, cache, flags));
                }
            }
        }

        RealmList<PersonBinding> itemsList = newObject.getItems();
        if (itemsList != null) {
            RealmList<PersonBinding> itemsRealmList = realmObject.getItems();
            itemsRealmList.clear();
            for (int i = 0; i < itemsList.size(); i++) {
                PersonBinding itemsItem = itemsList.get(i);
                PersonBinding cacheitems = (PersonBinding) cache.get(itemsItem);
                if (cacheitems != null) {
                    itemsRealmList.add(cacheitems);
                } else {
                    itemsRealmList.add(w3_2.copyOrUpdate(realm, (w3_2.PersonBindingColumnInfo) realm.getSchema().getColumnInfo(PersonBinding.class), itemsItem, update, cache, flags));
                }
            }
        }

        RealmList<ProductRealm> attachmentsList = newObject.getAttachments();
        if (attachmentsList != null) {
            RealmList<ProductRealm> attachmentsRealmList = realmObject.getAttachments();
            attachmentsRealmList.clear();
            for (int i = 0; i < attachmentsList.size(); i++) {
                ProductRealm attachmentsItem = attachmentsList.get(i);
                ProductRealm cacheattachments = (ProductRealm) cache.get(attachmentsItem);
                if (cacheattachments != null) {
                    attachmentsRealmList.add(cacheattachments);
                } else {
                    // Products are copied through e4_2 with column info looked up for
                    // ProductRealm.class.
                    attachmentsRealmList.add(e4_2.copyOrUpdate(realm, (e4_2.ProductColumnInfo) realm.getSchema().getColumnInfo(ProductRealm.class), attachmentsItem, update, cache, flags));
                }
            }
        }

        RealmList<Trademark> relatedLinksList = newObject.getRelatedLinks();
        if (relatedLinksList != null) {
            RealmList<Trademark> relatedLinksRealmList = realmObject.getRelatedLinks();
            relatedLinksRealmList.clear();
            for (int i = 0; i < relatedLinksList.size(); i++) {
                Trademark relatedLinksItem = relatedLinksList.get(i);
                Trademark cacherelatedLinks = (Trademark) cache.get(relatedLinksItem);
                if (cacherelatedLinks != null) {
                    relatedLinksRealmList.add(cacherelatedLinks);
                } else {
                    relatedLinksRealmList.add(q5_2.copyOrUpdate(realm, (q5_2.TrademarkColumnInfo) realm.getSchema().getColumnInfo(Trademark.class), relatedLinksItem, update, cache, flags));
                }
            }
        }

        RealmList<Tag> tagsList = newObject.getTags();
        if (tagsList != null) {
            RealmList<Tag> tagsRealmList = realmObject.getTags();
            tagsRealmList.clear();
            for (int i = 0; i < tagsList.size(); i++) {
                Tag tagsItem = tagsList.get(i);
                Tag cachetags = (Tag) cache.get(tagsItem);
                if (cachetags != null) {
                    tagsRealmList.add(cachetags);
                } else {
                    tagsRealmList.add(g5_2.copyOrUpdate(realm, (g5_2.TagColumnInfo) realm.getSchema().getColumnInfo(Tag.class), tagsItem, update, cache, flags));
                }
            }
        }
        // The returned proxy is the same instance already placed in the cache for newObject.
        return realmObject;
    }

    /**
     * Writes object as a new row through native Table calls and returns its object key, without
     * creating a proxy. A proxy already in this file returns its key unchanged; an existing row
     * with the same primary key is not overwritten. Nested list items are inserted through sibling
     * classes and linked by key, with cache mapping each written object to its key.
     */
    public static long insert(Realm realm, MatchEntity object, Map<RealmModel, Long> cache) {
        // A managed, unfrozen object from the same file is already stored, so its key is returned
        // and nothing is written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(MatchEntity.class);
        // The native pointer is fetched once and reused by the Table.native calls below.
        long tableNativePtr = table.getNativePtr();
        ExhibitorColumnInfo columnInfo = (ExhibitorColumnInfo) realm.getSchema().getColumnInfo(MatchEntity.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        long objKey = Table.NO_MATCH;
        String primaryKeyValue = object.getName();
        // A null primary key skips the lookup and goes straight to creating a row with a null key.
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // No match creates the row with its key; a match takes the else branch instead of creating
        // a row, unlike insertOrUpdate, which reuses the found row.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before lists are written, so a list item that links back to object finds this
        // key in the cache.
        cache.put(object, objKey);
        // Primitive fields are written unconditionally; the last argument false marks them as
        // ordinary, non-default writes.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isActive(), false);
        String realmGet$code = object.getCode();
        // Null strings are skipped rather than written, so the new row keeps that column's initial
        // content; insertOrUpdate writes null explicitly at the same point.
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$code, false);
        }
        String realmGet$timezone = object.getTimezone();
        if (realmGet$timezone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subnameIndex, objKey, realmGet$timezone, false);
        }
        String realmGet$displayName = object.getDisplayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, objKey, realmGet$displayName, false);
        }
        String realmGet$note = object.getNote();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, objKey, realmGet$note, false);
        }
        String realmGet$website = object.getWebsite();
        if (realmGet$website != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.regionIndex, objKey, realmGet$website, false);
        }
        String realmGet$imageUrl = object.getImageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, objKey, realmGet$imageUrl, false);
        }
        String realmGet$alias = object.getAlias();
        if (realmGet$alias != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, objKey, realmGet$alias, false);
        }
        String realmGet$fax = object.getFax();
        if (realmGet$fax != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faxIndex, objKey, realmGet$fax, false);
        }
        String realmGet$nickname = object.getNickname();
        if (realmGet$nickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.postCodeIndex, objKey, realmGet$nickname, false);
        }
        String realmGet$description = object.getDescription();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zipAreaIndex, objKey, realmGet$description, false);
        }
        String realmGet$region = object.getRegion();
        if (realmGet$region != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.regiNoIndex, objKey, realmGet$region, false);
        }
        String realmGet$phone = object.getPhone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streetIndex, objKey, realmGet$phone, false);
        }
        String realmGet$host = object.getHost();
        if (realmGet$host != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webUrlIndex, objKey, realmGet$host, false);
        }
        String realmGet$url = object.getUrl();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, objKey, realmGet$url, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.pictureVersionIndex, objKey, object.getRevision(), false);
        String realmGet$nickname2 = object.getNickname2();
        if (realmGet$nickname2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, objKey, realmGet$nickname2, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.backgroundPictureVersionIndex, objKey, object.getUpdatedAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.storedPictureHashIndex, objKey, object.getVersion(), false);
        // Read as Number so longValue can widen it; a null rank is skipped like a null string.
        Number realmGet$rating = object.getRating();
        if (realmGet$rating != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.topOfTheListRankIndex, objKey, realmGet$rating.longValue(), false);
        }
        String realmGet$lastName = object.getLastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkedInTextIndex, objKey, realmGet$lastName, false);
        }
        String realmGet$zipCode = object.getZipCode();
        if (realmGet$zipCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xingTextIndex, objKey, realmGet$zipCode, false);
        }
        String realmGet$email = object.getEmail();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facebookTextIndex, objKey, realmGet$email, false);
        }
        String realmGet$city = object.getCity();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.twitterTextIndex, objKey, realmGet$city, false);
        }
        String realmGet$subtitle = object.getSubtitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.youtubeTextIndex, objKey, realmGet$subtitle, false);
        }
        String realmGet$country = object.getCountry();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pinterestTextIndex, objKey, realmGet$country, false);
        }
        String realmGet$owner = object.getOwner();
        if (realmGet$owner != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.instagramTextIndex, objKey, realmGet$owner, false);
        }
        String realmGet$firstName = object.getFirstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionTitleIndex, objKey, realmGet$firstName, false);
        }
        String realmGet$title = object.getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, objKey, realmGet$title, false);
        }
        String realmGet$slug = object.getSlug();
        if (realmGet$slug != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webRepresentationUrlIndex, objKey, realmGet$slug, false);
        }
        String realmGet$keyword = object.getKeyword();
        if (realmGet$keyword != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idAliasIndex, objKey, realmGet$keyword, false);
        }
        String realmGet$address = object.getAddress();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.languageIndex, objKey, realmGet$address, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, objKey, object.getPriority(), false);
        String realmGet$label = object.getLabel();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, objKey, realmGet$label, false);
        }
        String realmGet$zone = object.getZone();
        if (realmGet$zone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, realmGet$zone, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasNewsIndex, objKey, object.isArchived(), false);
        String realmGet$status = object.getStatus();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requestMessageIndex, objKey, realmGet$status, false);
        }

        // A null list is skipped; otherwise each item is linked in source order.
        RealmList<Link> tasksList = object.getTasks();
        if (tasksList != null) {
            // The OsList is made over the new row, whose list starts empty, so items are only
            // appended.
            OsList tasksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.linksIndex);
            for (Link tasksItem : tasksList) {
                Long cacheItemIndextasks = cache.get(tasksItem);
                if (cacheItemIndextasks == null) {
                    // Items not yet in the cache are inserted by i3_2.insert and linked by the key
                    // it returns; items already recorded are linked by that key without being
                    // written again.
                    cacheItemIndextasks = i3_2.insert(realm, tasksItem, cache);
                }
                tasksOsList.addRow(cacheItemIndextasks);
            }
        }

        // The local linksList holds the media list from getLinks; its items go through s2_2.insert
        // and are appended to the media column.
        RealmList<RemoteFile> linksList = object.getLinks();
        if (linksList != null) {
            OsList linksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.mediaIndex);
            for (RemoteFile linksItem : linksList) {
                Long cacheItemIndexlinks = cache.get(linksItem);
                if (cacheItemIndexlinks == null) {
                    cacheItemIndexlinks = s2_2.insert(realm, linksItem, cache);
                }
                linksOsList.addRow(cacheItemIndexlinks);
            }
        }

        // Items from getOwners are appended to the standBindings column, inserted through c3_2
        // when not yet cached.
        RealmList<ExhibitorItem> ownersList = object.getOwners();
        if (ownersList != null) {
            OsList ownersOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.standBindingsIndex);
            for (ExhibitorItem ownersItem : ownersList) {
                Long cacheItemIndexowners = cache.get(ownersItem);
                if (cacheItemIndexowners == null) {
                    cacheItemIndexowners = c3_2.insert(realm, ownersItem, cache);
                }
                ownersOsList.addRow(cacheItemIndexowners);
            }
        }

        RealmList<CategoryBinding> membersList = object.getMembers();
        if (membersList != null) {
            OsList membersOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoryBindingsIndex);
            for (CategoryBinding membersItem : membersList) {
                Long cacheItemIndexmembers = cache.get(membersItem);
                if (cacheItemIndexmembers == null) {
                    cacheItemIndexmembers = o1_2.insert(realm, membersItem, cache);
                }
                membersOsList.addRow(cacheItemIndexmembers);
            }
        }

        RealmList<PersonBinding> itemsList = object.getItems();
        if (itemsList != null) {
            OsList itemsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.personBindingsIndex);
            for (PersonBinding itemsItem : itemsList) {
                Long cacheItemIndexitems = cache.get(itemsItem);
                if (cacheItemIndexitems == null) {
                    cacheItemIndexitems = w3_2.insert(realm, itemsItem, cache);
                }
                itemsOsList.addRow(cacheItemIndexitems);
            }
        }

        // Items from getAttachments are appended to the products column, inserted through e4_2
        // when not yet cached.
        RealmList<ProductRealm> attachmentsList = object.getAttachments();
        if (attachmentsList != null) {
            OsList attachmentsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.productsIndex);
            for (ProductRealm attachmentsItem : attachmentsList) {
                Long cacheItemIndexattachments = cache.get(attachmentsItem);
                if (cacheItemIndexattachments == null) {
                    cacheItemIndexattachments = e4_2.insert(realm, attachmentsItem, cache);
                }
                attachmentsOsList.addRow(cacheItemIndexattachments);
            }
        }

        RealmList<Trademark> relatedLinksList = object.getRelatedLinks();
        if (relatedLinksList != null) {
            OsList relatedLinksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.trademarksIndex);
            for (Trademark relatedLinksItem : relatedLinksList) {
                Long cacheItemIndexrelatedLinks = cache.get(relatedLinksItem);
                if (cacheItemIndexrelatedLinks == null) {
                    cacheItemIndexrelatedLinks = q5_2.insert(realm, relatedLinksItem, cache);
                }
                relatedLinksOsList.addRow(cacheItemIndexrelatedLinks);
            }
        }

        RealmList<Tag> tagsList = object.getTags();
        if (tagsList != null) {
            OsList tagsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.tagsIndex);
            for (Tag tagsItem : tagsList) {
                Long cacheItemIndextags = cache.get(tagsItem);
                if (cacheItemIndextags == null) {
                    cacheItemIndextags = g5_2.insert(realm, tagsItem, cache);
                }
                tagsOsList.addRow(cacheItemIndextags);
            }
        }
        // connectionStatusName is written after the lists, following its place as the last
        // persisted property in the schema.
        String realmGet$street = object.getStreet();
        if (realmGet$street != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.connectionStatusNameIndex, objKey, realmGet$street, false);
        }
        // The returned key is also in cache under object, so later calls in the same operation
        // reuse it.
        return objKey;
    }

    /**
     * Inserts each object from the iterator with the same rules as the single-object insert,
     * sharing one table pointer and column info across the loop. Objects already in cache are
     * skipped, and an existing primary key takes the same non-creating branch as there.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MatchEntity.class);
        long tableNativePtr = table.getNativePtr();
        ExhibitorColumnInfo columnInfo = (ExhibitorColumnInfo) realm.getSchema().getColumnInfo(MatchEntity.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        MatchEntity object = null;
        while (objects.hasNext()) {
            object = (MatchEntity) objects.next();
            // An object already recorded, for instance as a list item of an earlier object, is
            // skipped so it is not inserted twice.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A same-file proxy is recorded with its own key and skipped; later objects
                    // that link to it find it in the cache.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long objKey = Table.NO_MATCH;
                String primaryKeyValue = object.getName();
                if (primaryKeyValue != null) {
                    objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (objKey == Table.NO_MATCH) {
                    objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // As in the single insert, an existing key does not produce a second row.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Recorded before this object's lists are written, so items linking back to it
                // resolve by key.
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isActive(), false);
                String realmGet$code = object.getCode();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$code, false);
                }
                String realmGet$timezone = object.getTimezone();
                if (realmGet$timezone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subnameIndex, objKey, realmGet$timezone, false);
                }
                String realmGet$displayName = object.getDisplayName();
                if (realmGet$displayName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, objKey, realmGet$displayName, false);
                }
                String realmGet$note = object.getNote();
                if (realmGet$note != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, objKey, realmGet$note, false);
                }
                String realmGet$website = object.getWebsite();
                if (realmGet$website != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.regionIndex, objKey, realmGet$website, false);
                }
                String realmGet$imageUrl = object.getImageUrl();
                if (realmGet$imageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, objKey, realmGet$imageUrl, false);
                }
                String realmGet$alias = object.getAlias();
                if (realmGet$alias != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, objKey, realmGet$alias, false);
                }
                String realmGet$fax = object.getFax();
                if (realmGet$fax != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.faxIndex, objKey, realmGet$fax, false);
                }
                String realmGet$nickname = object.getNickname();
                if (realmGet$nickname != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.postCodeIndex, objKey, realmGet$nickname, false);
                }
                String realmGet$description = object.getDescription();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.zipAreaIndex, objKey, realmGet$description, false);
                }
                String realmGet$region = object.getRegion();
                if (realmGet$region != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.regiNoIndex, objKey, realmGet$region, false);
                }
                String realmGet$phone = object.getPhone();
                if (realmGet$phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.streetIndex, objKey, realmGet$phone, false);
                }
                String realmGet$host = object.getHost();
                if (realmGet$host != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.webUrlIndex, objKey, realmGet$host, false);
                }
                String realmGet$url = object.getUrl();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, objKey, realmGet$url, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.pictureVersionIndex, objKey, object.getRevision(), false);
                String realmGet$nickname2 = object.getNickname2();
                if (realmGet$nickname2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, objKey, realmGet$nickname2, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.backgroundPictureVersionIndex, objKey, object.getUpdatedAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.storedPictureHashIndex, objKey, object.getVersion(), false);
                Number realmGet$rating = object.getRating();
                if (realmGet$rating != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.topOfTheListRankIndex, objKey, realmGet$rating.longValue(), false);
                }
                String realmGet$lastName = object.getLastName();
                if (realmGet$lastName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkedInTextIndex, objKey, realmGet$lastName, false);
                }
                String realmGet$zipCode = object.getZipCode();
                if (realmGet$zipCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.xingTextIndex, objKey, realmGet$zipCode, false);
                }
                String realmGet$email = object.getEmail();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.facebookTextIndex, objKey, realmGet$email, false);
                }
                String realmGet$city = object.getCity();
                if (realmGet$city != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.twitterTextIndex, objKey, realmGet$city, false);
                }
                String realmGet$subtitle = object.getSubtitle();
                if (realmGet$subtitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.youtubeTextIndex, objKey, realmGet$subtitle, false);
                }
                String realmGet$country = object.getCountry();
                if (realmGet$country != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pinterestTextIndex, objKey, realmGet$country, false);
                }
                String realmGet$owner = object.getOwner();
                if (realmGet$owner != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.instagramTextIndex, objKey, realmGet$owner, false);
                }
                String realmGet$firstName = object.getFirstName();
                if (realmGet$firstName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionTitleIndex, objKey, realmGet$firstName, false);
                }
                String realmGet$title = object.getTitle();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, objKey, realmGet$title, false);
                }
                String realmGet$slug = object.getSlug();
                if (realmGet$slug != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.webRepresentationUrlIndex, objKey, realmGet$slug, false);
                }
                String realmGet$keyword = object.getKeyword();
                if (realmGet$keyword != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idAliasIndex, objKey, realmGet$keyword, false);
                }
                String realmGet$address = object.getAddress();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.languageIndex, objKey, realmGet$address, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, objKey, object.getPriority(), false);
                String realmGet$label = object.getLabel();
                if (realmGet$label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, objKey, realmGet$label, false);
                }
                String realmGet$zone = object.getZone();
                if (realmGet$zone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, realmGet$zone, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasNewsIndex, objKey, object.isArchived(), false);
                String realmGet$status = object.getStatus();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.requestMessageIndex, objKey, realmGet$status, false);
                }

                // List handling matches the single insert: the new row's list is appended to, and
                // nested items go through the sibling insert methods with the shared cache.
                RealmList<Link> tasksList = object.getTasks();
                if (tasksList != null) {
                    OsList tasksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.linksIndex);
                    for (Link tasksItem : tasksList) {
                        Long cacheItemIndextasks = cache.get(tasksItem);
                        if (cacheItemIndextasks == null) {
                            cacheItemIndextasks = i3_2.insert(realm, tasksItem, cache);
                        }
                        tasksOsList.addRow(cacheItemIndextasks);
                    }
                }

                RealmList<RemoteFile> linksList = object.getLinks();
                if (linksList != null) {
                    OsList linksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.mediaIndex);
                    for (RemoteFile linksItem : linksList) {
                        Long cacheItemIndexlinks = cache.get(linksItem);
                        if (cacheItemIndexlinks == null) {
                            cacheItemIndexlinks = s2_2.insert(realm, linksItem, cache);
                        }
                        linksOsList.addRow(cacheItemIndexlinks);
                    }
                }

                RealmList<ExhibitorItem> ownersList = object.getOwners();
                if (ownersList != null) {
                    OsList ownersOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.standBindingsIndex);
                    for (ExhibitorItem ownersItem : ownersList) {
                        Long cacheItemIndexowners = cache.get(ownersItem);
                        if (cacheItemIndexowners == null) {
                            cacheItemIndexowners = c3_2.insert(realm, ownersItem, cache);
                        }
                        ownersOsList.addRow(cacheItemIndexowners);
                    }
                }

                RealmList<CategoryBinding> membersList = object.getMembers();
                if (membersList != null) {
                    OsList membersOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoryBindingsIndex);
                    for (CategoryBinding membersItem : membersList) {
                        Long cacheItemIndexmembers = cache.get(membersItem);
                        if (cacheItemIndexmembers == null) {
                            cacheItemIndexmembers = o1_2.insert(realm, membersItem, cache);
                        }
                        membersOsList.addRow(cacheItemIndexmembers);
                    }
                }

                RealmList<PersonBinding> itemsList = object.getItems();
                if (itemsList != null) {
                    OsList itemsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.personBindingsIndex);
                    for (PersonBinding itemsItem : itemsList) {
                        Long cacheItemIndexitems = cache.get(itemsItem);
                        if (cacheItemIndexitems == null) {
                            cacheItemIndexitems = w3_2.insert(realm, itemsItem, cache);
                        }
                        itemsOsList.addRow(cacheItemIndexitems);
                    }
                }

                RealmList<ProductRealm> attachmentsList = object.getAttachments();
                if (attachmentsList != null) {
                    OsList attachmentsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.productsIndex);
                    for (ProductRealm attachmentsItem : attachmentsList) {
                        Long cacheItemIndexattachments = cache.get(attachmentsItem);
                        if (cacheItemIndexattachments == null) {
                            cacheItemIndexattachments = e4_2.insert(realm, attachmentsItem, cache);
                        }
                        attachmentsOsList.addRow(cacheItemIndexattachments);
                    }
                }

                RealmList<Trademark> relatedLinksList = object.getRelatedLinks();
                if (relatedLinksList != null) {
                    OsList relatedLinksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.trademarksIndex);
                    for (Trademark relatedLinksItem : relatedLinksList) {
                        Long cacheItemIndexrelatedLinks = cache.get(relatedLinksItem);
                        if (cacheItemIndexrelatedLinks == null) {
                            cacheItemIndexrelatedLinks = q5_2.insert(realm, relatedLinksItem, cache);
                        }
                        relatedLinksOsList.addRow(cacheItemIndexrelatedLinks);
                    }
                }

                RealmList<Tag> tagsList = object.getTags();
                if (tagsList != null) {
                    OsList tagsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.tagsIndex);
                    for (Tag tagsItem : tagsList) {
                        Long cacheItemIndextags = cache.get(tagsItem);
                        if (cacheItemIndextags == null) {
                            cacheItemIndextags = g5_2.insert(realm, tagsItem, cache);
                        }
                        tagsOsList.addRow(cacheItemIndextags);
                    }
                }
                String realmGet$street = object.getStreet();
                if (realmGet$street != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.connectionStatusNameIndex, objKey, realmGet$street, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same primary key is reused and overwritten. Null
     * strings and a null rank are written as null, and each list is made to match the source, so
     * the stored row ends up reflecting object's current values.
     */
    public static long insertOrUpdate(Realm realm, MatchEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(MatchEntity.class);
        long tableNativePtr = table.getNativePtr();
        ExhibitorColumnInfo columnInfo = (ExhibitorColumnInfo) realm.getSchema().getColumnInfo(MatchEntity.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        long objKey = Table.NO_MATCH;
        String primaryKeyValue = object.getName();
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing key creates a row; a found key falls through and the columns of that row
        // are rewritten below.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Cached before the lists, so list items that link back to object resolve to this key
        // instead of recursing.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isActive(), false);
        String realmGet$code = object.getCode();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$code, false);
        } else {
            // A null getter result writes null instead of skipping, so an update clears the stored
            // value; the same pattern follows for each nullable-typed field below.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, objKey, false);
        }
        String realmGet$timezone = object.getTimezone();
        if (realmGet$timezone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subnameIndex, objKey, realmGet$timezone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subnameIndex, objKey, false);
        }
        String realmGet$displayName = object.getDisplayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, objKey, realmGet$displayName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, objKey, false);
        }
        String realmGet$note = object.getNote();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, objKey, realmGet$note, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryIndex, objKey, false);
        }
        String realmGet$website = object.getWebsite();
        if (realmGet$website != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.regionIndex, objKey, realmGet$website, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.regionIndex, objKey, false);
        }
        String realmGet$imageUrl = object.getImageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, objKey, realmGet$imageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, objKey, false);
        }
        String realmGet$alias = object.getAlias();
        if (realmGet$alias != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, objKey, realmGet$alias, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, objKey, false);
        }
        String realmGet$fax = object.getFax();
        if (realmGet$fax != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faxIndex, objKey, realmGet$fax, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.faxIndex, objKey, false);
        }
        String realmGet$nickname = object.getNickname();
        if (realmGet$nickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.postCodeIndex, objKey, realmGet$nickname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.postCodeIndex, objKey, false);
        }
        String realmGet$description = object.getDescription();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zipAreaIndex, objKey, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zipAreaIndex, objKey, false);
        }
        String realmGet$region = object.getRegion();
        if (realmGet$region != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.regiNoIndex, objKey, realmGet$region, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.regiNoIndex, objKey, false);
        }
        String realmGet$phone = object.getPhone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streetIndex, objKey, realmGet$phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.streetIndex, objKey, false);
        }
        String realmGet$host = object.getHost();
        if (realmGet$host != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webUrlIndex, objKey, realmGet$host, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.webUrlIndex, objKey, false);
        }
        String realmGet$url = object.getUrl();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, objKey, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pictureUrlIndex, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.pictureVersionIndex, objKey, object.getRevision(), false);
        String realmGet$nickname2 = object.getNickname2();
        if (realmGet$nickname2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, objKey, realmGet$nickname2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backgroundPictureUrlIndex, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.backgroundPictureVersionIndex, objKey, object.getUpdatedAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.storedPictureHashIndex, objKey, object.getVersion(), false);
        Number realmGet$rating = object.getRating();
        if (realmGet$rating != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.topOfTheListRankIndex, objKey, realmGet$rating.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.topOfTheListRankIndex, objKey, false);
        }
        String realmGet$lastName = object.getLastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkedInTextIndex, objKey, realmGet$lastName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkedInTextIndex, objKey, false);
        }
        String realmGet$zipCode = object.getZipCode();
        if (realmGet$zipCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xingTextIndex, objKey, realmGet$zipCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.xingTextIndex, objKey, false);
        }
        String realmGet$email = object.getEmail();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facebookTextIndex, objKey, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.facebookTextIndex, objKey, false);
        }
        String realmGet$city = object.getCity();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.twitterTextIndex, objKey, realmGet$city, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.twitterTextIndex, objKey, false);
        }
        String realmGet$subtitle = object.getSubtitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.youtubeTextIndex, objKey, realmGet$subtitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.youtubeTextIndex, objKey, false);
        }
        String realmGet$country = object.getCountry();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pinterestTextIndex, objKey, realmGet$country, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pinterestTextIndex, objKey, false);
        }
        String realmGet$owner = object.getOwner();
        if (realmGet$owner != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.instagramTextIndex, objKey, realmGet$owner, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.instagramTextIndex, objKey, false);
        }
        String realmGet$firstName = object.getFirstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionTitleIndex, objKey, realmGet$firstName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionTitleIndex, objKey, false);
        }
        String realmGet$title = object.getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, objKey, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, objKey, false);
        }
        String realmGet$slug = object.getSlug();
        if (realmGet$slug != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webRepresentationUrlIndex, objKey, realmGet$slug, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.webRepresentationUrlIndex, objKey, false);
        }
        String realmGet$keyword = object.getKeyword();
        if (realmGet$keyword != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idAliasIndex, objKey, realmGet$keyword, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idAliasIndex, objKey, false);
        }
        String realmGet$address = object.getAddress();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.languageIndex, objKey, realmGet$address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.languageIndex, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, objKey, object.getPriority(), false);
        String realmGet$label = object.getLabel();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, objKey, realmGet$label, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, objKey, false);
        }
        String realmGet$zone = object.getZone();
        if (realmGet$zone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, realmGet$zone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasNewsIndex, objKey, object.isArchived(), false);
        String realmGet$status = object.getStatus();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requestMessageIndex, objKey, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.requestMessageIndex, objKey, false);
        }

        // The OsList is built before the source list is read because its current size decides
        // between in-place and rebuild.
        OsList tasksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.linksIndex);
        RealmList<Link> tasksList = object.getTasks();
        // Equal sizes overwrite position by position with setRow: a stored [x, y] and a source [a,
        // b] become [a, b] with no removals.
        if (tasksList != null && tasksList.size() == tasksOsList.size()) {
            int objects = tasksList.size();
            for (int i = 0; i < objects; i++) {
                Link tasksItem = tasksList.get(i);
                Long cacheItemIndextasks = cache.get(tasksItem);
                if (cacheItemIndextasks == null) {
                    // Nested items are written with i3_2.insertOrUpdate and the shared cache, and
                    // only then linked by the returned key.
                    cacheItemIndextasks = i3_2.insertOrUpdate(realm, tasksItem, cache);
                }
                tasksOsList.setRow(i, cacheItemIndextasks);
            }
        } else {
            // Different sizes, or a null source list, clear the stored list; null then leaves it
            // empty, so unlike insert this removes links the source no longer has.
            tasksOsList.removeAll();
            if (tasksList != null) {
                for (Link tasksItem : tasksList) {
                    Long cacheItemIndextasks = cache.get(tasksItem);
                    if (cacheItemIndextasks == null) {
                        cacheItemIndextasks = i3_2.insertOrUpdate(realm, tasksItem, cache);
                    }
                    tasksOsList.addRow(cacheItemIndextasks);
                }
            }
        }

        // The media column follows the same compare-sizes rule, with s2_2.insertOrUpdate for
        // uncached items.
        OsList linksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.mediaIndex);
        RealmList<RemoteFile> linksList = object.getLinks();
        if (linksList != null && linksList.size() == linksOsList.size()) {
            int objects = linksList.size();
            for (int i = 0; i < objects; i++) {
                RemoteFile linksItem = linksList.get(i);
                Long cacheItemIndexlinks = cache.get(linksItem);
                if (cacheItemIndexlinks == null) {
                    cacheItemIndexlinks = s2_2.insertOrUpdate(realm, linksItem, cache);
                }
                linksOsList.setRow(i, cacheItemIndexlinks);
            }
        } else {
            linksOsList.removeAll();
            if (linksList != null) {
                for (RemoteFile linksItem : linksList) {
                    Long cacheItemIndexlinks = cache.get(linksItem);
                    if (cacheItemIndexlinks == null) {
                        cacheItemIndexlinks = s2_2.insertOrUpdate(realm, linksItem, cache);
                    }
                    linksOsList.addRow(cacheItemIndexlinks);
                }
            }
        }

        // standBindings follows the same rule, with c3_2.insertOrUpdate for uncached items.
        OsList ownersOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.standBindingsIndex);
        RealmList<ExhibitorItem> ownersList = object.getOwners();
        if (ownersList != null && ownersList.size() == ownersOsList.size()) {
            int objects = ownersList.size();
            for (int i = 0; i < objects; i++) {
                ExhibitorItem ownersItem = ownersList.get(i);
                Long cacheItemIndexowners = cache.get(ownersItem);
                if (cacheItemIndexowners == null) {
                    cacheItemIndexowners = c3_2.insertOrUpdate(realm, ownersItem, cache);
                }
                ownersOsList.setRow(i, cacheItemIndexowners);
            }
        } else {
            ownersOsList.removeAll();
            if (ownersList != null) {
                for (ExhibitorItem ownersItem : ownersList) {
                    Long cacheItemIndexowners = cache.get(ownersItem);
                    if (cacheItemIndexowners == null) {
                        cacheItemIndexowners = c3_2.insertOrUpdate(realm, ownersItem, cache);
                    }
                    ownersOsList.addRow(cacheItemIndexowners);
                }
            }
        }

        OsList membersOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoryBindingsIndex);
        RealmList<CategoryBinding> membersList = object.getMembers();
        if (membersList != null && membersList.size() == membersOsList.size()) {
            int objects = membersList.size();
            for (int i = 0; i < objects; i++) {
                CategoryBinding membersItem = membersList.get(i);
                Long cacheItemIndexmembers = cache.get(membersItem);
                if (cacheItemIndexmembers == null) {
                    cacheItemIndexmembers = o1_2.insertOrUpdate(realm, membersItem, cache);
                }
                membersOsList.setRow(i, cacheItemIndexmembers);
            }
        } else {
            membersOsList.removeAll();
            if (membersList != null) {
                for (CategoryBinding membersItem : membersList) {
                    Long cacheItemIndexmembers = cache.get(membersItem);
                    if (cacheItemIndexmembers == null) {
                        cacheItemIndexmembers = o1_2.insertOrUpdate(realm, membersItem, cache);
                    }
                    membersOsList.addRow(cacheItemIndexmembers);
                }
            }
        }

        OsList itemsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.personBindingsIndex);
        RealmList<PersonBinding> itemsList = object.getItems();
        if (itemsList != null && itemsList.size() == itemsOsList.size()) {
            int objects = itemsList.size();
            for (int i = 0; i < objects; i++) {
                PersonBinding itemsItem = itemsList.get(i);
                Long cacheItemIndexitems = cache.get(itemsItem);
                if (cacheItemIndexitems == null) {
                    cacheItemIndexitems = w3_2.insertOrUpdate(realm, itemsItem, cache);
                }
                itemsOsList.setRow(i, cacheItemIndexitems);
            }
        } else {
            itemsOsList.removeAll();
            if (itemsList != null) {
                for (PersonBinding itemsItem : itemsList) {
                    Long cacheItemIndexitems = cache.get(itemsItem);
                    if (cacheItemIndexitems == null) {
                        cacheItemIndexitems = w3_2.insertOrUpdate(realm, itemsItem, cache);
                    }
                    itemsOsList.addRow(cacheItemIndexitems);
                }
            }
        }

        // products follows the same rule, with e4_2.insertOrUpdate for uncached items.
        OsList attachmentsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.productsIndex);
        RealmList<ProductRealm> attachmentsList = object.getAttachments();
        if (attachmentsList != null && attachmentsList.size() == attachmentsOsList.size()) {
            int objects = attachmentsList.size();
            for (int i = 0; i < objects; i++) {
                ProductRealm attachmentsItem = attachmentsList.get(i);
                Long cacheItemIndexattachments = cache.get(attachmentsItem);
                if (cacheItemIndexattachments == null) {
                    cacheItemIndexattachments = e4_2.insertOrUpdate(realm, attachmentsItem, cache);
                }
                attachmentsOsList.setRow(i, cacheItemIndexattachments);
            }
        } else {
            attachmentsOsList.removeAll();
            if (attachmentsList != null) {
                for (ProductRealm attachmentsItem : attachmentsList) {
                    Long cacheItemIndexattachments = cache.get(attachmentsItem);
                    if (cacheItemIndexattachments == null) {
                        cacheItemIndexattachments = e4_2.insertOrUpdate(realm, attachmentsItem, cache);
                    }
                    attachmentsOsList.addRow(cacheItemIndexattachments);
                }
            }
        }

        OsList relatedLinksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.trademarksIndex);
        RealmList<Trademark> relatedLinksList = object.getRelatedLinks();
        if (relatedLinksList != null && relatedLinksList.size() == relatedLinksOsList.size()) {
            int objects = relatedLinksList.size();
            for (int i = 0; i < objects; i++) {
                Trademark relatedLinksItem = relatedLinksList.get(i);
                Long cacheItemIndexrelatedLinks = cache.get(relatedLinksItem);
                if (cacheItemIndexrelatedLinks == null) {
                    cacheItemIndexrelatedLinks = q5_2.insertOrUpdate(realm, relatedLinksItem, cache);
                }
                relatedLinksOsList.setRow(i, cacheItemIndexrelatedLinks);
            }
        } else {
            relatedLinksOsList.removeAll();
            if (relatedLinksList != null) {
                for (Trademark relatedLinksItem : relatedLinksList) {
                    Long cacheItemIndexrelatedLinks = cache.get(relatedLinksItem);
                    if (cacheItemIndexrelatedLinks == null) {
                        cacheItemIndexrelatedLinks = q5_2.insertOrUpdate(realm, relatedLinksItem, cache);
                    }
                    relatedLinksOsList.addRow(cacheItemIndexrelatedLinks);
                }
            }
        }

        OsList tagsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.tagsIndex);
        RealmList<Tag> tagsList = object.getTags();
        if (tagsList != null && tagsList.size() == tagsOsList.size()) {
            int objects = tagsList.size();
            for (int i = 0; i < objects; i++) {
                Tag tagsItem = tagsList.get(i);
                Long cacheItemIndextags = cache.get(tagsItem);
                if (cacheItemIndextags == null) {
                    cacheItemIndextags = g5_2.insertOrUpdate(realm, tagsItem, cache);
                }
                tagsOsList.setRow(i, cacheItemIndextags);
            }
        } else {
            tagsOsList.removeAll();
            if (tagsList != null) {
                for (Tag tagsItem : tagsList) {
                    Long cacheItemIndextags = cache.get(tagsItem);
                    if (cacheItemIndextags == null) {
                        cacheItemIndextags = g5_2.insertOrUpdate(realm, tagsItem, cache);
                    }
                    tagsOsList.addRow(cacheItemIndextags);
                }
            }
        }
        // Written after the lists, with null stored explicitly as for the other optional strings.
        String realmGet$street = object.getStreet();
        if (realmGet$street != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.connectionStatusNameIndex, objKey, realmGet$street, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.connectionStatusNameIndex, objKey, false);
        }
        // Returns the reused or newly created key, which is also in cache under object.
        return objKey;
    }

    /**
     * Applies the single-object insertOrUpdate rules to each object from the iterator, skipping
     * objects already in cache and recording same-file proxies by key without writing them.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MatchEntity.class);
        long tableNativePtr = table.getNativePtr();
        ExhibitorColumnInfo columnInfo = (ExhibitorColumnInfo) realm.getSchema().getColumnInfo(MatchEntity.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        MatchEntity object = null;
        while (objects.hasNext()) {
            object = (MatchEntity) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long objKey = Table.NO_MATCH;
                String primaryKeyValue = object.getName();
                if (primaryKeyValue != null) {
                    objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // An existing key reuses that row, so two objects in one batch with the same key
                // end up on the same row holding the later object's values.
                if (objKey == Table.NO_MATCH) {
                    objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isActive(), false);
                String realmGet$code = object.getCode();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, objKey, false);
                }
                String realmGet$timezone = object.getTimezone();
                if (realmGet$timezone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subnameIndex, objKey, realmGet$timezone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subnameIndex, objKey, false);
                }
                String realmGet$displayName = object.getDisplayName();
                if (realmGet$displayName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, objKey, realmGet$displayName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, objKey, false);
                }
                String realmGet$note = object.getNote();
                if (realmGet$note != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, objKey, realmGet$note, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.countryIndex, objKey, false);
                }
                String realmGet$website = object.getWebsite();
                if (realmGet$website != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.regionIndex, objKey, realmGet$website, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.regionIndex, objKey, false);
                }
                String realmGet$imageUrl = object.getImageUrl();
                if (realmGet$imageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, objKey, realmGet$imageUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, objKey, false);
                }
                String realmGet$alias = object.getAlias();
                if (realmGet$alias != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, objKey, realmGet$alias, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, objKey, false);
                }
                String realmGet$fax = object.getFax();
                if (realmGet$fax != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.faxIndex, objKey, realmGet$fax, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.faxIndex, objKey, false);
                }
                String realmGet$nickname = object.getNickname();
                if (realmGet$nickname != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.postCodeIndex, objKey, realmGet$nickname, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.postCodeIndex, objKey, false);
                }
                String realmGet$description = object.getDescription();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.zipAreaIndex, objKey, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.zipAreaIndex, objKey, false);
                }
                String realmGet$region = object.getRegion();
                if (realmGet$region != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.regiNoIndex, objKey, realmGet$region, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.regiNoIndex, objKey, false);
                }
                String realmGet$phone = object.getPhone();
                if (realmGet$phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.streetIndex, objKey, realmGet$phone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.streetIndex, objKey, false);
                }
                String realmGet$host = object.getHost();
                if (realmGet$host != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.webUrlIndex, objKey, realmGet$host, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.webUrlIndex, objKey, false);
                }
                String realmGet$url = object.getUrl();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, objKey, realmGet$url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pictureUrlIndex, objKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.pictureVersionIndex, objKey, object.getRevision(), false);
                String realmGet$nickname2 = object.getNickname2();
                if (realmGet$nickname2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, objKey, realmGet$nickname2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.backgroundPictureUrlIndex, objKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.backgroundPictureVersionIndex, objKey, object.getUpdatedAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.storedPictureHashIndex, objKey, object.getVersion(), false);
                Number realmGet$rating = object.getRating();
                if (realmGet$rating != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.topOfTheListRankIndex, objKey, realmGet$rating.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.topOfTheListRankIndex, objKey, false);
                }
                String realmGet$lastName = object.getLastName();
                if (realmGet$lastName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkedInTextIndex, objKey, realmGet$lastName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.linkedInTextIndex, objKey, false);
                }
                String realmGet$zipCode = object.getZipCode();
                if (realmGet$zipCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.xingTextIndex, objKey, realmGet$zipCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.xingTextIndex, objKey, false);
                }
                String realmGet$email = object.getEmail();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.facebookTextIndex, objKey, realmGet$email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.facebookTextIndex, objKey, false);
                }
                String realmGet$city = object.getCity();
                if (realmGet$city != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.twitterTextIndex, objKey, realmGet$city, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.twitterTextIndex, objKey, false);
                }
                String realmGet$subtitle = object.getSubtitle();
                if (realmGet$subtitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.youtubeTextIndex, objKey, realmGet$subtitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.youtubeTextIndex, objKey, false);
                }
                String realmGet$country = object.getCountry();
                if (realmGet$country != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pinterestTextIndex, objKey, realmGet$country, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pinterestTextIndex, objKey, false);
                }
                String realmGet$owner = object.getOwner();
                if (realmGet$owner != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.instagramTextIndex, objKey, realmGet$owner, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.instagramTextIndex, objKey, false);
                }
                String realmGet$firstName = object.getFirstName();
                if (realmGet$firstName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionTitleIndex, objKey, realmGet$firstName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionTitleIndex, objKey, false);
                }
                String realmGet$title = object.getTitle();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, objKey, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, objKey, false);
                }
                String realmGet$slug = object.getSlug();
                if (realmGet$slug != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.webRepresentationUrlIndex, objKey, realmGet$slug, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.webRepresentationUrlIndex, objKey, false);
                }
                String realmGet$keyword = object.getKeyword();
                if (realmGet$keyword != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idAliasIndex, objKey, realmGet$keyword, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idAliasIndex, objKey, false);
                }
                String realmGet$address = object.getAddress();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.languageIndex, objKey, realmGet$address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.languageIndex, objKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, objKey, object.getPriority(), false);
                String realmGet$label = object.getLabel();
                if (realmGet$label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, objKey, realmGet$label, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, objKey, false);
                }
                String realmGet$zone = object.getZone();
                if (realmGet$zone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, realmGet$zone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, objKey, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasNewsIndex, objKey, object.isArchived(), false);
                String realmGet$status = object.getStatus();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.requestMessageIndex, objKey, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.requestMessageIndex, objKey, false);
                }

                OsList tasksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.linksIndex);
                RealmList<Link> tasksList = object.getTasks();
                if (tasksList != null && tasksList.size() == tasksOsList.size()) {
                    // Named objectsSize because objects is already the iterator parameter.
                    int objectsSize = tasksList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        Link tasksItem = tasksList.get(i);
                        Long cacheItemIndextasks = cache.get(tasksItem);
                        if (cacheItemIndextasks == null) {
                            cacheItemIndextasks = i3_2.insertOrUpdate(realm, tasksItem, cache);
                        }
                        tasksOsList.setRow(i, cacheItemIndextasks);
                    }
                } else {
                    tasksOsList.removeAll();
                    if (tasksList != null) {
                        for (Link tasksItem : tasksList) {
                            Long cacheItemIndextasks = cache.get(tasksItem);
                            if (cacheItemIndextasks == null) {
                                cacheItemIndextasks = i3_2.insertOrUpdate(realm, tasksItem, cache);
                            }
                            tasksOsList.addRow(cacheItemIndextasks);
                        }
                    }
                }

                OsList linksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.mediaIndex);
                RealmList<RemoteFile> linksList = object.getLinks();
                if (linksList != null && linksList.size() == linksOsList.size()) {
                    int objectsSize = linksList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        RemoteFile linksItem = linksList.get(i);
                        Long cacheItemIndexlinks = cache.get(linksItem);
                        if (cacheItemIndexlinks == null) {
                            cacheItemIndexlinks = s2_2.insertOrUpdate(realm, linksItem, cache);
                        }
                        linksOsList.setRow(i, cacheItemIndexlinks);
                    }
                } else {
                    linksOsList.removeAll();
                    if (linksList != null) {
                        for (RemoteFile linksItem : linksList) {
                            Long cacheItemIndexlinks = cache.get(linksItem);
                            if (cacheItemIndexlinks == null) {
                                cacheItemIndexlinks = s2_2.insertOrUpdate(realm, linksItem, cache);
                            }
                            linksOsList.addRow(cacheItemIndexlinks);
                        }
                    }
                }

                OsList ownersOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.standBindingsIndex);
                RealmList<ExhibitorItem> ownersList = object.getOwners();
                if (ownersList != null && ownersList.size() == ownersOsList.size()) {
                    int objectsSize = ownersList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        ExhibitorItem ownersItem = ownersList.get(i);
                        Long cacheItemIndexowners = cache.get(ownersItem);
                        if (cacheItemIndexowners == null) {
                            cacheItemIndexowners = c3_2.insertOrUpdate(realm, ownersItem, cache);
                        }
                        ownersOsList.setRow(i, cacheItemIndexowners);
                    }
                } else {
                    ownersOsList.removeAll();
                    if (ownersList != null) {
                        for (ExhibitorItem ownersItem : ownersList) {
                            Long cacheItemIndexowners = cache.get(ownersItem);
                            if (cacheItemIndexowners == null) {
                                cacheItemIndexowners = c3_2.insertOrUpdate(realm, ownersItem, cache);
                            }
                            ownersOsList.addRow(cacheItemIndexowners);
                        }
                    }
                }

                OsList membersOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoryBindingsIndex);
                RealmList<CategoryBinding> membersList = object.getMembers();
                if (membersList != null && membersList.size() == membersOsList.size()) {
                    int objectsSize = membersList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        CategoryBinding membersItem = membersList.get(i);
                        Long cacheItemIndexmembers = cache.get(membersItem);
                        if (cacheItemIndexmembers == null) {
                            cacheItemIndexmembers = o1_2.insertOrUpdate(realm, membersItem, cache);
                        }
                        membersOsList.setRow(i, cacheItemIndexmembers);
                    }
                } else {
                    membersOsList.removeAll();
                    if (membersList != null) {
                        for (CategoryBinding membersItem : membersList) {
                            Long cacheItemIndexmembers = cache.get(membersItem);
                            if (cacheItemIndexmembers == null) {
                                cacheItemIndexmembers = o1_2.insertOrUpdate(realm, membersItem, cache);
                            }
                            membersOsList.addRow(cacheItemIndexmembers);
                        }
                    }
                }

                OsList itemsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.personBindingsIndex);
                RealmList<PersonBinding> itemsList = object.getItems();
                if (itemsList != null && itemsList.size() == itemsOsList.size()) {
                    int objectsSize = itemsList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        PersonBinding itemsItem = itemsList.get(i);
                        Long cacheItemIndexitems = cache.get(itemsItem);
                        if (cacheItemIndexitems == null) {
                            cacheItemIndexitems = w3_2.insertOrUpdate(realm, itemsItem, cache);
                        }
                        itemsOsList.setRow(i, cacheItemIndexitems);
                    }
                } else {
                    itemsOsList.removeAll();
                    if (itemsList != null) {
                        for (PersonBinding itemsItem : itemsList) {
                            Long cacheItemIndexitems = cache.get(itemsItem);
                            if (cacheItemIndexitems == null) {
                                cacheItemIndexitems = w3_2.insertOrUpdate(realm, itemsItem, cache);
                            }
                            itemsOsList.addRow(cacheItemIndexitems);
                        }
                    }
                }

                OsList attachmentsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.productsIndex);
                RealmList<ProductRealm> attachmentsList = object.getAttachments();
                if (attachmentsList != null && attachmentsList.size() == attachmentsOsList.size()) {
                    int objectsSize = attachmentsList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        ProductRealm attachmentsItem = attachmentsList.get(i);
                        Long cacheItemIndexattachments = cache.get(attachmentsItem);
                        if (cacheItemIndexattachments == null) {
                            cacheItemIndexattachments = e4_2.insertOrUpdate(realm, attachmentsItem, cache);
                        }
                        attachmentsOsList.setRow(i, cacheItemIndexattachments);
                    }
                } else {
                    attachmentsOsList.removeAll();
                    if (attachmentsList != null) {
                        for (ProductRealm attachmentsItem : attachmentsList) {
                            Long cacheItemIndexattachments = cache.get(attachmentsItem);
                            if (cacheItemIndexattachments == null) {
                                cacheItemIndexattachments = e4_2.insertOrUpdate(realm, attachmentsItem, cache);
                            }
                            attachmentsOsList.addRow(cacheItemIndexattachments);
                        }
                    }
                }

                OsList relatedLinksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.trademarksIndex);
                RealmList<Trademark> relatedLinksList = object.getRelatedLinks();
                if (relatedLinksList != null && relatedLinksList.size() == relatedLinksOsList.size()) {
                    int objectsSize = relatedLinksList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        Trademark relatedLinksItem = relatedLinksList.get(i);
                        Long cacheItemIndexrelatedLinks = cache.get(relatedLinksItem);
                        if (cacheItemIndexrelatedLinks == null) {
                            cacheItemIndexrelatedLinks = q5_2.insertOrUpdate(realm, relatedLinksItem, cache);
                        }
                        relatedLinksOsList.setRow(i, cacheItemIndexrelatedLinks);
                    }
                } else {
                    relatedLinksOsList.removeAll();
                    if (relatedLinksList != null) {
                        for (Trademark relatedLinksItem : relatedLinksList) {
                            Long cacheItemIndexrelatedLinks = cache.get(relatedLinksItem);
                            if (cacheItemIndexrelatedLinks == null) {
                                cacheItemIndexrelatedLinks = q5_2.insertOrUpdate(realm, relatedLinksItem, cache);
                            }
                            relatedLinksOsList.addRow(cacheItemIndexrelatedLinks);
                        }
                    }
                }

                OsList tagsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.tagsIndex);
                RealmList<Tag> tagsList = object.getTags();
                if (tagsList != null && tagsList.size() == tagsOsList.size()) {
                    int objectsSize = tagsList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        Tag tagsItem = tagsList.get(i);
                        Long cacheItemIndextags = cache.get(tagsItem);
                        if (cacheItemIndextags == null) {
                            cacheItemIndextags = g5_2.insertOrUpdate(realm, tagsItem, cache);
                        }
                        tagsOsList.setRow(i, cacheItemIndextags);
                    }
                } else {
                    tagsOsList.removeAll();
                    if (tagsList != null) {
                        for (Tag tagsItem : tagsList) {
                            Long cacheItemIndextags = cache.get(tagsItem);
                            if (cacheItemIndextags == null) {
                                cacheItemIndextags = g5_2.insertOrUpdate(realm, tagsItem, cache);
                            }
                            tagsOsList.addRow(cacheItemIndextags);
                        }
                    }
                }
                String realmGet$street = object.getStreet();
                if (realmGet$street != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.connectionStatusNameIndex, objKey, realmGet$street, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.connectionStatusNameIndex, objKey, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged MatchEntity from a managed one, copying scalar fields and recursing into
     * the eight lists up to maxDepth. The cache records the standalone copy and the shallowest
     * depth at which each source was copied, so a shared object yields one copy and cycles end.
     */
    public static MatchEntity createDetachedCopy(MatchEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond the depth limit, or for a null source, nothing is copied and null is returned.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // CacheData pairs the standalone copy with minDepth, the smallest depth at which it was
        // filled.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MatchEntity standaloneObject;
        if (cachedObject == null) {
            // Create a standalone object and cache it
            standaloneObject = new MatchEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MatchEntity) cachedObject.object;
            }
            // The existing standalone object is refilled in place, so references already handed
            // out see the deeper copy.
            standaloneObject = (MatchEntity) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Create standalone object by deep copying fields
        standaloneObject.setName(realmObject.getName());
        standaloneObject.setCount(realmObject.getCount());
        standaloneObject.setActive(realmObject.isActive());
        standaloneObject.setCode(realmObject.getCode());
        standaloneObject.setTimezone(realmObject.getTimezone());
        standaloneObject.setDisplayName(realmObject.getDisplayName());
        standaloneObject.setNote(realmObject.getNote());
        standaloneObject.setWebsite(realmObject.getWebsite());
        standaloneObject.setImageUrl(realmObject.getImageUrl());
        standaloneObject.setAlias(realmObject.getAlias());
        standaloneObject.setFax(realmObject.getFax());
        standaloneObject.setNickname(realmObject.getNickname());
        standaloneObject.setDescription(realmObject.getDescription());
        standaloneObject.setRegion(realmObject.getRegion());
        standaloneObject.setPhone(realmObject.getPhone());
        standaloneObject.setHost(realmObject.getHost());
        standaloneObject.setUrl(realmObject.getUrl());
        standaloneObject.setRevision(realmObject.getRevision());
        standaloneObject.setNickname2(realmObject.getNickname2());
        standaloneObject.setUpdatedAt(realmObject.getUpdatedAt());
        standaloneObject.setVersion(realmObject.getVersion());
        standaloneObject.setRating(realmObject.getRating());
        standaloneObject.setLastName(realmObject.getLastName());
        standaloneObject.setZipCode(realmObject.getZipCode());
        standaloneObject.setEmail(realmObject.getEmail());
        standaloneObject.setCity(realmObject.getCity());
        standaloneObject.setSubtitle(realmObject.getSubtitle());
        standaloneObject.setCountry(realmObject.getCountry());
        standaloneObject.setOwner(realmObject.getOwner());
        standaloneObject.setFirstName(realmObject.getFirstName());
        standaloneObject.setTitle(realmObject.getTitle());
        standaloneObject.setSlug(realmObject.getSlug());
        standaloneObject.setKeyword(realmObject.getKeyword());
        standaloneObject.setAddress(realmObject.getAddress());
        standaloneObject.setPriority(realmObject.getPriority());
        standaloneObject.setLabel(realmObject.getLabel());
        standaloneObject.setZone(realmObject.getZone());
        standaloneObject.setArchived(realmObject.isArchived());
        standaloneObject.setStatus(realmObject.getStatus());

        // Deep copy of tasks
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than copied; with maxDepth 0 a
            // top-level call returns an object whose eight lists are all null.
            standaloneObject.setTasks(null);
        } else {
            RealmList<Link> tasksManagedList = realmObject.getTasks();
            RealmList<Link> tasksStandaloneList = new RealmList<Link>();
            // The standalone list is attached before it is filled; later adds go through the same
            // reference.
            standaloneObject.setTasks(tasksStandaloneList);
            int nextDepth = currentDepth + 1;
            int size = tasksManagedList.size();
            for (int i = 0; i < size; i++) {
                // Children are copied at depth currentDepth + 1 with the shared cache; this branch
                // runs only when currentDepth is below maxDepth, so nextDepth never exceeds it.
                Link item = i3_2.createDetachedCopy(tasksManagedList.get(i), nextDepth, maxDepth, cache);
                tasksStandaloneList.add(item);
            }
        }

        // Deep copy of links
        if (currentDepth == maxDepth) {
            standaloneObject.setLinks(null);
        } else {
            RealmList<RemoteFile> linksManagedList = realmObject.getLinks();
            RealmList<RemoteFile> linksStandaloneList = new RealmList<RemoteFile>();
            standaloneObject.setLinks(linksStandaloneList);
            int nextDepth = currentDepth + 1;
            int size = linksManagedList.size();
            for (int i = 0; i < size; i++) {
                // Media items are copied through s2_2 at the next depth, in the same order as the
                // managed list.
                RemoteFile item = s2_2.createDetachedCopy(linksManagedList.get(i), nextDepth, maxDepth, cache);
                linksStandaloneList.add(item);
            }
        }

        // Deep copy of owners
        if (currentDepth == maxDepth) {
            standaloneObject.setOwners(null);
        } else {
            RealmList<ExhibitorItem> ownersManagedList = realmObject.getOwners();
            RealmList<ExhibitorItem> ownersStandaloneList = new RealmList<ExhibitorItem>();
            standaloneObject.setOwners(ownersStandaloneList);
            int nextDepth = currentDepth + 1;
            int size = ownersManagedList.size();
            for (int i = 0; i < size; i++) {
                ExhibitorItem item = c3_2.createDetachedCopy(ownersManagedList.get(i), nextDepth, maxDepth, cache);
                ownersStandaloneList.add(item);
            }
        }

        // Deep copy of members
        if (currentDepth == maxDepth) {
            standaloneObject.setMembers(null);
        } else {
            RealmList<CategoryBinding> membersManagedList = realmObject.getMembers();
            RealmList<CategoryBinding> membersStandaloneList = new RealmList<CategoryBinding>();
            standaloneObject.setMembers(membersStandaloneList);
            int nextDepth = currentDepth + 1;
            int size = membersManagedList.size();
            for (int i = 0; i < size; i++) {
                CategoryBinding item = o1_2.createDetachedCopy(membersManagedList.get(i), nextDepth, maxDepth, cache);
                membersStandaloneList.add(item);
            }
        }

        // Deep copy of items
        if (currentDepth == maxDepth) {
            standaloneObject.setItems(null);
        } else {
            RealmList<PersonBinding> itemsManagedList = realmObject.getItems();
            RealmList<PersonBinding> itemsStandaloneList = new RealmList<PersonBinding>();
            standaloneObject.setItems(itemsStandaloneList);
            int nextDepth = currentDepth + 1;
            int size = itemsManagedList.size();
            for (int i = 0; i < size; i++) {
                PersonBinding item = w3_2.createDetachedCopy(itemsManagedList.get(i), nextDepth, maxDepth, cache);
                itemsStandaloneList.add(item);
            }
        }

        // Deep copy of attachments
        if (currentDepth == maxDepth) {
            standaloneObject.setAttachments(null);
        } else {
            RealmList<ProductRealm> attachmentsManagedList = realmObject.getAttachments();
            RealmList<ProductRealm> attachmentsStandaloneList = new RealmList<ProductRealm>();
            standaloneObject.setAttachments(attachmentsStandaloneList);
            int nextDepth = currentDepth + 1;
            int size = attachmentsManagedList.size();
            for (int i = 0; i < size; i++) {
                ProductRealm item = e4_2.createDetachedCopy(attachmentsManagedList.get(i), nextDepth, maxDepth, cache);
                attachmentsStandaloneList.add(item);
            }
        }

        // Deep copy of relatedLinks
        if (currentDepth == maxDepth) {
            standaloneObject.setRelatedLinks(null);
        } else {
            RealmList<Trademark> relatedLinksManagedList = realmObject.getRelatedLinks();
            RealmList<Trademark> relatedLinksStandaloneList = new RealmList<Trademark>();
            standaloneObject.setRelatedLinks(relatedLinksStandaloneList);
            int nextDepth = currentDepth + 1;
            int size = relatedLinksManagedList.size();
            for (int i = 0; i < size; i++) {
                Trademark item = q5_2.createDetachedCopy(relatedLinksManagedList.get(i), nextDepth, maxDepth, cache);
                relatedLinksStandaloneList.add(item);
            }
        }

        // Deep copy of tags
        if (currentDepth == maxDepth) {
            standaloneObject.setTags(null);
        } else {
            RealmList<Tag> tagsManagedList = realmObject.getTags();
            RealmList<Tag> tagsStandaloneList = new RealmList<Tag>();
            standaloneObject.setTags(tagsStandaloneList);
            int nextDepth = currentDepth + 1;
            int size = tagsManagedList.size();
            for (int i = 0; i < size; i++) {
                Tag item = g5_2.createDetachedCopy(tagsManagedList.get(i), nextDepth, maxDepth, cache);
                tagsStandaloneList.add(item);
            }
        }
        // connectionStatusName is copied last, after the lists, matching its place in the schema.
        standaloneObject.setStreet(realmObject.getStreet());

        return standaloneObject;
    }

    /**
     * Overwrites the row behind realmObject with newObject's values, including each list. Lists
     * are converted into managed copies first, cached items reused and others copied with update
     * forced true; a null list becomes an empty one, so it clears the stored list. Returns
     * realmObject itself.
     */
    static MatchEntity update(Realm realm, ExhibitorColumnInfo columnInfo, MatchEntity realmObject, MatchEntity newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(MatchEntity.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The primary key is written too; copyOrUpdate found the row by this same value, so it
        // does not change.
        builder.addString(columnInfo.realmIdIndex, newObject.getName());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getCount());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isActive());
        builder.addString(columnInfo.nameIndex, newObject.getCode());
        builder.addString(columnInfo.subnameIndex, newObject.getTimezone());
        builder.addString(columnInfo.cityIndex, newObject.getDisplayName());
        builder.addString(columnInfo.countryIndex, newObject.getNote());
        builder.addString(columnInfo.regionIndex, newObject.getWebsite());
        builder.addString(columnInfo.emailIndex, newObject.getImageUrl());
        builder.addString(columnInfo.phoneIndex, newObject.getAlias());
        builder.addString(columnInfo.faxIndex, newObject.getFax());
        builder.addString(columnInfo.postCodeIndex, newObject.getNickname());
        builder.addString(columnInfo.zipAreaIndex, newObject.getDescription());
        builder.addString(columnInfo.regiNoIndex, newObject.getRegion());
        builder.addString(columnInfo.streetIndex, newObject.getPhone());
        builder.addString(columnInfo.webUrlIndex, newObject.getHost());
        builder.addString(columnInfo.pictureUrlIndex, newObject.getUrl());
        builder.addInteger(columnInfo.pictureVersionIndex, newObject.getRevision());
        builder.addString(columnInfo.backgroundPictureUrlIndex, newObject.getNickname2());
        builder.addInteger(columnInfo.backgroundPictureVersionIndex, newObject.getUpdatedAt());
        builder.addInteger(columnInfo.storedPictureHashIndex, newObject.getVersion());
        builder.addInteger(columnInfo.topOfTheListRankIndex, newObject.getRating());
        builder.addString(columnInfo.linkedInTextIndex, newObject.getLastName());
        builder.addString(columnInfo.xingTextIndex, newObject.getZipCode());
        builder.addString(columnInfo.facebookTextIndex, newObject.getEmail());
        builder.addString(columnInfo.twitterTextIndex, newObject.getCity());
        builder.addString(columnInfo.youtubeTextIndex, newObject.getSubtitle());
        builder.addString(columnInfo.pinterestTextIndex, newObject.getCountry());
        builder.addString(columnInfo.instagramTextIndex, newObject.getOwner());
        builder.addString(columnInfo.descriptionTitleIndex, newObject.getFirstName());
        builder.addString(columnInfo.descriptionIndex, newObject.getTitle());
        builder.addString(columnInfo.webRepresentationUrlIndex, newObject.getSlug());
        builder.addString(columnInfo.idAliasIndex, newObject.getKeyword());
        builder.addString(columnInfo.languageIndex, newObject.getAddress());
        builder.addInteger(columnInfo.levelIndex, newObject.getPriority());
        builder.addString(columnInfo.orderKeyIndex, newObject.getLabel());
        builder.addString(columnInfo.lowerCaseSearchStringIndex, newObject.getZone());
        builder.addBoolean(columnInfo.hasNewsIndex, newObject.isArchived());
        builder.addString(columnInfo.requestMessageIndex, newObject.getStatus());

        RealmList<Link> tasksList = newObject.getTasks();
        if (tasksList != null) {
            // A new list of managed objects is assembled rather than editing the row's list
            // directly, and handed to the builder whole.
            RealmList<Link> tasksManagedCopy = new RealmList<Link>();
            for (int i = 0; i < tasksList.size(); i++) {
                Link tasksItem = tasksList.get(i);
                Link cachetasks = (Link) cache.get(tasksItem);
                if (cachetasks != null) {
                    tasksManagedCopy.add(cachetasks);
                } else {
                    // update is passed as true here, unlike copy, which passes the caller's flag
                    // through.
                    tasksManagedCopy.add(i3_2.copyOrUpdate(realm, (i3_2.LinkColumnInfo) realm.getSchema().getColumnInfo(Link.class), tasksItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.linksIndex, tasksManagedCopy);
        } else {
            // A null source list is written as an empty list, clearing whatever the row held.
            builder.addObjectList(columnInfo.linksIndex, new RealmList<Link>());
        }

        RealmList<RemoteFile> linksList = newObject.getLinks();
        if (linksList != null) {
            RealmList<RemoteFile> linksManagedCopy = new RealmList<RemoteFile>();
            for (int i = 0; i < linksList.size(); i++) {
                RemoteFile linksItem = linksList.get(i);
                RemoteFile cachelinks = (RemoteFile) cache.get(linksItem);
                if (cachelinks != null) {
                    linksManagedCopy.add(cachelinks);
                } else {
                    linksManagedCopy.add(s2_2.copyOrUpdate(realm, (s2_2.RemoteFileColumnInfo) realm.getSchema().getColumnInfo(RemoteFile.class), linksItem, true, cache, flags));
                }
            }
            // Media items are collected the same way and handed to the builder for the media
            // column.
            builder.addObjectList(columnInfo.mediaIndex, linksManagedCopy);
        } else {
            builder.addObjectList(columnInfo.mediaIndex, new RealmList<RemoteFile>());
        }

        RealmList<ExhibitorItem> ownersList = newObject.getOwners();
        if (ownersList != null) {
            RealmList<ExhibitorItem> ownersManagedCopy = new RealmList<ExhibitorItem>();
            for (int i = 0; i < ownersList.size(); i++) {
                ExhibitorItem ownersItem = ownersList.get(i);
                ExhibitorItem cacheowners = (ExhibitorItem) cache.get(ownersItem);
                if (cacheowners != null) {
                    ownersManagedCopy.add(cacheowners);
                } else {
                    ownersManagedCopy.add(c3_2.copyOrUpdate(realm, (c3_2.StandBindingColumnInfo) realm.getSchema().getColumnInfo(ExhibitorItem.class), ownersItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.standBindingsIndex, ownersManagedCopy);
        } else {
            builder.addObjectList(columnInfo.standBindingsIndex, new RealmList<ExhibitorItem>());
        }

        RealmList<CategoryBinding> membersList = newObject.getMembers();
        if (membersList != null) {
            RealmList<CategoryBinding> membersManagedCopy = new RealmList<CategoryBinding>();
            for (int i = 0; i < membersList.size(); i++) {
                CategoryBinding membersItem = membersList.get(i);
                CategoryBinding cachemembers = (CategoryBinding) cache.get(membersItem);
                if (cachemembers != null) {
                    membersManagedCopy.add(cachemembers);
                } else {
                    membersManagedCopy.add(o1_2.copyOrUpdate(realm, (o1_2.CategoryBindingColumnInfo) realm.getSchema().getColumnInfo(CategoryBinding.class), membersItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.categoryBindingsIndex, membersManagedCopy);
        } else {
            builder.addObjectList(columnInfo.categoryBindingsIndex, new RealmList<CategoryBinding>());
        }

        RealmList<PersonBinding> itemsList = newObject.getItems();
        if (itemsList != null) {
            RealmList<PersonBinding> itemsManagedCopy = new RealmList<PersonBinding>();
            for (int i = 0; i < itemsList.size(); i++) {
                PersonBinding itemsItem = itemsList.get(i);
                PersonBinding cacheitems = (PersonBinding) cache.get(itemsItem);
                if (cacheitems != null) {
                    itemsManagedCopy.add(cacheitems);
                } else {
                    itemsManagedCopy.add(w3_2.copyOrUpdate(realm, (w3_2.PersonBindingColumnInfo) realm.getSchema().getColumnInfo(PersonBinding.class), itemsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.personBindingsIndex, itemsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.personBindingsIndex, new RealmList<PersonBinding>());
        }

        RealmList<ProductRealm> attachmentsList = newObject.getAttachments();
        if (attachmentsList != null) {
            RealmList<ProductRealm> attachmentsManagedCopy = new RealmList<ProductRealm>();
            for (int i = 0; i < attachmentsList.size(); i++) {
                ProductRealm attachmentsItem = attachmentsList.get(i);
                ProductRealm cacheattachments = (ProductRealm) cache.get(attachmentsItem);
                if (cacheattachments != null) {
                    attachmentsManagedCopy.add(cacheattachments);
                } else {
                    attachmentsManagedCopy.add(e4_2.copyOrUpdate(realm, (e4_2.ProductColumnInfo) realm.getSchema().getColumnInfo(ProductRealm.class), attachmentsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.productsIndex, attachmentsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.productsIndex, new RealmList<ProductRealm>());
        }

        RealmList<Trademark> relatedLinksList = newObject.getRelatedLinks();
        if (relatedLinksList != null) {
            RealmList<Trademark> relatedLinksManagedCopy = new RealmList<Trademark>();
            for (int i = 0; i < relatedLinksList.size(); i++) {
                Trademark relatedLinksItem = relatedLinksList.get(i);
                Trademark cacherelatedLinks = (Trademark) cache.get(relatedLinksItem);
                if (cacherelatedLinks != null) {
                    relatedLinksManagedCopy.add(cacherelatedLinks);
                } else {
                    relatedLinksManagedCopy.add(q5_2.copyOrUpdate(realm, (q5_2.TrademarkColumnInfo) realm.getSchema().getColumnInfo(Trademark.class), relatedLinksItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.trademarksIndex, relatedLinksManagedCopy);
        } else {
            builder.addObjectList(columnInfo.trademarksIndex, new RealmList<Trademark>());
        }

        RealmList<Tag> tagsList = newObject.getTags();
        if (tagsList != null) {
            RealmList<Tag> tagsManagedCopy = new RealmList<Tag>();
            for (int i = 0; i < tagsList.size(); i++) {
                Tag tagsItem = tagsList.get(i);
                Tag cachetags = (Tag) cache.get(tagsItem);
                if (cachetags != null) {
                    tagsManagedCopy.add(cachetags);
                } else {
                    tagsManagedCopy.add(g5_2.copyOrUpdate(realm, (g5_2.TagColumnInfo) realm.getSchema().getColumnInfo(Tag.class), tagsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.tagsIndex, tagsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.tagsIndex, new RealmList<Tag>());
        }
        // connectionStatusName goes into the builder last, after the list columns.
        builder.addString(columnInfo.connectionStatusNameIndex, newObject.getStreet());

        builder.Z0();
        // Returns the proxy passed in, which copyOrUpdate built over the existing row and already
        // cached.
        return realmObject;
    }

    /**
     * Formats each column as {column:value} using stored column names, not getter names, separated
     * by commas inside Exhibitor = proxy[...]. An invalid object returns Invalid object without
     * touching the row, and lists show only their type and size, such as
     * {links:RealmList<Link>[2]}.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // RealmObject.isValid is tested first so a deleted or closed object never reaches a getter
        // and its validity check.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Exhibitor = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(getName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(getCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(isActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subname:");
        // Optional strings print the text null when unset.
        stringBuilder.append(getTimezone() != null ? getTimezone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city:");
        stringBuilder.append(getDisplayName() != null ? getDisplayName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{country:");
        stringBuilder.append(getNote() != null ? getNote() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{region:");
        stringBuilder.append(getWebsite() != null ? getWebsite() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(getImageUrl() != null ? getImageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(getAlias() != null ? getAlias() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fax:");
        stringBuilder.append(getFax() != null ? getFax() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{postCode:");
        stringBuilder.append(getNickname() != null ? getNickname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zipArea:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{regiNo:");
        stringBuilder.append(getRegion() != null ? getRegion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{street:");
        stringBuilder.append(getPhone() != null ? getPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{webUrl:");
        stringBuilder.append(getHost() != null ? getHost() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictureUrl:");
        stringBuilder.append(getUrl() != null ? getUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictureVersion:");
        stringBuilder.append(getRevision());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backgroundPictureUrl:");
        stringBuilder.append(getNickname2() != null ? getNickname2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backgroundPictureVersion:");
        stringBuilder.append(getUpdatedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storedPictureHash:");
        stringBuilder.append(getVersion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{topOfTheListRank:");
        // Casting to Object lets the conditional mix the Integer rank and the String null, so
        // append(Object) prints either one.
        stringBuilder.append(getRating() != null ? (Object) getRating() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{linkedInText:");
        stringBuilder.append(getLastName() != null ? getLastName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{xingText:");
        stringBuilder.append(getZipCode() != null ? getZipCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{facebookText:");
        stringBuilder.append(getEmail() != null ? getEmail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{twitterText:");
        stringBuilder.append(getCity() != null ? getCity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{youtubeText:");
        stringBuilder.append(getSubtitle() != null ? getSubtitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pinterestText:");
        stringBuilder.append(getCountry() != null ? getCountry() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{instagramText:");
        stringBuilder.append(getOwner() != null ? getOwner() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descriptionTitle:");
        stringBuilder.append(getFirstName() != null ? getFirstName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{webRepresentationUrl:");
        stringBuilder.append(getSlug() != null ? getSlug() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idAlias:");
        stringBuilder.append(getKeyword() != null ? getKeyword() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{language:");
        stringBuilder.append(getAddress() != null ? getAddress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(getPriority());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderKey:");
        stringBuilder.append(getLabel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lowerCaseSearchString:");
        stringBuilder.append(getZone() != null ? getZone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasNews:");
        stringBuilder.append(isArchived());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requestMessage:");
        stringBuilder.append(getStatus() != null ? getStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{links:");
        // Lists print only their size, read through the cached wrapper, so calling toString
        // creates that wrapper if it did not exist yet.
        stringBuilder.append("RealmList<Link>[").append(getTasks().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{media:");
        stringBuilder.append("RealmList<RemoteFile>[").append(getLinks().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{standBindings:");
        stringBuilder.append("RealmList<StandBinding>[").append(getOwners().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryBindings:");
        stringBuilder.append("RealmList<CategoryBinding>[").append(getMembers().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{personBindings:");
        stringBuilder.append("RealmList<PersonBinding>[").append(getItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{products:");
        stringBuilder.append("RealmList<Product>[").append(getAttachments().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trademarks:");
        stringBuilder.append("RealmList<Trademark>[").append(getRelatedLinks().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tags:");
        stringBuilder.append("RealmList<Tag>[").append(getTags().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{connectionStatusName:");
        stringBuilder.append(getStreet() != null ? getStreet() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this proxy's binding to code that works with RealmObjectProxy; it is null until
     * realm$injectObjectContext runs.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table class name and object key with the 17/31 scheme, so it agrees
     * with equals for proxies of the same row; field values play no part, so the hash stays fixed
     * while the row's contents change.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getClassName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XORing its halves: key 5 gives 5, and key
        // 4294967298 (upper half 1, lower half 2) gives 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they are the same class, come from the same Realm path, share
     * frozen state and Realm version, and point at the same table and object key; field values are
     * not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // The getClass comparison means an unmanaged MatchEntity is never equal to a proxy, even
        // with identical fields.
        if (getClass() != o.getClass()) return false;

        o2_2 aExhibitor = (o2_2) o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aExhibitor.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe path comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies from Realm instances at different versions differ here even when they point at
        // the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getClassName();
        String otherTableName = aExhibitor.proxyState.getRow$realm().getTable().getClassName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is the last test; with all earlier checks passed, equal keys mean the
        // same row.
        if (proxyState.getRow$realm().getObjectKey() != aExhibitor.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
