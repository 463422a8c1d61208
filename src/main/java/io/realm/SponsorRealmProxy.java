/*
 * Maps the Sponsor model onto a Realm table of nine persisted columns, acting as the managed
 * subclass whose accessors read and write a native row instead of Java fields. A SponsorColumnInfo
 * holds the column keys looked up from the schema. A ProxyState holds the Realm, the row and the
 * construction flags. realm$injectObjectContext fills both from a thread-local object context,
 * which createFromRow and copyOrUpdate set just before calling the constructor. Static copy,
 * copyOrUpdate and update turn unmanaged Sponsor graphs into managed rows through OsObjectBuilder,
 * while the insert family writes the same data with native table calls and returns object keys.
 * createDetachedCopy goes the other way, and every path passes a cache map so a source object
 * reached twice is handled once.
 */
package io.realm;

import app.files.LocalFile;
import app.sponsor.Sponsor;
import app.sponsor.SponsorMultiBindingContent;
import app.sponsor.SponsorPlace;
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

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Accessors read and write through proxyState's row using the keys in columnInfo, and most of them
 * call checkIfValid on the owning Realm before touching the row, so use on a closed Realm fails
 * before any native access. Accessor names do not always match the column they use: getImage reads
 * sponsorPlace, getLocalization reads image, getName reads target, getLink2 reads targetParam,
 * getBitmask reads dataSources, getContentItems reads includes and getPendingContentItems reads
 * excludes.
 */
