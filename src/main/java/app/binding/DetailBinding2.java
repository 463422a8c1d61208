/*
 * Holds typed references to nine views of a detail screen whose root is a ConstraintLayout, plus a
 * nested binding for an included button row. The static bind method is the only way to get an
 * instance. It looks up each required child by id in a fixed order and stops at the first one that
 * is missing, throwing an error that names that view's resource. Otherwise it hands every view to
 * the private constructor, and the fields never change after that.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elmenex.messeapp.core.ViewIds;

public final class DetailBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final ButtonRowBinding headerInclude;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerView;

  private DetailBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull Button actionButton, @NonNull TextView infoView,
      @NonNull TextView statusView, @NonNull ButtonRowBinding headerInclude,
      @NonNull ImageView imageView, @NonNull LinearLayout footerLayout,
      @NonNull TextView footerView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionButton = actionButton;
    this.infoView = infoView;
    this.statusView = statusView;
    this.headerInclude = headerInclude;
    this.imageView = imageView;
    this.footerLayout = footerLayout;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBinding2 bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a break leaves the block the error
    // names exactly the view that failed; e.g. if title and subtitle resolve but the button does
    // not, id is ViewIds.actionButton.
    int id;
    missingId: {
      id = ViewIds.detailTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.detailSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.detailInfo;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = ViewIds.detailStatus;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = ViewIds.headerInclude;
      // Fetched as a plain View because only its wrapping binding is kept; a missing include stops
      // here before ButtonRowBinding.bind is called and before the image is looked up.
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      ButtonRowBinding binding_headerInclude = ButtonRowBinding.bind(headerInclude);

      id = ViewIds.detailImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException even after every child was found.
      return new DetailBinding2((ConstraintLayout) rootView, titleView, subtitleView, actionButton,
          infoView, statusView, binding_headerInclude, imageView, footerLayout, footerView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
