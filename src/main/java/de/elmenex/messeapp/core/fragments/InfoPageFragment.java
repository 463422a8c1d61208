/*
 * Shows an info page fragment whose title, share entry and page id come from its arguments.
 * onCreate looks up the ShareEntry by realmId and reads the title. onCreateView builds the banner
 * manager that onStart refreshes, onStop stops and clears, and onDestroyView destroys, so
 * onCreateView must run before those steps. Menu items route to exhibitor list pages through
 * pageManager.
 */
package de.elmenex.messeapp.core.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.banner.BannerManager;
import app.banner.BannerPlace;
import app.context.ShareEntry;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.MenuIds;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseActivity2;
import de.elmenex.messeapp.core.list.cellmanager.CellSpec;
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.JavascriptBridge;

import sponsor.SponsorBannerProvider;

/**
 * Page fragment that adds a sponsor splash banner, a share action and, for the page id "solrarix",
 * extra hall plan menu entries. Arguments must be set before onCreate, since every lifecycle step
 * reads them without a null check.
 */
public class InfoPageFragment extends InfoPageFragmentHiltBase {

	private String pageTitle;
	private ShareEntry shareContext;
	private BannerManager sponsorSplash;

	private void showSponsorSplash(View parent, String baseId) {

		BaseActivity2 activity = AppGlobals.getDatabase().getActivityProvider().getCurrentActivity();
		SponsorBannerProvider provider = AppGlobals.getDatabase().getSponsorBannerProvider();

		// Banner id is derived from the page id. For example, "solrarix" gives
		// "infopage_solrarix_SponsorSplashscreen", and a missing id gives
		// "infopage_null_SponsorSplashscreen".
		String bannerId = "infopage_" + baseId + "_SponsorSplashscreen";

		// The manager is built even when no place is returned, so sponsorSplash is non-null for
		// every lifecycle call after onCreateView.
		BannerPlace place = provider.createSplashBannerPlace(bannerId);

		sponsorSplash = BannerManager.emptyBuilder()
				.withActivity(activity)
				.withProvider(provider)
				.build();

		// With a null place no splash is requested, but the later refresh, cancelTimer and
		// clearViews calls still run on the empty manager.
		if (place != null) {
			sponsorSplash.requestSplash(place);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing shareContextId, or one with no matching realmId, leaves shareContext null.
		String shareContextId = getArguments().getString("shareContextId");
		if (shareContextId != null) {
			shareContext = activity.getRealm().where(ShareEntry.class).equalTo("realmId", shareContextId).findFirst();
		}

		pageTitle = getArguments().getString("pi_pageTitle");
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// Assigned before the super call, so the inherited shareEnabled value is already current
		// when super runs.
		this.shareEnabled = shareContext != null;
		super.onCreateOptionsMenu(menu, inflater);

		String baseId = getArguments().getString("PageItem.pageId");
		if ("solrarix".equals(baseId)) {
			// For this page id the menu is reinflated from MenuIds.g. The ViewIds.Z6 item is made
			// visible only when isShowAnalytics is true in settings.
			AppUtils.reinflateMenu(menu, inflater, MenuIds.g);
			if (AppGlobals.getDatabase().getSettings().isShowAnalytics()) {
				menu.findItem(ViewIds.Z6).setVisible(true);
			}
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		String baseId = getArguments().getString("PageItem.pageId");
		showSponsorSplash(v, baseId);

		return v;
	}

	@Override
	public void onDestroyView() {
		// Relies on onCreateView having run, since sponsorSplash is only assigned there.
		sponsorSplash.destroy();
		super.onDestroyView();
	}

	/**
	 * Options menu handling (only for the entry "solrarix")
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Both items open the exhibitors list with a fixed view mode and consume the event. Any
		// other item returns false without calling super.
		if (item.getItemId() == ViewIds.U6) { // solrarix
			pageManager.getExhibitorsListPageItemBuilder().withViewTypeOnly(ExhibitorCellManager.ViewMode.SOLRARIX).build().displayPage();
			return true;
		} else if (item.getItemId() == ViewIds.Z6) { // solrarix whereami
			pageManager.getExhibitorsListPageItemBuilder().withViewTypeOnly(ExhibitorCellManager.ViewMode.SOLRARIX_WHEREAMI).build().displayPage();
			return true;
		}

		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		sponsorSplash.refresh();
	}

	@Override
	public void onStop() {
		super.onStop();
		// The timer is cancelled and views cleared on every stop, and onStart refreshes them when
		// the fragment starts again.
		sponsorSplash.cancelTimer();
		sponsorSplash.clearViews();
	}

	@Override
	protected void setupWebView(View contentView) {
		super.setupWebView(contentView);
		// Exposes a JavascriptBridge to page scripts as the global object named android.
		webView.addJavascriptInterface(new JavascriptBridge(), "android");
	}

	@Override
	protected void shareNews() {
		// The tracked label is "info_" plus the title. For example, a title of Hours tracks
		// info_Hours, and a null title tracks info_null.
		AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.SOCIAL_MEDIA_POST, "info", "info_" + pageTitle);
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareContext.getSubject());
		sendIntent.putExtra(Intent.EXTRA_TEXT, shareContext.getText());
		// Shares the entry's subject and text as plain text through a chooser titled with string
		// resource StringIds.Tb.
		startActivity(Intent.createChooser(sendIntent, AppUtils.resString2(StringIds.Tb)));
	}

	@Override
	protected CharSequence getToolbarTitle() {
		return pageTitle;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
