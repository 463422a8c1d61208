/*
 * Wraps a ConstraintLayout item that must hold one child found by the contentView id; inflate
 * creates it from the containerItem layout and bind checks for that child, exposing the root
 * twice, as root and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContainerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View contentView;

  @NonNull
  public final ConstraintLayout container;

  private ContainerItemBinding(@NonNull ConstraintLayout root, @NonNull View contentView,
      @NonNull ConstraintLayout container) {
    this.root = root;
    this.contentView = contentView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Only the three-argument form exists here; when attachToParent is true, parent must be non-null
   * since the view is added by hand after inflating detached.
   */
  @NonNull
  public static ContainerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(de.elmenex.messeapp.core.LayoutIds.containerItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerItemBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the view that was not found.
    int id;
    missingId: {
      id = de.elmenex.messeapp.core.ViewIds.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing child is reported before a wrong root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ContainerItemBinding((ConstraintLayout) rootView, contentView, container);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
