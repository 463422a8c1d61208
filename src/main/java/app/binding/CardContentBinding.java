/*
 * Declares the data-binding surface of a card: three bindable strings, title, subtitle and
 * description, and the four views they are shown in. A subclass passes the already resolved views
 * to the constructor and implements the three setters, each of which accepts null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CardContentBinding extends ViewDataBinding {
  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  @Bindable
  protected String description;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  protected CardContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView descriptionView, TextView titleView,
      TextView subtitleView) {
    // The base class is set up first; the view fields are final and assigned only afterwards, so
    // they stay fixed for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setDescription(@Nullable String description);

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);
}
