/*
 * Concrete editions-grid fragment that binds EditionsGridFragment's seven view fields and its
 * header click once the view exists, then runs setupGrid. It reads no arguments. onCreate only
 * registers this instance on its own notifier, which onViewCreated fires, and the builder just
 * attaches the arguments bundle.
 */
package app.magazine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.elmenex.messeapp.core.magazine.list.edition.EditionsGridView;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GeneratedEditionsGridFragment extends HiltFragmentBaseSubclass implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
	private View rootView;

	private void registerListeners(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	public void onCreate(Bundle savedInstanceState) {
		// This notifier must be current while registerListeners runs, so that the static
		// registration targets viewChangedNotifier_; the earlier notifier is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		registerListeners(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		if (view == null) {
			view = inflater.inflate(LayoutIds.fragment_editions_grid, container, false);
		}
		rootView = view;
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// super runs first, unregistering the adapter observer and closing the edition manager;
		// after that, every view bound in onViewChanged is released.
		super.onDestroyView();
		rootView = null;
		editionsGrid = null;
		mostRecentEdition = null;
		subtitleView = null;
		mainTopicView = null;
		downloadSizeView = null;
		previewIcon = null;
		progressLayout = null;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		editionsGrid = (EditionsGridView) hasViews.internalFindViewById(ViewIds.editionsGridView);
		mostRecentEdition = (RelativeLayout) hasViews.internalFindViewById(ViewIds.most_recent_edition);
		subtitleView = (TextView) hasViews.internalFindViewById(ViewIds.subtitle);
		mainTopicView = (TextView) hasViews.internalFindViewById(ViewIds.maintopic);
		downloadSizeView = (TextView) hasViews.internalFindViewById(ViewIds.downloadSize);
		previewIcon = (ImageView) hasViews.internalFindViewById(ViewIds.preview_icon);
		progressLayout = (RelativeLayout) hasViews.internalFindViewById(ViewIds.progress_bar_layout);
		View view_mostRecentEdition = mostRecentEdition;
		// If the header is missing from the layout, no click listener is set and onMostRecentClick
		// cannot fire.
		if (view_mostRecentEdition != null) {
			view_mostRecentEdition.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onMostRecentClick(view);
				}
			});
		}
		// setupGrid runs last because it hands the adapter to editionsGrid, which must already be
		// bound.
		setupGrid();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	public static EditionsGridFragmentBuilder newBuilder() {
		return new EditionsGridFragmentBuilder();
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Returns null while there is no root view, so every field bound in onViewChanged would
		// then be null.
		return rootView == null ? null : (T) rootView.findViewById(id);
	}

	public static class EditionsGridFragmentBuilder extends FragmentBuilder<EditionsGridFragmentBuilder, EditionsGridFragment> {

		@Override
		public EditionsGridFragment build() {
			// Returns the generated subclass typed as EditionsGridFragment, with whatever
			// arguments were set.
			GeneratedEditionsGridFragment fragment_ = new GeneratedEditionsGridFragment();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
