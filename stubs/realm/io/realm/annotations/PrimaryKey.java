// Stand-in for Realm's native engine (which can't load on a desktop JVM): marks a model's primary key field;
// copyToRealmOrUpdate and insertOrUpdate merge on it.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
