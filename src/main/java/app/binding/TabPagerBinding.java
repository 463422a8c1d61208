/*
 * Inflates or binds a tabbed screen built on a ConstraintLayout. The layout holds a frame, title
 * and subtitle texts, a constraint Group, an icon and a badge image, a RoundTabLayout and a
 * ViewPager2. inflate creates the view tree from its layout resource and passes it to bind. bind
 * checks the eight children in a fixed order and throws a NullPointerException naming the first
 * missing id. The finished binding only holds references, and nothing here connects the tab layout
 * to the pager.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.view.RoundTabLayout;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView titleView;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references; it is still
   * required like every other child.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView badgeView;

  /**
   * A custom tab layout from the app's own view package; this binding only stores the reference.
   */
  @NonNull
  public final RoundTabLayout tabLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ViewPager2 pager;

  private TabPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull TextView titleView, @NonNull Group group,
      @NonNull ImageView iconView, @NonNull ImageView badgeView,
      @NonNull RoundTabLayout tabLayout, @NonNull TextView subtitleView,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.titleView = titleView;
    this.group = group;
    this.iconView = iconView;
    this.badgeView = badgeView;
    this.tabLayout = tabLayout;
    this.subtitleView = subtitleView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the image bindings, this class offers no one-argument inflate, so the caller always
   * chooses the parent and whether to attach.
   */
  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching, if requested, happens through addView, while parent
    // still shapes the layout params.
    View root = inflater.inflate(LayoutIds.tabPager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Lookups run in field order; e.g. if frame and title resolve but the group is absent, id
    // holds ViewIds.group when the block is left and the message names it.
    int id;
    missingId: {
      id = ViewIds.frame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.badge;
      ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      RoundTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The subtitle is found under the shared text id, the same id the image layouts use for
      // their text, so the field name and the id differ.
      id = ViewIds.text;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found.
      return new TabPagerBinding((ConstraintLayout) rootView, frameLayout, titleView, group,
          iconView, badgeView, tabLayout, subtitleView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
