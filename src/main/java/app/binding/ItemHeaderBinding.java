/*
 * Binds a ConstraintLayout containing an included button row and a header image. The include is
 * resolved first and wrapped through ButtonRowBinding.bind, and only then is the image looked up.
 * A missing include or a missing image ends in a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmenex.messeapp.core.ViewIds;

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonRowBinding headerInclude;

  @NonNull
  public final ImageView imageView;

  private ItemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonRowBinding headerInclude, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.headerInclude;
      // Fetched as a plain View because only its wrapping binding, not the view, is kept in the
      // result.
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      ButtonRowBinding binding_headerInclude = ButtonRowBinding.bind(headerInclude);

      id = ViewIds.headerImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a ConstraintLayout fails only after
      // both children were found.
      return new ItemHeaderBinding((ConstraintLayout) rootView, binding_headerInclude, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
