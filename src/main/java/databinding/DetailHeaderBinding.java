// View binding of res/layout/detail_header.xml, in the form tools/bindings.py writes it (written here because its
// header_content view, a core.view.detailheader.DefaultCompactDetailHeaderView, enters the build only with the start loop).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * References to the detail header's views, looked up once in bind so callers skip findViewById;
 * every field is non-null once constructed.
 */
public final class DetailHeaderBinding implements ViewBinding {
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final android.widget.ImageView imgHeaderBackground;

  @NonNull
  public final android.widget.FrameLayout containerHeaderLogo;

  @NonNull
  public final com.google.android.material.card.MaterialCardView card;

  @NonNull
  public final android.widget.ImageView imgHeaderLogo;

  @NonNull
  public final android.widget.Space spaceIconGone;

  @NonNull
  public final android.widget.TextView textSupertitle;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final android.widget.TextView textSubtitle;

  @NonNull
  public final de.elmenex.messeapp.core.view.detailheader.DefaultCompactDetailHeaderView headerContent;

  /**
   * Private, so instances come only from bind after each view has been found.
   */
  private DetailHeaderBinding(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
      @NonNull com.google.android.material.appbar.AppBarLayout appBar,
      @NonNull android.widget.ImageView imgHeaderBackground,
      @NonNull android.widget.FrameLayout containerHeaderLogo,
      @NonNull com.google.android.material.card.MaterialCardView card,
      @NonNull android.widget.ImageView imgHeaderLogo,
      @NonNull android.widget.Space spaceIconGone,
      @NonNull android.widget.TextView textSupertitle,
      @NonNull android.widget.TextView textTitle,
      @NonNull android.widget.TextView textSubtitle,
      @NonNull de.elmenex.messeapp.core.view.detailheader.DefaultCompactDetailHeaderView headerContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.imgHeaderBackground = imgHeaderBackground;
    this.containerHeaderLogo = containerHeaderLogo;
    this.card = card;
    this.imgHeaderLogo = imgHeaderLogo;
    this.spaceIconGone = spaceIconGone;
    this.textSupertitle = textSupertitle;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.headerContent = headerContent;
  }

  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the view is added afterwards, so the return value is the
    // layout root, not the parent; with attachToParent true a null parent throws
    // NullPointerException.
    View root = inflater.inflate(de.elmenex.messeapp.core.R.layout.detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup tried, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and reaching
    // the error below; only a complete set of views gets to the return.
    missingId: {
      id = de.elmenex.messeapp.core.R.id.appBar;
      // findChildViewById returns null when no view with this id is found, which is what sends
      // control to the error.
      com.google.android.material.appbar.AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.R.id.imgHeaderBackground;
      android.widget.ImageView imgHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderBackground == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.R.id.containerHeaderLogo;
      android.widget.FrameLayout containerHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (containerHeaderLogo == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.R.id.card;
      com.google.android.material.card.MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.R.id.img_header_logo;
      // the compact header (header_content, ahead of the app bar) has an img_header_logo too: the header's own is the app bar's
      android.widget.ImageView imgHeaderLogo = ViewBindings.findChildViewById(appBar, id);
      if (imgHeaderLogo == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.R.id.spaceIconGone;
      android.widget.Space spaceIconGone = ViewBindings.findChildViewById(rootView, id);
      if (spaceIconGone == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.R.id.text_supertitle;
      android.widget.TextView textSupertitle = ViewBindings.findChildViewById(rootView, id);
      if (textSupertitle == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.R.id.text_title;
      android.widget.TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.R.id.text_subtitle;
      android.widget.TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = de.elmenex.messeapp.core.R.id.header_content;
      de.elmenex.messeapp.core.view.detailheader.DefaultCompactDetailHeaderView headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout; otherwise the cast throws ClassCastException even
      // when every view was found.
      return new DetailHeaderBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, appBar, imgHeaderBackground, containerHeaderLogo, card, imgHeaderLogo, spaceIconGone, textSupertitle, textTitle, textSubtitle, headerContent);
    }
    // The numeric id becomes its resource name for the message; a missing text_title gives
    // "Missing required view with ID: <package>:id/text_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
