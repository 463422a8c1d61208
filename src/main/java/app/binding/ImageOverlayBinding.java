/*
 * Declares the data-binding contract for a layout with an icon, an overlay image and a caption.
 * The three views are fixed at construction. The text and drawable values are bindable variables
 * whose setters a concrete subclass supplies. Only text has a getter here.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class ImageOverlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView overlayView;

  @NonNull
  public final TextView captionView;

  /**
   * Protected so the implementing subclass can store the value in its setter and read it when
   * applying bindings.
   */
  @Bindable
  protected String text;

  @Bindable
  protected Drawable drawable;

  protected ImageOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ImageView overlayView, TextView captionView) {
    // The local field count is passed through to ViewDataBinding, which uses it for tracking
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.overlayView = overlayView;
    this.captionView = captionView;
  }

  @Nullable
  public String getText() {
    return text;
  }

  public abstract void setText(@Nullable String text);

  public abstract void setDrawable(@Nullable Drawable drawable);
}
