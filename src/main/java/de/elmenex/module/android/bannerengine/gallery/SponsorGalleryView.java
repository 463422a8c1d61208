/*
 * Horizontal strip of sponsor banners that scrolls itself. start() jumps to the middle of the
 * adapter and starts a timer that fires every five seconds after a first five-second delay. Each
 * tick scrolls by three item widths when the list is idle. Dragging stops the timer and returning
 * to idle restarts it; reset() stops it and clears the sponsors. Banners and the handler are
 * passed on to SponsorAdapter.
 */
package de.elmenex.module.android.bannerengine.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.Banner;

import app.sponsor.SponsorAdapter;

import handler.BannerHandler;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SponsorGalleryView extends RecyclerView
{
    private final SponsorAdapter adapter;
    private Timer autoScrollTimer;
    private void startAutoScroll()
    {
        // The null check keeps repeated idle events from stacking a second timer.
        if (autoScrollTimer == null)
        {
            autoScrollTimer = new Timer();
            autoScrollTimer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    // When no child is laid out, this tick scrolls nothing.
                    final View item = getLayoutManager().getChildAt(0);
                    if (item == null)
                        return;

                    // For a child 200 pixels wide, each tick scrolls 600 pixels.
                    final int itemWidth = item.getWidth();
                    // The scroll runs through the view's message queue, and the idle check keeps
                    // it from cutting into a drag or a fling.
                    post(new Runnable() {
                        @Override
                        public void run()
                        {
                            if (SCROLL_STATE_IDLE == getScrollState())
                                smoothScrollBy(itemWidth * 3, 0);
                        }
                    });
                }
            }, 5000, 5000);
        }
    }

    private void stopAutoScroll()
    {
        if(autoScrollTimer != null)
        {
            autoScrollTimer.cancel();
            autoScrollTimer.purge();
            // Nulled so that the next startAutoScroll creates a new Timer, since a cancelled one
            // cannot schedule again.
            autoScrollTimer = null;
        }
    }

    public void reset()
    {
        stopAutoScroll();
        setSponsors(null);
    }

    public void start()
    {
        // Starts mid-list, for example at position 5 of 10 items, so the user can scroll either
        // way.
        scrollToPosition(adapter.getItemCount() / 2);
        startAutoScroll();

        // setOnScrollListener replaces any earlier listener, so calling start() again leaves only
        // one listener.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (SCROLL_STATE_DRAGGING == newState)
                    stopAutoScroll();
                else if (newState == SCROLL_STATE_IDLE)
                    startAutoScroll();
            }
        });
    }

    public SponsorGalleryView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SponsorGalleryView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // The strip's size does not depend on its contents, so adapter changes skip a full
        // relayout.
        setHasFixedSize(true);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));

        adapter = new SponsorAdapter(context);
        setAdapter(adapter);
    }

    public void setBannerHandler(BannerHandler handler)
    {
        adapter.setBannerHandler(handler);
    }

    public void setSponsors(List<Banner> sponsors)
    {
        adapter.setSponsors(sponsors);
    }
}
