package app.sponsor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.banner.Banner;
import handler.BannerHandler;
import util.BannerImageLoader;

/**
 * Adapter of the sponsor gallery (SponsorGalleryView): the sponsor banners side by side, repeated
 * so the gallery can scroll on in both directions from its middle position. Each banner shown is
 * reported to the banner handler, and a tap on one with a link is reported as its click.
 */
public class SponsorAdapter extends RecyclerView.Adapter<SponsorAdapter.ViewHolder>
{
	/** How often the banner list repeats; the gallery starts in the middle of it. */
	static final int REPEAT_COUNT = 1000;

	private final Context context;
	private final List<Banner> sponsors = new ArrayList<>();
	private final LruCache<String, Bitmap> bitmaps = new LruCache<>(16);
	private BannerHandler bannerHandler;

	public SponsorAdapter(Context context)
	{
		this.context = context;
	}

	public void setBannerHandler(BannerHandler handler)
	{
		bannerHandler = handler;
	}

	/** Replaces the banners; null clears the gallery. */
	public void setSponsors(List<Banner> banners)
	{
		sponsors.clear();
		if (banners != null)
			sponsors.addAll(banners);
		bitmaps.evictAll();
		notifyDataSetChanged();
	}

	/** The banner shown at an adapter position (the list repeats). */
	public Banner getSponsor(int position)
	{
		return sponsors.get(position % sponsors.size());
	}

	@Override
	public int getItemCount()
	{
		// A multiple of the list size, so the middle position (count / 2) shows the first banner.
		return sponsors.isEmpty() ? 0 : sponsors.size() * REPEAT_COUNT;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setAdjustViewBounds(true);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return new ViewHolder(imageView);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position)
	{
		final Banner banner = getSponsor(position);
		holder.imageView.setImageBitmap(loadBitmap(banner.getImagePath()));
		holder.imageView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (bannerHandler != null && isClickable(banner))
					bannerHandler.onBannerClicked(banner);
			}
		});
		if (bannerHandler != null)
			bannerHandler.onBannerShown(banner);
	}

	/** As BannerManager: a banner without link, or with the link "none", does not react to taps. */
	static boolean isClickable(Banner banner)
	{
		String url = banner.getUrl();
		return url != null && !url.isEmpty() && !"none".equalsIgnoreCase(url);
	}

	private Bitmap loadBitmap(String path)
	{
		if (path == null)
			return null;
		Bitmap bitmap = bitmaps.get(path);
		if (bitmap == null)
		{
			bitmap = BannerImageLoader.loadBitmap(context, path, false);
			if (bitmap != null)
				bitmaps.put(path, bitmap);
		}
		return bitmap;
	}

	static class ViewHolder extends RecyclerView.ViewHolder
	{
		final ImageView imageView;

		ViewHolder(ImageView imageView)
		{
			super(imageView);
			this.imageView = imageView;
		}
	}
}
