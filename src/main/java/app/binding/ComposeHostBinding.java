/*
 * Wraps a layout whose root FrameLayout holds one ComposeView, giving typed access to both.
 * inflate builds the view tree from LayoutIds.composeHost and hands it to bind, which finds the
 * child and builds the holder. bind can also be used on its own with a tree inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;

public final class ComposeHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootFrame;

  /**
   * Same object as the private root, exposed publicly under a second name.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ComposeView composeView;

  private ComposeHostBinding(@NonNull FrameLayout rootFrame,
      @NonNull FrameLayout frameContainer, @NonNull ComposeView composeView) {
    this.rootFrame = rootFrame;
    this.frameContainer = frameContainer;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static ComposeHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the returned view is the layout root. When attaching
    // is asked for, the root is added by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.composeHost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeHostBinding bind(@NonNull View rootView) {
    // id holds the last lookup, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The root fills this field, so a root that is not a FrameLayout fails here with a
      // ClassCastException before any lookup.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = ViewIds.composeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new ComposeHostBinding((FrameLayout) rootView, frameContainer, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
