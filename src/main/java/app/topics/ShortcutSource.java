/*
 * Declares a lookup of shortcut containers for a given element type, which may return null.
 */
package app.topics;

import app.realm.RealmContainer;
import app.realm.RealmRootElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShortcutSource {

  @Nullable List<RealmContainer> loadShortcuts(@NotNull RealmRootElement.ElementType type);
}
