/*
 * Fragment that runs afterViews each time its view is created, through its own view-change
 * notifier. During onCreate that notifier is installed as current, so the registration in
 * initWrapFragmentBase adds this fragment as its listener. onViewCreated then fires it, which
 * reaches onViewChanged and afterViews. contentView holds the view between onCreateView and
 * onDestroyView and backs internalFindViewById.
 */
package de.elmenex.messeapp.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.LayoutIds;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LayoutFragment
    extends ScopedFragmentBase implements HasViews, OnViewChangedListener {

  private View contentView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Must run while onViewChangedNotifier_ is current, since registration goes to whichever
    // notifier is current; after the previous one is restored it would land elsewhere.
    initWrapFragmentBase(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    // When super supplies no view, the fragment's layout (imagegallery_viewpager) is inflated
    // instead, without attaching it to parent.
    contentView = super.onCreateView(inflater, parent, savedInstanceState);
    if (null == contentView) {
      this.contentView = inflater.inflate(LayoutIds.imagegallery_viewpager, parent, false);
    }
    return contentView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.contentView = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires the listener registered in onCreate, so afterViews runs after every view creation,
    // including re-created views.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static LayoutFragmentBuilder newBuilder() {
    return new LayoutFragmentBuilder();
  }

  private void initWrapFragmentBase(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Null between onDestroyView and the next onCreateView.
    return (this.contentView == null)?null:(T) this.contentView.findViewById(id);
  }

  /**
   * A notifier for after views injection. Useful for {@link HasViews} classes
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static class LayoutFragmentBuilder
      extends FragmentBuilder<LayoutFragmentBuilder, ComponentFragmentBase> {

    @Override
    public ComponentFragmentBase build() {
      LayoutFragment fragment_ = new LayoutFragment();
      // The builder's collected arguments become the fragment's arguments.
      fragment_.setArguments(args);
      return fragment_;
    }
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    afterViews();
  }
}
