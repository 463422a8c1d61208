/*
 * Turns m0_2 values into native pointers with b() and hands those to a native query filter or to
 * native list and dictionary builders.
 */
package io.realm;

import io.realm.internal.TableQuery;
import io.realm.internal.n_2;
import io.realm.internal.objectstore.OsKeyPathMapping;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Should handle writing `RealmAny` values to native lists and dictionaries.
 */
public class o0_2 implements n_2 {
	public void c(TableQuery tableQuery, @Nullable OsKeyPathMapping mapping, String fieldName, m0_2... args) {
		long[] ptrs = new long[args.length];
		try {
			// Each argument's b() yields its native pointer; an IllegalStateException from it is
			// reported as an unmanaged-object IllegalArgumentException that keeps the cause.
			for (int i = 0; i < args.length; i++) {
				ptrs[i] = args[i].b();
			}
		} catch (IllegalStateException e) {
			throw new IllegalArgumentException("Unmanaged Realm objects are not valid query arguments", e);
		}

		tableQuery.F(mapping, fieldName, ptrs);
	}


	@Override
	public void a(long osDictionaryBuilderPtr, Map.Entry<String, m0_2> entry) {
		OsObjectBuilder.nativeAddRealmAnyDictionaryEntry(osDictionaryBuilderPtr, entry.getKey(), entry.getValue().b());
	}

	@Override
	public void b(long osListBuilderPtr, m0_2 item) {
		OsObjectBuilder.nativeAddRealmAnyListItem(osListBuilderPtr, item.b());
	}
}