public class SponsorRealmProxy extends Sponsor
    implements
        RealmObjectProxy {

    /**
     * Holds the native column keys of the Sponsor table so accessors avoid a lookup by name on
     * every call. The capacity passed to super is 9, which matches the nine addColumnDetails calls
     * below and the nine properties declared in createExpectedObjectSchemaInfo; a new column must
     * be added to all three places.
     */
    static final class SponsorColumnInfo extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long sponsorPlaceIndex;
        long includesIndex;
        long excludesIndex;
        long imageIndex;
        long targetIndex;
        long targetParamIndex;

        SponsorColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            // Each addColumnDetails call registers a Java-side name against the stored column
            // name, here the same string on both sides, and returns that column's key. The key is
            // kept in the matching field and used as the column index by every accessor and by the
            // insert paths.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Sponsor");
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.sponsorPlaceIndex = addColumnDetails("sponsorPlace", "sponsorPlace", objectSchemaInfo);
            this.includesIndex = addColumnDetails("includes", "includes", objectSchemaInfo);
            this.excludesIndex = addColumnDetails("excludes", "excludes", objectSchemaInfo);
            this.imageIndex = addColumnDetails("image", "image", objectSchemaInfo);
            this.targetIndex = addColumnDetails("target", "target", objectSchemaInfo);
            this.targetParamIndex = addColumnDetails("targetParam", "targetParam", objectSchemaInfo);
        }

        /**
         * Copies every column key from src to dst so an existing info object can take over
         * another's keys. Both arguments must be SponsorColumnInfo or the casts throw
         * ClassCastException. A column field added to this class must also be copied here,
         * otherwise dst keeps its old key for that column.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final SponsorColumnInfo src_ = (SponsorColumnInfo) src;
            final SponsorColumnInfo dst_copy = (SponsorColumnInfo) dst;
            dst_copy.realmIdIndex = src_.realmIdIndex;
            dst_copy.dataSourcesIndex = src_.dataSourcesIndex;
            dst_copy.confirmedIndex = src_.confirmedIndex;
            dst_copy.sponsorPlaceIndex = src_.sponsorPlaceIndex;
            dst_copy.includesIndex = src_.includesIndex;
            dst_copy.excludesIndex = src_.excludesIndex;
            dst_copy.imageIndex = src_.imageIndex;
            dst_copy.targetIndex = src_.targetIndex;
            dst_copy.targetParamIndex = src_.targetParamIndex;
        }
    }

    private SponsorColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. It then holds the owning Realm, the backing row,
     * whether default values are accepted during construction, and the set of field names to skip.
     * Every accessor dereferences it, so no accessor works before injection.
     */
    private ProxyState<Sponsor> proxyState;
    /**
     * Lazily built wrappers around the native lists of the includes and excludes columns. Each is
     * created on the first get and then returned by every later get on the same proxy, so callers
     * share one RealmList per column.
     */
    private RealmList<SponsorMultiBindingContent> includesList;
    private RealmList<SponsorMultiBindingContent> excludesList;

    /**
     * Dereferences proxyState, so it must already have been set from the thread's object context
     * before this body runs. Once construction is marked finished, every setter takes its managed
     * path: checking validity, then writing straight to the row.
     */
    SponsorRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, default-value flag and exclude set from the thread-local
     * context that createFromRow or copyOrUpdate set just before construction. The null check
     * makes a second call a no-op, so a proxy keeps its first row and can't be rebound to another
     * one.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SponsorColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Sponsor>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String getSponsorId() {
        // Reads the realmId column, which the schema declares as the string primary key.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.realmIdIndex);
    }

    /**
     * Outside construction, any call throws RealmException after the validity check, even one
     * passing the current value, because the primary key column is fixed once the row exists.
     * During construction nothing is written, since copy and the insert paths put the key into the
     * row when they create it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setSponsorId(String value) {
        if (proxyState.isUnderConstruction()) {
            // The primary key is only assignable while the object is under construction.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public int getBitmask() {
        // The dataSources column is read as a long and narrowed to int, so only its low 32 bits
        // come back; for example a stored 4294967301 (2^32 + 5) reads as 5.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dataSourcesIndex);
    }

    /**
     * During construction the value is written only when the context accepts defaults, and then
     * through the table with true as the final default-value argument. Otherwise the value is
     * dropped, so whatever the builder already put in the row stays. After construction it is
     * written straight to the row.
     */
    @Override
    public void setBitmask(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dataSourcesIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isConfirmed() {
        // Reads the required boolean confirmed column of this row.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.confirmedIndex);
    }

    /**
     * Same construction rules as setBitmask: the value is written with the default-value flag only
     * when defaults are accepted, and directly to the row once construction has finished.
     */
    @Override
    public void setConfirmed(boolean value) {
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

    @Override
    public RealmList<SponsorMultiBindingContent> getContentItems() {
        // The first call wraps the native includes list once, and every later call returns that
        // same wrapper, so items added or removed through it are written to the row's list
        // directly.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (includesList != null) {
            return includesList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.includesIndex);
            includesList = new RealmList<SponsorMultiBindingContent>(SponsorMultiBindingContent.class, osList, proxyState.getRealm$realm());
            return includesList;
        }
    }

    /**
     * Replaces the whole includes list of this row with the given objects, keeping the link order
     * of value.
     */
    @Override
    public void setContentItems(RealmList<SponsorMultiBindingContent> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in the exclude set is left untouched during construction, so a partial
            // copy does not overwrite that list.
            if ((proxyState.getExcludeFields$realm().contains("includes"))) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<SponsorMultiBindingContent> original = value;
                // A fresh list is built, so the caller's list is left as it was. Null and already
                // managed items pass through unchanged, and each unmanaged item is copied into
                // this Realm; for example [managedA, null, newB] becomes [managedA, null, copy of
                // newB].
                value = new RealmList<SponsorMultiBindingContent>();
                for (SponsorMultiBindingContent item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        // Both the construction path and the normal path reach this point, and from here on the
        // native list is rewritten the same way for both.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.includesIndex);
        // For lists of equal lengths we're able to just update the list.
        if (value != null && value.size() == osList.size()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                // checkValidObject throws for an item this Realm cannot link, and only then does
                // the cast read the item's row key. For example, with two stored links and two
                // given items, slots 0 and 1 are overwritten in place and no removal happens.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Otherwise we have to clear the list and re-add it.
            osList.removeAll();
            // A null value leaves the stored list empty rather than untouched; for example three
            // stored links and a null argument end with zero links. A list of a different length,
            // such as three given against two stored, is cleared and then all three are appended
            // in order.
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public RealmList<SponsorMultiBindingContent> getPendingContentItems() {
        // Uses the same one-time caching as getContentItems, but over the excludes column, so the
        // two getters return separate wrappers over separate native lists.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (excludesList != null) {
            return excludesList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.excludesIndex);
            excludesList = new RealmList<SponsorMultiBindingContent>(SponsorMultiBindingContent.class, osList, proxyState.getRealm$realm());
            return excludesList;
        }
    }

    /**
     * Uses the same steps as setContentItems on the excludes column, and skips the write during
     * construction when excludes is in the exclude set. Equal lengths overwrite slots in place;
     * any other length, or null, clears the list first.
     */
    @Override
    public void setPendingContentItems(RealmList<SponsorMultiBindingContent> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if ((proxyState.getExcludeFields$realm().contains("excludes"))) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<SponsorMultiBindingContent> original = value;
                value = new RealmList<SponsorMultiBindingContent>();
                for (SponsorMultiBindingContent item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.excludesIndex);
        // For lists of equal lengths we're able to just update the list.
        if (value != null && value.size() == osList.size()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Otherwise we have to clear the list and re-add it.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public LocalFile getLocalization() {
        // Follows the link stored in the image column. An empty link gives null; otherwise
        // Realm.get builds a LocalFile proxy for the linked object key, with no fields excluded.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.imageIndex)) {
            return null;
        }
        return (LocalFile) proxyState.getRealm$realm().get(LocalFile.class, proxyState.getRow$realm().getLink(columnInfo.imageIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setLocalization(LocalFile value) {
        // This cast runs before the construction check, so every call needs proxyState's Realm to
        // be a Realm instance.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if ((proxyState.getExcludeFields$realm().contains("image"))) {
                return;
            }
            // An unmanaged LocalFile is copied into this Realm first, because a link can only
            // point at an existing row. The link is then written through the table with the
            // default-value flag, and null clears the link instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.imageIndex);
            } else {
                proxyState.checkValidObject((RealmModel) value);
                row.getTable().setLink(columnInfo.imageIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        // After construction the value must already be managed by this Realm: checkValidObject
        // throws otherwise, before setLink stores the linked row's key. Null clears the link.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.imageIndex);
        } else {
            proxyState.checkValidObject((RealmModel) value);
            proxyState.getRow$realm().setLink(columnInfo.imageIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @Override
    public SponsorPlace getImage() {
        // Reads the sponsorPlace link column, not the image column, and returns a SponsorPlace
        // proxy, or null when the link is empty.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.sponsorPlaceIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(SponsorPlace.class, proxyState.getRow$realm().getLink(columnInfo.sponsorPlaceIndex), false, Collections.<String>emptyList());
    }

    /**
     * Writes the sponsorPlace link with the same steps as setLocalization. An unmanaged value is
     * copied in only during construction, and the construction path is skipped when sponsorPlace
     * is in the exclude set.
     */
    @Override
    public void setImage(SponsorPlace value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if ((proxyState.getExcludeFields$realm().contains("sponsorPlace"))) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.sponsorPlaceIndex);
            } else {
                proxyState.checkValidObject((RealmModel) value);
                row.getTable().setLink(columnInfo.sponsorPlaceIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.sponsorPlaceIndex);
        } else {
            proxyState.checkValidObject((RealmModel) value);
            proxyState.getRow$realm().setLink(columnInfo.sponsorPlaceIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getLink2() {
        // Returns the targetParam column, which the schema declares as not required, so it can
        // return null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.targetParamIndex);
    }

    /**
     * Null is stored as an explicit null in the nullable targetParam column. During construction
     * both null and non-null values go through the table with the default-value flag, and only
     * when defaults are accepted.
     */
    @Override
    public void setLink2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetParamIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.targetParamIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.targetParamIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.targetParamIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getName() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns the nullable target column of this row.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.targetIndex);
    }

    /**
     * Mirrors setLink2 for the target column: it writes null or the string, through the table with
     * the default-value flag during construction, or straight to the row afterwards.
     */
    @Override
    public void setName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.targetIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.targetIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.targetIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the shape this proxy expects. The counts 9 and 0 are the persisted and computed
        // property counts, and 9 must equal the number of add calls below. The realmId flags mark
        // it as primary key and required, and dataSources and confirmed are required too. target
        // and targetParam are the only optional scalars, which is why only their setters store
        // null.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Sponsor", false, 9, 0);
        builder.addPersistedProperty("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedLinkProperty("", "sponsorPlace", RealmFieldType.OBJECT, "SponsorPlace");
        builder.addPersistedLinkProperty("", "includes", RealmFieldType.LIST, "SponsorMultiBindingContent");
        builder.addPersistedLinkProperty("", "excludes", RealmFieldType.LIST, "SponsorMultiBindingContent");
        builder.addPersistedLinkProperty("", "image", RealmFieldType.OBJECT, "LocalFile");
        builder.addPersistedProperty("", "target", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "targetParam", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Builds a fresh SponsorColumnInfo from the given schema, looking up all nine column keys by
     * name.
     */
    public static SponsorColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SponsorColumnInfo(schemaInfo);
    }

    /**
     * Returns the schema built once in the static initializer, so every caller gets the same
     * instance.
     */
    public static OsObjectSchemaInfo getSchema() {
        return SCHEMA_INFO;
    }


    private static final OsObjectSchemaInfo SCHEMA_INFO;
    static {
        SCHEMA_INFO = createExpectedObjectSchemaInfo();
    }

    /**
     * Wraps an existing row in a new proxy. The thread-local context is filled so that injection
     * picks up realm, row and column info, with defaults not accepted and no excluded fields. It
     * is cleared right after construction so a later proxy on the same thread can't pick up this
     * row.
     */
    static SponsorRealmProxy createFromRow(final BaseRealm realm, final Row row) {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        context.set(realm, row, realm.getSchema().getColumnInfo(Sponsor.class), false, Collections.<String> emptyList());
        io.realm.SponsorRealmProxy obj = new io.realm.SponsorRealmProxy();
        context.clear();
        return obj;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the Realm and row of this proxy; the copy, insert and list-setter paths read a
        // linked object's row key through it.
        return proxyState;
    }

    /**
     * Creates a new row for a Sponsor and returns its managed proxy. If newObject is already in
     * the cache, its proxy is returned instead, so a graph that reaches the same Sponsor twice
     * maps to one row.
     */
    public static Sponsor copy(Realm realm, SponsorColumnInfo columnInfo, Sponsor newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Sponsor) cachedRealmObject;
        }

        Table table = realm.getTable(Sponsor.class);
        // Scalars, including the realmId key, are staged in the builder, and createNewObject then
        // inserts the row with all of them together, so the primary key is present when the row
        // comes into existence. The import flags govern how the builder writes them.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields

        builder.addString(columnInfo.realmIdIndex, newObject.getSponsorId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getBitmask());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.addString(columnInfo.targetIndex, newObject.getName());
        builder.addString(columnInfo.targetParamIndex, newObject.getLink2());

        // Create the underlying object and cache it before setting any object/objectlist references
        SponsorRealmProxy myManagedRealmObject = createFromRow(realm, builder.createNewObject());
        // Registering the new proxy before following any links lets a link that leads back to
        // newObject resolve through the cache to this proxy, instead of recursing into a second
        // copy.
        cache.put(newObject, myManagedRealmObject);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        SponsorPlace imageObj = newObject.getImage();
        // getImage reads sponsorPlace, so this block fills the sponsorPlace link. A SponsorPlace
        // already in the cache is reused; otherwise SponsorPlaceRealmProxy.copyOrUpdate handles it
        // with the same update flag and cache. The setter runs after construction has finished, so
        // it receives a managed object either way.
        if (imageObj == null) {
            myManagedRealmObject.setImage(null);
        } else {
            SponsorPlace cacheSponsorPlace = (SponsorPlace) cache.get(imageObj);
            if (cacheSponsorPlace != null) {
                myManagedRealmObject.setImage(cacheSponsorPlace);
            } else {
                myManagedRealmObject.setImage(SponsorPlaceRealmProxy.copyOrUpdate(realm, (SponsorPlaceRealmProxy.SponsorPlaceColumnInfo) realm.getSchema().getColumnInfo(SponsorPlace.class), imageObj, update, cache, flags));
            }
        }

        // The new row's list is cleared and then each item is appended in source order, taking a
        // cached managed item or the result of SponsorMultiBindingContentProxy.copyOrUpdate. A
        // null source list leaves the row's list as created.
        RealmList<SponsorMultiBindingContent> contentItemsList = newObject.getContentItems();
        if (contentItemsList != null) {
            RealmList<SponsorMultiBindingContent> contentItemsRealmList = myManagedRealmObject.getContentItems();
            contentItemsRealmList.clear();
            for (int i = 0; i < contentItemsList.size(); i++) {
                SponsorMultiBindingContent contentItemsItem = contentItemsList.get(i);
                SponsorMultiBindingContent cachecontentItems = (SponsorMultiBindingContent) cache.get(contentItemsItem);
                if (cachecontentItems != null) {
                    contentItemsRealmList.add(cachecontentItems);
                } else {
                    contentItemsRealmList.add(SponsorMultiBindingContentProxy.copyOrUpdate(realm, (SponsorMultiBindingContentProxy.SponsorMultiBindingContentColumnInfo) realm.getSchema().getColumnInfo(SponsorMultiBindingContent.class), contentItemsItem, update, cache, flags));
                }
            }
        }

        // Same loop as the includes list above, writing into the excludes column through
        // getPendingContentItems.
        RealmList<SponsorMultiBindingContent> pendingContentItemsList = newObject.getPendingContentItems();
        if (pendingContentItemsList != null) {
            RealmList<SponsorMultiBindingContent> pendingContentItemsRealmList = myManagedRealmObject.getPendingContentItems();
            pendingContentItemsRealmList.clear();
            for (int i = 0; i < pendingContentItemsList.size(); i++) {
                SponsorMultiBindingContent pendingContentItemsItem = pendingContentItemsList.get(i);
                SponsorMultiBindingContent cachependingContentItems = (SponsorMultiBindingContent) cache.get(pendingContentItemsItem);
                if (cachependingContentItems != null) {
                    pendingContentItemsRealmList.add(cachependingContentItems);
                } else {
                    pendingContentItemsRealmList.add(SponsorMultiBindingContentProxy.copyOrUpdate(realm, (SponsorMultiBindingContentProxy.SponsorMultiBindingContentColumnInfo) realm.getSchema().getColumnInfo(SponsorMultiBindingContent.class), pendingContentItemsItem, update, cache, flags));
                }
            }
        }

        // getLocalization maps to the image link column. A cached LocalFile is reused, otherwise
        // LocalFileRealmProxy.copyOrUpdate supplies a managed one, and null clears the link.
        LocalFile imageObj1 = newObject.getLocalization();
        if (imageObj1 == null) {
            myManagedRealmObject.setLocalization(null);
        } else {
            LocalFile cacheLocalFile = (LocalFile) cache.get(imageObj1);
            if (cacheLocalFile != null) {
                myManagedRealmObject.setLocalization(cacheLocalFile);
            } else {
                myManagedRealmObject.setLocalization(LocalFileRealmProxy.copyOrUpdate(realm, (LocalFileRealmProxy.LocalFileColumnInfo) realm.getSchema().getColumnInfo(LocalFile.class), imageObj1, update, cache, flags));
            }
        }

        return myManagedRealmObject;
    }

    /**
     * A live proxy owned by a Realm on another thread is rejected. A live proxy already in a Realm
     * at the same path is returned as-is, with no copy. Frozen objects skip both checks, so they
     * are copied like unmanaged ones.
     */
    public static Sponsor copyOrUpdate(Realm realm, SponsorColumnInfo columnInfo, Sponsor object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache lookup comes before the primary-key search, so an object already handled in
        // this call returns the same proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Sponsor) cachedRealmObject;
        } else {
            Sponsor realmObject = null;
            boolean canUpdate = update;
            // With update requested, the row is looked up by realmId, and if none exists the call
            // falls back to copy, so update=true still inserts new objects. For example, an id
            // absent from the table gives NO_MATCH, canUpdate turns false, and copy creates the
            // row. When a row is found, a proxy for it is cached before update runs, so links back
            // to this object reuse it.
            if (canUpdate) {
                Table table = realm.getTable(Sponsor.class);
                long pkColumnIndex = columnInfo.realmIdIndex;
                long rowIndex = table.findFirstString(pkColumnIndex, object.getSponsorId());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    // The finally block clears the thread-local context even if construction
                    // throws, so the next proxy built on this thread can't inherit this row.
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.SponsorRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags)
                    : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes an object graph with native table calls and returns this object's key without
     * creating proxies. A live object already in this Realm just returns its existing key. The
     * cache maps each source object to its key, so every object in the graph is written once.
     */
    public static long insert(Realm realm, Sponsor object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Sponsor.class);
        long tableNativePtr = table.getNativePtr();
        SponsorColumnInfo columnInfo = (SponsorColumnInfo) realm.getSchema().getColumnInfo(Sponsor.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getSponsorId();
        long objKey;
        // A null realmId skips the lookup and goes straight to creating a row with a null key.
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        } else {
            objKey = -1L;
        }
        // -1 is the not-found value tested here. Finding an existing row with the same key throws
        // for insert; for example, inserting two distinct objects with realmId "a" throws on the
        // second one.
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before links are followed, so a cycle back to this object resolves to
        // objKey instead of inserting the object again.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getBitmask(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isConfirmed(), false);

        SponsorPlace sponsorPlaceObj = object.getImage();
        // Only non-null links are written, so a null one leaves the new row's link empty. The
        // linked SponsorPlace is inserted recursively unless the cache already has its key.
        if (sponsorPlaceObj != null) {
            Long cacheSponsorPlace = cache.get(sponsorPlaceObj);
            if (cacheSponsorPlace == null) {
                cacheSponsorPlace = SponsorPlaceRealmProxy.insert(realm, sponsorPlaceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sponsorPlaceIndex, objKey, cacheSponsorPlace, false);
        }

        RealmList<SponsorMultiBindingContent> contentItemsList = object.getContentItems();
        if (contentItemsList != null) {
            // The OsList wraps the new row's includes column, and each item key is appended in
            // source order, either taken from the cache or returned by a recursive insert.
            OsList contentItemsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.includesIndex);
            for (SponsorMultiBindingContent contentItemsItem : contentItemsList) {
                Long cacheItemIndex = cache.get(contentItemsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = SponsorMultiBindingContentProxy.insert(realm, contentItemsItem, cache);
                }
                contentItemsOsList.addRow(cacheItemIndex);
            }
        }

        RealmList<SponsorMultiBindingContent> pendingContentItemsList = object.getPendingContentItems();
        if (pendingContentItemsList != null) {
            OsList pendingContentItemsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.excludesIndex);
            for (SponsorMultiBindingContent pendingContentItemsItem : pendingContentItemsList) {
                Long cacheItemIndex = cache.get(pendingContentItemsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = SponsorMultiBindingContentProxy.insert(realm, pendingContentItemsItem, cache);
                }
                pendingContentItemsOsList.addRow(cacheItemIndex);
            }
        }

        LocalFile imageObj = object.getLocalization();
        if (imageObj != null) {
            Long cacheLocalFile = cache.get(imageObj);
            if (cacheLocalFile == null) {
                cacheLocalFile = LocalFileRealmProxy.insert(realm, imageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.imageIndex, objKey, cacheLocalFile, false);
        }

        String nameValue = object.getName();
        // Strings are written only when non-null, and a new row keeps its initial value otherwise.
        if (nameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIndex, objKey, nameValue, false);
        }
        String link2Value = object.getLink2();
        if (link2Value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetParamIndex, objKey, link2Value, false);
        }
        return objKey;
    }

    /**
     * Batch form of insert that resolves the table pointer and column info once for every object.
     * Objects already in the cache are skipped, so one object listed twice is written once, and a
     * live object of this Realm only records its existing key. Two distinct objects with the same
     * realmId still throw on the second.
     */
    public static void insertAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Sponsor.class);
        long tableNativePtr = table.getNativePtr();
        SponsorColumnInfo columnInfo = (SponsorColumnInfo) realm.getSchema().getColumnInfo(Sponsor.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            Sponsor object = (Sponsor) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            String primaryKeyValue = object.getSponsorId();
            long objKey;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            } else {
                objKey = -1L;
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getBitmask(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isConfirmed(), false);

            SponsorPlace sponsorPlaceObj = object.getImage();
            if (sponsorPlaceObj != null) {
                Long cacheSponsorPlace = cache.get(sponsorPlaceObj);
                if (cacheSponsorPlace == null) {
                    cacheSponsorPlace = SponsorPlaceRealmProxy.insert(realm, sponsorPlaceObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.sponsorPlaceIndex, objKey, cacheSponsorPlace, false);
            }

            RealmList<SponsorMultiBindingContent> contentItemsList = object.getContentItems();
            if (contentItemsList != null) {
                OsList contentItemsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.includesIndex);
                for (SponsorMultiBindingContent contentItemsItem : contentItemsList) {
                    Long cacheItemIndex = cache.get(contentItemsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = SponsorMultiBindingContentProxy.insert(realm, contentItemsItem, cache);
                    }
                    contentItemsOsList.addRow(cacheItemIndex);
                }
            }

            RealmList<SponsorMultiBindingContent> pendingContentItemsList = object.getPendingContentItems();
            if (pendingContentItemsList != null) {
                OsList pendingContentItemsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.excludesIndex);
                for (SponsorMultiBindingContent pendingContentItemsItem : pendingContentItemsList) {
                    Long cacheItemIndex = cache.get(pendingContentItemsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = SponsorMultiBindingContentProxy.insert(realm, pendingContentItemsItem, cache);
                    }
                    pendingContentItemsOsList.addRow(cacheItemIndex);
                }
            }

            LocalFile imageObj = object.getLocalization();
            if (imageObj != null) {
                Long cacheLocalFile = cache.get(imageObj);
                if (cacheLocalFile == null) {
                    cacheLocalFile = LocalFileRealmProxy.insert(realm, imageObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.imageIndex, objKey, cacheLocalFile, false);
            }

            String nameValue = object.getName();
            if (nameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.targetIndex, objKey, nameValue, false);
            }
            String link2Value = object.getLink2();
            if (link2Value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.targetParamIndex, objKey, link2Value, false);
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same realmId is overwritten instead of
     * throwing. Because that row may hold older data, every field is written: null links are
     * nullified, null strings are set to null and both lists are rewritten.
     */
    public static long insertOrUpdate(Realm realm, Sponsor object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Sponsor.class);
        long tableNativePtr = table.getNativePtr();
        SponsorColumnInfo columnInfo = (SponsorColumnInfo) realm.getSchema().getColumnInfo(Sponsor.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getSponsorId();
        long objKey;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        } else {
            objKey = -1L;
        }
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getBitmask(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isConfirmed(), false);

        SponsorPlace sponsorPlaceObj = object.getImage();
        if (sponsorPlaceObj != null) {
            Long cacheSponsorPlace = cache.get(sponsorPlaceObj);
            if (cacheSponsorPlace == null) {
                cacheSponsorPlace = SponsorPlaceRealmProxy.insertOrUpdate(realm, sponsorPlaceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sponsorPlaceIndex, objKey, cacheSponsorPlace, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.sponsorPlaceIndex, objKey);
        }

        // Equal lengths overwrite slots in place. Otherwise the list is cleared and re-appended,
        // and a null source list leaves it empty. For example, three stored links and three source
        // items give setRow on slots 0 to 2; two source items give removeAll and then two appends.
        OsList contentItemsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.includesIndex);
        RealmList<SponsorMultiBindingContent> contentItemsList = object.getContentItems();
        // For lists of equal lengths we're able to just update the list.
        if (contentItemsList != null && contentItemsList.size() == contentItemsOsList.size()) {
            int objectCount = contentItemsList.size();
            for (int i = 0; i < objectCount; i++) {
                SponsorMultiBindingContent contentItemsItem = contentItemsList.get(i);
                Long cacheItemIndex = cache.get(contentItemsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = SponsorMultiBindingContentProxy.insertOrUpdate(realm, contentItemsItem, cache);
                }
                contentItemsOsList.setRow(i, cacheItemIndex);
            }
        } else {
            // Otherwise we have to clear the list and re-add it.
            contentItemsOsList.removeAll();
            if (contentItemsList != null) {
                for (SponsorMultiBindingContent contentItemsItem : contentItemsList) {
                    Long cacheItemIndex = cache.get(contentItemsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = SponsorMultiBindingContentProxy.insertOrUpdate(realm, contentItemsItem, cache);
                    }
                    contentItemsOsList.addRow(cacheItemIndex);
                }
            }
        }

        // Same rewrite rule as the includes list above, for the excludes column of this row.
        OsList pendingContentItemsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.excludesIndex);
        RealmList<SponsorMultiBindingContent> pendingContentItemsList = object.getPendingContentItems();
        if (pendingContentItemsList != null && pendingContentItemsList.size() == pendingContentItemsOsList.size()) {
            int objectCount = pendingContentItemsList.size();
            for (int i = 0; i < objectCount; i++) {
                SponsorMultiBindingContent pendingContentItemsItem = pendingContentItemsList.get(i);
                Long cacheItemIndex = cache.get(pendingContentItemsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = SponsorMultiBindingContentProxy.insertOrUpdate(realm, pendingContentItemsItem, cache);
                }
                pendingContentItemsOsList.setRow(i, cacheItemIndex);
            }
        } else {
            pendingContentItemsOsList.removeAll();
            if (pendingContentItemsList != null) {
                for (SponsorMultiBindingContent pendingContentItemsItem : pendingContentItemsList) {
                    Long cacheItemIndex = cache.get(pendingContentItemsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = SponsorMultiBindingContentProxy.insertOrUpdate(realm, pendingContentItemsItem, cache);
                    }
                    pendingContentItemsOsList.addRow(cacheItemIndex);
                }
            }
        }

        LocalFile imageObj = object.getLocalization();
        if (imageObj != null) {
            Long cacheLocalFile = cache.get(imageObj);
            if (cacheLocalFile == null) {
                cacheLocalFile = LocalFileRealmProxy.insertOrUpdate(realm, imageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.imageIndex, objKey, cacheLocalFile, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.imageIndex, objKey);
        }

        String nameValue = object.getName();
        // Unlike insert, a null name is written as an explicit null, so a value left by an earlier
        // write of this row is cleared.
        if (nameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIndex, objKey, nameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetIndex, objKey, false);
        }
        String link2Value = object.getLink2();
        if (link2Value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetParamIndex, objKey, link2Value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetParamIndex, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate that skips objects already in the cache and records the
     * existing key of live objects in this Realm. Every other object creates or overwrites the row
     * with its realmId, and every field is rewritten as in insertOrUpdate.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Sponsor.class);
        long tableNativePtr = table.getNativePtr();
        SponsorColumnInfo columnInfo = (SponsorColumnInfo) realm.getSchema().getColumnInfo(Sponsor.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            Sponsor object = (Sponsor) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            String primaryKeyValue = object.getSponsorId();
            long objKey;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            } else {
                objKey = -1L;
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, objKey, object.getBitmask(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, objKey, object.isConfirmed(), false);

            SponsorPlace sponsorPlaceObj = object.getImage();
            if (sponsorPlaceObj != null) {
                Long cacheSponsorPlace = cache.get(sponsorPlaceObj);
                if (cacheSponsorPlace == null) {
                    cacheSponsorPlace = SponsorPlaceRealmProxy.insertOrUpdate(realm, sponsorPlaceObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.sponsorPlaceIndex, objKey, cacheSponsorPlace, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.sponsorPlaceIndex, objKey);
            }

            OsList contentItemsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.includesIndex);
            RealmList<SponsorMultiBindingContent> contentItemsList = object.getContentItems();
            // For lists of equal lengths we're able to just update the list.
            if (contentItemsList != null && contentItemsList.size() == contentItemsOsList.size()) {
                int objectCount = contentItemsList.size();
                for (int i = 0; i < objectCount; i++) {
                    SponsorMultiBindingContent contentItemsItem = contentItemsList.get(i);
                    Long cacheItemIndex = cache.get(contentItemsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = SponsorMultiBindingContentProxy.insertOrUpdate(realm, contentItemsItem, cache);
                    }
                    contentItemsOsList.setRow(i, cacheItemIndex);
                }
            } else {
                // Otherwise we have to clear the list and re-add it.
                contentItemsOsList.removeAll();
                if (contentItemsList != null) {
                    for (SponsorMultiBindingContent contentItemsItem : contentItemsList) {
                        Long cacheItemIndex = cache.get(contentItemsItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = SponsorMultiBindingContentProxy.insertOrUpdate(realm, contentItemsItem, cache);
                        }
                        contentItemsOsList.addRow(cacheItemIndex);
                    }
                }
            }

            OsList pendingContentItemsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.excludesIndex);
            RealmList<SponsorMultiBindingContent> pendingContentItemsList = object.getPendingContentItems();
            if (pendingContentItemsList != null && pendingContentItemsList.size() == pendingContentItemsOsList.size()) {
                int objectCount = pendingContentItemsList.size();
                for (int i = 0; i < objectCount; i++) {
                    SponsorMultiBindingContent pendingContentItemsItem = pendingContentItemsList.get(i);
                    Long cacheItemIndex = cache.get(pendingContentItemsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = SponsorMultiBindingContentProxy.insertOrUpdate(realm, pendingContentItemsItem, cache);
                    }
                    pendingContentItemsOsList.setRow(i, cacheItemIndex);
                }
            } else {
                pendingContentItemsOsList.removeAll();
                if (pendingContentItemsList != null) {
                    for (SponsorMultiBindingContent pendingContentItemsItem : pendingContentItemsList) {
                        Long cacheItemIndex = cache.get(pendingContentItemsItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = SponsorMultiBindingContentProxy.insertOrUpdate(realm, pendingContentItemsItem, cache);
                        }
                        pendingContentItemsOsList.addRow(cacheItemIndex);
                    }
                }
            }

            LocalFile imageObj = object.getLocalization();
            if (imageObj != null) {
                Long cacheLocalFile = cache.get(imageObj);
                if (cacheLocalFile == null) {
                    cacheLocalFile = LocalFileRealmProxy.insertOrUpdate(realm, imageObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.imageIndex, objKey, cacheLocalFile, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.imageIndex, objKey);
            }

            String nameValue = object.getName();
            if (nameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.targetIndex, objKey, nameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.targetIndex, objKey, false);
            }
            String link2Value = object.getLink2();
            if (link2Value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.targetParamIndex, objKey, link2Value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.targetParamIndex, objKey, false);
            }
        }
    }

    /**
     * Builds an unmanaged Sponsor from a managed one, following links down to maxDepth. It returns
     * null past that depth or for a null input, so nested calls stop themselves.
     */
    public static Sponsor createDetachedCopy(Sponsor realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // An object already copied at the same or a shallower depth returns that copy. One now
        // reached at a shallower depth has its copy refilled so its links go deeper. For example,
        // an object first reached at depth 2 with maxDepth 2 got null lists; reached again at
        // depth 0, minDepth becomes 0 and the lists are filled.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Sponsor unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Sponsor();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Sponsor)cachedObject.object;
            }
            unmanagedObject = (Sponsor) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The source must be a managed proxy; the cast fails otherwise.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // The target is a plain Sponsor, so these calls use the model's own setters and fields,
        // not the proxy's.
        unmanagedObject.setSponsorId(realmObject.getSponsorId());
        unmanagedObject.setBitmask(realmObject.getBitmask());
        unmanagedObject.setConfirmed(realmObject.isConfirmed());

        // Deep copy of image
        unmanagedObject.setImage(SponsorPlaceRealmProxy.createDetachedCopy(realmObject.getImage(), currentDepth + 1, maxDepth, cache));

        // Deep copy of contentItems
        if (currentDepth == maxDepth) {
            // At the depth limit, lists are set to null rather than an empty list. Single links
            // are instead passed currentDepth + 1, and the nested call's own check returns null
            // for them.
            unmanagedObject.setContentItems(null);
        } else {
            RealmList<SponsorMultiBindingContent> managedcontentItemsList = realmObject.getContentItems();
            RealmList<SponsorMultiBindingContent> unmanagedcontentItemsList = new RealmList<SponsorMultiBindingContent>();
            // The empty list is attached first and then filled, so the copy holds one list built
            // here whose items come from nested createDetachedCopy calls at nextDepth, in source
            // order.
            unmanagedObject.setContentItems(unmanagedcontentItemsList);
            int nextDepth = currentDepth + 1;
            int size = managedcontentItemsList.size();
            for (int i = 0; i < size; i++) {
                SponsorMultiBindingContent item = SponsorMultiBindingContentProxy.createDetachedCopy(managedcontentItemsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcontentItemsList.add(item);
            }
        }

        // Deep copy of pendingContentItems
        if (currentDepth == maxDepth) {
            unmanagedObject.setPendingContentItems(null);
        } else {
            RealmList<SponsorMultiBindingContent> managedpendingContentItemsList = realmObject.getPendingContentItems();
            RealmList<SponsorMultiBindingContent> unmanagedpendingContentItemsList = new RealmList<SponsorMultiBindingContent>();
            unmanagedObject.setPendingContentItems(unmanagedpendingContentItemsList);
            int nextDepth = currentDepth + 1;
            int size = managedpendingContentItemsList.size();
            for (int i = 0; i < size; i++) {
                SponsorMultiBindingContent item = SponsorMultiBindingContentProxy.createDetachedCopy(managedpendingContentItemsList.get(i), nextDepth, maxDepth, cache);
                unmanagedpendingContentItemsList.add(item);
            }
        }

        // Deep copy of localization
        unmanagedObject.setLocalization(LocalFileRealmProxy.createDetachedCopy(realmObject.getLocalization(), currentDepth + 1, maxDepth, cache));
        // String fields are copied by value from the row, including nulls.
        unmanagedObject.setName(realmObject.getName());
        unmanagedObject.setLink2(realmObject.getLink2());

        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every field of newObject through one builder and
     * returns realmObject itself. Linked objects are always copied or updated with update=true,
     * whatever the caller passed to copyOrUpdate.
     */
    static Sponsor update(Realm realm, SponsorColumnInfo columnInfo, Sponsor realmObject, Sponsor newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Sponsor.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.realmIdIndex, newObject.getSponsorId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getBitmask());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isConfirmed());

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        SponsorPlace sponsorPlaceObj = newObject.getImage();
        // Links must be staged explicitly: a null link is staged as addNull, so an older link on
        // the existing row is cleared.
        if (sponsorPlaceObj == null) {
            builder.addNull(columnInfo.sponsorPlaceIndex);
        } else {
            SponsorPlace cacheSponsorPlace = (SponsorPlace) cache.get(sponsorPlaceObj);
            if (cacheSponsorPlace != null) {
                builder.addObject(columnInfo.sponsorPlaceIndex, cacheSponsorPlace);
            } else {
                builder.addObject(columnInfo.sponsorPlaceIndex, SponsorPlaceRealmProxy.copyOrUpdate(realm, (SponsorPlaceRealmProxy.SponsorPlaceColumnInfo) realm.getSchema().getColumnInfo(SponsorPlace.class), sponsorPlaceObj, true, cache, flags));
            }
        }

        RealmList<SponsorMultiBindingContent> contentItemsList = newObject.getContentItems();
        // Items are resolved to managed objects, from the cache or via copyOrUpdate, into a new
        // list handed to the builder. A null source list is staged as an empty list, which clears
        // the row's stored links.
        if (contentItemsList != null) {
            RealmList<SponsorMultiBindingContent> contentItemsManagedList = new RealmList<SponsorMultiBindingContent>();
            for (int i = 0; i < contentItemsList.size(); i++) {
                SponsorMultiBindingContent contentItemsItem = contentItemsList.get(i);
                SponsorMultiBindingContent cachecontentItems = (SponsorMultiBindingContent) cache.get(contentItemsItem);
                if (cachecontentItems != null) {
                    contentItemsManagedList.add(cachecontentItems);
                } else {
                    contentItemsManagedList.add(SponsorMultiBindingContentProxy.copyOrUpdate(realm, (SponsorMultiBindingContentProxy.SponsorMultiBindingContentColumnInfo) realm.getSchema().getColumnInfo(SponsorMultiBindingContent.class), contentItemsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.includesIndex, contentItemsManagedList);
        } else {
            builder.addObjectList(columnInfo.includesIndex, new RealmList<SponsorMultiBindingContent>());
        }

        RealmList<SponsorMultiBindingContent> pendingContentItemsList = newObject.getPendingContentItems();
        // Same handling for the excludes list: resolved items replace the stored ones, and null
        // empties the list.
        if (pendingContentItemsList != null) {
            RealmList<SponsorMultiBindingContent> pendingContentItemsManagedList = new RealmList<SponsorMultiBindingContent>();
            for (int i = 0; i < pendingContentItemsList.size(); i++) {
                SponsorMultiBindingContent pendingContentItemsItem = pendingContentItemsList.get(i);
                SponsorMultiBindingContent cachependingContentItems = (SponsorMultiBindingContent) cache.get(pendingContentItemsItem);
                if (cachependingContentItems != null) {
                    pendingContentItemsManagedList.add(cachependingContentItems);
                } else {
                    pendingContentItemsManagedList.add(SponsorMultiBindingContentProxy.copyOrUpdate(realm, (SponsorMultiBindingContentProxy.SponsorMultiBindingContentColumnInfo) realm.getSchema().getColumnInfo(SponsorMultiBindingContent.class), pendingContentItemsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.excludesIndex, pendingContentItemsManagedList);
        } else {
            builder.addObjectList(columnInfo.excludesIndex, new RealmList<SponsorMultiBindingContent>());
        }

        LocalFile imageObj = newObject.getLocalization();
        if (imageObj == null) {
            builder.addNull(columnInfo.imageIndex);
        } else {
            LocalFile cacheLocalFile = (LocalFile) cache.get(imageObj);
            if (cacheLocalFile != null) {
                builder.addObject(columnInfo.imageIndex, cacheLocalFile);
            } else {
                builder.addObject(columnInfo.imageIndex, LocalFileRealmProxy.copyOrUpdate(realm, (LocalFileRealmProxy.LocalFileColumnInfo) realm.getSchema().getColumnInfo(LocalFile.class), imageObj, true, cache, flags));
            }
        }
        // The two nullable strings are staged last, so with the earlier calls the builder holds
        // all nine columns before the write.
        builder.addString(columnInfo.targetIndex, newObject.getName());
        builder.addString(columnInfo.targetParamIndex, newObject.getLink2());

        // Applies all staged values to the existing row in one call, replacing its scalars, both
        // lists and both links.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted or closed object gives a fixed placeholder. Otherwise each column is listed
        // under its stored name, links show only the type name or null, and lists show only their
        // size; for example Sponsor = proxy[{realmId:a},{dataSources:3},...].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Sponsor = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(getSponsorId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(getBitmask());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(isConfirmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sponsorPlace:");
        stringBuilder.append(getImage() != null ? "SponsorPlace" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{includes:");
        stringBuilder.append("RealmList<SponsorMultiBindingContent>[").append(getContentItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{excludes:");
        stringBuilder.append("RealmList<SponsorMultiBindingContent>[").append(getPendingContentItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(getLocalization() != null ? "LocalFile" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{target:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetParam:");
        stringBuilder.append(getLink2() != null ? getLink2() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the Realm path, table name and object key, so the result depends on which row this
     * is, not on field values. The key is folded to 32 bits with objKey ^ (objKey >>> 32); for
     * example key 5 contributes 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getClassName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they share a class, a Realm path, a frozen state and a
     * version, and point at the same table and object key. Field values are never compared, so two
     * rows holding identical data are unequal. hashCode omits the frozen state and version, and
     * equal proxies still hash equally.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SponsorRealmProxy aSponsor = (SponsorRealmProxy)o;

        BaseRealm otherRealm = aSponsor.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path = thisRealm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // The same row seen through Realm instances at different versions compares unequal, even
        // with matching path and key.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getClassName();
        String otherTableName = aSponsor.proxyState.getRow$realm().getTable().getClassName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aSponsor.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }
}
