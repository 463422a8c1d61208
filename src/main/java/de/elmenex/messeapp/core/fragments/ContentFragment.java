/*
 * Fragment that keeps the view its superclass builds, so lookups by id run against it, and signals
 * listeners once that view exists. onCreate installs this fragment's notifier as the current one
 * around argument setup and the superclass call, then restores the previous notifier.
 * onViewCreated later fires that notifier.
 */
package de.elmenex.messeapp.core.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("SetTextI18n")
public final class ContentFragment
    extends HiltContextFragment implements HasViews {

  private View rootView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // While this notifier is current, any listener registered during creation attaches to it; the
    // previous notifier is put back once the superclass call returns.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    initArguments(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the view reference after teardown makes internalFindViewById return null until a
    // new view is created.
    this.rootView = null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    return this.rootView = super.onCreateView(inflater, parent, savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static ContentFragmentBuilder newBuilder() {
    return new ContentFragmentBuilder();
  }

  private void initArguments(Bundle savedInstanceState) {}

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (rootView == null)?null:(T) rootView.findViewById(id);
  }

  /**
   * A notifier for after views injection. Useful for {@link HasViews} classes
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static class ContentFragmentBuilder
      extends FragmentBuilder<ContentFragmentBuilder, SettingsFragment> {

    @Override
    public SettingsFragment build() {
      ContentFragment fragment_ = new ContentFragment();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
