/*
 * Navigation page fragment whose layout resource id and page id come from its arguments.
 * onCreateView inflates the layout, wires each view found by tag to one shared click listener, and
 * sets up a BannerManager over three sponsor views, with each place name built from the page id.
 * The banner manager follows the view lifecycle: it refreshes on start, stops its timer and clears
 * its views on stop, and is destroyed with the view. A click reads an action id from the view's
 * tag and opens that page item.
 */
package de.elmenex.messeapp.core.fragments;

import app.banner.BannerManager;
import app.banner.BannerPlace;
import app.pages.PageItem;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.tools.ViewUtils;
import de.elmenex.module.android.bannerengine.gallery.SponsorGalleryView;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.List;

public class NaviFragment extends NaviFragmentHiltBase {

  private String pageTitle;

  private BannerManager mSponsorBannerController;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Den FragmentManager darüber informieren, dass Optionsmenüs benutzt werden
    setHasOptionsMenu(true);

    // Übergabe des Titels
    pageTitle = getArguments().getString("pi_pageTitle");
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
    // The result is discarded, but the call still runs CoreBaseFragment's view-creation steps,
    // such as the page-item callback and the orientation request.
    super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
    Bundle arguments = getArguments();
    // Requires the layoutResId argument; without arguments this throws NullPointerException.
    View v = layoutInflater.inflate(arguments.getInt("layoutResId"), viewGroup, false);
    attachNaviClickListeners(v);

    ImageView sponsorBadgeView = v.findViewById(ViewIds.sponsorBanner);
    ImageView sponsorTabBarView = v.findViewById(ViewIds.sponsorTabBar);
    SponsorGalleryView sponsorGalleryView = v.findViewById(ViewIds.sponsorGallery);

    // Place names combine the page id and the slot; for example, page id p gives
    // navi_p_SponsorBanner.
    mSponsorBannerController = BannerManager.builder(sponsorBadgeView)
            .withPlace(new BannerPlace("navi_" + arguments.getString("PageItem.pageId") + "_SponsorBanner", "SponsorBanner"))
            .withActivity(AppGlobals.getDatabase().getActivityHolder().getActivity())
            .withSponsorProvider(AppGlobals.getDatabase().getSponsorBannerProvider())
            .build();

    // add tab bar
    mSponsorBannerController.bindView(sponsorTabBarView, new BannerPlace("navi_" + arguments.getString("PageItem.pageId") + "_SponsorTabBar", "SponsorTabBar"));

    // add gallery
    mSponsorBannerController.bindView(sponsorGalleryView, new BannerPlace("navi_" + arguments.getString("PageItem.pageId") + "_SponsorGallery", "SponsorGallery", false));

    return v;
  }

  @Override
  public void onDestroyView() {
    // Destroyed before super, while the views the controller holds still exist.
    mSponsorBannerController.destroy();
    super.onDestroyView();
  }

  @Override
  public void onStart() {
    super.onStart();
    mSponsorBannerController.refresh();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Keeps the controller idle while the fragment is stopped; onStart refreshes it again.
    mSponsorBannerController.cancelTimer();
    mSponsorBannerController.clearViews();
  }

  protected void attachNaviClickListeners(View v) {
    // Every view that findViewsByTag matches against the pattern .* gets the same listener
    // instance.
    List<View> naviButtons = ViewUtils.INSTANCE.findViewsByTag((ViewGroup) v, ".*");
    final NaviClickListener l = new NaviClickListener();
    for (View b : naviButtons) {
      b.setOnClickListener(l);
    }
  }

  @Override
  protected CharSequence getToolbarTitle() {
    return pageTitle;
  }

  private static class NaviClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      // Tags must have the form prefix##actionId, so "a##b" yields action id b. A tag without ##
      // makes index 1 throw ArrayIndexOutOfBoundsException, and a non-string tag throws
      // ClassCastException.
      String tag = (String) v.getTag();
      String actionId = tag.split("##")[1];
      PageItem pageItem = AppGlobals.getDatabase().getAppComponent().findActionByName(actionId);
      if (pageItem != null) {
        pageItem.displayPageDefault();
      } else {
        // Unknown action ids are only logged, and the click has no other effect.
        Log.w("NaviFragment", "no page item for '" + actionId + "' found.");
      }
    }
  }
}
