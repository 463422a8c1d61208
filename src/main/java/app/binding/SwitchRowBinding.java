/*
 * Binds a row built from LinearLayouts that holds an icon, a left section, a SwitchCompat toggle
 * and a label. bind looks up five children by id in order, container first and label last. It
 * throws a NullPointerException naming the first id it cannot find. Unlike the ConstraintLayout
 * bindings, container here is a child found by id rather than the root itself, and getRoot returns
 * the root as a LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmenex.messeapp.core.ViewIds;

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView labelView;

  private SwitchRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView iconView, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull SwitchCompat switchView,
      @NonNull TextView labelView) {
    this.rootView = rootView;
    this.container = container;
    this.iconView = iconView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.switchView = switchView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.switchContainer;
      // findChildViewById is generic, so the declared variable type decides the cast; a view with
      // this id that is not a LinearLayout fails with ClassCastException instead of the
      // missing-view error.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.switchIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.switchLeft;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = ViewIds.switchToggle;
      // The view under this id must be the androidx SwitchCompat or a subclass of it.
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = ViewIds.switchLabel;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; any other root type throws ClassCastException after
      // all lookups succeed.
      return new SwitchRowBinding((LinearLayout) rootView, container, iconView, leftLayout,
          (LinearLayout) rootView, switchView, labelView);
    }
    // id still holds the failed lookup, e.g. ViewIds.switchToggle when container, icon and left
    // layout were found but the toggle was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
