/*
 * Binds the "Edition" table of a Realm database to the Edition model, so that one proxy object
 * reads and writes one stored row. EditionColumnInfo resolves a column key for each of the fifteen
 * persisted properties from an open realm's schema, and createExpectedObjectSchemaInfo declares
 * those same properties plus the computed "articles" backlink. A proxy gets its realm, row and
 * column keys from the thread-local object context, which newProxyInstance and copyOrUpdate fill
 * just before constructing it and clear afterwards. The static copy and update methods push a
 * model's values through OsObjectBuilder, while insert and insertOrUpdate write straight into
 * native table columns, keyed by the realmId primary key. createDetachedCopy goes the other way
 * and fills a plain Edition from a managed one.
 */
package io.realm;

import app.edition.Article;
import app.edition.Edition;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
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
 * Managed proxy for the "Edition" table, mapped onto the Edition model. Reads and writes go
 * straight to the underlying row through proxyState. Each getter reads the column noted above it,
 * whatever its name says.
 */
public class EditionRealmProxy extends Edition implements RealmObjectProxy {
    /**
     * Holds the column keys of the "Edition" table as resolved from one open realm's schema, so
     * the accessors index a row by key instead of looking up a column name on every call.
     */
    static final class EditionColumnInfo extends ColumnInfo {
        /**
         * One key per persisted property. Only the constructor and copy assign these, and every
         * proxy getter and setter reads them through its columnInfo field.
         */
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long titleIndex;
        long shortTitleIndex;
        long orderKeyIndex;
        long subtitleIndex;
        long mainSubjectIndex;
        long previewImageUrlIndex;
        long imageIndex;
        long zipPackageUrlIndex;
        long zipPackageSizeIndex;
        long packageLocalPathIndex;
        long packageInfoIndex;
        long pdfFileIndex;

        /**
         * Looks up the "Edition" object schema once, then asks addColumnDetails for each
         * property's key and stores it in the matching field. Both name arguments are identical
         * for every property here.
         */
        EditionColumnInfo(OsSchemaInfo schemaInfo) {
            // The size given to the parent is 15, the same as the number of addColumnDetails calls
            // below, so adding a persisted property means changing both.
            super(15);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Edition");
            this.realmIdIndex = this.addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = this.addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = this.addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.titleIndex = this.addColumnDetails("title", "title", objectSchemaInfo);
            this.shortTitleIndex = this.addColumnDetails("shortTitle", "shortTitle", objectSchemaInfo);
            this.orderKeyIndex = this.addColumnDetails("orderKey", "orderKey", objectSchemaInfo);
            this.subtitleIndex = this.addColumnDetails("subtitle", "subtitle", objectSchemaInfo);
            this.mainSubjectIndex = this.addColumnDetails("mainSubject", "mainSubject", objectSchemaInfo);
            this.previewImageUrlIndex = this.addColumnDetails("previewImageUrl", "previewImageUrl", objectSchemaInfo);
            this.imageIndex = this.addColumnDetails("image", "image", objectSchemaInfo);
            this.zipPackageUrlIndex = this.addColumnDetails("zipPackageUrl", "zipPackageUrl", objectSchemaInfo);
            this.zipPackageSizeIndex = this.addColumnDetails("zipPackageSize", "zipPackageSize", objectSchemaInfo);
            this.packageLocalPathIndex = this.addColumnDetails("packageLocalPath", "packageLocalPath", objectSchemaInfo);
            this.packageInfoIndex = this.addColumnDetails("packageInfo", "packageInfo", objectSchemaInfo);
            this.pdfFileIndex = this.addColumnDetails("pdfFile", "pdfFile", objectSchemaInfo);
            // Records the computed "articles" property as the Article rows whose "edition" link
            // points at this row. It has no key field of its own; getArticles asks for the
            // backlink by class and field name instead.
            this.addBacklinkDetails(schemaInfo, "articles", "Article", "edition");
        }

        @Override
        protected final void copy(ColumnInfo rawSource, ColumnInfo rawTarget) {
            EditionColumnInfo source = (EditionColumnInfo)rawSource;
            EditionColumnInfo target = (EditionColumnInfo)rawTarget;
            target.realmIdIndex = source.realmIdIndex;
            target.dataSourcesIndex = source.dataSourcesIndex;
            target.confirmedIndex = source.confirmedIndex;
            target.titleIndex = source.titleIndex;
            target.shortTitleIndex = source.shortTitleIndex;
            target.orderKeyIndex = source.orderKeyIndex;
            target.subtitleIndex = source.subtitleIndex;
            target.mainSubjectIndex = source.mainSubjectIndex;
            target.previewImageUrlIndex = source.previewImageUrlIndex;
            target.imageIndex = source.imageIndex;
            target.zipPackageUrlIndex = source.zipPackageUrlIndex;
            target.zipPackageSizeIndex = source.zipPackageSizeIndex;
            target.packageLocalPathIndex = source.packageLocalPathIndex;
            target.packageInfoIndex = source.packageInfoIndex;
            target.pdfFileIndex = source.pdfFileIndex;
        }
    }

