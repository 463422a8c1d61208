package io.realm;

import io.realm.internal.OsObjectStore;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;

/**
 * Interface for a Realm that can be used when a {@link RealmObject} class is not available or needed
 * for the data to interact with. This is usually the case for migrations and/or reflection tasks that
 * needs to be generic across Realm classes.
 */
public class DynamicRealm extends BaseRealm {
	private final RealmSchema schema;

	private DynamicRealm(r0_2 config, OsSharedRealm.a_2 sharedRealmSchemaInitializer) {
		super(config, null, sharedRealmSchemaInitializer);
		r0_2.m(config.i(), new r0_2.b_2() {
			@Override
			public void a(int initialVersion) {
				// Any positive initial version skips the schema-version write entirely.
				if (initialVersion > 0) {
					return;
				}
				if (config.i().s()) {
					return;
				}
				// Only a Realm without a stored schema version gets one written.
				if (OsObjectStore.d(e) != -1) {
					return;
				}
				e.beginTransaction();
				// Checked again inside the write transaction, since the stored version can change
				// between the unlocked check and beginTransaction.
				if (OsObjectStore.d(e) == -1) {
					OsObjectStore.f(e, -1L);
				}
				e.commitTransaction();
			}
		});
		this.schema = new b0_2(this);
	}

	public void K0(String className){
		// Needs an open Realm and an active write transaction before the schema is touched.
		checkIfValid();
		checkIfInTransaction();
		schema.n(className).e();
	}

	/**
	 * Returns a query on the objects of the given class name.
	 *
	 * @param className name of a {@link RealmObject} class
	 * @return a query on the given class
	 */
	public RealmQuery<DynamicRealmObject> where(String className) {
		checkIfValid();
		// Unknown classes fail here instead of yielding a query over a missing table.
		if (!e.hasTable(Table.t(className))) {
			throw new IllegalArgumentException("Class does not exist in the Realm and cannot be queried: " + className);
		}
		return RealmQuery.h(this, className);
	}

	/**
	 * Wraps an already open shared Realm, so no schema-version callback is registered.
	 */
	private DynamicRealm(OsSharedRealm nativePointer) {
		super(nativePointer);
		this.schema = new b0_2(this);
	}

	static DynamicRealm createInstance(r0_2 config, OsSharedRealm.a_2 sharedRealmSchemaInitializer) {
		return new DynamicRealm(config, sharedRealmSchemaInitializer);
	}

	static DynamicRealm createInstance(OsSharedRealm nativePointer) {
		return new DynamicRealm(nativePointer);
	}

	/**
	 * Returns the current {@link RealmSchema}.
	 *
	 * @return the current {@link RealmSchema}.
	 */
	@Override
	public RealmSchema getSchema() {
		return schema;
	}
}
