/*
 * Maps the Node model onto a stored table of nine columns, eight scalar plus a list of Poi, in
 * both directions. copyOrUpdate, copyObject and updateObject build rows through OsObjectBuilder
 * and hand back managed proxies. The insert methods write straight through Table's native setters,
 * find rows by realmId and return row keys. createDetachedCopy builds plain Node graphs down to a
 * depth limit, and the instance accessors read and write the row held in proxyState. Every new
 * proxy takes its column info and state from the thread-local context BaseRealm.k, and the
 * caller-supplied maps make a source object reached twice yield one row or proxy.
 */
package io.realm;

import app.data.Node;
import app.data.Poi;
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

public class NodeRealmProxy extends Node implements RealmObjectProxy{

	/**
	 * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance on
	 * every call.
	 */
	private static final OsObjectSchemaInfo SCHEMA_INFO = createExpectedObjectSchemaInfo();
	/**
	 * Holds the column index of each Node field, resolved by name against the schema; the count 9
	 * passed to super matches the nine fields, so adding a column needs a field, a lookup line, a
	 * copy line and a new count.
	 */
	static final class NodeColumnInfo extends ColumnInfo{
		long realmIdIndex;
		long dataSourcesIndex;
		long confirmedIndex;
		long typeStringIndex;
		long nameIndex;
		long closedIndex;
		long openingIndex;
		long infoIndex;
		long poisIndex;

		/**
		 * Every index comes from b with the field name used twice, looked up in the "Node" object
		 * schema obtained from schemaInfo.
		 */
		NodeColumnInfo(OsSchemaInfo schemaInfo) {
			super(9);
			OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Node");
			realmIdIndex = b("realmId", "realmId", objectSchemaInfo);
			dataSourcesIndex = b("dataSources", "dataSources", objectSchemaInfo);
			confirmedIndex = b("confirmed", "confirmed", objectSchemaInfo);
			typeStringIndex = b("typeString", "typeString", objectSchemaInfo);
			nameIndex = b("name", "name", objectSchemaInfo);
			closedIndex = b("closed", "closed", objectSchemaInfo);
			openingIndex = b("opening", "opening", objectSchemaInfo);
			infoIndex = b("info", "info", objectSchemaInfo);
			poisIndex = b("pois", "pois", objectSchemaInfo);
		}

		/**
		 * Copies all nine indices from src to dst; both must be NodeColumnInfo or the casts throw
		 * ClassCastException.
		 */
		@Override
		protected final void c(ColumnInfo src, ColumnInfo dst) {
			final NodeColumnInfo srcInfo = (NodeColumnInfo) src;
			final NodeColumnInfo dstInfo = (NodeColumnInfo) dst;
			dstInfo.realmIdIndex = srcInfo.realmIdIndex;
			dstInfo.dataSourcesIndex = srcInfo.dataSourcesIndex;
			dstInfo.confirmedIndex = srcInfo.confirmedIndex;
			dstInfo.typeStringIndex = srcInfo.typeStringIndex;
			dstInfo.nameIndex = srcInfo.nameIndex;
			dstInfo.closedIndex = srcInfo.closedIndex;
			dstInfo.openingIndex = srcInfo.openingIndex;
			dstInfo.infoIndex = srcInfo.infoIndex;
			dstInfo.poisIndex = srcInfo.poisIndex;
		}
	}

	/**
	 * Assigned only in q8 from the context's c(); every accessor reads its column indices from
	 * here.
	 */
	private NodeColumnInfo columnInfo;
	/**
	 * Created in q8 and returned by s5; every getter and setter goes through it to reach the realm
	 * (e()) and the row (f()).
	 */
	private ProxyState<Node> proxyState;
	/**
	 * Filled lazily by realmGet$pois so that repeated reads return one RealmList instance over the
	 * same OsList.
	 */
	private RealmList<Poi> poisCache;

	NodeRealmProxy(){
		this.proxyState.k();
	}

