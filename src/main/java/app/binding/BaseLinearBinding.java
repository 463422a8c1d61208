/*
 * Holds three LinearLayout references for data-binding subclasses such as ScrollContentBinding,
 * which pass them in; the constructor hands the binding component, root view and local field count
 * to ViewDataBinding and stores the layouts unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseLinearBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  protected BaseLinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
  }
}