    /**
     * Built once when the class is loaded. getExpectedObjectSchemaInfo hands out this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Assigned only in realm$injectObjectContext. Every getter and setter dereferences it, so a
     * proxy created without a prepared object context fails on its first field access.
     */
    private EditionColumnInfo columnInfo;
    /**
     * Ties this proxy to its realm and row. It stays null until realm$injectObjectContext runs,
     * and its being non-null is what turns later calls of that method into no-ops.
     */
    private ProxyState<Edition> proxyState;
    /**
     * Created on the first getArticles call and reused afterwards, so every caller shares one
     * results object for this row.
     */
    private RealmResults<Article> articles2;

    /**
     * The body calls into proxyState, so the field must already be set when the body runs. It has
     * no field initializer, so a value assigned while the superclass constructor runs is kept
     * rather than reset.
     */
    EditionRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column keys and construction flags from the thread-local object
     * context into a new ProxyState. Running it a second time changes nothing, because of the null
     * check at the top.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        // The context must have been filled with set before the proxy is constructed (see
        // newProxyInstance and copyOrUpdate); otherwise the cast and getters below see whatever
        // the thread's context holds at that moment.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        this.columnInfo = (EditionColumnInfo) objectContext.getColumnInfo();
        this.proxyState = new ProxyState<Edition>(this);
        proxyState.setRealm$realm(objectContext.getRealm());
        proxyState.setRow$realm(objectContext.getRow());
        // This flag decides what happens to setter calls made while the object is still under
        // construction: with false they are dropped, and with true they are written as default
        // values.
        proxyState.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(objectContext.getExcludeFields());
    }

    /**
     * Reads the realmId column, which is the primary key. Like every getter here it first runs
     * checkIfValid on the owning realm, so a closed realm fails before the row is touched.
     */
    @Override
    @SuppressWarnings("cast")
    public String getId3() {
        this.proxyState.getRealm$realm().checkIfValid();
        return ((java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.realmIdIndex));
    }

    /**
     * Writes to the primary key are never stored by this proxy. During construction the call
     * returns silently; afterwards it always throws.
     */
    @Override
    public void realmSet$realmId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
        } else {
            // The validity check runs before the throw, so a closed or wrong-thread realm reports
            // that error instead of the primary-key message.
            proxyState.getRealm$realm().checkIfValid();

            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getNickname() {
        this.proxyState.getRealm$realm().checkIfValid();
        return ((java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.zipPackageUrlIndex));
    }

    @Override
    public void realmSet$zipPackageUrl(String value) {
        if (this.proxyState.isUnderConstruction()) {
            // If the context did not accept default values, assignments made during construction
            // are dropped here, so they cannot overwrite a row that already exists.
            if(!this.proxyState.getAcceptDefaultValue$realm()) return;

            io.realm.internal.Row row = (io.realm.internal.Row)this.proxyState.getRow$realm();

            // zipPackageUrl is declared required in the schema, so null is rejected in both
            // branches before anything is written.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'zipPackageUrl' to null.");
            }
            // The row is addressed through its table and object key. The final true marks the
            // write as a default value, which only this under-construction branch does.
            row.getTable().setString(this.columnInfo.zipPackageUrlIndex, row.getObjectKey(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'zipPackageUrl' to null.");
            }
            // From here on the object is fully built, so the write goes straight to the row as an
            // ordinary change.
            this.proxyState.getRow$realm().setString(this.columnInfo.zipPackageUrlIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getEmail() {
        this.proxyState.getRealm$realm().checkIfValid();
        return ((java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.previewImageUrlIndex));
    }

    @Override
    public void realmSet$previewImageUrl(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) return;

            io.realm.internal.Row row = (io.realm.internal.Row)this.proxyState.getRow$realm();

            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'previewImageUrl' to null.");
            }
            row.getTable().setString(this.columnInfo.previewImageUrlIndex, row.getObjectKey(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'previewImageUrl' to null.");
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.previewImageUrlIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getCity() {
        this.proxyState.getRealm$realm().checkIfValid();
        return ((java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.imageIndex));
    }

    @Override
    public void realmSet$subtitle(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) return;

            io.realm.internal.Row row = (io.realm.internal.Row)this.proxyState.getRow$realm();

            if (value == null) {
                // During construction a null is written as a default null through the table, keyed
                // by this row's object key.
                row.getTable().setNull(this.columnInfo.subtitleIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.subtitleIndex, row.getObjectKey(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                // After construction a null clears the stored string for this row.
                this.proxyState.getRow$realm().setNull(this.columnInfo.subtitleIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.subtitleIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getAvatar() {
        this.proxyState.getRealm$realm().checkIfValid();
        return ((java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.subtitleIndex));
    }

    @Override
    @SuppressWarnings("cast")
    public String getBio() {
        this.proxyState.getRealm$realm().checkIfValid();
        return ((java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.orderKeyIndex));
    }

    @Override
    public void realmSet$orderKey(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) return;

            io.realm.internal.Row row = (io.realm.internal.Row)this.proxyState.getRow$realm();

            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            row.getTable().setString(this.columnInfo.orderKeyIndex, row.getObjectKey(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.orderKeyIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getCountry() {
        this.proxyState.getRealm$realm().checkIfValid();
        return ((java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.titleIndex));
    }

    @Override
    public void realmSet$packageLocalPath(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) return;

            io.realm.internal.Row row = (io.realm.internal.Row)this.proxyState.getRow$realm();

            if (value == null) {
                row.getTable().setNull(this.columnInfo.packageLocalPathIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.packageLocalPathIndex, row.getObjectKey(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.packageLocalPathIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.packageLocalPathIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getPhone() {
        this.proxyState.getRealm$realm().checkIfValid();
        return ((java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.packageLocalPathIndex));
    }

    @Override
    public void realmSet$mainSubject(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) return;

            io.realm.internal.Row row = (io.realm.internal.Row)this.proxyState.getRow$realm();

            if (value == null) {
                row.getTable().setNull(this.columnInfo.mainSubjectIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.mainSubjectIndex, row.getObjectKey(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.mainSubjectIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.mainSubjectIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getAddress() {
        this.proxyState.getRealm$realm().checkIfValid();
        return ((java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.pdfFileIndex));
    }

    @Override
    public void realmSet$image(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) return;

            io.realm.internal.Row row = (io.realm.internal.Row)this.proxyState.getRow$realm();

            if (value == null) {
                row.getTable().setNull(this.columnInfo.imageIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.imageIndex, row.getObjectKey(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.imageIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.imageIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int getRank() {
        this.proxyState.getRealm$realm().checkIfValid();
        // The narrowing keeps only the low 32 bits. For example, a stored 4294967297 (2^32 + 1)
        // comes back as 1.
        return (int) this.proxyState.getRow$realm().getLong(columnInfo.dataSourcesIndex);
    }

    @Override
    public void realmSet$pdfFile(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) return;

            io.realm.internal.Row row = (io.realm.internal.Row)this.proxyState.getRow$realm();

            if (value == null) {
                row.getTable().setNull(this.columnInfo.pdfFileIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.pdfFileIndex, row.getObjectKey(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.pdfFileIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.pdfFileIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isVerified() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (boolean) this.proxyState.getRow$realm().getBoolean(columnInfo.confirmedIndex);
    }

    @Override
    public void realmSet$dataSources(int value) {
        if (this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) return;

            io.realm.internal.Row row = (io.realm.internal.Row)this.proxyState.getRow$realm();
            row.getTable().setLong(this.columnInfo.dataSourcesIndex, row.getObjectKey(), (long) value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.dataSourcesIndex, (long) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long getTimestamp() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (long) this.proxyState.getRow$realm().getLong(columnInfo.zipPackageSizeIndex);
    }

    @Override
    public void realmSet$confirmed(boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) return;

            io.realm.internal.Row row = (io.realm.internal.Row)this.proxyState.getRow$realm();
            row.getTable().setBoolean(this.columnInfo.confirmedIndex, row.getObjectKey(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setBoolean(this.columnInfo.confirmedIndex, value);
        }
    }

    @Override
    public void realmSet$zipPackageSize(long value) {
        if (this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) return;

            io.realm.internal.Row row = (io.realm.internal.Row)this.proxyState.getRow$realm();
            row.getTable().setLong(this.columnInfo.zipPackageSizeIndex, row.getObjectKey(), (long) value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.zipPackageSizeIndex, (long) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getAvatarUrl() {
        this.proxyState.getRealm$realm().checkIfValid();
        return ((java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.shortTitleIndex));
    }

    @Override
    public void realmSet$packageInfo(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) return;

            io.realm.internal.Row row = (io.realm.internal.Row)this.proxyState.getRow$realm();

            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'packageInfo' to null.");
            }
            row.getTable().setString(this.columnInfo.packageInfoIndex, row.getObjectKey(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'packageInfo' to null.");
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.packageInfoIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getZip() {
        this.proxyState.getRealm$realm().checkIfValid();
        return ((java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.packageInfoIndex));
    }

    @Override
    public void realmSet$title(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) return;

            io.realm.internal.Row row = (io.realm.internal.Row)this.proxyState.getRow$realm();

            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            row.getTable().setString(this.columnInfo.titleIndex, row.getObjectKey(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.titleIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getName() {
        this.proxyState.getRealm$realm().checkIfValid();
        return ((java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.mainSubjectIndex));
    }

    @Override
    public void realmSet$shortTitle(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if(!this.proxyState.getAcceptDefaultValue$realm()) return;

            io.realm.internal.Row row = (io.realm.internal.Row)this.proxyState.getRow$realm();

            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shortTitle' to null.");
            }
            row.getTable().setString(this.columnInfo.shortTitleIndex, row.getObjectKey(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shortTitle' to null.");
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.shortTitleIndex, value);
        }
    }

    /**
     * Returns a RealmResults of <Article> which are linked to this object from Article.edition, or an empty RealmResults if no objects are linked to this object.
     *
     * @return a RealmResults of Article objects which link to this Edition.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmResults<Article> getArticles() {
        final BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        // A deleted or detached row throws here before any results object is built.
        proxyState.getRow$realm().checkIfAttached();
        // The results are built only once per proxy. Later calls return the same live object,
        // which reflects Article rows added or removed afterwards.
        if (articles2 == null) {
            articles2 = RealmResults.createBacklinkResults(realm, (io.realm.internal.Row) proxyState.getRow$realm(), Article.class, "edition");
        }
        return articles2;
    }

    /**
     * Resolves fresh column keys for this table from the given schema. Each call returns a new
     * info object.
     */
    public static EditionRealmProxy.EditionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EditionRealmProxy.EditionColumnInfo(schemaInfo);
    }

    /**
     * Returns the shared schema description built when the class was loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Declares the table layout a realm file must match: fifteen persisted columns and one
     * computed backlink.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The counts 15 and 1 are the persisted and computed properties added below; they must
        // stay in step with those calls.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Edition", false, 15, 1);
        // The last three flags are primary key, indexed and required. realmId is the only primary
        // key, and no column here is indexed.
        builder.addPersistedProperty("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "title", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "shortTitle", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "orderKey", RealmFieldType.STRING, false, false, true);
        // subtitle is the first column with required set to false. subtitle, mainSubject, image,
        // packageLocalPath and pdfFile are optional, which is why their setters accept null.
        builder.addPersistedProperty("", "subtitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "mainSubject", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "previewImageUrl", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "image", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "zipPackageUrl", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "zipPackageSize", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "packageLocalPath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "packageInfo", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "pdfFile", RealmFieldType.STRING, false, false, false);
        // The computed "articles" property is not stored; it is derived from Article rows whose
        // "edition" field links here.
        builder.addComputedLinkProperty("articles", "Article", "edition");
        return builder.build();
    }

    /**
     * Creates a brand-new row from an object that this realm does not manage yet, and returns a
     * proxy for that row. The cache makes sure the same source object is turned into at most one
     * managed copy during a single operation.
     */
    public static Edition copy(Realm realm, EditionColumnInfo columnInfo, Edition newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // If the same object was already copied earlier in this operation, that proxy is returned
        // and no second row is created.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Edition) cachedRealmObject;
        }
        Table table = realm.getTable(Edition.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Each column is filled from the getter that reads it on a proxy. For example, getCountry
        // feeds titleIndex and getNickname feeds zipPackageUrlIndex, so a managed source copies
        // column for column.
        builder.addString(columnInfo.realmIdIndex, newObject.getId3());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getRank());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isVerified());
        builder.addString(columnInfo.titleIndex, newObject.getCountry());
        builder.addString(columnInfo.shortTitleIndex, newObject.getAvatarUrl());
        builder.addString(columnInfo.orderKeyIndex, newObject.getBio());
        builder.addString(columnInfo.subtitleIndex, newObject.getAvatar());
        builder.addString(columnInfo.mainSubjectIndex, newObject.getName());
        builder.addString(columnInfo.previewImageUrlIndex, newObject.getEmail());
        builder.addString(columnInfo.imageIndex, newObject.getCity());
        builder.addString(columnInfo.zipPackageUrlIndex, newObject.getNickname());
        builder.addInteger(columnInfo.zipPackageSizeIndex, newObject.getTimestamp());
        builder.addString(columnInfo.packageLocalPathIndex, newObject.getPhone());
        builder.addString(columnInfo.packageInfoIndex, newObject.getZip());
        builder.addString(columnInfo.pdfFileIndex, newObject.getAddress());

        // createNewObject writes the row with all gathered values at once, and newProxyInstance
        // wraps the resulting row in a proxy.
        EditionRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // The mapping is stored only after the row exists; a failure in createNewObject leaves the
        // cache without an entry for this object.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Returns a managed Edition for the given object. A managed, non-frozen object that already
     * belongs to this realm's file is returned unchanged. With update set, an existing row of the
     * same primary key is overwritten. Otherwise a new row is created.
     */
    public static Edition copyOrUpdate(Realm realm, EditionColumnInfo columnInfo, Edition object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut even when they belong to the same file, so they always
        // go through the copy or update path below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Managed objects are bound to the thread of their realm. Copying across threads
                // throws before anything is read from the object.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Already managed by this Realm.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched up front because the update branch below fills it to construct a proxy for an
        // existing row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is consulted only after the same-realm shortcut, so an object already managed
        // here is returned as is, even if the cache also holds it.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Edition) cachedRealmObject;
        }
        EditionRealmProxy realmObject = null;
        boolean canUpdate;
        if (update) {
            // An update is only possible when a row with the same primary key exists.
            Table table = realm.getTable(Edition.class);
            // Looks up an existing row by the realmId value; NO_MATCH means no row has that
            // primary key, so the object is copied as a new row instead.
            long objectKey = table.findFirstString(columnInfo.realmIdIndex, object.getId3());
            if (objectKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Points the context at the found row before the proxy is constructed. Passing
                    // false for acceptDefaultValue drops any field assignments made during
                    // construction, so they cannot overwrite stored values.
                    objectContext.set(realm, table.getUncheckedRow(objectKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new EditionRealmProxy();
                    // Cached before update runs, so later references to the same object during
                    // this operation resolve to this proxy.
                    cache.put(object, realmObject);
                } finally {
                    // Clearing in finally keeps this row from leaking into the next proxy built on
                    // this thread, even if construction throws.
                    objectContext.clear();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }
        // canUpdate is true only when update was requested and a row with the primary key exists.
        // Every other case creates a new row through copy.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes the object's values into a new row without building a proxy, and returns that row's
     * object key. An object already managed by a realm at the same path returns its existing key
     * instead.
     */
    public static long insert(Realm realm, Edition object, Map<RealmModel, Long> cache) {
        // Same-path, non-frozen managed objects need no write; their current key is reused.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Edition.class);
        long tableNativePtr = table.getNativePtr();
        EditionRealmProxy.EditionColumnInfo columnInfo = (EditionRealmProxy.EditionColumnInfo) realm.getSchema().getColumnInfo(Edition.class);
        long realmIdIndex = columnInfo.realmIdIndex;
        java.lang.String primaryKeyValue = object.getId3();
        // A null primary key skips the lookup, leaving NO_MATCH, so a row is requested with a null
        // key.
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, realmIdIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, realmIdIndex, primaryKeyValue);
        } else {
            // An existing row with this key makes plain insert fail with a duplicate-key
            // exception. insertOrUpdate reuses the row instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is recorded before the columns are filled, so the cache maps the object to this
        // row even if a later column write throws.
        cache.put(object, rowIndex);
        // Primitive columns are always written. String columns below are written only when
        // non-null, so a null leaves the new row's initial value in place.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getRank(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isVerified(), false);
        java.lang.String realmGet$title = object.getCountry();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        java.lang.String realmGet$shortTitle = object.getAvatarUrl();
        if (realmGet$shortTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shortTitleIndex, rowIndex, realmGet$shortTitle, false);
        }
        java.lang.String realmGet$orderKey = object.getBio();
        if (realmGet$orderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$orderKey, false);
        }
        java.lang.String realmGet$subtitle = object.getAvatar();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGet$subtitle, false);
        }
        java.lang.String realmGet$mainSubject = object.getName();
        if (realmGet$mainSubject != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mainSubjectIndex, rowIndex, realmGet$mainSubject, false);
        }
        java.lang.String realmGet$previewImageUrl = object.getEmail();
        if (realmGet$previewImageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.previewImageUrlIndex, rowIndex, realmGet$previewImageUrl, false);
        }
        java.lang.String realmGet$image = object.getCity();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
        }
        java.lang.String realmGet$zipPackageUrl = object.getNickname();
        if (realmGet$zipPackageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zipPackageUrlIndex, rowIndex, realmGet$zipPackageUrl, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.zipPackageSizeIndex, rowIndex, object.getTimestamp(), false);
        java.lang.String realmGet$packageLocalPath = object.getPhone();
        if (realmGet$packageLocalPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packageLocalPathIndex, rowIndex, realmGet$packageLocalPath, false);
        }
        java.lang.String realmGet$packageInfo = object.getZip();
        if (realmGet$packageInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packageInfoIndex, rowIndex, realmGet$packageInfo, false);
        }
        java.lang.String realmGet$pdfFile = object.getAddress();
        if (realmGet$pdfFile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pdfFileIndex, rowIndex, realmGet$pdfFile, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. Each object from the iterator gets one row, and the cache links each
     * object to the key of its row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Edition.class);
        long tableNativePtr = table.getNativePtr();
        EditionRealmProxy.EditionColumnInfo columnInfo = (EditionRealmProxy.EditionColumnInfo) realm.getSchema().getColumnInfo(Edition.class);
        long realmIdIndex = columnInfo.realmIdIndex;
        Edition object;
        while (objects.hasNext()) {
            object = (Edition) objects.next();
            // Objects already seen, in this batch or an earlier call sharing the cache, are
            // skipped, so an object listed twice is inserted once.
            if(cache.containsKey(object)) {
                continue;
            }
            // Managed objects from the same realm path are only recorded with their existing key;
            // nothing is written for them.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            java.lang.String primaryKeyValue = object.getId3();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, realmIdIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, realmIdIndex, primaryKeyValue);
            } else {
                // A key already in the table throws here and stops the batch. Rows written for
                // earlier objects in the loop are not undone by this method.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getRank(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isVerified(), false);
            java.lang.String realmGet$title = object.getCountry();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            }
            java.lang.String realmGet$shortTitle = object.getAvatarUrl();
            if (realmGet$shortTitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shortTitleIndex, rowIndex, realmGet$shortTitle, false);
            }
            java.lang.String realmGet$orderKey = object.getBio();
            if (realmGet$orderKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$orderKey, false);
            }
            java.lang.String realmGet$subtitle = object.getAvatar();
            if (realmGet$subtitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGet$subtitle, false);
            }
            java.lang.String realmGet$mainSubject = object.getName();
            if (realmGet$mainSubject != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mainSubjectIndex, rowIndex, realmGet$mainSubject, false);
            }
            java.lang.String realmGet$previewImageUrl = object.getEmail();
            if (realmGet$previewImageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.previewImageUrlIndex, rowIndex, realmGet$previewImageUrl, false);
            }
            java.lang.String realmGet$image = object.getCity();
            if (realmGet$image != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
            }
            java.lang.String realmGet$zipPackageUrl = object.getNickname();
            if (realmGet$zipPackageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zipPackageUrlIndex, rowIndex, realmGet$zipPackageUrl, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.zipPackageSizeIndex, rowIndex, object.getTimestamp(), false);
            java.lang.String realmGet$packageLocalPath = object.getPhone();
            if (realmGet$packageLocalPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.packageLocalPathIndex, rowIndex, realmGet$packageLocalPath, false);
            }
            java.lang.String realmGet$packageInfo = object.getZip();
            if (realmGet$packageInfo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.packageInfoIndex, rowIndex, realmGet$packageInfo, false);
            }
            java.lang.String realmGet$pdfFile = object.getAddress();
            if (realmGet$pdfFile != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pdfFileIndex, rowIndex, realmGet$pdfFile, false);
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same primary key is overwritten rather
     * than rejected. Every column is written, so no old value survives.
     */
    public static long insertOrUpdate(Realm realm, Edition object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Edition.class);
        long tableNativePtr = table.getNativePtr();
        EditionRealmProxy.EditionColumnInfo columnInfo = (EditionRealmProxy.EditionColumnInfo) realm.getSchema().getColumnInfo(Edition.class);
        long realmIdIndex = columnInfo.realmIdIndex;
        java.lang.String primaryKeyValue = object.getId3();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, realmIdIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // A row is created only when none matches the key; otherwise the found row is reused
            // and no duplicate exception is thrown.
            rowIndex = OsObject.createRowWithPrimaryKey(table, realmIdIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getRank(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isVerified(), false);
        java.lang.String realmGet$title = object.getCountry();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            // A null string is written as an explicit null, so a value left from before is cleared
            // instead of kept.
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        java.lang.String realmGet$shortTitle = object.getAvatarUrl();
        if (realmGet$shortTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shortTitleIndex, rowIndex, realmGet$shortTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shortTitleIndex, rowIndex, false);
        }
        java.lang.String realmGet$orderKey = object.getBio();
        if (realmGet$orderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$orderKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
        }
        java.lang.String realmGet$subtitle = object.getAvatar();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGet$subtitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subtitleIndex, rowIndex, false);
        }
        java.lang.String realmGet$mainSubject = object.getName();
        if (realmGet$mainSubject != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mainSubjectIndex, rowIndex, realmGet$mainSubject, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mainSubjectIndex, rowIndex, false);
        }
        java.lang.String realmGet$previewImageUrl = object.getEmail();
        if (realmGet$previewImageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.previewImageUrlIndex, rowIndex, realmGet$previewImageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.previewImageUrlIndex, rowIndex, false);
        }
        java.lang.String realmGet$image = object.getCity();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageIndex, rowIndex, false);
        }
        java.lang.String realmGet$zipPackageUrl = object.getNickname();
        if (realmGet$zipPackageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zipPackageUrlIndex, rowIndex, realmGet$zipPackageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zipPackageUrlIndex, rowIndex, false);
        }
        // zipPackageSize is written unconditionally, like the other primitive columns.
        Table.nativeSetLong(tableNativePtr, columnInfo.zipPackageSizeIndex, rowIndex, object.getTimestamp(), false);
        java.lang.String realmGet$packageLocalPath = object.getPhone();
        if (realmGet$packageLocalPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packageLocalPathIndex, rowIndex, realmGet$packageLocalPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.packageLocalPathIndex, rowIndex, false);
        }
        java.lang.String realmGet$packageInfo = object.getZip();
        if (realmGet$packageInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packageInfoIndex, rowIndex, realmGet$packageInfo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.packageInfoIndex, rowIndex, false);
        }
        java.lang.String realmGet$pdfFile = object.getAddress();
        if (realmGet$pdfFile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pdfFileIndex, rowIndex, realmGet$pdfFile, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pdfFileIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Duplicates in the iterator and same-realm managed objects are
     * handled the same way as in the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Edition.class);
        long tableNativePtr = table.getNativePtr();
        EditionRealmProxy.EditionColumnInfo columnInfo = (EditionRealmProxy.EditionColumnInfo) realm.getSchema().getColumnInfo(Edition.class);
        long realmIdIndex = columnInfo.realmIdIndex;
        Edition object;
        while (objects.hasNext()) {
            object = (Edition) objects.next();
            // An object seen earlier with the same cache keeps its first row, so it is not written
            // twice.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            java.lang.String primaryKeyValue = object.getId3();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, realmIdIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                // A missing key creates a row; a present key reuses the row, and the column writes
                // below overwrite it completely.
                rowIndex = OsObject.createRowWithPrimaryKey(table, realmIdIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getRank(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isVerified(), false);
            java.lang.String realmGet$title = object.getCountry();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
            }
            java.lang.String realmGet$shortTitle = object.getAvatarUrl();
            if (realmGet$shortTitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shortTitleIndex, rowIndex, realmGet$shortTitle, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.shortTitleIndex, rowIndex, false);
            }
            java.lang.String realmGet$orderKey = object.getBio();
            if (realmGet$orderKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$orderKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
            }
            java.lang.String realmGet$subtitle = object.getAvatar();
            if (realmGet$subtitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGet$subtitle, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subtitleIndex, rowIndex, false);
            }
            java.lang.String realmGet$mainSubject = object.getName();
            if (realmGet$mainSubject != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mainSubjectIndex, rowIndex, realmGet$mainSubject, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.mainSubjectIndex, rowIndex, false);
            }
            java.lang.String realmGet$previewImageUrl = object.getEmail();
            if (realmGet$previewImageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.previewImageUrlIndex, rowIndex, realmGet$previewImageUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.previewImageUrlIndex, rowIndex, false);
            }
            java.lang.String realmGet$image = object.getCity();
            if (realmGet$image != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.imageIndex, rowIndex, false);
            }
            java.lang.String realmGet$zipPackageUrl = object.getNickname();
            if (realmGet$zipPackageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zipPackageUrlIndex, rowIndex, realmGet$zipPackageUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zipPackageUrlIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.zipPackageSizeIndex, rowIndex, object.getTimestamp(), false);
            java.lang.String realmGet$packageLocalPath = object.getPhone();
            if (realmGet$packageLocalPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.packageLocalPathIndex, rowIndex, realmGet$packageLocalPath, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.packageLocalPathIndex, rowIndex, false);
            }
            java.lang.String realmGet$packageInfo = object.getZip();
            if (realmGet$packageInfo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.packageInfoIndex, rowIndex, realmGet$packageInfo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.packageInfoIndex, rowIndex, false);
            }
            java.lang.String realmGet$pdfFile = object.getAddress();
            if (realmGet$pdfFile != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pdfFileIndex, rowIndex, realmGet$pdfFile, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pdfFileIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged Edition with the values of a managed one. Depth limits how far linked
     * objects would be followed, and the cache makes objects reached more than once share a single
     * copy.
     */
    public static Edition createDetachedCopy(Edition realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit there is no copy: with maxDepth 0, depth 0 is copied and depth 1
        // returns null. A null source also returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Edition unmanagedObject;
        // The first visit creates the copy and records the depth it was reached at.
        if (cachedObject == null) {
            unmanagedObject = new Edition();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A repeat visit at the same or a deeper depth reuses the copy as it is. For example,
            // a copy made at depth 1 is returned unchanged when the object is reached again at
            // depth 2.
            if (currentDepth >= cachedObject.minDepth) {
                return (Edition) cachedObject.object;
            }
            unmanagedObject = (Edition) cachedObject.object;
            // A repeat visit from shallower than before refills the existing copy and lowers its
            // recorded depth. This keeps its minimum depth, so a later visit compares against the
            // shallowest depth seen.
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        Edition unmanagedCopy = unmanagedObject;
        Edition realmSource = realmObject;
        // Only the fifteen stored columns are copied. The articles backlink is not set on the
        // unmanaged copy.
        unmanagedCopy.realmSet$realmId(realmSource.getId3());
        unmanagedCopy.realmSet$dataSources(realmSource.getRank());
        unmanagedCopy.realmSet$confirmed(realmSource.isVerified());
        unmanagedCopy.realmSet$title(realmSource.getCountry());
        unmanagedCopy.realmSet$shortTitle(realmSource.getAvatarUrl());
        unmanagedCopy.realmSet$orderKey(realmSource.getBio());
        unmanagedCopy.realmSet$subtitle(realmSource.getAvatar());
        unmanagedCopy.realmSet$mainSubject(realmSource.getName());
        unmanagedCopy.realmSet$previewImageUrl(realmSource.getEmail());
        unmanagedCopy.realmSet$image(realmSource.getCity());
        unmanagedCopy.realmSet$zipPackageUrl(realmSource.getNickname());
        unmanagedCopy.realmSet$zipPackageSize(realmSource.getTimestamp());
        unmanagedCopy.realmSet$packageLocalPath(realmSource.getPhone());
        unmanagedCopy.realmSet$packageInfo(realmSource.getZip());
        unmanagedCopy.realmSet$pdfFile(realmSource.getAddress());
        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy. The context is filled just before the constructor
     * runs, because construction reads it, and cleared right after.
     */
    static EditionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false flag makes assignments made during construction get dropped, so they cannot
        // overwrite the row being wrapped.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Edition.class), false, Collections.<String>emptyList());
        EditionRealmProxy proxy = new EditionRealmProxy();
        // Cleared so the next proxy constructed on this thread does not pick up this row.
        objectContext.clear();
        return proxy;
    }

    /**
     * Overwrites an existing row with every value of newObject, and returns the proxy that
     * copyOrUpdate already bound to that row.
     */
    static Edition update(Realm realm, EditionColumnInfo columnInfo, Edition realmObject, Edition newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Edition.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // realmId is added alongside the other columns; the proxy's setter cannot change it, so
        // this path is the one that carries it.
        builder.addString(columnInfo.realmIdIndex, newObject.getId3());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getRank());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isVerified());
        builder.addString(columnInfo.titleIndex, newObject.getCountry());
        builder.addString(columnInfo.shortTitleIndex, newObject.getAvatarUrl());
        builder.addString(columnInfo.orderKeyIndex, newObject.getBio());
        builder.addString(columnInfo.subtitleIndex, newObject.getAvatar());
        builder.addString(columnInfo.mainSubjectIndex, newObject.getName());
        builder.addString(columnInfo.previewImageUrlIndex, newObject.getEmail());
        builder.addString(columnInfo.imageIndex, newObject.getCity());
        builder.addString(columnInfo.zipPackageUrlIndex, newObject.getNickname());
        builder.addInteger(columnInfo.zipPackageSizeIndex, newObject.getTimestamp());
        builder.addString(columnInfo.packageLocalPathIndex, newObject.getPhone());
        builder.addString(columnInfo.packageInfoIndex, newObject.getZip());
        builder.addString(columnInfo.pdfFileIndex, newObject.getAddress());

        // Writes all gathered values into the existing row in one step instead of creating a new
        // one.
        builder.updateExistingTopLevelObject();
        // The proxy returned reads the row directly, so it already shows the values just written.
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded into 32 bits by XOR-ing its high and low halves. For example,
        // key 5 gives 5, and key 4294967297 (2^32 + 1) gives 1 XOR 1, which is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than using instanceof, so only two proxies of exactly this
        // class can be equal, never a plain Edition.
        if (o == null || getClass() != o.getClass()) return false;

        EditionRealmProxy aEdition = (EditionRealmProxy)o;

        BaseRealm otherRealm = aEdition.proxyState.getRealm$realm();
        BaseRealm realm = proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // A frozen proxy never equals a live one, even for the same row.
        if (realm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }
        // Proxies from different versions of the same file are unequal, even when they point at
        // the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String objName = proxyState.getRow$realm().getTable().getName();
        String otherObjName = aEdition.proxyState.getRow$realm().getTable().getName();
        if (objName != null ? !objName.equals(otherObjName) : otherObjName != null) return false;

        // The last test is the object key; everything before it has already matched the file,
        // table and version.
        if (proxyState.getRow$realm().getObjectKey() != aEdition.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }


}
