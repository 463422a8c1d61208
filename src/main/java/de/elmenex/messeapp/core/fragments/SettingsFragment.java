/*
 * Builds a settings screen in code. onCreateView inflates a shell layout and fills its container
 * with a General section of action rows and two switches, followed by bare Switches and Complex
 * headers. Row values are read once, when the view is built, from the injected stores and shared
 * preferences. The rows' click handlers copy a value, show it in a dialog, open the system
 * app-details screen, or write a switch state back to its store.
 */
package de.elmenex.messeapp.core.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.switchmaterial.SwitchMaterial;

import de.elmenex.messeapp.core.AbstractAppSettings;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.match.data.AppDeviceData;
import de.elmenex.messeapp.core.match.data.UserProfile;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.SettingsStore;

import app.match.BackendHelper;
import app.match.MatchRestClient;
import app.match.UserProfileStore;

import javax.inject.Inject;

import org.androidannotations.annotations.EFragment;

@EFragment
@SuppressLint("SetTextI18n")
public class SettingsFragment extends SettingsFragmentHiltBase {
    private View rootView;

    /**
     * Injected fields read by the row builders during onCreateView, so they must be set before the
     * view is created.
     */
    @Inject
    AbstractAppSettings appSettings;
    @Inject
    SettingsStore debugModeSettings;
    @Inject
    MatchRestClient appDeviceRepository;
    @Inject
    UserProfileStore userProfileRepository;

    /**
     * Fixed text, not taken from string resources.
     */
    @Override
    protected CharSequence getToolbarTitle() {
        return "Settings";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // The superclass's view is discarded; only the fragment_settings layout inflated next
        // becomes this fragment's view.
        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        this.rootView = layoutInflater.inflate(LayoutIds.fragment_settings, viewGroup, false);

        buildSettingsList();

        return this.rootView;
    }

    private void buildSettingsList() {
        // Rows appear in call order: the General section with all its rows, then the Switches and
        // Complex headers, which get no rows of their own.
        final LinearLayout l = this.rootView.findViewById(ViewIds.settings_container);
        addGeneralSection(l);
        addSwitchesHeader(l);
        addComplexHeader(l);
    }

