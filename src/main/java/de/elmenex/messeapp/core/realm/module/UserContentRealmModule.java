/*
 * Realm library module whose schema holds only the two listed classes, PersistedEntry and
 * PersistedSession.
 */
package de.elmenex.messeapp.core.realm.module;

import io.realm.annotations.RealmModule;

import app.storage.PersistedEntry;
import app.storage.PersistedSession;

@RealmModule(classes = {PersistedEntry.class, PersistedSession.class}, library = true)
public class UserContentRealmModule {
}
