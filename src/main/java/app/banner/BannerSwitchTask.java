package app.banner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import handler.BannerHandler;
import util.BannerImageLoader;

import java.util.List;
import java.util.TimerTask;

/**
 * Dynamically load and switch an Image based on Banners.
 */
public class BannerSwitchTask extends TimerTask implements View.OnClickListener
{

	/**
	 * Activity to run UI code
	 */
	private Activity activity;

	/**
	 * ImageView to show banners in
	 */
	private ImageView imageView;

	/**
	 * List of banners rotated in the view.
	 */
	private List<Banner> banners;

	private BannerManager manager;

	private BannerHandler bannerHandler;

	/**
	 * Visibility in case no banner Bitmap could be loaded.
	 */
	private int visibility;

	/**
	 * Index of the current banner.
	 */
	private volatile int currentIndex;

	/**
	 * Task has not started yet.
	 */
	private boolean firstRun;

	/**
	 * Creates a new instance.
	 *
	 * @param activity
	 *            activity to run UI code
	 * @param imageView
	 *            imageView to load images into
	 * @param manager
	 *            BannerManager that handles clicks
	 * @param handler
	 *            BannerHandler to record banner views
	 * @param banners
	 *            List of banners to be rotated in the view
	 * @param visibility
	 *            visibility of the view to set when no bitmap could be loaded
	 */
	public BannerSwitchTask(Activity activity, ImageView imageView, BannerManager manager, BannerHandler handler,
			List<Banner> banners, int visibility)
	{
		this.activity = activity;
		this.imageView = imageView;
		this.banners = banners;
		this.manager = manager;
		bannerHandler = handler;
		this.visibility = visibility;
		firstRun = true;

		// Replaces any earlier listener on the view, so clicks go through this task to the
		// manager's handleClick.
		imageView.setOnClickListener(this);
	}

	@Override
	public void run()
	{
		// Runs on the timer thread. The first run shows banner 0, and later runs advance and wrap
		// around, e.g. with 3 banners 0, 1, 2, 0.
		if (!firstRun)
			currentIndex = (currentIndex + 1) % banners.size();

		final Banner banner = banners.get(currentIndex);
		showBitmap(BannerImageLoader.loadBitmap(activity, banner.getImagePath(), false));

		// With a single banner, the view is recorded only once, on the first run.
		if (banners.size() > 1 || firstRun)
			bannerHandler.onBannerShown(banner);

		firstRun = false;
	}

	/**
	 * Shows a banner Bitmap in the internal view.
	 *
	 * @param bitmap
	 *            Bitmap of the banner.
	 */
	private void showBitmap(final Bitmap bitmap)
	{
		// Timer threads must not touch views, so the update is posted to the UI thread.
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (bitmap == null)
					imageView.setVisibility(visibility);
				else
				{
					imageView.setImageBitmap(bitmap);
					imageView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		// currentIndex is written by the timer thread, so this click uses whatever banner index
		// was last stored there.
		manager.handleClick(banners.get(currentIndex));
	}

}
