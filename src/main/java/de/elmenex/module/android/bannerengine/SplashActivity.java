/*
 * Shows one banner image for a time given in the launching intent, then closes. It closes with
 * result 0 and RESULT_CANCELED when the timeout fires, with 0 when the view
 * BannerViewIds.imageViewId is tapped, and with 1 when the banner image is tapped. Taps clear the
 * pending timeout first. onDestroy frees the bitmaps and posts a SplashClosedEvent with the
 * result, place id and banner index on the default EventBus.
 */
package de.elmenex.module.android.bannerengine;

import app.banner.BannerStringIds;
import app.banner.BannerViewIds;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.event.SplashClosedEvent;

import util.BannerImageLoader;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends AppCompatActivity
{
    private int bannerIndex;
    private String placeId, imagePath;
    private Handler handler;
    private ImageView primaryBannerView, secondaryBannerView, tertiaryBannerView;
    /**
     * Defaults to 0, so a close that does not go through finishWithResult, such as the back key,
     * reports 0.
     */
    private int selectedResult;

    /**
     * Each view is guarded on its own, so a null drawable or a drawable that is not a
     * BitmapDrawable skips only that view. The drawable is cleared after recycling so the view
     * never draws a recycled bitmap.
     */
    private void recycleBannerImages()
    {
        try
        {
            ((BitmapDrawable) primaryBannerView.getDrawable()).getBitmap().recycle();
            primaryBannerView.setImageDrawable(null);
        }
        catch (Exception ignored)
        {}

        try
        {
            ((BitmapDrawable) secondaryBannerView.getDrawable()).getBitmap().recycle();
            secondaryBannerView.setImageDrawable(null);
        }
        catch (Exception ignored)
        {}

        try
        {
            ((BitmapDrawable) tertiaryBannerView.getDrawable()).getBitmap().recycle();
            tertiaryBannerView.setImageDrawable(null);
        }
        catch (Exception ignored)
        {}
    }

    private void setupBanners()
    {
        Bitmap bitmap = BannerImageLoader.loadBitmap(this, imagePath, false);
        primaryBannerView.setImageBitmap(bitmap);
        primaryBannerView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        final View view = findViewById(BannerViewIds.imageViewId);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Removing the timeout keeps it from finishing the activity a second time after
                // the tap.
                handler.removeCallbacksAndMessages(null);
                finishWithResult(0);
            }
        });
        primaryBannerView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                handler.removeCallbacksAndMessages(null);
                finishWithResult(1);
            }
        });
    }

    public void finishWithResult(int result)
    {
        selectedResult = result;
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(BannerStringIds.title_config);

        final Bundle extras = getIntent().getExtras();
        // getLong yields 0 when the key is absent, and postDelayed with 0 closes the splash almost
        // at once.
        final long duration = extras.getLong("SplashBannerDuration");
        bannerIndex = extras.getInt("SplashBannerIndex");
        placeId = extras.getString("SplashBannerPlaceId");
        imagePath = extras.getString("SplashBannerImagePath");

        handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_CANCELED, null);
                finishWithResult(0);
            }
        }, duration);

        // The views must be found before setupBanners, which loads the image into
        // primaryBannerView.
        primaryBannerView = findViewById(BannerViewIds.galleryViewId);
        secondaryBannerView = findViewById(BannerViewIds.splashViewId);
        tertiaryBannerView = findViewById(BannerViewIds.closeButtonId);

        setupBanners();
    }

    @Override
    public void onDestroy() {
        // Pending callbacks are dropped first so the timeout cannot fire on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        recycleBannerImages();
        Runtime.getRuntime().gc();
        super.onDestroy();

        // Posted last, after teardown; the result is 0 unless the banner image was tapped.
        EventBus.getDefault().post(new SplashClosedEvent(selectedResult, placeId, bannerIndex));
    }
}
