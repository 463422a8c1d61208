/*
 * Declares the global-search lists layout's views as final fields that the constructor sets once,
 * and inflates or binds that layout through DataBindingUtil. DataBindingUtil looks up the layout
 * id and returns the concrete binding for it, so callers only ever get this abstract type. The two
 * toggles and the overlay container are nested bindings of included layouts, not plain views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elmenex.messeapp.core.LayoutIds;

/**
 * Data binding of fragment_global_search_lists, in the form the data-binding compiler writes it; GlobalSearchBinding
 * is its implementation.
 */
public abstract class BaseDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageOverlayBinding firstToggle;

  @NonNull
  public final ImageOverlayBinding secondToggle;

  @NonNull
  public final BaseLinearBinding overlayContainer;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final LinearLayout toggleLayout;

  /**
   * Marked nullable, unlike every other view here, so callers check toolbarInclude before using
   * it.
   */
  @Nullable
  public final ToolbarBinding2 toolbarInclude;

  protected BaseDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageOverlayBinding firstToggle, ImageOverlayBinding secondToggle, BaseLinearBinding overlayContainer,
      ImageView overlayImage, LinearLayout toggleLayout, ToolbarBinding2 toolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstToggle = firstToggle;
    this.secondToggle = secondToggle;
    this.overlayContainer = overlayContainer;
    this.overlayImage = overlayImage;
    this.toggleLayout = toggleLayout;
    this.toolbarInclude = toolbarInclude;
  }

  @NonNull
  public static BaseDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The same layout id is passed in both overloads, so both produce the same binding type.
    return DataBindingUtil.inflate(inflater, LayoutIds.fragment_global_search_lists, root, attachToRoot);
  }

  @NonNull
  public static BaseDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no root and attachToRoot false, the inflated view stays detached until the caller adds
    // it.
    return DataBindingUtil.inflate(inflater, LayoutIds.fragment_global_search_lists, null, false);
  }

  /**
   * DataBindingUtil.bind returns the binding already attached to the view, if there is one,
   * instead of creating a second binding.
   */
  public static BaseDataBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
