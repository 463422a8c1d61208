/*
 * Maps the Trademark model onto one Realm table row. Each getter or setter reads or writes one
 * column of the Row held in proxyState, and the five list accessors wrap the row's link lists in
 * RealmList objects that are kept once built. copyOrUpdate moves an unmanaged object into a Realm:
 * copy builds a new row with OsObjectBuilder, and update rewrites a row found by primary key.
 * insert and insertOrUpdate write straight through native Table calls, using a map of object keys
 * to break cycles. createDetachedCopy works the other way and builds unmanaged copies down to a
 * depth limit.
 */
package io.realm;

import app.category2.CategoryBinding;
import app.files.RemoteFile;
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
import app.data.realm.Link;
import matchdata.MatchEntity;
import data.product.ProductRealm;
import tag.Tag;
import app.trademark.Trademark;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Extends the model class so a managed instance can be used wherever a Trademark is expected.
 * Every overridden getter and setter goes to the Row in proxyState instead of to Java fields. A
 * proxy works only after realm$injectObjectContext has taken the realm, row and column info from
 * the shared object context, which callers set just before construction and clear afterwards.
 */
public class TrademarkRealmProxy extends Trademark
    implements RealmObjectProxy {

    /**
     * Holds the native column key of each persisted property, looked up by name in the Trademark
     * object schema. Accessors can then index the row directly instead of looking up a name on
     * every call.
     */
    static final class TrademarkColumnInfo extends ColumnInfo {
        /**
         * Column key of the primary key; copyOrUpdate, insert and insertOrUpdate search this
         * column to find an existing row.
         */
        long realmIdColIndex;
        long dataSourcesColIndex;
        long confirmedColIndex;
        long nameColIndex;
        long logoUrlColIndex;
        long backgroundPictureUrlColIndex;
        long storedLogoHashColIndex;
        long orderKeyColIndex;
        long descriptionTitleColIndex;
        long descriptionColIndex;
        long lowerCaseSearchStringColIndex;
        /**
         * Keys of the five link-list columns; the list getters pass them to getModelList, and the
         * static helpers open an OsList on them.
         */
        long productsColIndex;
        long categoryBindingsColIndex;
        long linksColIndex;
        long tagsColIndex;
        long mediaColIndex;

        /**
         * Resolves every column key once from the supplied schema. The 16 passed to super equals
         * the number of addColumnDetails calls below, one per persisted property. A new persisted
         * field needs a call here and a line in copy, or its key stays zero.
         */
        TrademarkColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Trademark");
            this.realmIdColIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesColIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedColIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.nameColIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.logoUrlColIndex = addColumnDetails("logoUrl", "logoUrl", objectSchemaInfo);
            this.backgroundPictureUrlColIndex = addColumnDetails("backgroundPictureUrl", "backgroundPictureUrl", objectSchemaInfo);
            this.storedLogoHashColIndex = addColumnDetails("storedLogoHash", "storedLogoHash", objectSchemaInfo);
            this.orderKeyColIndex = addColumnDetails("orderKey", "orderKey", objectSchemaInfo);
            this.descriptionTitleColIndex = addColumnDetails("descriptionTitle", "descriptionTitle", objectSchemaInfo);
            this.descriptionColIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.lowerCaseSearchStringColIndex = addColumnDetails("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            this.productsColIndex = addColumnDetails("products", "products", objectSchemaInfo);
            this.categoryBindingsColIndex = addColumnDetails("categoryBindings", "categoryBindings", objectSchemaInfo);
            this.linksColIndex = addColumnDetails("links", "links", objectSchemaInfo);
            this.tagsColIndex = addColumnDetails("tags", "tags", objectSchemaInfo);
            this.mediaColIndex = addColumnDetails("media", "media", objectSchemaInfo);
            // Registers the computed inverse of the trademarks field on Exhibitor; it has no
            // column of its own in this table, so it is added as backlink details and not as a
            // column.
            addBacklinkDetails(schemaInfo, "exhibitors", "Exhibitor", "trademarks");
        }

        @Override
        protected final void copy(ColumnInfo other, ColumnInfo target) {
            final TrademarkColumnInfo src = (TrademarkColumnInfo) other;
            final TrademarkColumnInfo dst = (TrademarkColumnInfo) target;
            dst.realmIdColIndex = src.realmIdColIndex;
            dst.dataSourcesColIndex = src.dataSourcesColIndex;
            dst.confirmedColIndex = src.confirmedColIndex;
            dst.nameColIndex = src.nameColIndex;
            dst.logoUrlColIndex = src.logoUrlColIndex;
            dst.backgroundPictureUrlColIndex = src.backgroundPictureUrlColIndex;
            dst.storedLogoHashColIndex = src.storedLogoHashColIndex;
            dst.orderKeyColIndex = src.orderKeyColIndex;
            dst.descriptionTitleColIndex = src.descriptionTitleColIndex;
            dst.descriptionColIndex = src.descriptionColIndex;
            dst.lowerCaseSearchStringColIndex = src.lowerCaseSearchStringColIndex;
            dst.productsColIndex = src.productsColIndex;
            dst.categoryBindingsColIndex = src.categoryBindingsColIndex;
            dst.linksColIndex = src.linksColIndex;
            dst.tagsColIndex = src.tagsColIndex;
            dst.mediaColIndex = src.mediaColIndex;
        }
    }

    /**
     * Built once when the class loads; every call to getExpectedObjectSchemaInfo returns this same
     * instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the Realm this proxy is bound to, taken from the object context when the
     * proxy is injected.
     */
    private TrademarkColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. Every accessor dereferences it, so the proxy must
     * be injected before any getter or setter is called.
     */
    private ProxyState<Trademark> proxyState;
    /**
     * Wrappers for the five link-list columns, created on the first get and reused, so callers see
     * a single RealmList per column for the life of this proxy.
     */
    private RealmList<ProductRealm> productsList;
    private RealmList<CategoryBinding> categoryBindingsList;
    private RealmList<Link> linksList;
    private RealmList<Tag> tagsList;
    private RealmList<RemoteFile> mediaList;
    /**
     * Backlink query of MatchEntity objects whose trademarks field points at this row; it is
     * created on the first request and then reused.
     */
    private RealmResults<MatchEntity> exhibitorsResults;

    TrademarkRealmProxy() {
        // proxyState is dereferenced here, so it must already be set. realm$injectObjectContext
        // fills it from the context that newProxyInstance or copyOrUpdate sets just before
        // construction. Marking construction as finished closes the window in which setters apply
        // the default-value rules.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row, column info, default-value flag and excluded-field list
     * held in the shared object context. It returns at once when proxyState is already set, so a
     * second call keeps the first binding. The context must be filled before the first call, or
     * these fields get whatever the context holds at that moment.
     */
    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Reads the context that the caller set just before construction; both copyOrUpdate and
        // newProxyInstance clear it right after building the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TrademarkColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Trademark>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String getKey() {
        // Every accessor validates the Realm before it touches the row, so an unusable Realm
        // instance fails here and not inside the native read.
        proxyState.getRealm$realm().checkIfValid();
        // Reads the primary-key column; the schema below marks it as required.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.realmIdColIndex);
    }

    @Override
    public void setName(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Outside construction, the call validates the Realm and then always throws, even when the
        // new value equals the stored key.
        proxyState.getRealm$realm().checkIfValid();
        // Primary key fields are not allowed to be changed once set.
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public int getRank() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long, and the cast keeps only the low 32 bits; for example, a stored
        // 4294967297 comes back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.dataSourcesColIndex);
    }

    @Override
    public void setRank(int value) {
        // While the proxy is still being constructed, a write happens only when the context allows
        // default values; otherwise the call does nothing.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Writes through the table by object key, with the trailing true marking the value as
            // a default and not an explicit assignment.
            row.getTable().setLong(columnInfo.dataSourcesColIndex, row.getObjectKey(), (long) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Managed path: validate the Realm, then store the int widened to long.
        proxyState.getRow$realm().setLong(columnInfo.dataSourcesColIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isLive() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.confirmedColIndex);
    }

    @Override
    public void setLive(boolean value) {
        // Same construction rule as setRank: the value is skipped unless defaults are accepted,
        // and is then written as a default.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.confirmedColIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.confirmedColIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getLocale() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColIndex);
    }

    @Override
    public void setLocale(String value) {
        // The name column is required, so null is rejected with IllegalArgumentException on both
        // the construction path and the managed path, before any write. During construction the
        // check runs only when defaults are accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().setString(columnInfo.nameColIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.nameColIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getSummaryText() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads an optional column, so null is a valid result.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.logoUrlColIndex);
    }

    @Override
    public void setSummaryText(String value) {
        // Nullable column: null is written with setNull instead of throwing. During construction
        // this is done as a default value, and afterwards through the row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.logoUrlColIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.logoUrlColIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.logoUrlColIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.logoUrlColIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getBody() {
        proxyState.getRealm$realm().checkIfValid();
        // Optional column; may return null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.backgroundPictureUrlColIndex);
    }

    @Override
    public void setBody(String value) {
        // Same null handling as setSummaryText: null clears the column and any other value is
        // stored as given.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.backgroundPictureUrlColIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.backgroundPictureUrlColIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.backgroundPictureUrlColIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.backgroundPictureUrlColIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long getRevision() {
        proxyState.getRealm$realm().checkIfValid();
        // Returned as the full long; no narrowing takes place, unlike getRank.
        return (long) proxyState.getRow$realm().getLong(columnInfo.storedLogoHashColIndex);
    }

    @Override
    public void setRevision(long value) {
        // The long is written unchanged; the construction rule is the same as for setRank.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.storedLogoHashColIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.storedLogoHashColIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getRegion() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads a column the schema marks as required, so a non-null string is expected once the
        // row has been filled.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orderKeyColIndex);
    }

    @Override
    public void setRegion(String value) {
        // Nullable write: null clears the target column instead of throwing. During construction
        // the write is skipped unless defaults are accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lowerCaseSearchStringColIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.lowerCaseSearchStringColIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lowerCaseSearchStringColIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lowerCaseSearchStringColIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getHeading() {
        proxyState.getRealm$realm().checkIfValid();
        // Optional column; may return null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionTitleColIndex);
    }

    @Override
    public void setHeading(String value) {
        // Same null handling as setSummaryText, on the descriptionTitle column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionTitleColIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.descriptionTitleColIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionTitleColIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionTitleColIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getImage() {
        proxyState.getRealm$realm().checkIfValid();
        // Optional column; may return null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionColIndex);
    }

    @Override
    public void setImage(String value) {
        // Same null handling as setSummaryText, on the description column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionColIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.descriptionColIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionColIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionColIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTimezone() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads an optional column, so null is a valid result.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lowerCaseSearchStringColIndex);
    }

    @Override
    public void setTimezone(String value) {
        // Rejects null on both paths because its target column is required in the schema; the
        // write happens only after that check.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            row.getTable().setString(columnInfo.orderKeyColIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.orderKeyColIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<ProductRealm> getTags() {
        // The first call wraps the products OsList of the row in a RealmList and keeps it, and
        // later calls skip the native lookup. The Realm is still validated on every call,
        // including when the cached list is returned.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (productsList != null) {
            return productsList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.productsColIndex);
            productsList = new RealmList<ProductRealm>(ProductRealm.class, osList, proxyState.getRealm$realm());
            return productsList;
        }
    }

    @Override
    public void setTags(RealmList<ProductRealm> value) {
        // During construction the value is kept only when defaults are accepted and products is
        // not an excluded field. An unmanaged list is first rebuilt, and the code then falls
        // through to the managed write below, so the converted list is stored in the row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("products")) {
                // An excluded field is left untouched, not even cleared.
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.proxyState.getRealm$realm();
                final RealmList<ProductRealm> original = value;
                // A new list is built so the caller's unmanaged list is not changed. Null and
                // already managed elements are kept as they are; each unmanaged element is
                // replaced by its copyToRealm result.
                value = new RealmList<ProductRealm>();
                for (ProductRealm item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.productsColIndex);
        // Equal sizes reuse the existing slots. For example, three stored links and a
        // three-element value give three setRow calls and no removal.
        if (value != null && value.size() == osList.size()) {
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each element must be a valid object of this Realm before its key is read; the
                // cast to RealmObjectProxy also requires a managed object.
                this.proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Any size mismatch, including a null value, empties the list first. A null value then
            // leaves it empty; for example, two stored links and a five-element value end as five
            // appended keys.
            osList.removeAll();
            if (value == null) {
                return;
            }
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<CategoryBinding> getComments() {
        // Same lazy caching as getTags, for the categoryBindings column.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (categoryBindingsList != null) {
            return categoryBindingsList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.categoryBindingsColIndex);
            categoryBindingsList = new RealmList<CategoryBinding>(CategoryBinding.class, osList, proxyState.getRealm$realm());
            return categoryBindingsList;
        }
    }

    @Override
    public void setComments(RealmList<CategoryBinding> value) {
        // Same steps as setTags on the categoryBindings column; exclusion is checked against the
        // name categoryBindings.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("categoryBindings")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.proxyState.getRealm$realm();
                final RealmList<CategoryBinding> original = value;
                value = new RealmList<CategoryBinding>();
                for (CategoryBinding item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.categoryBindingsColIndex);
        // Overwrites in place when the counts match; otherwise it clears the list and appends in
        // order.
        if (value != null && value.size() == osList.size()) {
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<Link> getAttachments() {
        // Same lazy caching as getTags, for the links column.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (linksList != null) {
            return linksList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.linksColIndex);
            linksList = new RealmList<Link>(Link.class, osList, proxyState.getRealm$realm());
            return linksList;
        }
    }

    @Override
    public void setAttachments(RealmList<Link> value) {
        // Same steps as setTags on the links column; exclusion is checked against the name links.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("links")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.proxyState.getRealm$realm();
                final RealmList<Link> original = value;
                value = new RealmList<Link>();
                for (Link item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.linksColIndex);
        // Overwrites in place when the counts match; otherwise it clears the list and appends in
        // order.
        if (value != null && value.size() == osList.size()) {
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<Tag> getBookmarks() {
        // Same lazy caching as getTags, for the tags column.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (tagsList != null) {
            return tagsList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.tagsColIndex);
            tagsList = new RealmList<Tag>(Tag.class, osList, proxyState.getRealm$realm());
            return tagsList;
        }
    }

    @Override
    public void setBookmarks(RealmList<Tag> value) {
        // Same steps as setTags on the tags column; exclusion is checked against the name tags.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("tags")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.proxyState.getRealm$realm();
                final RealmList<Tag> original = value;
                value = new RealmList<Tag>();
                for (Tag item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.tagsColIndex);
        // Overwrites in place when the counts match; otherwise it clears the list and appends in
        // order.
        if (value != null && value.size() == osList.size()) {
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<RemoteFile> getReplies() {
        // Same lazy caching as getTags, for the media column.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (mediaList != null) {
            return mediaList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.mediaColIndex);
            mediaList = new RealmList<RemoteFile>(RemoteFile.class, osList, proxyState.getRealm$realm());
            return mediaList;
        }
    }

    @Override
    public void setReplies(RealmList<RemoteFile> value) {
        // Same steps as setTags on the media column; exclusion is checked against the name media.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("media")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.proxyState.getRealm$realm();
                final RealmList<RemoteFile> original = value;
                value = new RealmList<RemoteFile>();
                for (RemoteFile item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.mediaColIndex);
        // Overwrites in place when the counts match; otherwise it clears the list and appends in
        // order.
        if (value != null && value.size() == osList.size()) {
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmResults<MatchEntity> getLinks$app_prodOthersRelease() {
        // Unlike the list getters, this also checks that the row is still attached before building
        // the backlink query. The query over MatchEntity objects whose trademarks field links here
        // is created once and then returned on every later call.
        final BaseRealm realm = this.proxyState.getRealm$realm();
        realm.checkIfValid();
        this.proxyState.getRow$realm().checkIfAttached();
        if (exhibitorsResults == null) {
            exhibitorsResults = RealmResults.createBacklinkResults(realm, proxyState.getRow$realm(), MatchEntity.class, "trademarks");
        }
        return exhibitorsResults;
    }

    /**
     * Declares the expected Trademark schema: 16 persisted properties (11 scalar columns plus 5
     * link lists) and 1 computed backlink, which match the two capacities given to the builder. On
     * addPersistedProperty, the three booleans mark primary key, indexed and required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Trademark", false, 16, 1);
        // realmId is the only primary key; it is required and is not flagged as indexed.
        builder.addPersistedProperty("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, true);
        // logoUrl, backgroundPictureUrl, descriptionTitle, description and lowerCaseSearchString
        // are optional. name and orderKey are required, which is why the setters that write those
        // two columns reject null.
        builder.addPersistedProperty("", "logoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "backgroundPictureUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "storedLogoHash", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "orderKey", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "descriptionTitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
        // Each link list names its target class by schema name; products points at the class
        // registered as Product.
        builder.addPersistedLinkProperty("", "products", RealmFieldType.LIST, "Product");
        builder.addPersistedLinkProperty("", "categoryBindings", RealmFieldType.LIST, "CategoryBinding");
        builder.addPersistedLinkProperty("", "links", RealmFieldType.LIST, "Link");
        builder.addPersistedLinkProperty("", "tags", RealmFieldType.LIST, "Tag");
        builder.addPersistedLinkProperty("", "media", RealmFieldType.LIST, "RemoteFile");
        // Computed property with no column, resolved at query time from the trademarks field of
        // Exhibitor.
        builder.addComputedLinkProperty("exhibitors", "Exhibitor", "trademarks");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call resolves the keys anew from the supplied schema, so separate Realm files can have
     * their own key values.
     */
    public static TrademarkColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TrademarkColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed Trademark for the given object. A live proxy from this thread and file
     * path is returned unchanged; otherwise the cache is checked first. When update is true, the
     * primary key is searched and a found row is rewritten by update. A missing row, or update
     * false, leads to copy. Frozen proxies skip the early return and are handled like unmanaged
     * input.
     */
    public static Trademark copyOrUpdate(Realm realm, TrademarkColumnInfo columnInfo, Trademark object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // An object owned by another thread's Realm is rejected with
                // IllegalArgumentException before anything is written.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path means the object already lives in this Realm, so
                // it is returned as is. A different path falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed results made earlier in this operation, so a
        // shared or cyclic reference resolves to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Trademark) cachedRealmObject;
        }

        TrademarkRealmProxy realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.getTable(Trademark.class);
            // Searches the primary-key column, where -1 means no row has this key. For example, a
            // new key makes the call fall back to copy even though update was requested.
            long objKey = table.findFirstString(columnInfo.realmIdColIndex, object.getKey());
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // Sets the context so the constructor binds the proxy to the found row, with
                    // default values refused and no excluded fields. The finally block clears it
                    // even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new TrademarkRealmProxy();
                    // The proxy is cached before update runs, so nested references back to this
                    // object reuse it.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        // update rewrites the existing row and copy creates a new one. copy still receives the
        // caller's update flag, which it passes on to linked objects.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the scalar fields of newObject, then fills the five link lists in
     * source order. Each linked element is copied or updated through its own proxy class. A source
     * that is already in the cache returns its earlier managed copy with no new row.
     */
    public static Trademark copy(Realm realm, TrademarkColumnInfo columnInfo, Trademark newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Trademark) cachedRealmObject;
        }

        Table table = realm.getTable(Trademark.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.realmIdColIndex, newObject.getKey());
        builder.addInteger(columnInfo.dataSourcesColIndex, newObject.getRank());
        builder.addBoolean(columnInfo.confirmedColIndex, newObject.isLive());
        builder.addString(columnInfo.nameColIndex, newObject.getLocale());
        builder.addString(columnInfo.logoUrlColIndex, newObject.getSummaryText());
        builder.addString(columnInfo.backgroundPictureUrlColIndex, newObject.getBody());
        builder.addInteger(columnInfo.storedLogoHashColIndex, newObject.getRevision());
        // The builder takes its values from the model getters. getRegion supplies orderKey and
        // getTimezone supplies lowerCaseSearchString, the same pairing that the proxy getters
        // read.
        builder.addString(columnInfo.orderKeyColIndex, newObject.getRegion());
        builder.addString(columnInfo.descriptionTitleColIndex, newObject.getHeading());
        builder.addString(columnInfo.descriptionColIndex, newObject.getImage());
        builder.addString(columnInfo.lowerCaseSearchStringColIndex, newObject.getTimezone());

        // Create the underlying object and cache it before setting any object/objectlist references
        TrademarkRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching right after creation means a linked element that refers back to this Trademark
        // gets managedCopy instead of starting a second copy.
        cache.put(newObject, managedCopy);

        // Finally add all object list fields
        RealmList<ProductRealm> productsUnmanagedList = newObject.getTags();
        // A null source list leaves the new row's list untouched. Otherwise the managed list is
        // cleared and refilled in source order.
        if (productsUnmanagedList != null) {
            RealmList<ProductRealm> productsManagedList = managedCopy.getTags();
            productsManagedList.clear();
            for (int i = 0; i < productsUnmanagedList.size(); i++) {
                ProductRealm productsUnmanagedItem = productsUnmanagedList.get(i);
                // An element already handled in this operation is reused. Otherwise it goes
                // through ProductRealmProxy.copyOrUpdate with the same update flag, cache and
                // flags, which also adds it to the cache.
                ProductRealm cacheProducts = (ProductRealm) cache.get(productsUnmanagedItem);
                if (cacheProducts != null) {
                    productsManagedList.add(cacheProducts);
                } else {
                    productsManagedList.add(ProductRealmProxy.copyOrUpdate(realm, (ProductRealmProxy.ProductColumnInfo) realm.getSchema().getColumnInfo(ProductRealm.class), productsUnmanagedItem, update, cache, flags));
                }
            }
        }

        RealmList<CategoryBinding> categoryBindingsUnmanagedList = newObject.getComments();
        // Same cache-or-copyOrUpdate pattern as products, applied to categoryBindings.
        if (categoryBindingsUnmanagedList != null) {
            RealmList<CategoryBinding> categoryBindingsManagedList = managedCopy.getComments();
            categoryBindingsManagedList.clear();
            for (int i = 0; i < categoryBindingsUnmanagedList.size(); i++) {
                CategoryBinding categoryBindingsUnmanagedItem = categoryBindingsUnmanagedList.get(i);
                CategoryBinding cacheCategoryBindings = (CategoryBinding) cache.get(categoryBindingsUnmanagedItem);
                if (cacheCategoryBindings != null) {
                    categoryBindingsManagedList.add(cacheCategoryBindings);
                } else {
                    // Like the other lists, these items go through
                    // CategoryBindingRealmProxy.copyOrUpdate.
                    categoryBindingsManagedList.add(CategoryBindingRealmProxy.copyOrUpdate(realm, (CategoryBindingRealmProxy.CategoryBindingColumnInfo) realm.getSchema().getColumnInfo(CategoryBinding.class), categoryBindingsUnmanagedItem, update, cache, flags));
                }
            }
        }

        RealmList<Link> linksUnmanagedList = newObject.getAttachments();
        // Same pattern for links, through LinkRealmProxy.
        if (linksUnmanagedList != null) {
            RealmList<Link> linksManagedList = managedCopy.getAttachments();
            linksManagedList.clear();
            for (int i = 0; i < linksUnmanagedList.size(); i++) {
                Link linksUnmanagedItem = linksUnmanagedList.get(i);
                Link cacheLinks = (Link) cache.get(linksUnmanagedItem);
                if (cacheLinks != null) {
                    linksManagedList.add(cacheLinks);
                } else {
                    linksManagedList.add(LinkRealmProxy.copyOrUpdate(realm, (LinkRealmProxy.LinkColumnInfo) realm.getSchema().getColumnInfo(Link.class), linksUnmanagedItem, update, cache, flags));
                }
            }
        }

        RealmList<Tag> tagsUnmanagedList = newObject.getBookmarks();
        // Same pattern for tags, through TagRealmProxy.
        if (tagsUnmanagedList != null) {
            RealmList<Tag> tagsManagedList = managedCopy.getBookmarks();
            tagsManagedList.clear();
            for (int i = 0; i < tagsUnmanagedList.size(); i++) {
                Tag tagsUnmanagedItem = tagsUnmanagedList.get(i);
                Tag cacheTags = (Tag) cache.get(tagsUnmanagedItem);
                if (cacheTags != null) {
                    tagsManagedList.add(cacheTags);
                } else {
                    tagsManagedList.add(TagRealmProxy.copyOrUpdate(realm, (TagRealmProxy.TagColumnInfo) realm.getSchema().getColumnInfo(Tag.class), tagsUnmanagedItem, update, cache, flags));
                }
            }
        }

        RealmList<RemoteFile> mediaUnmanagedList = newObject.getReplies();
        // Same pattern for media, through RemoteFileRealmProxy.
        if (mediaUnmanagedList != null) {
            RealmList<RemoteFile> mediaManagedList = managedCopy.getReplies();
            mediaManagedList.clear();
            for (int i = 0; i < mediaUnmanagedList.size(); i++) {
                RemoteFile mediaUnmanagedItem = mediaUnmanagedList.get(i);
                RemoteFile cacheMedia = (RemoteFile) cache.get(mediaUnmanagedItem);
                if (cacheMedia != null) {
                    mediaManagedList.add(cacheMedia);
                } else {
                    mediaManagedList.add(RemoteFileRealmProxy.copyOrUpdate(realm, (RemoteFileRealmProxy.RemoteFileColumnInfo) realm.getSchema().getColumnInfo(RemoteFile.class), mediaUnmanagedItem, update, cache, flags));
                }
            }
        }

        // The returned proxy is bound to the new row and is already in the cache under newObject.
        return managedCopy;
    }

    /**
     * Writes one object straight to the table with native calls and returns its object key,
     * without building a proxy. A proxy already managed by this Realm file returns its key with no
     * writes. A new row is created for the primary key; if a row with that key exists,
     * throwDuplicatePrimaryKeyException is called instead of overwriting.
     */
    public static long insert(Realm realm, Trademark object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Trademark.class);
        long tableNativePtr = table.getNativePtr();
        TrademarkColumnInfo columnInfo = (TrademarkColumnInfo) realm.getSchema().getColumnInfo(Trademark.class);
        long pkColumnKey = columnInfo.realmIdColIndex;
        String primaryKeyValue = object.getKey();
        long objKey;
        // A null key skips the search and goes straight to row creation with a null primary key.
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        } else {
            objKey = -1L;
        }
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // An existing key is reported as a duplicate; insert never writes into a row it did
            // not create.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the lists are written, so a linked object that points back here reuses
        // this key instead of being inserted again.
        cache.put(object, objKey);
        // The trailing false marks these as explicit values and not defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesColIndex, objKey, object.getRank(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedColIndex, objKey, object.isLive(), false);
        // Null strings are skipped. The row is brand new, so the column keeps the value it was
        // created with.
        String nameValue = object.getLocale();
        if (nameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColIndex, objKey, nameValue, false);
        }
        String logoUrlValue = object.getSummaryText();
        if (logoUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoUrlColIndex, objKey, logoUrlValue, false);
        }
        String backgroundPictureUrlValue = object.getBody();
        if (backgroundPictureUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlColIndex, objKey, backgroundPictureUrlValue, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.storedLogoHashColIndex, objKey, object.getRevision(), false);
        String orderKeyValue = object.getRegion();
        if (orderKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyColIndex, objKey, orderKeyValue, false);
        }
        String descriptionTitleValue = object.getHeading();
        if (descriptionTitleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionTitleColIndex, objKey, descriptionTitleValue, false);
        }
        String descriptionValue = object.getImage();
        if (descriptionValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionColIndex, objKey, descriptionValue, false);
        }
        String lowerCaseSearchStringValue = object.getTimezone();
        if (lowerCaseSearchStringValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringColIndex, objKey, lowerCaseSearchStringValue, false);
        }

        // For each link list, elements already in the cache reuse their key, and the others are
        // inserted through their own proxy's insert, which records them in the cache. A null list
        // is skipped.
        RealmList<ProductRealm> productsList = object.getTags();
        if (productsList != null) {
            // Opens the products list of the new row by object key; addRow appends each element's
            // key in source order.
            OsList productsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.productsColIndex);
            for (ProductRealm productsItem : productsList) {
                Long cacheItemIndex = cache.get(productsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = ProductRealmProxy.insert(realm, productsItem, cache);
                }
                productsOsList.addRow(cacheItemIndex);
            }
        }

        RealmList<CategoryBinding> categoryBindingsList = object.getComments();
        // Same cache-then-insert rule for categoryBindings.
        if (categoryBindingsList != null) {
            OsList categoryBindingsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoryBindingsColIndex);
            for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                Long cacheItemIndex = cache.get(categoryBindingsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = CategoryBindingRealmProxy.insert(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.addRow(cacheItemIndex);
            }
        }

        RealmList<Link> linksList = object.getAttachments();
        // Same rule for links.
        if (linksList != null) {
            OsList linksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.linksColIndex);
            for (Link linksItem : linksList) {
                Long cacheItemIndex = cache.get(linksItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = LinkRealmProxy.insert(realm, linksItem, cache);
                }
                linksOsList.addRow(cacheItemIndex);
            }
        }

        RealmList<Tag> tagsList = object.getBookmarks();
        // Same rule for tags.
        if (tagsList != null) {
            OsList tagsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.tagsColIndex);
            for (Tag tagsItem : tagsList) {
                Long cacheItemIndex = cache.get(tagsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = TagRealmProxy.insert(realm, tagsItem, cache);
                }
                tagsOsList.addRow(cacheItemIndex);
            }
        }

        RealmList<RemoteFile> mediaList = object.getReplies();
        // Same rule for media.
        if (mediaList != null) {
            OsList mediaOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.mediaColIndex);
            for (RemoteFile mediaItem : mediaList) {
                Long cacheItemIndex = cache.get(mediaItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = RemoteFileRealmProxy.insert(realm, mediaItem, cache);
                }
                mediaOsList.addRow(cacheItemIndex);
            }
        }
        // Key of the row created by this call.
        return objKey;
    }

    /**
     * Inserts a sequence of Trademark objects. The table, native pointer and column info are
     * resolved once for the whole batch. Each element goes through the same steps as the
     * single-object insert, except that objects already in the cache are skipped and managed ones
     * are recorded instead of returned.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Trademark.class);
        long tableNativePtr = table.getNativePtr();
        TrademarkColumnInfo columnInfo = (TrademarkColumnInfo) realm.getSchema().getColumnInfo(Trademark.class);
        long pkColumnKey = columnInfo.realmIdColIndex;
        while (objects.hasNext()) {
            // The iterator is typed as RealmModel, so an element that is not a Trademark fails
            // this cast with ClassCastException.
            Trademark object = (Trademark) objects.next();
            // An object written earlier in this batch, or reached as a link of another object, is
            // not written twice.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed proxy of this file only has its existing key recorded; none of its
                    // columns are written.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.getKey();
            long objKey;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            } else {
                objKey = -1L;
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // As in the single insert, an existing key is reported as a duplicate and not
                // overwritten.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesColIndex, objKey, object.getRank(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedColIndex, objKey, object.isLive(), false);
            String nameValue = object.getLocale();
            if (nameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColIndex, objKey, nameValue, false);
            }
            String logoUrlValue = object.getSummaryText();
            if (logoUrlValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.logoUrlColIndex, objKey, logoUrlValue, false);
            }
            String backgroundPictureUrlValue = object.getBody();
            if (backgroundPictureUrlValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlColIndex, objKey, backgroundPictureUrlValue, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.storedLogoHashColIndex, objKey, object.getRevision(), false);
            String orderKeyValue = object.getRegion();
            if (orderKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyColIndex, objKey, orderKeyValue, false);
            }
            String descriptionTitleValue = object.getHeading();
            if (descriptionTitleValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionTitleColIndex, objKey, descriptionTitleValue, false);
            }
            String descriptionValue = object.getImage();
            if (descriptionValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionColIndex, objKey, descriptionValue, false);
            }
            String lowerCaseSearchStringValue = object.getTimezone();
            if (lowerCaseSearchStringValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringColIndex, objKey, lowerCaseSearchStringValue, false);
            }

            // Link lists use the same cache-then-insert rule, so an element shared by several
            // objects in the batch is inserted once.
            RealmList<ProductRealm> productsList = object.getTags();
            if (productsList != null) {
                OsList productsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.productsColIndex);
                for (ProductRealm productsItem : productsList) {
                    Long cacheItemIndex = cache.get(productsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = ProductRealmProxy.insert(realm, productsItem, cache);
                    }
                    productsOsList.addRow(cacheItemIndex);
                }
            }

            RealmList<CategoryBinding> categoryBindingsList = object.getComments();
            if (categoryBindingsList != null) {
                OsList categoryBindingsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoryBindingsColIndex);
                for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                    Long cacheItemIndex = cache.get(categoryBindingsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = CategoryBindingRealmProxy.insert(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.addRow(cacheItemIndex);
                }
            }

            RealmList<Link> linksList = object.getAttachments();
            if (linksList != null) {
                OsList linksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.linksColIndex);
                for (Link linksItem : linksList) {
                    Long cacheItemIndex = cache.get(linksItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = LinkRealmProxy.insert(realm, linksItem, cache);
                    }
                    linksOsList.addRow(cacheItemIndex);
                }
            }

            RealmList<Tag> tagsList = object.getBookmarks();
            if (tagsList != null) {
                OsList tagsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.tagsColIndex);
                for (Tag tagsItem : tagsList) {
                    Long cacheItemIndex = cache.get(tagsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = TagRealmProxy.insert(realm, tagsItem, cache);
                    }
                    tagsOsList.addRow(cacheItemIndex);
                }
            }

            RealmList<RemoteFile> mediaList = object.getReplies();
            if (mediaList != null) {
                OsList mediaOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.mediaColIndex);
                for (RemoteFile mediaItem : mediaList) {
                    Long cacheItemIndex = cache.get(mediaItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = RemoteFileRealmProxy.insert(realm, mediaItem, cache);
                    }
                    mediaOsList.addRow(cacheItemIndex);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same primary key is reused and overwritten instead of being
     * reported. The row may hold earlier values, so null strings are written as explicit nulls and
     * every link list is rewritten.
     */
    public static long insertOrUpdate(Realm realm, Trademark object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Trademark.class);
        long tableNativePtr = table.getNativePtr();
        TrademarkColumnInfo columnInfo = (TrademarkColumnInfo) realm.getSchema().getColumnInfo(Trademark.class);
        long pkColumnKey = columnInfo.realmIdColIndex;
        String primaryKeyValue = object.getKey();
        long foundKey;
        if (primaryKeyValue != null) {
            foundKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        } else {
            foundKey = -1L;
        }
        // A result of -1 from the search means create a row. Any other key is the row to
        // overwrite; for example, an existing key K is reused and only its columns change.
        long objKey = foundKey == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue) : foundKey;
        // Cached before any list is written, so a cycle back to this object resolves to this key.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesColIndex, objKey, object.getRank(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedColIndex, objKey, object.isLive(), false);
        String nameValue = object.getLocale();
        if (nameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColIndex, objKey, nameValue, false);
        } else {
            // The else branches clear old values. Without them, a null in the source would leave
            // the previous string in place.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColIndex, objKey, false);
        }
        String logoUrlValue = object.getSummaryText();
        if (logoUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoUrlColIndex, objKey, logoUrlValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logoUrlColIndex, objKey, false);
        }
        String backgroundPictureUrlValue = object.getBody();
        if (backgroundPictureUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlColIndex, objKey, backgroundPictureUrlValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backgroundPictureUrlColIndex, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.storedLogoHashColIndex, objKey, object.getRevision(), false);
        String orderKeyValue = object.getRegion();
        if (orderKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyColIndex, objKey, orderKeyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyColIndex, objKey, false);
        }
        String descriptionTitleValue = object.getHeading();
        if (descriptionTitleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionTitleColIndex, objKey, descriptionTitleValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionTitleColIndex, objKey, false);
        }
        String descriptionValue = object.getImage();
        if (descriptionValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionColIndex, objKey, descriptionValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColIndex, objKey, false);
        }
        String lowerCaseSearchStringValue = object.getTimezone();
        if (lowerCaseSearchStringValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringColIndex, objKey, lowerCaseSearchStringValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringColIndex, objKey, false);
        }

        // The list is opened before the size test because its current length decides between
        // overwriting and rebuilding.
        OsList productsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.productsColIndex);
        RealmList<ProductRealm> productsList = object.getTags();
        if (productsList != null && productsList.size() == productsOsList.size()) {
            // Lists of equal size are overwritten element by element.
            int objectCount = productsList.size();
            for (int i = 0; i < objectCount; i++) {
                ProductRealm productsItem = productsList.get(i);
                // Linked objects go through insertOrUpdate, so rows that already exist for their
                // keys are updated too.
                Long cacheItemIndex = cache.get(productsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = ProductRealmProxy.insertOrUpdate(realm, productsItem, cache);
                }
                productsOsList.setRow(i, cacheItemIndex);
            }
        } else {
            // A different length or a null source clears the list and then appends. A null source
            // leaves it empty; for example, four stored links and a null list end with none.
            productsOsList.removeAll();
            if (productsList != null) {
                for (ProductRealm productsItem : productsList) {
                    Long cacheItemIndex = cache.get(productsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = ProductRealmProxy.insertOrUpdate(realm, productsItem, cache);
                    }
                    productsOsList.addRow(cacheItemIndex);
                }
            }
        }

        // Same overwrite-or-rebuild rule for categoryBindings.
        OsList categoryBindingsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoryBindingsColIndex);
        RealmList<CategoryBinding> categoryBindingsList = object.getComments();
        if (categoryBindingsList != null && categoryBindingsList.size() == categoryBindingsOsList.size()) {
            int objectCount = categoryBindingsList.size();
            for (int i = 0; i < objectCount; i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                Long cacheItemIndex = cache.get(categoryBindingsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = CategoryBindingRealmProxy.insertOrUpdate(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.setRow(i, cacheItemIndex);
            }
        } else {
            categoryBindingsOsList.removeAll();
            if (categoryBindingsList != null) {
                for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                    Long cacheItemIndex = cache.get(categoryBindingsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = CategoryBindingRealmProxy.insertOrUpdate(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.addRow(cacheItemIndex);
                }
            }
        }

        // Same rule for links.
        OsList linksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.linksColIndex);
        RealmList<Link> linksList = object.getAttachments();
        if (linksList != null && linksList.size() == linksOsList.size()) {
            int objectCount = linksList.size();
            for (int i = 0; i < objectCount; i++) {
                Link linksItem = linksList.get(i);
                Long cacheItemIndex = cache.get(linksItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = LinkRealmProxy.insertOrUpdate(realm, linksItem, cache);
                }
                linksOsList.setRow(i, cacheItemIndex);
            }
        } else {
            linksOsList.removeAll();
            if (linksList != null) {
                for (Link linksItem : linksList) {
                    Long cacheItemIndex = cache.get(linksItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = LinkRealmProxy.insertOrUpdate(realm, linksItem, cache);
                    }
                    linksOsList.addRow(cacheItemIndex);
                }
            }
        }

        // Same rule for tags.
        OsList tagsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.tagsColIndex);
        RealmList<Tag> tagsList = object.getBookmarks();
        if (tagsList != null && tagsList.size() == tagsOsList.size()) {
            int objectCount = tagsList.size();
            for (int i = 0; i < objectCount; i++) {
                Tag tagsItem = tagsList.get(i);
                Long cacheItemIndex = cache.get(tagsItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = TagRealmProxy.insertOrUpdate(realm, tagsItem, cache);
                }
                tagsOsList.setRow(i, cacheItemIndex);
            }
        } else {
            tagsOsList.removeAll();
            if (tagsList != null) {
                for (Tag tagsItem : tagsList) {
                    Long cacheItemIndex = cache.get(tagsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = TagRealmProxy.insertOrUpdate(realm, tagsItem, cache);
                    }
                    tagsOsList.addRow(cacheItemIndex);
                }
            }
        }

        // Same rule for media.
        OsList mediaOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.mediaColIndex);
        RealmList<RemoteFile> mediaList = object.getReplies();
        if (mediaList != null && mediaList.size() == mediaOsList.size()) {
            int objectCount = mediaList.size();
            for (int i = 0; i < objectCount; i++) {
                RemoteFile mediaItem = mediaList.get(i);
                Long cacheItemIndex = cache.get(mediaItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = RemoteFileRealmProxy.insertOrUpdate(realm, mediaItem, cache);
                }
                mediaOsList.setRow(i, cacheItemIndex);
            }
        } else {
            mediaOsList.removeAll();
            if (mediaList != null) {
                for (RemoteFile mediaItem : mediaList) {
                    Long cacheItemIndex = cache.get(mediaItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = RemoteFileRealmProxy.insertOrUpdate(realm, mediaItem, cache);
                    }
                    mediaOsList.addRow(cacheItemIndex);
                }
            }
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the table and column lookups done once before the loop.
     * Cached objects are skipped, and managed ones of this file only have their key recorded.
     * Unlike the batch insert, an existing primary key is simply reused.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Trademark.class);
        long tableNativePtr = table.getNativePtr();
        TrademarkColumnInfo columnInfo = (TrademarkColumnInfo) realm.getSchema().getColumnInfo(Trademark.class);
        long pkColumnKey = columnInfo.realmIdColIndex;
        while (objects.hasNext()) {
            Trademark object = (Trademark) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.getKey();
            long objKey;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            } else {
                objKey = -1L;
            }
            // No duplicate check here: a found key falls through and its row is overwritten.
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesColIndex, objKey, object.getRank(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedColIndex, objKey, object.isLive(), false);
            String nameValue = object.getLocale();
            if (nameValue != null) {
                // Nulls are written explicitly because a reused row may still hold an earlier
                // string.
                Table.nativeSetString(tableNativePtr, columnInfo.nameColIndex, objKey, nameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColIndex, objKey, false);
            }
            String logoUrlValue = object.getSummaryText();
            if (logoUrlValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.logoUrlColIndex, objKey, logoUrlValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.logoUrlColIndex, objKey, false);
            }
            String backgroundPictureUrlValue = object.getBody();
            if (backgroundPictureUrlValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlColIndex, objKey, backgroundPictureUrlValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.backgroundPictureUrlColIndex, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.storedLogoHashColIndex, objKey, object.getRevision(), false);
            String orderKeyValue = object.getRegion();
            if (orderKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyColIndex, objKey, orderKeyValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyColIndex, objKey, false);
            }
            String descriptionTitleValue = object.getHeading();
            if (descriptionTitleValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionTitleColIndex, objKey, descriptionTitleValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionTitleColIndex, objKey, false);
            }
            String descriptionValue = object.getImage();
            if (descriptionValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionColIndex, objKey, descriptionValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColIndex, objKey, false);
            }
            String lowerCaseSearchStringValue = object.getTimezone();
            if (lowerCaseSearchStringValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringColIndex, objKey, lowerCaseSearchStringValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringColIndex, objKey, false);
            }

            // Each list follows the same overwrite-or-rebuild rule as the single-object version.
            OsList productsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.productsColIndex);
            RealmList<ProductRealm> productsList = object.getTags();
            if (productsList != null && productsList.size() == productsOsList.size()) {
                // Lists of equal size are overwritten element by element.
                int objectCount = productsList.size();
                for (int i = 0; i < objectCount; i++) {
                    ProductRealm productsItem = productsList.get(i);
                    Long cacheItemIndex = cache.get(productsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = ProductRealmProxy.insertOrUpdate(realm, productsItem, cache);
                    }
                    productsOsList.setRow(i, cacheItemIndex);
                }
            } else {
                productsOsList.removeAll();
                if (productsList != null) {
                    for (ProductRealm productsItem : productsList) {
                        Long cacheItemIndex = cache.get(productsItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = ProductRealmProxy.insertOrUpdate(realm, productsItem, cache);
                        }
                        productsOsList.addRow(cacheItemIndex);
                    }
                }
            }

            OsList categoryBindingsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.categoryBindingsColIndex);
            RealmList<CategoryBinding> categoryBindingsList = object.getComments();
            if (categoryBindingsList != null && categoryBindingsList.size() == categoryBindingsOsList.size()) {
                int objectCount = categoryBindingsList.size();
                for (int i = 0; i < objectCount; i++) {
                    CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                    Long cacheItemIndex = cache.get(categoryBindingsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = CategoryBindingRealmProxy.insertOrUpdate(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.setRow(i, cacheItemIndex);
                }
            } else {
                categoryBindingsOsList.removeAll();
                if (categoryBindingsList != null) {
                    for (CategoryBinding categoryBindingsItem : categoryBindingsList) {
                        Long cacheItemIndex = cache.get(categoryBindingsItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = CategoryBindingRealmProxy.insertOrUpdate(realm, categoryBindingsItem, cache);
                        }
                        categoryBindingsOsList.addRow(cacheItemIndex);
                    }
                }
            }

            OsList linksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.linksColIndex);
            RealmList<Link> linksList = object.getAttachments();
            if (linksList != null && linksList.size() == linksOsList.size()) {
                int objectCount = linksList.size();
                for (int i = 0; i < objectCount; i++) {
                    Link linksItem = linksList.get(i);
                    Long cacheItemIndex = cache.get(linksItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = LinkRealmProxy.insertOrUpdate(realm, linksItem, cache);
                    }
                    linksOsList.setRow(i, cacheItemIndex);
                }
            } else {
                linksOsList.removeAll();
                if (linksList != null) {
                    for (Link linksItem : linksList) {
                        Long cacheItemIndex = cache.get(linksItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = LinkRealmProxy.insertOrUpdate(realm, linksItem, cache);
                        }
                        linksOsList.addRow(cacheItemIndex);
                    }
                }
            }

            OsList tagsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.tagsColIndex);
            RealmList<Tag> tagsList = object.getBookmarks();
            if (tagsList != null && tagsList.size() == tagsOsList.size()) {
                int objectCount = tagsList.size();
                for (int i = 0; i < objectCount; i++) {
                    Tag tagsItem = tagsList.get(i);
                    Long cacheItemIndex = cache.get(tagsItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = TagRealmProxy.insertOrUpdate(realm, tagsItem, cache);
                    }
                    tagsOsList.setRow(i, cacheItemIndex);
                }
            } else {
                tagsOsList.removeAll();
                if (tagsList != null) {
                    for (Tag tagsItem : tagsList) {
                        Long cacheItemIndex = cache.get(tagsItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = TagRealmProxy.insertOrUpdate(realm, tagsItem, cache);
                        }
                        tagsOsList.addRow(cacheItemIndex);
                    }
                }
            }

            OsList mediaOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.mediaColIndex);
            RealmList<RemoteFile> mediaList = object.getReplies();
            if (mediaList != null && mediaList.size() == mediaOsList.size()) {
                int objectCount = mediaList.size();
                for (int i = 0; i < objectCount; i++) {
                    RemoteFile mediaItem = mediaList.get(i);
                    Long cacheItemIndex = cache.get(mediaItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = RemoteFileRealmProxy.insertOrUpdate(realm, mediaItem, cache);
                    }
                    mediaOsList.setRow(i, cacheItemIndex);
                }
            } else {
                mediaOsList.removeAll();
                if (mediaList != null) {
                    for (RemoteFile mediaItem : mediaList) {
                        Long cacheItemIndex = cache.get(mediaItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = RemoteFileRealmProxy.insertOrUpdate(realm, mediaItem, cache);
                        }
                        mediaOsList.addRow(cacheItemIndex);
                    }
                }
            }
        }
    }

    /**
     * Points the shared context at the given row, builds the proxy (whose injection reads that
     * context) and clears the context again. The column info comes from the realm's schema for
     * Trademark.
     */
    static TrademarkRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false disables default values, so setters that run during construction do nothing; the
        // empty list means no field is excluded.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Trademark.class), false, Collections.<String>emptyList());
        TrademarkRealmProxy obj = new TrademarkRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Builds an unmanaged Trademark from a managed one. It copies the scalar fields and, below
     * maxDepth, the five link lists, detaching each element recursively through its own proxy
     * class. The cache keyed by the managed object holds each copy with the smallest depth it was
     * reached at, so a shared element yields one unmanaged instance.
     */
    public static Trademark createDetachedCopy(Trademark realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        // Reached maxDepth
        if (currentDepth > maxDepth || realmObject == null) {
            // A null source, or a depth beyond the limit, yields null; for example, maxDepth 0
            // with currentDepth 1.
            return null;
        }
        Trademark unmanagedObject;
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Trademark) cachedObject.object;
            }
            // Reached before at a deeper level: the same instance is reused but refilled from this
            // shallower depth so its lists reach further, and the stored minimum depth is lowered.
            // For example, first seen at depth 2 and now at depth 1.
            unmanagedObject = (Trademark) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // Cached before the lists are filled, so a cycle back to this object returns this
            // instance instead of recursing forever.
            unmanagedObject = new Trademark();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of all fields - including direct relationships.
        Trademark proxy = realmObject;
        Trademark proxyuser = unmanagedObject;
        // unmanagedObject is a plain Trademark, so these calls go to the model's own setters and
        // not to the proxy overrides above.
        proxyuser.setName(proxy.getKey());
        proxyuser.setRank(proxy.getRank());
        proxyuser.setLive(proxy.isLive());
        proxyuser.setLocale(proxy.getLocale());
        proxyuser.setSummaryText(proxy.getSummaryText());
        proxyuser.setBody(proxy.getBody());
        proxyuser.setRevision(proxy.getRevision());
        proxyuser.setTimezone(proxy.getRegion());
        proxyuser.setHeading(proxy.getHeading());
        proxyuser.setImage(proxy.getImage());
        proxyuser.setRegion(proxy.getTimezone());

        // At maxDepth the lists are set to null instead of being copied; for example, maxDepth 0
        // gives a copy with scalars only.
        if (currentDepth == maxDepth) {
            proxyuser.setTags(null);
        } else {
            RealmList<ProductRealm> managedtagsList = proxy.getTags();
            // The new list is attached to the copy first and filled afterwards; each element is
            // detached at currentDepth + 1.
            RealmList<ProductRealm> tagsList = new RealmList<ProductRealm>();
            proxyuser.setTags(tagsList);
            int nextDepth = currentDepth + 1;
            int size = managedtagsList.size();
            for (int i = 0; i < size; i++) {
                ProductRealm item = managedtagsList.get(i);
                // nextDepth never exceeds maxDepth here, because currentDepth is below it in this
                // branch; a null element still gives a null entry.
                ProductRealm copy = ProductRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
                tagsList.add(copy);
            }
        }

        // Same depth rule for categoryBindings.
        if (currentDepth == maxDepth) {
            proxyuser.setComments(null);
        } else {
            RealmList<CategoryBinding> managedcategoryBindingsList = proxy.getComments();
            RealmList<CategoryBinding> categoryBindingsList = new RealmList<CategoryBinding>();
            proxyuser.setComments(categoryBindingsList);
            int nextDepth = currentDepth + 1;
            int size = managedcategoryBindingsList.size();
            for (int i = 0; i < size; i++) {
                CategoryBinding item = managedcategoryBindingsList.get(i);
                CategoryBinding copy = CategoryBindingRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
                categoryBindingsList.add(copy);
            }
        }

        // Same depth rule for links.
        if (currentDepth == maxDepth) {
            proxyuser.setAttachments(null);
        } else {
            RealmList<Link> managedlinksList = proxy.getAttachments();
            RealmList<Link> linksList = new RealmList<Link>();
            proxyuser.setAttachments(linksList);
            int nextDepth = currentDepth + 1;
            int size = managedlinksList.size();
            for (int i = 0; i < size; i++) {
                Link item = managedlinksList.get(i);
                Link copy = LinkRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
                linksList.add(copy);
            }
        }

        // Same depth rule for tags.
        if (currentDepth == maxDepth) {
            proxyuser.setBookmarks(null);
        } else {
            RealmList<Tag> managedtagsList = proxy.getBookmarks();
            RealmList<Tag> tagsList = new RealmList<Tag>();
            proxyuser.setBookmarks(tagsList);
            int nextDepth = currentDepth + 1;
            int size = managedtagsList.size();
            for (int i = 0; i < size; i++) {
                Tag item = managedtagsList.get(i);
                Tag copy = TagRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
                tagsList.add(copy);
            }
        }

        // Same depth rule for media.
        if (currentDepth == maxDepth) {
            proxyuser.setReplies(null);
        } else {
            RealmList<RemoteFile> managedmediaList = proxy.getReplies();
            RealmList<RemoteFile> mediaList = new RealmList<RemoteFile>();
            proxyuser.setReplies(mediaList);
            int nextDepth = currentDepth + 1;
            int size = managedmediaList.size();
            for (int i = 0; i < size; i++) {
                RemoteFile item = managedmediaList.get(i);
                RemoteFile copy = RemoteFileRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
                mediaList.add(copy);
            }
        }
        return unmanagedObject;
    }

    /**
     * Rewrites an existing managed row from newObject. All scalar columns and all five lists are
     * loaded into an OsObjectBuilder, and updateExistingTopLevelObject then applies them.
     * realmObject, the proxy created in copyOrUpdate, is returned as is.
     */
    static Trademark update(Realm realm, TrademarkColumnInfo columnInfo, Trademark realmObject, Trademark newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Trademark.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.realmIdColIndex, newObject.getKey());
        builder.addInteger(columnInfo.dataSourcesColIndex, newObject.getRank());
        builder.addBoolean(columnInfo.confirmedColIndex, newObject.isLive());
        builder.addString(columnInfo.nameColIndex, newObject.getLocale());
        builder.addString(columnInfo.logoUrlColIndex, newObject.getSummaryText());
        builder.addString(columnInfo.backgroundPictureUrlColIndex, newObject.getBody());
        builder.addInteger(columnInfo.storedLogoHashColIndex, newObject.getRevision());
        builder.addString(columnInfo.orderKeyColIndex, newObject.getRegion());
        builder.addString(columnInfo.descriptionTitleColIndex, newObject.getHeading());
        builder.addString(columnInfo.descriptionColIndex, newObject.getImage());
        builder.addString(columnInfo.lowerCaseSearchStringColIndex, newObject.getTimezone());

        // Add all object list fields
        RealmList<ProductRealm> productsList = newObject.getTags();
        if (productsList != null) {
            // Linked elements are copied or updated with update forced to true, whatever flag the
            // caller first passed.
            RealmList<ProductRealm> tagsManagedCopy = new RealmList<ProductRealm>();
            for (int i = 0; i < productsList.size(); i++) {
                ProductRealm tagsItem = productsList.get(i);
                ProductRealm cachetags = (ProductRealm) cache.get(tagsItem);
                if (cachetags != null) {
                    tagsManagedCopy.add(cachetags);
                } else {
                    tagsManagedCopy.add(ProductRealmProxy.copyOrUpdate(realm, (ProductRealmProxy.ProductColumnInfo) realm.getSchema().getColumnInfo(ProductRealm.class), tagsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.productsColIndex, tagsManagedCopy);
        } else {
            // A null source list is written as an empty list, so update clears the stored links
            // instead of keeping them.
            builder.addObjectList(columnInfo.productsColIndex, new RealmList<ProductRealm>());
        }

        RealmList<CategoryBinding> categoryBindingsList = newObject.getComments();
        // Same pattern for categoryBindings, including the empty list written for null.
        if (categoryBindingsList != null) {
            RealmList<CategoryBinding> categoryBindingsManagedCopy = new RealmList<CategoryBinding>();
            for (int i = 0; i < categoryBindingsList.size(); i++) {
                CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                CategoryBinding cachecategoryBindings = (CategoryBinding) cache.get(categoryBindingsItem);
                if (cachecategoryBindings != null) {
                    categoryBindingsManagedCopy.add(cachecategoryBindings);
                } else {
                    // As in copy, these items go through CategoryBindingRealmProxy.copyOrUpdate.
                    categoryBindingsManagedCopy.add(CategoryBindingRealmProxy.copyOrUpdate(realm, (CategoryBindingRealmProxy.CategoryBindingColumnInfo) realm.getSchema().getColumnInfo(CategoryBinding.class), categoryBindingsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.categoryBindingsColIndex, categoryBindingsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.categoryBindingsColIndex, new RealmList<CategoryBinding>());
        }

        RealmList<Link> linksList = newObject.getAttachments();
        // Same pattern for links.
        if (linksList != null) {
            RealmList<Link> linksManagedCopy = new RealmList<Link>();
            for (int i = 0; i < linksList.size(); i++) {
                Link linksItem = linksList.get(i);
                Link cachelinks = (Link) cache.get(linksItem);
                if (cachelinks != null) {
                    linksManagedCopy.add(cachelinks);
                } else {
                    linksManagedCopy.add(LinkRealmProxy.copyOrUpdate(realm, (LinkRealmProxy.LinkColumnInfo) realm.getSchema().getColumnInfo(Link.class), linksItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.linksColIndex, linksManagedCopy);
        } else {
            builder.addObjectList(columnInfo.linksColIndex, new RealmList<Link>());
        }

        RealmList<Tag> tagsList = newObject.getBookmarks();
        // Same pattern for tags.
        if (tagsList != null) {
            RealmList<Tag> tagsManagedCopy = new RealmList<Tag>();
            for (int i = 0; i < tagsList.size(); i++) {
                Tag tagsItem = tagsList.get(i);
                Tag cachetags = (Tag) cache.get(tagsItem);
                if (cachetags != null) {
                    tagsManagedCopy.add(cachetags);
                } else {
                    tagsManagedCopy.add(TagRealmProxy.copyOrUpdate(realm, (TagRealmProxy.TagColumnInfo) realm.getSchema().getColumnInfo(Tag.class), tagsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.tagsColIndex, tagsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.tagsColIndex, new RealmList<Tag>());
        }

        RealmList<RemoteFile> mediaList = newObject.getReplies();
        // Same pattern for media.
        if (mediaList != null) {
            RealmList<RemoteFile> mediaManagedCopy = new RealmList<RemoteFile>();
            for (int i = 0; i < mediaList.size(); i++) {
                RemoteFile mediaItem = mediaList.get(i);
                RemoteFile cachemedia = (RemoteFile) cache.get(mediaItem);
                if (cachemedia != null) {
                    mediaManagedCopy.add(cachemedia);
                } else {
                    mediaManagedCopy.add(RemoteFileRealmProxy.copyOrUpdate(realm, (RemoteFileRealmProxy.RemoteFileColumnInfo) realm.getSchema().getColumnInfo(RemoteFile.class), mediaItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.mediaColIndex, mediaManagedCopy);
        } else {
            builder.addObjectList(columnInfo.mediaColIndex, new RealmList<RemoteFile>());
        }

        // Nothing above touches the row; the collected values are applied only by this call.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Returns Invalid object for a deleted object or a closed Realm. Otherwise each column is
        // listed by its schema name, for example {realmId:abc},{dataSources:3}, and link lists are
        // shown only by element count, such as RealmList<Tag>[2].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Trademark = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(getKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(getRank());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(isLive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getLocale());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logoUrl:");
        // Optional strings print the word null when absent.
        stringBuilder.append(getSummaryText() != null ? getSummaryText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backgroundPictureUrl:");
        stringBuilder.append(getBody() != null ? getBody() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storedLogoHash:");
        stringBuilder.append(getRevision());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderKey:");
        stringBuilder.append(getRegion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descriptionTitle:");
        stringBuilder.append(getHeading() != null ? getHeading() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getImage() != null ? getImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lowerCaseSearchString:");
        stringBuilder.append(getTimezone() != null ? getTimezone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{products:");
        // Each list getter may build and cache its RealmList as a side effect of printing.
        stringBuilder.append("RealmList<Product>[").append(getTags().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryBindings:");
        stringBuilder.append("RealmList<CategoryBinding>[").append(getComments().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{links:");
        stringBuilder.append("RealmList<Link>[").append(getAttachments().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tags:");
        stringBuilder.append("RealmList<Tag>[").append(getBookmarks().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{media:");
        stringBuilder.append("RealmList<RemoteFile>[").append(getReplies().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Combines realm path, table name and object key with the 17 and 31 scheme. The two 32-bit
        // halves of the key are XORed; for example, key 5 adds 5 and key 4294967298 adds 3. The
        // version is left out, which keeps it consistent with equals, since equal objects share
        // all three inputs.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal only when they are the same class, share realm path, F0() result
        // and snapshot version, and point at the same table and object key. The same row seen at
        // two different versions compares unequal.
        if (this == o) return true;
        // Requires an exact class match, so a plain Trademark never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        TrademarkRealmProxy aTrademark = (TrademarkRealmProxy)o;

        BaseRealm otherRealm = aTrademark.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        // Null-safe path comparison: two null paths count as equal.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (thisRealm.F0() != otherRealm.F0()) return false;
        // Compares snapshot versions of the two shared realms, so a proxy from an older read does
        // not equal one from a newer read.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTrademark.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With realm and table already matched, the object key alone decides.
        return proxyState.getRow$realm().getObjectKey() == aTrademark.proxyState.getRow$realm().getObjectKey();
    }
}
