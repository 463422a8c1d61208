/*
 * Binds a card item layout whose root is a ConstraintLayout. inflate builds the view tree from the
 * cardItem layout and hands it to bind, which looks up the card, the image and two text views by
 * id and keeps them in final fields. A missing view makes bind throw a NullPointerException naming
 * the first id it could not find, so callers get either a complete binding or none.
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

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialCardView card;

  /**
   * Same object as root; bind fills both from the cast rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private CardItemBinding2(@NonNull ConstraintLayout root, @NonNull MaterialCardView card,
      @NonNull ConstraintLayout container, @NonNull ImageView image, @NonNull TextView title,
      @NonNull TextView subtitle) {
    this.root = root;
    this.card = card;
    this.container = container;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater derive layout params from it;
    // attaching is done separately below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(de.elmenex.messeapp.core.LayoutIds.cardItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding2 bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    // Lookups run in field order and id is overwritten before each one, so after a break it still
    // holds the id that failed; a missing image view, for example, leaves id at ViewIds.image.
    missingId: {
      id = de.elmenex.messeapp.core.ViewIds.itemContainer;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException rather than with
      // the missing-id error.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = de.elmenex.messeapp.core.ViewIds.labelText;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new CardItemBinding2((ConstraintLayout) rootView, card, container, image, title,
          subtitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