    private void addComplexHeader(LinearLayout container) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        // A null parent drops the header root's XML layout parameters, so the container's defaults
        // apply when it is added.
        TextView headerView = (TextView) inflater.inflate(LayoutIds.settings_section_header, null);
        headerView.setText("Complex");
        container.addView(headerView);
    }

    private void addSwitchesHeader(LinearLayout container) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        TextView headerView = (TextView) inflater.inflate(LayoutIds.settings_section_header, null);
        headerView.setText("Switches");
        container.addView(headerView);
    }

    private void addGeneralSection(LinearLayout container) {
        final LayoutInflater inflater = LayoutInflater.from(this.activity);
        TextView headerView = (TextView) inflater.inflate(LayoutIds.settings_section_header, null);
        headerView.setText("General");
        container.addView(headerView);

        addSystemSettingsRow(container, inflater);
        addAppDeviceRow(container, inflater);
        addFeUserRow(container, inflater);
        addFcmTokenRow(container, inflater);
        addDebugModeSwitch(container, inflater);
        addFailingUpdatesSwitch(container, inflater);
    }

    private void addFcmTokenRow(LinearLayout container, LayoutInflater inflater) {
        final LinearLayout view = (LinearLayout) inflater.inflate(LayoutIds.settings_text_item, null);
        final TextView titleView = view.findViewById(ViewIds.title);
        final TextView subtitleView = view.findViewById(ViewIds.subtitle);
        titleView.setText("FCM Token");
        SharedPreferences sharedPreferences = AppUtils.getPreferences();
        // Read once when the row is built; an absent key shows an empty subtitle, and the button
        // later shows this same captured value.
        String fcmToken = sharedPreferences.getString("fcmToken", "");
        subtitleView.setText(fcmToken);

        view.findViewById(ViewIds.action_button).setOnClickListener(clicked -> this.showFcmToken(fcmToken, clicked));

        container.addView(view);
    }

    private void addFeUserRow(LinearLayout container, LayoutInflater inflater) {
        final LinearLayout view = (LinearLayout) inflater.inflate(LayoutIds.settings_text_item, container, false);
        final TextView titleView = view.findViewById(ViewIds.title);
        final TextView subtitleView = view.findViewById(ViewIds.subtitle);
        titleView.setText("FeUser");

        String feUserId;
        final UserProfile feUser = this.userProfileRepository.getStoredProfile();
        // Without a stored profile the placeholder "no profile" is non-null, so it still gets the
        // copy button and is what that button copies.
        if(feUser == null) {
            feUserId = "no profile";
        } else {
            feUserId = feUser.getId();
        }
        // Example: id "42" while logged in shows "42 (logged in: true)"; a profile whose id is
        // null shows "null (logged in: ...)".
        subtitleView.setText((feUserId == null ? "null" : feUserId) + " (logged in: " + BackendHelper.INSTANCE.isLoggedIn() + ")");

        // only set the click listener if the id is not null
        if(feUserId != null) {
            final String finalCopiedText = feUserId;
            view.findViewById(ViewIds.action_button).setOnClickListener(clicked -> storeFeUserId(finalCopiedText, clicked));
        }
        container.addView(view);
    }

    private void addAppDeviceRow(LinearLayout container, LayoutInflater inflater) {
        final LinearLayout view = (LinearLayout) inflater.inflate(LayoutIds.settings_text_item, container, false);
        final TextView titleView = view.findViewById(ViewIds.title);
        final TextView subtitleView = view.findViewById(ViewIds.subtitle);
        titleView.setText("AppDevice");

        final AppDeviceData appDevice = this.appDeviceRepository.getAppDeviceData();
        String appDeviceId;
        // A missing device record shows the literal text "null", and the copy button, always set
        // here, copies that text.
        if (appDevice == null) {
            appDeviceId = "null";
        } else {
            appDeviceId = appDevice.getId();
        }
        subtitleView.setText(appDeviceId);

        final String finalAppDeviceId = appDeviceId;
        view.findViewById(ViewIds.action_button).setOnClickListener(clicked -> storeAppDeviceId(finalAppDeviceId, clicked));
        container.addView(view);
    }

    private void addSystemSettingsRow(LinearLayout container, LayoutInflater inflater) {
        final LinearLayout view = (LinearLayout) inflater.inflate(LayoutIds.settings_text_item, null);
        final TextView titleView = view.findViewById(ViewIds.title);
        final TextView subtitleView = view.findViewById(ViewIds.subtitle);

        // This row only acts as a button, so its subtitle is hidden.
        subtitleView.setVisibility(View.GONE);
        titleView.setText("System Settings");

        view.findViewById(ViewIds.action_button).setOnClickListener(this::openAppSettings);

        container.addView(view);
    }

    private void addDebugModeSwitch(LinearLayout container, LayoutInflater inflater) {
        final LinearLayout view = (LinearLayout) inflater.inflate(LayoutIds.settings_switch_item, null);
        final TextView titleView = view.findViewById(ViewIds.title);
        titleView.setText("Debug mode");

        final SwitchMaterial switchMaterial = view.findViewById(ViewIds.switch_toggle);
        boolean defaultValue = this.appSettings.isShowFilters();
        // isShowFilters is passed as the default for the DEBUG_MODE_ACTIVE lookup in the settings
        // store.
        switchMaterial.setChecked(this.debugModeSettings.get(SettingsStore.SettingKey.DEBUG_MODE_ACTIVE, defaultValue));
        // A click listener, not a change listener, so the setChecked above writes nothing back;
        // CompoundButton toggles before calling onClick, so isChecked is already the new state.
        switchMaterial.setOnClickListener(clicked -> this.onDebugModeToggled(switchMaterial, clicked));
        container.addView(view);
    }

    private void addFailingUpdatesSwitch(LinearLayout container, LayoutInflater inflater) {
        final LinearLayout view = (LinearLayout) inflater.inflate(LayoutIds.settings_switch_item, null);
        final TextView titleView = view.findViewById(ViewIds.title);
        titleView.setText("Failing updates");

        final SwitchMaterial switchMaterial = view.findViewById(ViewIds.switch_toggle);
        SharedPreferences sharedPreferences = AppUtils.getPreferences();
        // A missing key shows the switch off.
        switchMaterial.setChecked(sharedPreferences.getBoolean("updatesAlwaysFailing", false));
        switchMaterial.setOnClickListener(clicked -> storeUpdatesFailing(switchMaterial, clicked));

        // This row drops its description view, while the debug-mode row keeps whatever its layout
        // shows.
        view.removeView(view.findViewById(ViewIds.description));
        container.addView(view);
    }

    private static void storeUpdatesFailing(SwitchMaterial switchMaterial, View view) {
        // apply() updates the in-memory value at once and writes to disk in the background,
        // reporting no failure.
        AppUtils.getPreferences().edit().putBoolean("updatesAlwaysFailing", switchMaterial.isChecked()).apply();
    }

    private void onDebugModeToggled(SwitchMaterial switchMaterial, View view) {
        this.debugModeSettings.put(SettingsStore.SettingKey.DEBUG_MODE_ACTIVE, switchMaterial.isChecked());
    }

    private void openAppSettings(View view) {
        // The package URI points at this app's own details page in system settings.
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", this.activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        activity.startActivity(intent);
    }

    /**
     * Passes the id with the label "AppDeviceId" to AppUtils.copyToClipboard; the View parameter
     * fits the click-listener lambda.
     */
    private static void storeAppDeviceId(String id, View view) {
        AppUtils.copyToClipboard("AppDeviceId", id);
    }

    private void showFcmToken(String id, View view) {
        // A null listener on the OK button means tapping it just dismisses the dialog.
        new AlertDialog.Builder(this.activity)
            .setTitle("FCM Token")
            .setMessage(id)
            .setPositiveButton(StringIds.ok, null)
            .show();
    }

    /**
     * Same as storeAppDeviceId but with the label "FeUserId".
     */
    private static void storeFeUserId(String id, View view) {
        AppUtils.copyToClipboard("FeUserId", id);
    }
}
