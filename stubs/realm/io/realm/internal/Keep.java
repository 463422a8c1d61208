// Stand-in for Realm's native engine (which can't load on a desktop JVM): marks a type whose name stays.
package io.realm.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}
