/*
 * Binds a card made of three ConstraintLayouts, three images, six texts and an included footer to
 * typed fields. bind looks up the thirteen children under the root in a fixed order, stops at the
 * first one that is absent and reports its id; otherwise it builds the holder. The footer is the
 * one child kept as a nested binding rather than a raw view, and it is wrapped only after the
 * twelve lookups before it succeed. Only bind is offered, so the caller inflates the card and
 * passes in its root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmenex.messeapp.core.ViewIds;

public final class MapCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final ConstraintLayout layoutThree;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  /**
   * Holds the binding built from the footer view, not the view itself.
   */
  @NonNull
  public final FooterBinding footerBinding;

  private MapCardBinding(@NonNull CardView rootCard, @NonNull ConstraintLayout layoutOne,
      @NonNull ConstraintLayout layoutTwo, @NonNull ConstraintLayout layoutThree,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull TextView textFour, @NonNull TextView textFive, @NonNull TextView textSix,
      @NonNull FooterBinding footerBinding) {
    this.rootCard = rootCard;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.footerBinding = footerBinding;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static MapCardBinding bind(@NonNull View rootView) {
    // id holds the last lookup, so a missing view is reported by its resource name.
    int id;
    // Break target for every failed lookup. The throw after the block runs only on such a break.
    missingId: {
      id = ViewIds.mapCardLayoutOne;
      ConstraintLayout layoutOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = ViewIds.mapCardLayoutTwo;
      ConstraintLayout layoutTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = ViewIds.mapCardLayoutThree;
      ConstraintLayout layoutThree = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = ViewIds.mapCardImageOne;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ViewIds.mapCardImageTwo;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = ViewIds.mapCardImageThree;
      ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = ViewIds.mapCardTextOne;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ViewIds.mapCardTextTwo;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ViewIds.mapCardTextThree;
      TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = ViewIds.mapCardTextFour;
      TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = ViewIds.mapCardTextFive;
      TextView textFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = ViewIds.mapCardTextSix;
      TextView textSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      // ViewIds.footer is read here as a plain View, while LinearCardBinding reads the same id as
      // a TextView.
      id = ViewIds.footer;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      // This runs only once the footer view has been found, so FooterBinding.bind is never handed
      // null. Any failure inside it comes from that class, not from this block's id.
      FooterBinding binding_footerBinding = FooterBinding.bind(footerBinding);

      // The root is cast to CardView last, so a wrong root type shows up only after every child
      // has been found.
      return new MapCardBinding((CardView) rootView, layoutOne, layoutTwo, layoutThree, imageOne,
          imageTwo, imageThree, textOne, textTwo, textThree, textFour, textFive, textSix,
          binding_footerBinding);
    }
    // For example, if textFour is missing, id is ViewIds.mapCardTextFour. textFive, textSix and
    // the footer are never looked up, and that name is thrown in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
