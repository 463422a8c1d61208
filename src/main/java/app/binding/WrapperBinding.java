/*
 * Binds a LinearLayout root around one included view found by the content id, delegating that view
 * to ContentBinding.bind and keeping only the resulting nested binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WrapperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ContentBinding content;

  private WrapperBinding(@NonNull LinearLayout root, @NonNull ContentBinding content) {
    this.root = root;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WrapperBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the view that was not found.
    int id;
    missingId: {
      id = de.elmenex.messeapp.core.ViewIds.content;
      // Named container but kept only through binding_container; a missing content view throws
      // with that id, while failures inside ContentBinding.bind are not caught here.
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      ContentBinding binding_container = ContentBinding.bind(container);

      return new WrapperBinding((LinearLayout) rootView, binding_container);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
