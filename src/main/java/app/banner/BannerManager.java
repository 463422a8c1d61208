package app.banner;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import de.elmenex.module.android.bannerengine.SplashActivity;
import de.elmenex.module.android.bannerengine.gallery.SponsorGalleryView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

import app.event.SplashClosedEvent;
import handler.BannerHandler;
import events.SponsorUpdateFinishedEvent;
import events.TopicSwitchedEvent;
import util.BannerImageLoader;
import app.text.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles banners.
 *
 * Instances are created and configured with a {@link Builder}.
 */
public class BannerManager implements View.OnClickListener, Serializable
{

	private static final String logTag = "b";

	private Activity activity;

	/**
	 * List of banner places.
	 */
	private Set<BannerPlace> places = new HashSet<BannerPlace>();

	/**
	 * Reference to the bannerHandler to get the banner data from the database.
	 */
	private BannerHandler bannerHandler;

	/**
	 * Timer for dynamic banner switching.
	 */
	private Timer timer;

	/**
	 * Banners currently displayed per view.
	 */
	private WeakHashMap<View, Banner> viewBanners = new WeakHashMap<View, Banner>();

	private WeakHashMap<View, BannerPlace> viewPlaces = new WeakHashMap<View, BannerPlace>();

	private WeakHashMap<View, TimerTask> viewTasks = new WeakHashMap<View, TimerTask>();

	/**
	 * Current index of the banner.
	 */
	private int currentIndex;

	/**
	 * Flag that indicates that there are valid places where banners shall be shown. This is to avoid
	 * unnecessary action if there is nothing to show. A valid place is a place that has banners.
	 */
	private boolean hasPlaces;

	/**
	 * Used for storing splash banner timestamps.
	 */
	private SharedPreferences preferences;

	private int visibility = View.GONE;

	private boolean clicksEnabled = true;

	/**
	 * Registers with the default EventBus. The bus keeps the manager reachable until destroy()
	 * unregisters it.
	 */
	private BannerManager()
	{
		EventBus.getDefault().register(this);
	}

	public static Builder builder(View view)
	{
		return new Builder(view);
	}

	/**
	 * Binds nothing at build time because view and place are null, but build() still requires an
	 * activity and a banner handler.
	 */
	public static Builder.BindingBuilder emptyBuilder()
	{
		return new Builder(null).forPlace(null);
	}

