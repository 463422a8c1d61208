package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import geofence.LocalGeoFence;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses LocalGeoFence so every overridden getter and setter goes to the stored row instead of
 * the superclass fields.
 */
public class y2_2 extends LocalGeoFence implements RealmObjectProxy {

    /**
     * Built once when the class loads and handed out unchanged by Za.
     */
    private static final OsObjectSchemaInfo k = Ya();

    /**
     * Column keys for this proxy's table; stays null until q8 runs and is then read by every
     * getter and setter.
     */
    private a_2 i;
    /**
     * Per-instance proxy state; q8 leaves it untouched once it is non-null, so the first context
     * it reads is kept for the life of the object.
     */
    private ProxyState<LocalGeoFence> j;

    /**
     * Holds one long key per stored field, in the order of the trailing comments; each key must
     * match the table the proxy's row belongs to.
     */
    static final class a_2 extends ColumnInfo {
        long e; // realmId
        long f; // dataSources
        long g; // confirmed
        long h; // geoFenceId
        long i; // direction
        long j; // name
        long k; // traceId
        long l; // dateTime

        /**
         * super(8) matches the eight keys assigned below, and each key is fetched from this.b
         * using the field name and the "LocalGeoFence" schema.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("LocalGeoFence");
            this.e = this.b("realmId", "realmId", objectSchemaInfo);
            this.f = this.b("dataSources", "dataSources", objectSchemaInfo);
            this.g = this.b("confirmed", "confirmed", objectSchemaInfo);
            this.h = this.b("geoFenceId", "geoFenceId", objectSchemaInfo);
            this.i = this.b("direction", "direction", objectSchemaInfo);
            this.j = this.b("name", "name", objectSchemaInfo);
            this.k = this.b("traceId", "traceId", objectSchemaInfo);
            this.l = this.b("dateTime", "dateTime", objectSchemaInfo);
        }

        /**
         * Copies all eight keys from src to dst. Both arguments are cast to a_2, so passing any
         * other ColumnInfo subclass throws ClassCastException.
         */
        @Override
        protected final void c(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
        }
    }

