// Stand-in for Realm's native engine (which can't load on a desktop JVM): case option of the string predicates.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
