/*
 * Binds a card overlay layout rooted in a FrameLayout. inflate builds the tree from the
 * cardOverlay layout and passes it to bind, which finds a CardView, an image and three text views
 * by id. A binding is returned only when every lookup succeeded; otherwise bind throws a
 * NullPointerException carrying the resource name of the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView footer;

  private CardOverlayBinding(@NonNull FrameLayout root, @NonNull CardView card,
      @NonNull ImageView image, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull TextView footer) {
    this.root = root;
    this.card = card;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.footer = footer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CardOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the same bind path serves both cases; parent still supplies
    // layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(de.elmenex.messeapp.core.LayoutIds.cardOverlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardOverlayBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    // Checks go card, image, title, subtitle, footer; id is set just before each lookup, so a
    // layout lacking both labelText and footerText reports labelText.
    missingId: {
      id = de.elmenex.messeapp.core.ViewIds.cardView;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.ViewIds.headlineText;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // subtitle comes from labelText and title from headlineText, the same ids CardItemBinding2
      // reads.
      id = de.elmenex.messeapp.core.ViewIds.labelText;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.ViewIds.footerText;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root is not exposed as a second field here; a root that is not a FrameLayout fails
      // with ClassCastException.
      return new CardOverlayBinding((FrameLayout) rootView, card, image, title, subtitle, footer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
