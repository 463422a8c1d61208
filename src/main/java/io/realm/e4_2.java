/*
 * Stores ProductRealm objects as rows of the "Product" table and reads them back. e4_2 is a proxy
 * whose accessors read and write the row held in proxyState, using the column keys gathered in the
 * nested a_2. Its static methods move plain objects into a Realm (copyOrUpdate, copy, update,
 * insert, insertOrUpdate and the two list forms) and copy managed ones back out
 * (createDetachedCopy). Every proxy is bound by q8 to the context kept in BaseRealm.k, so
 * newProxyInstance and copyOrUpdate store realm, row and column info on that context with
 * objectContext.g before constructing e4_2, and call objectContext.a afterwards. The static
 * writers share caller-supplied cache maps, so an object met twice in one graph is written once
 * and later links reuse its proxy or row key. Each element of the five linked lists is passed to
 * the matching static method of another class, with the same cache.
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
import stand.Stand;
import tag.Tag;
import app.trademark.Trademark;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Proxy subclass of ProductRealm: every realmGet$ and realmSet$ override goes to the row behind
 * proxyState, and the instance fields below only cache column keys, list wrappers and backlink
 * results for that row.
 */
public class e4_2 extends ProductRealm
    implements RealmObjectProxy {

    /**
     * Column keys for the 17 stored properties of "Product", each looked up by name in the schema.
     * super(17) has to equal the number of b(...) calls in the constructor, so a property added to
     * the table needs a new field, a new lookup, a new copy line in c, and a higher count.
     */
    static final class a_2 extends ColumnInfo {
        /**
         * Each key field is named after the schema column it holds, not after the accessor that
         * uses it: realmGet$bitmask reads dataSourcesIndex, realmGet$title reads nameIndex,
         * realmGet$subtitle reads logoUrlIndex, realmGet$images reads tagsIndex, and so on. When
         * tracing a value, match columns by these field names.
         */
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long nameIndex;
        long logoUrlIndex;
        long backgroundPictureUrlIndex;
        long storedLogoHashIndex;
        long orderKeyIndex;
        long descriptionTitleIndex;
        long descriptionIndex;
        long customDataIndex;
        long lowerCaseSearchStringIndex;
        long categoryBindingsIndex;
        long mediaIndex;
        long standsIndex;
        long linksIndex;
        long tagsIndex;

        /**
         * Takes the "Product" entry from the schema once and asks b for each column key, passing
         * the same column name twice. The two a calls register "exhibitors" and "trademarks"
         * against the "products" field of "Exhibitor" and "Trademark", the same pairs as the two a
         * calls in createExpectedObjectSchemaInfo.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Product");
            this.realmIdIndex = this.b("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = this.b("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = this.b("confirmed", "confirmed", objectSchemaInfo);
            this.nameIndex = this.b("name", "name", objectSchemaInfo);
            this.logoUrlIndex = this.b("logoUrl", "logoUrl", objectSchemaInfo);
            this.backgroundPictureUrlIndex = this.b("backgroundPictureUrl", "backgroundPictureUrl", objectSchemaInfo);
            this.storedLogoHashIndex = this.b("storedLogoHash", "storedLogoHash", objectSchemaInfo);
            this.orderKeyIndex = this.b("orderKey", "orderKey", objectSchemaInfo);
            this.descriptionTitleIndex = this.b("descriptionTitle", "descriptionTitle", objectSchemaInfo);
            this.descriptionIndex = this.b("description", "description", objectSchemaInfo);
            this.customDataIndex = this.b("customData", "customData", objectSchemaInfo);
            this.lowerCaseSearchStringIndex = this.b("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            this.categoryBindingsIndex = this.b("categoryBindings", "categoryBindings", objectSchemaInfo);
            this.mediaIndex = this.b("media", "media", objectSchemaInfo);
            this.standsIndex = this.b("stands", "stands", objectSchemaInfo);
            this.linksIndex = this.b("links", "links", objectSchemaInfo);
            this.tagsIndex = this.b("tags", "tags", objectSchemaInfo);
            this.a(schemaInfo, "exhibitors", "Exhibitor", "products");
            this.a(schemaInfo, "trademarks", "Trademark", "products");
        }

        /**
         * Copies all 17 key fields from src to dst. Both arguments must really be a_2, or the
         * casts throw ClassCastException. A key field added to a_2 but left out here keeps its old
         * value in dst.
         */
        @Override
        protected final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.realmIdIndex = src.realmIdIndex;
            dst.dataSourcesIndex = src.dataSourcesIndex;
            dst.confirmedIndex = src.confirmedIndex;
            dst.nameIndex = src.nameIndex;
            dst.logoUrlIndex = src.logoUrlIndex;
            dst.backgroundPictureUrlIndex = src.backgroundPictureUrlIndex;
            dst.storedLogoHashIndex = src.storedLogoHashIndex;
            dst.orderKeyIndex = src.orderKeyIndex;
            dst.descriptionTitleIndex = src.descriptionTitleIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.customDataIndex = src.customDataIndex;
            dst.lowerCaseSearchStringIndex = src.lowerCaseSearchStringIndex;
            dst.categoryBindingsIndex = src.categoryBindingsIndex;
            dst.mediaIndex = src.mediaIndex;
            dst.standsIndex = src.standsIndex;
            dst.linksIndex = src.linksIndex;
            dst.tagsIndex = src.tagsIndex;
        }
    }

    /**
     * Built once when the class loads and then handed out by getExpectedObjectSchemaInfo. Its
     * column names have to match the names a_2 looks up, or the lookups and the table description
     * would disagree.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in q8, from the context's c(); every accessor in this class takes its column keys
     * from here.
     */
    private a_2 columnInfo;
    /**
     * Null until q8 runs. q8 uses that null to tell a first call from a repeat, so it must not be
     * reset elsewhere.
     */
    private ProxyState<ProductRealm> proxyState;
    /**
     * Wrappers for the five list columns. Each is built on the first call of its getter and then
     * returned as is, so all callers of one proxy share a single RealmList per column.
     */
    private RealmList<CategoryBinding> categoryBindingsList;
    private RealmList<RemoteFile> mediaList;
    private RealmList<Stand> standsList;
    private RealmList<Link> linksList;
    private RealmList<Tag> tagsList;
    /**
     * Lazily built results for the backlinks from MatchEntity and Trademark through their
     * "products" field; filled by realmGet$productSources and realmGet$contacts.
     */
    private RealmResults<MatchEntity> exhibitorsBacklinks;
    private RealmResults<Trademark> trademarksBacklinks;

    /**
     * Binds this proxy to the current object context, once only.
     */
    @Override
    public void q8() {
        // A second call sees proxyState already set and returns here, so columnInfo and the bound
        // row are never replaced after the first binding.
        if(this.proxyState != null) {
            return;
        }
        // Reads the context object from BaseRealm.k; the static methods below set it up with g
        // before constructing e4_2. columnInfo is taken from it first, then the context's e, f, b
        // and d values are passed to proxyState's m, n, j and l.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        this.columnInfo = (a_2)context.c();
        this.proxyState = new ProxyState<ProductRealm>(this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    /**
     * Calls proxyState.k() straight away, so proxyState must already be non-null when this body
     * runs; every e4_2 built in the shown code is constructed while objectContext holds the values
     * q8 needs.
     */
    e4_2() {
        this.proxyState.k();
    }

    /**
     * Reads the primary-key column realmId. Like every accessor here, it calls proxyState.e().w()
     * first and only then reads the row from proxyState.f().
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$realmId() {
        this.proxyState.e().w();
        return (java.lang.String) this.proxyState.f().getString(this.columnInfo.realmIdIndex);
    }

    /**
     * The primary key cannot be changed through a proxy. When proxyState.g() is true the call is
     * ignored; otherwise w() runs and a RealmException is always thrown, whatever the value, even
     * one equal to the stored key.
     */
    @Override
    public void realmSet$realmId(String value) {
        if(this.proxyState.g()) {
            return;
        }
        this.proxyState.e().w();
        throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
    }

    /**
     * Reads the dataSources column. The row returns a long, which this getter narrows with an int
     * cast, so a stored value outside int range comes back truncated; values written through the
     * int setter round-trip unchanged.
     */
    @Override
    public int realmGet$bitmask() {
        this.proxyState.e().w();
        return (int) this.proxyState.f().getLong(this.columnInfo.dataSourcesIndex);
    }

    /**
     * Writes dataSources on one of two paths. When proxyState.g() is false, w() runs and the value
     * goes straight to the row. When g() is true, the value is written through the row's table
     * with the row's object key, but only if proxyState.c() is also true; otherwise the call does
     * nothing. The other scalar and string setters below make the same split.
     */
    @Override
    public void realmSet$bitmask(int value) {
        if(!this.proxyState.g()) {
            this.proxyState.e().w();
            this.proxyState.f().setLong(this.columnInfo.dataSourcesIndex, value);
        } else if(this.proxyState.c()) {
            final Row row = this.proxyState.f();
            row.getTable().L(this.columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads the boolean confirmed column.
     */
    @Override
    public boolean realmGet$enabled() {
        this.proxyState.e().w();
        return (boolean) this.proxyState.f().getBoolean(this.columnInfo.confirmedIndex);
    }

    /**
     * Writes confirmed with the same two-path rule as realmSet$bitmask, using the table's H method
     * on the second path.
     */
    @Override
    public void realmSet$enabled(boolean value) {
        if(!this.proxyState.g()) {
            this.proxyState.e().w();
            this.proxyState.f().setBoolean(this.columnInfo.confirmedIndex, value);
        } else if(this.proxyState.c()) {
            final Row row = this.proxyState.f();
            row.getTable().H(this.columnInfo.confirmedIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads the name column, one of the string columns declared with its last flag true in
     * createExpectedObjectSchemaInfo.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$title() {
        this.proxyState.e().w();
        return (java.lang.String) this.proxyState.f().getString(this.columnInfo.nameIndex);
    }

    /**
     * Writes name. Both paths reject null with IllegalArgumentException before anything is
     * written. On the first path the check runs after w(); on the second it runs before the
     * table's N call. The message names the column "name", not the accessor.
     */
    @Override
    public void realmSet$title(String value) {
        if(!this.proxyState.g()) {
            this.proxyState.e().w();
            if(value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            this.proxyState.f().setString(this.columnInfo.nameIndex, value);
        } else if(this.proxyState.c()) {
            final Row row = this.proxyState.f();
            if(value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().N(this.columnInfo.nameIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads logoUrl, a string column that may hold null, so this can return null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$subtitle() {
        this.proxyState.e().w();
        return (java.lang.String) this.proxyState.f().getString(this.columnInfo.logoUrlIndex);
    }

    /**
     * Writes logoUrl, where null is allowed. On the first path null becomes setNull; on the second
     * it becomes the table's M call. Each is followed by an early return, so the string write
     * after it runs only for a non-null value.
     */
    @Override
    public void realmSet$subtitle(String value) {
        if(!this.proxyState.g()) {
            this.proxyState.e().w();
            if(value == null) {
                this.proxyState.f().setNull(this.columnInfo.logoUrlIndex);
                return;
            }
            this.proxyState.f().setString(this.columnInfo.logoUrlIndex, value);
        } else if(this.proxyState.c()) {
            final Row row = this.proxyState.f();
            if(value == null) {
                row.getTable().M(this.columnInfo.logoUrlIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(this.columnInfo.logoUrlIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads the nullable backgroundPictureUrl column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$description() {
        this.proxyState.e().w();
        return (java.lang.String) this.proxyState.f().getString(this.columnInfo.backgroundPictureUrlIndex);
    }

    /**
     * Writes backgroundPictureUrl with the same null handling as realmSet$subtitle: null clears
     * the column, any other value is stored as given.
     */
    @Override
    public void realmSet$description(String value) {
        if(!this.proxyState.g()) {
            this.proxyState.e().w();
            if(value == null) {
                this.proxyState.f().setNull(this.columnInfo.backgroundPictureUrlIndex);
                return;
            }
            this.proxyState.f().setString(this.columnInfo.backgroundPictureUrlIndex, value);
        } else if(this.proxyState.c()) {
            final Row row = this.proxyState.f();
            if(value == null) {
                row.getTable().M(this.columnInfo.backgroundPictureUrlIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(this.columnInfo.backgroundPictureUrlIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads storedLogoHash as a full long; unlike realmGet$bitmask there is no narrowing.
     */
    @Override
    public long realmGet$timestamp() {
        this.proxyState.e().w();
        return (long) this.proxyState.f().getLong(this.columnInfo.storedLogoHashIndex);
    }

    /**
     * Writes storedLogoHash through setLong on the first path, or the table's L on the second,
     * with the same two-path rule as realmSet$bitmask.
     */
    @Override
    public void realmSet$timestamp(long value) {
        if(!this.proxyState.g()) {
            this.proxyState.e().w();
            this.proxyState.f().setLong(this.columnInfo.storedLogoHashIndex, value);
        } else if(this.proxyState.c()) {
            final Row row = this.proxyState.f();
            row.getTable().L(this.columnInfo.storedLogoHashIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads orderKey, another string column declared with its last flag true.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$organizerName() {
        this.proxyState.e().w();
        return (java.lang.String) this.proxyState.f().getString(this.columnInfo.orderKeyIndex);
    }

    /**
     * Writes orderKey. As with realmSet$title, null is rejected on both paths with
     * IllegalArgumentException, and the message names the column orderKey.
     */
    @Override
    public void realmSet$organizerName(String value) {
        if(!this.proxyState.g()) {
            this.proxyState.e().w();
            if(value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            this.proxyState.f().setString(this.columnInfo.orderKeyIndex, value);
        } else if(this.proxyState.c()) {
            final Row row = this.proxyState.f();
            if(value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            row.getTable().N(this.columnInfo.orderKeyIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads the nullable descriptionTitle column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$contactEmail() {
        this.proxyState.e().w();
        return (java.lang.String) this.proxyState.f().getString(this.columnInfo.descriptionTitleIndex);
    }

    /**
     * Writes descriptionTitle; null clears the column, any other string is stored as given.
     */
    @Override
    public void realmSet$contactEmail(String value) {
        if(!this.proxyState.g()) {
            this.proxyState.e().w();
            if(value == null) {
                this.proxyState.f().setNull(this.columnInfo.descriptionTitleIndex);
                return;
            }
            this.proxyState.f().setString(this.columnInfo.descriptionTitleIndex, value);
        } else if(this.proxyState.c()) {
            final Row row = this.proxyState.f();
            if(value == null) {
                row.getTable().M(this.columnInfo.descriptionTitleIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(this.columnInfo.descriptionTitleIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads the nullable description column; note that realmGet$description reads a different
     * column, backgroundPictureUrl.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$phone() {
        this.proxyState.e().w();
        return (java.lang.String) this.proxyState.f().getString(this.columnInfo.descriptionIndex);
    }

    /**
     * Writes description with the same nullable-string pattern: setNull or M for null, setString
     * or N otherwise.
     */
    @Override
    public void realmSet$phone(String value) {
        if(!this.proxyState.g()) {
            this.proxyState.e().w();
            if(value == null) {
                this.proxyState.f().setNull(this.columnInfo.descriptionIndex);
                return;
            }
            this.proxyState.f().setString(this.columnInfo.descriptionIndex, value);
        } else if(this.proxyState.c()) {
            final Row row = this.proxyState.f();
            if(value == null) {
                row.getTable().M(this.columnInfo.descriptionIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(this.columnInfo.descriptionIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads the nullable customData column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$website() {
        this.proxyState.e().w();
        return (java.lang.String) this.proxyState.f().getString(this.columnInfo.customDataIndex);
    }

    /**
     * Writes customData; null clears it and returns before the string write.
     */
    @Override
    public void realmSet$website(String value) {
        if(!this.proxyState.g()) {
            this.proxyState.e().w();
            if(value == null) {
                this.proxyState.f().setNull(this.columnInfo.customDataIndex);
                return;
            }
            this.proxyState.f().setString(this.columnInfo.customDataIndex, value);
        } else if(this.proxyState.c()) {
            final Row row = this.proxyState.f();
            if(value == null) {
                row.getTable().M(this.columnInfo.customDataIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(this.columnInfo.customDataIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads lowerCaseSearchString exactly as stored.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$notes() {
        this.proxyState.e().w();
        return (java.lang.String) this.proxyState.f().getString(this.columnInfo.lowerCaseSearchStringIndex);
    }

    /**
     * Writes lowerCaseSearchString. The value is stored exactly as given, with no case change in
     * this method; null clears the column.
     */
    @Override
    public void realmSet$notes(String value) {
        if(!this.proxyState.g()) {
            this.proxyState.e().w();
            if(value == null) {
                this.proxyState.f().setNull(this.columnInfo.lowerCaseSearchStringIndex);
                return;
            }
            this.proxyState.f().setString(this.columnInfo.lowerCaseSearchStringIndex, value);
        } else if(this.proxyState.c()) {
            final Row row = this.proxyState.f();
            if(value == null) {
                row.getTable().M(this.columnInfo.lowerCaseSearchStringIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(this.columnInfo.lowerCaseSearchStringIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Returns the categoryBindings list. w() runs on every call, even when the cached wrapper is
     * returned; the wrapper is made from the row's model list only on the first call.
     */
    @Override
    public RealmList<CategoryBinding> realmGet$exhibitorLinks() {
        this.proxyState.e().w();
        if(this.categoryBindingsList != null) {
            return this.categoryBindingsList;
        }
        final OsList osList = this.proxyState.f().getModelList(this.columnInfo.categoryBindingsIndex);
        this.categoryBindingsList = new RealmList<CategoryBinding>(CategoryBinding.class, osList, this.proxyState.e());
        return this.categoryBindingsList;
    }

    /**
     * Replaces the contents of categoryBindings with value. When proxyState.g() is true, the call
     * does nothing unless proxyState.c() is true and "categoryBindings" is not in proxyState.d().
     */
    @Override
    public void realmSet$exhibitorLinks(RealmList<CategoryBinding> value) {
        if(this.proxyState.g()) {
            if(!this.proxyState.c() || this.proxyState.d().contains("categoryBindings")) {
                return;
            }
            // A list that fails value.y() is rebuilt into a new RealmList in the same order. Null
            // elements and elements passing RealmObject.Ma are kept as they are; every other
            // element is replaced by realm.U0(item) before any key is read.
            if(value != null && !value.y()) {
                final Realm realm = (Realm)this.proxyState.e();
                final RealmList<CategoryBinding> original = value;
                value = new RealmList<CategoryBinding>();
                for(CategoryBinding item : original) {
                    if(item == null || RealmObject.Ma(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.U0(item));
                    }
                }
            }
        }
        // From here both paths share one write. If value is null or its size differs from the
        // stored list, the stored list is cleared with J() and each key is appended with k(); if
        // the sizes are equal, each slot is overwritten with U(i, key). Example: stored 3 keys and
        // a new list of 3 gives three U calls; a new list of 2 gives J() and then two k calls;
        // null leaves the list empty.
        this.proxyState.e().w();
        final OsList osList = this.proxyState.f().getModelList(this.columnInfo.categoryBindingsIndex);
        final int objects = (value != null) ? (int) value.size() : 0;
        if(value == null || value.size() != osList.X()) {
            osList.J();
            if(value == null) {
                return;
            }
            for(int i = 0;i < objects;i++) {
                final RealmModel linkedObject = (RealmModel) value.get(i);
                // proxyState.b is called on each element before its key is read. The element has
                // to be a RealmObjectProxy by this point, because its object key is reached
                // through s5().
                this.proxyState.b((CategoryBinding) linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        } else {
            for(int i = 0;i < objects;i++) {
                final RealmModel linkedObject = (RealmModel) value.get(i);
                this.proxyState.b((CategoryBinding) linkedObject);
                // Equal sizes mean every index i names an existing slot, so overwriting in place
                // keeps the list length and changes only the keys.
                osList.U(i, ((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        }
    }

    /**
     * Returns the media list, built once from the row and then reused; w() still runs on every
     * call.
     */
    @Override
    public RealmList<RemoteFile> realmGet$documents() {
        this.proxyState.e().w();
        if(this.mediaList != null) {
            return this.mediaList;
        }
        final OsList osList = this.proxyState.f().getModelList(this.columnInfo.mediaIndex);
        this.mediaList = new RealmList<RemoteFile>(RemoteFile.class, osList, this.proxyState.e());
        return this.mediaList;
    }

    /**
     * Replaces the media list with the same rules as realmSet$exhibitorLinks. On the second path
     * the call is skipped when proxyState.c() is false or "media" is in proxyState.d().
     */
    @Override
    public void realmSet$documents(RealmList<RemoteFile> value) {
        if(this.proxyState.g()) {
            if(!this.proxyState.c() || this.proxyState.d().contains("media")) {
                return;
            }
            if(value != null && !value.y()) {
                final Realm realm = (Realm)this.proxyState.e();
                final RealmList<RemoteFile> original = value;
                value = new RealmList<RemoteFile>();
                for(RemoteFile item : original) {
                    if(item == null || RealmObject.Ma(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.U0(item));
                    }
                }
            }
        }
        // Same write as for categoryBindings: clear and append when the sizes differ or value is
        // null, overwrite slot by slot when they match.
        this.proxyState.e().w();
        final OsList osList = this.proxyState.f().getModelList(this.columnInfo.mediaIndex);
        final int objects = (value != null) ? (int) value.size() : 0;
        if(value == null || value.size() != osList.X()) {
            osList.J();
            if(value == null) {
                return;
            }
            for(int i = 0;i < objects;i++) {
                final RealmModel linkedObject = (RealmModel) value.get(i);
                this.proxyState.b((RemoteFile) linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        } else {
            for(int i = 0;i < objects;i++) {
                final RealmModel linkedObject = (RealmModel) value.get(i);
                this.proxyState.b((RemoteFile) linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        }
    }

    /**
     * Returns the stands list, lazily wrapped and cached in standsList.
     */
    @Override
    public RealmList<Stand> realmGet$categories() {
        this.proxyState.e().w();
        if(this.standsList != null) {
            return this.standsList;
        }
        final OsList osList = this.proxyState.f().getModelList(this.columnInfo.standsIndex);
        this.standsList = new RealmList<Stand>(Stand.class, osList, this.proxyState.e());
        return this.standsList;
    }

    /**
     * Replaces the stands list. The element rebuild and the exclusion check on "stands" work as in
     * realmSet$exhibitorLinks.
     */
    @Override
    public void realmSet$categories(RealmList<Stand> value) {
        if(this.proxyState.g()) {
            if(!this.proxyState.c() || this.proxyState.d().contains("stands")) {
                return;
            }
            if(value != null && !value.y()) {
                final Realm realm = (Realm)this.proxyState.e();
                final RealmList<Stand> original = value;
                value = new RealmList<Stand>();
                for(Stand item : original) {
                    if(item == null || RealmObject.Ma(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.U0(item));
                    }
                }
            }
        }
        // Clear-and-append or in-place overwrite, chosen by comparing value.size() with the stored
        // X().
        this.proxyState.e().w();
        final OsList osList = this.proxyState.f().getModelList(this.columnInfo.standsIndex);
        final int objects = (value != null) ? (int) value.size() : 0;
        if(value == null || value.size() != osList.X()) {
            osList.J();
            if(value == null) {
                return;
            }
            for(int i = 0;i < objects;i++) {
                final RealmModel linkedObject = (RealmModel) value.get(i);
                this.proxyState.b((Stand) linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        } else {
            for(int i = 0;i < objects;i++) {
                final RealmModel linkedObject = (RealmModel) value.get(i);
                this.proxyState.b((Stand) linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        }
    }

    /**
     * Returns the links list, lazily wrapped and cached in linksList.
     */
    @Override
    public RealmList<Link> realmGet$tags() {
        this.proxyState.e().w();
        if(this.linksList != null) {
            return this.linksList;
        }
        final OsList osList = this.proxyState.f().getModelList(this.columnInfo.linksIndex);
        this.linksList = new RealmList<Link>(Link.class, osList, this.proxyState.e());
        return this.linksList;
    }

    /**
     * Replaces the links list. The call is skipped on the second path when "links" is in
     * proxyState.d(); elements failing Ma are passed through realm.U0 first.
     */
    @Override
    public void realmSet$tags(RealmList<Link> value) {
        if(this.proxyState.g()) {
            if(!this.proxyState.c() || this.proxyState.d().contains("links")) {
                return;
            }
            if(value != null && !value.y()) {
                final Realm realm = (Realm)this.proxyState.e();
                final RealmList<Link> original = value;
                value = new RealmList<Link>();
                for(Link item : original) {
                    if(item == null || RealmObject.Ma(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.U0(item));
                    }
                }
            }
        }
        // Same size-based choice between J() with k() appends and U(i, key) overwrites; a null
        // value only clears.
        this.proxyState.e().w();
        final OsList osList = this.proxyState.f().getModelList(this.columnInfo.linksIndex);
        final int objects = (value != null) ? (int) value.size() : 0;
        if(value == null || value.size() != osList.X()) {
            osList.J();
            if(value == null) {
                return;
            }
            for(int i = 0;i < objects;i++) {
                final RealmModel linkedObject = (RealmModel) value.get(i);
                this.proxyState.b((Link) linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        } else {
            for(int i = 0;i < objects;i++) {
                final RealmModel linkedObject = (RealmModel) value.get(i);
                this.proxyState.b((Link) linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        }
    }

    /**
     * Returns the tags list, lazily wrapped and cached in tagsList.
     */
    @Override
    public RealmList<Tag> realmGet$images() {
        this.proxyState.e().w();
        if(this.tagsList != null) {
            return this.tagsList;
        }
        final OsList osList = this.proxyState.f().getModelList(this.columnInfo.tagsIndex);
        this.tagsList = new RealmList<Tag>(Tag.class, osList, this.proxyState.e());
        return this.tagsList;
    }

    /**
     * Replaces the tags list with the same guard, element rebuild and write rules as the other
     * list setters, checking for "tags" in proxyState.d().
     */
    @Override
    public void realmSet$images(RealmList<Tag> value) {
        if(this.proxyState.g()) {
            if(!this.proxyState.c() || this.proxyState.d().contains("tags")) {
                return;
            }
            if(value != null && !value.y()) {
                final Realm realm = (Realm)this.proxyState.e();
                final RealmList<Tag> original = value;
                value = new RealmList<Tag>();
                for(Tag item : original) {
                    if(item == null || RealmObject.Ma(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.U0(item));
                    }
                }
            }
        }
        // Same write for tags: a differing size or null value clears first, equal sizes overwrite
        // each index.
        this.proxyState.e().w();
        final OsList osList = this.proxyState.f().getModelList(this.columnInfo.tagsIndex);
        final int objects = (value != null) ? (int) value.size() : 0;
        if(value == null || value.size() != osList.X()) {
            osList.J();
            if(value == null) {
                return;
            }
            for(int i = 0;i < objects;i++) {
                final RealmModel linkedObject = (RealmModel) value.get(i);
                this.proxyState.b((Tag) linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        } else {
            for(int i = 0;i < objects;i++) {
                final RealmModel linkedObject = (RealmModel) value.get(i);
                this.proxyState.b((Tag) linkedObject);
                osList.U(i, ((RealmObjectProxy) linkedObject).s5().f().getObjectKey());
            }
        }
    }

    /**
     * Returns the MatchEntity objects whose "products" field links to this row. w() and
     * checkIfAttached run on every call; the RealmResults is created once by RealmResults.q and
     * then reused.
     */
    @Override
    public RealmResults<MatchEntity> realmGet$productSources() {
        final BaseRealm realm = this.proxyState.e();
        realm.w();
        this.proxyState.f().checkIfAttached();
        if(this.exhibitorsBacklinks == null) {
            this.exhibitorsBacklinks = RealmResults.q(realm, this.proxyState.f(), MatchEntity.class, "products");
        }
        return this.exhibitorsBacklinks;
    }

    /**
     * Returns the Trademark objects linking here through "products", with the same checks and lazy
     * caching as realmGet$productSources.
     */
    @Override
    public RealmResults<Trademark> realmGet$contacts() {
        final BaseRealm realm = this.proxyState.e();
        realm.w();
        this.proxyState.f().checkIfAttached();
        if(this.trademarksBacklinks == null) {
            this.trademarksBacklinks = RealmResults.q(realm, this.proxyState.f(), Trademark.class, "products");
        }
        return this.trademarksBacklinks;
    }

    /**
     * Describes the "Product" table. The builder is given 17 and 2 up front, matching the 17 c and
     * b calls and the 2 a calls that follow. realmId is the only column whose first flag is true.
     * The string columns whose third flag is true (realmId, name and orderKey) are the ones whose
     * setters never store null. Each b call names the table its list points to.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Product", false, 17, 2);
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "name", RealmFieldType.STRING, false, false, true);
        builder.c("", "logoUrl", RealmFieldType.STRING, false, false, false);
        builder.c("", "backgroundPictureUrl", RealmFieldType.STRING, false, false, false);
        builder.c("", "storedLogoHash", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "orderKey", RealmFieldType.STRING, false, false, true);
        builder.c("", "descriptionTitle", RealmFieldType.STRING, false, false, false);
        builder.c("", "description", RealmFieldType.STRING, false, false, false);
        builder.c("", "customData", RealmFieldType.STRING, false, false, false);
        builder.c("", "lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
        builder.b("", "categoryBindings", RealmFieldType.LIST, "CategoryBinding");
        builder.b("", "media", RealmFieldType.LIST, "RemoteFile");
        builder.b("", "stands", RealmFieldType.LIST, "Stand");
        builder.b("", "links", RealmFieldType.LIST, "Link");
        builder.b("", "tags", RealmFieldType.LIST, "Tag");
        builder.a("exhibitors", "Exhibitor", "products");
        builder.a("trademarks", "Trademark", "products");
        return builder.e();
    }

    /**
     * Returns the shared instance made at class load; every call gets the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new a_2 for the given schema; each call returns a new instance.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Method used to create a detached object from this data.
     * The detached object is a normal object without underlying Realm to
     * it and can be used whenever a normal object is appropriate.
     **/
    @SuppressWarnings("cast")
    public static ProductRealm createDetachedCopy(ProductRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A call deeper than maxDepth, or on a null object, yields null. Example with maxDepth 1:
        // the top object at depth 0 gets its lists filled with copies made at depth 1, and those
        // copies get null lists because their depth equals maxDepth.
        if(currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // cache maps each managed object to its copy and the shallowest depth it was reached at. A
        // later visit at the same or a greater depth returns the stored copy at once. A visit at a
        // smaller depth reuses that copy, lowers its depth and fills it again. Example: with
        // maxDepth 2, an object first reached at depth 2 gets null lists; reached again at depth
        // 1, it is refilled with lists copied at depth 2.
        final RealmObjectProxy.CacheData<RealmModel> cached = cache.get(realmObject);
        final ProductRealm unmanagedObject;
        if(cached == null) {
            unmanagedObject = new ProductRealm();
            // The copy is cached before its fields and lists are filled, so a cycle leading back
            // to this object ends at the cache check instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if(currentDepth >= cached.a) {
                return (ProductRealm) cached.b;
            }
            unmanagedObject = (ProductRealm) cached.b;
            cached.a = currentDepth;
        }
        // realmObject must be a RealmObjectProxy here, since this line casts it and reads s5().
        final Realm realm = (Realm)((RealmObjectProxy)realmObject).s5().e();
        // Each value is read through the managed getter and passed to the same-named setter of the
        // new ProductRealm. realmId is copied like any other field.
        unmanagedObject.realmSet$realmId(realmObject.realmGet$realmId());
        unmanagedObject.realmSet$bitmask(realmObject.realmGet$bitmask());
        unmanagedObject.realmSet$enabled(realmObject.realmGet$enabled());
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        unmanagedObject.realmSet$subtitle(realmObject.realmGet$subtitle());
        unmanagedObject.realmSet$description(realmObject.realmGet$description());
        unmanagedObject.realmSet$timestamp(realmObject.realmGet$timestamp());
        unmanagedObject.realmSet$organizerName(realmObject.realmGet$organizerName());
        unmanagedObject.realmSet$contactEmail(realmObject.realmGet$contactEmail());
        unmanagedObject.realmSet$phone(realmObject.realmGet$phone());
        unmanagedObject.realmSet$website(realmObject.realmGet$website());
        unmanagedObject.realmSet$notes(realmObject.realmGet$notes());
        // At maxDepth every list is set to null, not to an empty list, so a detached copy can show
        // null for a list that has elements in the Realm. Below maxDepth, the empty list is
        // attached first and then filled.
        if(currentDepth == maxDepth) {
            unmanagedObject.realmSet$exhibitorLinks(null);
        } else {
            final RealmList<CategoryBinding> managedlistValue = realmObject.realmGet$exhibitorLinks();
            final RealmList<CategoryBinding> unmanagedlistValue = new RealmList<CategoryBinding>();
            unmanagedObject.realmSet$exhibitorLinks(unmanagedlistValue);
            final int nextDepth = currentDepth + 1;
            final int size = managedlistValue.size();
            for(int i = 0;i < size;i++) {
                // Elements are copied by o1_2.createDetachedCopy at currentDepth + 1 with the same
                // cache, so an element shared by several lists or objects becomes one copy.
                final CategoryBinding item = o1_2.createDetachedCopy(managedlistValue.get(i), nextDepth, maxDepth, cache);
                unmanagedlistValue.add(item);
            }
        }
        if(currentDepth == maxDepth) {
            unmanagedObject.realmSet$documents(null);
        } else {
            final RealmList<RemoteFile> managedlistValue = realmObject.realmGet$documents();
            final RealmList<RemoteFile> unmanagedlistValue = new RealmList<RemoteFile>();
            unmanagedObject.realmSet$documents(unmanagedlistValue);
            final int nextDepth = currentDepth + 1;
            final int size = managedlistValue.size();
            for(int i = 0;i < size;i++) {
                // media elements are copied through s2_2.createDetachedCopy one level deeper, in
                // list order.
                final RemoteFile item = s2_2.createDetachedCopy(managedlistValue.get(i), nextDepth, maxDepth, cache);
                unmanagedlistValue.add(item);
            }
        }
        if(currentDepth == maxDepth) {
            unmanagedObject.realmSet$categories(null);
        } else {
            final RealmList<Stand> managedlistValue = realmObject.realmGet$categories();
            final RealmList<Stand> unmanagedlistValue = new RealmList<Stand>();
            unmanagedObject.realmSet$categories(unmanagedlistValue);
            final int nextDepth = currentDepth + 1;
            final int size = managedlistValue.size();
            for(int i = 0;i < size;i++) {
                // stands elements go through e3_2.createDetachedCopy; a null result (depth past
                // maxDepth or a null element) is still added to the list.
                final Stand item = e3_2.createDetachedCopy(managedlistValue.get(i), nextDepth, maxDepth, cache);
                unmanagedlistValue.add(item);
            }
        }
        if(currentDepth == maxDepth) {
            unmanagedObject.realmSet$tags(null);
        } else {
            final RealmList<Link> managedlistValue = realmObject.realmGet$tags();
            final RealmList<Link> unmanagedlistValue = new RealmList<Link>();
            unmanagedObject.realmSet$tags(unmanagedlistValue);
            final int nextDepth = currentDepth + 1;
            final int size = managedlistValue.size();
            for(int i = 0;i < size;i++) {
                // links elements go through i3_2.createDetachedCopy at nextDepth.
                final Link item = i3_2.createDetachedCopy(managedlistValue.get(i), nextDepth, maxDepth, cache);
                unmanagedlistValue.add(item);
            }
        }
        if(currentDepth == maxDepth) {
            unmanagedObject.realmSet$images(null);
        } else {
            final RealmList<Tag> managedlistValue = realmObject.realmGet$images();
            final RealmList<Tag> unmanagedlistValue = new RealmList<Tag>();
            unmanagedObject.realmSet$images(unmanagedlistValue);
            final int nextDepth = currentDepth + 1;
            final int size = managedlistValue.size();
            for(int i = 0;i < size;i++) {
                // tags elements go through g5_2.createDetachedCopy; the returned copy is the fully
                // filled ProductRealm.
                final Tag item = g5_2.createDetachedCopy(managedlistValue.get(i), nextDepth, maxDepth, cache);
                unmanagedlistValue.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Returns the managed ProductRealm for object, writing it first if needed. An object whose
     * proxy has a non-null realm and passes the RealmObject.Ka test is checked before anything
     * else.
     */
    public static ProductRealm copyOrUpdate(Realm realm, a_2 columnInfo, ProductRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if(object instanceof RealmObjectProxy && !RealmObject.Ka(object) && ((RealmObjectProxy) object).s5().e() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).s5().e();
            // A realm whose b field differs from realm.b makes the call throw
            // IllegalArgumentException. A realm with the same path returns the object unchanged,
            // with no write and no cache entry.
            if(otherRealm.b != realm.b) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if(otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // An object already handled during this call tree returns the proxy made for it. This
        // stops cycles and keeps an object shared by several parents as one row.
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if(cachedRealmObject != null) {
            return (ProductRealm) cachedRealmObject;
        }
        ProductRealm result = null;
        boolean canUpdate = update;
        // With update requested, the realmId value is looked up with table.h. A result of -1 means
        // no row has that key, so canUpdate becomes false and a plain copy follows.
        if(canUpdate) {
            final Table table = realm.f1(ProductRealm.class);
            final long pkColumnIndex = columnInfo.realmIdIndex;
            final String value = object.realmGet$realmId();
            final long objKey = table.h(pkColumnIndex, value);
            if(objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // g stores realm, the found row and columnInfo on the shared context, where q8
                    // reads them back while e4_2 is constructed. The proxy is cached before update
                    // runs, and the finally block makes a() run even if construction throws.
                    objectContext.g(realm, table.u(objKey), columnInfo, false, Collections.<String> emptyList());
                    result = new e4_2();
                    cache.put(object, (RealmObjectProxy) result);
                } finally {
                    objectContext.a();
                }
            }
        }
        // update rewrites the found row from object, while copy creates a new row. copy still
        // receives the caller's update flag, so nested objects follow the caller's choice.
        return (canUpdate) ? update(realm, columnInfo, result, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new "Product" row from newObject. Scalars and strings, realmId included, are given
     * to the OsObjectBuilder under their column keys. builder.Y0() yields the row, and
     * newProxyInstance wraps it in a proxy.
     */
    public static ProductRealm copy(Realm realm, a_2 columnInfo, ProductRealm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if(cachedRealmObject != null) {
            return (ProductRealm) cachedRealmObject;
        }
        final Table table = realm.f1(ProductRealm.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.W0(columnInfo.realmIdIndex, newObject.realmGet$realmId());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.realmGet$bitmask());
        builder.M0(columnInfo.confirmedIndex, newObject.realmGet$enabled());
        builder.W0(columnInfo.nameIndex, newObject.realmGet$title());
        builder.W0(columnInfo.logoUrlIndex, newObject.realmGet$subtitle());
        builder.W0(columnInfo.backgroundPictureUrlIndex, newObject.realmGet$description());
        builder.R0(columnInfo.storedLogoHashIndex, newObject.realmGet$timestamp());
        builder.W0(columnInfo.orderKeyIndex, newObject.realmGet$organizerName());
        builder.W0(columnInfo.descriptionTitleIndex, newObject.realmGet$contactEmail());
        builder.W0(columnInfo.descriptionIndex, newObject.realmGet$phone());
        builder.W0(columnInfo.customDataIndex, newObject.realmGet$website());
        builder.W0(columnInfo.lowerCaseSearchStringIndex, newObject.realmGet$notes());
        final e4_2 realmObject = newProxyInstance(realm, builder.Y0());
        // The new proxy is cached before any list is copied, so a nested object that links back to
        // newObject resolves to this proxy instead of starting a second copy.
        cache.put(newObject, realmObject);
        final RealmList<CategoryBinding> categoryBindingsList = newObject.realmGet$exhibitorLinks();
        // A null source list leaves the new row's list as created. A non-null one is cleared and
        // refilled in order: cached proxies are reused and other elements go through
        // o1_2.copyOrUpdate with the caller's update flag and the shared cache.
        if(categoryBindingsList != null) {
            final RealmList<CategoryBinding> categoryBindingsRealmList = realmObject.realmGet$exhibitorLinks();
            categoryBindingsRealmList.clear();
            for(int i = 0;i < categoryBindingsList.size();i++) {
                final CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                final CategoryBinding cachecategoryBindings = (CategoryBinding) cache.get(categoryBindingsItem);
                if(cachecategoryBindings != null) {
                    categoryBindingsRealmList.add(cachecategoryBindings);
                } else {
                    categoryBindingsRealmList.add(o1_2.copyOrUpdate(realm, (o1_2.a_2) realm.y0().h(CategoryBinding.class), categoryBindingsItem, update, cache, flags));
                }
            }
        }
        final RealmList<RemoteFile> mediaList = newObject.realmGet$documents();
        // Same for media: cached entries first, otherwise s2_2.copyOrUpdate with the column info
        // that realm.y0().h gives for RemoteFile.
        if(mediaList != null) {
            final RealmList<RemoteFile> mediaRealmList = realmObject.realmGet$documents();
            mediaRealmList.clear();
            for(int i = 0;i < mediaList.size();i++) {
                final RemoteFile mediaItem = mediaList.get(i);
                final RemoteFile cachemedia = (RemoteFile) cache.get(mediaItem);
                if(cachemedia != null) {
                    mediaRealmList.add(cachemedia);
                } else {
                    mediaRealmList.add(s2_2.copyOrUpdate(realm, (s2_2.a_2) realm.y0().h(RemoteFile.class), mediaItem, update, cache, flags));
                }
            }
        }
        final RealmList<Stand> standsList = newObject.realmGet$categories();
        // Same for stands through e3_2.copyOrUpdate; element order in the source list is kept.
        if(standsList != null) {
            final RealmList<Stand> standsRealmList = realmObject.realmGet$categories();
            standsRealmList.clear();
            for(int i = 0;i < standsList.size();i++) {
                final Stand standsItem = standsList.get(i);
                final Stand cachestands = (Stand) cache.get(standsItem);
                if(cachestands != null) {
                    standsRealmList.add(cachestands);
                } else {
                    standsRealmList.add(e3_2.copyOrUpdate(realm, (e3_2.a_2) realm.y0().h(Stand.class), standsItem, update, cache, flags));
                }
            }
        }
        final RealmList<Link> linksList = newObject.realmGet$tags();
        // Same for links through i3_2.copyOrUpdate.
        if(linksList != null) {
            final RealmList<Link> linksRealmList = realmObject.realmGet$tags();
            linksRealmList.clear();
            for(int i = 0;i < linksList.size();i++) {
                final Link linksItem = linksList.get(i);
                final Link cachelinks = (Link) cache.get(linksItem);
                if(cachelinks != null) {
                    linksRealmList.add(cachelinks);
                } else {
                    linksRealmList.add(i3_2.copyOrUpdate(realm, (i3_2.a_2) realm.y0().h(Link.class), linksItem, update, cache, flags));
                }
            }
        }
        final RealmList<Tag> tagsList = newObject.realmGet$images();
        // Same for tags through g5_2.copyOrUpdate; the proxy from newProxyInstance is what the
        // method returns.
        if(tagsList != null) {
            final RealmList<Tag> tagsRealmList = realmObject.realmGet$images();
            tagsRealmList.clear();
            for(int i = 0;i < tagsList.size();i++) {
                final Tag tagsItem = tagsList.get(i);
                final Tag cachetags = (Tag) cache.get(tagsItem);
                if(cachetags != null) {
                    tagsRealmList.add(cachetags);
                } else {
                    tagsRealmList.add(g5_2.copyOrUpdate(realm, (g5_2.a_2) realm.y0().h(Tag.class), tagsItem, update, cache, flags));
                }
            }
        }
        return realmObject;
    }

    /**
     * Writes object and its linked lists straight through native table calls and returns its
     * object key. A proxy from a Realm with the same path that passes the Ka test is not written;
     * its existing object key is returned instead.
     */
    public static long insert(Realm realm, ProductRealm object, Map<RealmModel, Long> cache) {
        if(object instanceof RealmObjectProxy && !RealmObject.Ka(object) && ((RealmObjectProxy) object).s5().e() != null && ((RealmObjectProxy) object).s5().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).s5().f().getObjectKey();
        }
        final Table table = realm.f1(ProductRealm.class);
        final long tableNativePtr = table.getNativePtr();
        final a_2 columnInfo = (a_2) realm.y0().h(ProductRealm.class);
        final long pkColumnIndex = columnInfo.realmIdIndex;
        final String primaryKeyValue = object.realmGet$realmId();
        // The row is searched by realmId only when the key is non-null. A null key leaves rowIndex
        // at -1, so createRowWithPrimaryKey is called with null. When a row is found, Table.P
        // receives the key value and no new row is created.
        long rowIndex = -1L;
        if(primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if(rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.P(primaryKeyValue);
        }
        // The key is cached before the lists are written, so a nested object that links back to
        // this one finds its row in cache instead of inserting it again.
        cache.put(object, rowIndex);
        // Strings that are null are skipped rather than written as null, so they keep the column's
        // existing content. insertOrUpdate writes such nulls explicitly.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.realmGet$bitmask(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.realmGet$enabled(), false);
        final String realmGet$title = object.realmGet$title();
        if(realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$title, false);
        }
        final String realmGet$subtitle = object.realmGet$subtitle();
        if(realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoUrlIndex, rowIndex, realmGet$subtitle, false);
        }
        final String realmGet$description = object.realmGet$description();
        if(realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, realmGet$description, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.storedLogoHashIndex, rowIndex, object.realmGet$timestamp(), false);
        final String realmGet$organizerName = object.realmGet$organizerName();
        if(realmGet$organizerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$organizerName, false);
        }
        final String realmGet$contactEmail = object.realmGet$contactEmail();
        if(realmGet$contactEmail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionTitleIndex, rowIndex, realmGet$contactEmail, false);
        }
        final String realmGet$phone = object.realmGet$phone();
        if(realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$phone, false);
        }
        final String realmGet$website = object.realmGet$website();
        if(realmGet$website != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customDataIndex, rowIndex, realmGet$website, false);
        }
        final String realmGet$notes = object.realmGet$notes();
        if(realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$notes, false);
        }
        // Lists are only appended to with k(); the list on the row is not cleared first. Each
        // element's key comes from cache, or from o1_2.insert, which shares this cache and so
        // records the element too.
        final RealmList<CategoryBinding> categoryBindingsList = object.realmGet$exhibitorLinks();
        if(categoryBindingsList != null) {
            final OsList categoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.categoryBindingsIndex);
            for(CategoryBinding categoryBindingsItem : categoryBindingsList) {
                Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                if(cacheItemIndexcategoryBindings == null) {
                    cacheItemIndexcategoryBindings = o1_2.insert(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.k(cacheItemIndexcategoryBindings);
            }
        }
        // media elements are appended the same way, using s2_2.insert for elements not yet in
        // cache.
        final RealmList<RemoteFile> mediaList = object.realmGet$documents();
        if(mediaList != null) {
            final OsList mediaOsList = new OsList(table.u(rowIndex), columnInfo.mediaIndex);
            for(RemoteFile mediaItem : mediaList) {
                Long cacheItemIndexmedia = cache.get(mediaItem);
                if(cacheItemIndexmedia == null) {
                    cacheItemIndexmedia = s2_2.insert(realm, mediaItem, cache);
                }
                mediaOsList.k(cacheItemIndexmedia);
            }
        }
        // stands elements not in cache are written through e3_2.insertRow and their keys appended.
        final RealmList<Stand> standsList = object.realmGet$categories();
        if(standsList != null) {
            final OsList standsOsList = new OsList(table.u(rowIndex), columnInfo.standsIndex);
            for(Stand standsItem : standsList) {
                Long cacheItemIndexstands = cache.get(standsItem);
                if(cacheItemIndexstands == null) {
                    cacheItemIndexstands = e3_2.insertRow(realm, standsItem, cache);
                }
                standsOsList.k(cacheItemIndexstands);
            }
        }
        // links elements not in cache are written through i3_2.insert.
        final RealmList<Link> linksList = object.realmGet$tags();
        if(linksList != null) {
            final OsList linksOsList = new OsList(table.u(rowIndex), columnInfo.linksIndex);
            for(Link linksItem : linksList) {
                Long cacheItemIndexlinks = cache.get(linksItem);
                if(cacheItemIndexlinks == null) {
                    cacheItemIndexlinks = i3_2.insert(realm, linksItem, cache);
                }
                linksOsList.k(cacheItemIndexlinks);
            }
        }
        // tags elements not in cache are written through g5_2.insert; a null list skips the column
        // entirely.
        final RealmList<Tag> tagsList = object.realmGet$images();
        if(tagsList != null) {
            final OsList tagsOsList = new OsList(table.u(rowIndex), columnInfo.tagsIndex);
            for(Tag tagsItem : tagsList) {
                Long cacheItemIndextags = cache.get(tagsItem);
                if(cacheItemIndextags == null) {
                    cacheItemIndextags = g5_2.insert(realm, tagsItem, cache);
                }
                tagsOsList.k(cacheItemIndextags);
            }
        }
        // rowIndex is the object key of the written row, the same value already stored in cache
        // for object.
        return rowIndex;
    }

    /**
     * Runs the insert steps for each object from the iterator, with one table pointer and one
     * column info for the whole batch.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> list, Map<RealmModel, Long> cache) {
        final Table table = realm.f1(ProductRealm.class);
        final long tableNativePtr = table.getNativePtr();
        final a_2 columnInfo = (a_2) realm.y0().h(ProductRealm.class);
        final long pkColumnIndex = columnInfo.realmIdIndex;
        ProductRealm object;
        while(list.hasNext()) {
            object = (ProductRealm) list.next();
            // Objects already in cache are skipped entirely, so an object listed twice, or reached
            // earlier through a link, is written once. A same-path proxy only has its existing key
            // cached.
            if(!cache.containsKey(object)) {
                if(object instanceof RealmObjectProxy && !RealmObject.Ka(object) && ((RealmObjectProxy) object).s5().e() != null && ((RealmObjectProxy) object).s5().e().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).s5().f().getObjectKey());
                    continue;
                }
                // Same key handling as insert: search by a non-null realmId, create the row when
                // absent, otherwise pass the key to Table.P.
                final String primaryKeyValue = object.realmGet$realmId();
                long rowIndex = -1L;
                if(primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if(rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.P(primaryKeyValue);
                }
                // Cached before the lists for the same reason as in insert: back-links from nested
                // objects find this row.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.realmGet$bitmask(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.realmGet$enabled(), false);
                // Null strings are skipped here too, leaving the column as it is.
                final String realmGet$title = object.realmGet$title();
                if(realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$title, false);
                }
                final String realmGet$subtitle = object.realmGet$subtitle();
                if(realmGet$subtitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logoUrlIndex, rowIndex, realmGet$subtitle, false);
                }
                final String realmGet$description = object.realmGet$description();
                if(realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, realmGet$description, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.storedLogoHashIndex, rowIndex, object.realmGet$timestamp(), false);
                final String realmGet$organizerName = object.realmGet$organizerName();
                if(realmGet$organizerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$organizerName, false);
                }
                final String realmGet$contactEmail = object.realmGet$contactEmail();
                if(realmGet$contactEmail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionTitleIndex, rowIndex, realmGet$contactEmail, false);
                }
                final String realmGet$phone = object.realmGet$phone();
                if(realmGet$phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$phone, false);
                }
                final String realmGet$website = object.realmGet$website();
                if(realmGet$website != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customDataIndex, rowIndex, realmGet$website, false);
                }
                final String realmGet$notes = object.realmGet$notes();
                if(realmGet$notes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$notes, false);
                }
                // Lists are appended to without clearing. Elements use the nested classes' insert
                // methods (insertRow for stands) and the shared cache.
                final RealmList<CategoryBinding> categoryBindingsList = object.realmGet$exhibitorLinks();
                if(categoryBindingsList != null) {
                    final OsList categoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.categoryBindingsIndex);
                    for(CategoryBinding categoryBindingsItem : categoryBindingsList) {
                        Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                        if(cacheItemIndexcategoryBindings == null) {
                            cacheItemIndexcategoryBindings = o1_2.insert(realm, categoryBindingsItem, cache);
                        }
                        categoryBindingsOsList.k(cacheItemIndexcategoryBindings);
                    }
                }
                final RealmList<RemoteFile> mediaList = object.realmGet$documents();
                if(mediaList != null) {
                    final OsList mediaOsList = new OsList(table.u(rowIndex), columnInfo.mediaIndex);
                    for(RemoteFile mediaItem : mediaList) {
                        Long cacheItemIndexmedia = cache.get(mediaItem);
                        if(cacheItemIndexmedia == null) {
                            cacheItemIndexmedia = s2_2.insert(realm, mediaItem, cache);
                        }
                        mediaOsList.k(cacheItemIndexmedia);
                    }
                }
                final RealmList<Stand> standsList = object.realmGet$categories();
                if(standsList != null) {
                    final OsList standsOsList = new OsList(table.u(rowIndex), columnInfo.standsIndex);
                    for(Stand standsItem : standsList) {
                        Long cacheItemIndexstands = cache.get(standsItem);
                        if(cacheItemIndexstands == null) {
                            cacheItemIndexstands = e3_2.insertRow(realm, standsItem, cache);
                        }
                        standsOsList.k(cacheItemIndexstands);
                    }
                }
                final RealmList<Link> linksList = object.realmGet$tags();
                if(linksList != null) {
                    final OsList linksOsList = new OsList(table.u(rowIndex), columnInfo.linksIndex);
                    for(Link linksItem : linksList) {
                        Long cacheItemIndexlinks = cache.get(linksItem);
                        if(cacheItemIndexlinks == null) {
                            cacheItemIndexlinks = i3_2.insert(realm, linksItem, cache);
                        }
                        linksOsList.k(cacheItemIndexlinks);
                    }
                }
                final RealmList<Tag> tagsList = object.realmGet$images();
                if(tagsList != null) {
                    final OsList tagsOsList = new OsList(table.u(rowIndex), columnInfo.tagsIndex);
                    for(Tag tagsItem : tagsList) {
                        Long cacheItemIndextags = cache.get(tagsItem);
                        if(cacheItemIndextags == null) {
                            cacheItemIndextags = g5_2.insert(realm, tagsItem, cache);
                        }
                        tagsOsList.k(cacheItemIndextags);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but overwrites an existing row. A found realmId reuses that row with no Table.P
     * call, each null string is written with nativeSetNull, and each list is reconciled against
     * the stored one instead of appended to.
     */
    public static long insertOrUpdate(Realm realm, ProductRealm object, Map<RealmModel, Long> cache) {
        if(object instanceof RealmObjectProxy && !RealmObject.Ka(object) && ((RealmObjectProxy) object).s5().e() != null && ((RealmObjectProxy) object).s5().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).s5().f().getObjectKey();
        }
        final Table table = realm.f1(ProductRealm.class);
        final long tableNativePtr = table.getNativePtr();
        final a_2 columnInfo = (a_2) realm.y0().h(ProductRealm.class);
        final long pkColumnIndex = columnInfo.realmIdIndex;
        final String primaryKeyValue = object.realmGet$realmId();
        long rowIndex = -1L;
        if(primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; a found key keeps its row, and every field below is
        // written over it.
        if(rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.realmGet$bitmask(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.realmGet$enabled(), false);
        // Each string column gets either its value or an explicit nativeSetNull, so after this
        // block the row's strings match the object's field for field.
        final String realmGet$title = object.realmGet$title();
        if(realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        final String realmGet$subtitle = object.realmGet$subtitle();
        if(realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoUrlIndex, rowIndex, realmGet$subtitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logoUrlIndex, rowIndex, false);
        }
        final String realmGet$description = object.realmGet$description();
        if(realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.storedLogoHashIndex, rowIndex, object.realmGet$timestamp(), false);
        final String realmGet$organizerName = object.realmGet$organizerName();
        if(realmGet$organizerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$organizerName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
        }
        final String realmGet$contactEmail = object.realmGet$contactEmail();
        if(realmGet$contactEmail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionTitleIndex, rowIndex, realmGet$contactEmail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionTitleIndex, rowIndex, false);
        }
        final String realmGet$phone = object.realmGet$phone();
        if(realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        final String realmGet$website = object.realmGet$website();
        if(realmGet$website != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customDataIndex, rowIndex, realmGet$website, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customDataIndex, rowIndex, false);
        }
        final String realmGet$notes = object.realmGet$notes();
        if(realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$notes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
        }
        // List reconciliation matches the proxy setters. A null list or a size change clears with
        // J() and appends; equal sizes overwrite each slot with U. Example: stored [a, b] and
        // object [c, d] give U(0, c) and U(1, d); object [c] gives J() then k(c); a null list
        // leaves the column empty.
        final OsList categoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.categoryBindingsIndex);
        final RealmList<CategoryBinding> categoryBindingsList = object.realmGet$exhibitorLinks();
        if(categoryBindingsList == null || categoryBindingsList.size() != categoryBindingsOsList.X()) {
            categoryBindingsOsList.J();
            if(categoryBindingsList != null) {
                for(CategoryBinding categoryBindingsItem : categoryBindingsList) {
                    Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                    if(cacheItemIndexcategoryBindings == null) {
                        // Nested elements not yet in cache go through o1_2.insertOrUpdate, so
                        // their own rows are updated too, not only linked.
                        cacheItemIndexcategoryBindings = o1_2.insertOrUpdate(realm, categoryBindingsItem, cache);
                    }
                    categoryBindingsOsList.k(cacheItemIndexcategoryBindings);
                }
            }
        } else {
            // objectsCount equals the stored list size on this branch, so every index i names an
            // existing slot.
            int objectsCount = categoryBindingsList.size();
            for(int i = 0;i < objectsCount;i++) {
                final CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                if(cacheItemIndexcategoryBindings == null) {
                    cacheItemIndexcategoryBindings = o1_2.insertOrUpdate(realm, categoryBindingsItem, cache);
                }
                categoryBindingsOsList.U(i, cacheItemIndexcategoryBindings);
            }
        }
        // Same reconciliation for media, with s2_2.insertOrUpdate for elements not yet written.
        final OsList mediaOsList = new OsList(table.u(rowIndex), columnInfo.mediaIndex);
        final RealmList<RemoteFile> mediaList = object.realmGet$documents();
        if(mediaList == null || mediaList.size() != mediaOsList.X()) {
            mediaOsList.J();
            if(mediaList != null) {
                for(RemoteFile mediaItem : mediaList) {
                    Long cacheItemIndexmedia = cache.get(mediaItem);
                    if(cacheItemIndexmedia == null) {
                        cacheItemIndexmedia = s2_2.insertOrUpdate(realm, mediaItem, cache);
                    }
                    mediaOsList.k(cacheItemIndexmedia);
                }
            }
        } else {
            int objectsCount = mediaList.size();
            for(int i = 0;i < objectsCount;i++) {
                final RemoteFile mediaItem = mediaList.get(i);
                Long cacheItemIndexmedia = cache.get(mediaItem);
                if(cacheItemIndexmedia == null) {
                    cacheItemIndexmedia = s2_2.insertOrUpdate(realm, mediaItem, cache);
                }
                mediaOsList.U(i, cacheItemIndexmedia);
            }
        }
        // Same reconciliation for stands through e3_2.insertOrUpdate.
        final OsList standsOsList = new OsList(table.u(rowIndex), columnInfo.standsIndex);
        final RealmList<Stand> standsList = object.realmGet$categories();
        if(standsList == null || standsList.size() != standsOsList.X()) {
            standsOsList.J();
            if(standsList != null) {
                for(Stand standsItem : standsList) {
                    Long cacheItemIndexstands = cache.get(standsItem);
                    if(cacheItemIndexstands == null) {
                        cacheItemIndexstands = e3_2.insertOrUpdate(realm, standsItem, cache);
                    }
                    standsOsList.k(cacheItemIndexstands);
                }
            }
        } else {
            int objectsCount = standsList.size();
            for(int i = 0;i < objectsCount;i++) {
                final Stand standsItem = standsList.get(i);
                Long cacheItemIndexstands = cache.get(standsItem);
                if(cacheItemIndexstands == null) {
                    cacheItemIndexstands = e3_2.insertOrUpdate(realm, standsItem, cache);
                }
                standsOsList.U(i, cacheItemIndexstands);
            }
        }
        // Same reconciliation for links through i3_2.insertOrUpdate.
        final OsList linksOsList = new OsList(table.u(rowIndex), columnInfo.linksIndex);
        final RealmList<Link> linksList = object.realmGet$tags();
        if(linksList == null || linksList.size() != linksOsList.X()) {
            linksOsList.J();
            if(linksList != null) {
                for(Link linksItem : linksList) {
                    Long cacheItemIndexlinks = cache.get(linksItem);
                    if(cacheItemIndexlinks == null) {
                        cacheItemIndexlinks = i3_2.insertOrUpdate(realm, linksItem, cache);
                    }
                    linksOsList.k(cacheItemIndexlinks);
                }
            }
        } else {
            int objectsCount = linksList.size();
            for(int i = 0;i < objectsCount;i++) {
                final Link linksItem = linksList.get(i);
                Long cacheItemIndexlinks = cache.get(linksItem);
                if(cacheItemIndexlinks == null) {
                    cacheItemIndexlinks = i3_2.insertOrUpdate(realm, linksItem, cache);
                }
                linksOsList.U(i, cacheItemIndexlinks);
            }
        }
        // Same reconciliation for tags through g5_2.insertOrUpdate.
        final OsList tagsOsList = new OsList(table.u(rowIndex), columnInfo.tagsIndex);
        final RealmList<Tag> tagsList = object.realmGet$images();
        if(tagsList == null || tagsList.size() != tagsOsList.X()) {
            tagsOsList.J();
            if(tagsList != null) {
                for(Tag tagsItem : tagsList) {
                    Long cacheItemIndextags = cache.get(tagsItem);
                    if(cacheItemIndextags == null) {
                        cacheItemIndextags = g5_2.insertOrUpdate(realm, tagsItem, cache);
                    }
                    tagsOsList.k(cacheItemIndextags);
                }
            }
        } else {
            int objectsCount = tagsList.size();
            for(int i = 0;i < objectsCount;i++) {
                final Tag tagsItem = tagsList.get(i);
                Long cacheItemIndextags = cache.get(tagsItem);
                if(cacheItemIndextags == null) {
                    cacheItemIndextags = g5_2.insertOrUpdate(realm, tagsItem, cache);
                }
                tagsOsList.U(i, cacheItemIndextags);
            }
        }
        // Returns the key of the row that was created or overwritten.
        return rowIndex;
    }

    /**
     * Applies the insertOrUpdate steps to each object from the iterator. Objects already in cache
     * are skipped, and a same-path proxy only has its existing key cached.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> list, Map<RealmModel, Long> cache) {
        final Table table = realm.f1(ProductRealm.class);
        final long tableNativePtr = table.getNativePtr();
        final a_2 columnInfo = (a_2) realm.y0().h(ProductRealm.class);
        final long pkColumnIndex = columnInfo.realmIdIndex;
        ProductRealm object;
        while(list.hasNext()) {
            object = (ProductRealm) list.next();
            if(!cache.containsKey(object)) {
                if(object instanceof RealmObjectProxy && !RealmObject.Ka(object) && ((RealmObjectProxy) object).s5().e() != null && ((RealmObjectProxy) object).s5().e().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).s5().f().getObjectKey());
                    continue;
                }
                final String primaryKeyValue = object.realmGet$realmId();
                long rowIndex = -1L;
                if(primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // A missing key creates a row; a found one is reused and overwritten, with no
                // Table.P call, unlike insertList.
                if(rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.realmGet$bitmask(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.realmGet$enabled(), false);
                // Strings are written or explicitly nulled, as in insertOrUpdate.
                final String realmGet$title = object.realmGet$title();
                if(realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                final String realmGet$subtitle = object.realmGet$subtitle();
                if(realmGet$subtitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logoUrlIndex, rowIndex, realmGet$subtitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.logoUrlIndex, rowIndex, false);
                }
                final String realmGet$description = object.realmGet$description();
                if(realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.backgroundPictureUrlIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.storedLogoHashIndex, rowIndex, object.realmGet$timestamp(), false);
                final String realmGet$organizerName = object.realmGet$organizerName();
                if(realmGet$organizerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$organizerName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
                }
                final String realmGet$contactEmail = object.realmGet$contactEmail();
                if(realmGet$contactEmail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionTitleIndex, rowIndex, realmGet$contactEmail, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionTitleIndex, rowIndex, false);
                }
                final String realmGet$phone = object.realmGet$phone();
                if(realmGet$phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$phone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                final String realmGet$website = object.realmGet$website();
                if(realmGet$website != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customDataIndex, rowIndex, realmGet$website, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.customDataIndex, rowIndex, false);
                }
                final String realmGet$notes = object.realmGet$notes();
                if(realmGet$notes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$notes, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
                }
                // Per-object list reconciliation, with the same size rule and example as in
                // insertOrUpdate.
                final OsList categoryBindingsOsList = new OsList(table.u(rowIndex), columnInfo.categoryBindingsIndex);
                final RealmList<CategoryBinding> categoryBindingsList = object.realmGet$exhibitorLinks();
                if(categoryBindingsList == null || categoryBindingsList.size() != categoryBindingsOsList.X()) {
                    categoryBindingsOsList.J();
                    if(categoryBindingsList != null) {
                        for(CategoryBinding categoryBindingsItem : categoryBindingsList) {
                            Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                            if(cacheItemIndexcategoryBindings == null) {
                                cacheItemIndexcategoryBindings = o1_2.insertOrUpdate(realm, categoryBindingsItem, cache);
                            }
                            categoryBindingsOsList.k(cacheItemIndexcategoryBindings);
                        }
                    }
                } else {
                    int objectsCount = categoryBindingsList.size();
                    for(int i = 0;i < objectsCount;i++) {
                        final CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                        Long cacheItemIndexcategoryBindings = cache.get(categoryBindingsItem);
                        if(cacheItemIndexcategoryBindings == null) {
                            cacheItemIndexcategoryBindings = o1_2.insertOrUpdate(realm, categoryBindingsItem, cache);
                        }
                        categoryBindingsOsList.U(i, cacheItemIndexcategoryBindings);
                    }
                }
                // media reconciliation for this object; nested elements go through
                // s2_2.insertOrUpdate with the shared cache.
                final OsList mediaOsList = new OsList(table.u(rowIndex), columnInfo.mediaIndex);
                final RealmList<RemoteFile> mediaList = object.realmGet$documents();
                if(mediaList == null || mediaList.size() != mediaOsList.X()) {
                    mediaOsList.J();
                    if(mediaList != null) {
                        for(RemoteFile mediaItem : mediaList) {
                            Long cacheItemIndexmedia = cache.get(mediaItem);
                            if(cacheItemIndexmedia == null) {
                                cacheItemIndexmedia = s2_2.insertOrUpdate(realm, mediaItem, cache);
                            }
                            mediaOsList.k(cacheItemIndexmedia);
                        }
                    }
                } else {
                    int objectsCount = mediaList.size();
                    for(int i = 0;i < objectsCount;i++) {
                        final RemoteFile mediaItem = mediaList.get(i);
                        Long cacheItemIndexmedia = cache.get(mediaItem);
                        if(cacheItemIndexmedia == null) {
                            cacheItemIndexmedia = s2_2.insertOrUpdate(realm, mediaItem, cache);
                        }
                        mediaOsList.U(i, cacheItemIndexmedia);
                    }
                }
                // stands reconciliation; a null list clears the stored one.
                final OsList standsOsList = new OsList(table.u(rowIndex), columnInfo.standsIndex);
                final RealmList<Stand> standsList = object.realmGet$categories();
                if(standsList == null || standsList.size() != standsOsList.X()) {
                    standsOsList.J();
                    if(standsList != null) {
                        for(Stand standsItem : standsList) {
                            Long cacheItemIndexstands = cache.get(standsItem);
                            if(cacheItemIndexstands == null) {
                                cacheItemIndexstands = e3_2.insertOrUpdate(realm, standsItem, cache);
                            }
                            standsOsList.k(cacheItemIndexstands);
                        }
                    }
                } else {
                    int objectsCount = standsList.size();
                    for(int i = 0;i < objectsCount;i++) {
                        final Stand standsItem = standsList.get(i);
                        Long cacheItemIndexstands = cache.get(standsItem);
                        if(cacheItemIndexstands == null) {
                            cacheItemIndexstands = e3_2.insertOrUpdate(realm, standsItem, cache);
                        }
                        standsOsList.U(i, cacheItemIndexstands);
                    }
                }
                // links reconciliation; equal sizes overwrite slot by slot.
                final OsList linksOsList = new OsList(table.u(rowIndex), columnInfo.linksIndex);
                final RealmList<Link> linksList = object.realmGet$tags();
                if(linksList == null || linksList.size() != linksOsList.X()) {
                    linksOsList.J();
                    if(linksList != null) {
                        for(Link linksItem : linksList) {
                            Long cacheItemIndexlinks = cache.get(linksItem);
                            if(cacheItemIndexlinks == null) {
                                cacheItemIndexlinks = i3_2.insertOrUpdate(realm, linksItem, cache);
                            }
                            linksOsList.k(cacheItemIndexlinks);
                        }
                    }
                } else {
                    int objectsCount = linksList.size();
                    for(int i = 0;i < objectsCount;i++) {
                        final Link linksItem = linksList.get(i);
                        Long cacheItemIndexlinks = cache.get(linksItem);
                        if(cacheItemIndexlinks == null) {
                            cacheItemIndexlinks = i3_2.insertOrUpdate(realm, linksItem, cache);
                        }
                        linksOsList.U(i, cacheItemIndexlinks);
                    }
                }
                // tags reconciliation, the last column written for each object.
                final OsList tagsOsList = new OsList(table.u(rowIndex), columnInfo.tagsIndex);
                final RealmList<Tag> tagsList = object.realmGet$images();
                if(tagsList == null || tagsList.size() != tagsOsList.X()) {
                    tagsOsList.J();
                    if(tagsList != null) {
                        for(Tag tagsItem : tagsList) {
                            Long cacheItemIndextags = cache.get(tagsItem);
                            if(cacheItemIndextags == null) {
                                cacheItemIndextags = g5_2.insertOrUpdate(realm, tagsItem, cache);
                            }
                            tagsOsList.k(cacheItemIndextags);
                        }
                    }
                } else {
                    int objectsCount = tagsList.size();
                    for(int i = 0;i < objectsCount;i++) {
                        final Tag tagsItem = tagsList.get(i);
                        Long cacheItemIndextags = cache.get(tagsItem);
                        if(cacheItemIndextags == null) {
                            cacheItemIndextags = g5_2.insertOrUpdate(realm, tagsItem, cache);
                        }
                        tagsOsList.U(i, cacheItemIndextags);
                    }
                }
            }
        }
    }

    /**
     * Wraps an existing row in a new e4_2. g stores realm, row and the column info for
     * ProductRealm on the shared context, the constructor runs, and a() follows. The row must come
     * from the Product table, since those are the column keys the proxy will use.
     */
    static e4_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.k.get();
        objectContext.g(realm, row, realm.y0().h(ProductRealm.class), false, Collections.<String>emptyList());
        final e4_2 obj = new e4_2();
        objectContext.a();
        return obj;
    }

    /**
     * Rewrites the existing row behind realmObject with every field of newObject. All values,
     * realmId included, go into one OsObjectBuilder and builder.Z0() is called last. The method
     * returns the realmObject passed in, not a new proxy.
     */
    static ProductRealm update(Realm realm, a_2 columnInfo, ProductRealm realmObject, ProductRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Table table = realm.f1(ProductRealm.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.W0(columnInfo.realmIdIndex, newObject.realmGet$realmId());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.realmGet$bitmask());
        builder.M0(columnInfo.confirmedIndex, newObject.realmGet$enabled());
        builder.W0(columnInfo.nameIndex, newObject.realmGet$title());
        builder.W0(columnInfo.logoUrlIndex, newObject.realmGet$subtitle());
        builder.W0(columnInfo.backgroundPictureUrlIndex, newObject.realmGet$description());
        builder.R0(columnInfo.storedLogoHashIndex, newObject.realmGet$timestamp());
        builder.W0(columnInfo.orderKeyIndex, newObject.realmGet$organizerName());
        builder.W0(columnInfo.descriptionTitleIndex, newObject.realmGet$contactEmail());
        builder.W0(columnInfo.descriptionIndex, newObject.realmGet$phone());
        builder.W0(columnInfo.customDataIndex, newObject.realmGet$website());
        builder.W0(columnInfo.lowerCaseSearchStringIndex, newObject.realmGet$notes());
        // Nested elements are turned into managed objects first: cached proxies are reused and the
        // rest go through o1_2.copyOrUpdate with update forced to true, so matching nested rows
        // are updated as well.
        final RealmList<CategoryBinding> categoryBindingsList = newObject.realmGet$exhibitorLinks();
        if(categoryBindingsList != null) {
            final RealmList<CategoryBinding> categoryBindingsManagedList = new RealmList<CategoryBinding>();
            for(int i = 0;i < categoryBindingsList.size();i++) {
                final CategoryBinding categoryBindingsItem = categoryBindingsList.get(i);
                final CategoryBinding cachecategoryBindings = (CategoryBinding) cache.get(categoryBindingsItem);
                if(cachecategoryBindings != null) {
                    categoryBindingsManagedList.add(cachecategoryBindings);
                } else {
                    categoryBindingsManagedList.add(o1_2.copyOrUpdate(realm, (o1_2.a_2) realm.y0().h(CategoryBinding.class), categoryBindingsItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.categoryBindingsIndex, categoryBindingsManagedList);
        } else {
            // A null list on newObject is written as an empty list, so update clears the stored
            // list. copy, by contrast, leaves the column as created when the source list is null.
            builder.V0(columnInfo.categoryBindingsIndex, new RealmList<CategoryBinding>());
        }
        // media goes through the same conversion, with s2_2.copyOrUpdate for elements not yet
        // cached.
        final RealmList<RemoteFile> mediaList = newObject.realmGet$documents();
        if(mediaList != null) {
            final RealmList<RemoteFile> mediaManagedList = new RealmList<RemoteFile>();
            for(int i = 0;i < mediaList.size();i++) {
                final RemoteFile mediaItem = mediaList.get(i);
                final RemoteFile cachemedia = (RemoteFile) cache.get(mediaItem);
                if(cachemedia != null) {
                    mediaManagedList.add(cachemedia);
                } else {
                    mediaManagedList.add(s2_2.copyOrUpdate(realm, (s2_2.a_2) realm.y0().h(RemoteFile.class), mediaItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.mediaIndex, mediaManagedList);
        } else {
            builder.V0(columnInfo.mediaIndex, new RealmList<RemoteFile>());
        }
        // stands are converted through e3_2.copyOrUpdate with update true.
        final RealmList<Stand> standsList = newObject.realmGet$categories();
        if(standsList != null) {
            final RealmList<Stand> standsManagedList = new RealmList<Stand>();
            for(int i = 0;i < standsList.size();i++) {
                final Stand standsItem = standsList.get(i);
                final Stand cachestands = (Stand) cache.get(standsItem);
                if(cachestands != null) {
                    standsManagedList.add(cachestands);
                } else {
                    standsManagedList.add(e3_2.copyOrUpdate(realm, (e3_2.a_2) realm.y0().h(Stand.class), standsItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.standsIndex, standsManagedList);
        } else {
            builder.V0(columnInfo.standsIndex, new RealmList<Stand>());
        }
        // links are converted through i3_2.copyOrUpdate with update true.
        final RealmList<Link> linksList = newObject.realmGet$tags();
        if(linksList != null) {
            final RealmList<Link> linksManagedList = new RealmList<Link>();
            for(int i = 0;i < linksList.size();i++) {
                final Link linksItem = linksList.get(i);
                final Link cachelinks = (Link) cache.get(linksItem);
                if(cachelinks != null) {
                    linksManagedList.add(cachelinks);
                } else {
                    linksManagedList.add(i3_2.copyOrUpdate(realm, (i3_2.a_2) realm.y0().h(Link.class), linksItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.linksIndex, linksManagedList);
        } else {
            builder.V0(columnInfo.linksIndex, new RealmList<Link>());
        }
        // tags are converted through g5_2.copyOrUpdate; a null list becomes an empty one.
        final RealmList<Tag> tagsList = newObject.realmGet$images();
        if(tagsList != null) {
            final RealmList<Tag> tagsManagedList = new RealmList<Tag>();
            for(int i = 0;i < tagsList.size();i++) {
                final Tag tagsItem = tagsList.get(i);
                final Tag cachetags = (Tag) cache.get(tagsItem);
                if(cachetags != null) {
                    tagsManagedList.add(cachetags);
                } else {
                    tagsManagedList.add(g5_2.copyOrUpdate(realm, (g5_2.a_2) realm.y0().h(Tag.class), tagsItem, true, cache, flags));
                }
            }
            builder.V0(columnInfo.tagsIndex, tagsManagedList);
        } else {
            builder.V0(columnInfo.tagsIndex, new RealmList<Tag>());
        }
        builder.Z0();
        return realmObject;
    }

    /**
     * Exposes proxyState; the static methods use it to reach another proxy's realm and row.
     */
    @Override
    public ProxyState<?> s5() {
        return this.proxyState;
    }

    @Override
    public String toString() {
        // Returns "Invalid object" when RealmObject.Oa(this) is false, before any column is read.
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        // Otherwise each column is printed under its schema name, not the accessor name. Nullable
        // strings print "null" when they hold null, and list columns print only their size, for
        // example "RealmList<Stand>[3]" for three stands.
        StringBuilder stringBuilder = new StringBuilder("Product = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(realmGet$realmId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(realmGet$bitmask());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(realmGet$enabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logoUrl:");
        stringBuilder.append(realmGet$subtitle() != null ? realmGet$subtitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backgroundPictureUrl:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storedLogoHash:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderKey:");
        stringBuilder.append(realmGet$organizerName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descriptionTitle:");
        stringBuilder.append(realmGet$contactEmail() != null ? realmGet$contactEmail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$phone() != null ? realmGet$phone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customData:");
        stringBuilder.append(realmGet$website() != null ? realmGet$website() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lowerCaseSearchString:");
        stringBuilder.append(realmGet$notes() != null ? realmGet$notes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        // Each list getter builds and caches its wrapper on first use, so calling toString can
        // create those caches.
        stringBuilder.append("{categoryBindings:");
        stringBuilder.append("RealmList<CategoryBinding>[").append(realmGet$exhibitorLinks().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{media:");
        stringBuilder.append("RealmList<RemoteFile>[").append(realmGet$documents().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stands:");
        stringBuilder.append("RealmList<Stand>[").append(realmGet$categories().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{links:");
        stringBuilder.append("RealmList<Link>[").append(realmGet$tags().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tags:");
        stringBuilder.append("RealmList<Tag>[").append(realmGet$images().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines realm path, table name and object key, three of the values equals compares, so
     * proxies that are equal always hash alike. A null path or table name adds 0.
     */
    @Override
    public int hashCode() {
        final String realmName = this.proxyState.e().getPath();
        final String tableName = this.proxyState.f().getTable().r();
        final long rowIndex = this.proxyState.f().getObjectKey();
        // Example: the path hash h1 gives 31*17 + h1 = 527 + h1, and the table name is folded in
        // the same way. The 64-bit key is reduced with rowIndex ^ (rowIndex >>> 32), so key 5 adds
        // 5, while key 4294967297 (2^32 + 1) adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they share realm path, F0() result, the version ID of
     * realm.e, table name and object key. The same object key read through realms whose version
     * IDs differ therefore compares unequal.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        // Uses getClass equality, not instanceof, so only two e4_2 instances can compare equal and
        // a plain ProductRealm never equals a proxy.
        if(o == null || getClass() != o.getClass()) {
            return false;
        }

        final e4_2 otherObj = (e4_2)o;
        final BaseRealm realm = this.proxyState.e();
        final BaseRealm otherRealm = otherObj.proxyState.e();
        final String path = realm.getPath();
        final String otherPath = otherRealm.getPath();
        // Two null paths count as equal; a null on one side only does not.
        if((path != null) ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        if(realm.F0() != otherRealm.F0()) {
            return false;
        }
        if(!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }
        final String tableName = this.proxyState.f().getTable().r();
        final String otherTableName = otherObj.proxyState.f().getTable().r();
        if((tableName != null) ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }
        // Object keys are compared only after realm and table have matched, since the same key can
        // appear in other tables.
        if(this.proxyState.f().getObjectKey() != otherObj.proxyState.f().getObjectKey()) {
            return false;
        }
        return true;
    }

}