	/** Same as emptyBuilder(). */
	public static Builder.BindingBuilder newInstance()
	{
		return emptyBuilder();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSponsorUpdateFinishedEvent(SponsorUpdateFinishedEvent event)
	{
		refreshAll();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTopicSwitchedEvent(TopicSwitchedEvent event)
	{
		refreshAll();
	}

	/**
	 * The order matters. Stop switching and blank the views first, then empty each cached banner
	 * list so loadBanners queries the handler again, then show everything.
	 */
	private void refreshAll()
	{
		cancelTimer();
		clearViews();
		for (BannerPlace place : places)
		{
			place.getBanners().clear();
			addPlace(place);
		}
		refresh();
	}

	/**
	 * Queries the handler only when the place's list is empty, so an empty result is queried again
	 * on every call. On SQLException it returns an immutable empty list and leaves the place
	 * unchanged.
	 */
	private List<Banner> loadBanners(BannerPlace place)
	{
		try
		{
			if (place.getBanners().isEmpty())
			{
				List<Banner> list = bannerHandler.getBanners(place);
				// Sorts the handler's list in place by ascending order before storing it on the
				// place.
				Collections.sort(list, new BannerOrderComparator());
				place.setBanners(list);
			}
			return place.getBanners();
		}
		catch (SQLException e)
		{
			Log.e(logTag, "failed to get banners for banner place " + place, e);
			return Collections.emptyList();
		}
	}

	/**
	 * Bind a view to a place.
	 * 
	 * @param view view to bind
	 * @param place place the view should be bound to
	 */
	public void bindView(View view, BannerPlace place)
	{
		// A null view or null place is ignored silently.
		if (view == null || place == null)
			return;

		// places is a set keyed by place name, so a place with a known name is not loaded or added
		// a second time.
		if (!places.contains(place))
			addPlace(place);

		place.addView(view);

		// Switching places get their click listener from BannerSwitchTask instead.
		if (!place.isSwitching())
			view.setOnClickListener(this);

		// Weak keys, so binding does not keep a view alive.
		viewPlaces.put(view, place);
	}

	/**
	 * Requests a splash banner for a place and adds the place if it is not known yet.
	 *
	 * @param place place to show a splash banner for, may be {@code null}
	 */
	public void requestSplash(BannerPlace place)
	{
		if (place == null)
			return;

		place.setSplashRequested(true);

		if (!places.contains(place))
			addPlace(place);
	}

	/**
	 * Unbinds a view. Removes weak references to the view from all places and the viewPlaces map.
	 *
	 * @param view view to unbind
	 */
	public void unbindView(View view)
	{
		if (view == null)
			return;

		// The list entry is cleared rather than removed. Loops over getViews() skip the resulting
		// null views.
		BannerPlace place = viewPlaces.remove(view);
		if (place != null)
			for (WeakReference<View> weakView : place.getViews())
				if (view.equals(weakView.get()))
					weakView.clear();
	}

	public boolean isBound(View view)
	{
		return viewPlaces.containsKey(view);
	}

	/**
	 * Adds a place manually.
	 *
	 * @param place place to add, may be {@code null}
	 *
	 * @return {@code this}
	 */
	public BannerManager addPlace(BannerPlace place)
	{
		if (place == null)
			return this;

		// hasPlaces is set to true only here and reset only by destroy(). A place without banners
		// is still added so a later refresh can load it.
		List<Banner> banners = loadBanners(place);
		if (!banners.isEmpty())
			hasPlaces = true;
		else
		{
			Log.i(logTag, "no banners found for banner place " + place);
		}

		places.add(place);

		return this;
	}

	/**
	 * Checks if there is a splash banner that is due to be displayed, and displays it.
	 *
	 * @param place banner place to display splash banner with
	 */
	private void showSplashBanner(BannerPlace place)
	{
		if (place.getBanners().isEmpty())
			return;

		long now = System.currentTimeMillis();

		// Settings are in seconds. With the default of 30, the delay is 30000 ms.
		long delay = place.getLongSetting(BannerPlace.Setting.DELAY, 30) * 1000;

		// Get and check time when last splash banner was shown
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// The key is per place name. With no stored value it is 0, so the first splash shows at
		// once.
		Long timestamp = preferences.getLong(BannerPlace.class.getName() + place.getName(), 0);
		// Example: stored 1000000 with a 30000 ms delay, so the splash shows again only once now
		// reaches 1030000.
		if (timestamp + delay > now)
			return;

		// Picks one banner uniformly at random.
		int index = new Random().nextInt(place.getBanners().size());

		long displayTime = place.getLongSetting(BannerPlace.Setting.DISPLAY_TIME, 5) * 1000;

		Intent i = new Intent(activity, SplashActivity.class);
		i.putExtra("SplashBannerDuration", displayTime);
		i.putExtra("SplashBannerPlaceId", place.getName());
		i.putExtra("SplashBannerIndex", index);
		i.putExtra("SplashBannerImagePath", place.getBanners().get(index).getImagePath());

		long displayUntil = System.currentTimeMillis() + displayTime;
		// Stores the expected end of display. The close event replaces it with the actual close
		// time, so the delay counts from whichever was written last.
		preferences.edit().putLong(BannerPlace.class.getName() + place.getName(), displayUntil).apply();
		activity.startActivity(i);

		bannerHandler.onBannerShown(place.getBanners().get(index));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSplashBannerClosedEvent(SplashClosedEvent event)
	{
		BannerPlace place = null;
		for (BannerPlace p : places)
		{
			// Matches by name, which is passed as the SplashBannerPlaceId extra.
			if (event.placeId.equals(p.getName()))
			{
				place = p;
				break;
			}
		}

		if (place == null)
			return;

		// store current time for this banner place
		if (preferences == null)
			preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		preferences.edit().putLong(BannerPlace.class.getName() + place.getName(), System.currentTimeMillis()).apply();

		// A result of 1 counts as a click on the banner whose index was passed as
		// SplashBannerIndex.
		if (event.result == 1)
		{
			handleClick(place.getBanners().get(event.index));
		}
	}

	void handleClick(Banner banner)
	{
		// setClicksEnabled(false) blocks clicks from bound views, splash banners and switch tasks
		// alike.
		if (!clicksEnabled)
			return;

		String url = banner.getUrl();

		// A null, empty or "none" url (in any case) makes the banner unclickable.
		if (!StringUtils.isEmpty(url) && !"none".equalsIgnoreCase(url))
			bannerHandler.onBannerClicked(banner);
	}

	/**
	 * Shows the banner at index <tt>index</tt>.
	 *
	 * @param view view to display the banner
	 * @param index index of the banner
	 */
	public void showBannerAt(View view, int index)
	{
		BannerPlace place = viewPlaces.get(view);

		// Throws only for views never bound, or already unbound, through bindView.
		if (place == null)
			throw new IllegalArgumentException("view unbound");

		if (place.isSwitching())
			for (WeakReference<View> weakView : place.getViews())
			{
				// Restarts switching for every view of the place, not only the given one.
				startSwitching(weakView.get(), place, true, index);
			}
		else
		{
			bindBanner(view, place, index);
		}
	}

	public void showBanner(View imageView)
	{
		// -1 continues from the shared currentIndex.
		showBannerAt(imageView, -1);
	}

	private void bindBanner(View view, BannerPlace place, int index)
	{
		if (view == null || place.getBanners().isEmpty())
			return;

		List<Banner> banners = place.getBanners();

		if (view instanceof ImageView)
		{
			// currentIndex is shared by all views and places. Example with 3 banners: currentIndex
			// 4 and index -1 show banner 1, then currentIndex becomes 2. Index 5 shows banner 2,
			// then currentIndex becomes 0.
			if (index < 0)
				index = currentIndex % banners.size();
			else
				index %= banners.size();

			currentIndex = index;

			ImageView imageView = (ImageView) view;
			Banner banner = banners.get(currentIndex);
			Bitmap bitmap = BannerImageLoader.loadBitmap(activity, banner.getImagePath(), false);
			// The view is recorded and made clickable only if the bitmap loaded. The index below
			// advances either way.
			if (bitmap != null)
			{
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageBitmap(bitmap);
				viewBanners.put(view, banner);
				bannerHandler.onBannerShown(banner);
			}

			currentIndex = (currentIndex + 1) % banners.size();
		}
		else if (view instanceof SponsorGalleryView)
		{
			SponsorGalleryView imageView = (SponsorGalleryView) view;
			imageView.setVisibility(View.VISIBLE);
			// A gallery receives the whole list instead of a single banner.
			imageView.setSponsors(banners);
			imageView.setBannerHandler(bannerHandler);
			imageView.start();
		}
	}

	/**
	 * Starts switching all views bound by this instance.
	 */
	private void startAllSwitching()
	{
		// An existing timer means switching is already running, so refresh does not schedule
		// duplicate tasks.
		if (timer != null)
			return;

		cancelTimer();

		timer = new Timer();

		for (BannerPlace place : places)
		{
			if (place.isSwitching())
				for (WeakReference<View> weakView : place.getViews())
				{
					startSwitching(weakView.get(), place, false, -1);
				}
		}
	}

	/**
	 * Starts banner switching
	 *
	 * @param view view to set the banner for
	 * @param place banner place
	 * @param startImmediately if {@code true}, cancels the view's running task and creates the
	 *            timer if needed before scheduling the task
	 * @param index index of the first banner to display
	 */
	private void startSwitching(View view, BannerPlace place, boolean startImmediately, int index)
	{
		if (view == null || place.getBanners().isEmpty())
			return;

		// Other view types are skipped with a warning.
		if (!(view instanceof ImageView))
		{
			Log.w(logTag, "views for a switching banner place must be an instance of " + ImageView.class.getSimpleName()
					+ " but is " + view.getClass().getSimpleName());
			return;
		}

		if (startImmediately)
		{
			// cancel the view's old task, else there might be two overlapping tasks
			TimerTask oldTask = viewTasks.remove(view);
			if (oldTask != null)
				oldTask.cancel();
			if (timer == null)
				timer = new Timer();
		}

		List<Banner> banners = place.getBanners();

		// A negative index starts at 0, unlike bindBanner, which continues from currentIndex.
		if (index < 0)
			index = 0;
		else
			index %= banners.size();

		ImageView imageView = (ImageView) view;

		// Shown synchronously on the calling thread. The task's first run follows with no delay on
		// the timer thread.
		Bitmap initialBitmap = BannerImageLoader.loadBitmap(activity, place.getBanners().get(index).getImagePath(), false);

		if (initialBitmap != null)
		{
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageBitmap(initialBitmap);
		}

		BannerSwitchTask task = new BannerSwitchTask(activity, imageView, this, bannerHandler, banners, visibility);
		// Period in seconds, default 10, so 10000 ms per switch.
		timer.schedule(task, 0, place.getLongSetting(BannerPlace.Setting.SWITCH_INTERVAL, 10) * 1000);
		viewTasks.put(view, task);
	}

	/**
	 * Shows banners for all places.
	 */
	private void showAllBanners()
	{
		for (BannerPlace place : places)
		{
			// Switching places are served by startAllSwitching.
			if (place.isSwitching())
				continue;

			// Splash places show a splash activity and leave their bound views untouched.
			if (place.isSplashRequested())
			{
				showSplashBanner(place);
				continue;
			}

			for (WeakReference<View> weakView : place.getViews())
				bindBanner(weakView.get(), place, -1);
		}
	}

	/**
	 * Refreshes this manager instance. Shows the banners for all registered places.
	 */
	public void refresh()
	{
		// Does nothing until at least one place has banners.
		if (!hasPlaces)
			return;

		startAllSwitching();
		showAllBanners();
	}

	@Override
	public void onClick(View v)
	{
		// Only views whose bitmap loaded are in viewBanners.
		if (!viewBanners.containsKey(v))
		{
			Log.wtf(logTag, "unbound view clicked, that's strange!");
			return;
		}

		handleClick(viewBanners.get(v));
	}

	/**
	 * Clears the images of all bound views and applies the banner visibility.
	 */
	public void clearViews()
	{
		if (!hasPlaces)
			return;

		for (BannerPlace place : places)
			for (WeakReference<View> weakView : place.getViews())
			{
				View view = weakView.get();

				if (view == null)
					continue;

				if (view instanceof ImageView)
				{
					ImageView imageView = (ImageView) view;
					imageView.setImageBitmap(null);
					// Applies the configured visibility, which is GONE by default.
					imageView.setVisibility(visibility);
				}
				else if (view instanceof SponsorGalleryView)
				{
					SponsorGalleryView imageView = (SponsorGalleryView) view;
					imageView.setVisibility(visibility);
					imageView.reset();
				}
			}
	}

	public void destroy()
	{
		// Unregisters before the hasPlaces check, so no further events arrive even when the rest
		// is skipped.
		EventBus.getDefault().unregister(this);

		if (!hasPlaces)
			return;

		cancelTimer();
		clearViews();
		places.clear();
		activity = null;
		hasPlaces = false;
	}

	/**
	 * Sets the visibility for banners displayed
	 * 
	 * @param visibility desired visibility, must be {@link View#VISIBLE}, {@link View#GONE} or
	 *            {@link View#INVISIBLE}
	 * 
	 * @return {@code this}
	 * 
	 * @see View#getVisibility()
	 */
	public BannerManager setBannerVisibility(int visibility)
	{
		switch (visibility)
		{
			case View.VISIBLE:
			case View.GONE:
			case View.INVISIBLE:
				// Switch tasks copy this value when they are created, so set it before binding.
				this.visibility = visibility;
				break;

			default:
				// Any other value is logged and the previous visibility is kept.
				Log.w(logTag, "tried to set illegal banner visibility " + visibility);
		}
		return this;
	}

	public void cancelTimer()
	{
		// Does nothing while hasPlaces is false.
		if (hasPlaces && timer != null)
		{
			timer.cancel();
			// Drops the cancelled tasks from the timer's queue.
			timer.purge();
			timer = null;
		}
	}

	public void setClicksEnabled(boolean clicksEnabled)
	{
		this.clicksEnabled = clicksEnabled;
	}

	/**
	 * Builder for creating {@link BannerManager} instances.
	 */
	public static class Builder
	{
		/**
		 * Inner builder that completes and returns the BannerManager.
		 */
		public class BindingBuilder
		{
			private final View view;

			private final BannerPlace place;

			private BindingBuilder(View view, BannerPlace place)
			{
				this.view = view;
				this.place = place;
			}

			/**
			 * Actually builds the BannerManger.
			 * 
			 * @return built instance
			 * @throws IllegalStateException if activity or bannerHandler is not set
			 */
			public BannerManager build()
			{
				// Every BindingBuilder of one Builder shares this manager, so repeated build()
				// calls return the same instance.
				if (manager.activity == null)
					throw new IllegalStateException("activity must be set");
				if (manager.bannerHandler == null)
					throw new IllegalStateException("banner handler must be set");

				if (view != null && place != null)
					manager.bindView(view, place);

				return manager;
			}

			/**
			 * Sets the reference for the current activity. Used to run UI thread actions.
			 * 
			 * @param activity activity
			 * @return {@code this}
			 */
			public BindingBuilder setActivity(Activity activity)
			{
				manager.activity = activity;
				return this;
			}

			/**
			 * Sets the reference to the {@link BannerHandler} to get the banner data from the
			 * database.
			 * 
			 * @param bannerHandler
			 * @return {@code this}
			 */
			public BindingBuilder setBannerHandler(BannerHandler bannerHandler)
			{
				manager.bannerHandler = bannerHandler;
				return this;
			}

			// The names callers use for setActivity and setBannerHandler.
			public BindingBuilder withActivity(Activity activity) { return setActivity(activity); }
			public BindingBuilder activity(Activity activity) { return setActivity(activity); }
			public BindingBuilder context(Activity activity) { return setActivity(activity); }
			public BindingBuilder withBannerHandler(BannerHandler handler) { return setBannerHandler(handler); }
			public BindingBuilder withBannerProvider(BannerHandler handler) { return setBannerHandler(handler); }
			public BindingBuilder withSponsorProvider(BannerHandler handler) { return setBannerHandler(handler); }
			public BindingBuilder withProvider(BannerHandler handler) { return setBannerHandler(handler); }
			public BindingBuilder provider(BannerHandler handler) { return setBannerHandler(handler); }
			public BindingBuilder sponsorProvider(BannerHandler handler) { return setBannerHandler(handler); }
			public BindingBuilder bannerFactory(BannerHandler handler) { return setBannerHandler(handler); }
		}

		/**
		 * Created together with the Builder, which also registers it with the EventBus.
		 */
		private BannerManager manager;

		private View view;

		private Builder(View view)
		{
			this.manager = new BannerManager();
			this.view = view;
		}

		/**
		 * Sets the {@link BannerPlace} for the view that was supplied when creating this
		 * {@link Builder} instance.
		 * 
		 * @param place place for view
		 * @return {@link BindingBuilder}
		 */
		public BindingBuilder forPlace(BannerPlace place)
		{
			return new BindingBuilder(view, place);
		}

		/** Same as forPlace. */
		public BindingBuilder withPlace(BannerPlace place)
		{
			return forPlace(place);
		}
	}
}
