/*
 * Declares a data-binding for a layout with bindable text and drawable variables, and offers
 * inflate entry points for it. inflate uses the default binding component. It goes through
 * ViewDataBinding.inflateInternal with no parent and no attaching, so the returned binding's root
 * is detached. Applying the variables to views is left to the concrete subclass that implements
 * the two setters.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elmenex.messeapp.core.LayoutIds;

@SuppressWarnings("unchecked")
public abstract class TextDrawableBinding extends ViewDataBinding {
  @NonNull
  public static TextDrawableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextDrawableBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag mean the caller must add the root to a container itself.
    return ViewDataBinding.<TextDrawableBinding>inflateInternal(inflater, LayoutIds.textDrawable, null, false, component);
  }

  @Bindable
  protected String text;

  @Bindable
  protected Drawable drawable;

  protected TextDrawableBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable String text);

  public abstract void setDrawable(@Nullable Drawable drawable);
}
