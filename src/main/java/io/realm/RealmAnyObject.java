/*
 * Wraps the object a NativeRealmAny value points to: the static helper takes the value's table
 * name and row key, loads that row from the given realm as a DynamicRealmObject, and hands it to
 * the parent operator.
 */
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.core.NativeRealmAny;

final class RealmAnyObject extends RealmModelOperator {

    @SuppressWarnings("unchecked")
    private static <T extends RealmModel> T getRealmModel(BaseRealm baseRealm, NativeRealmAny value) {
        return (T) baseRealm.get(DynamicRealmObject.class,
                Table.getClassNameForTable(value.getRealmModelTableName(baseRealm.getSharedRealm())),
                value.getRealmModelRowKey());
    }

    RealmAnyObject(BaseRealm dynamicRealm, NativeRealmAny value) {
        super(getRealmModel(dynamicRealm, value));
    }

    @Override
    Class<?> getTypedClass() {
        return DynamicRealmObject.class;
    }
}
