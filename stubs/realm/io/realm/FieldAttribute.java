// Stand-in for Realm's native engine (which can't load on a desktop JVM): attributes of a schema field.
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
