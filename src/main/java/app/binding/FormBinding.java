/*
 * Binds a form layout with an image, three text inputs and three labels, all under a
 * ConstraintLayout root. bind checks each required child in turn. It either builds the binding
 * from all of them or throws a NullPointerException naming the first missing id. The root appears
 * twice in the result: once as the private root returned by getRoot and once as the public
 * container field.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmenex.messeapp.core.ViewIds;

public final class FormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText input1;

  @NonNull
  public final EditText input2;

  @NonNull
  public final EditText input3;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  private FormBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ImageView imageView, @NonNull EditText input1, @NonNull EditText input2,
      @NonNull EditText input3, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any missing child could be reported.
    ConstraintLayout container = (ConstraintLayout) rootView;
    int id;
    // Each null check jumps out of this labeled block to the one shared error path below; id is
    // set before each lookup so that path knows which view failed.
    missingId: {
      id = ViewIds.formImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.input1;
      EditText input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = ViewIds.input2;
      EditText input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = ViewIds.input3;
      EditText input3 = ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      id = ViewIds.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = ViewIds.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = ViewIds.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      // Recasting rootView yields the same object already held in container.
      return new FormBinding((ConstraintLayout) rootView, container, imageView, input1, input2,
          input3, label1, label2, label3);
    }
    // Only reached via break, with id still set to the lookup that returned null, e.g.
    // ViewIds.label2 when the first five children were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
