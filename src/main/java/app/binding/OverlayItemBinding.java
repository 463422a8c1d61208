/*
 * Binds an overlay item rooted in a ConstraintLayout: inflate builds it from the overlayItem
 * layout and bind looks up a LinearLayout, an image and a text view by id, exposing the root also
 * as container. Any absent view makes bind throw a NullPointerException naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OverlayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private OverlayItemBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout layout,
      @NonNull ConstraintLayout container, @NonNull ImageView image, @NonNull TextView title) {
    this.root = root;
    this.layout = layout;
    this.container = container;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OverlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached afterwards; with attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(de.elmenex.messeapp.core.LayoutIds.overlayItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayItemBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    // Order is layout, image, title, and id tracks the current lookup; if only labelText is
    // absent, the message names labelText.
    missingId: {
      id = de.elmenex.messeapp.core.ViewIds.itemContainer;
      // The itemContainer id is read as a LinearLayout here, while CardItemBinding2 assigns the
      // same id to a MaterialCardView, so each layout must use the matching view type under that
      // id or the assignment fails with ClassCastException.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = de.elmenex.messeapp.core.ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.ViewIds.labelText;
      // title is read from labelText; this binding does not look up headlineText.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OverlayItemBinding((ConstraintLayout) rootView, layout, container, image, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
