/*
 * Builds a settings screen with one checkbox per notification target from the app settings, plus
 * an analytics consent checkbox. Each target checkbox reads and writes a SharedPreferences boolean
 * and then calls BackendHelper.updateAppDevice. The analytics checkbox flips the stored consent,
 * switches Firebase Analytics collection and shows the new state on screen. Clicks reach this
 * fragment as its View.OnClickListener, and onClick reacts only to the ViewIds.c0 id.
 */
package de.elmenex.messeapp.core.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.match.BackendHelper;
import de.elmenex.messeapp.core.AbstractAppSettings;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.StringPair;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingsFragment extends HiltDetailFragmentBase implements View.OnClickListener {

	/**
	 * Holds each target checkbox added in onCreateView, in target order.
	 */
	private final List<CheckBox> checkBoxes = new ArrayList<CheckBox>();

	private CheckBox createSegmentCheckBox(final StringPair segment, LayoutInflater inflater, ViewGroup container) {
		CheckBox c = (CheckBox) inflater.inflate(LayoutIds.V2, container, false);
		c.setText(segment.getFirst());
		// Unset keys default to false, so a new target starts unchecked. For example, target id
		// news uses the key IS_NOTIFICATIONS_SEGMENT_ALLOWED_news.
		c.setChecked(AppUtils.getPreferences().getBoolean("IS_NOTIFICATIONS_SEGMENT_ALLOWED_" + segment.getSecond(), false));

		// Registered after the initial setChecked, so loading the stored value does not trigger a
		// save or a backend update.
		c.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				saveSegmentAllowed(segment.getSecond(), isChecked);
			}
		});
		return c;
	}

	private void saveSegmentAllowed(String target, boolean allowed) {

		SharedPreferences p = AppUtils.getPreferences();
		SharedPreferences.Editor e = p.edit();

		e.putBoolean("IS_NOTIFICATIONS_SEGMENT_ALLOWED_" + target, allowed);
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// a read right after sees the new value.
		e.apply();

		BackendHelper.INSTANCE.updateAppDevice();
	}

	private void saveAnalyticsAllowed(boolean allowed) {

		SharedPreferences p = AppUtils.getPreferences();
		SharedPreferences.Editor e = p.edit();

		e.putBoolean("IS_ANALYTICS_ALLOWED", allowed);
		// Collection is switched together with the preference write, keeping the two in step.
		AppGlobals.getDatabase().getFirebaseAnalytics().setAnalyticsCollectionEnabled(allowed);
		e.apply();
	}

	private void setCheckBoxChecked(View analytics, boolean checked) {

		((CheckBox) analytics.findViewById(ViewIds.c0)).setChecked(checked);
	}

	private View bindClickListener(View parent, int buttonId) {
		View button = parent.findViewById(buttonId);
		if (button != null) {
			button.setOnClickListener(this);
		}
		return button;
	}

	private void toggleAnalytics() {

		// The new state is the inverse of the stored consent, not of the checkbox, so the box is
		// resynced from storage on every click.
		boolean enabled = !AbstractAppSettings.AnalyticsConsent.isAnalyticsAllowed();
		View checkBoxArea = getView();

		setCheckBoxChecked(checkBoxArea, enabled);
		saveAnalyticsAllowed(enabled);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == ViewIds.c0) {
			toggleAnalytics();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(LayoutIds.Y2, container, false);

		bindClickListener(view, ViewIds.c0);

		ViewGroup pushSegmentAllow = (LinearLayout) view.findViewById(ViewIds.p7);
		for (final StringPair segment : AppGlobals.getDatabase().getSettings().getInitialTargets()) {

			CheckBox c = createSegmentCheckBox(segment, inflater, pushSegmentAllow);

			c.setOnClickListener(this);
			pushSegmentAllow.addView(c);

			checkBoxes.add(c);
		}

		// Sets the consent box from storage. It has only a click listener, so this call saves
		// nothing.
		setCheckBoxChecked(view, AbstractAppSettings.AnalyticsConsent.isAnalyticsAllowed());

		return view;
	}

	@Override
	protected int getToolbarTitleResId() {
		return StringIds.A;
	}
}
