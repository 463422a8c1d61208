/*
 * Binds an existing view tree rooted in a LinearLayout, offering only bind and no inflate. bind
 * looks up eleven views by id in a fixed order, wraps the toggleOverlay view in a
 * ButtonRowBinding, and returns a binding holding all eleven references; the first view not found
 * ends the lookups and is named in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.google.android.material.tabs.TabLayout;

import de.elmenex.messeapp.core.view.SolraRixBottomSheet;

public final class SolraRixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SolraRixBottomSheet sheet;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ConstraintLayout overlay;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ComposeView composeHost;

  /**
   * Holds the nested binding built by ButtonRowBinding.bind from the view found under the
   * toggleOverlay id, not that view itself.
   */
  @NonNull
  public final ButtonRowBinding toggleOverlay;

  @NonNull
  public final MapScaleView scaleView;

  private SolraRixBinding(@NonNull LinearLayout root, @NonNull SolraRixBottomSheet sheet,
      @NonNull TextView headerTitle, @NonNull ImageButton closeButton, @NonNull TextView hintText,
      @NonNull LinearLayout toolbar, @NonNull ConstraintLayout overlay,
      @NonNull LinearLayout tabContainer, @NonNull TabLayout tabs, @NonNull ComposeView composeHost,
      @NonNull ButtonRowBinding toggleOverlay, @NonNull MapScaleView scaleView) {
    this.root = root;
    this.sheet = sheet;
    this.headerTitle = headerTitle;
    this.closeButton = closeButton;
    this.hintText = hintText;
    this.toolbar = toolbar;
    this.overlay = overlay;
    this.tabContainer = tabContainer;
    this.tabs = tabs;
    this.composeHost = composeHost;
    this.toggleOverlay = toggleOverlay;
    this.scaleView = scaleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SolraRixBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    // id is reassigned before each lookup, so with both tabs and scaleView absent, the message
    // names tabs, the earlier one.
    missingId: {
      id = de.elmenex.messeapp.core.ViewIds.bottomSheet;
      // A view of another type under the bottomSheet id fails with ClassCastException at this
      // assignment.
      SolraRixBottomSheet sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.ViewIds.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // Field names differ from ids here: closeButton reads headerButton, hintText infoText,
      // toolbar infoLayout and overlay infoContainer.
      id = de.elmenex.messeapp.core.ViewIds.headerButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.ViewIds.infoText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.ViewIds.infoLayout;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.ViewIds.infoContainer;
      ConstraintLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.ViewIds.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.ViewIds.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.ViewIds.composeHost;
      ComposeView composeHost = ViewBindings.findChildViewById(rootView, id);
      if (composeHost == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.ViewIds.toggleOverlay;
      // Looked up as a plain View, since only its nested binding is stored.
      View toggleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (toggleOverlay == null) {
        break missingId;
      }
      // Runs before scaleView is checked, so an error raised inside ButtonRowBinding.bind surfaces
      // ahead of a missing scaleView.
      ButtonRowBinding binding_toggleOverlay = ButtonRowBinding.bind(toggleOverlay);

      id = de.elmenex.messeapp.core.ViewIds.scaleView;
      MapScaleView scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SolraRixBinding((LinearLayout) rootView, sheet, headerTitle, closeButton, hintText,
          toolbar, overlay, tabContainer, tabs, composeHost, binding_toggleOverlay, scaleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
