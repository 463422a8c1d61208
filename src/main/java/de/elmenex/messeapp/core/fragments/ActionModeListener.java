package de.elmenex.messeapp.core.fragments;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;

/**
 * Every hook has a no-op default, so implementers override only what they use.
 */
public interface ActionModeListener {

  default void onCreateMenu(@NonNull Menu menu) {
    // default no implementation
  }

  default void onCloseMenu() {
    // default no implementation
  }

  default boolean onMenuItemSelected(@NonNull MenuItem item) {
    // default no implementation
    return false;
  }

  default void onMenuChanged(@NonNull Menu selected) {
    // default no implementation
  }

  default boolean onActionItemClicked(@NonNull final ActionMode mode,
      @NonNull final MenuItem item) {
    // default no implementation
    return false;
  }

  default void onDestroyActionMode(@NonNull final ActionMode mode) {
    // default no implementation
  }

  default boolean onPrepareActionMode(@NonNull final ActionMode mode, @NonNull final Menu menu) {
    // default no implementation
    return false;
  }

  /**
   * This is the only boolean hook that defaults to true. The other boolean hooks default to false,
   * meaning not handled.
   */
  default boolean onCreateActionModeMenu(@NonNull final ActionMode mode, @NonNull final Menu menu,
      @NonNull final MenuInflater inflater) {
    // default no implementation
    return true;
  }

  default void onPrepareMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater) {
    // default no implementation
  }

}
