/*
 * Binds a ConstraintLayout row of three images, a Space and a title TextView to typed fields.
 * inflate builds the tree from LayoutIds.imageSpacer and passes it to bind. bind looks up each
 * child by id in a fixed order and either returns a holder with all five or throws for the first
 * one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;

public final class ImageSpacerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  private ImageSpacerBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull Space spacer,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.spacer = spacer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ImageSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the layout root is returned. A true attachToParent then adds it to
    // the parent, which must be non-null.
    View root = inflater.inflate(LayoutIds.imageSpacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSpacerBinding bind(@NonNull View rootView) {
    // id holds the last lookup, so a missing view is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block. The code after the block runs only then,
    // because a full match returns inside it.
    missingId: {
      id = ViewIds.imageSpacerImageOne;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ViewIds.imageSpacerImageTwo;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = ViewIds.imageSpacerImageThree;
      ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = ViewIds.imageSpacerSpace;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // titleText uses the shared ViewIds.titleText rather than an imageSpacer id;
      // MediaItemBinding and TitleFrameBinding read the same id.
      id = ViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout root is not a ConstraintLayout, but
      // only after all five children have been found.
      return new ImageSpacerBinding((ConstraintLayout) rootView, imageOne, imageTwo, imageThree,
          spacer, titleText);
    }
    // getResourceName turns the int id into its resource name for the message. For example, if
    // imageTwo is missing, id still holds ViewIds.imageSpacerImageTwo, so that name is reported
    // and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