    /**
     * eb and Va fill the object context before they call this constructor, and q8 reads from that
     * context.
     */
    y2_2() {
        this.j.k();
    }

    
    /**
     * Creates a new row holding all eight values of newObject and returns a proxy over it. The
     * update flag is accepted but not read here. The cache maps source objects to the proxies made
     * for them, so an object already in it is returned as is and gets no second row.
     */
    public static LocalGeoFence Ua(Realm realm, a_2 columnInfo, LocalGeoFence newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LocalGeoFence) cachedRealmObject;
        }

        Table table = realm.f1(LocalGeoFence.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        
        builder.W0(columnInfo.e, newObject.getRealmId());
        
        builder.Q0(columnInfo.f, newObject.getDataSources());
        
        builder.M0(columnInfo.g, newObject.getConfirmed());
        
        builder.W0(columnInfo.h, newObject.getGeoFenceId());
        
        builder.W0(columnInfo.i, newObject.getDirection());
        
        builder.W0(columnInfo.j, newObject.getName());
        
        builder.W0(columnInfo.k, newObject.getTraceId());
        
        builder.N0(columnInfo.l, newObject.getDateTime());
        

        // The cache entry is made only after the row exists, so a failure inside the builder
        // leaves no mapping for newObject.
        y2_2 realmObjectCopy = eb(realm, builder.Y0());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Decides how a LocalGeoFence enters `realm`. A proxy that already belongs to a Realm at the
     * same path is returned unchanged. A cached object returns its earlier copy. With update set,
     * a row whose realmId matches is overwritten through fb. In every other case, including update
     * set but no matching row, Ua inserts a new row.
     */
    public static LocalGeoFence Va(Realm realm, a_2 columnInfo, LocalGeoFence object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only proxies for which RealmObject.Ka returns false take part in the ownership checks;
        // any other object skips straight to the cache lookup.
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.s5().e() != null) {
                final BaseRealm otherRealm = realmObjectProxy.s5().e();
                // A proxy from a Realm whose `b` differs from `realm.b` cannot be copied, so this
                // throws before anything is written.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same b and same path means the object already lives in this Realm, so no copy or
                // write happens.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LocalGeoFence) cachedRealmObject;
        }

        y2_2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.f1(LocalGeoFence.class);
            long pkColumnIndex = columnInfo.e;
            String value = object.getRealmId();
            // Looks up the row by the realmId column; -1 is the "no such row" result tested on the
            // next line.
            long rowIndex = table.h(pkColumnIndex, value);
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context must be filled before the constructor runs because the new
                    // proxy's state comes from it. The finally block calls a() even if
                    // construction throws.
                    objectContext.g(realm, table.u(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new y2_2();
                    // The proxy is cached before fb writes fields, so a repeat lookup of the same
                    // source object during this copy returns this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // Example: update=true with realmId "x" already stored goes to fb and returns the existing
        // proxy, while update=true with an unknown "x", or update=false, goes to Ua and creates a
        // row.
        return (canUpdate) ? fb(realm, columnInfo, realmObject, object, cache, flags) : Ua(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds a plain LocalGeoFence filled with the current values of a proxy. Depth guards the
     * walk: returns null when currentDepth exceeds maxDepth or the object is null. The cache pairs
     * each source object with the depth it was first copied at and its copy.
     */
    public static LocalGeoFence Xa(LocalGeoFence realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        LocalGeoFence unmanagedObject;
        // On first sight, the new copy is registered before its fields are filled, tagged with the
        // current depth.
        if (cachedObject == null) {
            unmanagedObject = new LocalGeoFence();
            cache.put(realmObject, new CacheData<>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Example: copied at depth 2 and now met at depth 3 returns the earlier copy; met
                // at depth 1, the same copy is refilled below and its recorded depth becomes 1.
                return (LocalGeoFence) cachedObject.b;
            } else {
                unmanagedObject = (LocalGeoFence) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm ___realm = (Realm) ((RealmObjectProxy) realmObject).s5().e();
        // Each field is read through the proxy getters, so every value comes from the stored row
        // at the time of the call.
        unmanagedObject.setRealmId(realmObject.getRealmId());
        unmanagedObject.setDataSources(realmObject.getDataSources());
        unmanagedObject.setConfirmed(realmObject.getConfirmed());
        unmanagedObject.setGeoFenceId(realmObject.getGeoFenceId());
        unmanagedObject.setDirection(realmObject.getDirection());
        unmanagedObject.setName(realmObject.getName());
        unmanagedObject.setTraceId(realmObject.getTraceId());
        unmanagedObject.setDateTime(realmObject.getDateTime());
        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy. The row is paired with the column info that
     * `realm.y0()` gives for LocalGeoFence, so the row must belong to that table.
     */
    static y2_2 eb(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.y0().h(LocalGeoFence.class), false, Collections.<String> emptyList());
        y2_2 proxy = new y2_2();
        // Called right after construction so the next proxy built with this context starts from
        // fresh values.
        objectContext.a();
        return proxy;
    }

    /**
     * Writes every field of newObject onto the row that realmObject already stands for. It returns
     * realmObject, not newObject, so callers receive the managed instance.
     */
    static LocalGeoFence fb(Realm realm, a_2 columnInfo, LocalGeoFence realmObject, LocalGeoFence newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.f1(LocalGeoFence.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        
        builder.W0(columnInfo.e, newObject.getRealmId());
        
        builder.Q0(columnInfo.f, newObject.getDataSources());
        
        builder.M0(columnInfo.g, newObject.getConfirmed());
        
        builder.W0(columnInfo.h, newObject.getGeoFenceId());
        
        builder.W0(columnInfo.i, newObject.getDirection());
        
        builder.W0(columnInfo.j, newObject.getName());
        
        builder.W0(columnInfo.k, newObject.getTraceId());
        
        builder.N0(columnInfo.l, newObject.getDateTime());
        
        // Z0 is called only after all eight values have been collected, unlike Ua, which calls Y0.
        builder.Z0();
        return realmObject;
    }

    /**
     * Calls w() on the realm from j.e() before reading, as every getter here does, then returns
     * the realmId column's string.
     */
    @Override
    @SuppressWarnings("cast")
    public String getRealmId() {
        j.e().w();
        return (java.lang.String) j.f().getString(i.e);
    }

    /**
     * Never writes the value. When j.g() is false it throws RealmException; when j.g() is true the
     * call returns without doing anything, so the key set when the row was made stays in place.
     */
    @Override
    public void setRealmId(String value) {
        // Primary Key
        if (!j.g()) {
            j.e().w();
            throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
        }
    }

    /**
     * The column holds an integer, and the cast to int keeps only the low 32 bits. For example, a
     * stored 4294967301 (2^32 + 5) reads back as 5.
     */
    @Override
    @SuppressWarnings("cast")
    public int getDataSources() {
        j.e().w();
        return (int) j.f().getLong(i.f);
    }

    /**
     * Like every other setter here, it chooses between two paths with j.g(). In the first, the
     * write is silently skipped when j.c() is false, and otherwise goes through the row's table
     * keyed by the row's object key. In the second, w() on j.e() runs first and then the row is
     * written directly.
     */
    @Override
    public void setDataSources(int value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            Row row = j.f();
            row.getTable().L(i.f, row.getObjectKey(), value, true);
            
        } else {
            j.e().w();
            j.f().setLong(i.f, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean getConfirmed() {
        j.e().w();
        return (boolean) j.f().getBoolean(i.g);
    }

    @Override
    public void setConfirmed(boolean value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            Row row = j.f();
            row.getTable().H(i.g, row.getObjectKey(), value, true);
            
        } else {
            j.e().w();
            j.f().setBoolean(i.g, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getGeoFenceId() {
        j.e().w();
        return (java.lang.String) j.f().getString(i.h);
    }

    /**
     * geoFenceId must not be null: either path throws IllegalArgumentException before any write,
     * so a rejected call leaves the stored value as it was.
     */
    @Override
    public void setGeoFenceId(String value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            Row row = j.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'geoFenceId' to null.");
            }
            row.getTable().N(i.h, row.getObjectKey(), value, true);
            
        } else {
            j.e().w();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'geoFenceId' to null.");
            }
            j.f().setString(i.h, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getDirection() {
        j.e().w();
        return (java.lang.String) j.f().getString(i.i);
    }

    /**
     * Same null rule as geoFenceId: a null direction is rejected with IllegalArgumentException on
     * both paths and nothing is written.
     */
    @Override
    public void setDirection(String value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            Row row = j.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'direction' to null.");
            }
            row.getTable().N(i.i, row.getObjectKey(), value, true);
            
        } else {
            j.e().w();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'direction' to null.");
            }
            j.f().setString(i.i, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getName() {
        j.e().w();
        return (java.lang.String) j.f().getString(i.j);
    }

    /**
     * Name cannot be set to null; the check runs before the write on both paths.
     */
    @Override
    public void setName(String value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            Row row = j.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().N(i.j, row.getObjectKey(), value, true);
            
        } else {
            j.e().w();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            j.f().setString(i.j, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getTraceId() {
        j.e().w();
        return (java.lang.String) j.f().getString(i.k);
    }

    /**
     * A null traceId is rejected on both paths before any write.
     */
    @Override
    public void setTraceId(String value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            Row row = j.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'traceId' to null.");
            }
            row.getTable().N(i.k, row.getObjectKey(), value, true);
            
        } else {
            j.e().w();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'traceId' to null.");
            }
            j.f().setString(i.k, value);
        }
    }

    /**
     * dateTime is the only field here read with an isNull check, so an unset column returns null
     * rather than a Date.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getDateTime() {
        j.e().w();
        if (j.f().isNull(i.l)) {
            return null;
        }
        return (java.util.Date) j.f().getDate(i.l);
    }

    /**
     * Unlike the string setters, null is accepted: on both paths it clears the column and returns
     * before the date write.
     */
    @Override
    public void setDateTime(Date value) {
        if (j.g()) {
            if (!j.c()) {
                return;
            }
            Row row = j.f();
            if (value == null) {
                row.getTable().M(i.l, row.getObjectKey(), true);
                return;
            }
            row.getTable().I(i.l, row.getObjectKey(), value, true);
            
        } else {
            j.e().w();
            if (value == null) {
                j.f().setNull(i.l);
                return;
            }
            j.f().setDate(i.l, value);
        }
    }

    /**
     * Lists every field in the form "LocalGeoFence =
     * proxy[{realmId:a},{dataSources:3},...,{dateTime:null}]", with commas between fields and none
     * after the last. When RealmObject.Oa(this) is false it returns "Invalid object" and never
     * calls the getters.
     */
    @Override
    public String toString() {
        if (!RealmObject.Oa(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LocalGeoFence = proxy[");
        
        stringBuilder.append("{realmId:");
        stringBuilder.append(getRealmId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        
        stringBuilder.append("{dataSources:");
        stringBuilder.append(getDataSources());
        stringBuilder.append("}");
        stringBuilder.append(",");
        
        stringBuilder.append("{confirmed:");
        stringBuilder.append(getConfirmed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        
        stringBuilder.append("{geoFenceId:");
        stringBuilder.append(getGeoFenceId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        
        stringBuilder.append("{direction:");
        stringBuilder.append(getDirection());
        stringBuilder.append("}");
        stringBuilder.append(",");
        
        stringBuilder.append("{name:");
        stringBuilder.append(getName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        
        stringBuilder.append("{traceId:");
        stringBuilder.append(getTraceId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        
        stringBuilder.append("{dateTime:");
        // A null date is written as the text "null"; otherwise getDateTime is called a second time
        // for the value printed.
        stringBuilder.append(getDateTime() != null ? getDateTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the static helpers in this class access to another object's proxy state through its
     * RealmObjectProxy interface.
     */
    @Override
    public ProxyState<?> s5() {
        return j;
    }

    /**
     * Declares the eight columns, with 0 as the last constructor argument. realmId is the only
     * column whose first flag is true, which matches setRealmId calling it the primary key.
     * dateTime is the only column whose last flag is false, and it is also the only field the
     * setters let be null.
     */
    private static OsObjectSchemaInfo Ya() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "LocalGeoFence", false, 8, 0);
        builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
        builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
        builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
        builder.c("", "geoFenceId", RealmFieldType.STRING, false, false, true);
        builder.c("", "direction", RealmFieldType.STRING, false, false, true);
        builder.c("", "name", RealmFieldType.STRING, false, false, true);
        builder.c("", "traceId", RealmFieldType.STRING, false, false, true);
        builder.c("", "dateTime", RealmFieldType.DATE, false, false, false);
        return builder.e();
    }

    /**
     * Returns the schema built by Ya at class load rather than building a new one.
     */
    public static OsObjectSchemaInfo Za() {
        return k;
    }

    /**
     * Each call creates a new key set, so keys resolved against one schema are not shared with
     * another.
     */
    public static a_2 Wa(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Writes one object through native table calls and returns its row key. A proxy that already
     * belongs to a Realm at the same path is not written; its own key is returned. The cache is
     * filled but not checked on entry, so a repeated call writes the object again.
     */
    public static long ab(Realm realm, LocalGeoFence object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.s5().e() != null && realmObjectProxy.s5().e().getPath().equals(realm.getPath())) {
                return realmObjectProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(LocalGeoFence.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(LocalGeoFence.class);
        long realmIdIndex = columnInfo.e;
        String value = object.getRealmId();
        // -1 means "no row found", so a null realmId skips the search and always leads to creating
        // a row.
        long objKey = -1L;
        if (value != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, realmIdIndex, value);
        }
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, realmIdIndex, value);
        } else {
            // Reached only when a row with this realmId already exists; P is then called with that
            // key instead of creating a row.
            Table.P(value);
        }
        // The key is recorded before the field writes, so the map already holds the object if a
        // later write throws.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.getConfirmed(), false);
        String realmGet$geoFenceId = object.getGeoFenceId();
        // A null string is skipped here rather than written, so the column keeps whatever it held
        // before. cb writes null in that case instead.
        if (realmGet$geoFenceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$geoFenceId, false);
        }
        String realmGet$direction = object.getDirection();
        if (realmGet$direction != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, realmGet$direction, false);
        }
        String realmGet$name = object.getName();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, realmGet$name, false);
        }
        String realmGet$traceId = object.getTraceId();
        if (realmGet$traceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, realmGet$traceId, false);
        }
        Date realmGet$dateTime = object.getDateTime();
        if (realmGet$dateTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.l, objKey, realmGet$dateTime.getTime(), false);
        }
        return objKey;
    }

    /**
     * Same per-object steps as ab for every object the iterator returns. Objects already in the
     * cache are skipped, so an object appearing twice is written only once. Same-path proxies
     * record their existing key and are not written.
     */
    public static void bb(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(LocalGeoFence.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(LocalGeoFence.class);
        long realmIdIndex = columnInfo.e;
        LocalGeoFence object = null;
        while (objects.hasNext()) {
            object = (LocalGeoFence) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            // This check runs after the cache test, so a same-path proxy met a second time is
            // skipped without touching the map again.
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                if (realmObjectProxy.s5().e() != null && realmObjectProxy.s5().e().getPath().equals(realm.getPath())) {
                    cache.put(object, realmObjectProxy.s5().f().getObjectKey());
                    continue;
                }
            }
            String value = object.getRealmId();
            long objKey = -1L;
            if (value != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, realmIdIndex, value);
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, realmIdIndex, value);
            } else {
                Table.P(value);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.getConfirmed(), false);
            String realmGet$geoFenceId = object.getGeoFenceId();
            if (realmGet$geoFenceId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$geoFenceId, false);
            }
            String realmGet$direction = object.getDirection();
            if (realmGet$direction != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, realmGet$direction, false);
            }
            String realmGet$name = object.getName();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, realmGet$name, false);
            }
            String realmGet$traceId = object.getTraceId();
            if (realmGet$traceId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, realmGet$traceId, false);
            }
            Date realmGet$dateTime = object.getDateTime();
            if (realmGet$dateTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.l, objKey, realmGet$dateTime.getTime(), false);
            }
        }
    }

    /**
     * Like ab, but a row found by realmId is reused without the P call, and each null field
     * explicitly sets its column to null. After this call every column mirrors the object,
     * including its null values.
     */
    public static long cb(Realm realm, LocalGeoFence object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.s5().e() != null && realmObjectProxy.s5().e().getPath().equals(realm.getPath())) {
                return realmObjectProxy.s5().f().getObjectKey();
            }
        }
        Table table = realm.f1(LocalGeoFence.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(LocalGeoFence.class);
        long realmIdIndex = columnInfo.e;
        String value = object.getRealmId();
        long objKey = -1L;
        if (value != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, realmIdIndex, value);
        }
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, realmIdIndex, value);
        }
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.getDataSources(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.getConfirmed(), false);
        String realmGet$geoFenceId = object.getGeoFenceId();
        if (realmGet$geoFenceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$geoFenceId, false);
        } else {
            // Null is written on purpose, so a value left over in an existing row is cleared
            // instead of kept.
            Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
        }
        String realmGet$direction = object.getDirection();
        if (realmGet$direction != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, realmGet$direction, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
        }
        String realmGet$name = object.getName();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
        }
        String realmGet$traceId = object.getTraceId();
        if (realmGet$traceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, realmGet$traceId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
        }
        Date realmGet$dateTime = object.getDateTime();
        if (realmGet$dateTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.l, objKey, realmGet$dateTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of cb with the cache skip of bb: duplicates and same-path proxies are not
     * rewritten, and every other object has each column set, with nulls as nulls.
     */
    public static void db(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.f1(LocalGeoFence.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.y0().h(LocalGeoFence.class);
        long realmIdIndex = columnInfo.e;
        LocalGeoFence object = null;
        while (objects.hasNext()) {
            object = (LocalGeoFence) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.Ka(object)) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                if (realmObjectProxy.s5().e() != null && realmObjectProxy.s5().e().getPath().equals(realm.getPath())) {
                    cache.put(object, realmObjectProxy.s5().f().getObjectKey());
                    continue;
                }
            }
            String value = object.getRealmId();
            long objKey = -1L;
            if (value != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, realmIdIndex, value);
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, realmIdIndex, value);
            }
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.getDataSources(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.getConfirmed(), false);
            String realmGet$geoFenceId = object.getGeoFenceId();
            if (realmGet$geoFenceId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$geoFenceId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            String realmGet$direction = object.getDirection();
            if (realmGet$direction != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, realmGet$direction, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
            }
            String realmGet$name = object.getName();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
            }
            String realmGet$traceId = object.getTraceId();
            if (realmGet$traceId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, realmGet$traceId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
            }
            Date realmGet$dateTime = object.getDateTime();
            if (realmGet$dateTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.l, objKey, realmGet$dateTime.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, objKey, false);
            }
        }
    }

    /**
     * Fills `i` and `j` from the object context once. Every getter and setter reads both fields,
     * so this must run before any of them.
     */
    @Override
    public void q8() {
        if (this.j != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The column info is taken from the context that eb or Va filled before constructing this
        // proxy.
        this.i = (a_2) objectContext.c();
        // Four values from the context are copied into the new state in order; the state is
        // created with `this` as its owner.
        this.j = new ProxyState<>(this);
        j.m(objectContext.e());
        j.n(objectContext.f());
        j.j(objectContext.b());
        j.l(objectContext.d());
    }
}
