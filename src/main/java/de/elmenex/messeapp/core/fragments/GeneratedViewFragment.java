/*
 * Fragment that shows the fragment_events_tab layout and runs afterViews() once its view exists.
 * It registers itself as a view-changed listener while its own notifier is current in onCreate, so
 * the notifyViewChanged call in onViewCreated comes back to its onViewChanged. The nested builder
 * creates the fragment with the given arguments and returns it typed as EventDateTabFragment.
 */
package de.elmenex.messeapp.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GeneratedViewFragment extends HiltFragmentBase implements HasViews, OnViewChangedListener {

  private View rootView;

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    // Registration must happen after the swap so it reaches this fragment's notifier rather than
    // the previous one.
    registerOnViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      // Used only when the superclass returns no view.
      rootView = inflater.inflate(R.layout.fragment_events_tab, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so lookups after the view is gone return null.
    rootView = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Calls onViewChanged on the registered listeners, including this fragment, after the view is
    // in place.
    viewChangedNotifier.notifyViewChanged(this);
  }

  public static GeneratedViewFragment.GeneratedViewFragmentBuilder builder() {
    return new GeneratedViewFragment.GeneratedViewFragmentBuilder();
  }

  private void registerOnViewChangedListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null while no view is held.
    return rootView == null ? null : rootView.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    afterViews();
  }

  public static class GeneratedViewFragmentBuilder extends FragmentBuilder<GeneratedViewFragment.GeneratedViewFragmentBuilder, EventDateTabFragment> {

    @Override
    public EventDateTabFragment build() {
      GeneratedViewFragment fragment_ = new GeneratedViewFragment();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
