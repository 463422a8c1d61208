/*
 * Inflates or binds a small ConstraintLayout that pairs an image with a caption text. Both inflate
 * overloads end in bind. bind requires the image and text children and throws with the resource
 * name of the first one that is absent. Callers can also call bind directly on a view they
 * inflated themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;

public final class ImageCaptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView captionView;

  private ImageCaptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imageView,
      @NonNull TextView captionView) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.captionView = captionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the root's layout params are built for that
    // parent type; attaching is done separately with addView, so the flag given to inflate is
    // always false.
    View root = inflater.inflate(LayoutIds.imageCaption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCaptionBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a root of another type fails with ClassCastException rather than
    // the missing-view error.
    ConstraintLayout container = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // The image is checked before the caption, so if both are absent the message names the image
      // id.
      id = ViewIds.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.text;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      return new ImageCaptionBinding((ConstraintLayout) rootView, container, imageView,
          captionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
