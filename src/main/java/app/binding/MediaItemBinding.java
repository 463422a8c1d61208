/*
 * Binds a media list item: a ConstraintLayout root with seventeen typed children, among them two
 * MaterialCardViews, a constraint Group, a CropImageView and a PlayerView. inflate builds the tree
 * from LayoutIds.mediaItem and passes it to bind. bind finds each child under the root in a fixed
 * order and either returns the full holder or throws, naming the first missing id. bind also works
 * on a tree inflated elsewhere, as long as its root is a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.view.CropImageView;

public final class MediaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Declared as a plain View, so callers get no type-specific methods through it; overlayView is
   * declared the same way.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final View overlayView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  /**
   * A ConstraintLayout Group, which controls the visibility of the views it references in the
   * layout; it is not a ViewGroup that contains them.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final CropImageView cropImage;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  /**
   * The ExoPlayer UI view. Binding only finds it; no player is attached here.
   */
  @NonNull
  public final PlayerView playerView;

  private MediaItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull View dividerView,
      @NonNull ImageView imageOne, @NonNull FrameLayout frameOne, @NonNull TextView textOne,
      @NonNull ImageView imageTwo, @NonNull FrameLayout frameTwo, @NonNull View overlayView,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo, @NonNull Group group,
      @NonNull CropImageView cropImage, @NonNull ImageView imageThree,
      @NonNull LinearLayout linearLayout, @NonNull Space space, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull PlayerView playerView) {
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
    this.imageOne = imageOne;
    this.frameOne = frameOne;
    this.textOne = textOne;
    this.imageTwo = imageTwo;
    this.frameTwo = frameTwo;
    this.overlayView = overlayView;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.group = group;
    this.cropImage = cropImage;
    this.imageThree = imageThree;
    this.linearLayout = linearLayout;
    this.space = space;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root. With attachToParent true, it
    // is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.mediaItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemBinding bind(@NonNull View rootView) {
    // id holds the last lookup, so a missing view is reported by its resource name.
    int id;
    // All seventeen lookups share this break target. The first null leaves id set to that lookup's
    // id and skips the rest.
    missingId: {
      id = ViewIds.mediaItemDivider;
      // This lookup has no cast, so only an absent id can make it fail. The typed lookups that
      // follow can also throw a ClassCastException when the view is of another type.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.mediaItemImageOne;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ViewIds.mediaItemFrameOne;
      FrameLayout frameOne = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = ViewIds.mediaItemTextOne;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ViewIds.mediaItemImageTwo;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = ViewIds.mediaItemFrameTwo;
      FrameLayout frameTwo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = ViewIds.mediaItemOverlay;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = ViewIds.mediaItemCardOne;
      MaterialCardView cardOne = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = ViewIds.mediaItemCardTwo;
      MaterialCardView cardTwo = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = ViewIds.mediaItemGroup;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.mediaItemCropImage;
      CropImageView cropImage = (CropImageView) ViewBindings.findChildViewById(rootView, id);
      if (cropImage == null) {
        break missingId;
      }

      id = ViewIds.mediaItemImageThree;
      ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = ViewIds.mediaItemLinearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds.mediaItemSpace;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ViewIds.mediaItemTextTwo;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // textThree is read from the shared ViewIds.titleText, not from a mediaItem id, so that id
      // must be present in this layout.
      id = ViewIds.titleText;
      TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // The player is looked up last, so if only the player is missing, every other child has
      // already been found but is discarded along with the exception.
      id = ViewIds.mediaItemPlayer;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all the children have been found.
      return new MediaItemBinding((ConstraintLayout) rootView, dividerView, imageOne, frameOne,
          textOne, imageTwo, frameTwo, overlayView, cardOne, cardTwo, group, cropImage, imageThree,
          linearLayout, space, textTwo, textThree, playerView);
    }
    // For example, a layout without the Group breaks at ViewIds.mediaItemGroup and reports that
    // name; the crop image and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
