// View binding of res/layout/fragment_gm_solrarix.xml, in the form tools/bindings.py writes it (written here because
// the hall plan's bottom sheet, one of its views, enters the build only with the start loop).
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances, because the constructor is private, so every field is set from
 * views that were found and checked to be non-null.
 */
public final class FragmentGmSolrarixBinding implements ViewBinding {
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView mapFragment;

  @NonNull
  public final com.google.android.material.tabs.TabLayout poiCategoryTabs;

  @NonNull
  public final android.widget.FrameLayout filterLayout;

  @NonNull
  public final android.widget.LinearLayout filterButton;

  @NonNull
  public final android.widget.TextView filterBubble;

  @NonNull
  public final android.widget.LinearLayout levelSwitcher;

  @NonNull
  public final com.github.pengrad.mapscaleview.MapScaleView scaleBar;

  @NonNull
  public final android.widget.ImageButton currentLocationButton;

  @NonNull
  public final android.widget.Button btnPermissions;

  /**
   * A nested binding of the included progress overlay, not a plain view; bind wraps the found view
   * in it.
   */
  @NonNull
  public final app.binding.ProgressOverlayBinding progressOverlay;

  @NonNull
  public final de.elmenex.messeapp.core.view.SolraRixBottomSheet solraRixBottomSheet;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeHost;

  /**
   * Receives views that bind has already looked up and checked, in the same order as the fields.
   */
  private FragmentGmSolrarixBinding(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
      @NonNull androidx.fragment.app.FragmentContainerView mapFragment,
      @NonNull com.google.android.material.tabs.TabLayout poiCategoryTabs,
      @NonNull android.widget.FrameLayout filterLayout,
      @NonNull android.widget.LinearLayout filterButton,
      @NonNull android.widget.TextView filterBubble,
      @NonNull android.widget.LinearLayout levelSwitcher,
      @NonNull com.github.pengrad.mapscaleview.MapScaleView scaleBar,
      @NonNull android.widget.ImageButton currentLocationButton,
      @NonNull android.widget.Button btnPermissions,
      @NonNull app.binding.ProgressOverlayBinding progressOverlay,
      @NonNull de.elmenex.messeapp.core.view.SolraRixBottomSheet solraRixBottomSheet,
      @NonNull androidx.compose.ui.platform.ComposeView composeHost) {
    this.rootView = rootView;
    this.mapFragment = mapFragment;
    this.poiCategoryTabs = poiCategoryTabs;
    this.filterLayout = filterLayout;
    this.filterButton = filterButton;
    this.filterBubble = filterBubble;
    this.levelSwitcher = levelSwitcher;
    this.scaleBar = scaleBar;
    this.currentLocationButton = currentLocationButton;
    this.btnPermissions = btnPermissions;
    this.progressOverlay = progressOverlay;
    this.solraRixBottomSheet = solraRixBottomSheet;
    this.composeHost = composeHost;
  }

  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGmSolrarixBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root stays detached, and its layout attributes have no
    // container to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGmSolrarixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view separately when asked. The parent still
    // supplies layout params, and bind gets the layout root rather than the parent, which is what
    // inflate with attach true would return.
    View root = inflater.inflate(de.elmenex.messeapp.core.R.layout.fragment_gm_solrarix, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGmSolrarixBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break the error message names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; the return at its
    // end is reached only when all twelve views are found.
    missingId: {
      id = de.elmenex.messeapp.core.R.id.mapFragment;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root view itself.
      androidx.fragment.app.FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.R.id.poiCategoryTabs;
      com.google.android.material.tabs.TabLayout poiCategoryTabs = ViewBindings.findChildViewById(rootView, id);
      if (poiCategoryTabs == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.R.id.filterLayout;
      android.widget.FrameLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.R.id.filterButton;
      android.widget.LinearLayout filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.R.id.filterBubble;
      android.widget.TextView filterBubble = ViewBindings.findChildViewById(rootView, id);
      if (filterBubble == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.R.id.levelSwitcher;
      android.widget.LinearLayout levelSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (levelSwitcher == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.R.id.scale_bar;
      com.github.pengrad.mapscaleview.MapScaleView scaleBar = ViewBindings.findChildViewById(rootView, id);
      if (scaleBar == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.R.id.current_location_button;
      android.widget.ImageButton currentLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationButton == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.R.id.btn_permissions;
      android.widget.Button btnPermissions = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissions == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.R.id.progress_overlay;
      // Looked up as a plain View because the included layout's root is handed to
      // ProgressOverlayBinding.bind on the next step.
      View progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }
      app.binding.ProgressOverlayBinding binding_progressOverlay = app.binding.ProgressOverlayBinding.bind(progressOverlay);

      id = de.elmenex.messeapp.core.R.id.solraRixBottomSheet;
      de.elmenex.messeapp.core.view.SolraRixBottomSheet solraRixBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (solraRixBottomSheet == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.R.id.compose_host;
      androidx.compose.ui.platform.ComposeView composeHost = ViewBindings.findChildViewById(rootView, id);
      if (composeHost == null) {
        break missingId;
      }

      // The cast expects the root of this layout to be a CoordinatorLayout; binding any other root
      // type throws ClassCastException.
      return new FragmentGmSolrarixBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, mapFragment, poiCategoryTabs, filterLayout, filterButton, filterBubble, levelSwitcher, scaleBar, currentLocationButton, btnPermissions, binding_progressOverlay, solraRixBottomSheet, composeHost);
    }
    // getResourceName gives the full package:id/name form, so a missing scale bar would be
    // reported by a name ending in id/scale_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails loudly instead of returning null, so code that holds a binding can rely
    // on each field being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
