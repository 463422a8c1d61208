/*
 * Binds an existing ConstraintLayout that holds an editable text field and its label. There is no
 * inflate method, so the caller must supply a view that is already inflated. bind resolves the
 * edit text first and then the label. It throws a NullPointerException naming whichever id is not
 * found first.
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

public final class InputFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView labelView;

  private InputFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText editText,
      @NonNull TextView labelView) {
    this.rootView = rootView;
    this.container = container;
    this.editText = editText;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFieldBinding bind(@NonNull View rootView) {
    // container and the root passed to the constructor are the same object, cast twice.
    ConstraintLayout container = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // The edit text is required before the label is even looked up, so a layout missing both
      // reports the edit text id.
      id = ViewIds.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.inputLabel;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      return new InputFieldBinding((ConstraintLayout) rootView, container, editText, labelView);
    }
    // Only reached via break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
