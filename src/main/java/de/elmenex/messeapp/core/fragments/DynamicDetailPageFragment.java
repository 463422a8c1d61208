/*
 * Shows one custom entity detail page. onCreate loads the DetailPage named by the "detailPageId"
 * argument and its CustomEntity through two Realm-backed managers, and onCreateView builds a
 * header plus one view per section and per row. While rows are built, OPTION parts set the
 * favourite, share and calendar flags, and the menu rebuild then shows or hides those items. Row
 * taps go through viewItemMap to page links, stand links or the link router. The favourite header
 * and menu item write a FavoriteChange in a transaction; the calendar item opens the stored event
 * or starts an insert intent.
 */
package de.elmenex.messeapp.core.fragments;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;

import de.elmenex.messeapp.core.AbstractAppSettings;
import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.MenuIds;
import de.elmenex.messeapp.core.ResourceIdsMain;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.fragments.permission.helper.PermissionHelper;
import de.elmenex.messeapp.core.fragments.permission.model.PermissionCoordinatorItem;
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.LinkType;
import de.elmenex.messeapp.core.tools.PlaceholderResolver;

import app.request.ActivityRequestCode;

import app.permission.PermissionCoordinatorFragment;

import app.storage.PersistedSession;

import app.customentity2.CustomEntity;
import app.customentity2.CustomEntityManager;

import app.content.RealmUtils;

import app.detail.data.DetailPage;
import app.detail.data.DetailSection;
import app.detail.data.SectionPart;

import events.FavoriteChangedEvent;

import favorites.FavoriteChange;

import app.pages.PageItem;

import app.navigation.ToolbarContext;

import io.realm.Realm;

