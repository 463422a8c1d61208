/*
 * Builds and wires the gate picker fragment's view. A builder stores a gate type and a date in the
 * arguments bundle, and onCreate copies them into the inherited fields before the superclass runs.
 * Once the view is created, a notifier callback binds the gate container and calls populateGates.
 * onCreate must register this instance on its own notifier before super.onCreate, and
 * onViewCreated must fire that notifier, or onViewChanged never runs and no gates are filled in.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.gatepass.GatePickerRouter;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;

import java.util.Date;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GateFragment extends GatePickerFragment implements HasViews, OnViewChangedListener {

	/**
	 * Per-instance notifier; onCreate makes it the current static notifier for a moment so the
	 * registration in registerListeners lands here.
	 */
	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
	private View rootView;

	private void registerListeners(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		readArguments();
	}

	private void readArguments() {
		Bundle args = getArguments();
		if (args != null) {
			if (args.containsKey("gateType")) {
				// These keys must match the ones GateFragmentBuilder writes; a missing key leaves
				// the field at whatever value it already holds.
				gateType = (GatePickerRouter.GateType) args.getSerializable("gateType");
			}
			if (args.containsKey("date")) {
				date = (Date) args.getSerializable("date");
			}
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		registerListeners(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Falls back to inflating fragment_gate only when the superclass supplies no view.
		if (view == null) {
			view = inflater.inflate(LayoutIds.fragment_gate, container, false);
		}
		rootView = view;
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		rootView = null;
		// Releasing the view references means internalFindViewById returns null until onCreateView
		// runs again.
		contentLayout = null;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		contentLayout = (ViewGroup) hasViews.internalFindViewById(ViewIds.gate_container);
		populateGates();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	public static GateFragmentBuilder newBuilder() {
		return new GateFragmentBuilder();
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return rootView == null ? null : (T) rootView.findViewById(id);
	}

	public static class GateFragmentBuilder extends FragmentBuilder<GateFragmentBuilder, GatePickerFragment> {

		@Override
		public GatePickerFragment build() {
			GateFragment fragment_ = new GateFragment();
			// Returns the new fragment typed as GatePickerFragment, carrying every value set
			// through the setters below.
			fragment_.setArguments(args);
			return fragment_;
		}

		public GateFragmentBuilder setDate(Date date) {
			args.putSerializable("date", date);
			return this;
		}

		public GateFragmentBuilder setGateType(GatePickerRouter.GateType gateType) {
			args.putSerializable("gateType", gateType);
			return this;
		}
	}
}