	/**
	 * Creates a new row from the scalar fields of object and returns a proxy for it, then copies
	 * each Poi into the row's list, reusing entries already present in map.
	 */
	public static Node copyObject(Realm realm, NodeColumnInfo columnInfo,
									   Node object, boolean z,
									   Map<RealmModel, RealmObjectProxy> map,
									   Set<ImportFlag> set){
		// A source object already copied during this operation maps to its existing proxy, so
		// shared or cyclic references produce one row.
		RealmObjectProxy cachedObject = map.get(object);
		if(cachedObject != null){
			return (Node)cachedObject;
		}
		Table table = realm.f1(Node.class);
		OsObjectBuilder builder = new OsObjectBuilder(table,set);
		builder.W0(columnInfo.realmIdIndex, object.realmGet$realmId());
		builder.Q0(columnInfo.dataSourcesIndex, object.realmGet$dataSources());
		builder.M0(columnInfo.confirmedIndex, object.realmGet$confirmed());
		builder.W0(columnInfo.typeStringIndex, object.realmGet$typeString());
		builder.W0(columnInfo.nameIndex, object.realmGet$name());
		builder.M0(columnInfo.closedIndex, object.realmGet$closed());
		builder.W0(columnInfo.openingIndex, object.realmGet$opening());
		builder.W0(columnInfo.infoIndex, object.realmGet$info());

		// The map entry is stored before the pois are walked, so a later lookup of this same
		// object during that walk finds this proxy instead of copying again.
		NodeRealmProxy realmObject = newProxyInstance(realm, builder.Y0());
		map.put(object, realmObject);

		RealmList<Poi> poisList = object.realmGet$pois();
		// A null source list leaves the new row's list untouched; a non-null one is first emptied
		// and then rebuilt in source order.
		if(poisList != null){
			RealmList<Poi> poisRealmList = realmObject.realmGet$pois();
			poisRealmList.clear();

			for(int i=0; i<poisList.size(); i++){
				Poi poiItem = poisList.get(i);
				// A Poi seen earlier in this operation is linked through its existing proxy rather
				// than copied a second time.
				Poi cachedPoi = (Poi)map.get(poiItem);
				if(cachedPoi != null){
					poisRealmList.add(cachedPoi);
				}else{
					// The caller's z flag is passed on, so each Poi is also updated or copied
					// according to the same choice.
					poisRealmList.add(PoiRealmProxy.copyOrUpdate(realm,
							(PoiRealmProxy.PoiColumnInfo)realm.y0().h(Poi.class),
							poiItem, z, map, set));
				}
			}
		}
		return realmObject;
	}

	/**
	 * Returns object unchanged when it is already a proxy on a realm with the same path; otherwise
	 * it finds the stored row by realmId when z is true and updates it, or copies a new row.
	 */
	public static Node copyOrUpdate(Realm realm, NodeColumnInfo columnInfo,
										 Node object, boolean z,
										 Map<RealmModel, RealmObjectProxy> map,
										 Set<ImportFlag> set){
		if(object instanceof RealmObjectProxy){
			RealmObjectProxy proxy = (RealmObjectProxy)object;
			// Only proxies for which Ka(object) is false and whose realm e() is non-null are
			// checked against this realm.
			if(!RealmObject.Ka(object) && proxy.s5().e() != null){
				BaseRealm otherRealm = proxy.s5().e();
				// Field b of the two realms must match, otherwise copying is refused with an
				// IllegalArgumentException.
				if(otherRealm.b != realm.b){
					throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
				}
				// Same field b and same path means the object already lives here, so no copy is
				// made.
				if(otherRealm.getPath().equals(realm.getPath())){
					return object;
				}
			}
		}

		final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
		RealmObjectProxy cachedObject = map.get(object);
		if(cachedObject != null){
			return (Node)cachedObject;
		}

		NodeRealmProxy realmObject = null;
		// without a stored row the object is copied, while the caller's flag still applies to its children
		boolean canUpdate = z;
		if(canUpdate){
			Table table = realm.f1(Node.class);
			// Looks up the row for this realmId; the result -1 is treated as no match, which turns
			// the call into a plain copy.
			long primaryKeyValue = table.h(columnInfo.realmIdIndex,
					object.realmGet$realmId());
			if(primaryKeyValue == -1){
				canUpdate = false;
			} else {
				// The context is filled with the found row before the proxy constructor runs, and
				// the finally block runs a() even if construction throws.
				try {
					objectContext.g(realm, table.u(primaryKeyValue), columnInfo,
							false, Collections.<String>emptyList());
					realmObject = new NodeRealmProxy();
					// Registered in map before updateObject walks the pois, for the same reentry
					// reason as in copyObject.
					map.put(object, realmObject);
				} finally {
					objectContext.a();
				}
			}
		}

		// Example: z true and realmId found gives updateObject on the existing row; z false, or z
		// true with -1 from the lookup, gives copyObject.
		return canUpdate ? updateObject(realm, columnInfo, realmObject, object, map, set) :
				copyObject(realm, columnInfo, object, z, map, set);
	}

	/**
	 * Produces an unmanaged Node graph copied from a managed object, limited to maxDepth levels;
	 * cache maps each source to its copy and the shallowest depth at which it was copied.
	 */
	public static Node createDetachedCopy(Node object, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache){
		// Example: maxDepth 0 copies the root's scalar fields and sets pois to null; a call at
		// depth 1 with maxDepth 0 returns null.
		if(currentDepth > maxDepth || object == null){
			return null;
		}
		// see if it's already in cache
		RealmObjectProxy.CacheData<RealmModel> cacheData = cache.get(object);
		Node copiedObject;
		if(cacheData == null){
			// not in cache
			copiedObject = new Node();
			cache.put(object, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, copiedObject));
		}else{
			// already in cache
			if(currentDepth >= cacheData.a){
				return (Node) cacheData.b;
			}
			copiedObject=(Node)cacheData.b;
			cacheData.a = currentDepth;
		}

