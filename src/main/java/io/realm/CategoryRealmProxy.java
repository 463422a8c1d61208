/*
 * Maps the Category model onto a Realm database table, so that a Category can be used as a live,
 * managed object. The static methods copy unmanaged Category graphs into a Realm. copyOrUpdate,
 * copy and update go through OsObjectBuilder and return managed proxies. insert, insertList,
 * insertOrUpdate and insertOrUpdateList write rows directly through native table calls and return
 * object keys. createDetachedCopy reads a managed graph back into plain objects up to a depth
 * limit. Instance accessors read and write the row behind proxyState through column indices held
 * in CategoryColumnInfo. Every recursive path shares an identity cache so that linked Category,
 * LocalFile and Badge objects, and cycles among them, are written only once.
 */
package io.realm;

import category.Badge;
import app.category2.Category;
import app.category2.CategoryBinding;
import app.files.LocalFile;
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
 * Subclass proxy whose overridden accessors go to a database row instead of Java fields; an
 * instance works only after proxyState and columnInfo have been filled in by
 * realm$injectObjectContext.
 */
@SuppressWarnings("all")
public class CategoryRealmProxy
        extends Category
        implements RealmObjectProxy {

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo; it describes
     * the 14 stored columns and 2 computed backlinks of the "Category" table.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices for this Realm's Category table, taken from the thread-local object context
     * at injection time; every accessor below uses them to find its column.
     */
    private CategoryColumnInfo columnInfo;
    /**
     * Holds the Realm, row, default-value flag and excluded field names for this instance; null
     * until realm$injectObjectContext runs, and each accessor reads through it.
     */
    private ProxyState<Category> proxyState;
    /**
     * Lazily built backlink query of CategoryBinding objects whose "category" link points at this
     * row, kept so that repeated calls return the same live results.
     */
    private RealmResults<CategoryBinding> categoryBindings2;
    /**
     * Lazily built backlink query of Category objects whose "parentCategory" link points at this
     * row, kept for reuse like categoryBindings2.
     */
    private RealmResults<Category> children2;

    /**
     * Package-private, so proxies are made here, in newProxyFromRow or in copyOrUpdate, each
     * inside a set object context.
     */
    CategoryRealmProxy() {
        // Ends the under-construction phase, so that setter calls made after this point take the
        // managed path, which checks validity and writes without the default flag.
        proxyState.setConstructionFinished();
    }

    /**
     * Returns a managed Category for object; update is true when an existing row with the same key
     * should be overwritten instead of a new row being made. The cache maps source objects to
     * proxies already produced in this call tree, which stops repeat work and endless recursion on
     * cyclic links.
     */
    public static Category copyOrUpdate(Realm realm, CategoryColumnInfo columnInfo, Category object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip the shortcut below and are always copied, since a frozen object
        // cannot be handed back as a live object of this Realm.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = (((RealmObjectProxy) object).realmGet$proxyState()).getRealm$realm();
            if (otherRealm != null) {
                // Managed objects are bound to the thread of their Realm, so a live object from
                // another thread is rejected rather than read here.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                } else if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The per-thread context lets the proxy constructor receive its Realm, row and column info
        // without constructor arguments; it must be cleared after use so that it does not leak
        // into the next proxy.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this source object was already copied earlier in the same call tree, for
        // instance through a cycle of parentCategory links, so that proxy is reused.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Category) cachedRealmObject;
        } else {
            CategoryRealmProxy realmObject = null;
            boolean canUpdate = update;
            // Update mode first looks for an existing row whose primary key equals
            // object.getKey(); on no match it falls back to a plain copy, so update never fails
            // for a key that is missing.
            if (canUpdate) {
                Table table = realm.getTable(Category.class);
                long pkColumnIndex = columnInfo.realmIdIndex;
                String value = object.getKey();
                long rowIndex = table.findFirstString(pkColumnIndex, value);
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // False for the default-value flag means setters called while this proxy
                        // is being built are ignored, which keeps the stored row's values from
                        // being overwritten during construction.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                        realmObject = new CategoryRealmProxy();
                        // Cached before update runs so that any link back to this object inside
                        // update resolves to this proxy instead of looking the row up again.
                        cache.put(object, realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // Either path returns a managed proxy: update rewrites the row that was found, while
            // copy creates a new row from the object's values.
            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                // The update flag is passed on so that linked objects copied below are also
                // matched by primary key when it is true.
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new row from newObject's values and returns its proxy; primitive and string
     * columns go through OsObjectBuilder in one step, and links are set afterwards on the proxy.
     */
    public static Category copy(Realm realm, CategoryColumnInfo columnInfo, Category newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again because copy can be called directly, without copyOrUpdate in front of it.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Category) cachedRealmObject;
        } else {
            Table table = realm.getTable(Category.class);
            // The flags decide how the builder treats the values it is given when it creates the
            // row.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Each getter feeds the column its index names; for instance getPath2 goes into
            // categoryId and getTitle into name, the same pairing that update and the insert
            // methods use.
            builder.addString(columnInfo.realmIdIndex, newObject.getKey());
            builder.addInteger(columnInfo.dataSourcesIndex, newObject.getVersion());
            builder.addBoolean(columnInfo.confirmedIndex, newObject.isPublished());
            builder.addString(columnInfo.categoryIdIndex, newObject.getPath2());
            builder.addString(columnInfo.categoryTypeNameIndex, newObject.getSummary());
            builder.addString(columnInfo.nameIndex, newObject.getTitle());
            builder.addString(columnInfo.orderKeyIndex, newObject.getUrl());
            builder.addString(columnInfo.codeIndex, newObject.getCategory());
            builder.addString(columnInfo.aliasIndex, newObject.getNote());
            builder.addBoolean(columnInfo.syntheticIndex, newObject.isActive());
            builder.addString(columnInfo.lowerCaseSearchStringIndex, newObject.getLowerCaseSearchString());

            // Create the underlying object and cache it before setting any object references.
            // This will allow us to break any circular dependencies by using the object cache.
            Row row = builder.createNewObject();
            // The proxy is built on the row the builder just created and is cached under the
            // source object at once, before any link is followed.
            CategoryRealmProxy to = newProxyFromRow(realm, row);
            cache.put(newObject, to);

            // Finally add all fields that reference other Realm objects
            Category linkedModel = newObject.getLinkedModel();
            // A null link is written as null instead of being skipped, so the new row never keeps
            // a link value it was not given.
            if (linkedModel == null) {
                to.setLinkedModel(null);
            } else {
                // A linked Category already seen in this call tree is reused from the cache, which
                // ends a parentCategory cycle instead of copying it again.
                Category cachelinkedModel = (Category) cache.get(linkedModel);
                if (cachelinkedModel != null) {
                    to.setLinkedModel(cachelinkedModel);
                } else {
                    // Recursion goes through copyOrUpdate, so the linked Category is copied,
                    // matched by key or returned unchanged by the same rules as the top-level
                    // object.
                    to.setLinkedModel(CategoryRealmProxy.copyOrUpdate(realm, (CategoryRealmProxy.CategoryColumnInfo) realm.getSchema().getColumnInfo(Category.class), linkedModel, update, cache, flags));
                }
            }
            // The metadata object is stored in the iconImage column through setMetadata, with the
            // same null, cache and recursion steps as the parent link.
            LocalFile metadata = newObject.getMetadata();
            if (metadata == null) {
                to.setMetadata(null);
            } else {
                LocalFile cachemetadata = (LocalFile) cache.get(metadata);
                if (cachemetadata != null) {
                    to.setMetadata(cachemetadata);
                } else {
                    to.setMetadata(LocalFileRealmProxy.copyOrUpdate(realm, (LocalFileRealmProxy.LocalFileColumnInfo) realm.getSchema().getColumnInfo(LocalFile.class), metadata, update, cache, flags));
                }
            }
            // The items object is stored in the badge column through setItems, following the same
            // pattern.
            Badge items = newObject.getItems();
            if (items == null) {
                to.setItems(null);
            } else {
                Badge cacheitems = (Badge) cache.get(items);
                if (cacheitems != null) {
                    to.setItems(cacheitems);
                } else {
                    to.setItems(BadgeRealmProxy.copyOrUpdate(realm, (BadgeRealmProxy.BadgeColumnInfo) realm.getSchema().getColumnInfo(Badge.class), items, update, cache, flags));
                }
            }
            // The returned proxy is the cached one, so later lookups for newObject in the same
            // call find this exact instance.
            return to;
        }
    }

    /**
     * Writes object as a new row through native calls without building proxies, and returns its
     * object key; a key that already exists throws instead of overwriting. The Long cache maps
     * source objects to row keys already written in this call tree.
     */
    public static long insert(Realm realm, Category object, Map<RealmModel,Long> cache) {
        // An object already managed by the same Realm file only reports its existing key, and
        // nothing is written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = (((RealmObjectProxy) object).realmGet$proxyState()).getRealm$realm();
            // Unlike copyOrUpdate there is no thread check here; only the file path is compared.
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Category.class);
        long tableNativePtr = table.getNativePtr();
        CategoryColumnInfo columnInfo = (CategoryColumnInfo) realm.getSchema().getColumnInfo(Category.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        Object primaryKeyValue = object.getKey();
        long rowIndex = Table.NO_MATCH;
        // A null key skips the lookup and leaves rowIndex at NO_MATCH, so a row is created with a
        // null primary key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
        }
        // createRowWithPrimaryKey stores the key itself, which is why realmId is not among the
        // columns set below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // Insert never reuses a row, so a key that is already present ends with the duplicate
            // key exception.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before links are followed, so a link cycle that leads back to this object finds
        // its key here instead of inserting it again.
        cache.put(object, rowIndex);
        // The int from getVersion is widened to long for the integer column; the trailing false on
        // each native setter marks the value as explicit, not a default.
        long tmpDataSources = object.getVersion();
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, tmpDataSources, false);
        boolean tmpConfirmed = object.isPublished();
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, tmpConfirmed, false);
        String tmpCategoryId = object.getPath2();
        // Null strings are skipped, leaving the new row's column at its initial value;
        // insertOrUpdate writes null explicitly instead.
        if (tmpCategoryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, tmpCategoryId, false);
        }
        String tmpCategoryTypeName = object.getSummary();
        if (tmpCategoryTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryTypeNameIndex, rowIndex, tmpCategoryTypeName, false);
        }
        String tmpName = object.getTitle();
        if (tmpName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, tmpName, false);
        }
        String tmpOrderKey = object.getUrl();
        if (tmpOrderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, tmpOrderKey, false);
        }
        String tmpCode = object.getCategory();
        if (tmpCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, tmpCode, false);
        }
        String tmpAlias = object.getNote();
        if (tmpAlias != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasIndex, rowIndex, tmpAlias, false);
        }
        // Links follow the same pattern: an existing key from the cache, otherwise a recursive
        // insert of the linked object, and then a native link write.
        Category linkedModel = object.getLinkedModel();
        if (linkedModel != null) {
            Long cacheCategory = cache.get(linkedModel);
            if (cacheCategory == null) {
                // Recursion through insert means a linked Category whose key already has a row
                // throws the duplicate key exception too.
                cacheCategory = CategoryRealmProxy.insert(realm, linkedModel, cache);
            }
            // The link column is written only when a target exists; a null link leaves the new
            // row's link unset.
            Table.nativeSetLink(tableNativePtr, columnInfo.parentCategoryIndex, rowIndex, cacheCategory, false);
        }
        // synthetic is a required boolean and is always written, whatever the value.
        boolean tmpSynthetic = object.isActive();
        Table.nativeSetBoolean(tableNativePtr, columnInfo.syntheticIndex, rowIndex, tmpSynthetic, false);
        LocalFile metadata = object.getMetadata();
        if (metadata != null) {
            Long cacheFile = cache.get(metadata);
            if (cacheFile == null) {
                cacheFile = LocalFileRealmProxy.insert(realm, metadata, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.iconImageIndex, rowIndex, cacheFile, false);
        }
        Badge items = object.getItems();
        if (items != null) {
            Long cacheBadge = cache.get(items);
            if (cacheBadge == null) {
                cacheBadge = BadgeRealmProxy.insert(realm, items, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.badgeIndex, rowIndex, cacheBadge, false);
        }
        String tmpLowerCaseSearchString = object.getLowerCaseSearchString();
        if (tmpLowerCaseSearchString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, tmpLowerCaseSearchString, false);
        }
        // The key returned is the one also stored in the cache, so a caller can link to this row
        // at once.
        return rowIndex;
    }

    /**
     * Inserts each Category from the iterator in turn with the same rules as insert, sharing one
     * cache so objects repeated in the list or reached through links are written once. Table,
     * pointer and column info are looked up once before the loop.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Category.class);
        long tableNativePtr = table.getNativePtr();
        CategoryColumnInfo columnInfo = (CategoryColumnInfo) realm.getSchema().getColumnInfo(Category.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        Category object = null;
        while (objects.hasNext()) {
            // The cast assumes the iterator only yields Category objects; any other type raises
            // ClassCastException.
            object = (Category) objects.next();
            // Objects already handled, whether earlier in the list or through a link, are skipped
            // without checking their key again.
            if (cache.containsKey(object)) {
                continue;
            }
            // An object managed by the same file is recorded with its own key so later links to it
            // resolve, and no row is written for it.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final BaseRealm otherRealm = (((RealmObjectProxy) object).realmGet$proxyState()).getRealm$realm();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    cache.put(object, (((RealmObjectProxy) object).realmGet$proxyState()).getRow$realm().getObjectKey());
                    continue;
                }
            }
            Object primaryKeyValue = object.getKey();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
            }
            // As in insert, a key that already has a row throws, which aborts the rest of the
            // list.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Caching before the link writes lets list items that point at each other resolve
            // through the cache.
            cache.put(object, rowIndex);
            long tmpDataSources = object.getVersion();
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, tmpDataSources, false);
            boolean tmpConfirmed = object.isPublished();
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, tmpConfirmed, false);
            String tmpCategoryId = object.getPath2();
            if (tmpCategoryId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, tmpCategoryId, false);
            }
            String tmpCategoryTypeName = object.getSummary();
            if (tmpCategoryTypeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.categoryTypeNameIndex, rowIndex, tmpCategoryTypeName, false);
            }
            String tmpName = object.getTitle();
            if (tmpName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, tmpName, false);
            }
            String tmpOrderKey = object.getUrl();
            if (tmpOrderKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, tmpOrderKey, false);
            }
            String tmpCode = object.getCategory();
            if (tmpCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, tmpCode, false);
            }
            String tmpAlias = object.getNote();
            if (tmpAlias != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.aliasIndex, rowIndex, tmpAlias, false);
            }
            // Links recurse through single-object insert, which sees and extends the same cache.
            Category linkedModel = object.getLinkedModel();
            if (linkedModel != null) {
                Long cacheCategory = cache.get(linkedModel);
                if (cacheCategory == null) {
                    cacheCategory = CategoryRealmProxy.insert(realm, linkedModel, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.parentCategoryIndex, rowIndex, cacheCategory, false);
            }
            boolean tmpSynthetic = object.isActive();
            Table.nativeSetBoolean(tableNativePtr, columnInfo.syntheticIndex, rowIndex, tmpSynthetic, false);
            LocalFile metadata = object.getMetadata();
            if (metadata != null) {
                Long cacheFile = cache.get(metadata);
                if (cacheFile == null) {
                    cacheFile = LocalFileRealmProxy.insert(realm, metadata, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.iconImageIndex, rowIndex, cacheFile, false);
            }
            Badge items = object.getItems();
            if (items != null) {
                Long cacheBadge = cache.get(items);
                if (cacheBadge == null) {
                    cacheBadge = BadgeRealmProxy.insert(realm, items, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.badgeIndex, rowIndex, cacheBadge, false);
            }
            String tmpLowerCaseSearchString = object.getLowerCaseSearchString();
            if (tmpLowerCaseSearchString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, tmpLowerCaseSearchString, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same primary key is reused and every column is
     * overwritten, so the result mirrors the source object. Returns the row key; recursion into
     * links also uses insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, Category object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = (((RealmObjectProxy) object).realmGet$proxyState()).getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Category.class);
        long tableNativePtr = table.getNativePtr();
        CategoryColumnInfo columnInfo = (CategoryColumnInfo) realm.getSchema().getColumnInfo(Category.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        Object primaryKeyValue = object.getKey();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
        }
        // Only a missing key creates a row; a match keeps the found rowIndex and falls through to
        // overwrite it, with no duplicate exception.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before links are written so that a cycle back to this object ends at its key.
        cache.put(object, rowIndex);
        long tmpDataSources = object.getVersion();
        Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, tmpDataSources, false);
        boolean tmpConfirmed = object.isPublished();
        Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, tmpConfirmed, false);
        // Null values are written as null explicitly, because the reused row may hold old values
        // that would otherwise survive the update.
        String tmpCategoryId = object.getPath2();
        if (tmpCategoryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, tmpCategoryId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, false);
        }
        String tmpCategoryTypeName = object.getSummary();
        if (tmpCategoryTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryTypeNameIndex, rowIndex, tmpCategoryTypeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryTypeNameIndex, rowIndex, false);
        }
        String tmpName = object.getTitle();
        if (tmpName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, tmpName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String tmpOrderKey = object.getUrl();
        if (tmpOrderKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, tmpOrderKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
        }
        String tmpCode = object.getCategory();
        if (tmpCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, tmpCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
        }
        String tmpAlias = object.getNote();
        if (tmpAlias != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasIndex, rowIndex, tmpAlias, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.aliasIndex, rowIndex, false);
        }
        // A linked Category is inserted or updated by key as well, so its stored values are
        // replaced too.
        Category linkedModel = object.getLinkedModel();
        if (linkedModel != null) {
            Long cacheCategory = cache.get(linkedModel);
            if (cacheCategory == null) {
                cacheCategory = CategoryRealmProxy.insertOrUpdate(realm, linkedModel, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.parentCategoryIndex, rowIndex, cacheCategory, false);
        } else {
            // A null link clears any earlier link on a reused row, instead of leaving it in place
            // as insert would.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.parentCategoryIndex, rowIndex);
        }
        boolean tmpSynthetic = object.isActive();
        Table.nativeSetBoolean(tableNativePtr, columnInfo.syntheticIndex, rowIndex, tmpSynthetic, false);
        // The iconImage link is handled the same way, with LocalFileRealmProxy doing the recursive
        // write.
        LocalFile metadata = object.getMetadata();
        if (metadata != null) {
            Long cacheFile = cache.get(metadata);
            if (cacheFile == null) {
                cacheFile = LocalFileRealmProxy.insertOrUpdate(realm, metadata, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.iconImageIndex, rowIndex, cacheFile, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.iconImageIndex, rowIndex);
        }
        // The badge link is handled the same way, with BadgeRealmProxy doing the recursive write.
        Badge items = object.getItems();
        if (items != null) {
            Long cacheBadge = cache.get(items);
            if (cacheBadge == null) {
                cacheBadge = BadgeRealmProxy.insertOrUpdate(realm, items, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.badgeIndex, rowIndex, cacheBadge, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.badgeIndex, rowIndex);
        }
        // lowerCaseSearchString is nullable in the schema, so null is stored as null.
        String tmpLowerCaseSearchString = object.getLowerCaseSearchString();
        if (tmpLowerCaseSearchString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, tmpLowerCaseSearchString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
        }
        // Whether the row was found or created, its key is the one returned and cached.
        return rowIndex;
    }

    /**
     * Applies insertOrUpdate row by row to each Category in the iterator, with one shared cache
     * and table lookups done once before the loop.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Category.class);
        long tableNativePtr = table.getNativePtr();
        CategoryColumnInfo columnInfo = (CategoryColumnInfo) realm.getSchema().getColumnInfo(Category.class);
        long pkColumnIndex = columnInfo.realmIdIndex;
        Category object = null;
        while (objects.hasNext()) {
            object = (Category) objects.next();
            // An object already in the cache was written earlier in this call and is not written
            // twice.
            if (cache.containsKey(object)) {
                continue;
            }
            // Managed objects of the same file only contribute their existing key to the cache.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final BaseRealm otherRealm = (((RealmObjectProxy) object).realmGet$proxyState()).getRealm$realm();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    cache.put(object, (((RealmObjectProxy) object).realmGet$proxyState()).getRow$realm().getObjectKey());
                    continue;
                }
            }
            Object primaryKeyValue = object.getKey();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
            }
            // A matched key keeps its row, so later items with the same key overwrite earlier ones
            // in list order.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            // Caching before the links means list items that refer to one another are each written
            // once.
            cache.put(object, rowIndex);
            long tmpDataSources = object.getVersion();
            Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, tmpDataSources, false);
            boolean tmpConfirmed = object.isPublished();
            Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, tmpConfirmed, false);
            String tmpCategoryId = object.getPath2();
            if (tmpCategoryId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, tmpCategoryId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, false);
            }
            String tmpCategoryTypeName = object.getSummary();
            if (tmpCategoryTypeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.categoryTypeNameIndex, rowIndex, tmpCategoryTypeName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.categoryTypeNameIndex, rowIndex, false);
            }
            String tmpName = object.getTitle();
            if (tmpName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, tmpName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            String tmpOrderKey = object.getUrl();
            if (tmpOrderKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, tmpOrderKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderKeyIndex, rowIndex, false);
            }
            String tmpCode = object.getCategory();
            if (tmpCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, tmpCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
            }
            String tmpAlias = object.getNote();
            if (tmpAlias != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.aliasIndex, rowIndex, tmpAlias, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.aliasIndex, rowIndex, false);
            }
            // Null links clear the column, so a reused row ends up with exactly the links of the
            // source object.
            Category linkedModel = object.getLinkedModel();
            if (linkedModel != null) {
                Long cacheCategory = cache.get(linkedModel);
                if (cacheCategory == null) {
                    cacheCategory = CategoryRealmProxy.insertOrUpdate(realm, linkedModel, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.parentCategoryIndex, rowIndex, cacheCategory, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.parentCategoryIndex, rowIndex);
            }
            boolean tmpSynthetic = object.isActive();
            Table.nativeSetBoolean(tableNativePtr, columnInfo.syntheticIndex, rowIndex, tmpSynthetic, false);
            LocalFile metadata = object.getMetadata();
            if (metadata != null) {
                Long cacheFile = cache.get(metadata);
                if (cacheFile == null) {
                    cacheFile = LocalFileRealmProxy.insertOrUpdate(realm, metadata, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.iconImageIndex, rowIndex, cacheFile, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.iconImageIndex, rowIndex);
            }
            Badge items = object.getItems();
            if (items != null) {
                Long cacheBadge = cache.get(items);
                if (cacheBadge == null) {
                    cacheBadge = BadgeRealmProxy.insertOrUpdate(realm, items, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.badgeIndex, rowIndex, cacheBadge, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.badgeIndex, rowIndex);
            }
            String tmpLowerCaseSearchString = object.getLowerCaseSearchString();
            if (tmpLowerCaseSearchString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, tmpLowerCaseSearchString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lowerCaseSearchStringIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds a plain, unmanaged Category from a managed one, following links down to maxDepth. For
     * instance, with currentDepth 0 and maxDepth 1 the parent, metadata and items are copied at
     * depth 1, but their own links are asked for at depth 2 and come back null. The cache records
     * each copy with the lowest depth it was made at.
     */
    public static Category createDetachedCopy(Category realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null both past the depth limit and for a null link, so callers can pass
        // getLinkedModel() and similar getters straight in.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        // The copy is reached through the cache entry or created fresh; in both cases the fields
        // are then filled in below.
        Category unmanagedObject;
        if (cachedObject == null) {
            // Object does not exist. Create unmanaged copy.
            unmanagedObject = new Category();
            // Add to cache before setting properties to avoid recursive problems.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object if present.
            if (currentDepth >= cachedObject.minDepth) {
                //noinspection unchecked
                return (Category) cachedObject.object;
            }
            // This object has been cached at a lower depth, but we need it with more fields included.
            // Just update the object already present and copy the fields again below.
            unmanagedObject = (Category) cachedObject.object;
            // Lowering minDepth records that the copy now holds the deeper link levels; for
            // instance, an object first reached at depth 2 and later at depth 1 is refilled with
            // one more linked level.
            cachedObject.minDepth = currentDepth;
        }
        // Held as a Realm though no step below uses it.
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // The key is copied as read, so the detached object keeps the same primary key for a later
        // copyOrUpdate or insertOrUpdate.
        unmanagedObject.setKey(realmObject.getKey());
        unmanagedObject.setVersion(realmObject.getVersion());
        unmanagedObject.setPublished(realmObject.isPublished());
        // Each value goes through the unmanaged Category's own setter, so which field it lands in
        // is decided by that class.
        unmanagedObject.setTitle(realmObject.getPath2());
        unmanagedObject.setSummary(realmObject.getSummary());
        unmanagedObject.setAuthor(realmObject.getTitle());
        unmanagedObject.setUrl(realmObject.getUrl());
        unmanagedObject.setCategory(realmObject.getCategory());
        unmanagedObject.setNote(realmObject.getNote());
        // Deep copy of linkedModel
        unmanagedObject.setLinkedModel(CategoryRealmProxy.createDetachedCopy(realmObject.getLinkedModel(), (currentDepth + 1), maxDepth, cache));
        unmanagedObject.setActive(realmObject.isActive());
        // Deep copy of metadata
        unmanagedObject.setMetadata(LocalFileRealmProxy.createDetachedCopy(realmObject.getMetadata(), (currentDepth + 1), maxDepth, cache));
        // Deep copy of items
        unmanagedObject.setItems(BadgeRealmProxy.createDetachedCopy(realmObject.getItems(), (currentDepth + 1), maxDepth, cache));
        unmanagedObject.setLowerCaseSearchString(realmObject.getLowerCaseSearchString());
        return unmanagedObject;
    }

    /**
     * Builds a proxy bound to row by putting realm, row and Category column info into the
     * thread-local context, which the proxy picks up during construction.
     */
    static CategoryRealmProxy newProxyFromRow(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The default-value flag is false and no fields are excluded, so setter calls during
        // construction do nothing.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Category.class), false, Collections.<String>emptyList());
        CategoryRealmProxy obj = new CategoryRealmProxy();
        // The context is cleared once the proxy exists, so the next proxy built on this thread
        // cannot pick up this row by mistake.
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the existing row behind realmObject with every value from newObject, including
     * nulls, and returns realmObject itself. Linked objects are resolved from the cache or through
     * copyOrUpdate with update set to true, so they are matched by key as well.
     */
    static Category update(Realm realm, CategoryColumnInfo columnInfo, Category realmObject, Category newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Category.class);
        // All columns are collected into the builder first and applied together by
        // updateExistingTopLevelObject at the end.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The primary key is added too, which lets the builder find the row that is to be
        // overwritten.
        builder.addString(columnInfo.realmIdIndex, newObject.getKey());
        builder.addInteger(columnInfo.dataSourcesIndex, newObject.getVersion());
        builder.addBoolean(columnInfo.confirmedIndex, newObject.isPublished());
        builder.addString(columnInfo.categoryIdIndex, newObject.getPath2());
        builder.addString(columnInfo.categoryTypeNameIndex, newObject.getSummary());
        builder.addString(columnInfo.nameIndex, newObject.getTitle());
        builder.addString(columnInfo.orderKeyIndex, newObject.getUrl());
        builder.addString(columnInfo.codeIndex, newObject.getCategory());
        builder.addString(columnInfo.aliasIndex, newObject.getNote());
        // Null links become explicit nulls in the builder, so a link stored earlier is cleared.
        Category linkedModel = newObject.getLinkedModel();
        if (linkedModel == null) {
            builder.addNull(columnInfo.parentCategoryIndex);
        } else {
            Category cachelinkedModel = (Category) cache.get(linkedModel);
            if (cachelinkedModel != null) {
                builder.addObject(columnInfo.parentCategoryIndex, cachelinkedModel);
            } else {
                // The true flag forces update mode for the linked Category, whatever mode the
                // top-level call used.
                builder.addObject(columnInfo.parentCategoryIndex, CategoryRealmProxy.copyOrUpdate(realm, (CategoryColumnInfo) realm.getSchema().getColumnInfo(Category.class), linkedModel, true, cache, flags));
            }
        }
        builder.addBoolean(columnInfo.syntheticIndex, newObject.isActive());
        LocalFile metadata = newObject.getMetadata();
        if (metadata == null) {
            builder.addNull(columnInfo.iconImageIndex);
        } else {
            LocalFile cachemetadata = (LocalFile) cache.get(metadata);
            if (cachemetadata != null) {
                builder.addObject(columnInfo.iconImageIndex, cachemetadata);
            } else {
                builder.addObject(columnInfo.iconImageIndex, LocalFileRealmProxy.copyOrUpdate(realm, (LocalFileRealmProxy.LocalFileColumnInfo) realm.getSchema().getColumnInfo(LocalFile.class), metadata, true, cache, flags));
            }
        }
        Badge items = newObject.getItems();
        if (items == null) {
            builder.addNull(columnInfo.badgeIndex);
        } else {
            Badge cacheitems = (Badge) cache.get(items);
            if (cacheitems != null) {
                builder.addObject(columnInfo.badgeIndex, cacheitems);
            } else {
                builder.addObject(columnInfo.badgeIndex, BadgeRealmProxy.copyOrUpdate(realm, (BadgeRealmProxy.BadgeColumnInfo) realm.getSchema().getColumnInfo(Badge.class), items, true, cache, flags));
            }
        }
        // lowerCaseSearchString goes in last, after the link columns, matching the schema's column
        // order.
        builder.addString(columnInfo.lowerCaseSearchStringIndex, newObject.getLowerCaseSearchString());
        // The stored row is changed only here; until this call the builder holds values alone.
        builder.updateExistingTopLevelObject();
        // The same proxy instance is returned, and it now reads the new values from its row.
        return realmObject;
    }

    /**
     * Reads the categoryTypeName column; checkIfValid throws if the Realm is closed or used from
     * another thread.
     */
    @Override
    @SuppressWarnings("cast")
    public String getSummary() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.categoryTypeNameIndex);
    }

    /**
     * Stores a Badge link in the badge column; the under-construction branch and the managed
     * branch differ in how they check and write.
     */
    @Override
    @SuppressWarnings("cast")
    public void setItems(Badge value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        // This branch runs only while a proxy is still being built, before the constructor calls
        // setConstructionFinished.
        if (proxyState.isUnderConstruction()) {
            // Without the default-value flag, writes made during construction are ignored, so they
            // cannot overwrite the row's stored values.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields named in the context's exclude list are left alone during construction.
            if (proxyState.getExcludeFields$realm().contains("badge")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    // An unmanaged Badge is copied into this Realm first, since a link can only
                    // point at a managed row.
                    value = realm.copyToRealm(value);
                }
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.badgeIndex);
                return;
            } else {
                // checkValidObject rejects a target that is not a valid managed object of this
                // Realm before its key is used.
                proxyState.checkValidObject(value);
            }
            // Writes through the table with the default flag set to true, which marks this link as
            // a default value.
            row.getTable().setLink(columnInfo.badgeIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        // Managed path: unlike the construction path, an unmanaged value is not copied and fails
        // checkValidObject.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.badgeIndex);
            return;
        } else {
            proxyState.checkValidObject(value);
        }
        proxyState.getRow$realm().setLink(columnInfo.badgeIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Returns a fresh managed Badge for the linked row on each call, or null when the badge column
     * holds no link.
     */
    @Override
    @SuppressWarnings("cast")
    public Badge getItems() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.badgeIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Badge.class, proxyState.getRow$realm().getLink(columnInfo.badgeIndex), false, Collections.<String>emptyList());
    }

    /**
     * Stores a LocalFile link in the iconImage column, following the same construction and managed
     * rules as setItems.
     */
    @Override
    public void setMetadata(LocalFile value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // "iconImage" is the column name checked against the exclude list, not the setter
            // name.
            if (proxyState.getExcludeFields$realm().contains("iconImage")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = realm.copyToRealm(value);
                }
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.iconImageIndex);
                return;
            } else {
                proxyState.checkValidObject(value);
            }
            row.getTable().setLink(columnInfo.iconImageIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.iconImageIndex);
            return;
        } else {
            proxyState.checkValidObject(value);
        }
        proxyState.getRow$realm().setLink(columnInfo.iconImageIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Returns the linked LocalFile as a new managed object on each call, or null when iconImage
     * holds no link.
     */
    @Override
    @SuppressWarnings("cast")
    public LocalFile getMetadata() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.iconImageIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(LocalFile.class, proxyState.getRow$realm().getLink(columnInfo.iconImageIndex), false, Collections.<String>emptyList());
    }

    /**
     * Returns the Category that the parentCategory column points at, or null when there is none.
     */
    @Override
    @SuppressWarnings("cast")
    public Category getLinkedModel() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.parentCategoryIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Category.class, proxyState.getRow$realm().getLink(columnInfo.parentCategoryIndex), false, Collections.<String>emptyList());
    }

    /**
     * Stores a Category link in parentCategory; an unmanaged value is copied into the Realm only
     * while the proxy is under construction.
     */
    @Override
    public void setLinkedModel(Category value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // "parentCategory" must match the column name used in the schema and in any exclude
            // list.
            if (proxyState.getExcludeFields$realm().contains("parentCategory")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = realm.copyToRealm(value);
                }
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.parentCategoryIndex);
                return;
            } else {
                proxyState.checkValidObject(value);
            }
            row.getTable().setLink(columnInfo.parentCategoryIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.parentCategoryIndex);
            return;
        } else {
            proxyState.checkValidObject(value);
        }
        proxyState.getRow$realm().setLink(columnInfo.parentCategoryIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isActive() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.syntheticIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String getKey() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.realmIdIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isPublished() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.confirmedIndex);
    }

    /**
     * Reads the dataSources column as a long and narrows it to int, so stored values outside the
     * int range lose their high bits.
     */
    @Override
    @SuppressWarnings("cast")
    public int getVersion() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dataSourcesIndex);
    }

    /**
     * Writes the dataSources column; the int widens to long without loss.
     */
    @Override
    public void setVersion(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction the value is written as a default through the table, and only
            // when the default flag allows it.
            row.getTable().setLong(columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Once construction has finished, the write goes straight to the row after the validity
        // check.
        proxyState.getRow$realm().setLong(columnInfo.dataSourcesIndex, value);
    }

    /**
     * Writes the confirmed column with the same two-phase pattern as setVersion.
     */
    @Override
    public void setPublished(boolean value) {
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
     * Writes categoryTypeName, a required column, so null is refused with IllegalArgumentException
     * in both phases.
     */
    @Override
    public void setSummary(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The null check comes before the write, so a refused null leaves the stored value
                // unchanged.
                throw new IllegalArgumentException("Trying to set non-nullable field 'categoryTypeName' to null.");
            }
            row.getTable().setString(columnInfo.categoryTypeNameIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'categoryTypeName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.categoryTypeNameIndex, value);
    }

    /**
     * Returns a live list of CategoryBinding objects whose "category" link targets this row; the
     * query is built on first call and then reused.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmResults<CategoryBinding> getCategoryBindings() {
        final BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        // checkIfAttached throws if this row was deleted, since a backlink query on a missing row
        // has no meaning.
        proxyState.getRow$realm().checkIfAttached();
        if (categoryBindings2 == null) {
            categoryBindings2 = RealmResults.createBacklinkResults(realm, proxyState.getRow$realm(), CategoryBinding.class, "category");
        }
        return categoryBindings2;
    }

    /**
     * Returns a live list of Category objects whose parentCategory link targets this row, so a
     * parent finds its children without storing them.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmResults<Category> getChildren() {
        final BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        proxyState.getRow$realm().checkIfAttached();
        if (children2 == null) {
            children2 = RealmResults.createBacklinkResults(realm, proxyState.getRow$realm(), Category.class, "parentCategory");
        }
        return children2;
    }

    @Override
    @SuppressWarnings("cast")
    public String getLowerCaseSearchString() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lowerCaseSearchStringIndex);
    }

    /**
     * Writes lowerCaseSearchString; the column is nullable, so null is stored as null instead of
     * being refused.
     */
    @Override
    public void setLowerCaseSearchString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // During construction null is written as a default through the table, like the
                // string case below it.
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
     * The primary key can be written only while the row is being created; any later call throws.
     */
    @Override
    public void setKey(String value) {
        // Nothing is written here during construction, because the builder or
        // createRowWithPrimaryKey has already stored the key.
        if (proxyState.isUnderConstruction()) {
            // The primary key is only written while the object is being created.
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // The validity check runs first, so a closed Realm raises its own error before the key
            // error.
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    /**
     * Writes the orderKey column, which is required, so null throws IllegalArgumentException.
     */
    @Override
    public void setUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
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

    @Override
    @SuppressWarnings("cast")
    public String getCategory() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.codeIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String getUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderKeyIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Writes the categoryId column, which getPath2 reads; null throws because the column is
     * required.
     */
    @Override
    public void setTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'categoryId' to null.");
            }
            row.getTable().setString(columnInfo.categoryIdIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'categoryId' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.categoryIdIndex, value);
    }

    /**
     * Writes the nullable code column; null clears the value instead of throwing.
     */
    @Override
    public void setCategory(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.codeIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.codeIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.codeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getNote() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.aliasIndex);
    }

    /**
     * Writes the nullable alias column; null is stored as null in both phases.
     */
    @Override
    public void setNote(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.aliasIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.aliasIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.aliasIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.aliasIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getPath2() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.categoryIdIndex);
    }

    /**
     * Writes the synthetic column with the same two-phase pattern as the other boolean setters.
     */
    @Override
    @SuppressWarnings("cast")
    public void setActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.syntheticIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.syntheticIndex, value);
    }

    /**
     * Writes the name column, which getTitle reads; null throws because the column is required.
     */
    @Override
    public void setAuthor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().setString(columnInfo.nameIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    /**
     * Gives the Realm machinery access to this proxy's row and Realm, used by the same-Realm
     * checks in copyOrUpdate and the insert methods.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Fills in columnInfo and proxyState from the thread-local context that newProxyFromRow and
     * copyOrUpdate set before constructing a proxy.
     */
    @Override
    @SuppressWarnings("all")
    public void realm$injectObjectContext() {
        // A second call is a no-op, so a proxy stays bound to the first row it was given.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was set with Category column info, as every construction
        // site in this class does.
        this.columnInfo = (CategoryColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Category>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag and the exclude list decide how the setters behave until
        // construction finishes.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Two proxies are equal when they point at the same object key in the same table of the same
     * Realm file, at the same frozen state and version; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so a plain Category never equals a proxy even with the same
        // values.
        if (o == null || getClass() != o.getClass()) return false;

        CategoryRealmProxy aCategory = (CategoryRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aCategory.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // The null-aware test treats two null paths as equal and a null against a non-null path as
        // different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies from different read versions of the same file are unequal, even for the same
        // row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCategory.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared as primitive longs, so the same row in both proxies passes.
        if (proxyState.getRow$realm().getObjectKey() != aCategory.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Combines Realm path, table name and object key with the usual 31-multiplier scheme; version
     * and frozen state are left out, which keeps equal objects on equal hashes.
     */
    @SuppressWarnings("all")
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // For example, with null path and table name the result is 31*(31*17+0)+0 = 16337 before
        // the key is added; a key of 5 gives 31*16337+5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR with the top 32 bits folds the 64-bit key into an int; any key below 2^32
        // contributes its own value.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Lists each column as {name:value}, using the database column names rather than the getter
     * names.
     */
    @Override
    public String toString() {
        // An invalid proxy, for instance one whose row was deleted, yields a fixed text instead of
        // throwing from the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Category = proxy[");
        stringBuilder.append("{realmId:");
        stringBuilder.append(getKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataSources:");
        stringBuilder.append(getVersion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmed:");
        stringBuilder.append(isPublished());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryId:");
        stringBuilder.append(getPath2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryTypeName:");
        stringBuilder.append(getSummary());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderKey:");
        stringBuilder.append(getUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        // Nullable columns print the text "null", while required ones print their value directly.
        stringBuilder.append(getCategory() != null ? getCategory() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alias:");
        stringBuilder.append(getNote() != null ? getNote() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentCategory:");
        // Links print only their type name, so a parentCategory cycle cannot recurse through
        // toString.
        stringBuilder.append(getLinkedModel() != null ? "Category" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{synthetic:");
        stringBuilder.append(isActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iconImage:");
        stringBuilder.append(getMetadata() != null ? "LocalFile" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{badge:");
        stringBuilder.append(getItems() != null ? "Badge" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lowerCaseSearchString:");
        stringBuilder.append(getLowerCaseSearchString() != null ? getLowerCaseSearchString() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Builds the column index map for the Category table found in schemaInfo.
     */
    public static CategoryColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CategoryColumnInfo(schemaInfo);
    }

    /**
     * Returns the shared schema description built when the class loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Describes the table as a builder expects it: 14 persisted properties followed by 2 computed
     * backlinks, the two counts passed to the builder.
     */
    @SuppressWarnings("all")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The embedded flag is false, so Category is a top-level table whose rows can be looked up
        // by key.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Category", false, 14, 2);

        // realmId is the only property marked as primary key, the key that every copy and insert
        // path looks up.
        builder.addPersistedProperty("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "categoryId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "categoryTypeName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "orderKey", RealmFieldType.STRING, false, false, true);
        // code, alias and lowerCaseSearchString are the only strings not marked required, matching
        // the setters that accept null.
        builder.addPersistedProperty("", "code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "alias", RealmFieldType.STRING, false, false, false);
        // Link properties name their target table; a Category links to another Category, which
        // allows parent chains and cycles.
        builder.addPersistedLinkProperty("", "parentCategory", RealmFieldType.OBJECT, "Category");
        builder.addPersistedProperty("", "synthetic", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedLinkProperty("", "iconImage", RealmFieldType.OBJECT, "LocalFile");
        builder.addPersistedLinkProperty("", "badge", RealmFieldType.OBJECT, "Badge");
        builder.addPersistedProperty("", "lowerCaseSearchString", RealmFieldType.STRING, false, false, false);
        // Computed backlinks are not stored; children is found from parentCategory and
        // categoryBindings from CategoryBinding.category, as the getters query them.
        builder.addComputedLinkProperty("children", "Category", "parentCategory");
        builder.addComputedLinkProperty("categoryBindings", "CategoryBinding", "category");

        return builder.build();
    }

    /**
     * Holds the column index of every persisted Category property for one schema, so accessors can
     * read columns by index instead of by name.
     */
    @SuppressWarnings("all")
    static final class CategoryColumnInfo extends ColumnInfo {
        long realmIdIndex;
        long dataSourcesIndex;
        long confirmedIndex;
        long categoryIdIndex;
        long categoryTypeNameIndex;
        long nameIndex;
        long orderKeyIndex;
        long codeIndex;
        long aliasIndex;
        long parentCategoryIndex;
        long syntheticIndex;
        long iconImageIndex;
        long badgeIndex;
        long lowerCaseSearchStringIndex;

        CategoryColumnInfo(OsSchemaInfo schemaInfo) {
            // 14 is the number of persisted columns that addColumnDetails registers below.
            super(14);
            // Looks up the "Category" table from the given schema; indices depend on that schema
            // and are taken from it, not fixed in code.
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Category");
            // Each addColumnDetails call takes the Java field name, the internal column name and
            // the schema, and returns the index stored in the matching field.
            this.realmIdIndex = this.addColumnDetails("realmId", "realmId", objectSchemaInfo);
            this.dataSourcesIndex = this.addColumnDetails("dataSources", "dataSources", objectSchemaInfo);
            this.confirmedIndex = this.addColumnDetails("confirmed", "confirmed", objectSchemaInfo);
            this.categoryIdIndex = this.addColumnDetails("categoryId", "categoryId", objectSchemaInfo);
            this.categoryTypeNameIndex = this.addColumnDetails("categoryTypeName", "categoryTypeName", objectSchemaInfo);
            this.nameIndex = this.addColumnDetails("name", "name", objectSchemaInfo);
            this.orderKeyIndex = this.addColumnDetails("orderKey", "orderKey", objectSchemaInfo);
            this.codeIndex = this.addColumnDetails("code", "code", objectSchemaInfo);
            this.aliasIndex = this.addColumnDetails("alias", "alias", objectSchemaInfo);
            this.parentCategoryIndex = this.addColumnDetails("parentCategory", "parentCategory", objectSchemaInfo);
            this.syntheticIndex = this.addColumnDetails("synthetic", "synthetic", objectSchemaInfo);
            this.iconImageIndex = this.addColumnDetails("iconImage", "iconImage", objectSchemaInfo);
            this.badgeIndex = this.addColumnDetails("badge", "badge", objectSchemaInfo);
            this.lowerCaseSearchStringIndex = this.addColumnDetails("lowerCaseSearchString", "lowerCaseSearchString", objectSchemaInfo);
            // Backlinks take no column index; they are registered by source table and linking
            // field for the computed properties.
            this.addBacklinkDetails(schemaInfo, "children", "Category", "parentCategory");
            this.addBacklinkDetails(schemaInfo, "categoryBindings", "CategoryBinding", "category");
        }

        /**
         * Copies every index from columnInfo into columnInfo2; both must be CategoryColumnInfo, or
         * the casts throw ClassCastException.
         */
        @Override
        protected final void copy(final ColumnInfo columnInfo, final ColumnInfo columnInfo2) {
            final CategoryColumnInfo categoryColumnInfo = (CategoryColumnInfo) columnInfo;
            final CategoryColumnInfo categoryColumnInfo2 = (CategoryColumnInfo) columnInfo2;
            categoryColumnInfo2.realmIdIndex = categoryColumnInfo.realmIdIndex;
            categoryColumnInfo2.dataSourcesIndex = categoryColumnInfo.dataSourcesIndex;
            categoryColumnInfo2.confirmedIndex = categoryColumnInfo.confirmedIndex;
            categoryColumnInfo2.categoryIdIndex = categoryColumnInfo.categoryIdIndex;
            categoryColumnInfo2.categoryTypeNameIndex = categoryColumnInfo.categoryTypeNameIndex;
            categoryColumnInfo2.nameIndex = categoryColumnInfo.nameIndex;
            categoryColumnInfo2.orderKeyIndex = categoryColumnInfo.orderKeyIndex;
            categoryColumnInfo2.codeIndex = categoryColumnInfo.codeIndex;
            categoryColumnInfo2.aliasIndex = categoryColumnInfo.aliasIndex;
            categoryColumnInfo2.parentCategoryIndex = categoryColumnInfo.parentCategoryIndex;
            categoryColumnInfo2.syntheticIndex = categoryColumnInfo.syntheticIndex;
            categoryColumnInfo2.iconImageIndex = categoryColumnInfo.iconImageIndex;
            categoryColumnInfo2.badgeIndex = categoryColumnInfo.badgeIndex;
            categoryColumnInfo2.lowerCaseSearchStringIndex = categoryColumnInfo.lowerCaseSearchStringIndex;
        }
    }
}
