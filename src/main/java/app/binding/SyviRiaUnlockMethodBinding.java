/*
 * Declares the unlock-method layout's views as final fields: two option cards, both nested
 * bindings of the same card layout, and a progress overlay binding that may be null. The static
 * inflate and bind methods go through DataBindingUtil with the layout id, which returns the
 * concrete binding registered for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elmenex.messeapp.core.LayoutIds;

/**
 * Data binding of fragment_ticket_guard_unlock_method, in the form the data-binding compiler writes it;
 * binding.FragmentTicketGuardUnlockMethodBinding is its implementation.
 */
public abstract class SyviRiaUnlockMethodBinding extends ViewDataBinding {
  @NonNull
  public final CardContentBinding openSyviRiaOption;

  @NonNull
  public final CardContentBinding pickImageOption;

  /**
   * Nullable, unlike the two option cards, so callers check it before showing progress.
   */
  @Nullable
  public final ProgressOverlayBinding progressBar;

  protected SyviRiaUnlockMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardContentBinding openSyviRiaOption, CardContentBinding pickImageOption, ProgressOverlayBinding progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openSyviRiaOption = openSyviRiaOption;
    this.pickImageOption = pickImageOption;
    this.progressBar = progressBar;
  }

  @NonNull
  public static SyviRiaUnlockMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is passed straight through, so the caller decides whether root receives the
    // view.
    return DataBindingUtil.inflate(inflater, LayoutIds.fragment_ticket_guard_unlock_method, root, attachToRoot);
  }

  @NonNull
  public static SyviRiaUnlockMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, LayoutIds.fragment_ticket_guard_unlock_method, null, false);
  }

  /**
   * If the view already has a binding, DataBindingUtil.bind returns that binding rather than
   * creating another.
   */
  public static SyviRiaUnlockMethodBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
