/*
 * Maps the Article model onto a Realm table with 13 persisted columns, and holds both the managed
 * accessor object and the static routines that move Article data into and out of a Realm.
 * ArticleColumnInfo turns each property name into a column key once per schema, and every instance
 * accessor then reads or writes the row held in proxyState through those keys. Instances are built
 * only while BaseRealm.objectContext holds a realm, row and column info; realm$injectObjectContext
 * copies these into a new ProxyState. copyOrUpdate chooses between copy, which makes a new row,
 * and update, which rewrites a row found by the realmId primary key. insert and insertOrUpdate
 * write straight to the native table, and createDetachedCopy builds unmanaged Article graphs up to
 * a depth limit; all of these share an identity cache so objects reached twice, including Edition
 * parents and Tag entries, are handled once.
 */
package io.realm;

import app.edition.Article;
import app.edition.Edition;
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
import tag.Tag;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Managed Article whose getters and setters go through the current row instead of Java fields. The
 * property names it overrides differ from the column names they use: for example, getRank and
 * setRank use the dataSources column, and getName uses lowerCaseSearchString.
 */
public class ArticleRealmProxy extends Article
    implements RealmObjectProxy {

    /**
     * Holds one column key per persisted property, looked up by name in the Article object schema.
     * The 13 passed to the superclass matches the 13 keys filled in below and the 13 persisted
     * properties declared in createExpectedObjectSchemaInfo.
     */
    static final class ArticleColumnInfo extends ColumnInfo {
        /**
         * Column key of the string primary key. copyOrUpdate, insert and insertOrUpdate all search
         * this column to find an existing row.
         */
        long realmIdIndex;
        /**
         * Integer column behind getRank and setRank. Values are stored as long and narrowed back
         * to int on read.
         */
        long dataSourcesIndex;
        long confirmedIndex;
        long titleIndex;
        long orderKeyIndex;
        long subtitleIndex;
        long mainSubjectIndex;
        long mainSubjectColorIndex;
        long htmlUrlIndex;
        long htmlFileIndex;
        /**
         * Link column to a single Edition row, read by getParent and written by setParent, copy,
         * update and the insert routines.
         */
        long editionIndex;
        long lowerCaseSearchStringIndex;
        /**
         * Column holding a list of links to Tag rows, wrapped by getEntries and rewritten by
         * setEntries.
         */
        long tagsIndex;

        /**
         * Each addColumnDetails call registers the property under its Java name and its column
         * name, which are the same string here, and returns the column key stored in the matching
         * field.
         */
        ArticleColumnInfo(OsSchemaInfo schemaInfo) {
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Article");
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.orderKeyIndex = addColumnDetails("orderKey", "orderKey", objectSchemaInfo);
            this.subtitleIndex = addColumnDetails("subtitle", "subtitle", objectSchemaInfo);
            this.mainSubjectIndex = addColumnDetails("mainSubject", "mainSubject", objectSchemaInfo);
            this.mainSubjectColorIndex = addColumnDetails("mainSubjectColor", "mainSubjectColor", objectSchemaInfo);
            this.htmlUrlIndex = addColumnDetails("htmlUrl", "htmlUrl", objectSchemaInfo);
            this.htmlFileIndex = addColumnDetails("htmlFile", "htmlFile", objectSchemaInfo);
            this.editionIndex = addColumnDetails("edition", "edition", objectSchemaInfo);
            this.lowerCaseSearchStringIndex = addColumnDetails("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            this.tagsIndex = addColumnDetails("tags", "tags", objectSchemaInfo);
        }

        /**
         * Overwrites every key in dst with the key from src; both must be ArticleColumnInfo
         * instances, or the casts throw ClassCastException. A column field added to this class has
         * to be copied here too, or a copied info keeps an old key for it.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final ArticleColumnInfo srcInfo = (ArticleColumnInfo) src;
            final ArticleColumnInfo dstInfo = (ArticleColumnInfo) dst;
            dstInfo.realmIdIndex = srcInfo.realmIdIndex;
            dstInfo.dataSourcesIndex = srcInfo.dataSourcesIndex;
            dstInfo.confirmedIndex = srcInfo.confirmedIndex;
            dstInfo.titleIndex = srcInfo.titleIndex;
            dstInfo.orderKeyIndex = srcInfo.orderKeyIndex;
            dstInfo.subtitleIndex = srcInfo.subtitleIndex;
            dstInfo.mainSubjectIndex = srcInfo.mainSubjectIndex;
            dstInfo.mainSubjectColorIndex = srcInfo.mainSubjectColorIndex;
            dstInfo.htmlUrlIndex = srcInfo.htmlUrlIndex;
            dstInfo.htmlFileIndex = srcInfo.htmlFileIndex;
            dstInfo.editionIndex = srcInfo.editionIndex;
            dstInfo.lowerCaseSearchStringIndex = srcInfo.lowerCaseSearchStringIndex;
            dstInfo.tagsIndex = srcInfo.tagsIndex;
        }
    }

    /**
     * Column keys for this object's table, taken from the object context at injection and read by
     * every accessor.
     */
    private ArticleColumnInfo columnInfo;
    /**
     * Realm, row and construction flags for this object. Null until realm$injectObjectContext
     * runs, after which that method returns early, so the state is set only once.
     */
    private ProxyState<Article> proxyState;
    /**
     * Wrapper over the tags link list, built on first use. Once built, getEntries returns this
     * same instance on every later call.
     */
    private RealmList<Tag> tagsList;

    /**
     * The body calls into proxyState, so the object context must already hold a realm and row when
     * the object is built. newInstanceFromRow and copyOrUpdate set that context before calling
     * this constructor and clear it afterwards.
     */
    ArticleRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, default-value flag and excluded field names from the
     * thread's current BaseRealm.objectContext into a new ProxyState. The early return keeps a
     * second call from replacing state that is already set.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ArticleColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Article>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setters called during construction write at all.
        // excludeFields names the link fields that setParent and setEntries skip during
        // construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Every getter first calls checkIfValid on the owning realm, then reads the column from the
     * current row, so values always come from stored data rather than from Java fields.
     */
    @Override
    public String getId() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.realmIdIndex);
    }

    /**
     * While the object is under construction the call is accepted but writes nothing, because the
     * key column is filled when the row is created, through OsObjectBuilder or
     * createRowWithPrimaryKey. After construction, any call throws RealmException, even when the
     * value equals the stored key.
     */
    @Override
    public void setId(String id) {
        // The primary key can only be set while the object is under construction.
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    /**
     * Reads the dataSources column as a long and narrows it to int, so values outside the int
     * range wrap: a stored 4294967301 comes back as 5.
     */
    @Override
    public int getRank() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(columnInfo.dataSourcesIndex);
    }

    /**
     * Setters share one pattern. While the object is under construction, they write only if
     * default values are accepted, and then through the table with the default flag set to true.
     * Once construction is over, they check the realm and write through the row directly.
     */
    @Override
    public void setRank(int rank) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dataSourcesIndex, row.getObjectKey(), (long) rank, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(columnInfo.dataSourcesIndex, (long) rank);
    }

    @Override
    public boolean isEnabled() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(columnInfo.confirmedIndex);
    }

    /**
     * Stores into the confirmed column, which isEnabled reads back.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.confirmedIndex, row.getObjectKey(), enabled, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(columnInfo.confirmedIndex, enabled);
    }

    @Override
    public String getTitle() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    /**
     * title is a required column, so null is rejected with IllegalArgumentException on both the
     * construction path and the normal path, before anything is written.
     */
    @Override
    public void setTitle(String title) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (title == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }
            row.getTable().setString(columnInfo.titleIndex, row.getObjectKey(), title, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        if (title == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
        }
        this.proxyState.getRow$realm().setString(columnInfo.titleIndex, title);
    }

    @Override
    public String getCode() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.orderKeyIndex);
    }

    /**
     * Writes the orderKey column, which is required. A null code throws IllegalArgumentException
     * and leaves the stored value unchanged.
     */
    @Override
    public void setCode(String code) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (code == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
            }
            row.getTable().setString(columnInfo.orderKeyIndex, row.getObjectKey(), code, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        if (code == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'orderKey' to null.");
        }
        this.proxyState.getRow$realm().setString(columnInfo.orderKeyIndex, code);
    }

    @Override
    public String getRegion() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.subtitleIndex);
    }

    /**
     * subtitle is optional, so a null region clears the column with setNull instead of throwing.
     * During construction, the null is written with the default flag like any other value.
     */
    @Override
    public void setRegion(String region) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (region == null) {
                row.getTable().setNull(columnInfo.subtitleIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.subtitleIndex, row.getObjectKey(), region, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        if (region == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.subtitleIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.subtitleIndex, region);
    }

    @Override
    public String getIdentifier() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.mainSubjectIndex);
    }

    /**
     * Writes mainSubject, an optional column: null clears it, and any other string is stored as
     * given.
     */
    @Override
    public void setIdentifier(String identifier) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (identifier == null) {
                row.getTable().setNull(columnInfo.mainSubjectIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.mainSubjectIndex, row.getObjectKey(), identifier, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        if (identifier == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.mainSubjectIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.mainSubjectIndex, identifier);
    }

    /**
     * During construction, the link is skipped when default values are not accepted or when
     * "edition" is among the excluded field names. An unmanaged parent is replaced with the result
     * of realm.U0, and checkValidObject then checks the parent before its object key is stored as
     * the link. On the normal path, the parent's own proxyState row supplies the link target. Null
     * clears the link on either path.
     */
    @Override
    public void setParent(Edition parent) {
        Realm realm = (Realm) this.proxyState.getRealm$realm();
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.proxyState.getExcludeFields$realm().contains("edition")) {
                return;
            }
            if (parent != null && !RealmObject.isManaged(parent)) {
                parent = realm.U0(parent);
            }
            final Row row = this.proxyState.getRow$realm();
            if (parent == null) {
                row.nullifyLink(columnInfo.editionIndex);
                return;
            }
            this.proxyState.checkValidObject(parent);
            row.getTable().setLink(columnInfo.editionIndex, row.getObjectKey(), ((RealmObjectProxy) parent).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        if (parent == null) {
            this.proxyState.getRow$realm().nullifyLink(columnInfo.editionIndex);
            return;
        }
        this.proxyState.checkValidObject(parent);
        this.proxyState.getRow$realm().setLink(columnInfo.editionIndex, ((RealmObjectProxy) parent).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Returns null for an empty link. Otherwise it fetches the Edition for the linked object key
     * from the same realm, with no excluded fields.
     */
    @Override
    public Edition getParent() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNullLink(columnInfo.editionIndex)) {
            return null;
        }
        return this.proxyState.getRealm$realm().get(Edition.class, this.proxyState.getRow$realm().getLink(columnInfo.editionIndex), false, Collections.<String>emptyList());
    }

    /**
     * Stored in the lowerCaseSearchString column, which is optional. The string is written exactly
     * as given, with no case change applied here.
     */
    @Override
    public void setName(String name) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (name == null) {
                row.getTable().setNull(columnInfo.lowerCaseSearchStringIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.lowerCaseSearchStringIndex, row.getObjectKey(), name, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        if (name == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.lowerCaseSearchStringIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.lowerCaseSearchStringIndex, name);
    }

    @Override
    public String getName() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.lowerCaseSearchStringIndex);
    }

    /**
     * Backs the mainSubjectColor column; null clears it.
     */
    @Override
    public void setKind(String kind) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (kind == null) {
                row.getTable().setNull(columnInfo.mainSubjectColorIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.mainSubjectColorIndex, row.getObjectKey(), kind, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        if (kind == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.mainSubjectColorIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.mainSubjectColorIndex, kind);
    }

    @Override
    public String getKind() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.mainSubjectColorIndex);
    }

    /**
     * Backs the required htmlUrl column. Null throws IllegalArgumentException, and the message
     * names htmlUrl rather than theme.
     */
    @Override
    public void setTheme(String theme) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (theme == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'htmlUrl' to null.");
            }
            row.getTable().setString(columnInfo.htmlUrlIndex, row.getObjectKey(), theme, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        if (theme == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'htmlUrl' to null.");
        }
        this.proxyState.getRow$realm().setString(columnInfo.htmlUrlIndex, theme);
    }

    @Override
    public String getTheme() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.htmlUrlIndex);
    }

    /**
     * Backs the required htmlFile column, with the same null rejection as setTheme.
     */
    @Override
    public void setSlug(String slug) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (slug == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'htmlFile' to null.");
            }
            row.getTable().setString(columnInfo.htmlFileIndex, row.getObjectKey(), slug, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        if (slug == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'htmlFile' to null.");
        }
        this.proxyState.getRow$realm().setString(columnInfo.htmlFileIndex, slug);
    }

    @Override
    public String getSlug() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(columnInfo.htmlFileIndex);
    }

    /**
     * The wrapper is tied to the row's tags column rather than to a snapshot, so keeping it in
     * tagsList does not make later reads stale. Changes made through the returned list change the
     * stored list.
     */
    @Override
    public RealmList<Tag> getEntries() {
        this.proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (tagsList != null) {
            return tagsList;
        } else {
            OsList osList = this.proxyState.getRow$realm().getModelList(columnInfo.tagsIndex);
            tagsList = new RealmList<Tag>(Tag.class, osList, this.proxyState.getRealm$realm());
            return tagsList;
        }
    }

    /**
     * During construction, an unmanaged list is first rebuilt: each unmanaged Tag is replaced by
     * realm.U0's result, while null and already managed items are kept. Unlike the other setters,
     * this path then falls through to the normal write instead of returning. The write checks
     * against the stored list: equal sizes overwrite each slot in place, and other sizes clear the
     * list and append every item. For example, 3 stored and 3 given gives three setRow calls,
     * while 3 stored and 2 given clears the list and adds 2.
     */
    @Override
    public void setEntries(RealmList<Tag> entries) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.proxyState.getExcludeFields$realm().contains("tags")) {
                return;
            }
            if (entries != null && !entries.isManaged()) {
                Realm realm = (Realm) this.proxyState.getRealm$realm();
                RealmList<Tag> __entriesCopy = new RealmList<Tag>();
                for (Tag __entriesItem : entries) {
                    if (__entriesItem == null || RealmObject.isManaged(__entriesItem)) {
                        __entriesCopy.add(__entriesItem);
                    } else {
                        __entriesCopy.add(realm.U0(__entriesItem));
                    }
                }
                entries = __entriesCopy;
            }
        }

        this.proxyState.getRealm$realm().checkIfValid();
        OsList entriesOsList = this.proxyState.getRow$realm().getModelList(columnInfo.tagsIndex);
        if (entries != null && entries.size() == entriesOsList.size()) {
            // Lists of equal length are updated element by element.
            int objects = entries.size();
            for (int i = 0; i < objects; i++) {
                Tag linkedObject = entries.get(i);
                // checkValidObject runs for each item, so an invalid Tag, or one from another
                // realm, makes the call throw after the earlier slots have already been rewritten.
                this.proxyState.checkValidObject(linkedObject);
                entriesOsList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Clearing first means a null argument leaves the stored list empty rather than
            // unchanged.
            entriesOsList.removeAll();
            if (entries == null) {
                return;
            }
            int objects = entries.size();
            for (int i = 0; i < objects; i++) {
                Tag linkedObject = entries.get(i);
                this.proxyState.checkValidObject(linkedObject);
                entriesOsList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Two proxies are equal only if they share the realm file path, the frozen state, the realm
     * version, the table and the object key. A proxy never equals a plain Article, because the
     * class check requires both to be ArticleRealmProxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ArticleRealmProxy aArticle = (ArticleRealmProxy) o;

        BaseRealm realm = this.proxyState.getRealm$realm();
        BaseRealm otherRealm = aArticle.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }
        // Comparing version IDs means the same row read at two different realm versions gives two
        // objects that are not equal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = this.proxyState.getRow$realm().getTable().getName();
        String otherTableName = aArticle.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (this.proxyState.getRow$realm().getObjectKey() != aArticle.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Combines the path, table name and object key with the usual 17 and 31 scheme. Version and
     * frozen state are left out, which fits equals, because equal objects always share the three
     * inputs used here.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.getRealm$realm().getPath();
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        long rowIndex = this.proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR of its halves. Key 5 gives 5, and key
        // 4294967296 (high half 1, low half 0) gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid is false, instead of calling the getters.
     * Otherwise each column is printed under its column name, not its Java property name. Optional
     * strings show as null, the edition link shows only as Edition or null, and the tags list
     * shows only its count, such as RealmList<Tag>[3].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Article = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(getRank());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(isEnabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderKey:");
        stringBuilder.append(getCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtitle:");
        stringBuilder.append(getRegion() != null ? getRegion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mainSubject:");
        stringBuilder.append(getIdentifier() != null ? getIdentifier() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mainSubjectColor:");
        stringBuilder.append(getKind() != null ? getKind() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{htmlUrl:");
        stringBuilder.append(getTheme());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{htmlFile:");
        stringBuilder.append(getSlug());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{edition:");
        stringBuilder.append(getParent() != null ? "Edition" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lowerCaseSearchString:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tags:");
        stringBuilder.append("RealmList<Tag>[").append(getEntries().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Built once when the class loads and returned by getSchemaInfo.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Declares the expected Article schema: 11 scalar properties, plus a link to Edition and a
     * list of links to Tag. The three flags after the type are primary key, indexed and required.
     * So realmId is the only primary key, and title, orderKey, htmlUrl and htmlFile are required
     * strings. subtitle, mainSubject, mainSubjectColor and lowerCaseSearchString may be null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 13 leaves room for 13 persisted properties and the 0 for no computed ones; false
        // marks the class as not embedded.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Article", false, 13, 0);
        builder.addPersistedProperty("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "title", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "orderKey", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "subtitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "mainSubject", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "mainSubjectColor", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "htmlUrl", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "htmlFile", RealmFieldType.STRING, false, false, true);
        builder.addPersistedLinkProperty("", "edition", RealmFieldType.OBJECT, "Edition");
        builder.addPersistedProperty("", "lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("", "tags", RealmFieldType.LIST, "Tag");
        return builder.build();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Returns the object itself when it is already a live managed object of a realm at the same
     * path, and throws if that realm belongs to another thread. A cache hit returns the earlier
     * result. With update set, the realmId primary key is looked up: a match wraps the existing
     * row in a new proxy and hands it to update. No match, or update false, falls back to copy,
     * which creates a new row.
     */
    public static Article copyOrUpdate(Realm realm, ArticleColumnInfo columnInfo, Article object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects and objects without a realm skip this block and are copied like unmanaged
        // ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // This check runs before the path check, so an object from another thread is rejected
            // even when it comes from the same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result for the whole operation, so
        // shared or cyclic references end up at one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Article) cachedRealmObject;
        }

        ArticleRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Article.class);
            long pkColumnKey = columnInfo.realmIdIndex;
            // object.getId() supplies the key to search for; findFirstString returns
            // Table.NO_MATCH when no row holds it.
            long rowIndex = table.findFirstString(pkColumnKey, object.getId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy constructor reads the row and column info from this context.
                    // Clearing it in finally leaves the context empty even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new ArticleRealmProxy();
                    // Caching before update means a cycle back to this Article, met while its
                    // links are updated, finds this proxy instead of recursing.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // copy still receives the caller's update flag, which it passes on to the Edition and Tag
        // copies it makes.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from all scalar fields in one OsObjectBuilder, then sets the edition link
     * and tags list through the new proxy's setters. Links come after the row exists, because
     * linked objects may point back to this Article and need a cached copy to link to.
     */
    public static Article copy(Realm realm, ArticleColumnInfo columnInfo, Article newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Article) cachedRealmObject;
        }

        Table table = realm.getTable(Article.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.realmIdIndex, newObject.getId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getRank());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isEnabled());
        builder.addString(columnInfo.titleIndex, newObject.getTitle());
        builder.addString(columnInfo.orderKeyIndex, newObject.getCode());
        builder.addString(columnInfo.subtitleIndex, newObject.getRegion());
        builder.addString(columnInfo.mainSubjectIndex, newObject.getIdentifier());
        builder.addString(columnInfo.mainSubjectColorIndex, newObject.getKind());
        builder.addString(columnInfo.htmlUrlIndex, newObject.getTheme());
        builder.addString(columnInfo.htmlFileIndex, newObject.getSlug());
        builder.addString(columnInfo.lowerCaseSearchStringIndex, newObject.getName());

        // Create the underlying object and cache it before setting any object/objectlist references
        Row row = builder.createNewObject();
        ArticleRealmProxy realmObjectCopy = newInstanceFromRow(realm, row);
        // Caching here, before any link is copied, lets a cycle, such as an Edition or Tag that
        // refers back to this Article, reuse the new row.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Edition parentObj = newObject.getParent();
        // A null parent clears the link explicitly. Otherwise a cached managed Edition is reused,
        // or the Edition is copied or updated with the same update flag and cache.
        if (parentObj == null) {
            realmObjectCopy.setParent(null);
        } else {
            // Checking the cache first keeps an Edition shared by several Articles as a single
            // row.
            Edition cachedparent = (Edition) cache.get(parentObj);
            if (cachedparent != null) {
                realmObjectCopy.setParent(cachedparent);
            } else {
                EditionRealmProxy.EditionColumnInfo editionColumnInfo = (EditionRealmProxy.EditionColumnInfo) realm.getSchema().getColumnInfo(Edition.class);
                realmObjectCopy.setParent(EditionRealmProxy.copyOrUpdate(realm, editionColumnInfo, parentObj, update, cache, flags));
            }
        }

        RealmList<Tag> entriesList = newObject.getEntries();
        if (entriesList != null) {
            RealmList<Tag> entriesRealmList = realmObjectCopy.getEntries();
            // The new row's list is cleared before appending, so only the source entries remain,
            // in their source order.
            entriesRealmList.clear();
            for (int i = 0; i < entriesList.size(); i++) {
                Tag entriesItem = entriesList.get(i);
                Tag cacheentries = (Tag) cache.get(entriesItem);
                if (cacheentries != null) {
                    entriesRealmList.add(cacheentries);
                } else {
                    TagRealmProxy.TagColumnInfo tagColumnInfo = (TagRealmProxy.TagColumnInfo) realm.getSchema().getColumnInfo(Tag.class);
                    entriesRealmList.add(TagRealmProxy.copyOrUpdate(realm, tagColumnInfo, entriesItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one Article straight into the native table and returns its object key. An object
     * already managed by a realm at the same path returns its existing key and writes nothing. A
     * new row is created with the primary key; if a row with that key exists,
     * throwDuplicatePrimaryKeyException is called instead. Null strings are skipped, so those
     * columns keep whatever the new row was created with.
     */
    public static long insert(Realm realm, Article object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Article.class);
        long tableNativePtr = table.getNativePtr();
        ArticleColumnInfo columnInfo = (ArticleColumnInfo) realm.getSchema().getColumnInfo(Article.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getId();
        long rowIndex = Table.NO_MATCH;
        // A null primary key skips the search and goes straight to row creation with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache entry is made before the Edition and Tag links are inserted, so a link back to
        // this Article resolves to this row key instead of inserting it again.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getRank(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isEnabled(), false);
        String realmGet$title = object.getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        String realmGet$code = object.getCode();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$code, false);
        }
        String realmGet$region = object.getRegion();
        if (realmGet$region != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGet$region, false);
        }
        String realmGet$identifier = object.getIdentifier();
        if (realmGet$identifier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mainSubjectIndex, rowIndex, realmGet$identifier, false);
        }
        String realmGet$kind = object.getKind();
        if (realmGet$kind != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mainSubjectColorIndex, rowIndex, realmGet$kind, false);
        }
        String realmGet$theme = object.getTheme();
        if (realmGet$theme != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.htmlUrlIndex, rowIndex, realmGet$theme, false);
        }
        String realmGet$slug = object.getSlug();
        if (realmGet$slug != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.htmlFileIndex, rowIndex, realmGet$slug, false);
        }

        Edition parentObj = object.getParent();
        if (parentObj != null) {
            Long cacheparent = cache.get(parentObj);
            if (cacheparent == null) {
                // An Edition not yet in the cache is inserted first, by its own insert, and the
                // key it returns is used for the link.
                cacheparent = EditionRealmProxy.insert(realm, parentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.editionIndex, rowIndex, cacheparent, false);
        }

        String realmGet$name = object.getName();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$name, false);
        }

        RealmList<Tag> entriesList = object.getEntries();
        if (entriesList != null) {
            // Items are only appended here, because the list belongs to a row created just above.
            OsList entriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tagsIndex);
            for (Tag entriesItem : entriesList) {
                Long cacheItemIndexentries = cache.get(entriesItem);
                if (cacheItemIndexentries == null) {
                    cacheItemIndexentries = TagRealmProxy.insert(realm, entriesItem, cache);
                }
                entriesOsList.addRow(cacheItemIndexentries);
            }
        }

        return rowIndex;
    }

    /**
     * Applies the single-object insert steps to every Article from the iterator, finding the
     * table, column info and primary key column once for the whole batch. Objects already in the
     * cache are skipped. Managed objects of a realm at the same path are only recorded with their
     * existing key, so neither kind produces a new row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Article.class);
        long tableNativePtr = table.getNativePtr();
        ArticleColumnInfo columnInfo = (ArticleColumnInfo) realm.getSchema().getColumnInfo(Article.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        Article object = null;
        while (objects.hasNext()) {
            // The cast assumes the iterator yields only Article instances; any other model throws
            // ClassCastException.
            object = (Article) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            String primaryKeyValue = object.getId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getRank(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isEnabled(), false);
            String realmGet$title = object.getTitle();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            }
            String realmGet$code = object.getCode();
            if (realmGet$code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$code, false);
            }
            String realmGet$region = object.getRegion();
            if (realmGet$region != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGet$region, false);
            }
            String realmGet$identifier = object.getIdentifier();
            if (realmGet$identifier != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mainSubjectIndex, rowIndex, realmGet$identifier, false);
            }
            String realmGet$kind = object.getKind();
            if (realmGet$kind != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mainSubjectColorIndex, rowIndex, realmGet$kind, false);
            }
            String realmGet$theme = object.getTheme();
            if (realmGet$theme != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.htmlUrlIndex, rowIndex, realmGet$theme, false);
            }
            String realmGet$slug = object.getSlug();
            if (realmGet$slug != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.htmlFileIndex, rowIndex, realmGet$slug, false);
            }

            Edition parentObj = object.getParent();
            if (parentObj != null) {
                Long cacheparent = cache.get(parentObj);
                if (cacheparent == null) {
                    cacheparent = EditionRealmProxy.insert(realm, parentObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.editionIndex, rowIndex, cacheparent, false);
            }

            String realmGet$name = object.getName();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$name, false);
            }

            RealmList<Tag> entriesList = object.getEntries();
            if (entriesList != null) {
                OsList entriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tagsIndex);
                for (Tag entriesItem : entriesList) {
                    Long cacheItemIndexentries = cache.get(entriesItem);
                    if (cacheItemIndexentries == null) {
                        cacheItemIndexentries = TagRealmProxy.insert(realm, entriesItem, cache);
                    }
                    entriesOsList.addRow(cacheItemIndexentries);
                }
            }

        }
    }

    /**
     * Like insert, but a row with the same primary key is reused instead of rejected, and every
     * column is rewritten. Null strings are written as null and a null parent clears the link, so
     * no value from the earlier state of the row survives. The tags list follows the same rule as
     * setEntries: equal sizes are updated in place, other sizes are cleared and appended.
     */
    public static long insertOrUpdate(Realm realm, Article object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Article.class);
        long tableNativePtr = table.getNativePtr();
        ArticleColumnInfo columnInfo = (ArticleColumnInfo) realm.getSchema().getColumnInfo(Article.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getRank(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isEnabled(), false);
        String realmGet$title = object.getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGet$code = object.getCode();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
        }
        String realmGet$region = object.getRegion();
        if (realmGet$region != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGet$region, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subtitleIndex, rowIndex, false);
        }
        String realmGet$identifier = object.getIdentifier();
        if (realmGet$identifier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mainSubjectIndex, rowIndex, realmGet$identifier, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mainSubjectIndex, rowIndex, false);
        }
        String realmGet$kind = object.getKind();
        if (realmGet$kind != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mainSubjectColorIndex, rowIndex, realmGet$kind, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mainSubjectColorIndex, rowIndex, false);
        }
        String realmGet$theme = object.getTheme();
        if (realmGet$theme != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.htmlUrlIndex, rowIndex, realmGet$theme, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.htmlUrlIndex, rowIndex, false);
        }
        String realmGet$slug = object.getSlug();
        if (realmGet$slug != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.htmlFileIndex, rowIndex, realmGet$slug, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.htmlFileIndex, rowIndex, false);
        }

        Edition parentObj = object.getParent();
        if (parentObj != null) {
            Long cacheparent = cache.get(parentObj);
            if (cacheparent == null) {
                // Linked Edition objects are also inserted or updated, so the whole graph follows
                // update rules.
                cacheparent = EditionRealmProxy.insertOrUpdate(realm, parentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.editionIndex, rowIndex, cacheparent, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.editionIndex, rowIndex);
        }

        String realmGet$name = object.getName();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
        }

        // The row's existing list is opened before the source list is read, so their sizes can be
        // compared.
        OsList entriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tagsIndex);
        RealmList<Tag> entriesList = object.getEntries();
        if (entriesList != null && entriesList.size() == entriesOsList.size()) {
            // Lists of equal length are updated element by element.
            int objects = entriesList.size();
            for (int i = 0; i < objects; i++) {
                Tag entriesItem = entriesList.get(i);
                Long cacheItemIndexentries = cache.get(entriesItem);
                if (cacheItemIndexentries == null) {
                    cacheItemIndexentries = TagRealmProxy.insertOrUpdate(realm, entriesItem, cache);
                }
                entriesOsList.setRow(i, cacheItemIndexentries);
            }
        } else {
            // For example, 4 stored tags and 2 given removes all 4 and appends 2; a null source
            // list leaves the stored list empty.
            entriesOsList.removeAll();
            if (entriesList != null) {
                for (Tag entriesItem : entriesList) {
                    Long cacheItemIndexentries = cache.get(entriesItem);
                    if (cacheItemIndexentries == null) {
                        cacheItemIndexentries = TagRealmProxy.insertOrUpdate(realm, entriesItem, cache);
                    }
                    entriesOsList.addRow(cacheItemIndexentries);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It does the same writes for each object, skips the same cached
     * and same-realm objects as the batch insert, and reuses existing primary keys rather than
     * rejecting them.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Article.class);
        long tableNativePtr = table.getNativePtr();
        ArticleColumnInfo columnInfo = (ArticleColumnInfo) realm.getSchema().getColumnInfo(Article.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        Article object = null;
        while (objects.hasNext()) {
            object = (Article) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            String primaryKeyValue = object.getId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getRank(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isEnabled(), false);
            String realmGet$title = object.getTitle();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
            }
            String realmGet$code = object.getCode();
            if (realmGet$code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, realmGet$code, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
            }
            String realmGet$region = object.getRegion();
            if (realmGet$region != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGet$region, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subtitleIndex, rowIndex, false);
            }
            String realmGet$identifier = object.getIdentifier();
            if (realmGet$identifier != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mainSubjectIndex, rowIndex, realmGet$identifier, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.mainSubjectIndex, rowIndex, false);
            }
            String realmGet$kind = object.getKind();
            if (realmGet$kind != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mainSubjectColorIndex, rowIndex, realmGet$kind, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.mainSubjectColorIndex, rowIndex, false);
            }
            String realmGet$theme = object.getTheme();
            if (realmGet$theme != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.htmlUrlIndex, rowIndex, realmGet$theme, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.htmlUrlIndex, rowIndex, false);
            }
            String realmGet$slug = object.getSlug();
            if (realmGet$slug != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.htmlFileIndex, rowIndex, realmGet$slug, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.htmlFileIndex, rowIndex, false);
            }

            Edition parentObj = object.getParent();
            if (parentObj != null) {
                Long cacheparent = cache.get(parentObj);
                if (cacheparent == null) {
                    cacheparent = EditionRealmProxy.insertOrUpdate(realm, parentObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.editionIndex, rowIndex, cacheparent, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.editionIndex, rowIndex);
            }

            String realmGet$name = object.getName();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
            }

            OsList entriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tagsIndex);
            RealmList<Tag> entriesList = object.getEntries();
            if (entriesList != null && entriesList.size() == entriesOsList.size()) {
                // Lists of equal length are updated element by element.
                int objects1 = entriesList.size();
                for (int i = 0; i < objects1; i++) {
                    Tag entriesItem = entriesList.get(i);
                    Long cacheItemIndexentries = cache.get(entriesItem);
                    if (cacheItemIndexentries == null) {
                        cacheItemIndexentries = TagRealmProxy.insertOrUpdate(realm, entriesItem, cache);
                    }
                    entriesOsList.setRow(i, cacheItemIndexentries);
                }
            } else {
                entriesOsList.removeAll();
                if (entriesList != null) {
                    for (Tag entriesItem : entriesList) {
                        Long cacheItemIndexentries = cache.get(entriesItem);
                        if (cacheItemIndexentries == null) {
                            cacheItemIndexentries = TagRealmProxy.insertOrUpdate(realm, entriesItem, cache);
                        }
                        entriesOsList.addRow(cacheItemIndexentries);
                    }
                }
            }

        }
    }

    /**
     * Builds an unmanaged Article from a managed one, following links only down to maxDepth.
     * Returns null when the depth is already past maxDepth or the input is null. At depth 0 with
     * maxDepth 1, the parent and each tag are handed to their own createDetachedCopy at depth 1. A
     * copy made at maxDepth itself gets a null tags list, and its parent is requested at a depth
     * past the limit.
     */
    public static Article createDetachedCopy(Article realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records each source object's copy together with the shallowest depth at which
        // it was made, so shared references give one unmanaged instance.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Article unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Article();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A cached copy made at the same or a shallower depth already has links at least
                // as deep, so it is returned as it is.
                return (Article) cachedObject.object;
            } else {
                // Met again at a shallower depth, the same instance is refilled below, and its
                // recorded depth is lowered so that links cut off before can now be copied. For
                // example, with maxDepth 2, an Article first reached at depth 2 got null tags;
                // reached again at depth 1, its tags are copied.
                unmanagedObject = (Article) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        Realm realmSource = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of realmId
        unmanagedObject.setId(realmObject.getId());
        // Deep copy of rank
        unmanagedObject.setRank(realmObject.getRank());
        // Deep copy of enabled
        unmanagedObject.setEnabled(realmObject.isEnabled());
        // Deep copy of title
        unmanagedObject.setTitle(realmObject.getTitle());
        // Deep copy of code
        unmanagedObject.setCode(realmObject.getCode());
        // Deep copy of region
        unmanagedObject.setRegion(realmObject.getRegion());
        // Deep copy of identifier
        unmanagedObject.setIdentifier(realmObject.getIdentifier());
        // Deep copy of kind
        unmanagedObject.setKind(realmObject.getKind());
        // Deep copy of theme
        unmanagedObject.setTheme(realmObject.getTheme());
        // Deep copy of slug
        unmanagedObject.setSlug(realmObject.getSlug());
        // Deep copy of parent
        unmanagedObject.setParent(EditionRealmProxy.createDetachedCopy(realmObject.getParent(), currentDepth + 1, maxDepth, cache));
        // Deep copy of name
        unmanagedObject.setName(realmObject.getName());
        // Deep copy of entries
        if (currentDepth == maxDepth) {
            // At maxDepth the tags list is set to null rather than to an empty list.
            unmanagedObject.setEntries(null);
        } else {
            RealmList<Tag> managedentriesList = realmObject.getEntries();
            RealmList<Tag> unmanagedentriesList = new RealmList<Tag>();
            // The new list is attached to the copy first and then filled with one detached Tag per
            // managed entry, in order.
            unmanagedObject.setEntries(unmanagedentriesList);
            int nextDepth = currentDepth + 1;
            int size = managedentriesList.size();
            for (int i = 0; i < size; i++) {
                Tag item = TagRealmProxy.createDetachedCopy(managedentriesList.get(i), nextDepth, maxDepth, cache);
                unmanagedentriesList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy. It places the realm, row and Article column info in
     * the thread's object context for the constructor to read, with default values not accepted
     * and no excluded fields, then clears the context.
     */
    static ArticleRealmProxy newInstanceFromRow(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Article.class), false, Collections.<String>emptyList());
        ArticleRealmProxy obj = new ArticleRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Rewrites an existing row in one step. Every scalar column, the edition link and the tags
     * list are gathered into an OsObjectBuilder and applied by updateExistingTopLevelObject, after
     * which the proxy passed in is returned. Linked Edition and Tag objects are copied or updated
     * with update forced to true. A null parent writes a null link, and a null tags list writes an
     * empty list, so no old link or entry is kept.
     */
    static Article update(Realm realm, ArticleColumnInfo columnInfo, Article realmObject, Article newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Article.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.realmIdIndex, newObject.getId());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getRank());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isEnabled());
        builder.addString(columnInfo.titleIndex, newObject.getTitle());
        builder.addString(columnInfo.orderKeyIndex, newObject.getCode());
        builder.addString(columnInfo.subtitleIndex, newObject.getRegion());
        builder.addString(columnInfo.mainSubjectIndex, newObject.getIdentifier());
        builder.addString(columnInfo.mainSubjectColorIndex, newObject.getKind());
        builder.addString(columnInfo.htmlUrlIndex, newObject.getTheme());
        builder.addString(columnInfo.htmlFileIndex, newObject.getSlug());

        Edition parentObj = newObject.getParent();
        if (parentObj == null) {
            // Recording null explicitly makes the update clear any link the row had before.
            builder.addNull(columnInfo.editionIndex);
        } else {
            Edition cacheparent = (Edition) cache.get(parentObj);
            if (cacheparent != null) {
                builder.addObject(columnInfo.editionIndex, cacheparent);
            } else {
                EditionRealmProxy.EditionColumnInfo editionColumnInfo = (EditionRealmProxy.EditionColumnInfo) realm.getSchema().getColumnInfo(Edition.class);
                builder.addObject(columnInfo.editionIndex, EditionRealmProxy.copyOrUpdate(realm, editionColumnInfo, parentObj, true, cache, flags));
            }
        }

        builder.addString(columnInfo.lowerCaseSearchStringIndex, newObject.getName());

        RealmList<Tag> entriesList = newObject.getEntries();
        if (entriesList != null) {
            // A new list collects the managed entries in source order; the builder then writes it
            // in place of the stored list.
            RealmList<Tag> entriesRealmList = new RealmList<Tag>();
            for (int i = 0; i < entriesList.size(); i++) {
                Tag entriesItem = entriesList.get(i);
                Tag cacheentries = (Tag) cache.get(entriesItem);
                if (cacheentries != null) {
                    entriesRealmList.add(cacheentries);
                } else {
                    TagRealmProxy.TagColumnInfo tagColumnInfo = (TagRealmProxy.TagColumnInfo) realm.getSchema().getColumnInfo(Tag.class);
                    entriesRealmList.add(TagRealmProxy.copyOrUpdate(realm, tagColumnInfo, entriesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.tagsIndex, entriesRealmList);
        } else {
            builder.addObjectList(columnInfo.tagsIndex, new RealmList<Tag>());
        }

        // Applies every value gathered above to the existing object; the builder touches nothing
        // before this call.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Looks up column keys in the given schema; each call gives a new ArticleColumnInfo.
     */
    public static ArticleColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ArticleColumnInfo(schemaInfo);
    }
}
