/*
 * Concrete fragment that reads stand, hall and POI ids from its arguments, builds its view and
 * binds child views into fields. onCreate temporarily installs this instance's notifier, registers
 * itself with it and restores the arguments. It then puts the previous notifier back. onCreateView
 * keeps the root view. onViewCreated fires the notifier, whose onViewChanged looks views up
 * through internalFindViewById against that root and then calls initAfterViews. onDestroyView
 * clears the root and the view fields. The nested builder writes ids under the same argument keys
 * that restoreArguments reads.
 */
package solrarix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.tabs.TabLayout;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.view.SolraRixBottomSheet;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SolraRixFragment extends SolraRixFragmentBase implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  private View rootView;

  private void initializeFragment(Bundle savedInstanceState) {
    // Registers with whichever notifier is current. onCreate has just installed
    // viewChangedNotifier, so this call must stay inside that swap.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.restoreArguments();
  }

  private void restoreArguments() {
    Bundle args = getArguments();
    // Missing arguments or missing keys leave standId, hallId and poiId as they were.
    if (args != null) {
      if (args.containsKey("selectedStandId")) {
        standId = args.getString("selectedStandId");
      }
      if (args.containsKey("selectedHallId")) {
        hallId = args.getString("selectedHallId");
      }
      if (args.containsKey("selectedPoiId")) {
        poiId = args.getString("selectedPoiId");
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier comes back right after super.onCreate, so only listeners registered in
    // this window go to viewChangedNotifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    initializeFragment(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container, 
      Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    // The superclass may already supply a view, so the default layout is inflated only when it
    // returns null. attachToRoot is false because the fragment manager adds the returned view
    // itself.
    if (rootView == null) {
      rootView = inflater.inflate(LayoutIds.solraRixFragment, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping these references lets the destroyed views be collected. onViewChanged assigns them
    // again for the next view.
    rootView = null;
    bottomSheet = null;
    levelSwitcherLayout = null;
    poiCategoryTabLayout = null;
    filterLayout = null;
    filterButton = null;
    filterBubble = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    bottomSheet = (SolraRixBottomSheet) hasViews.internalFindViewById(ViewIds.solraRixBottomSheet);
    levelSwitcherLayout = (LinearLayout) hasViews.internalFindViewById(ViewIds.levelSwitcher);
    poiCategoryTabLayout = (TabLayout) hasViews.internalFindViewById(ViewIds.poiCategoryTabs);
    filterLayout = hasViews.internalFindViewById(ViewIds.filterLayout);
    filterButton = hasViews.internalFindViewById(ViewIds.filterButton);
    filterBubble = (TextView) hasViews.internalFindViewById(ViewIds.filterBubble);
    // The map is a child fragment, so it is found through the child fragment manager rather than
    // through the view tree.
    mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(ViewIds.mapFragment);
    initAfterViews();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged, which finds views through rootView and then calls initAfterViews. It
    // must run after super.onViewCreated.
    viewChangedNotifier.notifyViewChanged(this);
  }

  public static SolraRixFragmentBuilder builder() {
    return new SolraRixFragmentBuilder();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, so onViewChanged would then
    // receive null for every view.
    return rootView == null ? null : (T) rootView.findViewById(id);
  }

  public static class SolraRixFragmentBuilder extends FragmentBuilder<SolraRixFragmentBuilder, GMSolraRixFragment> {
    @Override
    public GMSolraRixFragment build() {
      // The builder's args bundle becomes the fragment's arguments, which restoreArguments reads
      // in onCreate.
      SolraRixFragment fragment_ = new SolraRixFragment();
      fragment_.setArguments(args);
      return fragment_;
    }

    public SolraRixFragmentBuilder withHallId(String _hallId) {
      args.putString("selectedHallId", _hallId);
      return this;
    }

    public SolraRixFragmentBuilder withPoiId(String _poiId) {
      args.putString("selectedPoiId", _poiId);
      return this;
    }

    public SolraRixFragmentBuilder withStandId(String _standId) {
      args.putString("selectedStandId", _standId);
      return this;
    }
  }
}