		Realm realm = (Realm)((RealmObjectProxy)object).s5().e();

		copiedObject.realmSet$realmId(object.realmGet$realmId());
		copiedObject.realmSet$dataSources(object.realmGet$dataSources());
		copiedObject.realmSet$confirmed(object.realmGet$confirmed());
		copiedObject.realmSet$typeString(object.realmGet$typeString());
		copiedObject.realmSet$name(object.realmGet$name());
		copiedObject.realmSet$closed(object.realmGet$closed());
		copiedObject.realmSet$opening(object.realmGet$opening());
		copiedObject.realmSet$info(object.realmGet$info());

		// At the depth limit the list is set to null rather than an empty list, which marks that
		// the pois were not copied.
		if(currentDepth == maxDepth){
			copiedObject.realmSet$pois(null);
		}else{
			RealmList<Poi> managedPoisList = object.realmGet$pois();
			RealmList<Poi> poisList = new RealmList<Poi>();
			copiedObject.realmSet$pois(poisList);
			// Each Poi is copied one level deeper, so the depth limit applies to the whole graph
			// and not per object.
			int nextDepth = currentDepth + 1;
			int size = managedPoisList.size();
			for(int i=0; i<size; i++){
				Poi item = managedPoisList.get(i);
				Poi copyItem = PoiRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
				poisList.add(copyItem);
			}
		}
		return copiedObject;
	}

	/**
	 * Declares the expected Node schema: 9 entries, matching the count passed to the builder,
	 * eight scalar columns plus one list linked to Poi.
	 */
	private static OsObjectSchemaInfo createExpectedObjectSchemaInfo(){
		OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Node", false,
				9, 0);
		// realmId is the only column with the first flag set, and it is the column every insert
		// path uses as the primary key.
		builder.c("", "realmId", RealmFieldType.STRING, true, false, true);
		builder.c("", "dataSources", RealmFieldType.INTEGER, false, false, true);
		builder.c("", "confirmed", RealmFieldType.BOOLEAN, false, false, true);
		builder.c("", "typeString", RealmFieldType.STRING, false, false, true);
		// The last flag is true for realmId, typeString and the three primitive columns, and false
		// for name, opening and info, which are the only string columns whose setters write null.
		builder.c("", "name", RealmFieldType.STRING, false, false, false);
		builder.c("", "closed", RealmFieldType.BOOLEAN, false, false, true);
		builder.c("", "opening", RealmFieldType.STRING, false, false, false);
		builder.c("", "info", RealmFieldType.STRING, false, false, false);
		// The list column names "Poi" as its target class, so the Poi schema has to be present as
		// well.
		builder.b("", "pois", RealmFieldType.LIST, "Poi");
		return builder.e();
	}

	public static NodeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo){
		return new NodeColumnInfo(schemaInfo);
	}

	public static OsObjectSchemaInfo getExpectedObjectSchemaInfo(){
		return SCHEMA_INFO;
	}

	/**
	 * Writes object directly into the table and returns its row key; a proxy already stored in
	 * this realm file is not written again, and only its key is returned.
	 */
	public static long insert(Realm realm, Node object, Map<RealmModel, Long> cache){
		// Same condition as the other insert paths: a proxy, Ka false, a non-null realm and the
		// same path as this realm.
		if(object instanceof RealmObjectProxy && !RealmObject.Ka(object) && ((RealmObjectProxy)object).s5().e() != null && ((RealmObjectProxy)object).s5().e().getPath().equals(realm.getPath())){
			return ((RealmObjectProxy)object).s5().f().getObjectKey();
		}
		Table table = realm.f1(Node.class);
		long tableNativePtr = table.getNativePtr();
		NodeColumnInfo columnInfo = (NodeColumnInfo)realm.y0().h(Node.class);
		long primaryKeyColumnIndex = columnInfo.realmIdIndex;

		String primaryKeyValue = object.realmGet$realmId();
		// A null realmId skips the lookup, so rowIndex stays -1 and a new row is created with a
		// null key.
		long rowIndex = -1 ;
		if(primaryKeyValue!=null) {
			rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
		}
		// Example: realmId "a" absent gives a new row from createRowWithPrimaryKey; present at key
		// 7, rowIndex becomes 7 and Table.P is called with "a".
		if(rowIndex == -1){
			rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
		}else{
			Table.P(primaryKeyValue);
		}
		// Recorded before the pois are walked, so a later lookup of this object in the same cache
		// during that walk gets this row key.
		cache.put(object, rowIndex);
		// Primitive columns are written every time, because an int or boolean field cannot be
		// null.
		Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.realmGet$dataSources(), false);
		Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.realmGet$confirmed(), false);
		String typeStringValue = object.realmGet$typeString();
		// A null string is skipped here, so the column keeps whatever value the row already held.
		if(typeStringValue != null){
			Table.nativeSetString(tableNativePtr, columnInfo.typeStringIndex, rowIndex, typeStringValue, false);
		}
		String nameValue = object.realmGet$name();
		if(nameValue != null){
			Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameValue, false);
		}
		Table.nativeSetBoolean(tableNativePtr, columnInfo.closedIndex, rowIndex, object.realmGet$closed(), false);
		String openingValue = object.realmGet$opening();
		if(openingValue != null){
			Table.nativeSetString(tableNativePtr, columnInfo.openingIndex, rowIndex, openingValue, false);
		}
		String infoValue = object.realmGet$info();
		if(infoValue != null){
			Table.nativeSetString(tableNativePtr, columnInfo.infoIndex, rowIndex, infoValue, false);
		}
		RealmList<Poi> poisList = object.realmGet$pois();
		// A null list writes nothing to the list column; each element is then passed to the list's
		// k in iteration order.
		if(poisList != null){
			OsList poisOsList = new OsList(table.u(rowIndex),
					columnInfo.poisIndex);
			for(Poi poisItem : poisList){
				// Poi rows already written in this batch are reused by key; any other Poi is
				// inserted first through PoiRealmProxy.insert.
				Long cacheItemIndex = cache.get(poisItem);
				if(cacheItemIndex == null){
					cacheItemIndex = PoiRealmProxy.insert(realm, poisItem, cache);
				}
				poisOsList.k(cacheItemIndex);
			}
		}
		return rowIndex;
	}

	/**
	 * Loop version of insert sharing one table, one native pointer and one column info across all
	 * objects; nothing is returned, and the caller reads row keys from cache.
	 */
	public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache){
		Table table = realm.f1(Node.class);
		long tableNativePtr = table.getNativePtr();
		NodeColumnInfo columnInfo = (NodeColumnInfo)realm.y0().h(Node.class);
		long primaryKeyColumnIndex = columnInfo.realmIdIndex;

		while(objects.hasNext()){
			Node object = (Node) objects.next();
			// Objects already in cache, written earlier in this batch or reached as children, are
			// skipped entirely.
			if(cache.containsKey(object)){
				continue;
			}
			// A proxy already in this realm file only has its existing key recorded in cache.
			if(object instanceof RealmObjectProxy && !RealmObject.Ka(object) && (((RealmObjectProxy) object).s5().e() !=null) && ((RealmObjectProxy) object).s5().e().getPath().equals(realm.getPath())){
				cache.put(object, ((RealmObjectProxy) object).s5().f().getObjectKey());
				continue;
			}
			String primaryKeyValue = object.realmGet$realmId();
			long rowIndex = -1;
			if(primaryKeyValue != null){
				rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
			}
			if(rowIndex == -1){
				rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
			}else{
				Table.P(primaryKeyValue);
			}
			cache.put(object, rowIndex);
			Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.realmGet$dataSources(), false);
			Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.realmGet$confirmed(), false);
			String typeStringValue = object.realmGet$typeString();
			if(typeStringValue != null){
				Table.nativeSetString(tableNativePtr, columnInfo.typeStringIndex, rowIndex, typeStringValue, false);
			}
			String nameValue = object.realmGet$name();
			if(nameValue != null){
				Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameValue, false);
			}
			Table.nativeSetBoolean(tableNativePtr, columnInfo.closedIndex, rowIndex, object.realmGet$closed(), false);
			String openingValue = object.realmGet$opening();
			if(openingValue != null){
				Table.nativeSetString(tableNativePtr, columnInfo.openingIndex, rowIndex, openingValue, false);
			}
			String infoValue = object.realmGet$info();
			if(infoValue != null){
				Table.nativeSetString(tableNativePtr, columnInfo.infoIndex, rowIndex, infoValue, false);
			}
			RealmList<Poi> poisList = object.realmGet$pois();
			if(poisList != null){
				OsList poisOsList = new OsList(table.u(rowIndex),
						columnInfo.poisIndex);
				for(Poi poisItem : poisList){
					Long cacheItemIndex = cache.get(poisItem);
					if(cacheItemIndex == null){
						cacheItemIndex = PoiRealmProxy.insert(realm, poisItem, cache);
					}
					poisOsList.k(cacheItemIndex);
				}
			}
		}
	}

	/**
	 * Like insert, but a row found by realmId is overwritten: null strings are written with
	 * nativeSetNull, and the pois list is rewritten from the source.
	 */
	public static long insertOrUpdate(Realm realm, Node object, Map<RealmModel, Long> cache){
		if(object instanceof RealmObjectProxy && !RealmObject.Ka(object) && ((RealmObjectProxy) object).s5().e() != null && ((RealmObjectProxy) object).s5().e().getPath().equals(realm.getPath())){
			return ((RealmObjectProxy) object).s5().f().getObjectKey();
		}

		Table table = realm.f1(Node.class);
		long tableNativePtr = table.getNativePtr();
		NodeColumnInfo columnInfo = (NodeColumnInfo)realm.y0().h(Node.class);
		long primaryKeyColumnIndex = columnInfo.realmIdIndex;
		String primaryKeyValue = object.realmGet$realmId();
		long rowIndex = -1;
		if(primaryKeyValue !=null){
			rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
		}
		// Unlike insert, a found row is used directly with no Table.P call, which is what lets an
		// existing object be updated.
		if(rowIndex == -1){
			rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
		}
		cache.put(object, rowIndex);
		Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.realmGet$dataSources(), false);
		Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.realmGet$confirmed(), false);
		String typeStringValue = object.realmGet$typeString();
		if(typeStringValue !=null){
			Table.nativeSetString(tableNativePtr, columnInfo.typeStringIndex, rowIndex, typeStringValue, false);
		}else{
			// Writing null here, instead of skipping as insert does, stops the row's previous
			// value from surviving the update.
			Table.nativeSetNull(tableNativePtr, columnInfo.typeStringIndex, rowIndex, false);
		}
		String nameValue = object.realmGet$name();
		if(nameValue !=null){
			Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameValue, false);
		}else{
			Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
		}
		Table.nativeSetBoolean(tableNativePtr, columnInfo.closedIndex, rowIndex, object.realmGet$closed(), false);
		String openingValue = object.realmGet$opening();
		if(openingValue !=null){
			Table.nativeSetString(tableNativePtr, columnInfo.openingIndex, rowIndex, openingValue, false);
		}else{
			Table.nativeSetNull(tableNativePtr, columnInfo.openingIndex, rowIndex, false);
		}
		String infoValue = object.realmGet$info();
		if(infoValue !=null){
			Table.nativeSetString(tableNativePtr, columnInfo.infoIndex, rowIndex, infoValue, false);
		}else{
			Table.nativeSetNull(tableNativePtr, columnInfo.infoIndex, rowIndex, false);
		}
		// The row's list is opened before the source list is read, so its current length X() can
		// be compared with the source.
		OsList poisOsList = new OsList(table.u(rowIndex),	columnInfo.poisIndex);
		RealmList<Poi> poisList = object.realmGet$pois();
		// Equal lengths let each position i be passed to U with the new key, in place; example: 3
		// stored, 3 given means three U calls.
		if(poisList != null && poisList.size() == poisOsList.X()){
			int justListedSize = poisList.size();
			for(int i=0; i<justListedSize; i++){
				Poi poisItem = poisList.get(i);
				Long cacheItemIndex = cache.get(poisItem);
				if(cacheItemIndex == null){
					cacheItemIndex = PoiRealmProxy.insertOrUpdate(realm, poisItem, cache);
				}
				poisOsList.U(i, cacheItemIndex);
			}
		}else{
			// Any length mismatch, or a null source list, calls J first; a null list then adds
			// nothing, and otherwise each key goes through k in order.
			poisOsList.J();
			if(poisList != null ){
				for(Poi poisItem : poisList){
					Long cacheItemIndex = cache.get(poisItem);
					if(cacheItemIndex == null){
						// Child Poi objects also go through insertOrUpdate, so they are updated by
						// their own keys instead of only inserted.
						cacheItemIndex = PoiRealmProxy.insertOrUpdate(realm, poisItem, cache);
					}
					poisOsList.k(cacheItemIndex);
				}
			}
		}
		return rowIndex;
	}

	/**
	 * Loop version of insertOrUpdate with the same cache skipping as insertList and the same null
	 * and list handling per object.
	 */
	public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache){
		Table table = realm.f1(Node.class);
		long tableNativePtr = table.getNativePtr();
		NodeColumnInfo columnInfo = (NodeColumnInfo)realm.y0().h(Node.class);
		long primaryKeyColumnIndex = columnInfo.realmIdIndex;
		while(objects.hasNext()){
			Node object = (Node)objects.next();
			if(cache.containsKey(object)){
				continue;
			}
			if(object instanceof RealmObjectProxy && !RealmObject.Ka(object) && ((RealmObjectProxy) object).s5().e() !=null && ((RealmObjectProxy) object).s5().e().getPath().equals(realm.getPath())){
				cache.put(object, ((RealmObjectProxy) object).s5().f().getObjectKey());
				continue;
			}
			String primaryKeyValue = object.realmGet$realmId();
			long rowIndex = -1 ;
			if(primaryKeyValue != null){
				rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
			}
			if(rowIndex == -1){
				rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
			}
			cache.put(object, rowIndex);
			Table.nativeSetLong(tableNativePtr, columnInfo.dataSourcesIndex, rowIndex, object.realmGet$dataSources(), false);
			Table.nativeSetBoolean(tableNativePtr, columnInfo.confirmedIndex, rowIndex, object.realmGet$confirmed(), false);
			String typeStringValue = object.realmGet$typeString();
			if(typeStringValue != null){
				Table.nativeSetString(tableNativePtr, columnInfo.typeStringIndex, rowIndex, typeStringValue, false);
			} else {
				Table.nativeSetNull(tableNativePtr, columnInfo.typeStringIndex, rowIndex, false);
			}
			String nameValue = object.realmGet$name();
			if(nameValue != null){
				Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameValue, false);
			} else {
				Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
			}
			Table.nativeSetBoolean(tableNativePtr, columnInfo.closedIndex, rowIndex, object.realmGet$closed(), false);
			String openingValue = object.realmGet$opening();
			if(openingValue != null){
				Table.nativeSetString(tableNativePtr, columnInfo.openingIndex, rowIndex, openingValue, false);
			}else{
				Table.nativeSetNull(tableNativePtr, columnInfo.openingIndex, rowIndex, false);
			}
			String infoValue = object.realmGet$info();
			if(infoValue != null){
				Table.nativeSetString(tableNativePtr, columnInfo.infoIndex, rowIndex, infoValue, false);
			}else{
				Table.nativeSetNull(tableNativePtr, columnInfo.infoIndex, rowIndex, false);
			}
			OsList poisOsList = new OsList(table.u(rowIndex), columnInfo.poisIndex);
			RealmList<Poi> poisList = object.realmGet$pois();
			// Same positional rule as insertOrUpdate: U per index when lengths match, otherwise J
			// followed by k for each element.
			if(poisList != null && poisList.size() == poisOsList.X()){
				int justListedSize = poisList.size();
				for(int i=0; i<justListedSize; i++){
					Poi poisItem = poisList.get(i);
					Long cacheItemIndex = cache.get(poisItem);
					if(cacheItemIndex == null){
						cacheItemIndex = PoiRealmProxy.insertOrUpdate(realm, poisItem, cache);
					}
					poisOsList.U(i, cacheItemIndex);
				}
			}else{
				poisOsList.J();
				if(poisList != null){
					for(Poi poisItem : poisList){
						Long cacheItemIndex = cache.get(poisItem);
						if(cacheItemIndex==null){
							cacheItemIndex = PoiRealmProxy.insertOrUpdate(realm, poisItem, cache);
						}
						poisOsList.k(cacheItemIndex);}
				}
			}
		}
	}

	/**
	 * The constructor and q8 read the thread-local context, so g must fill it before new and a
	 * must run after; there is no finally here, unlike copyOrUpdate.
	 */
	static NodeRealmProxy newProxyInstance(BaseRealm baseRealm, Row row){
		BaseRealm.RealmObjectContext context = BaseRealm.k.get();
		context.g(baseRealm, row, baseRealm.y0().h(Node.class), false, Collections.<String>emptyList());
		NodeRealmProxy obj = new NodeRealmProxy();
		context.a();
		return obj;
	}

	/**
	 * Rewrites every column of the existing row behind realmObject from newObject, then returns
	 * the same realmObject.
	 */
	static Node updateObject(Realm realm, NodeColumnInfo columnInfo, Node realmObject, Node newObject,
							 Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags){
		Table table = realm.f1(Node.class);
		OsObjectBuilder builder = new OsObjectBuilder(table, flags);
		// realmId is passed again with the other columns; it holds the value the row was found by
		// in copyOrUpdate.
		builder.W0(columnInfo.realmIdIndex, newObject.realmGet$realmId());
		builder.Q0(columnInfo.dataSourcesIndex, newObject.realmGet$dataSources());
		builder.M0(columnInfo.confirmedIndex, newObject.realmGet$confirmed());
		builder.W0(columnInfo.typeStringIndex, newObject.realmGet$typeString());
		builder.W0(columnInfo.nameIndex, newObject.realmGet$name());
		builder.M0(columnInfo.closedIndex, newObject.realmGet$closed());
		builder.W0(columnInfo.openingIndex, newObject.realmGet$opening());
		builder.W0(columnInfo.infoIndex, newObject.realmGet$info());

		RealmList<Poi> poisList = newObject.realmGet$pois();
		if(poisList != null){
			RealmList<Poi> managedPoisList = new RealmList<Poi>();
			for(int i=0; i<poisList.size(); i++){
				Poi poiItem = poisList.get(i);
				Poi cachedPoi = (Poi)cache.get(poiItem);
				if(cachedPoi != null){
					managedPoisList.add(cachedPoi);
				}else{
					// Children are always handled with true here, whatever flag the caller used
					// for this Node.
					managedPoisList.add(PoiRealmProxy.copyOrUpdate(realm,
							(PoiRealmProxy.PoiColumnInfo)realm.y0().h(Poi.class),
							poiItem, true, cache, flags));
				}
			}
			builder.V0(columnInfo.poisIndex, managedPoisList);
		}else{
			// A null source list is given to V0 as an empty RealmList rather than null.
			builder.V0(columnInfo.poisIndex, new RealmList<Poi>());
		}

		// Every column, the list included, is set on the builder before this single Z0 call.
		builder.Z0();
		return realmObject;
	}

	@Override
	public String realmGet$realmId(){
		// Every getter calls w() on the realm before reading from the row.
		this.proxyState.e().w();
		return this.proxyState.f().getString(this.columnInfo.realmIdIndex);
	}

	@Override
	public void realmSet$realmId(String value) {
		// With g() true the call returns without writing anything; with it false, w() runs and a
		// RealmException is thrown, so realmId never changes through this setter.
		if(!this.proxyState.g()){
			this.proxyState.e().w();
			throw new RealmException("Primary key field 'realmId' cannot be changed after object was created.");
		}
	}

	@Override
	public int realmGet$dataSources() {
		this.proxyState.e().w();
		return(int)this.proxyState.f().getLong(this.columnInfo.dataSourcesIndex);
	}

	@Override
	public void realmSet$dataSources(int value) {
		// Setter pattern: with g() true, c() false makes the call a no-op; with c() true, the
		// value is written through the row's table using the object key and true; with g() false,
		// w() runs and the row is written directly.
		if(this.proxyState.g()){
			if(!this.proxyState.c()){
				return;
			}
			Row row = this.proxyState.f();
			// The stored value is the int widened to long by L; the getter narrows it back with an
			// int cast.
			row.getTable().L(this.columnInfo.dataSourcesIndex, row.getObjectKey(), value, true);
		}else{
			this.proxyState.e().w();
			this.proxyState.f().setLong(this.columnInfo.dataSourcesIndex, value);
		}
	}

	@Override
	public boolean realmGet$confirmed() {
		this.proxyState.e().w();
		return this.proxyState.f().getBoolean(this.columnInfo.confirmedIndex);
	}

	@Override
	public void realmSet$confirmed(boolean value) {
		if(this.proxyState.g()){
			if(!this.proxyState.c()){
				return;
			}
			Row row = this.proxyState.f();
			row.getTable().H(this.columnInfo.confirmedIndex, row.getObjectKey(), value, true);
		}else{
			this.proxyState.e().w();
			this.proxyState.f().setBoolean(this.columnInfo.confirmedIndex, value);
		}
	}

	@Override
	public String realmGet$typeString() {
		this.proxyState.e().w();
		return this.proxyState.f().getString(this.columnInfo.typeStringIndex);
	}

	@Override
	public void realmSet$typeString(String value) {
		if(this.proxyState.g()){
			if(!this.proxyState.c()){
				return;
			}
			Row row = this.proxyState.f();
			// Null is rejected in both branches, which matches the flag typeString has in the
			// expected schema.
			if(value == null){
				throw new IllegalArgumentException("Trying to set non-nullable field 'typeString' to null.");
			}
			row.getTable().N(this.columnInfo.typeStringIndex, row.getObjectKey(), value, true);
		}else{
			this.proxyState.e().w();
			if(value == null){
				throw new IllegalArgumentException("Trying to set non-nullable field 'typeString' to null.");
			}
			this.proxyState.f().setString(this.columnInfo.typeStringIndex, value);
		}
	}

	@Override
	public String realmGet$name() {
		this.proxyState.e().w();
		return this.proxyState.f().getString(this.columnInfo.nameIndex);
	}

	@Override
	public void realmSet$name(String value) {
		if(this.proxyState.g()){
			if(!this.proxyState.c()){
				return;
			}
			Row row = this.proxyState.f();
			// A null name is written through M on the table, and a non-null one through N.
			if(value == null){
				row.getTable().M(this.columnInfo.nameIndex, row.getObjectKey(), true);
			}else{
				row.getTable().N(this.columnInfo.nameIndex, row.getObjectKey(), value, true);
			}
		}else{
			this.proxyState.e().w();
			// On the direct path null goes through setNull rather than setString.
			if(value == null){
				this.proxyState.f().setNull(this.columnInfo.nameIndex);
			}else{
				this.proxyState.f().setString(this.columnInfo.nameIndex, value);
			}
		}
	}

	@Override
	public boolean realmGet$closed() {
		this.proxyState.e().w();
		return this.proxyState.f().getBoolean(this.columnInfo.closedIndex);
	}

	@Override
	public void realmSet$closed(boolean value) {
		if(this.proxyState.g()){
			if(!this.proxyState.c()){
				return;
			}
			Row row = this.proxyState.f();
			row.getTable().H(this.columnInfo.closedIndex, row.getObjectKey(), value, true);
		}else{
			this.proxyState.e().w();
			this.proxyState.f().setBoolean(this.columnInfo.closedIndex, value);
		}
	}

	@Override
	public String realmGet$opening() {
		this.proxyState.e().w();
		return this.proxyState.f().getString(this.columnInfo.openingIndex);
	}

	@Override
	public void realmSet$opening(String value) {
		if(this.proxyState.g()){
			if(!this.proxyState.c()){
				return;
			}
			Row row = this.proxyState.f();
			if(value == null){
				row.getTable().M(this.columnInfo.openingIndex, row.getObjectKey(), true);
			}else{
				row.getTable().N(this.columnInfo.openingIndex, row.getObjectKey(), value, true);
			}
		}else{
			this.proxyState.e().w();
			if(value == null){
				this.proxyState.f().setNull(this.columnInfo.openingIndex);
			}else{
				this.proxyState.f().setString(this.columnInfo.openingIndex, value);
			}
		}
	}

	@Override
	public String realmGet$info() {
		this.proxyState.e().w();
		return this.proxyState.f().getString(this.columnInfo.infoIndex);
	}

	@Override
	public void realmSet$info(String value) {
		if(this.proxyState.g()){
			if(!this.proxyState.c()){
				return;
			}
			Row row = this.proxyState.f();
			if(value == null){
				row.getTable().M(this.columnInfo.infoIndex, row.getObjectKey(), true);
			}else{
				row.getTable().N(this.columnInfo.infoIndex, row.getObjectKey(), value, true);
			}
		}else{
			this.proxyState.e().w();
			if(value == null){
				this.proxyState.f().setNull(this.columnInfo.infoIndex);
			}else{
				this.proxyState.f().setString(this.columnInfo.infoIndex, value);
			}
		}
	}

	@Override
	public RealmList<Poi> realmGet$pois() {
		this.proxyState.e().w();
		// Built once per proxy from the row's model list; later calls return the same object, so
		// changes made through it show up on the row.
		if(this.poisCache != null){
			return this.poisCache;
		}
		Class poisClz = Poi.class;
		OsList poisOsList = this.proxyState.f().getModelList(this.columnInfo.poisIndex);
		this.poisCache = new RealmList<Poi>(poisClz, poisOsList, this.proxyState.e());
		return this.poisCache;
	}

	@Override
	public void realmSet$pois(RealmList<Poi> value) {
		if(this.proxyState.g()){
			if(!this.proxyState.c()){
				return;
			}
			// When d() contains "pois", the call returns without writing anything.
			if(this.proxyState.d().contains("pois")){
				return;
			}
			// If value is non-null and y() is false, a new list is built in which every non-null
			// item that fails Ma is replaced by the result of realm.U0; null items and items that
			// pass Ma are kept as they are.
			if(value != null && !value.y()){
				Realm realm = (Realm)this.proxyState.e();
				RealmList<Poi> original = new RealmList<Poi>();
				for(Poi item : value){
					if(item==null || RealmObject.Ma(item)){
						original.add(item);
					}else{
						original.add(realm.U0(item));
					}
				}
				value = original;
			}
		}

		this.proxyState.e().w();
		OsList poisOsList = this.proxyState.f().getModelList(this.columnInfo.poisIndex);
		// Equal lengths cause each position to be set in place through U; otherwise J runs and the
		// items are added through k.
		if(value != null && value.size() == poisOsList.X()){
			int justListedSize = value.size();
			for(int i=0; i<justListedSize; i++){
				Poi poisItem = value.get(i);
				// b(poisItem) runs before the cast, and every item must be a RealmObjectProxy at
				// this point, since its object key is read from s5().f().
				this.proxyState.b(poisItem);
				poisOsList.U(i, ((RealmObjectProxy)poisItem).s5().f().getObjectKey());
			}
		}else{
			// After J, a null value ends the call, so the row's list goes through J and gets no
			// new items.
			poisOsList.J();
			if(value == null){
				return;
			}
			int justListedSize = value.size();
			for(int i=0; i<justListedSize; i++){
				Poi poisItem = value.get(i);
				this.proxyState.b(poisItem);
				poisOsList.k(((RealmObjectProxy)poisItem).s5().f().getObjectKey());
			}
		}
	}

	/**
	 * Binds this proxy to the row and realm put in the thread-local context by newProxyInstance or
	 * copyOrUpdate.
	 */
	@Override
	public void q8() {
		// Returns at once if proxyState is already set, so a repeated call keeps the first
		// binding.
		if(this.proxyState != null){
			return;
		}
		final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
		// The column info comes from the context's c(), so that value must be a NodeColumnInfo.
		this.columnInfo = (NodeColumnInfo)context.c();
		this.proxyState = new ProxyState<Node>(this);
		this.proxyState.m(context.e());
		this.proxyState.n(context.f());
		this.proxyState.j(context.b());
		this.proxyState.l(context.d());
	}

	@Override
	public ProxyState<?> s5(){
		return this.proxyState;
	}

	/**
	 * Combines the realm path, the table name from r() and the object key, so two proxies for the
	 * same row in the same file hash alike.
	 */
	@Override
	public int hashCode(){
		String realmName = this.proxyState.e().getPath();
		String tableName = this.proxyState.f().getTable().r();
		long rowIndex = this.proxyState.f().getObjectKey();
		int result = 17;
		result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
		result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
		// Folds the 64-bit key into an int; example: key 0x100000003 becomes 3 ^ 1 = 2, and key 5
		// stays 5.
		result = 31 * result + (int)(rowIndex ^ (rowIndex >>> 32));
		return result;
	}
}
