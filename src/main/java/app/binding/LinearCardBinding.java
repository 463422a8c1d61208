/*
 * Binds a CardView holding three LinearLayouts and a label TextView to typed fields. Only bind is
 * offered, so the caller inflates the card itself. bind finds the four children in order and
 * throws for the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmenex.messeapp.core.ViewIds;

public final class LinearCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final LinearLayout linearThree;

  /**
   * Backed by ViewIds.footer, the same id that MapCardBinding binds as a nested footer layout
   * instead of as a TextView.
   */
  @NonNull
  public final TextView labelText;

  private LinearCardBinding(@NonNull CardView rootCard, @NonNull LinearLayout linearOne,
      @NonNull LinearLayout linearTwo, @NonNull LinearLayout linearThree,
      @NonNull TextView labelText) {
    this.rootCard = rootCard;
    this.linearOne = linearOne;
    this.linearTwo = linearTwo;
    this.linearThree = linearThree;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static LinearCardBinding bind(@NonNull View rootView) {
    // id holds the last lookup, so a missing view is reported by its resource name.
    int id;
    // Lookups run in the order one, two, three, then the label. A break leaves id set to the
    // lookup that failed, for use in the error below.
    missingId: {
      id = ViewIds.linearCardOne;
      LinearLayout linearOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearOne == null) {
        break missingId;
      }

      id = ViewIds.linearCardTwo;
      LinearLayout linearTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearTwo == null) {
        break missingId;
      }

      id = ViewIds.linearCardThree;
      LinearLayout linearThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearThree == null) {
        break missingId;
      }

      id = ViewIds.footer;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // rootView must itself be a CardView; otherwise the cast throws a ClassCastException, and it
      // does so only after every child has been found.
      return new LinearCardBinding((CardView) rootView, linearOne, linearTwo, linearThree,
          labelText);
    }
    // Builds the message from the resource name of the id that failed and throws it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