import java.text.ParseException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class DynamicDetailPageFragment extends HiltManagedFragment implements View.OnClickListener {

	private final String TAG = "DynamicDetailPageFrag";

	private CustomEntity entity;
	private DetailPage detailPage;
	private String title;
	private View favoriteButton;
	private app.detail.data.DetailPageManager entityComponent;
	private CustomEntityManager repositoryComponent;
	private PersistedSession favoriteItem;
	/**
	 * Maps each button row view to the part it was built from, so onClick can find the row's link
	 * target; filled only in addDetailRows.
	 */
	private Map<View, SectionPart> viewItemMap;
	private ImageView logoView;
	/**
	 * Resolves placeholders against the entity's answer map. It is created in onCreate only when
	 * arguments exist, and onCreateView relies on it.
	 */
	private PlaceholderResolver textHelper;

	/**
	 * Set by addOptionRow while rows are built and read by onCreateOptionsMenu and the update
	 * methods. Each stays false unless an OPTION part names it.
	 */
	private boolean hasFavoriteOption;
	private boolean hasShareOption;
	private boolean hasCalendarOption;
	/**
	 * Captured in onCreateOptionsMenu and null until then, which is why the update methods check
	 * them before use.
	 */
	private MenuItem favoriteMenuItem;
	private MenuItem favoriteToggleItem;
	private MenuItem calendarMenuItem;

	@Inject
	public PermissionHelper.Factory permissionHelperFactory;
	/**
	 * Created from the factory in onCreate and again on each calendar tap.
	 */
	public PermissionHelper permissionHelper;
	@Inject
	public AbstractAppSettings appSettings;
	@Inject
	public ToolbarContext toolbarContext;

	/**
	 * Both managers are built before the arguments are read, and onDestroy closes them.
	 * onCreateView needs detailPage, entity and textHelper, so this fragment must be created with
	 * arguments.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		Bundle arguments = getArguments();
		viewItemMap = new HashMap<>();

		entityComponent = app.detail.data.DetailPageManager.builder()
				.realm(activity.getRealm())
				.build();

		repositoryComponent = CustomEntityManager.builder()
				.cacheRealm(activity.getUcRealm())
				.withRealm(activity.getRealm())
				.build();

		if (arguments != null) {
			title = arguments.getString("pi_pageTitle");
			// isCustomEntity is passed as the type check for the page found by this id.
			detailPage = entityComponent.findEntity(arguments.getString("detailPageId"),
					DynamicDetailPageFragment::isCustomEntity);

			entity = (CustomEntity) detailPage.loadEntity();
			// Persisted record for this entity that holds its favourite state and calendar event
			// id.
			favoriteItem = repositoryComponent.getEntityFor(this.entity);
			textHelper = PlaceholderResolver.of(entity.getAnswerMap());

			// The media title is only a fallback when no "pi_pageTitle" argument was given.
			if (title == null && entity.getMedia() != null) {
				title = textHelper.replacePlaceholders(entity.getMedia().getTitle());
			}

			permissionHelper = permissionHelperFactory.create(null);
		}

	}

	private static boolean isCustomEntity(DetailPage detailPage) throws Exception {
		return detailPage.getType() == DetailPage.EntityType.CUSTOM_ENTITY;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		ViewGroup mainView = (ViewGroup) inflater.inflate(LayoutIds.dynamicDetailPage, container, false);

		// The header view also serves as the favourite button; addOptionRow gives it a click
		// listener only for a "favorite" option.
		this.favoriteButton = mainView.findViewById(ViewIds.detailHeader);
		TextView detailHeaderTitle = (TextView) favoriteButton.findViewById(ViewIds.detailHeaderTitle);
		TextView detailHeaderSubtitle = (TextView) favoriteButton.findViewById(ViewIds.detailHeaderSubtitle);
		this.logoView = (ImageView) favoriteButton.findViewById(ViewIds.detailHeaderLogo);
		detailHeaderSubtitle.setVisibility(View.GONE);

		detailHeaderTitle.setText(textHelper.replacePlaceholders(detailPage.getTitle()));
		// The page subtitle is used as the logo image location: empty hides the logo, otherwise
		// Picasso loads it into the header.
		if (AppUtils.isEmpty(detailPage.getSubtitle())) {
			logoView.setVisibility(View.GONE);
		} else {
			Picasso.with(AppGlobals.getDatabase().getContextProvider().getContext())
					.load(detailPage.getSubtitle())
					.into(this.logoView);
		}

		ViewGroup sectionContainer = (ViewGroup) mainView.findViewById(ViewIds.sectionContainer);
		addSections(inflater, sectionContainer);
		// Has no effect before the menu exists, because calendarMenuItem is still null at that
		// point.
		updateCalendarMenuTitle();

		return mainView;
	}

	/**
	 * Adds one section view per DetailSection, in order. A section without a subtitle hides its
	 * title and divider. The section is attached before its rows are added, and addDetailRows
	 * hides it again if it gets no rows.
	 */
	private void addSections(LayoutInflater inflater, ViewGroup parent) {
		for (DetailSection section : detailPage.getSections()) {
			View sectionView = inflater.inflate(LayoutIds.dynamicDetailSection, parent, false);
			TextView title = (TextView) sectionView.findViewById(ViewIds.sectionTitle);
			if (section.getSubtitle() == null) {
				sectionView.findViewById(ViewIds.sectionTitle).setVisibility(View.GONE);
				sectionView.findViewById(ViewIds.sectionTitleDivider).setVisibility(View.GONE);
			} else {
				title.setText(textHelper.replacePlaceholders(section.getSubtitle()));
			}
			parent.addView(sectionView);
			addDetailRows(section, inflater, sectionView);
		}
	}

	/**
	 * order is 1 until a part is handled and 0 afterwards, so a divider goes before a button row
	 * unless it is the first part. Example: parts BUTTON, OPTION, BUTTON give a button, then a
	 * divider and a button, because OPTION adds no view but still resets order.
	 */
	private void addDetailRows(DetailSection section, LayoutInflater inflater, View sectionView) {
		ViewGroup itemsContainer = (ViewGroup)
				sectionView.findViewById(ViewIds.sectionItems);
		int order = 1;

		for (SectionPart part : section.getParts()) {
			switch (part.getTypeEnum()) {
				case BUTTON:
					View v = inflater.inflate(LayoutIds.dynamicDetailLink, itemsContainer, false);
					String btnTitle = textHelper.replacePlaceholders(part.getTitle());
					String btnSubtitle = textHelper.replacePlaceholders(part.getSubtitle());
					if (AppUtils.isEmpty(btnTitle) && AppUtils.isEmpty(btnSubtitle)) {
						// continue skips the reset of order below, so after an empty first button
						// the next button gets no divider.
						continue;
					}
					if (order == 0) {
						itemsContainer.addView(AppUtils.getLayoutInflater(activity).inflate(LayoutIds.dynamicDetailDivider,
								itemsContainer, false));
					}
					TextView linkTitle = (TextView) v.findViewById(ViewIds.linkTitle);
					TextView linkSubtitle = (TextView) v.findViewById(ViewIds.linkSubtitle);
					// linkTitle shows the resolved subtitle and linkSubtitle the resolved title,
					// which setTextOrHide hides when it is empty.
					linkTitle.setText(textHelper.replacePlaceholders(part.getSubtitle()));
					AppUtils.setTextOrHide(textHelper.replacePlaceholders(part.getTitle()), linkSubtitle);

					itemsContainer.addView(v);
					viewItemMap.put(v, part);
					// Every added button row is in viewItemMap, but only rows with a non-empty
					// extra1 receive clicks.
					if (!AppUtils.isEmpty(part.getExtra1())) {
						v.setOnClickListener(this);
					}
					break;
				case ENTITY:
					Log.i(TAG, "not yet implemented: entity");
					break;
				case OPTION:
					addOptionRow(part, inflater, itemsContainer);
					break;
			}
			order = 0;
		}

		// OPTION and ENTITY parts add no child views, so a section made only of them stays hidden.
		if (itemsContainer.getChildCount() == 0) {
			sectionView.setVisibility(View.GONE);
		}
		// Runs once per section so that the options menu is rebuilt with the flags just set by
		// addOptionRow.
		getActivity().invalidateOptionsMenu();
	}

	/**
	 * extra2 names the option; null or unrecognised values are ignored. Share is enabled only when
	 * the entity has a target, because shareEntity builds its subject and text from that target.
	 */
	private void addOptionRow(SectionPart part, LayoutInflater inflater, ViewGroup itemsContainer) {
		if (part.getExtra2() == null) {
			return;
		}

		switch (part.getExtra2()) {
			case "calendar":
				hasCalendarOption = true;
				break;
			case "share":
				if (entity.getTarget() == null) {
					Log.w(TAG, "Item not shareable: shareContext is null!");
				} else {
					hasShareOption = true;
				}
				break;
			case "favorite":
				favoriteButton.setOnClickListener(this);
				hasFavoriteOption = true;
				break;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The four extra items are always hidden. The calendar item is first made visible and then
		// hidden again when no calendar option exists.
		AppUtils.reinflateMenu(menu, inflater, MenuIds.detailOptions);
		menu.findItem(ViewIds.extraDetailOptionOne).setVisible(false);
		menu.findItem(ViewIds.extraDetailOptionTwo).setVisible(false);
		menu.findItem(ViewIds.extraDetailOptionThree).setVisible(false);
		menu.findItem(ViewIds.extraDetailOptionFour).setVisible(false);

		this.favoriteMenuItem = menu.findItem(ViewIds.detailOptionFavorite);
		this.favoriteToggleItem = menu.findItem(ViewIds.detailOptionFavoriteToggle);
		if (hasFavoriteOption) {
			updateFavoriteMenu();
		} else {
			favoriteMenuItem.setVisible(false);
			favoriteToggleItem.setVisible(false);
		}

		if (!hasShareOption) {
			menu.findItem(ViewIds.detailOptionShare).setVisible(false);
		}
		this.calendarMenuItem = menu.findItem(ViewIds.detailOptionCalendar)
				.setVisible(true);

		if (hasCalendarOption) {
			updateCalendarMenuTitle();
		} else {
			calendarMenuItem.setVisible(false);
		}

		super.onCreateOptionsMenu(menu,inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int menuItemId = item.getItemId();
		if (menuItemId == ViewIds.detailOptionFavoriteToggle
				|| menuItemId == ViewIds.detailOptionFavorite) {
			// Tracking runs before saveFavorite, so trackFavoriteAction reads the favourite state
			// as it was before the change.
			trackFavoriteAction("customEntity_titleCell");
			saveFavorite();
			return true;
		} else if (menuItemId == ViewIds.detailOptionShare) {
			shareEntity();
			return true;
		} else if (menuItemId == ViewIds.detailOptionCalendar) {
			onCalendarMenuClicked();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * When the helper asks for a rationale, only the permission coordinator fragment is shown and
	 * no calendar action runs here. Otherwise the event is opened or inserted at once.
	 */
	private void onCalendarMenuClicked() {
		this.permissionHelper =  permissionHelperFactory.create(null);
		List<PermissionCoordinatorItem> permissionCoordinatorItems = Collections.singletonList(
				new PermissionCoordinatorItem(PermissionType.CALENDAR, true));
		if (this.permissionHelper.shouldShowPermissionRationale(activity, permissionCoordinatorItems)) {

			PermissionCoordinatorFragment.show(activity.getSupportFragmentManager(), permissionCoordinatorItems);
		} else {
			this.onCalendarSelected();
		}
	}

	private void onCalendarSelected() {
		// Fetches the persisted record again instead of using favoriteItem. A positive event id
		// means an event was stored earlier.
		PersistedSession item = RealmUtils.findEntityOf(activity.getRealm(), entity, true);
		if (item.getCalendarEventId() > 0) {
			openCalendarEvent(item);
		} else {
			insertCalendarEvent();
		}
	}

	/**
	 * The write runs inside a Realm transaction, and listeners are notified only after
	 * executeTransaction has returned.
	 */
	private void saveFavorite() {
		activity.getRealm().executeTransaction(this::toggleFavorite);
		onFavoriteChanged();
	}

	private void toggleFavorite(Realm realm) {
		// Stores a FavoriteChange stamped with the current epoch milliseconds and with the
		// favourite state read at this point.
		favoriteItem.setFavoriteChange(new FavoriteChange(new Date().getTime(), favoriteItem.isFavorite()));

		updateFavoriteMenu();
	}

	/**
	 * Posts FavoriteChangedEvent so other screens reload their favourites, then refreshes the calendar title.
	 * The stored event id may have changed.
	 */
	private void onFavoriteChanged() {
		EventBus.getDefault().post(new FavoriteChangedEvent());
		updateCalendarMenuTitle();
	}

	@Override
	public void onClick(View v) {
		if (v == favoriteButton) {
			trackFavoriteAction("customEntity_optionButtonFavorite");
			saveFavorite();
		} else {
			// Apart from the header, only button rows with extra1 have this listener, so v is
			// expected to be in viewItemMap.
			SectionPart part = viewItemMap.get(v);
			LinkType type = part.getType();
			String target = part.getExtra1();

			if (type == LinkType.PAGE_LINK
					&& target != null) {
				// The target has the form name|key=value&key=value. For example,
				// "speakers|day=2&hall=A" opens the page named speakers with the params day=2 and
				// hall=A. Without a '|', the map stays empty.
				String[] extra = target.split("\\|");
				PageItem linkTarget = pageManager.findActionByName(extra[0]);
				if (linkTarget != null) {
					Map<String, String> map = new HashMap<>();
					if (extra.length > 1) {
						for (String s : extra[1].split("&")) {
							String[] split = s.split("=");
							map.put(split[0], split[1]);
						}
					}
					linkTarget.putExtraParams(map);
					linkTarget.displayPageDefault();
				}
			} else if (type == LinkType.STAND_LINK
					&& target != null) {
				// The text before the first "__" is passed as the stand number together with the
				// full target. For example, "A12__x" gives "A12".
				String standNumber = target.split("__")[0];
				AppGlobals.getDatabase().getLinkRouter().handleLink("customEntityDetail", type, standNumber, target);
			} else if (type != null) {
				// Any other link type passes extra1 unchanged to the router.
				AppGlobals.getDatabase().getLinkRouter().handleLink("customEntityDetail", type, target);
			}
		}
	}

	private void shareEntity() {
		if (entity.getTarget() == null) {
			Log.w(TAG, "no share context");
			return;
		}

		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				textHelper.replacePlaceholders(entity.getTarget().getTitle()));
		sendIntent.putExtra(Intent.EXTRA_TEXT,
				textHelper.replacePlaceholders(entity.getTarget().getSubtitle()));
		// Logged as a social media post, with the entity's string form as the label.
		AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.SOCIAL_MEDIA_POST, "sfiDetails", "sfiDetails_" + entity);
		startActivity(Intent.createChooser(sendIntent, AppUtils.resString2(StringIds.shareChooserTitle)));
	}

	/**
	 * If the stored id no longer resolves to an event, the id is reset to 0 in a transaction and a
	 * toast is shown. The next tap then inserts a new event.
	 */
	private void openCalendarEvent(PersistedSession item) {
		if (isCalendarEventSaved(item)) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri selectedUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, item.getCalendarEventId());
			intent.setData(selectedUri);
			Activity ctx = AppGlobals.getDatabase().getContextProvider().getActivity();
			ctx.startActivityForResult(intent, ActivityRequestCode.CALENDAR_REQUEST_CODE.requestCode);
		} else {
			activity.getRealm().executeTransaction(realm -> clearCalendarId(item, realm));
			AppUtils.toastRes(StringIds.calendarEventMissing);
		}

	}

	private static void clearCalendarId(PersistedSession item, Realm realm) {
		item.setCalendarEventId(0);
	}

	/**
	 * An id counts as saved only when it is non-zero and the calendar reader still returns a title
	 * for it.
	 */
	private boolean isCalendarEventSaved(PersistedSession item) {
		if (item.getCalendarEventId() == 0) {
			return false;
		} else {
			return AppGlobals.getDatabase().getCalendarReader().readEventTitle(item.getCalendarEventId()) != null;
		}
	}

	/**
	 * Needs the entity's calendar config; without it nothing is started. ALL_DAY is true only when
	 * the resolved value equals "true", ignoring case.
	 */
	protected void insertCalendarEvent() {
		if (entity.getConfig() == null) {
			Log.w(TAG, "no calendar context");
			return;
		}

		long nextId = AppGlobals.getDatabase().getCalendarReader().readLastEventId();
		// Stores the calendar's current last event id under "lastCalendarEventId" before the
		// insert screen opens.
		AppUtils.getPreferences().edit().putLong("lastCalendarEventId", nextId).apply();

		Intent intent = new Intent(Intent.ACTION_INSERT)
				.putExtra(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID())
				.setData(CalendarContract.Events.CONTENT_URI)
				.putExtra(CalendarContract.Events.TITLE,
						textHelper.replacePlaceholders(entity.getConfig().getTitle()))
				.putExtra(CalendarContract.Events.ALL_DAY,
						"true".equalsIgnoreCase(
								textHelper.replacePlaceholders(entity.getConfig().getAllDay())));
		// Both begin and end are added only if both dates parse. A failure on either one leaves
		// out both, and the intent still starts with its title, location and all-day flag.
		try {
			Date allDayDateFrom = AppUtils.getDateTimeFormat().parse(
					textHelper.replacePlaceholders(entity.getConfig().getBeginTime()));
			Date allDayDateTo = AppUtils.getDateTimeFormat().parse(
					textHelper.replacePlaceholders(entity.getConfig().getEndTime()));
			intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
							allDayDateFrom == null ? null : allDayDateFrom.getTime())
					.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
							allDayDateTo == null ? null : allDayDateTo.getTime());
		} catch (ParseException e) {
			Log.e(TAG, "failed parsing dates", e);
		}
		intent.putExtra(CalendarContract.Events.EVENT_LOCATION,
				textHelper.replacePlaceholders(entity.getConfig().getLocation()));

		// Started from the context provider's activity with CALENDAR_REQUEST_CODE, which is the
		// code onActivityResult checks for.
		Activity ctx = AppGlobals.getDatabase().getContextProvider().getActivity();
		ctx.startActivityForResult(intent, ActivityRequestCode.CALENDAR_REQUEST_CODE.requestCode);

		trackCalendarAdd();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == ActivityRequestCode.CALENDAR_REQUEST_CODE.requestCode) {
			// refresh the calendar state a moment after returning from the calendar app
			new Handler(Looper.getMainLooper())
					.postDelayed(this::onFavoriteChanged, 1000);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroyView() {
		// Drops the image Picasso loaded, since the header view is being destroyed.
		logoView.setImageDrawable(null);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the two managers built in onCreate.
		this.repositoryComponent.close();
		this.entityComponent.close();
	}

	/**
	 * A favourite gets the filled icon and the remove text; anything else gets the empty icon and
	 * the add text. Each item is updated only once onCreateOptionsMenu has captured it.
	 */
	private void updateFavoriteMenu() {
		if (!hasFavoriteOption) {
			return;
		}

		int iconId = ResourceIdsMain.favoriteOff;
		int stringId = StringIds.favoriteAdd;
		if (favoriteItem.isFavorite()) {
			iconId = ResourceIdsMain.favoriteOn;
			stringId = StringIds.favoriteRemove;
		}

		if (this.favoriteMenuItem != null) {
			favoriteMenuItem.setTitle(stringId);
		}

		if (this.favoriteToggleItem != null) {
			favoriteToggleItem.setIcon(iconId);
			favoriteToggleItem.setChecked(favoriteItem.isFavorite());
		}
	}

	/**
	 * Takes the event id from favoriteItem: a positive id shows the "show event" title, anything
	 * else the "add event" title.
	 */
	private void updateCalendarMenuTitle() {
		if (!hasCalendarOption) {
			return;
		}

		if (this.calendarMenuItem != null) {
			if (favoriteItem.getCalendarEventId() > 0) {
				calendarMenuItem.setTitle(StringIds.calendarShowEvent);
			} else {
				calendarMenuItem.setTitle(StringIds.calendarAddEvent);
			}
		}
	}

	@Override
	protected CharSequence getToolbarTitle() {
		return title;
	}

	/**
	 * Called before saveFavorite, so an entity that is a favourite at this point is tracked as a
	 * removal, and any other as an addition.
	 */
	private void trackFavoriteAction(String src) {
		if (favoriteItem.isFavorite()) {
			AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.FAVORITE_REMOVE, src, "customEntity_" + entity.getRealmId());
		} else {
			AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.FAVORITE_ADD, src, "customEntity_" + entity.getRealmId());
		}
	}

	private void trackCalendarAdd() {
		AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.CALENDAR_DATE_ADD,
				"sfiDetails_optionButtonCalendar ", "sfi_" + entity);
	}

}
