/*
 * Fragment that shows the fragment_progress_bar layout; its nested builder creates it with the
 * given arguments. During onCreate it makes its own OnViewChangedNotifier the current one and then
 * restores the previous one. After the view is created, it notifies the listeners gathered in that
 * window, which can find views through internalFindViewById.
 */
package de.elmenex.messeapp.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GeneratedProgressBarFragment extends ContextInjectedFragment implements HasViews {

  private View rootView;

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must surround super.onCreate so listeners registered during creation land on this
    // fragment's notifier; restoring it afterwards leaves other fragments' notifiers untouched.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    restoreSavedInstanceState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      // Used only when the superclass returns no view.
      rootView = inflater.inflate(R.layout.fragment_progress_bar, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so internalFindViewById returns null instead of views from a destroyed layout.
    rootView = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewChangedNotifier.notifyViewChanged(this);
  }

  public static ProgressBarFragmentBuilder builder() {
    return new ProgressBarFragmentBuilder();
  }

  private void restoreSavedInstanceState(Bundle savedInstanceState) {
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView.
    return rootView == null ? null : rootView.findViewById(id);
  }

  public static class ProgressBarFragmentBuilder extends FragmentBuilder<ProgressBarFragmentBuilder, ProgressBarFragment> {

    @Override
    public ProgressBarFragment build() {
      GeneratedProgressBarFragment fragment_ = new GeneratedProgressBarFragment();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
