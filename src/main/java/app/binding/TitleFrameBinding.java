/*
 * Binds a FrameLayout holding one title TextView. inflate builds it from LayoutIds.titleFrame and
 * passes it to bind, which reuses the root as frameContainer and looks up the title, throwing if
 * it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;

public final class TitleFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView titleText;

  private TitleFrameBinding(@NonNull FrameLayout rootFrame, @NonNull FrameLayout frameContainer,
      @NonNull TextView titleText) {
    this.rootFrame = rootFrame;
    this.frameContainer = frameContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static TitleFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root. A true attachToParent adds it
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.titleFrame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleFrameBinding bind(@NonNull View rootView) {
    // id holds the last lookup, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The root doubles as frameContainer, so a root that is not a FrameLayout throws a
      // ClassCastException here.
      FrameLayout frameContainer = (FrameLayout) rootView;

      // Shares ViewIds.titleText with ImageSpacerBinding and MediaItemBinding.
      id = ViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TitleFrameBinding((FrameLayout) rootView, frameContainer, titleText);
    }
    // titleText is the only lookup, so its resource name is the only missing-view message this
    // method can produce.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
