/*
 * Stores MelnoRioItem objects in a Realm table and reads them back. The w2_2 proxy overrides every
 * accessor so that reads and writes go to a table row, found through a ProxyState and a
 * MelnoRioItemColumnInfo that holds one column key per field. The static helpers move data the
 * other way: copyOrUpdate, copy and update build rows with OsObjectBuilder, the four insert
 * helpers write columns through native Table calls, and createDetachedCopy reads rows back into
 * plain MelnoRioItem objects. The file and shareContext links are handed to q2_2 and w1_2 with the
 * same cache map, which is filled before links are followed so shared or circular references
 * resolve to one row or one copy.
 */
package io.realm;

import app.context.ShareEntry;
import app.files.LocalFile;
import app.melnorio.MelnoRioItem;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Managed proxy for MelnoRioItem: every getter and setter reads or writes a Realm row through
 * proxyState and columnInfo. The static helpers copy, insert and detach instances across the 25
 * columns declared below.
 */
public class w2_2 extends MelnoRioItem
    implements RealmObjectProxy {

    /**
     * Holds the column key of each of the 25 MelnoRioItem fields, all resolved once by column name
     * from the schema. Adding or removing a field means changing the constructor, copy(), the
     * expected schema builder and the accessors together.
     */
    static final class MelnoRioItemColumnInfo extends ColumnInfo {
        /**
         * Column key of realmId. copyOrUpdate and all four insert helpers look rows up by the
         * string in this column, so it serves as the key that decides between creating and reusing
         * a row.
         */
        long realmIdIndex;
        /**
         * Column key of dataSources, an INTEGER column that the accessors expose as a Java int.
         */
        long dataSourcesIndex;
        /**
         * confirmed and autoRotate are the two BOOLEAN columns; their setters have no null branch
         * because they take a primitive.
         */
        long confirmedIndex;
        long melnoRioItemTypeNameIndex;
        long titleIndex;
        /**
         * Column key of the file link column, which points at a LocalFile row. Accessors and
         * helpers treat it as a link, not as a value column.
         */
        long fileIndex;
        long subtitleIndex;
        long buttontitleIndex;
        long iconNameIndex;
        long descriptionIndex;
        long categoryTypeIndex;
        long parentCatIdIndex;
        long catIdIndex;
        long newsSourceIdIndex;
        long sortOrderNameIndex;
        long navigationTargetIndex;
        long personFunctionIdIndex;
        long entityTypeIndex;
        long entityIdIndex;
        long modeIndex;
        long filterIndex;
        long urlIndex;
        long autoRotateIndex;
        long bgColorHexIndex;
        /**
         * Column key of the shareContext link column, which points at a ShareEntry row; it is the
         * last of the 25 keys.
         */
        long shareContextIndex;

        MelnoRioItemColumnInfo(OsSchemaInfo schemaInfo) {
            // The 25 given to the superclass matches the 25 addColumnDetails calls below and the
            // 25 properties declared in createExpectedObjectSchemaInfo.
            super(25);
            // Columns are looked up in the object schema named "MelnoRioItem". Both name arguments
            // are identical for every column because the Java field names and the column names
            // match.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("MelnoRioItem");
            // Each returned key is stored in the matching field; a field with no call here would
            // keep Java's default of 0 and every accessor for it would use that key.
            this.realmIdIndex = addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.melnoRioItemTypeNameIndex = addColumnDetails("melnoRioItemTypeName", "melnoRioItemTypeName", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.fileIndex = addColumnDetails("file", "file", objectSchemaInfo);
            this.subtitleIndex = addColumnDetails("subtitle", "subtitle", objectSchemaInfo);
            this.buttontitleIndex = addColumnDetails("buttontitle", "buttontitle", objectSchemaInfo);
            this.iconNameIndex = addColumnDetails("iconName", "iconName", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.categoryTypeIndex = addColumnDetails("categoryType", "categoryType", objectSchemaInfo);
            this.parentCatIdIndex = addColumnDetails("parentCatId", "parentCatId", objectSchemaInfo);
            this.catIdIndex = addColumnDetails("catId", "catId", objectSchemaInfo);
            this.newsSourceIdIndex = addColumnDetails("newsSourceId", "newsSourceId", objectSchemaInfo);
            this.sortOrderNameIndex = addColumnDetails("sortOrderName", "sortOrderName", objectSchemaInfo);
            this.navigationTargetIndex = addColumnDetails("navigationTarget", "navigationTarget", objectSchemaInfo);
            this.personFunctionIdIndex = addColumnDetails("personFunctionId", "personFunctionId", objectSchemaInfo);
            this.entityTypeIndex = addColumnDetails("entityType", "entityType", objectSchemaInfo);
            this.entityIdIndex = addColumnDetails("entityId", "entityId", objectSchemaInfo);
            this.modeIndex = addColumnDetails("mode", "mode", objectSchemaInfo);
            this.filterIndex = addColumnDetails("filter", "filter", objectSchemaInfo);
            this.urlIndex = addColumnDetails("url", "url", objectSchemaInfo);
            this.autoRotateIndex = addColumnDetails("autoRotate", "autoRotate", objectSchemaInfo);
            this.bgColorHexIndex = addColumnDetails("bgColorHex", "bgColorHex", objectSchemaInfo);
            this.shareContextIndex = addColumnDetails("shareContext", "shareContext", objectSchemaInfo);
        }

        /**
         * Overwrites every key in dst with the one from src, field by field. Both arguments are
         * cast to MelnoRioItemColumnInfo, so any other ColumnInfo subtype throws
         * ClassCastException, and a field left out of this list would keep its old key in dst.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MelnoRioItemColumnInfo src = (MelnoRioItemColumnInfo) rawSrc;
            final MelnoRioItemColumnInfo dst = (MelnoRioItemColumnInfo) rawDst;
            dst.realmIdIndex = src.realmIdIndex;
            dst.dataSourcesIndex = src.dataSourcesIndex;
            dst.confirmedIndex = src.confirmedIndex;
            dst.melnoRioItemTypeNameIndex = src.melnoRioItemTypeNameIndex;
            dst.titleIndex = src.titleIndex;
            dst.fileIndex = src.fileIndex;
            dst.subtitleIndex = src.subtitleIndex;
            dst.buttontitleIndex = src.buttontitleIndex;
            dst.iconNameIndex = src.iconNameIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.categoryTypeIndex = src.categoryTypeIndex;
            dst.parentCatIdIndex = src.parentCatIdIndex;
            dst.catIdIndex = src.catIdIndex;
            dst.newsSourceIdIndex = src.newsSourceIdIndex;
            dst.sortOrderNameIndex = src.sortOrderNameIndex;
            dst.navigationTargetIndex = src.navigationTargetIndex;
            dst.personFunctionIdIndex = src.personFunctionIdIndex;
            dst.entityTypeIndex = src.entityTypeIndex;
            dst.entityIdIndex = src.entityIdIndex;
            dst.modeIndex = src.modeIndex;
            dst.filterIndex = src.filterIndex;
            dst.urlIndex = src.urlIndex;
            dst.autoRotateIndex = src.autoRotateIndex;
            dst.bgColorHexIndex = src.bgColorHexIndex;
            dst.shareContextIndex = src.shareContextIndex;
        }
    }

    /**
     * Column keys used by every accessor. It is assigned only in q8, so it is null until q8 has
     * run.
     */
    private MelnoRioItemColumnInfo columnInfo;
    /**
     * Ties this proxy to its realm and row. It stays null until q8 runs, and q8 uses that null as
     * its test for whether initialisation is still needed.
     */
    private ProxyState<MelnoRioItem> proxyState;

    /**
     * Built once when the class is initialised and returned unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Package-private. Within this file it is called only from newProxyInstance and copyOrUpdate,
     * each time between objectContext.g(...) and objectContext.a().
     */
    w2_2() {
        proxyState.k();
    }

    /**
     * Fills columnInfo and proxyState from the context object returned by BaseRealm.k.get(). The
     * early return makes every call after the first a no-op, so the state taken the first time is
     * kept. The context must describe this object when q8 runs; newProxyInstance and copyOrUpdate
     * set it with objectContext.g(...) just before constructing a proxy.
     */
    @Override
    public void q8() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The context's ColumnInfo must be a MelnoRioItemColumnInfo, or this cast throws.
        this.columnInfo = (MelnoRioItemColumnInfo) context.c();
        // The new ProxyState receives this proxy, then four values read from the context, one per
        // setter call below.
        this.proxyState = new ProxyState<MelnoRioItem>(this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    /**
     * Every getter follows this shape: proxyState.e().w() first, then a read from the row returned
     * by proxyState.f() at the column key. The proxy keeps no field for the value, so each call
     * reads the row again.
     */
    @Override
    public String getRealmId() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.realmIdIndex);
    }

    /**
     * value is never written. When proxyState.g() is true the call returns without effect;
     * otherwise e().w() is called and a RealmException is thrown.
     */
    @Override
    public void setRealmId(String value) {
        if (!proxyState.g()) {
            // Primary key cannot be changed once the object exists
            proxyState.e().w();
            throw new io.realm.exceptions.RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    /**
     * The column holds a long and the int cast keeps only its low 32 bits: a stored 4294967297 is
     * returned as 1, and 2147483648 as -2147483648.
     */
    @Override
    public int getDataSources() {
        proxyState.e().w();
        return (int) proxyState.f().getLong(columnInfo.dataSourcesIndex);
    }

    /**
     * Two write paths, chosen by proxyState.g(). When it is true, nothing happens unless
     * proxyState.c() is also true; the value then goes through the row's Table with the row's
     * object key and a final true. When g() is false, e().w() is called and setLong writes to the
     * row. The int widens to long without loss.
     */
    @Override
    public void setDataSources(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            Row row = proxyState.f();
            row.getTable().L(columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setLong(columnInfo.dataSourcesIndex, value);
        }
    }

    /**
     * Reads the BOOLEAN column. A primitive is returned, so there is no null handling.
     */
    @Override
    public boolean isConfirmed() {
        proxyState.e().w();
        return proxyState.f().getBoolean(columnInfo.confirmedIndex);
    }

    /**
     * Same two paths as setDataSources, with H on the table path and setBoolean on the row path.
     */
    @Override
    public void setConfirmed(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            Row row = proxyState.f();
            row.getTable().H(columnInfo.confirmedIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.confirmedIndex, value);
        }
    }

    /**
     * Whatever getString returns is passed through, null included; toString prints the text "null"
     * for a null result.
     */
    @Override
    public String getMelnoRioItemTypeName() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.melnoRioItemTypeNameIndex);
    }

    /**
     * Null is handled before any string write: on the table path it goes to M, on the row path to
     * setNull, and both paths return at once, so N and setString never receive null. Each nullable
     * string setter below has this shape with its own column key.
     */
    @Override
    public void setMelnoRioItemTypeName(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.melnoRioItemTypeNameIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.melnoRioItemTypeNameIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.melnoRioItemTypeNameIndex);
                return;
            }
            proxyState.f().setString(columnInfo.melnoRioItemTypeNameIndex, value);
        }
    }

    /**
     * Reads the title column. The string getters below differ from this one only in the column key
     * they pass to getString.
     */
    @Override
    public String getTitle() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.titleIndex);
    }

    /**
     * Worked case: setTitle(null) with g() and c() both true calls M on titleIndex with the row's
     * object key and returns. With g() false it calls e().w() and then setNull on the row.
     */
    @Override
    public void setTitle(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.titleIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.titleIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.titleIndex);
                return;
            }
            proxyState.f().setString(columnInfo.titleIndex, value);
        }
    }

    /**
     * Returns null when the link column is empty. Otherwise it returns the result of h0 called on
     * the realm with LocalFile.class, the key read by getLink, false and an empty list.
     */
    @Override
    public LocalFile getFile() {
        proxyState.e().w();
        if (proxyState.f().isNullLink(columnInfo.fileIndex)) {
            return null;
        }
        return proxyState.e().h0(LocalFile.class, proxyState.f().getLink(columnInfo.fileIndex), false, Collections.<String>emptyList());
    }

    /**
     * Writes or clears the file link. On the g() path it stops when c() is false or when the
     * collection from proxyState.d() contains "file", and a value for which RealmObject.Ma is
     * false is replaced by realm.U0(value) before linking. Both paths store the link by the linked
     * object's own row key, so the value must be a RealmObjectProxy by then or the cast throws
     * ClassCastException.
     */
    @Override
    public void setFile(LocalFile value) {
        // The cast to Realm happens before either branch, so it runs even when value is null or
        // the call later returns early.
        Realm realm = (Realm)proxyState.e();
        if (proxyState.g()) {
          if (!proxyState.c()) return;
            if (proxyState.d().contains("file")) {
                return;
            }
            if (value != null && !RealmObject.Ma(value)) {
                value = ((Realm) realm).U0(value);
            }

            Row row = proxyState.f();
            if (value == null) {
                // Clearing uses nullifyLink on the row itself, not a table call. No early return
                // is needed because nothing follows in this branch.
                row.nullifyLink(columnInfo.fileIndex);
            } else {
                // proxyState.b(value) runs before the link is written, on both paths.
                proxyState.b(value);
                row.getTable().K(columnInfo.fileIndex, row.getObjectKey(), ((RealmObjectProxy) value).s5().f().getObjectKey(), true);
            }

        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().nullifyLink(columnInfo.fileIndex);
                return;
            }
            proxyState.b(value);
            proxyState.f().setLink(columnInfo.fileIndex, ((RealmObjectProxy) value).s5().f().getObjectKey());
        }
    }

    /**
     * Reads the subtitle column, null included.
     */
    @Override
    public String getSubtitle() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.subtitleIndex);
    }

    /**
     * Worked case: setSubtitle(null) on the row path calls e().w() and then setNull, so the column
     * holds null rather than an empty string.
     */
    @Override
    public void setSubtitle(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.subtitleIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.subtitleIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.subtitleIndex);
                return;
            }
            proxyState.f().setString(columnInfo.subtitleIndex, value);
        }
    }

    /**
     * Reads the buttontitle column, null included.
     */
    @Override
    public String getButtontitle() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.buttontitleIndex);
    }

    /**
     * setButtontitle("Go") with g() false calls e().w() and then setString on buttontitleIndex;
     * with g() true and c() false it returns before fetching the row.
     */
    @Override
    public void setButtontitle(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.buttontitleIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.buttontitleIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.buttontitleIndex);
                return;
            }
            proxyState.f().setString(columnInfo.buttontitleIndex, value);
        }
    }

    /**
     * Reads the iconName column, null included.
     */
    @Override
    public String getIconName() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.iconNameIndex);
    }

    /**
     * Null goes to M or setNull and returns; any other value goes to N or setString on
     * iconNameIndex.
     */
    @Override
    public void setIconName(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.iconNameIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.iconNameIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.iconNameIndex);
                return;
            }
            proxyState.f().setString(columnInfo.iconNameIndex, value);
        }
    }

    /**
     * Reads the description column, null included.
     */
    @Override
    public String getDescription() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.descriptionIndex);
    }

    /**
     * With g() true and c() true, a non-null description goes to N with a final true argument,
     * matching the other table-path writes.
     */
    @Override
    public void setDescription(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.descriptionIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.descriptionIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.descriptionIndex);
                return;
            }
            proxyState.f().setString(columnInfo.descriptionIndex, value);
        }
    }

    /**
     * Reads the categoryType column, null included.
     */
    @Override
    public String getCategoryType() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.categoryTypeIndex);
    }

    /**
     * Same null-first layout as setMelnoRioItemTypeName, on categoryTypeIndex.
     */
    @Override
    public void setCategoryType(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.categoryTypeIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.categoryTypeIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.categoryTypeIndex);
                return;
            }
            proxyState.f().setString(columnInfo.categoryTypeIndex, value);
        }
    }

    /**
     * Reads the parentCatId column, null included.
     */
    @Override
    public String getParentCatId() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.parentCatIdIndex);
    }

   /**
    * Same layout on parentCatIdIndex; null never reaches N or setString.
    */
   @Override
    public void setParentCatId(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.parentCatIdIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.parentCatIdIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.parentCatIdIndex);
                return;
            }
            proxyState.f().setString(columnInfo.parentCatIdIndex, value);
        }
    }

    /**
     * Reads the catId column, null included.
     */
    @Override
    public String getCatId() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.catIdIndex);
    }

    /**
     * setCatId("7") with g() false calls e().w() and then setString on catIdIndex.
     */
    @Override
    public void setCatId(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.catIdIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.catIdIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.catIdIndex);
                return;
            }
            proxyState.f().setString(columnInfo.catIdIndex, value);
        }
    }

    /**
     * Reads the newsSourceId column, null included.
     */
    @Override
    public String getNewsSourceId() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.newsSourceIdIndex);
    }

    /**
     * Same layout on newsSourceIdIndex: null is cleared, any other value is stored as given.
     */
    @Override
    public void setNewsSourceId(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.newsSourceIdIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.newsSourceIdIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.newsSourceIdIndex);
                return;
            }
            proxyState.f().setString(columnInfo.newsSourceIdIndex, value);
        }
    }

    /**
     * Reads the sortOrderName column, null included.
     */
    @Override
    public String getSortOrderName() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.sortOrderNameIndex);
    }

    /**
     * Same layout on sortOrderNameIndex. When g() is true and c() is false the new value is
     * dropped without error.
     */
    @Override
    public void setSortOrderName(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.sortOrderNameIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.sortOrderNameIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.sortOrderNameIndex);
                return;
            }
            proxyState.f().setString(columnInfo.sortOrderNameIndex, value);
        }
    }

    /**
     * Reads the navigationTarget column, null included.
     */
    @Override
    public String getNavigationTarget() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.navigationTargetIndex);
    }

    /**
     * Same layout on navigationTargetIndex; on the table path the row is fetched only after c()
     * has been checked.
     */
    @Override
    public void setNavigationTarget(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.navigationTargetIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.navigationTargetIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.navigationTargetIndex);
                return;
            }
            proxyState.f().setString(columnInfo.navigationTargetIndex, value);
        }
    }

    /**
     * Reads the personFunctionId column, null included.
     */
    @Override
    public String getPersonFunctionId() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.personFunctionIdIndex);
    }

    /**
     * Same layout on personFunctionIdIndex.
     */
    @Override
    public void setPersonFunctionId(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.personFunctionIdIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.personFunctionIdIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.personFunctionIdIndex);
                return;
            }
            proxyState.f().setString(columnInfo.personFunctionIdIndex, value);
        }
    }

    /**
     * Reads the entityType column, null included.
     */
    @Override
    public String getEntityType() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.entityTypeIndex);
    }

    /**
     * Same layout on entityTypeIndex; null goes to M on the table path and to setNull on the row
     * path.
     */
    @Override
    public void setEntityType(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.entityTypeIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.entityTypeIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.entityTypeIndex);
                return;
            }
            proxyState.f().setString(columnInfo.entityTypeIndex, value);
        }
    }

    /**
     * Reads the entityId column, null included.
     */
    @Override
    public String getEntityId() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.entityIdIndex);
    }

    /**
     * Same layout on entityIdIndex.
     */
    @Override
    public void setEntityId(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.entityIdIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.entityIdIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.entityIdIndex);
                return;
            }
            proxyState.f().setString(columnInfo.entityIdIndex, value);
        }
    }

    /**
     * Reads the mode column, null included.
     */
    @Override
    public String getMode() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.modeIndex);
    }

    /**
     * Same layout on modeIndex; an empty string is not null and is written with N or setString
     * like any other text.
     */
    @Override
    public void setMode(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.modeIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.modeIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.modeIndex);
                return;
            }
            proxyState.f().setString(columnInfo.modeIndex, value);
        }
    }

    /**
     * Reads the filter column, null included.
     */
    @Override
    public String getFilter() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.filterIndex);
    }

    /**
     * Same layout on filterIndex.
     */
    @Override
    public void setFilter(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.filterIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.filterIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.filterIndex);
                return;
            }
            proxyState.f().setString(columnInfo.filterIndex, value);
        }
    }

    /**
     * Reads the url column, null included.
     */
    @Override
    public String getUrl() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.urlIndex);
    }

    /**
     * Same layout on urlIndex; the text is stored as given, with no check of its form.
     */
    @Override
    public void setUrl(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.urlIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.urlIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.urlIndex);
                return;
            }
            proxyState.f().setString(columnInfo.urlIndex, value);
        }
    }

    /**
     * Reads the second BOOLEAN column; a primitive is returned.
     */
    @Override
    public boolean isAutoRotate() {
        proxyState.e().w();
        return proxyState.f().getBoolean(columnInfo.autoRotateIndex);
    }

    /**
     * Same two paths as setConfirmed, using autoRotateIndex.
     */
    @Override
    public void setAutoRotate(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            Row row = proxyState.f();
            row.getTable().H(columnInfo.autoRotateIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            proxyState.f().setBoolean(columnInfo.autoRotateIndex, value);
        }
    }

    /**
     * Reads the bgColorHex column, null included; the text is returned as stored.
     */
    @Override
    public String getBgColorHex() {
        proxyState.e().w();
        return proxyState.f().getString(columnInfo.bgColorHexIndex);
    }

    /**
     * Same layout on bgColorHexIndex; the value is stored as given, with no check of its format.
     */
    @Override
    public void setBgColorHex(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            Row row = proxyState.f();
            if (value == null) {
                row.getTable().M(columnInfo.bgColorHexIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().N(columnInfo.bgColorHexIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().setNull(columnInfo.bgColorHexIndex);
                return;
            }
            proxyState.f().setString(columnInfo.bgColorHexIndex, value);
        }
    }

    /**
     * Same steps as getFile for the shareContext link, with ShareEntry.class passed to h0.
     */
    @Override
    public ShareEntry getShareContext() {
        proxyState.e().w();
        if (proxyState.f().isNullLink(columnInfo.shareContextIndex)) {
            return null;
        }
        return proxyState.e().h0(ShareEntry.class, proxyState.f().getLink(columnInfo.shareContextIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same steps as setFile for the shareContext link; here the exclusion check looks for the name
     * "shareContext". The row path uses if/else instead of an early return, with the same outcome.
     */
    @Override
    public void setShareContext(ShareEntry value) {
        Realm realm = (Realm)proxyState.e();
        if (proxyState.g()) {
            if (!proxyState.c()) return;
            if (proxyState.d().contains("shareContext")) {
                return;
            }
            if (value != null && !RealmObject.Ma(value)) {
                value = ((Realm) realm).U0(value);
            }

            Row row = proxyState.f();
            if (value == null) {
                row.nullifyLink(columnInfo.shareContextIndex);
            } else {
                proxyState.b(value);
                row.getTable().K(columnInfo.shareContextIndex, row.getObjectKey(), ((RealmObjectProxy) value).s5().f().getObjectKey(), true);
            }
        } else {
            proxyState.e().w();
            if (value == null) {
                proxyState.f().nullifyLink(columnInfo.shareContextIndex);
            } else {
                proxyState.b(value);
                proxyState.f().setLink(columnInfo.shareContextIndex, ((RealmObjectProxy) value).s5().f().getObjectKey());
            }
        }
    }

    /**
     * Walks every column in schema order through the public getters. A non-null string column is
     * read twice, once for the null test and once for the value. Link columns print only a fixed
     * label or "null", never the linked object's contents, so the output does not recurse into
     * linked rows.
     */
    @Override
    public String toString() {
        // When RealmObject.Oa(this) is false no getter is called and the fixed text is returned.
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        // Output looks like "MelnoRioItem = proxy[{realmId:a},{dataSources:3},...]", one brace
        // group per column in schema order.
        StringBuilder stringBuilder = new StringBuilder("MelnoRioItem = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(getRealmId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(getDataSources());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(isConfirmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{melnoRioItemTypeName:");
        stringBuilder.append(getMelnoRioItemTypeName() != null ? getMelnoRioItemTypeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{file:");
        stringBuilder.append(getFile() != null ? "LocalFile" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtitle:");
        stringBuilder.append(getSubtitle() != null ? getSubtitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buttontitle:");
        stringBuilder.append(getButtontitle() != null ? getButtontitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iconName:");
        stringBuilder.append(getIconName() != null ? getIconName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryType:");
        stringBuilder.append(getCategoryType() != null ? getCategoryType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentCatId:");
        stringBuilder.append(getParentCatId() != null ? getParentCatId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{catId:");
        stringBuilder.append(getCatId() != null ? getCatId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{newsSourceId:");
        stringBuilder.append(getNewsSourceId() != null ? getNewsSourceId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortOrderName:");
        stringBuilder.append(getSortOrderName() != null ? getSortOrderName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{navigationTarget:");
        stringBuilder.append(getNavigationTarget() != null ? getNavigationTarget() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{personFunctionId:");
        stringBuilder.append(getPersonFunctionId() != null ? getPersonFunctionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entityType:");
        stringBuilder.append(getEntityType() != null ? getEntityType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entityId:");
        stringBuilder.append(getEntityId() != null ? getEntityId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mode:");
        stringBuilder.append(getMode() != null ? getMode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filter:");
        stringBuilder.append(getFilter() != null ? getFilter() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(getUrl() != null ? getUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{autoRotate:");
        stringBuilder.append(isAutoRotate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bgColorHex:");
        stringBuilder.append(getBgColorHex() != null ? getBgColorHex() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shareContext:");
        stringBuilder.append(getShareContext() != null ? "ShareContext" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state. The static helpers call s5() on other proxies to reach their realm
     * through e() and their row through f().
     */
    @Override
    public ProxyState<?> s5() {
        return proxyState;
    }

    /**
     * Combines the realm path, the table name from r() and the row's object key with the usual
     * 17/31 scheme. The version that equals checks is not part of the hash, which stays consistent
     * because equal objects share path, table and key.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().r();
        long rowIndex = proxyState.f().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded into an int by XORing its high half into its low half: key 5
        // gives 5, while key 4294967297 gives 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only when both are w2_2 proxies with the same realm path, the same F0() value, the
     * same version ID, the same table name and the same object key. Each test returns false as
     * soon as it fails.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is compared exactly. A MelnoRioItem that is not a w2_2 is never equal to one.
        if (o == null || getClass() != o.getClass()) return false;

        w2_2 aMelnoRioItem = (w2_2)o;

        BaseRealm currentRealm = proxyState.e();
        BaseRealm otherRealm = aMelnoRioItem.proxyState.e();
        String path1 = currentRealm.getPath();
        String path2 = otherRealm.getPath();
        // A null path on both sides counts as a match; a null on only one side does not.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (currentRealm.F0() != otherRealm.F0()) {
            return false;
        }
        // Version IDs are compared with equals, so two proxies for one row read at different
        // versions are not equal.
        if (!currentRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = proxyState.f().getTable().r();
        String otherTableName = aMelnoRioItem.proxyState.f().getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Object keys are compared last, once path, F0(), version and table name all agree.
        return (proxyState.f().getObjectKey() == aMelnoRioItem.proxyState.f().getObjectKey());
    }

    /**
     * Declares the expected MelnoRioItem schema: 25 fields in the same order as the column info,
     * and no other properties.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The arguments 25 and 0 go with 25 property calls below, 23 to c and 2 to b, in the same
        // order as the column info fields.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "MelnoRioItem", false, 25, 0);
        // realmId is the only property whose fourth argument is true; dataSources, confirmed and
        // autoRotate share a different last argument from the nullable strings.
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "melnoRioItemTypeName", RealmFieldType.STRING, false, false, false);
        builder.c("", "title", RealmFieldType.STRING, false, false, false);
        // The two link properties go through b with a target class name instead of a field type.
        // The shareContext target is named "ShareContext", the same name used for the column info
        // class cast in copy, while the Java type is ShareEntry.
        builder.b("", "file", RealmFieldType.OBJECT, "LocalFile");
        builder.c("", "subtitle", RealmFieldType.STRING, false, false, false);
        builder.c("", "buttontitle", RealmFieldType.STRING, false, false, false);
        builder.c("", "iconName", RealmFieldType.STRING, false, false, false);
        builder.c("", "description", RealmFieldType.STRING, false, false, false);
        builder.c("", "categoryType", RealmFieldType.STRING, false, false, false);
        builder.c("", "parentCatId", RealmFieldType.STRING, false, false, false);
        builder.c("", "catId", RealmFieldType.STRING, false, false, false);
        builder.c("", "newsSourceId", RealmFieldType.STRING, false, false, false);
        builder.c("", "sortOrderName", RealmFieldType.STRING, false, false, false);
        builder.c("", "navigationTarget", RealmFieldType.STRING, false, false, false);
        builder.c("", "personFunctionId", RealmFieldType.STRING, false, false, false);
        builder.c("", "entityType", RealmFieldType.STRING, false, false, false);
        builder.c("", "entityId", RealmFieldType.STRING, false, false, false);
        builder.c("", "mode", RealmFieldType.STRING, false, false, false);
        builder.c("", "filter", RealmFieldType.STRING, false, false, false);
        builder.c("", "url", RealmFieldType.STRING, false, false, false);
        builder.c("", "autoRotate", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "bgColorHex", RealmFieldType.STRING, false, false, false);
        builder.b("", "shareContext", RealmFieldType.OBJECT, "ShareContext");
        return builder.e();
    }

    /**
     * Returns the same instance on every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new set of column keys against the given schema. The constructor reads the
     * "MelnoRioItem" object schema from it.
     */
    public static MelnoRioItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MelnoRioItemColumnInfo(schemaInfo);
    }

    /**
     * Returns a MelnoRioItem backed by this realm. An object already in this realm is returned as
     * is, and a cached result is reused. With update set, an existing row with the same realmId is
     * overwritten; otherwise a new row is created.
     */
    public static MelnoRioItem copyOrUpdate(Realm realm, MelnoRioItemColumnInfo columnInfo, MelnoRioItem object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An existing proxy for which RealmObject.Ka is false is checked first: one whose realm
        // has a different threadId is rejected with IllegalArgumentException, and one whose realm
        // has the same path is returned unchanged without touching the cache.
        if (object instanceof RealmObjectProxy
                && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null) {
                final BaseRealm otherRealm = proxy.s5().e();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // A cache hit returns the managed object already made for this same input during the
        // current operation, so an item reached through several links maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MelnoRioItem) cachedRealmObject;
        }

        MelnoRioItem realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f1(MelnoRioItem.class);
            // A result of -1 from table.h turns canUpdate off and the call falls through to copy,
            // so a realmId with no row becomes a new row even when update is true. Any other
            // result is passed to table.u.
            long pkColumnIndex = table.h(columnInfo.realmIdIndex, object.getRealmId());
            if (pkColumnIndex == -1L) {
                canUpdate = false;
            } else {
                // The context is set for the found row, the proxy is built, and a() runs in the
                // finally block whether or not the constructor throws. The proxy is cached before
                // update runs, so links that point back at this input resolve to it.
                try {
                    objectContext.g(realm, table.u(pkColumnIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new w2_2();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // update rewrites the found row in place; copy builds a new row. The caller's update flag
        // is passed on to copy so linked objects are handled the same way.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged MelnoRioItem and returns its proxy. Scalar columns go
     * into one OsObjectBuilder; links are set afterwards through the new proxy's own setFile and
     * setShareContext, recursing into q2_2 and w1_2 for targets not yet in the cache.
     */
    public static MelnoRioItem copy(Realm realm, MelnoRioItemColumnInfo columnInfo, MelnoRioItem newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // When copyOrUpdate has already produced an object for this input, that object is returned
        // and no second row is built.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MelnoRioItem) cachedRealmObject;
        }

        Table table = realm.f1(MelnoRioItem.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.W0(columnInfo.realmIdIndex, newObject.getRealmId());
        // dataSources goes in as an int and confirmed as a boolean; string values, null included,
        // are passed as read.
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.M0(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.W0(columnInfo.melnoRioItemTypeNameIndex, newObject.getMelnoRioItemTypeName());
        builder.W0(columnInfo.titleIndex, newObject.getTitle());
        builder.W0(columnInfo.subtitleIndex, newObject.getSubtitle());
        builder.W0(columnInfo.buttontitleIndex, newObject.getButtontitle());
        builder.W0(columnInfo.iconNameIndex, newObject.getIconName());
        builder.W0(columnInfo.descriptionIndex, newObject.getDescription());
        builder.W0(columnInfo.categoryTypeIndex, newObject.getCategoryType());
        builder.W0(columnInfo.parentCatIdIndex, newObject.getParentCatId());
        builder.W0(columnInfo.catIdIndex, newObject.getCatId());
        builder.W0(columnInfo.newsSourceIdIndex, newObject.getNewsSourceId());
        builder.W0(columnInfo.sortOrderNameIndex, newObject.getSortOrderName());
        builder.W0(columnInfo.navigationTargetIndex, newObject.getNavigationTarget());
        builder.W0(columnInfo.personFunctionIdIndex, newObject.getPersonFunctionId());
        builder.W0(columnInfo.entityTypeIndex, newObject.getEntityType());
        builder.W0(columnInfo.entityIdIndex, newObject.getEntityId());
        builder.W0(columnInfo.modeIndex, newObject.getMode());
        builder.W0(columnInfo.filterIndex, newObject.getFilter());
        builder.W0(columnInfo.urlIndex, newObject.getUrl());
        builder.M0(columnInfo.autoRotateIndex, newObject.isAutoRotate());
        builder.W0(columnInfo.bgColorHexIndex, newObject.getBgColorHex());

        // Create the underlying object and cache it before setting any object references.
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.Y0();
        // newProxyInstance wraps the new row, so the link assignments below go through the managed
        // setter path.
        w2_2 realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects
        LocalFile fileObj = newObject.getFile();
        if (fileObj == null) {
            // A null file is still passed to setFile, which clears the link on the new row.
            realmObjectCopy.setFile(null);
        } else {
            // A cached LocalFile is reused, so a file shared by several items ends up as one row.
            LocalFile cachefile = (LocalFile) cache.get(fileObj);
            if (cachefile != null) {
                realmObjectCopy.setFile(cachefile);
            } else {
                // The object returned by realm.y0().h(LocalFile.class) is cast to
                // io.realm.LocalFileColumnInfo for q2_2.copyOrUpdate, and the caller's update flag
                // is passed on.
                realmObjectCopy.setFile(q2_2.copyOrUpdate(realm, (io.realm.LocalFileColumnInfo) realm.y0().h(LocalFile.class), fileObj, update, cache, flags));
            }
        }
        ShareEntry shareContextObj = newObject.getShareContext();
        if (shareContextObj == null) {
            realmObjectCopy.setShareContext(null);
        } else {
            // A ShareEntry already seen in this operation is linked as is instead of being copied
            // again.
            ShareEntry cacheshareContext = (ShareEntry) cache.get(shareContextObj);
            if (cacheshareContext != null) {
                realmObjectCopy.setShareContext(cacheshareContext);
            } else {
                // Mirrors the file case: the column info for ShareEntry is cast to
                // io.realm.ShareContextColumnInfo and w1_2.copyOrUpdate gets the same update flag.
                realmObjectCopy.setShareContext(w1_2.copyOrUpdate(realm, (io.realm.ShareContextColumnInfo) realm.y0().h(ShareEntry.class), shareContextObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Writes a MelnoRioItem into the table through native calls and returns its row key; no proxy
     * is created. A proxy for which Ka is false and whose realm has this realm's path returns its
     * existing key without writing.
     */
    public static long insert(Realm realm, MelnoRioItem object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
        && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy from a realm with another path falls through and is written here as an
            // unmanaged object would be.
            if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(MelnoRioItem.class);
        long tableNativePtr = table.getNativePtr();
        MelnoRioItemColumnInfo columnInfo = (MelnoRioItemColumnInfo) realm.y0().h(MelnoRioItem.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        String primaryKeyValue = object.getRealmId();
        long rowIndex = -1L;
        // With a null realmId the lookup is skipped and rowIndex stays -1, so a row is created
        // with a null key value.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // -1 means no matching row; then one is created with the key value. Otherwise Table.P is
        // called with the key value before any column is written.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.P(primaryKeyValue);
        }
        // The row key is cached before links are followed, so a linked object that points back
        // here is matched through the cache instead of inserted again.
        cache.put(object, rowIndex);
        // dataSources and confirmed are written unconditionally; every native setter here ends
        // with the argument false.
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
        String realmGetflexNaviItemTypeName = object.getMelnoRioItemTypeName();
        // A null string is skipped rather than written, so the column keeps whatever the row
        // already held. Each string column below follows this rule.
        if (realmGetflexNaviItemTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.melnoRioItemTypeNameIndex, rowIndex, realmGetflexNaviItemTypeName, false);
        }
        String realmGettitle = object.getTitle();
        if (realmGettitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGettitle, false);
        }

        LocalFile file = object.getFile();
        // A null file leaves the link column untouched here; insertOrUpdate clears it instead.
        if (file != null) {
            Long cachefile = cache.get(file);
            // On a cache miss the LocalFile is inserted with q2_2.insert, and the key it returns
            // becomes the link target.
            if (cachefile == null) {
                cachefile = q2_2.insert(realm, file, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fileIndex, rowIndex, cachefile, false);
        }
        String realmGetsubtitle = object.getSubtitle();
        if (realmGetsubtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGetsubtitle, false);
        }
        String realmGetbuttontitle = object.getButtontitle();
        if (realmGetbuttontitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buttontitleIndex, rowIndex, realmGetbuttontitle, false);
        }
        String realmGeticonName = object.getIconName();
        if (realmGeticonName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, realmGeticonName, false);
        }
        String realmGetdescription = object.getDescription();
        if (realmGetdescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGetdescription, false);
        }
        String realmGetcategoryType = object.getCategoryType();
        if (realmGetcategoryType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryTypeIndex, rowIndex, realmGetcategoryType, false);
        }
        String realmGetparentCatId = object.getParentCatId();
        if (realmGetparentCatId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentCatIdIndex, rowIndex, realmGetparentCatId, false);
        }
        String realmGetcatId = object.getCatId();
        if (realmGetcatId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.catIdIndex, rowIndex, realmGetcatId, false);
        }
        String realmGetnewsSourceId = object.getNewsSourceId();
        if (realmGetnewsSourceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.newsSourceIdIndex, rowIndex, realmGetnewsSourceId, false);
        }
        String realmGetsortOrderName = object.getSortOrderName();
        if (realmGetsortOrderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sortOrderNameIndex, rowIndex, realmGetsortOrderName, false);
        }
        String realmGetnavigationTarget = object.getNavigationTarget();
        if (realmGetnavigationTarget != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.navigationTargetIndex, rowIndex, realmGetnavigationTarget, false);
        }
        String realmGetpersonFunctionId = object.getPersonFunctionId();
        if (realmGetpersonFunctionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.personFunctionIdIndex, rowIndex, realmGetpersonFunctionId, false);
        }
        String realmGetentityType = object.getEntityType();
        if (realmGetentityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityTypeIndex, rowIndex, realmGetentityType, false);
        }
        String realmGetentityId = object.getEntityId();
        if (realmGetentityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityIdIndex, rowIndex, realmGetentityId, false);
        }
        String realmGetmode = object.getMode();
        if (realmGetmode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modeIndex, rowIndex, realmGetmode, false);
        }
        String realmGetfilter = object.getFilter();
        if (realmGetfilter != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.filterIndex, rowIndex, realmGetfilter, false);
        }
        String realmGeturl = object.getUrl();
        if (realmGeturl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGeturl, false);
        }
        // autoRotate, like the other primitives, is written without a null check.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.autoRotateIndex, rowIndex, object.isAutoRotate(), false);
        String realmGetbgColorHex = object.getBgColorHex();
        if (realmGetbgColorHex != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bgColorHexIndex, rowIndex, realmGetbgColorHex, false);
        }
        // Same handling as file: a null leaves the link alone, a cache hit reuses the stored key,
        // and a miss goes through w1_2.insert.
        ShareEntry shareContext = object.getShareContext();
        if (shareContext != null) {
            Long cacheshareContext = cache.get(shareContext);
            if (cacheshareContext == null) {
                cacheshareContext = w1_2.insert(realm, shareContext, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.shareContextIndex, rowIndex, cacheshareContext, false);
        }
        // The returned key is the one also stored in the cache for this object.
        return rowIndex;
    }

    /**
     * List form of insert. The table, native pointer and column info are fetched once, then
     * insert's per-object steps run for each element. Nothing is returned; keys are available
     * through the cache.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.f1(MelnoRioItem.class);
        long tableNativePtr = table.getNativePtr();
        MelnoRioItemColumnInfo columnInfo = (MelnoRioItemColumnInfo) realm.y0().h(MelnoRioItem.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            // Each element is cast to MelnoRioItem; an element of any other model type throws
            // ClassCastException.
            MelnoRioItem object = (MelnoRioItem) objects.next();
            // An element already in the cache is skipped, so an object appearing twice in the
            // iterator is written once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                && !RealmObject.Ka(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // A proxy already in this realm is recorded in the cache with its own key and not
                // rewritten.
                if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.s5().f().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.getRealmId();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            // Same choice as in insert: -1 creates a row with the key value, any other result goes
            // through Table.P first.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.P(primaryKeyValue);
            }
            // Caching before the links lets later elements and linked objects that point back here
            // reuse this row key.
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
            String realmGetflexNaviItemTypeName = object.getMelnoRioItemTypeName();
            if (realmGetflexNaviItemTypeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.melnoRioItemTypeNameIndex, rowIndex, realmGetflexNaviItemTypeName, false);
            }
            String realmGettitle = object.getTitle();
            if (realmGettitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGettitle, false);
            }

            // Links are handled as in insert: null is skipped, a cached key is reused, a miss is
            // inserted through q2_2 or w1_2.
            LocalFile file = object.getFile();
            if (file != null) {
                Long cachefile = cache.get(file);
                if (cachefile == null) {
                    cachefile = q2_2.insert(realm, file, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.fileIndex, rowIndex, cachefile, false);
            }
            String realmGetsubtitle = object.getSubtitle();
            if (realmGetsubtitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGetsubtitle, false);
            }
            String realmGetbuttontitle = object.getButtontitle();
            if (realmGetbuttontitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.buttontitleIndex, rowIndex, realmGetbuttontitle, false);
            }
            String realmGeticonName = object.getIconName();
            if (realmGeticonName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, realmGeticonName, false);
            }
            String realmGetdescription = object.getDescription();
            if (realmGetdescription != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGetdescription, false);
            }
            String realmGetcategoryType = object.getCategoryType();
            if (realmGetcategoryType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.categoryTypeIndex, rowIndex, realmGetcategoryType, false);
            }
            String realmGetparentCatId = object.getParentCatId();
            if (realmGetparentCatId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.parentCatIdIndex, rowIndex, realmGetparentCatId, false);
            }
            String realmGetcatId = object.getCatId();
            if (realmGetcatId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.catIdIndex, rowIndex, realmGetcatId, false);
            }
            String realmGetnewsSourceId = object.getNewsSourceId();
            if (realmGetnewsSourceId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.newsSourceIdIndex, rowIndex, realmGetnewsSourceId, false);
            }
            String realmGetsortOrderName = object.getSortOrderName();
            if (realmGetsortOrderName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sortOrderNameIndex, rowIndex, realmGetsortOrderName, false);
            }
            String realmGetnavigationTarget = object.getNavigationTarget();
            if (realmGetnavigationTarget != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.navigationTargetIndex, rowIndex, realmGetnavigationTarget, false);
            }
            String realmGetpersonFunctionId = object.getPersonFunctionId();
            if (realmGetpersonFunctionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.personFunctionIdIndex, rowIndex, realmGetpersonFunctionId, false);
            }
            String realmGetentityType = object.getEntityType();
            if (realmGetentityType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.entityTypeIndex, rowIndex, realmGetentityType, false);
            }
            String realmGetentityId = object.getEntityId();
            if (realmGetentityId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.entityIdIndex, rowIndex, realmGetentityId, false);
            }
            String realmGetmode = object.getMode();
            if (realmGetmode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.modeIndex, rowIndex, realmGetmode, false);
            }
            String realmGetfilter = object.getFilter();
            if (realmGetfilter != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.filterIndex, rowIndex, realmGetfilter, false);
            }
            String realmGeturl = object.getUrl();
            if (realmGeturl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGeturl, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.autoRotateIndex, rowIndex, object.isAutoRotate(), false);
            String realmGetbgColorHex = object.getBgColorHex();
            if (realmGetbgColorHex != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.bgColorHexIndex, rowIndex, realmGetbgColorHex, false);
            }

            ShareEntry shareContext = object.getShareContext();
            if (shareContext != null) {
                Long cacheshareContext = cache.get(shareContext);
                if (cacheshareContext == null) {
                    cacheshareContext = w1_2.insert(realm, shareContext, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.shareContextIndex, rowIndex, cacheshareContext, false);
            }
        }
    }

    /**
     * Like insert, but a found row is overwritten without the Table.P call, and every nullable
     * column is written even when null: strings through nativeSetNull and links through
     * nativeNullifyLink. After the call each column of the row reflects the object's field.
     */
    public static long insertOrUpdate(Realm realm, MelnoRioItem object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
        && !RealmObject.Ka(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                return proxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(MelnoRioItem.class);
        long tableNativePtr = table.getNativePtr();
        MelnoRioItemColumnInfo columnInfo = (MelnoRioItemColumnInfo) realm.y0().h(MelnoRioItem.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        String realmGetrealmId = object.getRealmId();
        long rowIndex = -1L;
        if (realmGetrealmId != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, realmGetrealmId);
        }
        if (rowIndex == -1L) {
            // A row is created only when no match was found; a match is updated in place.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, realmGetrealmId);
        }
        // Cached before links are written, for the same cycle reason as in insert.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
        String realmGetflexNaviItemTypeName = object.getMelnoRioItemTypeName();
        if (realmGetflexNaviItemTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.melnoRioItemTypeNameIndex, rowIndex, realmGetflexNaviItemTypeName, false);
        } else {
            // Worked case: a row holding melnoRioItemTypeName "A", written from an object whose
            // value is null, ends with null in that column.
            Table.nativeSetNull(tableNativePtr, columnInfo.melnoRioItemTypeNameIndex, rowIndex, false);
        }
        String realmGettitle = object.getTitle();
        if (realmGettitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGettitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }

        LocalFile file = object.getFile();
        if (file != null) {
            Long cachefile = cache.get(file);
            if (cachefile == null) {
                // Linked objects go through q2_2.insertOrUpdate, so the update rule carries
                // through the linked graph.
                cachefile = q2_2.insertOrUpdate(realm, file, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fileIndex, rowIndex, cachefile, false);
        } else {
            // A null file clears an existing link instead of leaving it.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.fileIndex, rowIndex);
        }
        String realmGetsubtitle = object.getSubtitle();
        if (realmGetsubtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGetsubtitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subtitleIndex, rowIndex, false);
        }
        String realmGetbuttontitle = object.getButtontitle();
        if (realmGetbuttontitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buttontitleIndex, rowIndex, realmGetbuttontitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.buttontitleIndex, rowIndex, false);
        }
        String realmGeticonName = object.getIconName();
        if (realmGeticonName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, realmGeticonName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconNameIndex, rowIndex, false);
        }
        String realmGetdescription = object.getDescription();
        if (realmGetdescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGetdescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGetcategoryType = object.getCategoryType();
        if (realmGetcategoryType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryTypeIndex, rowIndex, realmGetcategoryType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryTypeIndex, rowIndex, false);
        }
        String realmGetparentCatId = object.getParentCatId();
        if (realmGetparentCatId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentCatIdIndex, rowIndex, realmGetparentCatId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parentCatIdIndex, rowIndex, false);
        }
        String realmGetcatId = object.getCatId();
        if (realmGetcatId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.catIdIndex, rowIndex, realmGetcatId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.catIdIndex, rowIndex, false);
        }
        String realmGetnewsSourceId = object.getNewsSourceId();
        if (realmGetnewsSourceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.newsSourceIdIndex, rowIndex, realmGetnewsSourceId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.newsSourceIdIndex, rowIndex, false);
        }
        String realmGetsortOrderName = object.getSortOrderName();
        if (realmGetsortOrderName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sortOrderNameIndex, rowIndex, realmGetsortOrderName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sortOrderNameIndex, rowIndex, false);
        }
        String realmGetnavigationTarget = object.getNavigationTarget();
        if (realmGetnavigationTarget != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.navigationTargetIndex, rowIndex, realmGetnavigationTarget, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.navigationTargetIndex, rowIndex, false);
        }
        String realmGetpersonFunctionId = object.getPersonFunctionId();
        if (realmGetpersonFunctionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.personFunctionIdIndex, rowIndex, realmGetpersonFunctionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.personFunctionIdIndex, rowIndex, false);
        }
        String realmGetentityType = object.getEntityType();
        if (realmGetentityType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityTypeIndex, rowIndex, realmGetentityType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.entityTypeIndex, rowIndex, false);
        }
        String realmGetentityId = object.getEntityId();
        if (realmGetentityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityIdIndex, rowIndex, realmGetentityId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.entityIdIndex, rowIndex, false);
        }
        String realmGetmode = object.getMode();
        if (realmGetmode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modeIndex, rowIndex, realmGetmode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modeIndex, rowIndex, false);
        }
        String realmGetfilter = object.getFilter();
        if (realmGetfilter != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.filterIndex, rowIndex, realmGetfilter, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.filterIndex, rowIndex, false);
        }
        String realmGeturl = object.getUrl();
        if (realmGeturl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGeturl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
        }
        // autoRotate is written unconditionally.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.autoRotateIndex, rowIndex, object.isAutoRotate(), false);
        String realmGetbgColorHex = object.getBgColorHex();
        if (realmGetbgColorHex != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bgColorHexIndex, rowIndex, realmGetbgColorHex, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bgColorHexIndex, rowIndex, false);
        }

        ShareEntry shareContext = object.getShareContext();
        if (shareContext != null) {
            Long cacheshareContext = cache.get(shareContext);
            if (cacheshareContext == null) {
                cacheshareContext = w1_2.insertOrUpdate(realm, shareContext, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.shareContextIndex, rowIndex, cacheshareContext, false);
        } else {
            // A null shareContext clears the link, matching the file case above.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.shareContextIndex, rowIndex);
        }
        // The returned key is also stored in the cache for this object.
        return rowIndex;
    }

    /**
     * List form of insertOrUpdate. The table, pointer and column info are looked up once; each
     * element then gets insertOrUpdate's null-clearing writes.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.f1(MelnoRioItem.class);
        long tableNativePtr = table.getNativePtr();
        MelnoRioItemColumnInfo columnInfo = (MelnoRioItemColumnInfo) realm.y0().h(MelnoRioItem.class);
        long pkColumnKey = columnInfo.realmIdIndex;
        while (objects.hasNext()) {
            MelnoRioItem object = (MelnoRioItem) objects.next();
            // Elements already in the cache are skipped, so repeats in the iterator are written
            // once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                && !RealmObject.Ka(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // A proxy already in this realm is only recorded with its own key.
                if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.s5().f().getObjectKey());
                    continue;
                }
            }
            String realmGetrealmId = object.getRealmId();
            long rowIndex = -1L;
            if (realmGetrealmId != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, realmGetrealmId);
            }
            // No Table.P branch here: a found row is simply overwritten.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, realmGetrealmId);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.isConfirmed(), false);
            String realmGetflexNaviItemTypeName = object.getMelnoRioItemTypeName();
            if (realmGetflexNaviItemTypeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.melnoRioItemTypeNameIndex, rowIndex, realmGetflexNaviItemTypeName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.melnoRioItemTypeNameIndex, rowIndex, false);
            }
            String realmGettitle = object.getTitle();
            if (realmGettitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGettitle, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
            }

            LocalFile file = object.getFile();
            if (file != null) {
                Long cachefile = cache.get(file);
                if (cachefile == null) {
                    cachefile = q2_2.insertOrUpdate(realm, file, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.fileIndex, rowIndex, cachefile, false);
            } else {
                // A null file clears the link on this row.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.fileIndex, rowIndex);
            }
            String realmGetsubtitle = object.getSubtitle();
            if (realmGetsubtitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGetsubtitle, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subtitleIndex, rowIndex, false);
            }
            String realmGetbuttontitle = object.getButtontitle();
            if (realmGetbuttontitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.buttontitleIndex, rowIndex, realmGetbuttontitle, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.buttontitleIndex, rowIndex, false);
            }
            String realmGeticonName = object.getIconName();
            if (realmGeticonName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, realmGeticonName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.iconNameIndex, rowIndex, false);
            }
            String realmGetdescription = object.getDescription();
            if (realmGetdescription != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGetdescription, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
            }
            String realmGetcategoryType = object.getCategoryType();
            if (realmGetcategoryType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.categoryTypeIndex, rowIndex, realmGetcategoryType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.categoryTypeIndex, rowIndex, false);
            }
            String realmGetparentCatId = object.getParentCatId();
            if (realmGetparentCatId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.parentCatIdIndex, rowIndex, realmGetparentCatId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.parentCatIdIndex, rowIndex, false);
            }
            String realmGetcatId = object.getCatId();
            if (realmGetcatId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.catIdIndex, rowIndex, realmGetcatId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.catIdIndex, rowIndex, false);
            }
            String realmGetnewsSourceId = object.getNewsSourceId();
            if (realmGetnewsSourceId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.newsSourceIdIndex, rowIndex, realmGetnewsSourceId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.newsSourceIdIndex, rowIndex, false);
            }
            String realmGetsortOrderName = object.getSortOrderName();
            if (realmGetsortOrderName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sortOrderNameIndex, rowIndex, realmGetsortOrderName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sortOrderNameIndex, rowIndex, false);
            }
            String realmGetnavigationTarget = object.getNavigationTarget();
            if (realmGetnavigationTarget != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.navigationTargetIndex, rowIndex, realmGetnavigationTarget, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.navigationTargetIndex, rowIndex, false);
            }
            String realmGetpersonFunctionId = object.getPersonFunctionId();
            if (realmGetpersonFunctionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.personFunctionIdIndex, rowIndex, realmGetpersonFunctionId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.personFunctionIdIndex, rowIndex, false);
            }
            String realmGetentityType = object.getEntityType();
            if (realmGetentityType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.entityTypeIndex, rowIndex, realmGetentityType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.entityTypeIndex, rowIndex, false);
            }
            String realmGetentityId = object.getEntityId();
            if (realmGetentityId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.entityIdIndex, rowIndex, realmGetentityId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.entityIdIndex, rowIndex, false);
            }
            String realmGetmode = object.getMode();
            if (realmGetmode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.modeIndex, rowIndex, realmGetmode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.modeIndex, rowIndex, false);
            }
            String realmGetfilter = object.getFilter();
            if (realmGetfilter != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.filterIndex, rowIndex, realmGetfilter, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.filterIndex, rowIndex, false);
            }
            String realmGeturl = object.getUrl();
            if (realmGeturl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGeturl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.autoRotateIndex, rowIndex, object.isAutoRotate(), false);
            String realmGetbgColorHex = object.getBgColorHex();
            if (realmGetbgColorHex != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.bgColorHexIndex, rowIndex, realmGetbgColorHex, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.bgColorHexIndex, rowIndex, false);
            }

            ShareEntry shareContext = object.getShareContext();
            if (shareContext != null) {
                Long cacheshareContext = cache.get(shareContext);
                if (cacheshareContext == null) {
                    cacheshareContext = w1_2.insertOrUpdate(realm, shareContext, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.shareContextIndex, rowIndex, cacheshareContext, false);
            } else {
                // A null shareContext clears the link on this row.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.shareContextIndex, rowIndex);
            }
        }
    }

    /**
     * Builds an unmanaged MelnoRioItem from a managed one, following links up to maxDepth. Links
     * beyond that depth become null. realmObject must be a RealmObjectProxy, or the cast below
     * throws.
     */
    public static MelnoRioItem createDetachedCopy(MelnoRioItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Called with currentDepth 2 and maxDepth 1 it returns null at once; a null realmObject
        // also gives null. Links are requested one level deeper, so a depth above maxDepth ends
        // the recursion.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MelnoRioItem unmanagedObject;
        // First visit: an empty MelnoRioItem is cached with its depth before any field is copied,
        // so a link cycle back to this object finds it in the cache.
        if (cachedObject == null) {
            unmanagedObject = new MelnoRioItem();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Already copied at the same or a shallower depth: the copy is returned without
                // refilling, for example cached at 1 and reached again at 2.
                return (MelnoRioItem) cachedObject.b;
            } else {
                // Copied before only at a deeper level: the same instance is refilled from here
                // and its recorded depth lowered, for example from 2 to 1, so its links can reach
                // one level further.
                unmanagedObject = (MelnoRioItem) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        MelnoRioItem unmanagedCopy = unmanagedObject;
        MelnoRioItem realmSource = realmObject;
        // The source is cast to RealmObjectProxy here, so a non-proxy MelnoRioItem throws
        // ClassCastException before any field is copied.
        Realm realm = (Realm) ((RealmObjectProxy)realmObject).s5().e();

            // Deep copy of realmId.
            unmanagedCopy.setRealmId(realmSource.getRealmId());

            // Deep copy of dataSources.
            unmanagedCopy.setDataSources(realmSource.getDataSources());

            // Deep copy of confirmed.
            unmanagedCopy.setConfirmed(realmSource.isConfirmed());

            // Deep copy of melnoRioItemTypeName.
            unmanagedCopy.setMelnoRioItemTypeName(realmSource.getMelnoRioItemTypeName());

            // Deep copy of title.
            unmanagedCopy.setTitle(realmSource.getTitle());

            // Deep copy of file.
            unmanagedCopy.setFile(q2_2.createDetachedCopy(realmSource.getFile(), currentDepth + 1, maxDepth, cache));

            // Deep copy of subtitle.
            unmanagedCopy.setSubtitle(realmSource.getSubtitle());

            // Deep copy of buttontitle.
            unmanagedCopy.setButtontitle(realmSource.getButtontitle());

            // Deep copy of iconName.
            unmanagedCopy.setIconName(realmSource.getIconName());

            // Deep copy of description.
            unmanagedCopy.setDescription(realmSource.getDescription());

            // Deep copy of categoryType.
            unmanagedCopy.setCategoryType(realmSource.getCategoryType());

            // Deep copy of parentCatId.
            unmanagedCopy.setParentCatId(realmSource.getParentCatId());

            // Deep copy of catId.
            unmanagedCopy.setCatId(realmSource.getCatId());

            // Deep copy of newsSourceId.
            unmanagedCopy.setNewsSourceId(realmSource.getNewsSourceId());

            // Deep copy of sortOrderName.
            unmanagedCopy.setSortOrderName(realmSource.getSortOrderName());

            // Deep copy of navigationTarget.
            unmanagedCopy.setNavigationTarget(realmSource.getNavigationTarget());

            // Deep copy of personFunctionId.
            unmanagedCopy.setPersonFunctionId(realmSource.getPersonFunctionId());

            // Deep copy of entityType.
            unmanagedCopy.setEntityType(realmSource.getEntityType());

            // Deep copy of entityId.
            unmanagedCopy.setEntityId(realmSource.getEntityId());

            // Deep copy of mode.
            unmanagedCopy.setMode(realmSource.getMode());

            // Deep copy of filter.
            unmanagedCopy.setFilter(realmSource.getFilter());

            // Deep copy of url.
            unmanagedCopy.setUrl(realmSource.getUrl());

            // Deep copy of autoRotate.
            unmanagedCopy.setAutoRotate(realmSource.isAutoRotate());

            // Deep copy of bgColorHex.
            unmanagedCopy.setBgColorHex(realmSource.getBgColorHex());

            // Deep copy of shareContext.
            unmanagedCopy.setShareContext(w1_2.createDetachedCopy(realmSource.getShareContext(), currentDepth + 1, maxDepth, cache));

        // The returned instance is the one held in the cache, so callers sharing the cache get the
        // same copy for the same source.
        return unmanagedObject;
    }

    /**
     * Creates a proxy for an existing row: the context is set with this realm, the row and the
     * column info returned by realm.y0().h for MelnoRioItem, the proxy is constructed, and a() is
     * called.
     */
    static w2_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The column info comes from the realm's schema for MelnoRioItem, not from a
        // caller-supplied instance.
        objectContext.g(realm, row, realm.y0().h(MelnoRioItem.class), false, Collections.<String>emptyList());
        w2_2 proxyObject = new w2_2();
        objectContext.a();
        return proxyObject;
    }

    /**
     * Rewrites the found row from newObject. All 25 columns, links included, go into a new
     * OsObjectBuilder, and Z0 is called once after the last column. Linked objects not in the
     * cache go through copyOrUpdate with update fixed at true, whatever the caller passed. The
     * realmObject proxy it was given is returned.
     */
    static MelnoRioItem update(Realm realm, MelnoRioItemColumnInfo columnInfo, MelnoRioItem realmObject, MelnoRioItem newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f1(MelnoRioItem.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.W0(columnInfo.realmIdIndex, newObject.getRealmId());
        builder.Q0(columnInfo.dataSourcesIndex, newObject.getDataSources());
        builder.M0(columnInfo.confirmedIndex, newObject.isConfirmed());
        builder.W0(columnInfo.melnoRioItemTypeNameIndex, newObject.getMelnoRioItemTypeName());
        builder.W0(columnInfo.titleIndex, newObject.getTitle());

        // Add "object reference" fields for updating (or adding it when it doesn't exist)
        LocalFile fileObj = newObject.getFile();
        if (fileObj == null) {
            // A null link is still given to the builder, through T0 for this column, so the update
            // covers the link column as well.
            builder.T0(columnInfo.fileIndex);
        } else {
            LocalFile cachefile = (LocalFile) cache.get(fileObj);
            if (cachefile != null) {
                // A cached LocalFile is passed to U0 as is.
                builder.U0(columnInfo.fileIndex, cachefile);
            } else {
                // An uncached LocalFile is first copied or updated with q2_2.copyOrUpdate, and the
                // object it returns is passed to U0.
                builder.U0(columnInfo.fileIndex, q2_2.copyOrUpdate(realm, (io.realm.LocalFileColumnInfo) realm.y0().h(LocalFile.class), fileObj, true, cache, flags));
            }
        }
        builder.W0(columnInfo.subtitleIndex, newObject.getSubtitle());
        builder.W0(columnInfo.buttontitleIndex, newObject.getButtontitle());
        builder.W0(columnInfo.iconNameIndex, newObject.getIconName());
        builder.W0(columnInfo.descriptionIndex, newObject.getDescription());
        builder.W0(columnInfo.categoryTypeIndex, newObject.getCategoryType());
        builder.W0(columnInfo.parentCatIdIndex, newObject.getParentCatId());
        builder.W0(columnInfo.catIdIndex, newObject.getCatId());
        builder.W0(columnInfo.newsSourceIdIndex, newObject.getNewsSourceId());
        builder.W0(columnInfo.sortOrderNameIndex, newObject.getSortOrderName());
        builder.W0(columnInfo.navigationTargetIndex, newObject.getNavigationTarget());
        builder.W0(columnInfo.personFunctionIdIndex, newObject.getPersonFunctionId());
        builder.W0(columnInfo.entityTypeIndex, newObject.getEntityType());
        builder.W0(columnInfo.entityIdIndex, newObject.getEntityId());
        builder.W0(columnInfo.modeIndex, newObject.getMode());
        builder.W0(columnInfo.filterIndex, newObject.getFilter());
        builder.W0(columnInfo.urlIndex, newObject.getUrl());
        builder.M0(columnInfo.autoRotateIndex, newObject.isAutoRotate());
        builder.W0(columnInfo.bgColorHexIndex, newObject.getBgColorHex());
        ShareEntry shareContextObj = newObject.getShareContext();
        if (shareContextObj == null) {
            // A null shareContext goes to T0 for its column, as the file link does.
            builder.T0(columnInfo.shareContextIndex);
        } else {
            ShareEntry cacheshareContext = (ShareEntry) cache.get(shareContextObj);
            if (cacheshareContext != null) {
                builder.U0(columnInfo.shareContextIndex, cacheshareContext);
            } else {
                // An uncached ShareEntry goes through w1_2.copyOrUpdate with update true before
                // being passed to U0.
                builder.U0(columnInfo.shareContextIndex, w1_2.copyOrUpdate(realm, (io.realm.ShareContextColumnInfo) realm.y0().h(ShareEntry.class), shareContextObj, true, cache, flags));
            }
        }

        // Z0 runs only after every column, scalar and link, has been added to the builder.
        builder.Z0();
        return realmObject;
    }

}
