/*
 * Binds a search field layout, a ConstraintLayout with an EditText and a hint TextView, to typed
 * fields. bind reuses the root as containerLayout, then finds the two children in order and throws
 * for the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmenex.messeapp.core.ViewIds;

public final class SearchFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Same object as the private root, exposed publicly under a second name.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final TextView hintText;

  private SearchFieldBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout containerLayout, @NonNull EditText searchField,
      @NonNull TextView hintText) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.searchField = searchField;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SearchFieldBinding bind(@NonNull View rootView) {
    // id holds the last lookup, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails here
      // with a ClassCastException, not with the missing-view message.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = ViewIds.searchField;
      EditText searchField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = ViewIds.searchHint;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new SearchFieldBinding((ConstraintLayout) rootView, containerLayout, searchField,
          hintText);
    }
    // For example, a missing hint leaves id at ViewIds.searchHint, and that name appears in the
    // thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
